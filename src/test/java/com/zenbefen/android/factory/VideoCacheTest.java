/*
 * Exercises the video cache with the shared DownloadManager from DownloadService. It downloads an
 * HLS playlist from the stub server into files under the app's cache path. The user centre's cache
 * list (module 2) shows the downloads. A tap on a finished row starts the video player with a
 * local url that serves the saved playlist, and a tap on a running row pauses it. Downloads saved
 * straight to the database appear once a DataChanger notice reloads the list, unfinished ones
 * first, and the list stops following notices when the centre is closed.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.HttpHandler;
import com.zenbefen.android.factory.adapter.Usercenter17MenuCacheAdapter;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.videocache.DataChanger;
import com.zenbefen.android.factory.videocache.DownloadInfo;
import com.zenbefen.android.factory.videocache.DownloadManager;
import com.zenbefen.android.factory.videocache.DownloadRequestCallBack;
import com.zenbefen.android.factory.videocache.DownloadService;
import com.zenbefen.android.factory.videocache.util.VideoCacheUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;

/** Cached videos in the user centre: download, pause, play through VideoServer. */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {

	/**
	 * The rule starts the stub server that the download urls point at.
	 */
	@Rule
	public TestServer server = new TestServer();

	private static DownloadInfo info(String name, String url) {
		DownloadInfo info = new DownloadInfo();
		info.setFileName(name);
		info.setDownloadUrl(url);
		// Each download gets its own folder under the cache path, named after it and ending in
		// "/", so saved file names can be joined directly.
		info.setFileSavePath(VideoCacheUtil.getPath(BaseApplication.getInstance(), Variable.PACKAGE_NAME) + name + "/");
		return info;
	}

	private static RecyclerView cacheRow(MainActivity activity) {
		// Moves the clock one second while running the looper, so posted list refreshes happen
		// before the list is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity.findViewById(R.id.usercenter17_menu_cache_rv);
	}

	private static View rowView(RecyclerView row, int position, int id) {
		// Works only for rows already laid out; findViewHolderForAdapterPosition gives null for
		// others.
		return row.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
	}

	private static String rowText(RecyclerView row, int position, int id) {
		return ((TextView) rowView(row, position, id)).getText().toString();
	}

	private static String read(DownloadInfo info, String name) throws Exception {
		return new String(Files.readAllBytes(new File(info.getFileSavePath(), name).toPath()), "UTF-8");
	}

	private static MainActivity startUserCentre() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.showModule(2);
		return activity;
	}

	@Test
	public void downloadsPausesAndPlaysThroughVideoServer() throws Exception {
		MainActivity activity = startUserCentre();
		// Returns the shared download manager for the app and database; the drawable is passed as
		// its icon.
		DownloadManager manager = DownloadService.getDownloadManager(BaseApplication.getInstance(), Util.getFinalDb(), R.drawable.app_logo);
		DownloadInfo harbour = info("harbour", server.server.getBaseUrl() + "video/playlist.m3u8?name=harbour");
		manager.addNewDownload(activity, harbour, new DownloadRequestCallBack());
		// A newly added download is listed as downloading at once, before any bytes arrive.
		assertTrue(manager.getDownloadingInfos().contains(harbour));
		TestServer.await(() -> manager.getDownloadFinishList().contains(harbour));
		String local = read(harbour, "m3u8File.m3u8");
		// The saved playlist names its segments m3u8File_1.ts, m3u8File_2.ts and so on, in place
		// of the served urls, and ends with the end-list tag after the last one.
		assertTrue(local.contains("\nm3u8File_2.ts\n#EXT-X-ENDLIST"));
		assertEquals("harbour segment 1: the fish market opens", read(harbour, "m3u8File_1.ts"));

		rowView(cacheRow(activity), 0, R.id.usercenter17_slide_item).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertTrue(play.getComponent().getClassName().endsWith("VideoPlayerActivity"));
		String url = play.getStringExtra("url");
		// The player url is a local server address followed by the download's save path and the
		// playlist file name.
		assertEquals("http://localhost:12345" + harbour.getFileSavePath() + "m3u8File.m3u8", url);
		// Reading the player url returns the same text as the saved playlist file.
		assertEquals(local, new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next());

		// The socket is bound but never accepts, so a connection waits in its queue without an
		// answer and the download stays STARTED until it is paused; the try block closes the
		// socket at the end.
		try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("localhost"))) {
			DownloadInfo stalled = info("stalled", "http://localhost:" + silent.getLocalPort() + "/stalled.m3u8");
			manager.addNewDownload(activity, stalled, new DownloadRequestCallBack());
			TestServer.await(() -> stalled.getState() == HttpHandler.State.STARTED);
			RecyclerView row = cacheRow(activity);
			// The running download is listed above the finished harbour download.
			assertEquals("stalled", rowText(row, 0, R.id.usercenter17_slide_item_title));
			rowView(row, 0, R.id.usercenter17_slide_item).performClick();
			// Tapping a running row cancels it, and the row then shows the continue label.
			assertEquals(HttpHandler.State.CANCELLED, stalled.getState());
			assertEquals(activity.getString(R.string.video_cache_continue),
					rowText(row, 0, R.id.usercenter17_slide_item_time));
		}
	}

	@Test
	public void cacheRowListsDownloadingBeforeFinishedAfterNotice() {
		DownloadInfo finished = info("finished", "");
		finished.setState(HttpHandler.State.SUCCESS);
		// Both downloads are saved straight to the database before the centre starts, with no
		// manager call.
		Util.getFinalDb().save(finished);
		DownloadInfo paused = info("paused", "");
		paused.setState(HttpHandler.State.CANCELLED);
		Util.getFinalDb().save(paused);
		MainActivity activity = startUserCentre();
		// The notice makes the cache list reload its downloads from the manager.
		DataChanger.getInstance().postNotifyDataChange();
		RecyclerView row = cacheRow(activity);
		// The cancelled download is listed before the finished one, although it was saved after
		// it.
		assertEquals(2, row.getAdapter().getItemCount());
		assertEquals("paused", rowText(row, 0, R.id.usercenter17_slide_item_title));
		assertEquals("finished", rowText(row, 1, R.id.usercenter17_slide_item_title));

		// the finished row's view, bound again to the paused download, shows its label again
		assertEquals(View.GONE, rowView(row, 1, R.id.usercenter17_slide_item_time).getVisibility());
		Usercenter17MenuCacheAdapter adapter = (Usercenter17MenuCacheAdapter) row.getAdapter();
		adapter.onBindViewHolder((Usercenter17MenuCacheAdapter.ViewHolder) row.findViewHolderForAdapterPosition(1), 0);
		// Binding the finished row's holder to position 0 must set the label visible again, so
		// binding sets the visibility both ways.
		assertEquals(View.VISIBLE, rowView(row, 1, R.id.usercenter17_slide_item_time).getVisibility());
		assertEquals(activity.getString(R.string.video_cache_continue), rowText(row, 1, R.id.usercenter17_slide_item_time));

		// a closed user centre no longer follows the downloads
		Fragment centre = activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof ModUserCenterStyle17Fragment).findFirst().get();
		// commitNow removes the centre fragment at once, before the notice below is posted.
		activity.getSupportFragmentManager().beginTransaction().remove(centre).commitNow();
		// Marks the paused download finished; an adapter still following notices would then
		// reorder its rows.
		DownloadService.getDownloadManager(BaseApplication.getInstance(), Util.getFinalDb(), R.drawable.app_logo).getDownloadingInfos().get(0)
				.setState(HttpHandler.State.SUCCESS);
		DataChanger.getInstance().postNotifyDataChange();
		RecyclerView.ViewHolder first = row.getAdapter().createViewHolder(row, 0);
		row.getAdapter().bindViewHolder(first, 0);
		// A freshly bound row 0 still shows "paused", so the notice did not reach the removed
		// centre's list.
		assertEquals("paused", ((TextView) first.itemView.findViewById(R.id.usercenter17_slide_item_title)).getText().toString());
	}
}
