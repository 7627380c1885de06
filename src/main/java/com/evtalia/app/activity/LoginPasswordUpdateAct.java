/*
 * Lets a signed-in user change a six-digit login password. The confirm button runs a chain of
 * local checks on the three input fields, and only when all of them pass does it POST the stored
 * username with the old and new passwords, each Base64-encoded. The progress dialog is shown when
 * the request starts and dismissed in both the failure and success callbacks. A reply status of
 * "0" clears the preference file that supplied the username and replaces this screen with the
 * login screen; a status of "1" reports a wrong old password.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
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

/**
 * 登录密码修改
 */
public class LoginPasswordUpdateAct extends Activity implements View.OnClickListener{

	private ImageButton login_password_update_act_return_imgbtn;
	private Button login_password_update_act_confirm_btn;
	private EditText login_password_update_act_old_pw;
	private EditText login_password_update_act_new_pw;
	private EditText login_password_update_act_new_pw_sure;
	private String newPas;
	/**
	 * Kept as a field so onSuccess can clear the same preference file the username was read from.
	 */
	private SharedPreferences sp;
	/**
	 * Replaced on every confirm press; the request callbacks read this field, so show and dismiss
	 * act on the newest dialog.
	 */
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_password_update_act);
		initView();
	}

	private void initView() {
		login_password_update_act_old_pw = (EditText) findViewById(R.id.login_password_update_act_old_pw);
		login_password_update_act_new_pw = (EditText) findViewById(R.id.login_password_update_act_new_pw);
		login_password_update_act_new_pw_sure = (EditText) findViewById(R.id.login_password_update_act_new_pw_sure);
		login_password_update_act_return_imgbtn = (ImageButton) findViewById(R.id.login_password_update_act_return_imgbtn);
		login_password_update_act_confirm_btn = (Button) findViewById(R.id.login_password_update_act_confirm_btn);
		
		login_password_update_act_return_imgbtn.setOnClickListener(this);
		login_password_update_act_confirm_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_password_update_act_return_imgbtn:
			finish();
			break;
		case R.id.login_password_update_act_confirm_btn:
			loginPasswordUpadteConfirm();
			
			break;

		}
	}
	
	/**
	 * 登录密码修改提交操作
	 */
	private void loginPasswordUpadteConfirm() {
		// The dialog only appears in onStart, so a press that fails the local checks never shows
		// it.
		utils = new ProgressDialogUtils(this,"密码修改中");
		//原密码
		String oldPas = login_password_update_act_old_pw.getText().toString().trim();
		//新密码
		newPas = login_password_update_act_new_pw.getText().toString().trim();
		//新密码确认
		String newPasSure = login_password_update_act_new_pw_sure.getText().toString().trim();

		//原密码必须为六位
		if(oldPas.length() != 6){
			ToastUtils.TextToast(this, "原密码输入位数不是六位", ToastUtils.LENGTH_SHORT);
			
			//新旧密码不能相同
		}else if(oldPas.equals(newPas)){
		
			ToastUtils.TextToast(this, "新旧密码不能相同", ToastUtils.LENGTH_SHORT);
			
			//新密码必须为六位
		}else if(newPas.length() != 6){
		
			ToastUtils.TextToast(this, "新密码输入位数不是六位", ToastUtils.LENGTH_SHORT);
			//确认密码必须为六位
		}else if(newPasSure.length() != 6){
		
			ToastUtils.TextToast(this, "新密码确认输入位数不是六位", ToastUtils.LENGTH_SHORT);
			
		
			//确认密码必须和第一次输入的密码一致
		}else if(newPas.equals(newPasSure)){
			
			sp = getSharedPreferences("huang", MODE_PRIVATE);
			String username = sp.getString("username", null);
			  //访问服务器，设置登录密码
			  RequestParams params = new RequestParams();
			  params.addBodyParameter("username", username);
			  // Base64.DEFAULT adds a trailing line break, so "123456" is sent as "MTIzNDU2"
			  // followed by a newline.
			  params.addBodyParameter("password", Base64.encodeToString(oldPas.toString().trim().getBytes(), android.util.Base64.DEFAULT));
			  params.addBodyParameter("newpwd", Base64.encodeToString(newPas.toString().trim().getBytes(), android.util.Base64.DEFAULT));
			  HttpUtils http = new HttpUtils();
			  http.send(HttpRequest.HttpMethod.POST,
					  "http://api.example/mobile/index.php?m=default&c=appinterface1&a=loginpasswordupdate",
					  params, new RequestCallBack<String>() {

			   @Override
			   public void onStart() {
				   super.onStart();
				   utils.show();
			   }
			  
			   @Override
			   public void onFailure(HttpException error, String msg) {
				   utils.dismiss();
				   ToastUtils.TextToast(LoginPasswordUpdateAct.this, "访问修改密码出错", ToastUtils.LENGTH_SHORT);
			   }
			  
			   @Override
			   public void onSuccess(ResponseInfo<String> responseInfo) {
				   // String类型的Json消息
				   try {
					   utils.dismiss();
					   // The reply must be a JSON array whose first object has a string "status";
					   // any other shape throws JSONException, which is only logged after the
					   // dialog has already been dismissed.
					   JSONArray array = new JSONArray(responseInfo.result);
					   JSONObject object = array.getJSONObject(0);
					   String status = object.getString("status");
					   if(status.equals("0")){
						   
						   ToastUtils.TextToast(LoginPasswordUpdateAct.this, "密码修改成功", ToastUtils.LENGTH_SHORT);
						   // clear() removes every key in this file, not only the username, so the
						   // user must sign in again with the new password.
						   sp.edit().clear().commit();
						   ActivityUtils.startActivityAndFinish(
								   LoginPasswordUpdateAct.this, LoginAct.class);
						   
					   }else if(status.equals("1")){
						   ToastUtils.TextToast(LoginPasswordUpdateAct.this, "原密码错误", ToastUtils.LENGTH_SHORT);
					   }
				   } catch (JSONException e) {
					   e.printStackTrace();
				   }
			   }
			  });
		}else{
		ToastUtils.TextToast(this, "新密码两次输入不匹配", ToastUtils.LENGTH_SHORT);
	}
}

	
}
