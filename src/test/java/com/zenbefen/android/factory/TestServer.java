package com.zenbefen.android.factory;

import com.zenbefen.android.factory.util.ConfigureUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub content server on a free port and points the app's base url at it. */
public class TestServer extends ExternalResource {

	public StubServer server;

	@Override
	protected void before() throws Throwable {
		server = StubServer.start(0, new File("stubs/data"));
		ConfigureUtils.setBaseUrl(server.getBaseUrl());
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Runs the main looper until the condition holds; fails after 10 seconds. */
	public static void await(BooleanSupplier condition) {
		long until = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > until) {
				throw new AssertionError("timed out waiting");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
