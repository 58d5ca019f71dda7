package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: keeps the rows' items and an optional header view shown above
 * them. Subclasses make and bind the item rows with the three-argument onCreateViewHolder and
 * onBindViewHolder (positions there count items only, without the header) and wrap the header in
 * a holder with getViewHolder.
 */
public abstract class BaseSimpleRecycleAdapter<VH extends RVBaseViewHolder> extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** View type of the header row. */
	private static final int TYPE_HEADER = Integer.MIN_VALUE;

	protected Context mContext;
	protected List<Object> items = new ArrayList<>();
	private View headerView;

	public BaseSimpleRecycleAdapter(Context context) {
		mContext = context;
	}

	/** Appends the list's items and redraws; null adds nothing. */
	public void appendData(ArrayList<?> list) {
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	/** Removes every item and redraws. */
	public void clearData() {
		items.clear();
		notifyDataSetChanged();
	}

	/** The number of items, without the header. */
	public int getAdapterItemCount() {
		return items.size();
	}

	/** The view type of the item at position (counted without the header); 0 in the base. */
	public int getAdapterItemViewType(int position) {
		return 0;
	}

	/** Shows view above the items; null removes the header. */
	public void setHeaderView(View view) {
		headerView = view;
		notifyDataSetChanged();
	}

	/** Wraps a view made elsewhere (the header) in a holder. */
	public abstract VH getViewHolder(View view);

	/** Makes the holder of an item row of type viewType; isItem is true for item rows. */
	public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

	/** Binds the item at position (counted without the header); the base binds nothing. */
	public void onBindViewHolder(VH holder, int position, boolean isItem) {
	}

	@Override
	public int getItemCount() {
		return items.size() + headerCount();
	}

	@Override
	public int getItemViewType(int position) {
		if (position < headerCount()) {
			return TYPE_HEADER;
		}
		return getAdapterItemViewType(position - headerCount());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_HEADER) {
			if (headerView.getParent() instanceof ViewGroup) {
				((ViewGroup) headerView.getParent()).removeView(headerView);
			}
			return getViewHolder(headerView);
		}
		return onCreateViewHolder(parent, viewType, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position < headerCount()) {
			return;
		}
		onBindViewHolder((VH) holder, position - headerCount(), true);
	}

	private int headerCount() {
		return headerView == null ? 0 : 1;
	}
}
