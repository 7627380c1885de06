/* Stand-in for Baidu location (not served): the options are accepted and not used. */
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setProdName(String prodName) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
