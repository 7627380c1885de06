/*
 * Fills a shop's home tab from intent extras: an HTML description, the address, a tappable phone
 * number, an album grid, and a list of recent comments loaded over HTTP. onCreate creates the
 * comment list and its adapter and attaches them while still empty. loadComment later appends
 * parsed rows to that same list from the request callback and then notifies the adapter, so both
 * fields must be set before the request starts.
 */
package com.evtalia.app.shopdesc.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.activity.R;
import com.evtalia.app.adapter.CommentLvAdapter;
import com.evtalia.app.adapter.ShopDescIndexActLvAdapter;
import com.evtalia.app.ui.MyGridView;
import com.evtalia.app.ui.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName ShopDescIndexAct
 * 
 * @info 商户详情页面中的首页：简介、电话、地址、相册和最新评论
 */
public class ShopDescIndexAct extends Activity {

	/**
	 * Shared by onCreate and the request callback: the callback appends to this exact list, which
	 * the adapter also reads.
	 */
	private ArrayList<HashMap<String, String>> commentData;
	private CommentLvAdapter commentAdapter;
	private TextView youwu_pl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_desc_index_act);
		final Intent intent = getIntent();
		((TextView) findViewById(R.id.mlc_shopdesc_intro)).setText(Html.fromHtml(intent.getStringExtra("shopDesc")));
		((TextView) findViewById(R.id.mlc_shopdesc_address)).setText(intent.getStringExtra("shopAddress"));
		TextView phone = (TextView) findViewById(R.id.mlc_shopdesc_phone);
		phone.setText(intent.getStringExtra("shopPhone"));
		// 拨打商户电话
		phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number is read from the intent again at tap time. ACTION_DIAL only opens the
				// dialer with the number filled in; it does not place the call.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + intent.getStringExtra("shopPhone"))));
			}
		});

		// 相册预览，shopImages为00表示没有图片
		String shopImages = intent.getStringExtra("shopImages");
		if (shopImages == null || shopImages.equals("00")) {
			findViewById(R.id.shop_wu_album).setVisibility(View.VISIBLE);
		} else {
			ArrayList<HashMap<String, String>> albumData = new ArrayList<HashMap<String, String>>();
			// The extra is a comma-separated list, so "a.jpg,b.jpg" becomes two maps, each with
			// its path under "images", and the album shows two cells.
			for (String image : shopImages.split(",")) {
				HashMap<String, String> hs = new HashMap<String, String>();
				hs.put("images", image);
				albumData.add(hs);
			}
			((MyGridView) findViewById(R.id.shop_gv)).setAdapter(new ShopDescIndexActLvAdapter(albumData, this));
		}

		// 最新评论
		youwu_pl = (TextView) findViewById(R.id.youwu_pl);
		commentData = new ArrayList<HashMap<String, String>>();
		commentAdapter = new CommentLvAdapter(commentData, this);
		((MyListView) findViewById(R.id.comment_lv)).setAdapter(commentAdapter);
		// Started last, after the adapter is attached, so the callback always finds commentData
		// and commentAdapter in place.
		loadComment(intent.getStringExtra("shopId"));
	}

	private void loadComment(String shopId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id", shopId);
		// Page and rank are fixed here; only shop_id changes from call to call.
		params.addBodyParameter("rank", "4");
		params.addBodyParameter("page", "0");
		new HttpUtils().send(HttpRequest.HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=get_comment", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(ShopDescIndexAct.this, "访问超时", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							// The response body must be a JSON array. Each element's fields ct1,
							// user_name, at1, comment_id, comment_rank, at2 and ct2 are copied
							// into a new map under the pl and hf key names.
							JSONArray array = new JSONArray(responseInfo.result);
							// 没有评论时显示提示
							if (array.length() == 0) {
								youwu_pl.setVisibility(View.VISIBLE);
							}
							for (int i = 0; i < array.length(); i++) {
								JSONObject jo = array.getJSONObject(i);
								HashMap<String, String> hs = new HashMap<String, String>();
								hs.put("plcontent", jo.getString("ct1"));
								hs.put("plname", jo.getString("user_name"));
								hs.put("pltime", jo.getString("at1"));
								hs.put("plid", jo.getString("comment_id"));
								hs.put("plrank", jo.getString("comment_rank"));
								hs.put("hftime", jo.getString("at2"));
								hs.put("hfcontent", jo.getString("ct2"));
								commentData.add(hs);
							}
							// A single notify after the loop redraws the list once for all the new
							// rows.
							commentAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
