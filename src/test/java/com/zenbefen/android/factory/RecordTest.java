/*
 * Tests the style-17 watch-record screen over records stored through ExtendDBUtil: day-group
 * headers drawn over the first page, load-more to all records, deleting one record and then all,
 * and a delete that fails through a Robolectric shadow. It also checks getTimeScope's grouping of
 * times. Records are stored before the screen starts, and each step idles the main looper so store
 * calls have answered.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.util.extend.ExtendDBBean;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;
import com.zenbefen.android.factory.utils.Usercenter17JsonUtil;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The watch-record screen over the records stored with ExtendDBUtil; getTimeScope's rule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RecordTest {

	/** A store whose delete fails. */
	@Implements(ExtendDBUtil.class)
	public static class FailingDelete {
		/**
		 * Replaces ExtendDBUtil.delete in the test that names this shadow: it answers with an
		 * error at once and removes nothing.
		 */
		@Implementation
		protected static void delete(ArrayList<String> ids, ExtendDBUtil.ExtendDBListener listener) {
			listener.errorResponse("disk full");
		}
	}

	/** Records the texts drawn on it. */
	static class TextCanvas extends Canvas {
		final List<String> texts = new ArrayList<>();

		TextCanvas(View view) {
			// The backing bitmap takes the view's size, so the view must already be laid out with
			// a nonzero width and height.
			super(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
			texts.add(text.subSequence(start, end).toString());
		}
	}

	/** Stores count records, newest first: two of now, two of two days ago, the rest older. */
	private static long[] store(int count) {
		long now = System.currentTimeMillis() / 1000;
		long[] times = new long[count];
		for (int i = 0; i < count; i++) {
			// Record 0 gets now, record 1 now-1, records 2 and 3 two days (172800 s) back less 2
			// and 3, later ones ten days back less i; subtracting i keeps the times distinct and
			// newest first.
			times[i] = now - i - (i < 2 ? 0 : i < 4 ? 2 * 86400 : 10 * 86400);
			ExtendDBBean bean = new ExtendDBBean();
			bean.setId("" + (100 + i));
			bean.setTitle("Record " + i);
			bean.setModule_id("vod");
			bean.setWatch_time("" + times[i]);
			ExtendDBUtil.update(bean);
		}
		return times;
	}

	private static List<String> storedIds() {
		final List<String> ids = new ArrayList<>();
		final boolean[] done = {false};
		// Reads up to 100 records; the answer may come later, so done is awaited, and a parse
		// error or an error answer fails the test.
		ExtendDBUtil.show(0, 100, new ExtendDBUtil.ExtendDBListener() {
			@Override
			public void successResponse(String json) {
				try {
					JSONArray data = new JSONObject(json).optJSONArray("data");
					for (int i = 0; data != null && i < data.length(); i++) {
						ids.add(data.getJSONObject(i).getJSONObject("extends").getString("id"));
					}
				} catch (JSONException e) {
					throw new AssertionError(e);
				}
				done[0] = true;
			}

			@Override
			public void errorResponse(String error) {
				throw new AssertionError(error);
			}
		});
		TestServer.await(() -> done[0]);
		return ids;
	}

	private static ModUserCenterStyle17RecordActivity start() {
		ModUserCenterStyle17RecordActivity activity = Robolectric.buildActivity(
				ModUserCenterStyle17RecordActivity.class, new Intent().putExtra("sign", "mine")).setup().get();
		// The right menu press comes before any item click, with a spare TextView as its view; the
		// idle after it lets the first page arrive.
		activity.onMenuClick(ModUserCenterStyle17RecordActivity.MENU_RIGHT, new TextView(activity));
		click(null);
		return activity;
	}

	/** Clicks view (if any) and runs the main looper for a second. */
	private static void click(View view) {
		if (view != null) {
			view.performClick();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void listsByDayPagesEditsAndDeletes() {
		long[] times = store(23);
		ModUserCenterStyle17RecordActivity activity = start();
		RecyclerViewLayout layout = activity.findViewById(R.id.usercenter17_record_rv);
		RecyclerView rv = layout.getRecyclerview();
		// 23 records are stored but the first page shows 20; the item count equals the record
		// count, so the day headers are not adapter rows.
		assertEquals(20, rv.getAdapter().getItemCount());
		Set<String> headers = new LinkedHashSet<>();
		for (int i = 0; i < 5; i++) {
			headers.add(Usercenter17JsonUtil.getTimeScope(Calendar.getInstance(), "" + times[i]));
		}
		TextCanvas canvas = new TextCanvas(rv);
		rv.draw(canvas);
		// Keeping only the header labels of the first five times from what the list drew, each
		// must appear once and in first-seen order.
		canvas.texts.retainAll(headers);
		assertEquals(new ArrayList<>(headers), canvas.texts);

		layout.onRefresh(false);
		click(null);
		assertEquals(23, rv.getAdapter().getItemCount());

		click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.usercenter17_record_item));
		TextView delete = activity.findViewById(R.id.usercenter17_record_bottom_right);
		assertEquals("删除(1)", delete.getText().toString());
		rv.getAdapter().notifyItemChanged(0); // bound again, as when scrolled back
		click(null);
		assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.usercenter17_record_item_select).isSelected());
		// Deleting the selected newest record, id 100, drops it from both the list and the store.
		click(delete);
		assertEquals(22, rv.getAdapter().getItemCount());
		List<String> ids = storedIds();
		assertEquals(22, ids.size());
		assertFalse(ids.contains("100"));

		click(activity.findViewById(R.id.usercenter17_record_bottom_left));
		assertEquals("删除(22)", delete.getText().toString());
		click(delete);
		assertEquals(0, rv.getAdapter().getItemCount());
		assertEquals(0, storedIds().size());
	}

	@Test
	@Config(shadows = FailingDelete.class, instrumentedPackages = "com.zenbefen.android.factory.util.extend")
	public void failedDeleteToastsAndKeepsTheRecords() {
		store(3);
		ModUserCenterStyle17RecordActivity activity = start();
		click(activity.findViewById(R.id.usercenter17_record_bottom_left));
		// With all three selected the shadowed delete fails: a toast shows and neither the list
		// nor the store loses a record.
		click(activity.findViewById(R.id.usercenter17_record_bottom_right));
		assertEquals(activity.getString(R.string.usercenter17_record_delete_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(3, ((RecyclerViewLayout) activity.findViewById(R.id.usercenter17_record_rv)).getRecyclerview()
				.getAdapter().getItemCount());
		assertEquals(3, storedIds().size());
	}

	private static String scope(Calendar now, long hoursBefore, boolean seconds) {
		// The time is hoursBefore hours before now, given in seconds or milliseconds; the first
		// two assertions below show both forms land in the same group.
		long time = now.getTimeInMillis() - hoursBefore * 3600 * 1000;
		return Usercenter17JsonUtil.getTimeScope(now, "" + (seconds ? time / 1000 : time));
	}

	@Test
	public void timeScopeGroupsByDayOfTheSameYear() {
		Calendar now = Calendar.getInstance();
		now.set(2024, Calendar.JUNE, 12, 15, 0, 0);
		// 14 hours before 15:00 is 01:00 on the same day, while 16 hours before is 23:00 on the
		// day before.
		assertEquals("今天", scope(now, 14, true));
		assertEquals("今天", scope(now, 14, false));
		assertEquals("三天内", scope(now, 16, true));
		// 48 hours back is 10 June, still in the middle group; 72 hours back, 9 June, is not.
		assertEquals("三天内", scope(now, 48, true));
		assertEquals("更早", scope(now, 72, true));
		now.set(2024, Calendar.JANUARY, 1, 10, 0, 0);
		// Twelve hours before 1 January 10:00 is 31 December of the year before, which falls in
		// the last group though less than a day has passed; an empty time gives null.
		assertEquals("更早", scope(now, 12, true));
		assertNull(Usercenter17JsonUtil.getTimeScope(now, ""));
	}
}
