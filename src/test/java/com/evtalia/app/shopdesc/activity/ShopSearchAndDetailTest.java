/*
 * Covers keyword search and the shop detail screen it opens. search types a keyword on MoreAct and
 * returns the SearchAct it starts. openFirstShop searches for a single shop and taps it to get
 * MLCShopDescAct, whose index, album, action and comment tabs are then read. The tests also check
 * adding a comment with and without login, recovery after failed pulls, and the comment list's
 * pull-down reload.
 */
package com.evtalia.app.shopdesc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtalia.app.AppTest;
import com.evtalia.app.activity.AddCommentAct;
import com.evtalia.app.activity.MoreAct;
import com.evtalia.app.activity.R;
import com.evtalia.app.activity.SearchAct;
import com.evtalia.server.MallServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ShopSearchAndDetailTest extends AppTest {

	/**
	 * The lists wrap their data in a HeaderViewListAdapter, and the wrapped adapter counts data
	 * rows only.
	 */
	private static Adapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private SearchAct search(String keyword) throws Exception {
		MoreAct more = Robolectric.buildActivity(MoreAct.class).setup().get();
		((EditText) more.findViewById(R.id.sousuo_et)).setText(keyword);
		more.findViewById(R.id.button1).performClick();
		return next(more);
	}

	private MLCShopDescAct openFirstShop() throws Exception {
		SearchAct search = search("老成都");
		final ListView list = ((PullToRefreshListView) search.findViewById(R.id.tui_jian_act_xlv)).getRefreshableView();
		// The keyword matches exactly one shop, and position 1 skips the header row to tap it.
		waitFor(() -> rows(list).getCount() == 1);
		list.performItemClick(null, 1, 1);
		return next(search);
	}

	@Test
	public void searchListsMatchingShopsAndThePullAddsTheSecondPage() throws Exception {
		SearchAct search = search("美食");
		PullToRefreshListView ptr = (PullToRefreshListView) search.findViewById(R.id.tui_jian_act_xlv);
		final ListView list = ptr.getRefreshableView();
		// The keyword's first page holds 10 shops, and the pull-up adds the last 2 to make 12.
		waitFor(() -> rows(list).getCount() == 10);
		TextView name = (TextView) rows(list).getView(0, null, list).findViewById(R.id.name);
		assertEquals("老成都美食馆", name.getText().toString());

		pullUp(ptr);
		waitFor(() -> rows(list).getCount() == 12);
	}

	@Test
	public void aTappedShopOpensWithItsAddressAndLatestComments() throws Exception {
		MLCShopDescAct desc = openFirstShop();
		assertEquals("老成都美食馆", ((TextView) desc.findViewById(R.id.shop_desc_act_title)).getText().toString());
		// The comment count in the header matches the 12 comments stored for shop 1.
		assertEquals("评论:12", ((TextView) desc.findViewById(R.id.comment_shop)).getText().toString());

		// The index tab is the one shown when the detail screen opens, so it is read without
		// checking a radio button first.
		final ShopDescIndexAct index = tab(desc);
		assertEquals("梦乐城2楼101号", ((TextView) index.findViewById(R.id.mlc_shopdesc_address)).getText().toString());
		final ListView comments = (ListView) index.findViewById(R.id.comment_lv);
		// The comment list shows 10 comments, newest first.
		waitFor(() -> comments.getAdapter().getCount() == 10);
		TextView newest = (TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.comment_xlv_item_name);
		assertEquals("内容：非常满意，强烈推荐", newest.getText().toString());
	}

	@Test
	public void theAlbumAndActivityTabsShowTheShopsImagesAndOffer() throws Exception {
		MLCShopDescAct desc = openFirstShop();
		((RadioButton) desc.findViewById(R.id.album)).setChecked(true);
		ShopDescAlbumAct album = tab(desc);
		assertEquals(3, ((android.widget.GridView) album.findViewById(R.id.shop_gv)).getAdapter().getCount());

		((RadioButton) desc.findViewById(R.id.action)).setChecked(true);
		ShopDescActionAct action = tab(desc);
		assertEquals("满100减11", ((TextView) action.findViewById(R.id.textView13)).getText().toString());
	}

	@Test
	public void aLoggedInUsersCommentIsStoredAndListed() throws Exception {
		loggedIn("13800000002", "654321", "00");
		MLCShopDescAct desc = openFirstShop();
		desc.findViewById(R.id.comment_id).performClick();
		AddCommentAct add = next(desc);
		((RadioButton) add.findViewById(R.id.radio2)).setChecked(true);
		((EditText) add.findViewById(R.id.add_comment_act_content)).setText("新开的分店很不错");
		add.findViewById(R.id.add_comment_act_btn).performClick();
		waitFor(() -> "评论成功".equals(toast()));

		List<JSONObject> stored = server.where("comments", "ct1", "新开的分店很不错");
		assertEquals("13800000002", stored.get(0).getString("user_name"));
		// Checking radio2 stores a comment_rank of "3" under the logged-in user's name.
		assertEquals("3", stored.get(0).getString("comment_rank"));
		((RadioButton) desc.findViewById(R.id.comment)).setChecked(true);
		ShopDescCommentAct comments = tab(desc);
		final ListView list = (ListView) comments.findViewById(R.id.comment_xlv);
		waitFor(() -> rows(list).getCount() == 10);
		TextView newest = (TextView) rows(list).getView(0, null, list).findViewById(R.id.comment_xlv_item_name);
		// The new comment must head the comment tab's first page of 10.
		assertEquals("内容：新开的分店很不错", newest.getText().toString());
	}

	@Test
	public void aCommentWithoutLoginIsRefused() throws Exception {
		MLCShopDescAct desc = openFirstShop();
		desc.findViewById(R.id.comment_id).performClick();
		assertEquals("呃…请先登录哦", toast());
		// Without login, the comment button shows a toast and starts no activity.
		assertNull(shadowOf(desc).getNextStartedActivity());

		// Opening AddCommentAct directly skips the detail screen's check, so the submit itself
		// must refuse and store nothing.
		AddCommentAct add = Robolectric.buildActivity(AddCommentAct.class, new Intent().putExtra("shop_id", "1")).setup().get();
		((EditText) add.findViewById(R.id.add_comment_act_content)).setText("没有登录也想评论");
		add.findViewById(R.id.add_comment_act_btn).performClick();
		waitFor(() -> "请先登录".equals(toast()));
		assertTrue(server.where("comments", "ct1", "没有登录也想评论").isEmpty());
	}

	@Test
	public void aFailedPullEndsTheRefreshAndTheNextPullUpLoadsThatPage() throws Exception {
		SearchAct search = search("美食");
		PullToRefreshListView ptr = (PullToRefreshListView) search.findViewById(R.id.tui_jian_act_xlv);
		final ListView list = ptr.getRefreshableView();
		waitFor(() -> rows(list).getCount() == 10);
		offline();
		pullUp(ptr);
		waitFor(() -> !ptr.isRefreshing());
		server = MallServer.start();
		pullUp(ptr);
		waitFor(() -> rows(list).getCount() == 12);

		offline();
		pullDown(ptr);
		waitFor(() -> !ptr.isRefreshing());
		// This count includes the header and footer, so 2 means a failed pull-down left no shop
		// rows.
		assertEquals(2, list.getCount());
	}

	@Test
	public void aPullDownOnTheShopsCommentsEmptiesTheListAndLoadsItAgain() throws Exception {
		MLCShopDescAct desc = openFirstShop();
		((RadioButton) desc.findViewById(R.id.comment)).setChecked(true);
		ShopDescCommentAct comments = tab(desc);
		final XListView list = (XListView) comments.findViewById(R.id.comment_xlv);
		waitFor(() -> rows(list).getCount() == 10);
		pullDown(list);
		// Right after the pull-down the list holds only its header and footer, and it reaches 12
		// again once the 10 comments reload.
		assertEquals(2, list.getCount());
		waitFor(() -> list.getCount() == 12);
	}
}
