/*
 * Sets the library-wide SwitchLayout animation duration to 1000 when the application process
 * starts.
 */
package com.evtalia.app.utils;

import android.app.Application;

import com.tandong.swichlayout.SwitchLayout;

public class MyApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		// 设置切换时动画时间
		SwitchLayout.animDuration = 1000;
	}
	
		
}
