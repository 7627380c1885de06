/*
 * Runs a keyword search for shops and shows the results in a paged, pull-to-refresh list; tapping
 * a result opens MLCShopDescAct with all of that shop's fields. The keyword is read from the
 * launching intent's "name" extra on every request and posted with the zero-based page number to
 * the search endpoint. Pulling down clears the list and reloads page 0, pulling up appends the
 * next page, and a failed request sets page back to the page that last loaded. Each returned shop
 * becomes a string map in listData, and the adapter and onItemClick both read those maps by the
 * same keys.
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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.TuiJianActLvAdapter;
import com.evtalia.app.function.PanDuanIsRefreshFunction;
import com.evtalia.app.shopdesc.activity.MLCShopDescAct;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own row clicks, so the positions it receives count the list's header as position 0.
 */
public class SearchAct extends Activity implements AdapterView.OnItemClickListener {
	private PullToRefreshListView tui_jian_act_xlv;
	private ArrayList<HashMap<String, String>> listData;
	private TuiJianActLvAdapter adapter;
	/**
	 * Current zero-based result page; only the pull callbacks and onFailure change it.
	 */
	private int page = 0;
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.can_yin_mei_shi_act);
		initView();
	}

	/**
	 * The title is set to the search label and the button with id hehe is hidden; the rest of the
	 * setup matches the category shop list, including the same layout and adapter.
	 */
	private void initView() {
		((ImageButton) findViewById(R.id.hehe)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.haha)).setText("搜索");

		listData = new ArrayList<HashMap<String, String>>();
		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.tui_jian_act_xlv);
		// The first search starts before the adapter is assigned; this works because the
		// asynchronous callbacks that use adapter can only run on the main thread after initView
		// returns.
		loadData();

		adapter = new TuiJianActLvAdapter(listData, this);
		tui_jian_act_xlv.setAdapter(adapter);

		// BOTH turns on pull-down (start a new search from page 0) and pull-up (next page of
		// results).
		tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);

		tui_jian_act_xlv
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Waits 1000 ms, then clears the rows and resets page before sending the
						// request, so page 0 replaces the old results.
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
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Adds 1 to page before requesting; onFailure subtracts it again so a
						// failed page is asked for again on the next pull.
						tui_jian_act_xlv.postDelayed(new Runnable() {
							@Override
							public void run() {
								page = page + 1;
								loadData();
							}
						}, 1000);
					}
				});

		// Footer labels for pulling up; the (false, true) arguments choose the end layout.
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");
		// Header labels for pulling down; the (true, false) arguments choose the start layout.
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开刷新...");

		tui_jian_act_xlv.setOnItemClickListener(this);
	}

	/**
	 * Posts page and keyword to the search endpoint; results are added in onSuccess, and both
	 * callbacks end the pull indicator.
	 */
	private void loadData() {
		utils = new ProgressDialogUtils(this, "加载中。。。");
		RequestParams params = new RequestParams();
		String url = "http://api.shop.example/mobile/index.php?m=default&c=appinterface1&a=searchshopquery";
		params.addBodyParameter("page", page + "");
		// The keyword is read again on every call, so every page is requested with the keyword
		// from the intent that launched this activity.
		Intent intent = getIntent();
		String search_ming = intent.getStringExtra("name");
		// The "name" extra is sent as the body field "keyword".
		params.addBodyParameter("keyword", search_ming);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// 访问失败
				Toast.makeText(SearchAct.this, "访问超时", Toast.LENGTH_SHORT).show();
				// Ends the pull animation after a network failure so the gesture can be tried
				// again.
				tui_jian_act_xlv.onRefreshComplete();
				// Example: a failed page 4 sets page back to 3; a failed first search leaves page
				// at 0.
				if (page > 0) page--;
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// 访问成功
				try {
					// The response must be a JSON array of shops; a parse error goes to the catch
					// and adds nothing.
					JSONArray ja = new JSONArray(arg0.result);
					if (ja.length() == 0) {
						ToastUtils.toastShortNoData(SearchAct.this); // 没有数据的自定义弹出窗
					} else {
						// 判断是否最后一页的公共类
						PanDuanIsRefreshFunction.isRefreshFunction(page, ja,
								tui_jian_act_xlv);
						// Every key read below must be present in each element; a missing key
						// stops the loop, but shops added before it stay in the list.
						for (int i = 0; i < ja.length(); i++) {
							HashMap<String, String> hs = new HashMap<String, String>();
							JSONObject jo = ja.getJSONObject(i);
							// Server names are mapped to list keys: Shop_name to name, Shop_id to
							// id, shop_intro to info, shop_logourl to image, comment to count, and
							// Telephone, Shop_desc and Shop_address to lowercase keys.
							String name = jo.getString("Shop_name");
							String id = jo.getString("Shop_id");
							String info = jo.getString("shop_intro");
							String image = jo.getString("shop_logourl");
							String images = jo.getString("images");
							String shop_desc = jo.getString("Shop_desc");
							String sort_order = jo.getString("sort_order");
							String gh_rebate = jo.getString("gh_rebate");
							String telephone = jo.getString("Telephone");
							String shop_longitude = jo
									.getString("shop_longitude");
							String shop_latitude = jo.getString("shop_latitude");
							String shop_address = jo.getString("Shop_address");
							String business_id = jo.getString("business_id");
							jo.getString("shop_image");

							String activity_Desc = jo
									.getString("activity_Desc");
							String shop_activity = jo
									.getString("shop_activity");
							String count = jo.getString("comment");
							String baifenbi = jo.getString("baifenbi");
							// These keys have to match those read in onItemClick, and presumably
							// in TuiJianActLvAdapter; renaming one here without renaming it there
							// leaves that field null.
							hs.put("activity_Desc", activity_Desc);
							hs.put("shop_activity", shop_activity);
							hs.put("shop_image", jo.getString("shop_image"));
							hs.put("count", count);
							hs.put("baifenbi", baifenbi);
							hs.put("business_id", business_id);
							hs.put("image", image);// image值
							hs.put("id", id);
							hs.put("name", name);// name值
							hs.put("info", info);// info值
							hs.put("images", images);
							hs.put("shop_desc", shop_desc);
							hs.put("sort_order", sort_order);
							hs.put("gh_rebate", gh_rebate);
							hs.put("telephone", telephone);
							hs.put("shop_longitude", shop_longitude);
							hs.put("shop_latitude", shop_latitude);
							hs.put("shop_address", shop_address);
							listData.add(hs);
							// Notifying after each row redraws the list once per result; with 10
							// results the adapter is notified 10 times.
							adapter.notifyDataSetChanged();
						}
					}
					// Reached for both an empty and a non-empty result array, so the indicator
					// stops after any body that parses.
					tui_jian_act_xlv.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表头部占一个位置
		position -= 1;
		// position has already had 1 subtracted for the header, so the row at position 1 reads
		// listData.get(0); valid rows run from 1 to listData.size().
		String name = listData.get(position).get("name");
		String shop_id = listData.get(position).get("id");
		String info = listData.get(position).get("info");
		String image = listData.get(position).get("image");
		String images = listData.get(position).get("images");
		String shop_desc = listData.get(position).get("shop_desc");
		String sort_order = listData.get(position).get("sort_order");
		String gh_rebate = listData.get(position).get("gh_rebate");
		String telephone = listData.get(position).get("telephone");
		String shop_longitude = listData.get(position).get("shop_longitude");
		String shop_latitude = listData.get(position).get("shop_latitude");
		String shop_address = listData.get(position).get("shop_address");
		String business_id = listData.get(position).get("business_id");
		// Extras are sent under the list's own key names, not the server's names, for example "id"
		// for Shop_id and "count" for comment.
		Intent intent = new Intent();
		intent.putExtra("activity_Desc",
				listData.get(position).get("activity_Desc"));
		intent.putExtra("shop_activity",
				listData.get(position).get("shop_activity"));
		intent.putExtra("shop_image", listData.get(position).get("shop_image"));
		intent.putExtra("count", listData.get(position).get("count"));
		intent.putExtra("baifenbi", listData.get(position).get("baifenbi"));
		intent.putExtra("business_id", business_id);
		intent.putExtra("image", image);
		intent.putExtra("id", shop_id);
		intent.putExtra("name", name);
		intent.putExtra("info", info);
		intent.putExtra("images", images);
		intent.putExtra("shop_desc", shop_desc);
		intent.putExtra("sort_order", sort_order);
		intent.putExtra("gh_rebate", gh_rebate);
		intent.putExtra("telephone", telephone);
		intent.putExtra("shop_longitude", shop_longitude);
		intent.putExtra("shop_latitude", shop_latitude);
		intent.putExtra("shop_address", shop_address);
		// The detail screen is chosen by explicit class and opened on top of this one, so the
		// search results are still there when the user comes back.
		intent.setClass(SearchAct.this, MLCShopDescAct.class);
		startActivity(intent);
	}
}
