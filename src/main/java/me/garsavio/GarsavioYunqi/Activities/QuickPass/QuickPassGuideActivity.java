/*
 * Lays the guide pages side by side in one row and shows one at a time through the row's left
 * margin: page p is in view when the margin is -p * pageWidth. SwipeTouchListener drags the row
 * through moveScrollView and hands each release to scrollToAppropariateView, which starts an
 * animation runnable on a new thread. onSetCurrentPageIndicator keeps currentPage, the indicator
 * dots and the button label together, and onClick relies on currentPage to decide between turning
 * the page and loading the invite code. onInviteCodeLoaded passes the code on and closes the
 * guide.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.InviteInfoRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

/**
 * Three guide pages about the quick pass, side by side in scrollLayout and moved by its left
 * margin (swipes, or the next button); the last page's button loads the user's invite code and
 * opens the quick pass screen.
 */
public class QuickPassGuideActivity extends CYDoctorNetworkActivity implements View.OnClickListener {
    private static final int PAGES = 3;
    View scrollLayout;
    int pageWidth;
    ScrollHandler scrollHandler;
    private int currentPage = 0;
    private LinearLayout indicator;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_pass_guide_view);
        this.titleBar.setTitle(getString(R.string.quick_pass));
        this.scrollHandler = new ScrollHandler(this);
        // One page is the full screen width in pixels, so margins step in whole pages. On a 1080
        // px screen the row is 3240 px wide and the pages sit at margins 0, -1080 and -2160.
        this.pageWidth = getResources().getDisplayMetrics().widthPixels;
        this.scrollLayout = findViewById(R.id.scroll_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.scrollLayout.getLayoutParams();
        params.width = this.pageWidth * PAGES;
        this.scrollLayout.setLayoutParams(params);
        LinearLayout pages = (LinearLayout) this.scrollLayout;
        // Every child is given exactly one page width, so the margin arithmetic above lands on
        // page edges.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).getLayoutParams().width = this.pageWidth;
        }
        this.scrollLayout.setOnTouchListener(new SwipeTouchListener(this));
        this.indicator = (LinearLayout) findViewById(R.id.page_indicator);
        this.nextButton = (Button) findViewById(R.id.guide_next);
        this.nextButton.setOnClickListener(this);
        // Starts on page 0: its dot is disabled and the button reads "next".
        onSetCurrentPageIndicator(0);
    }

    @Override
    public void onClick(View view) {
        // currentPage is only changed through onSetCurrentPageIndicator, so this check follows the
        // indicator.
        if (this.currentPage < PAGES - 1) {
            // ScrollAnimRunnable picks the page from where a swipe left the margin; the middle
            // page's own margin counts as the first page, so the margin is first moved past it.
            moveScrollView(-1);
            new Thread(new ScrollAnimRunnable(this, -1)).start();
        } else {
            // Dialog 235 is the progress dialog built in onCreateDialog below.
            showDialog(235);
            getScheduler().sendRequest(new InviteInfoRequest(new GuideRequestCallback(this)));
        }
    }

    final void setScrollViewMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.scrollLayout.getLayoutParams();
        params.leftMargin = margin;
        this.scrollLayout.setLayoutParams(params);
    }

    /** Follows the finger, within the first and the last page. */
    final void moveScrollView(int deltaX) {
        int margin = ((LinearLayout.LayoutParams) this.scrollLayout.getLayoutParams()).leftMargin + deltaX;
        // Clamps the margin to the range [-(PAGES - 1) * pageWidth, 0] so the row never leaves the
        // first or last page. With a 1080 px width, a margin of -2100 moved by -100 gives -2200,
        // which is clamped to -2160.
        setScrollViewMargin(Math.max(-this.pageWidth * (PAGES - 1), Math.min(0, margin)));
    }

    /** On release: a quick last move turns the page its way, a slow one settles on the nearest page. */
    final void scrollToAppropariateView(int deltaX) {
        // A last move of more than 10 px in either direction counts as a flick. Anything from -10
        // to 10 snaps to the nearest page.
        if (Math.abs(deltaX) > 10) {
            new Thread(new ScrollAnimRunnable(this, deltaX)).start();
        } else {
            new Thread(new ScrollSnapRunnable(this)).start();
        }
    }

    final void onSetCurrentPageIndicator(int index) {
        this.currentPage = index;
        for (int i = 0; i < this.indicator.getChildCount(); i++) {
            // The dot at index is disabled and every other dot enabled. Index 1 disables only the
            // middle dot.
            this.indicator.getChildAt(i).setEnabled(i != index);
        }
        // Only the last page (index PAGES - 1) shows the start label.
        this.nextButton.setText(index < PAGES - 1 ? R.string.quick_pass_next : R.string.quick_pass_start);
    }

    final void onInviteCodeLoaded(String token) {
        Intent intent = new Intent(this, QuickPassMainActivity.class);
        // QuickPassMainActivity reads this extra and skips its own request when it is non-empty.
        intent.putExtra("inviteCode", token);
        startActivity(intent);
        // Finishing here means Back from the quick pass screen does not return to the guide.
        finish();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 235) {
            // No cancel listener is passed, so cancelling the dialog leaves the guide open.
            return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
        }
        return super.onCreateDialog(id);
    }
}
