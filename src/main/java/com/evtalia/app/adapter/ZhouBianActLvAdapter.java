/*
 * Fills a list with one row per map in the supplied list, showing a name, a shortened intro, a
 * distance in metres and a remote image. getView inflates the row layout only when no recycled
 * view is offered, keeps the row's child views in a ViewHolder stored as the view's tag, and then
 * rebinds every field from the map at that position.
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

public class ZhouBianActLvAdapter extends BaseAdapter{

	Context context;
	 /**
	  * Held by reference, not copied. Each map needs an info value, because getView calls equals
	  * on it before anything else.
	  */
	 ArrayList<HashMap<String, String>> listData;

	public ZhouBianActLvAdapter(ArrayList<HashMap<String,String>> listData, Context	context) {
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
		
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.zhou_bian_act_xlv_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.shop_intro = (TextView) convertView.findViewById(R.id.shop_intro);
			holder.shop_distance = (TextView) convertView.findViewById(R.id.shop_distance);
			holder.shop_image = (ImageView) convertView.findViewById(R.id.shop_image);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// "00" means the shop has no intro; long intros are cut short
		if (listData.get(position).get("info").equals("00")) {
			holder.shop_intro.setText("请点击查看详细内容。。。");
		}else if (listData.get(position).get("info").length()>=15) {
			holder.shop_intro.setText(listData.get(position).get("info").substring(0, 10));
		}else {
			holder.shop_intro.setText(listData.get(position).get("info"));
		}
		
		holder.name.setText(listData.get(position).get("name"));
		holder.shop_distance.setText(listData.get(position).get("distance")+"米");
		// Picasso shows the placeholder until the image arrives and drops any earlier load aimed
		// at this recycled ImageView, so a reused row does not flash an old picture.
		Picasso.with(context).load("http://www.images.example/wx/" + listData.get(position).get("image")).placeholder(R.drawable.email_).into(holder.shop_image);
		return convertView;
	}
	private class ViewHolder {
		TextView name;
		TextView shop_distance;
		TextView shop_intro;
		ImageView shop_image;
	}
}
