/*
 * Shows the user's vouchers with the same row layout as the claim list, styling each row by its
 * status field. The button shows a login toast for a "00" user. For a voucher with status "1" it
 * shows a dialog with the use time and serial number; otherwise it calls openDaiJinQuanDesc, which
 * starts DaiJinQuanListDescAct with serial_number, id and the user name. Rows come from the list
 * passed to the constructor.
 */
package com.evtalia.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evtalia.app.activity.DaiJinQuanListDescAct;
import com.evtalia.app.activity.R;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DaiJinQuanListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Rows keyed by shopName, content, status, user_name, usetime, serial_number and id. status
	 * and user_name must be non-null, since both are trimmed on bind or click.
	 */
	ArrayList<HashMap<String, String>> listData;

	public DaiJinQuanListAdapter(ArrayList<HashMap<String, String>> listData,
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
		return position;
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.daijinjuan_lv_item, null);
			holder.comment_xlv_item_content = (TextView) convertView
					.findViewById(R.id.textView2);

			holder.comment_xlv_item_name = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.button1 = (Button) convertView.findViewById(R.id.button1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.comment_xlv_item_name.setText(listData.get(position).get(
				"shopName"));
		holder.comment_xlv_item_content.setText(listData.get(position).get(
				"content"));
		// Backgrounds are first reset to none (resource 0) and the default button drawable. A
		// recycled view may still carry the used-voucher drawables from an earlier row, and
		// without this reset an unused voucher could look used.
		holder.comment_xlv_item_name.setBackgroundResource(0);
		holder.comment_xlv_item_content.setBackgroundResource(0);
		holder.button1.setBackgroundResource(R.drawable.dajinjuan_4);
		// status is compared after trimming, so "1" and " 1 " both select the used style. Every
		// other value keeps the default look set just above.
		if (listData.get(position).get("status").toString().trim()
				.equals("1")) {
			holder.comment_xlv_item_name
					.setBackgroundResource(R.drawable.dajinjuan_22);
			holder.comment_xlv_item_content
					.setBackgroundResource(R.drawable.dajinjuan_11);
			holder.button1.setBackgroundResource(R.drawable.dajinjuan_33);
		}
			// The listener is set again on every bind so that a recycled button reads the row at
			// its current position.
			holder.button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listData.get(position).get("user_name").trim()
							.equals(null)
							|| listData.get(position).get("user_name").trim()
									.equals("00")) {
						ToastUtils.toastShort(context, "呃...请先登录哦");
					} else {
						// 如果状态为1，说明代金券快已经使用
						if (listData.get(position).get("status").toString()
								.trim().equals("1")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							// Non-cancelable, so back or an outside touch does not close the
							// dialog. Only the confirm button does, and because its listener is
							// null, pressing it just dismisses the dialog.
							builder.setCancelable(false);
							builder.setTitle("已使用代金券详情");
							builder.setMessage("代金券已使用,使用时间"
									+ listData.get(position).get("usetime")
									+ ",流水号:"
									+ listData.get(position).get(
											"serial_number"));
							builder.setPositiveButton("确认", null);
							builder.show();
						} else {
							openDaiJinQuanDesc(position);
						}
					}
				}
			});

		return convertView;

	}

	// 打开代金券详情页
	protected void openDaiJinQuanDesc(int position) {
		Intent intent = new Intent();
		intent.putExtra("serial_number",
				listData.get(position).get("serial_number"));
		// The row's user_name travels under the extra key "username", while the other two extras
		// keep their row keys.
		intent.putExtra("username", listData.get(position).get("user_name"));
		intent.putExtra("id", listData.get(position).get("id"));
		intent.setClass(context, DaiJinQuanListDescAct.class);
		context.startActivity(intent);
	}

	private class ViewHolder {
		TextView comment_xlv_item_content;
		TextView comment_xlv_item_name;
		Button button1;
	}
}
