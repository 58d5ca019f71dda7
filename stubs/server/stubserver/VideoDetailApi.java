// Part of the stub content server (stubs/server), a stand-in for the app's content API server.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video detail api of the stub server, over stubs/data/videos.json ("videos": content
 * records, "comments": comment records by content_id). "content/detail" (registered by ArticleApi)
 * answers a video by id through {@link #video}; "content/contents" and "content/column_contents" page the videos of column_id
 * (site_column_id when column_id is empty); "content/relate" pages the other videos of the id's
 * column; "comment/list" pages the comments of content_id, "comment/hot" those marked is_hot.
 */
public class VideoDetailApi {

	public static void register(final StubServer s) {
		s.add("content/contents", query -> StubServer.page(column(s, columnOf(query), null), query, 100));
		s.add("content/column_contents", query -> StubServer.page(column(s, columnOf(query), null), query, 20));
		s.add("content/relate", query -> {
			Map<?, ?> video = video(s, query.get("id"));
			List<Object> list = video == null ? new ArrayList<>() : column(s, String.valueOf(video.get("column_id")), query.get("id"));
			return StubServer.page(list, query, 20);
		});
		s.add("comment/list", query -> StubServer.page(comments(s, query.get("content_id"), false), query, 20));
		s.add("comment/hot", query -> StubServer.page(comments(s, query.get("content_id"), true), query, 20));
	}

	private static String columnOf(Map<String, String> query) {
		String column = query.get("column_id");
		return column == null || column.isEmpty() ? query.get("site_column_id") : column;
	}

	private static List<?> records(StubServer s, String name) throws IOException {
		return (List<?>) ((Map<?, ?>) s.data("videos")).get(name);
	}

	/** The video with id, or null. */
	static Map<?, ?> video(StubServer s, String id) throws IOException {
		for (Object record : records(s, "videos")) {
			if (String.valueOf(((Map<?, ?>) record).get("id")).equals(id)) {
				return (Map<?, ?>) record;
			}
		}
		return null;
	}

	/** The videos of column, in data order, without the one with id except. */
	private static List<Object> column(StubServer s, String column, String except) throws IOException {
		List<Object> list = new ArrayList<>();
		for (Object record : records(s, "videos")) {
			Map<?, ?> video = (Map<?, ?>) record;
			if (String.valueOf(video.get("column_id")).equals(column) && !String.valueOf(video.get("id")).equals(except)) {
				list.add(video);
			}
		}
		return list;
	}

	/** The comments of the content, newest first as in the data; only the hot ones when hot. */
	private static List<Object> comments(StubServer s, String contentId, boolean hot) throws IOException {
		List<Object> list = new ArrayList<>();
		for (Object record : records(s, "comments")) {
			Map<?, ?> comment = (Map<?, ?>) record;
			if (String.valueOf(comment.get("content_id")).equals(contentId) && (!hot || "1".equals(comment.get("is_hot")))) {
				list.add(comment);
			}
		}
		return list;
	}
}
