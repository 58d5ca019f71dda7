package com.zenbefen.android.factory.videocache;

/**
 * Observer of the download list. Registered with {@link DataChanger#addObserver(Watcher)}, it is
 * told on the main thread whenever a download is added or changes its state or progress.
 */
public abstract class Watcher {

	/**
	 * Called on the main thread after the download data changed.
	 */
	public abstract void ontifyDownloadDataChange();
}
