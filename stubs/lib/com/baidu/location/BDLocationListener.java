/* Stand-in for Baidu location (not served): receives a fix. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
