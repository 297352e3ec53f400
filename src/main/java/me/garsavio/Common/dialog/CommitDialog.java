/*
 * Shows a centered dialog on a transparent window with three choice buttons, tagged "n", "g" and
 * "q". One CommitClickListener serves all three: it reads the tapped view's tag, passes it to the
 * CommitListener and dismisses. A back press reports "n" as well.
 */
package me.garsavio.Common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import me.garsavio.YunqiApp.R;

public final class CommitDialog extends Dialog
{
	CommitListener listener;
	private View.OnClickListener clickListener = new CommitClickListener(this);
	
	public CommitDialog(Context context, CommitListener commitlistener)
	{
		super(context);
		listener = commitlistener;
		setContentView(R.layout.new_commit_dialog_view);
	}

	@Override
	public final void onBackPressed()
	{
		// Called with no null check, unlike the click path, so closing with back needs a non-null
		// listener.
		listener.onTypeSelected("n");
		super.onBackPressed();
	}
	
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutparams);
        
        View normalBtn = findViewById(R.id.commit_free);
        // These tags are the only values buttons send to onTypeSelected; a new button needs its
        // own tag and this listener.
        normalBtn.setTag("n");
        normalBtn.setOnClickListener(clickListener);
        
        View goodDocBtn = findViewById(R.id.commit_good_doc);
        goodDocBtn.setTag("g");
        goodDocBtn.setOnClickListener(clickListener);
        
        View quickDoc = findViewById(R.id.commit_quick_doc);
        quickDoc.setTag("q");
        quickDoc.setOnClickListener(clickListener);
        
    }
}
