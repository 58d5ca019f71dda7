package com.zenbefen.android.factory.videocache;

import android.content.Context;

import com.lidroid.xutils.http.HttpHandler;

import net.tsz.afinal.db.FinalDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of cached video downloads: their rows in FinalDb, their states, and the
 * {@link DataChanger} notices sent when they change. Get the single instance from
 * {@link DownloadService#getDownloadManager}.
 */
public class DownloadManager {
	private final FinalDb fdb;
	private final List<DownloadInfo> downloadInfos = new ArrayList<>();

	DownloadManager(FinalDb fdb) {
		this.fdb = fdb;
		List<DownloadInfo> saved = fdb.findAll(DownloadInfo.class);
		if (saved != null) {
			for (DownloadInfo info : saved) {
				HttpHandler.State state = HttpHandler.State.valueOf(info.getState_int());
				// A download that was running when the app stopped is no longer running: it
				// counts as paused until resumed.
				if (state != HttpHandler.State.SUCCESS && state != HttpHandler.State.FAILURE) {
					state = HttpHandler.State.CANCELLED;
				}
				info.setState(state);
				downloadInfos.add(info);
			}
		}
	}

	/**
	 * Saves a new download as waiting and starts it.
	 */
	public void addNewDownload(Context context, DownloadInfo info, DownloadRequestCallBack callBack) {
		synchronized (this) {
			info.setState(HttpHandler.State.WAITING);
			fdb.save(info);
			downloadInfos.add(info);
		}
		startTransfer(info, callBack);
		DataChanger.getInstance().postNotifyDataChange();
	}

	/**
	 * The finished downloads, in the order they were added.
	 */
	public synchronized List<DownloadInfo> getDownloadFinishList() {
		List<DownloadInfo> list = new ArrayList<>();
		for (DownloadInfo info : downloadInfos) {
			if (info.getState() == HttpHandler.State.SUCCESS) {
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * The unfinished downloads (waiting, running, paused or failed), in the order they were added.
	 */
	public synchronized List<DownloadInfo> getDownloadingInfos() {
		List<DownloadInfo> list = new ArrayList<>();
		for (DownloadInfo info : downloadInfos) {
			if (info.getState() != HttpHandler.State.SUCCESS) {
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * Sets a paused or failed download waiting again and restarts it.
	 *
	 * @param autoRename whether the saved file may take a new name if one already exists
	 */
	public void resumeDownload(DownloadInfo info, DownloadRequestCallBack callBack, boolean autoRename) {
		synchronized (this) {
			DownloadInfo kept = find(info);
			kept.setAutoRename(autoRename);
			kept.setState(HttpHandler.State.WAITING);
			if (kept != info) {
				info.setState(HttpHandler.State.WAITING);
			}
			fdb.update(kept);
			info = kept;
		}
		startTransfer(info, callBack);
		DataChanger.getInstance().postNotifyDataChange();
	}

	/**
	 * Pauses one download.
	 */
	public void stopDownload(DownloadInfo info) {
		synchronized (this) {
			DownloadInfo kept = find(info);
			pause(kept);
			if (kept != info) {
				info.setState(HttpHandler.State.CANCELLED);
			}
		}
		DataChanger.getInstance().postNotifyDataChange();
	}

	/**
	 * Pauses every download that is waiting or running. Watchers are told only when one was
	 * paused, so a watcher may call this from its notice without looping.
	 */
	public void stopAllDownload() {
		boolean changed = false;
		synchronized (this) {
			for (DownloadInfo info : downloadInfos) {
				HttpHandler.State state = info.getState();
				if (state == HttpHandler.State.WAITING || state == HttpHandler.State.STARTED
						|| state == HttpHandler.State.LOADING) {
					pause(info);
					changed = true;
				}
			}
		}
		if (changed) {
			DataChanger.getInstance().postNotifyDataChange();
		}
	}

	private void pause(DownloadInfo info) {
		cancelTransfer(info);
		info.setState(HttpHandler.State.CANCELLED);
		fdb.update(info);
	}

	/**
	 * The kept instance with the same id as the given one, or the given one when none is kept.
	 */
	private DownloadInfo find(DownloadInfo info) {
		for (DownloadInfo kept : downloadInfos) {
			if (kept == info || kept.getId() == info.getId()) {
				return kept;
			}
		}
		return info;
	}

	private void startTransfer(DownloadInfo info, DownloadRequestCallBack callBack) {
		// TODO(#6) fetch the playlist and its segments into info's save folder off the main thread,
		// moving the state through STARTED and LOADING to SUCCESS or FAILURE, saving the row and
		// posting DataChanger notices as it goes.
	}

	private void cancelTransfer(DownloadInfo info) {
		// TODO(#6) stop the running transfer of info, if any.
	}
}
