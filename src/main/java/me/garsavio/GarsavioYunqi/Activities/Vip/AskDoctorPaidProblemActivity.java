/*
 * Extends the problem detail screen for paid questions. onCreate places a non-selectable
 * FrameLayout header above the message list and creates a PaidProblemTitleAdapter with this
 * activity as its listener. Each applyProblemDetail call first lets the base class apply the
 * response, then records the paid amount, may switch the list to problemAdapter, and rebuilds the
 * header from the adapter's first view. onPaidClick, reached through the listener interface, shows
 * the same four-button accelerate dialog as the response screen, with its own price arrays and
 * listeners.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.adapter.PaidProblemListener;
import me.garsavio.GarsavioYunqi.adapter.PaidProblemTitleAdapter;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter2;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.api.ProblemDetailResponse;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.YunqiApp.R;

import org.json.JSONException;

/**
 * This Activity is AskDoctorProblemActivity that init for user who is paided.
 * 
 * 付费问医生的问题详情流程
 */
public class AskDoctorPaidProblemActivity extends AskDoctorProblemActivity implements PaidProblemListener {

    Dialog dialog;

    private PaidProblemTitleAdapter payAdapter;

    /** Holds the paid title row above the messages. */
    private FrameLayout payHeader;

    /**
     * Copied from each detail response; a value above 0 allows the adapter switch in
     * applyProblemDetail.
     */
    int paidAmount;

    @Override
    public final void onPaidClick() {

        // Each click creates a new Dialog and overwrites the field. The fallback text, the cached
        // idea_pirce_string lookup and the 85% width sizing match the dialog on the response
        // screen.
        dialog = new Dialog(this);

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = mLayoutInflater.inflate(R.layout.accelerate_dialog_view, null);

        TextView infoTextView = (TextView) dialogView.findViewById(R.id.info_text);
        infoTextView.getPaint().setFakeBoldText(true);
        TextView ideaPriceInfoTextView = (TextView) dialogView.findViewById(R.id.idea_price_info_text);
        String ideaPriceString = "82.5%用户选择";
        try {
            DailyRequestManager.getInstance(this);
            ideaPriceString = DailyRequestManager.loadCachedDaily().getString("idea_pirce_string");
        } catch (JSONException e) {
        }
        ideaPriceInfoTextView.setText(ideaPriceString);

        setupPriceButtons(dialogView);

        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected final void applyProblemDetail(ProblemDetailResponse respData) {

        super.applyProblemDetail(respData);

        this.paidAmount = respData.paidAmount;
        if (this.paidAmount > 0) {

            // Swaps adapters only when the list holds just its fixed items. For example,
            // paidAmount 10 with getCount() equal to getFixedItemCount() switches; any extra item
            // keeps the current adapter.
            if (this.problemListAdapter.getCount() == ProblemListAdapter2.getFixedItemCount()) {
                this.listView.getListView().setAdapter(this.problemAdapter);
                ((BaseAdapter) this.listView.getListView().getAdapter()).notifyDataSetChanged();
                this.updateTitleBar();
                this.updateBottomLayout();
            }
        }

        // These calls run for every response, paidAmount 0 included, so the header always reflects
        // the latest status; related content is hidden while the list has only fixed items.
        payAdapter.setPaidAmount(paidAmount);
        payAdapter.setStatus(respData.status);
        payAdapter.setVisible(true);
        payAdapter.setRelatedHidden(this.problemListAdapter.getCount() == ProblemListAdapter2.getFixedItemCount());
        // Clearing first keeps repeated loads from stacking several header rows; getView receives
        // a null convertView, so a new row view is built each time.
        this.payHeader.removeAllViews();
        if (this.payAdapter.getCount() > 0) {
            this.payHeader.addView(this.payAdapter.getView(0, null, this.payHeader));
        }
    }

    public final void launchPayPage() {

        ActivityNavigator.startRelatedInfo(this, this.problemId);

    }
    
    public final boolean isProblemIdInvalid() {

        // Treats null, empty and the literal "-1" alike.
        return TextUtils.isEmpty(this.problemId) || this.problemId.equals("-1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 105) {
            // request 105 is left unhandled
        } else if (resultCode == RESULT_OK && requestCode == 13331) {

            // A successful return for 13331 (the doctor type is paid) loads the problem again.
            this.loadProblem(false);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.payAdapter = new PaidProblemTitleAdapter(this);
        payAdapter.setListener(this);
        this.payHeader = new FrameLayout(this);
        // Passing false makes the header row not selectable, and null is attached as its data
        // object.
        this.listView.getListView().addHeaderView(this.payHeader, null, false);

        // askPayView comes from the base activity; its click listener is set to
        // PaidPayClickListener here.
        askPayView.setOnClickListener(new PaidPayClickListener(this));

    }

    private final int[] supportPriceIds = { R.id.support_price_1, R.id.support_price_2, R.id.support_price_3,
            R.id.support_price_4 };

    final int[] prices = { 50, 18, 12, 6 };

    final int[] months = { 1, 2, 3, 6 };

    final float[] ratios = { 100, 95, 85, 80 };

    /**
     * Private counterpart of the response screen's wiring: indexes 0 to 3 go to
     * PaidPriceClickListener, and the bound must stay in step with supportPriceIds.
     */
    private void setupPriceButtons(View dialogView) {

        for (int index = 0; index <= 3; index++) {
            View view = dialogView.findViewById(supportPriceIds[index]);
            view.setOnClickListener(new PaidPriceClickListener(this, index));
        }
        dialogView.findViewById(R.id.wait_layout).setOnClickListener(new PaidWaitClickListener(this));
    }

}
