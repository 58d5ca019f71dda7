package com.zenbefen.android.factory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.player.VideoPlayerBase;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;

import org.json.JSONArray;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A tapped video row of the news list plays over the list; tapping another row, or leaving,
 * stores the watch record of the one that played.
 */
@RunWith(RobolectricTestRunner.class)
public class ListVideoTest {

	@Rule
	public TestServer server = new TestServer();

	@Test
	public void tappedVideoRowPlaysOverListAndAnotherTapOrModuleStoresItsRecord() throws JSONException {
		String video = server.server.getBaseUrl() + "video/playlist.m3u8?name=harbour";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(120000, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewGroup page = (ViewGroup) controller.get().getSupportFragmentManager().getFragments().get(0).getView();
		View[] picture = new View[1];
		TestServer.await(() -> {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
			RecyclerView list = TestViews.find(page, RecyclerView.class);
			if (list != null && list.getAdapter() != null) {
				list.scrollBy(0, 40);
			}
			picture[0] = videoPicture(page, null);
			return picture[0] != null && picture[0].getWidth() > 0;
		});
		String id = ((ListVideoBean) picture[0].getTag()).getId();
		// The picture is scrolled to the top of the list, so the whole of it shows.
		RecyclerView list = TestViews.find(page, RecyclerView.class);
		list.scrollBy(0, locate(picture[0])[1] - locate(list)[1]);
		shadowOf(getMainLooper()).idle();

		picture[0].performClick();
		// The floating container sits at index 1 of the page.
		ViewGroup floating = (ViewGroup) page.getChildAt(1);
		VideoPlayerBase player = (VideoPlayerBase) floating.getChildAt(0);
		assertEquals(video, player.getPlayBean().getM3u8());
		assertEquals(picture[0].getWidth(), player.getLayoutParams().width);
		TestServer.await(player::isPlaying);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(player.isPlaying());
		assertArrayEquals(locate(picture[0]), locate(player));

		// the next video row's picture just enters the list while the first still shows; tapping
		// it records the first video under its own id
		View second = videoPicture(list, id);
		list.scrollBy(0, locate(second)[1] - locate(list)[1] - list.getHeight() + 1);
		shadowOf(getMainLooper()).idle();
		assertTrue(player.isPlaying());
		second.performClick();
		assertEquals(Collections.singletonMap(id, "25"), records());
		VideoPlayerBase next = (VideoPlayerBase) floating.getChildAt(0);
		TestServer.await(next::isPlaying);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));

		// another bottom module stops it and records it too
		controller.get().showModule(1);
		assertFalse(next.isPlaying());
		assertNull(next.getParent());
		assertEquals("50", records().get(((ListVideoBean) second.getTag()).getId()));
		assertEquals(2, records().size());
	}

	/** The stored watch records: each video's id and play percent. */
	private static Map<String, String> records() throws JSONException {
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
		JSONArray data = new JSONObject(answer[0]).getJSONArray("data");
		Map<String, String> records = new HashMap<>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject record = data.getJSONObject(i).getJSONObject("extends");
			records.put(record.getString("id"), record.getString("play_percent"));
		}
		return records;
	}

	/** The first view under root whose tag is a list video other than the one with id skip. */
	private static View videoPicture(View root, String skip) {
		return TestViews.find(root, view -> view.getTag() instanceof ListVideoBean
				&& !((ListVideoBean) view.getTag()).getId().equals(skip));
	}

	private static int[] locate(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return at;
	}
}
