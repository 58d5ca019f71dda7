/*
 * Drives the news list on the main screen under Robolectric against the stub server, which records
 * each request path. The tests cover first-page row styles and holders, the cached page on a later
 * start, the failure text with neither cache nor server, load-more paging to its end, a row tap
 * opening the detail, rebinding rows with nested items, and the banner slider's timing. Most steps
 * wait with TestServer.await for background work and idle the main looper so that views are laid
 * out before they are read.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.ModStyleListStyle1Adapter;
import com.zenbefen.android.factory.bean.BrowseHistoryBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.comp.CompSliderStyle13View;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.StyleListStyle1BaseHolder;
import com.zenbefen.android.factory.views.StyleListStyle1HeaderViewHolder1;
import com.zenbefen.android.factory.views.StyleListStyle1HeaderViewHolder2;
import com.zenbefen.android.factory.views.StyleListStyle1ViewHolder1;
import com.zenbefen.android.factory.views.StyleListStyle1ViewHolder4;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The news list that the app's start shows, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

	/**
	 * Serves the stub content and keeps each request path in server.server.requests; after stop()
	 * requests to it no longer succeed.
	 */
	@Rule
	public TestServer server = new TestServer();

	/** The first row types of the first page of stubs/data/content.json (27 rows in all). */
	private static final int[] FIRST_TYPES = {1, 51, 4, 4, 52, 3, 53, 19, 19, 50, 5, 5, 4, 13, 16, 11};

	@Test
	public void firstPageInItsStylesThenCachedThenFailure() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView list = awaitRows(activity, 27);
		// The first page asks for 20 items from offset 0 of column 1.
		assertTrue(server.server.requests.contains("content/list?column_id=1&count=20&offset=0"));
		for (int i = 0; i < FIRST_TYPES.length; i++) {
			assertEquals(FIRST_TYPES[i], list.getAdapter().getItemViewType(i));
		}
		assertTrue(list.findViewHolderForAdapterPosition(0) instanceof StyleListStyle1ViewHolder1);
		assertTrue(list.findViewHolderForAdapterPosition(1) instanceof StyleListStyle1HeaderViewHolder2);
		assertTrue(list.findViewHolderForAdapterPosition(2) instanceof StyleListStyle1ViewHolder4);
		assertEquals("Tram line extended to the airport", title(list, 2).getText().toString());
		ImageView picture = list.findViewHolderForAdapterPosition(2).itemView
				.findViewById(com.zenbefen.android.factory.modstyleliststyle1.R.id.style_list_index_iv);
		// The picture is loaded off the main thread, so the test waits for a bitmap rather than
		// reading it at once.
		TestServer.await(() -> picture.getDrawable() instanceof BitmapDrawable);
		list.scrollToPosition(9);
		// scrollToPosition only asks for a layout; idling the main looper runs it, so row 9 gets a
		// holder.
		ShadowLooper.idleMainLooper();
		assertTrue(list.findViewHolderForAdapterPosition(9) instanceof StyleListStyle1HeaderViewHolder1);
		assertEquals("Two a row", ((TextView) list.findViewHolderForAdapterPosition(9).itemView.findViewById(
				com.zenbefen.android.factory.modstyleliststyle1.R.id.style_list_header_column_name_tv)).getText().toString());

		// a second start without the server shows the cached rows at once
		server.server.stop();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// There is no await here: with the server stopped, the 27 rows must be there right after
		// setup, so they come from the page the first start stored.
		assertEquals(27, find(again, RecyclerView.class).getAdapter().getItemCount());
	}

	@Test
	public void reboundRowWithoutSubItemsShowsNoneOfTheEarlierOnes() {
		RecyclerView list = awaitRows(Robolectric.buildActivity(MainActivity.class).setup().get(), 27);
		ModStyleListStyle1Adapter adapter = (ModStyleListStyle1Adapter) list.getAdapter();
		// Each listed cssid is a row style with sub items; a row with two sub items and a row with
		// none share that style.
		for (String cssid : new String[] {"2", "3", "5", "7", "9", "12", "14", "15", "17", "20", "21", "23"}) {
			ArrayList<StyleListBean> subs = new ArrayList<>();
			for (String title : new String[] {"First", "Second"}) {
				StyleListBean sub = new StyleListBean();
				sub.setCssid(cssid);
				sub.setTitle(title);
				subs.add(sub);
			}
			StyleListBean withSubs = new StyleListBean();
			withSubs.setCssid(cssid);
			withSubs.setSubStyeListBeans(subs);
			StyleListBean withoutSubs = new StyleListBean();
			withoutSubs.setCssid(cssid);
			adapter.clearData();
			adapter.appendData(new ArrayList<>(Arrays.asList(withSubs, withoutSubs)));
			// One holder is made and then bound to both rows in turn, as a recycled view would be.
			StyleListStyle1BaseHolder holder = adapter.onCreateViewHolder(list, Integer.parseInt(cssid), true);
			RecyclerView strip = holder.itemView.findViewById(com.zenbefen.android.factory.modstyleliststyle1.R.id.style_list_rv);
			View cell = holder.itemView.findViewById(com.zenbefen.android.factory.modstyleliststyle1.R.id.style_list_sub_item_cl1);
			adapter.onBindViewHolder(holder, 0, true);
			// Styles with a nested strip are checked by its item count, the others by the
			// visibility of their single sub-item cell.
			assertTrue(cssid, strip != null ? strip.getAdapter().getItemCount() == 2 : cell.getVisibility() == View.VISIBLE);
			adapter.onBindViewHolder(holder, 1, true);
			// Binding the row without sub items must empty the strip or hide the cell, not keep
			// what position 0 left there.
			assertTrue(cssid, strip != null ? strip.getAdapter().getItemCount() == 0 : cell.getVisibility() == View.GONE);
		}
	}

	@Test
	public void noCacheNoServerShowsFailure() {
		server.server.stop();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final String failure = activity.getString(R.string.base_load_failure);
		final RecyclerViewLayout layout = find(activity, RecyclerViewLayout.class);
		// The failure shows as a TextView child of the layout with the base_load_failure text, and
		// it must also be visible.
		TestServer.await(() -> {
			for (int i = 0; i < layout.getChildCount(); i++) {
				View child = layout.getChildAt(i);
				if (child instanceof TextView && failure.equals(((TextView) child).getText().toString())
						&& child.getVisibility() == View.VISIBLE) {
					return true;
				}
			}
			return false;
		});
		assertEquals(0, layout.getRecyclerview().getAdapter().getItemCount());
	}

	@Test
	public void loadMoreAfterCachedStartAppendsNextOffsetThenToastsNoMoreData() {
		// The first start stores its page so that the second start below can show it from cache.
		awaitRows(Robolectric.buildActivity(MainActivity.class).setup().get(), 27);
		// a second start shows the cached page, then the network page in its place
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerViewLayout layout = find(activity, RecyclerViewLayout.class);
		boolean[] replaced = {false};
		// onChanged is the whole-data-set notice, received here when the network page takes the
		// cached page's place; more is loaded only after that.
		layout.getRecyclerview().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				replaced[0] = true;
			}
		});
		TestServer.await(() -> replaced[0]);
		// onRefresh(false) loads the next page: it asks for offset 20 and the list grows from 27
		// to 31 rows.
		layout.onRefresh(false);
		awaitRows(activity, 31);
		assertTrue(server.server.requests.contains("content/list?column_id=1&count=20&offset=20"));
		layout.onRefresh(false);
		// The next request starts at offset 24, the earlier 20 plus the four rows just added; it
		// adds nothing, so a toast says no more data and the count stays 31.
		TestServer.await(() -> server.server.requests.contains("content/list?column_id=1&count=20&offset=24")
				&& ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
		assertEquals(31, layout.getRecyclerview().getAdapter().getItemCount());
	}

	@Test
	public void tapOpensConfiguredDetailMarksReadAndSavesHistory() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView list = awaitRows(activity, 27);
		list.findViewHolderForAdapterPosition(2).itemView.performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		// The tap opens detail style 9 with the row's id 103, greys the title to #858585 as read,
		// and stores one browse-history entry in the FinalDb.
		assertEquals(NewsDetailStyle9Activity.class.getName(), started.getComponent().getClassName());
		assertEquals("103", started.getStringExtra("id"));
		assertEquals(ColorUtil.getColor("#858585"), title(list, 2).getCurrentTextColor());
		List<BrowseHistoryBean> history = Util.getFinalDb().findAll(BrowseHistoryBean.class);
		assertEquals(1, history.size());
		assertEquals("103", history.get(0).getItem_id());
	}

	@Test
	public void bannerSliderPagesByItselfAndStopsWhileTouched() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		awaitRows(activity, 27);
		CompSliderStyle13View slider = find(activity, CompSliderStyle13View.class);
		TextSwitcher counter = slider.findViewById(com.zenbefen.android.factory.slide13.R.id.slider_num_page_tv);
		View pager = slider.findViewById(com.zenbefen.android.factory.slide13.R.id.viewpager);
		// The counter shows position/count, 1-based, over four banner pages.
		assertEquals("1/4", shown(counter));

		// While a touch is down the slider must not page, even after eight seconds.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		wait(8);
		assertEquals("1/4", shown(counter));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		String seen = "";
		// After release each four-second wait moves one page, wrapping from 4/4 back to 1/4.
		for (int i = 0; i < 5; i++) {
			wait(4);
			seen += shown(counter) + " ";
		}
		assertEquals("2/4 3/4 4/4 1/4 2/4 ", seen);
	}

	private static void wait(int seconds) {
		// Moves Robolectric's main-looper clock forward by the given seconds and runs every task
		// that falls due.
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	/**
	 * The text last set on a TextSwitcher: Robolectric's ViewAnimator shadow keeps the real
	 * displayed index at 0, so each setText lands on its second child.
	 */
	private static String shown(TextSwitcher switcher) {
		return ((TextView) switcher.getChildAt(1)).getText().toString();
	}

	private static TextView title(RecyclerView list, int position) {
		return list.findViewHolderForAdapterPosition(position).itemView
				.findViewById(com.zenbefen.android.factory.modstyleliststyle1.R.id.style_list_title_tv);
	}

	/**
	 * Waits until the adapter holds exactly rows items, then idles again so
	 * findViewHolderForAdapterPosition finds laid-out views.
	 */
	private static RecyclerView awaitRows(MainActivity activity, int rows) {
		RecyclerView list = find(activity, RecyclerView.class);
		TestServer.await(() -> list.getAdapter().getItemCount() == rows);
		ShadowLooper.idleMainLooper();
		return list;
	}

	private static <T extends View> T find(MainActivity activity, Class<T> type) {
		return TestViews.find(activity.getWindow().getDecorView(), type);
	}

}
