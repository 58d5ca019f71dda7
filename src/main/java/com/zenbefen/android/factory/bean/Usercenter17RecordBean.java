/*
 * Carries one watch record as strings, filled in and read through plain setters and getters, with
 * no parsing anywhere in the class.
 */
package com.zenbefen.android.factory.bean;

/**
 * A watch record in the user centre; watch_data is the day group label
 * (today, within 3 days, earlier) worked out from watch_time.
 */
public class Usercenter17RecordBean {

	private String id;
	private String indexpic;
	private String module_id;
	private String periocal;
	/**
	 * play_percent is text, so no numeric range is enforced here and any string is accepted.
	 */
	private String play_percent;
	private String title;
	private String user_id;
	/**
	 * watch_time and watch_data are set separately, and setting watch_time does not update
	 * watch_data. The two agree only if the caller sets both, and they can drift apart if only one
	 * changes.
	 */
	private String watch_time;
	private String watch_data;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIndexpic() {
		return indexpic;
	}

	public void setIndexpic(String indexpic) {
		this.indexpic = indexpic;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getWatch_time() {
		return watch_time;
	}

	public void setWatch_time(String watch_time) {
		this.watch_time = watch_time;
	}

	public String getWatch_data() {
		return watch_data;
	}

	public void setWatch_data(String watch_data) {
		this.watch_data = watch_data;
	}
}
