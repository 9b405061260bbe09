/*
 * Shows two paged game lists on one screen, a hot list and a monthly ranking, each fetched over
 * HTTP in pages of 20 and appended to its own RecyclerView and adapter. Two tab labels set FLAG to
 * 0 or 1, which decides which list is visible and which list the download watcher updates. The
 * watcher is registered in onResume and removed in onPause; it receives download progress and
 * rewrites the button of the matching visible row as a percentage, then as the install label at
 * 100%. Scrolling the list to its last item and stopping requests the next page, and handleClick
 * with id 100 reloads both lists from page one.
 */
package com.talvibex.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHJsonHelper;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressLint("NewApi")
public class GameHallRecommentActivity extends GameHallBaseLayoutActivity {
	private GameHallAdapter adapter;
	/**
	 * Passed to the hot-list adapter in initListView; it is cleared and appended in place, each
	 * time followed by notifyDataSetChanged, and the watcher reads it by adapter position.
	 */
	private ArrayList<GHGameInfo> gameList_hot = new ArrayList<GHGameInfo>();
	private ArrayList<GHGameInfo> gameList_month = new ArrayList<GHGameInfo>();
	private final String TAG = "<<MangoHall<<";
	private RecyclerView lv;
	private GHCusRes cusRes;
	private RecyclerView lv2;
	private TextView tv_hot;
	private TextView tv_month;
	/**
	 * 0 means the hot tab is selected, 1 the month tab; it picks which list is shown and which
	 * list the watcher updates.
	 */
	private int FLAG = 0;
	/**
	 * Next hot-list page to request; it advances only after a non-empty page is stored, so a value
	 * of 1 means the next response replaces the list.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * Set before sending and cleared in both callbacks; the scroll listener requests no new page
	 * while it is true, so only one hot request runs at a time.
	 */
	private boolean isRequestingHot = false;
	private boolean isRequestingMonth = false;
	private DataWatcher watcher = new DataWatcher() {

		@Override
		public void notifyUpdate(GHDownloadInfo downloadInfo) {
			String mPackageName = downloadInfo.getPackageName();
			// Only the list of the current tab is updated; progress for rows of the hidden list is
			// not drawn.
			switch (FLAG) {
			case 0:
				// The layout manager returns -1 for these when no row is laid out; the check
				// inside the loop stops that case before any list access.
				int firstVisibleItemPosition = manager1.findFirstVisibleItemPosition();
				int lastVisibleItemPosition = manager1.findLastVisibleItemPosition();
				
				for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
					if(gameList_hot ==null || gameList_hot.size()<=0){
						break;
					}
					if(firstVisibleItemPosition<0||i==-1){
						break;
					}
					GHGameInfo info = gameList_hot.get(i);
					if (info.getPackageName().equals(mPackageName)) {
						if(i<firstVisibleItemPosition||i>lastVisibleItemPosition){
							break;
						}
						if(i<0){
							break;
						}
						// Children are indexed from the first visible row, e.g. first visible 5
						// and matching row 7 gives child 2.
						View itemView = lv.getChildAt(i
								- firstVisibleItemPosition);
						// Expects the row view's tag to hold its MyViewHolder.
						GameHallAdapter.MyViewHolder holder = (GameHallAdapter.MyViewHolder) itemView.getTag();
						long downloadCount = downloadInfo.getProgress();
						long totalCount = downloadInfo.getFileLength();
						if ((totalCount > 0) && (downloadCount > 0)) {
							// Multiplying before dividing keeps integer precision, e.g. 3,500,000
							// of 7,000,000 bytes gives 350,000,000 / 7,000,000 = 50, shown as
							// "50%".
							int progress = (int) (downloadCount * 100 / totalCount);
							holder.getBtn().setText(progress + "%");
							// Only a computed value of exactly 100 yields "100%"; the hot list
							// then also switches the button to the green background.
							if (holder.getBtn().getText().equals("100%")) {
								holder.getBtn().setText(
										GHProgressButton.INSTALL);
								holder.getBtn()
										.setBackgroundResource(
												GHCusRes.getInstance(
														holder.getBtn()
																.getContext())
														.getResDrawableId(
																"gh_sdk_download_btn_bg_green"));
							}
						}
					} 
				}
				break;
			case 1:
				// Same steps as case 0, using the month list, its layout manager and lv2; this
				// branch changes only the text at 100%.
				int firstVisibleItemPosition2 = manager2.findFirstVisibleItemPosition();
				int lastVisibleItemPosition2 = manager2.findLastVisibleItemPosition();
				
				for (int i = firstVisibleItemPosition2; i <= lastVisibleItemPosition2; i++) {
					if(gameList_month==null ||gameList_month.size()<=0){
						break;
					}
					if(i==-1){
						break;
					}
					GHGameInfo info = gameList_month.get(i);
					if (info.getPackageName().equals(mPackageName)) {
						View itemView = lv2.getChildAt(i
								- firstVisibleItemPosition2);
						GameHallAdapter.MyViewHolder holder = (GameHallAdapter.MyViewHolder) itemView.getTag();
						long downloadCount = downloadInfo.getProgress();
						long totalCount = downloadInfo.getFileLength();
						if ((totalCount > 0) && (downloadCount > 0)) {
							int progress = (int) (downloadCount * 100 / totalCount);
							holder.getBtn().setText(progress + "%");
							if (holder.getBtn().getText().equals("100%")) {
								holder.getBtn().setText(
										GHProgressButton.INSTALL);
							}
						}
					} 
				}
				break;
			}
		}
	};
	private LinearLayoutManager manager1;
	private LinearLayoutManager manager2;
	private GameHallAdapter adapter2;
	private boolean isLoadingMore1  = true;
	private boolean isLoadingMore2 = true;
	private int pageNo_month=1;
	private int pageSize_month=20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView looks up views, and initData runs after the
		// adapters exist because its callbacks call notifyDataSetChanged.
		super.onCreate(savedInstanceState);
		cusRes = GHCusRes.getInstance(getApplicationContext());
		setView(this, cusRes.getResLayoutId("gh_sdk_recomment"));
		// The title extra is optional; without extras the title stays unchanged.
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			setTitle(extras.getString("title"));
		}
		initView();
		initData();
		
	}

	@Override
	protected void handleClick(int id) {
		super.handleClick(id);
		switch (id) {
		// Refresh: resetting both page numbers and end-of-data flags makes the next responses
		// clear and refill both lists from page one.
		case 100:
			pageNo = 1;
			pageNo_month = 1;
			isLoadingMore1 = true;
			isLoadingMore2 = true;
			initData();
			break;
		}
	}

	private void initData() {
		getHotData();
		getMonthRank();
	}
	
	private void getHotData(){
		GHLogHelper.out(TAG, "====url:http://gamehall.example/f/game/getJPGameList?pageNo=" + pageNo
				+ "&pageSize=" + pageSize);
		isRequestingHot = true;
		httpUtils.send(HttpRequest.HttpMethod.GET, "http://gamehall.example/f/game/getJPGameList?pageNo=" + pageNo
				+ "&pageSize=" + pageSize,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						// The loading dialog appears only for the first page; later pages load
						// silently.
						if (pageNo == 1) {
							showDialog();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						isRequestingHot = false;
						if (responseInfo != null) {
							// The dialog is dismissed only when a response object arrives; a null
							// one leaves it showing.
							dissmissDialog();
							String data = responseInfo.result;
							GHLogHelper.out(TAG, data);
							try {
								GHResultInfo2<GHPageInfo<GHGameInfo>> result = GHJsonHelper.fromJsonToPage(data);
								// Only result code "200" counts; other codes leave the list, page
								// number and flags as they were.
								if("200".equals(result.getResult())){
									ll_err.setVisibility(View.GONE);
									List<GHGameInfo> list = result.getData().getList();
									// An empty page marks the end; the scroll listener stops
									// paging until a refresh sets the flag back to true.
									if(list == null || list.size()<1){
										isLoadingMore1 =false;
									}else{
										// Visibility follows FLAG, so a hot response arriving
										// while the month tab is selected keeps the hot list
										// hidden.
										lv.setVisibility(FLAG == 0 ? View.VISIBLE : View.GONE);
										// Page 1 clears before adding, so a refresh replaces the
										// list instead of duplicating rows.
										if (pageNo == 1) {
											gameList_hot.clear();
											gameList_hot.addAll(list);
											pageNo++;
											adapter.notifyDataSetChanged();
										} else if (pageNo > 1) {
											gameList_hot.addAll(list);
											pageNo++;
											adapter.notifyDataSetChanged();
										}
									}
									
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// pageNo is not advanced on failure, so the next trigger asks for the same
						// page again.
						isRequestingHot = false;
						dissmissDialog();
					}
				});
	}

	private void initView() {
		initControlBtns();
		initListView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The watcher is attached only while the screen is in the foreground, matching the removal
		// in onPause.
		downloadManager.addObserver(watcher);
	}

	@Override
	protected void onPause() {
		super.onPause();
		downloadManager.removeObserver(watcher);
	}

	private void initListView() {
		lv = (RecyclerView) findViewById(GHCusRes.getIns().getResViewID(
				"gh_sdk_lv"));
		lv2 = (RecyclerView) findViewById(GHCusRes.getIns().getResViewID(
				"gh_sdk_lv2"));
		// Both lists stay hidden until their first non-empty page arrives.
		lv.setVisibility(View.GONE);
		lv2.setVisibility(View.GONE);
		
		manager1 = new LinearLayoutManager(this);
		lv.setLayoutManager(manager1);
		adapter = new GameHallAdapter(this, gameList_hot,bitmapUtils);
		lv.setAdapter(adapter);
		
		manager2 = new LinearLayoutManager(this);
		adapter2 = new GameHallAdapter(this, gameList_month,bitmapUtils);
		lv2.setLayoutManager(manager2);
		lv2.setAdapter(adapter2);
		
		// Paging is checked when scrolling settles, not on every scroll step.
		lv.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					int totalItemCount = manager1.getItemCount();
					int currentLastItem = manager1.findLastVisibleItemPosition();
					// e.g. 20 items loaded and last visible position 19: 19 >= 19, so page 2 is
					// requested if more data is expected and no request is running.
					if (currentLastItem >= totalItemCount - 1) {
						if(isLoadingMore1 && !isRequestingHot){
							getHotData();
						}
							
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				super.onScrolled(view, dx, dy);
				int totalItemCount = manager1.getItemCount();
				int currentLastItem = manager1.findLastVisibleItemPosition();
			}
		});
		
		lv2.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					int totalItemCount = manager2.getItemCount();
					int currentLastItem = manager2.findLastVisibleItemPosition();
					// Same end-of-list rule as the hot list, driven by the month page counters and
					// flags.
					if (currentLastItem >= totalItemCount - 1) {
						if(isLoadingMore2 && !isRequestingMonth){
							getMonthRank();
						}
							
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				super.onScrolled(view, dx, dy);
				int totalItemCount = manager2.getItemCount();
				int currentLastItem = manager2.findLastVisibleItemPosition();
			}
		});
	}
	
	/**
	 * Follows the same flow as getHotData for the month list, with its own page counters, but
	 * shows no loading dialog.
	 */
	private void getMonthRank(){
		GHLogHelper.out(TAG, "http://gamehall.example/f/game/getJPYDPHGameList?pageNo=" + pageNo_month
				+ "&pageSize=" + pageSize_month);
		System.out.println("======url:http://gamehall.example/f/game/getJPYDPHGameList?pageNo=" + pageNo_month
				+ "&pageSize=" + pageSize_month);
		// Cleared in both callbacks; while true the month scroll listener requests no page.
		isRequestingMonth = true;
		httpUtils.send(HttpRequest.HttpMethod.GET, "http://gamehall.example/f/game/getJPYDPHGameList?pageNo=" + pageNo_month
				+ "&pageSize=" + pageSize_month,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						isRequestingMonth = false;
						if (responseInfo != null) {
							String data = responseInfo.result;
							GHLogHelper.out(TAG, data);
							try {
								GHResultInfo2<GHPageInfo<GHGameInfo>> result = GHJsonHelper.fromJsonToPage(data);
								if("200".equals(result.getResult())){
									ll_err.setVisibility(View.GONE);
									List<GHGameInfo> list = result.getData().getList();
									if(list == null || list.size()<1){
										isLoadingMore2 =false;
									}else{
										// Shown only if the month tab is selected when the
										// response arrives.
										lv2.setVisibility(FLAG == 1 ? View.VISIBLE : View.GONE);
										if (pageNo_month == 1) {
											gameList_month.clear();
											gameList_month.addAll(list);
											pageNo_month++;
											adapter2.notifyDataSetChanged();
										} else if (pageNo_month > 1) {
											gameList_month.addAll(list);
											pageNo_month++;
											adapter2.notifyDataSetChanged();
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// The page number is left unchanged, so the next trigger retries the same
						// month page.
						isRequestingMonth = false;
					}
				});
	}

	private void initControlBtns() {
		tv_hot = (TextView) findViewById(GHCusRes.getIns().getResViewID(
				"gh_sdk_tv_hot"));
		// Initial styling marks the hot tab as selected, matching FLAG starting at 0.
		tv_hot.setTextColor(GHCusRes.getInstance(this.getApplicationContext())
				.getResColor("_5a1919"));
		tv_hot.setBackgroundResource(GHCusRes
				.getInstance(this.getApplicationContext()).getResDrawableId(
						"gh_sdk_round_orange_board_left_pressed"));
		tv_month = (TextView) findViewById(GHCusRes.getIns().getResViewID(
				"gh_sdk_tv_month"));
		
		// Selecting the hot tab restyles both labels, shows the hot list only if it has rows, and
		// hides the month list.
		tv_hot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GHAnimUtils.setScaleAnim(tv_hot);
				FLAG = 0;
				tv_hot.setTextColor(GHCusRes.getInstance(
						GameHallRecommentActivity.this.getApplicationContext())
						.getResColor("_5a1919"));
				tv_hot.setBackgroundResource(GHCusRes.getInstance(
						GameHallRecommentActivity.this.getApplicationContext())
						.getResDrawableId(
								"gh_sdk_round_orange_board_left_pressed"));
				tv_month.setTextColor(Color.BLACK);
				tv_month.setBackgroundResource(GHCusRes.getInstance(
						GameHallRecommentActivity.this.getApplicationContext())
						.getResDrawableId("gh_sdk_round_orange_board_right"));
				if (gameList_hot != null && gameList_hot.size() > 0) {
					lv.setVisibility(View.VISIBLE);
					
				}else{
					lv.setVisibility(View.GONE);
				}
				lv2.setVisibility(View.GONE);
				// Any list still empty is fetched again here, so tapping the tab retries a first
				// load that failed or returned nothing.
				if(gameList_month.size()==0){
					getMonthRank();
				}
				if(gameList_hot.size()==0){
					getHotData();
				}
			}
		});

		// Selecting the month tab mirrors the hot tab: the month list is shown only if it has rows
		// and the hot list is hidden.
		tv_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GHAnimUtils.setScaleAnim(tv_month);
				FLAG = 1;
				tv_month.setTextColor(GHCusRes.getInstance(
						GameHallRecommentActivity.this.getApplicationContext())
						.getResColor("_5a1919"));
				tv_month.setBackgroundResource(GHCusRes.getInstance(
						GameHallRecommentActivity.this.getApplicationContext())
						.getResDrawableId(
								"gh_sdk_round_orange_board_right_pressed"));
				tv_hot.setTextColor(Color.BLACK);
				tv_hot.setBackgroundResource(GHCusRes.getInstance(GameHallRecommentActivity.this.getApplicationContext()).getResDrawableId("gh_sdk_round_orange_board_left"));
				lv.setVisibility(View.GONE);
				if (gameList_month != null && gameList_month.size() > 0) {
					lv2.setVisibility(View.VISIBLE);
				}else{
					lv2.setVisibility(View.GONE);
				}
				// Only the month list is refetched from this tab when empty; the hot list is left
				// as it is.
				if(gameList_month.size()==0){
					getMonthRank();
				}
			}
		});

	}
}
