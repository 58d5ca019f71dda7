package com.zenbefen.android.factory.simpleutil;

import com.zenbefen.android.factory.bean.VideoDetailBean;

/**
 * Builds the api urls of the video detail screen from the configured api.
 */
// TODO(#7): every method below only compiles.
public class NewsDetailApiUtil {

	/** Contents (past programmes) of a column. */
	public static String getContentsUrl(String columnId) {
		return "";
	}

	/** A page of a column's contents from offset. */
	public static String getColumnContentsUrl(String columnId, String siteColumnId, int offset) {
		return "";
	}

	/** Items related to the video, from offset. */
	public static String getVideoRelateUrl(VideoDetailBean bean, int offset) {
		return "";
	}

	/** A page of the content's comments from offset. */
	public static String getCommentListUrl(String id, VideoDetailBean bean, int offset) {
		return "";
	}

	/** A page of the content's hot comments from offset. */
	public static String getHotCommentListUrl(String id, VideoDetailBean bean, int offset) {
		return "";
	}
}
