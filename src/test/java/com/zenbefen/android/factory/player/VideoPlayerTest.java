/*
 * Plays a stubbed stream through VideoPlayerBase on Robolectric's ShadowMediaPlayer and advances
 * the main looper's clock to check position and watched percent. The on-demand case follows a 200
 * s video through playing, pausing, running to the end and being destroyed. The live case shows
 * that the same clock moves the position but leaves the percent at "0".
 */
package com.zenbefen.android.factory.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenbefen.android.factory.player.bean.PlayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The player's position and watched percent: while playing, paused, at the end, and live. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	/**
	 * One data source shared by both cases; ShadowMediaPlayer looks up its media info by this
	 * string.
	 */
	private static final String URL = "http://localhost/a.m3u8";

	@Test
	public void positionAndPercentFollowPlayback() {
		// The duration is 200000 ms and the preparation delay is 0, so the clock below counts
		// straight into playback.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(200000, 0));
		VideoPlayerBase player = play(false);
		int[] completions = new int[1];
		player.setOnCompletionListener(() -> completions[0]++);
		assertEquals("0", player.getCurrentPercent());

		// 50 s of a 200 s video: the position is 50000 ms and the percent is 50000 / 200000 = 25,
		// returned as the string "25".
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(50));
		assertEquals(50000, player.getCurrentPosition());
		assertEquals("25", player.getCurrentPercent());
		player.onPause();
		// While paused, 10 s of clock do not move the position.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(50000, player.getCurrentPosition());

		player.onResume();
		// 300 s is more than the 150 s left, so playback ends: the percent is "100" and the
		// completion listener fires exactly once.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(300));
		assertFalse(player.isPlaying());
		assertEquals("100", player.getCurrentPercent());
		assertEquals(1, completions[0]);
		player.onDestroy();
		// The percent is still "100" after onDestroy, so it is expected to survive destroying the
		// player.
		assertEquals("100", player.getCurrentPercent());
	}

	@Test
	public void liveStreamHasNoPercent() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(200000, 0));
		VideoPlayerBase player = play(true);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(50));
		assertTrue(player.isPlaying());
		assertEquals(50000, player.getCurrentPosition());
		// A live stream has a position but no duration-based share, so the percent stays "0".
		assertEquals("0", player.getCurrentPercent());
	}

	private static VideoPlayerBase play(boolean live) {
		// The live flag only selects which player createVideoPlayer builds; the PlayBean then
		// supplies the m3u8 url.
		VideoPlayerBase player = VideoPlayer.createVideoPlayer(RuntimeEnvironment.getApplication(), live);
		PlayBean bean = new PlayBean();
		bean.setM3u8(URL);
		player.setPlayBean(bean);
		return player;
	}
}
