/*
 * Drives the guide pager of NewsActivity under Robolectric. The enter button stays GONE on page
 * index 1 and turns VISIBLE on index 2. A click on it must both start MainActivity and finish the
 * guide.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

	@Test
	public void guidesLastPageOpensTheMainScreen() {
		NewsActivity act = Robolectric.buildActivity(NewsActivity.class).setup().get();
		View enter = act.findViewById(R.id.btn1);
		ViewPager pager = (ViewPager) act.findViewById(R.id.view_pager);
		// Pager indices are zero-based, so index 1 is the second page.
		pager.setCurrentItem(1);
		assertEquals(View.GONE, enter.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());

		enter.performClick();
		// getNextStartedActivity returns the intent the click just started, and its component must
		// name MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertTrue(act.isFinishing());
	}
}
