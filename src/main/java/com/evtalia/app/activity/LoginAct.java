/*
 * Checks a typed phone number and password, posts them to the login endpoint, and on a "status" of
 * "0" records the session in the "huang" preferences that other screens here read back. The
 * password is sent and stored only as Base64 of its bytes. After success, control moves to the
 * "person" tab when this activity is hosted by a TabActivity; otherwise MainActivity starts and
 * this activity finishes. The forget-password button just opens ForgetPasswordAct.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.utils.ActivityUtils;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号和六位密码，成功后把登录信息存进 huang，进入个人中心
 */
public class LoginAct extends Activity implements View.OnClickListener {

	private EditText login_username_et;
	private EditText login_password_et;
	private Button login_login_btn;
	private Button login_act_forget_password_btn;
	/**
	 * A new dialog is built on every login attempt, and the request callbacks show and dismiss it.
	 */
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_act);
		initView();
	}

	private void initView() {
		login_username_et = (EditText) findViewById(R.id.login_username_et);
		login_password_et = (EditText) findViewById(R.id.login_password_et);
		login_login_btn = (Button) findViewById(R.id.login_login_btn);
		login_act_forget_password_btn = (Button) findViewById(R.id.login_act_forget_password_btn);
		login_login_btn.setOnClickListener(this);
		login_act_forget_password_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_login_btn:
			login();
			break;
		case R.id.login_act_forget_password_btn:// 忘记密码
			startActivity(new Intent(this, ForgetPasswordAct.class));
			break;
		}
	}

	/**
	 * Validation is by length only, after trimming: the phone must be exactly 11 characters and
	 * the password exactly 6, whatever the characters are; a 10-character phone stops at the first
	 * toast and no request is sent.
	 */
	private void login() {
		final String phone = login_username_et.getText().toString().trim();
		String password = login_password_et.getText().toString().trim();
		if (phone.length() != 11) {
			ToastUtils.TextToast(this, "手机号输入有误，请重新输入。", ToastUtils.LENGTH_SHORT);
		} else if (password.length() != 6) {
			ToastUtils.TextToast(this, "密码必须是六位，请重新输入", ToastUtils.LENGTH_SHORT);
		} else {
			utils = new ProgressDialogUtils(this, "登录中");
			// 存的和发的都是明文密码的Base64
			final String base64 = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
			RequestParams params = new RequestParams();
			params.addBodyParameter("username", phone);
			params.addBodyParameter("password", base64);
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=appinterface1&a=login", params,
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
							super.onStart();
							utils.show();
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							utils.dismiss();
							ToastUtils.TextToast(LoginAct.this, "访问登录接口出错。", ToastUtils.LENGTH_SHORT);
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								utils.dismiss();
								// The reply must be a JSON array whose first element carries the
								// result; a non-array body or an empty array throws JSONException,
								// which is only printed, so the user sees no message.
								JSONObject jo = new JSONArray(responseInfo.result).getJSONObject(0);
								if (jo.getString("status").equals("0")) {
									// If bind_card or user_rank is missing from the reply,
									// getString throws before commit runs, so none of these keys
									// is saved, isLogin included.
									SharedPreferences.Editor editor = getSharedPreferences("huang", MODE_PRIVATE).edit();
									editor.putBoolean("isLogin", true);
									editor.putString("username", phone);
									editor.putString("password", base64);
									editor.putString("bind_card", jo.getString("bind_card"));
									editor.putString("user_rank", jo.getString("user_rank"));
									editor.commit();
									ToastUtils.TextToast(LoginAct.this, "登录成功", ToastUtils.LENGTH_SHORT);
									// getParent() is null when this activity is started on its
									// own, so the instanceof test fails and the else branch starts
									// MainActivity.
									if (getParent() instanceof TabActivity) {
										// 主界面的标签页：切到个人中心
										((TabActivity) getParent()).getTabHost().setCurrentTabByTag("person");
									} else {
										ActivityUtils.startActivityAndFinish(LoginAct.this, MainActivity.class);
									}
								} else {
									ToastUtils.TextToast(LoginAct.this, "手机号或密码错误", ToastUtils.LENGTH_SHORT);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}
}
