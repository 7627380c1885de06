/*
 * Stand-in for Baidu location (not served): each request reports Android's last known location, once, on the
 * main thread; with none known there is no fix.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	/**
	 * Ignored, unlike Baidu's client, which applies the options: no periodic scans run, and fixes
	 * are Android's raw coordinates, not converted to a coordinate type.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public int requestLocation() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Location last = lastKnown();
				// With no known fix nothing is called, whereas Baidu's client still calls back
				// with an error location type.
				if (started && last != null) {
					for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
						listener.onReceiveLocation(new BDLocation(last.getLatitude(), last.getLongitude()));
					}
				}
			}
		});
		return 0;
	}

	private Location lastKnown() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getAllProviders()) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			} catch (SecurityException e) {
				return null;
			}
		}
		return null;
	}

	public void start() {
		started = true;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
	}
}
