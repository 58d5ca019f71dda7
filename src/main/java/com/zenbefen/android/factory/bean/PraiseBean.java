/*
 * Plain row bean with getter and setter pairs; values are stored unchecked, id and save_time stay
 * 0, and the ids stay null until set.
 */
package com.zenbefen.android.factory.bean;

/**
 * FinalDb row of a local praise (like): the praised content's id and module id.
 */
public class PraiseBean {

	private int id;
	private String content_id;
	private String module_id;
	/**
	 * A bare long with no unit fixed by this class.
	 */
	private long save_time;

	public PraiseBean() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public long getSave_time() {
		return save_time;
	}

	public void setSave_time(long save_time) {
		this.save_time = save_time;
	}
}
