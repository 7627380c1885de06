/*
 * Lets a user change the six-digit PIN of a card. initView reads the stored user name and bound
 * card from the "huang" preferences and pre-fills the card field. The confirm button runs
 * cardPasswordUpadteConfirm, which checks the four inputs in a fixed order and, if all pass, posts
 * the user name, the card number and MD5 digests of both PINs to the changePws endpoint. A reply
 * whose ext_state is "0" shows a success toast and closes the screen; any other reply passes its
 * errcode to CardToastUtils.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.evtalia.app.utils.CardToastUtils;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPasswordUpdateAct extends Activity implements
		View.OnClickListener {
	private ImageButton card_password_update_act_return_imgbtn;
	private EditText card_password_update_act_cardnum;
	private EditText card_password_update_act_old_pw;
	private EditText card_password_update_act_new_pw;
	private EditText card_password_update_act_new_pw_sure;
	private Button card_password_update_act_confirm_btn;
	private SharedPreferences sp;
	/**
	 * Static fields are shared by every instance of this activity; initView and each confirm
	 * overwrite them.
	 */
	private static String username;
	private static String cardNum;
	private static String newPas;
	private static String cardNumInput;
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_password_update_act);
		initView();
	}

	private void initView() {
		card_password_update_act_cardnum = (EditText) findViewById(R.id.card_password_update_act_cardnum);
		card_password_update_act_old_pw = (EditText) findViewById(R.id.card_password_update_act_old_pw);
		card_password_update_act_new_pw = (EditText) findViewById(R.id.card_password_update_act_new_pw);
		card_password_update_act_new_pw_sure = (EditText) findViewById(R.id.card_password_update_act_new_pw_sure);
		card_password_update_act_return_imgbtn = (ImageButton) findViewById(R.id.card_password_update_act_return_imgbtn);
		card_password_update_act_confirm_btn = (Button) findViewById(R.id.card_password_update_act_confirm_btn);
		sp = getSharedPreferences("huang", MODE_PRIVATE);
		// Both reads fall back to null when the key is absent, so the cardNum.equals call below
		// expects bind_card to have been written beforehand.
		username = sp.getString("username", null);
		cardNum = sp.getString("bind_card", null);
		if (!cardNum.equals("00")) { // 已绑定卡时填入卡号
			card_password_update_act_cardnum.setText(cardNum);
		}
		card_password_update_act_return_imgbtn.setOnClickListener(this);
		card_password_update_act_confirm_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.card_password_update_act_return_imgbtn:
			finish();
			break;
		case R.id.card_password_update_act_confirm_btn:
			cardPasswordUpadteConfirm();
			break;
		}
	}

	/**
	 * 功能描述：修改卡密码请求服务器
	 * 
	 */
	private void cardPasswordUpadteConfirm() {
		// A dialog is built on every tap but is shown only in onStart, so taps rejected by
		// validation never display it.
		utils = new ProgressDialogUtils(this, "数据提交中");
		// 首先需要依次判断输入的四个EditText中是否满足需要的条件
		cardNumInput = card_password_update_act_cardnum.getText().toString().trim();//卡号
		String oldPas = card_password_update_act_old_pw.getText().toString().trim();//原密码
		newPas = card_password_update_act_new_pw.getText().toString().trim();//新密码
		String newPasSure = card_password_update_act_new_pw_sure.getText().toString().trim();//确认新密码
		// Checks run in this order and stop at the first failure. With old "123456", a 19-digit
		// card and new "123456", the same-PIN check fires before the new PIN's length is tested.
		if (oldPas.length() != 6) {
			ToastUtils.TextToast(CardPasswordUpdateAct.this, "原密码输入位数不是六位", ToastUtils.LENGTH_SHORT);
			return;
		}
		if (cardNumInput.length() != 19) {
			ToastUtils.TextToast(CardPasswordUpdateAct.this, "卡号输入位数不是19位", ToastUtils.LENGTH_SHORT);
			return;
		}
		if (oldPas.equals(newPas)) {
			ToastUtils.TextToast(CardPasswordUpdateAct.this, "新旧密码不能相同", ToastUtils.LENGTH_SHORT);
			return;
		}
		if (newPas.length() != 6) {
			ToastUtils.TextToast(CardPasswordUpdateAct.this, "新密码输入位数不是六位", ToastUtils.LENGTH_SHORT);
			return;
		}
		if (newPasSure.length() != 6) {
			ToastUtils.TextToast(CardPasswordUpdateAct.this, "新密码确认输入位数不是六位", ToastUtils.LENGTH_SHORT);
			return;
		}
		if (newPas.equals(newPasSure)) { // 如果新密码和新密码确认一致，则向服务器发送请求修改卡的密码
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_name", username);
			// Only digests of the two PINs are sent; the card number goes as typed, after
			// trimming.
			params.addBodyParameter("oldPin", getMD5Str(oldPas));
			params.addBodyParameter("newPin", getMD5Str(newPas));
			params.addBodyParameter("cardNo", cardNumInput);
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, "http://mall.example/mobile/index.php?m=default&c=appinterface1&a=changePws", params, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							utils.dismiss();
							ToastUtils.TextToast(CardPasswordUpdateAct.this, "访问卡修改密码出错", ToastUtils.LENGTH_SHORT);
						}

						@Override
						public void onStart() {
							super.onStart();
							utils.show();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								utils.dismiss();
								JSONObject jo = new JSONObject(responseInfo.result);
								// Success requires ext_state to be the string "0". A missing key
								// throws JSONException, which is only logged; the dialog has
								// already been dismissed above.
								if (jo.getString("ext_state").equals("0")) {
									ToastUtils.TextToast(CardPasswordUpdateAct.this, "卡密码修改成功",
													ToastUtils.LENGTH_SHORT);
									finish();
								} else {
									CardToastUtils.toastShort(CardPasswordUpdateAct.this, jo.getString("errcode"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});
		} else {
			ToastUtils.TextToast(CardPasswordUpdateAct.this, "新密码两次输入不匹配.", ToastUtils.LENGTH_SHORT);
		}
	}

	/**
	 * 功能描述：计算MD5摘要，返回大写十六进制字符串
	 * 
	 */
	private String getMD5Str(String str) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] byteArray = messageDigest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			// 0xFF & byte maps a signed byte to 0..255, and values below 16 give a single hex
			// digit, so a 0 is prepended: byte 0x0A gives "a", padded to "0a", while byte -1 gives
			// "ff". The 16-byte MD5 digest therefore always yields 32 characters.
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0")
						.append(Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		// Upper-casing turns the "0a" above into "0A", so the server receives a 32-character
		// upper-case hex string.
		return md5StrBuff.toString().toUpperCase();
	}

}
