/*
 * Home screen of the shopping app. onCreate sizes and lays out the page, then fires two xUtils
 * POST requests: loadData fills the shop list and loadDataTop fills the auto-scrolling ad banner.
 * Category buttons either open another activity at once or first query the server (loadSort,
 * loadDataCinema) and pick the target screen from the reply. Shop rows, taps on list items and the
 * cinema shortcut all hand MLCShopDescAct the same set of extra keys, so the detail screen reads
 * them the same way whichever path opened it. listData is shared: loadData's callback appends to
 * it and onItemClick reads from it, and the adapter wraps that same list.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.evtalia.app.R;
import com.evtalia.app.adapter.TuiJianActLvAdapter;
import com.evtalia.app.shopdesc.activity.MLCShopDescAct;
import com.evtalia.app.ui.MyListView;
import com.evtalia.app.ui.MyScrollView;
import com.evtalia.app.utils.IsLoginUtils;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;
import com.evtalia.app.viewflow.FlowIndicator;
import com.evtalia.app.viewflow.ImagePagerAdapter;
import com.evtalia.app.viewflow.ViewFlow;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexAct extends Activity implements OnClickListener,
		OnItemClickListener {
	/**
	 * Sent only by loadDataCinema as the "page" body parameter; nothing in this class changes it
	 * from 0.
	 */
	private int page = 0;
	private ImageView search_iv;
	private ProgressDialogUtils utils;
	private TextView sousuo_et;
	private TuiJianActLvAdapter adapter;
	private MyListView list_goods;
	private Button index_act_shangcaobaihuo, index_act_xiuxianyule,
			index_act_canyinmeishi, index_act_gerenzhuanzhang,
			index_act_shenghuowenti, index_act_wodedingdan,
			index_act_zhifumaguanli, index_act_shanghuzhongxin,
			index_act_yingyuan, index_act_huiyuanzhuanqu;
	private int screenWidth;
	private ViewFlow mfViewFlow;
	private FlowIndicator mFlowIndicator;
	/**
	 * Holds ad_url values for the banner, appended by loadDataTop and never cleared; loadDataTop
	 * runs only from onCreate, so it is filled once per activity instance.
	 */
	private List<String> imageUrlList = new ArrayList<String>();
	/**
	 * Only listDataTop gets an initializer here; listData stays null until initView assigns it.
	 * Rows in both are maps keyed by the same extra names later passed to MLCShopDescAct, and ad
	 * rows also carry "ad_url" and "show".
	 */
	private ArrayList<HashMap<String, String>> listData, listDataTop = new ArrayList<HashMap<String, String>>();
	private IWXAPI api;
	/**
	 * index_msv and index_ll are the scroll view and its content; scrollToBottom uses them in
	 * onResume.
	 */
	private MyScrollView index_msv;
	private LinearLayout index_ll;

	/**
	 * The order of steps matters: screenWidth must be measured before initView, which sizes the
	 * banner from it. initView must run before the adapter is built, because it creates listData
	 * and finds list_goods. The two loads only start requests, so their results arrive later
	 * through callbacks.
	 */
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_act);
		// Asks the Umeng update service whether a newer app build exists.
		UmengUpdateAgent.update(this);
		index_msv = (MyScrollView) findViewById(R.id.index_msv);
		index_ll = (LinearLayout) findViewById(R.id.index_ll);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		initView();
		loadData();
		loadDataTop();
		// The adapter gets the listData instance itself, so rows that loadData appends later show
		// up once notifyDataSetChanged is called.
		adapter = new TuiJianActLvAdapter(listData, IndexAct.this);
		list_goods.setAdapter(adapter);
		list_goods.setOnItemClickListener(this);

	}

	/**
	 * The ad pager gets every ad row in listDataTop but only the URLs in imageUrlList. Those are at
	 * most the first three ads, so the two lists can differ in length.
	 */
	private void initBanner(List<String> imageUrlList,
			ArrayList<HashMap<String, String>> listDataTop) {
		// The pager receives every ad row but only the collected URLs, and it is set to loop
		// endlessly.
		mfViewFlow.setAdapter(new ImagePagerAdapter(this, imageUrlList,
				listDataTop).setInfiniteLoop(true));
		mfViewFlow.setmSideBuffer(imageUrlList.size());

		mfViewFlow.setTimeSpan(2000);
		// Selecting index 0 before the timer starts makes the rotation begin at the first ad.
		mfViewFlow.setSelection(0);
		mfViewFlow.startAutoFlowTimer();
		mfViewFlow.setFlowIndicator(mFlowIndicator);
	}

	/**
	 * Finds the views, sets the title, creates listData and the progress dialog helper, sizes the
	 * banner and registers this activity as click listener for the search icon and all ten
	 * buttons.
	 */
	private void initView() {

		search_iv = (ImageView) findViewById(R.id.search_iv);

		search_iv.setOnClickListener(this);
		((TextView) findViewById(R.id.title_tt)).setText("梦乐城购物中心");
		mFlowIndicator = (FlowIndicator) findViewById(R.id.viewflowindic);
		mfViewFlow = (ViewFlow) findViewById(R.id.viewflow);
		utils = new ProgressDialogUtils(this, "加载中。。。");
		listData = new ArrayList<HashMap<String, String>>();
		list_goods = (MyListView) findViewById(R.id.index_act_lv);
		LayoutParams params = mfViewFlow.getLayoutParams();
		// The banner is half as tall as the screen is wide; a 1080 px wide screen gives a 540 px
		// tall banner. The height is changed on the existing LayoutParams object.
		params.height = screenWidth * 2 / 4;
		index_act_shangcaobaihuo = (Button) findViewById(R.id.index_act_shangcaobaihuo);
		index_act_xiuxianyule = (Button) findViewById(R.id.index_act_xiuxianyule);
		index_act_canyinmeishi = (Button) findViewById(R.id.index_act_canyinmeishi);
		index_act_gerenzhuanzhang = (Button) findViewById(R.id.index_act_gerenzhuanzhang);
		index_act_shenghuowenti = (Button) findViewById(R.id.index_act_shenghuowenti);
		index_act_wodedingdan = (Button) findViewById(R.id.index_act_wodedingdan);
		index_act_zhifumaguanli = (Button) findViewById(R.id.index_act_zhifumaguanli);
		index_act_shanghuzhongxin = (Button) findViewById(R.id.index_act_shanghuzhongxin);
		index_act_yingyuan = (Button) findViewById(R.id.index_act_yingyuan);
		index_act_huiyuanzhuanqu = (Button) findViewById(R.id.index_act_huiyuanzhuanqu);
		index_act_shanghuzhongxin.setOnClickListener(this);
		index_act_zhifumaguanli.setOnClickListener(this);
		index_act_shangcaobaihuo.setOnClickListener(this);
		index_act_xiuxianyule.setOnClickListener(this);
		index_act_canyinmeishi.setOnClickListener(this);
		index_act_gerenzhuanzhang.setOnClickListener(this);
		index_act_shenghuowenti.setOnClickListener(this);
		index_act_wodedingdan.setOnClickListener(this);
		index_act_yingyuan.setOnClickListener(this);
		index_act_huiyuanzhuanqu.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The category string each button sends is set here by view id; it does not follow the
		// button's id name (for example index_act_zhifumaguanli sends "时尚丽人").
		switch (v.getId()) {
		case R.id.search_iv:
			startActivity(new Intent(this, MoreAct.class));
			break;
		case R.id.index_act_canyinmeishi:
			startActivity(new Intent(this, IsHotAct.class));
			break;
		case R.id.index_act_zhifumaguanli:
			loadSort("时尚丽人");
			break;
		case R.id.index_act_shangcaobaihuo:
			loadSort("绅士名品");
			break;
		case R.id.index_act_wodedingdan:
			loadSort("儿童亲子");
			break;
		case R.id.index_act_shanghuzhongxin:
			loadSort("运动户外");
			break;
		case R.id.index_act_yingyuan:
			// The cinema button does not open a category list; it looks up one fixed category and
			// jumps straight to the first shop's detail page.
			loadDataCinema();
			break;
		case R.id.index_act_xiuxianyule:
			loadSort("休闲娱乐");
			break;
		case R.id.index_act_shenghuowenti:
			loadSort("餐饮美食");
			break;
		case R.id.index_act_gerenzhuanzhang:
			startActivity(new Intent(this, ActionZhanQuAct.class));
			break;
		case R.id.index_act_huiyuanzhuanqu:
			startActivity(new Intent(this, HuiYuanCenterAct.class));
			break;

		default:
			break;
		}
	}

	/**
	 * POSTs page and a fixed name to the sortshopquery action. An empty array shows the no-data
	 * toast, a network failure shows a timeout toast, and otherwise the first shop's fields become
	 * extras for MLCShopDescAct. It also swaps in a fresh ProgressDialogUtils on each call.
	 */
	private void loadDataCinema() {
		utils = new ProgressDialogUtils(this, "加载中。。。");
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("name", "电影院");
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=sortshopquery",
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(IndexAct.this, "访问超时", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						JSONArray array;
						try {
							array = new JSONArray(arg0.result);
							if (array.length() == 0) {
								ToastUtils.toastShortNoData(IndexAct.this);
							} else {
								// only the first shop is opened
								for (int i = 0; i < 1; i++) {
									// getString throws JSONException for any absent key, so one
									// missing field sends control to the catch below and no screen
									// opens.
									JSONObject jo = array.getJSONObject(i);
									String name = jo.getString("Shop_name");
									String id = jo.getString("Shop_id");
									String info = jo.getString("shop_intro");
									String image = jo.getString("shop_logourl");
									String images = jo.getString("images");
									String shop_desc = jo.getString("Shop_desc");
									String sort_order = jo
											.getString("sort_order");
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
									jo.getString("shop_image");

									Intent hs = new Intent();
									hs.putExtra("activity_Desc",
											jo.getString("activity_Desc"));
									hs.putExtra("shop_activity",
											jo.getString("shop_activity"));
									hs.putExtra("shop_image",
											jo.getString("shop_image"));
									// The server's "comment" field travels under the key "count";
									// loadData, loadDataTop and onItemClick rename it the same
									// way, so the detail screen always reads "count".
									hs.putExtra("count",
											jo.getString("comment"));
									hs.putExtra("baifenbi",
											jo.getString("baifenbi"));
									hs.putExtra("business_id", business_id);
									hs.putExtra("image", image);
									hs.putExtra("id", id);
									hs.putExtra("name", name);
									hs.putExtra("info", info);
									hs.putExtra("images", images);
									hs.putExtra("shop_desc", shop_desc);
									hs.putExtra("sort_order", sort_order);
									hs.putExtra("gh_rebate", gh_rebate);
									hs.putExtra("telephone", telephone);
									hs.putExtra("shop_longitude",
											shop_longitude);
									hs.putExtra("shop_latitude", shop_latitude);
									hs.putExtra("shop_address", shop_address);

									hs.setClass(IndexAct.this,
											MLCShopDescAct.class);
									startActivity(hs);

								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}

	/**
	 * POSTs page 0 to the newshopquery action and turns each JSON element into a row map appended
	 * to listData. A network failure is ignored and an empty array adds nothing. The try wraps the
	 * whole loop, so a bad element stops parsing there while rows already added stay in the list.
	 */
	private void loadData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", 0 + "");
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=newshopquery",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						JSONArray array;
						try {
							array = new JSONArray(arg0.result);
							if (array.length() == 0) {
								return;
							}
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
								String shop_longitude = jo
										.getString("shop_longitude");
								String shop_latitude = jo
										.getString("shop_latitude");
								String shop_address = jo
										.getString("Shop_address");
								String business_id = jo
										.getString("business_id");
								jo.getString("shop_image");

								hs.put("activity_Desc",
										jo.getString("activity_Desc"));
								hs.put("shop_activity",
										jo.getString("shop_activity"));
								hs.put("shop_image",
										jo.getString("shop_image"));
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
								// Called once per appended row, so the list redraws after every
								// shop rather than once at the end.
								adapter.notifyDataSetChanged();

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}

	/**
	 * position is used directly as an index into listData, and every field of that row is copied
	 * into an extra under the same key, which rebuilds the same extras loadDataCinema sends.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

			String name = listData.get(position).get("name");
			String shopId = listData.get(position).get("id");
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
			Intent intent = new Intent();
			intent.putExtra("activity_Desc", listData.get(position).get("activity_Desc"));
			intent.putExtra("shop_activity", listData.get(position).get("shop_activity"));
			intent.putExtra("shop_image", listData.get(position).get("shop_image"));
			intent.putExtra("count", listData.get(position).get("count"));
			intent.putExtra("baifenbi", listData.get(position).get("baifenbi"));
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

			intent.setClass(IndexAct.this, MLCShopDescAct.class);
			startActivity(intent);

	}

	/**
	 * Posting to a Handler delays the read of sizes until the current main-thread message has
	 * finished, so the views have had a chance to be measured. The offset is the content's
	 * measured height minus the scroll view's height, clamped at 0. For example, content of 2400
	 * px in an 1800 px view scrolls to y = 600, and content of 1500 px stays at 0. new Handler()
	 * binds to the calling thread's Looper, which is the main thread when called from onResume.
	 */
	public static void scrollToBottom(final View scroll, final View inner) {

		Handler mHandler = new Handler();

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (scroll == null || inner == null) {
					return;
				}
				int offset = inner.getMeasuredHeight() - scroll.getHeight();
				if (offset < 0) {
					offset = 0;
				}
				scroll.scrollTo(0, offset);
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the activity comes to the front, not only on first start.
		scrollToBottom(index_msv, index_ll);
		// Reads the "isLogin" flag from the private "huang" preferences, with false as the
		// default, and calls IsLoginUtils.isLogin only when it is true.
		SharedPreferences sp = this.getSharedPreferences("huang",
				Context.MODE_PRIVATE);
		boolean is_login = sp.getBoolean("isLogin", false);
		if (is_login) {
			IsLoginUtils.isLogin(this);

		}

	}

	/**
	 * POSTs page 0 to the getAdPicUrl action, with this HttpUtils instance's cache expiry set to
	 * 1000 ms. Each element becomes a row with the usual shop keys plus "ad_url" and "show", and
	 * all rows go to listDataTop. initBanner runs once after the loop, even when the array is
	 * empty, in which case the banner receives two empty lists. A JSONException skips initBanner
	 * entirely.
	 */
	private void loadDataTop() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", 0 + "");
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 1);
		http.send(HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=getAdPicUrl",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						JSONArray array;
						try {

							array = new JSONArray(arg0.result);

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
								String shop_longitude = jo
										.getString("shop_longitude");
								String shop_latitude = jo
										.getString("shop_latitude");
								String shop_address = jo
										.getString("Shop_address");
								String business_id = jo
										.getString("business_id");
								jo.getString("shop_image");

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

								// ad_url is kept in a local so it can also be collected into
								// imageUrlList below.
								String ad_url = jo.getString("ad_url");
								hs.put("ad_url", jo.getString("ad_url"));
								hs.put("show", jo.getString("show"));

								listDataTop.add(hs);

								// the banner shows at most the first three ads
								if (i <= 2) {

									imageUrlList.add(ad_url);

								}

							}
							initBanner(imageUrlList, listDataTop);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}

	/**
	 * GETs the shop_class action with sortName appended directly to the query string. A network
	 * failure shows the timeout toast. On success, the size of the array decides the screen that
	 * opens next: an empty array opens a fixed screen for that category, and a non-empty one opens
	 * the shop list.
	 */
	private void loadSort(final String sortName) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils
				.send(HttpMethod.GET,
						"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=shop_class&classname="
								+ sortName, new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0, String arg1) {
								ToastUtils.toastShortChaoShi(IndexAct.this);
							}

							@Override
							public void onSuccess(ResponseInfo<String> arg0) {

								try {
									JSONArray array = new JSONArray(
											arg0.result);
									// Each of the six category names maps to its own activity
									// here, and the mapping is by string, not by the button that
									// was pressed. A name outside these six opens nothing.
									if (array.length() == 0) {
											if (sortName.equals("时尚丽人")) {
												startActivity(new Intent(
														IndexAct.this,
														ShiShangLiRenAct.class));
											}else if (sortName.equals("餐饮美食")) {
												startActivity(new Intent(
														IndexAct.this,
														CanYinMeiShiAct.class));
											}else if (sortName.equals("休闲娱乐")) {
												startActivity(new Intent(
														IndexAct.this,
														XiuXianYuLeAct.class));
											}else if (sortName.equals("儿童亲子")) {
												startActivity(new Intent(
														IndexAct.this,
														ShengHuoWenTiAct.class));
											}else if (sortName.equals("运动户外")) {
												startActivity(new Intent(
														IndexAct.this,
														LvYouJiuDianAct.class));
											}else if (sortName.equals("绅士名品")) {
												startActivity(new Intent(
														IndexAct.this,
														ShangChaoBaiHuoAct.class));
											}
									} else {
										// All six branches build the same intent, ShopFenLeiAct
										// with "name" equal to sortName. Any other name with a
										// non-empty reply opens nothing.
										if (sortName.equals("时尚丽人")) {
											Intent intent = new Intent();
											intent.putExtra("name", sortName);
											intent.setClass(IndexAct.this,
													ShopFenLeiAct.class);
											startActivity(intent);
										}else if (sortName.equals("餐饮美食")) {
											Intent intent = new Intent();
											intent.putExtra("name", sortName);
											intent.setClass(IndexAct.this,
													ShopFenLeiAct.class);
											startActivity(intent);
										}else if (sortName.equals("休闲娱乐")) {
											Intent intent = new Intent();
											intent.putExtra("name", sortName);
											intent.setClass(IndexAct.this,
													ShopFenLeiAct.class);
											startActivity(intent);
										}else if (sortName.equals("儿童亲子")) {
											Intent intent = new Intent();
											intent.putExtra("name", sortName);
											intent.setClass(IndexAct.this,
													ShopFenLeiAct.class);
											startActivity(intent);
										}else if (sortName.equals("运动户外")) {
											Intent intent = new Intent();
											intent.putExtra("name", sortName);
											intent.setClass(IndexAct.this,
													ShopFenLeiAct.class);
											startActivity(intent);
										}else if (sortName.equals("绅士名品")) {
											Intent intent = new Intent();
											intent.putExtra("name", sortName);
											intent.setClass(IndexAct.this,
													ShopFenLeiAct.class);
											startActivity(intent);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
	}
}
