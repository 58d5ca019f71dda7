package com.zenbefen.android.factory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.player.VideoPlayerBase;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;
import com.zenbefen.android.factory.variable.Variable;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import stubserver.Json;
import stubserver.StubServer;

/** J5: a tapped video row of the news list plays over the list; leaving stores its watch record. */
@RunWith(RobolectricTestRunner.class)
public class ListVideoTest {

	/** One column holding one video row (style 22). */
	private static final String LIST = "[{\"data\":[{\"cssid\":\"22\",\"data\":[{\"id\":\"7\",\"title\":\"Clip\","
			+ "\"module_id\":\"vod\",\"catalog\":{\"auth_info\":{}},\"video\":{\"host\":\"http://localhost/vod/\",\"dir\":\"v\",\"filepath\":\"\","
			+ "\"filename\":\"clip.m3u8\"}}]}]}]";
	private static final String VIDEO = "http://localhost/vod/v/clip.m3u8";

	@Rule
	public TestServer server = new TestServer();

	@Test
	@SuppressWarnings("unchecked")
	public void tappedVideoRowPlaysOverListAndLeavingStoresItsRecord() throws JSONException {
		server.server.add("content/list", q -> StubServer.page((List<Object>) Json.parse(LIST), q, 20));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(120000, 0));
		// The rows are sized by the screen width, which nothing in the code sets yet.
		Variable.WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewGroup page = (ViewGroup) controller.get().getSupportFragmentManager().getFragments().get(0).getView();
		View[] picture = new View[1];
		TestServer.await(() -> {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
			picture[0] = page.findViewById(R.id.style_list_index_iv);
			return picture[0] != null && picture[0].getWidth() > 0;
		});

		picture[0].performClick();
		// The floating container sits at index 1 of the page.
		ViewGroup floating = (ViewGroup) page.getChildAt(1);
		VideoPlayerBase player = (VideoPlayerBase) floating.getChildAt(0);
		assertEquals(VIDEO, player.getPlayBean().getM3u8());
		assertEquals(picture[0].getWidth(), player.getLayoutParams().width);
		TestServer.await(player::isPlaying);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(player.isPlaying());
		assertArrayEquals(locate(picture[0]), locate(player));

		controller.pause();
		assertFalse(player.isPlaying());
		assertNull(player.getParent());
		String[] answer = new String[1];
		ExtendDBUtil.show(0, 20, new ExtendDBUtil.ExtendDBListener() {
			@Override
			public void successResponse(String json) {
				answer[0] = json;
			}

			@Override
			public void errorResponse(String error) {
			}
		});
		JSONObject record = new JSONObject(answer[0]).getJSONArray("data").getJSONObject(0).getJSONObject("extends");
		assertEquals("7", record.getString("id"));
		assertEquals("25", record.getString("play_percent"));
	}

	private static int[] locate(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return at;
	}
}
