/*
 * Tests the order tabs and the order detail for the card-one account, with MyOrderAct started
 * before each test. statuses waits for at least the given rows plus header and footer. It then
 * pauses and drains the main looper so that late replies land, and joins the status text of every
 * data row. detail opens a row of the waiting tab, where refund and pay-code payment run against
 * the server's orders and cards tables.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evtalia.app.AppTest;

import me.maxwin.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MyOrderActTest extends AppTest {
	private MyOrderAct host;

	@Before
	public void openMyOrders() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		host = start(new Intent(RuntimeEnvironment.getApplication(), MyOrderAct.class));
	}

	/** The rows the tab shows, once its reply is in: each row's status text. */
	private static String statuses(Activity tab, int rows) throws Exception {
		final XListView lv = (XListView) tab.findViewById(R.id.my_order_lv);
		// The count is a minimum because a later reply could append duplicate rows after the
		// wait's first match.
		waitFor(() -> lv.getAdapter().getCount() >= rows + 2);
		// The pause and looper drain let such a late load be handled before the rows are read.
		Thread.sleep(500);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ListAdapter adapter = lv.getAdapter();
		StringBuilder seen = new StringBuilder();
		// Skips the header at 0 and the footer at the last position.
		for (int i = 1; i < adapter.getCount() - 1; i++) {
			seen.append(((TextView) adapter.getView(i, null, lv).findViewById(R.id.status)).getText()).append(' ');
		}
		return seen.toString().trim();
	}

	/** Opens the detail of the waiting tab's row. */
	private MyOrderDetailAct detail(int row) throws Exception {
		DaiQueRenAct tab = tab(host);
		statuses(tab, 3);
		XListView lv = (XListView) tab.findViewById(R.id.my_order_lv);
		// Positions count the header, so 1 is the first order.
		lv.performItemClick(null, row, 0);
		return next(tab);
	}

	private static void click(Activity act, int id) {
		act.findViewById(id).performClick();
	}

	@Test
	public void eachTabListsOnlyItsStatusOnce() throws Exception {
		assertEquals("可退款 可退款 可退款", statuses(tab(host), 3));

		// The completed tab lists its two orders; a doubled load would repeat them in the string.
		click(host, R.id.myorder_jiaoyiwancheng);
		assertEquals("交易完成 交易完成", statuses(tab(host), 2));
	}

	@Test
	public void aReturnAfterLoadingMoreListsTheFirstPageAgain() throws Exception {
		ActivityController<DaiQueRenAct> tab = Robolectric.buildActivity(DaiQueRenAct.class).setup();
		statuses(tab.get(), 3);
		XListView lv = (XListView) tab.get().findViewById(R.id.my_order_lv);
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick(); // the footer: a next page, empty
		// The wait lets the empty next-page reply be handled before the pause and resume.
		Thread.sleep(500);
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		tab.pause().resume(); // as on the return from an order's detail
		// After resume the first page's three rows are shown again, not the empty page.
		assertEquals("可退款 可退款 可退款", statuses(tab.get(), 3));
	}

	@Test
	public void refundRequestedThenCancelled() throws Exception {
		MyOrderDetailAct act = detail(1);
		Button apply = (Button) act.findViewById(R.id.my_order_detail_act_apply);

		// Applying sets the order to state 2 and turns the button into cancel.
		apply.performClick();
		waitFor(() -> "申请退款成功，请等待商家确认。".equals(toast()));
		assertEquals("2", server.find("orders", "order_sn", "2026031012000001").getString("shop_order_statue"));
		assertEquals("取消退款", apply.getText().toString());

		// meanwhile refunded by the merchant: no cancelling any more
		server.find("orders", "order_sn", "2026031012000001").put("shop_order_statue", "3");
		// In state 3 the cancel is refused; back in state 2 it succeeds and the order returns to
		// state 1.
		apply.performClick();
		waitFor(() -> "取消退款失败。".equals(toast()));
		server.find("orders", "order_sn", "2026031012000001").put("shop_order_statue", "2");
		apply.performClick();
		waitFor(() -> "取消退款成功。".equals(toast()));
		assertEquals("1", server.find("orders", "order_sn", "2026031012000001").getString("shop_order_statue"));
	}

	@Test
	public void payCodePaymentMovesTheMoney() throws Exception {
		MyOrderDetailAct act = detail(1);

		// Paying by pay code takes card one from 500.00 to 450.00 and leaves card two at 350.00,
		// with the order marked as balance payment.
		click(act, R.id.my_order_detail_act_sure);
		waitFor(() -> "支付成功".equals(toast()));
		assertTrue(act.isFinishing());
		assertEquals("450.00", server.find("cards", "cardNo", "6200000000000000001").getString("balance"));
		assertEquals("350.00", server.find("cards", "cardNo", "6200000000000000002").getString("balance"));
		assertEquals("余额支付", server.find("orders", "order_sn", "2026031012000001").getString("pay_name"));
	}

	@Test
	public void refusalsChangeNothingAndCloseTheDialog() throws Exception {
		MyOrderDetailAct act = detail(3);
		// Order 3 costs more than card one's 500.00, so payment is refused, the dialog closes and
		// the screen stays open.
		click(act, R.id.my_order_detail_act_sure);
		waitFor(() -> "卡余额不足".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(act.isFinishing());
		assertEquals("500.00", server.find("cards", "cardNo", "6200000000000000001").getString("balance"));

		// the merchant has meanwhile settled the order: no refund any more
		server.find("orders", "order_sn", "2026031209150003").put("shop_order_statue", "4");
		click(act, R.id.my_order_detail_act_apply);
		// The refund refusal is known once the dialog closes; the toast, the unchanged state 4 and
		// the button text are then checked.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("申请退款失败。", toast());
		assertEquals("4", server.find("orders", "order_sn", "2026031209150003").getString("shop_order_statue"));
		assertEquals("申请退款", ((Button) act.findViewById(R.id.my_order_detail_act_apply)).getText().toString());
	}
}
