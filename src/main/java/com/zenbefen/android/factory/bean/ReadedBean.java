package com.zenbefen.android.factory.bean;

/**
 * FinalDb row marking one list item as read: the item's module and its id.
 */
public class ReadedBean {

	private int id;
	private String module_id;
	private String content_id;

	public ReadedBean() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
}
