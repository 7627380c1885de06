/*
 * Shows a recharge screen that masks the stored username, shows the card balance and turns an
 * entered whole amount into a WeChat payment request. The username is masked by keeping its first
 * three characters and everything from index 7 on, so "abcdefghijk" becomes "abc****hijk". Masking
 * needs a stored username of at least seven characters. The SharedPreferences file "huang"
 * supplies the username and the bound card number, which are shared by the order request and the
 * balance query. Tapping the pay button validates the amount and fetches a prepay order over HTTP.
 * If the reply carries no "retcode", a PayReq is built from it and handed to the WeChat SDK.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 *
 */
public class ChargeAct extends Activity {
    /**
     * Back button: it is hidden when the screen is opened with isIndex "1", and otherwise it just
     * finishes the activity.
     */
    private ImageButton haha;
    // 用户名
    private TextView  charge_username;
    // 余额
    private TextView  charge_balance;
    // 金额
    private TextView  charge_money;
    // 去支付
    private Button    goto_pay;
    // sp存储
    private SharedPreferences sp;
    // 微信支付
    private IWXAPI api;
    // 进度条
    private ProgressDialogUtils utils;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_act);
        // 初始化控件
        initView();
    }


    // 初始化控件
    private void initView() {
        // 加载中
        utils = new ProgressDialogUtils(this, "加载中");


        haha=(ImageButton) findViewById(R.id.haha);
        // The launching intent must carry an "isIndex" extra, because getStringExtra returns null
        // when the extra is absent and trim() would then throw.
        String isIndex=getIntent().getStringExtra("isIndex");
        if (isIndex.trim().equals("1")) {
            haha.setVisibility(View.GONE);
        }else {
            haha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // 存储sp
        sp = getSharedPreferences("huang", Context.MODE_PRIVATE);
        // 用户名
        charge_username = (TextView) findViewById(R.id.changre_username);
        // 金额
        charge_money = (TextView) findViewById(R.id.changre_money);
        // 余额
        charge_balance = (TextView) findViewById(R.id.changre_balance);
        // 设置用户
        charge_username.setText(sp.getString("username", null).substring(0, 3)
                + "****"
                + sp.getString("username", null).substring(7,
                        sp.getString("username", null).length()));
        // 查询余额
        queryBalance();

        // 去支付
        goto_pay = (Button) findViewById(R.id.goto_pay);
        goto_pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The app id is registered before the IWXAPI used for sending is created, and api
                // is rebuilt on every tap, so it is only set once the button has been pressed.
                WXAPIFactory.createWXAPI(ChargeAct.this, "YOUR_WECHAT_APP_ID",
                        false).registerApp("YOUR_WECHAT_APP_ID");// 将appid
                                                                  // 注册到微信
                api = WXAPIFactory.createWXAPI(ChargeAct.this,
                        "YOUR_WECHAT_APP_ID");
                // The checks run in order. Emptiness is tested first so that substring(0, 1) has a
                // character to read. A leading zero rejects "0" and "05". The regex allows one to
                // seven digits only, so the value multiplied by 100 stays within int: 9999999 ×
                // 100 = 999999900.
                if (charge_money.getText().toString().trim().length() == 0) {
                    ToastUtils.toastShort(ChargeAct.this, "请输入金额");
                } else if (charge_money.getText().toString().trim()
                        .substring(0, 1).equals("0")) {
                    ToastUtils.toastShort(ChargeAct.this, "输入金额首位不能为零");
                } else if (!charge_money.getText().toString().trim().matches("[0-9]{1,7}")) {
                    ToastUtils.toastShort(ChargeAct.this, "请输入不超过七位的整数金额");
                } else {
                    HttpUtils http = new HttpUtils();
                    // The cache expiry is 1000 × 5 = 5000 ms.
                    http.configCurrentHttpCacheExpiry(1000 * 5);
                    // total_fee is the entered amount times 100, so "25" is sent as
                    // total_fee=2500. cardNo falls back to "00" when no card is bound, and source
                    // is fixed at 1.
                    String url = "https://shop-server.example//mobile/index.php?m=default&c=appinterface1&a=chongzhi&total_fee="
                            + (Integer.parseInt(charge_money.getText()
                                    .toString().trim()) * 100)
                            + "&body=充值&user_name="
                            + sp.getString("username", null)
                            + "&cardNo="
                            + sp.getString("bind_card", "00") + "&source=1";
                    Toast.makeText(ChargeAct.this, "获取订单中", Toast.LENGTH_SHORT).show();
                    // The progress dialog is shown in onStart and dismissed on both failure and
                    // success, so it never stays open after the reply.
                    http.send(HttpRequest.HttpMethod.GET, url,
                            new RequestCallBack<String>() {

                                @Override
                                public void onStart() {
                                    utils.show();
                                }

                                @Override
                                public void onFailure(HttpException arg0,
                                        String arg1) {
                                    utils.dismiss();
                                }

                                @Override
                                public void onSuccess(
                                        ResponseInfo<String> arg0) {
                                    utils.dismiss();
                                    JSONObject json = null;
                                    try {
                                        json = new JSONObject(arg0.result);
                                        // A reply without "retcode" is treated as a prepay order.
                                        // A reply with "retcode" goes to the else branch and only
                                        // reports "retmsg".
                                        if (null != json
                                                && !json.has("retcode")) {
                                            // Each field of the request is copied from the
                                            // same-named key of the reply. A missing key throws
                                            // and lands in the catch below, so no request is sent.
                                            PayReq req = new PayReq();
                                            req.appId = json.getString("appid");
                                            req.partnerId = json
                                                    .getString("partnerid");
                                            req.prepayId = json
                                                    .getString("prepayid");
                                            req.nonceStr = json
                                                    .getString("noncestr");
                                            req.timeStamp = json
                                                    .getString("timestamp");
                                            req.packageValue = json
                                                    .getString("package");
                                            req.sign = json.getString("sign");
                                            req.extData = "app data";
                                            Toast.makeText(ChargeAct.this,
                                                    "正常调起支付", Toast.LENGTH_SHORT).show();
                                            // The request is passed to the WeChat SDK, and no
                                            // payment result is handled in this class.
                                            api.sendReq(req);
                                        } else {
                                            Log.d("PAY_GET",
                                                    "返回错误"
                                                            + json.getString("retmsg"));
                                            Toast.makeText(
                                                    ChargeAct.this,
                                                    "返回错误"
                                                            + json.getString("retmsg"),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        // Catching Exception covers a non-JSON body and missing
                                        // keys, including a missing "retmsg" in the error branch.
                                        // The message is both logged and toasted.
                                        Log.e("PAY_GET", "异常：" + e.getMessage());
                                        Toast.makeText(ChargeAct.this,
                                                "异常：" + e.getMessage(), Toast.LENGTH_SHORT)
                                                .show();
                                    }

                                }

                            });
                }
            }
        });
    }

    /**
     * 查询余额
     */
    private void queryBalance() {
        RequestParams params = new RequestParams();
        // The balance is looked up by the bound card number, which is "00" when none is stored.
        params.addBodyParameter("cardNo", sp.getString("bind_card", "00"));
        HttpUtils http = new HttpUtils();
        http.send(
                HttpRequest.HttpMethod.POST,
                "https://shop-server.example/mobile/index.php?m=default&c=appinterface1&a=get_cardInfo",
                params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // On failure only a toast is shown, and the balance text keeps whatever
                        // value it had before.
                        ToastUtils.toastShort(ChargeAct.this, "访问超时");

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            JSONObject jo1 = new JSONObject(arg0.result);
                            // The expected shape is result.object.balance. If any level is
                            // missing, a JSONException is thrown and only printed, so the balance
                            // text is left unchanged.
                            JSONObject jo2 = jo1.getJSONObject("result")
                                    .getJSONObject("object");
                            String balance = jo2.getString("balance");
                            jo2.getString("cardNo");
                            charge_balance.setText(balance);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Each time the screen returns to the foreground, the balance is queried again and the
        // amount field is cleared.
        super.onResume();
        queryBalance();
        charge_money.setText("");
    }
}
