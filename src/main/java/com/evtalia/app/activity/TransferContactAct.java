/*
 * Moves money from the logged-in user's bound card to another member identified by phone number.
 * onClick checks the inputs. transfer then reads username and bind_card from the "huang"
 * preferences and posts them with the amount and the target phone to Consts.TRANSFER. The reply's
 * "msg" is shown in every successful parse, and the amount field is cleared when "code" is "2".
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
import com.evtalia.app.consts.Consts;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账：从绑定的卡转给另一个会员（按手机号）
 */
public class TransferContactAct extends Activity implements View.OnClickListener {
	private ImageButton return_imgbtn;
	private EditText phone;// 对方手机号
	private EditText money;// 转账金额
	private Button button;// 确认转账
	/**
	 * Holds the "huang" preferences written by LoginAct, from which transfer reads username and
	 * bind_card.
	 */
	private SharedPreferences sp;
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_contact_act);
		utils = new ProgressDialogUtils(this, "转账中。。。");
		sp = getSharedPreferences("huang", MODE_PRIVATE);
		return_imgbtn = (ImageButton) findViewById(R.id.return_imgbtn);
		phone = (EditText) findViewById(R.id.phone);
		money = (EditText) findViewById(R.id.transfer_act_money_et);
		button = (Button) findViewById(R.id.button);
		return_imgbtn.setOnClickListener(this);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_imgbtn:
			finish();
			break;
		case R.id.button:
			// The phone is checked only for being 11 characters after trimming, and the amount
			// only for being non-empty; there is no numeric check here.
			if (phone.getText().toString().trim().length() != 11) {
				ToastUtils.toastShort(TransferContactAct.this, "请输入11位手机号");
			} else if (money.getText().toString().trim().length() == 0) {
				ToastUtils.toastShort(TransferContactAct.this, "请输入金额");
			} else {
				transfer();
			}
			break;
		}
	}

	// 转账
	private void transfer() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_name", sp.getString("username", null));
		// "00" is sent when no bind_card has been stored.
		params.addBodyParameter("cardNum", sp.getString("bind_card", "00"));
		params.addBodyParameter("amount", money.getText().toString().trim());
		params.addBodyParameter("payToUser", phone.getText().toString().trim());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				Consts.TRANSFER,
				params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				utils.dismiss();
				ToastUtils.TextToast(TransferContactAct.this, "访问转账出错。", ToastUtils.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				utils.dismiss();
				try {
					// Here the reply is a single JSON object, not an array; a missing msg or code
					// throws and is only printed.
					JSONObject jo = new JSONObject(response.result);
					ToastUtils.TextToast(TransferContactAct.this, jo.getString("msg"), ToastUtils.LENGTH_SHORT);
					// Only code "2" clears the amount; the phone stays filled, so repeating a
					// transfer to the same member needs only a new amount.
					if (jo.getString("code").equals("2")) {
						money.setText("");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
