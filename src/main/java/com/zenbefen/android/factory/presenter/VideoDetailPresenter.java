package com.zenbefen.android.factory.presenter;

import android.app.Activity;

import com.zenbefen.android.factory.VideoDetailSingleBaseActivity;
import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.DetailJsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.views.IVideoDetailView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the video detail screen's data (detail, related items, past programmes, comments) and
 * hands the results to the screen's IVideoDetailView callbacks. The detail and the first page of
 * related items are cached by url (DBDetailBean): the cached copy is handed over first (isNet
 * false), then the network answer (isNet true), which replaces the cache.
 */
public class VideoDetailPresenter {

	private final Activity mActivity;
	private final IVideoDetailView view;
	private final DataRequestUtil request;

	public VideoDetailPresenter(Activity activity, VideoDetailSingleBaseActivity view) {
		this.mActivity = activity;
		this.view = view;
		this.request = DataRequestUtil.getInstance(activity);
	}

	/** Detail of the video at url: the cached copy first, then the network answer. */
	public void getDetailData(String url) {
		getVideoDetailData(url, true);
	}

	/**
	 * Detail of the video at url, shown first from the cache when needDB is true. A failed or
	 * invalid network answer calls showFailurePage.
	 */
	public void getVideoDetailData(final String url, boolean needDB) {
		if (needDB) {
			DBDetailBean db = (DBDetailBean) Util.find(null, DBDetailBean.class, url);
			JSONObject cached = db == null ? null : DetailJsonUtil.getDetailObject(db.getData());
			if (cached != null) {
				view.showSuccessPage(cached, DetailJsonUtil.getVideoDetailBean(cached), false);
			}
		}
		request.request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				JSONObject obj = ValidateHelper.isValidData(mActivity, response, false) ? DetailJsonUtil.getDetailObject(response) : null;
				if (obj == null) {
					view.showFailurePage();
					return;
				}
				Util.save(null, DBDetailBean.class, response, url);
				view.showSuccessPage(obj, DetailJsonUtil.getVideoDetailBean(obj), true);
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				view.showFailurePage();
			}
		});
	}

	/**
	 * Related items; isEmpty is true while the list is empty, and a refresh of an empty list shows
	 * the cached first page before the network answer.
	 */
	public void getRelateData(boolean isRefresh, boolean isEmpty, String url) {
		loadRelate(isRefresh, isRefresh && isEmpty, url);
	}

	/** Past programmes of the column, with the one playing (id) marked; isTv selects the tv layout. */
	public void getContents(String url, final String id, final boolean isTv) {
		request.request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				ArrayList<VideoDetailBean> list = DetailJsonUtil.getContentsList(response, id, isTv);
				if (list.isEmpty()) {
					view.loadPastProgrameFailure();
				} else {
					view.loadPastProgrameSuccess(list);
				}
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				view.loadPastProgrameFailure();
			}
		});
	}

	/** The column's contents, listed as the related items; a refresh shows the cached page first. */
	public void getColumn_contents(boolean isRefresh, String url) {
		loadRelate(isRefresh, isRefresh, url);
	}

	/** Comments of content id in module sign; a failed or empty answer gives an empty list. */
	public void getCommnetList(final boolean isRefresh, String id, String sign, String url) {
		request.request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				view.loadCommentSuccess(DetailJsonUtil.getCommentList(response), isRefresh);
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				view.loadCommentSuccess(new ArrayList<CommentBean>(), isRefresh);
			}
		});
	}

	/** Hot comments of content id in module sign; a failed or empty answer gives an empty list. */
	public void getHotCommnetList(final boolean isRefresh, String id, String sign, String url) {
		request.request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				view.loadHotCommentSuccess(DetailJsonUtil.getCommentList(response), isRefresh);
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				view.loadHotCommentSuccess(new ArrayList<CommentBean>(), isRefresh);
			}
		});
	}

	/**
	 * A list of related items: the cached copy first when useCache, then the network answer
	 * (cached when it is a refresh); a failed or invalid answer calls loadRelateNewsFailure.
	 */
	private void loadRelate(final boolean isRefresh, boolean useCache, final String url) {
		if (useCache) {
			DBDetailBean db = (DBDetailBean) Util.find(null, DBDetailBean.class, url);
			if (db != null) {
				view.loadRelateNewsSuccess(DetailJsonUtil.getContentsList(db.getData(), null, false), isRefresh, false);
			}
		}
		request.request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				if (!ValidateHelper.isValidData(mActivity, response, false)) {
					view.loadRelateNewsFailure(isRefresh);
					return;
				}
				if (isRefresh) {
					Util.save(null, DBDetailBean.class, response, url);
				}
				view.loadRelateNewsSuccess(DetailJsonUtil.getContentsList(response, null, false), isRefresh, true);
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				view.loadRelateNewsFailure(isRefresh);
			}
		});
	}
}
