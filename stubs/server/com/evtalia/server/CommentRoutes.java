/*
 * Part of the backend replacement: a shop's comments. Rank 1 asks for the good ones (4 and 5 stars), 2 the middle
 * ones (3 stars), 3 the bad ones (1 and 2 stars), 4 all; newest first, 10 a page.
 */
package com.evtalia.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class CommentRoutes {
	static void register(MallServer server) {
		server.route("get_comment", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				List<JSONObject> picked = new ArrayList<JSONObject>();
				for (JSONObject comment : r.store.where("comments", "id_value", r.get("shop_id"))) {
					int stars = comment.getInt("comment_rank");
					String rank = r.get("rank");
					if (rank.equals("4") || rank.equals("1") && stars >= 4 || rank.equals("2") && stars == 3
							|| rank.equals("3") && stars <= 2) {
						picked.add(comment);
					}
				}
				Collections.reverse(picked);
				return Store.page(picked, r.page(), 0);
			}
		});
		server.route("insert_comment", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				if (r.store.find("users", "username", r.get("username")) == null) {
					return new JSONObject().put("msg", "请先登录");
				}
				if (r.store.find("shops", "Shop_id", r.get("id_value")) == null) {
					return new JSONObject().put("msg", "没有这个商铺");
				}
				if (r.get("content").isEmpty()) {
					return new JSONObject().put("msg", "评论内容不能为空");
				}
				r.store.table("comments").add(new JSONObject().put("comment_id", r.store.nextId("comments", "comment_id"))
						.put("id_value", r.get("id_value")).put("user_name", r.get("username")).put("ct1", r.get("content"))
						.put("at1", Store.now("yyyy-MM-dd HH:mm"))
						.put("comment_rank", r.get("comment_rank")).put("ct2", "00").put("at2", "00"));
				return new JSONObject().put("msg", "评论成功");
			}
		});
	}
}
