/*
 * Shows a pull-to-refresh list of shops for a category and lets the user narrow it with a
 * drop-down tab. The tab comes from ExpandTabView, with ViewMiddle as its one panel. A pick in
 * that panel stores the chosen text in middleSelection, clears the list and reloads from page 0.
 * loadData posts the page and that text, parses the JSON array reply into string maps appended to
 * listData, and tapping a row opens MLCShopDescAct with that row's fields. Back and onPause close
 * an open panel, and Back finishes the screen only when no panel was closed.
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
import com.evtalia.app.ui.ViewLeft;
import com.evtalia.app.ui.ViewMiddle;
import com.evtalia.app.ui.ViewRight;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShiShangLiRenAct extends Activity implements AdapterView.OnItemClickListener {
	private PullToRefreshListView tui_jian_act_xlv;
	private ArrayList<HashMap<String, String>> listData;
	private TuiJianActLvAdapter adapter;
	private int page;
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		initView();
		// initTabViews must run before initVaule and initListener, because both use the views it
		// creates. The first loadData inside initView reads middleSelection, which its field
		// initializer has already set.
		initTabViews();
		initVaule();
		initListener();
	}

	/**
	 * Tab bar and its three panels; initTabViews must create them before initVaule and
	 * initListener use them.
	 */
	private ExpandTabView expandTabView;
	private ViewLeft viewLeft;
	private ViewMiddle viewMiddle;
	private ViewRight viewRight;

	private void initTabViews() {
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		viewMiddle = new ViewMiddle(this);
		viewLeft = new ViewLeft(this);
		viewRight = new ViewRight(this);
	}

	/**
	 * Panels in tab order, so an index here is the tab position passed to setTitle; only
	 * viewMiddle is added, in initVaule.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();

	/**
	 * Builds a one-tab bar whose label starts as "全部" and whose panel is viewMiddle, then puts the
	 * panel's own text in as the tab title.
	 */
	private void initVaule() {
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("全部");
		expandTabView.setValue(mTextArray, mViewArray);
		expandTabView.setTitle(viewMiddle.getShowText(), 0);
	}

	private void initListener() {
		// A middle pick updates the tab title, stores the text for the request, empties the list
		// and reloads from page 0.
		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

			@Override
			public void getValue(String distance, String showText) {
				onRefresh(viewMiddle, showText);
				middleSelection = showText;
				listData.clear();
				adapter.notifyDataSetChanged();
				page = 0;
				loadData();

			}
		});
		// A left pick empties the list and reloads from page 0 without telling the adapter first;
		// the list view catches up when the reply arrives and the adapter is notified.
		viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

			@Override
			public void getValue(String showText) {
				onRefresh(viewLeft, showText);
				leftSelection = showText;
				listData.clear();
				page = 0;
				loadData();

			}
		});
		// A right pick only closes the panel and updates the title; it does not reload.
		viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

			@Override
			public void getValue(String distance, String showText) {
				onRefresh(viewRight, showText);
			}
		});
	}
	
	private String leftSelection="全部类型";
	/**
	 * Text sent as the request's name parameter; loadData turns "全部" into the category name before
	 * sending.
	 */
	private String middleSelection="全部";
	/**
	 * Closes the open panel, then sets the tab title only when the panel is in mViewArray and the
	 * title differs. Example: viewLeft is not in mViewArray, so getPositon returns -1 and no title
	 * changes.
	 */
	private void onRefresh(View view, String showText) {
		expandTabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
		}

	}

	/**
	 * Finds a panel by identity (==), not equals, and returns -1 when it is not in mViewArray.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Back first closes an open panel; the screen finishes only when onPressBack returns false.
	 */
	@Override
	public void onBackPressed() {
		if (!expandTabView.onPressBack()) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes an open panel when the screen leaves the foreground.
		expandTabView.onPressBack();
	}

	/**
	 * Sets up the header, the list and its pull handlers and requests page 0; onCreate runs it
	 * before the tab views exist.
	 */
	private void initView() {
		page = 0;
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		hehe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShiShangLiRenAct.this.finish();
			}
		});
		TextView haha = (TextView) findViewById(R.id.haha);
		
		haha.setText("梦乐城-时尚丽人");
		
		listData = new ArrayList<HashMap<String, String>>();
		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.tui_jian_act_xlv);
		loadData();
		adapter = new TuiJianActLvAdapter(listData, this);

		tui_jian_act_xlv.setAdapter(adapter);
		tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);
		tui_jian_act_xlv
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						tui_jian_act_xlv.postDelayed(new Runnable() {

							@Override
							public void run() {

								// The old rows are dropped and the adapter told before the reset,
								// so page 0 replaces the list rather than being added after it.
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

								// Example: after pages 0 and 1 have loaded, this asks for page 2,
								// whose rows are appended after the current ones.
								page++;
								loadData();

							}
						}, 1000);

					}
				});
		// The proxy for (false, true) sets the labels of the bottom, pull-up indicator; the (true,
		// false) calls further down set the top, pull-down one.
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false)
				.setPullLabel("下拉刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开刷新...");
		tui_jian_act_xlv.setOnItemClickListener(this);
	}

	/**
	 * Sends one POST for the current page and the middle selection, then fills listData from the
	 * JSON array in the reply.
	 */
	private void loadData() {
		utils = new ProgressDialogUtils(ShiShangLiRenAct.this, "加载中。。。");
		// "All" in the middle tab means the whole category
		if(middleSelection.equals("全部")){
			// The rewrite is stored in the field, so once "全部" has been picked, every later
			// request sends "时尚丽人" until another pick is made.
			middleSelection="时尚丽人";
		}
		RequestParams params=new RequestParams();
		
		// The page goes out as decimal text, for example "2".
		params.addBodyParameter("page", page+"" );
		params.addBodyParameter("name", middleSelection);
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=sortshopquery"
				,params,new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(ShiShangLiRenAct.this, "访问超时", Toast.LENGTH_SHORT).show();
						// Undoes the pull-up increment so the next pull-up asks for the same page
						// again; example: page 2 fails, page becomes 1, and the next pull-up
						// requests 2 again. At page 0 nothing is undone.
						if (page > 0) page--;
						// The pull indicator stays in its refreshing state until onRefreshComplete
						// is called, so both failure and success end with it.
						tui_jian_act_xlv.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						try {
							JSONArray array = new JSONArray(response.result);
							if (array.length() == 0) {
								ToastUtils.toastShortNoData(ShiShangLiRenAct.this);
								// A filter pick has already emptied listData, so telling the
								// adapter here shows the empty list when the new selection has no
								// shops.
								adapter.notifyDataSetChanged();
							} else {
								// Gets the current page and the batch before any row is added.
								PanDuanIsRefreshFunction.isRefreshFunction(page,
										array,tui_jian_act_xlv);
								for (int i = 0; i < array.length(); i++) {
									HashMap<String, String> hs = new HashMap<String, String>();
									JSONObject jo = array.getJSONObject(i);
									// getString throws when a key is absent. The catch below then
									// drops the remaining rows of this page and ends the
									// refresh.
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
									String business_id = jo.getString("business_id");
									hs.put(
											"activity_Desc",
											jo.getString("activity_Desc"));
									hs.put("shop_activity",
											jo.getString("shop_activity"));
									hs.put("shop_image",
											jo.getString("shop_image"));

									// The JSON key "comment" is stored under "count", the key
									// onItemClick forwards.
									hs.put("count", jo.getString("comment"));
									hs.put("baifenbi",
											jo.getString("baifenbi"));
									hs.put("business_id",
											business_id);
									hs.put("image",
											image);
									hs.put("id",
											id);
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
									// The adapter is told after each appended row, so rows show up
									// as they are parsed.
									adapter.notifyDataSetChanged();
								}
							}
							tui_jian_act_xlv.onRefreshComplete();
						} catch (JSONException e) {
							e.printStackTrace();
							tui_jian_act_xlv.onRefreshComplete();
						}

					}
				});

	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The clicked position is one ahead of the listData index: position 1 reads listData[0].
		String name = listData.get(position - 1).get("name");
		String id = listData.get(position - 1).get("id");
		String info = listData.get(position - 1).get("info");
		String image = listData.get(position - 1).get("image");
		String images = listData.get(position - 1).get("images");
		String shop_desc = listData.get(position - 1).get("shop_desc");
		String sort_order = listData.get(position - 1).get("sort_order");
		String gh_rebate = listData.get(position - 1).get("gh_rebate");
		String telephone = listData.get(position - 1).get("telephone");
		String shop_longitude = listData.get(position - 1).get(
				"shop_longitude");
		String shop_latitude = listData.get(position - 1).get(
				"shop_latitude");
		String shop_address = listData.get(position - 1).get("shop_address");
		String business_id = listData.get(position - 1).get("business_id");
		Intent intent = new Intent();
		intent.putExtra("activity_Desc",
				listData.get(position - 1).get("activity_Desc"));
		intent.putExtra("shop_activity",
				listData.get(position - 1).get("shop_activity"));
		intent.putExtra("shop_image",
				listData.get(position - 1).get("shop_image"));

		intent.putExtra("count", listData.get(position - 1).get("count"));
		intent.putExtra("baifenbi",
				listData.get(position - 1).get("baifenbi"));
		intent.putExtra("business_id",
				business_id);
		intent.putExtra("image",
				image);
		intent.putExtra("id",
				id);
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

		// Every extra above is a String taken from the row map, and a key the map lacks gives a
		// null extra.
		intent.setClass(ShiShangLiRenAct.this, MLCShopDescAct.class);
		startActivity(intent);

	}

}
