/*
 * Shows the detail page under the player: video info, intro, dubbing choices, VIP banner,
 * collection state, ads and paged lists of related videos grouped by category. onCreate builds the
 * data managers and a PlayerInfoViewModel, and onInitializeData routes each of the view model's
 * live data streams to a handler. A main video-info result drives handleModuleRequest, which sends
 * one request per category and counts the outstanding list requests. When the last one returns,
 * handleAllTaskDone finds the playing video and publishes the playing, next and previous videos to
 * the shared PlayerConfigManager for the player. Adapter callbacks and VodMessage bus events open
 * float fragments in two stacked child containers, and most methods run their bodies through
 * LibTryCatchRuntimeAspect.
 */
package com.rallerel.oversea.play.details;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import app.core.AppContext;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.config.AppConfig;
import com.rallerel.imgo.config.DeviceIdProvider;
import com.rallerel.imgo.guide.GuideManager;
import com.rallerel.imgo.guide.model.GuideConfig;
import com.rallerel.imgo.guide.model.GuidePage;
import com.rallerel.imgo.guide.model.HighLight;
import app.log4.LogController;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import app.util7.CollectionUtils;
import app.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtil;
import app.util.NumberUtil;
import app.util.SharedPrefs;
import app.util.SharedPrefs2;
import com.rallerel.imgo.util.ToastUtils;
import app.util.UrlBuilder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import app.area.AreaManager;
import play.entrance.PlayNavigator;
import app.login.LoginProvider;
import j.l.c.p.g.vipdialog.VipPrivilegeDialogFactory;
import com.rallerel.oversea.play.PlayerConfigManager;
import com.rallerel.oversea.play.R;
import app.vod.VodMessage;
import com.rallerel.oversea.play.details.data.PageDataManager;
import com.rallerel.oversea.play.details.data.PlayerAudioDataManager;
import com.rallerel.oversea.play.details.data.PlayerInfoDataManager;
import com.rallerel.oversea.play.details.ui.adapter.PlayerInfoAdapter;
import com.rallerel.oversea.play.details.ui.floating.SimpleSelectFragment;
import com.rallerel.oversea.play.details.ui.floating.VideoMoreFragment;
import app.play.details.listener.PlayerActionListener;
import com.rallerel.oversea.play.details.viewmodel.PlayerInfoViewModel;
import com.rallerel.oversea.play.download.DetailDownloadListFragment;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.entity.CategoryWrapBean;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;
import com.rallerel.oversea.play.entity.VideoResult;
import com.rallerel.oversea.play.vod.entity.VipEntity;
import app.player.report.ops.PfcReporter;
import com.rallerel.oversea.play.report.VodReportManager;
import app.player.util.DimensionUtils;
import com.rallerel.oversea.play.widget.PlayerNestRecyclerView;
import com.rallerel.oversea.play.widget.nested.MGLinkageScrollChildLayout;
import lansaza.torrent.bridge.PlayRequestHolder;
import app.player.playback.PlayerSettings;
import com.rallerel.oversea.player.status.PlayerStatus;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import app.report.queue.StringPairQueue;
import app.report.session.ReportSession;
import app.scheme.OpenSchemeManager;
import app.xweb2.XWebRouter;
import com.rallerel.oversea.xweb.XWebViewFragment;
import app.router2.Router;
import app.bigdata.report.CommonParamsBuilder;
import com.rallerel.stats.event.source.LogStatistics;
import ad.loader.AdController;
import ad.loader.DefaultAdOptions;
import app.ad.manager.AdSdkManager;
import app.ad.request.AdRequestConfig;
import download.observer.BusEvent;
import download.observer.EventBus;
import download.observer.LayerEventListener;
import app.http.trace.HttpClient;
import app.glide.ImageLoadConfig;
import app.glide.ImageLoader;
import app.pay2.PayUrls;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.refresh.MGRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 视频基础信息与简介页面
 */

public class DetailsFragment extends RootFragment implements PlayerActionListener, LayerEventListener<VodMessage> {
    private static final String TAG = "DetailsFragment";
    /**
     * Preference keys that record whether the audio and collect guides were shown. onViewGuide and
     * the show methods read and write the same literal strings in SharedPrefs2 rather than these
     * constants.
     */
    private static final String GUIDE_AUDIO_KEY = "GUIDE_AUDIO_KEY";
    private static final String GUIDE_COLLECT_KEY = "GUIDE_COLLECT_KEY";

    /**
     * Equal to TAG. onCreate registers with MGDCManager under the same literal text, not through
     * this field.
     */
    private final String VOD_DATA_SOURCE = TAG;
    //region View
    private PlayerNestRecyclerView mRecyclerView;
    /**
     * Made visible in onInitializeUI and hidden by the first result handler that runs. resetData
     * and hideErrorView show it again.
     */
    private RelativeLayout mLoadingLayout;
    private MGRefreshHeader mRefreshHeader;
    /**
     * Clicking this layout retries the main request through onErrorViewClick.
     */
    private LinearLayout mErrorViewLayout;

    /**
     * The float ad is drawn into this container. The controller is kept and reloaded on each
     * requestFloatAd, while mBannerAd is finished and replaced on each requestBannerAd. onDestroy
     * finishes both.
     */
    private FrameLayout mFloatAdContainer;
    private AdController mFloatAd;
    private AdController mBannerAd;

    /**
     * The first float slot holds one of the download list, the audio chooser, the more-videos list
     * or the half web page. The second slot holds the subtitle or cast device panel. backPressed
     * closes the second slot before the first.
     */
    private RootFragment mFirstFloatFragment;
    private RootFragment mSecondFloatFragment;
    /**
     * Set only while the half web page is the first float, so onActivityResult can forward results
     * to it. hideFirstFloat clears it.
     */
    private XWebViewFragment mHalfWebViewFragment;

    /**
     * Kept while the more-videos list is open, so paged results in handleVideoListResult and
     * renderFloatVideoData can be pushed into it. hideFirstFloat sets it back to null.
     */
    private VideoMoreFragment mVideoMoreFragment;

    /**
     * Reset before every change to the floating VIP pop, in dealVipPopData.
     */
    private MGLinkageScrollChildLayout mLinkageScrollChildLayout;

    /**
     * The content view, kept as the anchor that GuideManager draws the guides over.
     */
    private View mRootView;
    //endregion

    //!--for vip-
    PlayerInfoViewModel mPlayerInfoViewModel;
    MgFrescoImageView mIvVipImg;
    PlayerInfoAdapter mPlayerInfoAdapter;
    /**
     * Holds the page's category list, the source for findCategoryByDataType, and the set of
     * outstanding list request tasks used by isTaskDone.
     */
    PlayerInfoDataManager mDataManager;

    /**
     * Tracks page numbers per dataType. loadPre and loadNext ask it for the previous and next
     * page, and it returns -1 when no such page exists.
     */
    private PageDataManager mPageManager;
    // 声音相关管理
    private PlayerAudioDataManager mAudioDataManager;
    /**
     * The last non-null video info. onDownload, vipRender, clickVip and onShowMoreFloat read it
     * without null checks, so they assume a result has already arrived.
     */
    private PlayerInfoEntity.VideoInfo mVideoInfo;
    private LoginProvider mLogin;
    /**
     * mPlayingVideoList, mPlayingCategory and mPlayingVideo change together. findPlayingVideo or
     * onVideoClick sets them, resetData nulls them, and updateMemoryDB4Playing copies them into
     * PlayerConfigManager.
     */
    private List<PlayerVideoSubBean> mPlayingVideoList;//当前正在播放的视频集合
    private CategoryBean mPlayingCategory;//当前正在播放视频所属分类
    private PlayerVideoSubBean mPlayingVideo;//当前播放的视频

    /**
     * Ids of the current video. They start empty, are replaced from each video info or clicked
     * video, and are passed to every request.
     */
    private String mVideoId = "";
    private String mClipId = "";
    private String mPlId = "";
    /**
     * Read from the PAGE_ID and PRE arguments in onCreate and passed to every main video-info
     * request.
     */
    private String mPageId;
    private String mPre;

    /**
     * In-flight paging flags keyed by category dataType, one array per direction.
     * SparseBooleanArray.get returns false for unseen keys, so a category that was never paged
     * counts as not requesting.
     */
    private final SparseBooleanArray mNextPageRefreshTag = new SparseBooleanArray();
    private final SparseBooleanArray mPrePageRefreshTag = new SparseBooleanArray();

    //region vip相关view

    private View mVipContainer;
    /**
     * VIP pop views. They are found in initVipContainer and stay null until onInitializeUI runs,
     * which is why the VIP methods null-check them.
     */
    private TextView mTvVipTitle;
    private TextView mTvVipBtn;
    private TextView mTvVipPop;
    //endregion

    //region vip相关操作
    private void renderVipData(VipEntity entity) {
        final CategoryWrapBean playData = mDataManager.findCategoryByDataType(14);
        if (entity != null) {
            if (entity.style == 0) {
                mPlayerInfoAdapter.setVipData(playData, entity);
                clearVodVipPop();
            } else if (entity.style == 1) {
                mPlayerInfoAdapter.setVipData(playData, null);
                dealVipPopData(entity);
            } else {
                mPlayerInfoAdapter.setVipData(playData, null);
                clearVodVipPop();
            }
        } else {
            mPlayerInfoAdapter.setVipData(playData, null);
            clearVodVipPop();
        }

    }

    /**
     * Goes through dealVipPopData, so the linkage scroll layout is also reset when the pop is
     * hidden.
     */
    private void clearVodVipPop() {
        //一旦发现vip数据为空则立即清除弹窗
        dealVipPopData(null);
    }

    /**
     * The scroll layout is reset before the container is shown or hidden, so each VIP change
     * starts from a reset scroll state. A non-null entity is rendered and null hides the
     * container.
     */
    private void dealVipPopData(VipEntity entity) {
        if (mLinkageScrollChildLayout != null) {
            mLinkageScrollChildLayout.reset();
        }
        if (entity != null) {
            vipRender(entity);
        } else if (mVipContainer != null) {
            mVipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onInitializeUI. Until then all VIP view fields are null.
     */
    private void initVipContainer(View view) {
        mVipContainer = view.findViewById(R.id.fl_vip_container);
        mTvVipTitle = (TextView) view.findViewById(R.id.tvVipTitle);
        mIvVipImg = (MgFrescoImageView) view.findViewById(R.id.ivVipImg);
        mTvVipBtn = (TextView) view.findViewById(R.id.tvVipBtn);
        mTvVipPop = (TextView) view.findViewById(R.id.tvVipPop);
    }
    //endregion

    //!--for video info--!//
    private void handleVideoInfoResult(PlayerInfoEntity.VideoInfo videoInfo) {
        PlayerConfigManager.getInstance().put("KEY_VIDEO_INFO", videoInfo);
        // Must run before the next line: reportInitParams reads KEY_FIRST_IN_PLAYER with a default
        // of TRUE. Putting FALSE first would suppress the first-entry series event.
        reportInitParams(videoInfo);
        PlayerConfigManager.getInstance().put("KEY_FIRST_IN_PLAYER", Boolean.FALSE);
        hideFirstFloat();
        hideSecondFloat();
        // resetData shows loading, and showErrorView then hides it, so only the error view stays
        // visible.
        if (videoInfo == null) {
            resetData();
            showErrorView();
            return;
        }
        mVideoInfo = videoInfo;
        mVideoId = videoInfo.videoId;
        mClipId = videoInfo.clipId;
        mPlId = videoInfo.plId;
        // When the page already has data and categoryRefreshMode is non-zero, the list is kept.
        // Mode 1 removes dropped categories, merges the new list, re-aligns adapter indexes and
        // re-requests only categories flagged isRefresh. Any other non-zero mode returns with the
        // page unchanged.
        if (mDataManager.getData().size() != 0) {
            int categoryRefreshMode = mVideoInfo.categoryRefreshMode;
            if (categoryRefreshMode != 0) {
                // 局部刷新分类
                if (categoryRefreshMode == 1) {
                    // Rows are removed from the adapter before the data manager's list is
                    // refreshed and the adapter indexes are adjusted to the merged data.
                    removeCategory();
                    mDataManager.refreshPartCategory(mVideoInfo.categoryList);
                    mPlayerInfoAdapter.adjustIndex(mDataManager.getData());
                    handleModuleRequest(false);
                }
                return;
            }
        }
        // Full rebuild, taken when the page is empty or the mode is 0. The error view is hidden,
        // everything is cleared, the new categories are converted, and handleModuleRequest(true)
        // requests every category.
        hideErrorView();
        resetData();
        mDataManager.convertAndSaveData(mVideoInfo.categoryList);
        handleModuleRequest(true);
    }

    /**
     * Retries with the PlayStartInfo stored in PlayerConfigManager. If none is stored, nothing is
     * requested and the loading layout shown by hideErrorView stays up.
     */
    private void onErrorViewClick(View view) {
        hideErrorView();
        requestVideoInfo();
    }

    //!--for intro--!//
    private void renderIntroData(DynamicInfoEntity.DataBean data) {
        hideLoading();
        CategoryWrapBean cate = mDataManager.findCategoryByDataType(15);
        mPlayerInfoAdapter.setIntroData(cate, data, mVideoInfo);
        mRecyclerView.scrollToPosition(0);
        EventBus.get(VodMessage.class).post((VodMessage) BusEvent.create(VodMessage.class, "ACTION_RESET_CONTAINER_SCROLL"));
        // 根据播放视频的 clipId 来拉取相应配音信息
        mPlayerInfoViewModel.requestAudioInfo(mClipId);
    }

    //!--for audio--!//
    private void renderAudioData(PlayerAudioEntity data) {
        hideLoading();
        if (data == null) {
            mPlayerInfoAdapter.setAudio(null);
        } else {
            mAudioDataManager.setData(data.data);
            // 根据播放视频的 clipId 选出当前配音
            PlayerAudioEntity.AudioBean audioBean = mAudioDataManager.getCurrentAudio(mClipId);
            mPlayerInfoAdapter.setAudio(audioBean);
        }
    }

    /**
     * resetData empties the page and shows loading before the play request for the chosen clip is
     * posted.
     */
    private void onAudioItemSelected(PlayerAudioEntity.AudioBean audioBean) {
        resetData();
        switchAudioPlay(audioBean.clipId);
    }

    //!--for common video--!//
    private void handleVideoListResult(VideoResult videoResult) {
        hideLoading();
        // Empty result. The in-flight flag for its direction is cleared so the user can page
        // again, and isTaskDone keeps the all-done count moving.
        if (videoResult.data == null) {
            //结果为空 - 结束分页请求状态并标记任务完成
            if (videoResult.loadType == 1) {
                setRequestingPreByDt(videoResult.dataType, false);
            } else if (videoResult.loadType == 2) {
                setRequestingNextByDt(videoResult.dataType, false);
            }
            isTaskDone(videoResult.dataType);
            return;
        }
        // Saved first, because the branches below read the merged list back through
        // findCategoryByDataType.
        mDataManager.saveVideoData(videoResult);

        // A first load resets both paging flags and the stored page info, since the category
        // starts over. isTaskDone is called only when the category is found in the data manager.
        if (videoResult.loadType == 0) {
            setRequestingPreByDt(videoResult.dataType, false);
            setRequestingNextByDt(videoResult.dataType, false);
            mPageManager.removePageMsg(videoResult.dataType);
            // 普通加载 - 直接刷新数据
            CategoryWrapBean cate = mDataManager.findCategoryByDataType(videoResult.dataType);
            if (cate != null) {
                mPlayerInfoAdapter.setSingleData(cate);
                mRecyclerView.scrollToPosition(0);
                isTaskDone(videoResult.dataType);
            }
        } else if (videoResult.loadType == 1) {
            // Prepended pages go to the adapter and the more-videos float separately, because the
            // float keeps its own list.
            setRequestingPreByDt(videoResult.dataType, false);
            // 向上刷新子视频
            mPlayerInfoAdapter.setPrePageData(((PlayerVideoSubEntity.VideoRecommendInfo) videoResult.data).list, videoResult.dataType);

            //扩充一下直接处理Fragment的数据
            if (mVideoMoreFragment != null) mVideoMoreFragment.rendPreData(((PlayerVideoSubEntity.VideoRecommendInfo) videoResult.data).list);

            // When the page belongs to the playing category, the playing list has grown. The list
            // is re-read and the neighbours recomputed. For example, a video that was first in its
            // list gains a predecessor once the previous page is prepended.
            if (mPlayingCategory != null && videoResult.dataType == mPlayingCategory.dataType) {
                mPlayingVideoList = mDataManager.findCategoryByDataType(videoResult.dataType).videos;
                // 更新播放器所需要的数据
                PlayerConfigManager.getInstance().put("KEY_PLAYING_VIDEO_LIST", mPlayingVideoList);
                //构建播放器对应的数据
                prepareVideoForPlayer();
            }
        } else if (videoResult.loadType == 2) {
            // 下拉更多数据
            setRequestingNextByDt(videoResult.dataType, false);
            // 向下刷新子视频
            mPlayerInfoAdapter.setNextPageData(((PlayerVideoSubEntity.VideoRecommendInfo) videoResult.data).list, videoResult.dataType);

            //扩充一下直接处理Fragment的数据
            if (mVideoMoreFragment != null) mVideoMoreFragment.rendNextData(((PlayerVideoSubEntity.VideoRecommendInfo) videoResult.data).list);

            if (mPlayingCategory != null && videoResult.dataType == mPlayingCategory.dataType) {
                mPlayingVideoList = mDataManager.findCategoryByDataType(videoResult.dataType).videos;
                // 更新播放器所需要的数据
                PlayerConfigManager.getInstance().put("KEY_PLAYING_VIDEO_LIST", mPlayingVideoList);
                //构建播放器对应的数据
                prepareVideoForPlayer();
            }
        }
        // Page counters are saved after every non-null result, including a first load whose old
        // page info was just removed.
        mPageManager.savePageMsg(videoResult.dataType, ((PlayerVideoSubEntity.VideoRecommendInfo) videoResult.data).pageCount, ((PlayerVideoSubEntity.VideoRecommendInfo) videoResult.data).pageTotal);
    }

    //!--for recommend--!//
    private void handleRecommendListResult(VideoResult videoResult) {
        hideLoading();
        mDataManager.saveVideoData(videoResult);
        CategoryWrapBean cate = mDataManager.findCategoryByDataType(videoResult.dataType);
        if (cate != null) {
            mPlayerInfoAdapter.setSingleData(cate);
        }
        mRecyclerView.scrollToPosition(0);
        isTaskDone(videoResult.dataType);
    }

    /**
     * Only refreshes the more-videos float when it is open. The adapter rows are not touched.
     */
    private void renderFloatVideoData(PlayerVideoSubEntity.VideoRecommendInfo data) {
        //对MORE FLOAT 进行数据刷新
        if (mVideoMoreFragment != null) mVideoMoreFragment.refreshData(data.list);
    }

    //!--collection--!//

    private void handleCollectionState(Boolean isCollection) {
        if (isCollection == null) {
            //未知状态 - 手动请求
            mPlayerInfoViewModel.findCollectionUnLogin(mVideoId, mClipId,
                    mPlId, mPlayingVideo == null ? -1 : mPlayingVideo.type);
        } else {
            mPlayerInfoAdapter.setCollection(isCollection);
        }
    }

    /**
     * true shows a toast and marks the video collected. false calls changeCollection(false)
     * without a toast.
     */
    private void handleAddCollectionResult(Boolean result) {
        if (result) ToastUtils.show(R.string.video_add_collect_success);
        //响应 - 为正是收藏 为负则不收藏
        mPlayerInfoAdapter.changeCollection(result);
    }

    /**
     * The sign is inverted: a successful removal shows a toast and marks the video not collected,
     * and a failure keeps it marked collected.
     */
    private void handleRemoveCollectionResult(Boolean result) {
        if (result) ToastUtils.show(R.string.video_remove_collect_success);
        mPlayerInfoAdapter.changeCollection(!result);
    }

    /**
     * Static join-point descriptors, one per wrapped method, built once in initJoinPoints and
     * passed to Factory.makeJP on each call. Which method a field belongs to is fixed by the
     * signature strings in initJoinPoints, not by the field's number.
     */
    private static JoinPoint.StaticPart joinPoint0;
    private static JoinPoint.StaticPart joinPoint1;
    private static JoinPoint.StaticPart joinPoint2;
    private static JoinPoint.StaticPart joinPoint3;
    private static JoinPoint.StaticPart joinPoint4;
    private static JoinPoint.StaticPart joinPoint5;
    private static JoinPoint.StaticPart joinPoint6;
    private static JoinPoint.StaticPart joinPoint7;
    private static JoinPoint.StaticPart joinPoint8;
    private static JoinPoint.StaticPart joinPoint9;
    private static JoinPoint.StaticPart joinPoint10;
    private static JoinPoint.StaticPart joinPoint11;
    private static JoinPoint.StaticPart joinPoint12;
    private static JoinPoint.StaticPart joinPoint13;
    private static JoinPoint.StaticPart joinPoint14;
    private static JoinPoint.StaticPart joinPoint15;
    private static JoinPoint.StaticPart joinPoint16;
    private static JoinPoint.StaticPart joinPoint17;
    private static JoinPoint.StaticPart joinPoint18;
    private static JoinPoint.StaticPart joinPoint19;
    private static JoinPoint.StaticPart joinPoint20;
    private static JoinPoint.StaticPart joinPoint21;
    private static JoinPoint.StaticPart joinPoint22;
    private static JoinPoint.StaticPart joinPoint23;
    private static JoinPoint.StaticPart joinPoint24;
    private static JoinPoint.StaticPart joinPoint25;
    private static JoinPoint.StaticPart joinPoint26;
    private static JoinPoint.StaticPart joinPoint27;
    private static JoinPoint.StaticPart joinPoint28;
    private static JoinPoint.StaticPart joinPoint29;
    private static JoinPoint.StaticPart joinPoint30;
    private static JoinPoint.StaticPart joinPoint31;
    private static JoinPoint.StaticPart joinPoint32;
    private static JoinPoint.StaticPart joinPoint33;
    private static JoinPoint.StaticPart joinPoint34;
    private static JoinPoint.StaticPart joinPoint35;
    private static JoinPoint.StaticPart joinPoint36;
    private static JoinPoint.StaticPart joinPoint37;
    private static JoinPoint.StaticPart joinPoint38;
    private static JoinPoint.StaticPart joinPoint39;
    private static JoinPoint.StaticPart joinPoint40;
    private static JoinPoint.StaticPart joinPoint41;
    private static JoinPoint.StaticPart joinPoint42;
    private static JoinPoint.StaticPart joinPoint43;
    private static JoinPoint.StaticPart joinPoint44;
    private static JoinPoint.StaticPart joinPoint45;
    private static JoinPoint.StaticPart joinPoint46;
    private static JoinPoint.StaticPart joinPoint47;
    private static JoinPoint.StaticPart joinPoint48;
    private static JoinPoint.StaticPart joinPoint49;
    private static JoinPoint.StaticPart joinPoint50;
    private static JoinPoint.StaticPart joinPoint51;
    private static JoinPoint.StaticPart joinPoint52;
    private static JoinPoint.StaticPart joinPoint53;
    private static JoinPoint.StaticPart joinPoint54;
    private static JoinPoint.StaticPart joinPoint55;
    private static JoinPoint.StaticPart joinPoint56;
    private static JoinPoint.StaticPart joinPoint57;
    private static JoinPoint.StaticPart joinPoint58;
    private static JoinPoint.StaticPart joinPoint59;
    private static JoinPoint.StaticPart joinPoint60;
    private static JoinPoint.StaticPart joinPoint61;
    private static JoinPoint.StaticPart joinPoint62;
    private static JoinPoint.StaticPart joinPoint63;
    private static JoinPoint.StaticPart joinPoint64;
    private static JoinPoint.StaticPart joinPoint65;
    private static JoinPoint.StaticPart joinPoint66;
    private static JoinPoint.StaticPart joinPoint67;
    private static JoinPoint.StaticPart joinPoint68;
    private static JoinPoint.StaticPart joinPoint69;
    private static JoinPoint.StaticPart joinPoint70;
    private static JoinPoint.StaticPart joinPoint71;
    private static JoinPoint.StaticPart joinPoint72;

    static {
        initJoinPoints();
    }

    /**
     * Each makeSJP records the kind "method-execution" and a signature built from modifiers,
     * method name, declaring type, parameter types, parameter names, exceptions and return type.
     * The modifier strings are java.lang.reflect.Modifier flag values, so "1" is public, "2"
     * private, "4" protected and "9" public static.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DetailsFragment.java", DetailsFragment.class);
        joinPoint0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "newInstance", "com.rallerel.oversea.play.details.DetailsFragment", "android.os.Bundle", "bundleData", "", "com.rallerel.oversea.play.details.DetailsFragment"), 249);
        joinPoint1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "obtainLayoutResourceId", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "int"), 257);
        joinPoint2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.rallerel.oversea.play.details.DetailsFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 263);
        joinPoint3 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeUI", "com.rallerel.oversea.play.details.DetailsFragment", "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 282);
        joinPoint4 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeData", "com.rallerel.oversea.play.details.DetailsFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 317);
        joinPoint5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "reportInitParams", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.PlayerInfoEntity$VideoInfo", "videoInfo", "", "void"), 502);
        joinPoint6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "com.rallerel.oversea.play.details.DetailsFragment", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 552);
        joinPoint7 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isTaskDone", "com.rallerel.oversea.play.details.DetailsFragment", "int", "dataType", "", "void"), 563);
        joinPoint8 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "removeCategory", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 574);
        joinPoint9 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestVideoInfo", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 587);
        joinPoint10 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestVideoInfo", "com.rallerel.oversea.play.details.DetailsFragment", "java.lang.String:java.lang.String:java.lang.String", "vid:cid:pid", "", "void"), 598);
        joinPoint11 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findCategory", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.PlayerVideoSubBean", "video", "", "com.rallerel.oversea.play.entity.CategoryBean"), 613);
        joinPoint12 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleModuleRequest", "com.rallerel.oversea.play.details.DetailsFragment", "boolean", "forceRefreshAll", "", "void"), 635);
        joinPoint13 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestCommonVideo", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.CategoryBean:int:int", "bean:page:direction", "", "void"), 692);
        joinPoint14 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestRecommendVideo", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.CategoryBean", "bean", "", "void"), 700);
        joinPoint15 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleAllTaskDone", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 708);
        joinPoint16 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "prepareVideoForPlayer", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 719);
        joinPoint17 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findPlayingVideo", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 731);
        joinPoint18 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findNextVideo", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 776);
        joinPoint19 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findPreVideo", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 819);
        joinPoint20 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findNextVideoByChangeType", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 840);
        joinPoint21 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findNextByPlayOder", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 853);
        joinPoint22 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findNextBySpecified", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 911);
        joinPoint23 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findPreVideoByPlayOder", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 938);
        joinPoint24 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isLastVideo", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "boolean"), 970);
        joinPoint25 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isFirstVideo", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "boolean"), 978);
        joinPoint26 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findCollection", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 986);
        joinPoint27 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateMemoryDB4Playing", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 998);
        joinPoint28 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "resetData", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1008);
        joinPoint29 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showLoading", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1033);
        joinPoint30 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hideLoading", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1043);
        joinPoint31 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showErrorView", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1053);
        joinPoint32 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hideErrorView", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1064);
        joinPoint33 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "backPressed", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "boolean"), 1075);
        joinPoint34 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLike", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1090);
        joinPoint35 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDownload", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1100);
        joinPoint36 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hideFirstFloat", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1140);
        joinPoint37 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hideSecondFloat", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1163);
        joinPoint38 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "vipRender", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.VipEntity", "entity", "", "void"), 1193);
        joinPoint39 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickVip", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.VipEntity", "entity", "", "void"), 1242);
        joinPoint40 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setVipImg", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.VipEntity", "entity", "", "void"), 1329);
        joinPoint41 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onShowVip", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1358);
        joinPoint42 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getMPPOpenVIPUrl", "com.rallerel.oversea.play.details.DetailsFragment", "java.lang.String:java.lang.String:java.lang.String", "url:vid:cid", "", "java.lang.String"), 1373);
        joinPoint43 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCollect", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1386);
        joinPoint44 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onUnCollect", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1396);
        joinPoint45 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadPre", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.CategoryBean", "categoryBean", "", "void"), 1409);
        joinPoint46 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadNext", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.CategoryBean", "categoryBean", "", "void"), 1425);
        joinPoint47 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isRequestingNextByDt", "com.rallerel.oversea.play.details.DetailsFragment", "int", "dt", "", "boolean"), 1437);
        joinPoint48 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setRequestingNextByDt", "com.rallerel.oversea.play.details.DetailsFragment", "int:boolean", "dt:isRequesting", "", "void"), 1442);
        joinPoint49 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isRequestingPreByDt", "com.rallerel.oversea.play.details.DetailsFragment", "int", "dt", "", "boolean"), 1447);
        joinPoint50 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setRequestingPreByDt", "com.rallerel.oversea.play.details.DetailsFragment", "int:boolean", "dt:isRequesting", "", "void"), 1452);
        joinPoint51 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onVideoClick", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.PlayerVideoSubBean:com.rallerel.oversea.play.entity.CategoryWrapBean", "video:categoryWrapBean", "", "void"), 1458);
        joinPoint52 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestPlay", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.PlayerVideoSubBean:java.lang.String", "bean:dataType", "", "void"), 1485);
        joinPoint53 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "switchAudioPlay", "com.rallerel.oversea.play.details.DetailsFragment", "java.lang.String", "clipId", "", "void"), 1500);
        joinPoint54 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onChanged", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.VodMessage", "vodMessage", "", "void"), 1513);
        joinPoint55 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAudioClick", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1565);
        joinPoint56 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showDLNADevicePanel", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel", "fragment", "", "void"), 1591);
        joinPoint57 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showDLNAHelpPage", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1606);
        joinPoint58 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onShowMoreFloat", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.CategoryWrapBean", "bean", "", "void"), 1617);
        joinPoint59 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showSubtitlePanel", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1673);
        joinPoint60 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "jumpImmersivePlay", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.oversea.play.entity.PlayerVideoSubBean:com.rallerel.oversea.play.entity.CategoryBean", "video:module", "", "boolean"), 1707);
        joinPoint61 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showHalfWebFragment", "com.rallerel.oversea.play.details.DetailsFragment", "java.lang.String:com.teltenix.ads.api.AdWidgetInfoImp", "loadUrl:infoImp", "", "void"), 1736);
        joinPoint62 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestBannerAd", "com.rallerel.oversea.play.details.DetailsFragment", "java.lang.String:java.lang.String:com.rallerel.oversea.play.entity.CategoryWrapBean", "videoId:clipId:bean", "", "void"), 1771);
        joinPoint63 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestFloatAd", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1847);
        joinPoint64 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "observerType", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "java.lang.String"), 1896);
        joinPoint65 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "void"), 1902);
        joinPoint66 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onConfigurationChanged", "com.rallerel.oversea.play.details.DetailsFragment", "android.content.res.Configuration", "newConfig", "", "void"), 1911);
        joinPoint67 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewGuide", "com.rallerel.oversea.play.details.DetailsFragment", "android.view.View:android.view.View", "audioView:collectView", "", "void"), 1924);
        joinPoint68 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showTwoPageGuide", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.imgo.guide.model.GuidePage:com.rallerel.imgo.guide.model.GuidePage", "page1:page2", "", "void"), 1990);
        joinPoint69 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showAudioGuide", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.imgo.guide.model.GuidePage", "page", "", "void"), 2009);
        joinPoint70 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showCollectGuide", "com.rallerel.oversea.play.details.DetailsFragment", "com.rallerel.imgo.guide.model.GuidePage", "page", "", "void"), 2026);
        joinPoint71 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "drawCircle", "com.rallerel.oversea.play.details.DetailsFragment", "android.graphics.Canvas:android.graphics.RectF", "canvas:rectF", "", "void"), 2043);
        joinPoint72 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "checkInvalidView", "com.rallerel.oversea.play.details.DetailsFragment", "", "", "", "boolean"), 2055);
    }

    /**
     * Like every method marked WithTryCatchRuntime here, it only builds a JoinPoint and hands an
     * invoker holding the arguments to LibTryCatchRuntimeAspect.excuteWithTryCatch. The logic sits
     * in the static method with the same name and an _aroundBody suffix. Being static, this one
     * passes null as this and target.
     */
    @WithTryCatchRuntime
    public static DetailsFragment newInstance(Bundle bundleData) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint0, null, null, bundleData);
            return (DetailsFragment) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NewInstanceInvoker(new Object[]{bundleData, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The arguments bundle is how PAGE_ID and PRE reach onCreate.
     */
    public static final DetailsFragment newInstance_aroundBody0(Bundle bundleData, JoinPoint joinPoint) {
        DetailsFragment detailsFragment = new DetailsFragment();
        detailsFragment.setArguments(bundleData);
        return detailsFragment;
    }

    /**
     * The aspect returns an Object, which Conversions.intValue unboxes to the layout id.
     */
    @Override
    @WithTryCatchRuntime
    public int obtainLayoutResourceId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint1, this, this);
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ObtainLayoutIdInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final int obtainLayoutResourceId_aroundBody2(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // This layout must contain every id looked up in onInitializeUI and initVipContainer.
        return R.layout.layout_vod_info_fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint2, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnCreateInvoker(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads the page arguments, creates the three data managers and the view model, looks up the
     * login provider and subscribes to VodMessage events. Everything created here is reused for
     * the fragment's whole life, and resetData only empties the managers.
     */
    public static final void onCreate_aroundBody4(DetailsFragment detailsFragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        detailsFragment.super$onCreate(savedInstanceState);
        Bundle bundle = detailsFragment.getArguments();
        if (bundle != null) {
            detailsFragment.mPageId = bundle.getString("PAGE_ID");
            detailsFragment.mPre = bundle.getString("PRE");
        }

        detailsFragment.mDataManager = new PlayerInfoDataManager();
        detailsFragment.mPageManager = new PageDataManager();
        detailsFragment.mAudioDataManager = new PlayerAudioDataManager();
        // A ViewModelProvider built on the fragment returns the same PlayerInfoViewModel for this
        // fragment on every lookup. Requests and the observed live data therefore share one
        // instance.
        detailsFragment.mPlayerInfoViewModel = (new ViewModelProvider(detailsFragment)).get(PlayerInfoViewModel.class);
        // The login provider is fetched by route path and cast. findCollection, onCollect and
        // onUnCollect use it to pick the logged-in or guest request.
        detailsFragment.mLogin = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        // The fragment is both lifecycle owner and listener, so VodMessage events reach onChanged.
        EventBus.get(VodMessage.class).observe(detailsFragment, detailsFragment);

        MGDCManager.getInstance().registerDSource("DetailsFragment", detailsFragment);
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint3, this, this, contentView, savedInstanceState);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InitializeUiInvoker(new Object[]{this, contentView, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shows the loading layout with its animation from the start, hooks the error view to retry,
     * and sets up the recycler. The adapter receives this fragment and calls back into it as a
     * PlayerActionListener.
     */
    public static final void onInitializeUI_aroundBody6(DetailsFragment detailsFragment, View contentView, Bundle savedInstanceState, JoinPoint joinPoint) {
        detailsFragment.super$onInitializeUI(contentView, savedInstanceState);
        detailsFragment.mRootView = contentView;
        detailsFragment.mLoadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading_container);
        detailsFragment.mLoadingLayout.setVisibility(View.VISIBLE);
        detailsFragment.mRefreshHeader = (MGRefreshHeader) contentView.findViewById(R.id.rfLoading);
        detailsFragment.mRefreshHeader.startAnimating();
        detailsFragment.mErrorViewLayout = (LinearLayout) contentView.findViewById(R.id.error_container);
        detailsFragment.mErrorViewLayout.setOnClickListener((v) -> {
            detailsFragment.onErrorViewClick(v);
        });
        detailsFragment.mRecyclerView = (PlayerNestRecyclerView) contentView.findViewById(R.id.player_info_recycler);
        detailsFragment.mFloatAdContainer = (FrameLayout) contentView.findViewById(R.id.seven_float_container);
        detailsFragment.mLinkageScrollChildLayout = (MGLinkageScrollChildLayout) contentView.findViewById(R.id.sdcl_detail_container);
        detailsFragment.initVipContainer(contentView);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(detailsFragment.getContext());
        detailsFragment.mRecyclerView.setLayoutManager(layoutManager);
        detailsFragment.mPlayerInfoAdapter = new PlayerInfoAdapter(detailsFragment);
        detailsFragment.mRecyclerView.setAdapter(detailsFragment.mPlayerInfoAdapter);
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint4, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnInitializeDataInvoker(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Binds each live data stream to its handler with the view lifecycle owner, so the observers
     * are removed when the view is destroyed and bound again for a new view. Video info feeds
     * handleVideoInfoResult; intro, audio, list, recommend, float, collection and VIP data feed
     * their render and handle methods.
     */
    public static final void onInitializeData_aroundBody8(DetailsFragment detailsFragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        detailsFragment.super$onInitializeData(savedInstanceState);
        detailsFragment.mPlayerInfoViewModel.getPlayerInfoLiveData().observe(detailsFragment.getViewLifecycleOwner(), (videoInfo) -> {
            detailsFragment.handleVideoInfoResult(videoInfo);
        });
        detailsFragment.mPlayerInfoViewModel.getSubIntroLiveData().observe(detailsFragment.getViewLifecycleOwner(), (intro) -> {
            detailsFragment.renderIntroData(intro);
        });
        detailsFragment.mPlayerInfoViewModel.getAudioLiveData().observe(detailsFragment.getViewLifecycleOwner(), (audio) -> {
            detailsFragment.renderAudioData(audio);
        });
        detailsFragment.mPlayerInfoViewModel.getNormalVideoLiveData().observe(detailsFragment.getViewLifecycleOwner(), (videoResult) -> {
            detailsFragment.handleVideoListResult(videoResult);
        });
        detailsFragment.mPlayerInfoViewModel.getRecommendLiveData().observe(detailsFragment.getViewLifecycleOwner(), (videoResult) -> {
            detailsFragment.handleRecommendListResult(videoResult);
        });
        detailsFragment.mPlayerInfoViewModel.getFloatVideoLiveData().observe(detailsFragment.getViewLifecycleOwner(), (recommendInfo) -> {
            detailsFragment.renderFloatVideoData(recommendInfo);
        });
        detailsFragment.mPlayerInfoViewModel.getCollectionLiveData().observe(detailsFragment.getViewLifecycleOwner(), (isCollection) -> {
            detailsFragment.handleCollectionState(isCollection);
        });
        detailsFragment.mPlayerInfoViewModel.getAddCollectionLiveData().observe(detailsFragment.getViewLifecycleOwner(), (result) -> {
            detailsFragment.handleAddCollectionResult(result);
        });
        detailsFragment.mPlayerInfoViewModel.getRemoveCollectionLiveData().observe(detailsFragment.getViewLifecycleOwner(), (result) -> {
            detailsFragment.handleRemoveCollectionResult(result);
        });
        detailsFragment.mPlayerInfoViewModel.getVipLiveData().observe(detailsFragment.getViewLifecycleOwner(), (vipEntity) -> {
            detailsFragment.renderVipData(vipEntity);
        });
    }

    @WithTryCatchRuntime
    private void reportInitParams(PlayerInfoEntity.VideoInfo videoInfo) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint5, this, this, videoInfo);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReportInitParamsInvoker(new Object[]{this, videoInfo, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends page-view and play reports for a new video info; null is ignored. The series play
     * event goes out only on the first info since KEY_FIRST_IN_PLAYER was last cleared, and
     * handleVideoInfoResult sets it to FALSE right after this call. A catch-up play-start report
     * is sent when the player is already playing this same video.
     */
    public static final void reportInitParams_aroundBody10(DetailsFragment detailsFragment, PlayerInfoEntity.VideoInfo videoInfo, JoinPoint joinPoint) {
        if (videoInfo == null) {
            return;
        }
        boolean isFirstIn = PlayerConfigManager.getInstance().getOrDefault("KEY_FIRST_IN_PLAYER", Boolean.TRUE).booleanValue();
        String emptySource = "";
        if (isFirstIn) {
            VodReportManager reportManager = VodReportManager.getInstance();
            String seriesSource = ReportSession.getInstance().seriesSource;
            CategoryBean playingCategory = detailsFragment.mPlayingCategory;
            reportManager.sendVodSeriesPlay("v_play", seriesSource,
                    playingCategory != null ? String.valueOf(playingCategory.dataType) : "");
        }
        VodReportManager.getInstance().needReportPlayStart = true;
        // Only page types "19" and "94" carry their extra info into the VOD report. Any other page
        // type clears it and resets StringPairQueue.current.
        if (!TextUtils.equals(ReportSession.getInstance().pageType, "19") && !TextUtils.equals(ReportSession.getInstance().pageType, "94")) {
            ReportSession.getInstance().extraInfo = null;
            StringPairQueue.current = null;
        } else {
            VodReportManager.getInstance().extraInfo = ReportSession.getInstance().extraInfo;
        }
        ReportSession.getInstance().showMode = Integer.toString(videoInfo.showMode);
        if (!TextUtils.isEmpty(ReportSession.getInstance().getPageSource())) {
            VodReportManager.getInstance().pageSource = ReportSession.getInstance().getPageSource();
        }
        VodReportManager.getInstance().sendKpiPv();
        // The pair info is taken after the queue's current value may have been cleared above.
        VodReportManager.getInstance().pairInfo = StringPairQueue.take();
        CategoryBean category = PlayerConfigManager.getInstance().getOrDefault("KEY_PLAYING_CATEGORY", new CategoryBean());
        VodReportManager reportManager = VodReportManager.getInstance();
        String prePageSource = VodReportManager.getInstance().prePageSource;
        int dataType = category.dataType;
        // A real category dataType is sent as the source and the fourth argument is empty. For
        // dataType 3 the arguments are prePageSource, "3", pageSource and "". For dataType -1 the
        // second is pageSource and the fourth is prePageSource.
        reportManager.sendPVSource(prePageSource, dataType == -1 ? VodReportManager.getInstance().pageSource : String.valueOf(dataType),
                VodReportManager.getInstance().pageSource, category.dataType == -1 ? VodReportManager.getInstance().prePageSource : emptySource);
        VodReportManager.getInstance().sendPvData(videoInfo, VodReportManager.getInstance().pageSource, String.valueOf(category.dataType));
        PlayerStatus playerStatus = PlayerConfigManager.getInstance().getOrDefault("KEY_PLAYER_STATUS", new PlayerStatus());
        PlayStartInfo startInfo = PlayerConfigManager.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        // 播放器已起播且是同一个视频时补发起播上报
        if (playerStatus.isPlaying && VodReportManager.getInstance().needReportPlayStart && !TextUtils.isEmpty(startInfo.mVideoId) && startInfo.mVideoId.equals(videoInfo.videoId)) {
            VodReportManager.getInstance().onPlayStart();
            VodReportManager.getInstance().needReportPlayStart = false;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint6, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnActivityResultInvoker(new Object[]{this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A half web page shown in the first float gets activity results only through this forwarding.
     */
    public static final void onActivityResult_aroundBody12(DetailsFragment detailsFragment, int requestCode, int resultCode, Intent data, JoinPoint joinPoint) {
        detailsFragment.super$onActivityResult(requestCode, resultCode, data);
        if (detailsFragment.mHalfWebViewFragment != null) {
            detailsFragment.mHalfWebViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @WithTryCatchRuntime
    private void isTaskDone(int dataType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint7, this, this, Conversions.intObject(dataType));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new IsTaskDoneInvoker(new Object[]{this, Conversions.intObject(dataType), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Despite its name it changes state. The dataType is removed from the outstanding tasks, and
     * when none remain handleAllTaskDone runs. With tasks {1, 3}, a result for 3 leaves {1}, and a
     * result for 1 empties the set and finishes the round.
     */
    public static final void isTaskDone_aroundBody14(DetailsFragment detailsFragment, int dataType, JoinPoint joinPoint) {
        detailsFragment.mDataManager.removeVideoRequestTask(dataType);
        if (detailsFragment.mDataManager.isAllTaskDone()) detailsFragment.handleAllTaskDone();
    }

    @WithTryCatchRuntime
    private void removeCategory() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint8, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RemoveCategoryInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uses the categoryList of mVideoInfo, which handleVideoInfoResult has just replaced. Every
     * category that filterNeedRemove returns is taken out of the adapter.
     */
    public static final void removeCategory_aroundBody16(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        List<CategoryWrapBean> categories = detailsFragment.mDataManager.filterNeedRemove(detailsFragment.mVideoInfo.categoryList);
        if (categories != null && categories.size() != 0) {
            for (CategoryWrapBean playerInfoBean : categories) {
                detailsFragment.mPlayerInfoAdapter.removeSingleData(playerInfoBean);
            }
        }

    }

    @WithTryCatchRuntime
    private void requestVideoInfo() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint9, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RequestVideoInfoInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Repeats the request for the stored PlayStartInfo ids. Nothing happens when none are stored.
     */
    public static final void requestVideoInfo_aroundBody18(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        PlayStartInfo info = (PlayStartInfo) PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO");
        if (info != null) {
            detailsFragment.requestVideoInfo(info.mVideoId, info.mClipId, info.mPlId);
        }

    }

    @WithTryCatchRuntime
    private void requestVideoInfo(String vid, String cid, String pid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint10, this, this, new Object[]{vid, cid, pid});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RequestVideoInfoWithArgsInvoker(new Object[]{this, vid, cid, pid, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * When the page has data and the last video sent to requestPlay is still in one of its lists,
     * that category's dataType and the video's type go with the request. Otherwise both are -1.
     * switchAudioPlay clears KEY_PRE_PLAY_VIDEO, so an audio switch always sends -1.
     */
    public static final void requestVideoInfo_aroundBody20(DetailsFragment detailsFragment, String vid, String cid, String pid, JoinPoint joinPoint) {
        boolean isFirstIn = PlayerConfigManager.getInstance().getOrDefault("KEY_FIRST_IN_PLAYER", Boolean.TRUE).booleanValue();
        PlayerVideoSubBean preVideo = (PlayerVideoSubBean) PlayerConfigManager.getInstance().get("KEY_PRE_PLAY_VIDEO");
        CategoryBean category = detailsFragment.findCategory(preVideo);
        if (detailsFragment.mDataManager.getData() != null && detailsFragment.mDataManager.getData().size() != 0 && preVideo != null && category != null) {
            detailsFragment.mPlayerInfoViewModel.requestMainVideoInfo(vid, cid, pid, category.dataType, preVideo.type, isFirstIn, detailsFragment.mPageId, detailsFragment.mPre);
        } else {
            detailsFragment.mPlayerInfoViewModel.requestMainVideoInfo(vid, cid, pid, -1, -1, isFirstIn, detailsFragment.mPageId, detailsFragment.mPre);
        }

    }

    @WithTryCatchRuntime
    private CategoryBean findCategory(PlayerVideoSubBean video) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint11, this, this, video);
            return (CategoryBean) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FindCategoryInvoker(new Object[]{this, video, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Compares by identity with ==, so only the exact instance stored in a list matches. An equal
     * bean from elsewhere gives null. Intro (15), ad (6) and empty categories are skipped.
     */
    public static final CategoryBean findCategory_aroundBody22(DetailsFragment detailsFragment, PlayerVideoSubBean video, JoinPoint joinPoint) {
        if (detailsFragment.mDataManager.getData().size() == 0) {
            return null;
        }
        for (CategoryWrapBean entity : detailsFragment.mDataManager.getData()) {
            if (entity.category.dataType == 15 || entity.category.dataType == 6 || entity.videos == null || entity.videos.size() == 0) {
                continue;
            }
            for (PlayerVideoSubBean send : entity.videos) {
                if (send == video) {
                    return entity.category;
                }
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    private void handleModuleRequest(boolean isRefresh) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint12, this, this, Conversions.booleanObject(isRefresh));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HandleModuleRequestInvoker(new Object[]{this, Conversions.booleanObject(isRefresh), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Starts a request round. Intro (15), ad (6) and VIP (14) categories are requested but not
     * counted as tasks. Any other category is requested only if flagged isRefresh or when forced.
     * objectType 1 gets a paged request, objectType 2 a recommend request, and other objectTypes
     * nothing. For example, forced with categories 15, 6, 1 (objectType 1) and 5 (objectType 2),
     * the tasks are {1, 5}, and handleAllTaskDone waits for both.
     */
    public static final void handleModuleRequest_aroundBody24(DetailsFragment detailsFragment, boolean isRefresh, JoinPoint joinPoint) {
        List<CategoryWrapBean> categoryList = detailsFragment.mDataManager.getData();
        // Tasks from an earlier round are dropped, so only this round's requests count toward
        // handleAllTaskDone.
        detailsFragment.mDataManager.clearTask();
        boolean isDuringRequest = false;
        for (CategoryWrapBean cate : categoryList) {
            CategoryBean category = cate.category;
            if (category.dataType == 15) {
                detailsFragment.mPlayerInfoViewModel.requestSubIntro(detailsFragment.mVideoId, detailsFragment.mClipId, detailsFragment.mPlId);
            } else if (category.dataType == 6) {
                detailsFragment.mPlayerInfoAdapter.setAdData(detailsFragment.mDataManager.findCategoryByDataType(6));
                detailsFragment.requestBannerAd(detailsFragment.mVideoId, detailsFragment.mClipId, cate);
            } else if (category.dataType == 14) {
                detailsFragment.mPlayerInfoViewModel.requestVip(category.url);
            } else if (category.isRefresh != 0 || isRefresh) {
                // Page -1 is sent for every category except dataType 1, which starts at the video
                // info's pageCount.
                int page = -1;
                if (category.dataType == 1) {
                    page = detailsFragment.mVideoInfo.pageCount;
                }

                if (category.objectType == 1) {
                    isDuringRequest = true;
                    detailsFragment.mDataManager.addVideoRequestTask(category.dataType);
                    detailsFragment.requestCommonVideo(category, page, 0);
                } else if (category.objectType == 2) {
                    isDuringRequest = true;
                    detailsFragment.mDataManager.addVideoRequestTask(category.dataType);
                    detailsFragment.requestRecommendVideo(category);
                }
            }
        }

        // With no list request started, no result would ever call isTaskDone, so the round is
        // finished at once.
        if (!isDuringRequest) {
            detailsFragment.handleAllTaskDone();
        }
    }

    @WithTryCatchRuntime
    private void handleAllTaskDone() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint15, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AllTaskDoneTask(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The order matters. findPlayingVideo sets the playing fields that prepareVideoForPlayer
     * reads, and findCollection reads the playing video's type.
     */
    public static final void handleAllTaskDone_aroundBody30(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        PlayerUtil.refreshProviderList();
        detailsFragment.findPlayingVideo();
        detailsFragment.prepareVideoForPlayer();
        detailsFragment.findCollection();
    }

    @WithTryCatchRuntime
    private void requestCommonVideo(CategoryBean bean, int page, int direction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint13, this, this, new Object[]{bean, Conversions.intObject(page), Conversions.intObject(direction)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RequestCommonVideoInvoker(new Object[]{this, bean, Conversions.intObject(page), Conversions.intObject(direction), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Direction 0 comes from handleModuleRequest, 1 from loadPre and 2 from loadNext. These are
     * the same three values handleVideoListResult branches on as loadType.
     */
    public static final void requestCommonVideo_aroundBody26(DetailsFragment detailsFragment, CategoryBean bean, int page, int direction, JoinPoint joinPoint) {
        detailsFragment.mPlayerInfoViewModel.requestCommonVideoInfo(detailsFragment.mClipId, detailsFragment.mPlId, bean.url, page, bean.dataType, direction);
    }

    @WithTryCatchRuntime
    private void requestRecommendVideo(CategoryBean bean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint14, this, this, bean);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RequestRecommendVideoInvoker(new Object[]{this, bean, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Recommend lists take no page or direction.
     */
    public static final void requestRecommendVideo_aroundBody28(DetailsFragment detailsFragment, CategoryBean bean, JoinPoint joinPoint) {
        detailsFragment.mPlayerInfoViewModel.requestRecommendVideoInfo(detailsFragment.mClipId, detailsFragment.mPlId, bean.url, bean.dataType);
    }

    @WithTryCatchRuntime
    private void prepareVideoForPlayer() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint16, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PrepareVideoInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void prepareVideoForPlayer_aroundBody32(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // Next is resolved before previous. Both read only the playing fields and the data
        // manager.
        detailsFragment.findNextVideo();
        detailsFragment.findPreVideo();
    }

    @WithTryCatchRuntime
    private void findPlayingVideo() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint17, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FindPlayingVideoInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Walks categories in list order, skipping objectType 0, ads (6) and intro (15), and takes the
     * first video whose videoId equals mVideoId. The match becomes the playing video, its row gets
     * focus, and the playing fields are published. Without a match, the first eligible category
     * and its list are published with an empty PlayerVideoSubBean as the playing video, and the
     * fields keep their values.
     */
    public static final void findPlayingVideo_aroundBody34(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        CategoryBean firstCategory = null;
        List<PlayerVideoSubBean> firstVideoList = null;

        for (CategoryWrapBean data : detailsFragment.mDataManager.getData()) {
            if (data.category.objectType != 0 && data.category.dataType != 6 && data.category.dataType != 15) {
                // The first eligible category is remembered even when its list is empty, for the
                // no-match fallback.
                if (firstCategory == null) {
                    firstCategory = data.category;
                    firstVideoList = data.videos;
                }

                if (data.videos == null || data.videos.size() == 0) {
                    continue;
                }

                for (PlayerVideoSubBean video : data.videos) {
                    if (video.videoId.equals(detailsFragment.mVideoId)) {
                        int dataType = data.category.dataType;
                        int index = data.videos.indexOf(video);
                        detailsFragment.mPlayingVideo = video;
                        detailsFragment.mPlayerInfoAdapter.setAutoFocusVideo(dataType, detailsFragment.mVideoId, index);
                        detailsFragment.mPlayingVideoList = data.videos;
                        detailsFragment.mPlayingCategory = data.category;
                        detailsFragment.updateMemoryDB4Playing();
                        return;
                    }
                }
            }
        }

        if (firstCategory != null) {
            PlayerConfigManager.getInstance().put("KEY_PLAYING_CATEGORY", firstCategory);
            PlayerConfigManager.getInstance().put("KEY_PLAYING_VIDEO_LIST", firstVideoList);
            if (firstVideoList != null && firstVideoList.size() != 0) {
                PlayerConfigManager.getInstance().put("KEY_PLAYING_VIDEO", new PlayerVideoSubBean());
            }
        }

    }

    @WithTryCatchRuntime
    private void findNextVideo() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint18, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FindNextVideoInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * When the playing video is in its list, the next video is the following entry, or another
     * category's video once the end is reached. Otherwise the eligible category with the lowest
     * playOrder supplies its first video. With five videos and the third playing, index 3 is
     * chosen. If no category qualifies, empty beans are stored.
     */
    public static final void findNextVideo_aroundBody36(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        PlayerVideoSubBean nextVideo;
        if (detailsFragment.mPlayingVideoList != null && detailsFragment.mPlayingVideoList.size() != 0 && detailsFragment.mPlayingVideoList.contains(detailsFragment.mPlayingVideo)) {
            if (detailsFragment.isLastVideo()) {
                detailsFragment.findNextVideoByChangeType();
            } else {
                nextVideo = detailsFragment.mPlayingVideoList.get(detailsFragment.mPlayingVideoList.indexOf(detailsFragment.mPlayingVideo) + 1);
                PlayerConfigManager.getInstance().put("KEY_NEXT_VIDEO", nextVideo);
                PlayerConfigManager.getInstance().put("KEY_NEXT_CATEGORY", detailsFragment.mPlayingCategory);
            }
        } else {
            // The comparison is strict, so on equal playOrder the earlier category in the list
            // wins. playOrder -1 is excluded.
            int playOrder = Integer.MAX_VALUE;
            CategoryWrapBean entity = null;

            for (CategoryWrapBean send : detailsFragment.mDataManager.getData()) {
                if (send.category.dataType != 15 && send.category.dataType != 6 && send.videos != null && send.category.playOrder != -1 && send.videos.size() != 0 && playOrder > send.category.playOrder) {
                    entity = send;
                    playOrder = send.category.playOrder;
                }
            }

            if (entity != null) {
                nextVideo = entity.videos.get(0);
                PlayerConfigManager.getInstance().put("KEY_NEXT_VIDEO", nextVideo);
                PlayerConfigManager.getInstance().put("KEY_NEXT_CATEGORY", entity.category);
            } else {
                nextVideo = new PlayerVideoSubBean();
                PlayerConfigManager.getInstance().put("KEY_NEXT_VIDEO", nextVideo);
                PlayerConfigManager.getInstance().put("KEY_NEXT_CATEGORY", new CategoryBean());
            }
        }

    }

    @WithTryCatchRuntime
    private boolean isLastVideo() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint24, this, this);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new IsLastVideoInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Callers check first that the list contains the playing video. Without that check, indexOf
     * would return -1, which equals size - 1 only for an empty list.
     */
    public static final boolean isLastVideo_aroundBody48(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        return detailsFragment.mPlayingVideoList.indexOf(detailsFragment.mPlayingVideo) == detailsFragment.mPlayingVideoList.size() - 1;
    }

    @WithTryCatchRuntime
    private void findNextVideoByChangeType() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint20, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FindNextByChangeTypeInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * playNextType 0 moves on by play order and 2 jumps to a named category. Other values store
     * nothing, so KEY_NEXT_VIDEO keeps its previous value.
     */
    public static final void findNextVideoByChangeType_aroundBody40(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        if (detailsFragment.mPlayingCategory.playNextType == 0) {
            detailsFragment.findNextByPlayOder();
        } else if (detailsFragment.mPlayingCategory.playNextType == 2) {
            detailsFragment.findNextBySpecified();
        }

    }

    @WithTryCatchRuntime
    private void findNextByPlayOder() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint21, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FindNextByPlayOrderInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Picks the category with the smallest playOrder above the playing one. Intro, ads, playOrder
     * below 1, empty lists and skipped dataTypes are excluded. With current playOrder 2,
     * skipDataType "4,0" and categories 4 at order 3, 5 at order 5 and 7 at order 4: "0" is
     * dropped, 4 is skipped, and 7 wins with gap 2 over 5 with gap 3. Its first video becomes
     * next.
     */
    public static final void findNextByPlayOder_aroundBody42(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        int playOrder = detailsFragment.mPlayingCategory.playOrder;
        List<String> skipList = new ArrayList<>();
        // 解析需要跳过的分类 dataType
        if (!TextUtils.isEmpty(detailsFragment.mPlayingCategory.skipDataType)) {
            // In the comma form, entries are stored as split, without trim, while a single value
            // is trimmed. Entries that parse to 0 are left out.
            if (detailsFragment.mPlayingCategory.skipDataType.contains(",")) {
                String[] skipDataTypes = detailsFragment.mPlayingCategory.skipDataType.split(",");
                if (skipDataTypes.length > 0) {
                    for (String it : skipDataTypes) {
                        if (!TextUtils.isEmpty(it) && NumberUtil.parseInt(it, 0) != 0) {
                            skipList.add(it);
                        }
                    }
                }
            } else if (NumberUtil.parseInt(detailsFragment.mPlayingCategory.skipDataType.trim(), 0) != 0) {
                skipList.add(detailsFragment.mPlayingCategory.skipDataType.trim());
            }
        }

        int lastMatchOrder = Integer.MAX_VALUE;
        CategoryWrapBean entity = null;
        for (CategoryWrapBean data : detailsFragment.mDataManager.getData()) {
            if (data.category.dataType != 15 && data.category.dataType != 6 && data.category.playOrder >= 1) {
                if (data.videos != null && data.videos.size() != 0 && data.category.playOrder > playOrder
                        && (skipList.size() == 0 || !skipList.contains(String.valueOf(data.category.dataType)))) {
                    if (data.category.playOrder - playOrder < lastMatchOrder) {
                        entity = data;
                        lastMatchOrder = data.category.playOrder - playOrder;
                    }
                }
            }
        }

        if (entity == null) {
            PlayerConfigManager.getInstance().put("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
            PlayerConfigManager.getInstance().put("KEY_NEXT_CATEGORY", new CategoryBean());
        } else {
            PlayerVideoSubBean send = entity.videos.get(0);
            PlayerConfigManager.getInstance().put("KEY_NEXT_VIDEO", send);
            PlayerConfigManager.getInstance().put("KEY_NEXT_CATEGORY", entity.category);
        }
    }

    @WithTryCatchRuntime
    private void findNextBySpecified() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint22, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FindNextBySpecifiedInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * nextDataType names the category to continue with, and 0 means none. Each category that is
     * not the target writes empty placeholders, and the target with videos writes its first video
     * and returns. So a missing target or an empty target list ends with empty placeholders, while
     * a page holding only ad and intro categories stores nothing.
     */
    public static final void findNextBySpecified_aroundBody44(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        int nextIndex = NumberUtil.parseInt(detailsFragment.mPlayingCategory.nextDataType, 0);
        PlayerVideoSubBean send;
        if (nextIndex == 0) {
            send = new PlayerVideoSubBean();
            PlayerConfigManager.getInstance().put("KEY_NEXT_VIDEO", send);
            PlayerConfigManager.getInstance().put("KEY_NEXT_CATEGORY", new CategoryBean());
        } else {
            for (CategoryWrapBean data : detailsFragment.mDataManager.getData()) {
                if (data.category.dataType == 6 || data.category.dataType == 15) {
                    continue;
                }

                if (data.category.dataType == nextIndex && data.videos != null && data.videos.size() != 0) {
                    send = data.videos.get(0);
                    PlayerConfigManager.getInstance().put("KEY_NEXT_VIDEO", send);
                    PlayerConfigManager.getInstance().put("KEY_NEXT_CATEGORY", data.category);
                    return;
                } else {
                    send = new PlayerVideoSubBean();
                    PlayerConfigManager.getInstance().put("KEY_NEXT_VIDEO", send);
                    PlayerConfigManager.getInstance().put("KEY_NEXT_CATEGORY", new CategoryBean());
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void findPreVideo() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint19, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FindPreVideoInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Mirror of findNextVideo, but with one difference: when the playing video is not in its list,
     * empty placeholders are stored instead of falling back to play order.
     */
    public static final void findPreVideo_aroundBody38(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        PlayerVideoSubBean preVideo;
        if (detailsFragment.mPlayingVideoList != null && detailsFragment.mPlayingVideoList.size() != 0 && detailsFragment.mPlayingVideoList.contains(detailsFragment.mPlayingVideo)) {
            if (detailsFragment.isFirstVideo()) {
                detailsFragment.findPreVideoByPlayOder();
            } else {
                preVideo = detailsFragment.mPlayingVideoList.get(detailsFragment.mPlayingVideoList.indexOf(detailsFragment.mPlayingVideo) - 1);
                PlayerConfigManager.getInstance().put("KEY_PRE_VIDEO", preVideo);
                PlayerConfigManager.getInstance().put("KEY_PRE_CATEGORY", detailsFragment.mPlayingCategory);
            }
        } else {
            preVideo = new PlayerVideoSubBean();
            PlayerConfigManager.getInstance().put("KEY_PRE_VIDEO", preVideo);
            PlayerConfigManager.getInstance().put("KEY_PRE_CATEGORY", new CategoryBean());
        }

    }

    @WithTryCatchRuntime
    private boolean isFirstVideo() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint25, this, this);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new IsFirstVideoInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final boolean isFirstVideo_aroundBody50(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // Only meaningful after the caller's contains check.
        return detailsFragment.mPlayingVideoList.indexOf(detailsFragment.mPlayingVideo) == 0;
    }

    @WithTryCatchRuntime
    private void findPreVideoByPlayOder() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint23, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FindPreByPlayOrderInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Picks the category with the nearest playOrder below the playing one, at least 1, and takes
     * its last video. With current order 4 and candidates at 1 and 3, the category at 3 wins. On
     * equal gaps, the earlier category in the list is kept.
     */
    public static final void findPreVideoByPlayOder_aroundBody46(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        int playOrder = detailsFragment.mPlayingCategory.playOrder;
        CategoryWrapBean preData = null;
        int lastMatchOrder = Integer.MAX_VALUE;

        for (CategoryWrapBean data : detailsFragment.mDataManager.getData()) {
            if (data.category.dataType != 15 && data.category.dataType != 6 && data.category.playOrder >= 1 && data.videos != null && data.videos.size() != 0 && data.category.playOrder < playOrder && playOrder - data.category.playOrder < lastMatchOrder) {
                preData = data;
                lastMatchOrder = playOrder - data.category.playOrder;
            }
        }

        PlayerVideoSubBean send;
        if (preData == null) {
            send = new PlayerVideoSubBean();
            PlayerConfigManager.getInstance().put("KEY_PRE_VIDEO", send);
            PlayerConfigManager.getInstance().put("KEY_PRE_CATEGORY", new CategoryBean());
        } else {
            send = preData.videos.get(preData.videos.size() - 1);
            PlayerConfigManager.getInstance().put("KEY_PRE_VIDEO", send);
            PlayerConfigManager.getInstance().put("KEY_PRE_CATEGORY", preData.category);
        }

    }

    @WithTryCatchRuntime
    private void findCollection() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint26, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FindCollectionInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Logged-in users are looked up by ids only. Guests also send the playing video's type, or -1
     * when none is set.
     */
    public static final void findCollection_aroundBody52(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        if (detailsFragment.mLogin.isLoggedIn()) {
            detailsFragment.mPlayerInfoViewModel.findCollectionLogin(detailsFragment.mVideoId, detailsFragment.mClipId, detailsFragment.mPlId);
        } else {
            detailsFragment.mPlayerInfoViewModel.findCollectionUnLogin(detailsFragment.mVideoId, detailsFragment.mClipId, detailsFragment.mPlId, detailsFragment.mPlayingVideo == null ? -1 : detailsFragment.mPlayingVideo.type);
        }

    }

    @WithTryCatchRuntime
    private void updateMemoryDB4Playing() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint27, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UpdateMemoryDb4PlayingInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Copies the three playing fields, null included, to PlayerConfigManager, where the player and
     * reportInitParams read them.
     */
    public static final void updateMemoryDB4Playing_aroundBody54(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        PlayerConfigManager.getInstance().put("KEY_PLAYING_VIDEO", detailsFragment.mPlayingVideo);
        PlayerConfigManager.getInstance().put("KEY_PLAYING_CATEGORY", detailsFragment.mPlayingCategory);
        PlayerConfigManager.getInstance().put("KEY_PLAYING_VIDEO_LIST", detailsFragment.mPlayingVideoList);
    }

    @WithTryCatchRuntime
    private void resetData() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint28, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ResetDataInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The null checks let this run before onCreate or onInitializeUI has created a member. The
     * paging flags and the current ids are not cleared here. It ends by showing loading.
     */
    public static final void resetData_aroundBody56(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        if (detailsFragment.mPlayerInfoAdapter != null) {
            detailsFragment.mPlayerInfoAdapter.clear();
        }

        if (detailsFragment.mDataManager != null) {
            detailsFragment.mDataManager.clearData();
        }

        if (detailsFragment.mPageManager != null) {
            detailsFragment.mPageManager.clear();
        }

        if (detailsFragment.mAudioDataManager != null) {
            detailsFragment.mAudioDataManager.clear();
        }

        detailsFragment.mPlayingVideo = null;
        detailsFragment.mPlayingVideoList = null;
        detailsFragment.mPlayingCategory = null;
        detailsFragment.showLoading();
    }

    @WithTryCatchRuntime
    private void showLoading() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint29, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowLoadingInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void showLoading_aroundBody58(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // Only a GONE layout is made visible. An INVISIBLE one is left as it is.
        if (detailsFragment.mLoadingLayout != null && detailsFragment.mLoadingLayout.getVisibility() == View.GONE) {
            detailsFragment.mLoadingLayout.setVisibility(View.VISIBLE);
        }

    }

    @WithTryCatchRuntime
    private void hideLoading() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint30, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HideLoadingInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void hideLoading_aroundBody60(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        if (detailsFragment.mLoadingLayout != null && detailsFragment.mLoadingLayout.getVisibility() == View.VISIBLE) {
            detailsFragment.mLoadingLayout.setVisibility(View.GONE);
        }

    }

    @WithTryCatchRuntime
    private void showErrorView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint31, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowErrorViewInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void showErrorView_aroundBody62(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // Hides the loading layout as well, so the error view is the only state shown.
        if (detailsFragment.mErrorViewLayout.getVisibility() == View.GONE) {
            detailsFragment.mErrorViewLayout.setVisibility(View.VISIBLE);
        }

        detailsFragment.hideLoading();
    }

    @WithTryCatchRuntime
    private void hideErrorView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint32, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HideErrorViewInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void hideErrorView_aroundBody64(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // Switches to loading, since the caller is about to send a request.
        if (detailsFragment.mErrorViewLayout.getVisibility() == View.VISIBLE) {
            detailsFragment.mErrorViewLayout.setVisibility(View.GONE);
        }

        detailsFragment.showLoading();
    }

    @WithTryCatchRuntime
    public boolean backPressed() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint33, this, this);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BackPressedInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The second float is closed before the first. Returning true tells the caller the back press
     * was used. false means neither float is added.
     */
    public static final boolean backPressed_aroundBody66(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        if (detailsFragment.mSecondFloatFragment != null && detailsFragment.mSecondFloatFragment.isAdded()) {
            detailsFragment.hideSecondFloat();
            return true;
        } else if (detailsFragment.mFirstFloatFragment != null && detailsFragment.mFirstFloatFragment.isAdded()) {
            detailsFragment.hideFirstFloat();
            return true;
        } else {
            return false;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLike() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint34, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnLikeInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onLike_aroundBody68(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        detailsFragment.mPlayerInfoViewModel.praise(detailsFragment.mVideoId, detailsFragment.mClipId, detailsFragment.mPlId);
    }

    @Override
    @WithTryCatchRuntime
    public void onDownload() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint35, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnDownloadInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opens the download list as the first float. hideFirstFloat runs first, so any earlier float
     * is removed and its references cleared. Arguments carry the ids from mVideoInfo, the
     * pageCount as index, the playing category's dataType and, for dataType 1, the clip id as
     * root. The list uses grid mode when the playing category's displayType is 2, and its close
     * listener calls hideFirstFloat.
     */
    public static final void onDownload_aroundBody70(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        detailsFragment.hideFirstFloat();
        Bundle kvs = new Bundle();
        kvs.putBoolean("extra_from_vod", true);
        kvs.putInt("extra_index", detailsFragment.mVideoInfo.pageCount);
        if (detailsFragment.mPlayingCategory != null) {
            kvs.putInt("extra_type", detailsFragment.mPlayingCategory.dataType);
            if (detailsFragment.mPlayingCategory.dataType == 1) {
                kvs.putString("extra_rootid", detailsFragment.mVideoInfo.clipId);
            }
        }

        kvs.putString("extra_videoid", detailsFragment.mVideoInfo.videoId);
        kvs.putString("extra_clipId", detailsFragment.mVideoInfo.clipId);
        kvs.putString("extra_plId", detailsFragment.mVideoInfo.plId);
        kvs.putString("extra_play_priority", detailsFragment.mVideoInfo.playPriority);
        kvs.putString("extra_fstlvlId", detailsFragment.mVideoInfo.fstlvlId);
        DetailDownloadListFragment cacheFloat = new DetailDownloadListFragment();
        if (detailsFragment.mPlayingCategory != null) {
            cacheFloat.gridMode = detailsFragment.mPlayingCategory.displayType == 2;
        } else {
            cacheFloat.gridMode = false;
        }

        cacheFloat.setArguments(kvs);
        cacheFloat.closeListener = () -> {
            detailsFragment.hideFirstFloat();
        };
        FragmentTransaction cacheTransAction = detailsFragment.getChildFragmentManager().beginTransaction();
        cacheTransAction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        cacheTransAction.replace(R.id.first_float_container, cacheFloat);
        cacheTransAction.commitAllowingStateLoss();
        detailsFragment.mFirstFloatFragment = cacheFloat;

        //缓存列表
        VodReportManager.getInstance().isFromCacheList = true;
        //启动缓存列表 - 更新pv传值
        VodReportManager.getInstance().sendPVsource("60");
        //事件上报
        ReportManager.getInstance().reportCv("c_huancunliebiao", "v_play", null);
    }

    @WithTryCatchRuntime
    final void hideFirstFloat() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint36, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HideFirstFloatInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Removes the first float if added. A download list also restores the play page source,
     * choosing the offline value when KEY_IS_FROM_NO_NET_OFFLINE is set, and re-enters the video
     * scene. The three references are cleared even when nothing was added, so a later show builds
     * new fragments.
     */
    public static final void hideFirstFloat_aroundBody72(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        FragmentManager ft = detailsFragment.getChildFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        if (detailsFragment.mFirstFloatFragment != null && detailsFragment.mFirstFloatFragment.isAdded()) {
            if (detailsFragment.mFirstFloatFragment instanceof DetailDownloadListFragment) {
                boolean isFromNoNet = PlayerConfigManager.getInstance().getOrDefault("KEY_IS_FROM_NO_NET_OFFLINE", Boolean.FALSE).booleanValue();
                VodReportManager.getInstance().isFromCacheList = false;
                VodReportManager.getInstance().sendPVsource(isFromNoNet ? "v_lixianbofang" : "v_play");
                MGDCManager.getInstance().enterScene("video", detailsFragment.getHostActivity());
            }

            transaction.remove(detailsFragment.mFirstFloatFragment);
            transaction.commitAllowingStateLoss();
        }

        detailsFragment.mHalfWebViewFragment = null;
        detailsFragment.mVideoMoreFragment = null;
        detailsFragment.mFirstFloatFragment = null;
    }

    @WithTryCatchRuntime
    private void hideSecondFloat() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint37, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HideSecondFloatInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The reference is cleared even when the panel was not added.
     */
    public static final void hideSecondFloat_aroundBody74(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        FragmentManager ft = detailsFragment.getChildFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        if (detailsFragment.mSecondFloatFragment != null && detailsFragment.mSecondFloatFragment.isAdded()) {
            transaction.remove(detailsFragment.mSecondFloatFragment);
            transaction.commitAllowingStateLoss();
        }

        detailsFragment.mSecondFloatFragment = null;
    }

    @WithTryCatchRuntime
    private void vipRender(VipEntity entity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint38, this, this, entity);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VipRenderInvoker(new Object[]{this, entity, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shows the pop container with its image. Title and button text change only when the new text
     * is non-empty, otherwise the old text stays. The click listener is set only together with
     * button text. The exposure event is sent once per entity through its isExposured flag, and
     * its id is clipId_videoId, or plId_videoId when clipId is empty: clipId "", plId "88" and
     * videoId "12" give "88_12".
     */
    public static final void vipRender_aroundBody76(DetailsFragment detailsFragment, VipEntity entity, JoinPoint joinPoint) {
        if (entity == null && detailsFragment.mVipContainer != null) {
            detailsFragment.mVipContainer.setVisibility(View.GONE);
            return;
        }

        if (detailsFragment.mVipContainer != null) {
            detailsFragment.mVipContainer.setVisibility(View.VISIBLE);
            detailsFragment.setVipImg(entity);
            if (detailsFragment.mTvVipTitle != null && !TextUtils.isEmpty(entity.title)) {
                detailsFragment.mTvVipTitle.setText(entity.title);
            }

            if (detailsFragment.mTvVipBtn != null && !TextUtils.isEmpty(entity.btn_text)) {
                detailsFragment.mTvVipBtn.setText(entity.btn_text);
                detailsFragment.mTvVipBtn.setOnClickListener(new DetailsFragment$VipClickListener(detailsFragment, entity));
            }

            if (detailsFragment.mTvVipPop != null) {
                if (!TextUtils.isEmpty(entity.pop_text)) {
                    detailsFragment.mTvVipPop.setVisibility(View.VISIBLE);
                    detailsFragment.mTvVipPop.setText(entity.pop_text);
                } else {
                    detailsFragment.mTvVipPop.setVisibility(View.GONE);
                }
            }

            if (entity != null && !entity.isExposured) {
                entity.isExposured = true;
                VipEventHelper.sendShowEvent(detailsFragment.mContext, !TextUtils.isEmpty(detailsFragment.mVideoInfo.clipId) ? detailsFragment.mVideoInfo.clipId + "_" + detailsFragment.mVideoInfo.videoId : detailsFragment.mVideoInfo.plId + "_" + detailsFragment.mVideoInfo.videoId, 12, "I");
                if (!CollectionUtils.isEmpty(entity.show_report_urls) && !TextUtils.isEmpty(entity.show_report_urls.get(0))) {
                    VipEventHelper.sendReportUrl(detailsFragment.mContext, entity.show_report_urls.get(0));
                }
            }

        }
    }

    @WithTryCatchRuntime
    final void clickVip(VipEntity entity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint39, this, this, entity);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ClickVipTask(new Object[]{this, entity, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reports the click with an id from PlayStartInfo and the first click report URL. It then
     * opens entity.url, or, when that is empty, a pay URL built with the video id (only if
     * present) and fixed purchase parameters, passed through LogStatistics.buildUrl. url_type 1
     * opens the URL outside the app, before half_disp is checked. half_disp 1 posts
     * VOD_SHOW_HALF_WEB, which onChanged turns into showHalfWebFragment. Anything else opens the
     * in-app web page.
     */
    public static final void clickVip_aroundBody78(DetailsFragment detailsFragment, VipEntity entity, JoinPoint joinPoint) {
        if (entity != null) {
            PlayStartInfo p = PlayerConfigManager.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
            VipEventHelper.sendClickEvent(detailsFragment.mContext, TextUtils.isEmpty(p.mClipId) ? p.mPlId + "_" + p.mVideoId : p.mClipId + "_" + p.mVideoId, 12, "app_touchpv_play_hejirukou");
            if (!CollectionUtils.isEmpty(entity.click_report_urls) && !TextUtils.isEmpty(entity.click_report_urls.get(0))) {
                VipEventHelper.sendReportUrl(detailsFragment.mContext, entity.click_report_urls.get(0));
            }

            String url;
            if (TextUtils.isEmpty(entity.url)) {
                CommonParamsBuilder build = new CommonParamsBuilder();
                if (!TextUtils.isEmpty(p.mVideoId)) {
                    build.put("videoId", p.mVideoId);
                }

                build.put("iapType", "VIPOnly");
                build.put("sourceType", "VOD");
                build.put("sourceFrom", "player");
                url = UrlBuilder.appendParams("https://club.streaming.example/pay/index.html", build.build().getParamsMap());
                int sdTypeInputNum = p.getCurrentDefinition();
                LogStatistics.setSourceId("21201");
                LogStatistics logStatistics = LogStatistics.getInstance(detailsFragment.mContext);
                logStatistics.setFlag("0");
                url = logStatistics.buildUrl(url, AppConfig.isDebug, DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(), "VIP_TAB", detailsFragment.mVideoInfo.videoId, "", detailsFragment.mVideoInfo.clipId, detailsFragment.mVideoInfo.plId, "", detailsFragment.mVideoInfo.fstlvlId, "", "vip", "0", String.valueOf(sdTypeInputNum), "");
            } else {
                url = entity.url;
            }

            if (entity.url_type == 1) {
                OpenSchemeManager.openOutside(detailsFragment.mContext, url);
            } else if (entity.half_disp == 1) {
                VodMessage openHalfWeb = (VodMessage) BusEvent.builder(VodMessage.class, "VOD_SHOW_HALF_WEB").setUrl(url).build();
                EventBus.get(VodMessage.class).post(openHalfWeb);
            } else {
                XWebRouter.openXWebUrl(detailsFragment.mContext, url);
            }
        }

    }

    @WithTryCatchRuntime
    private void setVipImg(VipEntity entity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint40, this, this, entity);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetVipImageInvoker(new Object[]{this, entity, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * pri_img is loaded through ImageLoader without fade. Without it, the built-in VIP rights
     * drawable is shown.
     */
    public static final void setVipImg_aroundBody80(DetailsFragment detailsFragment, VipEntity entity, JoinPoint joinPoint) {
        if (entity != null && detailsFragment.mIvVipImg != null) {
            if (!TextUtils.isEmpty(entity.pri_img)) {
                ImageLoadConfig config = ImageLoadConfig.toBuilder(ImageLoader.defaultOptions).setScaleType(2).setFailureScaleType(2).setFadeEnabled(false).build();
                ImageLoader.loadImage(detailsFragment.mIvVipImg, entity.pri_img, config, new DetailsFragment$VipImageLoadCallback(detailsFragment));
            } else {
                detailsFragment.mIvVipImg.setImageResource(R.drawable.icon_vip_rights);
            }
        }

    }

    @Override
    @WithTryCatchRuntime
    public void onShowVip() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint41, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowVipInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onShowVip_aroundBody82(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // The dialog's confirm callback opens the VIP pay page through openVipWebPage.
        VipPrivilegeDialogFactory.createVipPrivilegeDialog(detailsFragment.getContext(), new HttpClient(detailsFragment.getContext()), "download_clip_icon_pop", () -> {
            detailsFragment.openVipWebPage();
        }).show();
    }

    @WithTryCatchRuntime
    private String getMPPOpenVIPUrl(String url, String vid, String cid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint42, this, this, new Object[]{url, vid, cid});
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetMPPOpenVIPUrlInvoker(new Object[]{this, url, vid, cid, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Adds the statistics parameters to the given URL with source "D_P". vid and cid come from the
     * arguments, but the playlist id is read from mPlId.
     */
    public static final String getMPPOpenVIPUrl_aroundBody84(DetailsFragment detailsFragment, String url, String vid, String cid, JoinPoint joinPoint) {
        LogStatistics logStatistics = LogStatistics.getInstance(AppContext.getContext());
        logStatistics.setFlag("0");
        url = logStatistics.buildUrl(url, AppConfig.isDebug, DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(), "D_P", vid, "", cid, detailsFragment.mPlId, "", "", "", "vip", "0", "", "");
        return url;
    }

    private void openVipWebPage() {
        // The source id is set before the URL is built. ftype is appended with "&", so the built
        // URL is expected to already have a query string.
        LogStatistics.setSourceId("80601");
        String url = getMPPOpenVIPUrl(PayUrls.getVipPayUrl(), mVideoId, mClipId);
        String vipPayUrl = url + "&ftype=6";
        new Router.RouteBuilderImpl().path("/xweb/XWebActivity").withString("url", vipPayUrl).build().go(mActivity);
    }

    @Override
    @WithTryCatchRuntime
    public void onCollect() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint43, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The add request picks the logged-in or guest path. The result returns through
     * handleAddCollectionResult.
     */
    public static final void onCollect_aroundBody86(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        if (detailsFragment.mLogin.isLoggedIn()) {
            detailsFragment.mPlayerInfoViewModel.addCollectionLogin(detailsFragment.mPlId, detailsFragment.mClipId, detailsFragment.mVideoId);
        } else {
            detailsFragment.mPlayerInfoViewModel.addCollectionUnLogin(detailsFragment.mPlId, detailsFragment.mClipId, detailsFragment.mVideoId);
        }

    }

    @Override
    @WithTryCatchRuntime
    public void onUnCollect() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint44, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UnCollectInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Both paths send the playing video's type, or -1 when none is set. The result returns through
     * handleRemoveCollectionResult.
     */
    public static final void onUnCollect_aroundBody88(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        if (detailsFragment.mLogin.isLoggedIn()) {
            PlayerVideoSubBean playingVideo = detailsFragment.mPlayingVideo;
            detailsFragment.mPlayerInfoViewModel.removeCollectionLogin(detailsFragment.mPlId, detailsFragment.mClipId, detailsFragment.mVideoId, playingVideo != null ? playingVideo.type : -1);
        } else {
            PlayerVideoSubBean playingVideo = detailsFragment.mPlayingVideo;
            detailsFragment.mPlayerInfoViewModel.removeCollectionUnLogin(detailsFragment.mPlId, detailsFragment.mClipId, detailsFragment.mVideoId, playingVideo != null ? playingVideo.type : -1);
        }

    }

    @Override
    @WithTryCatchRuntime
    public void loadPre(CategoryBean categoryBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint45, this, this, categoryBean);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LoadPrevInvoker(new Object[]{this, categoryBean, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The flag blocks a second previous-page request for the same dataType until a loadType 1
     * result clears it in handleVideoListResult. A page index of -1 sends no request.
     */
    public static final void loadPre_aroundBody90(DetailsFragment detailsFragment, CategoryBean categoryBean, JoinPoint joinPoint) {
        if (!detailsFragment.isRequestingPreByDt(categoryBean.dataType)) {
            detailsFragment.setRequestingPreByDt(categoryBean.dataType, true);
            int pageIndex = detailsFragment.mPageManager.getPrePage(categoryBean.dataType);
            // -1 表示已经没有上一页
            if (pageIndex != -1) {
                detailsFragment.requestCommonVideo(categoryBean, pageIndex, 1);
            }
        }

    }

    @Override
    @WithTryCatchRuntime
    public void loadNext(CategoryBean categoryBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint46, this, this, categoryBean);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LoadNextInvoker(new Object[]{this, categoryBean, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same guard for the next direction. The flag is cleared by a loadType 2 result.
     */
    public static final void loadNext_aroundBody92(DetailsFragment detailsFragment, CategoryBean categoryBean, JoinPoint joinPoint) {
        if (!detailsFragment.isRequestingNextByDt(categoryBean.dataType)) {
            detailsFragment.setRequestingNextByDt(categoryBean.dataType, true);
            int pageIndex = detailsFragment.mPageManager.getNextPage(categoryBean.dataType);
            // -1 表示已经没有下一页
            if (pageIndex != -1) {
                detailsFragment.requestCommonVideo(categoryBean, pageIndex, 2);
            }
        }

    }

    @WithTryCatchRuntime
    private boolean isRequestingNextByDt(int dt) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint47, this, this, Conversions.intObject(dt));
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new IsRequestingNextByDtInvoker(new Object[]{this, Conversions.intObject(dt), joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final boolean isRequestingNextByDt_aroundBody94(DetailsFragment detailsFragment, int dt, JoinPoint joinPoint) {
        // false for any dataType never set, as SparseBooleanArray returns its default.
        return detailsFragment.mNextPageRefreshTag.get(dt);
    }

    @WithTryCatchRuntime
    private boolean isRequestingPreByDt(int dt) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint49, this, this, Conversions.intObject(dt));
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new IsRequestingPreByDtInvoker(new Object[]{this, Conversions.intObject(dt), joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final boolean isRequestingPreByDt_aroundBody98(DetailsFragment detailsFragment, int dt, JoinPoint joinPoint) {
        return detailsFragment.mPrePageRefreshTag.get(dt);
    }

    @WithTryCatchRuntime
    private void setRequestingNextByDt(int dt, boolean isRequesting) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint48, this, this, Conversions.intObject(dt), Conversions.booleanObject(isRequesting));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetRequestingNextByDtInvoker(new Object[]{this, Conversions.intObject(dt), Conversions.booleanObject(isRequesting), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void setRequestingNextByDt_aroundBody96(DetailsFragment detailsFragment, int dt, boolean isRequesting, JoinPoint joinPoint) {
        // One flag per dataType; set true by loadNext and false by handleVideoListResult.
        detailsFragment.mNextPageRefreshTag.put(dt, isRequesting);
    }

    @WithTryCatchRuntime
    private void setRequestingPreByDt(int dt, boolean isRequesting) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint50, this, this, Conversions.intObject(dt), Conversions.booleanObject(isRequesting));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetRequestingPreByDtInvoker(new Object[]{this, Conversions.intObject(dt), Conversions.booleanObject(isRequesting), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void setRequestingPreByDt_aroundBody100(DetailsFragment detailsFragment, int dt, boolean isRequesting, JoinPoint joinPoint) {
        detailsFragment.mPrePageRefreshTag.put(dt, isRequesting);
    }

    @Override
    @WithTryCatchRuntime
    public void onVideoClick(PlayerVideoSubBean video, CategoryWrapBean categoryWrapBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint51, this, this, video, categoryWrapBean);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnVideoClickInvoker(new Object[]{this, video, categoryWrapBean, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A video that qualifies for immersive play leaves the page untouched. Otherwise the clicked
     * video, its list and category become the playing ones and are published. Its row is focused
     * when the videoId is non-empty and parses to a non-zero number, and a play request goes out
     * with the category's dataType as text. A videoId of "0" skips the focus but still requests
     * playback.
     */
    public static final void onVideoClick_aroundBody102(DetailsFragment detailsFragment, PlayerVideoSubBean video, CategoryWrapBean categoryWrapBean, JoinPoint joinPoint) {
        if (!detailsFragment.jumpImmersivePlay(video, categoryWrapBean.category)) {
            detailsFragment.mVideoId = video.videoId;
            detailsFragment.mClipId = video.clipId;
            detailsFragment.mPlId = video.plId;
            detailsFragment.mPlayingVideo = video;
            detailsFragment.mPlayingVideoList = categoryWrapBean.videos;
            detailsFragment.mPlayingCategory = categoryWrapBean.category;
            detailsFragment.updateMemoryDB4Playing();
            int videoIdNumber = NumberUtil.parseInt(video.videoId);
            if (!TextUtils.isEmpty(video.videoId) && videoIdNumber != 0) {
                CategoryWrapBean cate = detailsFragment.mDataManager.findCategoryByDataType(categoryWrapBean.category.dataType);
                int videoIndex = cate.videos.indexOf(video);
                detailsFragment.mPlayerInfoAdapter.setClickFocusVideo(categoryWrapBean.category.dataType, video.videoId, videoIndex);
            }

            detailsFragment.requestPlay(video, String.valueOf(detailsFragment.mPlayingCategory.dataType));
        }
    }

    @WithTryCatchRuntime
    private boolean jumpImmersivePlay(PlayerVideoSubBean video, CategoryBean module) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint60, this, this, video, module);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new JumpImmersivePlayInvoker(new Object[]{this, video, module, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Immersive play needs play mode 6, a jumpKind equal to "23" and a network. objectType 1
     * modules read the plId field and objectType 2 modules read the plid field, and the id must be
     * non-empty and not "0". For example, mode 6, jumpKind "23", objectType 1 and plId "45" open
     * the immersive player with EXTRA_PLID "45", and true is returned.
     */
    public static final boolean jumpImmersivePlay_aroundBody120(DetailsFragment detailsFragment, PlayerVideoSubBean video, CategoryBean module, JoinPoint joinPoint) {
        boolean isAllow = false;
        if (video != null && module != null) {
            String pid = "";
            if (PlayerSettings.getPlayMode() == 6) {
                int jump_kind = 23;
                if (String.valueOf(jump_kind).equals(video.jumpKind) && NetworkUtil.isNetworkAvailable()) {
                    if (module.objectType == 1 && !TextUtils.isEmpty(video.plId) && !"0".equals(video.plId)) {
                        pid = video.plId;
                        isAllow = true;
                    }

                    if (module.objectType == 2 && !TextUtils.isEmpty(video.plid) && !"0".equals(video.plid)) {
                        pid = video.plid;
                        isAllow = true;
                    }
                }
            }

            if (isAllow) {
                Bundle kvs = new Bundle();
                kvs.putString("EXTRA_VID", video.videoId);
                kvs.putString("EXTRA_PLID", pid);
                PlayNavigator.openImmersivePlay(detailsFragment.mContext, kvs);
            }
        }

        return isAllow;
    }

    @WithTryCatchRuntime
    private void requestPlay(PlayerVideoSubBean bean, String dataType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint52, this, this, bean, dataType);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RequestPlayInvoker(new Object[]{this, bean, dataType, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The bean is stored as KEY_PRE_PLAY_VIDEO so the next requestVideoInfo can find its category
     * by identity. The play request always starts at position 0.
     */
    public static final void requestPlay_aroundBody104(DetailsFragment detailsFragment, PlayerVideoSubBean bean, String dataType, JoinPoint joinPoint) {
        Map<String, String> kvs = new HashMap<>(4);
        kvs.put("VIDEO_ID", bean.videoId);
        kvs.put("PLAY_LIST_ID", bean.plId);
        kvs.put("CLIP_ID", bean.clipId);
        kvs.put("START_POSITION", "0");
        kvs.put("dataType", dataType);
        PlayerConfigManager.getInstance().put("KEY_PRE_PLAY_VIDEO", bean);
        VodMessage event = (VodMessage) BusEvent.builder(VodMessage.class, "ACTION_VOD_REQUEST_PLAY").setParams(kvs).build();
        EventBus.get(VodMessage.class).post(event);
    }

    @WithTryCatchRuntime
    private void switchAudioPlay(String clipId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint53, this, this, clipId);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SwitchAudioPlayInvoker(new Object[]{this, clipId, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only the clip id is sent. KEY_PRE_PLAY_VIDEO is cleared, and mClipId still holds the old
     * clip here, so the report gives the new clip as lang and the old one as reflang.
     */
    public static final void switchAudioPlay_aroundBody106(DetailsFragment detailsFragment, String clipId, JoinPoint joinPoint) {
        Map<String, String> kvs = new HashMap<>(2);
        kvs.put("CLIP_ID", clipId);
        kvs.put("START_POSITION", "0");
        PlayerConfigManager.getInstance().put("KEY_PRE_PLAY_VIDEO", null);
        VodMessage event = (VodMessage) BusEvent.builder(VodMessage.class, "ACTION_VOD_REQUEST_PLAY").setParams(kvs).build();
        EventBus.get(VodMessage.class).post(event);
        PfcReporter.getInstance().reportPfcWithMessage(224, "vid=" + detailsFragment.mVideoId + "&lang=" + clipId + "&reflang=" + detailsFragment.mClipId);
    }

    @Override
    @WithTryCatchRuntime
    public void onAudioClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint55, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AudioClickInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The first float is closed even when fewer than two dubbing options exist and nothing opens.
     * The chooser marks mClipId as current, and a choice goes to onAudioItemSelected.
     */
    public static final void onAudioClick_aroundBody110(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        //点击配音 - 打开配音选择浮层
        detailsFragment.hideFirstFloat();
        if (detailsFragment.mAudioDataManager.getData() != null && detailsFragment.mAudioDataManager.getData().size() >= 2) {
            //配音选择窗 - 打开
            SimpleSelectFragment<PlayerAudioEntity.AudioBean> audioFragment = new SimpleSelectFragment<>();
            audioFragment.setData(detailsFragment.mAudioDataManager.getData(), detailsFragment.mClipId);
            audioFragment.setOnItemSelectListener((audioBean) -> {
                detailsFragment.onAudioItemSelected(audioBean);
            });
            FragmentTransaction transaction = detailsFragment.getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            transaction.replace(R.id.first_float_container, audioFragment);
            transaction.commitAllowingStateLoss();
            detailsFragment.mFirstFloatFragment = audioFragment;
            PfcReporter.getInstance().reportPfcWithMessage(223, "vid=" + detailsFragment.mVideoId);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(VodMessage vodMessage) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint54, this, this, vodMessage);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnChangedInvoker(new Object[]{this, vodMessage, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches bus actions. Page requests, info requests and float panels are handled, both hide
     * actions close the second float, and unknown actions and null messages are ignored. Payloads
     * are cast to the type each action expects.
     */
    public static final void onChanged_aroundBody108(DetailsFragment detailsFragment, VodMessage vodMessage, JoinPoint joinPoint) {
        if (vodMessage != null) {
            switch (vodMessage.action) {
                case "ACTION_REQUEST_NEXT_PAGE":
                    CategoryBean category = (CategoryBean) vodMessage.payload;
                    detailsFragment.loadNext(category);
                    break;
                case "ACTION_REQUEST_VIDEO_INFO":
                    detailsFragment.requestVideoInfo();
                    break;
                case "ACTION_BASE_PLAY_AUTH_BEFORE_REQUEST": {
                    // The holder's requestUrl, requestKey and requestToken fill the vid, cid and
                    // pid arguments in that order. A null holder sends nothing.
                    PlayRequestHolder holder = (PlayRequestHolder) vodMessage.payload;
                    if (holder != null) {
                        detailsFragment.requestVideoInfo(holder.requestUrl, holder.requestKey, holder.requestToken);
                    }
                    break;
                }
                case "VOD_SHOW_PORT_SUBTITLE_PANEL":
                    detailsFragment.showSubtitlePanel();
                    break;
                case "VOD_SHOW_VERTICAL_DEVICE_PANEL": {
                    DeviceListVerticalPanel fragment = (DeviceListVerticalPanel) vodMessage.payload;
                    if (fragment != null) {
                        detailsFragment.showDLNADevicePanel(fragment);
                    }
                    break;
                }
                case "VOD_SHOW_HALF_WEB":
                    detailsFragment.showHalfWebFragment(vodMessage.url, null);
                    break;
                case "ACTION_REQUEST_PRE_PAGE":
                    detailsFragment.loadPre((CategoryBean) vodMessage.payload);
                    break;
                case "VOD_HIDE_VERTICAL_DEVICE_PANEL":
                case "VOD_SINGLE_TAP_FOR_PLAYER_LAYER":
                    detailsFragment.hideSecondFloat();
                    break;
                default:
                    break;
            }

        }
    }

    @WithTryCatchRuntime
    private void showDLNADevicePanel(DeviceListVerticalPanel fragment) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint56, this, this, fragment);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowDlnaDevicePanelInvoker(new Object[]{this, fragment, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The panel instance arrives in the event payload. Its help callback opens the cast help page,
     * and it replaces whatever is in the second float.
     */
    public static final void showDLNADevicePanel_aroundBody112(DetailsFragment detailsFragment, DeviceListVerticalPanel fragment, JoinPoint joinPoint) {
        detailsFragment.hideSecondFloat();
        fragment.setListener(() -> {
            detailsFragment.showDLNAHelpPage();
        });
        FragmentTransaction transaction = detailsFragment.getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.replace(R.id.second_float_container, fragment);
        transaction.commitAllowingStateLoss();
        detailsFragment.mSecondFloatFragment = fragment;
    }

    @WithTryCatchRuntime
    private void showDLNAHelpPage() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint57, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowDlnaHelpPageInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void showDLNAHelpPage_aroundBody114(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // The device id is added to the help URL under the parameter name "abroad".
        String url = UrlBuilder.appendParam("https://app.streaming.example/transfer/index.html?src=app&page=tpzs", "abroad", DeviceIdProvider.getId());
        XWebRouter.openXWebUrl(detailsFragment.getContext(), url);
    }

    @Override
    @WithTryCatchRuntime
    public void onShowMoreFloat(CategoryWrapBean bean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint58, this, this, bean);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowMoreFloatTask(new Object[]{this, bean, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * hideFirstFloat has just set mVideoMoreFragment to null, so a new VideoMoreFragment is
     * created and added. The list comes from the data manager's stored category, not from the
     * passed bean. Series are included only for dataType 1, and a mode of 2 selects grid display,
     * passed as 1.
     */
    public static final void onShowMoreFloat_aroundBody116(DetailsFragment detailsFragment, CategoryWrapBean bean, JoinPoint joinPoint) {
        detailsFragment.hideFirstFloat();
        boolean isGridMode = bean.mode == 2;
        List series = null;
        if (bean.category.dataType == 1) {
            series = detailsFragment.mVideoInfo.series;
        }

        if (detailsFragment.mVideoMoreFragment == null) {
            detailsFragment.mVideoMoreFragment = new VideoMoreFragment();
        }
        CategoryWrapBean needSendInfo = detailsFragment.mDataManager.findCategoryByDataType(bean.category.dataType);
        detailsFragment.mVideoMoreFragment.setFragmentData(needSendInfo.videos, series, bean.category.mtitle, detailsFragment.mClipId, detailsFragment.mVideoId, isGridMode ? 1 : 0, new DetailsFragment$VideoMoreListener(detailsFragment, bean));
        FragmentManager ft = detailsFragment.getChildFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        if (!detailsFragment.mVideoMoreFragment.isAdded()) {
            transaction.add(R.id.first_float_container, detailsFragment.mVideoMoreFragment);
        }

        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.show(detailsFragment.mVideoMoreFragment).commitAllowingStateLoss();
        detailsFragment.mFirstFloatFragment = detailsFragment.mVideoMoreFragment;
    }

    @Override
    public void onVipViewClick(VipEntity entity) {
        // Adapter-side VIP clicks use the same path as the pop button.
        clickVip(entity);
    }

    @Override
    public void onVipViewShow(VipEntity entity) {
        // Unlike vipRender, there is no isExposured guard, so each call reports a show.
        if (entity != null) {
            PlayStartInfo p = PlayerConfigManager.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
            VipEventHelper.sendShowEvent(mContext, TextUtils.isEmpty(p.mClipId) ? p.mPlId + "_" + p.mVideoId : p.mClipId + "_" + p.mVideoId, 12, "I");
            if (entity.show_report_urls != null && !entity.show_report_urls.isEmpty() && !TextUtils.isEmpty(entity.show_report_urls.get(0))) {
                VipEventHelper.sendReportUrl(mContext, entity.show_report_urls.get(0));
            }
        }

    }

    @WithTryCatchRuntime
    private void showSubtitlePanel() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint59, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SubtitlePanelInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Needs at least two subtitles. The current one, or the first when none is stored, is
     * preselected. A choice stores the new subtitle, reports the language chosen at open time as
     * lang and the new one as reflang, and posts a fetch for the chosen subtitle's source.
     */
    public static final void showSubtitlePanel_aroundBody118(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        detailsFragment.hideSecondFloat();
        List subtitles = (List) PlayerConfigManager.getInstance().get("KEY_SUBTITLE_LIST");
        if (subtitles != null && subtitles.size() >= 2) {
            PlayerSubtitleEntity.TitleBean defaultSubtitle = (PlayerSubtitleEntity.TitleBean) PlayerConfigManager.getInstance().get("KEY_CUR_SUBTITLE");
            if (defaultSubtitle == null) {
                defaultSubtitle = (PlayerSubtitleEntity.TitleBean) subtitles.get(0);
            }

            SimpleSelectFragment<PlayerSubtitleEntity.TitleBean> fragment = new SimpleSelectFragment<>();
            final PlayerSubtitleEntity.TitleBean currentSubtitle = defaultSubtitle;
            fragment.setOnItemSelectListener((subtitle) -> {
                PlayerConfigManager.getInstance().put("KEY_CUR_SUBTITLE", subtitle);
                PfcReporter.getInstance().reportPfcWithMessage(78, "lang=" + currentSubtitle.language + "&reflang=" + subtitle.language);
                VodMessage event = (VodMessage) BusEvent.builder(VodMessage.class, "VOD_FETCH_REAL_SUBTITLE_SOURCE").setData(subtitle).build();
                EventBus.get(VodMessage.class).post(event);
            });
            fragment.setData(subtitles, defaultSubtitle.language);
            FragmentTransaction transaction = detailsFragment.getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            transaction.replace(R.id.second_float_container, fragment);
            transaction.commitAllowingStateLoss();
            detailsFragment.mSecondFloatFragment = fragment;
        }

    }

    @WithTryCatchRuntime
    final void showHalfWebFragment(@Nullable String loadUrl, @Nullable AdWidgetInfoImp infoImp) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint61, this, this, loadUrl, infoImp);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowHalfWebInvoker(new Object[]{this, loadUrl, infoImp, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * An empty URL only closes the first float. Otherwise a half-screen web page opens as the
     * first float, using orientation 2 when fullscreen and 1 otherwise. It is made transparent
     * when the URL contains "isBg=0". Without ad info, the away-app type defaults to
     * AWAY_APP_TYPE_YES, and its ordinal goes into the arguments.
     */
    public static final void showHalfWebFragment_aroundBody122(DetailsFragment detailsFragment, String loadUrl, AdWidgetInfoImp infoImp, JoinPoint joinPoint) {
        detailsFragment.hideFirstFloat();
        if (!TextUtils.isEmpty(loadUrl)) {
            boolean isFullscreen = PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN", false);
            int screenOrientation = isFullscreen ? 2 : 1;
            AwayAppType awayAppType = infoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : infoImp.getAwayAppType();
            FragmentManager ft = detailsFragment.getChildFragmentManager();
            FragmentTransaction transaction = ft.beginTransaction();
            detailsFragment.mHalfWebViewFragment = new XWebViewFragment();
            Bundle kvs = new Bundle();
            kvs.putString("url", loadUrl);
            kvs.putInt("screenOritention", screenOrientation);
            kvs.putBoolean("isad", true);
            kvs.putBoolean("port_land_auto_resize", true);
            kvs.putBoolean("half_webfragment", true);
            kvs.putBoolean("webview_transparent", loadUrl.contains("isBg=0"));
            kvs.putInt("away_app_type", awayAppType.ordinal());
            detailsFragment.mHalfWebViewFragment.setArguments(kvs);
            detailsFragment.mHalfWebViewFragment.setH5Listener(new DetailsFragment$H5CloseListener(detailsFragment));
            transaction.replace(R.id.first_float_container, detailsFragment.mHalfWebViewFragment);
            transaction.commitAllowingStateLoss();
            detailsFragment.mFirstFloatFragment = detailsFragment.mHalfWebViewFragment;
        }
    }

    @WithTryCatchRuntime
    private void requestBannerAd(String videoId, String clipId, @NonNull CategoryWrapBean bean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint62, this, this, new Object[]{videoId, clipId, bean});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RequestBannerAdInvoker(new Object[]{this, videoId, clipId, bean, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs only while the host activity is alive. The previous banner is finished, a new one is
     * built with the area code (0 without an area), the stored rdc and rch values, the ids and the
     * orientation, and it is handed to the adapter before loading. The float ad request is
     * triggered from here too, so it follows each banner request.
     */
    public static final void requestBannerAd_aroundBody124(DetailsFragment detailsFragment, String videoId, String clipId, CategoryWrapBean bean, JoinPoint joinPoint) {
        if (detailsFragment.getHostActivity() != null && !detailsFragment.getHostActivity().isFinishing()) {
            LogController.log_e("00", "DetailsFragment", "requestBannerAd: videoId=" + videoId + " ,clipId=" + clipId);
            if (detailsFragment.mBannerAd != null) {
                detailsFragment.mBannerAd.finish();
            }

            AdSdkManager.getInstance().setPageIndex(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
            AdRequestConfig requestConfig = new AdRequestConfig();
            DefaultAdOptions adOptions = new DefaultAdOptions();

            requestConfig.setRdc(SharedPrefs.getString("pref_key_rdc", ""));
            requestConfig.setRch(SharedPrefs.getString("pref_key_rch", ""));
            // Video and clip ids go to the ad request as numbers parsed from the strings.
            adOptions.setRequestConfig(requestConfig.setAdId(200048L).setVideoId(NumberUtil.parseInt(videoId)).setClipId(NumberUtil.parseInt(clipId)));
            adOptions.setAdType("ADS_BANNER");
            adOptions.setOrientation(PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN", false) ? 2 : 1);
            adOptions.setAdListener(new DetailsFragment$BannerAdListener(detailsFragment, bean));
            detailsFragment.requestFloatAd();
            detailsFragment.mBannerAd = AdSdkManager.getInstance().createAd(detailsFragment.getContext(), adOptions);
            if (detailsFragment.mBannerAd != null) {
                if (detailsFragment.mPlayerInfoAdapter != null) {
                    detailsFragment.mPlayerInfoAdapter.setAdsLoader(detailsFragment.mBannerAd);
                }

                detailsFragment.mBannerAd.loadAds(adOptions);
            }

        }
    }

    @WithTryCatchRuntime
    private void requestFloatAd() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint63, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RequestFloatAdInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only for video modes up to 1 and when PlayStartInfo is stored, whose ids are used rather
     * than the page's current ids. The controller is created once. Later calls finish it and load
     * again with the new options.
     */
    public static final void requestFloatAd_aroundBody126(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        if (PlayerConfigManager.getInstance().getInt("KEY_VIDEO_MODE") <= 1) {
            PlayStartInfo playStartInfo = (PlayStartInfo) PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO");
            if (playStartInfo != null) {
                LogController.log_e("00", "DetailsFragment", "requestFloatAd: videoId=" + playStartInfo.mVideoId + " ,clipId=" + playStartInfo.mClipId);

                AdSdkManager.getInstance().setPageIndex(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
                AdRequestConfig requestConfig = new AdRequestConfig();
                requestConfig.setRdc(SharedPrefs.getString("pref_key_rdc", ""));
                requestConfig.setRch(SharedPrefs.getString("pref_key_rch", ""));
                DefaultAdOptions adOptions = new DefaultAdOptions();
                adOptions.setRequestConfig(requestConfig.setAdId(200050L).setVideoId(NumberUtil.parseInt(playStartInfo.mVideoId)).setClipId(NumberUtil.parseInt(playStartInfo.mClipId))).setContainer(detailsFragment.mFloatAdContainer);
                adOptions.setAdType("ADS_FLOAT");
                adOptions.setAdListener(new DetailsFragment$FloatAdListener(detailsFragment));
                if (detailsFragment.mFloatAd == null) {
                    detailsFragment.mFloatAd = AdSdkManager.getInstance().createAd(detailsFragment.getContext(), adOptions);
                    if (detailsFragment.mFloatAd != null) {
                        detailsFragment.mFloatAd.loadAds(adOptions);
                    }
                } else {
                    detailsFragment.mFloatAd.finish();
                    detailsFragment.mFloatAd.loadAds(adOptions);
                }

            }
        }
    }

    @WithTryCatchRuntime
    private boolean checkInvalidView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint72, this, this);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CheckInvalidViewInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final boolean checkInvalidView_aroundBody144(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // true when the fragment or its host can no longer show UI. The guide methods check this
        // before showing.
        return detailsFragment.isDestroyed() || detailsFragment.isDetached() || detailsFragment.getHostActivity() == null || detailsFragment.getHostActivity().isFinishing();
    }

    @Override
    @WithTryCatchRuntime
    public String observerType() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint64, this, this);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ObserverTypeInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final String observerType_aroundBody128(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // Returns null as this listener's observer type.
        return null;
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint65, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DestroyInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onDestroy_aroundBody130(DetailsFragment detailsFragment, JoinPoint joinPoint) {
        // Stops the loading animation and finishes both ad controllers, dropping them so nothing
        // keeps a destroyed fragment's ads.
        detailsFragment.super$onDestroy();
        if (detailsFragment.mRefreshHeader != null) {
            detailsFragment.mRefreshHeader.stopAnimating();
        }
        if (detailsFragment.mBannerAd != null) {
            detailsFragment.mBannerAd.finish();
            detailsFragment.mBannerAd = null;
        }
        if (detailsFragment.mFloatAd != null) {
            detailsFragment.mFloatAd.finish();
            detailsFragment.mFloatAd = null;
        }

    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint66, this, this, newConfig);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ConfigurationChangedInvoker(new Object[]{this, newConfig, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onConfigurationChanged_aroundBody132(DetailsFragment detailsFragment, Configuration newConfig, JoinPoint joinPoint) {
        detailsFragment.super$onConfigurationChanged(newConfig);
        // Configuration.ORIENTATION_PORTRAIT is 1, so the adapter refreshes only when the screen
        // returns to portrait.
        int nowOrientation = newConfig.orientation;
        if (detailsFragment.mPlayerInfoAdapter != null) {
            if (nowOrientation == 1) {
                detailsFragment.mPlayerInfoAdapter.refreshWhenOrientationChange();
            }

        }
    }

    @Override
    @WithTryCatchRuntime
    public void onViewGuide(View audioView, View collectView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint67, this, this, audioView, collectView);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnViewGuideInvoker(new Object[]{this, audioView, collectView, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds a guide page for each view that is VISIBLE, which getVisibility reports as 0. The
     * collect page is a circular highlight padded by dp_10, outlined by drawCircle. When neither
     * guide was read, both are shown together or whichever exists. Otherwise only the unread one
     * is shown, if its view is visible.
     */
    public static final void onViewGuide_aroundBody134(DetailsFragment detailsFragment, View audioView, View collectView, JoinPoint joinPoint) {
        GuidePage audioGuide = null;
        if (audioView != null && audioView.getVisibility() == 0) {
            DetailsFragment$AudioGuideStep audioStep = new DetailsFragment$AudioGuideStep(detailsFragment, R.layout.detail_guide_dialog_layout, 80, 100);
            GuideConfig audioGuideConfig = (new GuideConfig.Builder()).setRelativeGuide(audioStep).build();
            audioGuide = GuidePage.newInstance().addHighLight(audioView, audioGuideConfig).setBackgroundColor(ContextCompat.getColor(detailsFragment.mContext, R.color.color_alpha_10_000000)).setEverywhereCancelable(true);
        }

        GuidePage collectGuide = null;
        if (collectView != null && collectView.getVisibility() == 0) {
            DetailsFragment$CollectGuideStep collectStep = new DetailsFragment$CollectGuideStep(detailsFragment, R.layout.detail_guide_dialog_layout, 80, 100);
            GuideConfig collectGuideConfig = (new GuideConfig.Builder()).setOnHighlightDrawnListener((canvas, rectF) -> {
                detailsFragment.drawCircle(canvas, rectF);
            }).setRelativeGuide(collectStep).build();
            collectGuide = GuidePage.newInstance().addHighLight(collectView, HighLight.Shape.CIRCLE, 0, DimensionUtils.getDimensionPixelSize(R.dimen.dp_10), collectGuideConfig).setBackgroundColor(ContextCompat.getColor(detailsFragment.mContext, R.color.color_alpha_10_000000)).setEverywhereCancelable(true);
        }

        boolean isReadAudioGuide = SharedPrefs2.getBoolean("GUIDE_AUDIO_KEY", false);
        boolean isReadCollectGuide = SharedPrefs2.getBoolean("GUIDE_COLLECT_KEY", false);
        // With both keys false and both views visible, the two pages show together and both keys
        // are set. With only the collect view visible, just the collect guide shows, and the audio
        // key stays false until the audio view is visible.
        if (!isReadAudioGuide && !isReadCollectGuide) {
            if (audioGuide != null && collectGuide != null) {
                detailsFragment.showTwoPageGuide(audioGuide, collectGuide);
            } else if (audioGuide != null) {
                detailsFragment.showAudioGuide(audioGuide);
            } else if (collectGuide != null) {
                detailsFragment.showCollectGuide(collectGuide);
            }
        } else if (!isReadAudioGuide) {
            if (audioGuide != null) {
                detailsFragment.showAudioGuide(audioGuide);
            }
        } else if (!isReadCollectGuide && collectGuide != null) {
            detailsFragment.showCollectGuide(collectGuide);
        }

    }

    @WithTryCatchRuntime
    private void showTwoPageGuide(GuidePage page1, GuidePage page2) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint68, this, this, page1, page2);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowTwoPageGuideInvoker(new Object[]{this, page1, page2, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void showTwoPageGuide_aroundBody136(DetailsFragment detailsFragment, GuidePage page1, GuidePage page2, JoinPoint joinPoint) {
        if (!detailsFragment.checkInvalidView()) {
            // Both keys are set only after the guide is shown, so a call that finds the view
            // invalid can show the guide on a later call.
            GuideManager.with(detailsFragment).setLabel("DetailFragment").addGuidePage(page1).addGuidePage(page2).alwaysShow(true).setAnchor(detailsFragment.mRootView).show();
            SharedPrefs2.putBoolean("GUIDE_AUDIO_KEY", true);
            SharedPrefs2.putBoolean("GUIDE_COLLECT_KEY", true);
        }
    }

    @WithTryCatchRuntime
    private void showAudioGuide(GuidePage page) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint69, this, this, page);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowAudioGuideInvoker(new Object[]{this, page, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void showAudioGuide_aroundBody138(DetailsFragment detailsFragment, GuidePage page, JoinPoint joinPoint) {
        if (!detailsFragment.checkInvalidView()) {
            // Sets only the audio key, leaving the collect guide pending.
            GuideManager.with(detailsFragment).setLabel("DetailFragment").addGuidePage(page).alwaysShow(true).setAnchor(detailsFragment.mRootView).show();
            SharedPrefs2.putBoolean("GUIDE_AUDIO_KEY", true);
        }
    }

    @WithTryCatchRuntime
    private void showCollectGuide(GuidePage page) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint70, this, this, page);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowCollectGuideInvoker(new Object[]{this, page, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void showCollectGuide_aroundBody140(DetailsFragment detailsFragment, GuidePage page, JoinPoint joinPoint) {
        if (!detailsFragment.checkInvalidView()) {
            // Sets only the collect key.
            GuideManager.with(detailsFragment).setLabel("DetailFragment").addGuidePage(page).alwaysShow(true).setAnchor(detailsFragment.mRootView).show();
            SharedPrefs2.putBoolean("GUIDE_COLLECT_KEY", true);
        }
    }

    @WithTryCatchRuntime
    private void drawCircle(Canvas canvas, RectF rectF) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPoint71, this, this, canvas, rectF);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DrawCircleInvoker(new Object[]{this, canvas, rectF, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void drawCircle_aroundBody142(DetailsFragment detailsFragment, Canvas canvas, RectF rectF, JoinPoint joinPoint) {
        // Draws a 2-pixel outline circle centred on the highlight rectangle, with half the
        // rectangle's width as radius.
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(detailsFragment.mContext, R.color.color_FF4500));
        paint.setStrokeWidth(2.0F);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2.0F, paint);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers reach the superclass methods for the static bodies, which cannot use super
     * themselves.
     */
    private void super$onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void super$onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }

    private void super$onInitializeData(Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    private void super$onInitializeUI(View contentView, Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }
}
