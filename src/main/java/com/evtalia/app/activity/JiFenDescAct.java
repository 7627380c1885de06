/*
 * Shows one redeemable item from values passed in the launching Intent and lets the user pick a
 * quantity and redeem it. initView fills the image, name, points label and an HTML description in
 * a WebView from Intent extras, then onClick sends the three buttons to reduce, plus or exchange.
 * The quantity exists only as the text of shopCount: plus and reduce rewrite it, and exchange
 * reads it when building its request. exchange runs only when a stored username is present and is
 * not "00".
 */
package com.evtalia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenDescAct extends Activity implements View.OnClickListener {
	private TextView shopName;
	private TextView shopJiFen;
	private TextView shopSaleCount;
	private TextView shopCount;
	private Button reduceBtn;
	private Button plusBtn;
	private Button exchangeBtn;
	private WebView webView;
	private ImageView shopImage;
	/**
	 * A new instance is made on each exchange call. The request callbacks show it in onStart and
	 * dismiss it in onSuccess or onFailure.
	 */
	ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jifendesc_act);
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		ImageView search_iv = (ImageView) findViewById(R.id.search_iv);
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("梦乐城-商品详情");
		hehe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		search_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(JiFenDescAct.this, MoreAct.class));
			}
		});

		shopImage = (ImageView) findViewById(R.id.imageView1);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The image is sized to the screen width with a 3:2 ratio, so width 1080 gives 1080 x 720.
		// Integer division truncates, so width 1000 gives a height of 666.
		int width = wm.getDefaultDisplay().getWidth();
		Picasso.with(this)
				.load("http://api.example/"
						+ getIntent().getStringExtra("shopImageUrl"))
				.resize(width, width * 2 / 3).into(shopImage);
		shopName = (TextView) findViewById(R.id.textView1);
		shopName.setText(getIntent().getStringExtra("shopName"));
		shopJiFen = (TextView) findViewById(R.id.textView7);
		shopJiFen
				.setText(getIntent().getStringExtra("shopJiFen") + "积分");
		shopSaleCount = (TextView) findViewById(R.id.textView3);

		shopCount = (TextView) findViewById(R.id.textView5);

		reduceBtn = (Button) findViewById(R.id.button1);
		plusBtn = (Button) findViewById(R.id.button2);
		exchangeBtn = (Button) findViewById(R.id.button3);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// TEXT_AUTOSIZING exists only from KitKat (API 19) on, hence the version check and the
		// NewApi suppression. Older versions get NORMAL.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} else {

			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}
		// The "shopIntro" extra is rendered as an HTML document decoded as UTF-8.
		webView.loadData(getIntent().getStringExtra("shopIntro"),
				"text/html; charset=utf-8", "utf-8");
		reduceBtn.setOnClickListener(this);
		exchangeBtn.setOnClickListener(this);
		plusBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			reduce();
			break;
		case R.id.button2:
			plus();
			break;
		case R.id.button3:
			// The username is read from the "huang" preferences. A missing value, or "00" after
			// trimming, blocks the exchange and only shows a toast asking the user to log in.
			String username = this.getSharedPreferences("huang", MODE_PRIVATE)
					.getString("username", null);
			if (username != null
					&& !username.trim().equals("00")) {
				exchange();
			} else {
				ToastUtils.toastShort(this, "呃...请先登录哦");
			}
			break;
		}
	}

	private void exchange() {
		utils = new ProgressDialogUtils(this, "加载中");
		HttpUtils http = new HttpUtils();
		// The username, the goods_id extra and the quantity currently shown in shopCount are
		// concatenated straight into the query string of a GET request.
		http.send(
				HttpRequest.HttpMethod.GET,
				"http://api.example/mobile/index.php?m=default&c=appinterface1&a=pay_points&user_name="
						+ this.getSharedPreferences("huang", Context.MODE_PRIVATE)
								.getString("username", null) + "&goods_id="
						+ getIntent().getStringExtra("goods_id")
						+ "&order_num="
						+ shopCount.getText().toString().trim(),
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						utils.show();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						utils.dismiss();
						ToastUtils.toastShortChaoShi(JiFenDescAct.this);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						utils.dismiss();
						try {
							JSONObject jo = new JSONObject(arg0.result);
							// In both branches the server's "msg" is toasted, so the user sees the
							// same kind of message whatever ext_state holds.
							if (jo.getString("ext_state").toString().trim()
									.equals("0")) {
								ToastUtils.toastShort(JiFenDescAct.this,
										jo.getString("msg"));
							} else {
								ToastUtils.toastShort(JiFenDescAct.this,
										jo.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void plus() {
		String str = shopCount.getText().toString().trim();
		// Relies on shopCount holding a plain integer, because parseInt throws
		// NumberFormatException otherwise. No upper bound is applied.
		int count = Integer.parseInt(str);
		count++;
		shopCount.setText("" + count);
	}

	private void reduce() {
		String str = shopCount.getText().toString().trim();
		int count = Integer.parseInt(str);
		// Keeps the quantity at 1 or more: 3 becomes 2, while 1 stays 1 and the text is left
		// unchanged.
		if (count > 1) {
			count--;
			shopCount.setText("" + count);
		}
	}
}
