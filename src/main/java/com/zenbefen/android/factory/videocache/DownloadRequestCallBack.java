package com.zenbefen.android.factory.videocache;

/**
 * Receives the progress of one download from {@link DownloadManager}. The transfer itself is not
 * written yet, so nothing reports through this callback so far.
 */
public class DownloadRequestCallBack {
	// TODO(#6) progress, success and failure hooks arrive with the download transfer.
}
