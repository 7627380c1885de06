/*
 * Checks the pay-code screen for a card-holding user. Checking the valid radio button shows the
 * QuanBuAct tab, and its list must hold exactly the three valid codes in order. Tapping the
 * generate button of the second row opens ErWeiMa, and the QR bitmap it shows is decoded back with
 * ZXing. The decoded text is a serial number, not the code number shown in the row.
 */
package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.evtalia.app.AppTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.HashMap;

import me.maxwin.view.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PayCodeManagerActTest extends AppTest {

	@Test
	public void theValidTabListsOnlyValidCodesAndACodesQrIsMade() throws Exception {
		loggedIn("13800000001", "123456", "6200000000000000001");
		PayCodeManagerAct host = start(new Intent(RuntimeEnvironment.getApplication(), PayCodeManagerAct.class));
		((RadioButton) host.findViewById(R.id.paycodemanager_youxiao)).setChecked(true);
		QuanBuAct tab = tab(host);
		XListView list = (XListView) tab.findViewById(R.id.wu_xiao_act_lv);
		// The list's adapter is wrapped in a HeaderViewListAdapter, so the wrapped adapter is used
		// to count data rows without the header and footer.
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> rows.getCount() > 0);
		Thread.sleep(300); // a second load would double the rows by now
		// Running the tasks posted to the main looper lets any late adapter update land before the
		// rows are counted.
		shadowOf(Looper.getMainLooper()).idle();

		String[] valid = { "820001", "820002", "820005" };
		assertEquals(valid.length, rows.getCount());
		for (int i = 0; i < valid.length; i++) {
			assertEquals(valid[i], ((HashMap<?, ?>) rows.getItem(i)).get("paycode_number"));
		}
		// Row 1 is the second valid code, 820002, and the click goes to that row's generate-QR
		// button.
		rows.getView(1, null, list).findViewById(R.id.shengchengerweima).performClick();
		ErWeiMa qr = next(tab);
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.erweima_img)).getDrawable()).getBitmap();
		// The pixels are copied out of the drawable's bitmap so that RGBLuminanceSource can build
		// a ZXing image from them.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
		// QRCodeReader fails with an exception if no QR code is found, so a missing or blank image
		// fails the test here.
		assertEquals("SN201601060002", new QRCodeReader().decode(image).getText());
	}
}
