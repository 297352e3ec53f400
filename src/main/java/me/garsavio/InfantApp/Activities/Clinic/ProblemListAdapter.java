/*
 * Backs the clinic problem list. Row 0 always holds an input field; it is followed either by a
 * single status row while loading or after a failure, or by one row per problem. Problem rows are
 * drawn by a ClinicProblemAdapter from ProblemItem objects. The loading and failure flags are set
 * by the activity and by HistoryLoadCallback, and read by ProblemItemClickListener.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.adapter.BaseInflaterAdapter;
import me.garsavio.GarsavioYunqi.api.ProblemItem;
import me.garsavio.Common.clinic.ClinicProblemAdapter;
import me.garsavio.YunqiApp.R;

final class ProblemListAdapter extends BaseInflaterAdapter {
    /**
     * Inflated once and returned for row 0 on every call, whatever convertView holds.
     */
    private View inputFieldView;
    private View loadMoreView;
    private boolean loading = false;
    private boolean loadFailed = false;
    /**
     * The adapter's own copy of the problems; setItems replaces its contents.
     */
    private ArrayList items = new ArrayList();
    private ClinicProblemAdapter cellAdapter = null;

    public ProblemListAdapter(Context context) {
        super(context);
        this.cellAdapter = new ClinicProblemAdapter(this.context);
    }

    public final void setItems(Collection collection) {
        this.items.clear();
        this.items.addAll(collection);
        // The cell adapter is handed this same list instance, so it sees the contents of every
        // later setItems call.
        this.cellAdapter.setItems("", this.items);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public final boolean isLoadFailed() {
        return this.loadFailed;
    }

    /**
     * Both flags clear gives the problems plus one, e.g. 50 problems give 51 rows and an empty
     * result gives only the input row; otherwise the count is 2, the input row and the status row.
     */
    @Override
    public final int getCount() {
        return !this.loading && !this.loadFailed ? this.items.size() + 1 : 2;
    }

    @Override
    public final Object getItem(int i) {
        // Always returns null; ProblemItemClickListener uses the row id instead.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        // The id equals the position, which ProblemItemClickListener relies on to index
        // problemList.
        return (long) i;
    }

    /**
     * Row 0 is the input field. Row 1 is the status row only while loading or after a failure. Any
     * other row idx shows problem idx - 1, so after a successful load row 1 shows the first
     * problem.
     */
    @Override
    public final View getView(int idx, View convertView, ViewGroup viewGroup) {
        View result;
        if (idx == 0) {
            if (this.inputFieldView == null) {
                this.inputFieldView = this.inflater.inflate(R.layout.index_list_input_field, viewGroup, false);
            }
            // The hint depends on the subscription level and is applied again on every bind.
            if (GarsavioDoctor.subscriptionLevel == 3) {
                ((TextView) this.inputFieldView.findViewById(R.id.text_view1)).setHint("宝宝问题，三甲名医亲自答");
            } else if (GarsavioDoctor.subscriptionLevel == 4) {
                ((TextView) this.inputFieldView.findViewById(R.id.text_view1)).setHint("怀孕问题，三甲名医亲自答");
            }
            result = this.inputFieldView;
        } else if (idx == 1 && (this.loading || this.loadFailed)) {
            if (this.loadMoreView == null) {
                this.loadMoreView = this.inflater.inflate(R.layout.load_more_view, viewGroup, false);
            }
            // If both flags are set, loading takes precedence and the spinner is shown with the
            // loading text.
            if (this.loading) {
                ((TextView) this.loadMoreView.findViewById(R.id.load_more_textview)).setText("正在加载");
                this.loadMoreView.findViewById(R.id.load_more_progressbar).setVisibility(View.VISIBLE);
            } else if (this.loadFailed) {
                this.loadMoreView.findViewById(R.id.load_more_progressbar).setVisibility(View.GONE);
                ((TextView) this.loadMoreView.findViewById(R.id.load_more_textview)).setText("加载失败，点此重试");
            }
            result = this.loadMoreView;
        } else {
            // e.g. idx 3 binds items.get(2).
            result = this.cellAdapter.bindProblemView((ProblemItem) this.items.get(idx - 1), convertView, viewGroup);
        }

        return result;
    }

    /**
     * Row 0 is always enabled. Every other row is disabled while loading, so taps on the status
     * row are ignored until the request ends.
     */
    @Override
    public final boolean isEnabled(int i) {
        return i <= 0 || !this.loading;
    }
}
