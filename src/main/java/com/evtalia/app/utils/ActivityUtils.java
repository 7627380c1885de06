/*
 * Starts an activity by class with an empty intent. The second method also finishes the calling
 * activity right after starting the new one.
 */
package com.evtalia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public static void startActivityAndFinish(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
		activity.finish();
	}
}
