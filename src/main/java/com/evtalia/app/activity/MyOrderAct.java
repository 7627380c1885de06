/*
 * Hosts DaiQueRenAct and JiaoYiWanChengAct as the two tabs of this TabActivity and switches
 * between them with two radio buttons. Each button's check event selects the tab with the matching
 * tag, so the tag strings used in addTab and in onCheckedChanged must stay identical.
 */
package com.evtalia.app.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TabHost;

/**
 * 我的订单：待确认、交易完成两个标签
 */
public class MyOrderAct extends TabActivity implements CompoundButton.OnCheckedChangeListener {

	private Intent daiquerenIntent, jiaoyiwanchengIntent;
	private RadioButton daiqueren, jiaoyiwancheng;
	private TabHost tabHost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_act);

		ImageButton my_order_act_imgbtn = (ImageButton) findViewById(R.id.my_order_act_imgbtn);
		my_order_act_imgbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		daiquerenIntent = new Intent(this, DaiQueRenAct.class);
		jiaoyiwanchengIntent = new Intent(this, JiaoYiWanChengAct.class);
		daiqueren = (RadioButton) findViewById(R.id.myorder_daiqueren);
		jiaoyiwancheng = (RadioButton) findViewById(R.id.myorder_jiaoyiwancheng);
		daiqueren.setOnCheckedChangeListener(this);
		jiaoyiwancheng.setOnCheckedChangeListener(this);
		// The tabs are added in this order, so myorder_daiqueren, the first one added, is the
		// current tab when the screen opens.
		tabHost = getTabHost();
		TabHost.TabSpec spec1 = tabHost.newTabSpec("myorder_daiqueren")
				.setIndicator("myorder_daiqueren")
				.setContent(daiquerenIntent);
		tabHost.addTab(spec1);

		TabHost.TabSpec spec2 = tabHost.newTabSpec("myorder_jiaoyiwancheng")
				.setIndicator("myorder_jiaoyiwancheng")
				.setContent(jiaoyiwanchengIntent);
		tabHost.addTab(spec2);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener also fires when a button is unchecked; only the button that became checked
		// picks the tab, so the unchecking event does nothing.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.myorder_daiqueren:
				tabHost.setCurrentTabByTag("myorder_daiqueren");
				break;
			case R.id.myorder_jiaoyiwancheng:
				tabHost.setCurrentTabByTag("myorder_jiaoyiwancheng");
				break;
			default:
				break;
			}
		}
	}
}
