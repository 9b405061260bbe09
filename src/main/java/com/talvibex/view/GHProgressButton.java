/*
 * A compound button inflated from a layout holding a Button and a ProgressBar; it drives one game
 * through download, pause, resume, install and launch, using the button's own label as its state.
 * setGameInfo stores the game and calls initButtonStatus, which picks the label from the matching
 * download record, any finished APK under the static path, and the installed package list. A click
 * refreshes that label, throttles repeats, then dispatches on the label text. download and resume
 * may ask for confirmation off Wi-Fi before truedownload or trueResume hand callbacks to the
 * shared download manager. canClickable is shared by all these paths: cleared before a long action
 * and set back to true when it starts, fails or is cancelled.
 */
package com.talvibex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvibex.account.GHMghyUtils;
import com.talvibex.activity.GameHallWebviewActivity;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHH5Flag;
import com.talvibex.callback.GHDownloadCallBack;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadRequestCallBack;
import com.talvibex.download.GHDownloadService;
import com.talvibex.param.GHParmamTypes;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHDownloadBtnUtils;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHMd5Utils;
import com.talvibex.utils.GHNetWorkUtils;
import com.talvibex.utils.GHPackageUtils;
import com.talvibex.utils.GHStatistics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

@SuppressLint("NewApi")
public class GHProgressButton extends RelativeLayout {

	/**
	 * Public, static and mutable: the click handler compares the trimmed label against these, so
	 * changing one changes both what is shown and which branch a click takes. trim() removes only
	 * outer spaces, so the inner double spaces must match exactly.
	 */
	public static String OPEN = "打  开";
	public static String INSTALL = "安  装";
	public static String DOWNLOAD = "下  载";
	public static String RESUME = "继  续";
	public static String WAITING = "等  待";
	public static String PLAYNOW = "直接玩";
	private final String TAG = "<<MangoHall<<";
	/**
	 * A click within 1000 ms of the last accepted one is dropped. With an accepted click at
	 * t=5000, clicks at 5800 and 6000 are ignored and one at 6001 is accepted.
	 */
	private final int MIN_INTERVAL = 1000;
	/**
	 * Cleared before install, launch, download, pause or retry work starts. Set back to true by
	 * callbacks' onStart, by failure and cancel paths, and by every initButtonStatus call.
	 */
	private boolean canClickable = true;

	/**
	 * Static, so setPath on any instance changes the APK directory for every button.
	 */
	private static String path = GameHallContacts.APKPATH;
	private GHDownloadManager downloadManager;
	private GHGameInfo gameInfo;
	private Context mContext;
	private View view;
	private ProgressBar progress;
	private Button btn_load;
	private String modular, location, from, status;
	/**
	 * The download record matched to gameInfo by URL. initButtonStatus resets it to null, and
	 * checkDownloadInfoFromDB or truedownload fills it again.
	 */
	private GHDownloadInfo downloadInfo;
	private GHH5Flag ghh5Flag = null;

	private int pos = 1;

	private int position;

	/**
	 * The no-argument Handler binds to the constructing thread's Looper. Here it only delays the
	 * retry download, so that runnable runs on the same thread.
	 */
	private Handler handler = new Handler() {

	};

	public void setGHPos(int pos) {
		this.pos = pos;
	}

	public int getGHPos() {
		return this.pos;
	}

	public void setGHH5Flag(GHH5Flag flag) {
		this.ghh5Flag = flag;
	}

	public GHH5Flag getGHH5Flag() {
		return this.ghh5Flag;
	}

	public void setProgress(int s) {
		progress.setProgress(s);
	}

	public void setText(String s) {
		btn_load.setText(s);
	}

	public Button getBtn() {
		if (btn_load != null) {
			return btn_load;
		}

		return null;
	}

	public void setTextColor(int color) {
		btn_load.setTextColor(color);
	}

	public ProgressBar getProgress() {
		if (progress != null) {
			return progress;
		}

		return null;
	}

	/**
	 * Delegates to the two-argument constructor, which inflates the layout and wires the click
	 * listener. mContext and downloadManager are already set when the lines below run.
	 */
	public GHProgressButton(Context context) {
		this(context, null);
		mContext = context;
		if (downloadManager==null) {
			downloadManager=GHDownloadService.getDownloadManager(mContext);
		}
	}

	public GHProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		if (downloadManager == null) {
			downloadManager = GHDownloadService.getDownloadManager(mContext);
		}
		// Layout and view ids are resolved by resource name at runtime through GHCusRes. Because
		// inflate attaches with attachToRoot true, it returns this layout itself.
		int layoutId = GHCusRes.getInstance(mContext).getResLayoutId(
				"gh_sdk_loadbtn");
		view = LayoutInflater.from(context).inflate(layoutId, this, true);
		btn_load = (Button) view.findViewById(GHCusRes.getIns().getResViewID(
				"gh_sdk_btn_download"));

		progress = (ProgressBar) view.findViewById(GHCusRes.getIns()
				.getResViewID("gh_sdk_progressBar"));

		progress.setProgress(0);
		progress.setVisibility(View.VISIBLE);
		btn_load.getPaint().setFakeBoldText(true);
		btn_load.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GHAnimUtils.setScaleAnim(v);
				// Runs first so the label reflects the current record, files and installed
				// packages, and the dispatch below acts on that rather than on a stale label.
				initButtonStatus();

				long curDoubleClikTime = System.currentTimeMillis();
				if (curDoubleClikTime - lastTime <= MIN_INTERVAL
						|| !canClickable || gameInfo == null) {
					return;
				}
				lastTime = curDoubleClikTime;

				// No return follows, so the label dispatch below still runs. With the PLAYNOW
				// label that initButtonStatus gives H5 games lacking a record, none of its
				// branches match.
				if (gameInfo.isH5()) {
					Intent intent = new Intent(btn_load.getContext(),
							GameHallWebviewActivity.class);
					intent.putExtra("url", "http://www.baidu.com");
					btn_load.getContext().startActivity(intent);
				}

				if (INSTALL.equals(btn_load.getText().toString().trim())) {
					GHStatistics.upload(modular, location, "_3");

					// doInstall re-enables clicks only when the size check fails. After a
					// successful install launch, clicks stay disabled until the next
					// initButtonStatus.
					canClickable = false;
					doInstall();
				} else if (OPEN
						.equals(btn_load.getText().toString().trim())) {// 开始游戏

					// 游戏任务统计
					type = "_6";
					GHStatistics.upload(modular, location, type);

					// 游戏积分统计
					if (!TextUtils.isEmpty(gameInfo.getTaskId())) {
						if (GHParmamTypes.TASK_LOGIN.equals(gameInfo
								.getTaskType())) {
							GHStatistics.recordForJifenTask("积分登录任务任务",
									GHMghyUtils.getUserInfo(mContext).getUuid(),
									gameInfo.getTaskId(), GHMghyUtils
											.getUserInfo(mContext)
											.getUserName());
						}
					}

					doStartGame();
					canClickable = false;
				} else if (DOWNLOAD.equals(btn_load.getText().toString().trim())) {
					// 游戏任务统计
					if (gameInfo != null && gameInfo.getFlag() != 0) {
						btn_load.setBackgroundResource(GHCusRes.getInstance(
								btn_load.getContext()).getResDrawableId(
								"gh_sdk_download_btn_bg_blue"));

					}

					if (!TextUtils.isEmpty(gameInfo.getId())) {
					}

					GHStatistics.upload(modular, location, "_2");

					if (gameInfo != null && !TextUtils.isEmpty(gameInfo
							.getTaskId())) {

						// The download points task additionally needs a non-empty uuid.
						if (!TextUtils.isEmpty(GHMghyUtils.getUserInfo(
								mContext).getUuid())) {
							if (GHParmamTypes.TASK_DOWNLOAD.equals(gameInfo
									.getTaskType())) {
								GHStatistics.recordForJifenTask("积分下载任务",
										GHMghyUtils.getUserInfo(mContext)
												.getUuid(),
										gameInfo.getTaskId(), GHMghyUtils
												.getUserInfo(mContext)
												.getUserName());
							}
						}
					}

					// A new download starts only when no record matches appUrl. If one does match,
					// checkDownloadInfoFromDB has already stored it in downloadInfo and nothing
					// more happens. WAITING shows while the network checks and dialog run.
					if (gameInfo == null
							|| !checkDownloadInfoFromDB(gameInfo)) {
						canClickable = false;
						btn_load.setText(WAITING);
						download();
					}

				} else if (RESUME.equals(btn_load.getText().toString().trim())) {
					// 游戏任务统计
					if (gameInfo != null && gameInfo.getFlag() != 0) {
						btn_load.setBackgroundResource(GHCusRes.getInstance(
								btn_load.getContext()).getResDrawableId(
								"gh_sdk_download_btn_bg_blue"));
					}

					GHStatistics.upload(modular, location, "_5");

					// resume puts RESUME back when there is no network; otherwise the label stays
					// WAITING until the download callbacks update it.
					btn_load.setText(WAITING);
					resume();
				} else if (btn_load.getText().toString().trim().contains("%")) {
					// 游戏任务统计
					if (gameInfo != null && gameInfo.getFlag() != 0) {
						btn_load.setBackgroundResource(GHCusRes.getInstance(
								btn_load.getContext()).getResDrawableId(
								"gh_sdk_download_btn_bg_blue"));
					}

					GHStatistics.upload(modular, location, "_4");

					// A label containing "%" means a download is running, and the progress
					// callback writes it. Without network only the statistic is sent. Record state
					// 4 just relabels to RESUME; any other state stops the download.
					if (GHNetWorkUtils.isNetAvailable(mContext)) {
						if (downloadInfo != null
								&& downloadInfo.getState().value() == 4) {
							btn_load.setText(RESUME);
						} else {
							canClickable = false;
							stopload();
						}
					}

				} else if ("重  试".equals(btn_load.getText().toString().trim())) {
					// 游戏任务统计
					if (gameInfo != null && gameInfo.getFlag() != 0) {
						btn_load.setBackgroundResource(GHCusRes.getInstance(
								btn_load.getContext()).getResDrawableId(
								"gh_sdk_download_btn_bg_blue"));
					}
					// The file name here comes from the MD5 of the game name. If that file exists
					// but cannot be deleted, clicks are re-enabled and the retry is abandoned.
					// After a successful delete, the record is removed so the next lookup will not
					// find it.
					canClickable = false;
					File file = new File(GameHallContacts.APKPATH
							+ GHMd5Utils.md5(gameInfo.getName()) + ".apk");
					if (file.exists() && file.isFile()) {
						if (!file.getAbsoluteFile().delete()) {
							canClickable = true;
							return;
						} else {
							try {
								if (downloadManager != null
										&& downloadInfo != null) {
									downloadManager.removeDownload(downloadInfo);
								}
							} catch (DbException e) {
								e.printStackTrace();
							}
						}

					}
					btn_load.setText(WAITING);

					// download() runs one second later on the handler's thread, with WAITING shown
					// meanwhile. download() itself first deletes any APK named from the URL hash.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							download();

						}
					}, 1000);

				}

			}
		});
	}

	/** 用于点击间隔判断 **/
	private long lastTime = 0;

	/**
	 * Linear scan. The first record whose non-empty URL equals appUrl exactly is stored in
	 * downloadInfo, and the method returns true. An empty list sets downloadInfo to null. A
	 * non-empty list with no match leaves downloadInfo unchanged, which is why initButtonStatus
	 * nulls it beforehand.
	 */
	private boolean checkDownloadInfoFromDB(GHGameInfo gameInfo) {
		List<GHDownloadInfo> downloadInfoList = downloadManager
				.getDownloadInfoList();
		if (downloadInfoList.size() < 1) {
			downloadInfo = null;
		}
		for (int i = 0; i < downloadInfoList.size(); i++) {
			GHDownloadInfo info = downloadInfoList.get(i);
			String downloadUrl = info.getDownloadUrl();
			if (!TextUtils.isEmpty(downloadUrl)
					&& downloadUrl.equals(gameInfo.getAppUrl())) {
				downloadInfo = info;
				return true;
			}
		}
		return false;
	}

	private void doStartGame() {

		GHPackageUtils.doStartApplicationWithPackageName(mContext,
				gameInfo.getPackageName());
	}

	/**
	 * Expects the APK at path plus MD5 of appUrl plus ".apk", with a byte length exactly equal to
	 * getSize(). A size of 1048576 against a 1048000-byte or missing file gives a toast and the
	 * retry label. FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
	 * Activity.
	 */
	private void doInstall() {
		if (gameInfo != null) {
			File file = new File(path
					+ GHMd5Utils.md5(gameInfo.getAppUrl()) + ".apk");
			long len = file.length();
			long length = gameInfo.getSize();
			if (len != length) {
				Toast.makeText(mContext, "安装包损坏，请重新下载", Toast.LENGTH_LONG)
						.show();
				btn_load.setText("重  试");
				canClickable = true;
				return;
			}

			GHStatistics.recordInstall(mContext, gameInfo);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(
					Uri.parse("file://"
							+path
							+ GHMd5Utils.md5(gameInfo.getAppUrl())
							+ ".apk"),
					"application/vnd.android.package-archive");
			mContext.startActivity(intent);
		}
	}

	/**
	 * Unlike download(), this always asks off Wi-Fi, whatever GameHallContacts.isLoad holds. Both
	 * dialog listeners cast mContext to Activity, so a non-Activity context throws
	 * ClassCastException when a dialog button is pressed.
	 */
	public void resume() {

		if (!GHNetWorkUtils.isNetAvailable(mContext)) {
			Toast.makeText(mContext, "无网络连接", Toast.LENGTH_LONG).show();
			btn_load.setText(RESUME);
			canClickable = true;
			return;
		} else {

			boolean wifiAvailable = GHNetWorkUtils.isWifiAvailable(mContext);
			if (!wifiAvailable) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("非wifi情况下，是否继续下载");
				builder.setPositiveButton(RESUME,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (dialog != null
										&& (Activity) mContext != null
										&& !((Activity) mContext).isFinishing()) {
									dialog.dismiss();
								}
								trueResume();
							}
						});
				builder.setNegativeButton("取  消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (dialog != null
										&& (Activity) mContext != null
										&& !((Activity) mContext).isFinishing()) {
									btn_load.setText(RESUME);
									dialog.dismiss();
								}
							}
						});
				builder.create().show();

			} else {
				trueResume();
			}
		}

	}

	/**
	 * Resumes with a fresh callback bound to downloadInfo. It then installs a base callback on the
	 * handler's ManagerCallBack only if none is set, and tags the callback with a WeakReference to
	 * this button. It relies on downloadInfo and its handler being non-null after resumeDownload.
	 */
	private void trueResume() {
		if (downloadManager == null) {
			downloadManager = GHDownloadService.getDownloadManager(mContext);
		}
		if (gameInfo == null) {
			Toast.makeText(mContext, "无下载路径", Toast.LENGTH_LONG).show();
		} else {

			try {
				downloadManager.resumeDownload(downloadInfo,
						new GHDownloadRequestCallBack(mContext,
								new GHDownloadCallBack() {

									@Override
									public void downloadComplete() {

									}

									@Override
									public void loading(int num) {

									}

									@Override
									public void downProgress(int progress) {

									}

									@Override
									public void onStart() {
										canClickable = true;
									}
								}, downloadInfo));

				RequestCallBack<File> callBack = downloadInfo.getHandler()
						.getRequestCallBack();
				if (callBack instanceof GHDownloadManager.ManagerCallBack) {
					GHDownloadManager.ManagerCallBack managerCallBack = (GHDownloadManager.ManagerCallBack) callBack;
					if (managerCallBack.getBaseCallBack() == null) {
						managerCallBack
								.setBaseCallBack(new GHDownloadRequestCallBack(
										mContext, new GHDownloadCallBack() {

											@Override
											public void downloadComplete() {

											}

											@Override
											public void loading(int num) {

											}

											@Override
											public void downProgress(int progress) {

											}

											@Override
											public void onStart() {
												canClickable = true;
											}

										}, downloadInfo));
					}
				}
				// A WeakReference lets the download side reach this view without keeping it from
				// garbage collection.
				callBack.setUserTag(new WeakReference<GHProgressButton>(this));
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * The RESUME label and click re-enable happen before stopDownload, so they stay even if it
	 * throws. With a null record nothing changes, and clicks remain disabled by the caller.
	 */
	private void stopload() {

		if (downloadInfo != null) {
			try {
				btn_load.setText(RESUME);
				canClickable = true;
				downloadManager.stopDownload(downloadInfo);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	// 是否继续下载
	public void download() {
		// A matching old APK is deleted first. If the delete fails, this returns without touching
		// the label or click state.
		if (!delNativeFileIfExist()) {
			return;
		}
		if (!GHNetWorkUtils.isNetAvailable(mContext)) {
			Toast.makeText(mContext, "无网络连接", Toast.LENGTH_LONG).show();
			btn_load.setText(DOWNLOAD);
			canClickable = true;
			return;
		} else {
			boolean wifiAvailable = GHNetWorkUtils.isWifiAvailable(mContext);
			// The prompt appears only while the global GameHallContacts.isLoad is false.
			// Confirming sets it true, so later downloads from any button skip the dialog;
			// cancelling sets it false.
			if (!(GameHallContacts.isLoad) && !wifiAvailable) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("非wifi情况下，是否继续下载");
				builder.setPositiveButton(RESUME,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								GameHallContacts.isLoad = true;
								if (dialog != null
										&& (Activity) mContext != null
										&& !((Activity) mContext).isFinishing()) {
									dialog.dismiss();
								}
								truedownload();
							}
						});
				builder.setNegativeButton("取  消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								GameHallContacts.isLoad = false;
								if (dialog != null
										&& (Activity) mContext != null
										&& !((Activity) mContext).isFinishing()) {
									btn_load.setText(DOWNLOAD);
									canClickable = true;
									dialog.dismiss();
								}
							}
						});
				builder.create().show();

			} else {
				truedownload();
			}

		}

	}

	/**
	 * Registers the download keyed by appUrl plus an "?id=" query, saved as MD5 of appUrl plus
	 * ".apk" under path. Java evaluates arguments before the assignment, so the callback built
	 * here gets the value downloadInfo held before this call. On DbException the button returns to
	 * DOWNLOAD and clicks are re-enabled.
	 */
	private void truedownload() {
		try {
			if (downloadManager == null) {
				downloadManager = GHDownloadService.getDownloadManager(mContext);
			}
			if (gameInfo == null) {
				Toast.makeText(mContext, "无下载路径", Toast.LENGTH_LONG).show();
			} else {
				GHLogHelper.out("<<MangoHall<<<<<ProgressButton<<<",
						"appUrl:" + gameInfo.getAppUrl() + "?id="
								+ gameInfo.getId());
				downloadInfo = downloadManager
						.addNewDownloadForGame(gameInfo.getAppUrl(), "?id="
								+ gameInfo.getId(), GHMd5Utils
								.md5(gameInfo.getAppUrl())
								+ ".apk", path, true, false,
								gameInfo.getName(), gameInfo.getGameSize(),
								gameInfo.getFakeDownload(),
								gameInfo.getPackageName(),
								gameInfo.getIcon(), gameInfo.getVersionCode(),
								new GHDownloadRequestCallBack(mContext,
										new GHDownloadCallBack() {

											@Override
											public void downloadComplete() {

											}

											@Override
											public void loading(int num) {
												// Writes labels such as "42%", which the click
												// handler's "%" branch recognizes as in progress.
												btn_load.setText(num + "%");
											}

											@Override
											public void downProgress(
													int progress) {

											}

											@Override
											public void onStart() {
												canClickable = true;
											}

										}, downloadInfo));
				// Runs after the assignment so it works on the new record's handler.
				regProgressHandler();
			}

		} catch (DbException e) {
			e.printStackTrace();
			btn_load.setText(DOWNLOAD);
			canClickable = true;
		}
	}

	/**
	 * Unlike trueResume, this replaces any existing base callback on the ManagerCallBack. It does
	 * nothing when the record or its handler is null.
	 */
	private void regProgressHandler() {
		if (downloadInfo != null) {
			HttpHandler<File> handler = downloadInfo.getHandler();
			if (handler != null) {
				RequestCallBack<File> callBack = handler.getRequestCallBack();
				if (callBack instanceof GHDownloadManager.ManagerCallBack) {
					GHDownloadManager.ManagerCallBack managerCallBack = (GHDownloadManager.ManagerCallBack) callBack;
					managerCallBack
							.setBaseCallBack(new GHDownloadRequestCallBack(
									mContext, new GHDownloadCallBack() {

										@Override
										public void downloadComplete() {

										}

										@Override
										public void loading(int num) {

										}

										@Override
										public void downProgress(int progress) {

										}

										@Override
										public void onStart() {
											canClickable = true;
										}

									}, downloadInfo));
				}
				callBack.setUserTag(new WeakReference<GHProgressButton>(this));
			}
		}

	}

	/**
	 * Order sets precedence. A state label comes first, and H5 without a record returns early.
	 * checkNativeFile may then switch the label to INSTALL. An installed package finally forces
	 * OPEN; otherwise, whenever GHDownloadBtnUtils reports no local file, DOWNLOAD replaces the
	 * earlier label.
	 */
	public void initButtonStatus() {

		downloadInfo = null;
		canClickable = true;

		if (gameInfo != null) {
			checkDownloadInfoFromDB(gameInfo);
			if (downloadInfo != null) {
				switch (downloadInfo.getState().value()) {
				case 0: // 等待
					btn_load.setText(WAITING);
					if (gameInfo.getFlag() != 0 && gameInfo != null) {
						btn_load.setBackgroundResource(GHCusRes.getInstance(
								btn_load.getContext()).getResDrawableId(
								"gh_sdk_download_btn_bg_blue"));

					}

					break;
				case 2: // 下载中
					if (gameInfo.getFlag() != 0 && gameInfo != null) {
						btn_load.setBackgroundResource(GHCusRes.getInstance(
								btn_load.getContext()).getResDrawableId(
								"gh_sdk_download_btn_bg_blue"));

					}
					// Multiplying before dividing keeps integer precision, and the division
					// truncates. For 512000 of 2048000 bytes, 51200000 / 2048000 = 25, giving
					// "25%".
					long downloadSize = downloadInfo.getProgress() * 100;
					long fileSize = downloadInfo.getFileLength();
					int percent = (int) (downloadSize / fileSize);
					btn_load.setText((percent) + "%");
					regProgressHandler();
					break;
				// State 3 gets the same blue background and RESUME label as state 4.
				case 3:
					if (gameInfo.getFlag() != 0 && gameInfo != null) {
						btn_load.setBackgroundResource(GHCusRes.getInstance(
								btn_load.getContext()).getResDrawableId(
								"gh_sdk_download_btn_bg_blue"));
					}
					btn_load.setText(RESUME);
					break;
				case 4: // 停止/继续
					if (gameInfo.getFlag() != 0 && gameInfo != null) {
						btn_load.setBackgroundResource(GHCusRes.getInstance(
								btn_load.getContext()).getResDrawableId(
								"gh_sdk_download_btn_bg_blue"));
					}
					btn_load.setText(RESUME);
					break;
				case 5: // 安装
					if (gameInfo.getFlag() != 0 && gameInfo != null) {
						btn_load.setBackgroundResource(GHCusRes.getInstance(
								btn_load.getContext()).getResDrawableId(
								"gh_sdk_download_btn_bg_green"));
					}

					btn_load.setText(INSTALL);
					break;
				default:
					break;
				}
			} else if (gameInfo.isH5()) {
				btn_load.setText(PLAYNOW);
				return;
			} else {
				btn_load.setText(DOWNLOAD);
				if (gameInfo.getFlag() != 0 && gameInfo != null) {
					btn_load.setBackgroundResource(GHCusRes.getInstance(
							btn_load.getContext()).getResDrawableId(
							"gh_sdk_download_btn_bg"));

				}
			}

			// Its return value is ignored; only the INSTALL label it may set matters here.
			checkNativeFile();
			// 改变按钮状态
			List<String> packageNames = GHPackageUtils
					.getPackagesName(mContext);

			Log.i("initButtonStatus",
					"  --检查设备是否安 装了指定包名的app");
			Log.i("initButtonStatus", getContext().getPackageName());
			if (packageNames.contains(gameInfo.getPackageName())) {
				Log.i("initButtonStatus",
						"安装了该包  " + gameInfo.getPackageName());
			}

			if (packageNames != null
					&& packageNames.contains(gameInfo.getPackageName())) {

				Log.i("initButtonStatus", "  --OPEN");
				btn_load.setText(OPEN);
				if (gameInfo.getFlag() != 0 && gameInfo != null) {
					btn_load.setBackgroundResource(GHCusRes.getInstance(
							btn_load.getContext()).getResDrawableId(
							"gh_sdk_download_btn_bg_green"));
				}
			} else {
				boolean exist = GHDownloadBtnUtils
						.checkNativeFile_Exist(gameInfo);
				if (!exist) {
					btn_load.setText(DOWNLOAD);
				}
			}
		}

	}

	/**
	 * Relabels only for states 1 and 2. A null record or any other state leaves the text as it is.
	 */
	private void checkLoading() {

		if (downloadInfo != null) {
			int gameState = downloadInfo.getState().value();
			if (gameState == 2 || gameState == 1) {
				btn_load.setText("下 载 中");
			}
		}
	}

	/**
	 * Searches path for the file MD5 of appUrl plus ".apk". If its length is at least
	 * getGameSize(), it sets INSTALL and returns true. With a game size of 3000, a 3000-byte file
	 * qualifies and a 2999-byte one does not. gameInfo must be non-null.
	 */
	private boolean checkNativeFile() {
		File file = new File(path);
		if (file.exists()) {
			File[] files = file.listFiles();
			if (files != null && files.length > 0) {
				for (File f : files) {
					if (f.exists() && f.isFile()) {
						long fileLenth = f.length();

						if ((f.getName()).equals(GHMd5Utils.md5(gameInfo
								.getAppUrl()) + ".apk")) {
							if (fileLenth >= gameInfo.getGameSize()) {
								btn_load.setText(INSTALL);
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns true when the directory is missing, cannot be listed, or holds no matching file.
	 * When a file matches, it returns whether the delete succeeded, and download() stops on false.
	 */
	private boolean delNativeFileIfExist() {
		File file = new File(path);
		if (file.exists()) {
			File[] files = file.listFiles();
			if (files == null) {
				return true;
			}
			for (File f : files) {
				if (f.exists() && f.isFile()) {
					if ((f.getName()).equals(GHMd5Utils.md5(gameInfo
							.getAppUrl()) + ".apk")) {
						boolean isDelete = f.getAbsoluteFile().delete();
						System.gc();
						return isDelete;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Stops the record the caller passes, not this button's downloadInfo. A DbException is printed
	 * and swallowed.
	 */
	public void stop(GHDownloadInfo downloadInfo) {
		try {
			downloadManager.stopDownload(downloadInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public String getPath() {
		return path;
	}

	/**
	 * Writes the static field, so it changes the path for every instance.
	 */
	public void setPath(String path) {
		GHProgressButton.path = path;
	}

	public GHGameInfo getGameInfo() {
		return gameInfo;
	}

	private String type;

	/**
	 * Refreshes the label and returns the matched record's state value, or -1 when no record
	 * matches. gameInfo must be non-null because its getters are called at once.
	 */
	public int setGameInfo(GHGameInfo gameInfo) {
		this.gameInfo = gameInfo;
		location = gameInfo.getLocation();
		modular = gameInfo.getModular();
		from = gameInfo.getFrom();
		initButtonStatus();
		if (downloadInfo != null) {
			return (downloadInfo.getState().value());
		}
		return -1;
	}

	/**
	 * A non-negative position is stored, and the refresh is skipped. Only a negative position runs
	 * initButtonStatus. Unlike the single-argument overload, from is not updated.
	 */
	public void setGameInfo(GHGameInfo gameInfo, int position) {
		this.gameInfo = gameInfo;
		location = gameInfo.getLocation();
		modular = gameInfo.getModular();
		if (position >= 0) {
			this.position = position;
		} else {
			initButtonStatus();
		}

	}

	/**
	 * With gameInfo null, initButtonStatus only resets state and clicks return at the throttle
	 * check.
	 */
	public void clearGameInfo() {
		this.gameInfo = null;
	}

	public void setGameInfo(GHGameInfo gameInfo, String status) {
		this.gameInfo = gameInfo;
		location = gameInfo.getLocation();
		modular = gameInfo.getModular();
		this.status = status;
		initButtonStatus();
	}

	class ViewHolder {
		private ImageView iv;
		private TextView tv_gameName;
		private TextView tv_gameDes;
		private TextView tv_gameSize;
		private TextView tv_loadNum;
		private GHProgressButton btn_load;
	}

	interface GameCallBack {
		void fun();
	}

}
