/*
 * Lists the user's messages of type 2 from a server, paged, with pull-to-refresh and load-more
 * through XListView. loadData reads the stored username and posts it with the page counter ty. It
 * then appends one map per JSON entry to listData, which the adapter shows. The listener and the
 * failure handler share ty: refresh resets it to 0, load-more advances it, and a failure steps it
 * back.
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

public class XunWenLvAct extends Activity {

	private ImageButton liu_yan_act_return_imgbtn;
	private XListView liu_yan_act_lv;
	private ArrayList<HashMap<String, String>> listData;
	private ProgressDialogUtils utils;
	private LiuYanActLvAdapter adapter;
	/**
	 * Zero-based page index sent as the page parameter.
	 */
	private int ty=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liu_yan_act);
		initView();
	}

	private void initView() {

		listData = new ArrayList<HashMap<String, String>>();
		// 返回按钮
		liu_yan_act_return_imgbtn = (ImageButton) findViewById(R.id.liu_yan_act_return_imgbtn);
		liu_yan_act_lv = (XListView) findViewById(R.id.liu_yan_act_lv);
		// Called before adapter exists; the callback that uses adapter runs later on the main
		// thread, after initView has set it.
		loadData();
		adapter = new LiuYanActLvAdapter(listData, this);
		liu_yan_act_lv.setAdapter(adapter);
		liu_yan_act_lv.setPullLoadEnable(true);
		liu_yan_act_lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// The list is emptied and ty reset before the request, so page 0 replaces the old
				// rows instead of appending to them.
				listData.clear();
				adapter.notifyDataSetChanged();
				ty=0;
				loadData();
				// stopRefresh runs as soon as the request is sent, so the header closes without
				// waiting for the response.
				liu_yan_act_lv.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// E.g. after page 0 has loaded, load-more sets ty to 1 before requesting.
				ty++;
				loadData();
				liu_yan_act_lv.stopLoadMore();
			}
		});
		liu_yan_act_return_imgbtn
				.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		
	}

	private void loadData() {
		utils = new ProgressDialogUtils(this, "数据加载中。。。");
		// The username comes from the huang preferences; when no value is stored, getString
		// returns the null default.
		SharedPreferences sp=getSharedPreferences("huang",
				Context.MODE_PRIVATE);
		final String username = sp.getString("username",null);
		final String page=ty+"";
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		params.addBodyParameter("type", "2");
		params.addBodyParameter("page", page);
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://portal.example/wx/mobile/index.php?m=default&c=appinterface&a=msgquery",
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						// The progress dialog is shown when the request starts and dismissed in
						// both the failure and success handlers.
						utils.show();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						utils.dismiss();
						// Steps back so the next load-more retries the same page; e.g. a failed
						// request for page 3 sets ty back to 2.
						if (ty > 0) ty--;
						Toast.makeText(XunWenLvAct.this, "访问询问失败",
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							utils.dismiss();
							JSONArray ja;
							ja = new JSONArray(arg0.result);
							for (int i = 0; i < ja.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								JSONObject jo = ja.getJSONObject(i);
								// getString throws JSONException on a missing key, which ends the
								// loop; entries added before it stay in the list.
								String a1 = jo.getString("a1");
								String a = jo.getString("a");
								String a2 = jo.getString("a2");
								String b1 = jo.getString("b1");
								String b = jo.getString("b");
								String b2 = jo.getString("b2");
								String a3 = jo.getString("a3");
								String b3 = jo.getString("b3");
								hs.put("a1", a1);
								hs.put("a", a);
								hs.put("a2", a2);
								hs.put("b1", b1);
								hs.put("b", b);
								hs.put("b2", b2);
								hs.put("a3", a3);
								hs.put("b3", b3);
								// Each row also records type 2, the same type sent in the request.
								hs.put("type", "2");
								listData.add(hs);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
