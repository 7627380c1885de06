/*
 * Drives a screen where the user stored in preferences links a card to the shop account, sees its
 * balance, or unlinks it, all through POST calls to the shop's mobile interface made with xUtils
 * HttpUtils. There are two ways to bind. The one-key path (aKeyOpenCard, then
 * aKeyOpenCardAuthCode, then huoQuCarePassword, then bindConfime) has the server issue a new card.
 * The custom path (customCradSure, then submitCuston) binds a 19-character card number the user
 * already holds. Each step keeps server values in static fields that a later step reads, so the
 * steps only work in that order. The bound card number lives in the bind_card preference, where a
 * two-character value means unbound, and a successful bind or unbind rewrites it and switches the
 * same panels.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 汇联通卡绑定页面
 */
public class HLTCardBindAct extends Activity implements View.OnClickListener {

    /**
     * Header views for user, card number and balance, views that echo the card number and
     * transaction id returned by either bind path, and hlt_card_bind_act_one/two. initView and the
     * bind and unbind callbacks switch those two between two pairs of string resources, depending
     * on whether a card is bound.
     */
    private TextView hlt_card_bind_username_tv,hlt_card_bind_card_number_tv,
            hlt_card_bind_balance_tv,
                     hlt_card_bind_custom_cardnum_tv,hlt_card_bind_custom_transaction_tv,
                     hlt_card_bind_a_key_open_card_cardnum_tv,
            hlt_card_bind_a_key_open_card_transaction_tv,
                     hlt_card_bind_act_one,hlt_card_bind_act_two;

    /**
     * Each button is registered in initView with this activity as listener and handled in onClick
     * by view id. Hiding or showing the two bind-path buttons is what keeps the one-key and custom
     * flows apart on screen.
     */
    private Button hlt_card_bind_a_key_open_card_btn,hlt_card_bind_custom_card_btn,
                   hlt_card_bind_card_huoqu_cardpassword_btn,hlt_card_bind_bing_confime_btn,
            hlt_card_bind_custom_sure_btn,hlt_card_bind_custom_confime_btn,
            hlt_card_bind_akey_jiebang_btn,
            hlt_card_bind_apply_card_btn;

    /**
     * Panels toggled by the flows. a_key_open_card_ll shows the newly issued card. custom_card_ll
     * holds the card-number entry. custom_ll holds code and password entry once the custom request
     * succeeds. akey_jiebang_ll is the unbind panel, shown when a card is bound.
     */
    private LinearLayout hlt_card_bind_a_key_open_card_ll,hlt_card_bind_custom_card_ll,
                         hlt_card_bind_custom_ll,
            hlt_card_bind_akey_jiebang_ll;

    /**
     * Inputs read at the moment their step runs. The one-key password field is prefilled by
     * aKeyOpenCard.
     */
    private EditText hlt_card_bind_auth_code_et,
            hlt_card_bind_huoqu_cardpassword_et,
                     hlt_card_bind_custom_cardnum_et,hlt_card_bind_custom_code_et,
                     hlt_card_bind_custom_password_et;

    /**
     * Preferences file "huang", the source of username and the store for bind_card and
     * card_password.
     */
    private SharedPreferences sp;
    /**
     * Static, so the values outlive one instance of the activity. cardNum and cardpassword are set
     * by aKeyOpenCard. cardNumGH is set from the custom card-number input. username is reloaded in
     * every initView.
     */
    private static String username,cardNum,cardNumGH,cardpassword;
    /**
     * Captured by bindConfime before its dialog opens and read later by the dialog's confirm
     * handler.
     */
    private String cardPasswordInput,authCodeInput;
    /**
     * transaction_id comes from aKeyOpenCardAuthCode and is sent by bindConfime.
     * bandHuiRequestSvrTId comes from customCradSure and is sent by submitCuston. code is the
     * mobile_code from huoQuCarePassword that bindConfime compares the typed code against.
     */
    private static String transaction_id,bandHuiRequestSvrTId,code;

    /**
     * Replaced at the start of each flow. Callbacks show and dismiss whatever instance the field
     * holds when they run.
     */
    private ProgressDialogUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlt_card_bind_act);
        // Runs after setContentView so that findViewById in initView can resolve the layout ids.
        initView();



    }
    /**
     * Looks up the views, reads the stored user and card from preferences, picks the bound or
     * unbound layout and then wires the click listeners. When a card is stored it also starts
     * queryBalance, whose reply fills the header later.
     */
    private void initView() {
        hlt_card_bind_akey_jiebang_ll = (LinearLayout) findViewById(R.id.hlt_card_bind_akey_jiebang_ll);
        hlt_card_bind_custom_ll = (LinearLayout) findViewById(R.id.hlt_card_bind_custom_ll);
        hlt_card_bind_custom_card_ll = (LinearLayout) findViewById(R.id.hlt_card_bind_custom_card_ll);
        hlt_card_bind_a_key_open_card_ll
                = (LinearLayout) findViewById(R.id.hlt_card_bind_a_key_open_card_ll);
        hlt_card_bind_a_key_open_card_btn
                = (Button) findViewById(R.id.hlt_card_bind_a_key_open_card_btn);
        hlt_card_bind_custom_card_btn
                = (Button) findViewById(R.id.hlt_card_bind_custom_card_btn);
        hlt_card_bind_card_huoqu_cardpassword_btn
                = (Button) findViewById(R.id.hlt_card_bind_card_huoqu_cardpassword_btn);
        hlt_card_bind_bing_confime_btn
                = (Button) findViewById(R.id.hlt_card_bind_bing_confime_btn);
        hlt_card_bind_custom_sure_btn
                = (Button) findViewById(R.id.hlt_card_bind_custom_sure_btn);
        hlt_card_bind_custom_confime_btn
                = (Button) findViewById(R.id.hlt_card_bind_custom_confime_btn);
        hlt_card_bind_akey_jiebang_btn
                = (Button) findViewById(R.id.hlt_card_bind_akey_jiebang_btn);
        hlt_card_bind_apply_card_btn
                = (Button) findViewById(R.id.hlt_card_bind_apply_card_btn);
        hlt_card_bind_username_tv
                = (TextView) findViewById(R.id.hlt_card_bind_username_tv);
        hlt_card_bind_card_number_tv
                = (TextView) findViewById(R.id.hlt_card_bind_card_number_tv);
        hlt_card_bind_balance_tv
                = (TextView) findViewById(R.id.hlt_card_bind_balance_tv);
        hlt_card_bind_a_key_open_card_cardnum_tv
                = (TextView) findViewById(R.id.hlt_card_bind_a_key_open_card_cardnum_tv);
        hlt_card_bind_a_key_open_card_transaction_tv
                = (TextView) findViewById(R.id.hlt_card_bind_a_key_open_card_transaction_tv);
        hlt_card_bind_huoqu_cardpassword_et
                = (EditText) findViewById(R.id.hlt_card_bind_huoqu_cardpassword_et);
        hlt_card_bind_custom_cardnum_tv
                = (TextView) findViewById(R.id.hlt_card_bind_custom_cardnum_tv);
        hlt_card_bind_custom_transaction_tv
                = (TextView) findViewById(R.id.hlt_card_bind_custom_transaction_tv);
        hlt_card_bind_act_one
                = (TextView) findViewById(R.id.hlt_card_bind_act_one);
        hlt_card_bind_act_two
                = (TextView) findViewById(R.id.hlt_card_bind_act_two);
        hlt_card_bind_auth_code_et
                = (EditText) findViewById(R.id.hlt_card_bind_auth_code_et);
        hlt_card_bind_custom_cardnum_et
                = (EditText) findViewById(R.id.hlt_card_bind_custom_cardnum_et);
        hlt_card_bind_custom_code_et
                = (EditText) findViewById(R.id.hlt_card_bind_custom_code_et);
        hlt_card_bind_custom_password_et
                = (EditText) findViewById(R.id.hlt_card_bind_custom_password_et);

        sp = getSharedPreferences("huang", Activity.MODE_PRIVATE);
        username = sp.getString("username", null);
        // Null when no card was ever stored. Either null or a two-character value selects the
        // unbound branch below.
        String cardNums = sp.getString("bind_card", null);
        hlt_card_bind_username_tv.setText("用户:" + username);
        //卡号为"00"表示未绑定；否则显示解绑并查询余额
        if (cardNums == null || cardNums.length() == 2) {
            hlt_card_bind_card_number_tv.setText("未绑定汇联通卡");
            hlt_card_bind_balance_tv.setText("未绑定无法完成商城支付");
        } else {

            // Bound state: both bind entry buttons are hidden and the unbind panel is shown. The
            // card number only reaches the header if queryBalance succeeds.
            hlt_card_bind_custom_card_btn.setVisibility(View.GONE);
            hlt_card_bind_a_key_open_card_btn.setVisibility(View.GONE);
            hlt_card_bind_akey_jiebang_ll.setVisibility(View.VISIBLE);
            hlt_card_bind_act_one.setText(R.string.hlt_card_bind_unwrap);
            hlt_card_bind_act_two.setText(R.string.hlt_card_bind_collar);
            queryBalance(username,cardNums);
        }
        // The returns button simply finishes the activity. Listeners are attached after the layout
        // state has been chosen.
        ImageButton returns = (ImageButton) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        hlt_card_bind_a_key_open_card_btn.setOnClickListener(this);
        hlt_card_bind_custom_card_btn.setOnClickListener(this);
        hlt_card_bind_card_huoqu_cardpassword_btn.setOnClickListener(this);
        hlt_card_bind_bing_confime_btn.setOnClickListener(this);
        hlt_card_bind_custom_sure_btn.setOnClickListener(this);
        hlt_card_bind_custom_confime_btn.setOnClickListener(this);
        hlt_card_bind_akey_jiebang_btn.setOnClickListener(this);
        hlt_card_bind_apply_card_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Every network action is reached from here.
        switch (v.getId()) {
            case R.id.returns://返回按钮
                finish();
                break;
            case R.id.hlt_card_bind_a_key_open_card_btn://一键开卡绑定
                //提示
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The one-key path starts only after the user confirms this warning that a new
                // ordinary card will be issued. Cancelling leaves the screen unchanged.
                builder.setMessage("你好，如果您已领取了汇联通卡，可以不需要本次操作，该操作会新开户一张普通卡，确定要新办理一张普通卡吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hides the custom-path entry so that only the one-key flow stays
                        // reachable while it runs.
                        hlt_card_bind_custom_card_ll.setVisibility(View.GONE);
                        hlt_card_bind_custom_card_btn.setVisibility(View.GONE);
                        aKeyOpenCard();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();

                break;
            case R.id.hlt_card_bind_card_huoqu_cardpassword_btn://获取卡密码
                huoQuCarePassword();
                break;
            case R.id.hlt_card_bind_bing_confime_btn://确认绑定按钮
                bindConfime();
                break;
            case R.id.hlt_card_bind_custom_confime_btn://自定义绑定提交
                submitCuston();
                break;
            case R.id.hlt_card_bind_custom_card_btn://显示自定义绑定界面
                // Opens the custom path by hiding the one-key button and revealing the card-number
                // entry.
                hlt_card_bind_a_key_open_card_btn.setVisibility(View.GONE);
                hlt_card_bind_custom_card_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.hlt_card_bind_custom_sure_btn://确认绑定自定义卡号
                customCradSure();
                break;
            case R.id.hlt_card_bind_akey_jiebang_btn://一键解绑卡号
                akeyJieBang();
                break;
            case R.id.hlt_card_bind_apply_card_btn://领卡
                // Shows information only and sends no request.
                Toast.makeText(this,"领卡请到汇联通前台咨询,或致电12345678客服电话。",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }

    }

    /**
     * Asks unbandHui to unbind the stored card. The username is sent both as user_name and as num,
     * along with the stored bind_card and queryType S. A fixed default card value is sent if
     * nothing is stored. Success is recognised only by the trimmed msg matching the server's
     * unbind-success wording, not by a code field.
     */
    private void akeyJieBang(){
        utils = new ProgressDialogUtils(HLTCardBindAct.this,"解绑中。。。");
        String bindCard = sp.getString("bind_card","0000000000000000000");

        RequestParams params = new RequestParams();
        params.addBodyParameter("user_name", username);
        params.addBodyParameter("num", username);
        params.addBodyParameter("cardNum",bindCard);
        params.addBodyParameter("queryType","S");
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=interfaceapp&a=unbandHui&flag=1&interface_code=INTERFACE_CODE_PLACEHOLDER",
                params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        utils.show();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        utils.dismiss();
                        // Any HTTP failure, not only a timeout, gets this message. Local bind
                        // state stays as it was.
                        ToastUtils.TextToast(HLTCardBindAct.this,"访问一键解绑汇联通卡超时。", ToastUtils.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String s = responseInfo.result;
                        try {
                            JSONObject jo = new JSONObject(s);
                            final String msg = jo.getString("msg");
                            // Exact text comparison after trimming, so any other wording counts as
                            // failure and only toasts msg.
                            if (msg.trim().equals("解绑成功")) {
                                //延迟5秒后更新本地绑定状态和界面
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Writes "00" rather than removing bind_card, which keeps
                                        // the two-character marker initView reads as unbound on
                                        // the next visit. The cached card password is removed as
                                        // well.
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("bind_card", "00");
                                        editor.remove("card_password");
                                        editor.commit();
                                        sp.getString("bind_card","00");

                                        // Restores the unbound layout to match initView's unbound
                                        // branch and shows both bind-path buttons again.
                                        hlt_card_bind_a_key_open_card_btn.setVisibility(View.VISIBLE);
                                        hlt_card_bind_custom_card_btn.setVisibility(View.VISIBLE);
                                        hlt_card_bind_akey_jiebang_ll.setVisibility(View.GONE);
                                        hlt_card_bind_card_number_tv.setText("未绑定汇联通卡！");
                                        hlt_card_bind_balance_tv.setText("未绑定无法完成商城支付");
                                        hlt_card_bind_act_one.setText(R.string.hlt_card_bind_a_key_open);
                                        hlt_card_bind_act_two.setText(R.string.hlt_card_bind_custom);

                                        // The progress dialog shown in onStart stays up through
                                        // the five-second delay and is dismissed only here.
                                        utils.dismiss();
                                        Toast.makeText(HLTCardBindAct.this,msg,Toast.LENGTH_SHORT).show();
                                    }
                                }, 5000);
                            }else{
                                // The server's msg is shown as is, and the stored card is kept.
                                utils.dismiss();
                                Toast.makeText(HLTCardBindAct.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Second step of the custom path. It sends the card number and transaction id saved by
     * customCradSure, plus the typed password and SMS code, to bandHuiConfirm. Both inputs must be
     * exactly 6 characters after trimming. The password is checked first, so with a 5-character
     * password and a 4-character code only the password toast appears and no request is sent.
     */
    private void submitCuston(){
        utils = new ProgressDialogUtils(HLTCardBindAct.this,"绑定中。。。");
        String code_custom = hlt_card_bind_custom_code_et.getText().toString().trim();
        String cardpasswordGH = hlt_card_bind_custom_password_et.getText().toString().trim();
        if (cardpasswordGH.length() != 6) {
            Toast.makeText(this, "密码位数不对，请重新输入", Toast.LENGTH_SHORT).show();
        }else if (code_custom.length() != 6) {
                   Toast.makeText(this, "验证码位数不对，请重新输入", Toast.LENGTH_SHORT).show();
               }else {
            RequestParams params = new RequestParams();
            params.addBodyParameter("user_name", username);
            // cardNumGH and bandHuiRequestSvrTId are the statics filled by customCradSure, so that
            // step must have succeeded first.
            params.addBodyParameter("cardNum",cardNumGH);
            params.addBodyParameter("password",cardpasswordGH);
            params.addBodyParameter("mobile_code", code_custom);
            params.addBodyParameter("transactionid",bandHuiRequestSvrTId);
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=interfaceapp&a=bandHuiConfirm&flag=1&interface_code=INTERFACE_CODE_PLACEHOLDER",
                    params, new RequestCallBack<String>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            utils.show();
                        }

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                            utils.dismiss();
                            ToastUtils.TextToast(HLTCardBindAct.this,"访问自定义绑卡提交出错。", ToastUtils.LENGTH_SHORT);

                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            utils.dismiss();
                            try {
                                JSONObject jo = new JSONObject(responseInfo.result);
                                // This local shadows the static code field, so the SMS code stored
                                // by huoQuCarePassword is left untouched.
                                String code = jo.getString("code");
                                // A code of "2" means the bind was accepted. Other codes only
                                // reach the toast below.
                                if (code.equals("2")) {
                                    hlt_card_bind_custom_ll.setVisibility(View.GONE);
                                    //绑定卡号保存到本地
                                    SharedPreferences.Editor editor = sp.edit();
                                    // Saving the custom card number makes initView choose the
                                    // bound layout on later visits.
                                    editor.putString("bind_card",cardNumGH);
                                    editor.commit();

                                    utils.dismiss();
                                    hlt_card_bind_a_key_open_card_btn.setVisibility(View.GONE);
                                    hlt_card_bind_custom_card_btn.setVisibility(View.GONE);
                                    hlt_card_bind_custom_ll.setVisibility(View.GONE);
                                    hlt_card_bind_akey_jiebang_ll.setVisibility(View.VISIBLE);
                                    hlt_card_bind_act_one.setText(R.string.hlt_card_bind_unwrap);
                                    hlt_card_bind_act_two.setText(R.string.hlt_card_bind_collar);
                                    // Fills the header with the new card's number and balance once
                                    // cardQuery answers.
                                    queryBalance(username,cardNumGH);
                                }
                                // Runs for both success and failure codes, so the server's msg is
                                // always shown when the reply parses.
                                ToastUtils.TextToast(HLTCardBindAct.this,jo.getString("msg"), ToastUtils.LENGTH_SHORT);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }


                    /**
                     * First step of the custom path. It requires the trimmed input to be exactly
                     * 19 characters; only the length is checked, not the characters. It then calls
                     * bandHuiRequest, the same endpoint the one-key path uses to request its code.
                     * cardNumGH is assigned before validation, so it holds the last typed value
                     * even when that value is rejected.
                     */
                    private void customCradSure(){
                        utils = new ProgressDialogUtils(HLTCardBindAct.this,"绑定中。。。");
                                cardNumGH = hlt_card_bind_custom_cardnum_et.getText().toString().trim();
                        if (cardNumGH.length() != 19) {
                            ToastUtils.TextToast(this, "输入卡号不是19位，请检查重新输入。", ToastUtils.LENGTH_SHORT);
                        }else {
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("user_name", username);
                            params.addBodyParameter("cardNum", cardNumGH);
                            HttpUtils http = new HttpUtils();
                            http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=interfaceapp&a=bandHuiRequest&flag=1&interface_code=INTERFACE_CODE_PLACEHOLDER",
                                    params, new RequestCallBack<String>() {

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            utils.show();
                                        }

                                        @Override
                                        public void onFailure(HttpException arg0, String arg1) {
                                            utils.dismiss();
                                            ToastUtils.TextToast(HLTCardBindAct.this,"访问自定义卡号绑定确认失败。", ToastUtils.LENGTH_SHORT);
                                        }

                                        @Override
                                        public void onSuccess(ResponseInfo<String> responseInfo) {
                                            utils.dismiss();
                                            try {
                                                JSONObject jo = new JSONObject(responseInfo.result);
                                                String msg = jo.getString("msg");
                                                // Success is recognised only by this exact msg text.
                                                if (msg.equals("绑定申请成功")) {
                                                    // Kept for submitCuston, which sends it back as
                                                    // transactionid.
                                                    bandHuiRequestSvrTId = jo.getString("bandHuiRequestSvrTId");
                                                    hlt_card_bind_custom_cardnum_tv.setText("工会卡卡号:"+ cardNumGH);
                                                    hlt_card_bind_custom_transaction_tv.setText("交易流水号:"+bandHuiRequestSvrTId);
                                                    // Swaps the card-number entry for the code and
                                                    // password panel, which is where submitCuston's
                                                    // inputs come from.
                                                    hlt_card_bind_custom_ll.setVisibility(View.VISIBLE);
                                                     hlt_card_bind_custom_card_ll.setVisibility(View.GONE);
                                                    ToastUtils.TextToast(HLTCardBindAct.this, "验证码已发送，请注意查收。", ToastUtils.LENGTH_SHORT);
                                                }else{
                                                    ToastUtils.TextToast(HLTCardBindAct.this, msg, ToastUtils.LENGTH_SHORT);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                        }
                    }








    //绑定确定按钮
    private void bindConfime(){
        // Final step of the one-key path. The typed code must equal code, the mobile_code returned
        // by huoQuCarePassword, and the password field must hold 6 characters. If the password was
        // never requested, code is null, equals returns false, and the mismatch toast appears. For
        // example, with code "123456", typing "123456" and keeping a 6-character password passes;
        // typing "123450" fails.
        utils = new ProgressDialogUtils(HLTCardBindAct.this,"绑定中。。。");
         authCodeInput = hlt_card_bind_auth_code_et.getText().toString().trim();
         cardPasswordInput = hlt_card_bind_huoqu_cardpassword_et.getText().toString().trim();
          if (!authCodeInput.equals(code)||cardPasswordInput.length() != 6) {
            ToastUtils.TextToast(this, "验证码不匹配，请重新输入。", ToastUtils.LENGTH_SHORT);
         } else {
         //提示
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage("你好，请记好您的卡密码");
         builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                                 // Built inside the dialog's confirm handler, so nothing is sent
                                 // until the user confirms. The handler reads the inputs captured
                                 // just before the dialog opened.
                                 RequestParams params = new RequestParams();
                                 params.addBodyParameter("user_name", username);
                                 params.addBodyParameter("mobile_code", authCodeInput);
                                 params.addBodyParameter("cardNum",cardNum);
                                 params.addBodyParameter("password",cardPasswordInput);
                                 // cardNum comes from aKeyOpenCard and transaction_id from
                                 // aKeyOpenCardAuthCode, so both earlier steps must have
                                 // completed.
                                 params.addBodyParameter("transactionid", transaction_id);
                                 HttpUtils http = new HttpUtils();
                                 http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=interfaceapp&a=bandHuiConfirm&flag=1&interface_code=INTERFACE_CODE_PLACEHOLDER",
                                         params, new RequestCallBack<String>() {

                                             @Override
                                             public void onStart() {
                                                 super.onStart();
                                                 utils.show();
                                             }

                                             @Override
                                             public void onFailure(HttpException arg0, String arg1) {
                                                 utils.dismiss();
                                                 ToastUtils.TextToast(HLTCardBindAct.this,"汇联通卡绑定提交出错。", ToastUtils.LENGTH_SHORT);
                                             }

                                             @Override
                                             public void onSuccess(ResponseInfo<String> responseInfo) {
                                                 String s = responseInfo.result;
                                                 utils.dismiss();
                                                 try {
                                                     JSONObject jo = new JSONObject(s);
                                                     jo.getString("msg");
                                                     // Shadows the static code field, as in submitCuston.
                                                     // "2" again means the bind succeeded.
                                                     String code = jo.getString("code");
                                                     if (code.equals("2")) {
                                                         //绑定卡号保存到本地
                                                         SharedPreferences.Editor editor = sp.edit();
                                                         // Stores the server-issued cardpassword from
                                                         // aKeyOpenCard, not the value typed into the
                                                         // password field.
                                                         editor.putString("card_password", cardpassword);
                                                         editor.putString("bind_card", cardNum);
                                                         editor.commit();
                                                         hlt_card_bind_a_key_open_card_btn.setVisibility(View.GONE);
                                                         hlt_card_bind_a_key_open_card_ll.setVisibility(View.GONE);
                                                         hlt_card_bind_akey_jiebang_ll.setVisibility(View.VISIBLE);
                                                         hlt_card_bind_custom_card_btn.setVisibility(View.GONE);
                                                         hlt_card_bind_act_one.setText(R.string.hlt_card_bind_unwrap);
                                                         hlt_card_bind_act_two.setText(R.string.hlt_card_bind_collar);
                                                         // Refreshes the header with the newly bound card's
                                                         // balance.
                                                         queryBalance(username,cardNum);
                                                     } else {
                                                         // Rejection: the message is shown and neither
                                                         // preferences nor layout change.
                                                         ToastUtils.TextToast(HLTCardBindAct.this, jo.getString("msg"), ToastUtils.LENGTH_SHORT);
                                                     }
                                                 } catch (JSONException e) {
                                                     e.printStackTrace();
                                                 }

                                             }
                                         });

                     }
                 });
                                builder.setNegativeButton("取消",null);
                                builder.show();

                        }
    }

















    /*
     * 卡余额查询
     */
        protected void queryBalance(String userName,final String cardNum) {
                // Posts the user and card to cardQuery and writes the deposit field as the balance
                // and the passed card number into the header. HTTP failures are ignored and parse
                // errors are only logged, so in those cases the header keeps its earlier text.
                // cardNum is final because the callback reads it.
                RequestParams params = new RequestParams();
                params.addBodyParameter("user_name", userName);
                params.addBodyParameter("cardNum",cardNum);
                HttpUtils http = new HttpUtils();
                http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=interfaceapp&a=cardQuery&flag=1&interface_code=INTERFACE_CODE_PLACEHOLDER",
                           params, new RequestCallBack<String>() {
                          @Override
                           public void onFailure(HttpException arg0, String arg1) {
                              }

                          @Override
                           public void onSuccess(ResponseInfo<String> responseInfo) {
                            try {
                                JSONObject jo = new JSONObject(responseInfo.result);
                                // getString throws if deposit is missing. In that case neither the
                                // balance nor the card number line is updated.
                                String balance = jo.getString("deposit");
                                hlt_card_bind_balance_tv.setText("余额:"+balance);
                                hlt_card_bind_card_number_tv.setText("卡号:" + cardNum);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                               }
                        });

    }




    //获取卡密码
    private void huoQuCarePassword(){
        // Asks the SMS endpoint to send the card password, using the username as the mobile number
        // and passing cardpassword, which aKeyOpenCard sets. The mobile_code in the reply is
        // stored in code, which is the value bindConfime compares the typed code against.
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", username);
        params.addBodyParameter("password", cardpassword);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=HYSmsApp&a=sendCardPasswordApp",
                params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtils.TextToast(HLTCardBindAct.this,"绑卡获取卡密码失败。", ToastUtils.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jo = new JSONObject(responseInfo.result);
                            code = jo.getString("mobile_code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try block, so the sent message appears even when the
                        // reply could not be parsed and code was left unchanged.
                        ToastUtils.TextToast(HLTCardBindAct.this,"卡密码已发送，请注意查收。", ToastUtils.LENGTH_SHORT);
                    }

                 });
    }

    //一键开卡绑定
    private void aKeyOpenCard(){
        // First step of the one-key path. newCard issues a card for the username. Its CardNum and
        // password go into the static cardNum and cardpassword, are shown with the transaction id,
        // and then lead on to aKeyOpenCardAuthCode. A missing key throws JSONException, which
        // dismisses the dialog and shows the failure toast. An HTTP failure only dismisses the
        // dialog.
        utils = new ProgressDialogUtils(HLTCardBindAct.this,"开卡中。。。");
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_name", username);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=interfaceapp&a=newCard&flag=1&interface_code=INTERFACE_CODE_PLACEHOLDER",
                 params, new RequestCallBack<String>() {

                          @Override
                             public void onStart() {
                               super.onStart();
                             utils.show();
                           }

                         @Override
                   public void onSuccess(ResponseInfo<String> responseInfo) {
                                 String s = responseInfo.result;
                                 try {
                                 JSONObject jo = new JSONObject(s);
                                 cardNum = jo.getString("CardNum");
                                  cardpassword = jo.getString("password");
                                 String transactionId = jo.getString("transaction_id");
                                     utils.dismiss();
                                 hlt_card_bind_a_key_open_card_transaction_tv.setText(transactionId);
                                 hlt_card_bind_a_key_open_card_cardnum_tv.setText("汇联通卡号:" + cardNum);
                                 hlt_card_bind_a_key_open_card_transaction_tv.setText("交易流水号:"+transactionId);
                                 // Prefills the password field with the issued password. Unless
                                 // the user edits it, bindConfime's 6-character check therefore
                                 // depends on the length of the password the server returned.
                                 hlt_card_bind_huoqu_cardpassword_et.setText(cardpassword);

                                 hlt_card_bind_a_key_open_card_btn.setVisibility(View.GONE);
                                 // Shows the issued-card panel that holds the code and password
                                 // inputs bindConfime reads.
                                 hlt_card_bind_a_key_open_card_ll.setVisibility(View.VISIBLE);
                                     Log.i("HA","3");
                                     // Called only after the card number has been parsed, because
                                     // the code request needs it.
                                     aKeyOpenCardAuthCode(username,cardNum);
                             } catch (JSONException e) {
                                 e.printStackTrace();
                                 utils.dismiss();
                                 ToastUtils.TextToast(HLTCardBindAct.this, "一键开卡失败。", ToastUtils.LENGTH_SHORT);
                             }

                               }

                      @Override
                               public void onFailure(HttpException arg0, String arg1) {
                            utils.dismiss();
                              }
                      });
    }

    //一键开卡绑定验证码
    private void aKeyOpenCardAuthCode(String username,String CardNum){
        // Requests a binding for the issued card through bandHuiRequest and stores
        // bandHuiRequestSvrTId in transaction_id for bindConfime. Unlike customCradSure it does
        // not check msg, so any reply that contains the id is treated as a sent code.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_name", username);
        params.addBodyParameter("cardNum", CardNum);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "http://shop.example/mobile/index.php?m=default&c=interfaceapp&a=bandHuiRequest&flag=1&interface_code=INTERFACE_CODE_PLACEHOLDER",
                 params, new RequestCallBack<String>() {
                         @Override
                            public void onFailure(HttpException arg0, String arg1) {
                               ToastUtils.TextToast(HLTCardBindAct.this,"绑卡验证码获取失败。", ToastUtils.LENGTH_SHORT);
                             }

                         @Override
                           public void onSuccess(ResponseInfo<String> responseInfo) {
                        String s = responseInfo.result;
                        try {
                            JSONObject jo = new JSONObject(s);
                            // Overwrites the static transaction_id. A parse failure leaves the
                            // previous value in place and skips the toast.
                            transaction_id = jo.getString("bandHuiRequestSvrTId");
                            ToastUtils.TextToast(HLTCardBindAct.this,"验证码已发送，请注意查收。", ToastUtils.LENGTH_SHORT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
         }
       });
    }
}
