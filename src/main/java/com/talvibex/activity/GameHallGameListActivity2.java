/*
 * Shows a single, unpaged game list for the channel named by the imgChannelId intent extra,
 * fetched over HTTP and rendered by GameHallAdapter in a RecyclerView. A response whose result is
 * "200" replaces the whole list, and handleClick code 100 repeats the request. While the activity
 * is resumed, a DataWatcher registered with downloadManager writes download percentages onto the
 * buttons of visible rows.
 */
package com.talvibex.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.adapter.GameHallAdapter;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.download.DataWatcher;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

public class GameHallGameListActivity2 extends GameHallBaseLayoutActivity {
	private RecyclerView rv;
	private GameHallAdapter gameAdapter;
	private LinearLayoutManager mManager;
	private GHCusRes cusRes;
	private String imgChannelId = "";
	private List<GHGameInfo> gameList = new ArrayList<GHGameInfo>();
	List<GHDownloadInfo> downloadInfoList;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cusRes = GHCusRes.getInstance(getApplicationContext());
		setView(this, cusRes.getResLayoutId("gh_sdk_gamelist")); // 沉浸式 布局的id

		// getStringExtra returns null when the extra is absent, which replaces the "" default.
		imgChannelId = getIntent().getStringExtra("imgChannelId");

		initDownloadInfos();
		// initView runs before initData, so the adapter and RecyclerView exist before the request
		// is sent.
		initView();
		initData();
	}

	private void initView() {
		rv = (RecyclerView) findViewById(GHCusRes.getIns().getResViewID("rv"));
		mManager = new LinearLayoutManager(this);
		rv.setLayoutManager(mManager);
		gameAdapter = new GameHallAdapter(this, gameList, bitmapUtils);
		rv.setAdapter(gameAdapter);
		// Stays hidden until the first successful response makes it visible.
		rv.setVisibility(View.GONE);
	}

	/**
	 * Copies the download list only when a manager exists and holds at least one entry; otherwise
	 * downloadInfoList stays null.
	 */
	private void initDownloadInfos() {
		if (downloadManager != null
				&& downloadManager.getDownloadInfoListCount() > 0) {
			downloadInfoList = downloadManager.getDownloadInfoList();
		}
	}

	@Override
	protected void handleClick(int what) {
		super.handleClick(what);
		switch (what) {
		// Code 100 repeats the list request.
		case 100:
			initData();
			break;
		default:
			break;
		}
	}

	private DataWatcher watcher = new DataWatcher() {
		@SuppressLint("NewApi")
		@Override
		public void notifyUpdate(GHDownloadInfo info) {
			String packageName = info.getPackageName();
			int first = mManager.findFirstVisibleItemPosition();
			int last = mManager.findLastVisibleItemPosition();
			// Visible adapter positions map to RecyclerView children by subtracting first. The
			// loop stops on an empty list or when no item is visible (first is -1).
			for (int i = first; i <= last; i++) {
				if (gameList == null || gameList.size() <= 0 || i == -1) {
					break;
				}
				if (gameList.get(i).getPackageName().equals(packageName)) {
					GameHallAdapter.MyViewHolder childViewHolder = (GameHallAdapter.MyViewHolder) rv
							.getChildAt(i - first).getTag();
					long progress = info.getProgress();
					long total = info.getFileLength();
					// Percent is progress * 100 / total using long arithmetic; for example, 300 of
					// 1200 gives 25%. Exactly "100%" is replaced by the install label.
					if (total > 0 && progress > 0) {
						int compeleteRate = (int) (progress * 100 / total);
						childViewHolder.getBtn().setText(compeleteRate + "%");
						if (childViewHolder.getBtn().getText().equals("100%")) {
							childViewHolder.getBtn().setText(GHProgressButton.INSTALL);
						}
					}
				}
			}
		}
	};

	/**
	 * The watcher is added here and removed in onPause, so updates reach rows only while the
	 * screen is in the foreground.
	 */
	protected void onResume() {
		super.onResume();
		downloadManager.addObserver(watcher);
	};

	@Override
	protected void onPause() {
		super.onPause();
		downloadManager.removeObserver(watcher);
	}

	/**
	 * Shows no progress dialog, and the empty failure callback leaves the current list as it is.
	 */
	private void initData() {
		String url = "http://api.service.example/f/v2/game/newGame?"
				+ "imgChannelId="
				+ imgChannelId;
		GHLogHelper.out("<<游戏列表<<", "==========url:" + url);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				if (!TextUtils.isEmpty(arg0.result)) {
					GHResultInfo result = GHResultInfo.fromJson(
							arg0.result, GHGameInfo.class);
					if ("200".equals(result.getResult())) {
						List data = result.getData();
						// The list is cleared before the new items are added, so each reload
						// replaces the rows rather than appending to them.
						gameList.clear();
						gameList.addAll(data);
						gameAdapter.notifyDataSetChanged();

						rv.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}
		});
	}
}
