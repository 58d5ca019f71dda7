package com.zenbefen.android.factory.util;

import android.text.TextUtils;

import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.bean.IndexPicBean;
import com.zenbefen.android.factory.bean.VideoDetailBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses detail api answers into detail beans: a detail is a JSON object of the content's fields
 * (indexpic an object of host, dir, filepath and filename); lists are JSON arrays of such objects
 * or of comments. Text that is not such JSON gives null (a detail) or an empty list.
 */
public class DetailJsonUtil {

	/**
	 * The contents list of a column (past programmes). extra, when given, is the id of the item
	 * playing: that item is marked as playing and its position is kept as the first item's
	 * lastProgramePosition (-1 when it is not listed). isTv tells episodes of a tv series: items
	 * without a _extend_vtype take "tv".
	 */
	public static ArrayList<VideoDetailBean> getContentsList(String json, Object extra, boolean isTv) {
		ArrayList<VideoDetailBean> list = new ArrayList<>();
		JSONArray array = toArray(json);
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj == null) {
				continue;
			}
			VideoDetailBean bean = getVideoDetailBean(obj);
			if (isTv && TextUtils.isEmpty(bean.get_extend_vtype())) {
				bean.set_extend_vtype("tv");
			}
			list.add(bean);
		}
		if (extra != null && !list.isEmpty()) {
			int playing = -1;
			for (int i = 0; i < list.size(); i++) {
				if (TextUtils.equals(String.valueOf(extra), list.get(i).getId())) {
					list.get(i).setCurrentPlay(true);
					playing = i;
					break;
				}
			}
			list.get(0).setLastProgramePosition(playing);
		}
		return list;
	}

	/** The detail in the answer json, or null. */
	public static JSONObject getDetailObject(String json) {
		try {
			return TextUtils.isEmpty(json) ? null : new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	/** The content described by obj. */
	public static VideoDetailBean getVideoDetailBean(JSONObject obj) {
		VideoDetailBean bean = new VideoDetailBean();
		bean.setId(obj.optString("id"));
		bean.setTitle(obj.optString("title"));
		bean.setVideo_url(obj.optString("video_url"));
		bean.setDuration(obj.optString("duration"));
		bean.setPublish_time(obj.optString("publish_time"));
		bean.setColumn_id(obj.optString("column_id"));
		bean.setColumn_name(obj.optString("column_name"));
		bean.setComm_num(obj.optString("comm_num"));
		bean.setPraise_count(obj.optString("praise_count"));
		bean.setContent_id(obj.optString("content_id"));
		bean.setContent_fromid(obj.optString("content_fromid"));
		bean.setSite_id(obj.optString("site_id"));
		bean.setBundle_id(obj.optString("bundle_id"));
		bean.setModule_id(obj.optString("module_id"));
		bean.setOutlink(obj.optString("outlink"));
		bean.setChannel_stream(obj.optString("channel_stream"));
		bean.setClarity(obj.optString("clarity"));
		bean.set_extend_vtype(obj.optString("_extend_vtype"));
		bean.set_extend_tag_lt(obj.optString("_extend_tag_lt"));
		bean.set_extend_tag_rb(obj.optString("_extend_tag_rb"));
		bean.setRatio_width(obj.optInt("ratio_width"));
		bean.setRatio_height(obj.optInt("ratio_height"));
		JSONObject pic = obj.optJSONObject("indexpic");
		if (pic != null) {
			IndexPicBean picBean = new IndexPicBean();
			picBean.setHost(pic.optString("host"));
			picBean.setDir(pic.optString("dir"));
			picBean.setFilepath(pic.optString("filepath"));
			picBean.setFilename(pic.optString("filename"));
			picBean.setUrl(picBean.getHost() + picBean.getDir() + picBean.getFilepath() + picBean.getFilename());
			bean.setIndexpicBean(picBean);
			bean.setIndexpic(picBean.getUrl());
		} else {
			bean.setIndexpic(obj.optString("indexpic"));
		}
		return bean;
	}

	/** The comments in the answer json. */
	public static ArrayList<CommentBean> getCommentList(String json) {
		ArrayList<CommentBean> list = new ArrayList<>();
		JSONArray array = toArray(json);
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj == null) {
				continue;
			}
			CommentBean bean = new CommentBean();
			bean.setId(obj.optString("id"));
			bean.setContent_id(obj.optString("content_id"));
			bean.setUser_name(obj.optString("user_name"));
			bean.setAvatar(obj.optString("avatar"));
			bean.setContent(obj.optString("content"));
			bean.setCreate_time(obj.optString("create_time"));
			bean.setPraise_num(obj.optString("praise_num"));
			list.add(bean);
		}
		return list;
	}

	private static JSONArray toArray(String json) {
		try {
			return TextUtils.isEmpty(json) ? null : new JSONArray(json);
		} catch (JSONException e) {
			return null;
		}
	}
}
