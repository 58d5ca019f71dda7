package com.zenbefen.android.factory.bean;

/**
 * One search filter choice: its title and, by kind, the bundle id (type), the
 * number of days (time) or the order key (order).
 */
public class SearchFliterBean {

	private String title;
	private String bundle_id;
	private String day;
	private String order_by;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBundle_id() {
		return bundle_id;
	}

	public void setBundle_id(String bundle_id) {
		this.bundle_id = bundle_id;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}
}
