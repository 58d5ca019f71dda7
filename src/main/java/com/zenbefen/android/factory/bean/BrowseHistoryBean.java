/*
 * Holds one browse-history entry as plain fields with getter and setter pairs. Nothing is checked
 * or derived, so each value reads back exactly as it was set. Unset strings stay null, and id and
 * save_time stay 0.
 */
package com.zenbefen.android.factory.bean;

/**
 * FinalDb row of the local browse history: one opened list item and when it was opened.
 * item_id is the item's own id (the row's id is the table key).
 */
public class BrowseHistoryBean {

	/**
	 * Kept apart from item_id and content_id; it is 0 until setId or the database gives it a
	 * value.
	 */
	private int id;
	/**
	 * content_id and item_id are separate fields that nothing here ties together, so a caller must
	 * set each one it needs.
	 */
	private String content_id;
	private String item_id;
	private String content_fromid;
	private String imgUrl;
	private String outlink;
	private String module_id;
	private String title;
	private String publish_time;
	private String content_url;
	/**
	 * Stored as the given long with no unit or clock imposed here, so writers and readers must
	 * agree on one before sorting or comparing entries by it.
	 */
	private long save_time;

	public BrowseHistoryBean() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getContent_fromid() {
		return content_fromid;
	}

	public void setContent_fromid(String content_fromid) {
		this.content_fromid = content_fromid;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getOutlink() {
		return outlink;
	}

	public void setOutlink(String outlink) {
		this.outlink = outlink;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public long getSave_time() {
		return save_time;
	}

	public void setSave_time(long save_time) {
		this.save_time = save_time;
	}
}
