// Part of the stub content server (stubs/server), a stand-in for the app's content API server.
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user api of the stub content server: "user/info?access_token=T" answers the profile of the
 * user holding token T in stubs/data/user.json (type, nick_name, brief, avatar, mobile), or 401
 * for an unknown token.
 */
public class UserApi {

	@SuppressWarnings("unchecked")
	public static void register(final StubServer s) {
		s.add("user/info", query -> {
			String token = query.get("access_token");
			Map<String, Object> data = (Map<String, Object>) s.data("user");
			for (Map<String, Object> user : (List<Map<String, Object>>) data.get("users")) {
				if (token != null && !token.isEmpty() && token.equals(user.get("token"))) {
					Map<String, Object> answer = new LinkedHashMap<>(user);
					answer.remove("token");
					return answer;
				}
			}
			throw new StubServer.Failure(401, "unknown token");
		});
	}
}
