/*
 * Shows six image buttons in the cyDialogTheme style, each tagged with a title string resource. A
 * shared ImageClickListener dismisses the dialog and passes the tapped button's title to the
 * ImageDialogListener; a back press sends nothing.
 */
package me.garsavio.Common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import me.garsavio.YunqiApp.R;

public final class ImageDialog extends Dialog
{
	ImageDialogListener listener;

	public ImageDialog(Context context, ImageDialogListener imagedialoglistener)
	{
		super(context, R.style.cyDialogTheme);
		listener = imagedialoglistener;
		setContentView(R.layout.add_image_dialog_view);
	}

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// One listener instance serves all six buttons, telling them apart only by tag.
		ImageClickListener imageclicklistener = new ImageClickListener(this);
		// Tags are set here, after the constructor's setContentView, so findViewById finds the
		// buttons; the tag text is what the listener receives.
		findViewById(R.id.image_button1).setTag(getContext().getString(R.string.image_title1));
		findViewById(R.id.image_button2).setTag(getContext().getString(R.string.image_title2));
		findViewById(R.id.image_button3).setTag(getContext().getString(R.string.image_title3));
		findViewById(R.id.image_button4).setTag(getContext().getString(R.string.image_title4));
		findViewById(R.id.image_button5).setTag(getContext().getString(R.string.image_title5));
		findViewById(R.id.image_button6).setTag(getContext().getString(R.string.image_title6));
		findViewById(R.id.image_button1).setOnClickListener(imageclicklistener);
		findViewById(R.id.image_button2).setOnClickListener(imageclicklistener);
		findViewById(R.id.image_button3).setOnClickListener(imageclicklistener);
		findViewById(R.id.image_button4).setOnClickListener(imageclicklistener);
		findViewById(R.id.image_button5).setOnClickListener(imageclicklistener);
		findViewById(R.id.image_button6).setOnClickListener(imageclicklistener);
	}

	
}
