/*
 * Lists a shop's comments page by page, with pull-to-refresh and load-more. loadData posts the
 * shop id, a fixed rank and the current page to a comment endpoint. Its callback parses a JSON
 * array and appends one map per comment to listData, which is the same list the adapter displays.
 * Refresh clears the list and restarts at page 0. Load-more advances page, and the failure
 * callback steps it back so the same page is requested again.
 */
package com.evtalia.app.shopdesc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.activity.R;
import com.evtalia.app.adapter.CommentLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName ShopDescCommentAct
 * 
 * @info 商户详情页面中的评论页面
 */
public class ShopDescCommentAct extends Activity {

	private XListView comment_xlv;
	private CommentLvAdapter adapter;
	private ArrayList<HashMap<String, String>> listData;
	private ProgressDialogUtils utils;
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		// 用listview展示评论的内容
		listData = new ArrayList<HashMap<String, String>>();
		// Starts the first page request. Its results land in listData, which the adapter created
		// below shares.
		loadData();

		comment_xlv = (XListView) findViewById(R.id.comment_xlv);
		adapter = new CommentLvAdapter(listData, this);
		comment_xlv.setAdapter(adapter);
		// 下拉刷新上拉加载的功能
		comment_xlv.setPullLoadEnable(true);
		comment_xlv
				.setXListViewListener(new XListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						// Clearing before the reload stops rows from earlier pages from being
						// shown twice.
						listData.clear();
						adapter.notifyDataSetChanged();
						page = 0;
						loadData();
						// send returns before the response arrives, so the refresh indicator stops
						// right away and the rows appear later from onSuccess.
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

	private void loadData() {
	
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id", getIntent().getStringExtra("shopId"));
		params.addBodyParameter("rank", "4");
		// page is sent as a decimal string. It starts at 0, grows by one with each load-more and
		// drops back when that load fails.
		params.addBodyParameter("page", page + "");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=get_comment", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(ShopDescCommentAct.this, "访问超时",
								Toast.LENGTH_SHORT).show();
						if (page > 0) page--;
						
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONArray array = new JSONArray(responseInfo.result);
							// An empty array shows only a toast and leaves listData as it was.
							if (array.length()==0) {
								ToastUtils
										.toastShortNoData(ShopDescCommentAct.this);
							} else {
								for (int i = 0; i < array.length(); i++) {
									HashMap<String, String> hs = new HashMap<String, String>();
									JSONObject jo = array.getJSONObject(i);
									// ct1 and at1 are stored as plcontent and pltime, and ct2 and
									// at2 as hfcontent and hftime, the keys the adapter rows use.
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

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
					}
				});
	
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
