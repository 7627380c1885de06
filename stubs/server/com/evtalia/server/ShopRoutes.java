/*
 * Part of the backend replacement: shop lists, categories, search, nearby shops, the banner and the map page.
 * A shop row carries its comment count and good-review share, computed from the stored comments.
 */
package com.evtalia.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopRoutes {
	static final String ALL = "全部类型";

	static void register(MallServer server) {
		server.route("searchshopquery", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject shop : r.store.table("shops")) {
					String text = shop.getString("Shop_name") + shop.getString("shop_intro") + shop.getString("Shop_address");
					if (!r.get("keyword").isEmpty() && text.contains(r.get("keyword"))) {
						found.add(shop);
					}
				}
				return rows(r.store, found, r.page());
			}
		});
		server.route("sortshopquery", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject shop : r.store.table("shops")) {
					String name = r.get("name");
					if (name.equals(ALL) || name.equals(shop.getString("category")) || name.equals(shop.getString("shop_class_name"))) {
						found.add(shop);
					}
				}
				return rows(r.store, found, r.page());
			}
		});
		server.route("hotshopquery", flagged("hot"));
		server.route("recommend2", flagged("recommend"));
		server.route("youhuishangpu", flagged("discount"));
		server.route("newshopquery", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				List<JSONObject> shops = new ArrayList<JSONObject>(r.store.table("shops"));
				Collections.sort(shops, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return b.optString("add_time").compareTo(a.optString("add_time"));
					}
				});
				return rows(r.store, shops, 0);
			}
		});
		server.route("shop_class", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONArray out = new JSONArray();
				JSONArray rows = Store.page(r.store.where("shop_classes", "classname", r.get("classname")), r.page(), 0);
				for (int i = 0; i < rows.length(); i++) {
					out.put(new JSONObject().put("shop_class_name", rows.getJSONObject(i).getString("shop_class_name")));
				}
				return out;
			}
		});
		server.route("getAdPicUrl", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONArray out = new JSONArray();
				for (JSONObject ad : r.store.table("ads")) {
					JSONObject row = shopRow(r.store, r.store.find("shops", "Shop_id", ad.getString("shop_id")));
					out.put(row.put("ad_url", ad.getString("ad_url")).put("show", ad.getString("show")));
				}
				return out;
			}
		});
		server.route("zhoubian", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				final double x = number(r.get("x"));
				final double y = number(r.get("y"));
				List<JSONObject> near = new ArrayList<JSONObject>();
				for (JSONObject shop : r.store.table("shops")) {
					JSONObject row = shopRow(r.store, shop);
					long distance = Math.round(distance(y, x, shop.getDouble("shop_latitude"), shop.getDouble("shop_longitude")));
					near.add(new JSONObject().put("distance", String.valueOf(distance)).put("shop_logourl", row.get("shop_logourl"))
							.put("name", row.get("Shop_name")).put("shop_intro", row.get("shop_intro")).put("shop_image", row.get("shop_image"))
							.put("comment", row.get("comment")).put("baifenbi", row.get("baifenbi")).put("business_id", row.get("business_id"))
							.put("id", row.get("Shop_id")).put("images", row.get("images")).put("shop_desc", row.get("Shop_desc"))
							.put("sort_order", row.get("sort_order")).put("gh_rebate", row.get("gh_rebate"))
							.put("telephone", row.get("Telephone")).put("shop_longitude", row.get("shop_longitude"))
							.put("shop_latitude", row.get("shop_latitude")).put("shop_address", row.get("Shop_address")));
				}
				Collections.sort(near, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return Long.compare(a.optLong("distance"), b.optLong("distance"));
					}
				});
				return new JSONObject().put("list", Store.page(near, r.page(), 1));
			}
		});
		server.route("to_mapapp", new MallServer.Route() {
			@Override
			public Object handle(Request r) {
				return "<html><body><h3>" + r.get("shopname") + "</h3><p>" + r.get("shopaddress").replaceAll("/$", "")
						+ "</p><p>" + r.get("longitude") + ", " + r.get("latitude") + "</p></body></html>";
			}
		});
		server.route("shopinfo", new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				JSONObject shop = r.store.find("shops", "Shop_id", r.get("id"));
				return shop == null ? "<html><body>没有这个商铺</body></html>"
						: "<html><body><h3>" + shop.getString("Shop_name") + "</h3>" + shop.getString("Shop_desc") + "</body></html>";
			}
		});
	}

	/** The shops whose flag is "1", a page at a time. */
	private static MallServer.Route flagged(final String flag) {
		return new MallServer.Route() {
			@Override
			public Object handle(Request r) throws Exception {
				return rows(r.store, r.store.where("shops", flag, "1"), r.page());
			}
		};
	}

	private static JSONArray rows(Store store, List<JSONObject> shops, int page) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray picked = Store.page(shops, page, 0);
		for (int i = 0; i < picked.length(); i++) {
			out.put(shopRow(store, picked.getJSONObject(i)));
		}
		return out;
	}

	/** A copy of the shop with its comment count and the share of good (4 and 5 star) comments in percent. */
	static JSONObject shopRow(Store store, JSONObject shop) throws JSONException {
		List<JSONObject> comments = store.where("comments", "id_value", shop.getString("Shop_id"));
		int good = 0;
		for (JSONObject comment : comments) {
			good += comment.getInt("comment_rank") >= 4 ? 1 : 0;
		}
		JSONObject row = new JSONObject(shop.toString());
		row.put("comment", String.valueOf(comments.size()));
		row.put("baifenbi", String.valueOf(comments.isEmpty() ? 0 : Math.round(100.0 * good / comments.size())));
		return row;
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Metres between two points on the earth. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
