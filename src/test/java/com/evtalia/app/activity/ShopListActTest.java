/*
 * Covers the shop category screens, which are pull-to-refresh lists backed by the test server. The
 * tests cover paging from 10 to 12 rows, tap targets, sub-category drill-down, the empty-result
 * toast, and the filter bar popup chosen through choose. They also cover recovery after failed
 * pulls, emptying the list before a reply, and paging without duplicates. rows reads the shop
 * names straight from the adapter, and layOut forces a layout pass while a request is still out.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evtalia.app.AppTest;
import com.evtalia.server.MallServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopListActTest extends AppTest {

	@Test
	public void categoryListPagesOnAndATapOpensThatShop() throws Exception {
		final CanYinMeiShiAct act = start(new Intent(app(), CanYinMeiShiAct.class));
		// The first page holds 10 shops, and the pull-up below adds the remaining 2 to make 12.
		waitFor(() -> rows(act).size() == 10);
		assertEquals("老成都美食馆", rows(act).get(0));

		pullUp(ptr(act));
		waitFor(() -> rows(act).size() == 12);
		assertEquals("夜市美食档", rows(act).get(11));

		// Position 2 skips the header, so the tap opens the second shop, which has id 2, and
		// passes its name and comment count as extras.
		list(act).performItemClick(null, 2, 2);
		Intent opened = shadowOf(act).getNextStartedActivity();
		// The class name is compared as a string because the detail screen lives in another
		// package.
		assertEquals("com.evtalia.app.shopdesc.activity.MLCShopDescAct", opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("id"));
		assertEquals("粤港美食城", opened.getStringExtra("name"));
		assertEquals("3", opened.getStringExtra("count"));
	}

	@Test
	public void subCategoriesListAndAChosenOneListsOnlyItsShops() throws Exception {
		final ShopFenLeiAct act = start(new Intent(app(), ShopFenLeiAct.class)
				.putExtra("name", "餐饮美食"));
		waitFor(() -> rows(act).size() == 4);
		assertEquals("[中餐, 西餐, 小吃, 火锅]", rows(act).toString());
		// The sub-category list only refreshes from the top, so it has no pull-up paging in this
		// state.
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr(act).getMode());

		// Position 2 is the second sub-category, 西餐, whose list holds three shops and whose title
		// joins the mall name with that sub-category.
		list(act).performItemClick(null, 2, 2);
		final Activity sub = next(act);
		waitFor(() -> rows(sub).size() == 3);
		assertEquals("[意式美食餐厅, 法兰西美食, 牛排美食会所]", rows(sub).toString());
		assertEquals("梦乐城-西餐", ((TextView) sub.findViewById(R.id.haha)).getText().toString());
	}

	@Test
	public void emptySubCategoryShowsTheNoDataMessage() throws Exception {
		final TongYongFenLeiAct act = start(new Intent(app(), TongYongFenLeiAct.class)
				.putExtra("name", "火锅"));
		// An empty sub-category only shows the no-more-data toast and leaves the list without
		// rows.
		waitFor(() -> "没有更多数据".equals(toast()));
		assertEquals(0, rows(act).size());
	}

	@Test
	public void filterBarsNarrowTheListToTheChosenSubCategory() throws Exception {
		final ShiShangLiRenAct act = start(new Intent(app(), ShiShangLiRenAct.class));
		waitFor(() -> rows(act).size() == 4);
		// Index 2 in the popup picks 美容, which leaves two of the four shops.
		assertEquals("美容", choose(act, 2));
		waitFor(() -> rows(act).size() == 2);
		assertEquals("[悦容美容院, 发艺沙龙]", rows(act).toString());

		// 绅士名品: the bar has its tab and the choice is sent
		final ShangChaoBaiHuoAct men = start(new Intent(app(), ShangChaoBaiHuoAct.class));
		waitFor(() -> rows(men).size() == 3);
		assertEquals("[绅士西服, 型男工坊, 名表名品]", rows(men).toString());
		assertEquals("女装", choose(men, 1));
		waitFor(() -> rows(men).size() == 2 && rows(men).get(0).equals("丽人衣橱"));
		// Index 0 picks the all entry and brings back the full list of three.
		assertEquals("全部", choose(men, 0));
		waitFor(() -> rows(men).size() == 3 && rows(men).get(0).equals("绅士西服"));
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static PullToRefreshListView ptr(Activity act) {
		return (PullToRefreshListView) act.findViewById(R.id.tui_jian_act_xlv);
	}

	private static ListView list(Activity act) {
		return ptr(act).getRefreshableView();
	}

	/** The names the list shows, header and footer rows left out. */
	private static List<String> rows(Activity act) {
		List<String> names = new ArrayList<String>();
		// Header and footer rows are not Maps, so the instanceof check keeps only shop rows.
		for (int i = 0; i < list(act).getAdapter().getCount(); i++) {
			Object row = list(act).getAdapter().getItem(i);
			if (row instanceof Map) {
				names.add((String) ((Map<?, ?>) row).get("name"));
			}
		}
		return names;
	}

	/** Opens the filter bar's tab, taps a choice; returns the tab's title after the popup closed. */
	private static String choose(Activity act, int index) {
		// The filter bar's first child is the ToggleButton tab that opens the popup.
		ToggleButton tab = (ToggleButton) ((ViewGroup) act.findViewById(R.id.expandtab_view)).getChildAt(0);
		tab.performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing() && tab.isChecked());
		((ListView) popup.getContentView().findViewById(R.id.listView)).performItemClick(null, index, index);
		// The item click must both dismiss the popup and uncheck the tab, and the tab's text then
		// shows the chosen name.
		assertTrue(!popup.isShowing() && !tab.isChecked());
		return tab.getText().toString();
	}

	@Test
	public void aFailedPullEndsTheRefreshAndTheNextPullUpAsksForThatPageAgain() throws Exception {
		final CanYinMeiShiAct act = start(new Intent(app(), CanYinMeiShiAct.class));
		waitFor(() -> rows(act).size() == 10);
		// With the server off, the pull-up must still end the refresh, and the next pull-up after
		// the restart must fetch page 2 again to reach 12 rows.
		offline();
		pullUp(ptr(act));
		waitFor(() -> !ptr(act).isRefreshing());
		server = MallServer.start();
		pullUp(ptr(act));
		waitFor(() -> !ptr(act).isRefreshing());
		assertEquals(12, rows(act).size());
		assertEquals("夜市美食档", rows(act).get(11));

		// A pull-down that fails while offline must still leave the list empty, and the list stays
		// empty after a layout pass.
		offline();
		pullDown(ptr(act));
		waitFor(() -> !ptr(act).isRefreshing());
		layOut(act);
		assertEquals(0, rows(act).size());
	}

	@Test
	public void aFilterChoiceEmptiesTheListBeforeItsReplyArrives() throws Exception {
		final ShiShangLiRenAct act = start(new Intent(app(), ShiShangLiRenAct.class));
		waitFor(() -> rows(act).size() == 4);
		assertEquals("美容", choose(act, 2));
		// The layout pass runs before the filtered reply arrives, and the list must still settle
		// at exactly the two matching shops.
		layOut(act);
		waitFor(() -> rows(act).size() == 2);
	}

	@Test
	public void subCategoriesPageOnWithoutRepeats() throws Exception {
		// Adding 8 sub-categories to the existing 4 gives 12, so the first page shows 10 and the
		// pull-up must add only the last 2, without repeating any.
		for (int i = 1; i <= 8; i++) {
			server.table("shop_classes").add(new JSONObject().put("classname", "餐饮美食").put("shop_class_name", "美食" + i));
		}
		final ShopFenLeiAct act = start(new Intent(app(), ShopFenLeiAct.class).putExtra("name", "餐饮美食"));
		waitFor(() -> rows(act).size() == 10);
		pullUp(ptr(act));
		waitFor(() -> !ptr(act).isRefreshing());
		assertEquals("[中餐, 西餐, 小吃, 火锅, 美食1, 美食2, 美食3, 美食4, 美食5, 美食6, 美食7, 美食8]", rows(act).toString());
	}

	/** Lays the list out again a little lower, as a layout pass while the request is out does. */
	private static void layOut(Activity act) {
		ListView list = list(act);
		// Moving the list 50 pixels down changes its bounds, so the layout actually runs.
		list.layout(list.getLeft(), list.getTop() + 50, list.getRight(), list.getBottom() + 50);
	}
}
