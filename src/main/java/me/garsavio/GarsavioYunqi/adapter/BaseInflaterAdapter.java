/*
 * Holds the context and an inflater that is made from it once in the constructor, so subclasses
 * can inflate row layouts without looking one up for each row.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * A BaseAdapter that keeps the context and a LayoutInflater for its subclasses' rows.
 */
public abstract class BaseInflaterAdapter extends BaseAdapter {
	protected final Context context;
	protected final LayoutInflater inflater;

	public BaseInflaterAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
}
