/*
 * Shows a paged list of messages for the user name stored in the huang preferences and the type
 * extra from the launching intent. The ty counter is the page number sent with each POST:
 * pull-down refresh clears the list and sets it to 0, load-more adds one, and a failed request
 * steps it back. Each response array becomes maps with the keys a, a1 to a3, b and b1 to b3 plus
 * the type, appended to listData for LiuYanActLvAdapter.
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

public class ShangJiaLiuYanLvAct extends Activity{
	private ImageButton liu_yan_act_return_imgbtn;
	private XListView liu_yan_act_lv;
	private ArrayList<HashMap<String, String>> listData;
	private LiuYanActLvAdapter adapter;
	private ProgressDialogUtils utils;
	private int ty=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liu_yan_act);
		initView();
		
	}
	private void initView() {
		listData = new ArrayList<HashMap<String,String>>();
		liu_yan_act_return_imgbtn = (ImageButton) findViewById(R.id.liu_yan_act_return_imgbtn);
		liu_yan_act_lv = (XListView) findViewById(R.id.liu_yan_act_lv);
		// The first request goes out with page 0.
		loadData();
		
		adapter = new LiuYanActLvAdapter(listData, this);
		liu_yan_act_lv.setAdapter(adapter);
		
		//开启上滑加载更多功能
		liu_yan_act_lv.setPullLoadEnable(true);
		liu_yan_act_lv.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				// Clearing before the reload is needed because loadData only appends.
				listData.clear();
				adapter.notifyDataSetChanged();
				ty=0;
				loadData();
				// 停止刷新操作
				liu_yan_act_lv.stopRefresh();
			}
			
			@Override
			public void onLoadMore() {
				ty++;
				loadData();
				// 停止加载更多操作
				liu_yan_act_lv.stopLoadMore();
			}
		});
		
		liu_yan_act_return_imgbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShangJiaLiuYanLvAct.this.finish();
			}
		});
	}
	private void loadData() {
		utils = new ProgressDialogUtils(this, "数据加载中。。。");

		SharedPreferences sp = getSharedPreferences("huang", MODE_PRIVATE);
		// The username is null when no value was stored, and it is sent as is.
		String username = sp.getString("username", null);
		// The same type value is sent with the request and copied into every row.
		String type=getIntent().getStringExtra("type");
		String page=ty+"";

		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		params.addBodyParameter("type", type);
		params.addBodyParameter("page", page);

		// 请求网址
		String url = "http://msg-api.example/wx/mobile/index.php?m=default&c=appinterface&a=msgquery";
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					public void onStart() {
						super.onStart();
						// The dialog shown here is dismissed on both failure and success.
						utils.show();
					};

					public void onFailure(HttpException error, String msg) {
						utils.dismiss();
						// Example: a failed load of page 3 leaves ty at 2, so the next load-more
						// asks for page 3 again; at 0 it stays 0.
						if (ty > 0) ty--;
						Toast.makeText(ShangJiaLiuYanLvAct.this, "访问商家留言失败", Toast.LENGTH_SHORT).show();
					};

					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							// Dismissing before parsing closes the dialog even when the body is
							// not a JSON array.
							utils.dismiss();
							// 网址访问成功后结果
							JSONArray array = new JSONArray(responseInfo.result);
							for (int i = 0; i < array.length(); i++) {
								HashMap<String, String> hs = new HashMap<String, String>();
								JSONObject jo = array.getJSONObject(i);
								// getString throws on a missing key, which ends the loop; rows
								// added before it remain.
								String a1 = jo.getString("a1");
								String a = jo.getString("a");
								String a2 = jo.getString("a2");
								String b1 = jo.getString("b1");
								String b = jo.getString("b");
								String b2 = jo.getString("b2");
								String a3=jo.getString("a3");
								String b3=jo.getString("b3");
								hs.put("a1", a1);
								hs.put("a", a);
								hs.put("a2", a2);
								hs.put("b1", b1);
								hs.put("b", b);
								hs.put("b2", b2);
								hs.put("a3", a3);
								hs.put("b3", b3);
								hs.put("type", type);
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
