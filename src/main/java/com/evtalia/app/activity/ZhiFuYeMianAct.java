/*
 * Pays a merchant from the bound card. initView fills the display from the "huang" preferences and
 * the "name" extra. When the amount is not empty, pay posts username, bind_card, the amount, and
 * the intent's shop_id and business_id to Consts.TRANSFER. The reply's "msg" is shown, and code
 * "2" closes the screen.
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
import android.widget.TextView;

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
 * 支付页面：用绑定的卡向商户付款
 */
public class ZhiFuYeMianAct extends Activity implements View.OnClickListener {
	private ImageButton zhi_fu_ye_mian_act_return_imgbtn;
	private TextView zhifufangshixianshi;// 支付方式
	private TextView huiyuandengjixianshi;// 会员等级
	private TextView shanghuname;// 商户名称
	private EditText shurujine;// 输入金额
	private Button querenzhifu;// 确认支付
	private SharedPreferences sp;
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhi_fu_ye_mian_act);
		initView();
	}

	private void initView() {
		utils = new ProgressDialogUtils(this, "支付中。。。");
		sp = getSharedPreferences("huang", MODE_PRIVATE);
		zhi_fu_ye_mian_act_return_imgbtn = (ImageButton) findViewById(R.id.zhi_fu_ye_mian_act_return_imgbtn);
		zhifufangshixianshi = (TextView) findViewById(R.id.zhifufangshixianshi);
		huiyuandengjixianshi = (TextView) findViewById(R.id.huiyuandengjixianshi);
		shanghuname = (TextView) findViewById(R.id.shanghuname);
		shurujine = (EditText) findViewById(R.id.shurujine);
		querenzhifu = (Button) findViewById(R.id.querenzhifu);

		// Shows the stored card number, or "00" if none is stored.
		zhifufangshixianshi.setText("会员卡 " + sp.getString("bind_card", "00"));
		// Only a stored user_rank of exactly "4" shows the merchant-member label; any other value,
		// or none at all (default "0"), shows the ordinary label.
		huiyuandengjixianshi.setText(sp.getString("user_rank", "0").equals("4") ? "商户会员" : "普通会员");
		shanghuname.setText(getIntent().getStringExtra("name"));

		zhi_fu_ye_mian_act_return_imgbtn.setOnClickListener(this);
		querenzhifu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhi_fu_ye_mian_act_return_imgbtn:
			finish();
			break;
		case R.id.querenzhifu:
			// Only emptiness is checked before paying; the amount is sent as typed, trimmed.
			if (shurujine.getText().toString().trim().length() == 0) {
				ToastUtils.toastShort(ZhiFuYeMianAct.this, "请输入金额");
			} else {
				pay();
			}
			break;
		}
	}

	// 向商户付款
	private void pay() {
		// shop_id and business_id come from the launching intent; if an extra is absent,
		// getStringExtra returns null.
		Intent intent = getIntent();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_name", sp.getString("username", null));
		params.addBodyParameter("cardNum", sp.getString("bind_card", "00"));
		params.addBodyParameter("amount", shurujine.getText().toString().trim());
		params.addBodyParameter("shop_id", intent.getStringExtra("shop_id"));
		params.addBodyParameter("business_id", intent.getStringExtra("business_id"));
		HttpUtils http = new HttpUtils();
		// Same endpoint constant as TransferContactAct; the requests differ in their fields, since
		// this one sends shop_id and business_id where that one sends payToUser.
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
				ToastUtils.TextToast(ZhiFuYeMianAct.this, "访问支付出错。", ToastUtils.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				utils.dismiss();
				try {
					JSONObject jo = new JSONObject(response.result);
					ToastUtils.TextToast(ZhiFuYeMianAct.this, jo.getString("msg"), ToastUtils.LENGTH_SHORT);
					// Unlike the transfer screen, success with code "2" closes this screen instead
					// of clearing the amount.
					if (jo.getString("code").equals("2")) {
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
