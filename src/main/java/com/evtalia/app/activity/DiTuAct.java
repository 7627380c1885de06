/*
 * Shows a map page for one shop inside a WebView. The shop's longitude, latitude, name and address
 * arrive as intent extras and are URL-encoded into the query string of a remote page, which is
 * loaded with JavaScript, zoom controls and DOM storage switched on. The shop name also fills the
 * title bar. The return button closes the activity, and the inner client keeps followed links in
 * this same view.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 地图界面
 */
public class DiTuAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dituact);
		Intent intent = getIntent();
		WebView displayWebview = (WebView) findViewById(R.id.ditu_web);
		// Each extra passes through Uri.encode, so spaces, ampersands or Chinese characters in a
		// name or address cannot split the query into extra parameters. A slash is appended after
		// the address value.
		displayWebview.loadUrl("http://www.main-service.example/wx/mobile/index.php?m=default&c=shop&a=to_mapapp&longitude="
				+ Uri.encode(intent.getStringExtra("longitude")) + "&latitude="
				+ Uri.encode(intent.getStringExtra("latitude")) + "&shopname="
				+ Uri.encode(intent.getStringExtra("shopname")) + "&shopaddress="
				+ Uri.encode(intent.getStringExtra("shopaddress")) + "/");

		WebSettings webSettings = displayWebview.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		// 设置可以支持缩放
		webSettings.setSupportZoom(true);
		// 设置出现缩放工具
		webSettings.setBuiltInZoomControls(true);
		// 扩大比例的缩放
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// Links clicked in the loaded page are routed through WebViewClientDemo below rather than
		// leaving this screen.
		displayWebview.setWebViewClient(new WebViewClientDemo());

		TextView ditu_name = (TextView) findViewById(R.id.ditu_act_title);
		ditu_name.setText(intent.getStringExtra("shopname"));
		ImageButton ditu_return = (ImageButton) findViewById(R.id.ditu_act_return_imgbtn);
		ditu_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private class WebViewClientDemo extends WebViewClient {

		// 重写shouldOverrideUrLoading方法，使点击链接后不使用其他的浏览器打开。

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the url into the same view and then returning true tells WebView that this
			// navigation has already been handled.
			view.loadUrl(url);
			return true;
		}
	}
}
