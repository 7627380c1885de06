/*
 * Part of the backend replacement: the user's profile (PersonDataAct). personinfoquery (username) answers
 * [{"status":"0", "username", "email", "qq", "name", "idcard", "sex"}]; personinfoupdate (username, email, qq, name,
 * idcard, sex) stores them and answers [{"status":"0"}]. An unknown user gets [{"status":"1"}]. Before the first
 * update the ID card is the one the user registered with (users.id_card); sex is "男", "女" or "".
 */
package com.evtalia.server;

import org.json.JSONArray;
import org.json.JSONObject;

class ProfileRoutes {
	private static final String[] FIELDS = { "email", "qq", "name", "idcard", "sex" };

	static void register(MallServer server) {
		server.route("personinfoquery", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject user = r.store.find("users", "username", r.get("username"));
				if (user == null) {
					return status("1");
				}
				JSONObject profile = r.store.find("profiles", "username", r.get("username"));
				JSONObject row = new JSONObject().put("status", "0").put("username", user.getString("username"));
				for (String field : FIELDS) {
					row.put(field, profile == null ? "" : profile.getString(field));
				}
				if (profile == null) {
					row.put("idcard", user.getString("id_card"));
				}
				return new JSONArray().put(row);
			}
		});
		server.route("personinfoupdate", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				if (r.store.find("users", "username", r.get("username")) == null) {
					return status("1");
				}
				JSONObject profile = r.store.find("profiles", "username", r.get("username"));
				if (profile == null) {
					profile = new JSONObject().put("username", r.get("username"));
					r.store.table("profiles").add(profile);
				}
				for (String field : FIELDS) {
					profile.put(field, r.get(field));
				}
				return status("0");
			}
		});
	}

	private static JSONArray status(String status) throws Exception {
		return new JSONArray().put(new JSONObject().put("status", status));
	}
}
