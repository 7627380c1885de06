/*
 * Shows a user's card points and, when opened with type "wx", lets the user activate them with a
 * button. The activation request and the plain display request call the same endpoint with the
 * saved username. When ext_state is "0" they fill the user, card and points fields and make the ll
 * block visible; otherwise they toast the server's errmsg. A separate request loads the
 * explanation text. Each points request creates its own progress dialog in utils, which its
 * callbacks show and dismiss.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JiHuoKaJiFenAct extends Activity{
	/**
	 * The response callbacks fill these views. The last one holds the explanation text.
	 */
	private TextView username_tv,kahao_tv,jifen_tv,shuoming_tv;
	/**
	 * This field is replaced on each points request, and the callbacks of that request show and
	 * dismiss it.
	 */
	ProgressDialogUtils utils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jihuokajifen_act);
		initView();
	}
	
	private void initView(){
		ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
		ImageView search_iv = (ImageView) findViewById(R.id.search_iv);
		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("星河坊-卡积分激活");
		hehe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		search_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					startActivity(new Intent(JiHuoKaJiFenAct.this,MoreAct.class));
			}
		});
		//根据跳转标记判断是显示激活还是直接显示积分
		if(getIntent().getStringExtra("type").trim().equals("wx")){
			findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					jihuokajifen();
				}
			});
		}else{
			// Outside the "wx" case the button is hidden and the points are fetched at once,
			// without user action.
			findViewById(R.id.button1).setVisibility(View.GONE);
			xianshikajifen();
		}
		username_tv=(TextView)findViewById(R.id.textView1);
		kahao_tv=(TextView)findViewById(R.id.textView2);
		jifen_tv=(TextView)findViewById(R.id.textView3);
		shuoming_tv=(TextView)findViewById(R.id.textView4);
		shuoming();
	}
	
	//卡激活积分
	private void jihuokajifen(){
		utils=new ProgressDialogUtils(JiHuoKaJiFenAct.this, "加载中");
		HttpUtils http=new HttpUtils();
		// 5 * 1000 gives this HttpUtils instance a cache expiry of 5000 ms.
		http.configCurrentHttpCacheExpiry(5*1000);
		// The username comes from the "huang" preferences and falls back to "00" when none is
		// stored. src is always 1.
		http.send(HttpRequest.HttpMethod.GET, "http://api.shop.example/mobile/index.php?m=default&c=appinterface1&a=activite_cardPoint&user_name=" + getSharedPreferences("huang",MODE_PRIVATE).getString("username", "00") + "&src=1", new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				utils.dismiss();
				ToastUtils.toastShort(JiHuoKaJiFenAct.this, "访问超时");
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				utils.dismiss();
				try {
					JSONObject jo=new JSONObject(arg0.result);
					// Only ext_state "0" is treated as success. Any other value shows errmsg, and
					// the result block stays as it was.
					if(jo.getString("ext_state").toString().trim().equals("0")){
						username_tv.setText("用户:"+jo.getString("user_name"));
						kahao_tv.setText("卡号:"+jo.getString("cardNo"));
						jifen_tv.setText("积分:"+jo.getString("points"));
						// This toast of the server's msg is the only thing the activation path
						// does that the display path does not.
						ToastUtils.toastShort(JiHuoKaJiFenAct.this, jo.getString("msg"));
						LinearLayout ll=(LinearLayout)findViewById(R.id.ll);
						ll.setVisibility(View.VISIBLE);
					}else{
						ToastUtils.toastShort(JiHuoKaJiFenAct.this, jo.getString("errmsg"));
					}
				} catch (JSONException e) {
					// A malformed body is only logged. The dialog was already dismissed before
					// parsing began.
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Sends the same request as jihuokajifen and fills the same fields, but shows no success
	 * toast.
	 */
	private void xianshikajifen(){
		utils=new ProgressDialogUtils(JiHuoKaJiFenAct.this, "加载中");
		HttpUtils http=new HttpUtils();
		http.configCurrentHttpCacheExpiry(5*1000);
		http.send(HttpRequest.HttpMethod.GET, "http://api.shop.example/mobile/index.php?m=default&c=appinterface1&a=activite_cardPoint&user_name=" + getSharedPreferences("huang",MODE_PRIVATE).getString("username", "00") + "&src=1", new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				utils.dismiss();
				ToastUtils.toastShort(JiHuoKaJiFenAct.this, "访问超时");
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				utils.dismiss();
				try {
					JSONObject jo=new JSONObject(arg0.result);
					if(jo.getString("ext_state").toString().trim().equals("0")){
						username_tv.setText("用户:"+jo.getString("user_name"));
						kahao_tv.setText("卡号:"+jo.getString("cardNo"));
						jifen_tv.setText("积分:"+jo.getString("points"));
						LinearLayout ll=(LinearLayout)findViewById(R.id.ll);
						ll.setVisibility(View.VISIBLE);
					}else{
						ToastUtils.toastShort(JiHuoKaJiFenAct.this, jo.getString("errmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	//显示说明
	private void shuoming(){
		// There is no progress dialog here, so the explanation loads apart from the points
		// requests.
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "http://api.shop.example/mobile/index.php?m=default&c=appinterface1&a=activite_cardPoint_msg",new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtils.toastShort(JiHuoKaJiFenAct.this, "访问超时");
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject jo=new JSONObject(arg0.result);
					if(jo.getString("ext_state").toString().trim().equals("0")){
						// Three tabs are put in front of the message as an indent.
						shuoming_tv.setText("\t\t\t"+jo.getString("msg"));
					}else{
						// On a non-zero state this request toasts msg, not errmsg.
						ToastUtils.toastShort(JiHuoKaJiFenAct.this, jo.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
