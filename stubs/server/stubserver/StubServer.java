// Part of the stub content server (stubs/server), a stand-in for the app's content API server.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's content API server: a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the app's api urls from the JSON files in stubs/data.
 * Tests start it in-process on a free port; by hand:
 * javac -d /tmp/stub $(find stubs/server -name '*.java') && java -cp /tmp/stub stubserver.StubServer 8089 stubs/data
 */
public class StubServer {

	/** One api path's answer, computed from the query parameters; returns a JSON value. */
	public interface Endpoint {
		Object answer(Map<String, String> query) throws Exception;
	}

	/** Thrown by an endpoint to answer with an HTTP error status. */
	public static class Failure extends RuntimeException {
		final int status;

		public Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	/** An endpoint's answer sent as it is, not as JSON (e.g. a video playlist). */
	public static class Text {
		final String contentType;
		final String body;

		public Text(String contentType, String body) {
			this.contentType = contentType;
			this.body = body;
		}
	}

	private final HttpServer server;
	private final File dataDir;
	private final Map<String, Endpoint> endpoints = new HashMap<>();
	private final Map<String, Object> data = new HashMap<>();
	/** Every request's path and query, in order, for tests to read. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private StubServer(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		registerAll();
	}

	private void registerAll() {
		// One line an api area.
		WeatherApi.register(this);
		ArticleApi.register(this);
		ColumnApi.register(this);
		SearchApi.register(this);
		UserApi.register(this);
		VideoApi.register(this);
		ContentApi.register(this);
		VideoDetailApi.register(this);
	}

	public static StubServer start(int port, File dataDir) throws IOException {
		StubServer stub = new StubServer(port, dataDir);
		stub.server.start();
		return stub;
	}

	public void stop() {
		server.stop(0);
	}

	public String getBaseUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void add(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** The parsed JSON of stubs/data/NAME.json, read once. */
	public synchronized Object data(String name) throws IOException {
		Object value = data.get(name);
		if (value == null) {
			byte[] bytes = Files.readAllBytes(new File(dataDir, name + ".json").toPath());
			value = Json.parse(new String(bytes, StandardCharsets.UTF_8));
			data.put(name, value);
		}
		return value;
	}

	/** The part of list that the query's offset and count (default count) ask for. */
	public static <T> List<T> page(List<T> list, Map<String, String> query, int defaultCount) {
		int offset = number(query.get("offset"), 0);
		int count = number(query.get("count"), defaultCount);
		if (offset >= list.size() || count <= 0) {
			return new ArrayList<>();
		}
		return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + count)));
	}

	public static int number(String value, int fallback) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException | NullPointerException e) {
			return fallback;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
		String rawQuery = exchange.getRequestURI().getRawQuery();
		requests.add(path + (rawQuery == null ? "" : "?" + rawQuery));
		if (path.startsWith("images/")) {
			sendImage(exchange, path.substring("images/".length()));
			return;
		}
		int status = 200;
		String body;
		String contentType = "application/json; charset=utf-8";
		Endpoint endpoint = endpoints.get(path);
		try {
			if (endpoint == null) {
				throw new Failure(404, "no such api: " + path);
			}
			Object answer = endpoint.answer(query(rawQuery));
			if (answer instanceof Text) {
				contentType = ((Text) answer).contentType;
				body = ((Text) answer).body;
			} else {
				// Data urls written as "{base}..." point at this server, whatever its port.
				body = Json.write(answer).replace("{base}", getBaseUrl());
			}
		} catch (Failure f) {
			status = f.status;
			body = Json.write(Collections.singletonMap("ErrorCode", f.getMessage()));
		} catch (Exception e) {
			status = 500;
			body = Json.write(Collections.singletonMap("ErrorCode", String.valueOf(e)));
		}
		send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Answers "images/NAME" with the file NAME of the data folder's images folder, and 404 for
	 * any other name: one that is no file there, or one that holds a path (nothing outside that
	 * folder is served).
	 */
	private void sendImage(HttpExchange exchange, String name) throws IOException {
		File file = new File(new File(dataDir, "images"), name);
		if (name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
			send(exchange, 404, "text/plain", ("no such image: " + name).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = URLConnection.guessContentTypeFromName(name);
		send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
		Map<String, String> query = new LinkedHashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return query;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		File dir = new File(args.length > 1 ? args[1] : "stubs/data");
		StubServer stub = start(port, dir);
		System.out.println("stub content server at " + stub.getBaseUrl());
	}
}
