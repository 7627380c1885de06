/*
 * Shows a paged list of discounted shops from a server in an XListView, with pull-to-refresh from
 * page 0 and load-more for the next page. It opens the shop detail screen for a tapped row.
 * loadData posts the page counter and appends one map per JSON shop to listData, which the adapter
 * renders. onItemClick reads the same keys back and copies them into an Intent. page, listData and
 * adapter are shared by the listener, the response handler and the click handler.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.TuiJianActLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouHuiAct extends Activity implements AdapterView.OnItemClickListener{
private ArrayList<HashMap<String, String>> listData;
private TuiJianActLvAdapter adapter;
private ProgressDialogUtils utils;
private XListView tui_jian_act_xlv;
/**
 * Zero-based page index; refresh resets it to 0, load-more increments it, and a failed request
 * steps it back.
 */
private int page=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tui_jian_act);
		initView();
		
		// The click listener is attached only after initView has assigned the list view; before
		// that call the field is still null.
		tui_jian_act_xlv.setOnItemClickListener(this);
	}
	private void initView() {
		
		listData = new ArrayList<HashMap<String, String>>();
		tui_jian_act_xlv = (XListView) findViewById(R.id.tui_jian_act_xlv);
		// Called before adapter is assigned; the response callback that uses adapter runs later on
		// the main thread, after initView has set it.
		loadData();
		adapter = new TuiJianActLvAdapter(listData, this);
		tui_jian_act_xlv.setAdapter(adapter);
		tui_jian_act_xlv.setPullLoadEnable(true);
		tui_jian_act_xlv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Clearing and resetting page before the request makes page 0 replace the old rows
				// rather than append to them.
				listData.clear();
				adapter.notifyDataSetChanged();
				page=0;
					loadData();
				// stopRefresh runs right after the request is sent, so the header closes without
				// waiting for the response.
				tui_jian_act_xlv.stopRefresh();
				
			}

			@Override
			public void onLoadMore() {
				
					// Incremented before loadData so the request carries the next page; e.g. after
					// page 0 has loaded, page becomes 1.
					page++;
					loadData();
				tui_jian_act_xlv.stopLoadMore();
			}
		});
		
	}
	/**
	 * Sends only the page number as a POST body. The JSON array response is turned into one map
	 * per shop, keyed by the names onItemClick reads.
	 */
	private void loadData() {
		RequestParams params = new RequestParams();
		
		params.addBodyParameter("page", page+"");
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://portal.example/wx/mobile/index.php?m=default&c=appinterface&a=youhuishangpu",
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Steps back so the next load-more retries the same page; e.g. a failed
						// request for page 2 sets page to 1. Page 0 never goes below zero.
						if (page > 0) page--;
						
						Toast.makeText(YouHuiAct.this, "访问优惠商铺失败",
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							
							JSONArray ja;
							ja = new JSONArray(arg0.result);
							// An empty array adds no rows and leaves the list unchanged.
							for (int i = 0; i < ja.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								JSONObject jo = ja.getJSONObject(i);
								// getString throws JSONException when a key is absent, which ends
								// the loop; shops already added from this response stay in the
								// list.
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
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list view counts its header as position 0, so position - 1 is the listData index;
		// tapping position 1 reads listData.get(0).
		String name = listData.get(position - 1).get("name");
		String id1 = listData.get(position - 1).get("id");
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
		// Each field is passed under the same key the row map uses.
		Intent intent = new Intent();
		intent.putExtra("shop_image", listData.get(position - 1).get("shop_image"));
		intent.putExtra("count",
				listData.get(position - 1).get("count"));
		intent.putExtra("baifenbi",
				listData.get(position - 1).get("baifenbi"));
		intent.putExtra("business_id", business_id);
		intent.putExtra("image", image);
		intent.putExtra("id", id1);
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
		// The detail screen launched here is ShopDescAct, reached with the extras set above.
		intent.setClass(YouHuiAct.this, ShopDescAct.class);
		startActivity(intent);
	}
}
