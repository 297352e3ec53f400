/*
 * Binds HealthBroadcastItem rows with a question, an answer and a portrait loaded from the item's
 * image URL. As in ProblemListAdapter, a recycled view is reused only when its root id matches
 * this layout; otherwise it is replaced. Views are cached in a KnowledgeNewsViewHolder tag.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.HealthBroadcastItem;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

public final class SearchKnowledgeNewsAdapter extends ClinicBaseAdapter {
    public SearchKnowledgeNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewGroup) {
        HealthBroadcastItem healthBroadcastItem = (HealthBroadcastItem) obj;
        if (view == null || view.getId() != R.id.search_knowledge_news_view) {
            view = this.inflater.inflate(R.layout.search_knowledge_news_view, viewGroup, false);
            KnowledgeNewsViewHolder knowledgeNewsViewHolder = new KnowledgeNewsViewHolder();
            knowledgeNewsViewHolder.question = (TextView) view.findViewById(R.id.question);
            knowledgeNewsViewHolder.answer = (TextView) view.findViewById(R.id.answer);
            knowledgeNewsViewHolder.portrait = (WebImageView) view.findViewById(R.id.portrait);
            view.setTag(knowledgeNewsViewHolder);
        }
        KnowledgeNewsViewHolder knowledgeNewsViewHolder2 = (KnowledgeNewsViewHolder) view.getTag();
        knowledgeNewsViewHolder2.question.setText(healthBroadcastItem.question);
        knowledgeNewsViewHolder2.answer.setText(healthBroadcastItem.answer);
        // The new URL is set first. Then the default portrait is shown, reset is called, and
        // ImageLoader loads from the URL just set. Because of this order, a recycled row drops the
        // previous item's portrait at once.
        knowledgeNewsViewHolder2.portrait.setImageUrl(healthBroadcastItem.imageUrl);
        knowledgeNewsViewHolder2.portrait.setImageResource(R.drawable.default_doc_portrait);
        knowledgeNewsViewHolder2.portrait.reset();
        ImageLoader.getInstance(this.context).load(knowledgeNewsViewHolder2.portrait);
        return view;
    }
}
