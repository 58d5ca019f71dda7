package com.zenbefen.android.factory.utils;

import com.zenbefen.android.factory.bean.SearchFliterBaseBean;
import com.zenbefen.android.factory.bean.SearchHotBean;
import com.zenbefen.android.factory.bean.SearchResultBean;

import java.util.ArrayList;

/**
 * Parses the search api's answers (filters, hot words, results) and marks keywords in titles.
 */
public class SearchParseJson {

	/**
	 * The type, time and order filters of the results page.
	 */
	public static SearchFliterBaseBean getFliterList(String json) {
		// TODO(#5)
		return null;
	}

	/**
	 * The hot words.
	 */
	public static ArrayList<SearchHotBean> getHotList(String json) {
		// TODO(#5)
		return new ArrayList<>();
	}

	/**
	 * A cached results page.
	 */
	public static ArrayList<SearchResultBean> getNewsResultBeanList(String json) {
		// TODO(#5)
		return new ArrayList<>();
	}

	/**
	 * A results page from the search api.
	 */
	public static ArrayList<SearchResultBean> getSearch6Result(String json) {
		// TODO(#5)
		return new ArrayList<>();
	}

	/**
	 * Converts the label markup (e.g. "em") the search api puts around matches.
	 */
	public static String setWordColorByLabel(String text, String label) {
		// TODO(#5)
		return text;
	}

	/**
	 * Colours each occurrence of keyword in text with color, as HTML.
	 */
	public static String setWordColorByLabel2(String text, String color, String keyword) {
		// TODO(#5)
		return text;
	}
}
