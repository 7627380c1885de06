/*
 * Exercises the mall, points, voucher and activity screens against the test server's tables. list
 * unwraps the pull-to-refresh wrapper. rows strips the HeaderViewListAdapter that header and
 * footer views add, and text builds one row to read a field. Tests wait for a row count before
 * reading, and change server rows to force refusals or missing fields. offline and a restarted
 * MallServer cover failed loads and the retry after them.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.evtalia.app.AppTest;
import com.evtalia.server.MallServer;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MallTabTest extends AppTest {

	@Test
	public void mallTabOpensItsScreensAndTheGoodsGridListsTheServersGoods() throws Exception {
		ShangChengAct mall = Robolectric.buildActivity(ShangChengAct.class).setup().get();
		// getNextStartedActivity consumes each intent, so each check sees only the screen started
		// by the click just before it.
		mall.findViewById(R.id.daijinjuan).performClick();
		assertEquals(FHTShopAct.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
		mall.findViewById(R.id.search_iv).performClick();
		assertEquals(MoreAct.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
		mall.findViewById(R.id.action_center).performClick();
		// The third click opens the points mall, whose grid fills from a reply; the test expects
		// 10 goods from the server.
		final AdapterView<?> grid = list(next(mall), R.id.jifenshangcheng_gv);
		waitFor(() -> rows(grid).getCount() == 10);

		assertEquals("保温杯", text(grid, 0, R.id.textView1));
		assertEquals("300积分", text(grid, 0, R.id.textView2));
	}

	@Test
	public void anExchangeLowersThePointsAndIsListedAndOneBeyondThePointsIsRefused() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		JiFenShangChengAct mall = Robolectric.buildActivity(JiFenShangChengAct.class).setup().get();
		final AdapterView<?> grid = list(mall, R.id.jifenshangcheng_gv);
		waitFor(() -> rows(grid).getCount() == 10);
		// Position 0 opens the first goods item's detail, shown at 300 points.
		grid.performItemClick(null, 0, 0);
		JiFenDescAct desc = next(mall);
		assertEquals("300积分", ((TextView) desc.findViewById(R.id.textView7)).getText().toString());

		// After button2 the exchange costs 600 points, as the later refusal states. This card's
		// 1000 points, shown in the person-centre login test, drop to 400.
		desc.findViewById(R.id.button2).performClick();
		desc.findViewById(R.id.button3).performClick();
		waitFor(() -> String.valueOf(toast()).startsWith("兑换成功"));
		assertEquals("400", server.find("points", "cardNo", "6200000000000000001").getString("points"));

		// Clearing toasts makes the next wait see only a new toast, not the earlier success.
		ShadowToast.reset();
		desc.findViewById(R.id.button3).performClick();
		waitFor(() -> toast() != null);
		// A second 600-point exchange against 400 points is refused, and the balance stays 400.
		assertEquals("积分不足，需要600积分，当前400积分", toast());
		assertEquals("400", server.find("points", "cardNo", "6200000000000000001").getString("points"));

		// Row 0 is the cup just exchanged and marked not yet redeemed; row 1 is marked redeemed.
		final AdapterView<?> mine = list(Robolectric.buildActivity(JiFenDuiHuanPersonAct.class).setup().get(), R.id.action_center_lv);
		waitFor(() -> rows(mine).getCount() == 2);
		assertEquals("保温杯", text(mine, 0, R.id.textView2));
		assertEquals("未兑奖", text(mine, 0, R.id.textView5));
		assertEquals("已兑奖", text(mine, 1, R.id.textView5));
	}

	@Test
	public void activatingCardPointsShowsTheCardAndPoints() throws Exception {
		loggedIn("13900000003", "111111", "6200000000000000003");
		// Type "wx" shows the activation button; pressing it sets activated to 1 on the server and
		// reveals the card and points panel.
		final JiHuoKaJiFenAct act = start(new Intent(application(), JiHuoKaJiFenAct.class).putExtra("type", "wx"));
		act.findViewById(R.id.button1).performClick();
		waitFor(() -> act.findViewById(R.id.ll).getVisibility() == View.VISIBLE);

		assertEquals("卡号:6200000000000000003", text(act, R.id.textView2));
		assertEquals("积分:2000", text(act, R.id.textView3));
		assertEquals("卡积分激活成功", toast());
		assertEquals("1", server.find("points", "cardNo", "6200000000000000003").getString("activated"));
		// textView4 is filled by a later reply, so it is awaited on its own after the panel.
		waitFor(() -> text(act, R.id.textView4).contains("激活卡积分"));
	}

	@Test
	public void cardPointsNeedABoundCard() throws Exception {
		loggedIn("13800000002", "654321", "00");
		// With bind_card "00" the screen refuses at start with please-bind-a-membership-card and
		// keeps the panel gone.
		final JiHuoKaJiFenAct act = start(new Intent(application(), JiHuoKaJiFenAct.class).putExtra("type", "app"));
		waitFor(() -> "请先绑定会员卡".equals(toast()));
		assertEquals(View.GONE, act.findViewById(R.id.ll).getVisibility());
	}

	@Test
	public void pointsIncomeShowsThePageAtTheGivenUrl() throws Exception {
		String url = "http://shop-api.example/mobile/index.php?m=default&c=appinterface1&a=points_profit&html=1&user_name=13800000001";
		JiFenShouYiAct act = start(new Intent(application(), JiFenShouYiAct.class).putExtra("url", url));
		// The screen loads its url extra unchanged into the WebView.
		assertEquals(url, shadowOf((WebView) act.findViewById(R.id.change_webview)).getLastLoadedUrl());
	}

	@Test
	public void aClaimedVoucherIsInMyVouchersAndASecondClaimIsRefused() throws Exception {
		loggedIn("13800000002", "654321", "00");
		final AdapterView<?> offers = list(Robolectric.buildActivity(DaiJinQuanAct.class).setup().get(), R.id.daijinjuan_lv);
		waitFor(() -> rows(offers).getCount() == 10);
		// The row view is kept so the second click hits the same button, which the server refuses
		// as already claimed.
		View row = rows(offers).getView(0, null, offers);
		row.findViewById(R.id.button1).performClick();
		waitFor(() -> "领取成功".equals(toast()));
		ShadowToast.reset();
		row.findViewById(R.id.button1).performClick();
		waitFor(() -> "您已领取过该代金券".equals(toast()));

		// My-vouchers then lists the single claimed voucher with its shop name and offer text.
		final AdapterView<?> mine = list(Robolectric.buildActivity(DaiJinQuanListAct.class).setup().get(), R.id.daijinquanlist_lv);
		waitFor(() -> rows(mine).getCount() == 1);
		assertEquals("老成都美食馆", text(mine, 0, R.id.textView1));
		assertEquals("满100减20代金券", text(mine, 0, R.id.textView2));
	}

	@Test
	public void usingAVoucherNeedsItsShopCodeAndMarksItUsed() throws Exception {
		loggedIn("13900000003", "111111", "6200000000000000003");
		DaiJinQuanListAct list = Robolectric.buildActivity(DaiJinQuanListAct.class).setup().get();
		final AdapterView<?> mine = list(list, R.id.daijinquanlist_lv);
		waitFor(() -> rows(mine).getCount() == 1);
		// This account's only voucher is unused, so its button opens the detail screen rather than
		// a dialog.
		rows(mine).getView(0, null, mine).findViewById(R.id.button1).performClick();
		final DaiJinQuanListDescAct desc = next(list);

		((EditText) desc.findViewById(R.id.login_username_et)).setText("SH0002");
		desc.findViewById(R.id.button1).performClick();
		waitFor(() -> "商户号错误".equals(toast()));
		assertEquals(View.GONE, desc.findViewById(R.id.textView2).getVisibility());

		((EditText) desc.findViewById(R.id.login_username_et)).setText("SH0001");
		desc.findViewById(R.id.button1).performClick();
		waitFor(() -> desc.findViewById(R.id.textView2).getVisibility() == View.VISIBLE);
		assertEquals("使用成功", toast());
		assertEquals("验证码: 202612010002", text(desc, R.id.textView2));
		assertEquals("1", server.find("user_vouchers", "serial_number", "202612010002").getString("status"));
	}

	@Test
	public void aUsedVoucherShowsWhenAndWithWhichSerialItWasUsed() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		final AdapterView<?> mine = list(Robolectric.buildActivity(DaiJinQuanListAct.class).setup().get(), R.id.daijinquanlist_lv);
		waitFor(() -> rows(mine).getCount() == 1);
		// For a used voucher the button shows a dialog with the use time and serial instead of
		// opening a screen.
		rows(mine).getView(0, null, mine).findViewById(R.id.button1).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("代金券已使用,使用时间2026-11-05 12:20,流水号:202611010001", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void anActivityOpensWithItsPeriodAndASignUpIsStoredOnce() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		ActionZhanQuAct zone = Robolectric.buildActivity(ActionZhanQuAct.class).setup().get();
		zone.findViewById(R.id.action_center).performClick();
		ActionCenterAct centre = next(zone);
		final AdapterView<?> lv = list(centre, R.id.action_center_lv);
		waitFor(() -> rows(lv).getCount() == 10);
		// Row 1's period joins its start and end dates with a hyphen.
		assertEquals("2026-12-07-2030-03-28", text(lv, 1, R.id.textView4));

		// Position 2 opens activity id 2, whose page url ends with that id.
		lv.performItemClick(null, 2, 2);
		ActionDescAct desc = next(centre);
		assertTrue(shadowOf((WebView) desc.findViewById(R.id.action_webview_iv)).getLastLoadedUrl().endsWith("&id=2"));
		desc.findViewById(R.id.action_desc_btn).performClick();
		waitFor(() -> "报名成功".equals(toast()));
		ShadowToast.reset();
		desc.findViewById(R.id.action_desc_btn).performClick();
		waitFor(() -> "您已报名该活动".equals(toast()));
		// The repeat sign-up is refused, so the signups table holds exactly one row for id 2.
		assertEquals(1, server.where("signups", "id", "2").size());
	}

	@Test
	public void aFinishedActivityRefusesSignUps() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		// Activity 1 has ended, so sign-up is refused and nothing is stored.
		ActionDescAct desc = start(new Intent(application(), ActionDescAct.class).putExtra("id", "1")
				.putExtra("imageUrlDesc", "http://shop.example/activity/desc1.jpg").putExtra("actionXingShi", "线下活动"));
		desc.findViewById(R.id.action_desc_btn).performClick();
		waitFor(() -> "活动已结束".equals(toast()));
		assertEquals(0, server.where("signups", "id", "1").size());
	}

	@Test
	public void aMemberCentreRowOpensThatActivity() throws Exception {
		HuiYuanCenterAct centre = Robolectric.buildActivity(HuiYuanCenterAct.class).setup().get();
		final AdapterView<?> lv = list(centre, R.id.action_center_lv);
		waitFor(() -> rows(lv).getCount() == 3);
		// Row 1 carries activity id 12, and starting its intent shows the sign-up button.
		lv.performItemClick(null, 1, 1);
		Intent opened = shadowOf(centre).getNextStartedActivity();

		assertEquals("12", opened.getStringExtra("id"));
		ActionDescAct desc = start(opened);
		assertEquals(View.VISIBLE, desc.findViewById(R.id.action_desc_btn).getVisibility());
	}

	private static Application application() {
		return RuntimeEnvironment.getApplication();
	}

	private static AdapterView<?> list(Activity act, int id) {
		// The id names the pull-to-refresh wrapper; the list itself is its refreshable view.
		return ((PullToRefreshAdapterViewBase<?>) act.findViewById(id)).getRefreshableView();
	}

	/** The screen's own adapter, without the pull-to-refresh header and footer. */
	private static BaseAdapter rows(AdapterView<?> list) {
		Object adapter = list.getAdapter();
		// When header or footer views exist, the list's adapter is a HeaderViewListAdapter whose
		// count includes them; unwrapping leaves only the data rows.
		return (BaseAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
	}

	private static String text(AdapterView<?> list, int row, int id) {
		// Passing no convert view builds a fresh row, so the text reflects the adapter's data and
		// not a recycled view.
		return ((TextView) rows(list).getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void aFailedLoadMoreEndsTheRefreshAndTheNextPullLoadsThatPage() throws Exception {
		PullToRefreshListView ptr = shown(Robolectric.buildActivity(ActionCenterAct.class).setup().get(), 10);
		final AdapterView<?> lv = ptr.getRefreshableView();
		// With the server unreachable, a pull-up ends with the timeout toast and the refreshing
		// state is cleared.
		offline();
		pullUp(ptr);
		waitFor(() -> "访问超时".equals(toast()));
		assertFalse(ptr.isRefreshing());

		// A restarted server serves the page that failed, and it appears as the 11th row.
		server = MallServer.start();
		pullUp(ptr);
		waitFor(() -> rows(lv).getCount() == 11);
		assertEquals("双十一线上抢购", text(lv, 10, R.id.textView1));
	}

	@Test
	public void aFailedPullDownEmptiesTheListItsViewKnowsOf() throws Exception {
		PullToRefreshListView ptr = shown(Robolectric.buildActivity(HuiYuanCenterAct.class).setup().get(), 3);
		AdapterView<?> lv = ptr.getRefreshableView();
		offline();
		pullDown(ptr);
		waitFor(() -> "访问超时".equals(toast()));

		// The adapter is emptied and the list's own count agrees with it, so the list was told of
		// the change.
		assertEquals(0, rows(lv).getCount());
		assertEquals(lv.getAdapter().getCount(), lv.getCount());
		assertFalse(ptr.isRefreshing());
	}

	@Test
	public void anEntryMissingAFieldEndsTheRefreshWithANotice() throws Exception {
		PullToRefreshListView ptr = shown(Robolectric.buildActivity(HuiYuanCenterAct.class).setup().get(), 3);
		// Removing typeMsg from one activity makes its entry incomplete; the screen reports this
		// with the same timeout toast and stops refreshing.
		server.find("activities", "id", "13").remove("typeMsg");
		pullDown(ptr);
		waitFor(() -> "访问超时".equals(toast()));
		assertFalse(ptr.isRefreshing());
	}

	@Test
	public void aRecycledVoucherRowTakesTheLookOfItsOwnVoucher() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		// Adds an unused voucher beside this user's used one, so one row of each look exists.
		server.table("user_vouchers").add(new JSONObject().put("claim_id", "3").put("id", "1").put("user_name", "13800000001")
				.put("serial_number", "202612010003").put("status", "0").put("usetime", ""));
		final AdapterView<?> mine = list(Robolectric.buildActivity(DaiJinQuanListAct.class).setup().get(), R.id.daijinquanlist_lv);
		waitFor(() -> rows(mine).getCount() == 2);
		View used = rows(mine).getView(0, null, mine);
		// The used row is passed in as the convert view; the unused voucher must clear the
		// backgrounds left by the used look.
		View unused = rows(mine).getView(1, used, mine);

		assertNull(unused.findViewById(R.id.textView1).getBackground());
		assertNull(unused.findViewById(R.id.textView2).getBackground());
	}

	/** The activity list of the screen once it shows that many rows. */
	private static PullToRefreshListView shown(Activity act, int count) throws Exception {
		final PullToRefreshListView ptr = (PullToRefreshListView) act.findViewById(R.id.action_center_lv);
		// The wait ends once the adapter holds count rows, meaning the first load is done.
		waitFor(() -> rows(ptr.getRefreshableView()).getCount() == count);
		return ptr;
	}
}
