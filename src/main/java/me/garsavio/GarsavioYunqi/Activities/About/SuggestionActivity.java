/*
 * Checks that the suggestion text is not blank, shows a progress dialog and sends one feedback
 * request through the screen's scheduler. Success closes the screen; failure keeps it open with
 * the typed text, so the user can send again.
 */
package me.garsavio.GarsavioYunqi.Activities.About;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.FeedbackRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * Sends the user's rating, suggestion and contact to the feedback service; extra "from" is the
 * page it was opened from (FeedbackRequest's source). Closes with RESULT_OK once it is sent.
 */
public class SuggestionActivity extends CYDoctorNetworkActivity implements View.OnClickListener {
    /**
     * 0 when the intent carries no "from" extra.
     */
    private int from;
    private RatingBar rateBar;
    private EditText contentEdit;
    private EditText contactEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion_view);
        this.titleBar.setTitle(getString(R.string.suggestion));
        this.from = getIntent().getIntExtra("from", 0);
        this.rateBar = (RatingBar) findViewById(R.id.suggestion_rate);
        this.contentEdit = (EditText) findViewById(R.id.suggestion_content);
        this.contactEdit = (EditText) findViewById(R.id.suggestion_contact);
        findViewById(R.id.suggestion_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so text made only of spaces counts as empty and nothing is sent.
        String content = this.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.suggestion_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Dialog id 1 is the progress dialog built in onCreateDialog; both callback paths dismiss
        // it.
        showDialog(1);
        // The rating is cast to int, so a half star is dropped: 3.5 stars sends 3. The contact is
        // trimmed and may be empty.
        getScheduler().sendRequest(new FeedbackRequest((int) this.rateBar.getRating(), content,
                this.contactEdit.getText().toString().trim(), this.from, new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                dismissDialog(1);
                Toast.makeText(SuggestionActivity.this, R.string.suggestion_sent, Toast.LENGTH_SHORT).show();
                // Set before finish, so the screen that opened this one receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                dismissDialog(1);
                // Every failure shows the same network message; the fields keep their text, so
                // another tap sends again.
                Toast.makeText(SuggestionActivity.this, R.string.default_network_error, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 is handled here; any other id goes to the base class.
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.submitting), null);
        }
        return super.onCreateDialog(id);
    }
}
