package com.zenbefen.android.factory.videocache;

import com.zenbefen.android.factory.base.BaseApplication;

import net.tsz.afinal.db.FinalDb;

/**
 * Gives out the app's single {@link DownloadManager}, created on first use over the given FinalDb.
 */
public class DownloadService {
	private static DownloadManager downloadManager;

	private DownloadService() {
	}

	/**
	 * @param application the running application
	 * @param fdb         database the download rows are kept in; only the first call's is used
	 * @param iconRes     drawable for download notices (none are shown yet)
	 */
	public static synchronized DownloadManager getDownloadManager(BaseApplication application, FinalDb fdb, int iconRes) {
		if (downloadManager == null) {
			downloadManager = new DownloadManager(fdb);
		}
		return downloadManager;
	}
}
