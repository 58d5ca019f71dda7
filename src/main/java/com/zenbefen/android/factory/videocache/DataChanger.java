package com.zenbefen.android.factory.videocache;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide notifier of download changes. Watchers are held weakly, so a screen that registers
 * one and goes away is dropped even without deleteObserver.
 */
public class DataChanger {
	private static DataChanger instance;

	private final List<WeakReference<Watcher>> watchers = new ArrayList<>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private DataChanger() {
	}

	public static synchronized DataChanger getInstance() {
		if (instance == null) {
			instance = new DataChanger();
		}
		return instance;
	}

	/**
	 * Registers a watcher. Adding the same watcher twice has no further effect.
	 */
	public synchronized void addObserver(Watcher watcher) {
		if (watcher == null) {
			return;
		}
		for (WeakReference<Watcher> ref : watchers) {
			if (ref.get() == watcher) {
				return;
			}
		}
		watchers.add(new WeakReference<>(watcher));
	}

	/** Unregisters a watcher; one not registered is ignored. */
	public synchronized void deleteObserver(Watcher watcher) {
		Iterator<WeakReference<Watcher>> it = watchers.iterator();
		while (it.hasNext()) {
			Watcher registered = it.next().get();
			if (registered == null || registered == watcher) {
				it.remove();
			}
		}
	}

	/**
	 * Tells every live watcher that the download data changed. Runs the watchers at once when
	 * called on the main thread, otherwise posts them to it.
	 */
	public void postNotifyDataChange() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			notifyWatchers();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					notifyWatchers();
				}
			});
		}
	}

	private void notifyWatchers() {
		List<Watcher> live = new ArrayList<>();
		synchronized (this) {
			Iterator<WeakReference<Watcher>> it = watchers.iterator();
			while (it.hasNext()) {
				Watcher watcher = it.next().get();
				if (watcher == null) {
					it.remove();
				} else {
					live.add(watcher);
				}
			}
		}
		// Called outside the lock, so a watcher may register another one while being notified.
		for (Watcher watcher : live) {
			watcher.ontifyDownloadDataChange();
		}
	}
}
