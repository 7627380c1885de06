/*
 * Tests the feedback form and the message lists reached from the person centre, after @Before logs
 * in the card-one account. titles waits until an XListView shows the given rows between its header
 * and footer, then joins each row's title. feedback checks one type radio button, fills title and
 * content, and submits.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtalia.app.AppTest;

import me.maxwin.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessageActTest extends AppTest {

	@Before
	public void logIn() {
		loggedIn("13800000001", "123456", "6200000000000000001");
	}

	/** The titles a message list shows once its reply is in. */
	private static String titles(Activity list, int rows) throws Exception {
		final XListView lv = (XListView) list.findViewById(R.id.liu_yan_act_lv);
		// The header and footer add two entries, so the given number of data rows sit at positions
		// 1 to rows.
		waitFor(() -> lv.getAdapter().getCount() == rows + 2);
		ListAdapter adapter = lv.getAdapter();
		StringBuilder seen = new StringBuilder();
		for (int i = 1; i <= rows; i++) {
			seen.append(((TextView) adapter.getView(i, null, lv).findViewById(R.id.kehutitle)).getText()).append('|');
		}
		return seen.toString();
	}

	private static OnlineServiceAct feedback(int type, String title, String content) {
		// setupActivity runs create, start and resume, so the form is ready to fill.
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
		// Sent feedback finishes the form, and its title appears first among the 3 rows of that
		// type.
		assertTrue(act.isFinishing());

		String shown = titles(Robolectric.setupActivity(XunWenLvAct.class), 3);
		// Titles are followed by two spaces in the row text, so the prefix check ends exactly at
		// the title.
		assertTrue(shown, shown.startsWith("会员积分  "));
	}

	@Test
	public void aPullDownEmptiesTheListAsItsViewCountsIt() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangJiaLiuYanLvAct.class).putExtra("type", "5");
		ShangJiaLiuYanLvAct act = start(intent);
		titles(act, 1);
		XListView lv = (XListView) act.findViewById(R.id.liu_yan_act_lv);
		pullDown(lv);
		// the list's next layout throws when the count it knows is not its adapter's
		assertEquals(lv.getAdapter().getCount(), lv.getCount());
		// After the pull-down the same single row is shown again.
		assertTrue(titles(act, 1).startsWith("新品到店  "));
	}

	@Test
	public void tooShortFeedbackIsRefused() throws Exception {
		feedback(R.id.two, "投诉", "太慢了");
		// Three characters fall below the five-character minimum, so the refusal toast is there at
		// once, with no wait.
		assertEquals("反馈内容不能小于5个字符", toast());
	}

	@Test
	public void messageCentreShowsTheCountsAndOpensTheirLists() throws Exception {
		MLCPersonAct person = Robolectric.buildActivity(MLCPersonAct.class).setup().get();
		person.findViewById(R.id.message).performClick();
		// The message screen is not started by the click itself, so its start is awaited.
		waitFor(() -> shadowOf(person).peekNextStartedActivity() != null);
		MessageAct act = next(person);

		// The title shows 5, the sum of the four counts 1+2+1+1.
		assertEquals("消息（5）", ((TextView) act.findViewById(R.id.haha)).getText().toString());
		assertEquals("1 2 1 1", ((TextView) act.findViewById(R.id.textView1)).getText() + " "
				+ ((TextView) act.findViewById(R.id.textView2)).getText() + " "
				+ ((TextView) act.findViewById(R.id.textView3)).getText() + " "
				+ ((TextView) act.findViewById(R.id.textView5)).getText());

		// Each entry opens its own list: complaints and merchant messages each show one row.
		act.findViewById(R.id.message_act_tousu).performClick();
		assertTrue(titles(next(act), 1).startsWith("服务态度差  "));
		act.findViewById(R.id.message_act_shangjialiuyan).performClick();
		assertTrue(titles(next(act), 1).startsWith("新品到店  "));
	}
}
