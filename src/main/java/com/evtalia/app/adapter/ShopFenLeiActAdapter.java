/*
 * Maps each row's "name" value onto the text view with id name in the category item layout, using
 * the stock SimpleAdapter; all other keys in the maps are ignored.
 */
package com.evtalia.app.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.evtalia.app.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺分类列表：每行一个子分类名
 */
public class ShopFenLeiActAdapter extends SimpleAdapter {

	public ShopFenLeiActAdapter(ArrayList<HashMap<String, String>> listData, Context context) {
		super(context, listData, R.layout.shopfenleiact_item, new String[] { "name" }, new int[] { R.id.name });
	}
}
