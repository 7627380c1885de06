/*
 * Lists the sub-categories of the shop category passed in the "name" extra, fetched page by page
 * as a JSON array and shown in a pull-to-refresh list. loadData and both refresh callbacks share
 * page and listData. Pulling down clears the list and reloads page 0, pulling up advances the page
 * and appends, and a failed request rolls the page back. Tapping a row opens TongYongFenLeiAct
 * with that row's name.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.ShopFenLeiActAdapter;
import com.evtalia.app.function.PanDuanIsRefreshFunction;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 商铺分类页面 自定义分页和刷新
 */
public class ShopFenLeiAct extends Activity implements
		AdapterView.OnItemClickListener {
	private PullToRefreshListView tui_jian_act_xlv;// 下拉刷新上拉加载的lv
	private ShopFenLeiActAdapter adapter;// 适配器
	private ArrayList<HashMap<String, String>> listData;// 数据
	private ProgressDialogUtils utils;// 进度条
	/**
	 * Zero-based page index sent with each request. Only the refresh callbacks and the failure
	 * rollback change it.
	 */
	private int page = 0;// 页数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopfenlei_act);
		initView();
	}

	private void initView() {
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		hehe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopFenLeiAct.this.finish();
			}
		});
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("梦乐城-" + this.getIntent().getStringExtra("name"));
		listData = new ArrayList<HashMap<String, String>>();
		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.tui_jian_act_xlv);
		// The request finishes asynchronously, so the adapter assigned on the next lines exists by
		// the time onSuccess adds rows.
		loadData();
		adapter = new ShopFenLeiActAdapter(listData, this);
		tui_jian_act_xlv.setAdapter(adapter);
		// 刷新设置
		tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);// 采用上下刷新的模式
		tui_jian_act_xlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Both pull callbacks wait one second before acting.
				tui_jian_act_xlv.postDelayed(new Runnable() {

					@Override
					public void run() {
						// 首先删除数据 更新和上拉加载不同
						listData.clear();
						// Clearing first means rows from deeper pages do not survive a refresh.
						// page is then reset so the reload starts from the first page.
						adapter.notifyDataSetChanged();
						// 改变页数
						page = 0;
						// 重新加载数据
						loadData();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				tui_jian_act_xlv.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 每次上拉都改变页数
						page += 1;
						// Pages append, so after two successful pull-ups listData holds the rows
						// of pages 0, 1 and 2 in that order.
						loadData();
					}
				}, 1000);
			}
		});
		// 上拉加载和下拉刷新提示语
		// 在使用的时候 我们应该查看所使用SDK版本中的资源中拥有几种label
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载...");
		// getLoadingLayoutProxy(false, true) addresses the pull-up footer and (true, false) the
		// pull-down header, so each end of the list gets its own labels.
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setPullLabel(
				"下拉刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开刷新...");
		tui_jian_act_xlv.setOnItemClickListener(this);
	}

	// 加载数据
	private void loadData() {
		utils = new ProgressDialogUtils(this, "加载中。。。");
		HttpUtils http = new HttpUtils();
		// The category name is appended to the query string as given, followed by the current page
		// number.
		http.send(
				HttpRequest.HttpMethod.GET,
				"http://shop-api.example/mobile/index.php?m=default&c=appinterface1&a=shop_class&classname="
						+ this.getIntent().getStringExtra("name") + "&page=" + page,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(ShopFenLeiAct.this, "访问超时", Toast.LENGTH_SHORT).show();
						// Undoes the pull-up increment so the next pull-up asks for the same page
						// again. For example, a failed page 2 sets page back to 1, and the retry
						// requests 2. At page 0 nothing changes.
						if (page > 0) page--;
						tui_jian_act_xlv.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONArray ja = new JSONArray(responseInfo.result);
							// An empty array only shows a no-data toast. Existing rows stay and
							// page keeps its value.
							if (ja.length() == 0) {
								ToastUtils.toastShortNoData(ShopFenLeiAct.this); // 没数据的Toast
							} else {
								// 通过这个函数判断刷新到了最后一页
								PanDuanIsRefreshFunction.isRefreshFunction(page, ja,
										tui_jian_act_xlv);
								for (int i = 0; i < ja.length(); i++) {
									HashMap<String, String> hs = new HashMap<String, String>();
									// Each item keeps only shop_class_name, stored under the key
									// "name" that onItemClick reads back.
									hs.put("name", ja.getJSONObject(i).getString("shop_class_name"));
									listData.add(hs);
									adapter.notifyDataSetChanged();// 更新界面
								}
							}
							// onRefreshComplete runs on every success path and again in the catch
							// below, so the loading indicator is released even on malformed JSON.
							// Rows added before a parse error remain in the list.
							tui_jian_act_xlv.onRefreshComplete();
						} catch (JSONException e) {
							e.printStackTrace();
							tui_jian_act_xlv.onRefreshComplete();
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The clicked position is one ahead of the listData index, so position 1 maps to the first
		// row.
		intent.putExtra("name", listData.get(position-1).get("name"));
		intent.setClass(ShopFenLeiAct.this, TongYongFenLeiAct.class);
		startActivity(intent);
	}
}
