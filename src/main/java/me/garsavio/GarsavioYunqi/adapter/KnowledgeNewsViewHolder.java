/*
 * Keeps the question, answer and portrait views of one knowledge-news row.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

public final class KnowledgeNewsViewHolder {
    public TextView answer;
    public TextView question;
    public WebImageView portrait;
}
