package com.zenbefen.android.factory.bean;

/**
 * A cached detail response, kept as a FinalDb row: the response text ({@code data})
 * stored under its request {@code url}, with the time it was saved.
 */
public class DBDetailBean {

	/** Primary key, assigned by FinalDb. */
	private int id;
	/** Request url the response was cached under. */
	private String url;
	/** Response text. */
	private String data;
	/** Save time in milliseconds. */
	private long save_time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public long getSave_time() {
		return save_time;
	}

	public void setSave_time(long save_time) {
		this.save_time = save_time;
	}
}
