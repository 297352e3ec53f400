/*
 * A clickable span for explanation links in text. A web link asks for confirmation before opening
 * a browser. Any other link is split into type, id and name, and the type picks the action: a
 * network request whose callback fills a shared top-anchored popup, navigation to a nearby or
 * hospital page, or a fixed toast. The popup's views, the loading dialog and the cancelled flag
 * are package fields that the callback and listener classes read, so one span serves every request
 * it sends. onClick must run before any callback, since it creates the loading dialog those
 * callbacks cancel.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.NearbyPoiActivity;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.api.CheckupRequest;
import me.garsavio.GarsavioYunqi.api.DiseaseDetailRequest;
import me.garsavio.GarsavioYunqi.api.DiseaseRequest;
import me.garsavio.GarsavioYunqi.api.DrugDetailRequest;
import me.garsavio.YunqiApp.R;

public final class ExplanationSpan extends ClickableSpan
{
    LinearLayout arrowLayout;
    Dialog loadingDialog;
    CYDoctorNetworkActivity activity;
    LinearLayout loadingLayout;
    /**
     * Reset to false on each non-web click and set by cancelRequest; callbacks check it before
     * showing results.
     */
    boolean cancelled = false;
    TextView aliasView;
    private String type;
    private String itemId;
    private String itemName;
    Dialog popupDialog;
    TextView subtitleView;
    /**
     * Link target, fixed for the span's lifetime; each click parses it again.
     */
    String url;
    TextView titleView;
    TextView contentView;
    private LinearLayout backgroundLayout;
    private RequestCallback checkupListener;
    private RequestCallback diseaseDetailListener;
    private RequestCallback diseaseListener;
    private RequestCallback drugListener;

    /**
     * Builds the popup once, so each click only fills and shows it. The callback names cross over:
     * diseaseListener is a DiseaseDetailCallback used for type 0, and diseaseDetailListener is a
     * DiseaseInfoCallback used for type 7.
     */
    public ExplanationSpan(CYDoctorNetworkActivity activity, String url)
    {
        diseaseListener = new DiseaseDetailCallback(this);
        diseaseDetailListener = new DiseaseInfoCallback(this);
        checkupListener = new CheckupResponseHandler(this);
        drugListener = new DrugResponseHandler(this);
        this.url = url;
        this.activity = activity;
        // Looked up in the activity, not the popup, so the activity's layout must contain this
        // view or the later setVisibility calls fail.
        loadingLayout = (LinearLayout)activity.findViewById(R.id.ask_doc_problem_content_pup_top_view_bkg);
        popupDialog = new Dialog(activity, R.style.PupTopScreenDialog);
        popupDialog.setContentView(R.layout.ask_doc_problem_content_pup_top);
        Window window = popupDialog.getWindow();
        // Full width and content height, pinned to the top with its own animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.dialogWindowTopAnim);
        titleView = (TextView)popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_title_textView);
        aliasView = (TextView)popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_alias_textView);
        subtitleView = (TextView)popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_subTitle_textView);
        contentView = (TextView)popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_content_textView);
        arrowLayout = (LinearLayout)popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_arrow_layout);
        backgroundLayout = (LinearLayout)popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_bkg_layout);
        popupDialog.setOnCancelListener(new DismissHideListener(this));
        popupDialog.findViewById(R.id.ask_doc_problem_content_pup_top_close_imageView).setOnClickListener(new CancelDialogClickListener(this));
        backgroundLayout.setOnClickListener(new CancelDialogClickListenerTwo(this));
    }

    /**
     * The pending explanation is dropped: its callback sees the flag and shows nothing.
     */
    static void cancelRequest(ExplanationSpan span)
    {
        span.cancelled = true;
    }

    @Override
    public final void onClick(View view)
    {
        // Any link starting with http, https included, goes through a confirmation dialog instead
        // of the lookup below.
        if(url.startsWith("http") || url.startsWith("https"))
        {
            AlertDialog dialog = (new AlertDialog.Builder(activity)).setMessage("\u60A8\u8981\u4F7F\u7528\u6D4F\u89C8\u5668\u8BBF\u95EE\u8BE5\u94FE\u63A5\u5417\uFF1F").setPositiveButton(R.string.ok, new OpenUrlClickListener(this)).setNegativeButton(R.string.cancel, null).create();
            dialog.show();
            return;
        }
        // Link path after "//" is <type>/<id>/<url-encoded name>
        String[] parts = url.substring(url.indexOf("//") + 2).split("/");
        type = parts[0];
        itemId = parts[1];
        itemName = URLDecoder.decode(parts[2]);
        // Cleared before the new request, so a cancel from an earlier click cannot hide this
        // result.
        cancelled = false;
        // Shown for every type, then cancelled at once by the branches that send no request.
        loadingDialog = DialogFactory.createProgressDialog(activity, activity.getString(R.string.loading), new DismissCancelListener(this));
        loadingDialog.show();
        if(type.equals("0"))
        {
            HashMap params = new HashMap();
            params.put("type", "diseaseDetail");
            params.put("name", itemName);
            // Analytics event with a type label and the decoded name; types 0 and 7 both report
            // diseaseDetail.
            FlurryAgent.logEvent("ClickExplanation", params);
            loadingLayout.setVisibility(View.VISIBLE);
            // Disease request by id string; its reply goes to DiseaseDetailCallback.
            activity.getScheduler().sendRequest(new DiseaseRequest(itemId, diseaseListener));
            return;
        } else
        if(type.equals("1"))
        {
            // Types 1 and 8 make no request and show the same fixed message.
            loadingDialog.cancel();
            Toast.makeText(activity, "\u6682\u65F6\u65E0\u6CD5\u63D0\u4F9B\u8BE5\u75C7\u72B6\u7684\u8BE6\u7EC6\u4FE1\u606F", Toast.LENGTH_SHORT).show();
            return;
        }if(type.equals("2"))
        {
            HashMap params = new HashMap();
            params.put("type", "drugDetail");
            params.put("name", itemName);
            FlurryAgent.logEvent("ClickExplanation", params);
            loadingLayout.setVisibility(View.VISIBLE);
            // Drug lookup by id string; the reply goes to DrugResponseHandler.
            activity.getScheduler().sendRequest(new DrugDetailRequest(itemId, drugListener));
            return;
        }if(type.equals("3"))
        {
            HashMap params = new HashMap();
            params.put("type", "checkup");
            params.put("name", itemName);
            FlurryAgent.logEvent("ClickExplanation", params);
            loadingLayout.setVisibility(View.VISIBLE);
            // Checkup lookup by id string; the reply goes to CheckupResponseHandler.
            activity.getScheduler().sendRequest(new CheckupRequest(itemId, checkupListener));
            return;
        }if(type.equals("7"))
        {
            HashMap params = new HashMap();
            params.put("type", "diseaseDetail");
            params.put("name", itemName);
            FlurryAgent.logEvent("ClickExplanation", params);
            loadingLayout.setVisibility(View.VISIBLE);
            // Only this branch needs a numeric id; a non-numeric one makes parseInt throw
            // NumberFormatException.
            activity.getScheduler().sendRequest(new DiseaseDetailRequest(Integer.parseInt(itemId), diseaseDetailListener));
            return;
        }if(type.equals("8"))
        {
            loadingDialog.cancel();
            Toast.makeText(activity, "\u6682\u65F6\u65E0\u6CD5\u63D0\u4F9B\u8BE5\u75C7\u72B6\u7684\u8BE6\u7EC6\u4FE1\u606F", Toast.LENGTH_SHORT).show();
            return;
        }if(type.equals("10"))
        {
            HashMap params = new HashMap();
            params.put("type", "department");
            params.put("name", itemName);
            FlurryAgent.logEvent("ClickExplanation", params);
            loadingDialog.cancel();
            CYDoctorNetworkActivity currentActivity = activity;
            String department = itemName;
            Intent intent;
            // Department links open the nearby page with poiType 1 and the decoded name as the
            // department.
            intent = new Intent(currentActivity, NearbyPoiActivity.class);
            intent.putExtra("poiType", 1);
            intent.putExtra("department", department);
            currentActivity.startActivity(intent);
            return;
        }else if(type.equals("11")){
            HashMap params = new HashMap();
            params.put("type", "hospital");
            params.put("name", itemName);
            FlurryAgent.logEvent("ClickExplanation", params);
            loadingDialog.cancel();
            // Hospital links pass the name and id, with empty strings and zero coordinates for the
            // other arguments.
            ActivityNavigator.startPoiDetail(activity, itemName, "", itemId, "", 0.0D, 0.0D);
            return;
        }else{
            // Any other type, an empty one included, gets a fixed message and no request.
            loadingDialog.cancel();
            Toast.makeText(activity, "\u6682\u65F6\u65E0\u6CD5\u63D0\u4F9B\u8BE5\u8BCD\u6761\u7684\u8BE6\u7EC6\u4FE1\u606F", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
