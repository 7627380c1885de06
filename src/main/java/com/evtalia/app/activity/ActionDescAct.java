/*
 * Shows one activity's details, taken from extras sent by the activity list, as either a picture
 * or a web page, and lets a logged-in user sign up. initView must run before init, because init
 * loads the page into the webView that initView looks up. The sign-up button is hidden for online
 * activities. Otherwise a tap checks the stored login flag, and if it is set, baoMing posts the
 * user name and the activity id.
 */
package com.evtalia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionDescAct extends Activity {
	private WebView webView;
	private ImageView imageView;
	private Button button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_desc_act);
		initView();
		init();
	}
	@SuppressLint("NewApi")
	private void initView() {
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		hehe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("云集汇-活动详情");
		
		ImageView search_iv = (ImageView) findViewById(R.id.search_iv);
		search_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActionDescAct.this, MoreAct.class));
			}
		});
		
	    button = (Button)findViewById(R.id.action_desc_btn);
	    // Requires the actionXingShi extra; the trimmed value "线上活动" (online activity) hides the
	    // sign-up button.
	    if(getIntent().getStringExtra("actionXingShi").trim().equals("线上活动")){
	    	button.setVisibility(View.GONE);
	    }
		imageView=(ImageView)this.findViewById(R.id.action_desc_iv);
		webView=(WebView)this.findViewById(R.id.action_webview_iv);		
		// An imageUrlDesc equal to the bare site prefix means the row had an empty
		// activity_picurl2, so the web view is shown in its place. Any other value shows the
		// picture, and Picasso below loads into the image view either way.
		if(getIntent().getStringExtra("imageUrlDesc").toString().trim().equals("http://shop.example/")){
			imageView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}else{
			imageView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}
		Picasso.with(this).load(getIntent().getStringExtra("imageUrlDesc"))
			.into(imageView);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Login state and user name come from the "huang" preferences; if isLogin is false
				// or unset, only a toast shows.
				if(getSharedPreferences("huang", MODE_PRIVATE).getBoolean("isLogin", false)==false){
					ToastUtils.toastShort(ActionDescAct.this, "呃...请先登录哦");
				}else{
					baoMing();
				}
			}
		});
		
	}
	private void init(){
		// The id extra selects which activity's HTML the endpoint returns.
		webView.loadUrl("http://shop.example/mobile/index.php?m=default&c=AppInterface1&a=fhtactivityinfo_html&id="+getIntent().getStringExtra("id"));
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading each link in this same view and returning true keeps navigation inside
				// the WebView.
				view.loadUrl(url);
				return true;
			};
		});
	}
	
	
	private void baoMing(){
		RequestParams params=new RequestParams();
		params.addBodyParameter("user_name", getSharedPreferences("huang", MODE_PRIVATE).getString("username", null));
		params.addBodyParameter("id", getIntent().getStringExtra("id"));
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=appinterface1&a=fhtactivitycomfir", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtils.toastShortChaoShi(ActionDescAct.this);
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject jo=new JSONObject(arg0.result);
					// Both branches show errmsg, so the server's message alone tells the user the
					// outcome; a malformed body only prints a stack trace.
					if(jo.getString("ext_state").toString().trim().equals("0")){
						ToastUtils.toastShort(ActionDescAct.this, jo.getString("errmsg"));
					}else{
						ToastUtils.toastShort(ActionDescAct.this, jo.getString("errmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
