/*
 * Shows one shop's details, all read from string extras of the launching intent: name, photo,
 * phone, address, rebate, HTML description, rating and review counts. initView fills the views
 * once and points the click targets at onClick. onClick reads the same stored intent again to open
 * the payment, comment, full description, map, share and dialer screens. The payment button is
 * made visible only for a non-zero business_id, and it acts only when the shared preferences
 * record a login and a bound card.
 */
package com.evtalia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

/**
 * 商户详情页面
 */
public class ShopDescAct extends Activity implements View.OnClickListener {

	private TextView title;
	private ImageView image;
	private TextView phone;
	private TextView address;
	private TextView fanli;
	private WebView webView;
	private Button call;
	private Button shop_desc_act_zhifu;
	/**
	 * Launching intent, kept so that onClick, share and callPhone can read the same extras after
	 * initView has run.
	 */
	private Intent intent;
	private TextView baifenbi;
	private TextView count;
	/**
	 * Preferences file "huang", read in onClick for the login and bound-card checks before
	 * payment.
	 */
	private SharedPreferences sp;
	private ImageButton shop_desc_act_return_imgbtn;// 返回按钮
	private ImageView share_img;
	private ImageView shop_desc_act_tuijiandu_img;
	private Button chakanxiangxi;
	private RelativeLayout ditu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_desc_act);
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {

		shop_desc_act_return_imgbtn = (ImageButton) findViewById(R.id.shop_desc_act_return_imgbtn);
		shop_desc_act_return_imgbtn
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShopDescAct.this.finish();
					}
				});
		sp = this.getSharedPreferences("huang", MODE_PRIVATE);
		intent = this.getIntent();
		title = (TextView) this.findViewById(R.id.shop_desc_act_title);
		title.setText(intent.getStringExtra("name"));
		image = (ImageView) this.findViewById(R.id.shop_desc_act_image);// 商店图片
		
		WindowManager wm = (WindowManager) this.getBaseContext()
				.getSystemService(WINDOW_SERVICE);

		// Screen size in pixels, used only to size the shop photo.
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		
		// The shop_image extra is a path appended to the API host. The photo is scaled to full
		// screen width and one third of the height, so on a 1080x1920 screen it is resized to
		// 1080x640, and a placeholder shows while it loads.
		Picasso.with(this).load("http://shop-api.example/"+intent.getStringExtra("shop_image"))
		.resize(screenWidth, screenHeight/3).placeholder(R.drawable.jiazaitu).into(image);
		phone = (TextView) this.findViewById(R.id.shop_desc_act_phone);
		phone.setText(intent.getStringExtra("telephone"));
		address = (TextView) this.findViewById(R.id.shop_desc_act_address);
		address.setText(intent.getStringExtra("shop_address"));
		fanli = (TextView) this.findViewById(R.id.shop_desc_act_fanli);
		// gh_rebate must be a decimal fraction string, since parseDouble throws on null or
		// non-numeric text. For example, 0.05 becomes round(5.0) = 5 and shows as 5%, while 0.125
		// becomes 12.5 and rounds to 13%.
		fanli.setText("工会卡返利比例："
				+ Math.round(Double.parseDouble(intent.getStringExtra("gh_rebate")) * 100)
				+ "%");
		webView = (WebView) this.findViewById(R.id.shop_desc_act_webview);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setBlockNetworkImage(false);// 去掉阻塞
		webView.getSettings().setLoadsImagesAutomatically(true);// 自动加载图片
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// Text autosizing exists only from KitKat (API 19), so older systems fall back to the
		// normal layout algorithm.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} else {
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NORMAL);
		}
		// shop_desc is loaded as HTML markup, not as a URL, and is decoded as UTF-8.
		webView.loadData(intent.getStringExtra("shop_desc"),
				"text/html; charset=utf-8", "utf-8");
		call = (Button) this.findViewById(R.id.shop_desc_act_call);
		RelativeLayout shop_desc_act_pinglun = (RelativeLayout) this.findViewById(R.id.shop_desc_act_pinglun);
		shop_desc_act_zhifu = (Button) this
				.findViewById(R.id.shop_desc_act_zhifu);
		baifenbi = (TextView) findViewById(R.id.baifenbi);
		baifenbi.setText(intent.getStringExtra("baifenbi") + "%好评");
		count = (TextView) findViewById(R.id.count);
		count.setText(intent.getStringExtra("count") + "人评价");
		/**
		 * 如果businessid==0不显示支付按钮
		 */
		if (Integer.parseInt(intent.getStringExtra("business_id")) == 0) {

		} else {
			// The button is only ever switched to visible here. When business_id parses to 0
			// nothing changes, so the visibility set in the layout stays. business_id must be an
			// integer string, or parseInt throws.
			shop_desc_act_zhifu.setVisibility(View.VISIBLE);
		}

		share_img = (ImageView) findViewById(R.id.share);
		shop_desc_act_tuijiandu_img = (ImageView) findViewById(R.id.shop_desc_act_tuijiandu_img);
		// sort_order picks a star image in bands of ten. For example, 85 falls in 80–89 and shows
		// stars4, and 90 or more shows stars5. Below 50 no background is set, so the layout's
		// default stays. A non-integer value makes parseInt throw.
		int jishu = Integer.parseInt(intent.getStringExtra("sort_order"));
		if (jishu >= 90) {
			shop_desc_act_tuijiandu_img.setBackgroundResource(R.drawable.stars5);
		} else if (jishu >= 80 && jishu < 90) {
			shop_desc_act_tuijiandu_img.setBackgroundResource(R.drawable.stars4);
		} else if (jishu >= 70 && jishu < 80) {
			shop_desc_act_tuijiandu_img.setBackgroundResource(R.drawable.stars3);
		} else if (jishu >= 60 && jishu < 70) {
			shop_desc_act_tuijiandu_img.setBackgroundResource(R.drawable.stars2);
		} else if (jishu >= 50 && jishu < 60) {
			shop_desc_act_tuijiandu_img.setBackgroundResource(R.drawable.stars1);
		}

		chakanxiangxi = (Button) findViewById(R.id.chakanxiangxi);
		ditu = (RelativeLayout) findViewById(R.id.ditu);
		RelativeLayout call_layout = (RelativeLayout) findViewById(R.id.call);

		// All six targets share the activity's onClick, which tells them apart by view id. The
		// back button keeps its own listener.
		ditu.setOnClickListener(this);
		chakanxiangxi.setOnClickListener(this);
		shop_desc_act_zhifu.setOnClickListener(this);
		shop_desc_act_pinglun.setOnClickListener(this);
		share_img.setOnClickListener(this);
		call_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Payment needs two checks in order. First, isLogin must be true, and a missing key counts
		// as false. Then bind_card must differ from "00", which is also the value used when the
		// key is missing. Only then does the payment screen open.
		case R.id.shop_desc_act_zhifu:
			// 判断是否登陆
			if (sp.getBoolean("isLogin", false) == false) {
				Toast.makeText(this, "没有登录，不允许该操作。", Toast.LENGTH_SHORT).show();
			} else {
				// 判断是否绑卡
				if (sp.getString("bind_card", "00").equals("00")) {
					Toast.makeText(this, "没有绑卡，不允许该操作。", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					// The shop's "id" extra is passed on under the key shop_id, together with its
					// business_id and name.
					intent.putExtra("shop_id", this.intent.getStringExtra("id"));
					intent.putExtra("business_id", this.intent.getStringExtra("business_id"));
					intent.putExtra("name", this.intent.getStringExtra("name"));
					intent.setClass(this, ZhiFuYeMianAct.class);
					startActivity(intent);
				}
			}
			break;
		// The id tested is R.id.call, the layout that wraps the call button, since that layout is
		// what initView registered.
		case R.id.call:
			callPhone();
			break;
		case R.id.shop_desc_act_pinglun:
			Intent commentIntent = new Intent();
			commentIntent.putExtra("shop_id", this.intent.getStringExtra("id"));
			commentIntent.setClass(this,CommentAct.class);
			startActivity(commentIntent);
			break;
		// Hands the raw HTML description to a separate screen for full viewing.
		case R.id.chakanxiangxi:
			Intent xiangqingIntent = new Intent();
			xiangqingIntent.putExtra("shop_desc",this.intent.getStringExtra("shop_desc"));
			xiangqingIntent.setClass(this,ShangPuXiangQingAct.class);
			
			startActivity(xiangqingIntent);
			break;
		case R.id.share:
			share();
			break;
		// Coordinates are passed on as the strings that arrived. The map screen receives them
		// under the shorter keys longitude and latitude.
		case R.id.ditu:
			Intent dituIntent = new Intent();
			dituIntent.putExtra("longitude", this.intent.getStringExtra("shop_longitude"));
			dituIntent.putExtra("latitude", this.intent.getStringExtra("shop_latitude"));
			dituIntent.putExtra("shopname", this.intent.getStringExtra("name"));
			dituIntent.putExtra("shopaddress", this.intent.getStringExtra("shop_address"));
			dituIntent.setClass(this, DiTuAct.class);
			startActivity(dituIntent);
			break;
			
		}
	}

	private void share() {
		Intent shareIntent=new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		// The shared text is a web link to the shop's page, built from its id. The chooser is
		// titled with the activity title.
		shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.union-portal.example/wx/mobile/index.php?m=default&c=shop&a=shopinfo&id="+intent.getStringExtra("id"));
		startActivity(Intent.createChooser(shareIntent, getTitle()));
	}

	// 点击拨打电话，进入拨号界面
	private void callPhone() {
		// 跳转到拨号界面，同时传递电话号码
		Intent dialIntent = new Intent(Intent.ACTION_DIAL);

		// ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
		// place the call.
		dialIntent.setData(Uri.parse("tel:" + this.intent.getStringExtra("telephone")));
		startActivity(dialIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
