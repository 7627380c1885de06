/*
 * Lists the online transaction records of the bound card page by page in an XListView, using a
 * SimpleAdapter that maps name, time and money to three TextViews. Refresh clears the list and
 * resets page to 0, load-more advances page, and a failure steps it back. Each successful reply
 * appends its rows and notifies the adapter once.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.consts.Consts;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线交易明细界面
 */
public class XianShangAct extends Activity {
	private XListView listView;
	private ArrayList<HashMap<String, String>> listData;
	private SimpleAdapter adapter;
	/**
	 * Zero-based page number sent as "page".
	 */
	private int page = 0;
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xianshang_act);
		listData = new ArrayList<HashMap<String, String>>();
		ImageButton imageButton = (ImageButton) findViewById(R.id.xianshang_act_return);
		listView = (XListView) findViewById(R.id.xianshang_xlv);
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
				listView.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				page++;
				loadData();
				listView.stopLoadMore();
			}
		});
		// The adapter is created before the first load, and the pull callbacks registered above
		// only run on later user gestures, so adapter is set whenever they use it.
		adapter = new SimpleAdapter(this, listData, R.layout.xianshang_xlv_item, new String[] { "name", "time", "money" },
				new int[] { R.id.name, R.id.time, R.id.money1 });
		listView.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		utils = new ProgressDialogUtils(this, "加载中。。。");
		RequestParams params = new RequestParams();
		// Card number from the "huang" preferences, or "00" when none is stored.
		params.addBodyParameter("cardNo", getSharedPreferences("huang", MODE_PRIVATE).getString("bind_card", "00"));
		params.addBodyParameter("page", page + "");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Consts.XIANSHANGJIAOYIMINGXI,
				params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				utils.dismiss();
				// If load-more moves page from 1 to 2 and the request fails, page returns to 1, so
				// the next attempt asks for 2 again.
				if (page > 0) page--;
				Toast.makeText(XianShangAct.this, "访问交易明细失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				utils.dismiss();
				try {
					JSONArray ja = new JSONArray(arg0.result);
					// An empty array shows a no-data toast and appends nothing; this also happens
					// when a later page comes back empty.
					if (ja.length() == 0) {
						ToastUtils.toastShortNoData(XianShangAct.this);
					}
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						HashMap<String, String> hs = new HashMap<String, String>();
						hs.put("name", jo.getString("name"));// 交易类型和对方
						hs.put("time", jo.getString("time"));
						hs.put("money", jo.getString("money"));
						listData.add(hs);
					}
					// Notified once after the loop, so the list redraws once per page rather than
					// once per row.
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
