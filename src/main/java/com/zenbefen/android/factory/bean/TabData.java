/*
 * Holds a tab's id and title as strings; with no equals method, two tabs compare by identity, not
 * by content.
 */
package com.zenbefen.android.factory.bean;

/**
 * A tab of a column bar.
 */
public class TabData {

	private String id;
	private String title;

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
}
