/*
 * Checks the main screen's guard on the recharge tab, the person centre's transactions row, and
 * the logout after five wrong passwords. Each case runs against a login set up with loggedIn. The
 * "more" tab stays on "index" until the store shows both a login and a bound card.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evtalia.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

	@Test
	public void rechargeTabIsRefusedUntilLoggedInWithACard() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RadioButton more = (RadioButton) main.findViewById(R.id.more);
		// While logged out the click is refused with a please-log-in toast, and the radio button
		// is left unchecked.
		more.performClick();
		assertEquals("呃…请先登录哦", toast());
		assertEquals("index", main.getTabHost().getCurrentTabTag());
		assertFalse(more.isChecked());

		// bind_card "00" counts as no card, so the refusal turns into the please-bind-a-card
		// toast.
		loggedIn("13800000002", "654321", "00");
		more.performClick();
		assertEquals("呃…请先绑卡哦", toast());
		assertEquals("index", main.getTabHost().getCurrentTabTag());

		loggedIn("13800000001", "123456", "6200000000000000001");
		more.performClick();
		assertEquals("more", main.getTabHost().getCurrentTabTag());
	}

	@Test
	public void personCentreTransactionsRowOpensTheStatement() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		MLCPersonAct person = Robolectric.buildActivity(MLCPersonAct.class).setup().get();
		person.findViewById(R.id.jiaoyimingxi).performClick();
		assertEquals(XianShangAct.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fiveWrongPasswordsLogOutAndClearTheStore() throws Exception {
		SharedPreferences sp = loggedIn("13800000001", "123456", "6200000000000000001");
		MLCPersonAct person = Robolectric.buildActivity(MLCPersonAct.class).setup().get();
		// Each round opens the password dialog, enters a wrong code and confirms. Idling the main
		// looper lets the reply be handled before the next round.
		for (int i = 0; i < 5; i++) {
			person.findViewById(R.id.person_act_kabangding).performClick();
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.edtInput)).setText("000000");
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The sixth click shows no dialog: the store is cleared and LoginAct is started, so
		// exactly five dialogs were shown.
		person.findViewById(R.id.person_act_kabangding).performClick();

		assertFalse(sp.contains("username"));
		assertEquals(LoginAct.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5, ShadowDialog.getShownDialogs().size());
	}
}
