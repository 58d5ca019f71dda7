package com.zenbefen.android.factory.videocache;

import com.lidroid.xutils.http.HttpHandler;

/**
 * One cached video download, stored as a FinalDb row (table DownloadInfo, primary key id). The
 * state lives in memory as a {@link HttpHandler.State} while the app runs and is stored as its int
 * form (state_int), from which it is rebuilt after a restart.
 */
public class DownloadInfo {
	private int id;
	/** Content id of the video. */
	private int video_id;
	private String downloadUrl;
	private String fileName;
	/** Folder the files are saved in; it begins and ends with '/'. */
	private String fileSavePath;
	private boolean autoRename;
	private boolean autoResume;
	private String indexpic;
	private String is_audio;
	private String periodical;
	/** Milliseconds since the epoch, as text. */
	private String create_time;
	/** Length of the video in milliseconds. */
	private long duration;
	/** Position played so far, in milliseconds. */
	private int watched_time;
	/** Percent downloaded, 0 to 100. */
	private int progress;
	/** Stored form of the state: the int that {@link HttpHandler.State#valueOf(int)} maps back. */
	private int state_int;
	/** In-memory state; null until set in this run. Not a column. */
	private transient HttpHandler.State state;

	public DownloadInfo() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setVideo_id(int video_id) {
		this.video_id = video_id;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}

	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	public String getIndexpic() {
		return indexpic;
	}

	public void setIndexpic(String indexpic) {
		this.indexpic = indexpic;
	}

	public String getIs_audio() {
		return is_audio;
	}

	public String getPeriodical() {
		return periodical;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getWatched_time() {
		return watched_time;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public HttpHandler.State getState() {
		return state;
	}

	public int getState_int() {
		return state_int;
	}

	/**
	 * Sets the in-memory state and its stored int form together.
	 */
	public void setState(HttpHandler.State state) {
		this.state = state;
		if (state != null) {
			this.state_int = state.value();
		}
	}
}
