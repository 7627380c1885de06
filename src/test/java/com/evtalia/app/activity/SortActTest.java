/*
 * Tests SortAct's four tabs and its map button, plus the discounted and nearby shop lists those
 * tabs host. at sets Android's last known GPS location, which the nearby list and map button read.
 * names and text render adapter rows to read their labels, and loadMore clicks the footer to fetch
 * the next page. The nearby test also triggers an extra location report through the private
 * locationClient field and checks that the list keeps 20 rows.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.evtalia.app.AppTest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

public class SortActTest extends AppTest {

	@Test
	public void tabsOpenTheShopListsAndTheMapButtonOpensTheReportedPlace() throws Exception {
		at(39.9270, 116.4290);
		SortAct sort = start(new Intent(RuntimeEnvironment.getApplication(), SortAct.class));
		ShadowTabHost host = shadowOf(sort.getTabHost());
		// Each tab tag is paired by index with the activity its spec's content intent must start.
		String[] tags = { "sort_quanbushanghu", "sort_tuijianshanghu", "sort_youhuishanghu", "sort_zhoubianshanghu" };
		Class<?>[] screens = { QuBuAct.class, FHTShopAct.class, YouHuiAct.class, ZhouBianyiAct.class };
		for (int i = 0; i < tags.length; i++) {
			assertEquals(screens[i].getName(),
					shadowOf(host.getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName());
		}

		// The map button gets its click listener only after some delay, so the test waits until
		// the listener is set before clicking.
		waitFor(() -> sort.findViewById(R.id.huoquzhoubian).hasOnClickListeners());
		sort.findViewById(R.id.huoquzhoubian).performClick();
		Intent map = shadowOf(sort).getNextStartedActivity();
		assertEquals(DiTuAct.class.getName(), map.getComponent().getClassName());
		// The extras are the reported doubles as strings, so 116.4290 arrives as "116.429" and
		// 39.9270 as "39.927".
		assertEquals("116.429", map.getStringExtra("longitude"));
		assertEquals("39.927", map.getStringExtra("latitude"));
	}

	@Test
	public void discountedTabListsTheDiscountedShopsPageByPage() throws Exception {
		SortAct sort = start(new Intent(RuntimeEnvironment.getApplication(), SortAct.class));
		((RadioButton) sort.findViewById(R.id.sort_youhuishanghu)).setChecked(true);
		YouHuiAct list = tab(sort);
		ListView xlv = (ListView) list.findViewById(R.id.tui_jian_act_xlv);
		List<String> discounted = new ArrayList<String>();
		// The server's discounted shops, in the order they are stored, give the order the list is
		// expected to show.
		for (JSONObject shop : server.where("shops", "discount", "1")) {
			discounted.add(shop.getString("Shop_name"));
		}

		// Pages load 10 at a time, so the counts go 10, 20 and then 23, since the third page holds
		// only the remaining 3.
		waitFor(() -> names(xlv).size() == 10);
		assertEquals(discounted.subList(0, 10), names(xlv));
		loadMore(xlv);
		waitFor(() -> names(xlv).size() == 20);
		loadMore(xlv);
		waitFor(() -> names(xlv).size() == 23);
		assertEquals(discounted, names(xlv));
	}

	@Test
	public void nearbyTabOrdersShopsByDistanceFromTheReportedPlace() throws Exception {
		at(39.9270, 116.4290); // 30号商铺所在
		SortAct sort = start(new Intent(RuntimeEnvironment.getApplication(), SortAct.class));
		((RadioButton) sort.findViewById(R.id.sort_zhoubianshanghu)).setChecked(true);
		ZhouBianyiAct near = tab(sort);
		ListView xlv = (ListView) near.findViewById(R.id.zhou_bian_act_xlv);

		waitFor(() -> names(xlv).size() == 10);
		loadMore(xlv);
		waitFor(() -> names(xlv).size() == 20);
		// Standing at shop 30, the nearest-first order gives shop ids 30, 29, … down to 11 for the
		// 20 rows.
		for (int i = 0; i < 20; i++) {
			assertEquals(server.find("shops", "Shop_id", String.valueOf(30 - i)).getString("Shop_name"), names(xlv).get(i));
		}
		// Adapter position 1 is the first shop row, and it is shop 30 itself, hence 0 metres.
		assertEquals("0米", text(xlv, 1, R.id.shop_distance));

		// 定位客户端每五秒报一次位置
		Field client = ZhouBianyiAct.class.getDeclaredField("locationClient");
		client.setAccessible(true);
		((LocationClient) client.get(near)).requestLocation();
		Thread.sleep(500);
		waitFor(() -> true);
		// The extra report must not reload or append to the list, so the count stays 20.
		assertEquals(20, names(xlv).size());
	}

	/** Android's last known location, which the Baidu location stand-in reports. */
	static void at(double latitude, double longitude) {
		Context app = RuntimeEnvironment.getApplication();
		// Without the fine-location permission, the location manager would not hand out this fix.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** The shop names the list rows show (header and footer left out). */
	static List<String> names(ListView xlv) {
		List<String> names = new ArrayList<String>();
		// Position 0 is the header and the last position is the footer, so only positions 1 to
		// count - 2 are read, and a missing adapter gives an empty list.
		for (int i = 1; xlv.getAdapter() != null && i < xlv.getAdapter().getCount() - 1; i++) {
			names.add(text(xlv, i, R.id.name));
		}
		return names;
	}

	static String text(ListView xlv, int position, int id) {
		return ((TextView) xlv.getAdapter().getView(position, null, xlv).findViewById(id)).getText().toString();
	}

	/** A click on the load-more footer. */
	static void loadMore(ListView xlv) {
		// The footer is the adapter's last position, and clicking its view asks for the next page.
		xlv.getAdapter().getView(xlv.getAdapter().getCount() - 1, null, xlv).performClick();
	}
}
