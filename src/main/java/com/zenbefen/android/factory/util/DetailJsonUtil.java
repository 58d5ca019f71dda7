package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.VideoDetailBean;

import java.util.ArrayList;

/**
 * Parses detail api answers into detail beans.
 */
public class DetailJsonUtil {

	/**
	 * The contents list of a column (past programmes).
	 */
	public static ArrayList<VideoDetailBean> getContentsList(String json, Object extra, boolean flag) {
		// TODO(#7)
		return new ArrayList<>();
	}
}
