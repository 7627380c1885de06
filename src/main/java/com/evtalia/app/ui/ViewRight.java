/*
 * Keeps its parent's list and selection behaviour unchanged.
 */
package com.evtalia.app.ui;

import android.content.Context;

/**
 * 筛选栏右边的列表，选法同ViewMiddle
 */
public class ViewRight extends ViewMiddle {

	public ViewRight(Context context) {
		super(context);
	}
}
