/*
 * Carries the fields of one search result as plain strings. Each field is set and read through a
 * matching setter and getter, with no checking or conversion on either side.
 */
package com.zenbefen.android.factory.bean;

/**
 * One search result row.
 */
public class SearchResultBean {

	/**
	 * Every field starts as null, so a result filled in field by field may lack any of them, and
	 * readers must allow for that.
	 */
	private String id;
	private String title;
	private String column_name;
	private String content_fromid;
	/**
	 * The duration is kept as the text it was given, and nothing here builds it from a number.
	 */
	private String format_duration;
	private String imgUrl;
	private String module_id;
	private String outlink;
	/**
	 * The publish time is also a string, so any ordering or date logic is left to whoever reads
	 * it.
	 */
	private String publish_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}

	public String getContent_fromid() {
		return content_fromid;
	}

	public void setContent_fromid(String content_fromid) {
		this.content_fromid = content_fromid;
	}

	public String getFormat_duration() {
		return format_duration;
	}

	public void setFormat_duration(String format_duration) {
		this.format_duration = format_duration;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getOutlink() {
		return outlink;
	}

	public void setOutlink(String outlink) {
		this.outlink = outlink;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}
}
