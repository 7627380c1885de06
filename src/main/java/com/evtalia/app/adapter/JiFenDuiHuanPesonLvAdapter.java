/*
 * Binds a list of string maps to exchange-record rows, one map per row, using the view-holder
 * pattern. The first getView for an item inflates the layout and caches its five text views in a
 * holder stored in the view's tag, and later calls reuse them. getCount reads the list passed in,
 * so after changing that list the caller must call notifyDataSetChanged on this adapter.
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
 * 积分兑换记录：行里沿用活动列表的键名，title=订单号，endTime=商品名，startTime=兑换时间，
 * actionXingShi=兑奖时间，imageUrl=兑奖状态
 */
public class JiFenDuiHuanPesonLvAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> listData;

	public JiFenDuiHuanPesonLvAdapter(ArrayList<HashMap<String, String>> listData, Context context) {
		this.context = context;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.jifenduihuanperson_item, null);
			holder.order = (TextView) convertView.findViewById(R.id.textView1);
			holder.name = (TextView) convertView.findViewById(R.id.textView2);
			holder.payTime = (TextView) convertView.findViewById(R.id.textView3);
			holder.djTime = (TextView) convertView.findViewById(R.id.textView4);
			holder.djState = (TextView) convertView.findViewById(R.id.textView5);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every text is reset on each call, so a recycled row never keeps values from its previous
		// position. A missing key prints as "null" after its label, for example "订单号：null".
		HashMap<String, String> row = listData.get(position);
		holder.order.setText("订单号：" + row.get("title"));
		holder.name.setText(row.get("endTime"));
		holder.payTime.setText("兑换时间：" + row.get("startTime"));
		holder.djTime.setText("兑奖时间：" + row.get("actionXingShi"));
		holder.djState.setText(row.get("imageUrl"));
		return convertView;
	}

	private class ViewHolder {
		TextView order;
		TextView name;
		TextView payTime;
		TextView djTime;
		TextView djState;
	}
}
