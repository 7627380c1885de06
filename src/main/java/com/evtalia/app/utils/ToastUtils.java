/*
 * Shows toasts in the middle of the screen. One method takes any text and duration; the others fix
 * the length or show a preset Chinese message for "no more data" or "timed out".
 */
package com.evtalia.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 用来显示Toast 工具类
 */
public class ToastUtils {
	/**
	 * These match Toast.LENGTH_SHORT and LENGTH_LONG, and the short and long helpers pass them as
	 * the duration.
	 */
	public static int LENGTH_SHORT = 0;
	public static int LENGTH_LONG = 1;
	
	/**
	 * duration goes to makeText unchanged, so pass LENGTH_SHORT or LENGTH_LONG.
	 */
	public static void TextToast(Context context, CharSequence text, int duration){
		Toast toast = Toast.makeText(context, text, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();	
	}
	public static void toastShort(Context context, String message) {
		Toast toast = Toast.makeText(context, message, LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	public static void toastShortNoData(Context context) {
		Toast toast = Toast.makeText(context, "没有更多数据", LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	public static void toastShortChaoShi(Context context) {
		Toast toast = Toast.makeText(context, "访问超时", LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public static void toastLong(Context context, String message) {
		Toast toast = Toast.makeText(context, message, LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
