/*
 * Shows a pull-to-refresh list of shops for one category, loaded page by page from a POST
 * endpoint, and opens a shop detail screen when a row is tapped. Each request sends two pieces of
 * shared state: the page counter and the selected category text. Pull-down and a new dropdown
 * choice reset the counter to 0 and clear the list, pull-up increments it, and a failed request
 * steps it back. Each successful response is parsed into string maps appended to listData; the
 * adapter displays them and onItemClick copies them into intent extras under the same keys. The
 * single dropdown tab is a ViewMiddle inside ExpandTabView, and back presses or pausing close it
 * first.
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
import com.evtalia.app.ui.ExpandTabView;
import com.evtalia.app.ui.ViewMiddle;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绅士名品商家列表页面
 * 
 */
public class ShangChaoBaiHuoAct extends Activity implements AdapterView.OnItemClickListener{
	private ProgressDialogUtils utils;
	private PullToRefreshListView tui_jian_act_xlv;
	private TuiJianActLvAdapter adapter;
	/**
	 * Rows shown by the adapter, one map per shop; loadData only appends and the reset paths empty
	 * it, so its order matches the list rows after the header.
	 */
	private ArrayList<HashMap<String, String>> listData;
	/**
	 * Zero-based page number sent as the page body field; reset paths set it to 0, pull-up adds
	 * one, and a failure subtracts one while it is above 0.
	 */
	private int page=0;
	private ExpandTabView expandTabView;
	private ViewMiddle viewMiddle;
	private ArrayList<View> mViewArray = new ArrayList<View>();
	/**
	 * Category name sent with every request; this default is used at start and whenever the
	 * dropdown reports the 全部 choice.
	 */
	private String selectedShowText = "绅士名品";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		// Order matters: initTabViews creates viewMiddle before initVaule registers it, and
		// initListener needs both viewMiddle and the adapter built in initView.
		initView();
		initTabViews();
		initVaule();
		initListener();
	}

	private void initListener() {
		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

			// A dropdown choice updates the tab title, stores the category and restarts from page
			// 0 with an empty list.
			public void getValue(String distance, String showText) {
				onRefresh(viewMiddle, showText);
				// Example: choosing 全部 sends the default category name; any other text is sent
				// unchanged.
				selectedShowText = showText.equals("全部") ? "绅士名品" : showText;
				
				listData.clear();
				adapter.notifyDataSetChanged();
				page=0;
				loadData();
			}

			
		});
		
	}
	
	/**
	 * Closes the dropdown, then retitles the tab holding the given panel only when its title
	 * differs; a panel not found in mViewArray (position -1) leaves every title untouched.
	 */
	private void onRefresh(View view, String showText) {
		expandTabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
		}
	}
	
	/**
	 * Matches by reference, not equals, so only the exact panel instance registered in initVaule
	 * is found.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public void onBackPressed() {
		// Back first goes to the dropdown; the activity finishes only when onPressBack returns
		// false.
		if (!expandTabView.onPressBack()) {
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Closes any open dropdown when the screen leaves the foreground.
		expandTabView.onPressBack();
	}
	
	private void initVaule() {
		// One tab: the panel list and the label list each hold one entry, and the label is then
		// replaced by the panel's current show text.
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("贵阳");
		expandTabView.setValue(mTextArray, mViewArray);
		expandTabView.setTitle(viewMiddle.getShowText(), 0);
	}
	
	private void initTabViews() {
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		viewMiddle = new ViewMiddle(this);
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
		haha.setText("梦乐城-绅士名品");
		
		listData = new ArrayList<HashMap<String,String>>();
		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.tui_jian_act_xlv);
		// Starts the first request with page 0 and the default category.
		loadData();
		adapter = new TuiJianActLvAdapter(listData, this);
		tui_jian_act_xlv.setAdapter(adapter);
		// BOTH enables pull-down refresh at the top and pull-up loading at the bottom.
		tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);
		tui_jian_act_xlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				// After a one-second delay the list is emptied and page 0 reloaded; clearing first
				// matters because loadData only appends.
				tui_jian_act_xlv.postDelayed(new Runnable() {
					@Override
					public void run() {
						listData.clear();
						adapter.notifyDataSetChanged();
						page=0;
						loadData();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				tui_jian_act_xlv.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Example: with pages 0 and 1 loaded, this requests page 2; if that fails,
						// onFailure returns page to 1, so the next pull retries page 2.
						page++;
						loadData();
					}
				}, 1000);
			}
		});
		// getLoadingLayoutProxy(false, true) targets the bottom load-more indicator; the block
		// below with (true, false) targets the top refresh indicator.
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
		tui_jian_act_xlv.setOnItemClickListener(this);
	}

	private void loadData() {
		utils = new ProgressDialogUtils(this, "加载中。。。");

		RequestParams params = new RequestParams();
		// Both values go as form body fields, the page as its decimal text.
		params.addBodyParameter("page", page+"");
		params.addBodyParameter("name", selectedShowText);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
		"http://shop-api.example/mobile/index.php?m=default&c=appinterface1&a=sortshopquery",
		params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(ShangChaoBaiHuoAct.this, "访问超时", Toast.LENGTH_SHORT).show();
				// The guard keeps page at or above 0, so a failed first load cannot make it
				// negative.
				if (page > 0) page--;
				// Failure, success and parse error each end the refresh, so the pull indicator
				// stops in every case.
				tui_jian_act_xlv.onRefreshComplete();
			}

			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// The body must be a top-level JSON array; anything else throws JSONException,
					// which is handled in the catch below.
					JSONArray array = new JSONArray(responseInfo.result);
					// An empty array appends nothing and only shows a no-data toast.
					if (array.length() == 0) {
						ToastUtils.toastShortNoData(ShangChaoBaiHuoAct.this);
					} else {
						PanDuanIsRefreshFunction.isRefreshFunction(page, array,tui_jian_act_xlv);
						// getString throws when a key is absent, so one incomplete object ends the
						// loop; rows appended before it stay in the list.
						for (int i = 0; i < array.length(); i++) {
							HashMap<String, String> hs = new HashMap<String, String>();
							JSONObject jo = array.getJSONObject(i);

							String name = jo.getString("Shop_name");
							String id = jo.getString("Shop_id");
							String info = jo.getString("shop_intro");
							String image = jo.getString("shop_logourl");
							String images = jo.getString("images");
							String shop_desc = jo.getString("Shop_desc");
							String sort_order = jo.getString("sort_order");
							String gh_rebate = jo.getString("gh_rebate");
							String telephone = jo.getString("Telephone");
							String shop_longitude = jo.getString("shop_longitude");
							String shop_latitude = jo.getString("shop_latitude");
							String shop_address = jo.getString("Shop_address");
							String business_id=jo.getString("business_id");
							// The map keys written here are the ones onItemClick reads back; the
							// JSON key comment is stored as count, and several capitalised JSON
							// keys are stored lowercased.
							hs.put("activity_Desc", jo.getString("activity_Desc"));
							hs.put("shop_activity", jo.getString("shop_activity"));
							hs.put("shop_image", jo.getString("shop_image"));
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
					tui_jian_act_xlv.onRefreshComplete();// 停止加载
				} catch (JSONException e) {
					e.printStackTrace();
					tui_jian_act_xlv.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// 列表头部占一个位置
		int index=position-1;
		// Every map entry is forwarded under its own key, so the detail screen receives the same
		// field names the loader wrote.
		String name = listData.get(index).get("name");
		String id = listData.get(index).get("id");
		String info = listData.get(index).get("info");
		String image = listData.get(index).get("image");
		String images = listData.get(index).get("images");
		String shop_desc = listData.get(index).get("shop_desc");
		String sort_order = listData.get(index).get("sort_order");
		String gh_rebate = listData.get(index).get("gh_rebate");
		String telephone = listData.get(index).get("telephone");
		String shop_longitude = listData.get(index).get("shop_longitude");
		String shop_latitude = listData.get(index).get("shop_latitude");
		String shop_address = listData.get(index).get("shop_address");
		String business_id=listData.get(index).get("business_id");
		
		Intent intent = new Intent();
		intent.putExtra("activity_Desc", listData.get(index).get("activity_Desc"));
		intent.putExtra("shop_activity", listData.get(index).get("shop_activity"));
		intent.putExtra("shop_image", listData.get(index).get("shop_image"));
		intent.putExtra("count", listData.get(index).get("count"));
		intent.putExtra("baifenbi", listData.get(index).get("baifenbi"));
		intent.putExtra("business_id", business_id);
		
		intent.putExtra("image", image);
		intent.putExtra("id", id);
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
		intent.setClass(this, MLCShopDescAct.class);
		startActivity(intent);
	}

}
