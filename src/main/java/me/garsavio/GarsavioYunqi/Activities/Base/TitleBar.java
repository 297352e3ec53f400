/*
 * Wraps the views of a title bar layout and gives screens one place to set its title, tabs, search
 * box, spinner and left and right buttons. The constructor inflates a bar of its own, and attach
 * can later take over the bar views of a screen's layout; every setter then works on whichever
 * views attach found last. The right side holds two buttons, a text button and an icon button.
 * Whether the icon button is GONE decides which of the two is in use, and the right-button setters
 * and setRightButtonVisibility check that before touching either.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

/**
 * The bar at the top of every CYDoctorActivity: a left button (back by default), a title or a row
 * of tabs or a search box, and a right button with text or an icon. The left button is hidden on a
 * screen that is a tab of a tab host, since back there leaves the app.
 */
public final class TitleBar {
	/** The style of a home screen: no back button. */
	public static final int STYLE_HOME = 0;

	private final Activity activity;
	private View view;
	private Button leftButton;
	private TextView titleView;
	private LinearLayout tabs;
	private View searchLayout;
	private ProgressBar progress;
	private Button rightButton;
	private ImageButton rightImageButton;
	/**
	 * Kept so that a tab added later is drawn with the same selection; starting at 0 is what makes
	 * the first tab selected.
	 */
	private int selectedTab = 0;

	TitleBar(Activity activity) {
		this.activity = activity;
		// Inflated into a stand-in parent so that the bar keeps the height its layout gives.
		attach(LayoutInflater.from(activity).inflate(R.layout.title_bar, new RelativeLayout(activity), false));
	}

	/**
	 * Takes over the bar views of a screen layout that holds the title bar itself.
	 */
	final void attach(View bar) {
		this.view = bar;
		this.leftButton = (Button) bar.findViewById(R.id.title_bar_left);
		this.titleView = (TextView) bar.findViewById(R.id.title_bar_title);
		this.tabs = (LinearLayout) bar.findViewById(R.id.title_bar_tabs);
		this.searchLayout = bar.findViewById(R.id.search_layout);
		this.progress = (ProgressBar) bar.findViewById(R.id.title_bar_progress);
		this.rightButton = (Button) bar.findViewById(R.id.title_bar_right);
		this.rightImageButton = (ImageButton) bar.findViewById(R.id.title_bar_right_image);
		// Each attach gives the left button a fresh back listener, so an action set earlier
		// through setLeftButton is replaced.
		this.leftButton.setOnClickListener(new BackClickListener(this.activity));
		// getParent is non-null only for an activity embedded in another one, as a tab inside a
		// tab host is.
		this.leftButton.setVisibility(this.activity.getParent() == null ? View.VISIBLE : View.GONE);
	}

	public final View getView() {
		return this.view;
	}

	public final void setTitle(String title) {
		this.titleView.setText(title);
	}

	public final void setStyle(int style) {
		// Only STYLE_HOME changes anything; any other value leaves the bar as it is.
		if (style == STYLE_HOME) {
			hideBackButton();
		}
	}

	public final void showBackButton() {
		this.leftButton.setVisibility(View.VISIBLE);
	}

	public final void hideBackButton() {
		this.leftButton.setVisibility(View.GONE);
	}

	/**
	 * Turns the back button into a button with this text and action; its visibility is set apart.
	 */
	public final void setLeftButton(String text, View.OnClickListener listener) {
		this.leftButton.setText(text);
		this.leftButton.setOnClickListener(listener);
	}

	public final void setLeftButtonVisibility(int visibility) {
		this.leftButton.setVisibility(visibility);
	}

	/**
	 * Sets the text and action of the right button; its visibility is set apart. Without text the
	 * button shows nothing.
	 */
	public final void setRightButton(String text, View.OnClickListener listener) {
		this.rightButton.setText(text);
		this.rightButton.setOnClickListener(listener);
		// If the icon button is in use, the text button takes over its visibility (visible or
		// invisible) and the icon is hidden. If the icon is already gone, the text button's own
		// visibility is left alone.
		if (this.rightImageButton.getVisibility() != View.GONE) {
			this.rightButton.setVisibility(this.rightImageButton.getVisibility());
			this.rightImageButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts an icon button in place of the right text button and shows it.
	 */
	public final void setRightButton(int iconId, View.OnClickListener listener) {
		this.rightImageButton.setImageResource(iconId);
		this.rightImageButton.setOnClickListener(listener);
		this.rightImageButton.setVisibility(View.VISIBLE);
		this.rightButton.setVisibility(View.GONE);
	}

	/**
	 * Shows or hides whichever right button is in use.
	 */
	public final void setRightButtonVisibility(int visibility) {
		if (this.rightImageButton.getVisibility() != View.GONE) {
			// GONE marks the icon button as unused, so it is never set GONE here: a request to
			// hide or remove it makes it INVISIBLE, and it stays the active right button.
			this.rightImageButton.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
		} else {
			this.rightButton.setVisibility(visibility);
		}
	}

	/**
	 * Empties the right button: no text, no action.
	 */
	public final void clearRightButton() {
		this.rightButton.setText("");
		this.rightButton.setOnClickListener(null);
		// Hiding the icon makes the text button the active one again, but the text button's own
		// visibility is not changed here.
		this.rightImageButton.setVisibility(View.GONE);
	}

	/**
	 * While refresh is not enabled (a load is running) the bar shows a spinner and the right
	 * button does not take taps.
	 */
	public final void setRefreshEnabled(boolean enabled) {
		this.progress.setVisibility(enabled ? View.GONE : View.VISIBLE);
		// Both buttons are toggled because either may be the one on show.
		this.rightButton.setEnabled(enabled);
		this.rightImageButton.setEnabled(enabled);
	}

	/**
	 * Shows the search box in place of the title.
	 */
	public final void showSearchBar() {
		this.titleView.setVisibility(View.GONE);
		this.tabs.setVisibility(View.GONE);
		this.searchLayout.setVisibility(View.VISIBLE);
	}

	public final void addTab(String text) {
		addTab(text, null);
	}

	/**
	 * Adds a tab in place of the title; a tap runs the listener, if any. The first tab starts
	 * selected.
	 */
	public final void addTab(String text, View.OnClickListener listener) {
		// Inflated against the tabs row so that its layout params suit a LinearLayout; it is added
		// by hand further down.
		TextView tab = (TextView) LayoutInflater.from(this.activity).inflate(R.layout.title_bar_tab, this.tabs, false);
		tab.setText(text);
		if (listener != null) {
			tab.setOnClickListener(listener);
		}
		this.tabs.addView(tab);
		this.titleView.setVisibility(View.GONE);
		this.tabs.setVisibility(View.VISIBLE);
		// Redraws every tab with the stored index, so a new tab gets the unselected colours unless
		// its index is the selected one.
		selectTab(this.selectedTab);
	}

	public final void selectTab(int index) {
		this.selectedTab = index;
		// An index outside 0 to count-1 is still stored, but it leaves every tab unselected.
		for (int i = 0; i < this.tabs.getChildCount(); i++) {
			TextView tab = (TextView) this.tabs.getChildAt(i);
			tab.setSelected(i == index);
			tab.setBackgroundResource(i == index ? R.color.title_bar_tab_selected : android.R.color.transparent);
			tab.setTextColor(this.activity.getResources().getColor(i == index ? R.color.title_bar_text : R.color.title_bar_hint));
		}
	}
}
