package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TabHost;

import com.evtalia.app.AppTest;
import com.evtalia.app.utils.IsLoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActTest extends AppTest {

	private static SharedPreferences huang() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("huang", 0);
	}

	private static void type(Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	private static void login(Activity act, String phone, String password) {
		type(act, R.id.login_username_et, phone);
		type(act, R.id.login_password_et, password);
		act.findViewById(R.id.login_login_btn).performClick();
	}

	/** The login screen as the main screen's login tab, beside the person tab. */
	private static TabHost tabs(LoginAct login) {
		TabActivity host = Robolectric.buildActivity(TabActivity.class).setup().get();
		TabHost tabs = host.getTabHost();
		tabs.addTab(tabs.newTabSpec("login").setIndicator("login").setContent(new Intent(host, LoginAct.class)));
		tabs.addTab(tabs.newTabSpec("person").setIndicator("person").setContent(new Intent(host, LoginAct.class)));
		tabs.setCurrentTabByTag("login");
		shadowOf(login).setParent(host);
		return tabs;
	}

	@Test
	public void loginFillsTheLoginStoreAndShowsThePersonTab() throws Exception {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		final TabHost tabs = tabs(login);
		login(login, "13900000003", "111111");

		waitFor(() -> "person".equals(tabs.getCurrentTabTag()));
		SharedPreferences sp = huang();
		assertTrue(sp.getBoolean("isLogin", false));
		assertEquals("13900000003", sp.getString("username", null));
		assertEquals("MTExMTEx\n", sp.getString("password", null));
		assertEquals("6200000000000000003", sp.getString("bind_card", null));
		assertEquals("4", sp.getString("user_rank", null));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		TabHost tabs = tabs(login);
		login(login, "13800000001", "654321");

		waitFor(() -> "手机号或密码错误".equals(toast()));
		assertFalse(huang().getBoolean("isLogin", false));
		assertEquals("login", tabs.getCurrentTabTag());
	}

	@Test
	public void changingTheLoginPasswordLogsOutAndTheNewOneLogsIn() throws Exception {
		SharedPreferences sp = loggedIn("13800000002", "654321", "00");
		LoginPasswordUpdateAct act = Robolectric.buildActivity(LoginPasswordUpdateAct.class).setup().get();
		type(act, R.id.login_password_update_act_old_pw, "111111");
		type(act, R.id.login_password_update_act_new_pw, "112233");
		type(act, R.id.login_password_update_act_new_pw_sure, "112233");
		act.findViewById(R.id.login_password_update_act_confirm_btn).performClick();
		waitFor(() -> "原密码错误".equals(toast()));
		assertTrue(sp.getBoolean("isLogin", false));

		type(act, R.id.login_password_update_act_old_pw, "654321");
		act.findViewById(R.id.login_password_update_act_confirm_btn).performClick();
		waitFor(() -> "密码修改成功".equals(toast()));
		assertFalse(sp.contains("username"));

		LoginAct login = next(act);
		login(login, "13800000002", "654321");
		waitFor(() -> "手机号或密码错误".equals(toast()));
		login(login, "13800000002", "112233");
		waitFor(() -> sp.getBoolean("isLogin", false));
		assertEquals("00", sp.getString("bind_card", null));
	}

	@Test
	public void aPasswordChangedElsewhereLogsOut() throws Exception {
		SharedPreferences sp = loggedIn("13800000001", "123456", "6200000000000000001");
		server.find("users", "username", "13800000001").put("password", "OTk5OTk5");
		IsLoginUtils.isLogin(RuntimeEnvironment.getApplication());

		waitFor(() -> !sp.getBoolean("isLogin", true));
		assertEquals("登录密码发生改变", toast());
	}
}
