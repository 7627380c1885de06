package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evtalia.app.viewflow.FlowIndicator;
import com.evtalia.app.viewflow.ImagePagerAdapter;
import com.evtalia.app.viewflow.ViewFlow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home screen's banner in its layout, set up as IndexAct.initBanner does with the ads' images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerTest {

	private static ViewFlow banner(Activity act, List<String> urls) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < urls.size(); i++) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("show", "显示");
			rows.add(row);
		}
		ViewFlow flow = (ViewFlow) act.findViewById(R.id.viewflow);
		flow.setAdapter(new ImagePagerAdapter(act, urls, rows).setInfiniteLoop(true));
		flow.setmSideBuffer(urls.size());
		flow.setTimeSpan(2000);
		flow.setSelection(0);
		flow.startAutoFlowTimer();
		flow.setFlowIndicator((FlowIndicator) act.findViewById(R.id.viewflowindic));
		// 3 s of frames: the device draws the screen, which moves the pages on
		View screen = act.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			screen.draw(canvas);
		}
		return flow;
	}

	/** The dots the indicator draws, left to right: true for the current page's. */
	private static List<Boolean> dots(Activity act) {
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

	@Test
	public void bannerShowsOneDotPerAdAndMovesOn() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		act.setContentView(R.layout.index_act);
		ViewFlow flow = banner(act, Arrays.asList("http://shop.example/ad1.jpg", "http://shop.example/ad2.jpg",
				"http://shop.example/ad3.jpg"));

		assertEquals(Arrays.asList(false, true, false), dots(act));
		assertEquals(flow.getWidth(), flow.getScrollX());
	}

	@Test
	public void emptyBannerShowsNothing() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		act.setContentView(R.layout.index_act);
		ViewFlow flow = banner(act, new ArrayList<String>());

		assertEquals(0, flow.getChildCount());
		assertEquals(Arrays.asList(), dots(act));
	}
}
