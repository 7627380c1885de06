/*
 * Shows the HTML text passed in the shop_desc extra inside a WebView, with a return button that
 * closes the screen.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

public class ShangPuXiangQingAct extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangpuxiangqingact);
		ImageButton imagebtn = (ImageButton) findViewById(R.id.shangpuxiangqing_return);
		WebView webview = (WebView) findViewById(R.id.webview);
		webview.setVerticalScrollBarEnabled(false);
		// Loads the extra as text/html in UTF-8 with empty base and history URLs; a missing extra
		// passes null as the data.
		webview.loadDataWithBaseURL("",getIntent().getStringExtra("shop_desc"), "text/html", "UTF-8","");
		
		
		imagebtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShangPuXiangQingAct.this.finish();
			}
		});
		
	}
}
