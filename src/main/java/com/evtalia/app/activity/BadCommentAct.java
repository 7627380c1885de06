/*
 * Shows a paged list of comments for one shop, whose id comes from the intent extra "shop_id",
 * with a fixed rank value of 3 sent on every request. loadData posts the current page to the
 * get_comment endpoint and, on success, appends one map per JSON object to listData, which the
 * adapter renders. Pull-to-refresh clears the list and restarts at page 0, while load-more
 * advances page by one. onRestart repeats the refresh, so the list is rebuilt each time the screen
 * comes back to the front.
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

public class BadCommentAct extends Activity {
	private ArrayList<HashMap<String, String>> listData;
	private XListView comment_xlv;
	private CommentLvAdapter adapter;
	/**
	 * Zero-based page index sent with every request; load-more increments it before calling
	 * loadData, and a failed request steps it back.
	 */
	private int page = 0;
	private ProgressDialogUtils utils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		listData = new ArrayList<HashMap<String, String>>();
		comment_xlv = (XListView) findViewById(R.id.comment_xlv);
		// The request completes asynchronously, so the adapter created just below is already set
		// by the time onSuccess adds rows and notifies it.
		loadData();
		adapter = new CommentLvAdapter(listData, BadCommentAct.this);
		comment_xlv.setAdapter(adapter);
		comment_xlv.setPullLoadEnable(true);
		comment_xlv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				listData.clear();
				adapter.notifyDataSetChanged();
				page = 0;
				loadData();
				comment_xlv.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				page = page + 1;
				loadData();
				comment_xlv.stopLoadMore();
			}
		});
	}

	private void loadData() {
		utils = new ProgressDialogUtils(this, "加载中。。。");
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id",
				getIntent().getStringExtra("shop_id"));
		params.addBodyParameter("rank", 3+"");
		params.addBodyParameter("page", page + "");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://mall.example/mobile/index.php?m=default&c=appinterface1&a=get_comment",
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						utils.show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						utils.dismiss();
						// Undoes the load-more increment so the same page is asked for again: a
						// failed page 2 leaves page at 1, and the next load-more requests 2 again.
						// The guard keeps a failed first load at 0.
						if (page > 0) page--;
						Toast.makeText(BadCommentAct.this, "访问评论失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						utils.dismiss();
						try {
							JSONArray array = new JSONArray(responseInfo.result);
							for (int i = 0; i < array.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								JSONObject jo = array.getJSONObject(i);
								// Every one of these keys must be present; a missing one throws
								// JSONException, which ends the loop but keeps the rows already
								// added from this page.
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
