/*
 * Binds shop maps to list rows with an icon, a name, a shortened intro, a review count and a
 * positive-rate percentage, caching each row's views in a holder kept in the tag. Picasso loads
 * the icon from a fixed image host prefix plus the row's image value, with a placeholder until it
 * loads.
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
 * 商铺列表的一行：图标、名称、简介、评价人数和好评率
 */
public class TuiJianActLvAdapter extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> listData;

	public TuiJianActLvAdapter(ArrayList<HashMap<String, String>> listData, Context context) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.tui_jian_act_xlv_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.shop_intro = (TextView) convertView.findViewById(R.id.shop_intro);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.baifenbi = (TextView) convertView.findViewById(R.id.baifenbi);
			holder.shop_image = (ImageView) convertView.findViewById(R.id.shop_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> shop = listData.get(position);
		// "00" means the shop has no intro; long intros are cut short
		String info = shop.get("info");
		// There are three cases. "00" shows a prompt to open the details. An intro of 15 or more
		// characters keeps only its first 10, so a 20-character intro shows 10. Anything shorter
		// shows whole. Each row needs an info value, because equals is called on it.
		if (info.equals("00")) {
			holder.shop_intro.setText("请点击查看详细内容。。。");
		} else if (info.length() >= 15) {
			holder.shop_intro.setText(info.substring(0, 10));
		} else {
			holder.shop_intro.setText(info);
		}
		holder.name.setText(shop.get("name"));
		// Count and rate get suffixes, so count "12" and baifenbi "95" show as "12人评价" and
		// "95%好评".
		holder.count.setText(shop.get("count") + "人评价");
		holder.baifenbi.setText(shop.get("baifenbi") + "%好评");
		Picasso.with(context).load("http://www.images.example/wx/" + shop.get("image")).placeholder(R.drawable.email_)
				.into(holder.shop_image);
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		TextView shop_intro;
		TextView count;
		TextView baifenbi;
		ImageView shop_image;
	}
}
