/*
 * Drives the search module of a started main activity through its keyword field against the stub
 * server. It checks the requests sent, the keywords saved in the local database, and the result
 * lists with their paging, filters and type tabs. Each test starts from openSearchModule, which
 * takes the module's fragment from the activity. The helpers then look up the child fragment the
 * module currently shows, history or result, on every call, because each search swaps it. Answers
 * arrive asynchronously, so waits go through TestServer.await, and requests are checked by
 * substring against the server's recorded list.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenbefen.android.factory.adapter.Search6ResultFilterAdapter;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.SearchHistoryBean;
import com.zenbefen.android.factory.bean.SearchResultBean;
import com.zenbefen.android.factory.fragment.Search6HistoryFragment;
import com.zenbefen.android.factory.fragment.Search6ResultFilterFragment;
import com.zenbefen.android.factory.fragment.Search6ResultFragment;
import com.zenbefen.android.factory.modsearchstyle6.R;
import com.zenbefen.android.factory.ui.views.viewpager.MyViewPager;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.utils.SearchParseJson;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The search module as the app starts it, against the stub content server; and its rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchModuleTest {

	@Rule
	public TestServer server = new TestServer();

	/**
	 * Set in openSearchModule; every helper reaches the module's views through this fragment.
	 */
	private ModSearchStyle6Fragment search;

	@Before
	public void openSearchModule() {
		// setup() runs create, start and resume, so the module fragments exist and their views are
		// inflated.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.showModule(1);
		// The cast fails the test if the fragment at index 1 of the manager's list is not the
		// search module.
		search = (ModSearchStyle6Fragment) activity.getSupportFragmentManager().getFragments().get(1);
		// Runs the posted work so the module's first child, the history page, is attached before a
		// test looks for it.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void searchSavesKeywordAndShowsMatches() {
		// An empty keyword sends no search: it only shows the empty-keyword toast, and the history
		// page stays shown.
		type("");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.search6_empty_reming_tv),
				ShadowToast.getTextOfLatestToast());
		assertTrue(shown() instanceof Search6HistoryFragment);

		type("city");
		// One page is 20 rows, matching the count=20 asked for in the request below.
		RecyclerView list = awaitRows(0, 20);
		// The list request carries its parameters in this order, with unset filters sent as empty
		// values and offset=0 for the first page.
		assertTrue(requested("search/list?count=20&bundle_id=&time=0&search_text=city&order_by=&column_id=&offset=0"));
		// The empty keyword was not saved, so "city" is the only history row and comes back as row
		// 0.
		assertEquals("city", Util.getFinalDb().findAll(SearchHistoryBean.class).get(0).getKeyword());
		CharSequence title = ((TextView) list.getChildAt(0).findViewById(R.id.search6_result_filter_item_title)).getText();
		assertEquals("City council approves new river park plan", title.toString());
		// The span covers the first four characters, "City", although the keyword was "city", so
		// the colouring ignores case; 0xff0071ff is the same colour that setWordColorByLabel2
		// writes in keywordColouringAndQuotedKeyword.
		ForegroundColorSpan[] spans = ((Spanned) title).getSpans(0, 4, ForegroundColorSpan.class);
		assertEquals(0xff0071ff, spans[0].getForegroundColor());
		// the row bound again to a result without a picture shows none of the earlier one
		ImageView picture = list.getChildAt(0).findViewById(R.id.search6_result_filter_item_img);
		// Waits until the picture has loaded as a bitmap, so the assertFalse below shows that the
		// rebind cleared it, not that it never loaded.
		TestServer.await(() -> picture.getDrawable() instanceof BitmapDrawable);
		// A title-only item appended after the 20 rows lands at position 20, and it is bound into
		// row 0's existing holder.
		SearchResultBean plain = new SearchResultBean();
		plain.setTitle("Quiet day in the city");
		((Search6ResultFilterAdapter) list.getAdapter()).appendData(new ArrayList<>(Collections.singletonList(plain)));
		list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 20);
		assertFalse(picture.getDrawable() instanceof BitmapDrawable);

		// a keyword of spaces is searched and finds nothing: the page ends on its empty view
		type("   ");
		// Spaces count as a keyword, unlike the empty text: a search is sent, and its empty answer
		// shows the no-data tip.
		TestServer.await(() -> tipShown(R.string.no_data));
		assertEquals(0, resultList(0).getAdapter().getItemCount());

		// a search the server does not answer ends on the failure view
		type("city");
		// Searching "city" first fills the page again, so the failed search below must clear 20
		// rows rather than find an already empty list.
		awaitRows(0, 20);
		server.server.stop();
		type("river");
		// With the server stopped, the "river" search fails and the page shows the load-failure
		// tip in place of city's rows.
		TestServer.await(() -> tipShown(R.string.base_load_failure));
		assertEquals(0, resultList(0).getAdapter().getItemCount());
	}

	/** Whether the first result page shows the tip text (its empty or failure view). */
	private boolean tipShown(int text) {
		// Climbs from the list to the RecyclerViewLayout that holds it, then checks only that
		// layout's direct children for a visible TextView with the tip text.
		String tip = RuntimeEnvironment.getApplication().getString(text);
		ViewGroup page = (ViewGroup) resultList(0).getParent();
		while (!(page instanceof RecyclerViewLayout)) {
			page = (ViewGroup) page.getParent();
		}
		for (int i = 0; i < page.getChildCount(); i++) {
			View child = page.getChildAt(i);
			if (child instanceof TextView && tip.contentEquals(((TextView) child).getText())
					&& child.getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void historyChipsSearchAgainAndClear() {
		// The keywords are searched in the order city, river, city.
		type("city");
		type("river");
		type("city");
		search.getView().findViewById(R.id.search6_cancle).performClick();
		// chips() is null while the result page is shown, so the wait covers the history page
		// coming back and its two chips.
		TestServer.await(() -> chips() != null && chips().getChildCount() == 2);
		// Searching city again gives no second chip and moves it behind river: chips run from the
		// earliest to the latest use.
		assertEquals("river", ((TextView) chips().getChildAt(0)).getText().toString());
		assertEquals("city", ((TextView) chips().getChildAt(1)).getText().toString());

		// Tapping the river chip searches river again; that search returns 4 rows.
		chips().getChildAt(0).performClick();
		awaitRows(0, 4);
		assertTrue(requested("search_text=river&order_by=&column_id=&offset=0"));

		search.getView().findViewById(R.id.search6_cancle).performClick();
		TestServer.await(() -> chips() != null && chips().getChildCount() == 2);
		View history = shown().getView();
		// Clearing deletes every saved keyword and hides the whole history block, not just the
		// chips.
		history.findViewById(R.id.search6_history_clear).performClick();
		assertEquals(0, Util.getFinalDb().findAll(SearchHistoryBean.class).size());
		assertEquals(View.GONE, history.findViewById(R.id.search6_history_view).getVisibility());
	}

	@Test
	public void hotWordsFillRankedGridAndSearch() {
		// The hot words arrive asynchronously; the stub answers with 10 of them.
		TestServer.await(() -> hotList().getAdapter().getItemCount() == 10);
		// The list gets no layout pass of its own here, so it is measured and laid out by hand
		// before getChildAt can return a row.
		layout(hotList());
		View first = hotList().getChildAt(0);
		// Ranks are shown counting from 1.
		assertEquals("1", ((TextView) first.findViewById(R.id.search6_hot_item_pos)).getText().toString());
		assertEquals("heavy rain", ((TextView) first.findViewById(R.id.search6_hot_item_tv)).getText().toString());
		// The hot-word answer is stored in the database under the full request url.
		assertNotNull(Util.find(null, DBDetailBean.class, server.server.getBaseUrl() + "search/hot"));

		first.performClick();
		awaitRows(0, 1);
		// The hot word's space is sent percent-encoded as %20.
		assertTrue(requested("search_text=heavy%20rain&"));
	}

	@Test
	public void typeTabsFiltersPagingAndDetail() {
		type("city");
		RecyclerView list = awaitRows(0, 20);
		Search6ResultFragment result = (Search6ResultFragment) shown();
		MyViewPager pager = result.getView().findViewById(R.id.search6_result_view_pager);
		// The result page has one pager page for each of the four type tabs.
		assertEquals(4, pager.getAdapter().getCount());
		list.getChildAt(0).performClick();
		// A tapped row starts the news detail screen with the item's id as the "id" extra.
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(detail.getComponent().getClassName().endsWith("NewsDetailStyle9Activity"));
		assertEquals("1001", detail.getStringExtra("id"));

		// Scrolling far past the end asks for the next page at offset 20; that page has 3 rows,
		// giving 23.
		list.scrollBy(0, 100000);
		awaitRows(0, 23);
		assertTrue(requested("search_text=city&order_by=&column_id=&offset=20"));
		list.scrollBy(0, 100000);
		// The next request, at offset 23, comes back empty and shows the no-more-data toast.
		TestServer.await(() -> requested("search_text=city&order_by=&column_id=&offset=23"));
		String noMore = RuntimeEnvironment.getApplication().getString(R.string.no_more_data);
		TestServer.await(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
		// After an empty page, scrolling up and back to the end again sends no further list
		// request, so the count of list requests stays unchanged.
		int asked = count("search/list");
		list.scrollBy(0, -200);
		list.scrollBy(0, 100000);
		ShadowLooper.idleMainLooper();
		assertEquals(asked, count("search/list"));

		RadioGroup time = result.getView().findViewById(R.id.search6_result_filter_time_rg);
		// The third time option sends time=7 and restarts at offset 0, keeping the keyword.
		time.getChildAt(2).performClick();
		TestServer.await(() -> requested("bundle_id=&time=7&search_text=city&order_by=&column_id=&offset=0"));
		RadioGroup order = result.getView().findViewById(R.id.search6_result_filter_sort_rg);
		// The second sort option adds order_by=publish_time while the time filter stays.
		order.getChildAt(1).performClick();
		TestServer.await(() -> requested("bundle_id=&time=7&search_text=city&order_by=publish_time&column_id=&offset=0"));
		// A new keyword keeps both filters chosen for the previous one.
		type("river");
		TestServer.await(() -> requested("bundle_id=&time=7&search_text=river&order_by=publish_time&column_id=&offset=0"));

		// a tab two places away shows the filters and keyword chosen before it was opened
		List<SimplePagerTitleView> tabs = TestViews.all(result.getView().findViewById(R.id.search6_result_type_view), SimplePagerTitleView.class);
		assertEquals(4, tabs.size());
		assertEquals("Video", tabs.get(2).getText().toString());
		// Tapping tab 2 turns the pager to page 2 and colours the selected title; that page's
		// first request sends bundle_id=vod together with the time, order and keyword set while
		// page 0 was shown.
		tabs.get(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(0xff0071ff, tabs.get(2).getCurrentTextColor());
		TestServer.await(() -> requested("bundle_id=vod&time=7&search_text=river&order_by=publish_time&column_id=&offset=0"));
	}

	/** Rules: the em label is dropped and the keyword coloured; a keyword with a quote is kept once. */
	@Test
	public void keywordColouringAndQuotedKeyword() {
		// setWordColorByLabel drops the em tags and keeps their text; setWordColorByLabel2 wraps
		// each match of the keyword, in any case, in a font tag of the given colour and writes "&"
		// as "&amp;".
		String plain = SearchParseJson.setWordColorByLabel("Old <em>City</em> gate & <em>city</em>", "em");
		assertEquals("Old City gate & city", plain);
		assertEquals("Old <font color='#0071ff'>City</font> gate &amp; <font color='#0071ff'>city</font>",
				SearchParseJson.setWordColorByLabel2(plain, "#0071ff", "city"));

		type("rock'n'roll");
		// The same keyword with apostrophes is searched twice and must still give exactly one
		// unchanged history row.
		type("rock'n'roll");
		List<SearchHistoryBean> rows = Util.getFinalDb().findAll(SearchHistoryBean.class);
		assertEquals(1, rows.size());
		assertEquals("rock'n'roll", rows.get(0).getKeyword());
	}

	/**
	 * Sends the IME search action, which starts a search the same way the keyboard does, then runs
	 * the posted work; it does not wait for the server's answer.
	 */
	private void type(String keyword) {
		TextView edit = search.getView().findViewById(R.id.search6_edit);
		edit.setText(keyword);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ShadowLooper.idleMainLooper();
	}

	private Fragment shown() {
		// The child in the module's container, either the history or the result fragment.
		return search.getChildFragmentManager().findFragmentById(R.id.search6_fragment_layout);
	}

	private boolean requested(String part) {
		return count(part) > 0;
	}

	private int count(String part) {
		int n = 0;
		// Loops over a copy of the recorded requests taken at the call.
		for (String request : new ArrayList<>(server.server.requests)) {
			if (request.contains(part)) {
				n++;
			}
		}
		return n;
	}

	private FlexboxLayout chips() {
		// Returns null unless the history page is shown and its view exists.
		return shown() instanceof Search6HistoryFragment && shown().getView() != null
				? (FlexboxLayout) shown().getView().findViewById(R.id.search6_history_flexbox) : null;
	}

	private RecyclerView hotList() {
		return shown().getView().findViewById(R.id.search6_hot_rv);
	}

	/** Waits until result page index shows count rows, and lays the list out. */
	private RecyclerView awaitRows(final int index, final int count) {
		// The list can be null until the result page and its pager page exist, so that case counts
		// as not ready.
		TestServer.await(() -> {
			RecyclerView list = resultList(index);
			return list != null && list.getAdapter().getItemCount() == count;
		});
		RecyclerView list = resultList(index);
		// Lays the list out so that rows exist as child views for the caller to read and tap.
		layout(list);
		return list;
	}

	private RecyclerView resultList(int index) {
		// Each step returns null until it is ready: the result page shown, its pager adapter
		// holding enough pages, the page's view created.
		if (!(shown() instanceof Search6ResultFragment) || shown().getView() == null) {
			return null;
		}
		MyViewPager pager = shown().getView().findViewById(R.id.search6_result_view_pager);
		if (pager.getAdapter() == null || pager.getAdapter().getCount() <= index) {
			return null;
		}
		// Takes the page fragment for that index from the pager's adapter.
		Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
		View view = page.getView();
		return view instanceof RecyclerViewLayout ? ((RecyclerViewLayout) view).getRecyclerview() : null;
	}

	private static void layout(View view) {
		// Uses a fixed 480 by 800 size, measured exactly, so the RecyclerView creates and binds
		// the rows that fit in it.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}

}
