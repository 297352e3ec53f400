/*
 * Launches the app's screens. Each static method builds an explicit Intent for one activity class
 * and attaches its arguments as extras under string keys. It then starts the screen with
 * startActivity or, where a reply is expected, with startActivityForResult, so the answer comes
 * back to the calling activity's onActivityResult under the given request code. The class keeps no
 * fields, so calls are independent and need no order. The extra keys and their value types are the
 * whole contract with each receiving screen, which reads them back by the same key and typed
 * getter; renaming a key or changing an int to a String here must be matched there.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import me.garsavio.GarsavioYunqi.Activities.About.SuggestionActivity;
import me.garsavio.GarsavioYunqi.Activities.Account.LoginActivity;
import me.garsavio.GarsavioYunqi.Activities.Account.InputInviteCodeActivity;
import me.garsavio.GarsavioYunqi.Activities.Account.RegisterActivity;
import me.garsavio.GarsavioYunqi.Activities.AskDoctor.ProblemSearchActivity;
import me.garsavio.GarsavioYunqi.Activities.AskDoctor.TakePhotoActivity;
import me.garsavio.GarsavioYunqi.Activities.Base.ViewPhotoActivity;
import me.garsavio.GarsavioYunqi.Activities.Disease.AllDiseaseListActivity;
import me.garsavio.GarsavioYunqi.Activities.Disease.CommonWebViewActivity;
import me.garsavio.GarsavioYunqi.Activities.Disease.DiseaseDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Disease.DiseaseDoctorsNearbyActivity;
import me.garsavio.GarsavioYunqi.Activities.Disease.DiseaseDrugsListActivity;
import me.garsavio.GarsavioYunqi.Activities.Disease.DiseaseImages2Activity;
import me.garsavio.GarsavioYunqi.Activities.Disease.DiseaseSearchActivity;
import me.garsavio.GarsavioYunqi.Activities.Disease.Level2DiseaseListActivity;
import me.garsavio.GarsavioYunqi.Activities.Disease.LocalDiseaseDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertSubscriptionDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.MediaCenter.MediaCenterNewsActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.DeptsOrDoctorListActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.DoctorDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.NearbyPoiActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.PoiDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Payment.PayViaWapActivity;
import me.garsavio.GarsavioYunqi.Activities.Subscription.AddSubscriptionsActivity;
import me.garsavio.GarsavioYunqi.Activities.Subscription.ChannelInfoDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Subscription.ChannelInfoListActivity;
import me.garsavio.GarsavioYunqi.Activities.Subscription.ShortNewsListActivity;
import me.garsavio.GarsavioYunqi.Activities.Symptom.SymptomListActivity;
import me.garsavio.GarsavioYunqi.Activities.TabHostActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.AddUserBalanceActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.AddUserBalanceSuccessActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.ApplyRefundActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.CheckPinActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.MyCollectsActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskChoosedDocPayActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskDocNodeCheckupActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskDocNodeDrugActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskDoctorPaidProblemActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskDoctorPayActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskDoctorTypePayActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicDoctorCommentDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicDoctorDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicDoctorListActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicDoctorProblemsActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicHomeActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicProblemsActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicTermsActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.InputPatientProfileInfoActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.MyDoctorActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.PaymentActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.RelatedInfoActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.SimilarProblemsActivity;
import me.garsavio.Common.Activities.Clinic.DoctorClinicHomeActivity;
import me.garsavio.Common.Activities.Search.GeneralSearchActivity;
import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.GarsavioYunqi.api.DoctorDetail;

/**
 * Several screens are reached by more than one launcher with different sets of extras: eight
 * methods build an intent for AskDoctorPaidProblemActivity and a ninth delegates to one of them,
 * and four open InputPatientProfileInfoActivity. Any extra a launcher leaves out reaches the
 * receiver as whatever default value it passes to the typed getter, or null for a String.
 */
public final class ActivityNavigator {
    /**
     * Takes an Activity directly, so no cast is needed. The refund screen's result returns to that
     * activity's onActivityResult under the fixed request code 26949, which the caller has to test
     * for.
     */
    public static void startApplyRefund(Activity context) {
        Intent i = new Intent(context, ApplyRefundActivity.class);
        context.startActivityForResult(i, 26949);
    }

    /**
     * from goes through unchanged as an int extra. The caller chooses requestCode and must compare
     * against the same value when the result arrives.
     */
    public static void startSuggestion(Activity context, int from, int requestCode) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("from", from);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Of the nine parameters, seven become extras; context and requestCode do not. replyRate is
     * stored as a float and replyTime as an int, so the receiver must use getFloatExtra and
     * getIntExtra respectively. Reading a key with the wrong typed getter yields that getter's
     * default, not the value.
     */
    public static void startAskDoctorPay(Activity context, String problemId, int pay,
            int price, int replyTime, float replyRate, boolean append, int requestCode,
            String paidSource) {
        Intent intent = new Intent(context, AskDoctorPayActivity.class);
        intent.putExtra("problemId", problemId);
        intent.putExtra("pay", pay);
        intent.putExtra("price", price);
        intent.putExtra("replyRate", replyRate);
        intent.putExtra("replyTime", replyTime);
        intent.putExtra("append", append);
        // The key is spelled "PaidSource" with a capital P here, as in startAskDoctorTypePay,
        // startPayment and startPaymentQuick. Extra keys are case sensitive, so this is a
        // different key from the "paidSource" set by startAskChoosedDocPay,
        // startAskDoctorPaidProblemClinic and startAskDoctorWelcomePaid.
        intent.putExtra("PaidSource", paidSource);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the other pay launchers taking an Activity, this one uses plain startActivity, so
     * nothing is returned to the caller's onActivityResult.
     */
    public static void startAskChoosedDocPay(Activity context, String doctorId, String doctorName,
            String doctorImagUrl, int price, int clinicId, String paidSource) {
        Intent intent = new Intent(context, AskChoosedDocPayActivity.class);
        intent.putExtra("doc_id", doctorId);
        intent.putExtra("doc_name", doctorName);
        intent.putExtra("doc_imageUrl", doctorImagUrl);
        // The price parameter travels under the "pay" key as an int, and clinicId travels under
        // "clinic_no"; the receiver finds them only by these key names.
        intent.putExtra("pay", price);
        intent.putExtra("paidSource", paidSource);
        intent.putExtra("clinic_no", clinicId);
        context.startActivity(intent);
    }

    /**
     * Eight parameters, seven of them turned into extras, plus one constant. The result comes back
     * under the fixed request code 13331, so a caller handling several launches tells this one
     * apart by that number.
     */
    public static void startAskDoctorTypePay(Activity context, String problemId, String answerDoctorType, String paidSource, String scripId, int garsavioDoctorId, boolean quickPass, String chatContent) {
        Intent intent = new Intent(context, AskDoctorTypePayActivity.class);
        intent.putExtra("problemId", problemId);
        // The "pay" extra is the constant 6 rather than an argument, so every call sends the same
        // int whatever the question.
        intent.putExtra("pay", 6);
        intent.putExtra("PaidSource", paidSource);
        intent.putExtra("doctor_type", answerDoctorType);
        // scripId travels under the "title" key, and garsavioDoctorId under "clinic_id". The
        // receiver reads them by those key names.
        intent.putExtra("title", scripId);
        intent.putExtra("clinic_id", garsavioDoctorId);
        intent.putExtra("quick_pass", quickPass);
        intent.putExtra("post_content", chatContent);
        context.startActivityForResult(intent,13331);
    }

    /**
     * Returns to the tab screen. With FLAG_ACTIVITY_CLEAR_TOP, if a TabHostActivity already runs
     * in the task, the activities above it are finished rather than a second copy being stacked on
     * top.
     */
    public static void startTabHost(Context context) {
        Intent intent = new Intent(context, TabHostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * context must really be an Activity. It is cast so that startActivityForResult can be called,
     * and any other Context, such as the application context, makes the cast throw
     * ClassCastException.
     */
    public static void startRegister(Context context, int requestCode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * bodyPart and gender are int extras passed through unchanged. startSymptomListByQuery opens
     * the same screen with a text query instead of these two.
     */
    public static void startSymptomList(Context c, int bodyPart, int gender) {
        Intent intent = new Intent(c, SymptomListActivity.class);
        intent.putExtra("bodyPart", bodyPart);
        intent.putExtra("gender", gender);
        c.startActivity(intent);
    }

    /**
     * Sends the same two extras as startDiseaseDetail and startDiseaseImages but opens
     * LocalDiseaseDetailActivity, so these three differ only in the target class.
     */
    public static void startLocalDiseaseDetail(Context context, int diseaseId, String diseaseName) {
        Intent intent = new Intent(context, LocalDiseaseDetailActivity.class);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("diseaseName", diseaseName);
        context.startActivity(intent);
    }

    /**
     * Pre-fills the profile form with id, name, birthday and sex, and lets the caller pick
     * requestCode. Like every launcher that casts, it needs an Activity context.
     */
    public static void startInputPatientProfileForResult(Context context, int id, String name, String birthday,
            String sex, int requestCode) {
        Intent intent = new Intent(context, InputPatientProfileInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("birthday", birthday);
        intent.putExtra("sex", sex);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Of the two article launchers, only this one sends a doctorId extra.
     */
    public static void startMediaCenterNews(Context context, int newsId, String content, String title,
            String imageUrl, String doctorId) {
        Intent intent = new Intent(context, MediaCenterNewsActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("digest", content);
        // The favour and oppose state is fixed at false with both counts at 0, whatever the
        // article's real numbers. startMediaCenterNewsWithStats is the variant that carries real
        // values.
        intent.putExtra("isFavor", false);
        intent.putExtra("favorNum", 0);
        intent.putExtra("isOppose", false);
        intent.putExtra("opposeNum", 0);
        intent.putExtra("title", title);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("doctorId", doctorId);
        context.startActivity(intent);
    }

    /**
     * The receiver reads channelId, channelName and isSubscribed by these exact keys. The
     * Subscription screens do not share one key scheme across launchers.
     */
    public static void startChannelInfoList(Context context, int channelId, String channelName, boolean isSubscribed) {
        Intent intent2 = new Intent(context, ChannelInfoListActivity.class);
        intent2.putExtra("channelId", channelId);
        intent2.putExtra("channelName", channelName);
        intent2.putExtra("isSubscribed", isSubscribed);
        context.startActivity(intent2);
    }

    /**
     * Carries the caller's own counters: for example isFavor true with favorNum 12 reaches the
     * screen as exactly those values. No doctorId extra is sent, so getStringExtra("doctorId") on
     * the receiving side returns null.
     */
    public static void startMediaCenterNewsWithStats(Context context, int newsId, String content, boolean isFavor,
            int favorNum, boolean isOppose, int opposeNum, String title,
            String imageUrl) {
        Intent intent = new Intent(context, MediaCenterNewsActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("digest", content);
        intent.putExtra("isFavor", isFavor);
        intent.putExtra("favorNum", favorNum);
        intent.putExtra("isOppose", isOppose);
        intent.putExtra("opposeNum", opposeNum);
        intent.putExtra("title", title);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    /**
     * forgetPin is a boolean extra for the login screen. The result returns under the caller's
     * requestCode, and the Activity cast throws for any non-Activity context.
     */
    public static void startGarsavioLogin(Context context, int requestCode, boolean forgetPin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("forgetPin", forgetPin);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * The whole disease list is passed as one JSON text under "diseaseList" and is not parsed
     * here. Its text format is therefore part of the contract with the list screen.
     */
    public static void startLevel2DiseaseList(Context context, String jsonString) {
        Intent intent = new Intent(context, Level2DiseaseListActivity.class);
        intent.putExtra("diseaseList", jsonString);
        context.startActivity(intent);
    }

    /**
     * Opens a new, unpaid question, with only problemId and clinicId taken from the caller.
     */
    public static void startAskDoctorPaidProblem(Context context, String problemId, int clinicId) {
        Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
        intent.putExtra("problemId", problemId);
        intent.putExtra("clinicId", clinicId);
        // Every remaining flag is a constant: status 7, freeKey false, isNew true, isQuota false
        // and unPaid true. startAskDoctorPaidProblemWithContent repeats the same constants.
        intent.putExtra("problemStatus", 7);
        intent.putExtra("freeKey", false);
        intent.putExtra("isNew", true);
        intent.putExtra("isQuota", false);
        intent.putExtra("unPaid", true);
        context.startActivity(intent);
    }

    /**
     * Opens an existing question by delegating with isNew false.
     */
    public static void startAskDoctorPaidProblemWithStatus(Context context, String problemId, int clinicId,
            int problemStatus, boolean freeKey) {
        // The delegate sets no unPaid extra, so in this path that boolean reads as the receiver's
        // default.
        startAskDoctorPaidProblemFull(context, problemId, clinicId, problemStatus, freeKey, false);
    }

    /**
     * Builds the paid-problem intent from the status, freeKey and isNew the caller chooses.
     * isQuota is always false, and unlike startAskDoctorPaidProblem no unPaid extra is set.
     */
    public static void startAskDoctorPaidProblemFull(Context context, String problemId, int clinicId,
            int problemStatus, boolean freeKey, boolean isNew) {
        Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
        intent.putExtra("problemId", problemId);
        intent.putExtra("clinicId", clinicId);
        intent.putExtra("problemStatus", problemStatus);
        intent.putExtra("freeKey", freeKey);
        intent.putExtra("isNew", isNew);
        // isQuota is false in every launcher of this screen that sets it; none passes true.
        intent.putExtra("isQuota", false);
        context.startActivity(intent);
    }

    /**
     * Same fixed flags as startAskDoctorPaidProblem, plus the question text under "askContent". Of
     * all the launchers, only this one sets "askContent".
     */
    public static void startAskDoctorPaidProblemWithContent(Context context, String problemId, int clinicId,
            String askContent) {
        Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
        intent.putExtra("problemId", problemId);
        intent.putExtra("clinicId", clinicId);
        intent.putExtra("askContent", askContent);
        intent.putExtra("problemStatus", 7);
        intent.putExtra("freeKey", false);
        intent.putExtra("isNew", true);
        intent.putExtra("isQuota", false);
        intent.putExtra("unPaid", true);
        context.startActivity(intent);
    }

    /**
     * Both strings go through unchanged, each under the key spelled like its parameter.
     */
    public static void startCommonWebView(Context context, String z6, String z5) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("z6", z6);
        intent.putExtra("z5", z5);
        context.startActivity(intent);
    }

    /**
     * clinic_no is put as an int here. startClinicDoctorList and startClinicDoctorListByPhone put
     * the same key as a String, so each receiver must use the getter that matches what its own
     * launchers send.
     */
    public static void startClinicHome(Context context, String doctorId, String doctorName,
            int clinicNo, String clinicName) {
        Intent intent = new Intent(context, ClinicHomeActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("clinic_no", clinicNo);
        intent.putExtra("clinic_name", clinicName);
        context.startActivity(intent);
    }

    /**
     * The int "type" extra is the constant 2 on every call; the three strings are passed through.
     */
    public static void startDeptsOrDoctorList(Context context, String hospitalId, String deptId, String deptName) {
        Intent intent = new Intent(context, DeptsOrDoctorListActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("id", hospitalId);
        intent.putExtra("department", deptId);
        intent.putExtra("hospital", deptName);
        context.startActivity(intent);
    }

    /**
     * price is a String, not a number, so the receiver reads it with getStringExtra. typeWap is
     * the one int extra.
     */
    public static void startPayViaWap(Context context, String orderId, String price, String title, int typeWap) {
        Intent intent = new Intent(context, PayViaWapActivity.class);
        intent.putExtra("orderId", title);
        intent.putExtra("title", orderId);
        intent.putExtra("price", price);
        intent.putExtra("typeWap", typeWap);
        context.startActivity(intent);
    }

    /**
     * The parameter order is longitude before latitude; for example, a call ending in (116.4,
     * 39.9) stores longitude 116.4 and latitude 39.9. Both are double extras, so the receiver
     * needs getDoubleExtra. poiType is fixed at 1.
     */
    public static void startPoiDetail(Context context, String hospitalName, String hospitalAddr,
            String hospitalId, String deptName, double longitude, double latitude) {
        Intent intent = new Intent(context, PoiDetailActivity.class);
        intent.putExtra("poiType", 1);
        intent.putExtra("poiName", hospitalName);
        intent.putExtra("poiAddress", hospitalAddr);
        intent.putExtra("grade", deptName);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.startActivity(intent);
    }

    /**
     * All five values are strings read back by key, so the order in which they are put into the
     * intent does not matter.
     */
    public static void startDoctorDetail(Context context, String doctorId,
            String doctorName, String proTitle, String deptName, String hospitalName) {
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorTitle", proTitle);
        intent.putExtra("departmentName", deptName);
        intent.putExtra("hospitalName", hospitalName);
        context.startActivity(intent);
    }

    /**
     * Full booking payment. Every value, including price and duration, is a String.
     * startPaymentQuick opens the same screen without orderId, problemId or phone but adds
     * quickPass.
     */
    public static void startPayment(Context context, String doctorId, String doctorName, String weekday,
            String date, String time, String price, String duration,
            String orderId, String problemId, String phone, String paidSource) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("date", date);
        intent.putExtra("weekday", weekday);
        intent.putExtra("price", price);
        intent.putExtra("duration", duration);
        intent.putExtra("time", time);
        intent.putExtra("orderId", orderId);
        intent.putExtra("problemId", problemId);
        intent.putExtra("phone", phone);
        intent.putExtra("PaidSource", paidSource);
        context.startActivity(intent);
    }

    /**
     * Sends the same seven descriptive strings as startPayment, in the same keys.
     */
    public static void startPaymentQuick(Context context, String doctorId, String doctorName, String weekday,
            String date, String time, String price, String duration,
            String paidSource, boolean quickPass) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("date", date);
        intent.putExtra("weekday", weekday);
        intent.putExtra("price", price);
        intent.putExtra("duration", duration);
        intent.putExtra("time", time);
        intent.putExtra("PaidSource", paidSource);
        // quickPass is the only boolean in either payment launcher. startPayment omits it, so on
        // that path it reads as the receiver's default.
        intent.putExtra("quickPass", quickPass);
        context.startActivity(intent);
    }

    /**
     * The JSON query text goes with the boolean isDept, which the caller sets for each search.
     */
    public static void startDiseaseDoctorsNearby(Context context, String jsonString, boolean isDept) {
        Intent intent = new Intent(context, DiseaseDoctorsNearbyActivity.class);
        intent.putExtra("query", jsonString);
        intent.putExtra("isDept", isDept);
        context.startActivity(intent);
    }

    /**
     * Copies five fields of item into extras. item must be non-null, or the first field access
     * throws NullPointerException before anything is started.
     */
    public static void startClinicDoctorDetail(Context context, DoctorLinkInfo item) {
        Intent intent = new Intent(context, ClinicDoctorDetailActivity.class);
        intent.putExtra("doctorId", item.doctorId);
        intent.putExtra("doctorName", item.doctorName);
        intent.putExtra("doctorStar", item.rating);
        intent.putExtra("clinic_no", item.clinicNo);
        intent.putExtra("clinic_name", item.clinicName);
        context.startActivity(intent);
    }

    /**
     * putExtra accepts a ClinicInfo only because that type is Serializable or Parcelable. The
     * receiver reads the whole object back under "clinicInfo", not as separate fields.
     */
    public static void startClinicProblems(Context context, ClinicInfo clinicInfo) {
        Intent intent = new Intent(context, ClinicProblemsActivity.class);
        intent.putExtra("clinicInfo", clinicInfo);
        context.startActivity(intent);
    }

    /**
     * doctorDetail.remarkList, inquiryDays and starCountList must be non-null, because toString() is
     * called on each of them. item must also be non-null.
     */
    public static void startClinicDoctorCommentDetail(Context context, DoctorDetail doctorDetail,
            DoctorLinkInfo item, boolean askViaPhone, boolean quickPass) {
        Intent intent = new Intent(context, ClinicDoctorCommentDetailActivity.class);
        // remarkList is sent as its toString text, so the receiver gets whatever format that
        // type's toString produces. clinic_hour and star_list below are built the same way.
        intent.putExtra("remark_list", doctorDetail.remarkList.toString());
        intent.putExtra("doctor_name", item.doctorName);
        // The doctor's name and id come from item, while the hospital, prices, ratings and
        // clinic_no come from doctorDetail.
        intent.putExtra("doctor_id", item.doctorId);
        intent.putExtra("hospital", doctorDetail.hospital);
        intent.putExtra("title", doctorDetail.title);
        intent.putExtra("clinic_no", doctorDetail.clinicNo);
        intent.putExtra("clinic_hour", doctorDetail.inquiryDays.toString());
        intent.putExtra("tel_price", doctorDetail.telPrice);
        intent.putExtra("duration", doctorDetail.duration);
        intent.putExtra("coxt_text", doctorDetail.costText);
        intent.putExtra("pro_price", doctorDetail.proPrice);
        // Plain string concatenation: a title of "A" with a department of "B" gives "A/B". A null
        // department gives "A/null".
        intent.putExtra("doctor_title", doctorDetail.title + "/" + doctorDetail.department);
        intent.putExtra("assess_num", doctorDetail.assessNum);
        intent.putExtra("image_url", doctorDetail.portraitUrl);
        intent.putExtra("star_list", doctorDetail.starCountList.toString());
        intent.putExtra("star", doctorDetail.star);
        intent.putExtra("askViaPhone", askViaPhone);
        intent.putExtra("quickPass", quickPass);
        context.startActivity(intent);
    }

    /**
     * Opens the nearby screen with poiType 1. startNearbyPoiSecondary opens the same screen with
     * poiType 2, and that int is the only difference between the two.
     */
    public static void startNearbyPoi(Context context) {
        Intent intent = new Intent(context, NearbyPoiActivity.class);
        intent.putExtra("poiType", 1);
        context.startActivity(intent);
    }

    /**
     * The key is spelled "infomation_id", and the receiver has to read it with exactly that
     * spelling.
     */
    public static void startHealthAlertSubscriptionDetail(Context context, int infoId) {
        Intent intent = new Intent(context, HealthAlertSubscriptionDetailActivity.class);
        intent.putExtra("infomation_id", infoId);
        context.startActivity(intent);
    }

    /**
     * Keys are upper case, "BALANCE" and "PRICE", unlike most keys here. startAddUserBalance sets
     * the same "BALANCE" key for its own screen.
     */
    public static void startAddUserBalanceSuccess(Context context, int balance, int price) {
        Intent intent = new Intent(context, AddUserBalanceSuccessActivity.class);
        intent.putExtra("BALANCE", balance);
        intent.putExtra("PRICE", price);
        context.startActivity(intent);
    }

    public static void startDiseaseDetail(Context context, int diseaseId, String diseaseName) {
        Intent intent = new Intent(context, DiseaseDetailActivity.class);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("diseaseName", diseaseName);
        context.startActivity(intent);
    }

    /**
     * Like startInputPatientProfileForResult but with an extra int "type". The request code is
     * fixed at 1, the same as startInputPatientProfile, so onActivityResult cannot tell these two
     * launches apart by code alone.
     */
    public static void startInputPatientProfileForType(Context context, int id, String name, String birthday,
            String sex, int type) {
        Intent intent = new Intent(context, InputPatientProfileInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("birthday", birthday);
        intent.putExtra("sex", sex);
        intent.putExtra("type", type);
        ((Activity)context).startActivityForResult(intent, 1);
    }

    /**
     * Sends the same three values as startChannelInfoList but under different keys
     * (info_channel_id, info_channel_name, is_subscribed) and to a different screen.
     */
    public static void startShortNewsList(Context context, int channelId, String channelName, boolean isSubscribed) {
        Intent intent = new Intent(context, ShortNewsListActivity.class);
        intent.putExtra("info_channel_id", channelId);
        intent.putExtra("info_channel_name", channelName);
        intent.putExtra("is_subscribed", isSubscribed);
        context.startActivity(intent);
    }

    public static void startDiseaseSearch(Context context, String jsonString) {
        Intent intent = new Intent(context, DiseaseSearchActivity.class);
        intent.putExtra("diseaseName", jsonString);
        context.startActivity(intent);
    }

    /**
     * Opens the welcome view of a question with isWelcome and unPaid both true and the caller's
     * status. No clinicId is sent, so that int reads as the receiver's default.
     */
    public static void startAskDoctorWelcome(Context context, String problemId, int problemStatus) {
        Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
        intent.putExtra("problemId", problemId);
        intent.putExtra("problemStatus", problemStatus);
        intent.putExtra("isWelcome", true);
        intent.putExtra("unPaid", true);
        context.startActivity(intent);
    }

    /**
     * Matches startAskDoctorPaidProblemFull except that unPaid is true and no freeKey extra is
     * set.
     */
    public static void startAskDoctorPaidProblemNew(Context context, String problemId, int clinicId,
            int problemStatus, boolean isNew) {
        Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
        intent.putExtra("problemId", problemId);
        intent.putExtra("clinicId", clinicId);
        intent.putExtra("problemStatus", problemStatus);
        intent.putExtra("isNew", isNew);
        intent.putExtra("isQuota", false);
        intent.putExtra("unPaid", true);
        context.startActivity(intent);
    }

    /**
     * A doctor's home page, with the String extras it reads: "a4" id, "a5" name, "a3" source id and
     * "a6" autoAsk ("true" in any case asks at once).
     */
    public static void startCollectedDoctor(Context context, String doctorId, String doctorName,
            String sourceId, String autoAsk) {
        Intent intent = new Intent(context, DoctorClinicHomeActivity.class);
        intent.putExtra("a4", doctorId);
        intent.putExtra("a5", doctorName);
        intent.putExtra("a3", sourceId);
        intent.putExtra("a6", autoAsk);
        context.startActivity(intent);
    }

    /**
     * Sends only the doctor's id and name. The clinic_no and clinic_name that startClinicHome
     * sends are absent, so the receiver falls back to its defaults for them.
     */
    public static void startClinicHomeByDoctor(Context context, String doctorId, String doctorName) {
        Intent intent = new Intent(context, ClinicHomeActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        context.startActivity(intent);
    }

    /**
     * problemType is the constant true on every call. The clinic number goes as an int, as in
     * startClinicHome.
     */
    public static void startClinicDoctorProblems(Context context, String doctorId, String doctorName,
            int clinicNo, String clinicName) {
        Intent intent = new Intent(context, ClinicDoctorProblemsActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("clinic_no", clinicNo);
        intent.putExtra("clinic_name", clinicName);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("problemType", true);
        context.startActivity(intent);
    }

    /**
     * Phone-order view of a question: isClinicOrder and isAskViaPhone are both true, and
     * orderPhone and doctorName go with them. No clinicId or problemStatus is sent.
     */
    public static void startAskDoctorPhoneOrder(Context context, String problemId, String orderPhone, String doctorName) {
        Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
        intent.putExtra("problemId", problemId);
        intent.putExtra("isClinicOrder", true);
        intent.putExtra("isAskViaPhone", true);
        intent.putExtra("orderPhone", orderPhone);
        intent.putExtra("doctorName", doctorName);
        context.startActivity(intent);
    }

    public static void startNearbyPoiSecondary(Context context) {
        Intent intent = new Intent(context, NearbyPoiActivity.class);
        intent.putExtra("poiType", 2);
        context.startActivity(intent);
    }

    /**
     * Sets only "BALANCE", the same key startAddUserBalanceSuccess uses alongside "PRICE".
     */
    public static void startAddUserBalance(Context context, int balance) {
        Intent intent = new Intent(context, AddUserBalanceActivity.class);
        intent.putExtra("BALANCE", balance);
        context.startActivity(intent);
    }

    public static void startDiseaseImages(Context context, int diseaseId, String diseaseName) {
        Intent intent = new Intent(context, DiseaseImages2Activity.class);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("diseaseName", diseaseName);
        context.startActivity(intent);
    }

    /**
     * The photo viewer reads either "localImage" (set here) or "remoteImage" (set by
     * startViewRemotePhoto). Each launcher sets only one of the two, and the value is JSON text.
     */
    public static void startViewLocalPhoto(Context context, String jsonString) {
        Intent intent = new Intent(context, ViewPhotoActivity.class);
        intent.putExtra("localImage", jsonString);
        context.startActivity(intent);
    }

    /**
     * The search screen on one type, searching the query at once ("z7").
     */
    public static void startMoreInfoBySearchKnowledge(Context context, String type, String query) {
        Intent intent = new Intent(context, GeneralSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("z7", query);
        context.startActivity(intent);
    }

    public static void startInputInviteCode(Context context) {
        Intent intent = new Intent(context, InputInviteCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The int argument id is sent under the "type" key, not "id". The result returns under request
     * code 1, and context must be an Activity because of the cast.
     */
    public static void startInputPatientProfile(Context context, int id) {
        Intent intent = new Intent(context, InputPatientProfileInfoActivity.class);
        intent.putExtra("type", id);
        ((Activity)context).startActivityForResult(intent, 1);
    }

    public static void startClinicDoctorList(Context context, int clinicNo, String clinicName) {
        Intent intent = new Intent(context, ClinicDoctorListActivity.class);
        // clinicNo+"" turns the int into text, so 42 is stored as "42" and the receiver must read
        // clinic_no with getStringExtra.
        intent.putExtra("clinic_no", clinicNo+"");
        intent.putExtra("clinic_name", clinicName);
        context.startActivity(intent);
    }

    public static void startViewRemotePhoto(Context context, String jsonString) {
        Intent intent = new Intent(context, ViewPhotoActivity.class);
        intent.putExtra("remoteImage", jsonString);
        context.startActivity(intent);
    }

    /**
     * The result returns under the fixed request code 31. context must be an Activity, or the cast
     * throws.
     */
    public static void startTakePhoto(Context context) {
        Intent intent = new Intent(context, TakePhotoActivity.class);
        ((Activity)context).startActivityForResult(intent, 31);
    }

    /**
     * Opens the profile form with no extras at all, so every value reads as the receiver's
     * default. The result returns under the caller's requestCode.
     */
    public static void startInputPatientProfileResult(Context context, int requestCode) {
        Intent intent = new Intent(context, InputPatientProfileInfoActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startClinicDoctorList plus askViaPhone true. clinic_no is again text: clinicId 7
     * becomes "7".
     */
    public static void startClinicDoctorListByPhone(Context context, int clinicId, String clinicName) {
        Intent intent = new Intent(context, ClinicDoctorListActivity.class);
        intent.putExtra("clinic_no", clinicId+"");
        intent.putExtra("clinic_name", clinicName);
        intent.putExtra("askViaPhone", true);
        context.startActivity(intent);
    }

    public static void startDiseaseDrugsList(Context context, String jsonString) {
        Intent intent = new Intent(context, DiseaseDrugsListActivity.class);
        intent.putExtra("drugs", jsonString);
        context.startActivity(intent);
    }

    public static void startCheckPin(Context context) {
        Intent intent = new Intent(context, CheckPinActivity.class);
        context.startActivity(intent);
    }

    public static void startChannelInfoDetail(Context context, int channelId) {
        Intent intent = new Intent(context, ChannelInfoDetailActivity.class);
        intent.putExtra("channelId", channelId);
        context.startActivity(intent);
    }

    /**
     * Starts a fresh question for a clinic. No problemId is sent, and the source uses the
     * lower-case "paidSource" key.
     */
    public static void startAskDoctorPaidProblemClinic(Context context, int clinicId, String paidSource) {
        Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
        intent.putExtra("clinicId", clinicId);
        intent.putExtra("isNew", true);
        intent.putExtra("paidSource", paidSource);
        context.startActivity(intent);
    }

    public static void startAllDiseaseList(Context context, String jsonString) {
        Intent intent = new Intent(context, AllDiseaseListActivity.class);
        intent.putExtra("query", jsonString);
        context.startActivity(intent);
    }

    public static void startClinicTerms(Context context) {
        Intent intent = new Intent(context, ClinicTermsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns to the tab screen carrying the caller's index as the int "position" extra.
     */
    public static void startTabHostAtPosition(Context context, int mFromPaidActPos) {
        Intent intent = new Intent(context, TabHostActivity.class);
        intent.putExtra("position", mFromPaidActPos);
        // setFlags replaces any earlier flags, leaving only CLEAR_TOP. If TabHostActivity already
        // runs in this task, the activities above it are finished and it either receives this
        // intent or is recreated, depending on its launch mode.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Uses the same "query" key as startDiseaseDoctorsNearby, startAllDiseaseList and
     * startProblemSearch, each for a different screen.
     */
    public static void startSymptomListByQuery(Context context, String jsonString) {
        Intent intent = new Intent(context, SymptomListActivity.class);
        intent.putExtra("query", jsonString);
        context.startActivity(intent);
    }

    public static void startMyCollects(Context context) {
        Intent intent = new Intent(context, MyCollectsActivity.class);
        context.startActivity(intent);
    }

    public static void startProblemSearch(Context context, String jsonString) {
        Intent intent = new Intent(context, ProblemSearchActivity.class);
        intent.putExtra("query", jsonString);
        context.startActivity(intent);
    }

    public static void startMyDoctor(Context context) {
        Intent intent = new Intent(context, MyDoctorActivity.class);
        context.startActivity(intent);
    }

    public static void startSimilarProblems(Context context, String problemId) {
        Intent intent = new Intent(context, SimilarProblemsActivity.class);
        intent.putExtra("problemId", problemId);
        context.startActivity(intent);
    }

    public static void startAddSubscriptions(Context context) {
        Intent intent = new Intent(context, AddSubscriptionsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Three launchers open GeneralSearchActivity: this one sets only "type",
     * startInputSearchKnowledge sets nothing, and startMoreInfoBySearchKnowledge adds the query as
     * well.
     */
    public static void startInputSearchKnowledgeByType(Context context, String question) {
        Intent intent = new Intent(context, GeneralSearchActivity.class);
        intent.putExtra("type", question);
        context.startActivity(intent);
    }

    public static void startInputSearchKnowledge(Context context) {
        Intent intent = new Intent(context, GeneralSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * The checkup and drug node screens both take the caller's string under "itemId"; only the
     * target class differs between the two launchers.
     */
    public static void startAskDocNodeCheckup(Context context, String query) {
        Intent intent = new Intent(context, AskDocNodeCheckupActivity.class);
        intent.putExtra("itemId", query);
        context.startActivity(intent);
    }

    public static void startAskDocNodeDrug(Context context, String query) {
        Intent intent = new Intent(context, AskDocNodeDrugActivity.class);
        intent.putExtra("itemId", query);
        context.startActivity(intent);
    }

    /**
     * Sends only hospitalId. Unlike startPoiDetail there is no poiType, name, address or
     * coordinates, so those read as the receiver's defaults.
     */
    public static void startPoiDetailByHospital(Context context, String hospitalId) {
        Intent intent = new Intent(context, PoiDetailActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        context.startActivity(intent);
    }

    /**
     * A new question in welcome mode with no problemId and no unPaid extra; only paidSource comes
     * from the caller.
     */
    public static void startAskDoctorWelcomePaid(Context context, String paidSource) {
        Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
        intent.putExtra("isNew", true);
        intent.putExtra("isWelcome", true);
        intent.putExtra("paidSource", paidSource);
        context.startActivity(intent);
    }

    /**
     * The key here is snake case, "problem_id", whereas startSimilarProblems and the question
     * launchers use "problemId".
     */
    public static void startRelatedInfo(Context context, String problemId) {
        Intent intent = new Intent(context, RelatedInfoActivity.class);
        intent.putExtra("problem_id", problemId);
        context.startActivity(intent);
    }
}
