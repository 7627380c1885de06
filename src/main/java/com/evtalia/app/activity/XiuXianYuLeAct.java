/*
 * Shows a paged list of shops in one category, fetched from a server, with pull-down to reload
 * from the first page and pull-up to append the next page. initView sets up the views and the
 * refresh listener. loadData posts the shared page counter and fills listData, which the adapter
 * renders. Tapping a row copies that row's fields into an Intent for the shop detail screen.
 * listData, adapter, page and the list view are state shared by the refresh callbacks, the
 * response handler and the click handler.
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
import com.evtalia.app.shopdesc.activity.MLCShopDescAct;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiuXianYuLeAct extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * One map per shop, keyed by the names onItemClick reads back; it grows with each appended
	 * page and is cleared only by pull-down.
	 */
	private ArrayList<HashMap<String, String>> listData;
	private TuiJianActLvAdapter adapter;
	private ProgressDialogUtils utils;
	private PullToRefreshListView tui_jian_act_xlv;
/**
 * Zero-based page index sent to the server: pull-up increments it before the request, pull-down
 * resets it to 0, and a failed request steps it back.
 */
private int page=0;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.can_yin_mei_shi_act);
		initView();
	}

	private void initView() {
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		hehe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView haha=(TextView) findViewById(R.id.haha);
		haha.setText("示例商城-休闲娱乐");
		listData = new ArrayList<HashMap<String, String>>();
		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.tui_jian_act_xlv);
		
		// loadData runs before adapter is assigned; this works because the response callback runs
		// later on the main thread, after initView has finished and adapter is set.
		loadData();
		adapter = new TuiJianActLvAdapter(listData, this);
		tui_jian_act_xlv.setAdapter(adapter);
		tui_jian_act_xlv
				.setMode(PullToRefreshBase.Mode.BOTH);// 上拉刷新和下拉刷新
		tui_jian_act_xlv
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The one-second delay keeps the refresh header visible before the list is
						// emptied and page 0 is requested again.
						tui_jian_act_xlv.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Clearing and notifying first keeps the adapter in step with the
								// emptied list, so the reload does not append to the old rows.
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
						tui_jian_act_xlv.postDelayed(new Runnable() {

							@Override
							public void run() {
								// The increment comes before loadData so the request carries the
								// next page; e.g. after pages 0 and 1 have loaded, page becomes 2.
								page++;
								loadData();
							}
						}, 1000);
					}
				});
		// getLoadingLayoutProxy(false, true) selects the footer (pull-up) labels, and (true,
		// false) selects the header (pull-down) labels set below.
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true)
				.setReleaseLabel("松开加载更多...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false)
				.setReleaseLabel("松开刷新...");
		
		tui_jian_act_xlv.setOnItemClickListener(this);
	}

	/**
	 * Sends the current page and the fixed category name as a POST body. The response is a JSON
	 * array of shop objects, and each one becomes one map appended to listData.
	 */
	private void loadData() {
		utils = new ProgressDialogUtils(this, "加载中。。。");
		RequestParams params = new RequestParams();

		params.addBodyParameter("page", page + "");
		params.addBodyParameter("name", "休闲娱乐");
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://shop-api.example/mobile/index.php?m=default&c=appinterface1&a=sortshopquery",
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
				
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(XiuXianYuLeAct.this, "访问超时",
								Toast.LENGTH_SHORT).show();
						// Steps the counter back so the next pull-up asks for the same page again;
						// e.g. a failed request for page 2 sets page to 1, and the next pull-up
						// requests 2 once more. Page 0 never goes below zero.
						if (page > 0) page--;
						// Ending the refresh here as well as on success stops the indicator
						// whatever the outcome.
						tui_jian_act_xlv.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
						
							JSONArray ja;
							ja = new JSONArray(arg0.result);
							// An empty array adds no rows; rows already shown stay and page keeps
							// its incremented value.
							if (ja.length() == 0) {
								ToastUtils.toastShortNoData(XiuXianYuLeAct.this);
							} else{
							for (int i = 0; i < ja.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								JSONObject jo = ja.getJSONObject(i);
								// getString throws JSONException when a key is absent, which ends
								// the loop: shops already added from this page stay in the list,
								// and the catch block below ends the refresh.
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
								String shop_latitude = jo
										.getString("shop_latitude");
								String shop_address = jo
										.getString("Shop_address");
								String business_id = jo
										.getString("business_id");
								String shop_image = jo
										.getString("shop_image");
											hs.put("activity_Desc", jo
										.getString("activity_Desc"));
								hs.put("shop_activity", jo
										.getString("shop_activity"));
								hs.put("shop_image", jo
										.getString("shop_image"));
								// The server's comment field is stored under the key count, which
								// onItemClick passes on.
								hs.put("count", jo.getString("comment"));
								hs.put("baifenbi", jo.getString("baifenbi"));
								hs.put("business_id", business_id);
								hs.put("image", image);
								hs.put("id", id);
								hs.put("name", name);
								hs.put("info", info);
								hs.put("images", images);
								hs.put("shop_desc", shop_desc);
								hs.put("sort_order", sort_order);
								hs.put("gh_rebate", gh_rebate);
								hs.put("telephone", telephone);
								hs.put("shop_longitude", shop_longitude);
								hs.put("shop_latitude", shop_latitude);
								hs.put("shop_address", shop_address);
								listData.add(hs);
								adapter.notifyDataSetChanged();
							}
							}
							// 更新UI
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
		// The list view counts one leading row before the data, so position - 1 is the listData
		// index; tapping position 1 reads listData.get(0).
		String name = listData.get(position - 1).get("name");
		String shopId = listData.get(position - 1).get("id");
		String info = listData.get(position - 1).get("info");
		String image = listData.get(position - 1).get("image");
		String images = listData.get(position - 1).get("images");
		String shop_desc = listData.get(position - 1).get("shop_desc");
		String sort_order = listData.get(position - 1).get("sort_order");
		String gh_rebate = listData.get(position - 1).get("gh_rebate");
		String telephone = listData.get(position - 1).get("telephone");
		String shop_longitude = listData.get(position - 1)
				.get("shop_longitude");
		String shop_latitude = listData.get(position - 1).get("shop_latitude");
		String shop_address = listData.get(position - 1).get("shop_address");
		String business_id = listData.get(position - 1).get("business_id");
		// Every row field is copied into extras under the same keys the map uses.
		Intent intent = new Intent();
		intent.putExtra("activity_Desc",
				listData.get(position - 1).get("activity_Desc"));
		intent.putExtra("shop_activity",
				listData.get(position - 1).get("shop_activity"));
		intent.putExtra("shop_image",
				listData.get(position - 1).get("shop_image"));
		intent.putExtra("count", listData.get(position - 1).get("count"));
		intent.putExtra("baifenbi", listData.get(position - 1).get("baifenbi"));
		intent.putExtra("business_id", business_id);
		intent.putExtra("image", image);
		intent.putExtra("id", shopId);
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
		intent.setClass(XiuXianYuLeAct.this, MLCShopDescAct.class);
		startActivity(intent);
	}
}
