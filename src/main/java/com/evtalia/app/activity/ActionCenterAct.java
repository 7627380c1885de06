/*
 * Shows a paged list of activities fetched by POST and opens a detail screen for a tapped row.
 * initView attaches an adapter over listData to the pull-to-refresh list. The same listData is
 * read by the adapter, filled by the network callback and read by the click handler. Pulling down
 * clears the list and reloads page 0, and pulling up increments page and appends rows. Each
 * loadData callback either appends parsed rows or steps page back, and every branch ends the
 * refresh animation.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.ActionCenterAdapter;
import com.evtalia.app.function.PanDuanIsRefreshFunction;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动中心主页面
 * @Detail :
 * 1.加载活动中心所有活动列表 callBack取值赋值给listData
 * 2.listData为ArrayList<HashMap>类型
 * 3.调用第三方框架实现上拉加载和下拉刷新
 */
public class ActionCenterAct extends Activity implements AdapterView.OnItemClickListener{

	/**
	 * Zero-based page sent with each request: pull-down resets it to 0, pull-up increments it, and
	 * failures step it back but never below 0.
	 */
	int page=0;
	private PullToRefreshListView tui_jian_act_xlv;
	/**
	 * Each row is a string map read by the adapter, so the list is cleared and appended in place
	 * and never replaced.
	 */
	ArrayList<HashMap<String, String>> listData;
	ActionCenterAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_center_act);
		listData=new ArrayList<>();
		initView();
	}

	private void initView() {
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		ImageView search_iv = (ImageView) findViewById(R.id.search_iv);
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("云集汇-活动中心");
		hehe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		search_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActionCenterAct.this, MoreAct.class));
			}
		});

		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.action_center_lv);
		
		// The request is asynchronous, so rows arrive after the adapter below is attached and
		// notifyDataSetChanged then redraws the list.
		loadData();
		//为你的ListView设置一个适配器
		adapter = new ActionCenterAdapter(listData, this);
		tui_jian_act_xlv.setAdapter(adapter);
		tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);
		tui_jian_act_xlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The work runs one second after the gesture. The list is cleared and notified
				// before page is reset, so page 0's rows are not appended after stale ones.
				tui_jian_act_xlv.postDelayed(new Runnable() {
					@Override
					public void run() {
						listData.clear();
						adapter.notifyDataSetChanged();
						page = 0;
						loadData();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				tui_jian_act_xlv.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Advances before loading, so from page 2 the request asks for page 3;
						// onFailure undoes this.
						page++;
						loadData();
					}
				}, 1000);
			}
		});

		// The (false, true) proxy sets labels on the bottom pull-up layout and (true, false) on
		// the top pull-down layout.
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
		//下拉Label
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
		
		tui_jian_act_xlv.setOnItemClickListener(this);

	}

	private void loadData() {
		//调用接口获取活动信息
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page + "");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=fhtactivitylist", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(ActionCenterAct.this, "访问超时", Toast.LENGTH_SHORT).show();
						// Rolling back keeps the failed page requestable: a failed page 3 leaves
						// page at 2, so the next pull-up asks for 3 again. onRefreshComplete stops
						// the spinner in every branch.
						if (page > 0) page--;
						tui_jian_act_xlv.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// 解析返回的活动信息数据
						String json = arg0.result;
						try {
							//将返回的所有活动赋值给数组jsonArr
							JSONArray jsonArr=new JSONArray(json);
							// An empty array shows a no-data toast, appends nothing and does not
							// roll page back.
							if(jsonArr.length() != 0){
							PanDuanIsRefreshFunction.isRefreshFunction(page, jsonArr, tui_jian_act_xlv);
                             for(int i=0;i<jsonArr.length();i++){
                            	 HashMap<String, String> hs=new HashMap<>();
                            	 JSONObject jo=jsonArr.getJSONObject(i);
                            	
                            	//活动详情描述字段
    	 						String description = jo.getString("description");
    	 						//活动名称字段
    	 						String title = jo.getString("activity_name");								
    	 						//活动结束时间字段
    	 						String endTime=jo.getString("end_datetime");
	 							//活动开始时间字段
	 							String startTime = jo.getString("start_datetime");
	 							//活动形式字段
	 							String actionXingShi=jo.getString("typeMsg");
	 							//活动图片字段
	 							String imageUrl = "http://shop.example/"+ jo.getString("activity_picurl");
	 							hs.put("description", description);  			
	 							hs.put("title", title);
	 							hs.put("endTime", endTime);
	 							hs.put("startTime", startTime);
	 							hs.put("actionXingShi", actionXingShi);									
	 							hs.put("imageUrl", imageUrl);
	 							// Picture paths are appended to the site prefix, so an empty
	 							// activity_picurl2 yields the bare prefix, which ActionDescAct
	 							// tests for.
	 							hs.put("imageUrlDesc", "http://shop.example/"+ jo.getString("activity_picurl2"));
	 							hs.put("id", jo.getString("id"));
	 							listData.add(hs);
	 							adapter.notifyDataSetChanged();
                             }
                             tui_jian_act_xlv.onRefreshComplete();
							}else{
								ToastUtils.toastShortNoData(ActionCenterAct.this);
								tui_jian_act_xlv.onRefreshComplete();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A malformed response is treated like a timeout: page rolls back and
							// the same toast shows. Rows parsed before the bad item stay in
							// listData.
							if (page > 0) page--;
							tui_jian_act_xlv.onRefreshComplete();
							Toast.makeText(ActionCenterAct.this, "访问超时", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are shifted by one, so a tap at position 3 reads listData index 2. Only id,
		// imageUrlDesc and actionXingShi are passed on to ActionDescAct.
		String action_id=listData.get(position - 1).get("id");
		Intent intent=new Intent();
		intent.putExtra("id", action_id);
		intent.putExtra("imageUrlDesc", listData.get(position - 1).get("imageUrlDesc"));
		intent.putExtra("actionXingShi", listData.get(position - 1).get("actionXingShi"));
		intent.setClass(ActionCenterAct.this, ActionDescAct.class);
		startActivity(intent);
	}
}
