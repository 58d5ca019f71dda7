/*
 * Shows a paged content list in a RecyclerViewLayout and plays list videos in a player hosted by
 * an extra container. onLoadMore builds the URL from the get_content_info API, mxu_params and a
 * count/offset pair whose offset is kept through StyleList1JsonUtil's static accessors; on a
 * refresh of an empty list it first fills the adapter from a database copy keyed by that URL, then
 * requests the network after 100 or 1500 ms. Tapping a video item builds or rebuilds a
 * VideoPlayerOfRecyclerView, and lifecycle, visibility and orientation callbacks pause, stop or
 * destroy it. The fragment stays registered with EventUtil from getContentView until onDestroy, to
 * toggle the action bar on video events.
 */
package com.zenbefen.android.factory;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.adapter.ModStyleListStyle1Adapter;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.list.OnDestoryListener;
import com.zenbefen.android.factory.list.recycler.VideoPlayerOfRecyclerView;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.StyleList1JsonUtil;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.util.ThirdStatisticsUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;
import com.zenbefen.android.util.ThreadPoolUtil;

import java.util.ArrayList;

public class ModStyleListStyle1Fragment extends BaseSimpleFragment implements
		RecyclerDataLoadListener {

	private RecyclerViewLayout recyclerViewLayout;
	private ModStyleListStyle1Adapter adapter;
	/**
	 * mxu_params is appended verbatim to the request URL, and the value mxu_outlink stops the
	 * initial load.
	 */
	private String mxu_params,containerSign;
	/**
	 * 1 means the fragment sits inside a list container, which drops the bottom menu padding.
	 */
	private int isFromListContainer;

	/** 影藏Header的监听（刷新和加载更多的显示） */
	private RecyclerHeaderMoveListener headerMoveListener;
	/** 视频播放器 */
	private VideoPlayerOfRecyclerView listVideoPlayer;
	/** 列表滑动监听 */
	private VideoPlayerOfRecyclerView.IListScrollListener listScrollListener;
	/** 视频播放父容器 */
	private ViewGroup parent;
	/** 视频数据模型 */
	private ListVideoBean listVideoBean;
	/**
	 * Set by initData; setUserVisibleHint loads only while it is false.
	 */
	private boolean dataIsInView;
	/**
	 * Read once from attrs/isFixStyle (default "0") and passed to every StyleList1JsonUtil parse.
	 */
	private boolean isFixStyle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// After super, the player container is inserted into layout_4 at child index 1, which
		// needs layout_4 to already hold at least one child or addView throws; layout_4 is then
		// returned as the view.
		super.onCreateView(inflater, container, savedInstanceState);
		/** 播放器父布局 */
		parent = new FrameLayout(mContext);
		parent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		layout_4.addView(parent, 1);
		return layout_4;
	}

	@Override
	protected View getContentView(LayoutInflater inflater) {
		// Order matters: initData needs mxu_params from the bundle, isFixStyle from config and the
		// adapter made in initView. Registration lets onEventMainThread receive events until
		// onDestroy unregisters.
		getDataFromBundle();
		getDataFromConfig();
		initView();
		initData();
		setListener();
		EventUtil.getInstance().register(this);
		return recyclerViewLayout;
	}

	private void getDataFromBundle() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			mxu_params = bundle.getString("mxu_params");
			containerSign = bundle.getString("sign_of_listcontainer");
			// getInt returns 0 when the key is missing, which keeps the menu padding.
			isFromListContainer = bundle.getInt("isFromListContainer");
		}
	}

	private void getDataFromConfig() {
		isFixStyle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isFixStyle", "0"));
	}

	private void initView() {
		recyclerViewLayout = new RecyclerViewLayout(mContext);
		recyclerViewLayout.setListLoadCall(this);
		recyclerViewLayout.setBackgroundColor(ConfigureUtils.getMultiColor(
				module_data, "attrs/listBackground", "#ffffff"));
		adapter = new ModStyleListStyle1Adapter(mContext, module_data);
		adapter.setVideoPlayListener(imgListener);
		recyclerViewLayout.setAdapter(adapter);
		recyclerViewLayout.setPullLoadEnable(false);
		int menuHeight = 0;
		// Menu padding applies only outside a "more" module and outside a list container, taking
		// menuActualHeight, then menuHeight, then 0, converted by dp2px.
		if (!ConfigureUtils.isMoreModule(sign) && isFromListContainer != 1)
			menuHeight = ConfigureUtils.getMultiNum(ConfigureUtils.config_map,
					"attrs/menuActualHeight", ConfigureUtils.getMultiNum(
							ConfigureUtils.config_map, "attrs/menuHeight", 0));
		recyclerViewLayout.setPadding(0, 0, 0, SizeUtils.dp2px(menuHeight));
		recyclerViewLayout.getxRefreshRecycleView()
				.setMoveFootWhenDisablePullLoadMore(false);
	}

	private void initData() {
		dataIsInView = true;
		// Literal-first equals also covers a null mxu_params, which loads normally.
		if (!"mxu_outlink".equals(mxu_params)) {
			onLoadMore(recyclerViewLayout, true);
		}
	}

	@Override
	public void onLoadMore(final RecyclerListener recyclerLayout,
			final boolean isRefresh) {
		String url = ConfigureUtils.getUrl(api_data, "get_content_info");
		if (!Util.isEmpty(mxu_params))
			url += mxu_params;

		// Pages are 20 items. A refresh resets the stored offset and requests offset 0; a
		// load-more uses whatever getOffset holds, e.g. 40 gives "&count=20&offset=40".
		int offset = 0;
		if (isRefresh)
			StyleList1JsonUtil.setOffset(0);
		else
			offset = StyleList1JsonUtil.getOffset();
		url = url + "&count=20&offset=" + offset;

		int delayTime = 100;
		// The cache is read only on a refresh of an empty list and is keyed by the full URL, so
		// only the offset-0 page is ever looked up.
		if (isRefresh && adapter.getAdapterItemCount() == 0) {
			delayTime = loadDataFromDB(url);
		}

		final String finalUrl = url;
		// Runs on a pool thread after delayTime ms, with the URL and isRefresh captured as finals.
		ThreadPoolUtil.executeScheduledThread(new Runnable() {

			@Override
			public void run() {
				loadDataFromNet(finalUrl, isRefresh);
			}
		}, delayTime);
	}

	/** 添加滑动监听事件 */
	private void setListener() {
		// Scroll events reach the player only after a tap has created it and its scroll listener;
		// dy also goes to the inherited columnScrollChangedListener.
		recyclerViewLayout.getRecyclerview().addOnScrollListener(
				new RecyclerView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(RecyclerView view,
                         int scrollState) {

						if (null != listVideoPlayer
								&& listScrollListener != null) {
							listScrollListener
									.onScrollStateChanged(view, scrollState);
						}

					}

					@Override
					public void onScrolled(RecyclerView recyclerView,
							int dx, int dy) {
						if (columnScrollChangedListener != null) {
							columnScrollChangedListener.setDy(dy);
						}
						if (null != listVideoPlayer
								&& listScrollListener != null) {
							listScrollListener.onScrolled(recyclerView, dx, dy);
						}

					}
				});
	}

	private int loadDataFromDB(String url){
		// Returns 100 when no cached row exists; a hit returns 1500 even if parsing yields
		// nothing, giving the cached page longer on screen before the network result arrives.
		int delayTime = 100;
		DBListBean bean = (DBListBean) Util.find(fdb, DBListBean.class, url);
		if (bean != null) {
			ArrayList<StyleListBean> newItems = StyleList1JsonUtil.getStyleListBeans(bean.getData(),isFixStyle);
			if (newItems != null && newItems.size() > 0) {
				adapter.appendData(newItems);
			}
			recyclerViewLayout.showData(false);
			delayTime = 1500;
		}
		return delayTime;
	}
	
	private void loadDataFromNet(final String url, final boolean isRefresh){
		mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				// The page shown replaces the cached one, so only its columns count for load more.
				if (isRefresh)
					StyleList1JsonUtil.setOffset(0);
				// Parsing happens before the adapter is cleared, and on a refresh the raw response
				// is saved under url as the next cache copy.
				ArrayList<StyleListBean> newItems = StyleList1JsonUtil.getStyleListBeans(response,isFixStyle);
				if (isRefresh) {
					Util.save(fdb, DBListBean.class, response, url);
					adapter.clearData();
				}

				if (newItems != null && newItems.size() > 0) {
					adapter.appendData(newItems);
				} else {
					// An empty refresh leaves an empty list with no toast; an empty load-more
					// keeps the items and shows no_more_data.
					if (isRefresh) {
						adapter.clearData();
						recyclerViewLayout.showData(false);
						return;
					}
					showToast(ResourceUtils.getString(mContext,
							R.string.no_more_data));
				}
				recyclerViewLayout.showData(true);
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				// The failure view appears only when nothing is listed; refresh stops either way,
				// and the connection toast appears only when offline.
				if (adapter.getAdapterItemCount() == 0) {
					recyclerViewLayout.showFailure();
				}
				recyclerViewLayout.stopRefresh();
				if (!Util.isConnected()) {
					CustomToast.showToast(mContext, ResourceUtils.getString(R.string.error_connection), 100);
				}
			}
		});
	}
	/** 列表视频点击播放监听 */
	OnClickEffectiveListener imgListener = new OnClickEffectiveListener() {

		@Override
		public void onClickEffective(View v) {
			try {
				// The tag must be a ListVideoBean with a non-empty URL; any other tag type throws
				// and is caught below, so the tap does nothing.
				ListVideoBean tapped = (ListVideoBean) v.getTag();
				if (tapped == null
						|| TextUtils.isEmpty(tapped.getUrl()))
					return;
				if (listVideoPlayer == null) {
					listVideoPlayer = new VideoPlayerOfRecyclerView();
				} else {
					// A reused player is destroyed first (its destroy listener records the video
					// it played), then set up again with the clicked view's measured size.
					listVideoPlayer.onDestroy();
				}
				// Assigned only after the old player's onDestroy, so its destroy listener still
				// reads the previous video.
				listVideoBean = tapped;
				listVideoPlayer.initVideoView(mContext, module_data,
						v.getMeasuredWidth(), v.getMeasuredHeight());
				// The list's layout manager must be a LinearLayoutManager or the cast throws.
				listVideoPlayer.setParams(parent,
						(LinearLayoutManager) recyclerViewLayout
								.getRecyclerview().getLayoutManager());
				listVideoPlayer.setFragmentParent(tintManager, layout_4);
				// The player's scroll and header listeners are kept and wired into the list;
				// setListener forwards scroll events to listScrollListener.
				listScrollListener = listVideoPlayer.getScrollListener();
				headerMoveListener = listVideoPlayer.getHeaderMoveListener();
				recyclerViewLayout.getxRefreshRecycleView()
						.setHeaderMoveListener(headerMoveListener);
				// Playback is reported under the module's own sign, or under the container's sign
				// when embedded.
				if (Util.isEmpty(containerSign)) {// 是TabActivity 正常的 module页面
					listVideoPlayer.setPlayInfo(listVideoBean, sign);
				} else {// container嵌的 module页面
					listVideoPlayer.setPlayInfo(listVideoBean, containerSign);
				}
				// Set on every tap, replacing the previous listener; on destroy it stores the
				// current percent and reports position and watch statistics for listVideoBean.
				listVideoPlayer.setOnDestoryListener(new OnDestoryListener() {
					@Override
					public void destory() {
						listVideoBean
								.setCurrentPercent(listVideoPlayer
										.getVideoPlayer()
										.getCurrentPercent());
						StyleListUtil.onVideoStatisticsAction(mContext,
								listVideoBean, listVideoPlayer.getVideoPlayer()
										.getCurrentPosition());
						StyleListUtil.onWatchAction(listVideoBean);
					}
				});
				listVideoPlayer.startMoveFloatContainer(v, true);
				Bundle b = new Bundle();
				b.putString("id", listVideoBean.getId());
				ThirdStatisticsUtil.onListVideoPlayAction(mContext, b);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads on becoming visible only if initData has not run and the list is empty; hiding the
		// page destroys any player.
		if (isVisibleToUser && !dataIsInView && adapter != null
				&& adapter.getAdapterItemCount() == 0) {
			initData();
		}
		if (!isVisibleToUser && listVideoPlayer != null) {
			listVideoPlayer.onDestroy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (listVideoPlayer != null) {
			listVideoPlayer.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// In portrait the player is destroyed; in landscape it is only paused.
			if (mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (listVideoPlayer != null) {
					listVideoPlayer.onDestroy();
				}
			} else {
				if (listVideoPlayer != null) {
					listVideoPlayer.onPause();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Mirrors onPause: portrait destroys the player, any other orientation stops it.
			if (mContext != null && mContext.getResources()
					.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (listVideoPlayer != null) {
					listVideoPlayer.onDestroy();
				}
			} else {
				if (listVideoPlayer != null) {
					listVideoPlayer.onStop();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (listVideoPlayer != null) {
				listVideoPlayer.onDestroy();
			}
			EventUtil.getInstance().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEventMainThread(EventBean eventBean) {
		// Only video_play_action events for this sign count, and the object must be an Integer.
		// Value 2 hides the action bar and sets its hide flag; any other value makes it visible
		// without changing the flag.
		if (EventUtil.isEvent(eventBean, sign, "video_play_action")) {
			if ((Integer) eventBean.object == 2) {
				actionBar.setHide_actionBar(true);
				Util.setVisibility(actionBar, View.GONE);
			} else {
				Util.setVisibility(actionBar, View.VISIBLE);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The player is told only if it has an inner video player; the list shows in portrait and
		// is gone in any other orientation.
		if (listVideoPlayer != null && listVideoPlayer.getVideoPlayer() != null) {
			listVideoPlayer.onConfigurationChanged(newConfig);
		}
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Util.setVisibility(recyclerViewLayout, View.VISIBLE);
		} else {
			Util.setVisibility(recyclerViewLayout, View.GONE);
		}
	}

}
