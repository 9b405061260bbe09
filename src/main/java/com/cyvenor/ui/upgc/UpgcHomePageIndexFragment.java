package com.cyvenor.ui.upgc;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.UserSession;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.player.R;
import com.rallerel.player.utils.PlayerSettings;
import route.Router;
import json.JsonUtils;
import com.cyvenor.live.utils.MGLiveUtil;
import com.cyvenor.net.entity.FollowDynamicEntity;
import com.cyvenor.net.entity.FollowFeedEntity;
import com.cyvenor.net.entity.UpgcPlayListEntity;
import com.cyvenor.net.entity.UpgcVideoListEntity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.follow.FollowUtils;
import com.cyvenor.ui.videoclips.main.YouLiaoRouter;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * feed 流首页 (playList/Video/Dynamic)
 */

public class UpgcHomePageIndexFragment extends BaseFragment2 {

	public static final String BUNDLE_PAGE_TYPE_KEY = "bundle_page_type";
	public static final String BUNDLE_ACCOUNT_ID_KEY = "bundle_account_id";
	public static final String BUNDLE_ACCOUNT_TYPE_KEY = "bundle_account_type";

	public static final int PAGE_TYPE_DYNAMIC = 0;
	public static final int PAGE_TYPE_VIDEO = 1;
	public static final int PAGE_TYPE_PLAYLIST = 2;

	public static final int MSG_LOAD_DYNAMIC = 1;
	public static final int MSG_SHOW_DYNAMIC = 2;
	public static final int MSG_LOAD_VIDEOS = 3;
	public static final int MSG_SHOW_VIDEOS = 4;
	public static final int MSG_LOAD_PLAYLISTS = 5;
	public static final int MSG_SHOW_PLAYLISTS = 6;
	public static final int MSG_SHOW_EMPTY = 7;

	@BindView(R.id.llEmpty)
	LinearLayout llEmpty;
	@BindView(com.rallerel.imgo.activity.R.id.refreshLayout)
	SwipeRefreshLayout refreshLayout;
	@BindView(com.rallerel.imgo.activity.R.id.rvIndex)
	MGRecyclerView rvIndex;

	AppBarLayout appBarLayout;

	private List<FollowDynamicEntity> dynamicList;
	private List<UpgcVideoListEntity.DataBean.VideoListBean> videoList;
	private List<UpgcPlayListEntity.DataBean.PlayListBean> playList;

	private UpgcDynamicAdapter dynamicAdapter;
	private CommonRecyclerAdapter<UpgcVideoListEntity.DataBean.VideoListBean> videoAdapter;
	private CommonRecyclerAdapter<UpgcPlayListEntity.DataBean.PlayListBean> playListAdapter;

	private String accountId;
	private int accountType;
	private int pageType = PAGE_TYPE_DYNAMIC;
	private int pageNumber = 1;
	private boolean hasMore = true;
	private boolean loading = false;
	private boolean loggedIn = false;
	private UserInfo userInfo;
	private UserInfoListener userInfoListener;
	private UpgcPraiseHelper praiseStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			pageType = bundle.getInt(BUNDLE_PAGE_TYPE_KEY);
			accountId = bundle.getString(BUNDLE_ACCOUNT_ID_KEY);
			accountType = bundle.getInt(BUNDLE_ACCOUNT_TYPE_KEY);
		}
	}

	@Override
	public void onVisibleChanged(boolean isVisible) {
		super.onVisibleChanged(isVisible);
		if (isVisible) {
			if (getActivity() instanceof UpgcHomePageActivity) {
				StatisticsHelper.reportPageShow("", String.valueOf(pageType));
				OtherPvLob pvLob = new OtherPvLob();
				pvLob.stid = GlobalState.getInstance().channelId;
				pvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
				ReportManager.getInstance().reportPv("", pvLob);
			}
			rvIndex.setNestedScrollingEnabled(true);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
			case MSG_LOAD_DYNAMIC:
				loadDynamicPage();
				break;
			case MSG_SHOW_DYNAMIC:
				showDynamicList();
				break;
			case MSG_LOAD_VIDEOS:
				loadVideoPage();
				break;
			case MSG_SHOW_VIDEOS:
				showVideoList();
				break;
			case MSG_LOAD_PLAYLISTS:
				loadPlayListPage();
				break;
			case MSG_SHOW_PLAYLISTS:
				showPlayList();
				break;
			case MSG_SHOW_EMPTY:
				DialogUtils.setVisibility(llEmpty, View.VISIBLE);
				break;
		}
	}

	@Override
	protected int obtainLayoutResourceId() {
		return com.rallerel.imgo.activity.R.layout.fragment_upgc_homepage_index;
	}

	@Override
	protected void onInitializeUI(View parent, @Nullable Bundle savedInstanceState) {
		super.onInitializeUI(parent, savedInstanceState);
		UpgcHomePageActivity activity = (UpgcHomePageActivity) getActivity();
		if (activity != null) {
			appBarLayout = (AppBarLayout) activity.findViewById(com.rallerel.imgo.activity.R.id.llAppBar);
		}

		LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvIndex.setLayoutManager(layoutManager);
		rvIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0) {
					if (rvIndex != null && rvIndex.isNestedScrollingEnabled()) {
						rvIndex.setNestedScrollingEnabled(false);
					}
					if (refreshLayout.isEnabled()) {
						refreshLayout.setEnabled(false);
					}
				} else {
					if (rvIndex != null && !rvIndex.isNestedScrollingEnabled()) {
						rvIndex.setNestedScrollingEnabled(true);
					}
					if (!refreshLayout.isEnabled()) {
						refreshLayout.setEnabled(true);
					}
				}
			}
		});

		rvIndex.setOnFlingListener(new RecyclerView.OnFlingListener() {
			@Override
			public boolean onFling(int velocityX, int velocityY) {
				if (velocityY >= 5000 && appBarLayout != null && activity != null && activity.getAppBarState() == 1) {
					// 上滑
					if (appBarLayout != null) {
						appBarLayout.setExpanded(false);
					}
				} else if (velocityY <= -5000 && appBarLayout != null && activity != null && activity.getAppBarState() == 2) {
					// 下滑
					if (appBarLayout != null) {
						appBarLayout.setExpanded(true);
					}
				}
				return false;
			}
		});

		refreshLayout.setColorSchemeResources(com.teltenix.R.color.color_F06000);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNumber = 1;
				hasMore = true;
				loadPage();
			}
		});
		rvIndex.setLoadingData(new MGRecyclerView.LoadingDataCallback() {
			@Override
			public void onLoadMore() {
				super.onLoadMore();
				if (hasMore) {
					pageNumber++;
					loadPage();
				}
			}
		});
	}

	@Override
	protected void onInitializeData(@Nullable Bundle savedInstanceState) {
		super.onInitializeData(savedInstanceState);
		userInfo = SessionManager.getInstance().getUserInfo();
		loggedIn = userInfo != null && userInfo.isLogined();
		userInfoListener = new UserInfoListener(this);
		SessionManager.getInstance().addListener(userInfoListener);
		praiseStore = new UpgcPraiseHelper(getTaskStarter());
		// 加载数据
		loadPage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (userInfoListener != null) {
			SessionManager.getInstance().removeListener(userInfoListener);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
			refreshLayout = null;
		}
		dynamicList = null;
		videoList = null;
		playList = null;
		dynamicAdapter = null;
		videoAdapter = null;
		playListAdapter = null;
		rvIndex = null;
	}

	private void loadPage() {
		if (loading) {
			return;
		}
		switch (pageType) {
			case PAGE_TYPE_DYNAMIC:
				sendMessage(MSG_LOAD_DYNAMIC);
				break;
			case PAGE_TYPE_VIDEO:
				sendMessage(MSG_LOAD_VIDEOS);
				break;
			case PAGE_TYPE_PLAYLIST:
				sendMessage(MSG_LOAD_PLAYLISTS);
				break;
		}
	}

	private void loadDynamicPage() {
		requestDynamicList(1, accountId, null, null, pageNumber);
	}

	private void showDynamicList() {
		if (dynamicList == null || dynamicList.isEmpty()) {
			DialogUtils.setVisibility(llEmpty, View.VISIBLE);
			return;
		}
		DialogUtils.setVisibility(llEmpty, View.GONE);
		for (FollowDynamicEntity entity : dynamicList) {
			entity.setPraise(praiseStore.isFollowed(entity.dynamicId));
		}
		if (pageNumber == 1) {
			dynamicAdapter = new UpgcDynamicAdapter(getContext(), dynamicList);
			rvIndex.setAdapter(dynamicAdapter);
			dynamicAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(View view, int groupPosition, int childPosition, @Nullable Object obj) {
					handleDynamicAction(groupPosition, childPosition);
				}
			});
		} else {
			if (dynamicAdapter != null) {
				dynamicAdapter.notifyDataSetChanged();
			}
		}
	}

	private void requestDynamicList(int dyType, String accountId, String dyId, String pageId, int page) {
		loading = true;
		HttpParams params = new ImgoHttpParams();
		params.put("dyType", dyType);
		params.put("artistId", accountId);
		if (dyId != null) {
			params.put("dynamicId", dyId);
		}
		if (pageId != null) {
			params.put("", pageId);
		}
		params.put("page", page);
		getTaskStarter().setCacheEnabled(true).startTask("https://feed.api.example/v3/dynamic/getOwndynamic", params, new ImgoHttpCallBack<FollowFeedEntity>() {
			@Override
			public void previewCache(FollowFeedEntity data) {
			}

			@Override
			public void success(FollowFeedEntity data) {
				if (data == null) {
					return;
				}
				if (data.data != null && !data.data.isEmpty()) {
					if (dynamicList == null) {
						dynamicList = new ArrayList<>();
					}
					if (page == 1) {
						dynamicList.clear();
						dynamicList = data.data;
					} else {
						dynamicList.addAll(data.data);
					}
					sendMessage(MSG_SHOW_DYNAMIC);
				} else {
					if (page == 1) {
						sendMessage(MSG_SHOW_EMPTY);
					}
					hasMore = false;
				}
			}

			@Override
			public void onBizError(int errorType, int errorCode, @Nullable String msgPrompt, @Nullable Throwable ex) {
				super.onBizError(errorType, errorCode, msgPrompt, ex);
				ToastUtil.show(msgPrompt);
			}

			@Override
			public void onPostExecute(HttpResponseObject responseObject, Object data, Throwable ex) {
				super.onPostExecute(responseObject, data, ex);
				loading = false;
				if (refreshLayout != null && refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}
			}
		});
	}

	private void loadVideoPage() {
		requestVideoList(accountId, accountType, pageNumber);
	}

	private void showVideoList() {
		if (videoList == null || videoList.isEmpty()) {
			DialogUtils.setVisibility(llEmpty, View.VISIBLE);
			return;
		}
		DialogUtils.setVisibility(llEmpty, View.GONE);
		if (pageNumber == 1) {
			videoAdapter = new CommonRecyclerAdapter<UpgcVideoListEntity.DataBean.VideoListBean>(videoList) {
				@Override
				public void setUI(ViewHolder holder, int position, UpgcVideoListEntity.DataBean.VideoListBean videoListBean, @NonNull List<Object> payloads) {
					holder.setImageByUrl(UpgcHomePageIndexFragment.this.context, com.cyvenor.live.R.id.ivImage, videoListBean.image);
					holder.getView(com.cyvenor.personalcenter.R.id.tvDesc).setVisibility(TextUtils.isEmpty(videoListBean.durationStr) ? View.INVISIBLE : View.VISIBLE);
					holder.setText(com.cyvenor.personalcenter.R.id.tvDesc, videoListBean.durationStr);
					holder.getView(com.cyvenor.apm.R.id.tvTitle).setVisibility(View.GONE);
					TextView tvName = (TextView) holder.getView(com.rallerel.imgo.activity.R.id.tvName);
					tvName.setMaxLines(2);
					holder.setText(com.rallerel.imgo.activity.R.id.tvName, videoListBean.title);
					holder.setText(com.rallerel.imgo.activity.R.id.tvInfo, videoListBean.watchCount + getResources().getString(R.string.play_count));
					holder.setVisibility(com.rallerel.imgo.activity.R.id.topDivider, 0 == position ? View.VISIBLE : View.GONE);
				}

				@Override
				public int obtainLayoutResourceID(int viewType) {
					return com.rallerel.imgo.activity.R.layout.item_upgc_videolist;
				}
			};
			rvIndex.setAdapter(videoAdapter);
			videoAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					openVideoDetail(position);
				}
			});
		} else {
			if (videoAdapter != null) {
				videoAdapter.notifyDataSetChanged();
			}
		}
	}

	private void requestVideoList(String accountId, int accountType, int page) {
		loading = true;
		HttpParams params = new ImgoHttpParams();
		params.put("accountId", accountId);
		params.put("accountType", accountType);
		params.put("platform", "android");
		params.put("page", page);
		getTaskStarter().setCacheEnabled(true).startTask("https://homepage.api.example/user/home/getVideoList", params, new ImgoHttpCallBack<UpgcVideoListEntity>() {
			@Override
			public void previewCache(UpgcVideoListEntity data) {
			}

			@Override
			public void success(UpgcVideoListEntity data) {
				if (data == null || data.data == null) {
					return;
				}
				if (data.data.videoList != null && !data.data.videoList.isEmpty()) {
					if (videoList == null) {
						videoList = new ArrayList<>();
					}
					if (page == 1) {
						videoList.clear();
					}
					videoList.addAll(data.data.videoList);
					sendMessage(MSG_SHOW_VIDEOS);
				} else {
					if (page == 1) {
						sendMessage(MSG_SHOW_EMPTY);
					}
					hasMore = false;
				}
			}

			@Override
			public void onBizError(int errorType, int errorCode, @Nullable String msgPrompt, @Nullable Throwable ex) {
				super.onBizError(errorType, errorCode, msgPrompt, ex);
				ToastUtil.show(msgPrompt);
			}

			@Override
			public void onPostExecute(HttpResponseObject responseObject, Object data, Throwable ex) {
				super.onPostExecute(responseObject, data, ex);
				loading = false;
				if (refreshLayout != null && refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}
			}
		});
	}

	private void loadPlayListPage() {
		requestPlayList(accountId, accountType, null, null, pageNumber);
	}

	private void showPlayList() {
		if (playList == null || playList.isEmpty()) {
			DialogUtils.setVisibility(llEmpty, View.VISIBLE);
			return;
		}
		DialogUtils.setVisibility(llEmpty, View.GONE);
		if (pageNumber == 1) {
			playListAdapter = new CommonRecyclerAdapter<UpgcPlayListEntity.DataBean.PlayListBean>(playList) {
				@Override
				public void setUI(ViewHolder holder, int position, UpgcPlayListEntity.DataBean.PlayListBean playListBean, @NonNull List<Object> payloads) {
					holder.setImageByUrl(UpgcHomePageIndexFragment.this.context, com.cyvenor.live.R.id.ivImage, playListBean.image);
					holder.getView(com.rallerel.imgo.activity.R.id.rlPlFloat).setVisibility(View.VISIBLE);
					holder.setText(com.rallerel.imgo.activity.R.id.tvPlNum, String.valueOf(playListBean.videoCount));
					holder.getView(com.cyvenor.personalcenter.R.id.tvDesc).setVisibility(View.GONE);
					holder.getView(com.cyvenor.apm.R.id.tvTitle).setVisibility(View.GONE);
					TextView tvName = (TextView) holder.getView(com.rallerel.imgo.activity.R.id.tvName);
					tvName.setMaxLines(2);
					holder.setText(com.rallerel.imgo.activity.R.id.tvName, playListBean.title);
					holder.setText(com.rallerel.imgo.activity.R.id.tvInfo, playListBean.watchCount + getResources().getString(R.string.play_count));
					holder.setVisibility(com.rallerel.imgo.activity.R.id.topDivider, 0 == position ? View.VISIBLE : View.GONE);
				}

				@Override
				public int obtainLayoutResourceID(int viewType) {
					return com.rallerel.imgo.activity.R.layout.item_upgc_playlist;
				}
			};
			rvIndex.setAdapter(playListAdapter);
			playListAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					openPlayListDetail(position);
				}
			});
		} else {
			if (playListAdapter != null) {
				playListAdapter.notifyDataSetChanged();
			}
		}
	}

	private void requestPlayList(String accountId, int accountType, Integer playListType, Integer videoNum, int page) {
		loading = true;
		HttpParams params = new ImgoHttpParams();
		params.put("accountId", accountId);
		params.put("accountType", accountType);
		params.put("platform", "android");
		if (playListType != null) {
			params.put("playListType", playListType);
		}
		if (videoNum != null) {
			params.put("withVideoNum", videoNum);
		}
		params.put("page", page);
		getTaskStarter().setCacheEnabled(true).startTask("https://homepage.api.example/user/home/getPlayList", params, new ImgoHttpCallBack<UpgcPlayListEntity>() {
			@Override
			public void previewCache(UpgcPlayListEntity data) {
			}

			@Override
			public void success(UpgcPlayListEntity data) {
				if (data == null || data.data == null) {
					return;
				}
				if (data.data.playList != null && !data.data.playList.isEmpty()) {
					if (playList == null) {
						playList = new ArrayList<>();
					}
					if (page == 1) {
						playList.clear();
					}
					playList.addAll(data.data.playList);
					sendMessage(MSG_SHOW_PLAYLISTS);
				} else {
					if (page == 1) {
						sendMessage(MSG_SHOW_EMPTY);
					}
					hasMore = false;
				}
			}

			@Override
			public void onBizError(int errorType, int errorCode, @Nullable String msgPrompt, @Nullable Throwable ex) {
				super.onBizError(errorType, errorCode, msgPrompt, ex);
				ToastUtil.show(msgPrompt);
			}

			@Override
			public void onPostExecute(HttpResponseObject responseObject, Object data, Throwable ex) {
				super.onPostExecute(responseObject, data, ex);
				loading = false;
				if (refreshLayout != null && refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}
			}
		});
	}

	public void handleDynamicAction(int position, int action) {
		FollowDynamicEntity dynamicEntity = dynamicList.get(position);
		if (dynamicEntity == null) {
			return;
		}
		switch (action) {
			case 1:
			case 4:
			case 5:
			case 8:
				if (dynamicEntity.type == 4) {
					YouLiaoRouter.navigationVideoPage(dynamicEntity.video.key, "12", accountId);
				} else if (dynamicEntity.type == 3) {
					openDynamicDetail(dynamicEntity);
				} else {
					GlobalState state = GlobalState.getInstance();
					MGLiveUtil.getInstance().startDyDetailActivity(getContext(), dynamicEntity.dynamicId, state.resolution, state.country);
				}
				break;
			case 6:
				togglePraise(dynamicEntity);
				break;
			case 9:
				openDynamicDetail(dynamicEntity);
				break;
		}
	}

	public void togglePraise(FollowDynamicEntity dynamicEntity) {
		if (!loggedIn) {
			LoginEntry.showLoginFrom(8100);
			return;
		}
		if (dynamicEntity == null) {
			return;
		}
		boolean isFollowed = !dynamicEntity.isPraise();
		if (praiseStore.praiseDynamic(isFollowed, dynamicEntity.dynamicId)) {
			if (isFollowed) {
				dynamicEntity.incPraiseCount();
				dynamicEntity.setPraise(true);
				praiseStore.addFollowId(dynamicEntity.dynamicId);
			} else {
				dynamicEntity.decPraiseCount();
				dynamicEntity.setPraise(false);
				praiseStore.removeFollowId(dynamicEntity.dynamicId);
			}
			dynamicAdapter.notifyDataSetChanged();
		}
	}

	private void openDynamicDetail(FollowDynamicEntity dynamicEntity) {
		if (dynamicEntity.type == 4) {
			YouLiaoRouter.navigationVideoPage(dynamicEntity.video.key, "12", accountId);
		} else {
			FollowDynamicEntity.KeyEntity keyEntity = null;
			if (!TextUtils.isEmpty(dynamicEntity.video.key)) {
				keyEntity = JsonUtils.fromJson(dynamicEntity.video.key, FollowDynamicEntity.KeyEntity.class);
			}
			if (keyEntity == null) {
				FollowUtils.openDynamicDetail(getContext(), dynamicEntity.dynamicId);
			} else {
				if (!TextUtils.isEmpty(String.valueOf(keyEntity.pid))
						&& !("0").equals(String.valueOf(keyEntity.pid))
						&& PlayerSettings.getPlayType() == 6
						&& NetworkUtils2.isConnected()) {
					UserSession.getInstance().reset();
					ImmersivePlayActivity.launch(getContext(), String.valueOf(keyEntity.vid), String.valueOf(keyEntity.pid));
				} else {
					new Router.RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
							.withString("videoid", String.valueOf(keyEntity.vid))
							.withString("plid", String.valueOf(keyEntity.pid))
							.withString("clipid", String.valueOf(keyEntity.cid))
							.withLong("comment_id", -1L)
							.build2().navigate(getContext());
				}
			}
		}
	}

	private void openVideoDetail(int position) {
		if (videoList == null) {
			return;
		}
		UpgcVideoListEntity.DataBean.VideoListBean bean = videoList.get(position);
		new Router.RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
				.withString("videoid", String.valueOf(bean.videoId))
				.withString("plid", "")
				.withString("clipid", "")
				.withLong("comment_id", -1L)
				.build2().navigate(getContext());
	}

	private void openPlayListDetail(int position) {
		if (playList == null) {
			return;
		}
		UpgcPlayListEntity.DataBean.PlayListBean bean = playList.get(position);
		if (!TextUtils.isEmpty(String.valueOf(bean.plid))
				&& !("0").equals(String.valueOf(bean.plid))
				&& PlayerSettings.getPlayType() == 6
				&& NetworkUtils2.isConnected()) {
			UserSession.getInstance().reset();
			ImmersivePlayActivity.launch(getContext(), "", String.valueOf(bean.plid));
		} else {
			new Router.RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
					.withString("videoid", "")
					.withString("plid", String.valueOf(bean.plid))
					.withString("clipid", "")
					.withLong("comment_id", -1L)
					.build2().navigate(getContext());
		}
	}

	private static class UserInfoListener implements SessionManager.UserInfoListener {

		private WeakReference<UpgcHomePageIndexFragment> fragmentRef;

		public UserInfoListener(UpgcHomePageIndexFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onUserInfoChanged(@Nullable UserInfo userInfo) {
			if (fragmentRef == null) {
				return;
			}
			UpgcHomePageIndexFragment fragment = fragmentRef.get();
			if (fragment == null) {
				return;
			}
			fragment.userInfo = userInfo;
			fragment.loggedIn = userInfo != null && userInfo.isLogined();
			fragment.sendMessage(MSG_LOAD_DYNAMIC);
		}
	}
}
