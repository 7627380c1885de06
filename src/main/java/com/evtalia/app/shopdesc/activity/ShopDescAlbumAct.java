/*
 * Shows a shop's images in a grid and opens a tapped image full screen in a popup. The
 * "shopImages" extra is either "00", which shows the hint text, or a comma-separated list of image
 * paths. Each path becomes one row map under the key "images" for the adapter. A click reads the
 * path at the clicked position from listData and passes it to shopPopupWindow, which builds and
 * shows a new PopupWindow each time.
 */
package com.evtalia.app.shopdesc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalia.app.activity.R;
import com.evtalia.app.adapter.ShopDescIndexActLvAdapter;
import com.evtalia.app.ui.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @info 商户展示图片界面
 */
public class ShopDescAlbumAct extends Activity {
	private PopupWindow popupWindow;
	/**
	 * Row maps in grid order. The click handler looks items up by position, so this list must stay
	 * in step with the adapter's data.
	 */
	private ArrayList<HashMap<String, String>> listData;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_desc_album_act);
		textView = (TextView) findViewById(R.id.textView1);

		MyGridView shop_gv = (MyGridView) findViewById(R.id.shop_gv);
		// 获取商户图片
		// shopImages为00,表示暂时没有数据，显示提示
		if (getIntent().getStringExtra("shopImages").equals("00")) {
			textView.setVisibility(View.VISIBLE);
		} else {
			listData = new ArrayList<HashMap<String, String>>();
			// For example, "a.jpg,b.jpg" gives two items, and a value with no comma gives one.
			String[] albums = getIntent().getStringExtra("shopImages").split(
					",");
			if (albums.length == 1) {
				for (int i = 0; i < albums.length; i++) {
					HashMap<String, String> listem = new HashMap<String, String>();
					listem.put("images", albums[i]);
					listData.add(listem);
				}
				ShopDescIndexActLvAdapter adapter = new ShopDescIndexActLvAdapter(
						listData, this);
				shop_gv.setAdapter(adapter);
			} else {
				for (int i = 0; i < albums.length; i++) {
					HashMap<String, String> listem = new HashMap<String, String>();
					listem.put("images", albums[i]);
					listData.add(listem);
				}
				ShopDescIndexActLvAdapter adapter = new ShopDescIndexActLvAdapter(
						listData, this);
				shop_gv.setAdapter(adapter);
			}
			// GridView中item的点击事件
			shop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					shopPopupWindow(arg1, listData.get(position).get("images"));
				}
			});
		}
	}

	/** 弹出的popwindow 函数 **/
	private void shopPopupWindow(View view, String imageName) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// 引入窗口配置文件
		View vPopWindow = inflater.inflate(R.layout.test_popup_window, null);
		ImageView btnSure = (ImageView) vPopWindow.findViewById(R.id.button1);
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the popup stored in the field, which is the one shown most recently.
				popupWindow.dismiss();
			}
		});
		Picasso.with(this).load("http://shop.example/" + imageName)
				.placeholder(R.drawable.jiazaitu).into(btnSure);
		// 创建PopupWindow对象
		popupWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);
		// Returning false lets every touch reach the popup's views normally, so the image click
		// still fires.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 这里如果返回true的话，touch事件将被拦截
				// 被拦截后不会触发onTouchEvent事件
				return false;
			}
		});
		// setBackgroundDrawable是用于设置popWindow上下左右四个角的颜色等,
		// 也可以使用自己的背景进行自定义
		 popupWindow.setBackgroundDrawable(getResources().getDrawable(me.maxwin.R.drawable.ic_launcher));
		//View  的showAtLocation(parent, gravity, x, y)是在指定的位置显示（parent - 父视图；gravity - 窗口位置；x，y- 相对位移），
		//本例中Gravity.CENTER
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

	}
}
