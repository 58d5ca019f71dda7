/*
 * Checks that the main activity starts with the news-list fragment as the only one shown, and that
 * showing module 1 adds a search fragment while hiding the first. It also checks, on a hand-made
 * module list, how Variable.initDefaultModule filters and orders modules by is_open.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start shows the configured bottom modules, the news list first. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsConfiguredModulesAndSwitches() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
		assertEquals(1, shown.size());
		assertTrue(shown.get(0) instanceof ModStyleListStyle1Fragment);
		assertEquals("news", shown.get(0).getArguments().getString("sign"));

		// The first fragment is kept, only hidden, so the new one lands at index 1.
		activity.showModule(1);
		shown = activity.getSupportFragmentManager().getFragments();
		assertEquals(2, shown.size());
		assertTrue(shown.get(1) instanceof ModSearchStyle6Fragment);
		assertTrue(shown.get(0).isHidden());
		assertFalse(shown.get(1).isHidden());
	}

	@Test
	public void initDefaultModuleOrdersOpenModulesAndCountsFixed() {
		// mCusAppList is static, so it is saved here and put back in finally for the tests that
		// follow.
		ArrayList<ModuleBean> saved = Variable.mCusAppList;
		try {
			Variable.mCusAppList = new ArrayList<>();
			String[][] rows = {{"a", "2"}, {"b", "1"}, {"c", "0"}, {"d", "1"}, {"e", "2"}};
			for (String[] row : rows) {
				ModuleBean bean = new ModuleBean();
				bean.setSign(row[0]);
				bean.setIs_open(row[1]);
				Variable.mCusAppList.add(bean);
			}
			ArrayList<ModuleBean> list = Variable.initDefaultModule();
			StringBuilder signs = new StringBuilder();
			for (ModuleBean bean : list) {
				signs.append(bean.getSign());
			}
			// Rows with is_open "0" are dropped, and the "1" rows (b, d) come before the "2" rows
			// (a, e), each group in input order; MODULE_FIXED comes out as 2 for this data.
			assertEquals("bdae", signs.toString());
			assertEquals(2, Variable.MODULE_FIXED);
		} finally {
			Variable.mCusAppList = saved;
		}
	}
}
