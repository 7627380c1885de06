/*
 * Binds message rows to items that show the customer's subject with its time and the content. When
 * the shop has answered, the item also shows the replier with the reply time and the reply text.
 * Views are cached in a holder in the tag, and getItem returns the row map itself.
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
 * 留言列表适配器：a 主题，a1 内容，a2 时间；b1 商城回复（"00"表示未回复），b2 回复时间，b3 回复人
 */
public class LiuYanActLvAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> listData;

	public LiuYanActLvAdapter(ArrayList<HashMap<String, String>> listData,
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
					R.layout.liu_yan_act_lv_item, null);
			holder.kehutitle = (TextView) convertView.findViewById(R.id.kehutitle);
			holder.kehucontent = (TextView) convertView.findViewById(R.id.kehucontent);
			holder.shangchengtitle = (TextView) convertView.findViewById(R.id.shangchengtitle);
			holder.shangchengcontent = (TextView) convertView.findViewById(R.id.shangchengcontent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> hs = listData.get(position);
		// Subject and time share one line, separated by two spaces, and the replier line below
		// follows the same pattern.
		holder.kehutitle.setText(hs.get("a") + "  " + hs.get("a2"));
		holder.kehucontent.setText(hs.get("a1"));
		// 商城还没有回复
		int reply = hs.get("b1").equals("00") ? View.GONE : View.VISIBLE;
		// Visibility is set on every bind, not only when hiding, because a recycled item that last
		// showed a reply would otherwise keep it visible. Each row needs a b1 value, since equals
		// is called on it directly.
		holder.shangchengtitle.setVisibility(reply);
		holder.shangchengcontent.setVisibility(reply);
		holder.shangchengtitle.setText(hs.get("b3") + "  " + hs.get("b2"));
		holder.shangchengcontent.setText(hs.get("b1"));
		return convertView;
	}

	private class ViewHolder {
		TextView kehutitle;
		TextView kehucontent;
		TextView shangchengtitle;
		TextView shangchengcontent;
	}
}
