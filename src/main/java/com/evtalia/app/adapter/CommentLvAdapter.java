/*
 * Renders comment rows: a masked commenter name, the time, the content, a star image chosen by
 * rank, and an optional merchant-reply block. Each row is a map of strings keyed plname, pltime,
 * plcontent, plrank, hfcontent and hftime, read from the list passed to the constructor. Views are
 * inflated once and then reused through a ViewHolder stored as the view's tag, so every field is
 * set again on each call.
 */
package com.evtalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalia.app.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentLvAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> listData;

	public CommentLvAdapter(ArrayList<HashMap<String, String>> listData,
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
		// Unlike the sibling adapters, this returns the row map itself.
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.comment_xlv_item, null);
			holder.comment_xlv_item_content = (TextView) convertView
					.findViewById(R.id.comment_xlv_item_content);

			holder.comment_xlv_item_name = (TextView) convertView
					.findViewById(R.id.comment_xlv_item_name);

			holder.comment_xlv_item_time = (TextView) convertView
					.findViewById(R.id.comment_xlv_item_time);

			holder.comment_xlv_item_star = (ImageView) convertView
					.findViewById(R.id.comment_xlv_item_star);

			holder.comment_xlv_item_sjcontent = (TextView) convertView
					.findViewById(R.id.comment_xlv_item_conten_sj);

			holder.comment_xlv_item_sjtime = (TextView) convertView
					.findViewById(R.id.comment_xlv_item_time_sj);

			holder.shangjia = (RelativeLayout) convertView
					.findViewById(R.id.shangjia);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// mask the middle of the commenter's name
		holder.comment_xlv_item_content.setText("用户："
				+ listData.get(position).get("plname").substring(0, 3) + "****"
				+ listData.get(position).get("plname").substring(7,listData.get(position).get("plname").length()));
		// The masking above keeps characters 0 to 2 and 7 onward of plname and puts four asterisks
		// in place of characters 3 to 6. substring(7, …) throws StringIndexOutOfBoundsException
		// when plname has fewer than 7 characters.
		holder.comment_xlv_item_time.setText(listData.get(position).get(
				"pltime"));
		holder.comment_xlv_item_name.setText("内容："
				+ listData.get(position).get("plcontent"));
		// parseInt throws NumberFormatException when plrank is not numeric. Ranks 1 to 5 pick
		// star_red_1 to star_red_5; any other value sets no background here, so a recycled view
		// keeps the stars from the row it showed before.
		int plrank = Integer.parseInt(listData.get(position).get("plrank"));
		if (plrank == 1) {
			holder.comment_xlv_item_star
					.setBackgroundResource(R.drawable.star_red_1);
		} else if (plrank == 2) {
			holder.comment_xlv_item_star
					.setBackgroundResource(R.drawable.star_red_2);
		} else if (plrank == 3) {
			holder.comment_xlv_item_star
					.setBackgroundResource(R.drawable.star_red_3);
		} else if (plrank == 4) {
			holder.comment_xlv_item_star
					.setBackgroundResource(R.drawable.star_red_4);
		} else if (plrank == 5) {
			holder.comment_xlv_item_star
					.setBackgroundResource(R.drawable.star_red_5);
		}

		// "00" means the merchant has not replied
		String commentSj = listData.get(position).get("hfcontent");
		// hfcontent must be present in every row, because equals is called on it directly.
		if (commentSj.equals("00")) {
			// Visibility is set in both branches because views are recycled: a row without a reply
			// must hide a block that an earlier row may have made visible.
			holder.shangjia.setVisibility(View.GONE);
		} else {
			holder.shangjia.setVisibility(View.VISIBLE);
			// Reply text gets a fixed label prefix, and its time comes from hftime.
			holder.comment_xlv_item_sjcontent.setText("商家回复：" + commentSj);
			holder.comment_xlv_item_sjtime.setText(listData.get(position).get(
					"hftime"));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView comment_xlv_item_content;
		TextView comment_xlv_item_name;
		TextView comment_xlv_item_time;
		ImageView comment_xlv_item_star;
		TextView comment_xlv_item_sjcontent;
		TextView comment_xlv_item_sjtime;
		RelativeLayout shangjia;
	}
}
