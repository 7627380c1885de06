/*
 * Part of the backend replacement: the user's messages. The type is the message centre's row: 0 留言, 1 投诉, 2 询问,
 * 3 售后, 4 求购, 5 商家留言, 6 系统, 7 交易, 8 物流, 9 退款, 10 充值, 11 转账, 12 支付; msginfo counts them under
 * the letters a..m. Feedback from the online service (types 0..4) is stored as a message without a reply ("00").
 */
package com.evtalia.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageRoutes {
	static void register(MallServer server) {
		server.route("msginfo", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				if (r.store.find("users", "username", r.get("username")) == null) {
					return new JSONArray();
				}
				List<JSONObject> messages = r.store.where("messages", "username", r.get("username"));
				JSONObject counts = new JSONObject().put("all", String.valueOf(messages.size()));
				for (int type = 0; type < 13; type++) {
					int count = 0;
					for (JSONObject message : messages) {
						count += message.getString("type").equals(String.valueOf(type)) ? 1 : 0;
					}
					counts.put(String.valueOf((char) ('a' + type)), String.valueOf(count));
				}
				return new JSONArray().put(counts);
			}
		});
		server.route("msgquery", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject message : r.store.where("messages", "username", r.get("username"))) {
					if (message.getString("type").equals(r.get("type"))) {
						boolean replied = !message.getString("reply").equals("00");
						rows.add(new JSONObject().put("a", message.getString("title")).put("a1", message.getString("content"))
								.put("a2", message.getString("add_time")).put("a3", message.getString("username"))
								.put("b", replied ? "回复：" + message.getString("title") : "00").put("b1", message.getString("reply"))
								.put("b2", message.getString("reply_time")).put("b3", replied ? "商城客服" : "00"));
					}
				}
				Collections.reverse(rows);
				return Store.page(rows, r.page(), 0);
			}
		});
		server.route("serviceupdate", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				String type = r.get("type").isEmpty() ? "0" : r.get("type");
				String error = r.store.find("users", "username", r.get("username")) == null ? "请先登录"
						: !type.matches("[0-4]") ? "反馈类型错误" : r.get("title").isEmpty() ? "请输入主题"
								: r.get("content").length() < 5 ? "反馈内容不能小于5个字符" : null;
				if (error != null) {
					return new JSONObject().put("ext_state", "1").put("errmsg", error);
				}
				r.store.table("messages").add(new JSONObject().put("msg_id", r.store.nextId("messages", "msg_id"))
						.put("username", r.get("username")).put("type", type).put("title", r.get("title"))
						.put("content", r.get("content")).put("add_time", Store.now("yyyy-MM-dd HH:mm"))
						.put("reply", "00").put("reply_time", "00"));
				return new JSONObject().put("ext_state", "0");
			}
		});
	}
}
