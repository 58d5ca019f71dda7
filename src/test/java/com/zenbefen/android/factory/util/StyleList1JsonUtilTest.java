/*
 * Feeds small JSON columns to StyleList1JsonUtil.getStyleListBeans and reduces the result to a
 * compact row string, so the grouping rule of each cssid can be read at a glance. splitList is
 * checked for chunk sizes, including a short last chunk and an empty list. The adapter case maps
 * is_output and cssid pairs to view types and view types to holders, including the fallback for an
 * unknown type.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.zenbefen.android.factory.adapter.ModStyleListStyle1Adapter;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.views.StyleListStyle1HeaderViewHolder1;
import com.zenbefen.android.factory.views.StyleListStyle1HeaderViewHolder3;
import com.zenbefen.android.factory.views.StyleListStyle1ViewHolder4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Rules of the news list: StyleList1JsonUtil's grouping and splitList, the adapter's view types. */
@RunWith(RobolectricTestRunner.class)
public class StyleList1JsonUtilTest {

	/**
	 * The smallest item the parser accepts here: an id and a catalog with empty auth_info.
	 */
	private static final String ITEM = "{\"id\":\"1\",\"catalog\":{\"auth_info\":{}}}";

	/** One column (is_output, cssid) holding one group of three items of groupCssid. */
	private static String column(String isOutput, String cssid, String groupCssid) {
		// Output example: column("1", "51", "1") gives one column with is_output "1" and cssid
		// "51", holding a group of cssid "1" with three copies of ITEM.
		return "[{\"name\":\"C\",\"is_output\":\"" + isOutput + "\",\"cssid\":\"" + cssid + "\",\"data\":[{\"cssid\":\""
				+ groupCssid + "\",\"data\":[" + ITEM + "," + ITEM + "," + ITEM + "]}]}]";
	}

	/** cssid of each row and the number of items it holds ("-" for none), e.g. "51:- 5:2 5:1". */
	private static String rows(String json, boolean isFixStyle) {
		// Example: a header row without children followed by one row of three gives "51:- 1:3".
		StringBuilder out = new StringBuilder();
		for (StyleListBean bean : StyleList1JsonUtil.getStyleListBeans(json, isFixStyle)) {
			List<StyleListBean> subs = bean.getSubStyeListBeans();
			out.append(out.length() > 0 ? " " : "").append(bean.getCssid()).append(':')
					.append(subs == null ? "-" : String.valueOf(subs.size()));
		}
		return out.toString();
	}

	@Test
	public void groupsSingleBeanPairsOrFlatItems() {
		// These group cssids put all three items into a single row.
		for (String cssid : Arrays.asList("1", "2", "3", "7", "9", "12", "14", "20")) {
			assertEquals(cssid + ":3", rows(column("0", "", cssid), false));
		}
		// These pair items, so three items become a row of 2 followed by a row of 1.
		for (String cssid : Arrays.asList("5", "10", "15", "17", "21", "23")) {
			assertEquals(cssid + ":2 " + cssid + ":1", rows(column("0", "", cssid), false));
		}
		// cssid 4 gives each item its own row with no children.
		assertEquals("4:- 4:- 4:-", rows(column("0", "", "4"), false));
	}

	@Test
	public void headerRowOnlyWhenOutputAndNotFixedStyle() {
		// is_output "1" adds a header row with the column's cssid 51 and no children in front of
		// the groups.
		assertEquals("51:- 1:3", rows(column("1", "51", "1"), false));
		assertEquals("1:3", rows(column("0", "51", "1"), false));
		// With the fixed style the header is dropped and each item becomes its own cssid 22 row,
		// whatever the group's cssid.
		assertEquals("22:- 22:- 22:-", rows(column("1", "51", "1"), true));
	}

	@Test
	public void splitListMakesChunksOfSize() {
		// Five items in chunks of 2 give 2, 2, 1; the last chunk holds the remainder.
		assertEquals("[[1, 2], [3, 4], [5]]", StyleList1JsonUtil.splitList(
				new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5)), 2).toString());
		assertEquals("[[1, 2]]", StyleList1JsonUtil.splitList(new ArrayList<>(Arrays.asList(1, 2)), 2).toString());
		assertEquals("[]", StyleList1JsonUtil.splitList(new ArrayList<>(), 2).toString());
	}

	@Test
	public void adapterViewTypesAndFallbackHolder() {
		ModStyleListStyle1Adapter adapter = new ModStyleListStyle1Adapter(RuntimeEnvironment.getApplication(),
				new HashMap<String, String>());
		ArrayList<StyleListBean> beans = new ArrayList<>();
		// Each pair is {is_output, cssid}.
		for (String[] row : new String[][]{{"1", "12"}, {"1", "52"}, {"0", "13"}, {"0", ""}}) {
			StyleListBean bean = new StyleListBean();
			bean.setIs_ouput(row[0]);
			bean.setCssid(row[1]);
			beans.add(bean);
		}
		adapter.appendData(beans);
		// Expected types: an output bean with cssid 12 maps to 50, one with 52 keeps 52, a plain
		// bean keeps its cssid 13, and an empty cssid becomes 4.
		assertEquals(Arrays.asList(50, 52, 13, 4), Arrays.asList(adapter.getViewType(0), adapter.getViewType(1),
				adapter.getViewType(2), adapter.getViewType(3)));

		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		assertTrue(adapter.getViewHolder(parent, 52) instanceof StyleListStyle1HeaderViewHolder3);
		// An unknown type such as 99 falls back to StyleListStyle1ViewHolder4.
		assertTrue(adapter.getViewHolder(parent, 99) instanceof StyleListStyle1ViewHolder4);
		assertTrue(adapter.getViewHolder(parent, 50) instanceof StyleListStyle1HeaderViewHolder1);
	}
}
