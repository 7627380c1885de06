/*
 * Lists the stored user's exchange orders page by page, with pull-to-refresh in both directions.
 * initView wires up the list and issues the first loadData. Pulling down empties listData and
 * restarts at page 0, while pulling up increments page and appends. loadData posts the page and
 * the stored username, then turns each JSON element into a string map stored under the key names
 * JiFenDuiHuanPesonLvAdapter reads from the shared listData.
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
import com.evtalia.app.adapter.JiFenDuiHuanPesonLvAdapter;
import com.evtalia.app.function.PanDuanIsRefreshFunction;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiFenDuiHuanPersonAct extends Activity implements AdapterView.OnItemClickListener {
	private PullToRefreshListView tui_jian_act_xlv;
	JiFenDuiHuanPesonLvAdapter adapter;
	/**
	 * Zero-based page index sent as the "page" body parameter. It is stepped back on a failed or
	 * unparsable reply, so a later pull-up retries the same page.
	 */
	int page = 0;
	/**
	 * Shared by reference with the adapter, so it is cleared and appended in place and must not be
	 * reassigned.
	 */
	ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String,String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_center_act);
		initView();
	}

	private void initView() {
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		ImageView search_iv = (ImageView) findViewById(R.id.search_iv);
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("梦乐城-兑换列表");
		hehe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		search_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(JiFenDuiHuanPersonAct.this, MoreAct.class));
			}
		});
		tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.action_center_lv);
		loadData();
		adapter = new JiFenDuiHuanPesonLvAdapter(listData, this);
		tui_jian_act_xlv.setAdapter(adapter);
		tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);
		tui_jian_act_xlv
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// After 1000 ms, the rows are emptied and page reset to 0 before
						// reloading, so the first page is not appended after stale rows.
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
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						tui_jian_act_xlv.postDelayed(new Runnable() {
							@Override
							public void run() {
								// The page is advanced first, then loaded. onFailure or the
								// JSONException handler steps it back on a bad reply, so page 1
								// failing returns to 0.
								++page;
								loadData();
							}
						}, 1000);
					}
				});
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");

		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setPullLabel(
				"下拉刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");
		tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开刷新...");
		tui_jian_act_xlv.setOnItemClickListener(this);
	}

	private void loadData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", "" + page);
		// user_name comes from the "huang" preferences. If none is stored, the default null is
		// what gets passed.
		params.addBodyParameter("user_name", getSharedPreferences("huang", MODE_PRIVATE).getString("username", null));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://api.example/mobile/index.php?m=default&c=appinterface1&a=shoplist_integralPerson", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(JiFenDuiHuanPersonAct.this, "访问超时", Toast.LENGTH_SHORT).show();
						// The rollback applies only above 0, so a failed first page stays at 0.
						if (page > 0) page--;
						tui_jian_act_xlv.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String str = arg0.result;
						try {
							JSONArray ja = new JSONArray(str);
							// An empty page leaves listData untouched, shows a no-data toast and
							// still ends the refresh indicator.
							if (ja.length() == 0) {
								ToastUtils.toastShortNoData(JiFenDuiHuanPersonAct.this);
								tui_jian_act_xlv.onRefreshComplete();
							} else {
								PanDuanIsRefreshFunction.isRefreshFunction(page, ja,
										tui_jian_act_xlv);
								for (int i = 0; i < ja.length(); i++) {
									HashMap<String, String> hs = new HashMap<String, String>();
									JSONObject jo = ja.getJSONObject(i);
									String order_id = jo.getString("order_id");
									String goods_name = jo.getString("goods_name");
									String pay_time = jo.getString("pay_time");
									String dj_time = jo.getString("dj_time");
									String dj_state = jo.getString("dj_state");
									// The map keys differ from the JSON field names, and the
									// adapter reads these keys. Renaming a key here therefore
									// means renaming it wherever the adapter reads it.
									hs.put("title", order_id);
									hs.put("endTime", goods_name);
									hs.put("startTime", pay_time);
									hs.put("actionXingShi", dj_time);
									hs.put("imageUrl", dj_state);
									listData.add(hs);
									adapter.notifyDataSetChanged();
								}
								// Ends the indicator only after the whole batch has been appended.
								tui_jian_act_xlv.onRefreshComplete();
							}
						} catch (JSONException e) {
							// A malformed reply is handled like a network failure: page rolls
							// back, the indicator stops and the same timeout toast appears. Rows
							// already appended from this batch stay in listData.
							e.printStackTrace();
							if (page > 0) page--;
							tui_jian_act_xlv.onRefreshComplete();
							Toast.makeText(JiFenDuiHuanPersonAct.this, "访问超时", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}
}
