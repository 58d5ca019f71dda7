package com.zenbefen.android.factory.simpleutil;

import android.app.Activity;

import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.callbacks.INewsDetailCallBack;

import net.tsz.afinal.db.FinalDb;

/**
 * Actions of a detail screen: share, comment, favourite, statistics and recent history.
 */
public class NewsDetailSimpleUtil {

	private final Activity mActivity;
	private final String sign;
	private String outlink;
	private String moduleId;
	private Object params;

	public NewsDetailSimpleUtil(Activity activity, String sign) {
		this.mActivity = activity;
		this.sign = sign;
	}

	/** Outlink and module id of the content shown, with extra parameters. */
	public void setParams(String outlink, String moduleId, Object params) {
		this.outlink = outlink;
		this.moduleId = moduleId;
		this.params = params;
	}

	/** Opens the share module for the content. */
	public void goShareActivity(String sign, VideoDetailBean bean, String id, boolean fromPlayer) {
		// TODO(#7)
	}

	/** Opens the comment module for the content. */
	public void goCommentActivity(String sign, VideoDetailBean bean, String id, String moduleSign, boolean showInput) {
		// TODO(#7)
	}

	/** Tells callBack whether the content id is a favourite. */
	public void checkFavorite(String id, FinalDb fdb, INewsDetailCallBack callBack) {
		// TODO(#7)
	}

	/** Adds the content to the favourites, or removes it, and tells callBack. */
	public void onStoreAction(FinalDb fdb, VideoDetailBean bean, String id, INewsDetailCallBack callBack) {
		// TODO(#7)
	}

	/** Sends the statistics event for the content. */
	public void onStatiticsAction(VideoDetailBean bean, String event) {
		// TODO(#7)
	}

	/** Adds the content to the recently viewed ones. */
	public void recordEvent(String contentId, boolean add) {
		// TODO(#7)
	}
}
