/*
 * Saves a member's profile through PersonDataAct and reads it back in a fresh instance. The first
 * instance must show the registered ID card before any edit. After the save toast, the second
 * instance must load the email, QQ, name, the unchanged ID card and the chosen sex from the
 * server, not from the first screen's widgets.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.evtalia.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonDataActTest extends AppTest {

	/**
	 * Reads an EditText's current content as a String for the wait conditions and assertions.
	 */
	private static String text(PersonDataAct act, int id) {
		return ((EditText) act.findViewById(id)).getText().toString();
	}

	@Test
	public void profileLoadsWhatWasSaved() throws Exception {
		loggedIn("13800000002", "654321", "00");
		final PersonDataAct act = Robolectric.setupActivity(PersonDataAct.class);
		// before the first save: the ID card the user registered with
		waitFor(() -> text(act, R.id.person_data_act_idcard_et).equals("110101199202022345"));

		((EditText) act.findViewById(R.id.person_data_act_email_et)).setText("li@example.com");
		((EditText) act.findViewById(R.id.person_data_act_qq_et)).setText("20002");
		((EditText) act.findViewById(R.id.person_data_act_name_et)).setText("李四");
		((RadioGroup) act.findViewById(R.id.person_data_act_sex_rg)).check(R.id.radioButton1);
		// The confirm button sends the edited fields, and the wait below only ends once the
		// success toast text appears.
		act.findViewById(R.id.person_data_act_confirm_btn).performClick();
		waitFor(() -> "个人资料保存成功".equals(toast()));

		// A second activity built from scratch can only show these values by loading them again
		// after the save.
		final PersonDataAct again = Robolectric.setupActivity(PersonDataAct.class);
		waitFor(() -> text(again, R.id.person_data_act_email_et).equals("li@example.com"));
		// The three fields are joined with spaces so that a single assertion reports all of them
		// together.
		assertEquals("20002 李四 110101199202022345", text(again, R.id.person_data_act_qq_et) + " "
				+ text(again, R.id.person_data_act_name_et) + " " + text(again, R.id.person_data_act_idcard_et));
		assertEquals(R.id.radioButton1, ((RadioGroup) again.findViewById(R.id.person_data_act_sex_rg)).getCheckedRadioButtonId());
	}
}
