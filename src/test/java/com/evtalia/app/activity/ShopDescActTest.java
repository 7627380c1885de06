/*
 * Opens the shop detail screen the way a tap in the discounted list opens it, then checks what it
 * shows and where its buttons lead. The first test reads the title, the star image, rebate, praise
 * rate, comment count and phone, then follows the comment, detail, map and call buttons. The
 * second test maps sort_order values to star drawables and shows that pay is hidden without a
 * merchant. The third test steps pay through three states: logged out, logged in without a card,
 * and logged in with a card.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evtalia.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopDescActTest extends AppTest {

	@Test
	public void shopPageShowsItsRowAndOpensCommentsDetailsMapAndPhone() throws Exception {
		// The rebate of 0.29 written to shop 1 is shown as a percentage, so the screen reads 29%.
		server.find("shops", "Shop_id", "1").put("gh_rebate", "0.29");
		ShopDescAct shop = shop(0); // 1号：sort_order 85，12条评论6条好评
		assertEquals("老成都美食馆", text(shop, R.id.shop_desc_act_title));
		// stars reads the resource the background was built from, so the check names a drawable
		// rather than comparing images.
		assertEquals(R.drawable.stars4, stars(shop));
		assertEquals("工会卡返利比例：29%", text(shop, R.id.shop_desc_act_fanli));
		// 6 good comments out of 12 comments gives 6 / 12 = 50%.
		assertEquals("50%好评", text(shop, R.id.baifenbi));
		assertEquals("12人评价", text(shop, R.id.count));
		assertEquals("010-65000001", text(shop, R.id.shop_desc_act_phone));
		assertEquals(View.VISIBLE, shop.findViewById(R.id.shop_desc_act_zhifu).getVisibility());

		shop.findViewById(R.id.shop_desc_act_pinglun).performClick();
		Intent comments = opened(shop, CommentAct.class);
		assertEquals("1", comments.getStringExtra("shop_id"));
		shop.findViewById(R.id.chakanxiangxi).performClick();
		assertEquals("<p>老成都美食馆位于梦乐城2楼，营业时间10:00-22:00。</p>",
				opened(shop, ShangPuXiangQingAct.class).getStringExtra("shop_desc"));
		shop.findViewById(R.id.ditu).performClick();
		Intent map = opened(shop, DiTuAct.class);
		assertEquals("116.3913", map.getStringExtra("longitude"));
		assertEquals("39.9009", map.getStringExtra("latitude"));
		assertEquals("老成都美食馆", map.getStringExtra("shopname"));
		assertEquals("梦乐城2楼101号", map.getStringExtra("shopaddress"));
		shop.findViewById(R.id.call).performClick();
		// The call button starts an intent whose data is a tel: URI with the shop's phone number.
		assertEquals("tel:010-65000001", shadowOf(shop).getNextStartedActivity().getDataString());
	}

	@Test
	public void starsFollowSortOrderBandsAndPayShowsOnlyForAMerchant() throws Exception {
		ShopDescAct noMerchant = shop(2); // 3号：sort_order 65，business_id 0
		// A sort_order of 65 falls in the band that gets stars2.
		assertEquals(R.drawable.stars2, stars(noMerchant));
		assertEquals(View.GONE, noMerchant.findViewById(R.id.shop_desc_act_zhifu).getVisibility());
		assertEquals(R.drawable.stars5, stars(shop(4))); // 6号：95
		assertNull(shop(3).findViewById(R.id.shop_desc_act_tuijiandu_img).getBackground()); // 5号：45，不到50没有星
	}

	@Test
	public void payOpensOnlyForALoggedInUserWithACard() throws Exception {
		ShopDescAct shop = shop(0);
		View pay = shop.findViewById(R.id.shop_desc_act_zhifu);
		// Nothing is logged in yet, so the pay click must give the not-logged-in toast.
		pay.performClick();
		assertEquals("没有登录，不允许该操作。", toast());
		// Card number "00" gives a logged-in user without a bound card, which the second toast
		// refuses.
		loggedIn("13800000002", "654321", "00");
		pay.performClick();
		assertEquals("没有绑卡，不允许该操作。", toast());
		// Neither refusal started an activity.
		assertNull(shadowOf(shop).getNextStartedActivity());

		// Only the user with a real card number gets through, and the pay screen receives shop 1's
		// id, merchant id and name.
		loggedIn("13800000001", "123456", "6200000000000000001");
		pay.performClick();
		Intent intent = opened(shop, ZhiFuYeMianAct.class);
		assertEquals("1", intent.getStringExtra("shop_id"));
		assertEquals("2001", intent.getStringExtra("business_id"));
		assertEquals("老成都美食馆", intent.getStringExtra("name"));
	}

	/** The shop page of a row of the discounted list, opened as a tap opens it. */
	private ShopDescAct shop(int row) throws Exception {
		// The YouHuiAct list is started on its own, and the test waits for its first page of 10
		// rows before tapping.
		YouHuiAct list = start(new Intent(RuntimeEnvironment.getApplication(), YouHuiAct.class));
		ListView xlv = (ListView) list.findViewById(R.id.tui_jian_act_xlv);
		waitFor(() -> SortActTest.names(xlv).size() == 10);
		// Position 0 of the list is the header row, so data row n is clicked at position n + 1.
		xlv.performItemClick(null, row + 1, row + 1);
		return next(list);
	}

	/**
	 * Pops the next started intent and asserts which activity it targets, so each button is
	 * checked against the screen it should open.
	 */
	private static Intent opened(ShopDescAct shop, Class<?> screen) {
		Intent intent = shadowOf(shop).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static int stars(ShopDescAct shop) {
		// getCreatedFromResId returns the drawable resource id behind the background image.
		return shadowOf(shop.findViewById(R.id.shop_desc_act_tuijiandu_img).getBackground()).getCreatedFromResId();
	}
}
