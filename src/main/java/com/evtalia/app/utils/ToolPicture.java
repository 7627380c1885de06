/*
 * Encodes text as a QR code with ZXing and copies the resulting bit matrix into an ARGB bitmap of
 * the requested size, black where a module is set and white elsewhere.
 */
package com.evtalia.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;

/**
 * 图片工具：生成二维码
 */
public class ToolPicture {
	Context context;

	public ToolPicture(Context context) {
		this.context = context;
	}

	// 把内容生成宽width高height的二维码图片
	public Bitmap makeQRImage(String content, int width, int height) throws WriterException {
		HashMap<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		// Setting UTF-8 makes any non-ASCII content encode as UTF-8 bytes.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are stored row by row: with width 200, the point at x 5, y 2 lands at
				// index 405.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
