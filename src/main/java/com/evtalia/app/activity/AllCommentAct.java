/*
 * Lists a shop's comments page by page, fetched by POST for the shop_id extra with a fixed rank of
 * 4. listData is shared by the adapter and the network callback, and page selects which page
 * loadData requests. A pull-down or a return to the screen clears the list and reloads from page
 * 0. Load-more advances page and appends the new rows.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.CommentLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看所有评论
 */
public class AllCommentAct extends Activity {
	private XListView comment_xlv;
	private ArrayList<HashMap<String, String>> listData;
	private CommentLvAdapter adapter;
	private ProgressDialogUtils utils;
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		listData = new ArrayList<HashMap<String, String>>();
		// The response arrives asynchronously, after the adapter below has been set.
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
				// The indicators stop as soon as the request starts, because loadData returns
				// before any data arrives.
				comment_xlv.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				page++;
				loadData();
				comment_xlv.stopLoadMore();
			}
		});
	}

	/**
	 * 加载所有评论数据
	 */
	private void loadData() {
		// A new dialog per call, shown in onStart and dismissed on either outcome.
		utils = new ProgressDialogUtils(AllCommentAct.this, "加载中");
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id", getIntent()
				.getStringExtra("shop_id"));
		params.addBodyParameter("rank", 4 + "");
		params.addBodyParameter("page", page + "");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=get_comment", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						utils.show();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						utils.dismiss();
						// Undoing the increment lets the next load-more retry the same page; page
						// 0 stays 0.
						if (page > 0) page--;
						Toast.makeText(AllCommentAct.this, "访问评论失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						utils.dismiss();
						try {
							JSONArray jsonArray = new JSONArray(arg0.result);
							// An empty array appends nothing; a missing field stops parsing at
							// that item and keeps the items already added.
							for (int i = 0; i < jsonArray.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								JSONObject jo = jsonArray.getJSONObject(i);
								String plcontent = jo.getString("ct1");// 点评内容
								String plname = jo.getString("user_name");// 点评用户名
								String pltime = jo.getString("at1");// 点评时间
								String plid = jo.getString("comment_id");// 点评编号
								String plrank = jo.getString("comment_rank");// 点评分数
								
								// at2 and ct2 are stored under hftime and hfcontent next to the
								// comment's own fields.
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
		// Each time the activity comes back to the foreground, the list is reloaded from page 0.
		listData.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		loadData();
	}

}
