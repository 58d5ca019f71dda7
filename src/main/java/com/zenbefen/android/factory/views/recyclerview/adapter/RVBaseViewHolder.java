package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

/**
 * A ViewHolder that finds its row's views by id (remembering them) and sets texts, pictures,
 * visibility and clicks on them. Ids the row does not have are skipped.
 */
public class RVBaseViewHolder extends RecyclerView.ViewHolder {

	private final SparseArray<View> views = new SparseArray<>();

	public RVBaseViewHolder(View itemView) {
		super(itemView);
	}

	/** The row's view with id viewId, or null when the row has none. */
	@SuppressWarnings("unchecked")
	public <T extends View> T retrieveView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			if (view != null) {
				views.put(viewId, view);
			}
		}
		return (T) view;
	}

	/** Sets the text of TextView viewId; null shows as empty. */
	public void setTextView(int viewId, String text) {
		View view = retrieveView(viewId);
		if (view instanceof TextView) {
			((TextView) view).setText(text == null ? "" : text);
		}
	}

	/** Loads url into ImageView viewId at width x height px. */
	public void setImageView(int viewId, String url, int width, int height) {
		View view = retrieveView(viewId);
		if (view instanceof ImageView) {
			ImageLoaderUtil.loadingImg(itemView.getContext(), url, (ImageView) view, width, height);
		}
	}

	/** Loads url into ImageView viewId at width x height px, showing placeholder first. */
	public void setImageView(int viewId, String url, int width, int height, int placeholder) {
		View view = retrieveView(viewId);
		if (view instanceof ImageView) {
			ImageLoaderUtil.loadingImg(itemView.getContext(), url, (ImageView) view, placeholder, width, height);
		}
	}

	/** Shows view viewId (visible true) or removes it from the layout (GONE). */
	public void setVisibiity(int viewId, boolean visible) {
		View view = retrieveView(viewId);
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setOnClickListener(int viewId, View.OnClickListener listener) {
		View view = retrieveView(viewId);
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}
}
