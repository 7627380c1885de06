/*
 * Runs a password-reset screen that checks the phone and ID numbers, requests an SMS code from the
 * server, and submits the reset once the typed code matches. The code button's handler stores the
 * code returned by the server in the "huang" shared preferences. The submit handler reads that
 * code back and compares it with the one typed in, so a code request must succeed before submit
 * can pass. On a "0" reply, submit opens NewPasswordAct. TimeCount locks the code button for a
 * minute after each successful code request, and both handlers share the progress dialog field.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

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

public class ForgetPasswordAct extends Activity {

	private EditText forget_password_act_phone_et;

	private EditText forget_password_act_id_number_et;

	private Button forget_password_act_code_btn;

	private Button forget_password_act_submit_btn;

	private EditText forget_password_act_code_et;

	/**
	 * Progress dialog shared by both requests; the code button replaces it on every request, while
	 * submit only creates one when the field is still null.
	 */
	private ProgressDialogUtils utils;
	/**
	 * One countdown instance is reused for every code request; it runs 60000 ms with 1000 ms
	 * ticks, so the button counts down 60 seconds.
	 */
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password_act);
		initView();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		time = new TimeCount(60000, 1000);
		ImageButton forget_password_return = (ImageButton) findViewById(R.id.forget_password_return);
		forget_password_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ForgetPasswordAct.this.finish();
			}
		});

		forget_password_act_phone_et = (EditText) findViewById(R.id.forget_password_act_phone_et);
		forget_password_act_id_number_et = (EditText) findViewById(R.id.forget_password_act_id_number_et);
		forget_password_act_code_et = (EditText) findViewById(R.id.forget_password_act_code_et);
		forget_password_act_code_btn = (Button) findViewById(R.id.forget_password_act_code_btn);
		forget_password_act_submit_btn = (Button) findViewById(R.id.forget_password_act_submit_btn);
		// 获取短信验证码
		forget_password_act_code_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = forget_password_act_phone_et.getText().toString().trim();
				String id_card = forget_password_act_id_number_et.getText().toString().trim();
				// Only lengths are checked: the trimmed phone must be exactly 11 characters and
				// the ID either 15 or 18, so a 17-character ID is rejected with a toast and no
				// request is sent.
				if (phone.length() != 11) {
					ToastUtils.TextToast(ForgetPasswordAct.this, "手机号输入有误，请重新输入。", ToastUtils.LENGTH_SHORT);
				} else if (id_card.length() != 15 && id_card.length() != 18) {
					ToastUtils.TextToast(ForgetPasswordAct.this, "身份证位数输入有误，请重新输入。", ToastUtils.LENGTH_SHORT);
				} else {
					// A fresh dialog is built per request; onStart shows it and both outcomes
					// dismiss it.
					utils = new ProgressDialogUtils(ForgetPasswordAct.this, "加载中。。。");
					RequestParams params = new RequestParams();
					params.addBodyParameter("mobile", phone);
					params.addBodyParameter("id_card", id_card);

					HttpUtils http = new HttpUtils();
					http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=HYSmsApp&a=send&flag=forget", params,
							new RequestCallBack<String>() {

								@Override
								public void onStart() {
									super.onStart();
									utils.show();
								}

							@Override
							public void onFailure(HttpException error, String msg) {
									utils.dismiss();
									ToastUtils.TextToast(ForgetPasswordAct.this, "访问短信接口出错。", ToastUtils.LENGTH_SHORT);
								}

								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									try {
										utils.dismiss();
										// The countdown starts as soon as any reply arrives,
										// before the body is parsed, so the button locks even when
										// the JSON lacks msg or mobile_code and the parse throws.
										time.start();
										JSONObject jo = new JSONObject(responseInfo.result);
										ToastUtils.TextToast(ForgetPasswordAct.this, jo.getString("msg"), ToastUtils.LENGTH_SHORT);
										// The code is kept under mobile_code, the key the submit
										// handler reads; each later successful request overwrites
										// it, and commit writes synchronously before returning.
										String code = jo.getString("mobile_code");
										SharedPreferences sp = getSharedPreferences("huang", MODE_PRIVATE);
										SharedPreferences.Editor editor = sp.edit();
										editor.putString("mobile_code", code);
										editor.commit();
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
				}
			}
		});
		// 提交
		forget_password_act_submit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = forget_password_act_phone_et.getText().toString().trim();
				SharedPreferences sp = getSharedPreferences("huang", MODE_PRIVATE);
				String code = sp.getString("mobile_code", "000000");
				SharedPreferences.Editor editor = sp.edit();
				// The phone is saved as username on every tap, before validation runs, so an
				// invalid entry still replaces the stored value.
				editor.putString("username", phone);
				editor.commit();
				String id_number = forget_password_act_id_number_et.getText().toString().trim();
				String inputCode = forget_password_act_code_et.getText().toString().trim();

				if (phone.length() != 11) {
					ToastUtils.TextToast(ForgetPasswordAct.this, "手机号输入有误，请重新输入。", ToastUtils.LENGTH_SHORT);
				} else if (id_number.length() != 15 && id_number.length() != 18) {
					ToastUtils.TextToast(ForgetPasswordAct.this, "身份证输入有误，请重新输入。", ToastUtils.LENGTH_SHORT);
				} else if (inputCode.toString().trim().equals(code.toString().trim())){
					// utils is still null here when the code button was never pressed on this
					// screen instance.
					if (utils == null) {
						utils = new ProgressDialogUtils(ForgetPasswordAct.this, "加载中。。。");
					}
					utils.show();
					RequestParams params = new RequestParams();
					params.addBodyParameter("username", phone);
					params.addBodyParameter("id_num", id_number);

					HttpUtils http = new HttpUtils();
					http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=appinterface1&a=forgetpassword", params,
							new RequestCallBack<String>() {
								@Override
							public void onFailure(HttpException error, String msg) {
									utils.dismiss();
									ToastUtils.TextToast(ForgetPasswordAct.this, "访问提交接口出错。", ToastUtils.LENGTH_SHORT);
								}

								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									try {
										utils.dismiss();
										// The reply is parsed as a JSON array and each element's
										// msg is checked in turn. A msg of "0" opens
										// NewPasswordAct and finishes this screen, and any other
										// msg is shown as a toast. A parse error is only printed,
										// leaving the user here with the dialog already dismissed.
										JSONArray ja = new JSONArray(responseInfo.result);
										for (int i = 0; i < ja.length(); i++) {
											String msg = ja.getJSONObject(i).getString("msg");
											if (msg.equals("0")) {
												ActivityUtils.startActivityAndFinish(ForgetPasswordAct.this,NewPasswordAct.class);
											}else{
												ToastUtils.TextToast(ForgetPasswordAct.this, msg, ToastUtils.LENGTH_SHORT);
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
				} else {
					ToastUtils.TextToast(ForgetPasswordAct.this, "验证码输入错误，请重新输入。", ToastUtils.LENGTH_SHORT);
				}
			}
		});
	}

	/**
	 * Drives the code button's lock. Each tick disables the button and shows the whole seconds
	 * left; for example, 59000 ms remaining shows 59 followed by the seconds unit. Finish
	 * re-enables the button with a retry label.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onFinish() {
			forget_password_act_code_btn.setText("重新获取验证码");
			forget_password_act_code_btn.setClickable(true);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onTick(long millisUntilFinished) {
			forget_password_act_code_btn.setClickable(false);
			forget_password_act_code_btn.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
