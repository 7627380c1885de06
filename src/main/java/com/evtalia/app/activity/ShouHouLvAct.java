/*
 * Shows the current user's after-sales messages in an XListView. Pages are loaded by POST with the
 * stored username, a fixed type of 3 and the page index ty. Refreshing clears the list and reloads
 * page 0, loading more increments ty and appends, and a failed request rolls ty back. Each JSON
 * object's eight fields are copied into a row map for LiuYanActLvAdapter.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.LiuYanActLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后页面
 */
public class ShouHouLvAct extends Activity {
	private ImageButton liu_yan_act_return_imgbtn;
	private XListView liu_yan_act_lv;// 下拉刷新上拉加载的lv
	private LiuYanActLvAdapter adapter;// 适配器
	private ArrayList<HashMap<String, String>> listData;// 数据
	/**
	 * Zero-based page index sent as the "page" parameter. onRefresh resets it and onLoadMore
	 * raises it.
	 */
	private int ty = 0;
	private ProgressDialogUtils utils;// 进度条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liu_yan_act);
		initView();

	}

	private void initView() {
		listData = new ArrayList<HashMap<String, String>>();
		liu_yan_act_return_imgbtn = (ImageButton) findViewById(R.id.liu_yan_act_return_imgbtn);

		liu_yan_act_lv = (XListView) findViewById(R.id.liu_yan_act_lv);
		// 初始化数据
		loadData();
		// loadData runs first but its callback arrives later, so the adapter is set before any
		// rows are added.
		adapter = new LiuYanActLvAdapter(listData, this);
		liu_yan_act_lv.setAdapter(adapter);
		// Enables the list footer that triggers onLoadMore.
		liu_yan_act_lv.setPullLoadEnable(true);
		liu_yan_act_lv.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// 首先删除数据 更新和上拉加载不同
				listData.clear();
				adapter.notifyDataSetChanged();
				ty = 0;
				loadData();
				liu_yan_act_lv.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				ty++;
				loadData();
				liu_yan_act_lv.stopLoadMore();
			}
		});
		liu_yan_act_return_imgbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShouHouLvAct.this.finish();
			}
		});
	}

	/**
	 * 加载数据的函数
	 */
	private void loadData() {
		utils = new ProgressDialogUtils(this,"数据加载中。。。");
		SharedPreferences sp = this.getSharedPreferences("huang",
				MODE_PRIVATE);
		// username comes from the "huang" preferences and is null when absent.
		String uName = sp.getString("username", null);
		String tys = ty + "";
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", uName);
		// type is always 3, and the same value is stored in every row so the adapter receives it
		// with the other fields.
		params.addBodyParameter("type", 3 + "");
		params.addBodyParameter("page", tys);

		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://www.union-portal.example/wx/mobile/index.php?m=default&c=appinterface&a=msgquery",
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						utils.show();//网络加载前展示进度条
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						utils.dismiss();//网络加载失败隐藏进度条
						// Rolls back the increment from onLoadMore so a retry requests the same
						// page. A failed page 0 leaves ty at 0.
						if (ty > 0) ty--;
						Toast.makeText(ShouHouLvAct.this, "访问售后失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						try {
							utils.dismiss();//网络加载成功隐藏进度条
							JSONArray ja = new JSONArray(responseInfo.result);
							JSONObject jo = null;
							// Every object must contain all eight keys a1 through b3, because
							// getString throws JSONException on a missing key. That ends the loop,
							// so rows already added stay and the rest of the page is dropped.
							for (int i = 0; i < ja.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								jo = ja.getJSONObject(i);
								hs.put("a1", jo.getString("a1"));
								hs.put("a", jo.getString("a"));
								hs.put("a2", jo.getString("a2"));
								hs.put("b1", jo.getString("b1"));
								hs.put("b", jo.getString("b"));
								hs.put("b2", jo.getString("b2"));
								hs.put("a3", jo.getString("a3"));
								hs.put("b3", jo.getString("b3"));
								hs.put("type", 3+"");// 方便传递信息
								listData.add(hs);
								adapter.notifyDataSetChanged();// 更新界面
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
