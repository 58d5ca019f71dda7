// Part of the stub content server (stubs/server), a stand-in for the app's content API server.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The search api of the stub content server, over stubs/data/search.json: the ranked hot words
 * (search/hot), the result types and time and order filters (search/type), and the results
 * (search/list) whose title holds search_text (a blank one is held by none), narrowed by bundle_id
 * and time (days), ordered by order_by and paged by offset and count, with the keyword marked by
 * &lt;em&gt;.
 */
public class SearchApi {

	public static void register(final StubServer s) {
		s.add("search/hot", query -> {
			List<Map<String, Object>> hot = new ArrayList<>(list(s, "hot"));
			hot.sort(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("hits")).longValue()).reversed());
			return StubServer.page(hot, query, 10);
		});
		s.add("search/type", query -> {
			Map<String, Object> answer = new LinkedHashMap<>();
			answer.put("type", list(s, "type"));
			answer.put("time", list(s, "time"));
			answer.put("order", list(s, "order"));
			return answer;
		});
		s.add("search/list", query -> results(s, query));
	}

	private static List<Map<String, Object>> results(StubServer s, Map<String, String> query) throws Exception {
		String text = query.getOrDefault("search_text", "").trim();
		String bundle = query.getOrDefault("bundle_id", "");
		int days = StubServer.number(query.get("time"), 0);
		String orderBy = query.getOrDefault("order_by", "");
		Pattern keyword = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		long now = System.currentTimeMillis() / 1000;

		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> item : list(s, "items")) {
			String title = (String) item.get("title");
			long age = ((Number) item.get("hours_ago")).longValue() * 3600;
			if (text.isEmpty() || !keyword.matcher(title).find()
					|| (!bundle.isEmpty() && !bundle.equals(item.get("bundle_id")))
					|| (days > 0 && age > days * 86400L)) {
				continue;
			}
			Map<String, Object> row = new LinkedHashMap<>(item);
			row.remove("hours_ago");
			row.put("title", keyword.matcher(title).replaceAll("<em>$0</em>"));
			row.put("publish_time", String.valueOf(now - age));
			row.put("matches", count(keyword.matcher(title)));
			found.add(row);
		}
		if ("publish_time".equals(orderBy)) {
			found.sort(Comparator.comparingLong((Map<String, Object> m) -> Long.parseLong((String) m.get("publish_time"))).reversed());
		} else if ("click_num".equals(orderBy)) {
			found.sort(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("click_num")).longValue()).reversed());
		} else {
			// relevance: more matches in the title first, else the data's order
			found.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("matches")).reversed());
		}
		for (Map<String, Object> row : found) {
			row.remove("matches");
		}
		return StubServer.page(found, query, 20);
	}

	private static int count(Matcher matcher) {
		int n = 0;
		while (matcher.find()) {
			n++;
		}
		return n;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(StubServer s, String key) throws Exception {
		return (List<Map<String, Object>>) map(s.data("search")).get(key);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object value) {
		return (Map<String, Object>) value;
	}
}
