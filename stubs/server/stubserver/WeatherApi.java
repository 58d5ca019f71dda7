// Part of the stub content server (stubs/server), a stand-in for the app's content API server.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The weather api areas of the stub content server, from stubs/data/weather.json: "weather"
 * answers a city's days of weather, "weather/cloud" its current weather (an unknown city gets
 * a 404 error answer), and "column/locate" the local columns matching a district or city name.
 */
public class WeatherApi {

	public static void register(final StubServer s) {
		s.add("weather", query -> {
			Map<String, Object> city = city(s, query.get("city"));
			Map<String, Object> answer = new LinkedHashMap<>();
			answer.put("city", city.get("city"));
			answer.put("days", city.get("days"));
			return answer;
		});
		s.add("weather/cloud", query -> {
			Map<String, Object> city = city(s, query.get("city"));
			Map<String, Object> answer = new LinkedHashMap<>();
			answer.put("city", city.get("city"));
			answer.putAll(map(city.get("now")));
			return answer;
		});
		s.add("column/locate", query -> {
			String name = query.get("name");
			List<Object> found = new ArrayList<>();
			for (Object item : list(s.data("weather"), "locate_columns")) {
				Map<String, Object> column = map(item);
				if (name != null && ((List<?>) column.get("places")).contains(name)) {
					Map<String, Object> answer = new LinkedHashMap<>();
					answer.put("id", column.get("id"));
					answer.put("name", column.get("name"));
					found.add(answer);
				}
			}
			return found;
		});
	}

	private static Map<String, Object> city(StubServer s, String name) throws Exception {
		for (Object item : list(s.data("weather"), "cities")) {
			Map<String, Object> city = map(item);
			if (city.get("city").equals(name)) {
				return city;
			}
		}
		throw new StubServer.Failure(404, "unknown city: " + name);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object value) {
		return (Map<String, Object>) value;
	}

	private static List<?> list(Object data, String key) {
		return (List<?>) map(data).get(key);
	}
}
