package com.zenbefen.android.factory.cacheserver;

import android.net.Uri;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.videocache.util.VideoCacheUtil;
import com.zenbefen.android.util.ThreadPoolUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Small local HTTP server on localhost:12345 that serves finished downloads (the m3u8 file and its
 * segments) from their save path, so the player can play a cached video: a GET (or HEAD) of
 * /absolute/path/of/file answers that file when it lies in the video cache folder, else 404. The
 * port is one for the process, so every VideoServer shares one listening socket.
 */
public class VideoServer {

	public static final int PORT = 12345;

	private static ServerSocket serverSocket;

	/** Starts serving, unless already serving; throws when the port cannot be opened. */
	public void start() throws IOException {
		synchronized (VideoServer.class) {
			if (serverSocket != null && !serverSocket.isClosed()) {
				return;
			}
			ServerSocket socket = new ServerSocket();
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(InetAddress.getByName("localhost"), PORT));
			serverSocket = socket;
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					accept(serverSocket);
				}
			}, "VideoServer");
			thread.setDaemon(true);
			thread.start();
		}
	}

	private static void accept(ServerSocket socket) {
		while (!socket.isClosed()) {
			try {
				final Socket client = socket.accept();
				ThreadPoolUtil.executeCachedThread(new Runnable() {
					@Override
					public void run() {
						serve(client);
					}
				});
			} catch (IOException e) {
				// accept failed (or the socket closed); the loop checks again
			}
		}
	}

	/** Answers one request on client and closes it. */
	private static void serve(Socket client) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
			String requestLine = reader.readLine();
			String header;
			while ((header = reader.readLine()) != null && !header.isEmpty()) {
				// the headers are not needed
			}
			OutputStream out = client.getOutputStream();
			String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
			boolean head = parts.length > 0 && "HEAD".equals(parts[0]);
			File file = parts.length > 1 && ("GET".equals(parts[0]) || head) ? fileOf(parts[1]) : null;
			if (file == null) {
				byte[] body = "not found".getBytes("UTF-8");
				out.write(("HTTP/1.1 404 Not Found\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
						+ "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
				out.write(body);
			} else {
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + contentType(file.getName()) + "\r\nContent-Length: "
						+ file.length() + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
				if (!head) {
					InputStream in = new FileInputStream(file);
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
				}
			}
			out.flush();
		} catch (IOException e) {
			// the player went away
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				// closed anyway
			}
		}
	}

	/** The file a request target names, when it is a file in the video cache folder; else null. */
	private static File fileOf(String target) throws IOException {
		int query = target.indexOf('?');
		String path = Uri.decode(query >= 0 ? target.substring(0, query) : target);
		BaseApplication app = BaseApplication.getInstance();
		if (app == null) {
			return null;
		}
		String root = new File(VideoCacheUtil.getPath(app, Variable.PACKAGE_NAME)).getCanonicalPath() + File.separator;
		File file = new File(path).getCanonicalFile();
		return file.isFile() && file.getPath().startsWith(root) ? file : null;
	}

	private static String contentType(String name) {
		if (name.endsWith(".m3u8")) {
			return "application/vnd.apple.mpegurl";
		}
		if (name.endsWith(".ts")) {
			return "video/mp2t";
		}
		return "application/octet-stream";
	}
}
