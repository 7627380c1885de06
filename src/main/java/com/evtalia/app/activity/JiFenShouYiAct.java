/*
 * Shows, inside an in-app WebView with JavaScript enabled, the page whose address arrives in the
 * launching intent's "url" extra; the title text is fixed and the hehe button only finishes the
 * activity.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 积分收益：显示服务器给的页面
 */
public class JiFenShouYiAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jifenshouyi_act);
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("梦乐城-积分收益");
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		hehe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.change_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 点击链接后仍在本页面打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// The page loads only after the client above is set, so links on the very first page are
		// already caught by the override.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
