/*
 * Checks NewsLocationTabUtil against the stub server and static location state. loadLocateTab
 * sends the configured city to column/locate and passes the resulting tag, or null, to a callback.
 * getLocalColumnName chooses province, city, district or the fallback city according to
 * attrs/columnLocationLevel, and records the choice in Variable.LOCAL_COLUMN_NAME. The location
 * fields and the level are static, so they are reset after each case.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenbefen.android.factory.TestServer;
import com.zenbefen.android.factory.bean.TagBean;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The local column tab asks locate_column, and its name follows the configured level. */
@RunWith(RobolectricTestRunner.class)
public class NewsLocationTabUtilTest {

	@Rule
	public TestServer stub = new TestServer();

	@After
	public void clearLocation() {
		Variable.LOCATION_PROVINCE_NAME = "";
		Variable.LOCATION_CITY_NAME = "";
		Variable.LOCATION_DISTRICT_NAME = "";
		Variable.CITY_NAME = "";
		// Level "1" is put back so that later cases see the city level again.
		ConfigureUtils.config_map.put("attrs/columnLocationLevel", "1");
	}

	@Test
	public void loadLocateTabAsksLocateColumnWithTheConfiguredCity() {
		final List<TagBean> got = new ArrayList<>();
		Map<String, String> api = ConfigureUtils.getApiData("news");
		// The result arrives asynchronously through got::add, hence the wait below.
		NewsLocationTabUtil.loadLocateTab(RuntimeEnvironment.getApplication(), ConfigureUtils.getModuleData("news"), api, got::add);
		TestServer.await(() -> got.size() == 1);
		// the configured default city 杭州, sent percent-encoded as UTF-8
		assertEquals("column/locate?site_id=1&name=%E6%9D%AD%E5%B7%9E", stub.server.requests.get(0));
		assertEquals("303", got.get(0).getId());
		assertEquals("杭州本地", got.get(0).getName());
		assertEquals("mxuinner://news", got.get(0).getLinkUrl());

		// With empty module data the callback receives null, with no wait needed, so the size is
		// checked at once.
		NewsLocationTabUtil.loadLocateTab(RuntimeEnvironment.getApplication(),
				Collections.<String, String>emptyMap(), api, got::add);
		assertEquals(2, got.size());
		assertNull(got.get(1));
	}

	@Test
	public void localColumnNameFollowsTheLevel() {
		Variable.LOCATION_PROVINCE_NAME = "浙江省";
		Variable.LOCATION_CITY_NAME = "杭州市";
		Variable.LOCATION_DISTRICT_NAME = "西湖区";
		Variable.CITY_NAME = "宁波市";
		// Pairs of level and expected name: 0 gives the province, 1 the city, 2 the district, and
		// any other level gives CITY_NAME; the trailing 省, 市 or 区 is dropped.
		String[][] cases = {{"0", "浙江"}, {"1", "杭州"}, {"2", "西湖"}, {"9", "宁波"}};
		for (String[] c : cases) {
			ConfigureUtils.config_map.put("attrs/columnLocationLevel", c[0]);
			assertEquals(c[1], NewsLocationTabUtil.getLocalColumnName());
		}
		// The last call used level 9, so the stored name is the fallback city.
		assertEquals("宁波", Variable.LOCAL_COLUMN_NAME);
	}
}
