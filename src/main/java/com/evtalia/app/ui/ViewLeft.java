/*
 * Wraps the caller's one-argument listener in the parent's two-argument one and drops the position
 * string, so only the shown text is passed on.
 */
package com.evtalia.app.ui;

import android.content.Context;

/**
 * 筛选栏左边的列表，选中时只回传显示的文字
 */
public class ViewLeft extends ViewMiddle {

	public ViewLeft(Context context) {
		super(context);
	}

	public void setOnSelectListener(final OnSelectListener onSelectListener) {
		super.setOnSelectListener(new ViewMiddle.OnSelectListener() {
			@Override
			public void getValue(String distance, String showText) {
				onSelectListener.getValue(showText);
			}
		});
	}

	public interface OnSelectListener {
		public void getValue(String showText);
	}
}
