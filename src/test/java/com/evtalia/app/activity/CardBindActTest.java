package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.evtalia.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class CardBindActTest extends AppTest {

	private static <T extends Activity> T open(Class<T> screen) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	private String pendingCode(String cardNo) throws Exception {
		return server.find("card_binds", "cardNo", cardNo).getString("code");
	}

	@Test
	public void bindingInTwoStepsMakesTheCardTheUsersAndAWrongCodeIsRefused() throws Exception {
		SharedPreferences sp = loggedIn("13800000002", "654321", "00");
		final MLCCardBindAct act = open(MLCCardBindAct.class);
		type(act, R.id.hlt_card_bind_custom_cardnum_et, "6200000000000000002");
		type(act, R.id.hlt_card_bind_custom_password_ets, "222222");
		act.findViewById(R.id.hlt_card_bind_custom_sure_btn).performClick();
		waitFor(() -> act.findViewById(R.id.hlt_card_bind_custom_ll).getVisibility() == View.VISIBLE);
		String code = pendingCode("6200000000000000002");
		act.findViewById(R.id.hlt_card_bind_custom_card_btn).performClick();
		assertEquals(View.VISIBLE, act.findViewById(R.id.hlt_card_bind_custom_card_ll).getVisibility());

		type(act, R.id.hlt_card_bind_custom_code_et, code.equals("000000") ? "111111" : "000000");
		act.findViewById(R.id.hlt_card_bind_custom_confime_btn).performClick();
		waitFor(() -> "验证码错误".equals(toast()));
		type(act, R.id.hlt_card_bind_custom_code_et, code);
		act.findViewById(R.id.hlt_card_bind_custom_confime_btn).performClick();
		waitFor(() -> text(act, R.id.hlt_card_bind_balance_tv).equals("余额：300.00"));

		assertEquals("卡号：6200000000000000002", text(act, R.id.hlt_card_bind_card_number_tv));
		assertTrue(act.findViewById(R.id.hlt_card_bind_akey_jiebang_btn).isShown());
		assertStored(sp, "13800000002", "6200000000000000002", "6200000000000000002", "13800000002");
	}

	@Test
	public void unbindingClearsTheCard() throws Exception {
		SharedPreferences sp = loggedIn("13800000001", "123456", "6200000000000000001");
		sp.edit().putString("card_password", "111111").commit();
		final MLCCardBindAct act = open(MLCCardBindAct.class);
		waitFor(() -> text(act, R.id.hlt_card_bind_balance_tv).equals("余额：500.00"));
		act.findViewById(R.id.hlt_card_bind_akey_jiebang_btn).performClick();
		waitFor(() -> text(act, R.id.hlt_card_bind_card_number_tv).equals("未绑定梦乐城卡"));

		assertStored(sp, "13800000001", "00", "6200000000000000001", "");
		assertNull(sp.getString("card_password", null));
	}

	@Test
	public void aNewHltCardIsBoundOnlyWithTheSentCode() throws Exception {
		SharedPreferences sp = loggedIn("13800000002", "654321", "00");
		final HLTCardBindAct act = open(HLTCardBindAct.class);
		act.findViewById(R.id.hlt_card_bind_a_key_open_card_btn).performClick();
		confirm();
		waitFor(() -> "验证码已发送，请注意查收。".equals(toast()));
		String cardNo = server.find("card_binds", "user_name", "13800000002").getString("cardNo");
		String pin = text(act, R.id.hlt_card_bind_huoqu_cardpassword_et);
		act.findViewById(R.id.hlt_card_bind_card_huoqu_cardpassword_btn).performClick();
		waitFor(() -> "卡密码已发送，请注意查收。".equals(toast()));

		String code = pendingCode(cardNo);
		type(act, R.id.hlt_card_bind_auth_code_et, code.equals("000000") ? "111111" : "000000");
		act.findViewById(R.id.hlt_card_bind_bing_confime_btn).performClick();
		assertEquals("验证码不匹配，请重新输入。", toast());
		type(act, R.id.hlt_card_bind_auth_code_et, code);
		type(act, R.id.hlt_card_bind_huoqu_cardpassword_et, pin.equals("000000") ? "111111" : "000000");
		act.findViewById(R.id.hlt_card_bind_bing_confime_btn).performClick();
		confirm();
		waitFor(() -> "密码输入错误".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		type(act, R.id.hlt_card_bind_huoqu_cardpassword_et, pin);
		act.findViewById(R.id.hlt_card_bind_bing_confime_btn).performClick();
		confirm();
		waitFor(() -> text(act, R.id.hlt_card_bind_balance_tv).equals("余额:0.00"));

		assertStored(sp, "13800000002", cardNo, cardNo, "13800000002");
		assertEquals(pin, sp.getString("card_password", null));
	}

	@Test
	public void aRefusedHltCardOpeningClosesTheDialog() throws Exception {
		loggedIn("13800000009", "123456", "00");
		HLTCardBindAct act = open(HLTCardBindAct.class);
		act.findViewById(R.id.hlt_card_bind_a_key_open_card_btn).performClick();
		confirm();
		waitFor(() -> "一键开卡失败。".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The card the login store and the user row name, and the owner the card row names. */
	private void assertStored(SharedPreferences sp, String user, String bindCard, String cardNo, String owner) throws Exception {
		assertEquals(bindCard, sp.getString("bind_card", null));
		assertEquals(bindCard, server.find("users", "username", user).getString("bind_card"));
		assertEquals(owner, server.find("cards", "cardNo", cardNo).getString("owner"));
	}

	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}
}
