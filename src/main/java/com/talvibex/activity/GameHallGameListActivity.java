/*
 * Shows a paged game list, fetched over HTTP as JSON and rendered by GameHallAdapter in a
 * RecyclerView. Intent extras set the title, the id and type used in requests, an optional base
 * url and a header image. initData always requests page 1 and replaces the list. Scrolling to the
 * bottom, once scrolling stops, calls loadmore, which appends further pages until an empty page
 * arrives. mPageNo1 holds the next page to request and is shared by both paths. While the activity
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
import com.talvibex.bean.GHPageInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.download.DataWatcher;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHJsonHelper;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GameHallGameListActivity extends GameHallBaseLayoutActivity {
	private RecyclerView rv;
	GameHallAdapter gameAdapter;
	LinearLayoutManager mManager;
	private String id;
	private String type;
	private View gh_sdk_iv ;
	private List<GHGameInfo> gameList = new ArrayList<GHGameInfo>();
	List<GHDownloadInfo> downloadInfoList;
	View footer;
	private GHCusRes cusRes;
	private final String KEY = "title";
	String url = "";
	private String img = "";
	/**
	 * 1-based number of the next page to fetch. Each successful non-empty page advances it by one.
	 */
	private int mPageNo1 = 1;
	/**
	 * Page size sent with every request, in both initData and loadmore.
	 */
	private int mPageSize1 = 20;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cusRes = GHCusRes.getInstance(getApplicationContext());		
		setView(this, cusRes.getResLayoutId("gh_sdk_gamelist")); // 沉浸式 布局的id
		Bundle	extras = getIntent().getExtras();
		// Only non-empty extras overwrite the defaults: id and type stay null, and url and img
		// stay "", when their extras are missing or empty.
		if (extras != null) {
			String title = extras.getString(KEY);
			if(!TextUtils.isEmpty(title)){
				this.setTitle(title);
			}else{
				this.setTitle("");
			}
			
			if(!TextUtils.isEmpty(extras.getString("id"))){
				id = extras.getString("id");
			}
			
			if(!TextUtils.isEmpty(extras.getString("type"))){
				type = extras.getString("type");
			}
			
			if(!TextUtils.isEmpty(extras.getString("url"))){
				url = extras.getString("url");
			}
			
			if(!TextUtils.isEmpty(extras.getString("img"))){
				img = extras.getString("img");
			}
			
		}
		
			initDownloadInfos();
			initData();
			initView();
	}
	
	/**
	 * Copies the download list only when a manager exists and holds at least one entry; otherwise
	 * downloadInfoList stays null.
	 */
	private void initDownloadInfos() {
		if (downloadManager != null && downloadManager.getDownloadInfoListCount() > 0) {
			downloadInfoList = downloadManager.getDownloadInfoList();
		}
	}
	@Override
	protected void handleClick(int what) {
		super.handleClick(what);
		switch (what) {
		// Code 100 reloads from the first page.
		case 100: //刷新
			initData();
			break;
		default:
			break;
		}
	}

	/**
	 * Resets paging to page 1 before building the request. A non-empty url extra is used as a
	 * prefix with id appended directly, so it must end in a parameter name and "=". For example, a
	 * prefix ending in "kind=" with id 7 gives "kind=7&pageNo=1&pageSize=20".
	 */
	private void initData() {		
		mPageNo1 = 1;
		String reqUrl;
		if (TextUtils.isEmpty(url)) {
			reqUrl = "http://api.service.example/f/game/getGameList?gameType="+id+"&pageNo="+mPageNo1+"&pageSize="+mPageSize1;
		} else {
			reqUrl = url+id+"&pageNo="+mPageNo1+"&pageSize="+mPageSize1;
		}
		GHLogHelper.out("<<游戏列表<<", "==========url:" + reqUrl);
		httpUtils.send(HttpRequest.HttpMethod.GET, reqUrl, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				// The progress dialog opened here is dismissed on both success and failure.
				showDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				dissmissDialog();
				if (!TextUtils.isEmpty(arg0.result)) {
					try {
						GHResultInfo2<GHPageInfo<GHGameInfo>> result = GHJsonHelper.fromJsonToPage(arg0.result);
						// Only a result of "200" is used. The error view is hidden then, but the
						// RecyclerView is shown only when the page has items.
						if("200".equals(result.getResult())){
							ll_err.setVisibility(View.GONE);
							List<GHGameInfo> data = result.getData().getList();
							if(data!=null && data.size()>0){
								rv.setVisibility(View.VISIBLE);
								// Since mPageNo1 was reset to 1 before the request, the second
								// branch normally applies: clear the list, refill it, and advance
								// to page 2. A value above 1 appends instead, and the increment in
								// that branch keeps the second test false.
								if(mPageNo1>1){
									gameList.addAll(data);
									mPageNo1++;
									gameAdapter.notifyDataSetChanged();
								}if(mPageNo1==1){
									gameList.clear();
									gameList.addAll(data);
									mPageNo1++;
									gameAdapter.notifyDataSetChanged();
								}	
							}
						}
					} catch (JSONException e) {
						// When parsing fails, the list is left unchanged.
						e.printStackTrace();
					}
					
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				dissmissDialog();
			}
		});
	}
	
	
	/**
	 * loadmore sets this to false when a page comes back empty, and after that, reaching the
	 * bottom sends no more requests.
	 */
	private boolean isLoadingMore = true;
	/**
	 * Set while a loadmore request is in flight so repeated scroll events do not send duplicates.
	 * Cleared on both success and failure.
	 */
	private boolean isRequestingMore = false;
	private DataWatcher watcher = new DataWatcher() {

		@SuppressLint("NewApi")
		@Override
		public void notifyUpdate(GHDownloadInfo info) {
			String packageName = info.getPackageName();
			// getChildAt counts only visible children, so adapter position i maps to child i -
			// first. For example, with first = 3, position 5 is child 2.
			int first = mManager.findFirstVisibleItemPosition();
			int last = mManager.findLastVisibleItemPosition();
			for (int i = first; i <= last; i++) {
				// Stops on an empty list, and also when no item is visible (first is -1).
				if(gameList==null||gameList.size()<=0||i==-1){
					break;
				}
				
				if (gameList.get(i).getPackageName().equals(packageName)) {
					GameHallAdapter.MyViewHolder childViewHolder = (GameHallAdapter.MyViewHolder) rv
							.getChildAt(i - first).getTag();
					long progress = info.getProgress();
					long total = info.getFileLength();
					// Skips the update when the length is unknown or nothing has arrived, which
					// also avoids dividing by zero. For example, 512 of 2048 bytes gives 25%, and
					// exactly "100%" is replaced by the install label.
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
	 * The watcher is added here and removed in onPause, so download updates touch rows only while
	 * the list is in the foreground.
	 */
	protected void onResume() {
		super.onResume();
		// 添加观察者
		downloadManager.addObserver(watcher);
	};

	@Override
	protected void onPause() {
		super.onPause();
		downloadManager.removeObserver(watcher);
	}

	/**
	 * The header image stays hidden unless an img extra was given. The RecyclerView stays hidden
	 * until initData receives a non-empty first page.
	 */
	private void initView() {
		
		gh_sdk_iv = findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv"));
		gh_sdk_iv.setVisibility(View.GONE);
		System.out.println("====================img:"+img);
		if(!TextUtils.isEmpty(img)){
			bitmapUtils.display(gh_sdk_iv, img);
			gh_sdk_iv.setVisibility(View.VISIBLE);
		}
		rv = (RecyclerView) findViewById(GHCusRes.getIns().getResViewID("rv"));
		mManager = new LinearLayoutManager(this);
		rv.setLayoutManager(mManager);
		gameAdapter = new GameHallAdapter(this, gameList, bitmapUtils);
		rv.setAdapter(gameAdapter);
		rv.setVisibility(View.GONE);
		rv.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 滚动停止
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// 获取item的总数
					int app_count = mManager.getItemCount();
					// 滚动到底部
					if (mManager.findLastVisibleItemPosition() >= app_count - 1) {
						// 加载更多
						if (isLoadingMore) {
							loadmore();
						}
					}
				}
			}
			
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int totalItemCount = mManager.getItemCount();
				// 最后一个可见的item的位置
				int lastVisibleItem = mManager.findLastVisibleItemPosition();

			}

			// Endpoint choice: a type of "game" or "app" selects a fixed endpoint, and otherwise
			// the url extra is used, or the default game endpoint when that is empty. id, the
			// current mPageNo1 and the page size are appended.
			private void loadmore() {
				if (isRequestingMore) {
					return;
				}
				isRequestingMore = true;
				String url = TextUtils.isEmpty(GameHallGameListActivity.this.url) ? "http://api.service.example/f/game/getGameList?gameType=" : GameHallGameListActivity.this.url;
				if("game".equals(type)){
					url = "http://api.service.example/f/game/getGameList?gameType=";
				}else if("app".equals(type)){
					url ="http://203.0.113.10/f/app/getAppList?appType=";
				}
				System.out.println("==========url:"+url+id+"&pageNo="+mPageNo1+"&pageSize="+mPageSize1);
				httpUtils.send(HttpRequest.HttpMethod.GET, url+id+"&pageNo="+mPageNo1+"&pageSize="+mPageSize1, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						isRequestingMore = false;
						if (!TextUtils.isEmpty(arg0.result)) {
							try {
								GHResultInfo2<GHPageInfo<GHGameInfo>> result = GHJsonHelper.fromJsonToPage(arg0.result);
								if("200".equals(result.getResult())){
									List<GHGameInfo> data = result.getData().getList();
									// A missing or empty page marks the end of the list.
									if(data == null || data.size() == 0){
										isLoadingMore = false;
									}else if(data!=null && data.size()>0){
										// After initData, mPageNo1 is above 1, so the page is
										// appended and the counter advances. The page-1 branch
										// applies only if no first page has loaded yet.
										if(mPageNo1>1){
											mPageNo1++;
											gameList.addAll(data);
											gameAdapter.notifyDataSetChanged();
										}
										if(mPageNo1==1){
											gameList.clear();
											gameList.addAll(data);
											gameAdapter.notifyDataSetChanged();
											mPageNo1++;
										}
									}
									
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						isRequestingMore = false;
						
					}
				});
			}
		});
	}
	
	/**
	 * Does a linear search of the manager's downloads for one whose non-empty download URL equals
	 * the game's app URL. Returns the first match, or null when there is none or the list is
	 * empty.
	 */
	private GHDownloadInfo checkDownloadInfoFromDB(GHGameInfo appInfo) {
		List<GHDownloadInfo> downloadInfoList = null;
		downloadInfoList = downloadManager.getDownloadInfoList();
		if (downloadInfoList.size() < 1)
			return null;

		GHDownloadInfo info = null;
		for (GHDownloadInfo downloadInfo : downloadInfoList) {
			if (!TextUtils.isEmpty(downloadInfo.getDownloadUrl())

					&& downloadInfo.getDownloadUrl().equals(
							appInfo.getAppUrl())) {
				info = downloadInfo;
				return info;
			}
		}
		return null;
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
}
