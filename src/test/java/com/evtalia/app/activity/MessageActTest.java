package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtalia.app.AppTest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageActTest extends AppTest {

	@Before
	public void logIn() {
		loggedIn("13800000001", "123456", "6200000000000000001");
	}

	/** The titles a message list shows once its reply is in. */
	private static String titles(Activity list, int rows) throws Exception {
		final XListView lv = (XListView) list.findViewById(R.id.liu_yan_act_lv);
		waitFor(() -> lv.getAdapter().getCount() == rows + 2);
		ListAdapter adapter = lv.getAdapter();
		StringBuilder seen = new StringBuilder();
		for (int i = 1; i <= rows; i++) {
			seen.append(((TextView) adapter.getView(i, null, lv).findViewById(R.id.kehutitle)).getText()).append('|');
		}
		return seen.toString();
	}

	private static OnlineServiceAct feedback(int type, String title, String content) {
		OnlineServiceAct act = Robolectric.setupActivity(OnlineServiceAct.class);
		((RadioButton) act.findViewById(type)).setChecked(true);
		((EditText) act.findViewById(R.id.online_service_act_title_et)).setText(title);
		((EditText) act.findViewById(R.id.online_service_act_content_et)).setText(content);
		act.findViewById(R.id.online_service_act_confirm_btn).performClick();
		return act;
	}

	@Test
	public void feedbackShowsUnderItsType() throws Exception {
		OnlineServiceAct act = feedback(R.id.three, "会员积分", "积分多久可以到账？");
		waitFor(() -> "感谢反馈，我们会尽快回复".equals(toast()));
		assertTrue(act.isFinishing());

		String shown = titles(Robolectric.setupActivity(XunWenLvAct.class), 3);
		assertTrue(shown, shown.startsWith("会员积分  "));
	}

	@Test
	public void tooShortFeedbackIsRefused() throws Exception {
		feedback(R.id.two, "投诉", "太慢了");
		assertEquals("反馈内容不能小于5个字符", toast());
	}

	@Test
	public void messageCentreShowsTheCountsAndOpensTheirLists() throws Exception {
		// as the person screen opens it: one extra per count of the server's msginfo row
		HttpURLConnection c = (HttpURLConnection) new URL(
				"http://www.member-portal.example/wx/mobile/index.php?m=default&c=appinterface&a=msginfo").openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write("username=13800000001".getBytes(StandardCharsets.UTF_8));
		out.close();
		JSONObject counts = new JSONArray(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(0);
		Intent intent = new Intent().putExtra("all", counts.getString("all"));
		for (char k = 'a'; k <= 'm'; k++) {
			intent.putExtra(String.valueOf(k), counts.getString(String.valueOf(k)));
		}
		MessageAct act = Robolectric.buildActivity(MessageAct.class, intent).setup().get();

		assertEquals("消息（5）", ((TextView) act.findViewById(R.id.haha)).getText().toString());
		assertEquals("1 2 1 1", ((TextView) act.findViewById(R.id.textView1)).getText() + " "
				+ ((TextView) act.findViewById(R.id.textView2)).getText() + " "
				+ ((TextView) act.findViewById(R.id.textView3)).getText() + " "
				+ ((TextView) act.findViewById(R.id.textView5)).getText());

		act.findViewById(R.id.message_act_tousu).performClick();
		assertTrue(titles(next(act), 1).startsWith("服务态度差  "));
		act.findViewById(R.id.message_act_shangjialiuyan).performClick();
		assertTrue(titles(next(act), 1).startsWith("新品到店  "));
	}
}
