/*
 * A filter bar with one toggle button per tab and one shared popup shown below the bar. Clicking a
 * tab closes any open popup. Unless that same tab was already open, it then puts the tab's view
 * into the popup and marks the tab checked. However the popup closes, the dismiss listener
 * unchecks the selected tab.
 */
package com.evtalia.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.evtalia.app.activity.R;

import java.util.ArrayList;

/**
 * 筛选栏：每个标签一个按钮，点开在栏下弹出它的选择视图
 */
public class ExpandTabView extends LinearLayout {
	private ArrayList<ToggleButton> mToggleButton = new ArrayList<ToggleButton>();
	private PopupWindow popupWindow;
	private ToggleButton selectedButton;

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				selectedButton.setChecked(false);
			}
		});
	}

	/** 标签的文字和各自弹出的视图 */
	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		// The loop runs over viewArray, so textArray needs at least as many entries. Buttons are
		// added in order, and setTitle and getTitle index them in that order.
		for (int i = 0; i < viewArray.size(); i++) {
			final View view = viewArray.get(i);
			ToggleButton tButton = (ToggleButton) LayoutInflater.from(getContext()).inflate(R.layout.toggle_button, this, false);
			tButton.setText(textArray.get(i));
			addView(tButton);
			mToggleButton.add(tButton);
			tButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 再点同一个标签就收起
					boolean same = v == selectedButton && popupWindow.isShowing();
					// The popup is dismissed before selectedButton is reassigned because the
					// dismiss listener unchecks whichever button is selected at that moment, and
					// that must still be the old one.
					onPressBack();
					if (!same) {
						selectedButton = (ToggleButton) v;
						selectedButton.setChecked(true);
						popupWindow.setContentView(view);
						popupWindow.showAsDropDown(ExpandTabView.this);
					}
				}
			});
		}
	}

	public void setTitle(String valueText, int position) {
		mToggleButton.get(position).setText(valueText);
	}

	public String getTitle(int position) {
		return mToggleButton.get(position).getText().toString();
	}

	/** 有弹出的视图就收起并返回true */
	public boolean onPressBack() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
