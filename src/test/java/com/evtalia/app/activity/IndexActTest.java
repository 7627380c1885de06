package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtalia.app.AppTest;
import com.evtalia.app.shopdesc.activity.MLCShopDescAct;
import com.evtalia.app.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexActTest extends AppTest {

	/** The dots the banner's indicator draws, left to right: true for the current page's. */
	private static List<Boolean> dots(IndexAct act) {
		View indicator = act.findViewById(R.id.viewflowindic);
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		List<Boolean> dots = new ArrayList<Boolean>();
		int seen = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			int alpha = bitmap.getPixel(x, bitmap.getHeight() / 2) >>> 24;
			if (alpha > 0 && seen == 0) {
				dots.add(false);
			}
			if (alpha > 0xCC) {
				dots.set(dots.size() - 1, true);
			}
			seen = alpha;
		}
		return dots;
	}

	private static String started(IndexAct act) {
		Intent intent = shadowOf(act).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("name");
	}

	@Test
	public void homeShowsTheBannerAndTheNewestShopsAndATapOpensOne() throws Exception {
		final IndexAct act = Robolectric.buildActivity(IndexAct.class).setup().get();
		final ListView list = (ListView) act.findViewById(R.id.index_act_lv);
		final ViewFlow banner = (ViewFlow) act.findViewById(R.id.viewflow);
		waitFor(() -> list.getAdapter().getCount() == 10 && banner.getChildCount() > 0);

		assertEquals(Arrays.asList(true, false, false), dots(act));
		// 第三条广告标为“不显示”，它的页面复用第一条的视图
		View first = banner.getAdapter().getView(0, null, banner);
		banner.getAdapter().getView(2, first, banner).performClick();
		assertNull(started(act));
		TextView newest = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name);
		assertEquals("动力健身", newest.getText().toString());
		list.performItemClick(null, 0, 0);
		MLCShopDescAct desc = next(act);
		assertEquals("动力健身", ((TextView) desc.findViewById(R.id.shop_desc_act_title)).getText().toString());
	}

	@Test
	public void withNoAdsTheBannerStaysEmpty() throws Exception {
		server.table("ads").clear();
		final IndexAct act = Robolectric.buildActivity(IndexAct.class).setup().get();
		final ListView list = (ListView) act.findViewById(R.id.index_act_lv);
		waitFor(() -> list.getAdapter().getCount() == 10);

		assertEquals(0, ((ViewFlow) act.findViewById(R.id.viewflow)).getChildCount());
		assertEquals(Arrays.asList(), dots(act));
	}

	@Test
	public void categoryButtonsOpenTheSubCategoriesOrTheCategoryScreenAndCinemaItsFirstShop() throws Exception {
		final IndexAct act = Robolectric.buildActivity(IndexAct.class).setup().get();
		act.findViewById(R.id.index_act_shenghuowenti).performClick();
		waitFor(() -> "ShopFenLeiAct 餐饮美食".equals(started(act)));
		act.findViewById(R.id.index_act_zhifumaguanli).performClick();
		waitFor(() -> "ShiShangLiRenAct null".equals(started(act)));
		act.findViewById(R.id.index_act_yingyuan).performClick();
		waitFor(() -> "MLCShopDescAct 星空影城".equals(started(act)));
	}

	@Test
	public void aReturnToHomeScrollsToTheEndOfTheShops() throws Exception {
		ActivityController<IndexAct> home = Robolectric.buildActivity(IndexAct.class).setup();
		final IndexAct act = home.get();
		final ListView list = (ListView) act.findViewById(R.id.index_act_lv);
		final ViewFlow banner = (ViewFlow) act.findViewById(R.id.viewflow);
		waitFor(() -> list.getAdapter().getCount() == 10 && banner.getChildCount() > 0);
		home.pause().stop().restart().start().resume();
		waitFor(() -> true);
		ScrollView scroll = (ScrollView) act.findViewById(R.id.index_msv);
		int bottom = act.findViewById(R.id.index_ll).getMeasuredHeight() - scroll.getHeight();
		assertTrue(bottom > 0);
		assertEquals(bottom, scroll.getScrollY());
	}
}
