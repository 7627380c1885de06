/*
 * Shows a message centre of 13 rows, each with a count taken from a string extra, and a title
 * built from the "all" extra. ROWS and COUNTS are parallel arrays: index i ties a clickable row to
 * its count view and to the extra key 'a' + i. Three rows open their own list screens; every other
 * row opens ShangJiaLiuYanLvAct, passing its index as "type".
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 消息中心：每行的消息数来自 extras a..m（行的顺序即消息类型 0..12），all 为总数
 */
public class MessageAct extends Activity implements View.OnClickListener {

	// 留言、投诉、询问、售后、求购、商家留言、系统、交易、物流、退款、充值、转账、支付
	private static final int[] ROWS = { R.id.message_act_liuyan, R.id.message_act_tousu, R.id.message_act_xunwen,
			R.id.message_act_shouhou, R.id.message_act_qiugou, R.id.message_act_shangjialiuyan,
			R.id.message_act_xitongxiaoxi, R.id.message_act_jiaoyixiaoxi, R.id.message_act_wuliuxiaoxi,
			R.id.message_act_tuikuanxiaoxi, R.id.message_act_chongzhixiaoxi, R.id.message_act_zhuanzhangxiaoxi,
			R.id.message_act_zhifuxiaoxi };
	// 每行的消息数
	private static final int[] COUNTS = { R.id.textView, R.id.textView1, R.id.textView2, R.id.textView3,
			R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9,
			R.id.textView10, R.id.textView11, R.id.textView12 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_act);

		Intent intent = getIntent();
		((TextView) findViewById(R.id.haha)).setText("消息（" + intent.getStringExtra("all") + "）");
		findViewById(R.id.msg_return).setOnClickListener(this);
		// Depends on ROWS and COUNTS having the same length and order; for example i = 2 binds the
		// xunwen row and fills textView2 from the extra "c".
		for (int i = 0; i < ROWS.length; i++) {
			findViewById(ROWS[i]).setOnClickListener(this);
			((TextView) findViewById(COUNTS[i])).setText(intent.getStringExtra(String.valueOf((char) ('a' + i))));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_return:
			finish();
			break;
		case R.id.message_act_tousu:
			startActivity(new Intent(this, TouSuLvAct.class));
			break;
		case R.id.message_act_xunwen:
			startActivity(new Intent(this, XunWenLvAct.class));
			break;
		case R.id.message_act_shouhou:
			startActivity(new Intent(this, ShouHouLvAct.class));
			break;
		// Rows handled by the cases above never get here, so this covers index 0 and indices 5 to
		// 12; tapping the system-message row, index 6, starts the list with "type" set to "6".
		default:
			// 其余类型都用商家留言列表，传消息类型
			for (int i = 0; i < ROWS.length; i++) {
				if (ROWS[i] == v.getId()) {
					Intent intent = new Intent(this, ShangJiaLiuYanLvAct.class);
					intent.putExtra("type", i + "");
					startActivity(intent);
				}
			}
			break;
		}
	}
}
