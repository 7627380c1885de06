/*
 * Binds rows of event maps to a recycled list item showing a time range, a title, an actionXingShi
 * text and a banner image loaded with Picasso. Tapping the image starts ActionDescAct with that
 * row's actionXingShi, description, imageUrlDesc and id. The adapter reads the list passed to its
 * constructor, so the owner adds rows to that same list and then calls notifyDataSetChanged.
 */
package com.evtalia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evtalia.app.activity.ActionDescAct;
import com.evtalia.app.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionCenterAdapter extends BaseAdapter {
	Context context;
	/**
	 * Rows keyed by startTime, endTime, title, actionXingShi, imageUrl, imageUrlDesc, description
	 * and id. The constructor stores the reference, so later changes to the list show up on the
	 * next refresh.
	 */
	ArrayList<HashMap<String, String>> listData;

	public ActionCenterAdapter(ArrayList<HashMap<String, String>> listData,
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
		// Returns the position itself, not the row map; callers that need the row index listData
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The item layout is inflated only when no recycled view is offered. The looked-up child
		// views are cached in the tag, and each call rebinds all of them below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.action_center_lv_item, null);
			holder.comment_xlv_item_content = (TextView) convertView
					.findViewById(R.id.textView5);
			holder.comment_xlv_item_name = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.comment_xlv_item_time = (TextView) convertView
					.findViewById(R.id.textView4);
			holder.comment_xlv_item_image = (ImageButton) convertView
					.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The banner is resized to the screen width and half that height. For example, a 1080 px
		// wide display gives 1080x540, so every banner shows at a 2:1 ratio.
		int width = wm.getDefaultDisplay().getWidth();
		// Shows the range as startTime, a hyphen, then endTime, with no spaces added.
		holder.comment_xlv_item_time.setText(listData.get(position).get(
				"startTime")
				+ "-" + listData.get(position).get("endTime"));
		holder.comment_xlv_item_name.setText(listData.get(position)
				.get("title"));
		holder.comment_xlv_item_content.setText(listData.get(position).get(
				"actionXingShi"));
		Picasso.with(context)
				.load(listData.get(position).get("imageUrl"))
				.resize(width, width / 2).into(holder.comment_xlv_item_image);
		// The listener is set again on each bind so that a recycled image opens the row it now
		// shows, through the captured final position.
		holder.comment_xlv_item_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("actionXingShi",
						listData.get(position).get("actionXingShi"));
				intent.putExtra("description",
						listData.get(position).get("description"));
				intent.putExtra("imageUrlDesc",
						listData.get(position).get("imageUrlDesc"));
				intent.putExtra("id", listData.get(position).get("id"));
				intent.setClass(context, ActionDescAct.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageButton comment_xlv_item_image;
		TextView comment_xlv_item_content;
		TextView comment_xlv_item_name;
		TextView comment_xlv_item_time;
	}
}
