/*
 * Keeps one loading dialog per context in a static weak map. Every instance built with the same
 * context therefore shows, updates and dismisses the same dialog.
 */
package com.evtalia.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载对话框：构造时不显示，每个界面只有一个对话框，任何一次dismiss都能关掉它
 */
public class ProgressDialogUtils {
	/**
	 * Weak keys let a context's entry drop out of the map once nothing else holds that context.
	 */
	private static final Map<Context, ProgressDialog> DIALOGS = new WeakHashMap<Context, ProgressDialog>();
	private final Context context;
	private final String message;

	public ProgressDialogUtils(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	public void show() {
		// A finishing activity can no longer show a window, so show does nothing in that case.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		ProgressDialog dialog = DIALOGS.get(context);
		if (dialog == null) {
			// 标签页里的界面用宿主界面显示对话框
			Activity parent = context instanceof Activity ? ((Activity) context).getParent() : null;
			dialog = new ProgressDialog(parent != null ? parent : context);
			dialog.setCancelable(true);
			DIALOGS.put(context, dialog);
		}
		dialog.setMessage(message);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		ProgressDialog dialog = DIALOGS.get(context);
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 界面已经关闭
			}
		}
	}
}
