/*
 * Opens news detail style 9 and photo detail style 9 under Robolectric with sign and id extras,
 * and checks, against the stub server, the article HTML and bottom-bar actions, then the photo
 * pager's counter and captions.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.zenbefen.android.factory.compnewsdetailstyle9.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** News detail style 9 and photo detail style 9, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NewsPhotoDetailTest {

	@Rule
	public TestServer server = new TestServer();

	private static Intent detail(String sign, String id) {
		return new Intent().putExtra("sign", sign).putExtra("id", id);
	}

	@Test
	public void newsDetailRendersArticleAndBottomBarActs() {
		NewsDetailStyle9Activity activity = Robolectric
				.buildActivity(NewsDetailStyle9Activity.class, detail("news", "102")).setup().get();
		final ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
		// The article arrives asynchronously; the test waits until the WebView has been given HTML
		// through loadDataWithBaseURL, then checks its title, text end and source.
		TestServer.await(() -> web.getLastLoadDataWithBaseURL() != null);
		String html = web.getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<h1>Spring marathon draws twelve thousand runners</h1>"));
		assertTrue(html.contains("ended in the old town square.</p>"));
		assertTrue(html.contains("Sports Weekly"));

		activity.findViewById(R.id.comment_create_layout).performClick();
		Intent comment = shadowOf(activity).getNextStartedActivity();
		// The comment button opens the comment list by class name, passing on the article's id.
		assertEquals("com.zenbefen.android.factory.CommentListActivity", comment.getComponent().getClassName());
		assertEquals("102", comment.getStringExtra("id"));

		activity.findViewById(R.id.news9_bottom_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void photoDetailPagesPictures() {
		PhotosDetailStyle9Activity activity = Robolectric
				.buildActivity(PhotosDetailStyle9Activity.class, detail("photos", "201")).setup().get();
		// The stub has three pictures; the counter is 1-based, so page 0 shows 1/3.
		TestServer.await(() -> activity.mViewPager.getAdapter().getCount() == 3);
		assertEquals("1/3", activity.mIndexText.getText().toString());
		assertEquals("Lanterns rise over the square at dusk.", activity.mBriefText.getText().toString());

		// Item 2 is the last page; counter and caption follow the page change without any idling.
		activity.mViewPager.setCurrentItem(2);
		assertEquals("3/3", activity.mIndexText.getText().toString());
		assertEquals("The river reflects the last lanterns of the night.", activity.mBriefText.getText().toString());
	}
}
