package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evtalia.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CardPasswordUpdateActTest extends AppTest {

	@Test
	public void aWrongOldPinIsRefusedAndTheRightOneChangesIt() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		final CardPasswordUpdateAct act = start(new Intent(RuntimeEnvironment.getApplication(), CardPasswordUpdateAct.class));
		assertEquals("6200000000000000001", text(act, R.id.card_password_update_act_cardnum));
		type(act, R.id.card_password_update_act_old_pw, "000000");
		type(act, R.id.card_password_update_act_new_pw, "654321");
		type(act, R.id.card_password_update_act_new_pw_sure, "654321");
		act.findViewById(R.id.card_password_update_act_confirm_btn).performClick();
		waitFor(() -> "老密码错误".equals(toast()));

		type(act, R.id.card_password_update_act_old_pw, "123456");
		act.findViewById(R.id.card_password_update_act_confirm_btn).performClick();
		waitFor(() -> act.isFinishing());
		assertEquals("卡密码修改成功", toast());
		assertEquals("C33367701511B4F6020EC61DED352059", server.find("cards", "cardNo", "6200000000000000001").getString("pin_md5"));
	}
}
