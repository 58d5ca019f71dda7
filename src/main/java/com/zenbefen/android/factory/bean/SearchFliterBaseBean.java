/*
 * Groups three lists of SearchFliterBean, one for each filter kind, each with a getter and a
 * setter.
 */
package com.zenbefen.android.factory.bean;

import java.util.ArrayList;

/**
 * The search filters: content types (tabs), time ranges and orders.
 */
public class SearchFliterBaseBean {

	/**
	 * Lists are stored and returned by reference, not copied, and stay null until set, so callers
	 * need a null check before iterating.
	 */
	private ArrayList<SearchFliterBean> type;
	private ArrayList<SearchFliterBean> time;
	private ArrayList<SearchFliterBean> order;

	public ArrayList<SearchFliterBean> getType() {
		return type;
	}

	public void setType(ArrayList<SearchFliterBean> type) {
		this.type = type;
	}

	public ArrayList<SearchFliterBean> getTime() {
		return time;
	}

	public void setTime(ArrayList<SearchFliterBean> time) {
		this.time = time;
	}

	public ArrayList<SearchFliterBean> getOrder() {
		return order;
	}

	public void setOrder(ArrayList<SearchFliterBean> order) {
		this.order = order;
	}
}
