/*
 * Loads and edits the profile of the user whose "username" is in the "huang" preferences. The
 * first query and the later save both go through send, which adds username to the body and posts
 * to the given URL. On a "status" of "0", the URL passed in decides the outcome: a query fills the
 * fields, a save toasts and finishes. Sex is mapped between radioButton2 and radioButton1 and the
 * strings 男 and 女.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料：打开时查询，确认时保存（邮箱、QQ、姓名、身份证号、性别）
 */
public class PersonDataAct extends Activity implements View.OnClickListener {

	private TextView person_data_act;// 用户名
	private EditText person_data_act_email_et;
	private EditText person_data_act_qq_et;
	private EditText person_data_act_name_et;
	private EditText person_data_act_idcard_et;
	private RadioGroup person_data_act_sex_rg;// radioButton2 男，radioButton1 女
	/**
	 * Read once in initView from the preferences LoginAct writes; it is sent as username with
	 * every request.
	 */
	private String username;
	/**
	 * One dialog shared by the query and the save.
	 */
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_data_act);

		initView();
	}

	private void initView() {
		utils = new ProgressDialogUtils(this, "加载中。。。");
		username = getSharedPreferences("huang", MODE_PRIVATE).getString("username", null);
		person_data_act = (TextView) findViewById(R.id.person_data_act);
		person_data_act_email_et = (EditText) findViewById(R.id.person_data_act_email_et);
		person_data_act_qq_et = (EditText) findViewById(R.id.person_data_act_qq_et);
		person_data_act_name_et = (EditText) findViewById(R.id.person_data_act_name_et);
		person_data_act_idcard_et = (EditText) findViewById(R.id.person_data_act_idcard_et);
		person_data_act_sex_rg = (RadioGroup) findViewById(R.id.person_data_act_sex_rg);
		ImageButton person_data_act_return_imgbtn = (ImageButton) findViewById(R.id.person_data_act_return_imgbtn);
		Button person_data_act_confirm_btn = (Button) findViewById(R.id.person_data_act_confirm_btn);
		person_data_act.setText("用户名：" + username);
		person_data_act_return_imgbtn.setOnClickListener(this);
		person_data_act_confirm_btn.setOnClickListener(this);
		// The query starts as soon as the views are bound, so the fields fill only when the reply
		// arrives; a save tapped before then sends whatever is typed at that moment.
		send(Consts.QUERYPERSON, new RequestParams());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_data_act_return_imgbtn:
			finish();
			break;
		case R.id.person_data_act_confirm_btn:
			RequestParams params = new RequestParams();
			params.addBodyParameter("email", person_data_act_email_et.getText().toString().trim());
			params.addBodyParameter("qq", person_data_act_qq_et.getText().toString().trim());
			params.addBodyParameter("name", person_data_act_name_et.getText().toString().trim());
			params.addBodyParameter("idcard", person_data_act_idcard_et.getText().toString().trim());
			// getCheckedRadioButtonId returns -1 when nothing is selected, which matches neither
			// id and sends an empty sex.
			int sex = person_data_act_sex_rg.getCheckedRadioButtonId();
			params.addBodyParameter("sex", sex == R.id.radioButton2 ? "男" : sex == R.id.radioButton1 ? "女" : "");
			send(Consts.CONFIRMPERSONDATA, params);
			break;
		}
	}

	/**
	 * 查询或保存个人资料，回复 [{"status":"0", …}]
	 */
	private void send(final String url, RequestParams params) {
		// This mutates the caller's params, so each call passes a fresh RequestParams.
		params.addBodyParameter("username", username);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				utils.show();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				utils.dismiss();
				ToastUtils.TextToast(PersonDataAct.this, "访问个人资料失败", ToastUtils.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				utils.dismiss();
				try {
					JSONObject jo = new JSONArray(response.result).getJSONObject(0);
					// Any status other than "0" is reported as not being logged in, for both the
					// query and the save.
					if (!jo.getString("status").equals("0")) {
						ToastUtils.TextToast(PersonDataAct.this, "请先登录", ToastUtils.LENGTH_SHORT);
					} else if (url.equals(Consts.CONFIRMPERSONDATA)) {
						ToastUtils.TextToast(PersonDataAct.this, "个人资料保存成功", ToastUtils.LENGTH_SHORT);
						finish();
					} else {
						// A field missing from the query reply throws here; fields set before it
						// keep their new text and the rest stay unchanged.
						person_data_act_email_et.setText(jo.getString("email"));
						person_data_act_qq_et.setText(jo.getString("qq"));
						person_data_act_name_et.setText(jo.getString("name"));
						person_data_act_idcard_et.setText(jo.getString("idcard"));
						// A sex value other than 男 or 女 leaves the radio group as it was.
						if (jo.getString("sex").equals("男")) {
							person_data_act_sex_rg.check(R.id.radioButton2);
						} else if (jo.getString("sex").equals("女")) {
							person_data_act_sex_rg.check(R.id.radioButton1);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
