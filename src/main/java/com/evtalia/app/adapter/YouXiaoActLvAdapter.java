/*
 * Lists payment codes, showing for each one the code, a status worked out from its expiry and use
 * flags, the shop, the amount, the serial number and the validity range. Only codes that are
 * neither expired nor used get a button. Pressing it opens the ErWeiMa screen with the row's
 * serial number under the "liushui" extra. Row views are cached in a holder kept in the tag.
 */
package com.evtalia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evtalia.app.activity.ErWeiMa;
import com.evtalia.app.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支付码列表
 */
public class YouXiaoActLvAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> listData;

	public YouXiaoActLvAdapter(ArrayList<HashMap<String, String>> listData, Context context) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.you_xiao_act_lv_item, null);
			holder.paycode = (TextView) convertView.findViewById(R.id.all_frg_lv_item_paycode_tv);
			holder.status = (TextView) convertView.findViewById(R.id.all_frg_lv_item_paycode_status_tv);
			holder.shanghu = (TextView) convertView.findViewById(R.id.all_frg_lv_item_pay_shanghu_tv);
			holder.money = (TextView) convertView.findViewById(R.id.all_frg_lv_item_pay_money_tv);
			holder.trans = (TextView) convertView.findViewById(R.id.all_frg_lv_item_pay_trans_tv);
			holder.date = (TextView) convertView.findViewById(R.id.all_frg_lv_item_pay_date_tv);
			holder.erweima = (Button) convertView.findViewById(R.id.shengchengerweima);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HashMap<String, String> item = listData.get(position);
		// 未过期且未使用的支付码有效，可以生成二维码
		boolean youxiao = item.get("is_on_expdate").equals("0") && item.get("is_on_use").equals("0");
		holder.paycode.setText("支付码：" + item.get("paycode_number"));
		// A code is valid only when both flags are "0", and each row needs both keys because
		// equals is called on them. For codes that are not valid, the use flag is checked first:
		// is_on_use "1" shows 已使用 even if the code is also expired, while is_on_expdate "1" with
		// is_on_use "0" shows 已过期.
		holder.status.setText(youxiao ? "有效" : item.get("is_on_use").equals("1") ? "已使用" : "已过期");
		holder.shanghu.setText(item.get("Shop_name"));
		holder.money.setText("￥" + item.get("pay_money"));
		holder.trans.setText("流水号：" + item.get("serial_number"));
		holder.date.setText(item.get("start_date") + "至" + item.get("end_date"));
		holder.erweima.setVisibility(youxiao ? View.VISIBLE : View.GONE);
		// A new listener is set on every bind and captures this call's row, so a recycled item
		// never opens the code of the row it showed before.
		holder.erweima.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ErWeiMa.class);
				intent.putExtra("liushui", item.get("serial_number"));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView paycode, status, shanghu, money, trans, date;
		Button erweima;
	}
}
