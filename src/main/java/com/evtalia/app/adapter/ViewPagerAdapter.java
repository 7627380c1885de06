/*
 * Pages through a fixed list of ready-made views. Each view is returned as its own page key, so
 * isViewFromObject is a plain identity check.
 */
package com.evtalia.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 新特性界面的翻页适配器，每页一个现成的View
 */
public class ViewPagerAdapter extends PagerAdapter {

	private List<View> data;

	public ViewPagerAdapter(List<View> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(data.get(position));
		return data.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view here lets it be added again when the pager comes back to that page,
		// since addView refuses a view that still has a parent.
		container.removeView((View) object);
	}
}
