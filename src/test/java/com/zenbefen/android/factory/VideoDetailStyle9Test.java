/*
 * Opens VideoDetailStyle9Activity for stub-server video ids and checks the detail header and
 * player. It also checks the list of related items and comments, the praise, favourite, cache and
 * share actions, and the past-programmes screen. It checks too that the list is rebuilt only once
 * related items, hot comments and comments have all answered. Static state is set before each
 * test: the screen width, the series adapter's playing position, and ShadowMediaPlayer media info
 * for each playlist url the tests play. load waits for a given number of list rows, then idle
 * moves the clock so layout and tap spacing settle.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.NewsDetail9SeriesAdapter;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.util.DetailJsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.videocache.DownloadInfo;
import com.zenbefen.android.factory.videocache.DownloadService;
import com.zenbefen.android.library.bean.EventBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Video detail style 9 and its past programmes, against the stub server, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailStyle9Test {

	/**
	 * The rule starts the stub server, so its base url is known when screen() registers the media
	 * urls below.
	 */
	@Rule
	public TestServer server = new TestServer();

	@Before
	public void screen() {
		// The width is static; heightWidthRatioFromRatioSizes expects the player height from it,
		// 320 * 3 / 4 = 240.
		Variable.WIDTH = 320;
		// A static field, reset so that an episode playing in an earlier test does not mark a row
		// here.
		NewsDetail9SeriesAdapter.currentPlayPos = -1;
		for (String id : new String[] {"301", "302", "311", "313"}) {
			String url = server.server.getBaseUrl() + "video/playlist.m3u8?name=harbour&id=" + id;
			// Registers each playlist url the tests open with a 90000 ms duration and no
			// preparation delay, so the shadow player knows these sources.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90000, 0));
		}
	}

	private static VideoDetailStyle9Activity open(String id) {
		// Videos are opened with the extras sign="vod" and the video's id.
		Intent intent = new Intent().putExtra("sign", "vod").putExtra("id", id);
		return Robolectric.buildActivity(VideoDetailStyle9Activity.class, intent).setup().get();
	}

	/** Opens the video and waits until its detail and its lists (related items, comments) show. */
	private static VideoDetailStyle9Activity load(String id, int rows) {
		VideoDetailStyle9Activity activity = open(id);
		// The row count leaves out the header; the detail, related items and comments all load
		// asynchronously before it is reached.
		TestServer.await(() -> activity.mAdapter.getAdapterItemCount() == rows);
		idle();
		return activity;
	}

	/** Runs the main looper with the clock moving, so views lay out and taps are not too close. */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int icon(Activity activity, int id) {
		// Compares icons by the resource id that the drawable was created from.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The texts of row (position counted with the header) of the detail list, as bound. */
	private static String row(VideoDetailStyle9Activity activity, int position) {
		RecyclerView rv = activity.recyclerViewLayout.getRecyclerview();
		// Creates and binds a fresh holder for the position, so rows that are off screen can be
		// read too; position counts the header as 0.
		RecyclerView.ViewHolder holder = activity.mAdapter.createViewHolder(rv, activity.mAdapter.getItemViewType(position));
		activity.mAdapter.bindViewHolder(holder, position);
		return texts(holder.itemView);
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			// Each TextView adds its text and a "|"; other leaf views add nothing, so one string
			// holds a row's texts in tree order.
			return ((TextView) view).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	@Test
	public void detailPlaysListsAndActs() {
		// Video 311 has 8 related items, 2 hot comments and 6 comments; with two title rows, that
		// makes 18 rows without the header.
		VideoDetailStyle9Activity activity = load("311", 18);
		assertEquals("Mountain Story, episode 1", text(activity, R.id.news9_title_tv));
		assertEquals("12", text(activity, R.id.news9_zan_num));
		assertEquals("6", text(activity, R.id.news9_comment_num));
		// The player is given the playlist url for this id and starts playing on its own.
		assertTrue(activity.videoPlayerBase.getPlayBean().getM3u8().endsWith("name=harbour&id=311"));
		assertTrue(activity.videoPlayerBase.isPlaying());
		// related items, hot-comment title and hot comments, new-comment title and comments
		StringBuilder types = new StringBuilder();
		for (int i = 0; i < 18; i++) {
			types.append(activity.mAdapter.getAdapterItemViewType(i));
		}
		// Type 0 marks a related item, 2 a comment-section title and 1 a comment: 8 + 1 + 2 + 1 +
		// 6 = 18.
		assertEquals("000000002112111111", types.toString());
		assertTrue(row(activity, 1).contains("|Mountain Story, episode 1|Mountain Story|"));
		// The header shifts each position by one: type index 8, the first title, is row 9, and
		// index 11, the second title, is row 12.
		assertEquals("热门评论|", row(activity, 9));
		assertTrue(row(activity, 10).startsWith("Lin|40|The opening shot of the valley is beautiful.|"));
		assertEquals("最新评论|", row(activity, 12));
		// Row 18 is the last of the 6 new comments.
		assertTrue(row(activity, 18).startsWith("Hao|3|Good start to the series.|"));

		activity.findViewById(R.id.news9_zan_icon).performClick();
		// Praising raises the count by one, from 12 to 13, and swaps the icon.
		assertEquals("13", text(activity, R.id.news9_zan_num));
		assertEquals(R.drawable.news9_zaned, icon(activity, R.id.news9_zan_icon));
		activity.findViewById(R.id.news9_collect).performClick();
		assertEquals(R.drawable.news9_collected, icon(activity, R.id.news9_collect));

		assertEquals(View.VISIBLE, activity.findViewById(R.id.news9_cache).getVisibility());
		activity.findViewById(R.id.news9_cache).performClick();
		// The taps on the cache button are a second apart, so the second tap is not dropped as too
		// close to the first.
		idle();
		activity.findViewById(R.id.news9_cache).performClick();
		// The second cache tap shows the cache tip, and the manager still holds the episode once,
		// not twice.
		assertEquals(BaseApplication.getInstance().getString(R.string.video_cache_tip), ShadowToast.getTextOfLatestToast());
		int queued = 0;
		for (DownloadInfo info : DownloadService.getDownloadManager(BaseApplication.getInstance(), Util.getFinalDb(), 0).getDownloadingInfos()) {
			queued += "Mountain Story, episode 1".equals(info.getFileName()) ? 1 : 0;
		}
		assertEquals(1, queued);

		activity.findViewById(R.id.news9_share).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.zenbefen.android.factory.ShareActivity", share.getComponent().getClassName());
		// Share is started with the video's id.
		assertEquals("311", share.getStringExtra("id"));
		activity.findViewById(R.id.comment_create_layout).performClick();
		assertEquals("com.zenbefen.android.factory.CommentListActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// an episode of the series loads that id
		RecyclerView episodes = activity.findViewById(R.id.programe_recycler);
		// The series row lists 8 episodes.
		assertEquals(8, episodes.getAdapter().getItemCount());
		// Tapping the third episode loads that id into the same screen.
		episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
		TestServer.await(() -> text(activity, R.id.news9_title_tv).equals("Mountain Story, episode 3"));

		// praise and favourite stay when the screen is opened again, and toggle back
		VideoDetailStyle9Activity again = load("311", 18);
		assertEquals(R.drawable.news9_zaned, icon(again, R.id.news9_zan_icon));
		assertEquals(R.drawable.news9_collected, icon(again, R.id.news9_collect));
		// Tapping the praise count, not only the icon, also toggles praise, and both toggles go
		// back to their unset icons.
		again.findViewById(R.id.news9_zan_num).performClick();
		again.findViewById(R.id.news9_collect).performClick();
		assertEquals(R.drawable.news9_un_zan, icon(again, R.id.news9_zan_icon));
		assertEquals(R.drawable.news9_un_collect, icon(again, R.id.news9_collect));
	}

	@Test
	public void pastProgrammesPickOneForTheDetail() {
		// Video 301 loads with 10 rows.
		VideoDetailStyle9Activity activity = load("301", 10);
		RecyclerView programmes = activity.findViewById(R.id.programe_recycler);
		TestServer.await(() -> programmes.getAdapter().getItemCount() > 0);
		idle();
		View playing = programmes.findViewHolderForAdapterPosition(0).itemView;
		// The first programme is the one playing, so it shows the current-play marker in place of
		// its duration.
		assertEquals(View.VISIBLE, playing.findViewById(R.id.news9_currentplay_layout).getVisibility());
		assertEquals(View.GONE, playing.findViewById(R.id.news9_duration).getVisibility());
		activity.findViewById(R.id.past_programe_label_layout).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoDetailStyle9MoreActivity.class.getName(), more.getComponent().getClassName());
		// The past-programmes screen is started with the id "1".
		assertEquals("1", more.getStringExtra("id"));

		VideoDetailStyle9MoreActivity list = Robolectric.buildActivity(VideoDetailStyle9MoreActivity.class, more).setup().get();
		RecyclerView rv = TestViews.find(list.getWindow().getDecorView(), RecyclerView.class);
		TestServer.await(() -> rv.getAdapter().getItemCount() == 6);
		// A load-more call asks for offset 6, but the list keeps its 6 rows after the answer.
		list.onLoadMore(null, false);
		TestServer.await(() -> server.server.requests.stream().anyMatch(r -> r.contains("offset=6")));
		idle();
		assertEquals(6, rv.getAdapter().getItemCount());
		RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
		rv.getAdapter().bindViewHolder(holder, 1);
		assertTrue(texts(holder.itemView).contains("|Evening news in five minutes|News|"));
		// Tapping a programme closes the list with RESULT_OK, and its id and position go back in
		// the result intent.
		holder.itemView.performClick();
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		Intent result = shadowOf(list).getResultIntent();
		assertEquals("302", result.getStringExtra("id"));
		assertEquals(1, result.getIntExtra("position", -1));

		// Passing that result back to the detail screen loads programme 302 in place.
		shadowOf(activity).receiveResult(more, Activity.RESULT_OK, result);
		TestServer.await(() -> text(activity, R.id.news9_title_tv).equals("Evening news in five minutes"));
	}

	@Test
	public void heightWidthRatioFromRatioSizes() {
		VideoDetailStyle9Activity activity = load("301", 10);
		// The player container's height comes from the width at a 3:4 ratio: 320 * 3 / 4 = 240.
		assertEquals(320 * 3 / 4, activity.mVideoContainer.getLayoutParams().height);
	}

	@Test
	public void commentScrollGoesToTheHotCommentTitle() {
		VideoDetailStyle9Activity activity = load("311", 18);
		// a pull to refresh asks the comments again
		long asked = server.server.requests.stream().filter(r -> r.startsWith("comment/list")).count();
		activity.onLoadMore(activity.recyclerViewLayout, true);
		TestServer.await(() -> server.server.requests.stream().filter(r -> r.startsWith("comment/list")).count() > asked);
		// The refreshed comments must rebuild the list to the same 18 rows.
		TestServer.await(() -> activity.mAdapter.getAdapterItemCount() == 18);
		idle();
		// Tapping the comment count scrolls the list to the comment section.
		activity.findViewById(R.id.news9_comment_num).performClick();
		idle();
		// 19 rows with the header - 6 comments - (2 hot + title) - 1 = 9, the hot-comment title
		LinearLayoutManager lm = (LinearLayoutManager) activity.recyclerViewLayout.getRecyclerview().getLayoutManager();
		// This position is the hot-comment title row.
		assertEquals(9, lm.findFirstVisibleItemPosition());
	}

	@Test
	public void listRebuildsOnlyWhenAllListsAnswered() throws Exception {
		VideoDetailStyle9Activity activity = load("311", 18);
		int before = activity.mAdapter.getAdapterItemCount();
		JSONObject json = new JSONObject("{\"id\":\"311\",\"column_id\":\"21\",\"title\":\"t\"}");
		// A minimal detail with column 21, as a cached detail would supply.
		VideoDetailBean bean = DetailJsonUtil.getVideoDetailBean(json);
		ArrayList<VideoDetailBean> related = new ArrayList<>(Collections.nCopies(2, new VideoDetailBean()));
		// a cached detail loads the lists: related items, hot comments and comments must all answer
		activity.showSuccessPage(json, bean, false);
		activity.loadRelateNewsSuccess(related, true, true);
		activity.loadHotCommentSuccess(comments(1), true);
		// After related items and hot comments only, the list still holds its old rows.
		assertEquals(before, activity.mAdapter.getAdapterItemCount());
		activity.loadCommentSuccess(comments(2), true);
		// With the comments in: 2 related items, the hot title with 1 hot comment, and the
		// new-comment title with 2 comments make 7.
		assertEquals(2 + 2 + 3, activity.mAdapter.getAdapterItemCount());
		// after a comment callback related items are not asked again: hot comments and comments
		activity.onEventMainThread(new EventBean("vod", "comment_action_comment", "success"));
		activity.showSuccessPage(json, bean, true);
		activity.loadHotCommentSuccess(comments(1), true);
		// Hot comments alone change nothing, so the count stays 7.
		assertEquals(7, activity.mAdapter.getAdapterItemCount());
		activity.loadCommentSuccess(comments(3), true);
		// The comments complete the rebuild: the 2 related items are kept, plus 2 hot rows and 4
		// comment rows, making 8.
		assertEquals(2 + 2 + 4, activity.mAdapter.getAdapterItemCount());
		// a failed related-items answer that comes last still rebuilds, with the cached related
		// page (the 8 episodes of column 21)
		activity.showSuccessPage(json, bean, false);
		activity.loadHotCommentSuccess(comments(1), true);
		activity.loadCommentSuccess(comments(2), true);
		// Related items failing last still completes the set; the rebuild uses the cached related
		// page of 8 episodes for column 21: 8 + 2 + 3 = 13.
		activity.loadRelateNewsFailure(true);
		assertEquals(8 + 2 + 3, activity.mAdapter.getAdapterItemCount());
	}

	@Test
	public void playBeforeAnyDetailDoesNothing() {
		// With the server stopped, no detail arrives, so the player has nothing to play.
		server.server.stop();
		VideoDetailStyle9Activity activity = open("311");
		idle();
		// A tap on the play icon with no detail loaded must leave the player stopped.
		activity.findViewById(R.id.news9_playicon).performClick();
		assertFalse(activity.videoPlayerBase.isPlaying());
	}

	private static ArrayList<CommentBean> comments(int n) {
		ArrayList<CommentBean> list = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			// Blank comments; the rebuild tests count rows only, so their content does not matter.
			list.add(new CommentBean());
		}
		return list;
	}
}
