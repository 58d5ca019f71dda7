/*
 * Checks the shared utilities the factory relies on, each against a small real input.
 * Configuration look-ups take slash-separated keys and fall back to a default when a value is
 * missing or unparseable. The url cache in FinalDb keeps the newest save for each url. EventUtil
 * delivers a post from a worker thread to registered subscribers on the main thread.
 * DataRequestUtil requests against a local HttpServer end in either the success or the error
 * callback.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;

import net.tsz.afinal.db.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules the foundation rests on: configuration look-ups, the url cache, events, requests. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

	@Test
	public void configureLookupsFollowPathsWithDefaults() {
		Map<String, String> map = new HashMap<>();
		map.put("attrs/CompSlider/slider_show_content", "0");
		map.put("attrs/listBackground", "#ff0000");
		map.put("attrs/menuHeight", "48");
		// A value that is not a number, used to show that getMultiNum returns the default (7)
		// instead of failing.
		map.put("attrs/bad", "x");
		assertEquals("0", ConfigureUtils.getMultiValue(map, "attrs/CompSlider/slider_show_content", "1"));
		assertEquals("1", ConfigureUtils.getMultiValue(map, "attrs/missing", "1"));
		// Colour strings are parsed, so "#ff0000" becomes Color.RED, and a missing key parses the
		// default "#ffffff".
		assertEquals(Color.RED, ConfigureUtils.getMultiColor(map, "attrs/listBackground", "#ffffff"));
		assertEquals(Color.WHITE, ConfigureUtils.getMultiColor(map, "attrs/missing", "#ffffff"));
		assertEquals(48, ConfigureUtils.getMultiNum(map, "attrs/menuHeight", 0));
		assertEquals(7, ConfigureUtils.getMultiNum(map, "attrs/bad", 7));
		// The configuration file is read at start: the news module and its list api.
		assertEquals("ModStyleListStyle1", ConfigureUtils.getModuleData("news").get("style"));
		// The api url for get_content_info is built on the configured base url.
		assertTrue(ConfigureUtils.getUrl(ConfigureUtils.getApiData("news"), "get_content_info")
				.startsWith(ConfigureUtils.getBaseUrl()));
	}

	@Test
	public void saveAndFindCacheResponsesByUrl() {
		FinalDb db = Util.getFinalDb();
		assertNull(Util.find(db, DBListBean.class, "http://localhost/a"));
		Util.save(db, DBListBean.class, "first", "http://localhost/a");
		// A second save for the same url should replace the first, so find returns "second"; a
		// different url keeps its own row.
		Util.save(db, DBListBean.class, "second", "http://localhost/a");
		Util.save(db, DBListBean.class, "other", "http://localhost/b");
		assertEquals("second", ((DBListBean) Util.find(db, DBListBean.class, "http://localhost/a")).getData());
		assertEquals("other", ((DBListBean) Util.find(db, DBListBean.class, "http://localhost/b")).getData());
	}

	/**
	 * Records each event and the thread it arrived on; EventUtil is expected to call
	 * onEventMainThread on the main thread.
	 */
	public static class Subscriber {
		final List<EventBean> got = new ArrayList<>();
		final List<Thread> threads = new ArrayList<>();

		public void onEventMainThread(EventBean bean) {
			got.add(bean);
			threads.add(Thread.currentThread());
		}
	}

	@Test
	public void eventsReachRegisteredSubscribersOnTheMainThread() throws Exception {
		Subscriber on = new Subscriber();
		Subscriber off = new Subscriber();
		EventUtil.getInstance().register(on);
		EventUtil.getInstance().register(off);
		// Unregistering before the post means this subscriber must receive nothing.
		EventUtil.getInstance().unregister(off);
		// The post comes from a worker thread; joining it and then idling the main looper is what
		// delivers the queued event.
		Thread poster = new Thread(() -> EventUtil.getInstance().post("news", "refresh", "x"));
		poster.start();
		poster.join();
		ShadowLooper.idleMainLooper();
		EventUtil.getInstance().unregister(on);
		assertEquals(1, on.got.size());
		// The event arrives on the main looper's thread even though it was posted from a worker
		// thread.
		assertSame(Looper.getMainLooper().getThread(), on.threads.get(0));
		assertTrue(EventUtil.isEvent(on.got.get(0), "news", "refresh"));
		assertTrue(!EventUtil.isEvent(on.got.get(0), "news", "other"));
		assertEquals(0, off.got.size());
	}

	@Test
	public void requestsCallSuccessOrErrorOnTheMainThread() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for the base url.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// Only /ok answers 200 with JSON; every other path gets a 404 with a plain body.
			boolean ok = exchange.getRequestURI().getPath().equals("/ok");
			byte[] body = (ok ? "{\"a\":1}" : "nope").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(ok ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			String base = "http://localhost:" + server.getAddress().getPort();
			List<String> results = new ArrayList<>();
			DataRequestUtil util = DataRequestUtil.getInstance(BaseApplication.getInstance());
			util.request(base + "/ok", data -> results.add("ok:" + data), error -> results.add("error"));
			util.request(base + "/missing", data -> results.add("ok:" + data), error -> results.add("error"));
			// Null callbacks must not throw, and they add nothing to results, so exactly two
			// entries are expected.
			util.request(base + "/ok", null, null);
			long until = System.currentTimeMillis() + 10000;
			// Polls for up to 10 s, idling the main looper on each pass so that callbacks posted
			// to the main thread can run.
			while (results.size() < 2 && System.currentTimeMillis() < until) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			assertTrue(results.contains("ok:{\"a\":1}"));
			assertTrue(results.contains("error"));
			assertEquals(2, results.size());
		} finally {
			// The server is stopped in finally, so a failed assertion still frees the port.
			server.stop(0);
		}
	}
}
