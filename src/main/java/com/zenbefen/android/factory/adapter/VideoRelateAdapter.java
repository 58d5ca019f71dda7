package com.zenbefen.android.factory.adapter;

import android.content.Context;

import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;

import java.util.ArrayList;

/**
 * Adapter base of the video detail list: related items, section title rows and comments in one
 * list. Adds appending without a refresh, so several parts can be added and shown at once.
 */
public abstract class VideoRelateAdapter extends BaseSimpleRecycleAdapter<VideoRelateBaseViewHolder> {

	public VideoRelateAdapter(Context context) {
		super(context);
	}

	/** Appends the list; the rows are redrawn only when notify is true. A null list adds nothing. */
	@SuppressWarnings("unchecked")
	public void appendData(ArrayList list, boolean notify) {
		if (list != null) {
			items.addAll(list);
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	/** Appends one item; the rows are redrawn only when notify is true. */
	@SuppressWarnings("unchecked")
	public void appendItem(VideoDetailBean bean, boolean notify) {
		items.add(bean);
		if (notify) {
			notifyDataSetChanged();
		}
	}
}
