package com.zenbefen.android.factory.login;

import android.content.Context;

/**
 * Sign-in entry: opens the login module's screen and tells the listener when the user has signed
 * in.
 */
public class LoginUtil {

	private final Context mContext;

	private LoginUtil(Context context) {
		this.mContext = context;
	}

	public static LoginUtil getInstance(Context context) {
		return new LoginUtil(context);
	}

	/** Opens the login screen for sign; listener.onLoginSuccess runs after a successful login. */
	public void goLogin(String sign, String className, ILoginListener listener) {
		// TODO(#6): open the login screen and call the listener after sign-in.
	}
}
