/*
 * Part of the backend replacement: the state, in memory, as tables of JSON rows loaded from seed/<table>.json.
 */
package com.evtalia.server;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {
	public static final int PAGE_SIZE = 10;
	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();

	synchronized void reset() throws IOException, JSONException, URISyntaxException {
		tables.clear();
		File[] seeds = new File(Store.class.getResource("seed").toURI()).listFiles();
		for (File seed : seeds) {
			JSONArray rows = new JSONArray(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
			List<JSONObject> table = table(seed.getName().replace(".json", ""));
			for (int i = 0; i < rows.length(); i++) {
				table.add(rows.getJSONObject(i));
			}
		}
	}

	/** The rows of a table; a table no seed names starts empty. */
	public synchronized List<JSONObject> table(String name) {
		List<JSONObject> table = tables.get(name);
		if (table == null) {
			table = new ArrayList<JSONObject>();
			tables.put(name, table);
		}
		return table;
	}

	/** The first row whose key holds the value, or null. */
	public synchronized JSONObject find(String table, String key, String value) {
		for (JSONObject row : table(table)) {
			if (row.optString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** The rows whose key holds the value. */
	public synchronized List<JSONObject> where(String table, String key, String value) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : table(table)) {
			if (row.optString(key).equals(value)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** One more than the largest number a table holds under the key. */
	public synchronized String nextId(String table, String key) {
		int max = 0;
		for (JSONObject row : table(table)) {
			max = Math.max(max, row.optInt(key));
		}
		return String.valueOf(max + 1);
	}

	/** Whether any row holds the text in one of its values: the images the data names are served. */
	synchronized boolean mentions(String text) {
		for (List<JSONObject> table : tables.values()) {
			for (JSONObject row : table) {
				if (row.toString().contains(text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The page's rows of a list, PAGE_SIZE a page, pages counted from first. */
	public static JSONArray page(List<JSONObject> rows, int page, int first) {
		JSONArray out = new JSONArray();
		int from = (page - first) * PAGE_SIZE;
		for (int i = Math.max(from, 0); i < rows.size() && i < from + PAGE_SIZE; i++) {
			out.put(rows.get(i));
		}
		return out;
	}

	/** The time now, in the format. */
	static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}
}
