/*
 * Binds AssessOrder items to problem rows: title, relative creation time, status label and icon,
 * clinic name and price info. A recycled view is reused only if its id is R.id.problem_list_view;
 * any other view is replaced by a fresh inflation. Views are cached in a ProblemViewHolder kept as
 * the tag.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.cache.TimeFormatter;
import me.garsavio.YunqiApp.R;

public final class ProblemListAdapter extends ClinicBaseAdapter {
    public ProblemListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewGroup) {
        AssessOrder assessOrder = (AssessOrder) obj;
        // Assumes the layout's root carries the id R.id.problem_list_view. Otherwise the check
        // fails and every row is inflated again.
        if (view == null || view.getId() != R.id.problem_list_view) {
            view = this.inflater.inflate(R.layout.problem_list_view, viewGroup, false);
            ProblemViewHolder problemViewHolder = new ProblemViewHolder((byte) 0);
            problemViewHolder.title = (TextView) view.findViewById(R.id.text_view1);
            problemViewHolder.subtitle = (TextView) view.findViewById(R.id.text_view2);
            problemViewHolder.statusIcon = (ImageView) view.findViewById(R.id.state_image);
            problemViewHolder.statusText = (TextView) view.findViewById(R.id.state_text);
            problemViewHolder.extraText = (TextView) view.findViewById(R.id.text_view4);
            problemViewHolder.footerText = (TextView) view.findViewById(R.id.text_view5);
            view.setTag(problemViewHolder);
        }
        ProblemViewHolder problemViewHolder2 = (ProblemViewHolder) view.getTag();
        // Status 7 rows get an empty title, matching the status_empty label given below.
        if (assessOrder.getStatus() != 7) {
            problemViewHolder2.title.setText(assessOrder.getTitle());
        } else {
            problemViewHolder2.title.setText("");
        }
        problemViewHolder2.subtitle.setText(TimeFormatter.formatRelativeTime(this.context, assessOrder.getCreatedAt()));
        // Checked first, so an unviewed order shows the new-reply mark whatever its status. For
        // example, an unviewed status 4 order does not show closed.
        if (!assessOrder.isViewed()) {
            problemViewHolder2.statusText.setText(R.string.new_reply);
            problemViewHolder2.statusIcon.setImageResource(R.drawable.status_new_replied);
        } else if (assessOrder.getStatus() == 3) {
            problemViewHolder2.statusText.setText(R.string.status_answered);
            problemViewHolder2.statusIcon.setImageResource(R.drawable.status_replied);
        } else if (assessOrder.getStatus() == 2) {
            problemViewHolder2.statusText.setText(R.string.status_assessed);
            problemViewHolder2.statusIcon.setImageResource(R.drawable.status_finished);
        } else if (assessOrder.getStatus() == 1) {
            problemViewHolder2.statusText.setText(R.string.status_assigned);
            problemViewHolder2.statusIcon.setImageResource(R.drawable.status_process);
        } else if (assessOrder.getStatus() == 4) {
            problemViewHolder2.statusText.setText(R.string.status_closed);
            problemViewHolder2.statusIcon.setImageResource(R.drawable.status_finished);
        } else if (assessOrder.getStatus() == 0) {
            problemViewHolder2.statusText.setText(R.string.status_new);
            problemViewHolder2.statusIcon.setImageResource(R.drawable.status_process);
        } else if (assessOrder.getStatus() == 5) {
            problemViewHolder2.statusText.setText(R.string.status_viewed);
            problemViewHolder2.statusIcon.setImageResource(R.drawable.status_replied);
        } else if (assessOrder.getStatus() == 6) {
            problemViewHolder2.statusText.setText(R.string.status_dead);
            problemViewHolder2.statusIcon.setImageResource(R.drawable.status_finished);
        } else if (assessOrder.getStatus() == 7) {
            // A status outside 0 to 7 matches no branch. The recycled row then keeps the label and
            // icon from its last use.
            problemViewHolder2.statusText.setText(R.string.status_empty);
            problemViewHolder2.statusIcon.setImageResource(R.drawable.status_empty);
        }
        // Null or empty extra text clears the recycled row's previous text.
        if (!(assessOrder.getClinicName() == null || assessOrder.getClinicName().equals(""))) {
            problemViewHolder2.extraText.setText(assessOrder.getClinicName());
        } else {
            problemViewHolder2.extraText.setText("");
        }
        // A null or empty footer string clears the view.
        if (assessOrder.getPriceInfo() != null) {
            problemViewHolder2.footerText.setText(assessOrder.getPriceInfo());
        } else {
            problemViewHolder2.footerText.setText("");
        }
        return view;
    }
}
