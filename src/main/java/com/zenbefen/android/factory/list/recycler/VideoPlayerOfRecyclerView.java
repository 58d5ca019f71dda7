package com.zenbefen.android.factory.list.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.list.OnDestoryListener;
import com.zenbefen.android.factory.player.VideoPlayer;
import com.zenbefen.android.factory.player.VideoPlayerBase;
import com.zenbefen.android.factory.player.bean.PlayBean;
import com.zenbefen.android.factory.util.ui.SystemBarTintManager;
import com.zenbefen.android.factory.util.ui.SystemBarTintUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.Map;

/**
 * Plays a list row's video in a floating player laid over the row, moves it with the list's
 * scrolling and pulling, and tells its destroy listener when the player goes away.
 */
public class VideoPlayerOfRecyclerView {

	/** The list's scroll events, forwarded to the floating player. */
	public interface IListScrollListener {
		void onScrollStateChanged(RecyclerView recyclerView, int newState);

		void onScrolled(RecyclerView recyclerView, int dx, int dy);
	}

	private Context mContext;
	private Map<String, String> module_data;
	private int width;
	private int height;
	private ViewGroup parent;
	private LinearLayoutManager layoutManager;
	private SystemBarTintManager tintManager;
	private View fragmentParent;
	private ListVideoBean playInfo;
	private String sign;
	private VideoPlayerBase videoPlayer;
	private OnDestoryListener onDestoryListener;
	/** The tapped picture, its row (a child of the list) and the row's position. */
	private View anchor;
	private View rowView;
	private RecyclerView recyclerView;
	private int rowPosition = RecyclerView.NO_POSITION;
	/** The player's place over the picture, relative to parent. */
	private int left;
	private int top;

	/** Prepares a player of the row's size. */
	public void initVideoView(Context context, Map<String, String> module_data, int width, int height) {
		this.mContext = context;
		this.module_data = module_data;
		this.width = width;
		this.height = height;
		videoPlayer = VideoPlayer.createVideoPlayer(context, false);
	}

	/** The floating player's container and the list's layout manager. */
	public void setParams(ViewGroup parent, LinearLayoutManager layoutManager) {
		this.parent = parent;
		this.layoutManager = layoutManager;
	}

	/** The fragment's system-bar tint manager and root view, used in full screen. */
	public void setFragmentParent(SystemBarTintManager tintManager, View fragmentParent) {
		this.tintManager = tintManager;
		this.fragmentParent = fragmentParent;
	}

	/** The video to play, reported under sign. */
	public void setPlayInfo(ListVideoBean playInfo, String sign) {
		this.playInfo = playInfo;
		this.sign = sign;
	}

	public void setOnDestoryListener(OnDestoryListener onDestoryListener) {
		this.onDestoryListener = onDestoryListener;
	}

	public VideoPlayerBase getVideoPlayer() {
		return videoPlayer;
	}

	public IListScrollListener getScrollListener() {
		return new IListScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					follow();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				follow();
			}
		};
	}

	public RecyclerHeaderMoveListener getHeaderMoveListener() {
		return new RecyclerHeaderMoveListener() {
			@Override
			public void onHeaderMove(double headerMovePercent, int offsetY) {
				follow();
			}
		};
	}

	/** Lays the player over the tapped row and starts playing. */
	public void startMoveFloatContainer(View row, boolean play) {
		if (videoPlayer == null || parent == null || row == null) {
			return;
		}
		anchor = row;
		rowView = row;
		ViewParent up = row.getParent();
		while (up instanceof View && !(up instanceof RecyclerView)) {
			rowView = (View) up;
			up = up.getParent();
		}
		recyclerView = up instanceof RecyclerView ? (RecyclerView) up : null;
		rowPosition = recyclerView != null && layoutManager != null ? layoutManager.getPosition(rowView)
				: RecyclerView.NO_POSITION;
		videoPlayer.setVideoLayoutBaseData(sign, module_data, width, height, Variable.WIDTH).setHasFixedActionBar(false);
		parent.addView(videoPlayer, new ViewGroup.MarginLayoutParams(width, height));
		follow();
		if (play && videoPlayer != null && playInfo != null) {
			PlayBean playBean = new PlayBean();
			playBean.setId(playInfo.getId());
			playBean.setTitle(playInfo.getTitle());
			playBean.setM3u8(playInfo.getUrl());
			videoPlayer.setPlayBean(playBean);
		}
	}

	/** Landscape shows the player full screen; portrait puts it back over its row. */
	public void onConfigurationChanged(Configuration newConfig) {
		if (videoPlayer == null) {
			return;
		}
		Activity activity = mContext instanceof Activity ? (Activity) mContext : null;
		ViewGroup tintLayout = fragmentParent instanceof ViewGroup ? (ViewGroup) fragmentParent : null;
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			videoPlayer.onOrientationLandscape();
			place(0, 0);
			setParentSize(ViewGroup.LayoutParams.MATCH_PARENT);
			SystemBarTintUtil.enabledSystemBarTintManager(tintManager, activity, tintLayout, false);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			videoPlayer.onOrientationPortrait();
			setParentSize(ViewGroup.LayoutParams.WRAP_CONTENT);
			place(left, top);
			SystemBarTintUtil.enabledSystemBarTintManager(tintManager, activity, tintLayout, true);
			// The list shows again after this; the row's place is known after its layout.
			videoPlayer.post(new Runnable() {
				@Override
				public void run() {
					follow();
				}
			});
		}
	}

	public void onResume() {
		if (videoPlayer != null) {
			videoPlayer.onResume();
		}
	}

	public void onPause() {
		if (videoPlayer != null) {
			videoPlayer.onPause();
		}
	}

	public void onStop() {
		if (videoPlayer != null) {
			videoPlayer.onStop();
		}
	}

	/** Stops and removes the player; the destroy listener hears of it. */
	public void onDestroy() {
		if (videoPlayer == null) {
			return;
		}
		videoPlayer.onDestroy();
		if (parent != null) {
			parent.removeView(videoPlayer);
		}
		// The listener still reads the player's last position and percent.
		if (onDestoryListener != null) {
			onDestoryListener.destory();
		}
		videoPlayer = null;
		anchor = null;
		rowView = null;
		recyclerView = null;
	}

	/**
	 * Keeps the player over the tapped picture while the list scrolls or is pulled; once the row
	 * has left the list (scrolled out of sight, or its view taken for another row) the player is
	 * destroyed. In full screen the player stays.
	 */
	private void follow() {
		if (videoPlayer == null || anchor == null || videoPlayer.isFull()) {
			return;
		}
		int[] at = new int[2];
		anchor.getLocationInWindow(at);
		if (recyclerView != null && layoutManager != null) {
			int[] list = new int[2];
			recyclerView.getLocationInWindow(list);
			int y = at[1] - list[1];
			if (layoutManager.findViewByPosition(rowPosition) != rowView || y + anchor.getHeight() <= 0
					|| y >= recyclerView.getHeight()) {
				onDestroy();
				return;
			}
		}
		int[] origin = new int[2];
		parent.getLocationInWindow(origin);
		left = at[0] - origin[0];
		top = at[1] - origin[1];
		place(left, top);
	}

	private void place(int x, int y) {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) videoPlayer.getLayoutParams();
		lp.leftMargin = x;
		lp.topMargin = y;
		videoPlayer.setLayoutParams(lp);
	}

	private void setParentSize(int size) {
		ViewGroup.LayoutParams lp = parent.getLayoutParams();
		if (lp != null) {
			lp.width = size;
			lp.height = size;
			parent.setLayoutParams(lp);
		}
	}
}
