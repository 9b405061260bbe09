/*
 * Receives xUtils download events for an APK and relays them to a GHDownloadCallBack, the
 * DataChanger observers, statistics uploads and the view held in userTag. userTag is cast to a
 * WeakReference to the GHProgressButton, GHProgressH5Button, ProgressBar, Button or GHGameInfo
 * that started the download. onLoading shows the percentage and captures context and gameInfo from
 * that view. onSuccess then uses them to report the finished download and, through doInstall, to
 * launch the package installer.
 */
package com.talvibex.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHH5Flag;
import com.talvibex.callback.GHDownloadCallBack;
import com.talvibex.database.MGDbManager;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHMd5Utils;
import com.talvibex.utils.GHStatistics;
import com.talvibex.view.GHProgressButton;
import com.talvibex.view.GHProgressH5Button;

import java.io.File;
import java.lang.ref.WeakReference;

public class GHDownloadRequestCallBack extends RequestCallBack<File> {
	private Context context;
	private GHGameInfo gameInfo;
	/**
	 * Directory prefix for the APK, whose file name is the MD5 of the app URL followed by .apk.
	 */
	private String path = GameHallContacts.APKPATH;
	private long time;
	private long byteCount;
	private GHDownloadCallBack downloadCallback;
	private GHDownloadInfo downloadInfo;
	public GHDownloadRequestCallBack(Context context,GHDownloadCallBack callback,GHDownloadInfo downloadInfo) {
		this.context = context;
		downloadCallback = callback;
		this.downloadInfo = downloadInfo;
	}
	
	/**
	 * Replaces the state object that each event posts to DataChanger.
	 */
	public void setGHDownloadInfo(GHDownloadInfo downloadInfo){
		this.downloadInfo = downloadInfo;
	}
	
	@Override
	public void onCancelled() {
		
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}

	@Override
	public void onStart() {
		// All of onStart, including the statistic, runs only when a GHDownloadCallBack is set.
		if (downloadCallback != null) {
			downloadCallback.onStart();
			if (downloadInfo == null) {
				DataChanger.getInstance().postStatus(downloadInfo);
				Log.i("context", "downloadInfo wei null");
			}
			// The click-download statistic is uploaded only while the task's progress is still 0.
			if (downloadInfo != null && downloadInfo.getProgress() == 0) {
				Log.i("context", "开始下载下载...........");
				if (context != null) {
					if (downloadInfo != null && downloadInfo.getGameId() != null) {
						// The segment after the first '=' is the id sent to statistics. For
						// example, gameId "game=42" splits into "game" and "42", and "42" is sent.
						String[] sourceStrArray = downloadInfo.getGameId().split("=");
						if (sourceStrArray != null && sourceStrArray[1] != null) {
							WeakReference<Object> weak = (WeakReference<Object>) userTag;
							boolean isH5 = false;
							// pos stays 1 when the tag is not one of the two button types. A
							// non-null H5 flag on either button marks the download as H5.
							int pos = 1;
							GHH5Flag flag = null;
							if (weak != null && weak.get() instanceof GHProgressButton) {
								GHProgressButton obj = (GHProgressButton) weak.get();
								flag = obj.getGHH5Flag();
								pos = obj.getGHPos();
								if (flag != null) {
									isH5 = true;
								}
							}
							if (weak != null && weak.get() instanceof GHProgressH5Button) {
								GHProgressH5Button obj = (GHProgressH5Button) weak.get();
								flag = obj.getGHH5Flag();
								pos = obj.getGHPos();
								if (flag != null) {
									isH5 = true;
								}
							}
							// H5 downloads report the kind that MGDbManager stores for their app
							// id, and all others report a fixed kind of 3.
							if (isH5) {
								int kind = MGDbManager.getKindFromAppIdAndIsH5(context, flag.getAppId());
								GHStatistics.uploadClickDownload(context, sourceStrArray[1], kind,pos);
							} else {
								GHStatistics.uploadClickDownload(context, sourceStrArray[1], 3,pos);
							}
						}
					}
				} else {
					Log.i("context", "context wei null");
				}
			}
		}
	}

	public void setDownloadCompleteCallBack(GHDownloadCallBack callback) {
		downloadCallback = callback;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		if (downloadCallback != null) {
			if (current >= 0 && total > 0) {
				// The percentage is computed in long before the cast. For example, 512 of 2048
				// bytes gives 25, and a total of 0 or a negative current skips it.
				downloadCallback.loading((int) (current * 100 / total));
			}
		}
		// DataChanger observers are notified on every progress tick, whether or not a callback is
		// set.
		DataChanger.getInstance().postStatus(downloadInfo);
		System.out.println("=============onLoading()=============" + "current:" + current
				+ "===" + "total:" + total);
		if (userTag != null) {
			WeakReference<Object> weak = (WeakReference<Object>) userTag;
			if (weak.get() instanceof GHProgressButton) {
				GHProgressButton obj = (GHProgressButton) weak.get();
				if (obj != null) {
					if (current >= 0 && total > 0) {
						int value = (int) (current * 100 / total);
						obj.getBtn().setText(value + "%");
						// Context and gameInfo are captured from the view here so that onSuccess
						// and doInstall can use them later.
						context = obj.getContext();
						gameInfo = obj.getGameInfo();
					}
				}
			}
			// ProgressBar and Button tags carry the GHGameInfo as their view tag and report
			// progress through downProgress instead of setting text.
			if (weak.get() instanceof ProgressBar) {
				ProgressBar obj = (ProgressBar) weak.get();
				gameInfo = (GHGameInfo) obj.getTag();
				if (obj != null) {
					if (current >= 0 && total > 0) {
						if (downloadCallback != null) {
							int value = (int) (current * 100 / total);
							downloadCallback.downProgress(value);
						}
						context = obj.getContext();
					}
				}
			}
			if (weak.get() instanceof Button) {
				Button obj = (Button) weak.get();
				gameInfo = (GHGameInfo) obj.getTag();
				if (obj != null) {
					if (current >= 0 && total > 0) {
						if (downloadCallback != null) {
							int value = (int) (current * 100 / total);
							downloadCallback.downProgress(value);
						}
						context = obj.getContext();
					}
				}
			}
		}
	}

	@Override
	public void onSuccess(ResponseInfo<File> arg0) {
		// Nothing happens when userTag is null. Otherwise the callback is told first, then
		// statistics are sent, then installation is tried.
		if (userTag != null) {
			if (downloadCallback != null) {
				downloadCallback.downloadComplete();
				if (downloadInfo != null) {
				DataChanger.getInstance().postStatus(downloadInfo);
				Log.i("context", "完成下载下载...........");
				if (context != null) {
					if (downloadInfo != null && downloadInfo.getGameId() != null) {
						String[] sourceStrArray = downloadInfo.getGameId().split("=");
						if (sourceStrArray != null && sourceStrArray[1] != null) {
							WeakReference<Object> weak = (WeakReference<Object>) userTag;
							boolean isH5 = false;
							int pos = 1;
							GHH5Flag flag = null;
							if (weak.get() instanceof GHProgressButton) {
								GHProgressButton obj = (GHProgressButton) weak.get();
								pos = obj.getGHPos();
								flag = obj.getGHH5Flag();
								if (flag != null) {
									// For H5 buttons the app id is stored through MGDbManager
									// before its kind is read back for the download statistic.
									MGDbManager.insertDb(context, flag.getAppId());
									isH5 = true;
								}
							}
							if (weak.get() instanceof GHProgressH5Button) {
								GHProgressH5Button obj = (GHProgressH5Button) weak.get();
								pos = obj.getGHPos();
								flag = obj.getGHH5Flag();
								if (flag != null) {
									MGDbManager.insertDb(context, flag.getAppId());
									isH5 = true;
								}
							}
							if (isH5) {
								int kind = MGDbManager.getKindFromAppIdAndIsH5(context, flag.getAppId());
								GHStatistics.uploadDownload(context, sourceStrArray[1], kind,
										pos);
							} else {
								GHStatistics.uploadDownload(context, sourceStrArray[1], 3,pos);
							}
						}
					}
				}
				}
			}
			// Each branch below takes the GHGameInfo from its tag type's own source (getGameInfo,
			// the view tag or the tag object itself) and tries installation. A ProgressBar is also
			// set to 100 first.
			if (((WeakReference<Object>) userTag).get() instanceof GHProgressButton) {
				GHProgressButton obj = (GHProgressButton) ((WeakReference<Object>) userTag).get();
				if (obj != null) {
					gameInfo = obj.getGameInfo();
					doInstall();
				}
			}
			if (((WeakReference<Object>) userTag).get() instanceof ProgressBar) {
				ProgressBar obj = (ProgressBar) ((WeakReference<Object>) userTag).get();
				if (obj != null) {
					obj.setProgress(100);
					gameInfo = (GHGameInfo) obj.getTag();
					 doInstall();
				}
			}
			if (((WeakReference<Object>) userTag).get() instanceof Button) {
				Button obj = (Button) ((WeakReference<Object>) userTag).get();
				if (obj != null) {
					gameInfo = (GHGameInfo) obj.getTag();
					doInstall();
				}
			}
			if (((WeakReference<Object>) userTag).get() instanceof GHGameInfo) {
				GHGameInfo obj = (GHGameInfo) ((WeakReference<Object>) userTag).get();
				if (obj != null) {
					gameInfo = obj;
					doInstall();
				}
			}
			if (((WeakReference<Object>) userTag).get() instanceof GHProgressH5Button) {
				GHProgressH5Button obj = (GHProgressH5Button) ((WeakReference<Object>) userTag).get();
				if (obj != null) {
					gameInfo = (GHGameInfo) obj.getTag();
					doInstall();
				}
			}
		}
	}
	
	/**
	 * Starts the installer only if the saved file's length equals gameInfo's size. For example, a
	 * size of 10485760 needs exactly 10485760 bytes on disk, and a missing file reports length 0.
	 */
	private void doInstall() {
		if (gameInfo != null) {
			File file = new File(path + GHMd5Utils.md5(gameInfo.getAppUrl()) + ".apk");
			if (file.length() == gameInfo.getSize()) {
				Intent intent2 = new Intent(Intent.ACTION_VIEW);
				// Lets startActivity work when context is not an Activity.
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 关键的一步，设置启动模式
				intent2.setDataAndType(Uri.parse("file://" + path + GHMd5Utils.md5(gameInfo.getAppUrl()) + ".apk"),
						"application/vnd.android.package-archive");
				// Without a context the install is neither recorded nor started. When there is
				// one, the install is recorded before the installer opens.
				if (context != null) {
					GHStatistics.recordInstall(context, gameInfo);
					context.startActivity(intent2);
				}
			}
		}
	}
}
