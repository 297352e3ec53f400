/*
 * Gives zero or one header row for a problem: a paid form showing the amount, or an unpaid form
 * with pay and related links. getCount decides from visible, paidAmount, relatedHidden and status
 * whether the row exists. It may also set hidePaidText, which getView reads, so getCount must run
 * before the first getView. Each form is inflated once and cached, so setter changes after that do
 * not reach it.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

public final class PaidProblemTitleAdapter extends BaseInflaterAdapter {
    /**
     * Package-private so the click listeners can reach the context and listener.
     */
    Context context;
    PaidProblemListener listener;
    private View paidView;
    private View unpaidView;

    public PaidProblemTitleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    private int status;
    private boolean relatedHidden;
    private boolean visible = false;
    /**
     * Starts at -1. A negative amount makes getCount return 0, so nothing shows until a real
     * amount is set.
     */
    private int paidAmount = -1;
    private boolean extraFlag = false;
    private boolean hidePaidText = false;

    public final void setStatus(int i) {
        this.status = i;
    }

    public final void setListener(PaidProblemListener paidProblemListener) {
        this.listener = paidProblemListener;
    }

    public final void setVisible(boolean z) {
        this.visible = z;
    }

    public final void setPaidAmount(int i) {
        this.paidAmount = i;
    }

    public final void setRelatedHidden(boolean z) {
        this.relatedHidden = z;
    }

    @Override
    public final int getCount() {
        if (!this.visible) {
            return 0;
        }
        // A positive amount with relatedHidden true falls through to the next check and returns 0.
        if (this.paidAmount > 0 && !this.relatedHidden) {
            return 1;
        }
        if (this.paidAmount != 0) {
            return 0;
        }
        // With a zero amount the row always shows. For status 2, 3, 4, 5 or 6, for example 3, the
        // pay text is also hidden.
        if (!(this.status == 3 || this.status == 4 || this.status == 6 || this.status == 5 || this.status == 2)) {
            return 1;
        }
        // Nothing sets this back to false, so it holds for the rest of this adapter's life.
        this.hidePaidText = true;
        return 1;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Position and the recycled view are ignored. One of the two cached views is returned.
        if (this.paidAmount > 0) {
            if (this.paidView == null) {
                // For example, an amount of 30 gives "已付款30元". The text is fixed at first
                // inflation.
                this.paidView = this.inflater.inflate(R.layout.new_paid_problem_title_view, viewGroup, false);
                ((TextView) this.paidView.findViewById(R.id.paid_text)).setText("已付款" + this.paidAmount + "元");
                ((TextView) this.paidView.findViewById(R.id.paid_text)).setTextColor(this.context.getResources().getColor(R.color.text_gray));
                ((TextView) this.paidView.findViewById(R.id.paid_text)).setBackgroundResource(R.drawable.white_button_normal);
                this.paidView.findViewById(R.id.related_text).setOnClickListener(new PaidProblemRelatedClickListener(this));
            }
            return this.paidView;
        } else {
            if (this.unpaidView == null) {
                this.unpaidView = this.inflater.inflate(R.layout.new_paid_problem_title_view, viewGroup, false);
                ((TextView) this.unpaidView.findViewById(R.id.paid_text)).setVisibility(View.VISIBLE);
                this.unpaidView.findViewById(R.id.paid_text).setOnClickListener(new UnpaidProblemPayClickListener(this));
                // Applied only at inflation, so hidePaidText must already be set by getCount.
                if (this.hidePaidText) {
                    ((TextView) this.unpaidView.findViewById(R.id.paid_text)).setVisibility(View.GONE);
                }
                this.unpaidView.findViewById(R.id.related_text).setOnClickListener(new UnpaidProblemRelatedClickListener(this));
                if (this.relatedHidden) {
                    ((TextView) this.unpaidView.findViewById(R.id.related_text)).setVisibility(View.GONE);
                }
            }
            return this.unpaidView;
        }
    }

    @Override
    public final boolean isEnabled(int i) {
        return false;
    }
}
