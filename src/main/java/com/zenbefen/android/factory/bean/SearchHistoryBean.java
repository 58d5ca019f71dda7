package com.zenbefen.android.factory.bean;

/**
 * A searched keyword, kept as a FinalDb row with the time it was saved.
 */
public class SearchHistoryBean {

	/** Primary key, assigned by FinalDb. */
	private int id;
	private String keyword;
	/** Save time in milliseconds, as a decimal string. */
	private String savetime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setSavetime(String savetime) {
		this.savetime = savetime;
	}
}
