/*
 * Shows the points-mall goods in a three-column pull-to-refresh grid and opens a detail screen for
 * a tapped item. initView wires the title bar and the grid, then loadData fetches the page given
 * by the page field and appends each parsed good to listData as a string map, which the adapter
 * renders. Pulling down clears the list and starts again at page 0, while pulling up moves page
 * forward and appends to the list. A tap passes the chosen map's fields on to JiFenDescAct.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.JiFenShangChengAdapter;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiFenShangChengAct extends Activity implements AdapterView.OnItemClickListener{
	private PullToRefreshGridView jifenshangcheng;
	/**
	 * The adapter and the callbacks share this list. Rows are appended in place and cleared on
	 * pull-down, so the adapter is built on this same instance and is never handed a new one.
	 */
	private ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
	/**
	 * Zero-based page index sent as the page query parameter. It is raised before a load-more
	 * request and lowered by one when that request fails, so the next attempt asks for the same
	 * page again.
	 */
	private int page = 0;
	private JiFenShangChengAdapter adapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jifenshangcheng_act);
		initView();
	}
	
	//数据加载
		private void loadData(){
			HttpUtils http = new HttpUtils();
			// The page number is appended to the query, and the success path parses the body as a
			// JSON array of goods.
			http.send(HttpRequest.HttpMethod.GET, "http://api.shop.example/mobile/index.php?m=default&c=appinterface1&a=shoplist_integral&page="+page, new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					ToastUtils.toastShortChaoShi(JiFenShangChengAct.this);
					// Example: a pull-up moves page from 2 to 3, and if that request fails page
					// returns to 2, so the next pull-up asks for 3 again. The guard keeps a failed
					// first page at 0.
					if (page > 0) page--;
					// Each exit path calls onRefreshComplete, and this call is what stops the
					// grid's loading indicator.
					jifenshangcheng.onRefreshComplete();
				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					try{
						JSONArray goodsArray = new JSONArray(arg0.result);
						// An empty array shows a no-data toast and leaves the list as it was.
						if(goodsArray.length() == 0){
							ToastUtils.toastShortNoData(JiFenShangChengAct.this);
						}else{
							for (int i = 0; i < goodsArray.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								// getString throws JSONException when a key is missing. That stops
								// the loop, and rows already appended stay in the list.
								JSONObject jo = goodsArray.getJSONObject(i);
								String shopName = jo.getString("goods_name");//商品名称 
								String shopJiFen = jo.getString("integral_price");
								String shopImageUrl = jo.getString("goods_thumb");
								String shopIntro = jo.getString("goods_desc");
								hs.put("shopName", shopName);
								hs.put("shopJiFen", shopJiFen);
								hs.put("shopImageUrl", shopImageUrl);
								// The thumbnail goes under shopImageUrl, while original_img is
								// kept separately because onItemClick passes it on.
								hs.put("original_img", jo.getString("original_img"));
								hs.put("goods_id", jo.getString("goods_id"));
								hs.put("shopIntro", shopIntro);//商品描述
								listData.add(hs);
								adapter.notifyDataSetChanged();
							}
						}
						jifenshangcheng.onRefreshComplete();
					}catch(JSONException e){
						e.printStackTrace();
						// A parse failure rolls page back and shows the same toast as a network
						// failure.
						if (page > 0) page--;
						jifenshangcheng.onRefreshComplete();
						ToastUtils.toastShortChaoShi(JiFenShangChengAct.this);
					}
				}
			});
		}
		
	private void initView(){
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		ImageView search_iv = (ImageView) findViewById(R.id.search_iv);
		
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("星河坊-积分商城");
		hehe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		search_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
						startActivity(new Intent(JiFenShangChengAct.this,MoreAct.class));
			}
		});
		
		jifenshangcheng = (PullToRefreshGridView) findViewById(R.id.jifenshangcheng_gv);
		loadData();
		jifenshangcheng.getRefreshableView().setNumColumns(3);
		adapter = new JiFenShangChengAdapter(listData, JiFenShangChengAct.this);
		jifenshangcheng.setAdapter(adapter);
		// BOTH turns on pull-down refresh at the top and pull-up loading at the bottom.
		jifenshangcheng.setMode(PullToRefreshBase.Mode.BOTH);
		jifenshangcheng.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// The reset and reload run 1000 ms after the pull starts.
				jifenshangcheng.postDelayed(new Runnable() {
					@Override
					public void run() {
						listData.clear();
						adapter.notifyDataSetChanged();
						// Page goes back to 0 after the clear, so the next request fetches the
						// first page into an empty list.
						page=0;
						loadData();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				jifenshangcheng.postDelayed(new Runnable() {
					@Override
					public void run() {
						page++;
				    	loadData();  
					}
				}, 1000);
			}
		});
		// The proxy for (false, true) sets the labels of the bottom load-more indicator. The three
		// calls with (true, false) below set those of the top refresh indicator.
		jifenshangcheng.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		jifenshangcheng.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		jifenshangcheng.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
		jifenshangcheng.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		jifenshangcheng.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
		jifenshangcheng.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
		jifenshangcheng.setOnItemClickListener(this);
		
	} 
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// No header is added to this grid, so position indexes listData directly.
		intent.putExtra("shopName", listData.get(position).get("shopName"));
		intent.putExtra("shopJiFen", listData.get(position).get("shopJiFen"));
		// The detail screen gets the full image from original_img under the shopImageUrl key, not
		// the thumbnail stored under that key here.
		intent.putExtra("shopImageUrl", listData.get(position).get("original_img"));
		intent.putExtra("shopIntro", listData.get(position).get("shopIntro"));
		intent.putExtra("goods_id", listData.get(position).get("goods_id"));
		intent.setClass(JiFenShangChengAct.this, JiFenDescAct.class);
		startActivity(intent);
	}
}
