/*
 * Checks the saved login against the server. It reads username and password from the "huang"
 * preferences, sends them as a GET login query through xUtils, and handles the reply. If the login
 * still works it updates the stored bind_card; otherwise it clears the isLogin flag and tells the
 * user. isLogin returns at once, the preference writes happen later in the callback, and a failed
 * request changes nothing.
 */
package com.evtalia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序是否登录
 * 
 */
public class IsLoginUtils {
	/**
	 * Static handle, set on each isLogin call and read later from the callback.
	 */
	private static SharedPreferences sp;

	public static final void isLogin(final Context context) {
		sp = context.getSharedPreferences("huang", Context.MODE_PRIVATE);
		// Both keys must already be stored, because calling toString on the null default would
		// throw.
		final String username = sp.getString("username", null).toString().trim();
		final String password = sp.getString("password", null).toString().trim();
		// For 1000 ms, a repeat request with the same URL may be answered from the xUtils cache
		// instead of the network.
		HttpUtils httpUtils = new HttpUtils().configCurrentHttpCacheExpiry(1000);// 配置当前请求的缓存时间
		// Uri.encode escapes the values, so characters such as & or spaces can't break the query
		// string.
		String url = "http://shop.example/mobile/index.php?m=default&c=appinterface1&a=login"
				+ "&username=" + Uri.encode(username) + "&password=" + Uri.encode(password);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					// The reply is read as a JSON array whose first object holds status and
					// bind_card. A parse error is only logged.
					JSONArray ja = new JSONArray(arg0.result);
					JSONObject jo = ja.getJSONObject(0);
					String status = jo.getString("status");
					// Status "0" means the saved login is still valid. bind_card is committed only
					// when it differs from the stored copy.
					if (status.toString().trim().equals("0")) {
						if (!jo.getString("bind_card").equals(sp.getString("bind_card", null))) {
							sp.edit().putString("bind_card", jo.getString("bind_card")).commit();
						}
					} else {
						// Any other status marks the user as logged out.
						sp.edit().putBoolean("isLogin", false).commit();
						ToastUtils.toastShort(context, "登录密码发生改变");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
