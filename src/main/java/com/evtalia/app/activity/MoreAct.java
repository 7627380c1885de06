/*
 * Takes a search keyword and opens SearchAct with it in the "name" extra; an empty entry shows a
 * toast and starts nothing. The hehe button just finishes the activity.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * 搜索界面：输入关键字，打开搜索结果
 */
public class MoreAct extends Activity implements View.OnClickListener {
	private EditText sousuo_et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_act);
		sousuo_et = (EditText) findViewById(R.id.sousuo_et);
		((Button) findViewById(R.id.button1)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.hehe)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hehe:
			finish();
			break;
		case R.id.button1:
			String keyword = sousuo_et.getText().toString().trim();
			// Checked after trimming, so input made only of spaces counts as empty; the break
			// leaves the switch before any intent is built.
			if (keyword.length() == 0) {
				Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent intent = new Intent(this, SearchAct.class);
			intent.putExtra("name", keyword);
			startActivity(intent);
			break;
		}
	}
}
