/*
 * Shows a paged, pull-to-refresh list of vouchers fetched by POST from the shop server. initView
 * sets up the title bar, creates the adapter over listData and installs the refresh listener.
 * loadData sends the current page and appends one map per returned JSON object to listData. The
 * page field and listData are shared by both refresh directions: pulling down empties the list and
 * resets page to 0, pulling up advances page, and a failed or unparsable response steps page back.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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
import com.evtalia.app.adapter.DaiJinQuanAdapter;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaiJinQuanAct extends Activity {
	
	private PullToRefreshListView tui_jian_act_xlv;
	/**
	 * Zero-based page index sent as the "page" body parameter. The refresh handlers move it, and
	 * loadData rolls it back when a request fails.
	 */
	int page=0;
	/**
	 * Rows shown by the adapter, each holding shopName, content, id and user_name. The adapter
	 * reads this same list object, so it is cleared and appended in place rather than replaced.
	 */
	ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String,String>>();
	DaiJinQuanAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daijinjuan_act);
		initView();
		
	}
	private void initView() {
		
		ImageButton hehe=(ImageButton) findViewById(R.id.hehe);
		ImageView search_iv=(ImageView) findViewById(R.id.search_iv);
		
		TextView haha=(TextView) findViewById(R.id.haha);
		haha.setText("示例店-代金券");
		
		hehe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});  
		
		search_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DaiJinQuanAct.this, MoreAct.class));
			}
		});
		
		
		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.daijinjuan_lv);

		/**加载默认数据**/
		loadData();
		// The loadData call above returns before its callback runs, so this adapter exists by the
		// time the first rows are appended.
		adapter = new DaiJinQuanAdapter(listData, DaiJinQuanAct.this);
		tui_jian_act_xlv.setAdapter(adapter);
		// BOTH enables both the pull-down header and the pull-up footer handled below.
		tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);
		tui_jian_act_xlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The reload waits 1000 ms, and the list is cleared only when the runnable runs,
				// so the old rows stay visible until then.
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
						// Advance before loading; loadData undoes this on failure. For example, a
						// failure loading page 2 returns page to 1, so the next pull-up asks for
						// page 2 again.
						page++;
						loadData();
					}
				}, 1000);
			}

		});
		

		// (false, true) addresses the footer's labels; (true, false) below addresses the header's.
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
		
	
	}
	private void loadData() {		
			RequestParams params = new RequestParams();
			params.addBodyParameter("page", ""+page);
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=appinterface1&a=fhtVoucherslist", params, new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException arg0, String msg) {
					Toast.makeText(DaiJinQuanAct.this, "访问超时", Toast.LENGTH_SHORT).show();
					// The page > 0 guard keeps page at 0 when the first load or a pull-down fails.
					if (page > 0) page--;
					tui_jian_act_xlv.onRefreshComplete();
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					//解析数据
					String json=responseInfo.result;
					try {
						JSONArray jsonArray=new JSONArray(json);
						// An empty array ends loading without undoing page, so after an empty page
						// 3 the next pull-up requests page 4.
						if (jsonArray.length()==0) {
							ToastUtils.toastShortNoData(DaiJinQuanAct.this);
							tui_jian_act_xlv.onRefreshComplete();
							return;
						}
						for (int i = 0; i < jsonArray.length(); i++) {
							HashMap<String, String> hs=new HashMap<String,String>();	
							JSONObject jsonObject=jsonArray.getJSONObject(i);
							String Shop_name=jsonObject.getString("Shop_name");
							String content=jsonObject.getString("content");				
							hs.put("shopName", Shop_name);
							hs.put("content", content);
							hs.put("id", jsonObject.getString("id"));
							// The saved username, or "00" when none is stored, is copied into
							// every row for the adapter.
							SharedPreferences sp = getSharedPreferences("huang", MODE_PRIVATE);
							String user_username = sp.getString("username", "00");
							hs.put("user_name", user_username);
							
							listData.add(hs);
							adapter.notifyDataSetChanged();
							
							
						}				
						// onRefreshComplete is called on the failure, empty, success and
						// parse-error paths alike, so the pull indicator is released however the
						// request ends.
						tui_jian_act_xlv.onRefreshComplete();
					} catch (JSONException e) {
						e.printStackTrace();
						// A malformed response is handled like a failed request: the page step is
						// undone and the same timeout toast is shown.
						if (page > 0) page--;
						tui_jian_act_xlv.onRefreshComplete();
						Toast.makeText(DaiJinQuanAct.this, "访问超时", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
