package com.zenbefen.android.factory.cacheserver;

import java.io.IOException;

/**
 * Small local HTTP server on localhost:12345 that serves finished downloads (the m3u8 file and its
 * segments) from their save path, so the player can play a cached video.
 */
public class VideoServer {

	/** Starts serving; throws when the port cannot be opened. */
	public void start() throws IOException {
		// TODO(#6): open the port and serve files by path.
	}
}
