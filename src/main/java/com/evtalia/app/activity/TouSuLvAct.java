/*
 * Lists the current user's messages of type "1" in an XListView, loading one page at a time.
 * loadData reads the username from the "huang" preferences, posts it together with the type and
 * the page counter ty, and on success appends one map per JSON object to listData, which
 * LiuYanActLvAdapter displays. Refreshing clears the list and reloads from page 0, loading more
 * raises ty, and a failure steps it back.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Context;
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

public class TouSuLvAct extends Activity {

	private ImageButton liu_yan_act_return_imgbtn;
	private XListView liu_yan_act_lv;
	private ArrayList<HashMap<String, String>> listData;
	private LiuYanActLvAdapter adapter;
	/**
	 * Zero-based page counter sent as "page"; it is reset on refresh, raised on load more, and
	 * lowered on failure but never below 0.
	 */
	private int ty = 0;
	private ProgressDialogUtils utils;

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
		loadData();
		adapter = new LiuYanActLvAdapter(listData, this);
		liu_yan_act_lv.setAdapter(adapter);
		liu_yan_act_lv.setPullLoadEnable(true);
		liu_yan_act_lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				listData.clear();
				adapter.notifyDataSetChanged();
				ty = 0;
				loadData();
				// This runs right after loadData starts the asynchronous request, so the header
				// closes before any data arrives; the progress dialog shown in onStart marks the
				// load instead.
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
				finish();
			}
		});

	}

	private void loadData() {
		utils = new ProgressDialogUtils(this, "数据加载中。。。");
		SharedPreferences sp = getSharedPreferences("huang",
				Context.MODE_PRIVATE);
		// null when nothing has been stored under "username".
		String name = sp.getString("username", null);
		String page = ty + "";
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", name);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("page", page);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://msg-api.example/wx/mobile/index.php?m=default&c=appinterface&a=msgquery",
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						utils.show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						utils.dismiss();
						if (ty > 0) ty--;
						Toast.makeText(TouSuLvAct.this, "访问投诉失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							utils.dismiss();
							JSONArray array = new JSONArray(responseInfo.result);
							for (int i = 0; i < array.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								JSONObject jo = array.getJSONObject(i);
								hs.put("a1", jo.getString("a1"));
								hs.put("a", jo.getString("a"));
								hs.put("a2", jo.getString("a2"));
								hs.put("b1", jo.getString("b1"));
								hs.put("b", jo.getString("b"));
								hs.put("b2", jo.getString("b2"));
								hs.put("a3", jo.getString("a3"));
								hs.put("b3", jo.getString("b3"));
								// Each row is tagged "1", the same type sent in the request.
								hs.put("type", "1");
								listData.add(hs);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							// The dialog has already been dismissed because dismiss runs first in
							// the try, and rows parsed before the failing object stay in the list.
							e.printStackTrace();
						}
					}
				});
	}
}
