package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.View;

import com.zenbefen.android.factory.callbacks.INewsItemClickListener;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

/**
 * Holder base of the video detail list (related items, section titles, comments). Subclasses bind
 * a row in setData; clickListener is the host's item listener, if any.
 */
public class VideoRelateBaseViewHolder extends RVBaseViewHolder {

	protected Context mContext;
	protected INewsItemClickListener clickListener;
	/** Picture size used by subclasses. */
	protected int width;
	protected int height;

	public VideoRelateBaseViewHolder(Context mContext, View itemView) {
		super(itemView);
		this.mContext = mContext;
	}

	/** Binds the item at position; the base holder has nothing to bind. */
	public void setData(Object bean, int position) {
	}

	public void setClickListener(INewsItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
