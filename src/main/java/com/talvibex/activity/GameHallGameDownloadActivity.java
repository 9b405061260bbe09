/*
 * Shows the download manager's tasks on a screen with two tabs: a combined list of active and
 * finished downloads that can be expanded and collapsed, and a list of finished downloads only.
 * initData reads the manager's task list and sorts each task by state value into list_loading or
 * list_loaded. It then rebuilds list_total as a header row, the active tasks, a second header and
 * the finished tasks. Both adapters read these shared lists directly, so every rebuild is followed
 * by notify calls. While a row is bound, MyAdapter hooks a progress callback onto the task's
 * running HTTP handler so that percentages reach the visible row through updataView, and each
 * row's delete dialog removes the task and its file under GameHallContacts.APKPATH.
 */
package com.talvibex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.callback.GHDelCallback;
import com.talvibex.callback.GHDownloadCallBack;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadRequestCallBack;
import com.talvibex.download.GHDownloadService;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHMd5Utils;
import com.talvibex.view.GHProgressButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏文件下载
 */
public class GameHallGameDownloadActivity extends GameHallBaseLayoutActivity {
	private static final String TAG = "<<下载页<<";
	private Intent intent;
	/**
	 * adapter backs lv with list_total (headers plus both groups); adapter2 backs lv2 with
	 * list_loaded only.
	 */
	private MyAdapter adapter, adapter2;
	private GHDownloadManager downloadManager;
	private Context mAppContext;

	private ListView lv, lv2;
	private LinearLayout ll_update;
	private ImageView iv01, iv02, iv03;
	private TextView path, tv_loading, tv_history;

	private static final int LOADING = 0, HISTORY = 1;
	/**
	 * Holds the selected tab; handleDownload reads it to decide whether to overwrite button text,
	 * and the delete handler switches on it, where 0 and 1 match LOADING and HISTORY.
	 */
	private int flag = LOADING;
	private boolean isUpdate;
	/**
	 * Icon URLs from the "icons" intent extra; null when the extra is absent, which initUpdateData
	 * checks.
	 */
	private ArrayList<String> icons;

	/**
	 * These lists are cleared and refilled in place, never reassigned, because each MyAdapter
	 * keeps the list object it was built with; a new list object would leave the adapter showing
	 * the old one.
	 */
	private List<GHDownloadInfo> list_total = new ArrayList<GHDownloadInfo>();
	private List<GHDownloadInfo> list_loading = new ArrayList<GHDownloadInfo>();
	private List<GHDownloadInfo> list_loaded = new ArrayList<GHDownloadInfo>();
	/**
	 * handleDownload adds each bound progress button here once, and also to list_btns.
	 */
	private List<GHProgressButton> list_progress = new ArrayList<GHProgressButton>();

	private GHCusRes cusRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cusRes must exist before setView, because the layout id is resolved through it.
		cusRes = GHCusRes.getInstance(getApplicationContext());
		setView(this, cusRes.getResLayoutId("gh_sdk_gamedownloadlist"), false);
		setTitle("下载中心");
		ll_err.setVisibility(View.GONE);
		intent = this.getIntent();

		// isUpdate and icons are read before initView, which uses them for the banner's visibility
		// and its icons.
		isUpdate = intent.getBooleanExtra("isUpdate", false);
		icons = intent.getStringArrayListExtra("icons");
		// initView must run before initData, because initData notifies adapter and adapter2, which
		// only initView creates.
		initView();
		initData();
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only rebinds rows from the current task objects; the lists themselves are not reloaded
		// here.
		adapter.notifyDataSetChanged();
		adapter2.notifyDataSetChanged();
	}

	private void initView() {
		ll_update = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_update"));
		tv_loading = (TextView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_loading"));
		tv_history = (TextView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_history"));
		lv = (ListView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_lv"));
		lv2 = (ListView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_lv2"));
		path = (TextView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_path"));

		path.setText("文件下载路径：" + GameHallContacts.APKPATH);
		tv_loading.setTextColor(getResources().getColor(GHCusRes.getIns().getResColorId("gh_sdk_orange")));
		tv_history.setTextColor(getResources().getColor(GHCusRes.getIns().getResColorId("gh_sdk_gray")));
		lv.setVisibility(View.VISIBLE);
		lv2.setVisibility(View.GONE);

		// The update banner shows only when the launching intent passed isUpdate as true.
		if (isUpdate) {
			ll_update.setVisibility(View.VISIBLE);
		} else {
			ll_update.setVisibility(View.GONE);
		}
		initUpdateData();
		ll_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening the update list finishes this screen, so going back from the update list
				// does not return here.
				Intent intent = new Intent(GameHallGameDownloadActivity.this,
						GameHallUpdateListAcitivity.class);
				GameHallGameDownloadActivity.this.startActivity(intent);
				GameHallGameDownloadActivity.this.finish();
			}
		});
		tv_loading.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tab switch also calls initData, so tasks added to the manager since the
				// last load appear.
				flag = LOADING;
				tv_loading.setTextColor(getResources().getColor(GHCusRes.getIns().getResColorId("gh_sdk_orange")));
				tv_history.setTextColor(getResources().getColor(GHCusRes.getIns().getResColorId("gh_sdk_gray")));
				lv.setVisibility(View.VISIBLE);
				lv2.setVisibility(View.GONE);
				initData();
			}
		});
		tv_history.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = HISTORY;
				tv_history.setTextColor(getResources().getColor(GHCusRes.getIns().getResColorId("gh_sdk_orange")));
				tv_loading.setTextColor(getResources().getColor(GHCusRes.getIns().getResColorId("gh_sdk_gray")));
				lv2.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				initData();
			}
		});
		// The delete callbacks do nothing; after a delete, the dialog handler itself reloads the
		// lists through initData.
		adapter = new MyAdapter(this, list_total, new GHDelCallback.DelCallBack() {

			@Override
			public void del(boolean delSuc, int position) {

			}
		});
		adapter2 = new MyAdapter(this, list_loaded, new GHDelCallback.DelCallBack() {

			@Override
			public void del(boolean delSuc, int position) {

			}
		});
		lv.setAdapter(adapter);
		lv2.setAdapter(adapter2);
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();

		adapter2.notifyDataSetChanged();
		adapter2.notifyDataSetInvalidated();
	}

	private void initUpdateData() {
		iv01 = (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv01"));
		iv02 = (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv02"));
		iv03 = (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv03"));

		iv01.setVisibility(View.GONE);
		iv02.setVisibility(View.GONE);
		iv03.setVisibility(View.GONE);

		// One image is shown per icon, up to three; for example two URLs show iv01 and iv02, five
		// URLs show only the first three, and an empty list leaves all three hidden.
		if (icons != null) {
			if (icons.size() > 0 && icons.size() == 1) {
				iv01.setVisibility(View.VISIBLE);
				bitmapUtils.display(iv01, icons.get(0));
			} else if (icons.size() > 0 && icons.size() == 2) {
				iv01.setVisibility(View.VISIBLE);
				iv02.setVisibility(View.VISIBLE);
				bitmapUtils.display(iv01, icons.get(0));
				bitmapUtils.display(iv02, icons.get(1));
			} else if (icons.size() > 0 && icons.size() == 3) {
				iv01.setVisibility(View.VISIBLE);
				iv02.setVisibility(View.VISIBLE);
				iv03.setVisibility(View.VISIBLE);
				bitmapUtils.display(iv01, icons.get(0));
				bitmapUtils.display(iv02, icons.get(1));
				bitmapUtils.display(iv03, icons.get(2));
			} else if (icons.size() > 3) {
				iv01.setVisibility(View.VISIBLE);
				iv02.setVisibility(View.VISIBLE);
				iv03.setVisibility(View.VISIBLE);
				bitmapUtils.display(iv01, icons.get(0));
				bitmapUtils.display(iv02, icons.get(1));
				bitmapUtils.display(iv03, icons.get(2));
			}
		}
	}

	private void initData() {
		list_loading.clear();
		list_loaded.clear();
		list_total.clear();
		// The manager is fetched again on every call through GHDownloadService.getDownloadManager
		// with the application context.
		mAppContext = this.getApplicationContext();
		downloadManager = GHDownloadService.getDownloadManager(mAppContext);
		List<GHDownloadInfo> list = downloadManager.getDownloadInfoList();

		// 状态 0~4 归入下载中，5 归入下载历史
		for (int i = 0; i < list.size(); i++) {
			// The contains checks skip a task already added, as judged by GHDownloadInfo's equals;
			// a state outside 0 to 5 puts the task in neither list. For example, a task in state 3
			// goes to list_loading.
			switch (list.get(i).getState().value()) {
			case 0:
				if (!list_loading.contains(list.get(i))) {
					list_loading.add(list.get(i));
				}
				break;
			case 1:
				if (!list_loading.contains(list.get(i))) {
					list_loading.add(list.get(i));
				}
				break;
			case 2:
				if (!list_loading.contains(list.get(i))) {
					list_loading.add(list.get(i));
				}
				break;
			case 3:
				if (!list_loading.contains(list.get(i))) {
					list_loading.add(list.get(i));
				}
				break;
			case 4:
				if (!list_loading.contains(list.get(i))) {
					list_loading.add(list.get(i));
				}
				break;
			case 5:
				if (!list_loaded.contains(list.get(i))) {
					list_loaded.add(list.get(i));
				}
				break;
			default:
				break;
			}
		}
		// Header rows are placeholder GHDownloadInfo objects with flag 2, which getView draws as a
		// section title. Two active and one finished task give [header, a1, a2, header, f1], so
		// the first header stays at index 0, which the header toggle relies on.
		GHDownloadInfo loading = new GHDownloadInfo();
		loading.setTitle("下载任务");
		loading.setFlag(2);
		list_total.add(loading);
		list_total.addAll(list_loading);
		GHDownloadInfo his = new GHDownloadInfo();
		his.setTitle("下载历史");
		his.setFlag(2);
		list_total.add(his);
		list_total.addAll(list_loaded);

		// Both adapters are notified because adapter shows list_total and adapter2 shows
		// list_loaded, and both lists were just rebuilt.
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
		adapter2.notifyDataSetChanged();
		adapter2.notifyDataSetInvalidated();

		GHLogHelper.out(TAG, "===list_loading.size:" + list_loading.size());
		GHLogHelper.out(TAG, "===list_loaded.size:" + list_loaded.size());

	}

	class MyAdapter extends BaseAdapter {
		private Context context;
		private List<GHDownloadInfo> list;
		private LayoutInflater inflater;
		private GHDelCallback.DelCallBack delCallback;

		public MyAdapter(Context context, List<GHDownloadInfo> list,
				GHDelCallback.DelCallBack call_back) {
			this.delCallback = call_back;
			this.context = context;
			this.list = list;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, so ids change whenever rows are added or removed above an
			// item.
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			// Child views are looked up once per inflated row and stored in its tag, so recycled
			// rows skip the lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = (LinearLayout) inflater.inflate(
						GHCusRes.getIns().getResLayoutId("gh_sdk_gamelist_item2"), null);
				holder.ll_content = (LinearLayout) convertView
						.findViewById(GHCusRes.getIns().getResViewID("ll_content"));
				holder.ll_other = (LinearLayout) convertView
						.findViewById(GHCusRes.getIns().getResViewID("ll_other"));
				holder.tv_title = (TextView) convertView
						.findViewById(GHCusRes.getIns().getResViewID("tv_title"));
				holder.tv_time = (TextView) convertView
						.findViewById(GHCusRes.getIns().getResViewID("tv_time"));
				holder.iv_icon = (ImageView) convertView
						.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv"));
				holder.tv_name = (TextView) convertView
						.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_gameName"));
				holder.tv_size = (TextView) convertView
						.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_gameSize"));
				holder.tv_loadNum = (TextView) convertView
						.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_loadNum"));
				holder.progressBar = (ProgressBar) convertView
						.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_progress"));
				holder.btn = (GHProgressButton) convertView
						.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_downLoadBtn"));
				holder.iv_xx = (TextView) convertView
						.findViewById(GHCusRes.getIns().getResViewID("iv_xx"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 分组标题与下载条目显示不同UI
			holder.ll_content.setVisibility(View.GONE);
			holder.ll_other.setVisibility(View.GONE);
			holder.tv_time.setVisibility(View.GONE);
			if (list.get(position).getFlag() == 2) {
				holder.ll_other.setVisibility(View.VISIBLE);
				holder.ll_content.setVisibility(View.GONE);
				holder.tv_title.setText(list.get(position).getTitle());
			} else {
				holder.ll_content.setVisibility(View.VISIBLE);
				holder.ll_other.setVisibility(View.GONE);
				handleDownload(position, holder);
			}

			final ViewHolder holder2 = holder;
			// Tapping a header toggles its group. If every task of the group is in list_total,
			// they are removed. Otherwise active tasks go back in at index 1 (right after the
			// first header) and finished tasks are added at the end. For example, [H1, a1, H2, f1]
			// becomes [H1, H2, f1] and then back again. The match is on the title text set in
			// initData.
			holder2.ll_other.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if ("下载任务".equals(holder2.tv_title.getText().toString().trim())) {
						if (list_total.containsAll(list_loading)) {
							list_total.removeAll(list_loading);
							adapter.notifyDataSetChanged();
						} else {
							list_total.addAll(1, list_loading);
							adapter.notifyDataSetChanged();
						}

					} else if ("下载历史".equals(holder2.tv_title.getText().toString().trim())) {
						if (list_total.containsAll(list_loaded)) {
							list_total.removeAll(list_loaded);
							adapter.notifyDataSetChanged();
						} else {
							list_total.addAll(list_loaded);
							adapter.notifyDataSetChanged();
						}
					}
				}
			});
			return convertView;
		}

		private void handleDownload(final int position, final ViewHolder holder) {
			// Each button is registered once in list_progress and list_btns, even when its row is
			// rebound many times.
			if (!list_progress.contains(holder.btn)) list_progress.add(holder.btn);
			if (!list_btns.contains(holder.btn)) list_btns.add(holder.btn);
			bitmapUtils.display(holder.iv_icon, list.get(position).getIconUrl());
			// Text is cleared first so a recycled row never shows the previous task's values when
			// a field is empty.
			holder.tv_loadNum.setText("");
			holder.tv_name.setText("");
			holder.tv_size.setText("");
			final GHDownloadInfo info = list.get(position);
			// 初始化 按钮对应的游戏信息
			GHGameInfo gameInfo = new GHGameInfo();
			// A fresh GHGameInfo is built on every bind from the task's URL, size, package, name
			// and version code.
			gameInfo.setAppUrl(info.getDownloadUrl());
			gameInfo.setGameSize(info.getGameSize());
			gameInfo.setPackageName(info.getPackageName());
			gameInfo.setName(info.getGameName());
			System.out.println("#########versionCOde:"+info.getVersionCode());
			gameInfo.setVersionCode(info.getVersionCode());
			// The game id is the value of the "id" query parameter in the URL. For "x?id=42"
			// it becomes "42". If the parameter does not appear, the id is left unset.
			String gameId = Uri.parse(info.getDownloadUrl()).getQueryParameter("id");
			if (gameId != null) {
				gameInfo.setId(gameId);
			}
			// The task state chooses the button mode: state 2 shows "--%" until the first progress
			// update, state 4 uses RESUME mode, and any other state uses the default mode. Text is
			// written only while the LOADING tab is selected.
			switch (info.getState().value()) {
			case 2:
				holder.btn.setGameInfo(gameInfo);
				if (flag == LOADING) {
					holder.btn.setText("--%");
				}
				break;
			case 4: // 暂停下载
				holder.btn.setGameInfo(gameInfo, GHProgressButton.RESUME);
				if (flag == LOADING) {
					holder.btn.setText(GHProgressButton.RESUME);
				}
				break;
			default:
				holder.btn.setGameInfo(gameInfo);
				break;
			}

			if (!TextUtils.isEmpty(list.get(position).getGameName())) {
				holder.tv_name.setText(list.get(position).getGameName());
			}
			// The concatenated string always holds at least the number's digits, so every row gets
			// a size line formatted by GHFileUtils.getFileSize.
			if (!TextUtils.isEmpty("" + list.get(position).getGameSize())) {
				holder.tv_size.setText("游戏大小："
						+ GHFileUtils.getFileSize(list.get(position).getGameSize()));
			}

			holder.progressBar.setVisibility(View.VISIBLE);
			if (list.get(position) != null) {
				// 计算百分比

				long progress = list.get(position).getProgress();
				long max = list.get(position).getFileLength();

				if (max > 0) {
					// Multiplying before dividing keeps integer precision; for example 2,500,000
					// bytes of 10,000,000 gives 250,000,000 / 10,000,000 = 25. A length of zero or
					// less shows 0 and avoids dividing by zero.
					int currentProgress = (int) (progress * 100 / max);
					holder.progressBar.setProgress(currentProgress);
				} else {
					holder.progressBar.setProgress(0);
				}

				// 下载完毕显示下载时间
				if (info.getState().value() == 5) {
					holder.progressBar.setVisibility(View.GONE);
					holder.tv_time.setVisibility(View.VISIBLE);
					// When no time is recorded, the time line is hidden again, leaving neither bar
					// nor time.
					if (!TextUtils.isEmpty(list.get(position).getTime())) {
						holder.tv_time
								.setText("下载时间：" + list.get(position).getTime());

					} else {
						holder.tv_time.setVisibility(View.GONE);
					}
				}

			}
			// Detaches the callback this recycled holder was bound to before, by giving it an
			// empty weak reference, so that another task's progress stops moving this row's bar.
			if (holder.boundCallBack != null) {
				holder.boundCallBack.setUserTag(new WeakReference<ProgressBar>(null));
				holder.boundCallBack = null;
			}
			// 恢复上次的下载状态
			HttpHandler<File> handler = info.getHandler();
			// Only tasks with a live HTTP handler get a callback. When that handler's callback is
			// the manager's ManagerCallBack, a new GHDownloadRequestCallBack is installed as its
			// base callback, replacing one set at an earlier bind.
			if (handler != null) {
				RequestCallBack<File> calBack = handler.getRequestCallBack();
				if (calBack instanceof GHDownloadManager.ManagerCallBack) {
					GHDownloadManager.ManagerCallBack managerCallBack = (GHDownloadManager.ManagerCallBack) calBack;
					GHDownloadRequestCallBack downCalBack = new GHDownloadRequestCallBack(
							GameHallGameDownloadActivity.this.getApplicationContext(),
							new GHDownloadCallBack() {

								@Override
								public void onStart() {
									// 开始下载
								}

								@Override
								public void loading(int progress) {

								}

								@Override
								public void downProgress(int progress) {
									// Updates are passed on only for rows at or below the first
									// visible one; updataView also checks the last visible row.
									int firstvisibleIn = lv.getFirstVisiblePosition();
									if (position >= firstvisibleIn) {
										updataView(position, lv, progress);
									}
								}

								@Override
								public void downloadComplete() {
									// 下载完成后处理
									holder.btn.setText(GHProgressButton.INSTALL);
									adapter.notifyDataSetInvalidated();
								}
							}, info);
					managerCallBack.setBaseCallBack(downCalBack);
				}
				// The callback gets only a weak reference to the bar, and the holder remembers the
				// callback so the next bind of this view can detach it.
				holder.progressBar.setTag(gameInfo);
				calBack.setUserTag(new WeakReference<ProgressBar>(holder.progressBar));
				holder.boundCallBack = calBack;
			}
			holder.iv_xx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage("确认删除？");
					builder.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									try {
										// The file name is read before removeDownload and
										// initData, because the rebuilt list may no longer hold
										// this task at position.
										String path = list.get(position).getFileName();
										downloadManager.removeDownload(list.get(position));
										GameHallGameDownloadActivity.this.initData();
										boolean isDelSuc = false;
										// The file is APKPATH followed by the task's file name. It
										// is deleted only if it exists as a regular file, and the
										// adapters are notified again only if the deletion
										// succeeded.
										File file = new File(
												GameHallContacts.APKPATH
														+ path);
										if (file.exists() && file.isFile()) {
											isDelSuc = file.getAbsoluteFile()
													.delete();
											System.gc();
											switch (flag) {
											case 0:
												// 下载中处理
												if (isDelSuc) {
													adapter.notifyDataSetChanged();
													adapter.notifyDataSetInvalidated();
													adapter2.notifyDataSetChanged();
													adapter2.notifyDataSetInvalidated();
												}
												break;
											case 1:
												// 下载历史处理
												if(isDelSuc){
													adapter.notifyDataSetChanged();
													adapter.notifyDataSetInvalidated();
													adapter2.notifyDataSetChanged();
													adapter2.notifyDataSetInvalidated();
												}
												break;
											}
										}
									} catch (DbException e) {
										// A DbException from removeDownload skips the reload and
										// the file deletion.
										e.printStackTrace();
									}
								}
							});
					builder.setNegativeButton("取消", null);
					builder.create().show();

				}
			});
		}

	}

	/**
	 * 记录流程Holder控件
	 */
	class ViewHolder {
		ImageView iv_icon;
		TextView tv_name, tv_size, tv_loadNum, tv_time, tv_title, iv_xx;
		ProgressBar progressBar;
		GHProgressButton btn;
		LinearLayout ll_other;
		LinearLayout ll_content;
		/**
		 * Callback whose user tag points at this row's progress bar; it is cleared and replaced on
		 * each rebind.
		 */
		RequestCallBack<File> boundCallBack;
	}

	/**
	 * 下载文件检查 校验下载路径中的md5文件名与文件大小
	 */
	@SuppressWarnings("unused")
	private boolean checkNativeFile(String name, GHDownloadInfo downloadInfo) {

		// Builds the path APKPATH plus the MD5 of name plus ".apk" and lists that path's children.
		// It returns true when a child has that same name and a length equal to the task's game
		// size. If the path is absent or has no children, it returns false.
		boolean isCompare = false;
		// 检查存在路径文件md5命名
		File fileDir = new File(GameHallContacts.APKPATH + GHMd5Utils.md5(name) + ".apk");

		if (fileDir.exists()) {
			File[] files = fileDir.listFiles();
			if (files != null && files.length > 0) {
				for (File sFile : files) {
					if (sFile.exists() && sFile.isFile()) {
						long sFileLength = sFile.length();

						// 判断指定文件是存在下载路径中(进行文件校验)
						if (sFile.getName().equals(GHMd5Utils.md5(name) + ".apk")
								&& sFileLength == downloadInfo.getGameSize()) {
							isCompare = true;
							break;
						}
					}
				}
			}

		}
		return isCompare;
	}

	/**
	 * 用于更新下载进度
	 */
	public void updataView(int index, ListView mLv, int currentProgress) {
		// Only rows on screen have child views, and getChildAt counts from the first visible row.
		// For example, with first visible 4, index 6 is child 2, whose bar and button get the
		// percentage, such as "37%".
		int firstVisibleIn = mLv.getFirstVisiblePosition();
		int lastVisibleIn = mLv.getLastVisiblePosition();

		if (index >= firstVisibleIn && index <= lastVisibleIn) {
			View view = mLv.getChildAt(index - firstVisibleIn);
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.progressBar.setProgress(currentProgress);
			holder.btn.setText(currentProgress + "%");
		}
	}
}
