package com.zenbefen.android.factory.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.HttpHandler;
import com.zenbefen.android.library.CoreImageLoaderUtil;
import com.zenbefen.android.util.ThreadPoolUtil;

import net.tsz.afinal.db.FinalDb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the list of cached video downloads: their rows in FinalDb, their states, and the
 * {@link DataChanger} notices sent when they change. Get the single instance from
 * {@link DownloadService#getDownloadManager}.
 */
public class DownloadManager {
	private final FinalDb fdb;
	private final List<DownloadInfo> downloadInfos = new ArrayList<>();
	/** The running transfer of each download, by the kept instance. */
	private final Map<DownloadInfo, Transfer> transfers = new HashMap<>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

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

	/** The database the download rows are kept in. */
	FinalDb getFinalDb() {
		return fdb;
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

	/**
	 * Starts fetching info's playlist and segments on the background pool, replacing a transfer of
	 * info that may still run.
	 */
	private void startTransfer(DownloadInfo info, DownloadRequestCallBack callBack) {
		Transfer transfer = new Transfer(info, callBack);
		synchronized (this) {
			Transfer old = transfers.put(info, transfer);
			if (old != null) {
				old.cancel();
			}
		}
		ThreadPoolUtil.executeCachedThread(transfer);
	}

	/** Stops the running transfer of info, if any; called holding the lock. */
	private void cancelTransfer(DownloadInfo info) {
		Transfer transfer = transfers.remove(info);
		if (transfer != null) {
			transfer.cancel();
		}
	}

	/**
	 * One run of a download: fetches the playlist at the download url, saves each segment it names
	 * in the save folder (a segment saved by an earlier run is kept) as m3u8File_N plus the
	 * segment's extension, then writes the playlist naming those files as m3u8File.m3u8. The state
	 * goes STARTED, LOADING (progress by segments) and SUCCESS, or FAILURE on an error; a cancelled
	 * transfer changes nothing more.
	 */
	private class Transfer implements Runnable {
		private final DownloadInfo info;
		private final DownloadRequestCallBack callBack;
		private volatile boolean cancelled;
		private volatile HttpURLConnection connection;

		Transfer(DownloadInfo info, DownloadRequestCallBack callBack) {
			this.info = info;
			this.callBack = callBack;
		}

		void cancel() {
			cancelled = true;
			HttpURLConnection running = connection;
			if (running != null) {
				running.disconnect();
			}
		}

		@Override
		public void run() {
			try {
				if (!moveTo(HttpHandler.State.STARTED, -1, null)) {
					return;
				}
				File dir = new File(info.getFileSavePath());
				if (!dir.isDirectory() && !dir.mkdirs()) {
					throw new IOException("cannot make " + dir);
				}
				URL playlistUrl = new URL(info.getDownloadUrl());
				String playlist = new String(fetch(playlistUrl), "UTF-8");
				if (!playlist.startsWith("#EXTM3U")) {
					throw new IOException("not an m3u8 playlist: " + playlistUrl);
				}
				String[] lines = playlist.split("\r?\n");
				int total = 0;
				for (String line : lines) {
					if (isSegment(line)) {
						total++;
					}
				}
				if (!moveTo(HttpHandler.State.LOADING, 0, null)) {
					return;
				}
				StringBuilder local = new StringBuilder();
				int done = 0;
				for (String line : lines) {
					if (isSegment(line)) {
						URL segmentUrl = new URL(playlistUrl, line.trim());
						String name = "m3u8File_" + done + extension(segmentUrl);
						File file = new File(dir, name);
						if (!file.exists()) {
							write(file, fetch(segmentUrl));
						}
						done++;
						if (!moveTo(HttpHandler.State.LOADING, done * 100 / total, null)) {
							return;
						}
						line = name;
					}
					local.append(line).append('\n');
				}
				write(new File(dir, "m3u8File.m3u8"), local.toString().getBytes("UTF-8"));
				moveTo(HttpHandler.State.SUCCESS, 100, null);
			} catch (IOException | RuntimeException e) {
				moveTo(HttpHandler.State.FAILURE, -1, String.valueOf(e.getMessage()));
			}
		}

		/**
		 * Sets info's state (and progress, unless negative), saves the row and tells the watchers
		 * and the callback; false, changing nothing, once this transfer is cancelled.
		 */
		private boolean moveTo(final HttpHandler.State state, final int progress, final String error) {
			synchronized (DownloadManager.this) {
				if (cancelled) {
					return false;
				}
				info.setState(state);
				if (progress >= 0) {
					info.setProgress(progress);
				}
				fdb.update(info);
				if ((state == HttpHandler.State.SUCCESS || state == HttpHandler.State.FAILURE)
						&& transfers.get(info) == this) {
					transfers.remove(info);
				}
			}
			DataChanger.getInstance().postNotifyDataChange();
			if (callBack != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (state == HttpHandler.State.SUCCESS) {
							callBack.onSuccess(info);
						} else if (state == HttpHandler.State.FAILURE) {
							callBack.onFailure(info, error);
						} else if (state == HttpHandler.State.LOADING) {
							callBack.onLoading(info, progress);
						}
					}
				});
			}
			return true;
		}

		/** The body of a 2xx answer to a GET of url. */
		private byte[] fetch(URL url) throws IOException {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			connection = conn;
			try {
				if (cancelled) {
					throw new IOException("cancelled");
				}
				return CoreImageLoaderUtil.readBody(conn);
			} finally {
				connection = null;
			}
		}
	}

	/** A playlist line naming a segment: not empty and not a tag or comment. */
	private static boolean isSegment(String line) {
		String trimmed = line.trim();
		return !trimmed.isEmpty() && !trimmed.startsWith("#");
	}

	/** The extension of the url's file name (".ts" when it has none). */
	private static String extension(URL url) {
		String path = url.getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot >= 0 && name.length() - dot <= 5 ? name.substring(dot) : ".ts";
	}

	/** Writes bytes to file through a temporary file, so a file that exists is whole. */
	private static void write(File file, byte[] bytes) throws IOException {
		File tmp = new File(file.getPath() + ".tmp");
		FileOutputStream out = new FileOutputStream(tmp);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("cannot write " + file);
		}
	}
}
