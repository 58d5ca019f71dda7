/*
 * Robolectric tests of WeatherProcessor's city list and of how getWeatherInfo answers through a
 * Handler. The TestServer rule serves the weather requests, and stub.server.requests counts them.
 * Each message reaching the handler appends its what and obj to two parallel lists, so the
 * assertions read the i-th answer by index. Answers that wait on the server are awaited with
 * TestServer.await. Answers served from the cache are delivered by idling the main looper.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenbefen.android.factory.TestServer;
import com.zenbefen.android.factory.bean.WeatherBean;
import com.zenbefen.android.factory.compbase.R;

import net.tsz.afinal.db.FinalDb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The weather city list and the hourly, cached weather reaching the Handler. */
@RunWith(RobolectricTestRunner.class)
public class WeatherProcessorTest {

	@Rule
	public TestServer stub = new TestServer();

	/**
	 * whats and objs grow together, one entry per message, so whats.get(i) and objs.get(i) always
	 * describe the same answer.
	 */
	private final List<Integer> whats = new ArrayList<>();
	private final List<Object> objs = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			whats.add(msg.what);
			objs.add(msg.obj);
		}
	};

	@Test
	public void keepsTheCityList() {
		WeatherProcessor processor = new WeatherProcessor();
		assertEquals(1, processor.addCity("Hangzhou"));
		assertEquals(-1, processor.addCity("Hangzhou"));
		// Hangzhou is the only city at this point, and deleting it gives -1; once Beijing is
		// added, the same delete gives 1.
		assertEquals(-1, processor.delCity("Hangzhou"));
		assertEquals(1, processor.addCity("Beijing"));
		// Compared as sets, so the order of getCustomerCities is not checked here.
		assertEquals(new HashSet<>(Arrays.asList("Hangzhou", "Beijing")), new HashSet<>(processor.getCustomerCities()));
		assertEquals(1, processor.delCity("Hangzhou"));
		assertEquals(Arrays.asList("Beijing"), processor.getCustomerCities());
		// addAllCities takes one comma-separated string; the space after the comma does not end up
		// in the second name.
		assertEquals(1, processor.addAllCities("Hangzhou, Beijing"));
		assertEquals(Arrays.asList("Hangzhou", "Beijing"), processor.getAllCities());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void fetchesHourlyAndSendsCachedNewAndFailed() {
		WeatherProcessor processor = new WeatherProcessor();
		FinalDb db = Util.getFinalDb();
		processor.addCity("杭州");
		processor.getWeatherInfo(db, "杭州", handler);
		// The first fetch has no cache and must wait on the server, so its single answer is NEW.
		TestServer.await(() -> whats.size() == 1);
		assertEquals(WeatherProcessor.NEW, (int) whats.get(0));
		List<WeatherBean> days = (List<WeatherBean>) objs.get(0);
		assertEquals(2, days.size());
		assertEquals("小雨", days.get(1).getWeather());
		assertEquals("18~24℃", days.get(1).getTemperature());
		// The successful fetch set the city's update time to now; a minute is a generous bound.
		assertTrue(System.currentTimeMillis() - processor.getUpdateTime("杭州") < 60000);

		// fetched within the hour: the cache only
		processor.getWeatherInfo(db, "杭州", handler);
		// A fetch less than an hour old sends no request, so idling the looper is enough to
		// deliver the SUCCESS answer from the cache.
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(WeatherProcessor.NEW, WeatherProcessor.SUCCESS), whats);
		assertEquals(2, ((List<WeatherBean>) objs.get(1)).size());

		// over an hour old: the cache, then the server again
		processor.setUpdateTime("杭州", System.currentTimeMillis() - 2 * 3600 * 1000);
		// With the update time two hours back, the cache is answered first (SUCCESS, index 2) and
		// the fresh server answer follows (NEW, index 3).
		processor.getWeatherInfo(db, "杭州", handler);
		TestServer.await(() -> whats.size() == 4);
		assertEquals(Arrays.asList(WeatherProcessor.NEW, WeatherProcessor.SUCCESS, WeatherProcessor.SUCCESS,
				WeatherProcessor.NEW), whats);
		// Two requests in all: the first fetch and the stale refetch; the in-hour call made none.
		assertEquals(2, stub.server.requests.size());

		// An unknown city gives FAIL, with the app's error string as obj.
		processor.getWeatherInfo(db, "Nowhere", handler);
		TestServer.await(() -> whats.size() == 5);
		assertEquals(WeatherProcessor.FAIL, (int) whats.get(4));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_get_weatherInfo), objs.get(4));

		// the city's current weather leaves its cached days as they were
		processor.getCloudWeather(RuntimeEnvironment.getApplication(), "杭州", handler);
		// getCloudWeather's own answer is message index 5; the next fetch is index 6 and still
		// finds both cached days.
		TestServer.await(() -> whats.size() == 6);
		processor.getWeatherInfo(db, "杭州", handler);
		ShadowLooper.idleMainLooper();
		assertEquals(WeatherProcessor.SUCCESS, (int) whats.get(6));
		assertEquals(2, ((List<WeatherBean>) objs.get(6)).size());
	}
}
