/*
 * A plain holder for one watch record. ExtendDBUtil.update copies each field into a database row
 * and replaces any earlier row with the same id. The cover is stored as its host, dir, filepath
 * and filename parts. When all four parts are empty, the cover's url is stored in the host slot
 * instead.
 */
package com.zenbefen.android.factory.util.extend;

import com.zenbefen.android.factory.bean.IndexPicBean;

/**
 * A watch record handed to ExtendDBUtil.update: the content, its cover, how much was
 * watched (play_percent) and when (watch_time, Unix seconds).
 */
public class ExtendDBBean {

	/**
	 * The record's key: saving a bean whose id is already stored replaces the stored row.
	 */
	private String id;
	private String title;
	private String periocal;
	private String play_percent;
	/**
	 * Unix seconds as text; show casts it to an integer when sorting, so this ordering holds only
	 * for digit strings.
	 */
	private String watch_time;
	private String user_id;
	private String module_id;
	private String outlink;
	/** Cover picture. */
	private IndexPicBean indexpic;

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

	public String getPeriocal() {
		return periocal;
	}

	public void setPeriocal(String periocal) {
		this.periocal = periocal;
	}

	public String getPlay_percent() {
		return play_percent;
	}

	public void setPlay_percent(String play_percent) {
		this.play_percent = play_percent;
	}

	public String getWatch_time() {
		return watch_time;
	}

	public void setWatch_time(String watch_time) {
		this.watch_time = watch_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getOutlink() {
		return outlink;
	}

	public void setOutlink(String outlink) {
		this.outlink = outlink;
	}

	public IndexPicBean getIndexpic() {
		return indexpic;
	}

	public void setIndexpic(IndexPicBean indexpic) {
		this.indexpic = indexpic;
	}
}
