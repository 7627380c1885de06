/*
 * Loads the two statement screens for the same card-holding user. FanLiMingXiAct must show the
 * rebate total 14.00元, the spending total 160.00元 and two rows, the first with a rebate of 6.00.
 * XianShangAct must list two online transactions, newest first.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.evtalia.app.AppTest;

import java.util.Map;

import me.maxwin.view.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StatementActTest extends AppTest {

	private static ListAdapter rows(XListView list) {
		// Both lists wrap their data in a HeaderViewListAdapter, so the wrapped adapter counts
		// data rows only.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void theRebateStatementShowsTheTotalsAndTheSpending() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		final FanLiMingXiAct act = start(new Intent(RuntimeEnvironment.getApplication(), FanLiMingXiAct.class));
		// The rebate total is the last value to load here, so once it reads 14.00元 the spending
		// total and rows are checked without waiting further.
		waitFor(() -> text(act, R.id.fanli_all).equals("14.00元"));
		assertEquals("160.00元", text(act, R.id.all));
		ListAdapter rows = rows((XListView) act.findViewById(R.id.fanli_xlv));
		assertEquals(2, rows.getCount());
		assertEquals("6.00", ((Map<?, ?>) rows.getItem(0)).get("fanli"));
	}

	@Test
	public void theOnlineStatementListsTheCardsOnlineTransactionsNewestFirst() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		XianShangAct act = start(new Intent(RuntimeEnvironment.getApplication(), XianShangAct.class));
		final ListAdapter rows = rows((XListView) act.findViewById(R.id.xianshang_xlv));
		// The list is empty until the reply arrives, so the count is only checked once it is
		// non-zero.
		waitFor(() -> rows.getCount() > 0);
		assertEquals(2, rows.getCount());
		assertEquals("-20.00", ((Map<?, ?>) rows.getItem(0)).get("money"));
		assertEquals("消费 粤港美食城", ((Map<?, ?>) rows.getItem(1)).get("name"));
	}
}
