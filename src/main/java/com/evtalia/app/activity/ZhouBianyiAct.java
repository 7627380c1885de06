/*
 * Gets one location fix from the Baidu location client, then fills a pull-to-refresh list with
 * nearby shops fetched page by page from a server, and opens a detail screen for a tapped shop.
 * Control runs from onCreate, which configures and starts the client, to the location listener.
 * The listener stores latitude in yi and longitude in xi, stops the client, and only then wires up
 * the list, its adapter and the back button. loadData posts the page and the coordinates, then
 * appends each parsed shop map to listData, the same list the adapter reads. onItemClick copies
 * one row's fields into the intent for ShopDescAct.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.ZhouBianActLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhouBianyiAct extends Activity implements AdapterView.OnItemClickListener {

	private TextView locationInfoTextView = null;
	private LocationClient locationClient = null; // 定位相关
	private ImageButton zhoubian_return;
	/**
	 * 1-based page number sent with each request. Refresh resets it to 1, load-more increments it,
	 * and a failed request steps it back.
	 */
	private int page = 1;
	/**
	 * xi holds the longitude and yi the latitude, as strings, both null until the first fix
	 * arrives. loadData sends them as the x and y parameters.
	 */
	private String xi;
	private String yi;

	private ZhouBianActLvAdapter adapter;
	private ProgressDialogUtils utils;
	/**
	 * Rows of shop fields, keyed by the names used in onSuccess. The adapter holds this same list
	 * and onItemClick reads from it, so rows added here appear once the adapter is notified.
	 */
	private ArrayList<HashMap<String, String>> listData;
	private XListView zhoubianxlv;
	/**
	 * Passed to setScanSpan to ask for a fix every 5000 ms, but the listener stops the client
	 * after the first non-null fix.
	 */
	private final static int UPDATE_TIME = 5000; // 位置更新频率(单位:毫秒)
	private static int LOCATION_COUTNS = 0; // 定位次数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhou_bian_yi_act);

		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Coordinates come back in Baidu's bd09ll system, so the x and y values sent to the server
		// are in that system.
		option.setCoorType("bd09ll");
		option.setProdName("LocationDemo");
		option.setScanSpan(UPDATE_TIME);
		locationClient.setLocOption(option);

		locationClient.requestLocation();
		locationClient.start();

		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				if (bdLocation != null) {
					double y = bdLocation.getLatitude();
					double x = bdLocation.getLongitude();
					yi = y + "";
					xi = x + "";
					// Stopping here keeps the setup below from running once per fix. Without it,
					// the periodic scan would rebuild the adapter and reload the list every 5
					// seconds.
					locationClient.stop();
					zhoubianxlv = (XListView) findViewById(R.id.zhou_bian_act_xlv);
					listData = new ArrayList<HashMap<String, String>>();
					zhoubian_return = (ImageButton) findViewById(R.id.zhoubian_return);
					zhoubian_return.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
					// loadData is reached only from this listener and from the list callbacks it
					// installs, so xi and yi are already set whenever a request is built.
					loadData();
					adapter = new ZhouBianActLvAdapter(listData,
							ZhouBianyiAct.this);
					zhoubianxlv.setAdapter(adapter);
					zhoubianxlv.setPullLoadEnable(true);

					zhoubianxlv.setXListViewListener(new XListView.IXListViewListener() {

						@Override
						public void onRefresh() {
							// Refresh empties the rows and resets to page 1 before reloading, so
							// afterwards the list holds only the first page again.
							listData.clear();
							adapter.notifyDataSetChanged();
							page = 1;
							loadData();
							// The request runs asynchronously, so the pull header is closed at
							// once, while the progress dialog shown in onStart covers the wait.
							zhoubianxlv.stopRefresh();

						}

						@Override
						public void onLoadMore() {
							// Load-more asks for the next page. onSuccess appends its rows after
							// the existing ones rather than replacing them.
							page++;
							loadData();
							zhoubianxlv.stopLoadMore();

						}
					});
					zhoubianxlv.setOnItemClickListener(ZhouBianyiAct.this);

				}
			}

		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
	}

	private void loadData() {
		// A new dialog is made on each call, and utils keeps the latest one. onStart shows it, and
		// onFailure or onSuccess dismisses it.
		utils = new ProgressDialogUtils(ZhouBianyiAct.this, "数据加载中。。。");
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("x", xi + "");
		params.addBodyParameter("y", yi + "");
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://www.shop-host.example/wx/mobile/index.php?m=default&c=appinterface&a=zhoubian",
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						utils.show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						utils.dismiss();
						// Rolls the page back so a retry asks for the same page. For example, if
						// load-more moves page from 2 to 3 and fails, page returns to 2 and the
						// next load-more requests 3 again. Page 1 is never decremented.
						if (page > 1) page--;
						Toast.makeText(ZhouBianyiAct.this, "访问周边商户失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							utils.dismiss();
							// Expects an object with a "list" array whose elements carry every key
							// read below. getString throws JSONException on a missing key; it is
							// caught and only logged, and rows added before that element stay in
							// the list.
							JSONObject jo = new JSONObject(responseInfo.result);
							JSONArray ja = jo.getJSONArray("list");
							for (int i = 0; i < ja.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								JSONObject jo1 = ja.getJSONObject(i);
								// Some server keys are renamed for the adapter: shop_logourl
								// becomes image, shop_intro becomes info, and comment becomes
								// count. The others keep their server names.
								hs.put("distance", jo1.getString("distance"));
								hs.put("image", jo1.getString("shop_logourl"));
								hs.put("name", jo1.getString("name"));
								hs.put("info", jo1.getString("shop_intro"));
								hs.put("shop_image",
										jo1.getString("shop_image"));
								hs.put("count", jo1.getString("comment"));
								hs.put("baifenbi", jo1.getString("baifenbi"));
								hs.put("business_id",
										jo1.getString("business_id"));
								hs.put("id", jo1.getString("id"));
								hs.put("images", jo1.getString("images"));
								hs.put("shop_desc", jo1.getString("shop_desc"));
								hs.put("sort_order",
										jo1.getString("sort_order"));
								hs.put("gh_rebate", jo1.getString("gh_rebate"));
								hs.put("telephone", jo1.getString("telephone"));
								hs.put("shop_longitude",
										jo1.getString("shop_longitude"));
								hs.put("shop_latitude",
										jo1.getString("shop_latitude"));
								hs.put("shop_address",
										jo1.getString("shop_address"));
								listData.add(hs);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Passes every field of the tapped row to ShopDescAct as string extras, under the same keys
	 * the row map uses.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position - 1: the list header occupies index 0
		Intent intent = new Intent();
		intent.putExtra("name", listData.get(position - 1).get("name"));
		intent.putExtra("shop_image",
				listData.get(position - 1).get("shop_image"));
		intent.putExtra("info", listData.get(position - 1).get("info"));
		intent.putExtra("image", listData.get(position - 1).get("image"));
		intent.putExtra("count", listData.get(position - 1).get("count"));
		intent.putExtra("baifenbi", listData.get(position - 1).get("baifenbi"));
		intent.putExtra("business_id",
				listData.get(position - 1).get("business_id"));
		intent.putExtra("id", listData.get(position - 1).get("id"));
		intent.putExtra("images",
				listData.get(position - 1).get("images"));
		intent.putExtra("shop_desc",
				listData.get(position - 1).get("shop_desc"));
		intent.putExtra("sort_order",
				listData.get(position - 1).get("sort_order"));
		intent.putExtra("gh_rebate",
				listData.get(position - 1).get("gh_rebate"));
		intent.putExtra("telephone",
				listData.get(position - 1).get("telephone"));
		intent.putExtra("shop_longitude",
				listData.get(position - 1).get("shop_longitude"));
		intent.putExtra("shop_latitude",
				listData.get(position - 1).get("shop_latitude"));
		intent.putExtra("shop_address",
				listData.get(position - 1).get("shop_address"));
		intent.setClass(this, ShopDescAct.class);
		this.startActivity(intent);
	}
}
