/*
 * Robolectric tests of ExtendDBUtil's watch records, driven through its static update, show and
 * delete calls. Every answer comes back through a listener as a JSON string with a code and a data
 * field, which Usercenter17JsonUtil turns into records. Each listener writes into a one-element
 * array that the test reads right after the call, so the answer must have arrived by the time the
 * call returns.
 */
package com.zenbefen.android.factory.util.extend;

import static org.junit.Assert.assertEquals;

import com.zenbefen.android.factory.bean.IndexPicBean;
import com.zenbefen.android.factory.bean.Usercenter17RecordBean;
import com.zenbefen.android.factory.utils.Usercenter17JsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Watch records: update replaces by id, show pages newest first, delete by ids; the JSON answer. */
@RunWith(RobolectricTestRunner.class)
public class ExtendDBUtilTest {

	@Test
	public void showPagesNewestFirstAndDeleteRemoves() throws Exception {
		// Watch times 100, 300 and 200, then a again with 400: the fourth save replaces a's row,
		// leaving three records ordered a (400), b (300), c (200).
		save("a", "100", "10");
		save("b", "300", "20");
		save("c", "200", "30");
		save("a", "400", "90");

		JSONObject answer = new JSONObject(show(0, 20));
		assertEquals("200", answer.getString("code"));
		List<Usercenter17RecordBean> all = Usercenter17JsonUtil.getRecordList(answer.getString("data"));
		assertEquals("a b c", ids(all));
		// 90 comes from a's second save, not its first.
		assertEquals("90", all.get(0).getPlay_percent());
		assertEquals("http://p/d/f/a.jpg", all.get(0).getIndexpic());
		// Offset 1, count 2 skips a and gives b c; offset 2, count 5 runs past the end and gives
		// only c.
		assertEquals("b c", ids(Usercenter17JsonUtil.getRecordList(new JSONObject(show(1, 2)).getString("data"))));
		assertEquals("c", ids(Usercenter17JsonUtil.getRecordList(new JSONObject(show(2, 5)).getString("data"))));

		String[] deleted = new String[1];
		// The ids go in as a mutable list; a and c are removed, so only b is left.
		ExtendDBUtil.delete(new ArrayList<>(Arrays.asList("a", "c")), new Recorder(deleted));
		assertEquals("200", new JSONObject(deleted[0]).getString("code"));
		assertEquals("b", ids(Usercenter17JsonUtil.getRecordList(new JSONObject(show(0, 20)).getString("data"))));
	}

	private static void save(String id, String watchTime, String percent) {
		ExtendDBBean bean = new ExtendDBBean();
		bean.setId(id);
		bean.setWatch_time(watchTime);
		bean.setPlay_percent(percent);
		IndexPicBean pic = new IndexPicBean();
		pic.setHost("http://p/");
		pic.setDir("d/");
		pic.setFilepath("f/");
		pic.setFilename(id + ".jpg");
		bean.setIndexpic(pic);
		ExtendDBUtil.update(bean);
	}

	/**
	 * Returns whatever the listener stored, which is the error text if errorResponse was called.
	 */
	private static String show(int offset, int count) {
		String[] json = new String[1];
		ExtendDBUtil.show(offset, count, new Recorder(json));
		return json[0];
	}

	private static String ids(List<Usercenter17RecordBean> records) {
		StringBuilder ids = new StringBuilder();
		for (Usercenter17RecordBean record : records) {
			// Joins the ids with single spaces in list order, e.g. "a b c".
			ids.append(ids.length() > 0 ? " " : "").append(record.getId());
		}
		return ids.toString();
	}

	/** Keeps the success answer. */
	private static class Recorder implements ExtendDBUtil.ExtendDBListener {
		/**
		 * Both callbacks write slot 0, so the last answer wins, whether it was a success or an
		 * error.
		 */
		private final String[] out;

		Recorder(String[] out) {
			this.out = out;
		}

		@Override
		public void successResponse(String json) {
			out[0] = json;
		}

		@Override
		public void errorResponse(String error) {
			out[0] = error;
		}
	}
}
