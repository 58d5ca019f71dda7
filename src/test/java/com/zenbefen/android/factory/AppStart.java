package com.zenbefen.android.factory;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start under Robolectric (README): opens the launcher activity and prints the text and the
 * pictures (not the plain colour placeholders) that the main screen shows, against the stub
 * content server. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Rule
	public TestServer server = new TestServer();

	@Test
	public void printMainScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		long until = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < until) {
			ShadowLooper.idleMainLooper();
		}
		System.out.println("== main screen ==");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		Drawable picture = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
		if (picture != null && !(picture instanceof ColorDrawable)) {
			System.out.println(indent + "ImageView: picture " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
