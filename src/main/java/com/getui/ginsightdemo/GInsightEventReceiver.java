/*
 * Receives the broadcast that announces a generated id, and when the action extra matches, stores
 * the giuid extra in the shared session and in preferences.
 */
package com.getui.ginsightdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallerel.imgo.global.AppSession;
import com.rallerel.imgo.util.PrefUtil;

public class GInsightEventReceiver extends BroadcastReceiver {

	public static final String TAG = GInsightEventReceiver.class.getSimpleName();

	public static final String GX_APP_ID = "YOUR_GX_APP_ID";
	public static final String GX_APP_KEY = "YOUR_GX_APP_KEY";
	public static final String GX_APP_SECRET = "YOUR_GX_APP_SECRET";

	@Override
	public void onReceive(Context context, Intent intent) {
		String event = intent.getStringExtra("action");

		if (event.equalsIgnoreCase("com.getui.gis.action.GIUID_GENERATED")) {
			String stid = intent.getStringExtra("giuid");

			// The id goes to memory for the running session and to preferences under pv_stid for
			// later reads.
			AppSession.getInstance().giuid = stid;
			PrefUtil.saveString("pv_stid", stid);
		}

	}


}
