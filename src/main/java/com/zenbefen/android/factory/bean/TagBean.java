/*
 * Stores a column tag's fields as strings with plain setters and getters and no checks.
 */
package com.zenbefen.android.factory.bean;

/**
 * A column (tag) of the column bar, e.g. the local column.
 */
public class TagBean {

	private String id;
	private String name;
	/**
	 * haveSecondColumn and is_dy are string flags kept exactly as given, and no allowed values are
	 * enforced here.
	 */
	private String haveSecondColumn;
	private String is_dy;
	/**
	 * linkUrl may stay null, because nothing here supplies a default.
	 */
	private String linkUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHaveSecondColumn(String haveSecondColumn) {
		this.haveSecondColumn = haveSecondColumn;
	}

	public void setIs_dy(String is_dy) {
		this.is_dy = is_dy;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
