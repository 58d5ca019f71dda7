/*
 * Plain row bean with getter and setter pairs and no checks; id and save_time default to 0 and the
 * strings to null until set.
 */
package com.zenbefen.android.factory.bean;

/**
 * FinalDb row of a local favourite: the content's id and module id with what a favourites list
 * shows of it.
 */
public class FavoriteBean {

	/**
	 * Row key, distinct from content_id; it is 0 until set.
	 */
	private int id;
	private String content_id;
	private String module_id;
	private String title;
	/**
	 * A single String rather than an IndexPicBean, so a favourite keeps one picture address
	 * exactly as given.
	 */
	private String indexpic;
	private String outlink;
	/**
	 * A bare long with no unit fixed by this class.
	 */
	private long save_time;

	public FavoriteBean() {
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIndexpic() {
		return indexpic;
	}

	public void setIndexpic(String indexpic) {
		this.indexpic = indexpic;
	}

	public String getOutlink() {
		return outlink;
	}

	public void setOutlink(String outlink) {
		this.outlink = outlink;
	}

	public long getSave_time() {
		return save_time;
	}

	public void setSave_time(long save_time) {
		this.save_time = save_time;
	}
}
