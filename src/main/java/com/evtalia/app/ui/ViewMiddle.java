/*
 * Shows a fixed list of four category names. A tap stores the tapped name as the current text and,
 * if a listener is set, passes it the row position as a string together with the name.
 */
package com.evtalia.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtalia.app.activity.R;

/**
 * 筛选栏的分类列表：全部，或商铺的一个子分类
 */
public class ViewMiddle extends LinearLayout {
	private String[] items = new String[] { "全部", "女装", "美容", "男装" };
	/**
	 * Starts at the first entry, so getShowText returns "全部" before any tap.
	 */
	private String showText = items[0];
	private OnSelectListener mOnSelectListener;

	public ViewMiddle(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_distance, this, true);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.choose_item, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showText = items[position];
				if (mOnSelectListener != null) {
					// Tapping the third row passes "2" and "美容". A tap before any listener is set
					// still updates showText.
					mOnSelectListener.getValue(String.valueOf(position), showText);
				}
			}
		});
	}

	public String getShowText() {
		return showText;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		public void getValue(String distance, String showText);
	}
}
