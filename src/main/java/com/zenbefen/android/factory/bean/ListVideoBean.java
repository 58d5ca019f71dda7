/*
 * Plain holder for the video's ids, its column, its cover as an IndexPicBean and the watched
 * percent. Every getter and setter stores and returns values unchanged, with no checks. Nothing is
 * derived here: the percent is whatever text it is given.
 */
package com.zenbefen.android.factory.bean;

/**
 * The video of a list row that plays inline in the news list, with what the watch
 * record and the duration statistics need.
 */
public class ListVideoBean {

	private String id;
	private String url;
	private String title;
	/**
	 * site_id, bundle_id, column_id, content_fromid and module_id have same-named fields in
	 * CloudStatisticsShareBean; columnName matches its column_name.
	 */
	private String site_id;
	private String bundle_id;
	private String column_id;
	private String columnName;
	private String content_fromid;
	private String module_id;
	private String outlink;
	private String periocal;
	/** Cover picture. */
	private IndexPicBean indexPicBean;
	/** Watched share in percent, set when the player is destroyed. */
	private String currentPercent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSite_id() {
		return site_id;
	}

	public void setSite_id(String site_id) {
		this.site_id = site_id;
	}

	public String getBundle_id() {
		return bundle_id;
	}

	public void setBundle_id(String bundle_id) {
		this.bundle_id = bundle_id;
	}

	public String getColumn_id() {
		return column_id;
	}

	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getContent_fromid() {
		return content_fromid;
	}

	public void setContent_fromid(String content_fromid) {
		this.content_fromid = content_fromid;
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

	public String getPeriocal() {
		return periocal;
	}

	public void setPeriocal(String periocal) {
		this.periocal = periocal;
	}

	public IndexPicBean getIndexPicBean() {
		return indexPicBean;
	}

	/**
	 * The cover is stored by reference, so later changes to the same IndexPicBean show through
	 * getIndexPicBean.
	 */
	public void setIndexPicBean(IndexPicBean indexPicBean) {
		this.indexPicBean = indexPicBean;
	}

	public String getCurrentPercent() {
		return currentPercent;
	}

	/**
	 * A String, so a value such as "45" is kept as text; no range from 0 to 100 is enforced here.
	 */
	public void setCurrentPercent(String currentPercent) {
		this.currentPercent = currentPercent;
	}
}
