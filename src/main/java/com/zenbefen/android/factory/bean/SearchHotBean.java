/*
 * Holds one hot search word as a mutable string, which stays null until it is set.
 */
package com.zenbefen.android.factory.bean;

/**
 * A hot search word.
 */
public class SearchHotBean {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
