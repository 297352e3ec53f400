/*
 * Shows one doctor of a clinic and the ways to consult them. onCreate reads the extras into
 * doctorId and linkInfo, builds the header, wires the listeners and picks the collect button from
 * the stored collect state, then reloadDoctor sends the detail request with
 * ClinicHomeDataCallback. access$1400 renders whatever doctorDetail holds: the header, the classic
 * problems and the two consult buttons. Later pages come through loadMoreProblems and
 * onMoreProblems, which skip ids already shown by checking the problems list. Collecting runs
 * through access$800 and access$600 and ends in onFavoriteAdded or onFavoriteRemoved, which swap
 * the title button's text and listener.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.DoctorViewBinder;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.api.ClassicProblem;
import me.garsavio.GarsavioYunqi.api.DoctorDetail;
import me.garsavio.GarsavioYunqi.api.DoctorDetailRequest;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.ProblemItem;
import me.garsavio.GarsavioYunqi.api.ProblemListRequest;
import me.garsavio.GarsavioYunqi.api.RemoveFavorRequest;
import me.garsavio.GarsavioYunqi.api.SortOrder;
import me.garsavio.GarsavioYunqi.api.TargetType;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.dialog.OrderInfo;
import me.garsavio.GarsavioYunqi.dialog.PhoneOrderDialog;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

/**
 * A doctor's home in a clinic ("doctorId", "doctorName", "clinic_no", "clinic_name"): the doctor,
 * the problems they answered (more come page by page), and the ways to consult them, by a paid
 * question or a phone call. Dialog ids: 4 loading the doctor, 5 loading problems, 6 collecting,
 * 7 removing the collect, 8 the phone hours.
 */
public class ClinicHomeActivity extends CYDoctorNetworkActivity implements View.OnClickListener {
    /** Reply counts changed on other screens, by doctor id; shown when the doctor is shown. */
    private static final HashMap<String, Integer> replyCounts = new HashMap<String, Integer>();

    /**
     * Set once from the "doctorId" extra; it is the key for replyCounts, the local collect store
     * and every request sent here.
     */
    String doctorId;
    /**
     * Null until a detail load sets it; access$1400, addProblemRow, onClick and dialog 8 all read
     * it, so they may run only after that load.
     */
    DoctorDetail doctorDetail;
    /**
     * Inflated once in onCreate and reused by every render, so each render overwrites the same
     * views.
     */
    View headerView;
    /**
     * Set by access$1400 from the prices; decides whether the left and right buttons get click
     * listeners.
     */
    boolean askAvailable;
    boolean phoneAskAvailable;
    String askFrom = "PayFromDoctor";
    /** The ids of the problems shown, in order. */
    ArrayList problems = new ArrayList();
    /**
     * -1 when the intent carries no "clinic_no".
     */
    private int clinicNo;
    private String clinicName;
    /**
     * Starts with the intent's values; access$1400 overwrites the name, image, rating and clinic
     * type with the server's, but keeps clinicNo when it is positive.
     */
    private DoctorLinkInfo linkInfo;

    /**
     * The stored count replaces the server's reply count the next time access$1400 runs for that
     * doctor. The map is static, so it outlives this activity, and a later put for the same id
     * replaces the earlier one.
     */
    static void updateReplyCount(String doctorId, int count) {
        replyCounts.put(doctorId, Integer.valueOf(count));
    }

    /** Collects the doctor: on the server for a logged-in user, else on this device alone. */
    static void access$800(ClinicHomeActivity activity) {
        // A logged-in user's collect goes to the server as a one-id list, and the callback
        // finishes it. Otherwise onFavoriteAdded runs at once and only the local store changes.
        if (SessionManager.getInstance(activity).isLoggedIn()) {
            ArrayList<String> ids = new ArrayList<String>();
            ids.add(activity.doctorId);
            activity.getScheduler().sendRequest(new FavorRequest(ids, 1, new ClinicHomeCollectCallback(activity)));
        } else {
            activity.onFavoriteAdded();
        }
    }

    /** Removes the collect, the same two ways. */
    static void access$600(ClinicHomeActivity activity) {
        // Same split as collecting: the server removal for a logged-in user, otherwise only the
        // local store through onFavoriteRemoved.
        if (SessionManager.getInstance(activity).isLoggedIn()) {
            activity.getScheduler().sendRequest(new RemoveFavorRequest(activity.doctorId, "collectDoctor",
                    new ClinicHomeDeleteCallback(activity)));
        } else {
            activity.onFavoriteRemoved();
        }
    }

    /** Shows doctorDetail: the header, its problems and the consult buttons. */
    static void access$1400(ClinicHomeActivity activity) {
        DoctorDetail doctor = activity.doctorDetail;
        // Example: the server says 12 replies and updateReplyCount(id, 13) ran earlier, so
        // replyCount becomes 13 and the header shows "13 回复". The override is written into
        // doctorDetail itself, so later readers see it too.
        Integer replies = replyCounts.get(activity.doctorId);
        if (replies != null) {
            doctor.replyCount = replies.intValue();
        }
        View header = activity.headerView;
        ((TextView) header.findViewById(R.id.doctor_name)).setText(doctor.name);
        ((TextView) header.findViewById(R.id.doctor_title)).setText(doctor.title + "/" + doctor.department);
        ((TextView) header.findViewById(R.id.hospital)).setText(doctor.hospital);
        ((TextView) header.findViewById(R.id.doctor_goodat)).setText(doctor.goodAt);
        ((TextView) header.findViewById(R.id.favor_num)).setText(String.format("%d 评价", Integer.valueOf(doctor.assessNum)));
        ((TextView) header.findViewById(R.id.reply_num)).setText(String.format("%d 回复", Integer.valueOf(doctor.replyCount)));
        // The "no reply" note shows only when the doctor has no classic problems.
        header.findViewById(R.id.no_reply).setVisibility(doctor.classicProblems.size() == 0 ? View.VISIBLE : View.GONE);
        new DoctorViewBinder(header).bind(doctor.clinicNo);
        WebImageView portrait = (WebImageView) header.findViewById(R.id.portrait);
        // Resetting before the new URL stops a portrait from an earlier render from staying on
        // screen while the new one loads.
        portrait.reset();
        portrait.setImageUrl(doctor.portraitUrl);
        ImageLoader.getInstance(activity).load(portrait);
        portrait.setOnClickListener(new ClinicHomeDoctorClickListener(activity, activity.linkInfo));
        // Set again on every render. After a failed page, ClinicHomeProblemsCallback makes the
        // more row reload the doctor, and this line turns it back into a load-more row.
        activity.findViewById(R.id.clinic_home_more).setOnClickListener(new ClinicHomeTalkClickListener(activity));

        activity.linkInfo.doctorName = doctor.name;
        activity.linkInfo.imageUrl = doctor.portraitUrl;
        activity.linkInfo.rating = doctor.star;
        activity.linkInfo.clinicType = doctor.clinicNo;
        // A clinic number from the intent wins when positive; the -1 default (or 0) is replaced by
        // the doctor's.
        if (activity.linkInfo.clinicNo <= 0) {
            activity.linkInfo.clinicNo = doctor.clinicNo;
        }
        header.findViewById(R.id.doctor_info).setOnClickListener(new ClinicHomeItemAskClickListener(activity, activity.linkInfo));

        ((LinearLayout) activity.findViewById(R.id.clinic_home_problem)).removeAllViews();
        // Views and ids are cleared together so problems keeps matching the rows; otherwise
        // onMoreProblems would skip or repeat rows.
        activity.problems.clear();
        for (int i = 0; i < doctor.classicProblems.size(); i++) {
            ClassicProblem problem = (ClassicProblem) doctor.classicProblems.get(i);
            activity.addProblemRow(problem.id, problem.ask, problem.answer, problem.time);
        }

        // A negative price marks a way of asking as unavailable. The phone way also needs at least
        // one inquiry day.
        activity.askAvailable = doctor.proPrice >= 0;
        activity.phoneAskAvailable = doctor.telPrice >= 0 && doctor.inquiryDays.size() > 0;
        ((TextView) activity.findViewById(R.id.text_left_small)).setText("(" + Math.abs(doctor.proPrice) + "元)");
        ((TextView) activity.findViewById(R.id.text_right_small)).setText("(" + Math.abs(doctor.telPrice) + "元)");
        // A null listener makes the button ignore clicks; the touch listeners set in onCreate stay
        // attached.
        activity.findViewById(R.id.button_left).setOnClickListener(
                activity.askAvailable ? new ClinicHomeAskClickListener(activity, activity.linkInfo) : null);
        // The activity handles the phone button itself; onClick's last branch then shows dialog 8.
        activity.findViewById(R.id.button_right).setOnClickListener(activity.phoneAskAvailable ? activity : null);
    }

    /** Loads the doctor's answered problems after the first start ones (dialog 5 is up). */
    static void loadMoreProblems(ClinicHomeActivity activity, int start) {
        // start is the offset of the first problem wanted; the list comes sorted by time, and the
        // callback hands the page to onMoreProblems.
        activity.getScheduler().sendRequest(new ProblemListRequest(TargetType.DOCTOR, activity.doctorId, start,
                SortOrder.TIME, new ClinicHomeProblemsCallback(activity)));
    }

    /**
     * Builds one row, appends it to the container and records its id, so the rows and problems
     * stay in the same order.
     */
    final void addProblemRow(int id, String question, String answer, String time) {
        LinearLayout container = (LinearLayout) findViewById(R.id.clinic_home_problem);
        View row = getLayoutInflater().inflate(R.layout.clinic_doctor_classic_problem_item, container, false);
        // Needs doctorDetail loaded, since the row is bound to the doctor's clinic number.
        new DoctorViewBinder(row).bind(this.doctorDetail.clinicNo);
        ((TextView) row.findViewById(R.id.text_question)).setText("Q:" + question);
        ((TextView) row.findViewById(R.id.text_answer)).setText(answer);
        ((TextView) row.findViewById(R.id.text_time)).setText(time);
        row.setOnClickListener(new ClinicHomeOpenByIdListener(this, id));
        container.addView(row);
        this.problems.add(Integer.valueOf(id));
    }

    /** A page of answered problems came: those not shown yet join the rows. */
    final void onMoreProblems(ArrayList page) {
        for (int i = 0; i < page.size(); i++) {
            ProblemItem problem = (ProblemItem) page.get(i);
            Integer id = Integer.valueOf(problem.problemId);
            // contains relies on Integer equality, so a problem id already on screen from the
            // classic list or an earlier page is not added again.
            if (!this.problems.contains(id)) {
                addProblemRow(id.intValue(), problem.question, problem.answer, problem.time);
            }
        }
        // A page shorter than 21 is taken as the last one: 15 items hide the more row, while 21
        // keep it. The page's full size counts, including skipped duplicates.
        if (page.size() < 21) {
            findViewById(R.id.clinic_home_more).setVisibility(View.GONE);
        }
    }

    final void reloadDoctor() {
        // Dialog 4 goes up before the request; its cancel listener is ClinicHomeCancelListener.
        showDialog(4);
        getScheduler().sendRequest(new DoctorDetailRequest(this.doctorId, new ClinicHomeDataCallback(this)));
    }

    final void onFavoriteAdded() {
        // The doctor's name is stored when already loaded, otherwise an empty name with the id.
        PreferenceStore.getInstance(this).addCollectedDoctor(this.doctorDetail == null ? "" : this.doctorDetail.name,
                this.doctorId);
        dismissDialog(6);
        Toast.makeText(this, R.string.collect_success, Toast.LENGTH_SHORT).show();
        // After a collect the title button offers removing it, through
        // ClinicHomeDeleteClickListener.
        this.titleBar.setRightButton("取消收藏", new ClinicHomeDeleteClickListener(this));
    }

    final void onFavoriteRemoved() {
        PreferenceStore.getInstance(this).removeCollectedDoctor(this.doctorId);
        dismissDialog(7);
        Toast.makeText(this, R.string.uncollect_success, Toast.LENGTH_SHORT).show();
        // After a removal the title button offers collecting again, through
        // ClinicHomeCollectClickListener.
        this.titleBar.setRightButton("收藏", new ClinicHomeCollectClickListener(this));
    }

    /** The favour and reply areas of the header, and the phone button. */
    @Override
    public void onClick(View view) {
        // Branches on the view id: only favor_num, reply_num and the phone button are given this
        // listener, so the last branch is the phone button.
        if (view.getId() == R.id.favor_num) {
            ActivityNavigator.startClinicDoctorCommentDetail(this, this.doctorDetail, this.linkInfo, false, false);
        } else if (view.getId() == R.id.reply_num) {
            ActivityNavigator.startClinicDoctorProblems(this, this.doctorId, this.doctorDetail.name,
                    this.linkInfo.clinicNo, this.clinicName);
        } else {
            showDialog(8);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clinic_home_view);
        this.titleBar.setTitle(getString(R.string.clinic_home));
        // The extras must be present; the screen cannot start without a doctor id.
        Bundle extras = getIntent().getExtras();
        this.doctorId = extras.getString("doctorId");
        this.clinicNo = extras.getInt("clinic_no", -1);
        this.clinicName = extras.getString("clinic_name");
        this.linkInfo = new DoctorLinkInfo();
        this.linkInfo.doctorId = this.doctorId;
        this.linkInfo.doctorName = extras.getString("doctorName");
        this.linkInfo.clinicNo = this.clinicNo;
        this.linkInfo.clinicName = this.clinicName;

        ViewGroup headerContainer = (ViewGroup) findViewById(R.id.doctor_info_area);
        this.headerView = getLayoutInflater().inflate(R.layout.clinic_doctor_information, headerContainer, false);
        headerContainer.addView(this.headerView);
        // The counts get a touch listener for their pressed look and this activity as their click
        // listener.
        this.headerView.findViewById(R.id.favor_num).setOnTouchListener(new FavorNumTouchListener(this));
        this.headerView.findViewById(R.id.reply_num).setOnTouchListener(new ReplyNumTouchListener(this));
        this.headerView.findViewById(R.id.favor_num).setOnClickListener(this);
        this.headerView.findViewById(R.id.reply_num).setOnClickListener(this);
        findViewById(R.id.button_left).setOnTouchListener(new ClinicHomeBusyTouchListener(this));
        findViewById(R.id.button_right).setOnTouchListener(new ClinicHomeBusyAltTouchListener(this));
        // The first title button follows the local store whether or not the user is logged in;
        // these listeners differ from the ones the collect callbacks set later.
        if (PreferenceStore.getInstance(this).isDoctorCollected(this.doctorId)) {
            this.titleBar.setRightButton("取消收藏", new ClinicHomeDeleteConfirmListener(this));
        } else {
            this.titleBar.setRightButton("收藏", new ClinicHomeCollectConfirmListener(this));
        }
        // Loading starts last, once the header and listeners it fills exist.
        reloadDoctor();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The ids match the class comment. Android creates a managed dialog once and shows the
        // same one again, so dialog 8 keeps the doctor as it was the first time it was shown.
        switch (id) {
            case 4:
                return DialogFactory.createProgressDialog(this, getString(R.string.downloading_doctor_info),
                        new ClinicHomeCancelListener(this));
            case 5:
                return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
            case 6:
                return DialogFactory.createProgressDialog(this, getString(R.string.collect_doc_info), null);
            case 7:
                return DialogFactory.createProgressDialog(this, getString(R.string.deleting_collect), null);
            case 8: {
                OrderInfo order = new OrderInfo();
                order.items = this.doctorDetail.inquiryDays;
                order.title = this.doctorDetail.name;
                order.remark = this.doctorId;
                order.price = this.doctorDetail.phoneNotice;
                order.subtitle = String.valueOf(this.doctorDetail.telPrice);
                order.date = this.doctorDetail.serviceTime;
                // The title bar's height is passed to PhoneOrderDialog; the order carries the
                // inquiry days, name, id, notice, phone price and service time.
                return new PhoneOrderDialog(this, order, this.titleBar.getView().getHeight(), false, true).create();
            }
            default:
                return super.onCreateDialog(id);
        }
    }
}
