/*
 * Lets the user confirm a voucher by entering a merchant code. The button checks that the code is
 * not blank, then posts the username, the voucher id from the launching Intent and the trimmed
 * code. When the response's ext_state is "0", errmsg is toasted and a hidden text view is revealed
 * with the serial number taken from the Intent; any other state only toasts errmsg. The caller is
 * therefore expected to supply the "id" and "serial_number" extras.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DaiJinQuanListDescAct extends Activity {
	/**
	 * Merchant-code input; its trimmed text is both validated and sent as shop_code.
	 */
	private EditText shanghuhao;
	/**
	 * Hidden until a confirmation returns ext_state "0", then shows the serial number.
	 */
	private TextView textView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daijinquanlistdesc_act);
		initView();
	}

	private void initView() {
		ImageButton hehe=(ImageButton) findViewById(R.id.hehe);
		ImageView search_iv=(ImageView) findViewById(R.id.search_iv);
		TextView haha=(TextView) findViewById(R.id.haha);
		haha.setText("示例店-代金券");
		hehe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});  
		search_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DaiJinQuanListDescAct.this, MoreAct.class));
			}
		});
		
		textView = (TextView) findViewById(R.id.textView2);
		Button button1 = (Button) findViewById(R.id.button1);
		shanghuhao = (EditText) findViewById(R.id.login_username_et);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means input made only of spaces counts as empty, and no request
				// is sent.
				if (shanghuhao.getText().toString().trim().equals("")) {
					ToastUtils.toastShort(DaiJinQuanListDescAct.this, "商户号不能为空");
				}else{
					daiJinQuan();
				}
			}
		});
	}

	protected void daiJinQuan() {
		RequestParams params = new RequestParams();
		SharedPreferences sp = getSharedPreferences("huang", MODE_PRIVATE);
		String user_username = sp.getString("username", "00");
		params.addBodyParameter("user_name", user_username);
		// getStringExtra returns null when the caller supplied no "id" extra.
		params.addBodyParameter("id", getIntent().getStringExtra("id"));
		params.addBodyParameter("shop_code", shanghuhao.getText().toString().trim());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=appinterface1&a=fhtVouchersconfirm", params,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String msg) {
				// A network failure only shows a toast and leaves the screen unchanged, so the
				// button can be pressed again.
				Toast.makeText(DaiJinQuanListDescAct.this, "访问超时", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				//解析数据
				String json=responseInfo.result;
				try {
					JSONObject jsonObject = new JSONObject(json);
					// Only the exact string "0" after trimming takes the branch that reveals the
					// serial number; errmsg is toasted in both branches.
					if (jsonObject.getString("ext_state").toString().trim().equals("0")) {
						ToastUtils.toastShort(DaiJinQuanListDescAct.this, jsonObject.getString("errmsg"));
						textView.setVisibility(View.VISIBLE);
						textView.setText("验证码: "+getIntent().getStringExtra("serial_number"));
					}else {
						ToastUtils.toastShort(DaiJinQuanListDescAct.this, jsonObject.getString("errmsg"));
					}
				} catch (JSONException e) {
					// An unparsable response is only logged; no message reaches the user.
					e.printStackTrace();
				}
			}
		});
	}
	
	
}
