package com.zenbefen.android.factory.simpleutil;

import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Objects;

/**
 * Builds the api urls of the video detail screen from the global api ("video_detail/..." in the
 * configuration); each configured url already holds a query, so parameters follow with "&".
 */
public class NewsDetailApiUtil {

	/** Contents (past programmes) of a column. */
	public static String getContentsUrl(String columnId) {
		return ConfigureUtils.getUrl(ConfigureUtils.api_map, "video_detail/contents") + "&column_id=" + Objects.toString(columnId, "");
	}

	/** A page of a column's contents from offset. */
	public static String getColumnContentsUrl(String columnId, String siteColumnId, int offset) {
		return ConfigureUtils.getUrl(ConfigureUtils.api_map, "video_detail/column_contents") + "&column_id=" + Objects.toString(columnId, "")
				+ "&site_column_id=" + Objects.toString(siteColumnId, "") + "&offset=" + offset;
	}

	/** Items related to the video, from offset. */
	public static String getVideoRelateUrl(VideoDetailBean bean, int offset) {
		return ConfigureUtils.getUrl(ConfigureUtils.api_map, "video_detail/relate") + "&id=" + (bean == null ? "" : Objects.toString(bean.getId(), ""))
				+ "&column_id=" + (bean == null ? "" : Objects.toString(bean.getColumn_id(), "")) + "&offset=" + offset;
	}

	/** A page of the content's comments from offset. */
	public static String getCommentListUrl(String id, VideoDetailBean bean, int offset) {
		return commentUrl("video_detail/comment_list", id, bean, offset);
	}

	/** A page of the content's hot comments from offset. */
	public static String getHotCommentListUrl(String id, VideoDetailBean bean, int offset) {
		return commentUrl("video_detail/hot_comment_list", id, bean, offset);
	}

	private static String commentUrl(String key, String id, VideoDetailBean bean, int offset) {
		return ConfigureUtils.getUrl(ConfigureUtils.api_map, key) + "&content_id=" + Objects.toString(id, "")
				+ "&module_id=" + (bean == null ? "" : Objects.toString(bean.getModule_id(), "")) + "&offset=" + offset;
	}
}
