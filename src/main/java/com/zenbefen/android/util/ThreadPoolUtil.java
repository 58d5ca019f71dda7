package com.zenbefen.android.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background threads: one fixed-size pool that runs all background work (network
 * requests, image loading, database reads) and one timer thread that hands delayed work to that
 * pool. Idle pool threads end after a while and are made again when needed. All threads are
 * daemons, so they never keep the process alive.
 */
public class ThreadPoolUtil {

	private static final int POOL_SIZE = 6;

	private static final long KEEP_ALIVE_SECONDS = 30;

	private static final ThreadPoolExecutor POOL;

	private static final ScheduledExecutorService TIMER;

	static {
		POOL = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new DaemonThreadFactory("ThreadPoolUtil-pool-"));
		POOL.allowCoreThreadTimeOut(true);
		TIMER = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory("ThreadPoolUtil-timer-"));
	}

	/** Runs the task on the shared pool as soon as a thread is free. */
	public static void executeCachedThread(Runnable runnable) {
		if (runnable != null) {
			POOL.execute(runnable);
		}
	}

	/** Runs the task on the shared pool after delayMillis milliseconds (a negative delay counts as 0). */
	public static void executeScheduledThread(final Runnable runnable, int delayMillis) {
		if (runnable == null) {
			return;
		}
		TIMER.schedule(new Runnable() {
			@Override
			public void run() {
				POOL.execute(runnable);
			}
		}, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
	}

	/** Makes named daemon threads. */
	private static class DaemonThreadFactory implements ThreadFactory {

		private final String prefix;

		private final AtomicInteger count = new AtomicInteger();

		DaemonThreadFactory(String prefix) {
			this.prefix = prefix;
		}

		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, prefix + count.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		}
	}
}
