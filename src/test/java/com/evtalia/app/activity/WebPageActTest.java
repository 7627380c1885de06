/*
 * Starts the two web screens from bare intents and checks what their WebViews were told to load.
 * DiTuAct builds a map URL from the longitude, latitude, shop name and address extras, and shows
 * the name as its title. ShangPuXiangQingAct loads the shop_desc HTML as data.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPageActTest {

	@Test
	public void mapPageLoadsTheGivenShopsPlace() {
		Intent intent = new Intent().putExtra("longitude", "116.40").putExtra("latitude", "39.91")
				.putExtra("shopname", "小 店").putExtra("shopaddress", "一路1号");
		DiTuAct act = Robolectric.buildActivity(DiTuAct.class, intent).setup().get();

		// The name and address are percent-encoded as UTF-8, with the space written as %20. The
		// other parameters keep their literal text, and the URL ends in a slash after the address.
		assertEquals("http://www.main-service.example/wx/mobile/index.php?m=default&c=shop&a=to_mapapp"
				+ "&longitude=116.40&latitude=39.91&shopname=%E5%B0%8F%20%E5%BA%97"
				+ "&shopaddress=%E4%B8%80%E8%B7%AF1%E5%8F%B7/",
				shadowOf((WebView) act.findViewById(R.id.ditu_web)).getLastLoadedUrl());
		// The title shows the raw name, not the encoded one.
		assertEquals("小 店", ((TextView) act.findViewById(R.id.ditu_act_title)).getText().toString());
	}

	@Test
	public void shopDetailShowsTheGivenHtml() {
		Intent intent = new Intent().putExtra("shop_desc", "<p>店铺介绍</p>");
		ShangPuXiangQingAct act = Robolectric.buildActivity(ShangPuXiangQingAct.class, intent).setup().get();

		// getLastLoadDataWithBaseURL records the data string passed to the WebView, which must
		// match the extra exactly.
		assertEquals("<p>店铺介绍</p>",
				shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
	}
}
