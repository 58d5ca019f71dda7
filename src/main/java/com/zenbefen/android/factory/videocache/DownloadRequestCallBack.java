package com.zenbefen.android.factory.videocache;

/**
 * Receives the progress of one download from {@link DownloadManager}, on the main thread. The
 * base does nothing; the download's state and progress are in its {@link DownloadInfo} and every
 * change is also told to the {@link DataChanger} watchers.
 */
public class DownloadRequestCallBack {

	/** The download moved on: progress is its percent done, 0 to 100. */
	public void onLoading(DownloadInfo info, int progress) {
	}

	/** The playlist and all its segments are saved. */
	public void onSuccess(DownloadInfo info) {
	}

	/** The download stopped on an error (it was not paused). */
	public void onFailure(DownloadInfo info, String error) {
	}
}
