/*
 * Lists member-centre activities in a pull-to-refresh list that works in both directions. loadData
 * posts the current page to the member list endpoint and appends one map per returned object to
 * listData, which ActionCenterAdapter shows. Each map holds the title, start and end times, type
 * text, two image URLs and the id. Pull-down clears the list and reloads page 0, and pull-up loads
 * the next page, each after a 1000 ms delay. Every outcome calls onRefreshComplete to close the
 * loading header or footer, and tapping a row opens ActionDescAct with that row's id, detail image
 * and type text.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.ActionCenterAdapter;
import com.evtalia.app.function.PanDuanIsRefreshFunction;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuiYuanCenterAct extends Activity implements AdapterView.OnItemClickListener{

	private PullToRefreshListView tui_jian_act_xlv;
	ActionCenterAdapter adapter;
	/**
	 * Zero-based page number; pull-down resets it, pull-up increments it, and failures step it
	 * back.
	 */
	int page = 0;
	ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String,String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_center_act);
		initView();
	}
	private void initView() {
		
		ImageButton	hehe = (ImageButton) findViewById(R.id.hehe);
		ImageView search_iv = (ImageView) findViewById(R.id.search_iv);
		
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("星海汇-会员中心");
		
		hehe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HuiYuanCenterAct.this.finish();
			}
		});
		
		search_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HuiYuanCenterAct.this, MoreAct.class));
			}
		});
		
		
		
		
		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.action_center_lv);
		loadData();
		adapter = new ActionCenterAdapter(listData, this);
		tui_jian_act_xlv.setAdapter(adapter);
		// BOTH enables pull-down refresh at the top and pull-up load-more at the bottom of the
		// list.
		tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);
		tui_jian_act_xlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// After 1000 ms the list is cleared and the adapter told before page 0 is
				// requested, so stale rows never mix with fresh ones.
				tui_jian_act_xlv.postDelayed(new Runnable() {
					@Override
					public void run() {
						listData.clear();
						adapter.notifyDataSetChanged();
						page = 0;
						loadData();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				tui_jian_act_xlv.postDelayed(new Runnable() {
					@Override
					public void run() {
						page ++;
						loadData();
					}
				}, 1000);
			}
		});
		// getLoadingLayoutProxy(false, true) sets the pull-up footer labels, and the (true, false)
		// calls below set the pull-down header labels.
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 下拉刷新的文本
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
		tui_jian_act_xlv.setOnItemClickListener(this);
	}
	private void loadData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page+"");
		HttpUtils http = new HttpUtils();
		
		http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=appinterface1&a=fhtmemberClist",params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(HuiYuanCenterAct.this, "访问超时", Toast.LENGTH_SHORT).show();
				// Rolls back pull-up's increment so a retry requests the same page; page never
				// goes below 0.
				if (page > 0) page--;
				tui_jian_act_xlv.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					JSONArray array = new JSONArray(result);
					// An empty array only shows a no-data toast and closes the loader; page keeps
					// its value, so the next pull-up asks for the page after it.
					if (array.length() != 0) {
						PanDuanIsRefreshFunction.isRefreshFunction(page, array, tui_jian_act_xlv);
						for (int i = 0; i < array.length(); i++) {
							HashMap<String, String> hs = new HashMap<String, String>();
							JSONObject jo = array.getJSONObject(i);
							String title = jo.getString("activity_name");
							String endTime = jo.getString("end_datetime");
							String startTime = jo.getString("start_datetime");
							String actionXingShi = jo.getString("typeMsg");
							String imageUrl = "http://shop.example/" + jo.getString("activity_picurl");
							hs.put("title", title);
							hs.put("endTime", endTime);
							hs.put("startTime", startTime);
							hs.put("actionXingShi", actionXingShi);
							hs.put("imageUrl", imageUrl);
							hs.put("imageUrlDesc", "http://shop.example/" + jo.getString("activity_picurl2"));
							hs.put("id",jo.getString("id"));
							listData.add(hs);
							adapter.notifyDataSetChanged();
						}
						tui_jian_act_xlv.onRefreshComplete();
					} else {
						ToastUtils.toastShortNoData(HuiYuanCenterAct.this);
						tui_jian_act_xlv.onRefreshComplete();
					}
				} catch (JSONException e) {
					// A parse failure is treated like a network failure: page is rolled back, the
					// loader is closed, and the same timeout toast is shown.
					e.printStackTrace();
					if (page > 0) page--;
					tui_jian_act_xlv.onRefreshComplete();
					Toast.makeText(HuiYuanCenterAct.this, "访问超时", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One is subtracted so that list position 1 maps to listData index 0, matching a header
		// row counted at position 0.
		String action_id = listData.get(position - 1).get("id");		
		Intent intent = new Intent();
		intent.putExtra("id", action_id);
		intent.putExtra("imageUrlDesc", listData.get(position - 1).get("imageUrlDesc"));
		intent.putExtra("actionXingShi", listData.get(position - 1).get("actionXingShi"));
		intent.setClass(this, ActionDescAct.class);
		startActivity(intent);
	}
}
