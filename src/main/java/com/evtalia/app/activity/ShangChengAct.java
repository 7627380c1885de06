/*
 * Mall landing screen that sets the title, hides the back button and sends taps on the search icon
 * and two image buttons to other screens through one shared click handler.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商城页面
 * 
 */
public class ShangChengAct extends Activity implements View.OnClickListener{
	private ImageView search_iv;
	private TextView haha;
	private ImageButton imagebtn;
	private ImageButton daijinquan;
	private ImageButton action_center;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangcheng_act);
		initView();
	}

	private void initView() {
		search_iv=(ImageView) findViewById(R.id.search_iv);
		haha=(TextView) findViewById(R.id.haha);
		imagebtn=(ImageButton) findViewById(R.id.hehe);
		// The back button is hidden here, although it still gets the shared listener and has a
		// finish case below.
		imagebtn.setVisibility(View.GONE);
		daijinquan=(ImageButton) findViewById(R.id.daijinjuan);
		action_center = (ImageButton) findViewById(R.id.action_center);
		haha.setText("梦乐城-商城");
		initOnClick();
	}

	private void initOnClick() {
		search_iv.setOnClickListener(this);
		imagebtn.setOnClickListener(this);
		daijinquan.setOnClickListener(this);
		action_center.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id, so each registered view needs its own case; unmatched ids do
		// nothing.
		switch (v.getId()) {
		case R.id.action_center: // 积分商城
			startActivity(new Intent(this,JiFenShangChengAct.class));
			break;
		case R.id.search_iv:
			startActivity(new Intent(this,MoreAct.class));
			break;
		case R.id.hehe:
			finish();
			break;
		case R.id.daijinjuan:
			startActivity(new Intent(this,FHTShopAct.class));
			break;
		default:
			break;
		}
	}
	
}
