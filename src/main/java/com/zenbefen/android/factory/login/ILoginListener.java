package com.zenbefen.android.factory.login;

import android.content.Context;

/**
 * Told when a sign-in succeeds.
 */
public interface ILoginListener {

	void onLoginSuccess(Context context);
}
