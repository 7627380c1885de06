/*
 * Shows the signed-in user's account screen. It reads the user name, bound card number and stored
 * password from the private preferences file "huang". Asynchronous HTTP requests fill in the card
 * number, balance, points and latest message, and taps on each row are routed to other screens.
 * initView runs once from onCreate, and onResume repeats the balance, message and points queries,
 * so the labels refresh whenever the screen comes back to the front. A bind_card value of "00",
 * which is also the default when the key is absent, means no card is bound, and several actions
 * are refused in that state.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.utils.ActivityUtils;
import com.evtalia.app.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心界面
 */
public class MLCPersonAct extends Activity implements View.OnClickListener {
	private RelativeLayout person_act_chongzhi;// 充值
	private RelativeLayout person_act_zhuanzhang;// 转账
	private RelativeLayout person_act_loginpasswordupdate;// 登录密码设置
	private RelativeLayout person_act_cardpasswordupdate;// 支付密码设置
	private RelativeLayout person_act_persondata;// 个人信息
	private RelativeLayout jiaoyimingxi;// 交易明细
	private RelativeLayout person_act_daijinquan;// 代金券
	private RelativeLayout person_act_yijianfankui;// 在线客服
	private RelativeLayout mlc_person_balance;
	private RelativeLayout person_act_jihuokajifen;
	private RelativeLayout person_act_duihuan;
	private SharedPreferences sp;
	private TextView person_card_tv;
	private TextView person_balance_tv;
	private TextView kajifen;
	private RelativeLayout kabangding;
	private TextView person_phone_tv;
	private TextView messageinfo;
	private RelativeLayout message;
	/**
	 * Card-points type taken from the last successful queryPoint reply. It stays null until that
	 * reply arrives and is passed as the "type" extra when the activation row is tapped.
	 */
	private String pointType;
    /**
     * Counts wrong login passwords entered in the card-binding dialog on this activity instance.
     * Once it reaches 5, the next tap on the binding row logs the user out.
     */
    private int isFive=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlcperson_act);
		initView();
	}

	/**
	 * Binds every view before anything else, because initOnclick and the network callbacks
	 * dereference these fields. The card area is then chosen from bind_card: "00" shows the
	 * unbound text, an empty balance and a bare points label, while any other value leaves the
	 * labels to be filled by queryBalance when the server answers.
	 */
	private void initView() {
		sp = getSharedPreferences("huang", Context.MODE_PRIVATE);
		person_act_persondata = (RelativeLayout) findViewById(R.id.person_act_persondata);// 个人信息
		jiaoyimingxi = (RelativeLayout) findViewById(R.id.jiaoyimingxi);// 交易明细
		person_act_cardpasswordupdate = (RelativeLayout) findViewById(R.id.person_act_cardpasswordupdate);// 支付密码
		person_act_loginpasswordupdate = (RelativeLayout) findViewById(R.id.person_act_loginpasswordupdate);// 登录密码
		person_act_zhuanzhang = (RelativeLayout) findViewById(R.id.person_act_zhuanzhang);// 转账
		person_act_chongzhi = (RelativeLayout) findViewById(R.id.person_act_chongzhi);// 充值
		person_act_yijianfankui = (RelativeLayout) findViewById(R.id.person_act_yijianfankui);// 在线客服
		person_act_daijinquan = (RelativeLayout) findViewById(R.id.person_act_daijinquan);// 代金券
		mlc_person_balance = (RelativeLayout) findViewById(R.id.mlc_person_balance);
		message = (RelativeLayout) findViewById(R.id.message);// 消息
		person_act_jihuokajifen = (RelativeLayout) findViewById(R.id.person_act_jihuokajifen);// 激活卡积分
		person_act_duihuan = (RelativeLayout) findViewById(R.id.person_act_duihuan);// 兑换
		messageinfo=(TextView) findViewById(R.id.messageinfo);
		kabangding=(RelativeLayout) findViewById(R.id.person_act_kabangding);
		person_phone_tv = (TextView) findViewById(R.id.person_phone_tv);
		person_card_tv = (TextView) findViewById(R.id.person_card_tv);
		person_balance_tv = (TextView) findViewById(R.id.person_balance_tv);
		kajifen = (TextView) findViewById(R.id.kajifen);
		person_phone_tv.setText("用户名：" + sp.getString("username", null));

		if (sp.getString("bind_card", "00").equals("00")) {
			person_card_tv.setText("未绑定富汇通卡");
			person_balance_tv.setText("");
			kajifen.setText("积分:");
		} else {
			queryBalance();
		}
		initOnclick();
		// Points are requested whether or not a card is bound, keyed by user name rather than by
		// card number.
		queryPoint();// 查询积分
	}

	private void initOnclick() {
		person_act_persondata.setOnClickListener(this);
		jiaoyimingxi.setOnClickListener(this);
		person_act_cardpasswordupdate.setOnClickListener(this);
		person_act_zhuanzhang.setOnClickListener(this);
		person_act_loginpasswordupdate.setOnClickListener(this);
		person_act_chongzhi.setOnClickListener(this);
		person_act_yijianfankui.setOnClickListener(this);
		message.setOnClickListener(this);
		kabangding.setOnClickListener(this);
		person_act_daijinquan.setOnClickListener(this);
		person_act_duihuan.setOnClickListener(this);
		person_act_jihuokajifen.setOnClickListener(this);

		mlc_person_balance.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches each click by view id, either straight to a screen or to a helper that checks
		// login or card binding first. Ids without a case fall through to default and do nothing.
		Intent mIntent;
		switch (v.getId()) {
		case R.id.person_act_persondata:// 个人信息
			mIntent = new Intent(MLCPersonAct.this, PersonDataAct.class);
			startActivity(mIntent);
			break;
		case R.id.message://消息
            message();
			break;
		case R.id.jiaoyimingxi:// 交易明细
			startActivity(new Intent(MLCPersonAct.this, XianShangAct.class));
			break;
		case R.id.person_act_cardpasswordupdate:// 支付密码
			cardPwdUpdate();
			break;
		case R.id.person_act_loginpasswordupdate:// 登录密码
			loginPwdUpdate();
			break;
		case R.id.person_act_zhuanzhang:// 转账
			// Asks the server whether points profit is open before leaving this screen. A reply
			// whose trimmed sw field is "1" only shows a notice, and any other value opens
			// JiFenShouYiAct with the reply's url field. A reply that is not JSON, or that lacks
			// sw or url, is caught and only logged, so the tap has no visible effect.
			String url = "http://shop-api.example/mobile/index.php?m=default&c=appinterface1&a=points_profit&user_name="
					+ sp.getString("username", null);
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.GET, url,
					new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException error,
								String msg) {
							ToastUtils.toastShortChaoShi(
									MLCPersonAct.this);
						}
						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							try {
								JSONObject jo=new JSONObject(responseInfo.result);
								if (jo.getString("sw").toString().trim().equals("1")) {
									ToastUtils.toastShort(
											MLCPersonAct.this, "暂未开放积分收益");
								} else {
									Intent intent = new Intent();
									intent.putExtra("url", jo.getString("url"));
									intent.setClass(MLCPersonAct.this,
											JiFenShouYiAct.class);
									startActivity(intent);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

			break;
		case R.id.person_act_chongzhi:// 充值
			chongzhi();
			break;
		case R.id.person_act_yijianfankui:// 在线客服
			 yijianfankui();
			break;
		case R.id.person_act_kabangding://卡绑定
			// 判断密码错误次数
			if (isFive >= 5) {
				// This branch runs after five wrong entries. Clearing the editor removes every
				// stored preference, including the login flag, user name and bound card. finish()
				// then removes this screen, so Back from the login screen cannot return to it.
				getSharedPreferences("huang", Context.MODE_PRIVATE)
						.edit().clear().commit();
				startActivity(new Intent(this, LoginAct.class));
				finish();
				break;
			}
			final View textEntryView = LayoutInflater.from(this).inflate(
					R.layout.alertet, null);
			// The input field belongs to the inflated dialog layout, not the activity, so it has
			// to be looked up on textEntryView.
			final EditText edtInput = (EditText) textEntryView.findViewById(R.id.edtInput);
			// 通过AlertDialog.Builder这个类来实例化我们的一个AlertDialog的对象
			AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
			//点击其他地方不会dismiss
			mAlertDialog.setCancelable(false);
			// 设置我们AlertDialog的标题
			mAlertDialog.setTitle("请输入登录密码");	
			mAlertDialog.setView(textEntryView);
			

			// 设置Button的行为动作
			mAlertDialog.setPositiveButton("确认",
			
		        new DialogInterface.OnClickListener() {       	
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	// The typed text is trimmed and encoded with Base64.DEFAULT, which appends
		            	// a line break. Both sides are trimmed before comparing, so the stored
		            	// password value must be the Base64 form of the password.
		            	String pwd=Base64.encodeToString(edtInput.getText().toString().trim().getBytes(), Base64.DEFAULT);
		            	if(pwd.toString().trim().equals(getSharedPreferences("huang", Context.MODE_PRIVATE).getString("password", null).toString().trim()))
		            			 {
		            		     startActivity(new Intent(MLCPersonAct.this, MLCCardBindAct.class));		            			
		            		}else 
		            			 {
		            			 // Worked example: three wrong entries bring isFive to 1, 2 and 3,
		            			 // and the toast reports 4, 2 and so on down to 2 chances. The
		            			 // fifth wrong entry reports 0, and the next tap on the row takes
		            			 // the logout branch above. A correct entry does not reset the
		            			 // count.
		            			 isFive++;
	          					Toast.makeText(MLCPersonAct.this, "你好，密码输入错误，你还有"+ (5-isFive)+"次输入机会",
									Toast.LENGTH_SHORT).show();
		            			 }
		            }
		        });
			// 取消按钮的动作
			mAlertDialog.setNegativeButton("取消", null);
			mAlertDialog.show();
			break;
		case R.id.person_act_daijinquan:// 代金券
			mIntent = new Intent(MLCPersonAct.this, DaiJinQuanListAct.class);
			startActivity(mIntent);
			break;
		case R.id.person_act_duihuan:// 兑换
			mIntent = new Intent(MLCPersonAct.this, JiFenDuiHuanPersonAct.class);
			startActivity(mIntent);
			break;
		case R.id.person_act_jihuokajifen:// 激活卡积分
			Intent intent = new Intent();
			intent.putExtra("type", pointType);
			intent.setClass(this, JiHuoKaJiFenAct.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the user name and opens MessageAct once for each element of the returned JSON array.
	 * Each screen gets the thirteen single-letter fields and "all", copied through unchanged. An
	 * empty array opens nothing, and a request failure is ignored silently. If an element lacks
	 * any key, getString throws and the loop stops, though screens for earlier elements have
	 * already been started.
	 */
	private void message() {
		String url = "http://shop-api.example/mobile/index.php?m=default&c=appinterface&a=msginfo";// 消息
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", sp.getString("username", null));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONArray ja = new JSONArray(responseInfo.result);
							for (int i = 0; i < ja.length(); i++) {
								JSONObject je = ja.getJSONObject(i);
								String a= je.getString("a");
								String b= je.getString("b");
								String c= je.getString("c");
								String d= je.getString("d");
								String e= je.getString("e");
								String f= je.getString("f");
								String g= je.getString("g");
								String h= je.getString("h");
								// Named i1 because i is the loop counter; the value is still sent
								// under the extra key "i".
								String i1= je.getString("i");
								String j= je.getString("j");
								String k= je.getString("k");
								String l= je.getString("l");
								String m= je.getString("m");
								String all= je.getString("all");
								Intent intent = new Intent();
								intent.putExtra("a", a);
								intent.putExtra("b", b);
								intent.putExtra("c", c);
								intent.putExtra("d", d);
								intent.putExtra("e", e);
								intent.putExtra("f", f);
								intent.putExtra("g", g);
								intent.putExtra("h", h);
								intent.putExtra("i", i1);
								intent.putExtra("j", j);
								intent.putExtra("k", k);
								intent.putExtra("l", l);
								intent.putExtra("m", m);
								intent.putExtra("all", all);
								intent.setClass(MLCPersonAct.this,
										MessageAct.class);
								startActivity(intent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Sends the same request as message() but only writes each element's "all" field into the
	 * message label. With several elements, the label ends up showing the last one. A failure or a
	 * bad reply leaves the label as it was.
	 */
	private void getMessageDatas() {
		String url = "http://shop-api.example/mobile/index.php?m=default&c=appinterface&a=msginfo";// 消息
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", sp.getString("username", null));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONArray ja = new JSONArray(responseInfo.result);
							for (int i = 0; i < ja.length(); i++) {
								JSONObject je = ja.getJSONObject(i);
								String all= je.getString("all");
								messageinfo.setText("\t消息:" + all+"\t");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 在线客服
	private void yijianfankui() {
		ActivityUtils.startActivity(MLCPersonAct.this, OnlineServiceAct.class);
	}

	// 充值
	private void chongzhi() {
		// Login is checked before card binding, so a logged-out user only ever sees the login
		// prompt.
		if (!getSharedPreferences("huang", Context.MODE_PRIVATE).getBoolean("isLogin", false)) {
			Toast.makeText(MLCPersonAct.this, "呃…请先登录哦", Toast.LENGTH_SHORT).show();
		}else if (getSharedPreferences("huang", Context.MODE_PRIVATE).getString("bind_card", "00").equals("00")) {
			Toast.makeText(MLCPersonAct.this, "呃…请先绑卡哦", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("isIndex", "0");
			intent.setClass(this,
					ChargeAct.class);
			startActivity(intent);
		}
	}

	// 转账
	private void zhuanzhang() {
		// Opens the transfer contact screen only when a card is bound.
		if (sp.getString("bind_card", "00").equals("00")) {
			Toast.makeText(MLCPersonAct.this, "呃…请先绑卡哦", Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent mIntent = new Intent(MLCPersonAct.this,
					TransferContactAct.class);
			startActivity(mIntent);
		}
	}

	// 登录密码设置
	private void loginPwdUpdate() {
		ActivityUtils.startActivity(MLCPersonAct.this, LoginPasswordUpdateAct.class);
	}

	// 支付密码设置
	private void cardPwdUpdate() {
		// Changing the payment password needs a bound card; without one, only a toast is shown.
		if (sp.getString("bind_card", "00").equals("00")) {
			Toast.makeText(MLCPersonAct.this, "呃…请先绑卡哦", Toast.LENGTH_SHORT).show();
		} else {
			ActivityUtils.startActivity(MLCPersonAct.this, CardPasswordUpdateAct.class);
		}
	}

	/**
	 * onResume also runs right after onCreate, so on first display the balance and points are each
	 * requested twice, once from initView and once here. Unlike initView, the unbound branch here
	 * does not reset the points label.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (sp.getString("bind_card", "00").equals("00")) {
			person_card_tv.setText("未绑定富汇通卡");
			person_balance_tv.setText("");
		} else {
			queryBalance();
		}
		// 获取消息数据
		getMessageDatas();
		queryPoint();//查询积分
	}

	// 查询余额
	private void queryBalance() {
		// Posts the bound card number and reads result.object from the reply. For example,
		// {"result":{"object":{"balance":"12.50","cardNo":"X"}}} shows the card number X and the
		// balance 12.50 exactly as sent. A missing level throws JSONException, which is only
		// logged, so both labels keep their old text.
		String url = "http://shop-api.example/mobile/index.php?m=default&c=appinterface1&a=get_cardInfo";
		RequestParams param = new RequestParams();
		param.addBodyParameter("cardNo", sp.getString("bind_card", "00"));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, param, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtils.toastShort(MLCPersonAct.this, "访问超时");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject result = new JSONObject(responseInfo.result);
							JSONObject resultObject = result.getJSONObject("result");
							JSONObject cardInfo = resultObject.getJSONObject("object");
							String balance = cardInfo.getString("balance");
							String cardNo = cardInfo.getString("cardNo");
							person_card_tv.setText("卡号：" + cardNo);
							person_balance_tv.setText(balance);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/** 查询积分 */
	private void queryPoint() {
		HttpUtils http = new HttpUtils();
		// Sets the cached-response lifetime to 1000 ms, so a repeat of this GET more than a second
		// later goes to the server instead of reusing a cached reply.
		http.configCurrentHttpCacheExpiry(1000);
		http.send(HttpRequest.HttpMethod.GET,
				"http://shop-api.example/mobile/index.php?m=default&c=appinterface1&a=Query_jf&user_name="
						+ sp.getString("username", "00"),
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtils.toastShort(MLCPersonAct.this, "访问超时");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject object = new JSONObject(
									responseInfo.result);
							// points is shown as sent, while type is trimmed and kept for the
							// activation row. If either key is missing, getString throws before
							// the label is updated.
							String point = object.getString("points");
							pointType = object.getString("type").toString().trim();
							kajifen.setText("积分:" + point);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
