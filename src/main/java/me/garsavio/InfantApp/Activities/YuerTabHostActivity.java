/*
 * Top-level tab container. onCreate adds five tabs whose content is the home, knowledge, clinic,
 * BBS and user center activities. It binds five custom buttons to one shared TabClickListener and
 * tags each button with its position. A later intent with an a0 extra selects a button by that
 * position. Dialog ids 113 and 137 both produce a DatePickerDialog, and onPrepareDialog sets
 * whether each can be cancelled and picks its mode from the subscription level.
 */
package me.garsavio.InfantApp.Activities;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TabHost;

import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.InfantApp.Activities.BBS.BBSPostListActivity;
import me.garsavio.InfantApp.Activities.Clinic.ClinicHomePageActivity;
import me.garsavio.InfantApp.Activities.Knowledge.KnowledgeIndexActivity;
import me.garsavio.InfantApp.Activities.UserCenter.UserCenterActivity;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.InfantApp.dialog.DatePickerDialog;
import me.garsavio.YunqiApp.R;

public class YuerTabHostActivity extends TabActivity {

	TabHost tabHost;
	View homeButton;
	View searchButton;
	View askButton;
	View circleButton;
	View userButton;
	HomePageActivity homePage;
	UserCenterActivity userCenter;
	ClinicHomePageActivity clinicHome;
	/**
	 * One instance is shared by all five buttons and is also called directly from onNewIntent.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	/**
	 * Static, so one handler serves every instance. It is bound to the looper of the thread that
	 * initializes the class.
	 */
	private static Handler handler = new Handler();

	// non-cancelable dialog shown when no birthday is stored yet
	final void showInitialDialog() {
		showDialog(113);
	}

	/**
	 * Unlike the initial dialog, this one can be cancelled; onPrepareDialog sets this.
	 */
	public final void showPayDialog() {
		showDialog(137);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuer_view_tab_host);

		// set tabhost
		this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Tabs are added in the order home, knowledge, clinic, BBS, user center. TabHost shows the
		// first added tab at start.
		this.tabHost.addTab(this.tabHost
				.newTabSpec("A")
				.setIndicator("One", null)
				.setContent(
						new Intent(YuerTabHostActivity.this,
								HomePageActivity.class)));
		this.tabHost
				.addTab(this.tabHost
						.newTabSpec("B")
						.setIndicator("Two", null)
						.setContent(
								new Intent(YuerTabHostActivity.this,
										KnowledgeIndexActivity.class)));
		this.tabHost
				.addTab(this.tabHost
						.newTabSpec("C")
						.setIndicator("Three", null)
						.setContent(
								new Intent(YuerTabHostActivity.this,
										ClinicHomePageActivity.class)));
		this.tabHost
				.addTab(this.tabHost
						.newTabSpec("D")
						.setIndicator("Four", null)
						.setContent(
								new Intent(YuerTabHostActivity.this,
										BBSPostListActivity.class)));
		this.tabHost
				.addTab(this.tabHost
						.newTabSpec("E")
						.setIndicator("Five", null)
						.setContent(
								new Intent(YuerTabHostActivity.this,
										UserCenterActivity.class)));

		this.homeButton = findViewById(R.id.tab_button_home);
		this.askButton = findViewById(R.id.tab_button_ask);
		this.searchButton = findViewById(R.id.tab_button_search);
		this.circleButton = findViewById(R.id.tab_button_circle);
		this.userButton = findViewById(R.id.tab_button_user);

		// Tags 0 to 4 follow the same order as the array in onNewIntent, so an index there reaches
		// the same button.
		this.homeButton.setTag(0);
		this.searchButton.setTag(1);
		this.askButton.setTag(2);
		this.circleButton.setTag(3);
		this.userButton.setTag(4);

		this.homeButton.setOnClickListener(this.tabClickListener);
		this.askButton.setOnClickListener(this.tabClickListener);
		this.searchButton.setOnClickListener(this.tabClickListener);
		this.circleButton.setOnClickListener(this.tabClickListener);
		this.userButton.setOnClickListener(this.tabClickListener);
		// Home starts disabled, and the home tab is the one shown at start.
		this.homeButton.setEnabled(false);

		// TabLoadRunnable is posted only when no birthday is stored, and runs 300 ms later on the
		// static handler.
		if (BabyInfoStore.getInstance(YuerTabHostActivity.this).getBirthday() == null)
			handler.postDelayed(new TabLoadRunnable(this), 300L);

		// At this point the current tab is the first one added, so the cast to HomePageActivity
		// holds.
		this.homePage = (HomePageActivity) getCurrentActivity();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Both ids get a new DatePickerDialog wired to DateSelectListener, and any other id gets
		// null. The framework keeps the dialog per id and calls onPrepareDialog before each show.
		if ((id == 113) || (id == 137))
			return new DatePickerDialog(this, new DateSelectListener(this));
		else
			return null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		// a0 must hold a decimal index from 0 to 4. A non-numeric value makes parseInt throw, and
		// a value outside that range goes past the end of the array.
		if (bundle != null && bundle.containsKey("a0")) {
			String idString = bundle.getString("a0");
			View[] v = { this.homeButton, this.searchButton, this.askButton,
					this.circleButton, this.userButton };
			int index = Integer.parseInt(idString);
			// Calling the shared listener directly makes the intent act like a tap on that button.
			this.tabClickListener.onClick(v[index]);
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// 113 cannot be cancelled and uses subscriptionLevel as its mode. 137 can be cancelled and
		// uses mode 4 when the level is 3, otherwise mode 3. Example: at level 3, 137 gets mode 4
		// and 113 gets 3; at level 1, they get 3 and 1.
		if ((id == 113) || (id == 137)) {
			DatePickerDialog date = (DatePickerDialog) dialog;
			date.setCancelable(id == 137);
			if (id == 137) {
				date.switchMode(GarsavioDoctor.subscriptionLevel == 3 ? 4 : 3);
			} else {
				date.switchMode(GarsavioDoctor.subscriptionLevel);
			}
		}
	}

}
