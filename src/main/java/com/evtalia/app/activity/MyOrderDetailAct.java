/*
 * Shows one order passed in through the launching Intent's extras and lets the user act on it with
 * HTTP POST requests. initView fills the text views from the extras and uses the status code to
 * decide which actions stay visible. onClick then routes the apply button by its current label to
 * either the refund request or the refund cancellation, and routes the confirm button to the
 * payment call. The three request methods share the single progress dialog created in initView,
 * showing it when a request starts and dismissing it on every reply. A successful refund request
 * relabels the apply button, so the next press cancels instead.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailAct extends Activity implements View.OnClickListener {

	private ImageButton my_order_detail_act_imgbtn;
	private Button my_order_detail_act_sure;
	private Button my_order_detail_act_apply;
	private TextView my_order_detail_act_order_sn;// 订单号
	private TextView my_order_detail_act_money;// 总金额
	private TextView my_order_detail_act_date;// 创建日期
	private TextView my_order_detail_act_status;// 订单状态
	private TextView my_order_detail_act_style;// 支付方式
	private TextView my_order_detail_act_all;// 商品总价
	private TextView my_order_detail_act_pay;// 应付款金额
	/**
	 * Hidden in initView for statuses "3", "4" and "5", the states where no further refund action
	 * is offered.
	 */
	private LinearLayout ll;

	/**
	 * Built once in initView and reused by every request on this screen, so initView must run
	 * before any request is sent.
	 */
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_detail_act);

		initView();
	}

	private void initView() {

		utils = new ProgressDialogUtils(this, "加载中。。。");
		ll = (LinearLayout) findViewById(R.id.ll);
		my_order_detail_act_imgbtn = (ImageButton) findViewById(R.id.my_order_detail_act_imgbtn);
		my_order_detail_act_sure = (Button) findViewById(R.id.my_order_detail_act_sure);
		my_order_detail_act_apply = (Button) findViewById(R.id.my_order_detail_act_apply);
		my_order_detail_act_order_sn = (TextView) findViewById(R.id.my_order_detail_act_order_sn);
		my_order_detail_act_money = (TextView) findViewById(R.id.my_order_detail_act_money);
		my_order_detail_act_date = (TextView) findViewById(R.id.my_order_detail_act_date);
		my_order_detail_act_status = (TextView) findViewById(R.id.my_order_detail_act_status);
		my_order_detail_act_style = (TextView) findViewById(R.id.my_order_detail_act_style);
		my_order_detail_act_all = (TextView) findViewById(R.id.my_order_detail_act_all);
		my_order_detail_act_pay = (TextView) findViewById(R.id.my_order_detail_act_pay);

		Intent intent = getIntent();
		my_order_detail_act_order_sn.setText("订单号：" + intent.getStringExtra("order_sn"));
		// Status "1" keeps the labels from the layout, "2" (refund in progress) turns the apply
		// button into a cancel action, and "3" to "5" hide ll. Any other value leaves the status
		// text as laid out. Each branch reads the extra again, so the "status" extra must be
		// present.
		if (intent.getStringExtra("status").equals("1")) {
			my_order_detail_act_status.setText("订单状态：可退款");
		} else if (intent.getStringExtra("status").equals("2")) {
			my_order_detail_act_status.setText("订单状态：退款中");
			my_order_detail_act_apply.setText("取消退款");
		} else if (intent.getStringExtra("status").equals("3")) {
			my_order_detail_act_status.setText("订单状态：退款完成");
			ll.setVisibility(View.GONE);
		} else if (intent.getStringExtra("status").equals("4")) {
			my_order_detail_act_status.setText("订单状态：交易完成");
			ll.setVisibility(View.GONE);
		} else if (intent.getStringExtra("status").equals("5")) {
			my_order_detail_act_status.setText("订单状态：商家拒绝退款，请协商解决");
			ll.setVisibility(View.GONE);
		}
		// Orders paid from the balance ("余额支付", balance payment) hide the confirm button, so
		// surePay can only be reached for other payment methods; this extra must also be present.
		if (intent.getStringExtra("pay_name").equals("余额支付")) {
			my_order_detail_act_sure.setVisibility(View.GONE);
		}
		my_order_detail_act_money.setText("订单总金额：￥" + intent.getStringExtra("money") + " 元");
		my_order_detail_act_date.setText("下单时间：" + intent.getStringExtra("date"));
		my_order_detail_act_style.setText(intent.getStringExtra("pay_name"));
		// The discount is a fixed zero, so the goods total and the amount payable both show the
		// same money extra; for example, money "12.50" gives 12.50 on both lines.
		my_order_detail_act_all.setText("商品总价：" + intent.getStringExtra("money") + "-折扣：￥0.00 元");
		my_order_detail_act_pay.setText("应付款金额：￥" + intent.getStringExtra("money") + " 元");

		my_order_detail_act_imgbtn.setOnClickListener(this);
		my_order_detail_act_apply.setOnClickListener(this);
		my_order_detail_act_sure.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_order_detail_act_imgbtn:
			finish();
			break;
		case R.id.my_order_detail_act_apply:
			// The action is chosen from the button text rather than from the status extra, because
			// apply() changes the label after it succeeds. "申请退款" means apply for refund and
			// "取消退款" means cancel refund; any other label makes the press do nothing.
			if (my_order_detail_act_apply.getText().toString().trim().equals("申请退款")) {
				apply();
			} else if (my_order_detail_act_apply.getText().toString().trim().equals("取消退款")) {
				quxiaoapply();
			}
			break;
		case R.id.my_order_detail_act_sure:
			surePay();
			break;
		}
	}

	/**
	 * Posts the stored username and the order number to cancel a pending refund. The reply is read
	 * as a JSON array whose first object holds a status string. "0" means success and hides the
	 * apply button, so no second cancel can be sent from this screen.
	 */
	private void quxiaoapply() {
		Intent intent = getIntent();
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", getSharedPreferences("huang", MODE_PRIVATE).getString("username", null));
		params.addBodyParameter("order_sn", intent.getStringExtra("order_sn"));
		HttpUtils http = new HttpUtils();

		http.send(HttpRequest.HttpMethod.POST,
				"http://www.shop-service.example/wx/mobile/index.php?m=default&c=appinterface&a=quxiaotuikuan",
				params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				utils.dismiss();
				ToastUtils.TextToast(MyOrderDetailAct.this, "访问取消退款失败", ToastUtils.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				String result = response.result;
				utils.dismiss();
				try {
					// A reply that is not a JSON array, is empty, or lacks "status" ends in the
					// catch and shows the same toast as a network failure.
					JSONArray ja = new JSONArray(result);
					JSONObject jo = ja.getJSONObject(0);
					String status = jo.getString("status").toString().trim();
					if (status.equals("0")) {
						Toast.makeText(MyOrderDetailAct.this, "取消退款成功。", Toast.LENGTH_SHORT).show();
						my_order_detail_act_apply.setVisibility(View.GONE);
					} else {
						Toast.makeText(MyOrderDetailAct.this, "取消退款失败。", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.TextToast(MyOrderDetailAct.this, "访问取消退款失败", ToastUtils.LENGTH_SHORT);
				}
			}
		});
	}

	/**
	 * Uses the same request shape and reply format as quxiaoapply, but calls the refund-request
	 * action. On success the label changes to "取消退款", so the next press on the same button cancels
	 * the request without leaving the screen.
	 */
	private void apply() {
		// 申请退款
		Intent intent = getIntent();
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", getSharedPreferences("huang", MODE_PRIVATE).getString("username", null));
		params.addBodyParameter("order_sn", intent.getStringExtra("order_sn"));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://www.shop-service.example/wx/mobile/index.php?m=default&c=appinterface&a=shenqingtuikuan",
				params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				utils.dismiss();
				ToastUtils.TextToast(MyOrderDetailAct.this, "访问申请退款出错", ToastUtils.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				String result = response.result;
				utils.dismiss();
				try {
					JSONArray ja = new JSONArray(result);
					JSONObject jo = ja.getJSONObject(0);
					String status = jo.getString("status").toString().trim();
					if (status.equals("0")) {
						Toast.makeText(MyOrderDetailAct.this, "申请退款成功，请等待商家确认。", Toast.LENGTH_SHORT).show();
						my_order_detail_act_apply.setText("取消退款");
					} else {
						Toast.makeText(MyOrderDetailAct.this, "申请退款失败。", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.TextToast(MyOrderDetailAct.this, "访问申请退款出错", ToastUtils.LENGTH_SHORT);
				}
			}
		});
	}

	/**
	 * Sends a payment from the payer to the payee using only values carried in the Intent (user
	 * name, amount, serial number, payee, shop id and pay code), not the stored username.
	 */
	private void surePay() {
		Intent intent = getIntent();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_name", intent.getStringExtra("username"));
		params.addBodyParameter("amount", intent.getStringExtra("money"));
		params.addBodyParameter("serial_number", intent.getStringExtra("serial_number"));
		params.addBodyParameter("payToUser", intent.getStringExtra("to_number"));
		params.addBodyParameter("shop_id", intent.getStringExtra("shop_id"));
		params.addBodyParameter("paycode_number", intent.getStringExtra("paycode_number"));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://pay-service.example/mobile/index.php?m=default&c=interfaceapp&a=userPayToUser&flag=3&interface_code=YOUR_INTERFACE_CODE",
				params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				utils.dismiss();
				ToastUtils.TextToast(MyOrderDetailAct.this, "访问支付码确认出错。", ToastUtils.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				String result = response.result;
				JSONObject jo;
				utils.dismiss();
				try {
					// Unlike the refund calls, this reply is a single JSON object. Code "2" shows
					// the server message and closes the screen; any other code only shows the
					// message and leaves the order open.
					jo = new JSONObject(result);
					if (jo.getString("code").equals("2")) {
						ToastUtils.TextToast(MyOrderDetailAct.this, jo.getString("msg"), ToastUtils.LENGTH_SHORT);
						finish();
					} else {
						ToastUtils.TextToast(MyOrderDetailAct.this, jo.getString("msg"), ToastUtils.LENGTH_SHORT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.TextToast(MyOrderDetailAct.this, "访问支付码确认出错。", ToastUtils.LENGTH_SHORT);
				}
			}
		});
	}
}
