/*
 * Shows a shop's activity description, taken from the "activity_Desc" extra, in textView13. If the
 * extra is null, "00" or only whitespace, a placeholder text view is revealed instead; null is
 * tested first so equals and trim never run on null.
 */
package com.evtalia.app.shopdesc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtalia.app.activity.R;

/**
 * 
 * @ClassName ShopDescActionAct
 * 
 * @info 商户详情页面中的活动页面
 */
public class ShopDescActionAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_desc_action_act);
		String activity_Desc = getIntent().getStringExtra("activity_Desc");
		// activity_Desc为00或空,表示暂时没有活动，显示提示
		if (activity_Desc == null || activity_Desc.equals("00") || activity_Desc.trim().length() == 0) {
			findViewById(R.id.textView1).setVisibility(View.VISIBLE);
		} else {
			((TextView) findViewById(R.id.textView13)).setText(activity_Desc);
		}
	}
}
