/* Part of the backend replacement: one request's parameters (query and form body merged) and the state. */
package com.evtalia.server;

import java.util.Map;

public class Request {
	private final Map<String, String> params;
	final Store store;

	Request(Map<String, String> params, Store store) {
		this.params = params;
		this.store = store;
	}

	/** The parameter's value, or "" when it was not sent (a null the app sends arrives as "" or "null"). */
	public String get(String name) {
		String value = params.get(name);
		return value == null ? "" : value.trim();
	}

	public int page() {
		try {
			return Integer.parseInt(get("page"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
