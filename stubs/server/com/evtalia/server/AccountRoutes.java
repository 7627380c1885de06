/*
 * Part of the backend replacement: login, the forgotten-password flow (SMS code, identity check, new password) and
 * the login password change. Passwords are kept as the app sends them, Base64 of the plain text (trimmed). The
 * SMS codes sent and the users whose identity was checked for a reset are kept in the tables sms_codes and resets.
 */
package com.evtalia.server;


import org.json.JSONArray;
import org.json.JSONObject;

class AccountRoutes {
	static void register(MallServer server) {
		server.route("login", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject user = user(r, r.get("username"), r.get("password"));
				if (user == null) {
					return status("1");
				}
				return new JSONArray().put(new JSONObject().put("status", "0")
						.put("bind_card", user.optString("bind_card", "00")).put("user_rank", user.getString("user_rank")));
			}
		});
		server.route("send", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				if (!r.get("flag").equals("forget")) {
					return new JSONObject().put("msg", "不支持的短信类型");
				}
				JSONObject user = r.store.find("users", "username", r.get("mobile"));
				if (user == null) {
					return new JSONObject().put("msg", "该手机号未注册");
				}
				if (!user.getString("id_card").equals(r.get("id_card"))) {
					return new JSONObject().put("msg", "身份证号与手机号不符");
				}
				String code = CardRoutes.code();
				r.store.table("sms_codes").add(new JSONObject().put("mobile", r.get("mobile")).put("code", code));
				return new JSONObject().put("msg", "验证码已发送").put("mobile_code", code);
			}
		});
		server.route("forgetpassword", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject user = r.store.find("users", "username", r.get("username"));
				String msg;
				if (user == null) {
					msg = "该手机号未注册";
				} else if (r.store.find("sms_codes", "mobile", r.get("username")) == null) {
					msg = "请先获取验证码";
				} else if (!user.getString("id_card").equals(r.get("id_num"))) {
					msg = "身份证号与手机号不符";
				} else {
					msg = "0";
					r.store.table("resets").add(new JSONObject().put("username", r.get("username")));
				}
				return new JSONArray().put(new JSONObject().put("msg", msg));
			}
		});
		server.route("wangjipassword", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject reset = r.store.find("resets", "username", r.get("username"));
				if (reset == null || r.get("password").isEmpty()) {
					return status("1");
				}
				r.store.table("resets").remove(reset);
				r.store.find("users", "username", r.get("username")).put("password", r.get("password"));
				return status("0");
			}
		});
		server.route("loginpasswordupdate", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject user = user(r, r.get("username"), r.get("password"));
				if (user == null) {
					return status("1");
				}
				user.put("password", r.get("newpwd"));
				return status("0");
			}
		});
	}

	/** The user with this name and Base64 password, or null. */
	private static JSONObject user(Request r, String username, String password) {
		JSONObject user = r.store.find("users", "username", username);
		return user != null && user.optString("password").equals(password) ? user : null;
	}

	private static JSONArray status(String status) throws Exception {
		return new JSONArray().put(new JSONObject().put("status", status));
	}
}
