/*
 * Lists the current user's payment codes for a given paykey in a paged list that reloads on
 * pull-down and adds more on pull-up. The username comes from SharedPreferences and the paykey
 * from the launching intent, and both are sent as query parameters together with the page number.
 * onResume clears the list and fetches page 0 every time the screen becomes visible, which also
 * covers the first load after onCreate. Each array element becomes a string map appended to
 * listData, which YouXiaoActLvAdapter renders, and a progress dialog is shown while a request is
 * in flight.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.YouXiaoActLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list is loaded only from onResume and the XListView callbacks; initView itself does not call
 * loadData.
 */
public class QuanBuAct extends Activity {
	private XListView wu_xiao_act_lv;
	private ArrayList<HashMap<String, String>> listData;
	private YouXiaoActLvAdapter adapter;
	/**
	 * Zero-based page index used in the request URL; reset to 0 by refresh and onResume, and
	 * stepped back by one when a request fails.
	 */
	private int page = 0;
	private ProgressDialogUtils utils;
	/**
	 * Read once in initView; if the stored username is missing, this stays null and is added to
	 * the URL as the text "null".
	 */
	private String username;
	/**
	 * Taken from the launching intent's "paykey" extra in initView and sent unchanged with every
	 * page request.
	 */
	private String paykey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.you_xiao_act);
		initView();
	}

	private void initView() {
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();

		wu_xiao_act_lv = (XListView) findViewById(R.id.wu_xiao_act_lv);
		listData = new ArrayList<HashMap<String, String>>();

		// Reads a private preferences file; the null default is used when no username has been
		// saved.
		SharedPreferences sp = getSharedPreferences("huang", MODE_PRIVATE);
		username = sp.getString("username", null);
		// Taken from the intent that started this activity, so a new paykey requires a new launch
		// of the activity.
		paykey = getIntent().getStringExtra("paykey");

		adapter = new YouXiaoActLvAdapter(listData, this);
		wu_xiao_act_lv.setAdapter(adapter);

		// Turns on XListView's footer, which makes the pull-up gesture call onLoadMore.
		wu_xiao_act_lv.setPullLoadEnable(true);
		// Unlike the handmark list views in the other two screens, these callbacks run loadData
		// immediately, with no delay.
		wu_xiao_act_lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				listData.clear();
				adapter.notifyDataSetChanged();
				page = 0;
				loadData();
				// stopRefresh is called as soon as the request has been sent, so the header stops
				// before the response arrives and the progress dialog shows the rest of the wait.
				wu_xiao_act_lv.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Pages are appended to the existing rows; for example, after pages 0 and 1 are
				// shown, this requests page 2.
				page = page + 1;
				loadData();
				// Like stopRefresh, this ends the footer animation right after the request is
				// sent, not when it finishes.
				wu_xiao_act_lv.stopLoadMore();
			}

		});
	}

	/**
	 * Each call creates a new dialog wrapper in utils, so the callbacks below show and dismiss the
	 * dialog for this request.
	 */
	private void loadData() {
		utils = new ProgressDialogUtils(this, "支付码加载中。。。");
		// All parameters go in the query string even though the method is POST; they are joined as
		// plain strings with no escaping.
		String url = "http://api.shop.example/mobile/index.php?m=default&c=appinterface1&a=paykeymanager&page=" + page + "&paykey=" + paykey + "&username=" + username;
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				// The dialog is shown when the request starts and dismissed first in both
				// onFailure and onSuccess.
				super.onStart();
				utils.show();
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// 访问失败
				utils.dismiss();
				// Keeps the page number on the last page that loaded, so the next pull-up asks for
				// the failed page again; page 0 stays at 0.
				if (page > 0) page--;
				Toast.makeText(QuanBuAct.this, "访问支付码失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// 访问成功
				utils.dismiss();
				// A null body shows the no-data toast; an empty JSON array adds nothing and shows
				// no toast.
				if (arg0.result == null) {
					ToastUtils.TextToast(QuanBuAct.this, "没有数据。", ToastUtils.LENGTH_SHORT);
				} else {
					try {
						// A body that is not a JSON array, or an element missing any of the keys
						// below, throws JSONException; rows already added before the error remain.
						JSONArray ja = new JSONArray(arg0.result);
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo = ja.getJSONObject(i);
							// Unlike the shop lists, these maps keep the server's own key names
							// (Shop_name, statue, Shop_id), and the adapter for this list has to
							// use those same names.
							HashMap<String, String> hs = new HashMap<String, String>();
							String paycode_number = jo.getString("paycode_number");
							String serial_number = jo.getString("serial_number");
							String shop_name = jo.getString("Shop_name");
							String is_on_expdate = jo.getString("is_on_expdate");
							String is_on_use = jo.getString("is_on_use");
							String stute = jo.getString("statue");
							String shop_order_statue = jo.getString("shop_order_statue");
							String start_date = jo.getString("start_date");
							String end_date = jo.getString("end_date");
							String pay_money = jo.getString("pay_money");
							String from_number = jo.getString("from_number");
							String to_mumber = jo.getString("to_number");
							String shop_id = jo.getString("Shop_id");
							String pay_time = jo.getString("pay_time");

							hs.put("paycode_number", paycode_number);// 支付码
							hs.put("serial_number", serial_number);// 流水单号
							hs.put("Shop_name", shop_name);// 店铺名字
							hs.put("is_on_expdate", is_on_expdate);// 是否过期
							hs.put("is_on_use", is_on_use);// 是否使用过了
							hs.put("statue", stute);
							hs.put("shop_order_statue", shop_order_statue);// 订单状态
							hs.put("start_date", start_date);// 开始时间
							hs.put("end_date", end_date);// 结束时间
							hs.put("pay_money", pay_money);// 付款的钱数
							hs.put("from_number", from_number);
							hs.put("to_number", to_mumber);
							hs.put("Shop_id", shop_id);// 店铺id

							hs.put("pay_time", pay_time);
							hs.put("from_number", from_number);
							hs.put("to_number", to_mumber);

							// Each row is added and the adapter notified inside the loop, so rows
							// appear one at a time in server order.
							listData.add(hs);
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Runs after onCreate and whenever the user returns, for example from another screen, so the
	 * list is always reloaded from page 0 without keeping older pages.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 每次回到页面时重新加载
		listData.clear();
		adapter.notifyDataSetChanged();
		// The list is cleared before page 0 is fetched so rows that were already on screen are not
		// added a second time.
		page = 0;
		loadData();
	}
}
