/*
 * Part of the backend replacement: card points, the points mall and its exchanges. Points belong to the user's bound
 * card (table points, one row per card, made on first use); the app shows and spends them once they are activated.
 */
package com.evtalia.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class PointsRoutes {
	static void register(MallServer server) {
		server.route("Query_jf", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject account = account(r.store, r.get("user_name"));
				boolean active = account != null && account.getString("activated").equals("1");
				return new JSONObject().put("points", active ? account.getString("points") : "0").put("type", active ? "app" : "wx");
			}
		});
		server.route("activite_cardPoint", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject account = account(r.store, r.get("user_name"));
				if (account == null) {
					return new JSONObject().put("ext_state", "1").put("errmsg", refusal(r.store, r.get("user_name")));
				}
				String msg = account.getString("activated").equals("1") ? "卡积分已激活" : "卡积分激活成功";
				account.put("activated", "1");
				return new JSONObject().put("ext_state", "0").put("user_name", r.get("user_name"))
						.put("cardNo", account.getString("cardNo")).put("points", account.getString("points")).put("msg", msg);
			}
		});
		server.route("activite_cardPoint_msg", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject text = r.store.find("settings", "name", "card_point_msg");
				return text == null ? new JSONObject().put("ext_state", "1").put("msg", "暂无说明")
						: new JSONObject().put("ext_state", "0").put("msg", text.getString("value"));
			}
		});
		server.route("points_profit", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				if (r.get("html").equals("1")) {
					return profitPage(r.store, r.get("user_name"));
				}
				JSONObject sw = r.store.find("settings", "name", "points_profit_sw");
				if (sw == null || sw.getString("value").equals("1")) {
					return new JSONObject().put("sw", "1");
				}
				return new JSONObject().put("sw", "0").put("url", "http://shop-api.example/mobile/index.php?m=default&c=appinterface1"
						+ "&a=points_profit&html=1&user_name=" + r.get("user_name"));
			}
		});
		server.route("shoplist_integral", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				return Store.page(r.store.table("goods"), r.page(), 0);
			}
		});
		server.route("pay_points", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject goods = r.store.find("goods", "goods_id", r.get("goods_id"));
				JSONObject account = account(r.store, r.get("user_name"));
				int count = r.get("order_num").matches("[1-9][0-9]{0,3}") ? Integer.parseInt(r.get("order_num")) : 0;
				String refused = account == null ? refusal(r.store, r.get("user_name"))
						: goods == null ? "商品不存在" : count == 0 ? "兑换数量有误"
						: !account.getString("activated").equals("1") ? "请先激活卡积分" : null;
				if (refused != null) {
					return new JSONObject().put("ext_state", "1").put("msg", refused);
				}
				int cost = goods.getInt("integral_price") * count;
				int points = account.getInt("points");
				if (points < cost) {
					return new JSONObject().put("ext_state", "1").put("msg", "积分不足，需要" + cost + "积分，当前" + points + "积分");
				}
				account.put("points", String.valueOf(points - cost));
				r.store.table("exchanges").add(new JSONObject().put("order_id", r.store.nextId("exchanges", "order_id"))
						.put("user_name", r.get("user_name")).put("goods_id", goods.getString("goods_id"))
						.put("goods_name", goods.getString("goods_name")).put("order_num", String.valueOf(count))
						.put("points", String.valueOf(cost)).put("pay_time", Store.now("yyyy-MM-dd HH:mm"))
						.put("dj_time", "").put("dj_state", "未兑奖"));
				return new JSONObject().put("ext_state", "0").put("msg", "兑换成功，使用" + cost + "积分，剩余" + (points - cost) + "积分");
			}
		});
		server.route("shoplist_integralPerson", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				List<JSONObject> mine = new ArrayList<JSONObject>(r.store.where("exchanges", "user_name", r.get("user_name")));
				Collections.reverse(mine);
				return Store.page(mine, r.page(), 0);
			}
		});
	}

	/** The points of the user's bound card, or null when the user is unknown or has no card. */
	static JSONObject account(Store store, String username) throws Exception {
		JSONObject user = store.find("users", "username", username);
		if (user == null || store.find("cards", "cardNo", user.getString("bind_card")) == null) {
			return null;
		}
		JSONObject account = store.find("points", "cardNo", user.getString("bind_card"));
		if (account == null) {
			account = new JSONObject().put("cardNo", user.getString("bind_card")).put("points", "0").put("activated", "0");
			store.table("points").add(account);
		}
		return account;
	}

	/** Why a user has no card points. */
	private static String refusal(Store store, String username) {
		return store.find("users", "username", username) == null ? "用户名不存在" : "请先绑定会员卡";
	}

	/** The points-income page: the card's points and what the user exchanged them for. */
	private static String profitPage(Store store, String username) throws Exception {
		JSONObject account = account(store, username);
		if (account == null) {
			return "<html><body><p>" + refusal(store, username) + "</p></body></html>";
		}
		StringBuilder page = new StringBuilder("<html><body><h3>积分收益</h3><p>卡号: " + account.getString("cardNo") + "</p><p>当前积分: "
				+ (account.getString("activated").equals("1") ? account.getString("points") : "未激活") + "</p><p>兑换记录</p><ul>");
		for (JSONObject exchange : store.where("exchanges", "user_name", username)) {
			page.append("<li>" + exchange.getString("pay_time") + " " + exchange.getString("goods_name") + " -"
					+ exchange.getString("points") + "积分</li>");
		}
		return page.append("</ul></body></html>").toString();
	}
}
