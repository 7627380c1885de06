/*
 * Collects a feedback message with a category, title and content and posts it together with the
 * stored username; a separate phone text view opens the dialer instead. The radio group writes the
 * chosen category into a static field, which serviceConfirm reads when the confirm button is
 * pressed. The screen closes once any server answer arrives.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

public class OnlineServiceAct extends Activity implements View.OnClickListener {

	private Button online_service_act_confirm_btn;
	private EditText online_service_act_title_et;
	private EditText online_service_act_content_et;
	private ImageButton online_service_act_return_imgbtn;
	private RadioGroup online_service_act_radiogroup;
	/**
	 * Category code "0" to "4", set from the checked radio button. It stays null until a button is
	 * checked, and because it is static it keeps its value across later instances of this screen.
	 */
	private static String type = null;
	private ProgressDialogUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_service_act);

		initView();
	}

	private void initView() {

		TextView phone = (TextView) findViewById(R.id.phone);
		phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:01234567890"));
				startActivity(intent);

			}
		});
		online_service_act_confirm_btn = (Button) findViewById(R.id.online_service_act_confirm_btn);
		online_service_act_title_et = (EditText) findViewById(R.id.online_service_act_title_et);
		online_service_act_content_et = (EditText) findViewById(R.id.online_service_act_content_et);
		online_service_act_radiogroup = (RadioGroup) findViewById(R.id.online_service_act_radiogroup);
		online_service_act_return_imgbtn = (ImageButton) findViewById(R.id.online_service_act_return_imgbtn);

		online_service_act_return_imgbtn.setOnClickListener(this);
		online_service_act_confirm_btn.setOnClickListener(this);

		online_service_act_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the five radio buttons in order to codes "0" to "4"; an unknown id leaves
				// the previous code unchanged.
				switch (checkedId) {
				case R.id.one:
					type = "0";
					break;
				case R.id.two:
					type = "1";
					break;

				case R.id.three:
					type = "2";
					break;
				case R.id.four:
					type = "3";
					break;
				case R.id.five:
					type = "4";
					break;

				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.online_service_act_return_imgbtn:
			finish();
			break;
		case R.id.online_service_act_confirm_btn:
			serviceConfirm();
			break;
		}
	}

	private void serviceConfirm() {
		// A new dialog is made on every press, even one that fails validation; the callbacks of
		// the request sent by that press use it.
		utils = new ProgressDialogUtils(this, "数据提交中。。。");
		String username = getSharedPreferences("huang", MODE_PRIVATE).getString("username", null);
		String title = online_service_act_title_et.getText().toString().trim();
		String content = online_service_act_content_et.getText().toString().trim();
		// trim() always returns a String, so the real gates are an empty title and content of four
		// characters or fewer. For example, "abcd" is rejected and "abcde" passes.
		if (title == null || title.length() == 0) {
			ToastUtils.TextToast(OnlineServiceAct.this, "请输入主题", ToastUtils.LENGTH_SHORT);
		} else if (content == null || content.length() <= 4) {
			ToastUtils.TextToast(OnlineServiceAct.this, "反馈内容不能小于5个字符", ToastUtils.LENGTH_SHORT);
		} else {
			RequestParams params = new RequestParams();
			// type is still null here if no category has been checked yet.
			params.addBodyParameter("type", type);
			params.addBodyParameter("username", username);
			params.addBodyParameter("title", title);
			params.addBodyParameter("content", content);
			HttpUtils http = new HttpUtils();

			http.send(HttpRequest.HttpMethod.POST,
					"http://pay-service.example/mobile/index.php?m=default&c=appinterface1&a=serviceupdate",
					params, new RequestCallBack<String>() {

				@Override
				public void onStart() {
					super.onStart();
					utils.show();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					utils.dismiss();
					ToastUtils.TextToast(OnlineServiceAct.this, "数据提交超时，请稍后重试", ToastUtils.LENGTH_SHORT);
				}

				// The response body is never read, so any answer counts as success: the thank-you
				// toast shows and the screen closes whatever the server returned.
				@Override
				public void onSuccess(ResponseInfo<String> response) {
					utils.dismiss();
					ToastUtils.TextToast(OnlineServiceAct.this, "感谢反馈，我们会尽快回复", ToastUtils.LENGTH_SHORT);
					finish();
				}
			});
		}
	}
}
