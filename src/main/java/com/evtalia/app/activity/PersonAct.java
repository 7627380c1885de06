/*
 * Shows the user's account screen: a grid of nine feature entries, the phone and rank, a message
 * line, and the bound card number and balance. State lives in the "huang" SharedPreferences file.
 * getDate reads it in onCreate, and onResume calls isLoginStatus, which logs in again with the
 * stored username and password and writes the returned bind_card back. When that value is 19
 * characters long, isLoginStatus also queries the balance. Grid taps check bind_card before
 * opening card screens. Logging out, a failed status check, or a card-binding tap after five wrong
 * passwords clears the preferences and returns to LoginAct.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.ui.MyGridView;
import com.evtalia.app.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonAct extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * Counts wrong passwords entered in the card-binding dialog, and nothing in this class resets
	 * it while the activity lives.
	 */
	private int isFive=0;
	private TextView messageinfo;
	/**
	 * The field is static, so it is shared by every PersonAct instance. getDate sets it, and all
	 * network calls read it.
	 */
	private static String phone;
	private TextView person_phone_tv, person_card_tv, person_balance_tv;
	private TextView person_point_tv;
	/**
	 * Read from preferences in getDate and sent by isLoginStatus. The card-binding dialog rereads
	 * the stored value instead of using this field.
	 */
	private String pass;
	private TextView person_rank_tv;
	private RelativeLayout jiaoyimingxi;
	private ImageButton person_act_message_imgbtn;
	private RelativeLayout message;

	
	/**
	 * image and names are parallel arrays, and cell i of the grid uses index i of both.
	 * onItemClick depends on this order, from 0 for card binding to 8 for recharge. initView loops
	 * over image.length and indexes names, so both arrays must be the same length.
	 */
	private int[] image={R.drawable.kabangding,R.drawable.wodedingdan,R.drawable.zhuanzhang,
			R.drawable.zhifumaguanli,R.drawable.kamimaxiugai,R.drawable.denglumimaxiugai,
			R.drawable.gerenziliao,R.drawable.zaixiankefu,R.drawable.chongzhi};
	private String[] names={"卡绑定","我的订单","转账","支付码管理","卡密码修改","登录密码修改","个人资料","在线客服","充值"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_act);
		// initView must run before getDate, because getDate writes into the views that initView
		// looks up.
		initView();
		getDate();
	}
	/**
	 * phone is set before getMessageDatas runs because that request posts it. A rank other than
	 * "0" or "4", including the default, leaves person_rank_tv with its layout text.
	 */
	private void getDate() {
		SharedPreferences	sp = getSharedPreferences("huang", Context.MODE_PRIVATE);
		phone = sp.getString("username", null);
		pass=sp.getString("password", null);
		getMessageDatas();
		sp.getString("bind_card", null);
		String user_rank=sp.getString("user_rank", "注册用户");
		person_phone_tv.setText("用户："+phone);
		if(user_rank.equals("0")){
			person_rank_tv.setText("您是   注册用户");
		}else if(user_rank.equals("4")){
			person_rank_tv.setText("您是   注册商户");
		}
		
	}
	private void initView() {
		MyGridView person_gv = (MyGridView)findViewById(R.id.person_gv);
		List<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
		for (int i = 0; i < image.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			// SimpleAdapter treats a string bound to an ImageView as a resource id when it parses
			// as an integer, so storing the id as text still shows the drawable.
			map.put("image", image[i]+"");
			map.put("names", names[i]);
			list.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.gridview,
				new String[] {"image", "names"}, 
				new int[] {R.id.imageView1, R.id.textView1});
		person_gv.setAdapter(adapter);
		person_gv.setOnItemClickListener(this);
		messageinfo = (TextView)findViewById(R.id.messageinfo);

		jiaoyimingxi = (RelativeLayout)findViewById(R.id.jiaoyimingxi);
		person_phone_tv = (TextView)findViewById(R.id.person_phone_tv);
		person_balance_tv = (TextView)findViewById(R.id.person_balance_tv);
		person_card_tv = (TextView)findViewById(R.id.person_card_tv);

		person_rank_tv=(TextView)findViewById(R.id.person_rank_tv);
		Button tuichu=(Button)findViewById(R.id.tuichu);
		
		message = (RelativeLayout)findViewById(R.id.message);
		message.setOnClickListener(this);
		
		jiaoyimingxi.setOnClickListener(this);
		tuichu.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jiaoyimingxi:
			Intent intent = new Intent(PersonAct.this,XianShangAct.class);
			startActivity(intent);
			break;
		case R.id.message:
			getMessageData();
			break;

		case R.id.tuichu:
			SharedPreferences sp=getSharedPreferences("huang", Context.MODE_PRIVATE);
			// commit writes synchronously, so the preferences are empty before LoginAct starts.
			sp.edit().clear().commit();
			startActivity(new Intent(this, LoginAct.class));
			finish();
			break;
		}
	}
	
	/**
	 * Posts the user name and card number, then shows the "deposit" field of the JSON object
	 * reply. A failed request changes nothing, and a missing key is only logged.
	 */
	protected void queryBalance(String phone, String cardNumber) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_name", phone);
		params.addBodyParameter("cardNum", cardNumber);
		HttpUtils http= new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://api.card-service.example/mobile/index.php?m=default&c=interfaceapp&a=cardQuery&flag=1&interface_code=YOUR_INTERFACE_CODE",
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject json=new JSONObject(arg0.result);
							String balance=json.getString("deposit");
							person_balance_tv.setText(balance);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				});
	}
	/**
	 * Starts one MessageAct for each array element, in order, so a reply with three messages opens
	 * three screens with the last one on top. Every element needs all the keys read below. A
	 * missing key throws, which stops the loop after the screens already started.
	 */
	private void getMessageData() {
		RequestParams param = new RequestParams();
		param.addBodyParameter("username",phone);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.member-portal.example/wx/mobile/index.php?m=default&c=appinterface&a=msginfo", param, new RequestCallBack<String>() {

	

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONArray ja = new JSONArray(arg0.result);
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						String a = jo.getString("a");
						String b = jo.getString("b");
						String c = jo.getString("c");
						String d = jo.getString("d");
						String e = jo.getString("e");
						String f = jo.getString("f");
						String g = jo.getString("g");
						String h = jo.getString("h");
						String i1 = jo.getString("i");
						String j = jo.getString("j");
						String k = jo.getString("k");
						String l = jo.getString("l");
						String m = jo.getString("m");
						String all = jo.getString("all");
						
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
						intent.setClass(PersonAct.this, MessageAct.class);
						startActivity(intent);

					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
		
	}
	/**
	 * Calls the same endpoint as getMessageData, but each element overwrites the text, so only the
	 * last element's "all" stays visible. An empty array leaves the text unchanged.
	 */
	private void getMessageDatas() {
		RequestParams param = new RequestParams();
		param.addBodyParameter("username",phone);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.member-portal.example/wx/mobile/index.php?m=default&c=appinterface&a=msginfo", param, new RequestCallBack<String>() {

			

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONArray ja = new JSONArray(arg0.result);
					for(int i=0;i<ja.length();i++){
						JSONObject jo = ja.getJSONObject(i);
						String all = jo.getString("all");
						messageinfo.setText("\t消息:"+all+"\t");
					
				}
					
				
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position ==0) {
			//卡绑定
			if(isFive>=5){
				SharedPreferences sp=getSharedPreferences("huang", Context.MODE_PRIVATE);
				sp.edit().clear().commit();
				startActivity(new Intent(this, LoginAct.class));
				finish();
				return;
			}
			LayoutInflater factory = LayoutInflater.from(this);
			final View textEntryView = factory.inflate(
					R.layout.alertet, null);
			final EditText edtInput = (EditText) textEntryView.findViewById(R.id.edtInput);
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setCancelable(false);
			ad.setTitle("请输入登录密码");
			ad.setView(textEntryView);
			ad.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					String pass=edtInput.getText().toString().trim();
				    // The stored password is compared as Base64 with Base64.DEFAULT, which adds a
				    // trailing newline. For example, "abc" becomes "YWJj" plus a newline. Both
				    // sides are trimmed, so that newline does not affect the match.
				    String pwd=Base64.encodeToString(pass.getBytes(), Base64.DEFAULT);
					if(pwd.toString().trim().equals(getSharedPreferences("huang", Context.MODE_PRIVATE).getString("password", null).toString().trim())){
						ActivityUtils.startActivity(PersonAct.this, MLCCardBindAct.class);
					}else {
						isFive+=1;
						// Shows the remaining attempts as 5 - isFive, so the first miss reports 4.
						Toast.makeText(PersonAct.this, "你好，密码输入错误，你还有"+(5-isFive)+"次输入机会", Toast.LENGTH_SHORT).show();
					}
				}
			});
			ad.setNegativeButton("取消", null);
			ad.show();
			
		}else if (position ==1) {
			//我的订单
			if(getSharedPreferences("huang", Context.MODE_PRIVATE).getString("bind_card", "00").equals("00")){
				Toast.makeText(this, "没有绑卡，不允许该操作。", Toast.LENGTH_SHORT).show();			
			}
			else {
			      ActivityUtils.startActivity(this, MyOrderAct.class);
			}
		}else if (position ==2) {
			//转账
			if(getSharedPreferences("huang", Context.MODE_PRIVATE).getString("bind_card", "00").equals("00")){
				Toast.makeText(this, "没有绑卡，不允许该操作。", Toast.LENGTH_SHORT).show();			
			}
			else {
			      startActivity(new Intent(this, TransferContactAct.class));
			}
		}else if (position ==3) {
			//支付码管理
			if(getSharedPreferences("huang", Context.MODE_PRIVATE).getString("bind_card", "00").equals("00")){
				Toast.makeText(this, "没有绑卡，不允许该操作。", Toast.LENGTH_SHORT).show();			
			}
			else {
			      ActivityUtils.startActivity(this, PayCodeManagerAct.class);
			}
		}else if (position ==4) {
			//卡密码修改
			if(getSharedPreferences("huang", Context.MODE_PRIVATE).getString("bind_card", "00").equals("00")){
				Toast.makeText(this, "没有绑卡，不允许该操作。", Toast.LENGTH_SHORT).show();			
			}
			else {
			      ActivityUtils.startActivity(this, CardPasswordUpdateAct.class);
			}
		}else if (position ==5) {
			//登录密码修改
			ActivityUtils.startActivity(this, LoginPasswordUpdateAct.class);
		}else if (position ==6) {
			//个人资料
			ActivityUtils.startActivity(this, PersonDataAct.class);
		}else if (position ==7) {
			//在线客服
			ActivityUtils.startActivity(this, OnlineServiceAct.class);
		}else if (position ==8) {
			//充值
			if(!getSharedPreferences("huang", Context.MODE_PRIVATE).getBoolean("isLogin", false)){
				Toast.makeText(this, "没有登录，不允许该操作。", Toast.LENGTH_SHORT).show();			
			}
			else {
				if(getSharedPreferences("huang", Context.MODE_PRIVATE).getString("bind_card", "00").equals("00")){
					Toast.makeText(this, "没有绑卡，不允许该操作。", Toast.LENGTH_SHORT).show();			
				}
				else {
					// Build.VERSION.SDK holds the API level as a string, so it is parsed first.
					// Level 19 is the 4.4 release that the message names.
					if(Integer.parseInt(Build.VERSION.SDK) < 19){
						Toast.makeText(this, "充值只支持安卓4.4以上的手机。", Toast.LENGTH_SHORT).show();							
					}else{
					      startActivity(new Intent(this, ChargeAct.class).putExtra("isIndex", "0"));
					}
				}
			}
		}
	}
	
	class mydatapter extends BaseAdapter{

		@Override
		public int getCount() {

			return 0;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
	
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return null;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The card and balance text are cleared before the asynchronous check, so values from an
		// earlier visit do not show while it runs. This runs each time the screen returns to the
		// front, so a card bound elsewhere appears here.
		person_card_tv.setText("");
		person_balance_tv.setText("");
		Log.i("HA", "1111111111111111111");
		//******************查询当前登录状态和绑定状态************
		isLoginStatus();
	}
	
	private void isLoginStatus() {
		// Requires pass to be non-null, which getDate sets in onCreate before the first onResume.
		// Both values are Uri-encoded so characters such as "&" cannot split the query.
		String url = "http://www.member-portal.example/wx/mobile/index.php?m=default&c=appinterface&a=login&username="+Uri.encode(phone)+"&password="+Uri.encode(pass.trim());
		url = url.trim();
		// HttpUtils may answer the same GET from its cache if it is repeated within 5000 ms.
		HttpUtils hu = new HttpUtils().configCurrentHttpCacheExpiry(5000);			
		hu.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			
			@Override
			public void onStart() {
				Log.i("HA", "222222222222222222");
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					Log.i("HA", "33333333333333333");
					System.out.println(arg0.result);
					Log.i("HA", arg0.result);
					JSONArray ja = new JSONArray(arg0.result);
					// Only the first array element is read, and a "status" of "0" is the only
					// value treated as a valid login.
					JSONObject jb = ja.getJSONObject(0);
					if (jb.getString("status").equals("0")) {
						// A 19-character value is shown as the card number and triggers the
						// balance query. Any other length shows the not-bound text. Both branches
						// store the raw value, which the grid checks read later.
						if(jb.getString("bind_card").length()==19){
							Log.i("HA", jb.getString("bind_card"));
							person_card_tv.setText("卡号："+jb.getString("bind_card"));
							queryBalance(phone, jb.getString("bind_card"));
							getSharedPreferences("huang", MODE_PRIVATE).edit().putString("bind_card", jb.getString("bind_card")).commit();
						}else {
							person_card_tv.setText("未绑定会员卡");
							person_balance_tv.setText("");
							getSharedPreferences("huang", MODE_PRIVATE).edit().putString("bind_card", jb.getString("bind_card")).commit();
						}

					}else {
						// Any status other than "0" logs the user out the same way the logout
						// button does.
						SharedPreferences sp=getSharedPreferences("huang", Context.MODE_PRIVATE);
						sp.edit().clear().commit();
						startActivity(new Intent(PersonAct.this, LoginAct.class));
						finish();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
}
