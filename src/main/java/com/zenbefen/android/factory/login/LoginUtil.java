package com.zenbefen.android.factory.login;

import android.content.Context;

import com.zenbefen.android.factory.util.Go2Util;

/**
 * Sign-in entry (a stand-in: the login module is not in this code). goLogin opens the login
 * module's screen and keeps the listener; the login module calls {@link #loginSuccess(Context)}
 * once the user has signed in, which tells the kept listener.
 */
public class LoginUtil {

	/** The listener of the last goLogin, until a sign-in reports to it. */
	private static ILoginListener pendingListener;

	private final Context mContext;

	private LoginUtil(Context context) {
		this.mContext = context;
	}

	public static LoginUtil getInstance(Context context) {
		return new LoginUtil(context);
	}

	/** Opens the login screen for sign; listener.onLoginSuccess runs after a successful login. */
	public void goLogin(String sign, String className, ILoginListener listener) {
		synchronized (LoginUtil.class) {
			pendingListener = listener;
		}
		Go2Util.goLoginActivity(mContext, sign);
	}

	/** Called by the login module after a sign-in: tells the kept listener, once. */
	public static void loginSuccess(Context context) {
		ILoginListener listener;
		synchronized (LoginUtil.class) {
			listener = pendingListener;
			pendingListener = null;
		}
		if (listener != null) {
			listener.onLoginSuccess(context);
		}
	}
}
