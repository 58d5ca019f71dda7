package com.zenbefen.android.library;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenbefen.android.library.bean.EventBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus. Registered objects receive every posted EventBean in their public
 * {@code onEventMainThread(EventBean)} method (found by reflection, inherited ones included) and
 * pick their own events with {@link #isEvent}. Posting works from any thread; delivery always
 * happens later on the main thread, in posting order. An object unregistered before the delivery
 * runs receives nothing. Objects without that method are registered but never called.
 */
public class EventUtil {

	private static final String METHOD_NAME = "onEventMainThread";

	private static final EventUtil INSTANCE = new EventUtil();

	/** Registered objects in registration order, each once (by identity). Guarded by this. */
	private final List<Object> subscribers = new ArrayList<Object>();

	private EventUtil() {
	}

	public static EventUtil getInstance() {
		return INSTANCE;
	}

	/** True when the event carries both the sign and the action (null matches only null). */
	public static boolean isEvent(EventBean event, String sign, String action) {
		return event != null && TextUtils.equals(event.sign, sign) && TextUtils.equals(event.action, action);
	}

	/** Starts delivering events to the object; registering it again changes nothing. */
	public synchronized void register(Object subscriber) {
		if (subscriber != null && indexOf(subscriber) < 0) {
			subscribers.add(subscriber);
		}
	}

	/** Stops delivering events to the object, including events already posted but not yet delivered. */
	public synchronized void unregister(Object subscriber) {
		int index = indexOf(subscriber);
		if (index >= 0) {
			subscribers.remove(index);
		}
	}

	/** Posts an event; it reaches the objects registered when it is delivered on the main thread. */
	public void post(String sign, String action, Object object) {
		final EventBean event = new EventBean(sign, action, object);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				deliver(event);
			}
		});
	}

	/** Delivers to a copy of the list, so subscribers may register or unregister while handling it. */
	private void deliver(EventBean event) {
		Object[] targets;
		synchronized (this) {
			targets = subscribers.toArray();
		}
		for (Object target : targets) {
			synchronized (this) {
				if (indexOf(target) < 0) {
					continue;
				}
			}
			Method method;
			try {
				method = target.getClass().getMethod(METHOD_NAME, EventBean.class);
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				// The class itself may be non-public (e.g. anonymous), which blocks a plain invoke.
				method.setAccessible(true);
				method.invoke(target, event);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (InvocationTargetException e) {
				rethrow(e);
			}
		}
	}

	/** A subscriber's own failure surfaces as if it had been called directly. */
	private static void rethrow(InvocationTargetException e) {
		Throwable cause = e.getCause();
		if (cause instanceof RuntimeException) {
			throw (RuntimeException) cause;
		}
		if (cause instanceof Error) {
			throw (Error) cause;
		}
		throw new RuntimeException(cause);
	}

	private int indexOf(Object subscriber) {
		for (int i = 0; i < subscribers.size(); i++) {
			if (subscribers.get(i) == subscriber) {
				return i;
			}
		}
		return -1;
	}
}
