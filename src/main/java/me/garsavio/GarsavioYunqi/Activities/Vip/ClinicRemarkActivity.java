/*
 * Collects a 1-to-5 star rating and an optional remark for one problem, then sends it with the
 * scheduler. onCreate reads the problem id from the intent and wires the views. Clicking submit
 * runs submitRemark, which checks the input and shows progress dialog 35122 while the request is
 * running; onCreateDialog builds that dialog.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.ClinicRemarkRequest;
import me.garsavio.YunqiApp.R;

public class ClinicRemarkActivity extends CYDoctorNetworkActivity {
    RatingBar ratingBar;
    EditText remarkEdit;
    TextView suggestionView;
    String problemId;
    String remarkText;
    int rating;

    // Validates the rating and the remark text, then sends the remark.
    static void submitRemark(ClinicRemarkActivity activity) {
        // A zero rating means no star was chosen; the user is asked to rate first and nothing is
        // sent.
        if (activity.ratingBar.getRating() == 0.0F) {
            Toast.makeText(activity, R.string.ask_doc_remark_ratingbar_sugg, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only exact values 1 to 4 keep their number; any other non-zero rating, e.g. 4.5 or 5.0,
        // is sent as 5.
        if (activity.ratingBar.getRating() == 1.0) {
            activity.rating = 1;
        } else if (activity.ratingBar.getRating() == 2.0) {
            activity.rating = 2;
        } else if (activity.ratingBar.getRating() == 3.0) {
            activity.rating = 3;
        } else if (activity.ratingBar.getRating() == 4.0) {
            activity.rating = 4;
        } else {
            activity.rating = 5;
        }

        activity.remarkText = activity.remarkEdit.getEditableText().toString().trim();

        // Ratings of 1 or 2, and 3 in the next branch, need a written reason; 4 and 5 can be sent
        // with empty text. The text is trimmed first, so spaces alone count as empty.
        if ((activity.rating == 1 || activity.rating == 2) && activity.remarkText.length() == 0) {
            new AlertDialog.Builder(activity)
                    .setMessage("您给医生打了差评，请详述原因，帮助医生为您提供更好服务。")
                    .setPositiveButton("确定", null).show();
        } else if (activity.rating == 3 && activity.remarkText.length() == 0) {
            new AlertDialog.Builder(activity)
                    .setMessage("您给医生打了中评，请详述原因，帮助医生为您提供更好服务。")
                    .setPositiveButton("确定", null).show();
        } else if (activity.remarkText.length() > 500) {
            Toast.makeText(activity, R.string.ask_doc_remark_content_overflow, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog id must match the one onCreateDialog checks.
            activity.showDialog(35122);
            activity.getScheduler().sendRequest(new ClinicRemarkRequest(activity.problemId, activity.rating,
                    activity.remarkText, new AssessSubmitCallback(activity)));
        }
    }

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        this.setContentView(R.layout.ask_doc_remark_view);
        // The problem id comes only from the intent and is sent unchanged with the remark.
        this.problemId = this.getIntent().getStringExtra("problemId");
        this.titleBar.setTitle(this.getResources().getString(R.string.ask_doc_remark_title_string));

        this.ratingBar = (RatingBar)this.findViewById(R.id.ask_doc_remark_ratingBar);
        this.remarkEdit = (EditText)this.findViewById(R.id.ask_doc_remark_view_editText);
        this.suggestionView = (TextView)this.findViewById(R.id.ask_doc_remark_sugg_textView);
        this.findViewById(R.id.ask_doc_remark_submit_textView)
                .setOnClickListener(new ClinicRemarkSubmitListener(this));

        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 35122 gets the cancellable progress dialog; other ids go to the base class.
        return id == 35122 ? DialogFactory.createProgressDialog(this, this.getString(R.string.loading),
                new RemarkCancelListener(this)) : super.onCreateDialog(id);
    }
}
