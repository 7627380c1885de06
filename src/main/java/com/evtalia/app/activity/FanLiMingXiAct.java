/*
 * Shows a paged list of rebate records for the card number stored in shared preferences, along
 * with total spending and total rebate in two text views. loadData posts the card number and the
 * current page. On success it overwrites both totals and appends one map per record to listData,
 * which FanLiLvAdapter renders. Refreshing clears the list and resets page to 0, loading more
 * advances page, and a failed request steps page back.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.FanLiLvAdapter;
import com.evtalia.app.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返利明细界面
 */
public class FanLiMingXiAct extends Activity {
	private XListView listView;
	private ArrayList<HashMap<String, String>> listData;
	private FanLiLvAdapter adapter;
	private int page = 0;
	private ProgressDialogUtils utils;
	private TextView xiaofei_all,fanli_all;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fanlimingxi_act);
		listData = new ArrayList<HashMap<String, String>>();
		ImageButton imageButton = (ImageButton) findViewById(R.id.fanlimingxi_act_return);
		xiaofei_all = (TextView) findViewById(R.id.all);
		fanli_all = (TextView) findViewById(R.id.fanli_all);
		listView = (XListView) findViewById(R.id.fanli_xlv);
		// The callbacks in loadData use adapter, which is assigned only at the end of onCreate.
		// This order relies on the asynchronous response arriving after onCreate returns.
		loadData();
		
		imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            	listData.clear();
            	adapter.notifyDataSetChanged();
            	page = 0;
                loadData();
                // stopRefresh runs right after the request is sent, not when its response arrives,
                // so the header stops its refreshing state before the new rows appear.
                listView.stopRefresh();
            }
            @Override
            public void onLoadMore() {
            	page++;
                loadData();
                // Likewise, the footer stops loading as soon as the next page's request is sent.
                listView.stopLoadMore();
            }
        });
		
		adapter = new FanLiLvAdapter(listData, FanLiMingXiAct.this);
		listView.setAdapter(adapter);
	}

	private void loadData() {
		utils = new ProgressDialogUtils(this, "加载中。。。");
		RequestParams params = new RequestParams();
		SharedPreferences preferences = getSharedPreferences("huang", MODE_PRIVATE);
		// card is null when no "bind_card" value has been saved, and it is still passed to
		// addBodyParameter.
		String card = preferences.getString("bind_card", null);
		params.addBodyParameter("card_num",
				card);
		// The page is sent as a string, for example "0" for the first load.
		params.addBodyParameter("page", page + "");
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://www.main-service.example/wx/mobile/index.php?m=default&c=appinterface&a=fanli",
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						// The progress dialog appears when the request starts and is dismissed in
						// both onFailure and onSuccess.
						utils.show();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						utils.dismiss();
						if (page > 0) page--;
						Toast.makeText(FanLiMingXiAct.this, "访问返利明细失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							utils.dismiss();
							JSONObject jo = new JSONObject(arg0.result);
							// The response is a JSON object. Its "xiaofei" and "fanli" totals
							// replace the text views on every page, each followed by 元, and "data"
							// holds this page's records.
							String xiaofei = jo.getString("xiaofei");
							xiaofei_all.setText(xiaofei + "元");
							String fanli = jo.getString("fanli");
							fanli_all.setText(fanli + "元");
							JSONArray ja = jo.getJSONArray("data");
							for (int i = 0; i < ja.length(); i++) {
								JSONObject jo2 = ja.getJSONObject(i);
								HashMap<String, String> hs = new HashMap<String, String>();
								// Record keys are renamed for the adapter: TranAmt1 to xiaofei,
								// RebateAmt to fanli, CreateTime to shijian and Source to gongju.
								hs.put("xiaofei", jo2.getString("TranAmt1"));
								hs.put("fanli", jo2.getString("RebateAmt"));
								hs.put("shijian", jo2.getString("CreateTime"));
								hs.put("gongju", jo2.getString("Source"));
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
