/*
 * Shows the shipping-address layout; nothing else is set up when the screen is created.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.os.Bundle;

public class ShippingAddressAct extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_address_act);
	}
	
}
