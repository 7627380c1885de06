/*
 * Lets a user post a rating and a text comment for the shop whose id arrives in the shop_id extra.
 * The radio group keeps commentRank up to date, and the submit button calls insertComment.
 * insertComment checks the text length, then posts the text with the rank and the stored user name
 * while a progress dialog shows. When the reply parses, it toasts the server message and closes
 * the screen.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentAct extends Activity implements View.OnClickListener {
	private TextView tv_username;
	private Button btn_add_comment;
	private SharedPreferences sp;
	private Intent intent;
	private EditText et_content;
	private ProgressDialogUtils utils;
	private RadioGroup rg;
	/**
	 * Rating sent with the comment, from 1 to 5; it stays 5 until another radio button is picked.
	 */
	private int commentRank = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_comment_act);
		initView();
	}

	private void initView() {
		intent = getIntent();
		btn_add_comment = (Button) findViewById(R.id.add_comment_act_btn);
		tv_username = (TextView) findViewById(R.id.add_comment_act_name);
		et_content = (EditText) findViewById(R.id.add_comment_act_content);
		rg = (RadioGroup) findViewById(R.id.radioGroup1);
		sp = getSharedPreferences("huang", MODE_PRIVATE);
		tv_username.setText("用户名：" + sp.getString("username", null));
		btn_add_comment.setOnClickListener(this);
		// 返回
		ImageButton add_comment_act_return = (ImageButton) findViewById(R.id.add_comment_act_return);
		add_comment_act_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Buttons map in reverse order, radio0 giving 5 and radio4 giving 1; other ids
				// leave the rank unchanged.
				switch (checkedId) {
				case R.id.radio0:
					commentRank = 5;
					break;
				case R.id.radio1:
					commentRank = 4;
					break;
				case R.id.radio2:
					commentRank = 3;
					break;
				case R.id.radio3:
					commentRank = 2;
					break;
				case R.id.radio4:
					commentRank = 1;
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_comment_act_btn:
			insertComment();
			break;
		}

	}

	private void insertComment() {
		// A new dialog is made on each call and kept in the field, so the callbacks dismiss the
		// same dialog they showed.
		utils = new ProgressDialogUtils(AddCommentAct.this, "评论添加中");
		// The trimmed text must be longer than 4 characters: "abcd" gets the toast below, while
		// "abcde" is sent.
		if (et_content.getText().toString().trim() != null
				&& et_content.getText().toString().trim().length() > 4) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("username",
					sp.getString("username", null));
			params.addBodyParameter("comment_rank", commentRank + "");
			params.addBodyParameter("id_value", intent.getStringExtra("shop_id"));
			params.addBodyParameter("content", et_content.getText().toString()
					.trim());
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST,
					"http://shop.example/mobile/index.php?m=default&c=appinterface&a=insert_comment", params,
					new RequestCallBack<String>() {
						@Override
						public void onStart() {
							// The dialog appears when the request starts, and both completion
							// paths dismiss it.
							super.onStart();
							utils.show();
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Toast.makeText(AddCommentAct.this, "访问添加评论超时", Toast.LENGTH_SHORT).show();
							utils.dismiss();
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							try {
								JSONObject jo = new JSONObject(arg0.result);
								utils.dismiss();
								Toast.makeText(AddCommentAct.this,
										jo.getString("msg"), Toast.LENGTH_SHORT)
										.show();
								// The screen closes only after a parsed reply; a network failure
								// keeps it open with the text intact for another try.
								finish();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		} else {
			ToastUtils.toastShort(AddCommentAct.this, "点评内容不能少于5个字符");
		}

	}
}
