/*
 * Sends usage counts to a statistics server as fire-and-forget HTTP requests: page views,
 * downloads, download clicks, task records and installs. Every method except recordInstall shares
 * one static HttpUtils, which the constructor or the first call creates. Each method returns once
 * the request is queued. Results only reach the log, and failures are not retried. The download
 * and click methods add the common device parameters from GHCommonParams when they are given a
 * context.
 */
package com.talvibex.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.bean.GHGameInfo;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class GHStatistics {

	/**
	 * Shared by the static methods. The constructor replaces it with a new instance each time a
	 * GHStatistics object is created.
	 */
	private static HttpUtils httpUtils;

	public GHStatistics() {
		httpUtils = new HttpUtils();
	}

	/**
	 * 
	 * @param urlmethod
	 *            接口类型
	 * @param position
	 *            页面位置
	 * @param index
	 *            入口
	 */
	public static void upload(String urlmethod, String position, String index) {

		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}
		String serverUrl = "http://stats.example/f/game/total";
		// The three arguments are joined with no separator into one position value, none of them
		// URL-encoded. For example, "a", "b" and "c" give position=abc.
		String url = serverUrl + "?position=" + urlmethod + position + index;
		httpUtils.send(HttpRequest.HttpMethod.GET,
				url, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	/**
	 * Counts a download of gameid at position pos. The logged address has gameid appended to the
	 * path, while the request itself goes to the bare endpoint with id and pos as query
	 * parameters.
	 */
	public static void uploadDownload(Context context, String gameid, int pos) {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}
		String serverUrl = "http://stats.example/f/game/downloadTotal";
		String url = serverUrl + gameid;
		GHLogHelper.out("<<下载统计<<", url);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", gameid);

		params.addQueryStringParameter("pos", String.valueOf(pos));
		// Without a context the common parameters are omitted, but the request is still sent.
		if (context != null) {
			GHCommonParams.setCommonJSONParams(context, params);
		}

		httpUtils.send(HttpRequest.HttpMethod.GET,
				serverUrl, params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						GHLogHelper.out("", "下载统计成功");

					}

					@Override
					public void onFailure(HttpException error, String msg) {

						GHLogHelper.out("", "下载统计失败");
					}
				});

	}

	/**
	 * Same as the three-argument form, plus a cn query parameter.
	 */
	public static void uploadDownload(Context context, String gameid, int cn,
			int pos) {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}
		String serverUrl = "http://stats.example/f/game/downloadTotal";
		String url = serverUrl + gameid;
		GHLogHelper.out("<<下载统计<<", url);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", gameid);
		params.addQueryStringParameter("cn", String.valueOf(cn));
		params.addQueryStringParameter("pos", String.valueOf(pos));
		if (context != null) {
			GHCommonParams.setCommonJSONParams(context, params);
		}
		httpUtils.send(HttpRequest.HttpMethod.GET,
				serverUrl, params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						GHLogHelper.out("", "下载统计成功");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						GHLogHelper.out("", "下载统计失败");
					}
				});

	}

	/**
	 * @param context
	 * @param gameid
	 *            点击、下载专用
	 */
	public static void uploadClickDownload(Context context, String gameid,
			int pos) {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}
		// Click-to-download counter, similar to uploadDownload but on its own endpoint. It also
		// sends date as whole seconds from currentTimeMillis; for example, 12345 ms gives 12.
		String serverUrl = "http://stats.example/f/game/downloadHitTotal";
		String url = serverUrl + gameid;
		GHLogHelper.out("<<点击下载统计<<", url);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", gameid);
		params.addQueryStringParameter("date", System.currentTimeMillis() / 1000 + "");
		params.addQueryStringParameter("pos", String.valueOf(pos));
		Log.i("click_cn_pos", pos + "");
		if (context != null) {
			GHCommonParams.setCommonJSONParams(context, params);
		}
		httpUtils.send(HttpRequest.HttpMethod.GET,
				serverUrl, params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d("click_", "点击下载统计成功");
						GHLogHelper.out("", "点击下载统计成功");

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						GHLogHelper.out("", "点击下载统计失败");
						Log.d("click_", "点击下载统计失败");
					}

				});
	}

	/**
	 * Same as the three-argument click counter, but it also sends cn and logs cn under click_cn
	 * instead of logging the position.
	 */
	public static void uploadClickDownload(Context context, String gameid,
			int cn, int pos) {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}
		String serverUrl = "http://stats.example/f/game/downloadHitTotal";
		String url = serverUrl + gameid;
		GHLogHelper.out("<<点击下载统计<<", url);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", gameid);
		params.addQueryStringParameter("date", System.currentTimeMillis() / 1000 + "");
		params.addQueryStringParameter("cn", cn + "");
		params.addQueryStringParameter("pos", String.valueOf(pos));
		Log.i("click_cn", cn + "");
		if (context != null) {
			GHCommonParams.setCommonJSONParams(context, params);
		}
		httpUtils.send(HttpRequest.HttpMethod.GET,
				serverUrl, params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d("click_", "点击下载统计成功");
						GHLogHelper.out("", "点击下载统计成功");

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						GHLogHelper.out("", "点击下载统计失败");
						Log.d("click_", "点击下载统计失败");
					}
				});
	}

	/**
	 * 上传记录
	 * 
	 * @param tag
	 */

	public static void recordForJifenTask(final String tag, String userId,
			String taskId, String account) {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}
		// Unlike the counters, this is a POST with userId, taskId and account in the form body.
		// The query-string url is built only for the log line, and tag only labels the log output.
		String serverUrl = "http://stats.example/f/intgrl/taskModify";
		String url = serverUrl + "?userId=" + userId + "&taskId=" + taskId
				+ "&account=" + account;
		GHLogHelper.out("<<" + tag + "<<", url);
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("taskId", taskId);
		params.addBodyParameter("account", account);

		httpUtils.send(HttpRequest.HttpMethod.POST,
				serverUrl, params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						GHLogHelper.out("", tag + "上报成功");

					}

					@Override
					public void onFailure(HttpException error, String msg) {

						GHLogHelper.out("", tag + "上报失败");
					}
				});
	}

	/**
	 * 上传安装的
	 * 
	 * @param context
	 * @param info
	 */
	public static void recordInstall(Context context, GHGameInfo info) {
		// Uses its own HttpUtils rather than the shared static one.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		// The body is a JSON object holding appId, mac, a fixed dtype of 2, the device id as did
		// and the local IP as uip.
		requestParams.addHeader("Content-type", "application/json");

		JsonObject jsonObject = new JsonObject();
		String appid = info.getId();
		jsonObject.addProperty("appId", appid);

		String mac = GHCommonParams.getMac();
		jsonObject.addProperty("mac", mac);

		jsonObject.addProperty("dtype", "2");

		String did = GHDeviceUtils.getDeviceId(context);
		jsonObject.addProperty("did", did);

		String ip = GHCommonParams.getLocalIpAddress(context);
		jsonObject.addProperty("uip", ip);

		// If the entity cannot be built, the error is printed and the POST is sent without a body.
		try {
			requestParams.setBodyEntity(new StringEntity(jsonObject.toString()
					.trim()));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://stats.example/s/total/gatherInstallCount",
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}

				});

	}

}
