/*
 * Shows a web page, given by the "url" and "title" intent extras, in a WebView with a
 * load-progress bar. Links stay inside the view, and file downloads are handed to an external
 * ACTION_VIEW intent. It also carries a game download path. initData fetches game info by id, and
 * checkDownloadInfoFromDB skips games the download manager already lists under the same app URL.
 * download then removes any old APK named by the URL's MD5, checks the network, and asks before
 * using non-Wi-Fi data unless GameHallContacts.isLoad is set. truedownload queues the APK and
 * mirrors its progress in the percent text and the bottom progress bar.
 */
package com.talvibex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.callback.GHDownloadCallBack;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadRequestCallBack;
import com.talvibex.download.GHDownloadService;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHCommonParams;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHMd5Utils;
import com.talvibex.utils.GHNetWorkUtils;

import java.io.File;
import java.util.List;

public class GameHallWebDetailsActivity extends Activity {

	private WebView mWebView;
	private ProgressBar progressbar;
	
	private GHCusRes cusRes;

	/**
	 * Button labels: DOWNLOAD is restored when a download cannot start, and RESUME labels the
	 * dialog's continue button.
	 */
	public static final String DOWNLOAD="下  载";
	public static final String UPDATE="更  新";
	public static final String WAITING="等  待";
	public static final String RESUME="继  续";
	public static final String INSTALL="安  装";
	public static final String OPEN="打  开";
	
	private ProgressBar progressBar_down;
	private TextView btn_down;
	
	private GHDownloadManager downloadManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (downloadManager == null) {
			// Shared manager from GHDownloadService, taken with the application context;
			// truedownload fetches it again if it is still null.
			downloadManager = GHDownloadService.getDownloadManager(getApplicationContext());
		}
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String title_des = intent.getStringExtra("title");

		cusRes = GHCusRes.getInstance(this);

		setContentView(cusRes.getResLayoutId("gh_sdk_activity_webview_details"));
		this.setTitle(title_des);

		// 初始化WebView
		initWebView();
		// A missing or empty url leaves the WebView blank instead of loading anything.
		if (!TextUtils.isEmpty(url)) {
			GHLogHelper.out("====WebView", "url====" + url);
			mWebView.loadUrl(url);
		}

		// btn_down and progressBar_down are read by the download callbacks, so they must be looked
		// up before any download starts.
		initLoadBtn();
	}

	private void initLoadBtn() {
		btn_down=(TextView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_web"));
		progressBar_down=(ProgressBar) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_progress_web"));
	}

	/*
	 * 初始化WebView
	 */
	private void initWebView() {
		mWebView = (WebView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_webView_details"));
		progressbar = (ProgressBar) findViewById(GHCusRes.getIns().getResViewID("progressbar_detials"));

		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setWebViewClient(new InnerWebViewClient());
		// Wide viewport with overview mode scales pages to the screen width; JavaScript, DOM
		// storage, database and app cache let scripted pages run and keep state.
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);

		// 设置WebChromeClient类
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides; any lower value shows it again, so each new page load
				// brings the bar back.
				if (newProgress == 100) {
					progressbar.setVisibility(View.GONE);
				} else {
					if (View.GONE == progressbar.getVisibility()) {
						progressbar.setVisibility(View.VISIBLE);
					}
					progressbar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		mWebView.setDownloadListener(new MyWebViewDownLoadListener());
	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Downloads are not handled inside the WebView; the URL goes to whatever app answers
			// ACTION_VIEW for it.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}

	private class InnerWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in this view and returning true keeps link navigation inside the
			// activity instead of opening an external browser.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history, and finishes the activity only when there is no
		// page to return to.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}

	/**
	 * Requests game info by id, with the common parameters added, and starts a download only when
	 * no entry for that game's app URL exists yet.
	 */
	private void initData(String id) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("id", id);
		GHCommonParams.setCommonJSONParams(this, requestParams);
		httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.gamehost.example/f/v2/game/getGameInfo", requestParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (TextUtils.isEmpty(responseInfo.result)) {
					return;
				}
				String json = responseInfo.result;
				if (json == null)
					return;
				try {
					// Any parse or cast error lands in the catch below and is only printed, so
					// nothing is downloaded.
					GHGameInfo gameInfo2 = (GHGameInfo) GHResultInfo2.fromJson(json, GHGameInfo.class).getData();
					gameInfo2.setFlag(0); // 默认状态
					
					Log.i("aaa_", json);
					
					if (gameInfo2 != null) {
						boolean isExist = checkDownloadInfoFromDB(gameInfo2);
						if (!isExist) {
							download(getApplicationContext(), gameInfo2);
							Log.i("con", json);
						} 
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Request failures are ignored, with no message and no button change.
			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	private boolean checkDownloadInfoFromDB(GHGameInfo msg) {
		// 检查下载列表中有没有已经下载好或者正在下载的该游戏
		GHDownloadInfo info = getDownLoadInfo(msg);
		if (info != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Scans the manager's list in order and returns the first entry whose non-empty download URL
	 * equals the game's appUrl. For example, with entries for X and Y and an appUrl of Y, the
	 * second entry is returned. It returns null for an empty list or no match.
	 */
	private GHDownloadInfo getDownLoadInfo(GHGameInfo msg) {
		List<GHDownloadInfo> dLoadInfos = downloadManager.getDownloadInfoList();
		if (dLoadInfos.size() < 1) {
			return null;
		}
		for (int i = 0; i < dLoadInfos.size(); i++) {
			GHDownloadInfo info = dLoadInfos.get(i);
			String downurl = info.getDownloadUrl();
			if (!TextUtils.isEmpty(downurl)) {
				if (downurl.equals(msg.getAppUrl())) {
					return info;
				}
			}
		}
		return null;
	}

	// 开始下载游戏，非wifi网络时先询问用户
	public void download(final Context context, final GHGameInfo gameInfo) {
		// If an earlier APK for this URL exists but cannot be deleted, the download stops here
		// without telling the user.
		if (!delNativeFileIfExist(gameInfo)) {
			return;
		}
		if (!GHNetWorkUtils.isNetAvailable(context)) {
			Toast.makeText(context, "无网络连接", Toast.LENGTH_LONG).show();
			btn_down.setText(DOWNLOAD);
			return;
		}
		boolean b = GHNetWorkUtils.isWifiAvailable(context);
		// The prompt appears only when isLoad is false and Wi-Fi is off. Cancel resets isLoad to
		// false, and continue does not set it, so the prompt returns on the next mobile-data
		// download.
		if (!GameHallContacts.isLoad && !b) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("非wifi情况下，是否继续下载");
			builder.setPositiveButton(RESUME, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (dialog != null) {
						dialog.dismiss();
					}
					truedownload(context, gameInfo);
				}
			});
			builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					GameHallContacts.isLoad = false;
					if (dialog != null) {
						btn_down.setText(DOWNLOAD);
						dialog.dismiss();
					}
				}
			});
			builder.create().show();
		} else {
			truedownload(context, gameInfo);
		}
	}

	private boolean delNativeFileIfExist(GHGameInfo msg) {
		// Looks in APKPATH for the file named md5(appUrl)+".apk", the same name truedownload gives
		// new downloads. It returns the delete result on a match, and true when the folder is
		// missing, cannot be listed, or has no match.
		File file = new File(GameHallContacts.APKPATH);
		if (file.exists()) {
			File[] fs = file.listFiles();
			if (fs == null) {
				return true;
			}
			for (File f : fs) {
				if (f.exists() && f.isFile()) {
					if (f.getName().equals(GHMd5Utils.md5(msg.getAppUrl()) + ".apk")) {
						boolean b = f.getAbsoluteFile().delete();
						System.gc();
						return b;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Queues the APK under APKPATH as md5(appUrl)+".apk" with "?id=" plus the game id, passing the
	 * game's name, size, package, icon and version code. A null game only shows a toast, and a
	 * DbException is printed.
	 */
	private void truedownload(Context context, GHGameInfo gameInfo) {
		try {
			if (downloadManager == null) {
				downloadManager = GHDownloadService.getDownloadManager(context);
			}
			if (gameInfo == null) {
				Toast.makeText(context, "无下载路径", Toast.LENGTH_LONG).show();
			} else {
				downloadManager.addNewDownloadForGame(gameInfo.getAppUrl(), "?id=" + gameInfo.getId(), GHMd5Utils.md5(gameInfo.getAppUrl()) + ".apk",
						GameHallContacts.APKPATH, true, false, gameInfo.getName(), gameInfo.getGameSize(), gameInfo.getFakeDownload(),
						gameInfo.getPackageName(), gameInfo.getIcon(), gameInfo.getVersionCode(), new RequestCallBack<File>() {

					@Override
					public void onStart() {
						Log.i("aaa_", "开始下载");
					}

					@Override
					public void onCancelled() {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						// Percent uses long arithmetic before the cast. For example, 2,500,000 of
						// 10,000,000 bytes gives 25. The total > 0 check avoids dividing by zero,
						// so an unknown size leaves the display unchanged.
						if (current >= 0 && total > 0) {
							String percent = String.valueOf((int) (current * 100 / total));
							btn_down.setText(percent + "%");
							progressBar_down.setProgress((int) (current * 100 / total));
						}
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						Log.i("aaa_", "下载完成");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.i("aaa_", "下载失败");
					}
				});
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * When the entry's handler callback is a ManagerCallBack, wraps a GHDownloadCallBack with
	 * no-op methods in a GHDownloadRequestCallBack and sets it as that callback's base. Otherwise
	 * it does nothing.
	 */
	private void regProgressHandler(Context context, GHDownloadInfo info, GHGameInfo gameInfo) {
		if (info != null) {
			HttpHandler<File> handler = info.getHandler();
			if (handler != null) {
				RequestCallBack<File> callBack = handler.getRequestCallBack();
				if (callBack instanceof GHDownloadManager.ManagerCallBack) {
					GHDownloadCallBack callBack2 = new GHDownloadCallBack() {
						
						@Override
						public void onStart() {
						}
						@Override
						public void loading(int progress) {
							
						}
						@Override
						public void downloadComplete() {
							
						}
						@Override
						public void downProgress(int progress) {
							
						}
					};
					GHDownloadRequestCallBack requestCallBack = new GHDownloadRequestCallBack(context, callBack2, info);
					GHDownloadManager.ManagerCallBack managerCallBack = (GHDownloadManager.ManagerCallBack) callBack;
					managerCallBack.setBaseCallBack(requestCallBack);
				}
			}
		}
	}
}
