/*
 * Shows a doctor's response passed in the launching intent. The "response" extra is rendered as
 * formatted HTML text through SpanHelper. The header image is swapped when "isFree" is false, and
 * tapping the corner view opens the user center.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.cache.SpanHelper;
import me.garsavio.YunqiApp.R;

public class AskDocResponseActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doc_response_view);
        // getExtras returns null when the intent carries no extras, so this screen must be
        // launched with a bundle.
        Bundle extras = getIntent().getExtras();
        String response = extras.getString("response");
        // A missing isFree extra reads as false, so the alternative header image is shown by
        // default.
        if (!extras.getBoolean("isFree")) {
            ((ImageView) findViewById(R.id.text)).setImageResource(R.drawable.ds_response_text);
        }
        ((TextView) findViewById(R.id.text_view)).setText(SpanHelper.formatHtmlText(this, response));
        findViewById(R.id.corner).setOnClickListener(new OpenUserCenterClickListener(this));
    }
}
