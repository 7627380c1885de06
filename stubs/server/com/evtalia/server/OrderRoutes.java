/*
 * Part of the backend replacement: the user's orders (status 1 可退款, 2 退款中, 3 退款完成, 4 交易完成, 5 商家拒绝退款),
 * refund requests and their cancelling, and paying an order's pay code from the payer's card to the payee's card, recorded
 * on both cards' statements (CardRoutes.record).
 */
package com.evtalia.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderRoutes {
	static void register(MallServer server) {
		server.route("myorder", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				List<JSONObject> picked = new ArrayList<JSONObject>();
				for (JSONObject order : r.store.where("orders", "mobile", r.get("username"))) {
					if (order.getString("shop_order_statue").equals(r.get("shop_order_statue"))) {
						JSONObject shop = r.store.find("shops", "Shop_id", order.getString("shop_id"));
						picked.add(new JSONObject(order.toString()).put("shop_name", shop.getString("Shop_name"))
								.put("image", shop.getString("shop_logourl")));
					}
				}
				return Store.page(picked, r.page(), 0);
			}
		});
		server.route("shenqingtuikuan", refund("1", "2"));
		server.route("quxiaotuikuan", refund("2", "1"));
		server.route("userPayToUser", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject order = r.store.find("orders", "paycode_number", r.get("paycode_number"));
				if (order == null || !order.getString("serial_number").equals(r.get("serial_number"))
						|| !order.getString("mobile").equals(r.get("user_name"))
						|| !order.getString("to_number").equals(r.get("payToUser"))
						|| !order.getString("shop_id").equals(r.get("shop_id"))
						|| !order.getString("money_paid").equals(r.get("amount"))) {
					return answer("1", "支付码无效");
				}
				if (order.getString("pay_name").equals("余额支付")) {
					return answer("1", "该订单已支付");
				}
				JSONObject from = r.store.find("cards", "owner", r.get("user_name"));
				JSONObject to = r.store.find("cards", "cardNo", r.get("payToUser"));
				if (from == null || to == null) {
					return answer("1", from == null ? "用户未绑卡" : "收款卡不存在");
				}
				BigDecimal amount = new BigDecimal(order.getString("money_paid"));
				BigDecimal balance = new BigDecimal(from.getString("balance"));
				if (balance.compareTo(amount) < 0) {
					return answer("1", "卡余额不足");
				}
				from.put("balance", balance.subtract(amount).toPlainString());
				to.put("balance", new BigDecimal(to.getString("balance")).add(amount).toPlainString());
				order.put("pay_name", "余额支付");
				CardRoutes.record(r.store, from.getString("cardNo"), "转出", amount, "0.00", to.getString("cardNo"));
				CardRoutes.record(r.store, to.getString("cardNo"), "转入", amount, "0.00", r.get("user_name"));
				return answer("2", "支付成功");
			}
		});
	}

	/** Moves an order of the user from one status to another: [{"status":"0"}], or "1" when there is none such. */
	private static MallServer.Route refund(final String from, final String to) {
		return new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject order = r.store.find("orders", "order_sn", r.get("order_sn"));
				boolean moves = order != null && order.getString("mobile").equals(r.get("username"))
						&& order.getString("shop_order_statue").equals(from);
				if (moves) {
					order.put("shop_order_statue", to);
				}
				return new JSONArray().put(new JSONObject().put("status", moves ? "0" : "1"));
			}
		};
	}

	private static JSONObject answer(String code, String msg) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg);
	}
}
