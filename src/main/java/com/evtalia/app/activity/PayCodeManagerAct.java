/*
 * Builds a tab screen in which three radio buttons pick among three tabs. Each tab hosts
 * QuanBuAct, started with a different "paykey" extra: "0", "1" or "2". onCreate creates the
 * intents, makes this activity the checked-change listener of each button and registers the tabs
 * under tags. onCheckedChanged then switches tabs by those tags, so the tag strings in addTab and
 * setCurrentTabByTag must match exactly.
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

public class PayCodeManagerAct extends TabActivity implements CompoundButton.OnCheckedChangeListener {

	private Intent quanbuIntent, youxiaoIntent, wuxiaoIntent;
	private RadioButton quanbu, youxiao, wuxiao;
	private TabHost tabHost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paycode_manager_act);
		
		ImageButton paycode_manager_act_return_imgbtn = (ImageButton)findViewById(R.id.paycode_manager_act_return_imgbtn);
		paycode_manager_act_return_imgbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// All three tabs run the same activity class, and only the "paykey" value differs between
		// these intents.
		quanbuIntent = new Intent(this, QuanBuAct.class).putExtra("paykey", "0");
	    youxiaoIntent = new Intent(this, QuanBuAct.class).putExtra("paykey", "1");
		wuxiaoIntent = new Intent(this, QuanBuAct.class).putExtra("paykey", "2");
		quanbu = (RadioButton) findViewById(R.id.paycodemanager_quanbu);
		youxiao = (RadioButton) findViewById(R.id.paycodemanager_youxiao);
		wuxiao = (RadioButton) findViewById(R.id.paycodemanager_wuxiao);
		quanbu.setOnCheckedChangeListener(this);
		youxiao.setOnCheckedChangeListener(this);
		wuxiao.setOnCheckedChangeListener(this);
		// getTabHost only works because this class extends TabActivity and the layout holds the
		// TabHost it expects.
		tabHost = getTabHost();
		// The tag and the indicator text are the same string, and onCheckedChanged finds the tab
		// by this tag.
		TabHost.TabSpec spec1 = tabHost.newTabSpec("paycodemanager_quanbu")
				.setIndicator("paycodemanager_quanbu")
				.setContent(quanbuIntent);
		tabHost.addTab(spec1);
		
		TabHost.TabSpec spec2 = tabHost.newTabSpec("paycodemanager_youxiao")
				.setIndicator("paycodemanager_youxiao")
				.setContent(youxiaoIntent);
		tabHost.addTab(spec2);
		
		TabHost.TabSpec spec3 = tabHost.newTabSpec("paycodemanager_wuxiao")
				.setIndicator("paycodemanager_wuxiao")
				.setContent(wuxiaoIntent);
		tabHost.addTab(spec3);
		
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener also fires for the button being unchecked, so acting only when isChecked is
		// true gives one tab switch per selection.
		if(isChecked){
			switch (buttonView.getId()) {
			case R.id.paycodemanager_quanbu:
				tabHost.setCurrentTabByTag("paycodemanager_quanbu");
				break;
			case R.id.paycodemanager_youxiao:
				tabHost.setCurrentTabByTag("paycodemanager_youxiao");
				break;
			case R.id.paycodemanager_wuxiao:
				tabHost.setCurrentTabByTag("paycodemanager_wuxiao");
				break;
			default:
					break;
			}
		}
	}
}
