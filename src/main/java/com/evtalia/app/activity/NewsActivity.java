/*
 * Shows a three-page introduction in a ViewPager and reveals the enter button only on the last
 * page. Pressing that button opens MainActivity and closes this screen. The annotated fields are
 * bound by ViewUtils.inject in onCreate, which must run before the pager or button is used.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.evtalia.app.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends Activity {

	/*
	 * 新特性界面
	 */

	@ViewInject(R.id.view_pager)
	ViewPager view_pager;
	@ViewInject(R.id.btn1)
	Button btn1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		ViewUtils.inject(this);
		List<View> data = new ArrayList<View>();
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.s4);
		data.add(imageView);
		ImageView imageView1 = new ImageView(this);
		imageView1.setBackgroundResource(R.drawable.s5);
		data.add(imageView1);
		ImageView imageView2 = new ImageView(this);
		imageView2.setBackgroundResource(R.drawable.s6);
		data.add(imageView2);
		// Page order follows the order the images were added: s4, s5, then s6.
		ViewPagerAdapter adapter = new ViewPagerAdapter(data);
		view_pager.setAdapter(adapter);
		view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// 最后一页才显示进入按钮
				if (arg0 == 2) {
					btn1.setVisibility(View.VISIBLE);
				} else {
					btn1.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@OnClick(R.id.btn1)
	public void onClick(View v) {
		startActivity(new Intent(NewsActivity.this, MainActivity.class));
		finish();
	}

}
