package com.example.clickdevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IconAddCallbackReceiver
		extends BroadcastReceiver {

	public IconAddCallbackReceiver() {
	}

	/**
	 * Every broadcast delivered here is received and ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
