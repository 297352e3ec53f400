/*
 * OK button handler for TextInputActivity. An empty entry leaves the screen open; otherwise the
 * text goes back under the text key with RESULT_OK (-1) and the screen finishes.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class TextInputDoneListener implements View.OnClickListener {

    final TextInputActivity activity;

    TextInputDoneListener(TextInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String text = this.activity.inputEdit.getText().toString();
        if (!TextUtils.isEmpty((CharSequence)text)) {
            Intent data = new Intent();
            data.putExtra("text", text);
            this.activity.setResult(-1,  data);
            this.activity.finish();
        }
    }
}
