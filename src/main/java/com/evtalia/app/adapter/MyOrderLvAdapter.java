/*
 * Binds order maps to rows showing the order number, a status label, the amount, the date and the
 * shop name, reusing cached views through a holder in the tag. The numeric status string becomes a
 * label by indexing the STATUS table.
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
 * 我的订单列表适配器
 */
public class MyOrderLvAdapter extends BaseAdapter {
	// 订单状态：1 可退款，2 退款中，3 退款完成，4 交易完成，5 商家拒绝退款
	private static final String[] STATUS = { "", "可退款", "退款中", "退款完成", "交易完成", "商家拒绝退款" };
	Context context;
	ArrayList<HashMap<String, String>> listData;

	public MyOrderLvAdapter(ArrayList<HashMap<String, String>> listData,
			Context context) {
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_order_act_lv_item, null);
			holder.order_sn = (TextView) convertView.findViewById(R.id.order_sn);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> hs = listData.get(position);
		holder.order_sn.setText("订单号：" + hs.get("order_sn"));
		// The status string is parsed as an int and used as the index, so "3" shows "退款完成" and "0"
		// shows an empty label. A value outside "0" to "5", or one that is not a number, throws
		// instead of showing text.
		holder.status.setText(STATUS[Integer.parseInt(hs.get("status"))]);
		// The amount gets a yen sign before it and 元 after it, so "12.50" shows as "￥12.50 元".
		holder.money.setText("￥" + hs.get("money") + " 元");
		holder.date.setText(hs.get("date"));
		holder.shop_name.setText(hs.get("shop_name"));
		return convertView;
	}

	private class ViewHolder {
		TextView order_sn;
		TextView status;
		TextView money;
		TextView date;
		TextView shop_name;
	}
}
