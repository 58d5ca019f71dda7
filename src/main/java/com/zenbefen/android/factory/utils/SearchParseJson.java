package com.zenbefen.android.factory.utils;

import android.text.TextUtils;

import com.zenbefen.android.factory.bean.SearchFliterBaseBean;
import com.zenbefen.android.factory.bean.SearchFliterBean;
import com.zenbefen.android.factory.bean.SearchHotBean;
import com.zenbefen.android.factory.bean.SearchResultBean;
import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the search api's answers (filters, hot words, results) and marks keywords in titles.
 */
public class SearchParseJson {

	/**
	 * The type, time and order filters of the results page, from an object
	 * {"type":[{"bundle_id","title"}],"time":[{"title","day"}],"order":[{"title","order_by"}]};
	 * null when the text is not such an object. A missing list stays null.
	 */
	public static SearchFliterBaseBean getFliterList(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			SearchFliterBaseBean bean = new SearchFliterBaseBean();
			bean.setType(getFliters(obj.optJSONArray("type")));
			bean.setTime(getFliters(obj.optJSONArray("time")));
			bean.setOrder(getFliters(obj.optJSONArray("order")));
			return bean;
		} catch (Exception e) {
			return null;
		}
	}

	private static ArrayList<SearchFliterBean> getFliters(JSONArray array) {
		if (array == null) {
			return null;
		}
		ArrayList<SearchFliterBean> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj == null) {
				continue;
			}
			SearchFliterBean bean = new SearchFliterBean();
			bean.setTitle(JsonUtil.parseJsonBykey(obj, "title"));
			bean.setBundle_id(JsonUtil.parseJsonBykey(obj, "bundle_id"));
			bean.setDay(JsonUtil.parseJsonBykey(obj, "day"));
			bean.setOrder_by(JsonUtil.parseJsonBykey(obj, "order_by"));
			list.add(bean);
		}
		return list;
	}

	/**
	 * The hot words, in the answer's (ranked) order, from an array of {"name"}; empty when the
	 * text is not such an array.
	 */
	public static ArrayList<SearchHotBean> getHotList(String json) {
		ArrayList<SearchHotBean> list = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				String name = JsonUtil.parseJsonBykey(array.optJSONObject(i), "name");
				if (!TextUtils.isEmpty(name)) {
					SearchHotBean bean = new SearchHotBean();
					bean.setName(name);
					list.add(bean);
				}
			}
		} catch (Exception e) {
			// not a list of hot words
		}
		return list;
	}

	/**
	 * A cached results page (the answer of the search api as it was saved).
	 */
	public static ArrayList<SearchResultBean> getNewsResultBeanList(String json) {
		return getSearch6Result(json);
	}

	/**
	 * A results page from the search api: an array of items with id, title, module_id,
	 * column_name, content_fromid, format_duration, outlink, publish_time and an indexpic object
	 * (host, dir, filepath, filename, joined into the image url); empty when the text is not
	 * such an array.
	 */
	public static ArrayList<SearchResultBean> getSearch6Result(String json) {
		ArrayList<SearchResultBean> list = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				if (obj == null) {
					continue;
				}
				SearchResultBean bean = new SearchResultBean();
				bean.setId(JsonUtil.parseJsonBykey(obj, "id"));
				bean.setTitle(JsonUtil.parseJsonBykey(obj, "title"));
				bean.setModule_id(JsonUtil.parseJsonBykey(obj, "module_id"));
				bean.setColumn_name(JsonUtil.parseJsonBykey(obj, "column_name"));
				bean.setContent_fromid(JsonUtil.parseJsonBykey(obj, "content_fromid"));
				bean.setFormat_duration(JsonUtil.parseJsonBykey(obj, "format_duration"));
				bean.setOutlink(JsonUtil.parseJsonBykey(obj, "outlink"));
				bean.setPublish_time(JsonUtil.parseJsonBykey(obj, "publish_time"));
				JSONObject pic = obj.optJSONObject("indexpic");
				if (pic != null) {
					bean.setImgUrl(JsonUtil.parseJsonBykey(pic, "host") + JsonUtil.parseJsonBykey(pic, "dir")
							+ JsonUtil.parseJsonBykey(pic, "filepath") + JsonUtil.parseJsonBykey(pic, "filename"));
				}
				list.add(bean);
			}
		} catch (Exception e) {
			// not a results page
		}
		return list;
	}

	/**
	 * Drops the label markup (e.g. "em") the search api puts around matches, keeping the marked
	 * words, so that the keyword colouring finds them in plain text: "a &lt;em&gt;b&lt;/em&gt;"
	 * gives "a b". A null text gives "".
	 */
	public static String setWordColorByLabel(String text, String label) {
		if (text == null) {
			return "";
		}
		if (TextUtils.isEmpty(label)) {
			return text;
		}
		return text.replaceAll("(?i)</?" + Pattern.quote(label) + "\\s*/?>", "");
	}

	/**
	 * The plain text as HTML with each occurrence of keyword (ignoring case) in a font tag of
	 * color, e.g. ("Big city", "#0071ff", "city") gives "Big &lt;font color='#0071ff'&gt;city&lt;/font&gt;".
	 * The rest of the text is escaped for HTML; an empty keyword colours nothing.
	 */
	public static String setWordColorByLabel2(String text, String color, String keyword) {
		if (text == null) {
			return "";
		}
		if (TextUtils.isEmpty(keyword)) {
			return TextUtils.htmlEncode(text);
		}
		Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
				.matcher(text);
		StringBuilder out = new StringBuilder();
		int from = 0;
		while (matcher.find()) {
			out.append(TextUtils.htmlEncode(text.substring(from, matcher.start())))
					.append("<font color='").append(color).append("'>")
					.append(TextUtils.htmlEncode(matcher.group()))
					.append("</font>");
			from = matcher.end();
		}
		out.append(TextUtils.htmlEncode(text.substring(from)));
		return out.toString();
	}
}
