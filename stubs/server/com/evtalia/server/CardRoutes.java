/*
 * Part of the backend replacement: the member card. Cards (seed/cards.json) hold their number, PIN (plain; an MD5
 * after a change), balance and owner; binding and unbinding change the card's owner and the user row's bind_card.
 * A bind waits in card_binds with a 6-digit code, which the reply also carries (no SMS here). huiPayHui moves an
 * amount from the user's card to a member's card or a shop's merchant account and records it in transactions, the
 * rows behind the online and rebate statements. Recharge orders wait in recharges, unpaid: the WeChat stand-in never
 * pays. Pay codes (seed/paycodes.json) are valid while unused and not past their end_date.
 */
package com.evtalia.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardRoutes {
	private static final long CODE_LIFE = 5 * 60 * 1000;
	private static final Random RANDOM = new Random();

	static void register(MallServer server) {
		server.route("bind1", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				String error = bindable(r, r.get("cardNo"));
				if (error != null) {
					return cardError(error);
				}
				if (!md5(r.store.find("cards", "cardNo", r.get("cardNo"))).equals(r.get("card_password"))) {
					return cardError("40013");
				}
				if (pending(r, r.get("cardNo")) != null) {
					return cardError("40016");
				}
				return new JSONObject().put("ext_state", "0").put("identify_code", newBind(r, r.get("cardNo")).getString("code"));
			}
		});
		server.route("bind2", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject bind = pending(r, r.get("cardNo"));
				String error = bind == null ? "40003" : !bind.getString("code").equals(r.get("identify_code")) ? "40011"
						: !md5(r.store.find("cards", "cardNo", r.get("cardNo"))).equals(r.get("card_password")) ? "40013"
						: bindable(r, r.get("cardNo"));
				if (error != null) {
					return cardError(error);
				}
				bind(r, bind);
				return new JSONObject().put("ext_state", "0");
			}
		});
		server.route("outbind", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				String error = unbind(r, r.get("cardNo"));
				return error == null ? new JSONObject().put("ext_state", "0") : cardError(error);
			}
		});
		server.route("get_cardInfo", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject card = r.store.find("cards", "cardNo", r.get("cardNo"));
				if (card == null) {
					return cardError("40007");
				}
				JSONObject object = new JSONObject().put("balance", card.getString("balance")).put("cardNo", card.getString("cardNo"));
				return new JSONObject().put("ext_state", "0").put("result", new JSONObject().put("object", object));
			}
		});
		server.route("changePws", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject card = r.store.find("cards", "cardNo", r.get("cardNo"));
				String error = r.store.find("users", "username", r.get("user_name")) == null ? "40010"
						: r.get("oldPin").isEmpty() ? "40025" : r.get("newPin").isEmpty() ? "40026"
						: card == null ? "40007" : !card.getString("owner").equals(r.get("user_name")) ? "40027"
						: !md5(card).equals(r.get("oldPin")) ? "40029" : r.get("oldPin").equals(r.get("newPin")) ? "40030" : null;
				if (error != null) {
					return cardError(error);
				}
				card.remove("pin");
				card.put("pin_md5", r.get("newPin"));
				return new JSONObject().put("ext_state", "0");
			}
		});
		server.route("chongzhi", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject card = r.store.find("cards", "cardNo", r.get("cardNo"));
				if (card == null || !card.getString("owner").equals(r.get("user_name"))) {
					return new JSONObject().put("retcode", "40027").put("retmsg", "卡绑定关系错误");
				}
				if (!r.get("total_fee").matches("[1-9][0-9]*")) {
					return new JSONObject().put("retcode", "40019").put("retmsg", "金额小于0");
				}
				String id = r.store.nextId("recharges", "id");
				r.store.table("recharges").add(new JSONObject().put("id", id).put("user_name", r.get("user_name"))
						.put("cardNo", r.get("cardNo")).put("total_fee", r.get("total_fee")).put("status", "unpaid"));
				String nonce = code() + code();
				String time = String.valueOf(System.currentTimeMillis() / 1000);
				// This sign is an MD5 of the prepay id, nonce and time only, not WeChat Pay's
				// signature over the sorted request fields with the merchant key, which a real
				// WeChat client checks.
				return new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "1000000001")
						.put("prepayid", "prepay" + id).put("noncestr", nonce).put("timestamp", time)
						.put("package", "Sign=WXPay").put("sign", md5("prepay" + id + nonce + time));
			}
		});
		server.route("newCard", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				if (r.store.find("users", "username", r.get("user_name")) == null) {
					return new JSONObject().put("msg", "用户名不存在");
				}
				long last = 0;
				for (JSONObject card : r.store.table("cards")) {
					last = Math.max(last, Long.parseLong(card.getString("cardNo").substring(2)));
				}
				String cardNo = "62" + String.format("%017d", last + 1);
				String pin = code();
				r.store.table("cards").add(new JSONObject().put("cardNo", cardNo).put("pin", pin).put("balance", "0.00").put("owner", ""));
				return new JSONObject().put("CardNum", cardNo).put("password", pin).put("transaction_id", "T" + System.currentTimeMillis());
			}
		});
		server.route("bandHuiRequest", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				String error = bindable(r, r.get("cardNum"));
				if (error != null) {
					return new JSONObject().put("msg", TEXTS[Integer.parseInt(error) - 40000]);
				}
				JSONObject bind = newBind(r, r.get("cardNum"));
				return new JSONObject().put("msg", "绑定申请成功").put("bandHuiRequestSvrTId", bind.getString("transactionid"))
						.put("mobile_code", bind.getString("code"));
			}
		});
		server.route("bandHuiConfirm", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject bind = r.store.find("card_binds", "transactionid", r.get("transactionid"));
				String error = bind == null || !bind.getString("cardNo").equals(r.get("cardNum"))
						|| !bind.getString("user_name").equals(r.get("user_name")) || bind.getLong("expires") < System.currentTimeMillis() ? "40003"
						: !bind.getString("code").equals(r.get("mobile_code")) ? "40011"
						: !md5(r.store.find("cards", "cardNo", r.get("cardNum"))).equals(md5(r.get("password"))) ? "40013"
						: bindable(r, r.get("cardNum"));
				if (error != null) {
					return new JSONObject().put("code", "1").put("msg", TEXTS[Integer.parseInt(error) - 40000]);
				}
				bind(r, bind);
				return new JSONObject().put("code", "2").put("msg", "绑定成功");
			}
		});
		server.route("cardQuery", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject card = r.store.find("cards", "cardNo", r.get("cardNum"));
				return card == null ? new JSONObject().put("msg", TEXTS[7]) : new JSONObject().put("deposit", card.getString("balance"));
			}
		});
		server.route("unbandHui", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				String error = unbind(r, r.get("cardNum"));
				return new JSONObject().put("msg", error == null ? "解绑成功" : TEXTS[Integer.parseInt(error) - 40000]);
			}
		});
		server.route("sendCardPasswordApp", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				for (JSONObject bind : r.store.where("card_binds", "user_name", r.get("mobile"))) {
					JSONObject card = r.store.find("cards", "cardNo", bind.getString("cardNo"));
					if (md5(card).equals(md5(r.get("password")))) {
						return new JSONObject().put("mobile_code", bind.getString("code"));
					}
				}
				return new JSONObject().put("msg", TEXTS[3]);
			}
		});
		server.route("huiPayHui", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				return pay(r);
			}
		});
		server.route("paykeymanager", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				String today = Store.now("yyyy-MM-dd");
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject code : r.store.where("paycodes", "username", r.get("username"))) {
					JSONObject row = new JSONObject(code.toString());
					JSONObject shop = r.store.find("shops", "Shop_id", code.getString("Shop_id"));
					row.put("Shop_name", shop == null ? "" : shop.getString("Shop_name"));
					row.put("is_on_expdate", code.getString("end_date").compareTo(today) < 0 ? "1" : "0");
					boolean valid = row.getString("is_on_expdate").equals("0") && code.getString("is_on_use").equals("0");
					if (r.get("paykey").equals("1") && valid || r.get("paykey").equals("2") && !valid || r.get("paykey").equals("0")) {
						rows.add(row);
					}
				}
				return Store.page(rows, r.page(), 0);
			}
		});
		server.route("xianshang", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (JSONObject row : r.store.where("transactions", "card_num", r.get("cardNo"))) {
					if (row.getString("Source").equals("线上")) {
						rows.add(new JSONObject().put("time", row.getString("CreateTime")).put("name", row.getString("type") + " " + row.getString("name"))
								.put("money", (row.getString("type").equals("转入") ? "+" : "-") + row.getString("TranAmt1")));
					}
				}
				Collections.reverse(rows);
				return Store.page(rows, r.page(), 0);
			}
		});
		server.route("fanli", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				BigDecimal spent = BigDecimal.ZERO;
				BigDecimal rebate = BigDecimal.ZERO;
				for (JSONObject row : r.store.where("transactions", "card_num", r.get("card_num"))) {
					if (row.getString("type").equals("消费")) {
						rows.add(row);
						spent = spent.add(new BigDecimal(row.getString("TranAmt1")));
						rebate = rebate.add(new BigDecimal(row.getString("RebateAmt")));
					}
				}
				Collections.reverse(rows);
				return new JSONObject().put("xiaofei", spent.setScale(2).toPlainString()).put("fanli", rebate.setScale(2).toPlainString())
						.put("data", Store.page(rows, r.page(), 0));
			}
		});
	}

	/** The texts of CardToastUtils' codes, by code - 40000; the interfaceapp routes answer with them. */
	private static final String[] TEXTS = { "", "未获得cardNo参数", "未获得 user_name 参数", "操作流水过期或者未获得", "未获得 mobile参数",
			"mobile与 user_name校验失败", "已经绑卡", "cardNo校验失败", "user_name校验失败", "未获得 card_password 参数", "用户名不存在",
			"验证码错误", "未获得 identify 参数", "密码输入错误", "卡状态异常", "用户未绑卡", "验证码未过期", "卡已经绑定" };

	private static JSONObject cardError(String errcode) throws JSONException {
		return new JSONObject().put("ext_state", "1").put("errcode", errcode);
	}

	/** Why the request's user may not bind the card, or null. */
	private static String bindable(Request r, String cardNo) throws JSONException {
		JSONObject user = r.store.find("users", "username", r.get("user_name"));
		JSONObject card = r.store.find("cards", "cardNo", cardNo);
		return cardNo.isEmpty() ? "40001" : user == null ? "40010" : !user.getString("bind_card").equals("00") ? "40006"
				: card == null ? "40007" : !card.getString("owner").isEmpty() ? "40017" : null;
	}

	/** The user's bind of the card still waiting for its code, or null. */
	private static JSONObject pending(Request r, String cardNo) throws JSONException {
		for (JSONObject bind : r.store.where("card_binds", "user_name", r.get("user_name"))) {
			if (bind.getString("cardNo").equals(cardNo) && bind.getLong("expires") >= System.currentTimeMillis()) {
				return bind;
			}
		}
		return null;
	}

	private static JSONObject newBind(Request r, String cardNo) throws JSONException {
		JSONObject bind = new JSONObject().put("cardNo", cardNo).put("user_name", r.get("user_name")).put("code", code())
				.put("transactionid", "B" + System.nanoTime()).put("expires", System.currentTimeMillis() + CODE_LIFE);
		r.store.table("card_binds").add(bind);
		return bind;
	}

	private static void bind(Request r, JSONObject bind) throws JSONException {
		r.store.find("cards", "cardNo", bind.getString("cardNo")).put("owner", bind.getString("user_name"));
		r.store.find("users", "username", bind.getString("user_name")).put("bind_card", bind.getString("cardNo"));
		r.store.table("card_binds").remove(bind);
	}

	/** Unbinds the request's user from the card; the error code when it can't. */
	private static String unbind(Request r, String cardNo) throws JSONException {
		JSONObject user = r.store.find("users", "username", r.get("user_name"));
		if (user == null || user.getString("bind_card").equals("00") || !user.getString("bind_card").equals(cardNo)) {
			return user == null ? "40010" : user.getString("bind_card").equals("00") ? "40015" : "40027";
		}
		r.store.find("cards", "cardNo", cardNo).put("owner", "");
		user.put("bind_card", "00");
		return null;
	}

	/**
	 * huiPayHui: user_name pays amount from its bound card cardNum to the member payToUser (a transfer) or, without
	 * payToUser, to the merchant account of business_id at shop_id. Answers code "2" when done.
	 */
	private static JSONObject pay(Request r) throws JSONException {
		JSONObject user = r.store.find("users", "username", r.get("user_name"));
		JSONObject card = r.store.find("cards", "cardNo", r.get("cardNum"));
		if (user == null || card == null || !card.getString("owner").equals(user.getString("username"))) {
			return new JSONObject().put("code", "1").put("msg", "未绑定会员卡，不能支付");
		}
		if (!r.get("amount").matches("[0-9]+(\\.[0-9]{1,2})?") || new BigDecimal(r.get("amount")).signum() <= 0) {
			return new JSONObject().put("code", "1").put("msg", "金额有误");
		}
		BigDecimal amount = new BigDecimal(r.get("amount")).setScale(2);
		JSONObject payee = null;
		JSONObject shop = null;
		String name;
		if (!r.get("payToUser").isEmpty()) {
			JSONObject member = r.store.find("users", "username", r.get("payToUser"));
			payee = member == null || member == user ? null : r.store.find("cards", "cardNo", member.getString("bind_card"));
			name = r.get("payToUser");
		} else {
			shop = r.store.find("shops", "Shop_id", r.get("shop_id"));
			if (shop != null && !shop.getString("business_id").equals("0") && shop.getString("business_id").equals(r.get("business_id"))) {
				payee = r.store.find("merchants", "business_id", r.get("business_id"));
				if (payee == null) {
					payee = new JSONObject().put("business_id", r.get("business_id")).put("balance", "0.00");
					r.store.table("merchants").add(payee);
				}
			}
			name = shop == null ? "" : shop.getString("Shop_name");
		}
		if (payee == null) {
			return new JSONObject().put("code", "1").put("msg", "收款方不存在");
		}
		BigDecimal balance = new BigDecimal(card.getString("balance"));
		if (balance.compareTo(amount) < 0) {
			return new JSONObject().put("code", "1").put("msg", "余额不足");
		}
		card.put("balance", balance.subtract(amount).setScale(2).toPlainString());
		payee.put("balance", new BigDecimal(payee.getString("balance")).add(amount).setScale(2).toPlainString());
		String rebate = shop == null ? "0.00" : amount.multiply(new BigDecimal(shop.getString("gh_rebate"))).setScale(2, RoundingMode.HALF_UP).toPlainString();
		record(r.store, card.getString("cardNo"), shop == null ? "转出" : "消费", amount, rebate, name);
		if (shop == null) {
			record(r.store, payee.getString("cardNo"), "转入", amount, "0.00", user.getString("username"));
		}
		return new JSONObject().put("code", "2").put("msg", shop == null ? "转账成功" : "支付成功");
	}

	static void record(Store store, String cardNo, String type, BigDecimal amount, String rebate, String name) throws JSONException {
		store.table("transactions").add(new JSONObject().put("card_num", cardNo).put("type", type).put("TranAmt1", amount.toPlainString())
				.put("RebateAmt", rebate).put("CreateTime", Store.now("yyyy-MM-dd HH:mm:ss"))
				.put("Source", "线上").put("name", name));
	}

	/** A 6-digit code. */
	static String code() {
		return String.format("%06d", RANDOM.nextInt(1000000));
	}

	/** The card's PIN as the app sends it: MD5, upper-case hex. */
	private static String md5(JSONObject card) throws JSONException {
		return card == null ? "" : card.has("pin_md5") ? card.getString("pin_md5") : md5(card.getString("pin"));
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
