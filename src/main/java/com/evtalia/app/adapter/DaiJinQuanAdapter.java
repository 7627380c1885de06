/*
 * Lists vouchers, each row showing a shop name, a content text and a button that claims the
 * voucher. The button checks the row's user_name: it either shows a login toast or calls
 * getDaiJinQuan. getDaiJinQuan posts user_name and id to the server and toasts the errmsg field of
 * the JSON reply. Rows are read from the list passed to the constructor, and claiming does not
 * change that list.
 */
package com.evtalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.activity.R;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 代金券适配器
 ******/
public class DaiJinQuanAdapter extends BaseAdapter {
	Context context;
	/**
	 * Rows keyed by shopName, content, user_name and id. user_name must be non-null in every row,
	 * because the click handler calls trim on it.
	 */
	ArrayList<HashMap<String, String>> listData;

	public DaiJinQuanAdapter(ArrayList<HashMap<String, String>> listData,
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
		// The listener is set on every bind so that a recycled button acts on the position it
		// currently shows.
		holder.button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "00" means no user is logged in
				if (listData.get(position).get("user_name").trim().equals(null)
						|| listData.get(position).get("user_name").trim()
								.equals("00")) {
					// Reached when the trimmed user_name is "00", so " 00 " also counts. Any other
					// value goes on to the request.
					ToastUtils.toastShort(context, "呃...请先登录哦");
				} else {
					getDaiJinQuan(position);
				}
			}
		});
		return convertView;

	}

	// 领取代金券
	protected void getDaiJinQuan(int position) {
		// Sends the row's user_name and id as POST body fields. The request is asynchronous, and
		// its outcome is reported only through a toast.
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_name", listData.get(position).get(
				"user_name"));
		params.addBodyParameter("id", listData.get(position).get("id"));
		HttpUtils http = new HttpUtils();
		http.send(
				HttpRequest.HttpMethod.POST,
				"http://vouchers.example/mobile/index.php?m=default&c=appinterface1&a=fhtVouchersGet",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// Any transport failure shows the helper's fixed toast, and the request is
						// not retried.
						ToastUtils.toastShortChaoShi(context);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jo = new JSONObject(responseInfo.result);
							// Both branches show the server's errmsg, so the reply must contain
							// ext_state and errmsg. A missing key throws JSONException, which is
							// only logged, so the user sees nothing.
							if (jo.getString("ext_state").toString().trim()
									.equals("0")) {
								ToastUtils.toastShort(context,
										jo.getString("errmsg"));
							} else {
								ToastUtils.toastShort(context,
										jo.getString("errmsg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private class ViewHolder {
		TextView comment_xlv_item_content;
		TextView comment_xlv_item_name;
		Button button1;
	}
}
