package com.zenbefen.android.factory.videocache;

import com.zenbefen.android.factory.base.BaseApplication;

import net.tsz.afinal.db.FinalDb;

/**
 * Gives out the app's {@link DownloadManager}: one over the app's FinalDb, created on first use
 * and made again only when another FinalDb is given (the app's database was opened anew).
 */
public class DownloadService {
	private static DownloadManager downloadManager;

	private DownloadService() {
	}

	/**
	 * @param application the running application
	 * @param fdb         database the download rows are kept in
	 * @param iconRes     drawable for download notices (none are shown)
	 */
	public static synchronized DownloadManager getDownloadManager(BaseApplication application, FinalDb fdb, int iconRes) {
		if (downloadManager == null || downloadManager.getFinalDb() != fdb) {
			downloadManager = new DownloadManager(fdb);
		}
		return downloadManager;
	}
}
