/*
 * Adapts a list of string maps to fanli_act_xlv_item rows, reusing row views through a ViewHolder
 * kept in each view's tag. The list is held by reference, so the caller changes it and then
 * notifies this adapter.
 */
package com.evtalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtalia.app.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 返利明细列表
 */
public class FanLiLvAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> listData;

	public FanLiLvAdapter(ArrayList<HashMap<String, String>> listData, Context context) {
		this.context = context;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view already holds its looked-up TextViews in the tag, so findViewById runs
		// only when a row is first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout params of the item's root element are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.fanli_act_xlv_item, null);
			holder.shijian = (TextView) convertView.findViewById(R.id.time);
			holder.xiaofei = (TextView) convertView.findViewById(R.id.money);
			holder.fanli = (TextView) convertView.findViewById(R.id.money1);
			holder.gongju = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row map must use the keys shijian, xiaofei, fanli and gongju, which the caller
		// fills.
		holder.shijian.setText(listData.get(position).get("shijian"));
		// The 元 unit is appended here; a xiaofei of "12.5" shows as "12.5元".
		holder.xiaofei.setText(listData.get(position).get("xiaofei") + "元");
		holder.fanli.setText(listData.get(position).get("fanli") + "元");
		holder.gongju.setText(listData.get(position).get("gongju"));
		return convertView;
	}

	private class ViewHolder {
		TextView shijian, xiaofei, fanli, gongju;
	}
}
