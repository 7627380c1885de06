package com.evtalia.app.function;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;

public class PanDuanIsRefreshFunction {

	// a short first page means there is nothing more to load, so only pull-down refresh stays
	public static void isRefreshFunction(int page,JSONArray xArray,PullToRefreshListView lv) {
		if (page==0 && xArray.length()<=9) {
			lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		
	}
}
