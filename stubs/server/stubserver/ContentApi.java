// Part of the stub content server (stubs/server), a stand-in for the app's content API server.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The content list api of the stub content server: "content/list" answers the page (offset,
 * count; 20 by default) of the column list that stubs/data/content.json keeps for the query's
 * column_id, in the JSON that the app's StyleList1JsonUtil parses. An unknown column has no
 * columns, so every page of it is empty.
 */
public class ContentApi {

	public static void register(final StubServer s) {
		s.add("content/list", query -> {
			Map<?, ?> columns = (Map<?, ?>) ((Map<?, ?>) s.data("content")).get("columns");
			List<?> list = (List<?>) columns.get(query.get("column_id"));
			return StubServer.page(list == null ? new ArrayList<>() : list, query, 20);
		});
	}
}
