/*
 * Drives both style 8 column bars inside a Robolectric activity whose vertical root holds an
 * action bar, the bar and a four-page ViewPager. Each bar is checked against the pager in both
 * directions: selecting a page moves the cursor and colours the tab, and clicking a tab moves the
 * pager. The tab-layout variant is also checked for the unread point, which is filled from the
 * stub server, and for the column popup that opens from its logo. The last case calls initTagWidth
 * on a detached bar with fixed fields to pin down the width arithmetic.
 */
package com.zenbefen.android.factory.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbefen.android.factory.TestServer;
import com.zenbefen.android.factory.TestViews;
import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.bean.TabData;
import com.zenbefen.android.factory.compcolumnbarstyle8.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Column bar style 8, plain and tab-layout, and the tab width rule. */
@RunWith(RobolectricTestRunner.class)
public class CompColumnBarStyle8Test {

	/**
	 * Stub HTTP server for the module's requests; the notification and popup checks wait on its
	 * replies.
	 */
	@Rule
	public TestServer testServer = new TestServer();

	/**
	 * Page titles for the adapter and for the tabs, so a tab can be matched to its page by index.
	 */
	private static final String[] TITLES = {"Headlines", "Local", "Sports", "Finance"};
	private LinearLayout root;
	private ViewPager pager;
	private BaseActionBar actionBar;

	@After
	public void resetWidth() {
		// Variable.WIDTH is static and shared by every case, so it goes back to 0 after each one
		// and cannot leak a screen width into the next case.
		Variable.WIDTH = 0;
	}

	/**
	 * Builds a started activity with only the action bar attached; each case inserts its bar at
	 * index 1 and adds the pager after it, so the order top to bottom is action bar, column bar,
	 * pager.
	 */
	private Activity screen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		actionBar = new BaseActionBar(activity);
		root.addView(actionBar);
		pager = new ViewPager(activity);
		// Minimal adapter: every page is an empty View, and getPageTitle is the only source of tab
		// text when a bar is given no tab list.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLES[position];
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(container.getContext());
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		activity.setContentView(root);
		return activity;
	}

	@Test
	public void plainBarTabsFollowPager() {
		Activity activity = screen();
		// The bar's tab widths are derived from Variable.WIDTH (see the last case), so the real
		// screen width is set before the bar is built.
		Variable.WIDTH = activity.getResources().getDisplayMetrics().widthPixels;
		CompColumnBarStyle8 bar = CompColumnBarStyle8.getInstance(activity);
		root.addView(bar, 1);
		// With a height of 0 and a weight of 1 the pager fills whatever height the bar leaves,
		// which is why its height is expected to be positive.
		root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		List<TabData> tabs = new ArrayList<>();
		for (String title : TITLES) {
			TabData tab = new TabData();
			tab.setTitle(title);
			tabs.add(tab);
		}
		bar.setModuleData(ConfigureUtils.getModuleData("news"));
		bar.setActionBar(actionBar);
		bar.setCompBar(pager, tabs);
		bar.showColunmBar();
		// Runs the posted layout and pager callbacks, so sizes and the selected state are settled
		// before they are read.
		ShadowLooper.idleMainLooper();

		// showColunmBar is expected to hide the action bar that was handed over through
		// setActionBar.
		assertEquals(View.GONE, actionBar.getVisibility());
		// added without layout params, the bar is as high as its tab row; the pager takes the rest
		assertEquals(bar.mScrollLayout.getHeight(), bar.getHeight());
		assertTrue(pager.getHeight() > 0);
		ViewGroup content = (ViewGroup) ((ViewGroup) bar.mScrollLayout).getChildAt(0);
		// The tab row is the second child of the scroll layout's content; it is expected to hold
		// one TextView per title, in title order.
		ViewGroup tabRow = (ViewGroup) content.getChildAt(1);
		assertEquals(4, tabRow.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(TITLES[i], ((TextView) tabRow.getChildAt(i)).getText().toString());
			// Every tab has exactly itemWidth pixels, which is the averaged width rule exercised
			// in the last case.
			assertEquals(bar.itemWidth, tabRow.getChildAt(i).getWidth());
		}
		assertTrue(bar.itemWidth > 0);

		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		// The cursor is positioned by translationX, and it should sit on the left edge of the
		// selected tab; the tolerance of 0.5 covers float rounding.
		assertEquals(tabRow.getChildAt(2).getLeft(), bar.mCursorView.getTranslationX(), 0.5f);
		assertEquals(Color.parseColor("#0071FF"), ((TextView) tabRow.getChildAt(2)).getCurrentTextColor());

		tabRow.getChildAt(3).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(tabRow.getChildAt(3).getLeft(), bar.mCursorView.getTranslationX(), 0.5f);
	}

	@Test
	public void tabLayoutBarFollowsPagerAndNotifies() {
		Activity activity = screen();
		CompColumnBarStyle8OfTabLayout bar = CompColumnBarStyle8OfTabLayout.getInstance(activity);
		root.addView(bar, 1);
		root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
		bar.setModuleData(ConfigureUtils.getModuleData("news"));
		bar.setActionBar(actionBar);
		// Passing null tabs makes the titles come from the pager adapter's getPageTitle, which is
		// why the four TITLES are expected.
		bar.setCompBar(pager, null);
		ShadowLooper.idleMainLooper();

		List<SimplePagerTitleView> titles = TestViews.all(bar.mTabLayout, SimplePagerTitleView.class);
		assertEquals(4, titles.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(TITLES[i], titles.get(i).getText().toString());
		}
		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		assertEquals(Color.parseColor("#0071FF"), titles.get(2).getCurrentTextColor());
		titles.get(1).performClick();
		assertEquals(1, pager.getCurrentItem());

		// Three contents (1006..1008) are newer than 1005.
		Variable.HOURLY_LAST_CONTENT_ID = "1005";
		// The point is the unread marker; with the last seen id set to 1005, the stub's newer
		// contents should make it visible.
		final View point = bar.findViewById(R.id.point);
		bar.requestNotification();
		// The notification request answers asynchronously, so the check polls until the point
		// shows instead of asserting at once.
		TestServer.await(() -> point.getVisibility() == View.VISIBLE);

		// Building a second instance must not take the popup away from this bar; the anchor check
		// below depends on it.
		CompColumnBarStyle8OfTabLayout.getInstance(activity); // a later bar, as another page builds
		// A logo click should both clear the unread point and open the column popup.
		bar.findViewById(R.id.columnbar8_logo).performClick();
		assertEquals(View.GONE, point.getVisibility());
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		// PopupWindow keeps its anchor in a private WeakReference, so it is read by reflection to
		// confirm the popup hangs off this bar.
		assertSame(bar, ((WeakReference<?>) ReflectionHelpers.getField(pop, "mAnchor")).get());
		final ViewGroup columns = (ViewGroup) ((ViewGroup) pop.getContentView()).getChildAt(0);
		// The popup's column list fills after a request, so the check waits for five entries, with
		// Headlines first.
		TestServer.await(() -> columns.getChildCount() == 5);
		assertEquals("Headlines", ((TextView) columns.getChildAt(0)).getText().toString());
	}


	@Test
	public void initTagWidthAveragesFourOrFewerAndCapsAtMaxCount() {
		CompColumnBarStyle8 bar = new CompColumnBarStyle8(RuntimeEnvironment.getApplication());
		Variable.WIDTH = 1080;
		bar.extraWidthPixels = 0;
		bar.tagPading = 20;
		bar.maxCount = 5;
		bar.columnAverage = false;
		bar.tagsList = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			bar.tagsList.add(new TabData());
		}
		bar.initTagWidth();
		assertEquals(220, bar.itemWidth);
		assertFalse(bar.isHasFadeView);

		bar.tagsList.add(new TabData());
		bar.tagsList.add(new TabData());
		bar.columnAverage = false;
		bar.initTagWidth();
		assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, bar.itemWidth);
		assertTrue(bar.isHasFadeView);

		bar.columnAverage = true;
		bar.initTagWidth();
		assertEquals((1080 - 40) / 5 - 40, bar.itemWidth);
	}
}
