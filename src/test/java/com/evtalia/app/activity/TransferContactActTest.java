/*
 * Sends a transfer through TransferContactAct and checks both the toast and the stored card
 * balances. transfer logs in, types the payee's phone number and amount, clicks send and returns
 * the first toast that follows. balance reads a card's balance back from the test server.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evtalia.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TransferContactActTest extends AppTest {

	private String transfer(String user, String password, String card, String phone, String amount) throws Exception {
		loggedIn(user, password, card);
		TransferContactAct act = start(new Intent(RuntimeEnvironment.getApplication(), TransferContactAct.class));
		// Clearing toasts shown during login and start makes the wait below stop only on the
		// transfer's own toast.
		ShadowToast.reset();
		type(act, R.id.phone, phone);
		type(act, R.id.transfer_act_money_et, amount);
		act.findViewById(R.id.button).performClick();
		waitFor(() -> toast() != null);
		return toast();
	}

	private String balance(String card) throws Exception {
		return server.find("cards", "cardNo", card).getString("balance");
	}

	@Test
	public void aTransferMovesMoneyBetweenTwoMembers() throws Exception {
		assertEquals("转账成功", transfer("13800000001", "123456", "6200000000000000001", "13900000003", "30"));
		// 500.00 - 30 = 470.00 on the sender's card, and 1000.00 + 30 = 1030.00 on the card of the
		// member with phone 13900000003.
		assertEquals("470.00", balance("6200000000000000001"));
		assertEquals("1030.00", balance("6200000000000000003"));
	}

	@Test
	public void aTransferAboveTheBalanceIsRefused() throws Exception {
		// 500.01 exceeds the 500.00 balance by one cent, so the transfer is refused and both
		// balances stay as they were.
		assertEquals("余额不足", transfer("13800000001", "123456", "6200000000000000001", "13900000003", "500.01"));
		assertEquals("500.00", balance("6200000000000000001"));
		assertEquals("1000.00", balance("6200000000000000003"));
	}
}
