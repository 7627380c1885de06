/*
 * Shows a paged order list for the stored username, filtered by a fixed shop_order_statue of "1",
 * and opens an order-detail screen for a tapped row. onCreate only sets the layout; onResume
 * resets page to 0 and runs initView. initView creates a new listData and adapter, starts the
 * first load and installs the XListView refresh, load-more and click listeners. loadData shows a
 * progress dialog while the request runs and appends one map per JSON order to listData.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.MyOrderLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaiQueRenAct extends Activity  {
	private MyOrderLvAdapter adapter;
	private XListView my_order_lv;
	/**
	 * Created anew by initView on each onResume, so returning to the screen starts from an empty
	 * list.
	 */
	private ArrayList<HashMap<String, String>> listData = null;
	/**
	 * Replaced on every loadData call; shown in onStart and dismissed on both failure and success.
	 */
	private ProgressDialogUtils utils;//加载对话框
	/**
	 * Read from preferences with a null default, and sent as the "username" body parameter.
	 */
	private String username;//用户名
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dai_que_ren_act);
	}
	/**
	 * 加载数据
	 */
	private void loadData() {

		// A fresh dialog is created for each request, so concurrent loads each hold their own
		// dialog until their own callback runs.
		utils = new ProgressDialogUtils(this, "加载中。。。");
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		params.addBodyParameter("shop_order_statue","1");

		HttpUtils http = new HttpUtils();
		// The page travels in the URL query, while username and the status filter go in the POST
		// body.
		http.send(HttpRequest.HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=myorder&page="
						+ page, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						utils.show();
					}

					@Override
					public void onFailure(HttpException arg0, String msg) {
						utils.dismiss();
						// Undo the load-more increment so the same page is requested next time;
						// the guard keeps page at 0 for a failed first load.
						if (page > 0) page--;

						Toast.makeText(DaiQueRenAct.this, "访问订单失败",
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						try {
							// Dismissed before parsing, so the dialog closes even when the JSON is
							// malformed.
							utils.dismiss();
							JSONArray ja = new JSONArray(arg0.result);
							for (int i = 0; i < ja.length(); i++) {
								JSONObject jo = ja.getJSONObject(i);
								HashMap<String, String> hs = new HashMap<String, String>();
								hs.put("order_sn", jo.getString("order_sn"));
								// Several server fields are renamed for the adapter and the detail
								// screen: mobile becomes username, shop_order_statue becomes
								// status, money_paid becomes money and add_time becomes date.
								hs.put("username", jo.getString("mobile"));
								hs.put("shop_name", jo.getString("shop_name"));
								hs.put("shop_id", jo.getString("shop_id"));
								hs.put("status",jo.getString("shop_order_statue"));
								hs.put("money", jo.getString("money_paid"));
								hs.put("date", jo.getString("add_time"));
								hs.put("paycode_number",jo.getString("paycode_number"));
								hs.put("to_number", jo.getString("to_number"));
								hs.put("serial_number",jo.getString("serial_number"));
								hs.put("pay_name", jo.getString("pay_name"));
								hs.put("image", jo.getString("image"));
								listData.add(hs);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}
	/**
	 * 初始化
	 */
	private void initView() {
		// 给xlistview数据集合
		listData = new ArrayList<HashMap<String, String>>();
		my_order_lv = (XListView) findViewById(R.id.my_order_lv);// 可上拉刷新
		// 获取用户名
		SharedPreferences sp = getSharedPreferences("huang", MODE_PRIVATE);
		username = sp.getString("username", null);
		// 加载数据
		loadData();
		// The loadData call above returns before its callback runs, so this adapter is attached
		// before any rows arrive.
		adapter = new MyOrderLvAdapter(listData, this);
		my_order_lv.setAdapter(adapter);
		// 设置控件属性
		my_order_lv.setPullLoadEnable(true);
		// Load-more was enabled just above, so both the header refresh and the footer load-more
		// reach this listener.
		my_order_lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				listData.clear();
				adapter.notifyDataSetChanged();
				page = 0;
				loadData();
				
				// stopRefresh runs right after the request is sent, not when the response arrives,
				// so the header closes while the progress dialog still shows loading.
				my_order_lv.stopRefresh();
			}
			@Override
			public void onLoadMore() {
					// page advances before the request; loadData decrements it again if the
					// request fails.
					page++;
					loadData();
					my_order_lv.stopLoadMore();
			}
		});
		my_order_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 传递给它所需要的参数到订单详情页面
						        Intent intent = new Intent();
								// XListView places its header view at position 0, so tapped
								// position 1 maps to listData index 0. Every stored key except
								// image is forwarded to the detail screen.
								intent.putExtra("order_sn", listData.get(position-1).get("order_sn"));
								intent.putExtra("username", listData.get(position-1).get("username"));
								intent.putExtra("shop_name", listData.get(position-1).get("shop_name"));
								intent.putExtra("shop_id", listData.get(position-1).get("shop_id"));
								intent.putExtra("status", listData.get(position-1).get("status"));
								intent.putExtra("money", listData.get(position-1).get("money"));
								intent.putExtra("date", listData.get(position-1).get("date"));
								intent.putExtra("to_number", listData.get(position-1).get("to_number"));
								intent.putExtra("paycode_number", listData.get(position-1).get("paycode_number"));
								intent.putExtra("serial_number", listData.get(position-1).get("serial_number"));
								intent.putExtra("pay_name", listData.get(position-1).get("pay_name"));
								intent.setClass(DaiQueRenAct.this, MyOrderDetailAct.class);// 跳转到详情界面
								startActivity(intent);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting page here pairs with initView building a fresh list, so the first request
		// after each resume asks for page 0.
		page = 0;
		initView();
	}
}
