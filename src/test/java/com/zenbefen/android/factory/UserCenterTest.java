/*
 * Starts the main activity on module 2, the user centre, with and without a login token in the
 * static Variable.SETTING_USER_TOKEN. It checks which views show and which screens the menu items
 * start. The token is shared static state, so logOut clears it after each test. With a token, the
 * centre asks the stub server's user api and fills the name, signature and avatar from the answer;
 * a token changed between pause and resume resets them first.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.variable.Variable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The user centre module as the app starts it, logged out and with a token. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	/**
	 * The rule starts the stub server and points the base url at it before each test's activity is
	 * built.
	 */
	@Rule
	public TestServer server = new TestServer();

	@After
	public void logOut() {
		// The token is static and outlives the test, so clearing it keeps the next test logged
		// out.
		Variable.SETTING_USER_TOKEN = "";
	}

	private static MainActivity startUserCentre() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Module 2 is the user centre in the main activity.
		activity.showModule(2);
		return activity;
	}

	private static String clickAndGetTarget(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Reads the activity that the click started, as recorded by Robolectric, without running
		// it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Each of these menu targets is started with the extra sign="mine".
		assertEquals("mine", intent.getStringExtra("sign"));
		// Drops the package prefix so that callers compare short class names.
		return intent.getComponent().getClassName().replace("com.zenbefen.android.factory.", "");
	}

	@Test
	public void loggedOutShowsLoginAndMenusOpenTheirScreens() {
		MainActivity activity = startUserCentre();
		// Logged out, the login entry shows and the user name is hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.usercenter17_login).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.usercenter17_username).getVisibility());

		assertEquals("LoginStyle1Activity", clickAndGetTarget(activity, R.id.usercenter17_login));
		assertEquals("ModUserCenterDefaultFavoriteActivity", clickAndGetTarget(activity, R.id.usercenter17_menu_favorite_item));
		assertEquals("MyCacheActivity", clickAndGetTarget(activity, R.id.usercenter17_menu_cache_item));
		assertEquals("ModUserCenterStyle17RecordActivity", clickAndGetTarget(activity, R.id.usercenter17_menu_record_item));
		activity.findViewById(R.id.usercenter17_menu_setting_item).performClick();
		// The settings screen is checked by class name suffix and must be started with
		// setting_hide_night set to true.
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertTrue(settings.getComponent().getClassName().endsWith("settingForCZActivity"));
		assertTrue(settings.getBooleanExtra("setting_hide_night", false));
	}

	@Test
	public void tokenShowsNameSignatureAndAvatarOfItsUserFromUserApi() {
		// The token is set before the activity is built, so the first resume already asks for the
		// user.
		Variable.SETTING_USER_TOKEN = "token-1001";
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		activity.showModule(2);
		final TextView name = activity.findViewById(R.id.usercenter17_username);
		// The name arrives asynchronously from the user api answer.
		TestServer.await(() -> "林小舟".contentEquals(name.getText()));
		TextView signature = activity.findViewById(R.id.usercenter17_username_signature);
		assertEquals(View.VISIBLE, signature.getVisibility());
		assertEquals("签名：周末看纪录片", signature.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.usercenter17_login).getVisibility());
		// The user request sends the token as the access_token query parameter.
		assertTrue(server.server.requests.contains("user/info?access_token=token-1001"));
		// the served avatar (96 px square) takes the default header's place (48 px)
		ImageView avatar = activity.findViewById(R.id.usercenter17_header_img);
		// The default header is 48 px wide; the wait holds until the served 96 px avatar has
		// replaced it.
		TestServer.await(() -> avatar.getDrawable().getIntrinsicWidth() == 96);

		// the login changes to an account with no signature and no avatar, without a sign-out
		Variable.SETTING_USER_TOKEN = "token-1002";
		// Resuming with a changed token at once hides the old signature and restores the 48 px
		// default avatar, before the new user's answer arrives.
		controller.pause().resume();
		assertEquals(View.GONE, signature.getVisibility());
		assertEquals(48, avatar.getDrawable().getIntrinsicWidth());
		TestServer.await(() -> "陈雨".contentEquals(name.getText()));
		// The second account has neither a signature nor an avatar, so both stay in their reset
		// state after its answer.
		assertEquals(View.GONE, signature.getVisibility());
		assertEquals(48, avatar.getDrawable().getIntrinsicWidth());
	}
}
