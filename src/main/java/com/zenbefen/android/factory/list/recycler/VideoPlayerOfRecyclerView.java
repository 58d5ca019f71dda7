package com.zenbefen.android.factory.list.recycler;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.list.OnDestoryListener;
import com.zenbefen.android.factory.player.VideoPlayerBase;
import com.zenbefen.android.factory.util.ui.SystemBarTintManager;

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

	/** Prepares a player of the row's size. */
	public void initVideoView(Context context, Map<String, String> module_data, int width, int height) {
		this.mContext = context;
		this.module_data = module_data;
		this.width = width;
		this.height = height;
		// TODO(#4): create the player view.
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
		// TODO(#4): move the player with the list.
		return null;
	}

	public RecyclerHeaderMoveListener getHeaderMoveListener() {
		// TODO(#4): move the player with the pulled header.
		return null;
	}

	/** Lays the player over the tapped row and starts playing. */
	public void startMoveFloatContainer(View row, boolean play) {
		// TODO(#4)
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// TODO(#4)
	}

	public void onResume() {
		// TODO(#4)
	}

	public void onPause() {
		// TODO(#4)
	}

	public void onStop() {
		// TODO(#4)
	}

	/** Stops and removes the player; the destroy listener hears of it. */
	public void onDestroy() {
		// TODO(#4)
	}
}
