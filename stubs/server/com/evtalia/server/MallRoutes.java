/*
 * Part of the backend replacement: vouchers (one claim per user and voucher, used once at the voucher's shop by its
 * shop code) and activities (the activity centre, the member centre, their pages and sign-ups).
 */
package com.evtalia.server;


import org.json.JSONArray;
import org.json.JSONObject;

class MallRoutes {
	static void register(MallServer server) {
		server.route("fhtVoucherslist", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONArray out = new JSONArray();
				JSONArray picked = Store.page(r.store.table("vouchers"), r.page(), 0);
				for (int i = 0; i < picked.length(); i++) {
					out.put(voucherRow(r.store, picked.getJSONObject(i), new JSONObject()));
				}
				return out;
			}
		});
		server.route("fhtVouchersGet", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				String refused = r.store.find("users", "username", r.get("user_name")) == null ? "请先登录"
						: r.store.find("vouchers", "id", r.get("id")) == null ? "代金券不存在"
						: mine(r.store, "user_vouchers", r.get("user_name"), r.get("id")) != null ? "您已领取过该代金券" : null;
				if (refused != null) {
					return new JSONObject().put("ext_state", "1").put("errmsg", refused);
				}
				String claimId = r.store.nextId("user_vouchers", "claim_id");
				r.store.table("user_vouchers").add(new JSONObject().put("claim_id", claimId).put("id", r.get("id"))
						.put("user_name", r.get("user_name")).put("serial_number", Store.now("yyyyMMdd") + String.format("%04d", Integer.parseInt(claimId)))
						.put("status", "0").put("usetime", ""));
				return new JSONObject().put("ext_state", "0").put("errmsg", "领取成功");
			}
		});
		server.route("fhtVouchersPerson", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONArray out = new JSONArray();
				JSONArray picked = Store.page(r.store.where("user_vouchers", "user_name", r.get("user_name")), r.page(), 0);
				for (int i = 0; i < picked.length(); i++) {
					JSONObject claim = picked.getJSONObject(i);
					out.put(voucherRow(r.store, r.store.find("vouchers", "id", claim.getString("id")), new JSONObject()
							.put("serial_number", claim.getString("serial_number")).put("status", claim.getString("status"))
							.put("usetime", claim.getString("usetime"))));
				}
				return out;
			}
		});
		server.route("fhtVouchersconfirm", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject claim = mine(r.store, "user_vouchers", r.get("user_name"), r.get("id"));
				JSONObject voucher = r.store.find("vouchers", "id", r.get("id"));
				String refused = claim == null ? "您没有领取该代金券" : claim.getString("status").equals("1") ? "该代金券已使用"
						: !r.store.find("shops", "Shop_id", voucher.getString("shop_id")).getString("shop_code").equals(r.get("shop_code"))
								? "商户号错误" : null;
				if (refused != null) {
					return new JSONObject().put("ext_state", "1").put("errmsg", refused);
				}
				claim.put("status", "1").put("usetime", Store.now("yyyy-MM-dd HH:mm"));
				return new JSONObject().put("ext_state", "0").put("errmsg", "使用成功");
			}
		});
		server.route("fhtactivitylist", activities("0"));
		server.route("fhtmemberClist", activities("1"));
		server.route("fhtactivitycomfir", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject activity = r.store.find("activities", "id", r.get("id"));
				String refused = r.store.find("users", "username", r.get("user_name")) == null ? "请先登录"
						: activity == null ? "活动不存在"
						: activity.getString("end_datetime").compareTo(Store.now("yyyy-MM-dd")) < 0 ? "活动已结束"
						: mine(r.store, "signups", r.get("user_name"), r.get("id")) != null ? "您已报名该活动" : null;
				if (refused != null) {
					return new JSONObject().put("ext_state", "1").put("errmsg", refused);
				}
				r.store.table("signups").add(new JSONObject().put("id", r.get("id")).put("user_name", r.get("user_name"))
						.put("time", Store.now("yyyy-MM-dd HH:mm")));
				return new JSONObject().put("ext_state", "0").put("errmsg", "报名成功");
			}
		});
		server.route("fhtactivityinfo_html", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject activity = r.store.find("activities", "id", r.get("id"));
				if (activity == null) {
					return "<html><body>没有这个活动</body></html>";
				}
				return "<html><body><h3>" + activity.getString("activity_name") + "</h3><p>" + activity.getString("start_datetime")
						+ " 至 " + activity.getString("end_datetime") + " " + activity.getString("typeMsg") + "</p>"
						+ activity.getString("content") + "<p>已报名 " + r.store.where("signups", "id", r.get("id")).size()
						+ " 人</p></body></html>";
			}
		});
	}

	/** The activities of the activity centre ("0") or the member centre ("1"), a page at a time. */
	private static MallServer.Route activities(final String member) {
		return new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				return Store.page(r.store.where("activities", "member", member), r.page(), 0);
			}
		};
	}

	/** A voucher with its shop's name, added to the row given. */
	private static JSONObject voucherRow(Store store, JSONObject voucher, JSONObject row) throws Exception {
		return row.put("id", voucher.getString("id")).put("content", voucher.getString("content"))
				.put("Shop_name", store.find("shops", "Shop_id", voucher.getString("shop_id")).getString("Shop_name"));
	}

	/** The user's row for the voucher or activity id in a table (a claim, a sign-up), or null. */
	private static JSONObject mine(Store store, String table, String username, String id) {
		for (JSONObject row : store.where(table, "user_name", username)) {
			if (row.optString("id").equals(id)) {
				return row;
			}
		}
		return null;
	}
}
