/*
 * Binds a list of goods maps to grid cells that show a picture, a name and a points price, caching
 * each cell's views in a holder kept in the view tag. Picasso fetches pictures asynchronously from
 * a fixed host prefix plus each row's shopImageUrl path, and shows a placeholder drawable until
 * the load finishes.
 */
package com.evtalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalia.app.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 积分商城的商品格子：缩略图、名称、所需积分
 */
public class JiFenShangChengAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> listData;

	public JiFenShangChengAdapter(ArrayList<HashMap<String, String>> listData, Context context) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.jifenshangcheng_act_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.name = (TextView) convertView.findViewById(R.id.textView1);
			holder.jifen = (TextView) convertView.findViewById(R.id.textView2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(listData.get(position).get("shopName"));
		// Points show as the raw value plus a suffix, so "500" becomes "500积分".
		holder.jifen.setText(listData.get(position).get("shopJiFen") + "积分");
		// When into() is called again on a recycled ImageView, Picasso drops the earlier request
		// for it, so a fast scroll does not paint an old row's picture into a new row.
		Picasso.with(context).load("http://api.example/" + listData.get(position).get("shopImageUrl"))
				.placeholder(R.drawable.jiazaitu).into(holder.image);
		return convertView;
	}

	private class ViewHolder {
		ImageView image;
		TextView name;
		TextView jifen;
	}
}
