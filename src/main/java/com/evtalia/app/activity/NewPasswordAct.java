/*
 * Lets a user who has forgotten the password set a new six-character one. The submit handler
 * checks that both fields hold exactly six characters and match, then posts the stored username
 * with the Base64 form of the password. When the server's JSON array reports status "0", the same
 * encoded value is saved to preferences and the app moves to MainActivity, closing this screen.
 */
package com.evtalia.app.activity;

import android.app.Activity;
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
 * 忘记密码再次进入修改密码的页面
 */
public class NewPasswordAct extends Activity {
	private EditText new_password_act_et;// 新密码输入框
	private EditText new_password_act_sure_et;// 确认密码输入框
	private Button new_password_submit_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_password_act);
		initView();
	}

	private void initView() {
		new_password_act_et = (EditText) findViewById(R.id.new_password_act_et);
		new_password_act_sure_et = (EditText) findViewById(R.id.new_password_act_sure_et);
		new_password_submit_btn = (Button) findViewById(R.id.new_password_submit_btn);
		new_password_submit_btn.setOnClickListener(new View.OnClickListener() {
			// Recreated on each click, so onStart and the result callbacks of a submission all use
			// the dialog made for that submission.
			private ProgressDialogUtils utils;

			@Override
			public void onClick(View v) {
				utils = new ProgressDialogUtils(NewPasswordAct.this, "新密码申请中");
				// The username comes from the preferences saved earlier, not from this screen, so
				// it must already be stored before the user reaches this page.
				final SharedPreferences sp = getSharedPreferences("huang", MODE_PRIVATE);
				final String username = sp.getString("username", null);
				final String password = new_password_act_et.getText().toString().trim();
				String passwordSure = new_password_act_sure_et.getText().toString().trim();
				// Length is checked before equality, so the length message wins when both checks
				// fail. For example, "12345" entered twice gets the six-character message, not the
				// mismatch message.
				if (password.length() == 6 && passwordSure.length() == 6) {
					if (password.equals(passwordSure)) {
						RequestParams params = new RequestParams();
						params.addBodyParameter("username", username);
						// Base64.DEFAULT wraps the output and ends it with a newline. The same
						// call builds the stored value below, so the saved password matches
						// exactly what was sent.
						params.addBodyParameter("password",
								Base64.encodeToString(password.toString().trim().getBytes(), Base64.DEFAULT));
						HttpUtils http = new HttpUtils();
						http.send(HttpRequest.HttpMethod.POST,
								"http://pay-service.example/mobile/index.php?m=default&c=appinterface1&a=wangjipassword",
								params, new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error, String msg) {
								utils.dismiss();
								ToastUtils.TextToast(NewPasswordAct.this, "新密码访问出错", ToastUtils.LENGTH_SHORT);
							}

							@Override
							public void onStart() {
								utils.show();
							}

							@Override
							public void onSuccess(ResponseInfo<String> response) {
								try {
									JSONArray ja = new JSONArray(response.result);
									// Each element is handled on its own: status "0" stores the
									// password and opens MainActivity, and anything else dismisses
									// the dialog and shows the failure toast.
									for (int i = 0; i < ja.length(); i++) {
										JSONObject jo = ja.getJSONObject(i);
										if (jo.getString("status").equals("0")) {
											utils.dismiss();
											SharedPreferences.Editor editor = sp.edit();
											editor.putString("password",
													Base64.encodeToString(password.toString().trim().getBytes(), Base64.DEFAULT));
											editor.commit();
											ActivityUtils.startActivityAndFinish(NewPasswordAct.this, MainActivity.class);
										} else {
											utils.dismiss();
											ToastUtils.TextToast(NewPasswordAct.this, "新密码申请失败", ToastUtils.LENGTH_SHORT);
										}
									}
								} catch (JSONException e) {
									// A reply that does not parse as a JSON array is only logged
									// here; no toast is shown.
									e.printStackTrace();
								}
							}
						});
					} else {
						ToastUtils.TextToast(NewPasswordAct.this, "两次密码不匹配，请重新输入", ToastUtils.LENGTH_SHORT);
					}
				} else {
					ToastUtils.TextToast(NewPasswordAct.this, "密码必须是六位，请重新输入", ToastUtils.LENGTH_SHORT);
				}
			}
		});
	}
}
