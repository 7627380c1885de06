/*
 * Lists partner shops in a pull-to-refresh list that pages through a remote JSON endpoint.
 * initView wires up the title, the back button, the list labels and the refresh callbacks, and it
 * triggers the first load. loadData fetches the page number held in the shared page field and
 * appends one string map per shop to listData, which the adapter renders. Pulling down clears the
 * list and reloads page 0, pulling up advances page, and a failed request steps page back. Tapping
 * a row copies that row's map into intent extras and opens the shop detail activity.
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

public class FHTShopAct extends Activity implements AdapterView.OnItemClickListener {
	private PullToRefreshListView tui_jian_act_xlv;
	private TuiJianActLvAdapter adapter;
	/**
	 * Backing list shared with the adapter. onItemClick reads each map back by the same keys that
	 * loadData writes, such as "name" and "id".
	 */
	private ArrayList<HashMap<String, String>> listData;
	/**
	 * Zero-based page number sent with each request. Only the two refresh callbacks and onFailure
	 * change it.
	 */
	private int page = 0;
	private ProgressDialogUtils utils;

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
			public void onClick(View v) {
				finish();
			}
		});
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("梦乐城-联盟商家");
		listData = new ArrayList<HashMap<String, String>>();
		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.tui_jian_act_xlv);
		// The callbacks in loadData use adapter, which is assigned only on the next line. This
		// order relies on the asynchronous response arriving after initView has finished.
		loadData();
		adapter = new TuiJianActLvAdapter(listData, FHTShopAct.this);
		tui_jian_act_xlv.setAdapter(adapter);
		// Mode.BOTH turns on both gestures: pull-down for refresh and pull-up for load-more.
		tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);
		tui_jian_act_xlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The reload runs one second after the gesture. listData is cleared and the
				// adapter notified first so the old rows vanish, then page is reset to 0 so the
				// first page is fetched again.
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
				tui_jian_act_xlv.postDelayed(new Runnable() {
					@Override
					public void run() {
						// page is incremented before loading so the next page is requested. If
						// that request fails, onFailure decrements it again, so page 2 goes to 3
						// and falls back to 2.
						page++;
						loadData();
					}
				}, 1000);
			}
		});

		// getLoadingLayoutProxy(false, true) selects the footer layout used by pull-up. The (true,
		// false) calls below set the header layout used by pull-down.
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载...");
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

	private void loadData() {
		utils = new ProgressDialogUtils(this, "加载中。。。");

		HttpUtils http = new HttpUtils();
		// Cached responses for this request expire after 5 * 1000 ms, which is five seconds.
		http.configCurrentHttpCacheExpiry(5 * 1000);
		// The page field is appended as the query value: 0 on the first load or after a pull-down,
		// 1 after one pull-up.
		String url = "http://www.partner-service.example/mobile/index.php?m=default&c=appinterface1&a=recommend2&page="
				+ page;
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(FHTShopAct.this, "访问超时", Toast.LENGTH_SHORT).show();
						// The refresh indicator is ended on failure as well. page is stepped back
						// but never below 0, so the next pull-up asks for the same page again.
						tui_jian_act_xlv.onRefreshComplete();
						if (page > 0) page--;
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							// The body must be a JSON array of shop objects. A different body or
							// any missing key throws JSONException, which is only printed, and
							// onRefreshComplete at the end of the try is then not reached.
							JSONArray shops = new JSONArray(arg0.result);
							// An empty array shows a no-data toast and appends nothing. The
							// indicator is still ended below.
							if(shops.length() == 0){
								ToastUtils.toastShortNoData(FHTShopAct.this);
							}else{
								// The current page, the returned array and the list view go to
								// PanDuanIsRefreshFunction before any rows are appended.
								PanDuanIsRefreshFunction
								.isRefreshFunction(
										page,
										shops,
										tui_jian_act_xlv);
								// Each shop object becomes one HashMap, with JSON keys renamed to
								// the keys the adapter and onItemClick read. For example,
								// "Shop_name" becomes "name", "Shop_id" becomes "id" and "comment"
								// becomes "count".
								for (int i = 0; i < shops.length(); i++) {
									HashMap<String, String> hs = new HashMap<String, String>();
									JSONObject jo = shops.getJSONObject(i);
									String zhu_page_shangjialiebiao_name = jo
											.getString("Shop_name");
									String zhu_page_shangjialiebiao_shangjiaid = jo
											.getString("Shop_id");
									String zhu_page_shangjialiebiao_remen_info = jo
											.getString("shop_intro");
									String zhu_page_shangjialiebiao_remen_image = jo
											.getString("shop_logourl");
									String zhu_page_shangjialiebiao_remen_images = jo
											.getString("images");
									String zhu_page_shangjialiebiao_remen_shop_desc = jo
											.getString("Shop_desc");
									String zhu_page_shangjialiebiao_shop_sort_order = jo.getString("sort_order");
									String zhu_page_shangjialiebiao_shop_gh_rebate = jo.getString("gh_rebate");
									String zhu_page_shangjialiebiao_shop_telephone = jo.getString("Telephone");
									String zhu_page_shangjialiebiao_shop_longitude = jo.getString("shop_longitude");
									String zhu_page_shangjialiebiao_shop_latitude = jo.getString("shop_latitude");
									String zhu_page_shangjialiebiao_shop_address = jo.getString("Shop_address");
									String zhu_page_shangjialiebiao_shop_business_id = jo
											.getString("business_id");
									jo.getString("shop_image");
									hs.put("activity_Desc", jo.getString("activity_Desc"));
									hs.put("shop_activity", jo.getString("shop_activity"));
									hs.put("shop_image", jo.getString("shop_image"));
									hs.put("count", jo.getString("comment"));
									hs.put("baifenbi", jo.getString("baifenbi"));
									
									hs.put(
											"business_id",
											zhu_page_shangjialiebiao_shop_business_id);
									hs.put("image",
											zhu_page_shangjialiebiao_remen_image);
									hs.put("id",
											zhu_page_shangjialiebiao_shangjiaid);
									hs.put("name",
											zhu_page_shangjialiebiao_name);
									hs.put("info",
											zhu_page_shangjialiebiao_remen_info);
									hs.put("images",
											zhu_page_shangjialiebiao_remen_images);
									hs.put("shop_desc",
											zhu_page_shangjialiebiao_remen_shop_desc);
									hs.put("sort_order", zhu_page_shangjialiebiao_shop_sort_order);
									hs.put("gh_rebate", zhu_page_shangjialiebiao_shop_gh_rebate);
									hs.put("telephone", zhu_page_shangjialiebiao_shop_telephone);
									hs.put("shop_longitude", zhu_page_shangjialiebiao_shop_longitude);
									hs.put("shop_latitude", zhu_page_shangjialiebiao_shop_latitude);
									hs.put("shop_address", zhu_page_shangjialiebiao_shop_address);
									listData.add(hs);
									adapter.notifyDataSetChanged();
								}
							}
							tui_jian_act_xlv.onRefreshComplete();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		// The list reports the first data row at position 1, after its header, so position 1 maps
		// to listData index 0.
		String name = listData.get(position - 1).get("name");
		String id = listData.get(position - 1).get("id");
		String info = listData.get(position - 1).get("info");
		String image = listData.get(position - 1).get("image");
		String images = listData.get(position - 1).get("images");
		String shop_desc = listData.get(position - 1).get("shop_desc");
		String sort_order = listData.get(position - 1).get("sort_order");
		String gh_rebate = listData.get(position - 1).get("gh_rebate");
		String telephone = listData.get(position - 1).get("telephone");
		String shop_longitude = listData.get(position - 1).get("shop_longitude");
		String shop_latitude = listData.get(position - 1).get("shop_latitude");
		String shop_address = listData.get(position - 1).get("shop_address");
		String business_id = listData.get(position - 1)
				.get("business_id");
		// Every value read from the row is forwarded under the same key it was stored with, so the
		// detail activity receives the full set of strings that loadData saved for that shop.
		Intent it = new Intent();
		it.putExtra("activity_Desc", listData.get(position - 1).get("activity_Desc"));
		it.putExtra("shop_activity", listData.get(position - 1).get("shop_activity"));
		it.putExtra("shop_image", listData.get(position - 1).get("shop_image"));
		it.putExtra("count", listData.get(position - 1).get("count"));
		it.putExtra("baifenbi", listData.get(position - 1).get("baifenbi"));
		it.putExtra("business_id", business_id);
		it.putExtra("image", image);
		it.putExtra("id", id);
		it.putExtra("name", name);
		it.putExtra("info", info);
		it.putExtra("images", images);
		it.putExtra("shop_desc", shop_desc);
		it.putExtra("sort_order", sort_order);
		it.putExtra("gh_rebate", gh_rebate);
		it.putExtra("telephone", telephone);
		it.putExtra("shop_longitude", shop_longitude);
		it.putExtra("shop_latitude", shop_latitude);
		it.putExtra("shop_address", shop_address);
		it.setClass(FHTShopAct.this, MLCShopDescAct.class);
		startActivity(it);
	}
}
