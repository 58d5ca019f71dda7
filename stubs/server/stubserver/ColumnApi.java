// Part of the stub content server (stubs/server), a stand-in for the app's content API server.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The column bar's api, from stubs/data/columns.json: "column/list" lists the columns of a
 * module (query "module"), paged by offset and count; "column/new_count" counts the contents
 * newer than "since_id" (ids grow with time; no since_id counts none).
 */
public class ColumnApi {

	@SuppressWarnings("unchecked")
	public static void register(StubServer s) {
		s.add("column/list", query -> {
			Map<String, Object> data = (Map<String, Object>) s.data("columns");
			List<Object> result = new ArrayList<>();
			for (Object o : (List<Object>) data.get("columns")) {
				Map<String, Object> column = (Map<String, Object>) o;
				String module = query.get("module");
				if (module == null || module.equals(column.get("module"))) {
					Map<String, Object> item = new LinkedHashMap<>();
					item.put("id", column.get("id"));
					item.put("title", column.get("title"));
					result.add(item);
				}
			}
			return StubServer.page(result, query, 20);
		});
		s.add("column/new_count", query -> {
			Map<String, Object> data = (Map<String, Object>) s.data("columns");
			long since = parseId(query.get("since_id"));
			int count = 0;
			if (since >= 0) {
				for (Object o : (List<Object>) data.get("contents")) {
					if (parseId((String) ((Map<String, Object>) o).get("id")) > since) {
						count++;
					}
				}
			}
			Map<String, Object> answer = new LinkedHashMap<>();
			answer.put("count", count);
			return answer;
		});
	}

	/** The id as a number, or -1 when it is missing or not a number. */
	private static long parseId(String id) {
		try {
			return Long.parseLong(id.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return -1;
		}
	}
}
