/*
 * Sets up the bottom input bar of the problem detail screen. The constructor looks up each child
 * view from the activity layout and attaches this package's listeners. Each listener holds this
 * bar and reads its package-private views and callback. Editing swaps a fake edit panel that
 * cannot take focus for the real one, and setPanelState switches the whole bar between its closed
 * and open layouts. The callback is optional and can be set at any time, because every listener
 * checks it for null before using it.
 */
package me.garsavio.Common.inputbar;

import android.view.View;

import me.garsavio.GarsavioYunqi.View.CaptureBackKeyEditText;
import me.garsavio.Common.Activities.AskDoctor.MineProblemDetailActivity;
import me.garsavio.YunqiApp.R;

public final class AskBottomBar {
	private View bottomBar;
	private View closedPanel;
	private View arrowView;
	View editPanel;
	View editPanelFake;
	CaptureBackKeyEditText editText;
	private View askPayView;
	private View assessButton;
	AskBarCallback callback;

	public AskBottomBar(MineProblemDetailActivity activity) {
		this.arrowView = activity.findViewById(R.id.arrow);
		this.assessButton = activity.findViewById(R.id.assess_button);
		this.bottomBar = activity.findViewById(R.id.bottom_bar);
		// The edit views are looked up inside bottomBar, while the arrow, assess button and
		// ask-pay views are looked up in the whole activity layout.
		this.editPanel = this.bottomBar.findViewById(R.id.edit_panel);
		this.editPanelFake = this.bottomBar.findViewById(R.id.edit_panel_fake);
		this.askPayView = activity.findViewById(R.id.ask_pay);
		this.closedPanel = this.bottomBar.findViewById(R.id.closed_panel);
		this.editText = ((CaptureBackKeyEditText) this.bottomBar
				.findViewById(R.id.edit_text));

		View addImage = this.bottomBar.findViewById(R.id.add_image);
		addImage.setOnClickListener(new AddImageListener(this));
		View addAudio = this.bottomBar.findViewById(R.id.add_audio);
		addAudio.setOnClickListener(new AddAudioListener(this));
		View editTextFake = this.bottomBar.findViewById(R.id.edit_text_fake);
		// setOnClickListener two lines below makes the view clickable again, so taps still reach
		// EditTextClickListener.
		editTextFake.setClickable(false);
		// Looking up edit_text_fake inside itself returns the same view, so this call makes the
		// fake field unable to take focus.
		editTextFake.findViewById(R.id.edit_text_fake).setFocusable(false);
		editTextFake.setOnClickListener(new EditTextClickListener(this));
		this.editText.setOnBackKeyListener(new BackKeyListener(this));
		View finishEdit = this.bottomBar.findViewById(R.id.finish_edit);
		finishEdit.setOnClickListener(new FinishEditListener(this));
	}

	/**
	 * State 6 hides the bar and shows the closed panel. State 4 shows the bar and the closed panel
	 * with no edit panel. Any other value shows the fake edit panel as the open layout. Every
	 * branch except 6 also hides the real edit panel, the assess button and the ask-pay view, so
	 * such a call closes an edit in progress.
	 */
	public final void setPanelState(int state) {
		if (state == 6) {
			this.bottomBar.setVisibility(View.GONE);
			this.closedPanel.setVisibility(View.VISIBLE);
		} else if (state == 4) {
			this.bottomBar.setVisibility(View.VISIBLE);
			this.closedPanel.setVisibility(View.VISIBLE);
			this.editPanelFake.setVisibility(View.GONE);
			this.editPanel.setVisibility(View.GONE);
			this.arrowView.setVisibility(View.VISIBLE);
			this.assessButton.setVisibility(View.GONE);
			this.askPayView.setVisibility(View.GONE);
		} else {
			this.bottomBar.setVisibility(View.VISIBLE);
			this.closedPanel.setVisibility(View.GONE);
			this.editPanelFake.setVisibility(View.VISIBLE);
			this.editPanel.setVisibility(View.GONE);
			this.arrowView.setVisibility(View.VISIBLE);
			this.assessButton.setVisibility(View.GONE);
			this.askPayView.setVisibility(View.GONE);
		}
	}

	/**
	 * Can be null; the listeners then only change visibility or do nothing.
	 */
	public final void setCallback(AskBarCallback callback) {
		this.callback = callback;
	}
}
