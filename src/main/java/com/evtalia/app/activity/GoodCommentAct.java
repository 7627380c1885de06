/*
 * Shows a paged list of comments for the shop whose id arrives in the intent's shop_id extra,
 * always asking the comment endpoint for rank 1. loadData posts shop_id, rank and the current
 * page, then turns each returned object into a map appended to listData, which CommentLvAdapter
 * displays. Pull-to-refresh and onRestart clear the list and start again from page 0. Load-more
 * advances the page before loading, and a failed request steps it back.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.CommentLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodCommentAct extends Activity {

	private XListView comment_xlv;
	private ArrayList<HashMap<String, String>> listData;
	private CommentLvAdapter adapter;
	private ProgressDialogUtils utils;
	/**
	 * Zero-based page sent with each request; it is reset to 0 on refresh and restart, incremented
	 * by load-more, and decremented again on failure.
	 */
	private int page = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		listData = new ArrayList<HashMap<String, String>>();
		//初始化数据
		loadData();
		comment_xlv = (XListView) findViewById(R.id.comment_xlv);
		adapter = new CommentLvAdapter(listData, this);
		comment_xlv.setAdapter(adapter);
		comment_xlv.setPullLoadEnable(true);
		comment_xlv.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				listData.clear();
				adapter.notifyDataSetChanged();
				page = 0;
				loadData();
				// stopRefresh runs right after the request is started, so the header closes
				// without waiting for the response; stopLoadMore below behaves the same way.
				comment_xlv.stopRefresh();
			}
			
			@Override
			public void onLoadMore() {
				page ++;
				loadData();
				comment_xlv.stopLoadMore();
			}
		});
	}

	private void loadData() {
		utils = new ProgressDialogUtils(this, "加载中。。。");
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id", getIntent().getStringExtra("shop_id"));
		params.addBodyParameter("rank", "1");
		params.addBodyParameter("page", page + "");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://portal.example/wx/mobile/index.php?m=default&c=appinterface&a=get_comment", params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				utils.dismiss();
				// Undoes load-more's increment so the next load-more asks again for the page that
				// failed; the guard keeps page from dropping below 0.
				if (page > 0) page--;
				ToastUtils.TextToast(GoodCommentAct.this, "访问评论接口出错。", ToastUtils.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				utils.dismiss();
				try {
					JSONArray array = new JSONArray(responseInfo.result);
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, String> hs = new HashMap<String, String>();
						JSONObject jo = array.getJSONObject(i);
						// Server keys are renamed to adapter keys: ct1 and at1 become plcontent
						// and pltime, and ct2 and at2 become hfcontent and hftime. getString
						// throws on a missing key, which ends the loop but keeps the rows already
						// added.
						String plcontent = jo.getString("ct1");
						String plname = jo.getString("user_name");
						String pltime = jo.getString("at1");
						String plid = jo.getString("comment_id");
						String plrank = jo.getString("comment_rank");
						
						String hftime = jo.getString("at2");
						String hfcontent = jo.getString("ct2");
						
						hs.put("plcontent", plcontent);
						hs.put("plname", plname);
						hs.put("pltime", pltime);
						hs.put("plid", plid);
						hs.put("plrank", plrank);
						hs.put("hftime", hftime);
						hs.put("hfcontent", hfcontent);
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
	protected void onRestart() {
		super.onRestart();
		listData.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		loadData();
	}
}
