/*
 * Drives the video details list under the player: it asks PlayerInfoViewModel for the main video
 * info, splits the reply into category modules held by PlayerInfoDataManager, requests each
 * module, and renders each reply through PlayerInfoAdapter. Each list-module request is registered
 * as a task. When the last task is removed, handleAllTaskDone finds the playing video and writes
 * the playing, next and previous video and category into the VodPlayerState.getMoonbox() store.
 * Commands come in, and play requests go out, over the VodMessage beacon channel. Two
 * child-fragment layers sit over the list: the first holds the more-videos, download, audio and
 * half-screen web floats, and the second holds the device and subtitle panels. Back presses close
 * the second layer before the first.
 */
package com.rallerel.oversea.play.vod.details;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.guide.model.GuideConfig;
import com.rallerel.imgo.guide.model.GuidePage;
import com.rallerel.imgo.guide.model.HighLight;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.mpdt.statistics.vip.VipBehaviorTracker;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.data.PageDataManager;
import com.rallerel.oversea.play.vod.details.data.PlayerAudioDataManager;
import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;
import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;
import com.rallerel.oversea.play.vod.details.ui.floating.SimpleSelectFragment;
import com.rallerel.oversea.play.vod.details.ui.floating.VideoMoreFragment;
import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import com.rallerel.oversea.play.vod.download.DetailDownloadListFragment;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;
import com.rallerel.oversea.play.vod.entity.VipEntity;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;
import com.rallerel.oversea.play.vod.widget.nested.MGLinkageScrollChildLayout;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.task.PlayRequestParams;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.widget.refresh.MGRefreshHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import login.LoginProvider;

import provider.ShareProvider;

import app.vod.VodMessage;
import app.vod.VodPlayerState;

import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;

import player.listener.PlayerActionListener;

import app.http.trace.HttpClient;

import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.MmkvUtil;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.ToastUtils;
import app.util7.UrlUtils;

import app.route2.PlayNavigator;
import route.Router;
import scheme.dispatch.SchemeOpener;
import app.xweb2.XWebNavigator;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ad.vast.AdRequest2;
import ads.sdk.MgmiSdk;
import app.core.AppContext;
import app.flags.BoolQuad;
import channel.AppSession;
import app.referrer.PathHistory;
import app.log4.LogController;
import app.vip.report.VipPlayReporter;
import config.VipUrls;
import app.download.vip.DownloadGuideDialogHelper;
import app.common.DimensionUtil;
import app.res.ResourceIds;
import app.brightness.PlayerConstants;
import u2.UserGuide;

/**
 * <p>
 * VOD播放器详情页
 */
public class DetailsFragment extends RootFragment implements PlayerActionListener, BeaconListener2<VodMessage> {

    /**
     * MMKV flags that are set to true once the audio or collect guide has been shown; onViewGuide
     * reads them and does not show a guide whose flag is already true.
     */
    private static final String GUIDE_AUDIO_KEY = "GUIDE_AUDIO_KEY";
    private static final String GUIDE_COLLECT_KEY = "GUIDE_COLLECT_KEY";
    private static final String TAG = "DetailsFragment";

    /**
     * Name under which onCreate registers this fragment as a data source with MGDCManager.
     */
    private final String VOD_DATA_SOURCE = "DetailsFragment";
    /**
     * View model behind the main info, module, audio, collection and VIP requests;
     * onInitializeData observes each of its LiveData streams.
     */
    PlayerInfoViewModel mPlayerInfoViewModel;
    PlayerInfoAdapter mPlayerInfoAdapter;
    /**
     * Holds the category modules of the current video, their video lists, and the set of dataTypes
     * whose module request is still outstanding.
     */
    PlayerInfoDataManager mDataManager;
    /**
     * Paging state per dataType; it is saved after each page reply and asked for the previous or
     * next page number, where -1 means there is no such page.
     */
    private PageDataManager mPageManager;
    private PlayerAudioDataManager mAudioDataManager;
    /**
     * Last non-null main info reply. onVideoClick, onDownload, clickVip and vipRender read it, so
     * they assume a reply has already arrived.
     */
    private PlayerInfoEntity.VideoInfo mVideoInfo;
    /**
     * Identity of the video this page shows. Each info reply sets these fields, and a list click
     * overwrites them so that later collection, like and module requests target the clicked video.
     */
    private String mClipId = "";
    private String mPlId = "";
    private String mVideoId = "";
    /**
     * Entry arguments read in onCreate and passed unchanged to every main info request.
     */
    private String mPageId, mPre;

    private View mRootView;
    private RelativeLayout mLoadingLayout;
    private LinearLayout mErrorViewLayout;
    private PlayerNestRecyclerView mRecyclerView;
    //自定义的加载动画
    private MGRefreshHeader mRefreshHeader;
    //第一层浮层，显示列表或者更多浮层
    private RootFragment mFirstFloatFragment;
    //第一层浮层内的更多视频部分
    private VideoMoreFragment mVideoMoreFragment;
    //第一层浮层内的半联fragment部分
    private XWebViewFragment mHalfWebViewFragment;
    //第二层浮层，显示DLNA列表或者字幕选择
    private RootFragment mSecondFloatFragment;

    /*---------------Task Data--------------*/
    // 当前播放视频列表
    private List<PlayerVideoSubBean> mPlayingVideoList = null;
    // 当前播放视频内容类型
    private CategoryBean mPlayingCategory = null;
    // 当前播放视频
    private PlayerVideoSubBean mPlayingVideo = null;
    /*---------------Task Data---------------*/

    private ShareProvider mIShareProvider;
    private LoginProvider mLogin;

    /**
     * Banner ad loader for the in-list ad module; it is finished before a new one is created and
     * again in onDestroy.
     */
    private AdPlayerController mBannerAd;

    private FrameLayout mFloatAdContainer;
    /**
     * Float ad loader; requestFloatAd creates it once and rebinds it on later requests instead of
     * making a new loader.
     */
    private AdPlayerController mFloatAd;

    /**
     * Flags per dataType marking a next-page or previous-page request in flight, so repeated
     * scroll triggers for one module send a single request. A key that was never put reads as
     * false.
     */
    private final SparseBooleanArray mNextPageRefreshTag = new SparseBooleanArray();
    private final SparseBooleanArray mPrePageRefreshTag = new SparseBooleanArray();

    /**
     * Scene name passed to MGDCManager.enterScene when the download list float is closed.
     */
    private static final String PAGE_NAME = "video";

    private MGLinkageScrollChildLayout mLinkageScrollChildLayout;

    /**
     * VIP pop views, filled by vipRender for entities of style 1 and hidden for any other style.
     */
    private View mVipContainer; //VIP引导布局
    private TextView mTvVipTitle;
    MgFrescoImageView mIvVipImg;
    private TextView mTvVipBtn;
    private TextView mTvVipPop;

    /**
     * 根据进入参数创建Fragment
     *
     * @param bundleData 参数
     */
    @WithTryCatchRuntime
    public static DetailsFragment newInstance(Bundle bundleData) {
        // Arguments may carry PAGE_ID and PRE; onCreate reads both.
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(bundleData);
        return fragment;
    }

    @Override
    @WithTryCatchRuntime
    public int obtainLayoutResourceId() {
        return ResourceIds.LayoutIds.layout_vod_info_fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order here matters: the data managers and view model must exist before the beacon
        // subscription, because onChanged can request video info as soon as a message arrives.
        super.onCreate(savedInstanceState);
        Bundle bundleData = getArguments();
        if (bundleData != null) {
            // Missing keys leave both fields null, and null is then passed through to
            // requestMainVideoInfo.
            mPageId = bundleData.getString("PAGE_ID");
            mPre = bundleData.getString("PRE");
        }
        mDataManager = new PlayerInfoDataManager();
        mPageManager = new PageDataManager();
        mAudioDataManager = new PlayerAudioDataManager();
        // The view model is scoped to this fragment, so it survives configuration changes together
        // with the fragment.
        mPlayerInfoViewModel = new ViewModelProvider(this).get(PlayerInfoViewModel.class);
        // Login and share providers are looked up by route path through ARouter and cast to their
        // interfaces.
        mLogin = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        mIShareProvider = (ShareProvider) ARouter.getInstance().build("/share/provider").navigation();
        // This fragment is both the lifecycle owner and the observer of the VodMessage channel;
        // messages arrive in onChanged.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(this, this);
        MGDCManager.getInstance().registerDSource(VOD_DATA_SOURCE, this);
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        mRootView = contentView;
        mLoadingLayout = contentView.findViewById(ResourceIds.ViewIds.loading_container);
        // Loading is visible from the start; the first reply observer that runs hides it again.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mRefreshHeader = contentView.findViewById(ResourceIds.ViewIds.rfLoading);
        mRefreshHeader.start();
        mErrorViewLayout = contentView.findViewById(ResourceIds.ViewIds.error_container);
        // Tapping the error area retries: hideErrorView swaps the error view back to loading, then
        // the info is re-requested from the stored play-start info.
        mErrorViewLayout.setOnClickListener(view -> {
            hideErrorView();
            requestVideoInfo();
        });
        mRecyclerView = contentView.findViewById(ResourceIds.ViewIds.player_info_recycler);
        mFloatAdContainer = contentView.findViewById(ResourceIds.ViewIds.seven_float_container);
        mLinkageScrollChildLayout = contentView.findViewById(ResourceIds.ViewIds.sdcl_detail_container);
        initVipContainer(contentView);

        // Module items are laid out in one vertical list; PlayerInfoAdapter reports clicks back to
        // this fragment through the PlayerActionListener methods.
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManagerWrapper);
        mPlayerInfoAdapter = new PlayerInfoAdapter(this);
        mRecyclerView.setAdapter(mPlayerInfoAdapter);

    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Main info reply. The value is stored and reported before the null check, and the
        // first-in flag is cleared only after reportInitParams, so only the first reply is
        // reported as a first entry.
        mPlayerInfoViewModel.getPlayerInfoLiveData().observe(getViewLifecycleOwner(), videoInfo -> {
            VodPlayerState.getMoonbox().put("KEY_VIDEO_INFO", videoInfo);
            reportInitParams(videoInfo);
            VodPlayerState.getMoonbox().put("KEY_FIRST_IN_PLAYER", false);
            // Both float layers are closed on every reply, including a null one.
            hideFirstFloat();
            hideSecondFloat();
            // A failed reply clears all modules and playing state before showing the error view.
            if (videoInfo == null) {
                resetData();
                showErrorView();
                return;
            }

            this.mVideoInfo = videoInfo;
            this.mVideoId = videoInfo.videoId;
            this.mClipId = videoInfo.clipId;
            this.mPlId = videoInfo.plId;

            // 刷新模式为1时只刷新部分Category
            if (mDataManager.getData().size() != 0 && mVideoInfo.categoryRefreshMode != 0) {
                if (mVideoInfo.categoryRefreshMode == 1) {
                    removeCategory();
                    mDataManager.refreshPartCategory(mVideoInfo.categoryList);
                    mPlayerInfoAdapter.adjustIndex(mDataManager.getData());
                    handleModuleRequest(false);
                }
                return;
            }

            // Full rebuild: hideErrorView shows loading, resetData clears every manager and the
            // adapter, and then the category list is converted into modules and all of them are
            // requested.
            hideErrorView();
            resetData();
            mDataManager.convertAndSaveData(mVideoInfo.categoryList);
            handleModuleRequest(true);
        });

        // Intro reply. The intro is the module with dataType 15; the list and its outer container
        // are scrolled back to the top.
        mPlayerInfoViewModel.getSubIntroLiveData().observe(getViewLifecycleOwner(), subIntroTickInfo -> {
            hideLoading();
            CategoryWrapBean categoryBean = mDataManager.findCategoryByDataType(15);
            mPlayerInfoAdapter.setIntroData(categoryBean, subIntroTickInfo, mVideoInfo);
            mRecyclerView.scrollToPosition(0);
            BeaconCore.getInstance().getChannelByClass(VodMessage.class)
                    .post(BeaconBuilder.create(VodMessage.class, "ACTION_RESET_CONTAINER_SCROLL").build());
            //主详情请求完成，请求声音播放列表数据
            mPlayerInfoViewModel.requestAudioInfo(mClipId);
        });
        // Audio track list reply. A null model clears the audio item; otherwise the track matching
        // the current clip id is shown.
        mPlayerInfoViewModel.getAudioLiveData().observe(getViewLifecycleOwner(), audioModel -> {
            hideLoading();
            if (audioModel == null) {
                mPlayerInfoAdapter.setAudio(null);
            } else {
                mAudioDataManager.setData(audioModel.data);
                PlayerAudioEntity.AudioBean audioBean = mAudioDataManager.getCurrentAudio(mClipId);
                mPlayerInfoAdapter.setAudio(audioBean);
            }
        });
        // Page replies for paged modules. notifyType 0 is a full load, 1 a previous page and 2 a
        // next page, matching the type argument passed to requestCommonVideo by
        // handleModuleRequest, loadPre and loadNext.
        mPlayerInfoViewModel.getNormalVideoLiveData().observe(getViewLifecycleOwner(), state -> {
            hideLoading();
            // No data: the in-flight flag for the reply's direction is cleared and the task is
            // still counted as done, so a failed module does not keep the all-done step waiting.
            if (state.data == null) {
                if (state.notifyType == 1) {
                    setRequestingPreByDt(state.dataType, false);
                } else if (state.notifyType == 2) {
                    setRequestingNextByDt(state.dataType, false);
                }
                isTaskDone(state.dataType);
                return;
            }
            // Data is stored before the notifyType branch, so the lookups below already see the
            // merged list.
            mDataManager.saveVideoData(state);
            // A full load clears both direction flags and the old paging entry before the module
            // is redrawn; savePageMsg at the end then records the fresh page numbers.
            if (state.notifyType == 0) {
                setRequestingPreByDt(state.dataType, false);
                setRequestingNextByDt(state.dataType, false);
                mPageManager.removePageMsg(state.dataType);

                CategoryWrapBean categoryBean = mDataManager.findCategoryByDataType(state.dataType);
                if (categoryBean != null) {
                    mPlayerInfoAdapter.setSingleData(categoryBean);
                    mRecyclerView.scrollToPosition(0);
                    isTaskDone(state.dataType);
                }
            } else if (state.notifyType == 1) {
                setRequestingPreByDt(state.dataType, false);
                // Pages are forwarded to the open more-videos float, if any, so it stays in step
                // with the inline list.
                mPlayerInfoAdapter.setPrePageData(state.data.list, state.dataType);
                if (mVideoMoreFragment != null) {
                    mVideoMoreFragment.rendPreData(state.data.list);
                }
                // 本次数据切换到当前播放数据所处dataType，需要更新列表等数据
                if (mPlayingCategory != null
                        && state.dataType == mPlayingCategory.dataType) {
                    // The playing list is re-read from the data manager so that the next and
                    // previous lookups see the newly merged page; otherwise the last item of the
                    // old page would still count as the end of the module.
                    mPlayingVideoList = mDataManager.findCategoryByDataType(state.dataType).videos;
                    VodPlayerState.getMoonbox().put("KEY_PLAYING_VIDEO_LIST", mPlayingVideoList);
                    prepareVideoForPlayer();
                }
            } else if (state.notifyType == 2) {
                setRequestingNextByDt(state.dataType, false);
                mPlayerInfoAdapter.setNextPageData(state.data.list, state.dataType);
                if (mVideoMoreFragment != null) {
                    mVideoMoreFragment.rendNextData(state.data.list);
                }
                // 本次数据切换到当前播放数据所处dataType，需要更新列表等数据
                if (mPlayingCategory != null
                        && state.dataType == mPlayingCategory.dataType) {
                    mPlayingVideoList = mDataManager.findCategoryByDataType(state.dataType).videos;
                    VodPlayerState.getMoonbox().put("KEY_PLAYING_VIDEO_LIST", mPlayingVideoList);
                    prepareVideoForPlayer();
                }
            }
            // Runs for every non-null reply, so page counts always reflect the most recent reply
            // for that dataType.
            mPageManager.savePageMsg(state.dataType, state.data.pageCount,
                    state.data.pageTotal);

        });
        // Recommend modules have no paging, so each reply redraws the module and counts its task
        // as done.
        mPlayerInfoViewModel.getRecommendLiveData().observe(getViewLifecycleOwner(), state -> {
            hideLoading();
            mDataManager.saveVideoData(state);
            CategoryWrapBean categoryBean = mDataManager.findCategoryByDataType(state.dataType);
            if (categoryBean != null) {
                mPlayerInfoAdapter.setSingleData(categoryBean);
            }
            mRecyclerView.scrollToPosition(0);
            isTaskDone(state.dataType);
        });

        // Refreshes the more-videos float only while it exists; the reply is dropped otherwise.
        mPlayerInfoViewModel.getFloatVideoLiveData().observe(getViewLifecycleOwner(), floatVideo -> {
            if (mVideoMoreFragment != null) {
                mVideoMoreFragment.refreshData(floatVideo.list);
            }
        });

        // A null result falls back to the unlogged lookup. The playing video's type, or -1 without
        // one, is passed to that lookup.
        mPlayerInfoViewModel.getCollectionLiveData().observe(getViewLifecycleOwner(), collect -> {
            if (collect == null) {
                mPlayerInfoViewModel.findCollectionUnLogin(mVideoId, mClipId, mPlId, mPlayingVideo == null ? -1 : mPlayingVideo.type);
            } else {
                mPlayerInfoAdapter.setCollection(collect);
            }
        });
        // The toast appears only on success; the adapter state follows the result either way.
        mPlayerInfoViewModel.getAddCollectionLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result) {
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.video_add_collect_success);
            }
            mPlayerInfoAdapter.changeCollection(result);
        });
        mPlayerInfoViewModel.getRemoveCollectionLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result) {
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.video_remove_collect_success);
            }
            // Inverted because a successful removal means the video is no longer collected.
            mPlayerInfoAdapter.changeCollection(!result);
        });
        // VIP reply for the dataType 14 module. Style 0 shows the offer inside the list and clears
        // the pop; style 1 empties the list item and shows the pop; any other style or a null
        // entity clears both.
        mPlayerInfoViewModel.getVipLiveData().observe(getViewLifecycleOwner(), vipEntity -> {
            CategoryWrapBean categoryBean = mDataManager.findCategoryByDataType(14);
            if (vipEntity != null) {
                if (vipEntity.style == 0) {
                    mPlayerInfoAdapter.setVipData(categoryBean, vipEntity);
                    clearVodVipPop();
                } else if (vipEntity.style == 1) {
                    mPlayerInfoAdapter.setVipData(categoryBean, null);
                    dealVipPopData(vipEntity);
                } else {
                    mPlayerInfoAdapter.setVipData(categoryBean, null);
                    clearVodVipPop();
                }
            } else {
                mPlayerInfoAdapter.setVipData(categoryBean, null);
                clearVodVipPop();
            }
        });
    }

    /**
     * The linkage layout's middle height is reset before the pop is shown or hidden, so that
     * scrolling matches the new pop state.
     */
    private void dealVipPopData(@Nullable VipEntity entity) {
        if (mLinkageScrollChildLayout != null) {
            mLinkageScrollChildLayout.resetMiddleHeight();
        }
        if (entity != null) {
            vipRender(entity);
        } else {
            if (mVipContainer != null) {
                mVipContainer.setVisibility(View.GONE);
            }
        }
    }

    private void clearVodVipPop() {
        dealVipPopData(null);
    }

    /**
     * 处理各模块请求，needRefreshAll为true时刷新全部视频模块
     */
    @WithTryCatchRuntime
    private void handleModuleRequest(boolean needRefreshAll) {
        // Requests every module of the current list. Intro (15), ad (6) and VIP (14) modules are
        // always requested and are not registered as tasks. Other modules are requested only when
        // isRefresh is non-zero or needRefreshAll is true: objectType 1 through the paged request
        // and objectType 2 through the recommend request, each registered as a task first. Modules
        // of any other objectType are not requested.
        List<CategoryWrapBean> dataTypes = mDataManager.getData();
        // 清除所有正在请求的任务
        mDataManager.clearTask();
        boolean hasModuleReq = false;
        for (CategoryWrapBean categoryWrapBean : dataTypes) {
            CategoryBean categoryBean = categoryWrapBean.category;
            if (categoryBean.dataType == 15) {
                // 剧集简介都是需要强制刷新的
                mPlayerInfoViewModel.requestSubIntro(mVideoId, mClipId, mPlId);
            } else if (categoryBean.dataType == 6) {
                mPlayerInfoAdapter.setAdData(mDataManager.findCategoryByDataType(6));
                requestBannerAd(mVideoId, mClipId, categoryWrapBean);
            } else if (categoryBean.dataType == 14) {
                mPlayerInfoViewModel.requestVip(categoryBean.url);
            } else if (categoryBean.isRefresh != 0 || needRefreshAll) {
                boolean isTransData = categoryBean.objectType == 1;
                // -1 is passed as the page for paged modules; only the episode module (dataType 1)
                // uses the main info's pageCount, so it opens on the page that holds the current
                // episode.
                int reqPage = -1;
                // 选集内容使用整体的分页参数请求
                if (categoryBean.dataType == 1) {
                    reqPage = mVideoInfo.pageCount;
                }
                if (isTransData) {
                    hasModuleReq = true;
                    // The task is registered before the request, so a reply can never arrive for
                    // an unregistered dataType.
                    mDataManager.addVideoRequestTask(categoryBean.dataType);
                    requestCommonVideo(categoryBean, reqPage, 0);
                } else if (categoryBean.objectType == 2) {
                    hasModuleReq = true;
                    mDataManager.addVideoRequestTask(categoryBean.dataType);
                    requestRecommendVideo(categoryBean);
                }
            }
        }
        // Example: a list holding only intro, ad and VIP modules registers no task, so the
        // all-done step runs here at once instead of waiting for a reply that will never come.
        if (!hasModuleReq) {
            handleAllTaskDone();
        }
    }

    @WithTryCatchRuntime
    private void isTaskDone(int dataType) {
        mDataManager.removeVideoRequestTask(dataType);
        if (mDataManager.isAllTaskDone()) {
            handleAllTaskDone();
        }
    }

    @WithTryCatchRuntime
    private void handleAllTaskDone() {
        // findPlayingVideo must run before prepareVideoForPlayer, because the neighbour lookups
        // read mPlayingVideo and mPlayingVideoList; findCollection runs last so it can pass the
        // found video's type.
        PlayerUtil.onDetailsReady();
        findPlayingVideo();
        prepareVideoForPlayer();
        findCollection();
    }

    @WithTryCatchRuntime
    private void hideLoading() {
        // Hides the loading view only when it is currently visible; several observers call this,
        // so repeated calls are harmless.
        if (mLoadingLayout != null && mLoadingLayout.getVisibility() == View.VISIBLE) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void showErrorView() {
        // Showing the error also ends the loading state, so the two views are never visible
        // together.
        if (mErrorViewLayout.getVisibility() == View.GONE) {
            mErrorViewLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @WithTryCatchRuntime
    private void hideErrorView() {
        // Hiding the error implies a new request is starting, so loading is shown.
        if (mErrorViewLayout.getVisibility() == View.VISIBLE) {
            mErrorViewLayout.setVisibility(View.GONE);
        }
        showLoading();
    }

    @WithTryCatchRuntime
    private void findCollection() {
        // Login state picks the endpoint; the unlogged call also needs the playing video's type,
        // or -1 without one.
        if (mLogin.isLogin()) {
            mPlayerInfoViewModel.findCollectionLogin(mVideoId, mClipId, mPlId);
        } else {
            mPlayerInfoViewModel.findCollectionUnLogin(mVideoId, mClipId, mPlId, mPlayingVideo == null ? -1 : mPlayingVideo.type);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(VodMessage vodMessage) {
        if (vodMessage == null) {
            return;
        }
        switch (vodMessage.mAction) {
            case "ACTION_BASE_PLAY_AUTH_BEFORE_REQUEST":
                // 请求播放鉴权之前请求切换信息
                PlayRequestParams params = (PlayRequestParams) vodMessage.mObjectValue;
                if (params != null) {
                    requestVideoInfo(params.videoId, params.clipId, params.plId);
                }
                break;
            case "ACTION_REQUEST_VIDEO_INFO":
                requestVideoInfo();
                break;

            case "VOD_SHOW_HALF_WEB":
                // 处理半联动
                showHalfWebFragment(vodMessage.mStringValue, null);
                break;

            // Both actions close only the second layer and leave the first-layer float open.
            case "VOD_HIDE_VERTICAL_DEVICE_PANEL":
            case "VOD_SINGLE_TAP_FOR_PLAYER_LAYER":
                hideSecondFloat();
                break;

            case "ACTION_REQUEST_PRE_PAGE":
                // The message object is cast to CategoryBean, so senders must attach the module's
                // category.
                loadPre((CategoryBean) vodMessage.mObjectValue);
                break;
            case "ACTION_REQUEST_NEXT_PAGE":
                loadNext((CategoryBean) vodMessage.mObjectValue);
                break;

            case "VOD_SHOW_VERTICAL_DEVICE_PANEL":
                // The device panel fragment is supplied by the sender; this fragment only hosts
                // it.
                DeviceListVerticalPanel deviceListPanel = (DeviceListVerticalPanel) vodMessage.mObjectValue;
                if (deviceListPanel != null) {
                    showDLNADevicePanel(deviceListPanel);
                }
                break;
            case "VOD_SHOW_PORT_SUBTITLE_PANEL":
                showSubtitlePanel();
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        // Ad loaders are finished and dropped so that no ad callback outlives the fragment.
        super.onDestroy();
        if (mRefreshHeader != null) {
            mRefreshHeader.stop();
        }
        if (mBannerAd != null) {
            mBannerAd.finish();
            mBannerAd = null;
        }
        if (mFloatAd != null) {
            mFloatAd.finish();
            mFloatAd = null;
        }
    }

    @WithTryCatchRuntime
    private void showLoading() {
        // Counterpart of hideLoading; it changes visibility only when the view is gone.
        if (mLoadingLayout != null && mLoadingLayout.getVisibility() == View.GONE) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the VIP pop views once; vipRender checks each one for null before use.
     */
    private void initVipContainer(View contentView) {
        mVipContainer = contentView.findViewById(ResourceIds.ViewIds.fl_vip_container);
        mTvVipTitle = contentView.findViewById(ResourceIds.ViewIds.tvVipTitle);
        mIvVipImg = contentView.findViewById(ResourceIds.ViewIds.ivVipImg);
        mTvVipBtn = contentView.findViewById(ResourceIds.ViewIds.tvVipBtn);
        mTvVipPop = contentView.findViewById(ResourceIds.ViewIds.tvVipPop);
    }

    /**
     * 上报初始化的参数
     */
    @WithTryCatchRuntime
    private void reportInitParams(@Nullable PlayerInfoEntity.VideoInfo videoInfo) {
        // Sends the page-view and play reports for a main info reply. Besides reporting, it
        // mutates AppSession and VodReportManager state, so the order of steps matters.
        if (videoInfo == null) {
            return;
        }
        boolean isFirstIn = VodPlayerState.getMoonbox().getOr("KEY_FIRST_IN_PLAYER", true);
        if (isFirstIn) {
            // The first-entry series play event carries the playing category's dataType, or an
            // empty string when none is known yet.
            VodReportManager.getInstance().sendVodSeriesPlay("v_play", AppSession.getInstance().clipId, mPlayingCategory != null ? String.valueOf(mPlayingCategory.dataType) : "");
        }
        VodReportManager.getInstance().isPvReady = true;
        // For these two play ids the entry is kept as the last source; for any other id the entry
        // and the pending referrer are cleared.
        if (TextUtils.equals(AppSession.getInstance().playId, "19") || TextUtils.equals(AppSession.getInstance().playId, "94")) {
            VodReportManager.getInstance().lastSource = AppSession.getInstance().entry;
        } else {
            AppSession.getInstance().entry = null;
            PathHistory.pendingRef = null;
        }
        AppSession.getInstance().cpsid = Integer.toString(videoInfo.showMode);

        // The session id is overwritten only when a player id exists, so an empty id keeps the
        // previous session id.
        if (!TextUtils.isEmpty(AppSession.getInstance().getPlayerId())) {
            VodReportManager.getInstance().sessionId = AppSession.getInstance().getPlayerId();
        }
        VodReportManager.getInstance().sendKpiPv();
        // consumeRefs is called here, so the referrers are taken only once per reply.
        VodReportManager.getInstance().lastDefinition = PathHistory.consumeRefs();
        //PV参数上报
        CategoryBean categoryBean = VodPlayerState.getMoonbox().getOr("KEY_PLAYING_CATEGORY", new CategoryBean());
        // Example: with a stored category whose dataType is -1, the source argument becomes the
        // session id and pageParam moves to the last argument; with dataType 3, the source is "3"
        // and the last argument is empty.
        VodReportManager.getInstance().sendPVSource(VodReportManager.getInstance().pageParam, categoryBean.dataType == -1 ? VodReportManager.getInstance().sessionId : String.valueOf(categoryBean.dataType), VodReportManager.getInstance().sessionId, categoryBean.dataType == -1 ? VodReportManager.getInstance().pageParam : "");
        VodReportManager.getInstance().sendPvData(videoInfo, VodReportManager.getInstance().sessionId, String.valueOf(categoryBean.dataType));

        BoolQuad boolQuad = VodPlayerState.getMoonbox().getOr("KEY_PLAYER_STATUS", new BoolQuad());
        PlayStartInfo startInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        // Play start is reported only when flagFour is set, the page view is ready and the stored
        // start info names this same video; isPvReady is then cleared so the event fires once per
        // page view.
        if (boolQuad.flagFour && VodReportManager.getInstance().isPvReady && !TextUtils.isEmpty(startInfo.mVideoId) && startInfo.mVideoId.equals(videoInfo.videoId)) {
            VodReportManager.getInstance().onPlayStart();
            VodReportManager.getInstance().isPvReady = false;
        }
    }

    @WithTryCatchRuntime
    private void requestVideoInfo() {
        // Retries from the stored play-start info; without it, no request is made.
        PlayStartInfo startInfo = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (startInfo != null) {
            requestVideoInfo(startInfo.mVideoId, startInfo.mClipId, startInfo.mPlId);
        }
    }

    @WithTryCatchRuntime
    private void requestVideoInfo(String vid, String cid, String pid) {
        // The video queued by requestPlay is looked up in the current modules. Example: after a
        // click in the dataType 3 module, the request carries 3 and the video's type. After
        // resetData or switchAudioPlay, either the data is empty or the queued video is null, so
        // -1 and -1 are sent.
        boolean isFirstIn = VodPlayerState.getMoonbox().getOr("KEY_FIRST_IN_PLAYER", true);
        PlayerVideoSubBean nextPlayVideo = (PlayerVideoSubBean) VodPlayerState.getMoonbox().get("KEY_PRE_PLAY_VIDEO");
        CategoryBean categoryBean = findCategory(nextPlayVideo);
        if (mDataManager.getData() != null && mDataManager.getData().size() != 0 && nextPlayVideo != null && categoryBean != null) {
            mPlayerInfoViewModel.requestMainVideoInfo(vid, cid, pid, categoryBean.dataType, nextPlayVideo.type, isFirstIn, mPageId, mPre);
        } else {
            mPlayerInfoViewModel.requestMainVideoInfo(vid, cid, pid, -1, -1, isFirstIn, mPageId, mPre);
        }

    }

    @WithTryCatchRuntime
    private CategoryBean findCategory(PlayerVideoSubBean video) {
        if (mDataManager.getData().size() == 0) {
            return null;
        }
        for (CategoryWrapBean categoryWrapBean : mDataManager.getData()) {
            if (categoryWrapBean.category.dataType == 15 || categoryWrapBean.category.dataType == 6) {
                continue;
            }
            List<PlayerVideoSubBean> riginVideos = categoryWrapBean.videos;
            if (riginVideos != null && riginVideos.size() != 0) {
                for (PlayerVideoSubBean videoBean : categoryWrapBean.videos) {
                    if (videoBean == video) {
                        return categoryWrapBean.category;
                    }
                }
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    private void resetData() {
        if (mPlayerInfoAdapter != null) {
            mPlayerInfoAdapter.clear();
        }
        if (mDataManager != null) {
            mDataManager.clearData();
        }
        if (mPageManager != null) {
            mPageManager.clear();
        }
        if (mAudioDataManager != null) {
            mAudioDataManager.clear();
        }
        mPlayingVideo = null;
        mPlayingVideoList = null;
        mPlayingCategory = null;
        showLoading();
    }

    @WithTryCatchRuntime
    public boolean backPressed() {
        if (mSecondFloatFragment != null && mSecondFloatFragment.isAdded()) {
            hideSecondFloat();
            return true;
        }
        if (mFirstFloatFragment != null && mFirstFloatFragment.isAdded()) {
            hideFirstFloat();
            return true;
        }
        return false;
    }

    @Override
    public void onVipViewClick(VipEntity entity) {
        clickVip(entity);
    }

    @Override
    public void onVipViewShow(VipEntity vipEntity) {
        if (vipEntity != null) {
            PlayStartInfo startInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
            VipBehaviorTracker.create(mContext).reportReachPv(TextUtils.isEmpty(startInfo.mClipId) ?
                    (startInfo.mPlId + "_" + startInfo.mVideoId) :
                    (startInfo.mClipId + "_" + startInfo.mVideoId), 12, "I");
            List<String> showReportUrls = vipEntity.show_report_urls;
            if (showReportUrls != null && !showReportUrls.isEmpty()
                    && !TextUtils.isEmpty(vipEntity.show_report_urls.get(0))) {
                VipEventHelper.promotionViewReport(mContext, Collections.singletonList(vipEntity.show_report_urls.get(0)));
            }
        }
    }

    @WithTryCatchRuntime
    final void clickVip(@Nullable VipEntity entity) {
        if (entity == null) {
            return;
        }
        PlayStartInfo startInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        VipBehaviorTracker.create(mContext).reportTouchPv(TextUtils.isEmpty(startInfo.mClipId) ? startInfo.mPlId + "_" + startInfo.mVideoId : startInfo.mClipId + "_" + startInfo.mVideoId, 12, "app_touchpv_play_hejirukou");
        if (!CollectionUtils.isEmpty(entity.click_report_urls) && !TextUtils.isEmpty(entity.click_report_urls.get(0))) {
            VipEventHelper.promotionViewReport(mContext, Collections.singletonList(entity.click_report_urls.get(0)));
        }
        String url;
        if (TextUtils.isEmpty(entity.url)) {
            RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder();
            // videoId is added only when known, while the purchase-type and source params are
            // always set.
            if (!TextUtils.isEmpty(startInfo.mVideoId)) {
                requestParamsBuilder.putString("videoId", startInfo.mVideoId);
            }
            requestParamsBuilder.putString("iapType", "VIPOnly");
            requestParamsBuilder.putString("sourceType", "VOD");
            requestParamsBuilder.putString("sourceFrom", "player");
            String payUrl = "https://club.vendor.example/pay/index.html";
            // The common params from RequestParamsBuilder are merged in as query parameters before
            // the VIP reporter wraps the URL with the device, app and video fields.
            payUrl = UrlUtils.setParams(payUrl, requestParamsBuilder.buildCommonParams().getParamsMap());
            int definition = startInfo.getCurrentDefinition();
            VipPlayReporter.setClocation("21201");
            VipPlayReporter vipPlayReporter = VipPlayReporter.create(mContext);
            vipPlayReporter.setPlayType("0");
            url = vipPlayReporter.buildPlayUrlSimple(payUrl, AppConstants.isFlagH,
                    DeviceInfo.getDeviceId(), DeviceInfo.getAppVersion(), "VIP_TAB",
                    mVideoInfo.videoId, "", mVideoInfo.clipId, mVideoInfo.plId,
                    "", mVideoInfo.fstlvlId, "", "vip",
                    "0", String.valueOf(definition), "");
        } else {
            url = entity.url;
        }
        if (entity.url_type == 1) {
            SchemeOpener.openInternalUrl(mContext, url);
        } else if (entity.half_disp == 1) {
            VodMessage vodMessage = BeaconBuilder.create(VodMessage.class, "VOD_SHOW_HALF_WEB")
                    .setText(url).build();
            BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(vodMessage);
        } else {
            XWebNavigator.openWebUrl(mContext, url);
        }
    }

    /*-----------------------------------------------video list view click callback begin--------------------------------------------*/

    /**
     * Grid列表项点击
     */
    @WithTryCatchRuntime
    @Override
    public void onVideoClick(PlayerVideoSubBean video, CategoryWrapBean categoryWrapBean) {
        if (jumpImmersivePlay(video, categoryWrapBean.category)) {
            return;
        }
        mVideoId = video.videoId;
        mClipId = video.clipId;
        mPlId = video.plId;
        mPlayingVideo = video;
        mPlayingVideoList = categoryWrapBean.videos;
        mPlayingCategory = categoryWrapBean.category;
        updateMemoryDB4Playing();
        int videoIdValue = ParseUtils.parseInt(video.videoId);
        // Focus is set only when videoId parses to a non-zero number; the index comes from the
        // data manager's list for the module, matched with indexOf.
        if (!TextUtils.isEmpty(video.videoId) && videoIdValue != 0) {
            int index = mDataManager.findCategoryByDataType(categoryWrapBean.category.dataType).videos.indexOf(video);
            mPlayerInfoAdapter.setClickFocusVideo(categoryWrapBean.category.dataType, video.videoId, index);
        }
        requestPlay(video, String.valueOf(mPlayingCategory.dataType));
    }

    @WithTryCatchRuntime
    private boolean jumpImmersivePlay(PlayerVideoSubBean video, CategoryBean categoryBean) {
        if (video == null || categoryBean == null) {
            return false;
        }
        boolean jumpImmersive = false;
        int defaultPlayerType = PlayerConstants.getDefaultPlayerType();
        String jumpId = "";
        if (defaultPlayerType == 6 && "23".equals(video.jumpKind) && NetworkUtils.isNetworkConnected()) {
            if (categoryBean.objectType == 1 && !TextUtils.isEmpty(video.plId) && !"0".equals(video.plId)) {
                jumpImmersive = true;
                jumpId = video.plId;
            }
            if (categoryBean.objectType == 2 && !TextUtils.isEmpty(video.plid) && !"0".equals(video.plid)) {
                jumpImmersive = true;
                jumpId = video.plid;
            }
        }
        if (jumpImmersive) {
            Bundle bundleData = new Bundle();
            bundleData.putString("EXTRA_VID", video.videoId);
            bundleData.putString("EXTRA_PLID", jumpId);
            PlayNavigator.openImmersivePlayActivity(mContext, bundleData);
        }
        return jumpImmersive;
    }

    /**
     * 更新播放所需的内存数据
     */
    @WithTryCatchRuntime
    private void updateMemoryDB4Playing() {
        // Writes the three playing fields into the shared store together, so readers never see a
        // category from one video with the list of another.
        VodPlayerState.getMoonbox().put("KEY_PLAYING_VIDEO", mPlayingVideo);
        VodPlayerState.getMoonbox().put("KEY_PLAYING_CATEGORY", mPlayingCategory);
        VodPlayerState.getMoonbox().put("KEY_PLAYING_VIDEO_LIST", mPlayingVideoList);
    }

    @Override
    @WithTryCatchRuntime
    public void loadPre(CategoryBean categoryBean) {
        if (isRequestingPreByDt(categoryBean.dataType)) {
            return;
        }
        setRequestingPreByDt(categoryBean.dataType, true);
        int page = mPageManager.getPrePage(categoryBean.dataType);
        if (page == -1) {
            return;
        }
        requestCommonVideo(categoryBean, page, 1);
    }

    @Override
    @WithTryCatchRuntime
    public void loadNext(CategoryBean categoryBean) {
        if (isRequestingNextByDt(categoryBean.dataType)) {
            return;
        }
        setRequestingNextByDt(categoryBean.dataType, true);
        int page = mPageManager.getNextPage(categoryBean.dataType);
        if (page == -1) {
            return;
        }
        requestCommonVideo(categoryBean, page, 2);
    }

    @WithTryCatchRuntime
    private boolean isRequestingNextByDt(int dataType) {
        // SparseBooleanArray.get returns false for a key that was never put, so new modules start
        // as not requesting.
        return mNextPageRefreshTag.get(dataType);
    }

    @WithTryCatchRuntime
    private void setRequestingNextByDt(int dataType, boolean isRequesting) {
        mNextPageRefreshTag.put(dataType, isRequesting);
    }

    @WithTryCatchRuntime
    private boolean isRequestingPreByDt(int dataType) {
        return mPrePageRefreshTag.get(dataType);
    }

    @WithTryCatchRuntime
    private void setRequestingPreByDt(int dataType, boolean isRequesting) {
        mPrePageRefreshTag.put(dataType, isRequesting);
    }

    @WithTryCatchRuntime
    private void requestCommonVideo(CategoryBean category, int page, int type) {
        mPlayerInfoViewModel.requestCommonVideoInfo(mClipId, mPlId, category.url, page, category.dataType, type);
    }

    @WithTryCatchRuntime
    private void requestRecommendVideo(CategoryBean categoryBean) {
        mPlayerInfoViewModel.requestRecommendVideoInfo(mClipId, mPlId, categoryBean.url, categoryBean.dataType);
    }

    /**
     * 请求播放指定视频
     *
     * @param sub 要播放的视频bean
     */
    @WithTryCatchRuntime
    private void requestPlay(PlayerVideoSubBean sub, String dataType) {
        // The bean is stored as KEY_PRE_PLAY_VIDEO so that the next info request can find its
        // category by identity; START_POSITION "0" starts playback from the beginning.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("VIDEO_ID", sub.videoId);
        params.put("PLAY_LIST_ID", sub.plId);
        params.put("CLIP_ID", sub.clipId);
        //点击列表项从头播放
        params.put("START_POSITION", "0");
        params.put("dataType", dataType);
        VodPlayerState.getMoonbox().put("KEY_PRE_PLAY_VIDEO", sub);
        VodMessage vodMessage = BeaconBuilder.create(VodMessage.class, "ACTION_VOD_REQUEST_PLAY")
                .setObj(params).build();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(vodMessage);
    }

    /**
     * 显示更多视频浮层
     * 选集浮层还需要用到head中的series数据
     *
     * @param categoryWrapBean VideoInfoBean中取出的categoryWrapBean
     */
    @Override
    @WithTryCatchRuntime
    public void onShowMoreFloat(final CategoryWrapBean categoryWrapBean) {
        hideFirstFloat();
        int isHorType = categoryWrapBean.displayType == 2 ? 1 : 0;
        List seriesList = null;
        if (categoryWrapBean.category.dataType == 1) {
            seriesList = mVideoInfo.series;
        }
        if (mVideoMoreFragment == null) {
            mVideoMoreFragment = new VideoMoreFragment();
        }
        // The float shows the data manager's current list for the module, so pages loaded inline
        // are already included.
        List<PlayerVideoSubBean> dataList = mDataManager.findCategoryByDataType(categoryWrapBean.category.dataType).videos;
        mVideoMoreFragment.configure(dataList, seriesList, categoryWrapBean.category.mtitle, mClipId, mVideoId, isHorType, new MoreFloatListener(this, categoryWrapBean));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!mVideoMoreFragment.isAdded()) {
            transaction.add(ResourceIds.ViewIds.first_float_container, mVideoMoreFragment);
        }
        // 设置fragment切换动画
        transaction.setCustomAnimations(ResourceIds.AnimResIds.fragment_slide_in_bottom, ResourceIds.AnimResIds.fragment_slide_out_up);
        transaction.show(mVideoMoreFragment).commitAllowingStateLoss();
        mFirstFloatFragment = mVideoMoreFragment;
    }

    /*-----------------------------------------------video list view click callback end--------------------------------------------*/

    /*-----------------------------------------------Task helper method--------------------------------------------*/

    /**
     * 描述：预加载下一条播放视频数据及上一条播放视频数据
     */
    @WithTryCatchRuntime
    private void prepareVideoForPlayer() {
        findNextVideo();
        findPreVideo();
    }

    /**
     * 描述：找到当前播放的视频数据
     */
    @WithTryCatchRuntime
    private void findPlayingVideo() {
        List<CategoryWrapBean> dataList = mDataManager.getData();
        CategoryBean firstCategoryBean = null;
        List<PlayerVideoSubBean> firstVideoList = null;
        for (CategoryWrapBean categoryWrapBean : dataList) {
            if (categoryWrapBean.category.objectType == 0) {
                continue;
            }
            if (categoryWrapBean.category.dataType == 6 || categoryWrapBean.category.dataType == 15) {
                continue;
            }
            if (firstCategoryBean == null) {
                firstVideoList = categoryWrapBean.videos;
                firstCategoryBean = categoryWrapBean.category;
            }
            List<PlayerVideoSubBean> videos = categoryWrapBean.videos;
            if (videos == null || videos.size() == 0) {
                continue;
            }
            for (PlayerVideoSubBean video : categoryWrapBean.videos) {
                // videoId of each listed video must be non-null, since equals is called on it.
                if (video.videoId.equals(mVideoId)) {
                    int dataType = categoryWrapBean.category.dataType;
                    int index = categoryWrapBean.videos.indexOf(video);
                    this.mPlayingVideo = video;
                    mPlayerInfoAdapter.setAutoFocusVideo(dataType, mVideoId, index);
                    this.mPlayingVideoList = categoryWrapBean.videos;
                    this.mPlayingCategory = categoryWrapBean.category;
                    updateMemoryDB4Playing();
                    return;
                }
            }
        }
        // No match: the first eligible module becomes the stored playing category and list, and an
        // empty bean is stored as the playing video when that list has items. The fields
        // themselves are left unchanged.
        if (firstCategoryBean != null) {
            VodPlayerState.getMoonbox().put("KEY_PLAYING_CATEGORY", firstCategoryBean);
            VodPlayerState.getMoonbox().put("KEY_PLAYING_VIDEO_LIST", firstVideoList);
            if (firstVideoList != null && firstVideoList.size() != 0) {
                VodPlayerState.getMoonbox().put("KEY_PLAYING_VIDEO", new PlayerVideoSubBean());
            }
        }
    }

    /**
     * 描述：根据当前播放视频信息及数据源信息找到下一个视频对象
     */
    @WithTryCatchRuntime
    private void findNextVideo() {
        boolean hasNext = true;
        if (mPlayingVideoList != null && mPlayingVideoList.size() != 0 && mPlayingVideoList.contains(mPlayingVideo)) {
            // 是否是当前category的最后一条视频
            if (isLastVideo()) {
                findNextVideoByChangeType();
            } else {
                PlayerVideoSubBean bean = mPlayingVideoList.get(mPlayingVideoList.indexOf(mPlayingVideo) + 1);
                VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", bean);
                VodPlayerState.getMoonbox().put("KEY_NEXT_CATEGORY", mPlayingCategory);
            }
        } else {
            CategoryWrapBean categoryWrapBean = null;

            List<CategoryWrapBean> dataList = mDataManager.getData();

            int orderTemp = Integer.MAX_VALUE;
            for (CategoryWrapBean item : dataList) {
                if (item.category.dataType == 15 || item.category.dataType == 6) {
                    continue;
                }
                if (item.videos == null || item.category.playOrder == -1 || item.videos.size() == 0) {
                    continue;
                }
                if (orderTemp > item.category.playOrder) {
                    orderTemp = item.category.playOrder;
                    categoryWrapBean = item;
                }
            }

            if (categoryWrapBean != null) {
                hasNext = true;
                List<PlayerVideoSubBean> riginVideos = categoryWrapBean.videos;
                PlayerVideoSubBean video = riginVideos.get(0);
                VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", video);
                VodPlayerState.getMoonbox().put("KEY_NEXT_CATEGORY", categoryWrapBean.category);
            } else {
                hasNext = false;
            }
            if (!hasNext) {
                VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
                VodPlayerState.getMoonbox().put("KEY_NEXT_CATEGORY", new CategoryBean());
            }
        }
    }

    /**
     * 判断当前播放的视频是否是当前分类的最后一条视频
     */
    @WithTryCatchRuntime
    private boolean isLastVideo() {
        // indexOf relies on equals, and the callers check contains first, so -1 never reaches this
        // comparison.
        return mPlayingVideoList.indexOf(mPlayingVideo) == mPlayingVideoList.size() - 1;
    }

    /**
     * 查找上一条视频信息
     */
    @WithTryCatchRuntime
    private void findPreVideo() {
        // Previous item in the same list, or the nearest earlier module at the list's start.
        // Unlike findNextVideo, a playing video outside its list gets empty placeholders here with
        // no fallback.
        if (mPlayingVideoList != null && mPlayingVideoList.size() != 0 && mPlayingVideoList.contains(mPlayingVideo)) {
            // 是否是当前category的第一条视频
            if (isFirstVideo()) {
                findPreVideoByPlayOder();
            } else {
                PlayerVideoSubBean bean = mPlayingVideoList.get(mPlayingVideoList.indexOf(mPlayingVideo) - 1);
                VodPlayerState.getMoonbox().put("KEY_PRE_VIDEO", bean);
                VodPlayerState.getMoonbox().put("KEY_PRE_CATEGORY", mPlayingCategory);
            }
        } else {
            VodPlayerState.getMoonbox().put("KEY_PRE_VIDEO", new PlayerVideoSubBean());
            VodPlayerState.getMoonbox().put("KEY_PRE_CATEGORY", new CategoryBean());
        }
    }

    /**
     * 判断当前播放的视频是否是当前分类的第一条视频
     */
    @WithTryCatchRuntime
    private boolean isFirstVideo() {
        return mPlayingVideoList.indexOf(mPlayingVideo) == 0;
    }

    /**
     * 描述：根据分类按播放顺序查找下一个需要播放的内容，通过分类权重来实现
     * 这里逻辑的是基于当前播放video所在的category播放顺序来往下查找，所以都是大于当前category播放顺序值的分类播放顺序
     * 查找的分类必须是具有内容的分类，取播放顺序最接近的一个
     */
    @WithTryCatchRuntime
    private void findNextByPlayOder() {
        //计算下一个分类
        int playingCategoryOrder = mPlayingCategory.playOrder;
        CategoryWrapBean nextCategoryWrapBean = null;
        List<CategoryWrapBean> dataList = mDataManager.getData();
        //计算下一个分类排除的目标跳过类型
        List<String> skipTypes = new ArrayList<>();
        if (!TextUtils.isEmpty(mPlayingCategory.skipDataType)) {
            if (mPlayingCategory.skipDataType.contains(",")) {
                String[] types = mPlayingCategory.skipDataType.split(",");
                if (types.length > 0) {
                    for (String type : types) {
                        if (!TextUtils.isEmpty(type) && ParseUtils.parseIntOrDefault(type, 0) != 0) {
                            skipTypes.add(type);
                        }
                    }
                }
            } else {
                if (ParseUtils.parseIntOrDefault(mPlayingCategory.skipDataType.trim(), 0) != 0) {
                    skipTypes.add(mPlayingCategory.skipDataType.trim());
                }
            }
        }

        // Picks the module with the smallest playOrder above the playing one, among non-empty
        // modules with playOrder 1 or more. Example: playing order 2; candidates with orders 1, 3
        // and 4, where order 3's dataType is in skipTypes; result is order 4, and its first video
        // is stored.
        int orderTemp = Integer.MAX_VALUE;
        for (CategoryWrapBean item : dataList) {
            if (item.category.dataType == 15 || item.category.dataType == 6) {
                continue;
            }
            if (item.category.playOrder < 1 || item.videos == null || item.videos.size() == 0) {
                continue;
            }
            if (playingCategoryOrder < item.category.playOrder) {
                // Skip entries are compared as strings against String.valueOf(dataType).
                if (skipTypes.size() != 0 && skipTypes.contains(String.valueOf(item.category.dataType))) {
                    continue;
                }

                if (item.category.playOrder - playingCategoryOrder < orderTemp) {
                    nextCategoryWrapBean = item;
                    orderTemp = item.category.playOrder - playingCategoryOrder;
                }
            }
        }

        //计算下一个视频
        if (nextCategoryWrapBean != null) {
            List<PlayerVideoSubBean> videos = nextCategoryWrapBean.videos;
            PlayerVideoSubBean video = videos.get(0);
            VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", video);
            VodPlayerState.getMoonbox().put("KEY_NEXT_CATEGORY", nextCategoryWrapBean.category);
        } else {
            VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
            VodPlayerState.getMoonbox().put("KEY_NEXT_CATEGORY", new CategoryBean());
        }
    }

    /**
     * 描述：根据分类指定的下一分类类型查找
     * 由当前播放分类获取下一组数据的分类，在该分类下获取下个需要播放的内容
     */
    @WithTryCatchRuntime
    private void findNextBySpecified() {
        // The target dataType comes from nextDataType; a value that parses to 0 stores empty
        // placeholders.
        int nextCategoryDataType = ParseUtils.parseIntOrDefault(mPlayingCategory.nextDataType, 0);
        if (nextCategoryDataType == 0) {
            VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
            VodPlayerState.getMoonbox().put("KEY_NEXT_CATEGORY", new CategoryBean());
            return;
        }
        boolean hasNext = false;
        List<CategoryWrapBean> dataList = mDataManager.getData();
        // Matching non-empty modules write their first video; non-matching modules write
        // placeholders only until a match is seen. Example: modules with dataTypes 2, 5 and 7 and
        // target 5: dataType 2 writes a placeholder, 5 overwrites it, and 7 leaves it. When every
        // module is 6 or 15, nothing is written and the earlier values remain.
        for (CategoryWrapBean item : dataList) {
            //强插置底类型分类跳过
            if (item.category.dataType == 6 || item.category.dataType == 15) {
                continue;
            }
            if (item.category.dataType == nextCategoryDataType
                    && item.videos != null
                    && item.videos.size() != 0) {
                hasNext = true;
                List<PlayerVideoSubBean> riginVideos = item.videos;
                PlayerVideoSubBean video = riginVideos.get(0);
                VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", video);
                VodPlayerState.getMoonbox().put("KEY_NEXT_CATEGORY", item.category);
            } else {
                if (!hasNext) {
                    VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
                    VodPlayerState.getMoonbox().put("KEY_NEXT_CATEGORY", new CategoryBean());
                }
            }
        }
    }

    /**
     * 描述：根据分类的下一个播放模式的配置判断下一个选择方式及相应的视频对象
     */
    @WithTryCatchRuntime
    private void findNextVideoByChangeType() {
        // playNextType 0 selects by play order and 2 by the named dataType; any other value writes
        // nothing, so the earlier next entries remain.
        if (mPlayingCategory.playNextType == 0) {
            findNextByPlayOder();
        } else if (mPlayingCategory.playNextType == 2) {
            findNextBySpecified();
        }
    }

    /**
     * 描述：根据分类按播放顺序查找上一个需要播放的内容，通过分类权重来实现
     */
    @WithTryCatchRuntime
    private void findPreVideoByPlayOder() {
        int playingCategoryOder = mPlayingCategory.playOrder;
        CategoryWrapBean preCategoryWrapBean = null;
        List<CategoryWrapBean> dataList = mDataManager.getData();
        int orderTemp = Integer.MAX_VALUE;
        for (CategoryWrapBean item : dataList) {
            if (item.category.dataType == 15 || item.category.dataType == 6) {
                continue;
            }
            if (item.category.playOrder < 1 || item.videos == null || item.videos.size() == 0) {
                continue;
            }
            if (item.category.playOrder < playingCategoryOder) {
                if (playingCategoryOder - item.category.playOrder < orderTemp) {
                    preCategoryWrapBean = item;
                    orderTemp = playingCategoryOder - item.category.playOrder;
                }
            }
        }
        //计算上一个视频
        if (preCategoryWrapBean != null) {
            List<PlayerVideoSubBean> videos = preCategoryWrapBean.videos;
            PlayerVideoSubBean video = videos.get(videos.size() - 1);
            VodPlayerState.getMoonbox().put("KEY_PRE_VIDEO", video);
            VodPlayerState.getMoonbox().put("KEY_PRE_CATEGORY", preCategoryWrapBean.category);
        } else {
            VodPlayerState.getMoonbox().put("KEY_PRE_VIDEO", new PlayerVideoSubBean());
            VodPlayerState.getMoonbox().put("KEY_PRE_CATEGORY", new CategoryBean());
        }
    }

    /**
     * 描述：隐藏第一层浮层
     */
    @WithTryCatchRuntime
    final void hideFirstFloat() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mFirstFloatFragment != null && mFirstFloatFragment.isAdded()) {
            if (mFirstFloatFragment instanceof DetailDownloadListFragment) {
                boolean isOffLine = VodPlayerState.getMoonbox().getOr("KEY_IS_FROM_NO_NET_OFFLINE", false);
                if (isOffLine) {
                    VodReportManager.getInstance().isCachePage = false;
                    VodReportManager.getInstance().sendPVsource("v_lixianbofang");
                } else {
                    VodReportManager.getInstance().isCachePage = false;
                    VodReportManager.getInstance().sendPVsource("v_play");
                }
                MGDCManager.getInstance().enterScene(PAGE_NAME, getActivity());
            }
            transaction.remove(mFirstFloatFragment);
            transaction.commitAllowingStateLoss();
        }
        // The half-web and more-videos references are cleared along with the layer, so events
        // forwarded to them stop once the layer is gone.
        mHalfWebViewFragment = null;
        mVideoMoreFragment = null;
        mFirstFloatFragment = null;
    }

    /**
     * 描述：隐藏第二层浮层
     */
    @WithTryCatchRuntime
    private void hideSecondFloat() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mSecondFloatFragment != null && mSecondFloatFragment.isAdded()) {
            transaction.remove(mSecondFloatFragment);
            transaction.commitAllowingStateLoss();
        }
        mSecondFloatFragment = null;
    }

    @Override
    @WithTryCatchRuntime
    public void onDownload() {
        hideFirstFloat();
        Bundle bundleData = new Bundle();
        bundleData.putBoolean("extra_from_vod", true);
        bundleData.putInt("extra_index", mVideoInfo.pageCount);
        if (mPlayingCategory != null) {
            bundleData.putInt("extra_type", mPlayingCategory.dataType);
            if (mPlayingCategory.dataType == 1) {
                bundleData.putString("extra_rootid", mVideoInfo.clipId);
            }
        }
        bundleData.putString("extra_videoid", mVideoInfo.videoId);
        bundleData.putString("extra_clipId", mVideoInfo.clipId);
        bundleData.putString("extra_plId", mVideoInfo.plId);
        bundleData.putString("extra_play_priority", mVideoInfo.playPriority);
        bundleData.putString("extra_fstlvlId", mVideoInfo.fstlvlId);

        DetailDownloadListFragment detailDownloadListFragment = new DetailDownloadListFragment();
        if (mPlayingCategory != null) {
            detailDownloadListFragment.isNumGridMode = mPlayingCategory.displayType == 2;
        } else {
            detailDownloadListFragment.isNumGridMode = false;
        }
        detailDownloadListFragment.setArguments(bundleData);
        // The list closes itself through hideFirstFloat, which also restores the page-view state
        // set below.
        detailDownloadListFragment.fragmentRemover = () -> hideFirstFloat();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 设置fragment切换动画
        transaction.setCustomAnimations(ResourceIds.AnimResIds.fragment_slide_in_bottom, ResourceIds.AnimResIds.fragment_slide_out_up);
        transaction.replace(ResourceIds.ViewIds.first_float_container, detailDownloadListFragment);
        transaction.commitAllowingStateLoss();
        mFirstFloatFragment = detailDownloadListFragment;
        // The cache-page flag stays true until hideFirstFloat resets it.
        VodReportManager.getInstance().isCachePage = true;
        VodReportManager.getInstance().sendPVsource("60");
        ReportManager.getInstance().reportCv("c_huancunliebiao", "v_play", null);
    }

    @Override
    @WithTryCatchRuntime
    public void onLike() {
        mPlayerInfoViewModel.praise(mVideoId, mClipId, mPlId);
    }

    @Override
    @WithTryCatchRuntime
    public void onCollect() {
        // Login state picks the endpoint; the result arrives on the add-collection stream.
        if (mLogin.isLogin()) {
            mPlayerInfoViewModel.addCollectionLogin(mPlId, mClipId, mVideoId);
        } else {
            mPlayerInfoViewModel.addCollectionUnLogin(mPlId, mClipId, mVideoId);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onUnCollect() {
        // The playing video's type, or -1 without one, goes with the removal; the result arrives
        // on the remove-collection stream.
        if (mLogin.isLogin()) {
            mPlayerInfoViewModel.removeCollectionLogin(mPlId, mClipId, mVideoId, mPlayingVideo != null ? mPlayingVideo.type : -1);
        } else {
            mPlayerInfoViewModel.removeCollectionUnLogin(mPlId, mClipId, mVideoId, mPlayingVideo != null ? mPlayingVideo.type : -1);
        }
    }

    @Override
    public void onShareItemClicked() {
        showShareDialog();
    }

    @WithTryCatchRuntime
    public void showShareDialog() {
        // Does nothing without share info. A non-empty share url gets the tc parameter appended
        // after '&'; an empty one becomes an empty url.
        if (mVideoInfo != null && mVideoInfo.shareInfo != null) {
            String shareUrl = !TextUtils.isEmpty(mVideoInfo.shareInfo.url)
                    ? String.format("%1$s&tc=%2$s", mVideoInfo.shareInfo.url, "jXKKosRPSAN7") : "";
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.url = shareUrl;
            shareInfo.img = mVideoInfo.shareInfo.image;
            shareInfo.title = mVideoInfo.shareInfo.title;
            shareInfo.desc = mVideoInfo.shareInfo.desc;
            shareInfo.vid = mVideoInfo.videoId;
            shareInfo.clipId = mVideoInfo.clipId;
            shareInfo.plId = mVideoInfo.plId;
            shareInfo.fstlvlId = mVideoInfo.fstlvlId;
            shareInfo.from = 5;
            // The order of the type list decides the order of share targets handed to the
            // provider; its values are left as given.
            shareInfo.setTypeList(new int[]{4, 8, 1, 0, 2, 3});
            shareInfo.setExtraInfo(mVideoInfo.videoId);
            shareInfo.setAllow_share_to_mini_app(mVideoInfo.shareInfo.shareAsWechatMiniVideo());
            shareInfo.setNeedReportShareSuccess(true);
            shareInfo.setVideoShare(true);
            mIShareProvider.goShare(getContext(), shareInfo, null);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter refreshes only when the device turns to portrait.
        int mCurrentOrientation = newConfig.orientation;
        if (mPlayerInfoAdapter != null) {
            if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                mPlayerInfoAdapter.refreshWhenOrientationChange();
            }
        }
    }

    /*-----------------------------------------------Task helper method--------------------------------------------*/

    @WithTryCatchRuntime
    private void showAudioGuide(GuidePage audioGuidePage) {
        // When the view is no longer usable, nothing is shown and the flag stays false, so the
        // guide can still appear later; the flag is written only after show().
        if (checkInvalidView()) {
            return;
        }
        UserGuide userGuideHelper = UserGuide.forSupportFragment(this)
                .setLabel("DetailFragment")
                .addGuidePage(audioGuidePage)
                .setAlwaysShow(true)
                .setAnchor(mRootView);
        userGuideHelper.show();
        MmkvUtil.putBooleanToDefault(GUIDE_AUDIO_KEY, true);
    }

    @WithTryCatchRuntime
    private void showCollectGuide(GuidePage collectGuidePage) {
        if (checkInvalidView()) {
            return;
        }
        UserGuide userGuideHelper = UserGuide.forSupportFragment(this)
                .setLabel("DetailFragment")
                .addGuidePage(collectGuidePage)
                .setAlwaysShow(true)
                .setAnchor(mRootView);
        userGuideHelper.show();
        MmkvUtil.putBooleanToDefault(GUIDE_COLLECT_KEY, true);
    }

    @WithTryCatchRuntime
    private void showTwoPageGuide(GuidePage audioGuidePage, GuidePage collectGuidePage) {
        if (checkInvalidView()) {
            return;
        }
        UserGuide userGuideHelper = UserGuide.forSupportFragment(this)
                .setLabel("DetailFragment")
                .addGuidePage(audioGuidePage)
                .addGuidePage(collectGuidePage)
                .setAlwaysShow(true)
                .setAnchor(mRootView);
        userGuideHelper.show();
        MmkvUtil.putBooleanToDefault(GUIDE_AUDIO_KEY, true);
        MmkvUtil.putBooleanToDefault(GUIDE_COLLECT_KEY, true);
    }

    @WithTryCatchRuntime
    private boolean checkInvalidView() {
        // True once the fragment is destroyed or detached, or its activity is missing or
        // finishing.
        return isDestroyed() || isDetached() || getActivity() == null || getActivity().isFinishing();
    }

    @Override
    @WithTryCatchRuntime
    public void onViewGuide(View audioView, View collectView) {
        GuidePage audioGuidePage = null;
        GuidePage collectGuidePage = null;
        if (audioView != null && audioView.getVisibility() == View.VISIBLE) {
            AudioGuideStep audioGuideStep = new AudioGuideStep(this, ResourceIds.LayoutIds.detail_guide_dialog_layout,
                    Gravity.BOTTOM, 100);
            GuideConfig config = new GuideConfig.Builder()
                    .setGuideStep(audioGuideStep)
                    .build();
            audioGuidePage = GuidePage.newInstance()
                    .addHighLight(audioView, config)
                    .setBackgroundColor(ContextCompat.getColor(mContext, ResourceIds.ColorIds.color_alpha_10_000000))
                    .setCancelableEverywhere(true);
        }
        if (collectView != null && collectView.getVisibility() == View.VISIBLE) {
            CollectGuideStep collectGuideStep = new CollectGuideStep(this, ResourceIds.LayoutIds.detail_guide_dialog_layout, Gravity.BOTTOM, 100);
            // The collect highlight is a circle drawn by drawCircle instead of the default
            // highlight.
            GuideConfig config = new GuideConfig.Builder()
                    .setHighlightDrawer(this::drawCircle)
                    .setGuideStep(collectGuideStep)
                    .build();
            collectGuidePage = GuidePage.newInstance()
                    .addShapedHighLight(collectView, HighLight.Shape.CIRCLE,
                            0,
                            DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_10),
                            config)
                    .setBackgroundColor(ContextCompat.getColor(mContext, ResourceIds.ColorIds.color_alpha_10_000000))
                    .setCancelableEverywhere(true);
        }

        boolean isGuideAudioOver = MmkvUtil.getBooleanFromDefault(GUIDE_AUDIO_KEY, false);
        boolean isGuideCollectOver = MmkvUtil.getBooleanFromDefault(GUIDE_COLLECT_KEY, false);

        if (!isGuideAudioOver && !isGuideCollectOver) {
            if (audioGuidePage != null && collectGuidePage != null) {
                showTwoPageGuide(audioGuidePage, collectGuidePage);
            } else if (audioGuidePage != null) {
                showAudioGuide(audioGuidePage);
            } else if (collectGuidePage != null) {
                showCollectGuide(collectGuidePage);
            }
        } else {
            if (!isGuideAudioOver) {
                if (audioGuidePage != null) {
                    showAudioGuide(audioGuidePage);
                }
            } else if (!isGuideCollectOver) {
                if (collectGuidePage != null) {
                    showCollectGuide(collectGuidePage);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void drawCircle(Canvas canvas, RectF rectF) {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(mContext, ResourceIds.ColorIds.color_FF4500));
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2, paint);
    }

    @Override
    @WithTryCatchRuntime
    public void onAudioClick() {
        hideFirstFloat();
        if (mAudioDataManager.getData() == null || mAudioDataManager.getData().size() < 2) {
            return;
        }
        SimpleSelectFragment<PlayerAudioEntity.AudioBean, String> fragment = new SimpleSelectFragment<>();
        fragment.setData(mAudioDataManager.getData(), mClipId);
        // On selection the page is reset before the play request, so the next info reply rebuilds
        // every module for the new clip.
        fragment.setListener(bean -> {
            resetData();
            switchAudioPlay(bean.clipId);
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 设置fragment切换动画
        transaction.setCustomAnimations(ResourceIds.AnimResIds.fragment_slide_in_bottom, ResourceIds.AnimResIds.fragment_slide_out_up);
        transaction.replace(ResourceIds.ViewIds.first_float_container, fragment);
        transaction.commitAllowingStateLoss();
        mFirstFloatFragment = fragment;

        PfcReporter.getInstance().reportPfcWithMessage(223, "vid=" + mVideoId);
    }

    @WithTryCatchRuntime
    private void switchAudioPlay(String clipId) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("CLIP_ID", clipId);
        //从头播放
        params.put("START_POSITION", "0");
        VodPlayerState.getMoonbox().put("KEY_PRE_PLAY_VIDEO", null);
        VodMessage vodMessage = BeaconBuilder.create(VodMessage.class, "ACTION_VOD_REQUEST_PLAY")
                .setObj(params)
                .build();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(vodMessage);
        PfcReporter.getInstance().reportPfcWithMessage(224, "vid=" + mVideoId + "&lang=" + clipId + "&reflang=" + mClipId);
    }

    @Override
    @WithTryCatchRuntime
    public String observerType() {
        return null;
    }

    /**
     * 描述：请求视频详情界面的广告
     */
    @WithTryCatchRuntime
    private void requestBannerAd(String videoId, String clipId, @NonNull CategoryWrapBean categoryWrapBean) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogController.log_e("00", TAG, "requestBannerAd: videoId=" + videoId + " ,clipId=" + clipId);
        if (mBannerAd != null) {
            mBannerAd.finish();
        }
        MgmiSdk.getInstance().setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        AdRequest2 mgtvAdParam = new AdRequest2();
        AdsRequest2 adsRequest2 = new AdsRequest2();
        mgtvAdParam.setPlayerName(PrefsKeys.getString("pref_key_rdc", ""));
        mgtvAdParam.setSceneName(PrefsKeys.getString("pref_key_rch", ""));
        adsRequest2.setAdConfig(mgtvAdParam.setSeekOffset(200048L)
                .setAdType(ParseUtils.parseInt(videoId))
                .setIndex(ParseUtils.parseInt(clipId)));
        adsRequest2.withTag("ADS_BANNER");
        adsRequest2.setOrientation(VodPlayerState.getMoonbox().getBoolean("KEY_IS_FULLSCREEN", false) ? 2 : 1);
        adsRequest2.setAdsListener(new BannerAdListener(this, categoryWrapBean));
        requestFloatAd();
        mBannerAd = MgmiSdk.getInstance().createAdsLoader(getContext(), adsRequest2);
        if (mBannerAd != null) {
            // The adapter gets the loader before bindAd, so the ad item can show the ad when it
            // loads.
            if (mPlayerInfoAdapter != null) {
                mPlayerInfoAdapter.setAdsLoader(mBannerAd);
            }
            mBannerAd.bindAd(adsRequest2);
        }
    }

    /**
     * 描述：请求浮层广告
     */
    @WithTryCatchRuntime
    private void requestFloatAd() {
        if (VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE") > 1) {
            return;
        }
        PlayStartInfo playStartInfo = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (playStartInfo == null) {
            return;
        }
        LogController.log_e("00", TAG, "requestFloatAd: videoId=" + playStartInfo.mVideoId + " ,clipId=" + playStartInfo.mClipId);
        MgmiSdk.getInstance().setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        AdRequest2 adRequest = new AdRequest2();
        adRequest.setPlayerName(PrefsKeys.getString("pref_key_rdc", ""));
        adRequest.setSceneName(PrefsKeys.getString("pref_key_rch", ""));
        AdsRequest2 adsRequest2 = new AdsRequest2();
        adsRequest2.setAdConfig(adRequest.setSeekOffset(200050L)
                .setAdType(ParseUtils.parseInt(playStartInfo.mVideoId))
                .setIndex(ParseUtils.parseInt(playStartInfo.mClipId)))
                .setContainer(mFloatAdContainer);
        adsRequest2.withTag("ADS_FLOAT");
        adsRequest2.setAdsListener(new FloatAdListener(this));
        if (mFloatAd == null) {
            mFloatAd = MgmiSdk.getInstance().createAdsLoader(getContext(), adsRequest2);
            if (mFloatAd != null) {
                mFloatAd.bindAd(adsRequest2);
            }
            return;
        }
        mFloatAd.finish();
        mFloatAd.bindAd(adsRequest2);
    }

    /**
     * 描述：显示半屏的webview软联广告
     */
    @WithTryCatchRuntime
    final void showHalfWebFragment(@Nullable String loadUrl, @Nullable AdWidgetInfoImp adWidgetInfoImp) {
        hideFirstFloat();
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        int orientation = VodPlayerState.getMoonbox().getBoolean("KEY_IS_FULLSCREEN", false) ? 2 : 1;
        AwayAppType awayAppType = adWidgetInfoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : adWidgetInfoImp.getAwayAppType();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        mHalfWebViewFragment = new XWebViewFragment();
        Bundle bundleData = new Bundle();
        bundleData.putString("url", loadUrl);
        bundleData.putInt("screenOritention", orientation);
        bundleData.putBoolean("isad", true);
        bundleData.putBoolean("port_land_auto_resize", true);
        bundleData.putBoolean("half_webfragment", true);
        bundleData.putBoolean("webview_transparent", loadUrl.contains("isBg=0"));
        bundleData.putInt("away_app_type", awayAppType.ordinal());
        mHalfWebViewFragment.setArguments(bundleData);
        mHalfWebViewFragment.setH5Callback(new H5CloseListener(this));
        transaction.replace(ResourceIds.ViewIds.first_float_container, mHalfWebViewFragment);
        transaction.commitAllowingStateLoss();
        mFirstFloatFragment = mHalfWebViewFragment;
    }

    @WithTryCatchRuntime
    private void showSubtitlePanel() {
        hideSecondFloat();
        List<PlayerSubtitleEntity.TitleBean> subtitleList = (List<PlayerSubtitleEntity.TitleBean>) VodPlayerState.getMoonbox().get("KEY_SUBTITLE_LIST");
        if (subtitleList == null || subtitleList.size() < 2) {
            return;
        }
        PlayerSubtitleEntity.TitleBean defaultBean = (PlayerSubtitleEntity.TitleBean) VodPlayerState.getMoonbox().get("KEY_CUR_SUBTITLE");
        if (defaultBean == null) {
            defaultBean = subtitleList.get(0);
        }
        SimpleSelectFragment<PlayerSubtitleEntity.TitleBean, Integer> fragment = new SimpleSelectFragment<>();
        final PlayerSubtitleEntity.TitleBean currentBean = defaultBean;
        fragment.setListener(bean -> {
            VodPlayerState.getMoonbox().put("KEY_CUR_SUBTITLE", bean);
            PfcReporter.getInstance().reportPfcWithMessage(78,
                    "lang=" + currentBean.language + "&reflang=" + bean.language);
            VodMessage vodMessage = BeaconBuilder.create(VodMessage.class, "VOD_FETCH_REAL_SUBTITLE_SOURCE")
                    .data(bean).build();
            BeaconCore.getInstance().getChannelByClass(VodMessage.class)
                    .post(vodMessage);
        });
        fragment.setData(subtitleList, defaultBean.language);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 设置fragment切换动画
        transaction.setCustomAnimations(ResourceIds.AnimResIds.fragment_slide_in_bottom, ResourceIds.AnimResIds.fragment_slide_out_up);
        transaction.replace(ResourceIds.ViewIds.second_float_container, fragment);
        transaction.commitAllowingStateLoss();
        mSecondFloatFragment = fragment;
    }

    /**
     * 二级ui为DLNA界面
     *
     * @param fragment DLNA设备列表面板
     */
    @WithTryCatchRuntime
    private void showDLNADevicePanel(DeviceListVerticalPanel fragment) {
        // 面板已显示时不重复打开
        if (mSecondFloatFragment != null && mSecondFloatFragment instanceof DeviceListVerticalPanel && mSecondFloatFragment.isVisible()) {
            return;
        }
        hideSecondFloat();
        // 跳转到帮助页
        fragment.setHelpListener(() -> showDLNAHelpPage());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 设置fragment切换动画
        transaction.setCustomAnimations(ResourceIds.AnimResIds.fragment_slide_in_bottom, ResourceIds.AnimResIds.fragment_slide_out_up);
        transaction.replace(ResourceIds.ViewIds.second_float_container, fragment);
        transaction.commitAllowingStateLoss();
        mSecondFloatFragment = fragment;
    }

    /**
     * 描述：跳转到DLNA投屏帮助界面
     */
    @WithTryCatchRuntime
    private void showDLNAHelpPage() {
        String helpPageUrl = UrlUtils.setParam("https://app.vendor.example/transfer/index.html?src=app&page=tpzs", "abroad", PlayerSettings.getSoftLimitText());
        XWebNavigator.openWebUrl(getContext(), helpPageUrl);
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mHalfWebViewFragment != null) {
            mHalfWebViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @WithTryCatchRuntime
    private void setVipImg(VipEntity entity) {
        if (entity == null || mIvVipImg == null) {
            return;
        }
        if (!TextUtils.isEmpty(entity.pri_img)) {
            // A fresh builder shows no placeholder (the image library has no placeholder types).
            ImageRequestOptions options = new ImageRequestOptions.OptionsBuilder()
                    .setScaleType(2)
                    .withCrossFade(false)
                    .build();
            ImageLoader.loadImage(mIvVipImg,
                    entity.pri_img, options, new VipImageCallback(this));
        } else {
            mIvVipImg.setImageResource(ResourceIds.DrawableIds.icon_vip_rights);
        }
    }

    @WithTryCatchRuntime
    private void vipRender(@Nullable VipEntity vipEntity) {
        if (vipEntity == null && mVipContainer != null) {
            mVipContainer.setVisibility(View.GONE);
            return;
        }
        if (mVipContainer != null) {
            mVipContainer.setVisibility(View.VISIBLE);
            setVipImg(vipEntity);
            if (mTvVipTitle != null && !TextUtils.isEmpty(vipEntity.title)) {
                mTvVipTitle.setText(vipEntity.title);
            }
            if (mTvVipBtn != null && !TextUtils.isEmpty(vipEntity.btn_text)) {
                mTvVipBtn.setText(vipEntity.btn_text);
                mTvVipBtn.setOnClickListener(new VipClickListener(this, vipEntity));
            }
            if (mTvVipPop != null) {
                if (!TextUtils.isEmpty(vipEntity.pop_text)) {
                    mTvVipPop.setVisibility(View.VISIBLE);
                    mTvVipPop.setText(vipEntity.pop_text);
                } else {
                    mTvVipPop.setVisibility(View.GONE);
                }
            }
            if (vipEntity != null && !vipEntity.isExposured) {
                vipEntity.isExposured = true;
                VipBehaviorTracker.create(mContext).reportReachPv(TextUtils.isEmpty(mVideoInfo.clipId) ?
                        (mVideoInfo.plId + "_" + mVideoInfo.videoId) :
                        (mVideoInfo.clipId + "_" + mVideoInfo.videoId), 12, "I");
                if (!CollectionUtils.isEmpty(vipEntity.show_report_urls) && !TextUtils.isEmpty(vipEntity.show_report_urls.get(0))) {
                    VipEventHelper.promotionViewReport(mContext, Collections.singletonList(vipEntity.show_report_urls.get(0)));
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onShowVip() {
        DownloadGuideDialogHelper.showGuideDialog(getContext(), new HttpClient(getContext()), "download_clip_icon_pop",
                () -> {
                    VipPlayReporter.setClocation("80601");
                    String extraData = getMPPOpenVIPUrl(VipUrls.getVipCenterUrl(), mVideoId, mClipId) + "&ftype=6";
                    new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                            .withString("url", extraData).build()
                            .navigateFrom(mActivity);

                })
                .show();
    }

    @WithTryCatchRuntime
    private String getMPPOpenVIPUrl(String builderUrl, String videoId, String clipId) {
        VipPlayReporter vipPlayReporter = VipPlayReporter.create(AppContext.getContext());
        vipPlayReporter.setPlayType("0");
        return vipPlayReporter.buildPlayUrlSimple(builderUrl, AppConstants.isFlagH,
                DeviceInfo.getDeviceId(), DeviceInfo.getAppVersion(), "D_P",
                videoId, "", clipId, mPlId,
                "", "", "", "vip",
                "0", "", "");
    }

    @WithTryCatchRuntime
    private void removeCategory() {
        List<CategoryWrapBean> categoryWrapBeanList = mDataManager.filterNeedRemove(mVideoInfo.categoryList);
        if (categoryWrapBeanList == null || categoryWrapBeanList.size() == 0) {
            return;
        }
        for (CategoryWrapBean item : categoryWrapBeanList) {
            mPlayerInfoAdapter.removeSingleData(item);
        }
    }
}
