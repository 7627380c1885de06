/*
 * Hosts four tabs, each showing its own activity from an Intent built in onCreate, and switches
 * between them when one of four radio buttons becomes checked. Each button id maps to a tab tag
 * set in onCreate. onCreate also starts a Baidu LocationClient, and each non-null fix rebinds the
 * huoquzhoubian button so that a click opens DiTuAct with that fix's longitude and latitude.
 * onDestroy stops the client if it is running.
 */
package com.evtalia.app.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class SortAct extends TabActivity implements CompoundButton.OnCheckedChangeListener {

	private Intent quanbuIntent;
	private Intent tuijianIntent;
	private Intent youhuiIntent;
	private Intent zhoubianIntent;

	private RadioButton quanbushanghu;
	private RadioButton tuijianshanghu;
	private RadioButton youhuishanghu;
	private RadioButton zhoubianshanghu;
	private TabHost tabHost;
	
	/**
	 * Looked up again and given a new click listener on every non-null location fix, so until the
	 * first fix arrives this class sets no click listener on it, and later clicks carry the latest
	 * coordinates.
	 */
	private ImageButton huoquzhoubian;
	// 扫描周期时间
	private static final int UPDATE_TIME = 5000;
	private LocationClient locationClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sort_act);
		quanbuIntent = new Intent(this, QuBuAct.class);
		tuijianIntent = new Intent(this, FHTShopAct.class);
		youhuiIntent = new Intent(this, YouHuiAct.class);
		zhoubianIntent = new Intent(this, ZhouBianyiAct.class);
		quanbushanghu = (RadioButton) findViewById(R.id.sort_quanbushanghu);
		youhuishanghu = (RadioButton) findViewById(R.id.sort_youhuishanghu);
		tuijianshanghu = (RadioButton) findViewById(R.id.sort_tuijianshanghu);
		zhoubianshanghu = (RadioButton) findViewById(R.id.sort_zhoubianshanghu);

		// The tags given to the four tabs below must stay identical to the strings in
		// onCheckedChanged, which selects tabs by tag.
		tabHost = getTabHost();
		// 自定义的tab标签号：quanbushanghutab
		TabHost.TabSpec quanbushanghutab = tabHost.newTabSpec("sort_quanbushanghu")
				.setIndicator("sort_quanbushanghu").setContent(quanbuIntent);
		tabHost.addTab(quanbushanghutab);

		TabHost.TabSpec tuijianshanghutab = tabHost.newTabSpec("sort_tuijianshanghu")
				.setIndicator("sort_tuijianshanghu").setContent(tuijianIntent);
		tabHost.addTab(tuijianshanghutab);

		TabHost.TabSpec youhuishanghutab = tabHost
				.newTabSpec("sort_youhuishanghu").setIndicator("sort_youhuishanghu")
				.setContent(youhuiIntent);
		tabHost.addTab(youhuishanghutab);
		
		TabHost.TabSpec zhoubianshanghutab = tabHost
				.newTabSpec("sort_zhoubianshanghu").setIndicator("sort_zhoubianshanghu")
				.setContent(zhoubianIntent);
		tabHost.addTab(zhoubianshanghutab);

		quanbushanghu.setOnCheckedChangeListener(this);
		youhuishanghu.setOnCheckedChangeListener(this);
		tuijianshanghu.setOnCheckedChangeListener(this);
		zhoubianshanghu.setOnCheckedChangeListener(this);
		
		// 百度自带的定位方法
		locationClient = new LocationClient(this);
		// 设置定位条件
		LocationClientOption option = new LocationClientOption();
		// 是否打开GPS
		option.setOpenGps(true);
		// 设置坐标的类型，返回百度经纬度
		option.setCoorType("bd09ll");
		// 设置产品线名称，设置定位间隔时间
		option.setProdName("LocationDemo");
		// The scan span is in milliseconds, so once the client is started, location results are
		// delivered about every five seconds.
		option.setScanSpan(UPDATE_TIME);
		locationClient.setLocOption(option);
		// 请求定位
		locationClient.requestLocation();
		// 开始定位
		locationClient.start();
		// 注册BDLocationListener位置类监听器
		locationClient.registerLocationListener(new BDLocationListener() {
			// 收到定位结果时执行
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null result is ignored, which leaves any listener from an earlier fix and its
				// coordinates in place.
				if (location != null) {
					// 得到纬度
					final double y = location.getLatitude();
					// 得到经度
					final double x = location.getLongitude();
					huoquzhoubian = (ImageButton) findViewById(R.id.huoquzhoubian);
					huoquzhoubian.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							// The coordinates are turned into strings by concatenation, so a
							// longitude of 116.4 travels as "116.4" and is read back as a string
							// extra.
							intent.putExtra("longitude", x + "");
							intent.putExtra("latitude", y + "");
							Toast.makeText(SortAct.this, "bridianjile", Toast.LENGTH_SHORT).show();
							intent.setClass(SortAct.this, DiTuAct.class);
							startActivity(intent);
						}
					});
				}
			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only check events switch tabs; uncheck events fall through, so one toggle between
		// buttons causes a single tab change.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.sort_quanbushanghu:
				tabHost.setCurrentTabByTag("sort_quanbushanghu");
				break;
			case R.id.sort_youhuishanghu:
				tabHost.setCurrentTabByTag("sort_youhuishanghu");
				break;
			case R.id.sort_tuijianshanghu:
				tabHost.setCurrentTabByTag("sort_tuijianshanghu");
				break;
			case R.id.sort_zhoubianshanghu:
				tabHost.setCurrentTabByTag("sort_zhoubianshanghu");
				break;

			}
		}
	}
	
	// 如果定位服务开启，还要注销服务
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 如果已经启动，就要停止 百度自带的
		if (locationClient != null && locationClient.isStarted()) {
			// 停止位置服务监听
			locationClient.stop();
			// Setting the field to null makes the guard above false for any later call.
			locationClient = null;
		}
	}
}
