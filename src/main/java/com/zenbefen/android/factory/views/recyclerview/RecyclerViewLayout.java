package com.zenbefen.android.factory.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.XRefreshRecyclerView;
import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.views.listener.OnSearchContentListener;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;

/**
 * A list with pull-to-refresh and loading more, and an empty, a failure and a loading view over
 * it. The pages come from its {@link RecyclerDataLoadListener}: a refresh (the pull gesture,
 * {@link #startRefresh()} or {@link #onRefresh(boolean) onRefresh(true)}) asks for the first
 * page, loading more (scrolling down onto the last item or pulling the footer, both only while
 * {@link #setPullLoadEnable} is on, or onRefresh(false)) asks for the next one. The listener
 * ends the request with showData, showDataSearch, showEmpty, showFailure or stopRefresh.
 */
public class RecyclerViewLayout extends FrameLayout implements RecyclerListener {

	private XRefreshRecyclerView recyclerView;
	private TextView emptyView;
	private TextView failureView;
	private ProgressBar loadingView;
	private RecyclerDataLoadListener listLoadCall;
	private OnSearchContentListener onSearchContentListener;
	private View headerView;
	/** A refresh or a load of more is waiting for its answer. */
	private boolean refreshing;
	private boolean loadingMore;

	public RecyclerViewLayout(Context context) {
		this(context, null);
	}

	public RecyclerViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		recyclerView = new XRefreshRecyclerView(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setOnPullListener(new XRefreshRecyclerView.OnPullListener() {
			@Override
			public void onPullRefresh() {
				startRefresh();
			}

			@Override
			public void onPullLoadMore() {
				if (!refreshing && !loadingMore) {
					onRefresh(false);
				}
			}
		});
		addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		emptyView = newTipView(context);
		emptyView.setText(R.string.no_data);
		addView(emptyView, centered());

		failureView = newTipView(context);
		failureView.setText(R.string.base_load_failure);
		failureView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		addView(failureView, centered());

		loadingView = new ProgressBar(context);
		loadingView.setVisibility(GONE);
		addView(loadingView, centered());
	}

	/** The list. */
	public RecyclerView getRecyclerview() {
		return recyclerView;
	}

	/** The list, with its pull settings. */
	public XRefreshRecyclerView getxRefreshRecycleView() {
		return recyclerView;
	}

	public void setListLoadCall(RecyclerDataLoadListener listener) {
		listLoadCall = listener;
	}

	/** A BaseSimpleRecycleAdapter also gets the header view set with setHeaderView. */
	public void setAdapter(RecyclerView.Adapter adapter) {
		if (headerView != null && adapter instanceof BaseSimpleRecycleAdapter) {
			((BaseSimpleRecycleAdapter<?>) adapter).setHeaderView(headerView);
		}
		recyclerView.setAdapter(adapter);
	}

	/** A view shown above the items (needs a BaseSimpleRecycleAdapter). */
	public void setHeaderView(View view) {
		headerView = view;
		if (recyclerView.getAdapter() instanceof BaseSimpleRecycleAdapter) {
			((BaseSimpleRecycleAdapter<?>) recyclerView.getAdapter()).setHeaderView(view);
		}
	}

	public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		recyclerView.setLayoutManager(layoutManager);
	}

	public void setItemAnimator(RecyclerView.ItemAnimator animator) {
		recyclerView.setItemAnimator(animator);
	}

	/** Text of the empty view. */
	public void setEmpty_tip(String tip) {
		emptyView.setText(tip);
	}

	/** Told when the empty view is tapped, i.e. a search found nothing and is to be changed. */
	public void setOnSearchContentListener(OnSearchContentListener listener) {
		onSearchContentListener = listener;
		if (listener == null) {
			emptyView.setOnClickListener(null);
			emptyView.setClickable(false);
			return;
		}
		emptyView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSearchContentListener != null) {
					onSearchContentListener.setOnSearchContentListener();
				}
			}
		});
	}

	@Override
	public void setPullLoadEnable(boolean enable) {
		recyclerView.setPullLoadEnable(enable);
	}

	public void setPullRefreshEnable(boolean enable) {
		recyclerView.setPullRefreshEnable(enable);
	}

	/**
	 * Refreshes: hides the empty and failure views, shows the loading view while the list is
	 * empty and asks the listener for the first page.
	 */
	public void startRefresh() {
		emptyView.setVisibility(GONE);
		failureView.setVisibility(GONE);
		loadingView.setVisibility(isListEmpty() ? VISIBLE : GONE);
		onRefresh(true);
	}

	/** Asks the listener for the first page (isRefresh true) or the next one. */
	public void onRefresh(boolean isRefresh) {
		if (listLoadCall == null) {
			return;
		}
		if (isRefresh) {
			refreshing = true;
		} else {
			loadingMore = true;
		}
		listLoadCall.onLoadMore(this, isRefresh);
	}

	/** Ends the running refresh or load of more, leaving the shown views as they are. */
	public void stopRefresh() {
		refreshing = false;
		loadingMore = false;
		loadingView.setVisibility(GONE);
	}

	/**
	 * Ends the request and shows the list (the empty view when it has no rows); loadMore turns
	 * loading more on or off.
	 */
	public void showData(boolean loadMore) {
		stopRefresh();
		failureView.setVisibility(GONE);
		emptyView.setVisibility(isListEmpty() ? VISIBLE : GONE);
		setPullLoadEnable(loadMore);
	}

	/**
	 * Shows the search results (the empty view, which leads back to the search, when there are
	 * none); the request goes on when isRefresh is true (results shown early), else it ends.
	 * Loading more is left as it is.
	 */
	@Override
	public void showDataSearch(boolean isRefresh) {
		if (isRefresh) {
			loadingView.setVisibility(GONE);
		} else {
			stopRefresh();
		}
		failureView.setVisibility(GONE);
		emptyView.setVisibility(isListEmpty() ? VISIBLE : GONE);
	}

	/** Ends the request and shows the empty view. */
	public void showEmpty() {
		stopRefresh();
		failureView.setVisibility(GONE);
		emptyView.setVisibility(VISIBLE);
	}

	/** Ends the request and shows the failure view; a tap on it refreshes. */
	public void showFailure() {
		stopRefresh();
		emptyView.setVisibility(GONE);
		failureView.setVisibility(VISIBLE);
	}

	private boolean isListEmpty() {
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		return adapter == null || adapter.getItemCount() == 0;
	}

	private static TextView newTipView(Context context) {
		TextView view = new TextView(context);
		view.setTextColor(0xff999999);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		view.setGravity(Gravity.CENTER);
		int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setVisibility(GONE);
		return view;
	}

	private static LayoutParams centered() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
	}
}
