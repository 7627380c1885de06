/*
 * Drives the login screen and the password screens through Robolectric against the test server's
 * user records. Each test then checks what ends up in the "huang" preferences store, which tab is
 * current and which toast is shown. login types a phone and password and clicks the button. tabs
 * hangs a LoginAct under a bare TabActivity holding "login" and "person" tabs, so that a tab
 * switch can be observed. Tests seed state with loggedIn, edit server rows directly to mimic
 * changes made elsewhere, and wait for each asynchronous reply before asserting.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.evtalia.app.AppTest;
import com.evtalia.app.utils.IsLoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginActTest extends AppTest {

	/**
	 * Opens the preferences file in mode 0 (private), which is the store every assertion reads for
	 * isLogin, username, password, bind_card and user_rank.
	 */
	private static SharedPreferences huang() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("huang", 0);
	}

	/**
	 * Both fields are filled before the click so the handler sees them. A second call on the same
	 * screen overwrites the earlier text.
	 */
	private static void login(Activity act, String phone, String password) {
		type(act, R.id.login_username_et, phone);
		type(act, R.id.login_password_et, password);
		act.findViewById(R.id.login_login_btn).performClick();
	}

	/** The login screen as the main screen's login tab, beside the person tab. */
	private static TabHost tabs(LoginAct login) {
		// A real TabHost lets the screen's switch to the person tab be seen. Both tabs point at
		// LoginAct because the assertions only read tag names.
		TabActivity host = Robolectric.buildActivity(TabActivity.class).setup().get();
		TabHost tabs = host.getTabHost();
		tabs.addTab(tabs.newTabSpec("login").setIndicator("login").setContent(new Intent(host, LoginAct.class)));
		tabs.addTab(tabs.newTabSpec("person").setIndicator("person").setContent(new Intent(host, LoginAct.class)));
		tabs.setCurrentTabByTag("login");
		// Setting the parent makes the login screen's getParent() return this host, which is how
		// its tab can be changed.
		shadowOf(login).setParent(host);
		return tabs;
	}

	@Test
	public void loginFillsTheLoginStoreAndOpensThePersonCentreWithPointsAndCard() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TabHost tabs = main.getTabHost();
		((RadioButton) main.findViewById(R.id.person)).setChecked(true);
		assertEquals("login", tabs.getCurrentTabTag());
		// The login screen is built from the shown tab's intent, so it starts with the extras the
		// main screen gave it.
		LoginAct login = Robolectric.buildActivity(LoginAct.class,
				shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent()).setup().get();
		shadowOf(login).setParent(main);
		login(login, "13800000001", "123456");

		// The person tab becomes current only after the asynchronous login reply, so the store is
		// read only after this wait.
		waitFor(() -> "person".equals(tabs.getCurrentTabTag()));
		SharedPreferences sp = huang();
		assertTrue(sp.getBoolean("isLogin", false));
		assertEquals("13800000001", sp.getString("username", null));
		// The password is kept in the encoded form given here, trailing newline included, not as
		// typed.
		assertEquals("MTIzNDU2\n", sp.getString("password", null));
		assertEquals("6200000000000000001", sp.getString("bind_card", null));
		assertEquals("0", sp.getString("user_rank", null));
		final MLCPersonAct person = tab(main);
		// Points and balance arrive with later replies once the person tab opens, so both are
		// awaited together before the card label is checked.
		waitFor(() -> text(person, R.id.kajifen).equals("积分:1000") && text(person, R.id.person_balance_tv).equals("500.00"));
		assertEquals("卡号：6200000000000000001", text(person, R.id.person_card_tv));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		TabHost tabs = tabs(login);
		// 654321 is not this account's password, so the toast reports a wrong phone number or
		// password, and neither the store nor the tab changes.
		login(login, "13800000001", "654321");

		waitFor(() -> "手机号或密码错误".equals(toast()));
		assertFalse(huang().getBoolean("isLogin", false));
		assertEquals("login", tabs.getCurrentTabTag());
	}

	@Test
	public void changingTheLoginPasswordLogsOutAndTheNewOneLogsIn() throws Exception {
		// The stored password matches the server, but 111111 typed as the old one is refused as a
		// wrong old password while the login stays.
		SharedPreferences sp = loggedIn("13800000002", "654321", "00");
		LoginPasswordUpdateAct act = Robolectric.buildActivity(LoginPasswordUpdateAct.class).setup().get();
		type(act, R.id.login_password_update_act_old_pw, "111111");
		type(act, R.id.login_password_update_act_new_pw, "112233");
		type(act, R.id.login_password_update_act_new_pw_sure, "112233");
		act.findViewById(R.id.login_password_update_act_confirm_btn).performClick();
		waitFor(() -> "原密码错误".equals(toast()));
		assertTrue(sp.getBoolean("isLogin", false));

		// Only the old-password field is retyped; the new fields still hold 112233.
		type(act, R.id.login_password_update_act_old_pw, "654321");
		act.findViewById(R.id.login_password_update_act_confirm_btn).performClick();
		waitFor(() -> "密码修改成功".equals(toast()));
		// A successful change removes the username from the store, which is a logout, and the
		// screen then starts LoginAct.
		assertFalse(sp.contains("username"));

		LoginAct login = next(act);
		login(login, "13800000002", "654321");
		// The old password now fails and the new one logs in; bind_card keeps "00", the value this
		// account carries without a bound card.
		waitFor(() -> "手机号或密码错误".equals(toast()));
		login(login, "13800000002", "112233");
		waitFor(() -> sp.getBoolean("isLogin", false));
		assertEquals("00", sp.getString("bind_card", null));
	}

	@Test
	public void aPasswordChangedElsewhereLogsOut() throws Exception {
		SharedPreferences sp = loggedIn("13800000001", "123456", "6200000000000000001");
		// Gives the server a different encoded password, as if changed on another device, so the
		// stored one no longer matches.
		server.find("users", "username", "13800000001").put("password", "OTk5OTk5");
		IsLoginUtils.isLogin(RuntimeEnvironment.getApplication());

		// The default is true so that a missing key cannot end the wait; only an explicit false
		// does.
		waitFor(() -> !sp.getBoolean("isLogin", true));
		assertEquals("登录密码发生改变", toast());
	}
	@Test
	public void thePersonCentreKeepsALoginWhosePasswordHasAPlusInItsBase64() throws Exception {
		SharedPreferences sp = loggedIn("13800000001", "12345>", "6200000000000000001");
		// The server value contains a plus sign, and the person screen must still match it with
		// the stored password and keep isLogin set.
		server.find("users", "username", "13800000001").put("password", "MTIzNDU+");
		PersonAct person = start(new Intent(RuntimeEnvironment.getApplication(), PersonAct.class));

		waitFor(() -> text(person, R.id.person_balance_tv).equals("500.00"));
		assertTrue(sp.getBoolean("isLogin", false));
	}

	@Test
	public void aRefusedNewPasswordClosesTheDialogAndSaysSo() throws Exception {
		loggedIn("13800000002", "654321", "00");
		// For this account the server refuses the new password; the test checks that the latest
		// dialog is dismissed when that happens.
		Activity newPassword = Robolectric.buildActivity(NewPasswordAct.class).setup().get();
		type(newPassword, R.id.new_password_act_et, "246810");
		type(newPassword, R.id.new_password_act_sure_et, "246810");
		newPassword.findViewById(R.id.new_password_submit_btn).performClick();

		waitFor(() -> "新密码申请失败".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Fills phone and ID number and asks for the SMS code, returning the same screen so calls can
	 * chain.
	 */
	private static Activity askForCode(Activity forget, String phone, String idNumber) {
		type(forget, R.id.forget_password_act_phone_et, phone);
		type(forget, R.id.forget_password_act_id_number_et, idNumber);
		forget.findViewById(R.id.forget_password_act_code_btn).performClick();
		return forget;
	}

	@Test
	public void forgottenPasswordIsSetAnewAndThenLogsIn() throws Exception {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		login.findViewById(R.id.login_act_forget_password_btn).performClick();
		Activity forget = askForCode(next(login), "13800000002", "110101199202022345");
		waitFor(() -> "验证码已发送".equals(toast()));
		// Reads the code the server stored for this phone, so the check passes without a real SMS.
		type(forget, R.id.forget_password_act_code_et, server.find("sms_codes", "mobile", "13800000002").getString("code"));
		forget.findViewById(R.id.forget_password_act_submit_btn).performClick();
		// peek leaves the started intent queued, so the next screen can still be taken from it.
		waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);

		Activity newPassword = next(forget);
		type(newPassword, R.id.new_password_act_et, "246810");
		type(newPassword, R.id.new_password_act_sure_et, "246810");
		newPassword.findViewById(R.id.new_password_submit_btn).performClick();
		waitFor(() -> shadowOf(newPassword).peekNextStartedActivity() != null);
		// After a new password is set the flow returns to MainActivity; getNextStartedActivity
		// consumes the intent it checks.
		assertEquals(MainActivity.class.getName(), shadowOf(newPassword).getNextStartedActivity().getComponent().getClassName());

		// A fresh login screen with a tab parent shows that the server now accepts the new
		// password.
		login = Robolectric.buildActivity(LoginAct.class).setup().get();
		tabs(login);
		login(login, "13800000002", "246810");
		waitFor(() -> huang().getBoolean("isLogin", false));
	}

	@Test
	public void forgottenPasswordWantsTheSmsCodeAndTakesA15DigitId() throws Exception {
		Activity forget = Robolectric.buildActivity(ForgetPasswordAct.class).setup().get();
		type(forget, R.id.forget_password_act_phone_et, "13800000001");
		// 111111 is not a code the server sent, so the submit is refused at once with the
		// code-error toast, with no wait.
		type(forget, R.id.forget_password_act_id_number_et, "110101199001011234");
		type(forget, R.id.forget_password_act_code_et, "111111");
		forget.findViewById(R.id.forget_password_act_submit_btn).performClick();
		assertEquals("验证码输入错误，请重新输入。", toast());

		// Setting the account's id_card to 15 digits and typing the same value checks that this
		// length is accepted alongside 18 digits.
		server.find("users", "username", "13800000001").put("id_card", "110101900101123");
		askForCode(forget, "13800000001", "110101900101123");
		waitFor(() -> "验证码已发送".equals(toast()));
	}
}
