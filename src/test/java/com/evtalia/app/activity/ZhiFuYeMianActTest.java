/*
 * Pays shop 1's merchant from card 6200000000000000001 through ZhiFuYeMianAct. A successful
 * payment finishes the screen, shows the success toast, lowers the card balance and puts the
 * amount on merchant 2001's balance. An amount above the balance gives the balance-too-low toast
 * and leaves the card unchanged.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalia.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZhiFuYeMianActTest extends AppTest {

	/** The pay screen as ShopDescAct opens it for shop 1 (business_id 2001). */
	private ZhiFuYeMianAct open() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiFuYeMianAct.class)
				.putExtra("shop_id", "1").putExtra("business_id", "2001").putExtra("name", "老成都美食馆");
		return start(intent);
	}

	private String balance() throws Exception {
		return server.find("cards", "cardNo", "6200000000000000001").getString("balance");
	}

	@Test
	public void payingAShopLowersTheStoredBalance() throws Exception {
		final ZhiFuYeMianAct act = open();
		assertEquals("老成都美食馆", ((TextView) act.findViewById(R.id.shanghuname)).getText().toString());
		((EditText) act.findViewById(R.id.shurujine)).setText("120.50");
		act.findViewById(R.id.querenzhifu).performClick();
		// The screen finishes only after the payment succeeds, so the toast and balances are read
		// after that.
		waitFor(() -> act.isFinishing());

		assertEquals("支付成功", toast());
		// 500.00 - 120.50 = 379.50 left on the card, and merchant 2001's stored balance ends at
		// 120.50.
		assertEquals("379.50", balance());
		assertEquals("120.50", server.find("merchants", "business_id", "2001").getString("balance"));
	}

	@Test
	public void anAmountAboveTheBalanceIsRefused() throws Exception {
		ZhiFuYeMianAct act = open();
		((EditText) act.findViewById(R.id.shurujine)).setText("500.01");
		act.findViewById(R.id.querenzhifu).performClick();
		waitFor(() -> toast() != null);
		assertEquals("余额不足", toast());
		assertEquals("500.00", balance());
	}
}
