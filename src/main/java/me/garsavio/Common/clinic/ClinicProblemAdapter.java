/*
 * Renders question-and-answer items as list rows. getItemView hands each ProblemItem to
 * bindProblemView, which reuses a recycled row when its id matches the problem row and otherwise
 * inflates one and caches its child views in a ProblemHolder tag. Tapping the portrait opens the
 * doctor's page through DoctorClickListener, and the portrait image is queued on the shared
 * ImageLoader.
 */
package me.garsavio.Common.clinic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.api.ProblemItem;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

public final class ClinicProblemAdapter extends ClinicBaseAdapter
{
    public ClinicProblemAdapter(Context context)
    {
        super(context);
    }

    public final View bindProblemView(ProblemItem problemItem, View view, ViewGroup parent)
    {
        // Only a view carrying the problem row id is reused. A null view or any other view gets a
        // fresh inflate, and its holder is stored as its tag, which getTag reads back below.
        if ((view == null) || (view.getId() != R.id.clinic_problem_list_view)) {
            view = inflater.inflate(R.layout.clinic_problem_list_view, parent, false);
            ProblemHolder holder = new ProblemHolder((byte) 0);
            holder.question = ((TextView) view.findViewById(R.id.question));
            holder.answer = ((TextView) view.findViewById(R.id.answer));
            holder.doctorName = ((TextView) view.findViewById(R.id.doctor_name));
            holder.time = ((TextView) view.findViewById(R.id.time));
            holder.portrait = ((WebImageView) view.findViewById(R.id.portrait));
            holder.micView = ((ImageView) view.findViewById(R.id.mic_view));
            holder.doctorTitle = ((TextView) view.findViewById(R.id.doctor_title));
            holder.hospital = ((TextView) view.findViewById(R.id.hospital));
            view.setTag(holder);
        }
        ProblemHolder ph = (ProblemHolder) view.getTag();
        ph.question.setText("Q: " + problemItem.question);
        // Voice answers show the mic icon and a fixed voice-reply label in place of the answer
        // text; text answers hide the icon again on recycled rows.
        if (problemItem.isVoice) {
            ph.micView.setVisibility(View.VISIBLE);
            ph.answer.setText("语音回复");
        }
        else {
            ph.micView.setVisibility(View.GONE);
            ph.answer.setText(problemItem.answer);
        }
        ph.time.setText(problemItem.time);
        // The hospital line gets a fixed prefix when present and is cleared otherwise, so a
        // recycled row never shows the previous item's hospital.
        if (!TextUtils.isEmpty(problemItem.hospital))
            ph.hospital.setText("来自" + problemItem.hospital);
        else
            ph.hospital.setText("");
        ph.doctorName.setText(problemItem.doctorName);
        ph.doctorTitle.setText(problemItem.doctorTitle);
        // A new listener is bound on every bind, so a tap refers to this row's item and not to the
        // one the recycled view showed before.
        ph.portrait.setOnClickListener(new DoctorClickListener(this, problemItem));
        ph.portrait.setImageUrl(problemItem.portraitUrl);
        // Picks one of two default portraits based on the view's isEmpty state after the URL is
        // set. reset and the ImageLoader call then start loading the URL into the view.
        if (ph.portrait.isEmpty()) {
            ph.portrait.setImageResource(R.drawable.default_doc_portrait);
        } else {
            ph.portrait.setImageResource(R.drawable.default_doc_portrait1);
        }
        ph.portrait.reset();
        ImageLoader.getInstance(this.context).load(ph.portrait);
        return view;
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewgroup)
    {
        // Items must be ProblemItem; any other type fails the cast.
        return bindProblemView((ProblemItem)obj, view, viewgroup);
    }
}
