/*
 * Shows a menu screen with four buttons, all handled by the single onClick according to view id.
 * The back button finishes the screen, the search icon opens MoreAct, and the other two open
 * ActionCenterAct and DaiJinQuanAct.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ActionZhanQuAct extends Activity implements View.OnClickListener {
	private ImageButton imagebtn;
	private TextView haha;
	private ImageView search_iv;
	private ImageButton daijinquan;
	private ImageButton action_center;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_action_act);
		initView();
	}
	private void initView(){
		search_iv=(ImageView) this.findViewById(R.id.search_iv);
		haha=(TextView)this.findViewById(R.id.haha);
		imagebtn=(ImageButton)this.findViewById(R.id.hehe);
		daijinquan=(ImageButton)this.findViewById(R.id.daijinjuan);
		action_center=(ImageButton)this.findViewById(R.id.action_center);
		haha.setText("云集汇-活动专区");
		initOnClick();
	}
	/**
	 * Must run after initView has found the views, since it registers this activity as the
	 * listener on each of them.
	 */
	private void initOnClick(){
		search_iv.setOnClickListener(this);
		imagebtn.setOnClickListener(this);
		daijinquan.setOnClickListener(this);
		action_center.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_iv:
			startActivity(new Intent(this, MoreAct.class));
			break;
		case R.id.hehe:
			finish();
			break;
		case R.id.action_center:
			startActivity(new Intent(this, ActionCenterAct.class));
			break;
		case R.id.daijinjuan:
			startActivity(new Intent(this, DaiJinQuanAct.class));
			break;			
		default:
			break;
		}
	}
}
