/*
 * Caches the eight looked-up views of one problem row; ProblemListAdapter3 creates it through the
 * byte constructor, whose argument is ignored, and stores it as the row's tag.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

final class ProblemViewHolder2 {
	public TextView question;
	public TextView answer;
	public TextView doctorName;
	public WebImageView portrait;
	public TextView time;
	public TextView doctorTitle;
	public ImageView micView;
	public TextView hospital;

	private ProblemViewHolder2() {
	}

	ProblemViewHolder2(byte b) {
		this();
	}
}
