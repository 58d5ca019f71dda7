// Part of the stub content server (stubs/server), a stand-in for the app's content API server.
package stubserver;

import java.util.List;
import java.util.Map;

/**
 * Video files of the stub content server, from stubs/data/video.json (segments are short texts
 * standing in for video data): "video/playlist.m3u8?name=N" answers video N's m3u8 playlist, whose
 * segment lines are relative urls "segment.ts?name=N&index=I"; "video/segment.ts?name=N&index=I"
 * answers that segment. 404 for an unknown video or segment.
 */
public class VideoApi {

	public static void register(final StubServer s) {
		s.add("video/playlist.m3u8", query -> {
			Map<String, Object> video = video(s, query.get("name"));
			StringBuilder out = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
			out.append("#EXT-X-TARGETDURATION:").append(video.get("target_duration")).append('\n');
			out.append("#EXT-X-MEDIA-SEQUENCE:0\n");
			List<Map<String, Object>> segments = segments(video);
			for (int i = 0; i < segments.size(); i++) {
				out.append("#EXTINF:").append(segments.get(i).get("duration")).append(",\n");
				out.append("segment.ts?name=").append(video.get("name")).append("&index=").append(i).append('\n');
			}
			out.append("#EXT-X-ENDLIST\n");
			return new StubServer.Text("application/vnd.apple.mpegurl", out.toString());
		});
		s.add("video/segment.ts", query -> {
			List<Map<String, Object>> segments = segments(video(s, query.get("name")));
			int index = StubServer.number(query.get("index"), -1);
			if (index < 0 || index >= segments.size()) {
				throw new StubServer.Failure(404, "no such segment");
			}
			return new StubServer.Text("video/mp2t", String.valueOf(segments.get(index).get("data")));
		});
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> video(StubServer s, String name) throws Exception {
		Map<String, Object> data = (Map<String, Object>) s.data("video");
		for (Map<String, Object> video : (List<Map<String, Object>>) data.get("videos")) {
			if (video.get("name").equals(name)) {
				return video;
			}
		}
		throw new StubServer.Failure(404, "no such video");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> segments(Map<String, Object> video) {
		return (List<Map<String, Object>>) video.get("segments");
	}
}
