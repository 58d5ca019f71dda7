// Part of the stub content server (stubs/server), a stand-in for the app's content API server.
package stubserver;

import java.util.List;
import java.util.Map;

/**
 * The content detail api of the stub server: "content/detail" answers the record of
 * stubs/data/articles.json whose id is the query's id (an article, a photo set, or any other
 * content record added there), else the video of stubs/data/videos.json with that id (see
 * VideoDetailApi); an unknown id is a 404 error answer.
 */
public class ArticleApi {

	public static void register(final StubServer s) {
		s.add("content/detail", query -> {
			String id = query.get("id");
			for (Object record : (List<?>) s.data("articles")) {
				if (id != null && id.equals(String.valueOf(((Map<?, ?>) record).get("id")))) {
					return record;
				}
			}
			Object video = VideoDetailApi.video(s, id);
			if (video != null) {
				return video;
			}
			throw new StubServer.Failure(404, "no content with id " + id);
		});
	}
}
