package com.zenbefen.android.factory.presenter;

import android.app.Activity;

import com.zenbefen.android.factory.VideoDetailSingleBaseActivity;

/**
 * Loads the video detail screen's data (detail, related items, past programmes, comments) and
 * hands the results to the screen's IVideoDetailView callbacks.
 */
// TODO(#7): every method below only compiles.
public class VideoDetailPresenter {

	private final Activity mActivity;
	private final VideoDetailSingleBaseActivity view;

	public VideoDetailPresenter(Activity activity, VideoDetailSingleBaseActivity view) {
		this.mActivity = activity;
		this.view = view;
	}

	/** Detail of the video at url. */
	public void getDetailData(String url) {
	}

	/** Detail of the video at url, shown first from the cache when needDB is true. */
	public void getVideoDetailData(String url, boolean needDB) {
	}

	/** Related items; isEmpty is true while the list is empty. */
	public void getRelateData(boolean isRefresh, boolean isEmpty, String url) {
	}

	/** Past programmes of the column, with the one playing (id) marked; isTv selects the tv layout. */
	public void getContents(String url, String id, boolean isTv) {
	}

	/** The column's contents. */
	public void getColumn_contents(boolean isRefresh, String url) {
	}

	/** Comments of content id in module sign. */
	public void getCommnetList(boolean isRefresh, String id, String sign, String url) {
	}

	/** Hot comments of content id in module sign. */
	public void getHotCommnetList(boolean isRefresh, String id, String sign, String url) {
	}
}
