package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.evtalia.app.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChargeActTest extends AppTest {

	@Test
	public void theRechargeTabShowsTheBalanceAndARechargeStaysUnpaid() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeAct.class).putExtra("isIndex", "1");
		final ChargeAct act = start(intent);
		waitFor(() -> text(act, R.id.changre_balance).equals("500.00"));
		assertEquals("138****0001", text(act, R.id.changre_username));

		type(act, R.id.changre_money, "30000000000");
		act.findViewById(R.id.goto_pay).performClick();
		assertEquals("请输入不超过七位的整数金额", toast());
		type(act, R.id.changre_money, "100");
		act.findViewById(R.id.goto_pay).performClick();
		waitFor(() -> "正常调起支付".equals(toast()));
		JSONObject order = server.find("recharges", "cardNo", "6200000000000000001");
		assertEquals("10000", order.getString("total_fee"));
		assertEquals("unpaid", order.getString("status"));
		assertEquals("500.00", server.find("cards", "cardNo", "6200000000000000001").getString("balance"));
	}

	@Test
	public void thePersonScreensRechargeRowOpensTheRechargeScreen() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		PersonAct person = start(new Intent(RuntimeEnvironment.getApplication(), PersonAct.class));
		GridView rows = (GridView) person.findViewById(R.id.person_gv);
		rows.performItemClick(null, 8, 8);
		final ChargeAct act = next(person);
		waitFor(() -> text(act, R.id.changre_balance).equals("500.00"));
	}
}
