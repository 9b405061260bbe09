/*
 * Posts first-start data to a report URL. When there is no network or the post fails, it stores
 * the data in preferences as JSON and sets the result flag to false, so resendSavedData can send
 * it again later. The reported field mirrors that flag: the constructor loads it with a default of
 * true, saveFailedData clears it, and a successful post sets it again through clearSavedData.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.mpdt.data.AppFirstStartData;

import app.device.DeviceInfo;
import app.device.NetworkUtil;
import app.util7.PrefsKeys;
import json.JsonUtils;
import report6.EventReporter;

public class AppFirstStartReporter extends EventReporter {
	public static final String RESULT_KEY = "st_event_report_result";
	public static final String TXT_KEY = "st_event_report_txt";
	public boolean reported = true;

	public static AppFirstStartReporter create(Context context) {
		return new AppFirstStartReporter(context);
	}
	
	@Override
	public String getReportUrl() {
		// The DeviceInfo.useHwHost check picks which of the two hosts gets the post.
		return (DeviceInfo.useHwHost() ?"https://hw-mobile.v1.video.example/netConfig.do":"https://hd-mobile-v1.log.video.example/netConfig.do");
	}

	public AppFirstStartReporter(Context context) {
		super(context);
		reported = PrefsKeys.getBoolean(RESULT_KEY, true);
	}

	public final void saveFailedData(AppFirstStartData data) {
		reported = false;
		PrefsKeys.putBooleanCommit(RESULT_KEY, false);
		String json = JsonUtils.toJson(data, AppFirstStartData.class);
		PrefsKeys.putStringCommit(TXT_KEY, json);
	}

	public final void clearSavedData() {
		reported = true;
		PrefsKeys.putBooleanCommit(RESULT_KEY, true);
		PrefsKeys.removeKey(TXT_KEY);
	}

	public boolean isReported() {
		return reported;
	}

	public final void report(final AppFirstStartData data) {
		// With no network the data is saved at once and no request is made.
		if (!NetworkUtil.isNetworkAvailable()) {
			saveFailedData(data);
			return;
		}
		netConfig.postWithCallback(getReportUrl(), data.createRequestParams(), new ReportCallback() {
			
			@Override
			public void onError(int err, String msg, Throwable e) {
				saveFailedData(data);
			}
			
			@Override
			public void onSuccess(String data) {
			    clearSavedData();
			}
		});
	}

	public void reportFirstStart(String os, String dev, String ver) {
		AppFirstStartData data = new AppFirstStartData(os, dev, ver);
		report(data);
	}

	public void resendSavedData() {
		String json = PrefsKeys.getString(TXT_KEY);
		// An empty string or a missing key means nothing is waiting to be resent.
		if (TextUtils.isEmpty(json))
			return;
		AppFirstStartData data = JsonUtils.fromJson(json, AppFirstStartData.class);
		report(data);
	}
}
