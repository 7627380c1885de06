/*
 * Lists the user's orders whose shop_order_statue is 4 in a paged XListView and opens
 * MyOrderDetailAct for a tapped order. onCreate only sets the layout. Each onResume resets page to
 * 0 and runs initView, which builds a new listData and adapter and loads the first page. loadData
 * posts the saved username and the status with page in the query, and appends each returned order
 * as a string map. Pull-to-refresh starts again from page 0, while load-more raises page, and a
 * failed request lowers it again.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.MyOrderLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaoYiWanChengAct extends Activity{
	/**
	 * Stays null until initView runs, and each onResume replaces it with a new list.
	 */
	private ArrayList<HashMap<String, String>> listData=null;
	private MyOrderLvAdapter adapter;
	private XListView my_order_lv;
	private ProgressDialogUtils utils;
	private String username;
	/**
	 * Zero-based page index, sent in the query string and not in the POST body.
	 */
	private int page=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dai_que_ren_act);
	}
	
	private void loadData(){
		utils=new ProgressDialogUtils(JiaoYiWanChengAct.this, "加载中。。。");
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		// The username and status go in the POST body. Status "4" picks which orders this screen
		// shows.
		params.addBodyParameter("shop_order_statue", "4");
		
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://api.shop.example/mobile/index.php?m=default&c=appinterface1&a=myorder&page="+page, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				utils.dismiss();
				// Example: a load-more moves page from 1 to 2, and a failure brings it back to 1,
				// so the next load-more asks for page 2 again.
				if (page > 0) page--;
				ToastUtils.TextToast(JiaoYiWanChengAct.this, "访问订单接口出错", ToastUtils.LENGTH_SHORT);
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					// The dialog is dismissed before parsing, so it closes even if the body is not
					// a valid array.
					utils.dismiss();
					JSONArray ja=new JSONArray(arg0.result);
								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo=ja.getJSONObject(i);
									HashMap<String, String> hs=new HashMap<String, String>();
									hs.put("order_sn", jo.getString("order_sn"));
									// Several server fields are stored under other keys: mobile as
									// username, shop_order_statue as status, money_paid as money
									// and add_time as date. The detail intent reads these keys.
									hs.put("username", jo.getString("mobile"));
									hs.put("shop_name", jo.getString("shop_name"));
									hs.put("shop_id", jo.getString("shop_id"));
									hs.put("status", jo.getString("shop_order_statue"));
									hs.put("money", jo.getString("money_paid"));
									hs.put("date", jo.getString("add_time"));
									hs.put("paycode_number", jo.getString("paycode_number"));
									hs.put("image", jo.getString("image"));
									hs.put("to_number", jo.getString("to_number"));
									hs.put("serial_number", jo.getString("serial_number"));
									hs.put("pay_name", jo.getString("pay_name"));
									listData.add(hs);
									adapter.notifyDataSetChanged();
								}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initView(){
		listData=new ArrayList<HashMap<String,String>>();
		my_order_lv=(XListView)findViewById(R.id.my_order_lv);
		// This falls back to null when no username is stored, and that value is then posted as it
		// is.
		username=getSharedPreferences("huang",MODE_PRIVATE).getString("username", null);
		loadData();		
		adapter=new MyOrderLvAdapter(listData, JiaoYiWanChengAct.this);
		my_order_lv.setAdapter(adapter);
		// This turns on the footer that calls onLoadMore.
		my_order_lv.setPullLoadEnable(true);
		my_order_lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				listData.clear();
				adapter.notifyDataSetChanged();
				page=0;
				loadData();
				// The indicator is stopped right after the request starts, without waiting for the
				// response. The progress dialog covers the wait.
				my_order_lv.stopRefresh();
				
			}
			@Override
			public void onLoadMore() {
				page++;
		    	loadData();
		    	// Load-more works the same way: the footer stops at once while the dialog shows
		    	// the request is running.
		    	my_order_lv.stopLoadMore();
			}
			
		});
		my_order_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// the list header takes position 0
				Intent intent = new Intent();
				// Example: tapping the first order gives arg2 = 1, which reads listData index 0.
				intent.putExtra("order_sn",listData.get(arg2-1).get("order_sn"));
				intent.putExtra("username", listData.get(arg2-1).get("username"));
				intent.putExtra("shop_name", listData.get(arg2-1).get("shop_name"));
				intent.putExtra("shop_id", listData.get(arg2-1).get("shop_id"));
				intent.putExtra("status", listData.get(arg2-1).get("status"));
				intent.putExtra("money", listData.get(arg2-1).get("money"));
				intent.putExtra("date", listData.get(arg2-1).get("date"));
				intent.putExtra("to_number", listData.get(arg2-1).get("to_number"));
				intent.putExtra("paycode_number", listData.get(arg2-1).get("paycode_number"));
				intent.putExtra("serial_number", listData.get(arg2-1).get("serial_number"));
				intent.putExtra("pay_name", listData.get(arg2-1).get("pay_name"));
				intent.setClass(JiaoYiWanChengAct.this,MyOrderDetailAct.class);
				startActivity(intent);
			 }
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page is reset before initView, so returning to this screen always reloads from the first
		// page into a new list and adapter.
		page=0;
		initView();
	}

}
