/*
 * Pairs a slider page's title and brief as two strings, and both stay null until their setters
 * run.
 */
package com.zenbefen.android.factory.bean;

/**
 * Title and brief of one slider page.
 */
public class SliderDataBean {

	private String title;
	private String brief;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}
}
