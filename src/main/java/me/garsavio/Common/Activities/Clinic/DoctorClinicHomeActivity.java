/*
 * Shows one doctor's clinic home. onCreate reads the doctor id, name, source and auto-ask flag
 * from the intent, shows loading dialog 4 and requests the doctor detail. showDoctorInfo then
 * renders the profile, the prices, the classic problems and the click handlers from doctorInfo,
 * which must be set before it or scrollToProblems, askDoctor or dialog 5 are used. The title bar's
 * right button toggles collecting the doctor: the choice is stored in local preferences and, when
 * logged in, also sent to the server, and after each success the button is swapped to the opposite
 * handler. Dialog ids are 4 for loading, 5 for phone ordering, 6 for collecting and 7 for
 * removing.
 */
package me.garsavio.Common.Activities.Clinic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.DoctorViewBinder;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.dialog.OrderInfo;
import me.garsavio.GarsavioYunqi.dialog.PhoneOrderDialog;
import me.garsavio.GarsavioYunqi.api.ClassicProblem;
import me.garsavio.GarsavioYunqi.api.DoctorDetail;
import me.garsavio.GarsavioYunqi.api.DoctorDetailRequest;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.RemoveFavorRequest;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

public class DoctorClinicHomeActivity extends CYDoctorNetworkActivity
{
    /**
     * Both bottom buttons start enabled; showDoctorInfo disables either one whose price is
     * negative.
     */
    public DoctorClinicHomeActivity()
    {
        autoAsk = false;
        leftButtonEnabled = true;
        rightButtonEnabled = true;
    }

    /**
     * Removes the doctor from favorites. When logged in, it sends a remove request whose callback
     * finishes the work. When logged out, it goes straight to onCancelCollectSuccess, so only the
     * local list changes. Callers show dialog 7 first because the success and failure paths both
     * dismiss it.
     */
    void cancelCollect()
    {
        if(SessionManager.getInstance(this).isLoggedIn())
        {
            getScheduler().sendRequest(new RemoveFavorRequest(doctorId, "collectDoctor", new CollectRequestCallback(this)));
            return;
        } else
        {
            onCancelCollectSuccess();
            return;
        }
    }

    /**
     * Starts phone ordering. With no inquiry days it only shows a busy toast, prefixed with the
     * doctor's name when that is known. Otherwise it shows dialog 5 and flings the scroll view.
     */
    final void scrollToProblems()
    {
        if(doctorInfo.inquiryDays.size() == 0)
        {
            if(TextUtils.isEmpty(doctorInfo.name))
            {
                Toast.makeText(this, "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
                return;
            } else
            {
                Toast.makeText(this, (new StringBuilder(String.valueOf(doctorInfo.name))).append("医生太忙了，试试咨询其他医生吧~").toString(), Toast.LENGTH_SHORT).show();
                return;
            }
        } else
        {
            showDialog(5);
            ScrollView view = scrollView;
            int size = doctorInfo.classicProblems.size();
            // The velocity is negative and grows in size with the view height and the problem
            // count; for example, a bottom of 800 with 3 problems gives -4000 - 300 - 1000 =
            // -5300.
            view.fling((int)(-view.getBottom() * 5D - size * 100 - 1000D));
            return;
        }
    }

    /**
     * Adds the doctor to favorites. When logged in, it sends a favor request for a one-element id
     * list and lets CollectResultListener finish. When logged out, it calls onCollectSuccess
     * directly, so the doctor is saved only in local preferences.
     */
    void collectDoctor()
    {
        if(SessionManager.getInstance(this).isLoggedIn())
        {
            ArrayList list = new ArrayList();
            list.add(doctorId);
            getScheduler().sendRequest(new FavorRequest(list, 1, new CollectResultListener(this)));
            return;
        } else
        {
            onCollectSuccess();
            return;
        }
    }

    /**
     * Rebuilds the classic problem rows from doctorInfo. It clears the old rows first so that
     * repeated calls don't duplicate them. Each row shows the question prefixed with "Q:", the
     * answer and the time, and clicking it opens that problem by id.
     */
    final void fillProblemList()
    {
        problemContainer.removeAllViews();
        int i = 0;
        for(; i < doctorInfo.classicProblems.size(); i++)
        {
            View view = inflater.inflate(R.layout.clinic_doctor_classic_problem_item, null);
            (new DoctorViewBinder(view)).bind(doctorInfo.clinicNo);
            ((TextView)view.findViewById(R.id.text_question)).setText((new StringBuilder("Q:")).append(((ClassicProblem)doctorInfo.classicProblems.get(i)).ask).toString());
            ((TextView)view.findViewById(R.id.text_answer)).setText(((ClassicProblem)doctorInfo.classicProblems.get(i)).answer);
            ((TextView)view.findViewById(R.id.text_time)).setText(((ClassicProblem)doctorInfo.classicProblems.get(i)).time);
            problemContainer.addView(view);
            int problemId = ((ClassicProblem)doctorInfo.classicProblems.get(i)).id;
            view.setOnClickListener(new ProblemItemClickListener(this, problemId));
        }

    }

    /**
     * The analytics event uses doctorName from the intent, while navigation uses the name,
     * portrait, text price and link id from the loaded detail.
     */
    void askDoctor()
    {
        HashMap map = new HashMap();
        map.put("from", "doctor");
        map.put("doctor_name", doctorName);
        FlurryAgent.logEvent("ClickAsk", map);
        ActivityNavigator.startAskChoosedDocPay(this, doctorId, doctorInfo.name, doctorInfo.portraitUrl, doctorInfo.proPrice, doctorInfo.linkId, "PayFromDoctor");
    }

    /**
     * Drops the doctor from the local collected list, closes dialog 7 and puts back a collect
     * button wired to CollectClickListener, so the next tap adds the doctor again.
     */
    final void onCancelCollectSuccess()
    {
        PreferenceStore.getInstance(this).removeCollectedDoctor(doctorId);
        dismissDialog(7);
        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
        titleBar.setRightButton("\u6536\u85CF", new CollectClickListener(this));
    }

    /**
     * The counterpart of onCancelCollectSuccess: it saves the name and id locally, closes dialog 6
     * and swaps the right button to a remove handler.
     */
    final void onCollectSuccess()
    {
        collectMessage = getString(R.string.collect_success);
        PreferenceStore.getInstance(this).addCollectedDoctor(doctorName, doctorId);
        dismissDialog(6);
        Toast.makeText(this, collectMessage, Toast.LENGTH_SHORT).show();
        titleBar.setRightButton("\u53D6\u6D88\u6536\u85CF", new DoctorCollectRemoveListener(this));
    }

    void showDoctorInfo()
    {
        // linkInfo gathers the ids shared by the consult, reply and favor click handlers; its
        // imageUrl field carries sourceId from intent extra a3.
        DoctorLinkInfo linkInfo = new DoctorLinkInfo();
        linkInfo.linkId = doctorInfo.linkId;
        linkInfo.imageUrl = sourceId;
        linkInfo.doctorId = doctorId;
        linkInfo.doctorName = doctorName;
        linkInfo.clinicType = doctorInfo.clinicNo;
        ((TextView)doctorInfoArea.findViewById(R.id.hospital)).setText(doctorInfo.hospital);
        ((TextView)doctorInfoArea.findViewById(R.id.doctor_goodat)).setText(doctorInfo.goodAt);
        ((TextView)doctorInfoArea.findViewById(R.id.doctor_title)).setText((new StringBuilder(String.valueOf(doctorInfo.title))).append("/").append(doctorInfo.department).toString());
        ((TextView)doctorInfoArea.findViewById(R.id.favor_area)).setText(String.format("%d \u8BC4\u4EF7", new Object[] {
            Integer.valueOf(doctorInfo.assessNum)
        }));
        ((TextView)doctorInfoArea.findViewById(R.id.reply_area)).setText(String.format("%d \u56DE\u590D", new Object[] {
            Integer.valueOf(doctorInfo.replyCount)
        }));
        ((TextView)doctorInfoArea.findViewById(R.id.doctor_name)).setText(doctorInfo.name);
        ImageView rightIcon = (ImageView)doctorInfoArea.findViewById(R.id.doc_icon_right);
        ImageView leftIcon = (ImageView)doctorInfoArea.findViewById(R.id.doc_icon_left);
        // Good and quick shows both icons. Good only shows the right icon with its layout image.
        // Quick only reuses the right icon with the quick drawable. Neither leaves both icons as
        // the layout sets them.
        if(doctorInfo.isGood && doctorInfo.isQuick)
        {
            rightIcon.setVisibility(View.VISIBLE);
            leftIcon.setVisibility(View.VISIBLE);
        } else
        if(doctorInfo.isGood && !doctorInfo.isQuick)
        {
            rightIcon.setVisibility(View.VISIBLE);
        } else
        if(!doctorInfo.isGood && doctorInfo.isQuick)
        {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setBackgroundResource(R.drawable.is_quick);
        }
        WebImageView portrait = (WebImageView)doctorInfoArea.findViewById(R.id.portrait);
        portrait.reset();
        portrait.setImageUrl(doctorInfo.portraitUrl);
        ImageLoader.getInstance(this).load(portrait);
        if(doctorInfo.classicProblems.size() == 0)
            findViewById(R.id.no_reply).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.no_reply).setVisibility(View.GONE);
        doctorInfoArea.findViewById(R.id.doctor_info).setOnClickListener(new ConsultClickListener(this, linkInfo));
        doctorInfoArea.findViewById(R.id.favor_area).setOnTouchListener(new FavorAreaTouchListener(this));
        doctorInfoArea.findViewById(R.id.reply_area).setOnTouchListener(new ReplyAreaTouchListener(this));
        doctorInfoArea.findViewById(R.id.reply_area).setOnClickListener(new ReplyAreaClickListener(this, linkInfo));
        doctorInfoArea.findViewById(R.id.favor_area).setOnClickListener(new FavorAreaClickListener(this, linkInfo));
        (new DoctorViewBinder(doctorInfoArea)).bind(doctorInfo.clinicNo);
        // measure(0, 0) passes UNSPECIFIED specs, so measured heights are available before the
        // views have been laid out.
        titleBar.getView().measure(0, 0);
        doctorInfoArea.measure(0, 0);
        // Example for the height below: a title of 48, an info area of 300 and a reply area of 40
        // at density 2 give 48 + 300 - 40 + 10 = 318.
        doctorInfoArea.findViewById(R.id.reply_area).measure(0, 0);
        // height above the problem list, used to position the phone order dialog
        headerHeight = (titleBar.getView().getMeasuredHeight() + doctorInfoArea.getMeasuredHeight()) - doctorInfoArea.findViewById(R.id.reply_area).getMeasuredHeight() + (int)(5F * getResources().getDisplayMetrics().density);
        fillProblemList();
        // A negative text price disables the left button. A price of zero shows the free label,
        // and any other price shows its absolute value in parentheses, so a disabled -30 still
        // reads 30.
        if(doctorInfo.proPrice < 0)
        {
            leftButtonEnabled = false;
            bottomBar.findViewById(R.id.button_left).setBackgroundResource(R.drawable.clinic_bt_gray_bkg);
            bottomBar.findViewById(R.id.button_left).setClickable(false);
        }
        if(doctorInfo.proPrice == 0)
            ((TextView)bottomBar.findViewById(R.id.text_left_small)).setText("(\u514D\u8D39)");
        else
            ((TextView)bottomBar.findViewById(R.id.text_left_small)).setText((new StringBuilder("(")).append(Math.abs(doctorInfo.proPrice)).append("\u5143)").toString());
        // The phone price follows the same rules for the right button and its label.
        if(doctorInfo.telPrice < 0)
        {
            rightButtonEnabled = false;
            bottomBar.findViewById(R.id.button_right).setBackgroundResource(R.drawable.clinic_bt_gray_bkg);
            bottomBar.findViewById(R.id.button_right).setClickable(false);
        }
        if(doctorInfo.telPrice == 0)
            ((TextView)bottomBar.findViewById(R.id.text_right_small)).setText("(\u514D\u8D39)");
        else
            ((TextView)bottomBar.findViewById(R.id.text_right_small)).setText((new StringBuilder("(")).append(Math.abs(doctorInfo.telPrice)).append("\u5143)").toString());
        // When autoAsk came from the intent, a positive phone price goes straight to ordering;
        // otherwise the busy toast is shown.
        if(autoAsk)
        {
            if(doctorInfo.telPrice > 0)
                scrollToProblems();
            else
            if(TextUtils.isEmpty(doctorInfo.name))
                Toast.makeText(this, "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, (new StringBuilder(String.valueOf(doctorInfo.name))).append("医生太忙了，试试咨询其他医生吧~").toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the seven values that onActivityResult forwards to the quick payment; each stays null
     * if this is never called.
     */
    public final void setConsultParams(String s, String s1, String s2, String s3, String s4, String s5, String s6)
    {
        askName = s;
        askDesc = s1;
        askAge = s2;
        askSex = s3;
        askExtra = s4;
        askExtra2 = s5;
        askExtra3 = s6;
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        // -1 is Activity.RESULT_OK, so only request 4 ending in OK starts the quick payment; every
        // other result goes to the superclass.
        if(i == 4 && j == -1)
        {
            ActivityNavigator.startPaymentQuick(this, askName, askDesc, askAge, askSex, askExtra, askExtra2, askExtra3, "DoctorHomeAskedViaPhone", false);
            return;
        } else
        {
            super.onActivityResult(i, j, intent);
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.yuer_view_doctor_clinic_home);
        ((LinearLayout)findViewById(R.id.bottom_bar)).setBackgroundColor(Color.argb(150, 15, 15, 15));
        titleBar.setTitle(getString(R.string.clinic_home));
        titleBar.showBackButton();
        // The intent must carry extras, because the bundle is used without a null check;
        // Boolean.valueOf makes autoAsk true only for the text "true", in any letter case.
        Bundle bundle1 = getIntent().getExtras();
        if(bundle1.containsKey("a6"))
            autoAsk = Boolean.valueOf(bundle1.getString("a6")).booleanValue();
        else
            autoAsk = false;
        if(bundle1.containsKey("a4"))
            doctorId = bundle1.getString("a4");
        if(bundle1.containsKey("a5"))
            doctorName = bundle1.getString("a5");
        if(bundle1.containsKey("a3"))
            sourceId = bundle1.getString("a3");
        // The right button is chosen from the local collected list, before the server detail
        // arrives.
        if(PreferenceStore.getInstance(this).isDoctorCollected(doctorId))
            titleBar.setRightButton("\u53D6\u6D88\u6536\u85CF", new DoctorCollectCancelListener(this));
        else
            titleBar.setRightButton("\u6536\u85CF", new ShowDialogClickListener(this));
        doctorInfoArea = (LinearLayout)findViewById(R.id.doctor_info_area);
        problemContainer = (LinearLayout)findViewById(R.id.clinic_home_problem);
        scrollView = (ScrollView)findViewById(R.id.clinic_home_scroll);
        bottomBar = (LinearLayout)findViewById(R.id.bottom_bar);
        ((TextView)bottomBar.findViewById(R.id.text_left_big)).setText("\u5411TA\u63D0\u95EE");
        ((TextView)bottomBar.findViewById(R.id.text_right_big)).setText("\u7535\u8BDD\u54A8\u8BE2");
        bottomBar.findViewById(R.id.button_left).setOnClickListener(new RefreshClickListener(this));
        bottomBar.findViewById(R.id.button_right).setOnClickListener(new ActionClickListener(this));
        showDialog(4);
        getScheduler().sendRequest(new DoctorDetailRequest(doctorId, new DoctorInfoCallback(this)));
        bottomBar.findViewById(R.id.button_left).setOnTouchListener(new DoctorBusyTouchListener(this));
        bottomBar.findViewById(R.id.button_right).setOnTouchListener(new SecondDoctorBusyTouchListener(this));
        // The inflater is assigned after the request is sent; fillProblemList uses it, so it must
        // be set before the detail is rendered.
        inflater = (LayoutInflater)getSystemService("layout_inflater");
    }

    @Override
    protected Dialog onCreateDialog(int i)
    {
        switch(i)
        {
        default:
            return super.onCreateDialog(i);

        case 4: // '\004'
            return DialogFactory.createProgressDialog(this, getString(R.string.downloading_doctor_info), new CancelFinishListener(this));

        // Activity creates a managed dialog once and then reuses it, so this order info reflects
        // doctorInfo as it was the first time dialog 5 was shown.
        case 5: // '\005'
        {
            OrderInfo orderinfo = new OrderInfo();
            orderinfo.items = doctorInfo.inquiryDays;
            orderinfo.title = doctorInfo.name;
            orderinfo.remark = doctorId;
            orderinfo.price = doctorInfo.phoneNotice;
            // The phone price is passed as a decimal string, so 20 becomes "20"; the doctor id
            // goes in remark and the phone notice in price.
            orderinfo.subtitle = (new StringBuilder()).append(doctorInfo.telPrice).toString();
            orderinfo.date = doctorInfo.serviceTime;
            return (new PhoneOrderDialog(this, orderinfo, headerHeight, false, true)).create();
        }

        case 6: // '\006'
            return DialogFactory.createProgressDialog(this, getString(R.string.collect_doc_info), null);

        case 7: // '\007'
            return DialogFactory.createProgressDialog(this, getString(R.string.deleting_collect), null);
        }
    }

    boolean autoAsk;
    LinearLayout bottomBar;
    String doctorId;
    String doctorName;
    /**
     * The loaded doctor detail; it stays null until assigned, and most methods here read it.
     */
    DoctorDetail doctorInfo;
    LinearLayout doctorInfoArea;
    private LayoutInflater inflater;
    boolean leftButtonEnabled;
    private String askAge;
    private String askDesc;
    private String askExtra;
    private String askExtra2;
    private String askExtra3;
    private String askName;
    private String askSex;
    private String collectMessage;
    private LinearLayout problemContainer;
    boolean rightButtonEnabled;
    private ScrollView scrollView;
    /**
     * Intent extra a3, passed on as the link info's imageUrl.
     */
    String sourceId;
    /**
     * The pixel offset given to the phone order dialog; it is zero until showDoctorInfo computes
     * it.
     */
    int headerHeight;
}
