/*
 * Supplies one picture per grid cell for a shop's album. Each row map carries an image path under
 * "images", which Picasso loads from a fixed host prefix with a placeholder until it arrives.
 */
package com.evtalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evtalia.app.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商户相册的一格图片
 */
public class ShopDescIndexActLvAdapter extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> listData;

	public ShopDescIndexActLvAdapter(ArrayList<HashMap<String, String>> listData, Context context) {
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
		// No holder is kept, so the image view is looked up on every call. A recycled cell keeps
		// its inflated layout and only gets a new load request, which replaces the old request on
		// that ImageView.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_desc_album, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.imageView1);
		Picasso.with(context).load("http://shop.example/" + listData.get(position).get("images"))
				.placeholder(R.drawable.jiazaitu).into(image);
		return convertView;
	}
}
