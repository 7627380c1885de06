/*
 * Shows the "liushui" string extra as a QR code. ToolPicture.makeQRImage builds a bitmap as wide
 * as the screen and half as tall, and the bitmap goes into the ImageView. If encoding throws
 * WriterException, only the stack trace is printed and no image is set.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.evtalia.app.utils.ToolPicture;

public class ErWeiMa extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erweima);
		ImageView erweima_img = (ImageView)findViewById(R.id.erweima_img);
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		ToolPicture tool = new ToolPicture(this);
		try {
			// On a 1080 by 1920 pixel display, for example, the requested bitmap is 1080 by 960.
			erweima_img.setImageBitmap(tool.makeQRImage(getIntent().getStringExtra("liushui"), width, height/2));
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
