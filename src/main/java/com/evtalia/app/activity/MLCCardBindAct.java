/*
 * Drives a three-stage flow for linking a member card to the shop account: submit the card number
 * and password, confirm with a six-digit verification code, then show the balance or unlink. Each
 * stage is a POST through xUtils HttpUtils whose JSON reply, checked for ext_state being "0",
 * decides which panel is visible. The SharedPreferences file "huang" is shared state: username
 * identifies the user, bind_card holds the linked card number or "00" for none, and card_password
 * is kept for balance queries. The card number and password typed at submit are held in fields so
 * the confirm step can resend them.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * @Description:商城绑定梦乐城卡Act
 * 
 */
public class MLCCardBindAct extends Activity implements View.OnClickListener {
	/**
	 * Holds username, bind_card and card_password; read when the screen is built and rewritten
	 * after a bind or unbind succeeds.
	 */
	private SharedPreferences sp;
	private TextView username;
	private TextView balance;
	private TextView cardNum;
	private Button cardBind;
	private LinearLayout cardBindll;
	private EditText cardNumEt;
	private EditText cardPwdEt;
	private Button cardBindTijiao;
	private TextView hlt_card_bind_act_two;
	private Button cardBindQueren;
	private LinearLayout cardBindQuerenll;
	private TextView kahao;
	private EditText yanzhengma;

	/**
	 * Set only by cardBindTiJiao after its length checks pass; cardBindQueRen resends them, so a
	 * confirm relies on a submit having run first in this activity instance.
	 */
	private String cardNumber;
	private String cardPassword;

	// 一键解绑
	private LinearLayout yiJianJieBangLL;
	private Button yiJianJIeBang;
	private ImageButton returns;
	/**
	 * One progress dialog shared by the submit, confirm and unbind requests; each shows it in
	 * onStart and dismisses it on both failure and success.
	 */
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mclcardbind_act);
		initView();
	}

	private void initView() {
		sp = this.getSharedPreferences("huang", MODE_PRIVATE);
		utils = new ProgressDialogUtils(MLCCardBindAct.this, "加载中");
		hlt_card_bind_act_two = (TextView) findViewById(R.id.hlt_card_bind_act_two);
		username = (TextView) findViewById(R.id.hlt_card_bind_username_tv);
		balance = (TextView) findViewById(R.id.hlt_card_bind_balance_tv);
		cardNum = (TextView) findViewById(R.id.hlt_card_bind_card_number_tv);
		cardBind = (Button) findViewById(R.id.hlt_card_bind_custom_card_btn);
		cardBindll = (LinearLayout) findViewById(R.id.hlt_card_bind_custom_card_ll);
		cardNumEt = (EditText) findViewById(R.id.hlt_card_bind_custom_cardnum_et);
		cardPwdEt = (EditText) findViewById(R.id.hlt_card_bind_custom_password_ets);
		cardBindTijiao = (Button) findViewById(R.id.hlt_card_bind_custom_sure_btn);
		kahao = (TextView) findViewById(R.id.hlt_card_bind_custom_cardnum_tv);
		yanzhengma = (EditText) findViewById(R.id.hlt_card_bind_custom_code_et);
		cardBindQueren = (Button) findViewById(R.id.hlt_card_bind_custom_confime_btn);
		cardBindQuerenll = (LinearLayout) findViewById(R.id.hlt_card_bind_custom_ll);
		yiJianJieBangLL = (LinearLayout) findViewById(R.id.hlt_card_bind_akey_jiebang_ll);
		yiJianJIeBang = (Button) findViewById(R.id.hlt_card_bind_akey_jiebang_btn);
		returns = (ImageButton) findViewById(R.id.returns);
		username.setText("用户名：" + sp.getString("username", null));
		// "00" marks no linked card and is written back by the unbind callback; any other value is
		// taken as a linked card number, so the unbind panel is shown and the balance fetched.
		if (sp.getString("bind_card", null).equals("00")) {
			balance.setText("未绑定无法完成商城支付");
			cardNum.setText("未绑定梦乐城卡");
			hlt_card_bind_act_two.setText(R.string.hlt_card_bind_custom);
		} else {
			cardBindll.setVisibility(View.GONE);
			yiJianJieBangLL.setVisibility(View.VISIBLE);
			yiJianJIeBang.setVisibility(View.VISIBLE);
			hlt_card_bind_act_two.setText(R.string.hlt_card_bind_unwrap);
			cardBind.setVisibility(View.GONE);
			queryBalance();
		}
		returns.setOnClickListener(this);
		cardBindTijiao.setOnClickListener(this);
		cardBindQueren.setOnClickListener(this);
		yiJianJIeBang.setOnClickListener(this);
		cardBind.setOnClickListener(this);
	}

	/**
	 * Dispatches by view id; every id handled here had its listener registered at the end of
	 * initView.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.returns:
			finish();
			break;
		// 确认
		case R.id.hlt_card_bind_custom_confime_btn:
			cardBindQueRen();
			break;
		case R.id.hlt_card_bind_custom_sure_btn:
			cardBindTiJiao();
			break;
		case R.id.hlt_card_bind_akey_jiebang_btn:
			// 一键解绑
			yiJianJIeBang();
			break;
		case R.id.hlt_card_bind_custom_card_btn:
			// Only reveals the number and password entry panel; nothing is sent until the submit
			// button is pressed.
			cardBindll.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * Unlinks the card stored in bind_card; on ext_state "0" it resets bind_card to "00", drops
	 * card_password and returns the screen to the entry panel, otherwise it shows the server
	 * errcode through CardToastUtils.
	 */
	private void yiJianJIeBang() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cardNo", sp.getString("bind_card", "00"));
		params.addBodyParameter("user_name", sp.getString("username", null));
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=outbind",
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						utils.show();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						utils.dismiss();
						ToastUtils.toastShort(MLCCardBindAct.this, "访问超时");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						utils.dismiss();
						try {
							JSONObject jo = new JSONObject(arg0.result);
							if (jo.getString("ext_state").toString().trim()
									.equals("0")) {
								// commit writes synchronously, so the next launch of this activity
								// reads "00" and opens in the unbound state.
								sp.edit().putString("bind_card", "00").remove("card_password").commit();
								balance.setText("未绑定无法完成商城支付");
								cardNum.setText("未绑定梦乐城卡");
								hlt_card_bind_act_two
										.setText(R.string.hlt_card_bind_custom);
								cardBind.setVisibility(View.GONE);
								yiJianJieBangLL.setVisibility(View.GONE);
								cardBindll.setVisibility(View.VISIBLE);
							} else {
								CardToastUtils.toastShort(MLCCardBindAct.this,
										jo.getString("errcode"));
							}
						} catch (JSONException e) {
							// A reply that is not JSON or lacks ext_state or errcode lands here,
							// leaving the dialog closed and the panels unchanged.
							e.printStackTrace();
						}
					}
				});
	}

	/*
	 * 查询已绑定卡的余额和卡号
	 */
	private void queryBalance() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cardNo", sp.getString("bind_card", "00"));
		// Sends card_password as it sits in preferences, which is the six-digit value saved by the
		// confirm step, not the MD5 form sent by bind1 and bind2.
		params.addBodyParameter("card_password",
				sp.getString("card_password", null));
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=get_cardInfo",
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// No dialog is shown, so the balance loads while the screen stays usable.
						super.onStart();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtils.toastShort(MLCCardBindAct.this, "访问超时");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject jo = new JSONObject(arg0.result);
							// Expects a reply shaped result.object.balance and
							// result.object.cardNo; if any level is missing, JSONException is
							// thrown and the labels keep their previous text.
							JSONObject jo2 = jo.getJSONObject("result")
									.getJSONObject("object");
							String balance1 = jo2.getString("balance");
							String cardNo1 = jo2.getString("cardNo");
							balance.setText("余额：" + balance1);
							cardNum.setText("卡号：" + cardNo1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 确认
	private void cardBindQueRen() {
		// The code must be exactly six characters after trimming; only then is bind2 called.
		String identifyCode = yanzhengma.getText().toString().trim();
		if (identifyCode.length() != 6) {
			ToastUtils.toastShort(this, "输入验证码位数有误");
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("cardNo", cardNumber);
			params.addBodyParameter("user_name", sp.getString("username", null));
			// The password goes out as an uppercase MD5 hex string, in the same form that bind1
			// sends.
			params.addBodyParameter("card_password", getMD5Str(cardPassword));
			params.addBodyParameter("identify_code", identifyCode);
			HttpUtils http = new HttpUtils();
			http.send(
					HttpRequest.HttpMethod.POST,
					"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=bind2",
					params, new RequestCallBack<String>() {

						public void onStart() {
							super.onStart();
							utils.show();
						}

						public void onFailure(HttpException arg0, String arg1) {
							utils.dismiss();
							ToastUtils.toastShort(MLCCardBindAct.this, "访问超时");
						}

						public void onSuccess(ResponseInfo<String> arg0) {
							utils.dismiss();
							try {
								JSONObject jo = new JSONObject(arg0.result);
								if (jo.getString("ext_state").toString().trim()
										.equals("0")) {
									// Written only after the server accepts the code, so an
									// abandoned confirm leaves bind_card unchanged.
									sp.edit().putString("bind_card", cardNumber)
											.commit();
									sp.edit()
											.putString("card_password", cardPassword)
											.commit();
									// Must come after the preference writes above, since
									// queryBalance reads bind_card and card_password back from
									// preferences.
									queryBalance();
									cardBindQuerenll.setVisibility(View.GONE);
									yiJianJieBangLL
											.setVisibility(View.VISIBLE);
									hlt_card_bind_act_two
											.setText(R.string.hlt_card_bind_unwrap);
								} else {
									CardToastUtils.toastShort(
											MLCCardBindAct.this,
											jo.getString("errcode"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	// 提交
	private void cardBindTiJiao() {
		cardNumber = cardNumEt.getText().toString().trim();
		cardPassword = cardPwdEt.getText().toString().trim();
		// After trimming, the card number must be exactly 19 characters and the password exactly
		// 6; for example, an 18-digit number stops here and no request is sent.
		if (cardNumber.length() != 19) {
			ToastUtils.toastShort(this, "输入卡号位数有误");
		} else if (cardPassword.length() != 6) {
			ToastUtils.toastShort(this, "输入密码位数有误");
		} else {
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("cardNo", cardNumber);
			params.addBodyParameter("card_password", getMD5Str(cardPassword));
			params.addBodyParameter("user_name", sp.getString("username", null));
			http.send(
					HttpRequest.HttpMethod.POST,
					"http://shop.example/mobile/index.php?m=default&c=appinterface1&a=bind1",
					params, new RequestCallBack<String>() {

						public void onStart() {
							super.onStart();
							utils.show();
						}

						public void onFailure(HttpException arg0, String arg1) {
							utils.dismiss();
							ToastUtils.toastShort(MLCCardBindAct.this, "访问超时");
						}

						public void onSuccess(ResponseInfo<String> arg0) {
							utils.dismiss();
							try {
								JSONObject jo = new JSONObject(arg0.result);
								// errcode 40016 is handled like success and still opens the code
								// panel; because || short-circuits, errcode is read only when
								// ext_state is not "0".
								if (jo.getString("ext_state").toString().trim()
										.equals("0")
										|| jo.getString("errcode").equals(
												"40016")) {
									kahao.setText("卡号：" + cardNumber);
									cardBindll.setVisibility(View.GONE);
									cardBindQuerenll.setVisibility(View.VISIBLE);
									ToastUtils.toastShort(MLCCardBindAct.this,
											"验证码已发送，请等待验证码");
								} else {
									CardToastUtils.toastShort(
											MLCCardBindAct.this,
											jo.getString("errcode"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * 对字符串进行MD5加密
	 * 
	 * @param str
	 */
	private String getMD5Str(String str) {

		// Produces the MD5 of the string's UTF-8 bytes as 32 uppercase hex characters.
		MessageDigest messageDigest = null;

		try {
			messageDigest = MessageDigest.getInstance("MD5");

			messageDigest.reset();

			messageDigest.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			// A missing MD5 provider ends the whole process instead of returning a value.
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] byteArray = messageDigest.digest();

		StringBuffer md5StrBuff = new StringBuffer();

		for (int i = 0; i < byteArray.length; i++) {
			// Each byte is masked to 0..255 and padded to two hex digits: byte 10 gives "a",
			// padded to "0a"; byte -1 masks to 255 and gives "ff". Sixteen digest bytes therefore
			// yield 32 characters.
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		// Uppercasing turns, for example, "0aff" into "0AFF", the form that both bind requests
		// send as card_password.
		return md5StrBuff.toString().toUpperCase();
	}
}
