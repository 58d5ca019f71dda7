package com.zenbefen.android.factory.videocache;

import android.content.Context;

import net.tsz.afinal.db.FinalDb;

import java.util.List;

/**
 * Read access to the stored download rows ({@link DownloadInfo}).
 */
public class DownloadDBHelper {
	private static DownloadDBHelper instance;

	private FinalDb fdb;

	private DownloadDBHelper(FinalDb fdb) {
		this.fdb = fdb;
	}

	/**
	 * The shared helper, reading from the given database from now on.
	 */
	public static synchronized DownloadDBHelper getInstance(FinalDb fdb, Context context) {
		if (instance == null) {
			instance = new DownloadDBHelper(fdb);
		} else if (fdb != null) {
			instance.fdb = fdb;
		}
		return instance;
	}

	/**
	 * Whether a download of the video with this content id is stored, in any state. A missing or
	 * non-numeric id has none.
	 */
	public boolean isHaveDownload(String videoId) {
		if (fdb == null || videoId == null) {
			return false;
		}
		int id;
		try {
			id = Integer.parseInt(videoId.trim());
		} catch (NumberFormatException e) {
			return false;
		}
		List<DownloadInfo> list = fdb.findAllByWhere(DownloadInfo.class, "video_id = ?", id);
		return list != null && !list.isEmpty();
	}
}
