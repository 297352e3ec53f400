/*
 * Text entry screen limited to 130 characters, with a label showing how many remain. It can start
 * with text from the text extra, and the OK button in the title bar hands the text back through
 * TextInputDoneListener.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.YunqiApp.R;

public class TextInputActivity extends CYDoctorNetworkActivity {
    EditText inputEdit;
    private TextView hinter;

    /**
     * Example: 30 characters typed shows 100. The length filter stops the value from going below
     * 0.
     */
    final void updateCount() {
        this.hinter.setText((130 - this.inputEdit.length()) + "");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.text_input_view);

        this.inputEdit = (EditText)(this.findViewById(R.id.edit_text));
        // The filter is set before the prefilled text, so that text is cut to 130 characters as
        // well.
        this.inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(130) });
        this.hinter = (TextView)(this.findViewById(R.id.input_hinter));

        // getExtras must not return null here, even though the text key is optional.
        Bundle intent = this.getIntent().getExtras();
        if(intent.containsKey("text")) {
            ((EditText)(this.findViewById(R.id.edit_text))).setText((CharSequence)intent.getString("text"));
        }

        this.titleBar.setTitle("新浪微博分享");
        this.titleBar.setRightButtonVisibility(View.VISIBLE);
        this.titleBar.setRightButton(this.getString(R.string.ok), new TextInputDoneListener(this));
        this.inputEdit.addTextChangedListener(new InputTextWatcher(this));
        // Called once so the label matches any prefilled text before typing starts.
        this.updateCount();
    }
}
