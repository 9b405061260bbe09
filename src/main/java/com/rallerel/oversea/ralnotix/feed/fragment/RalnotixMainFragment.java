/*
 * Shows one vertically paged feed in a ViewPager2 backed by RalnotixContentAdapter. Items come
 * from RalnotixDataManager, and FeedDataMainCallback starts media tasks for each item before
 * handing it to the adapter. Each page selection writes the index and item into this index's moon
 * box store, and guides, reporting, taps, credit missions and load-more all read the current item
 * back from that store. Beacon messages arriving in onChanged drive taps, play records,
 * auto-advance and reloads, while delayed handler messages show the vertical guide, gold tips,
 * bubble and praise guide. Audio focus is requested on resume through a listener that holds the
 * fragment weakly, and onDestroy removes observers, releases players and stops the dispatch
 * thread.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.media.widget.MgtvSuperVideoView;
import com.rallerel.oversea.architecture.session.LifecycleBoundsSessionChangeListener;
import com.rallerel.oversea.ralnotix.RalnotixBaseFragment;
import com.rallerel.oversea.ralnotix.RalnotixBeaconTower;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.appwidget.RalnotixIconWidgetHolder;
import com.rallerel.oversea.ralnotix.clip.CornPlayMusicManager;
import com.rallerel.oversea.ralnotix.clip.PauseCornMusicAction;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixContentAdapter;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixType;
import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.rallerel.oversea.ralnotix.feed.data.FeedListener;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixVideoRequestParams;
import com.rallerel.oversea.ralnotix.feed.entity.KeyValue;
import com.rallerel.oversea.ralnotix.feed.player.SuperAudioTask;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.player.SuperVideoTask;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameAnim;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameView;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseShareHelper;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.SlideGoldView;
import com.rallerel.oversea.ralnotix.init.RalnotixInitManager;
import com.rallerel.oversea.ralnotix.init.ShareTriggerEvent;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer;
import com.rallerel.oversea.ralnotix.view.RalnotixGuide;
import com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import com.rallerel.oversea.report.data.pv.lob.PvLob;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.widget.refresh.MGRefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import eventbus.EventBus;
import app.core.AppContext;
import permissionfactory.PermissionManagerFactory;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import app.http.trace.HttpClient;
import app.log4.LogController;
import player.message.RalnotixMessage;
import app.ralnotix.ui.PagerHost;
import permission.PermissionManager;
import starter.StarterService;
import trigger.TriggerEventHelper;
import app.util7.AnimUtils;
import app.util7.CollectionUtils;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RalnotixMainFragment extends RalnotixBaseFragment implements PagerHost {
    public static final String KEY_JUMP_ACTION = "jumpAction";
    public static final String KEY_TRIGGER_EVENT = "triggerEvent";
    //频道
    public static final String VALUE_CHANNEL = "channel";
    public static final String KEY_CFROM = "cfrom";

    /**
     * Preference counter of vertical guide shows: showVerGuide stops once it reaches 2, and
     * showPraiseGuide waits until it is above 0.
     */
    public static final String KEY_VERTICAL_GUIDE_SHOW_COUNT = "VERTICAL_GUIDE_SHOW_COUNT";
    /**
     * 默认向后预加载的数据
     */
    public static final int DEFAULT_PRELOAD_RANGE = 3;
    /**
     * 没有更多数据时，SmartRefreshFooter的刷新状态
     */
    public static final int LOAD_MORE_DELAY_MS = 1500;
    /**
     * Handler message codes dispatched in onHandleMessage; all four are sent delayed rather than
     * run at once.
     */
    public static final int MSG_SHOW_VER_GUIDE = 123;
    /**
     * Gold tips and bubble messages are removed before being sent again, so a new request restarts
     * the delay instead of queuing a second copy.
     */
    public static final int MSG_SHOW_GOLD_TIPS = 856;
    /**
     * Preference flag set once the praise guide animation has started; while true, showPraiseGuide
     * returns at once.
     */
    public static final String KEY_PRAISE_GUIDE_SHOW = "pre_key_praise_guide_show";
    public static final int MSG_SHOW_PRAISE_GUIDE = 855;
    public static final int MSG_SHOW_BUBBLE_POP = 857;

    /**
     * Argument keys read by processBundle: the column to request, the index that selects this
     * fragment's moon box and beacon, and whether this page is the last one.
     */
    public static final String KEY_COLUMN_ID = "columnId";
    public static final String KEY_CORN_INDEX = "corn_index";
    public static final String KEY_CORN_IS_LAST = "corn_is_last";
    public static final String KEY_VID = "vid";

    /**
     * Preference time of the last vertical guide show; showVerGuide returns unless
     * RalnotixUtils.isMoreOneDays accepts this value.
     */
    public static final String KEY_VERTICAL_GUIDE_SHOW_SYSTEM_TIME = "VERTICAL_GUIDE_SHOW_SYSTEM_TIME";

    /**
     * Request type put into every video task that startMediaTasks starts.
     */
    public static final int DEFAULT_FEED_TYPE = 36;

    public boolean pageReady = true;
    /**
     * Column sent with every feed request; empty means the default column, and dealColumnData sets
     * it back to empty when the requested column yields nothing.
     */
    public String columnId = "";
    /**
     * Keys this fragment's moon box and beacon; it stays -1 only when there are no arguments,
     * while a bundle without the key yields 0.
     */
    public int cornIndex = -1;
    //是否有columnId 参数
    public boolean hasColumnIdArg = false;
    /**
     * Inflated on demand by showVerGuide or showGoldTips; a ViewStub can inflate only once, which
     * is why both check for null first.
     */
    public RalnotixGuide guide;
    public ViewStub guideViewStub;
    public ViewStub praiseGuideViewStub;
    /**
     * Inflated from praiseGuideViewStub on first use and kept afterwards; a tap or double tap on
     * it hides it.
     */
    public View praiseGuideView;
    public boolean viewCreated;
    public boolean dataLoaded;
    public boolean visibleToUser;

    /**
     * True while gold tips sit on the current item; onSelectedIndexChanged uses it to trigger the
     * slide gold reward on a forward swipe and then clears it.
     */
    public boolean guideShown;
    public FrameLayout contentContainer;
    /**
     * Animates the pager's bottom margin for the vertical guide; closeVerGuide and onDestroy
     * cancel it.
     */
    public ValueAnimator bottomMarginAnimator;
    public AudioManager audioManager;//音频管理器
    /**
     * Created only when an AudioManager was obtained; onResume requests focus with it and
     * onDestroy abandons it.
     */
    public OnAudioLiveFocusChangeListener audioFocusListener;
    /**
     * Scoped to this fragment through ViewModelProvider; it decides whether gold tips and bubbles
     * may show and triggers the slide gold reward.
     */
    public SlideGoldViewModel slideGoldViewModel;
    /**
     * Previous selected page, compared in onSelectedIndexChanged to detect forward swipes; starts
     * at 0.
     */
    public int lastSelectedPosition;
    public CornuViewPagerContainer viewPagerContainer;
    /**
     * Cached per-index store; it holds current_selected_index and current_selected_data, which
     * most handlers here read instead of asking the pager.
     */
    public Store moonBox;
    /**
     * Read from the global moon box, not from the arguments.
     */
    public String cFrom;
    public boolean playerEnabled = true;
    public boolean cornIsLast = false;
    public RalnotixIconWidgetHolder iconWidgetHolder;
    /**
     * Cached on the first getStateObservable call and chosen by cornIndex.
     */
    public BeaconSender<RalnotixMessage> beaconHolder;
    /**
     * One instance, created by getFeedCallback, is passed to every feed request in this class.
     */
    public FeedDataMainCallback feedDataCallback;
    /**
     * Background that fadeOutContentBg fades and hides on the first feed result, whether success
     * or failure.
     */
    public ViewGroup rootContentBg;

    /**
     * Written only by setRefreshing and returned by isRefreshing; it gates gold tips, the mobile
     * data toast and the missing player log.
     */
    public boolean currentFragmentSelected = false;
    /**
     * Last page reported by onPageSelected; onPageScrolled reattaches and republishes this page
     * when the fragment becomes selected.
     */
    public int selectedPosition = 0;

    /**
     * Gives access to the outer pager so requestVpTouchable can stop it from intercepting touches.
     */
    public RalnotixMainPagerFragment.ViewPagerProvider pagerCallback = null;
    /**
     * Runs on handlerThread, not on the main thread; startMediaTasks passes it to every
     * SuperVideoTask, and onDestroy clears it and quits the thread.
     */
    public Handler handler = null;
    public HandlerThread handlerThread = null;

    /**
     * Registered with observeForever, so it is not tied to any lifecycle and onDestroy has to
     * remove it; a non-null action toggles the current type 2 player through playResume, and null
     * pauses it.
     */
    public final Observer<PauseCornMusicAction> clipObserver = new Observer<PauseCornMusicAction>() {
        @Override
        public void onChanged(PauseCornMusicAction pauseCornMusicAction) {
            if (pauseCornMusicAction != null) {
                playResume();
            } else {
                pause();
            }
        }
    };

    //活动状态变化
    public final Observer2<Boolean> cardStatusObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isShowCard) {
            // Swiping is turned off while the store reports the card as shown; a null value leaves
            // the pager unchanged.
            if (viewPager != null && isShowCard != null) {
                viewPager.setUserInputEnabled(!isShowCard);
            }
        }
    };

    /**
     * Bound to this fragment's lifecycle; every share trigger event refreshes the share mark on
     * the current item, whatever the event holds.
     */
    public Observer<ShareTriggerEvent> userInfoObserver = new Observer<ShareTriggerEvent>() {
        @Override
        public void onChanged(ShareTriggerEvent shareTriggerEvent) {
            updateShareTrigger();
        }
    };

    /**
     * processBundle reads these arguments in onCreate, so they must be set here before the
     * fragment is added.
     */
    public static RalnotixMainFragment newInstance(Bundle bundle) {
        RalnotixMainFragment ralnotixMainFragment = new RalnotixMainFragment();
        ralnotixMainFragment.setArguments(bundle);
        return ralnotixMainFragment;
    }

    @Override
    public void setInitialSavedState(@Nullable Fragment.SavedState savedState) {
        super.setInitialSavedState(savedState);
        LogController.logInfo("00", TAG, "setInitialSavedState");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogController.logInfo("00", TAG, "onSaveInstanceState " + hashCode());
        // The adapter then writes its own state into the same bundle.
        if (outState != null) {
            outState.putBoolean("currentFragmentSelected", this.currentFragmentSelected);
        }
        if (contentAdapter != null) {
            contentAdapter.onSaveInstanceState(outState);
        }

    }

    public void setPagerCallback(RalnotixMainPagerFragment.ViewPagerProvider pagerCallback) {
        this.pagerCallback = pagerCallback;
    }

    /**
     * Injected from outside and null until set; the playback helpers here do nothing while it is
     * null.
     */
    public void setPlayerManager(SuperPlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    @Override
    public Store getFeedStore() {
        return RalnotixMoonBox.getMoonBox();
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(final boolean visible) {
        super.onVisibleChanged(visible);
        // Each show starts the stay timer and reports a page view with the column id; each hide
        // reports the stay time for the same column.
        if (visible) {
            //开始停留时长
            RalnotixReporter.startStayTimer();
            BasePvLob pvLob = new PvLob();
            pvLob.cpid = columnId;
            ReportManager.getInstance().reportPv("ch_ralnotix", pvLob);
        } else {
            //记录页面停留信息
            RalnotixReporter.reportStayTime(columnId, "ch_ralnotix");
        }
    }

    /**
     * Starts up to three tasks per item: a video task for the video item, a video task for a media
     * item that is a video, and an audio task for the music item; each task is stored on the
     * sub-item that owns it.
     */
    public final void startMediaTasks(RalnotixFeedItem.FeedItem feedItem) {
        if (feedItem.getVideoItem() != null) {
            feedItem.getVideoItem().mVideoTask = new SuperVideoTask(getTaskStarter(), handler);
            RalnotixVideoRequestParams feedItemState = new RalnotixVideoRequestParams();
            // The layer id is sent only when the bottom layer has layerType 5.
            if (feedItem.getBottomLayer() != null && feedItem.getBottomLayer().layerType == 5) {
                feedItemState.setLayerId(feedItem.getBottomLayer().layerId);
            }
            feedItemState.setVideoId(feedItem.getVideoItem().getVideoId());
            feedItemState.setType(DEFAULT_FEED_TYPE);
            feedItemState.setPoint(feedItem.getVideoItem().getPoint());
            feedItemState.setStartType(1);
            feedItemState.setFirstData(feedItem.getVideoItem().firstData);
            feedItem.getVideoItem().mVideoTask.startTask(feedItemState);
        }

        // Media item requests carry only the video id, type and start type: no layer, point or
        // first-data fields.
        if (feedItem.getMediaItem() != null && feedItem.getMediaItem().isVideo()) {
            feedItem.getMediaItem().mVideoTask = new SuperVideoTask(getTaskStarter(), handler);
            RalnotixVideoRequestParams feedItemState = new RalnotixVideoRequestParams();
            feedItemState.setVideoId(feedItem.getMediaItem().videoId);
            feedItemState.setType(DEFAULT_FEED_TYPE);
            feedItemState.setStartType(1);
            feedItem.getMediaItem().mVideoTask.startTask(feedItemState);
        }

        if (feedItem.getMusicItem() != null) {
            feedItem.getMusicItem().mAudioTask = new SuperAudioTask(getTaskStarter());
            feedItem.getMusicItem().mAudioTask.start(feedItem.getMusicItem().musicId);
        }
    }

    /**
     * Sets shouldPausePlay on the current type 2 player's music item before pausing it, then
     * releases CornPlayMusicManager; exceptions are printed and swallowed, so reloadData still
     * goes on to request data.
     */
    public final void pauseAndReleaseMusic() {
        try {
            if (playerManager != null && viewPager != null) {
                SuperPlayerView playerView = playerManager.obtainPlayerView(viewPager.getCurrentItem());
                if (playerView != null && playerView.getPlayerType() == 2) {
                    Object playerData = playerView.getPlayerData();
                    if (playerData instanceof RalnotixMusicItem) {
                        ((RalnotixMusicItem) playerData).shouldPausePlay = true;
                    }
                    playerView.pause();
                }
            }
            CornPlayMusicManager.getInstance().release(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops music, requests a fresh first page for columnId (refresh true, preload false), then
     * resets the slide gold index so counting starts again on the new list.
     */
    private void reloadData() {
        pauseAndReleaseMusic();
        RalnotixDataManager.getInstance().requestData(getTaskStarter(), columnId, true, getFeedCallback(), false);
        if (slideGoldViewModel != null) {
            slideGoldViewModel.resetIndex();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(RalnotixMessage ralnotixMessage) {
        super.onChanged(ralnotixMessage);
        if (ralnotixMessage == null) {
            return;
        }
        // Actions arrive as strings; null messages and unknown actions are ignored.
        switch (ralnotixMessage.mAction) {
            case "SCREEN_CLICK_EVENT":
                closeVerGuide();
                break;
            case "SCREEN_DOUBLE_CLICK_EVENT":
                // A double tap needs exactly two floats, x then y; arrays of any other length are
                // dropped.
                if (ralnotixMessage.mFloatValues != null && ralnotixMessage.mFloatValues.length == 2) {
                    doubleClick(ralnotixMessage.mFloatValues[0], ralnotixMessage.mFloatValues[1]);
                }
                break;
            case "SAVE_PLAY_RECORD":
                getPlayRecordHelper().savePlayRecord(ralnotixMessage, true);
                break;
            case "SHOW_PLAY_RECORD_TOAST":
                getPlayRecordHelper().showGuideIfNeeded(getActivity(), ralnotixMessage.mObjectValue);
                getFeedStore().put("cornu_play_record_toast_show", Boolean.TRUE);
                break;
            case "ACTION_SHOW_HALF_WEBVIEW":
                if (ralnotixMessage.mObjectValue instanceof String) {
                    showHalfWebView((String) ralnotixMessage.mObjectValue);
                }
                break;
            case "ACTION_VIDEO_COMPLETION":
                // Advances one page and answers TRUE, or answers FALSE on the last page; for
                // example, on item 4 of 5 the next index is 5, which is not below the count of 5,
                // so the answer is FALSE. notifyItemChanged makes the new page rebind.
                int nextIndex = viewPager.getCurrentItem() + 1;
                if (nextIndex < contentAdapter.getItemCount()) {
                    viewPager.setCurrentItem(nextIndex);
                    contentAdapter.notifyItemChanged(nextIndex);
                    if (ralnotixMessage.mCallback != null) {
                        ralnotixMessage.mCallback.onResult(Boolean.TRUE);
                    }
                } else {
                    if (ralnotixMessage.mCallback != null) {
                        ralnotixMessage.mCallback.onResult(Boolean.FALSE);
                    }
                }
                break;
            case "ACTION_REQUEST_INSERT_VIDEO": {
                if (ralnotixMessage.mObjectValue instanceof RalnotixFeedItem.FeedItem) {
                    RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) ralnotixMessage.mObjectValue;
                    // An insert is requested only when itemId is neither empty nor "0".
                    if (!TextUtils.isEmpty(feedItem.itemId) && !TextUtils.equals(feedItem.itemId, "0")) {
                        RalnotixDataManager.getInstance().requestInsertData(getTaskStarter(), columnId, feedItem.itemId, feedItem.getItemType(), getFeedCallback());
                    }
                }
                break;
            }
            case "ACTION_BOTTOM_LAYER_CLICK": {
                if (ralnotixMessage.mObjectValue instanceof RalnotixFeedItem.FeedItem) {
                    RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) ralnotixMessage.mObjectValue;
                    RalnotixReporter.reportCvLobEvent("c_xuanjifuceng", "ch_ralnotix", feedItem);
                    showVideoClipFragment(R.id.fl_container_frame, R.id.fl_container_float, feedItem, isPlaybackActive(), null);
                }
                break;
            }
            case "ACTION_ON_NEW_INTENT":
                // Re-reads the trigger event from the global moon box, reports it, and reloads the
                // feed from the first page.
                TriggerEventHelper.setTriggerEvent(RalnotixMoonBox.getMoonBox().getStringOrEmpty("cornu_trigger_event"));
                TriggerEventHelper.reportTriggerEvent(getTaskStarter());
                reloadData();
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        // Pauses the current item's credit mission; onResume starts it again.
        notifyImageMissionState(false);
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        RalnotixInitManager.getInstance().resume();
        // Focus is requested only once a player manager has been injected.
        if (audioManager != null && audioFocusListener != null && playerManager != null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        notifyImageMissionState(true);
    }

    @WithTryCatchRuntime
    private void showVerGuide() {
        // Three checks must pass: fewer than two shows so far, RalnotixUtils.isMoreOneDays accepts
        // the last show time, and gold tips are not due at this position. A stored count of 2
        // returns at once.
        if (PrefsKeys.getInt(KEY_VERTICAL_GUIDE_SHOW_COUNT, 0) >= 2) {
            return;
        }

        if (!RalnotixUtils.isMoreOneDays(PrefsKeys.getLong(KEY_VERTICAL_GUIDE_SHOW_SYSTEM_TIME, 0L))) {
            return;
        }

        if (slideGoldViewModel.enableShowGoldTips(lastSelectedPosition)) {
            return;
        }

        // The time and count are saved before the guide is inflated, so a show that fails later
        // still uses up one of the two allowed shows.
        PrefsKeys.putLong(KEY_VERTICAL_GUIDE_SHOW_SYSTEM_TIME, System.currentTimeMillis());
        PrefsKeys.putInt(KEY_VERTICAL_GUIDE_SHOW_COUNT, PrefsKeys.getInt(KEY_VERTICAL_GUIDE_SHOW_COUNT, 0) + 1);
        if (guide == null) {
            guide = guideViewStub.inflate().findViewById(R.id.guide);
        }

        // The margin animation and the guide animation start together.
        pullViewPager();
        guide.startVerGuide();
    }

    @WithTryCatchRuntime
    private void showHorGuide() {
        sendMessageDelayed(MSG_SHOW_VER_GUIDE, 5000L);
    }

    /**
     * 拉动viewpager
     */
    @WithTryCatchRuntime
    private void pullViewPager() {
        // Animates from 0 to 47 dp in pixels over 500 ms; updateBottomMargin applies each frame
        // until the margin equals the target.
        int targetMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 47.0F);
        bottomMarginAnimator = ValueAnimator.ofFloat(0.0F, targetMargin);
        bottomMarginAnimator.setDuration(500L);
        bottomMarginAnimator.addUpdateListener(animation -> updateBottomMargin(targetMargin, animation));
        bottomMarginAnimator.start();
    }

    @WithTryCatchRuntime
    private void removeBottomView() {
        int currentIndex = getMoonBox().getIntOrZero("current_selected_index");
        KeyValue keyValue = new KeyValue();
        keyValue.key = "pay_load_remove_cornu_guide";
        contentAdapter.notifyItemChanged(currentIndex, keyValue);
    }

    //开始显示上或下的金币提示
    @WithTryCatchRuntime
    private void showGoldTips() {
        if (!currentFragmentSelected) {
            return;
        }
        // Runs only with the view created, the empty layout not visible, an attached activity and
        // an adapter.
        if (viewCreated && emptyLayout.getVisibility() != View.VISIBLE && getActivity() != null && contentAdapter != null) {
            if (guide == null) {
                guide = guideViewStub.inflate().findViewById(R.id.guide);
            }
            // Cancels a pending vertical guide and dismisses a shown one, so the two hints do not
            // appear together.
            removeMessages(MSG_SHOW_VER_GUIDE);
            guide.dismissVerGuide(null);
            int currentIndex = getMoonBox().getIntOrZero("current_selected_index");
            // The tip view reaches the current item as a notify payload, and its animation starts
            // after that.
            SlideGoldView slideGoldView = new SlideGoldView(getActivity());
            slideGoldView.setText(slideGoldViewModel.getTipsTxt(getActivity()));
            KeyValue keyValue = new KeyValue();
            keyValue.key = "pay_load_show_cornu_guide";
            keyValue.value = slideGoldView;
            contentAdapter.notifyItemChanged(currentIndex, keyValue);
            slideGoldView.startAnim();
            // Marks tips as shown, so the next forward swipe triggers the slide gold reward.
            guideShown = true;
        }
    }

    public final void checkShowPraiseGuide(){
        if(viewCreated && dataLoaded && visibleToUser){
            emptyLayout.getVisibility();
        }
    }

    public final void showPraiseGuide() {

        // Shows only after the vertical guide has shown at least once, and only once overall, as
        // tracked by KEY_PRAISE_GUIDE_SHOW.
        if(PrefsKeys.getInt(KEY_VERTICAL_GUIDE_SHOW_COUNT, 0)==0){
            return;
        }

        if(PrefsKeys.getBoolean(KEY_PRAISE_GUIDE_SHOW,false)){
            return;
        }

        RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) getMoonBox().get("current_selected_data");
        // The current item must carry like info with a status; otherwise nothing is inflated.
        if (feedItem == null || feedItem.getLikeInfo() == null || feedItem.getLikeInfo().status == null) return;

        if(praiseGuideViewStub != null && praiseGuideView == null){
            praiseGuideView = praiseGuideViewStub.inflate();
        }

        if(praiseGuideView != null){
            // Any single tap or double tap on the guide hides it.
            RalnotixDoubleClickListener doubleClickListener = new RalnotixDoubleClickListener();
            doubleClickListener.setClickListener(new RalnotixDoubleClickListener.ClickListener() {
                @Override
                public void onDoubleClick(float x, float y) {
                    if(praiseGuideView!=null) {
                        praiseGuideView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onClick() {
                    if(praiseGuideView != null) {
                        praiseGuideView.setVisibility(View.GONE);
                    }
                }
            },praiseGuideView);

            try {
                RalnotixPraiseFrameView guidePraiseFrameView = praiseGuideView.findViewById(R.id.praise_frameView);
                if(guidePraiseFrameView!=null) {
                    RalnotixPraiseFrameAnim anim = new RalnotixPraiseFrameAnim(guidePraiseFrameView, "cornucopiapraise/guide", "guide");
                    // The frame animation loops; the shown flag is saved only after the animation
                    // starts, so an exception before that leaves the flag unset.
                    guidePraiseFrameView.setOneShot(false);
                    anim.startAnimation();
                    PrefsKeys.putBoolean(KEY_PRAISE_GUIDE_SHOW,true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @WithTryCatchRuntime
    public void refreshSelectPosition(int position, boolean preload) {

        // The index is stored even when it is out of range, but the item only when it exists, so
        // current_selected_data can lag behind the index.
        getMoonBox().put("current_selected_index", position);
        if (contentAdapter != null && !CollectionUtils.isEmpty(contentAdapter.getItems()) && position < contentAdapter.getItems().size()) {
            RalnotixFeedItem.FeedItem feedItem = contentAdapter.getItems().get(position);
            if (feedItem != null) {
                getMoonBox().put("current_selected_data", feedItem);
                contentAdapter.attachedToWindow(position);
                // Once the selection is within three items of the end, the next page is requested
                // in preload mode; with 10 items, positions 7 to 9 each request it.
                if (position >= contentAdapter.getItems().size() - DEFAULT_PRELOAD_RANGE) {
                    RalnotixDataManager.getInstance().requestData(getTaskStarter(), columnId, false, getFeedCallback(), true);
                }
                // Neighbours are preloaded only on real page changes, because onPageScrolled
                // passes false.
                if (playerManager != null && preload) {
                    playerManager.preloadPrevious(position, contentAdapter.getItems());
                    playerManager.preloadNext(position, contentAdapter.getItems());
                }
            }
        }
        // Starts the credit mission for the newly stored item if that item qualifies.
        notifyImageMissionState(true);
    }

    @WithTryCatchRuntime
    public void onPageScrolled(boolean selected) {
        if (selected) {
            Logger2.debug(TAG, "onPageScrolled : selected " + selected + " ; mContentAdapter : " + contentAdapter + " mPlayerManager : " + playerManager + " ; hashCode " + hashCode());
        }
        // When this fragment becomes selected it reattaches the last selected page and republishes
        // it to the store without preloading; when deselected it detaches that page.
        if (contentAdapter != null) {
            if (selected) {
                if (playerManager == null) {
                    LogController.logInfo("00", TAG, "mPlayerManager == null");
                }
                contentAdapter.attachedToWindow(selectedPosition);
                refreshSelectPosition(selectedPosition, false);
            } else {
                contentAdapter.detachedFromWindow(selectedPosition);
            }
        } else {
            if (selected) {
                LogController.logInfo("00", TAG, "mContentAdapter == null");
            }
        }
    }

    @Override
    public boolean isPlaybackActive() {
        return true;
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.layout_ralnotix_main_fragment;
    }

    @Override
    public String getPageId() {
        return "74";
    }

    @Override
    public String getPageName() {
        return "page_main";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getVideoId3() {
        return "";
    }

    @Override
    public String getSubtitle() {
        return RalnotixMainFragment.class.getSimpleName();
    }

    public boolean isOnlyObservePositive() {
        return false;
    }

    @Override
    public BeaconSender<RalnotixMessage> getStateObservable() {
        // Caches the beacon for the current cornIndex on the first call; a call before
        // processBundle would cache the beacon for index -1.
        if (beaconHolder == null) {
            beaconHolder = RalnotixBeaconTower.getFragmentBeaconByIndex(cornIndex);
        }
        return beaconHolder;
    }

    @Override
    public SuperPlayerManager getPlayerManager() {
        // Logs an error only when this page is selected but no manager has been injected; it still
        // returns null in that case.
        if (currentFragmentSelected && playerManager == null) {
            LogController.logError("00", TAG, "getPlayerManager  mPlayerManager is null");
        }
        return playerManager;
    }

    @Override
    public Store getPlaylistData() {
        return getMoonBox();
    }

    public final Store getMoonBox() {
        // Caches the store for the current cornIndex on the first call; like the beacon, it stays
        // bound to whatever index was set at that moment.
        if (moonBox == null) {
            moonBox = RalnotixMoonBox.getOrCreateMoonBox(cornIndex);
        }
        return moonBox;
    }

    /**
     * Order matters: processBundle sets cornIndex before getStateObservable and the moon box are
     * first touched, and the dispatch thread and its handler exist before onInitializeData
     * requests data, because startMediaTasks passes that handler to every video task.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processBundle(getArguments());
        getStateObservable().observeSticky(this,this);
        iconWidgetHolder = new RalnotixIconWidgetHolder(mActivity);
        // The thread has to be started before getLooper, which returns null for a thread that is
        // not running.
        handlerThread = new HandlerThread("dispatchThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        initAudioManager();
        // The listener is bound to this lifecycle; a non-null login starts the sync of collected
        // videos.
        SessionManager.getInstance().addListener(new LifecycleBoundsSessionChangeListener(this, loginInfo -> onLoginInfoChanged(loginInfo)));
        slideGoldViewModel = new ViewModelProvider(this).get(SlideGoldViewModel.class);
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Config is loaded before the first feed request that reloadData sends.
        RalnotixDataManager.getInstance().loadConfig(getTaskStarter());
        reloadData();
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        if (savedInstanceState != null) {
            LogController.logInfo("00", TAG, "onInitializeUI savedInstanceState");
        }
        ScreenUtil.setFullScreen(getActivity());
        RalnotixMoonBox.getOrCreateMoonBox(cornIndex).put("cornu_task_starter", getTaskStarter());

        initTopNavigation(rootView);

        rootContentBg = rootView.findViewById(R.id.fl_root_content_bg);
        contentContainer = rootView.findViewById(R.id.fl_container_content);
        viewPagerContainer = rootView.findViewById(R.id.fl_cornu_view_pager_container);
        guideViewStub = rootView.findViewById(R.id.guide_view_stub);
        praiseGuideViewStub = rootView.findViewById(R.id.praise_guide);
        refreshLayout = rootView.findViewById(R.id.srl_pager_ralnotix);
        this.rootView = rootView.findViewById(R.id.flContainer_ralnotix);
        // Pull to refresh and auto load more are off, so more data loads only through a pull up
        // that the boundary decider below allows.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableAutoLoadMore(false);
        RefreshFooter footer = refreshLayout.getRefreshFooter();
        if (footer instanceof MGRefreshFooter) {
            ((MGRefreshFooter) footer).enableNoMoreData();
        }
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) getMoonBox().get("current_selected_data");

                //若当前item为卡片且没有被关闭过 decide跳过
                if (feedItem != null
                        && feedItem.getVoucherItem() != null
                        && !feedItem.cardHasShow
                        && !feedItem.getVoucherItem().isForceClose) {
                    return false;
                }

                // A pull up is allowed only on the last item; with 8 items the stored index must
                // be 7.
                return contentAdapter != null && !CollectionUtils.isEmpty(contentAdapter.getItems())
                        && getMoonBox().getIntOrZero("current_selected_index") == (contentAdapter.getItems()).size() - 1;
            }

            @Override
            public boolean canRefresh(View header) {
                return false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // With more pages, requests the next one as a normal load; otherwise the footer
                // finishes after LOAD_MORE_DELAY_MS.
                RalnotixFeedItem ralnotixFeedItem = RalnotixDataManager.getInstance().getFeedItem();
                if (ralnotixFeedItem != null) {
                    if (ralnotixFeedItem.isHasMore()) {
                        RalnotixDataManager.getInstance().requestData(getTaskStarter(), columnId, false, getFeedCallback(), false);
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(LOAD_MORE_DELAY_MS);
                        }
                    }
                }
            }
        });
        // The adapter starts empty here; FeedDataMainCallback fills it or replaces it.
        initViewPager(rootView);
        initEmptyView(rootView);

        //活动是否展示的状态改变时
        getMoonBox().observe("cornu_get_card_status", cardStatusObserver);
        viewPagerContainer.setCornuOperateCallback(this);
        // Back support is on only when the source is the channel and this is the last page.
        viewPagerContainer.setSupportBack(VALUE_CHANNEL.equals(cFrom) && cornIsLast);
        // observeForever has no lifecycle owner, hence the explicit removal in onDestroy.
        EventBus.get(PauseCornMusicAction.class).observeForever(clipObserver);
        EventBus.get(ShareTriggerEvent.class).observe(this, userInfoObserver);
        observeSlideGold();
        // Fetches the slide gold task once at start; popVisible changes and user info changes
        // fetch it again.
        slideGoldViewModel.getSlideGoldTask();
    }

    private void initTopNavigation(View rootView) {
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());

        ViewGroup llContainerTopNavigation = rootView.findViewById(R.id.ll_container_top_navigation);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llContainerTopNavigation.getLayoutParams();
        // The page is set to full screen, so the top navigation is pushed down by the status bar
        // height.
        layoutParams.topMargin = statusBarHeight;
    }

    public final void observeSlideGold() {
        slideGoldViewModel.goldVisible.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value schedules gold tips.
                if (aBoolean) {
                    refreshGoldTips();
                }
            }
        });

        slideGoldViewModel.popVisible.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Every popVisible change fetches the task again; only true can schedule the
                // bubble 2 seconds later, replacing one already pending.
                if (slideGoldViewModel != null) {
                    slideGoldViewModel.getSlideGoldTask();
                }
                if (aBoolean) {
                    if (slideGoldViewModel != null && slideGoldViewModel.enableShowPop()) {
                        removeMessages(MSG_SHOW_BUBBLE_POP);
                        sendMessageDelayed(MSG_SHOW_BUBBLE_POP, 2 * 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onUserInfoChange() {
        if (slideGoldViewModel != null) {
            slideGoldViewModel.getSlideGoldTask();
        }
    }

    public final void refreshGoldTips() {
        if (slideGoldViewModel == null) {
            return;
        }
        // Schedules gold tips 5 seconds later when the view model allows them at the last selected
        // position; a pending request is replaced, which restarts the delay.
        if (slideGoldViewModel.enableShowGoldTips(lastSelectedPosition)) {
            removeMessages(MSG_SHOW_GOLD_TIPS);
            sendMessageDelayed(MSG_SHOW_GOLD_TIPS, 5 * 1000);
        }
    }

    public final void onSelectedIndexChanged(int position) {

        // Only forward swipes count. With tips shown, moving from 3 to 4 triggers the reward for
        // position 3; without tips, it may schedule tips instead. A backward swipe only updates
        // the stored position.
        if (position > lastSelectedPosition && guideShown) {
            slideGoldViewModel.triggerSlideGold(lastSelectedPosition);
        } else if (position > lastSelectedPosition) {
            refreshGoldTips();
        }
        guideShown = false;
        lastSelectedPosition = position;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (contentAdapter != null) {
            contentAdapter.lifeCycleOnStart();
        }
    }

    public final FeedDataMainCallback getFeedCallback() {
        if (feedDataCallback == null) {
            feedDataCallback = new FeedDataMainCallback();
        }
        return feedDataCallback;
    }


    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Guide and gold tips are skipped while ACTION_PLAY_VIEW_ANIMATION is true in the
            // store, and nothing here schedules them again.
            case MSG_SHOW_VER_GUIDE:
                if (!getPlaylistData().getOr("ACTION_PLAY_VIEW_ANIMATION", Boolean.FALSE)) {
                    showVerGuide();
                }
                break;
            case MSG_SHOW_GOLD_TIPS:
                if (!getPlaylistData().getOr("ACTION_PLAY_VIEW_ANIMATION", Boolean.FALSE)) {
                    showGoldTips();
                }
                break;
            case MSG_SHOW_BUBBLE_POP:
                showBubbleTipPop();
                break;
            case MSG_SHOW_PRAISE_GUIDE:
                showPraiseGuide();
                break;
            default:
                break;
        }
    }

    public final void showBubbleTipPop() {
        if (slideGoldViewModel != null) {
            // Records the show time before the credit widget shows the bubble text.
            slideGoldViewModel.recordBubblePopShowTime();
            RalnotixCreditWidgetHolder.getInstance().showBubbleTip(slideGoldViewModel.getBubbleText(getActivity()));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clipObserver != null) {
            EventBus.get(PauseCornMusicAction.class).removeObserver(clipObserver);
        }
        if (userInfoObserver != null) {
            EventBus.get(ShareTriggerEvent.class).removeObserver(userInfoObserver);
        }
        abandonAudioFocus();
        if (playerManager != null) {
            playerManager.releaseAll();
        }
        getMoonBox().removeObserver("cornu_get_card_status", cardStatusObserver);

        if (guide != null) {
            guide.dismiss();
        }

        if (bottomMarginAnimator != null) {
            bottomMarginAnimator.cancel();
        }

        if (this.pagerCallback != null) {
            pagerCallback = null;
        }

        // Queued work is cleared before the dispatch thread quits; after that, video tasks created
        // with this handler can no longer post to it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }

        removeMessages(MSG_SHOW_VER_GUIDE);
        removeMessages(MSG_SHOW_PRAISE_GUIDE);
    }

    @WithTryCatchRuntime
    private void abandonAudioFocus() {
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void exitPage() {
        // When the icon widget can be added, exit stops here. Otherwise feed event "6" is reported
        // for the current item and the activity finishes.
        if (isIconWidgetAddable()) {
            return;
        }
        RalnotixReporter.reportFeedEvent("6", (RalnotixFeedItem.FeedItem) getMoonBox().get("current_selected_data"));
        if (getActivity() != null) {
            vibrate();
            getActivity().finish();
        }
    }

    /**
     * Used by both exitPage and onBackPressed, where true consumes the exit.
     */
    public final boolean isIconWidgetAddable() {
        return iconWidgetHolder != null && iconWidgetHolder.checkAddWeight();
    }

    public final void fadeOutContentBg() {
        if (rootContentBg != null && rootContentBg.getVisibility() != View.GONE) {
            // Fades over 500 ms and hides the view at the end; once it is GONE, later calls do
            // nothing.
            rootContentBg.startAnimation(AnimUtils.fadeAnimation(1f, 0f, 500L, new AnimUtils.AnimCallback() {
                @Override
                public void animationEnd() {
                    rootContentBg.setVisibility(View.GONE);
                }
            }));
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Stores the selected flag rather than any refresh state, and mirrors it as cornu_is_front
        // in this index's store.
        currentFragmentSelected = refreshing;
        RalnotixMoonBox.getOrCreateMoonBox(cornIndex).put("cornu_is_front", currentFragmentSelected);
    }

    @WithTryCatchRuntime
    public void notifyImageMissionState(boolean start) {
        RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) getMoonBox().get("current_selected_data");
        if (feedItem != null) {
            // Only two kinds of item run a credit mission: GOODS_XIAOMANG goods without a video
            // URL, and PUBLIC_WELFARE media that is not a video. A start begins the mission with
            // the item id and 1, and a stop pauses it.
            if (feedItem.getDisplayType() == RalnotixType.GOODS_XIAOMANG.getDisplayType() && feedItem.getGoodsItem() != null && TextUtils.isEmpty(feedItem.getGoodsItem().videoUrl)) {
                if (start) {
                    RalnotixCreditWidgetHolder.getInstance().startMission(getPageName(), feedItem.getGoodsItem().id, 1);
                } else {
                    RalnotixCreditWidgetHolder.getInstance().pauseMission();
                }
            } else if (feedItem.getDisplayType() == RalnotixType.PUBLIC_WELFARE.getDisplayType() && feedItem.getMediaItem() != null && !feedItem.getMediaItem().isVideo()) {
                if (start) {
                    RalnotixCreditWidgetHolder.getInstance().startMission(getPageName(), feedItem.getMediaItem().id, 1);
                } else {
                    RalnotixCreditWidgetHolder.getInstance().pauseMission();
                }
            }
        }
    }

    public int getCurrentSelectedIndex() {
        return getMoonBox().getIntOrZero("current_selected_index");
    }

    @Override
    public ViewGroup getContainerView() {
        return null;
    }

    private SuperPlayerView getCurrentPlayer() {
        if (playerManager != null && viewPager != null) {
            SuperPlayerView playerView = playerManager.obtainPlayerView(viewPager.getCurrentItem());
            // Only player types 0 and 2 are returned; any other type, or a missing manager or
            // pager, yields null.
            if (playerView != null && (playerView.getPlayerType() == 0 || playerView.getPlayerType() == 2)) {
                return playerView;
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    private void initAudioManager() {
        // Runs in onCreate, so without mActivity at that point no listener is made and focus is
        // never requested.
        if (mActivity != null) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            audioFocusListener = new OnAudioLiveFocusChangeListener(this);
        }
    }

    /**
     * Holds the fragment through a WeakReference so that AudioManager's hold on the listener does
     * not keep the fragment alive; each callback checks the reference first.
     */
    public static class OnAudioLiveFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        public WeakReference<RalnotixMainFragment> fragmentRef;
        /**
         * Records that a transient loss paused playing music; OR-ing keeps it true across repeated
         * transient losses until a gain consumes it.
         */
        public boolean pausedByFocusLoss;

        public OnAudioLiveFocusChangeListener(RalnotixMainFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @WithTryCatchRuntime
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            switch (focusChange) {
                // 长时间丢失焦点,当其他应用申请的焦点为AUDIOFOCUS_GAIN时，会触发此回调事件
                case AudioManager.AUDIOFOCUS_LOSS:
                    // A permanent loss pauses without setting the flag, so a later gain does not
                    // resume playback.
                    fragmentRef.get().pause();
                    break;

                // 短暂性丢失焦点，当其他应用申请AUDIOFOCUS_GAIN_TRANSIENT或AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK时会触发此回调事件
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pausedByFocusLoss = pausedByFocusLoss || fragmentRef.get().isMusicPlaying();
                    fragmentRef.get().pause();
                    break;
                // Gain resumes only music that a transient loss paused; playResume flips the
                // player, so music already playing is left alone.
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (pausedByFocusLoss) {
                        pausedByFocusLoss = false;
                        if (!fragmentRef.get().isMusicPlaying()) {
                            fragmentRef.get().playResume();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        public final void clearFragmentRef() {
            fragmentRef = null;
        }
    }

    @WithTryCatchRuntime
    private void pause() {
        if (playerManager != null && viewPager != null) {
            SuperPlayerView playerView = playerManager.obtainPlayerView(viewPager.getCurrentItem());
            // Pauses only a type 2 player that is playing; players of other types keep running.
            if (playerView != null && playerView.isPlaying() && playerView.getPlayerType() == 2) {
                playerView.pause();
            }
        }
    }

    private boolean isMusicPlaying() {
        if (playerManager != null && viewPager != null) {
            SuperPlayerView playerView = playerManager.obtainPlayerView(viewPager.getCurrentItem());
            return playerView != null && playerView.isPlaying() && playerView.getPlayerType() == 2;
        }
        return false;
    }

    @WithTryCatchRuntime
    private void playResume() {
        if (playerManager != null && viewPager != null) {
            SuperPlayerView playerView = playerManager.obtainPlayerView(viewPager.getCurrentItem());
            // Players of types other than 2 are left untouched.
            if (playerView != null && playerView.getPlayerType() == 2) {
                if (playerView.isPlaying()) {
                    playerView.pause();
                } else {
                    playerView.play();
                }
            }
        }
    }

    private void initViewPager(View rootView) {
        viewPager = rootView.findViewById(R.id.view_pager_ralnotix);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                onSelectedIndexChanged(position);
                refreshSelectPosition(position, true);
                reportCurrentShow();
            }
        });
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        if (getActivity() != null) {
            List<RalnotixFeedItem.FeedItem> data = new ArrayList<>();
            // This first adapter is replaced when a refresh arrives while items are already shown.
            contentAdapter = new RalnotixContentAdapter(getActivity(), data, this);
            viewPager.setAdapter(contentAdapter);
        }
    }

    private void reportCurrentShow() {
        // The show report goes out once per item, guarded by hasReportShow, while reportFeedSP
        // runs on every selection.
        RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) getMoonBox().get("current_selected_data");
        if (feedItem != null) {
            if (!feedItem.hasReportShow) {
                feedItem.hasReportShow = true;
                RalnotixReporter.reportFeedShow(feedItem);
            }
            RalnotixReporter.reportFeedSP(AppContext.getContext(), feedItem);
        }
    }

    @WithTryCatchRuntime
    private void initEmptyView(View rootView) {
        emptyLayout = rootView.findViewById(R.id.view_ralnotix_empty);
        emptyLayout.setContentOnClickListener(view -> onEmptyClick());
    }

    private void onEmptyClick() {
        // Ignored when offline; it reloads only while the adapter is empty, but calls startDolphin
        // on every online tap.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (contentAdapter != null && CollectionUtils.isEmpty(contentAdapter.getItems())) {
            reloadData();
        }
        RalnotixInitManager.getInstance().startDolphin();
    }

    @WithTryCatchRuntime
    private void doubleClick(float x, float y) {
        // Defaults to -1, so a missing index fails the range check and returns early; the tap
        // point then reaches the current item as a payload.
        int selectIndex = (Integer) getMoonBox().getOr("current_selected_index", -1);
        if (contentAdapter == null || CollectionUtils.isEmpty(contentAdapter.getItems()) || selectIndex < 0 || selectIndex >= contentAdapter.getItems().size()) {
            return;
        }
        RalnotixFeedItem.FeedItem feedItem = contentAdapter.getItems().get(selectIndex);
        if (feedItem == null) {
            return;
        }
        contentAdapter.notifyItemChanged(selectIndex, new RalnotixPraiseShareHelper.Point(x, y));
    }

    @WithTryCatchRuntime
    private void dealColumnData(List<RalnotixFeedItem.FeedItem> items) {
        RalnotixFeedItem ralnotixFeedItem = RalnotixDataManager.getInstance().getFeedItem();
        if (ralnotixFeedItem != null) {
            // A requested column that produced nothing falls back to the default column by
            // clearing columnId and reloading.
            if (hasColumnIdArg && CollectionUtils.isEmpty(contentAdapter.getItems()) && !TextUtils.isEmpty(columnId)) {
                // 指定栏目没有数据时，回退到默认栏目重新请求
                columnId = "";
                hasColumnIdArg = false;
                reloadData();
            } else if (!ralnotixFeedItem.isHasMore() && CollectionUtils.isEmpty(items)) {
                if (CollectionUtils.isEmpty(contentAdapter.getItems())) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else if (ralnotixFeedItem.isHasMore() && CollectionUtils.isEmpty(contentAdapter.getItems())) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        hasColumnIdArg = false;
    }

    @Override
    public void attachRenderView4Android11Surface() {
        super.attachRenderView4Android11Surface();
        // Runs after the base class; it marks the current player's video view as attached, and
        // detach below marks it detached.
        SuperPlayerView playerView = getCurrentPlayer();
        if (playerView != null) {
            MgtvSuperVideoView videoView = playerView.videoView;
            if (videoView != null) {
                videoView.setPlayerViewLifeCycleStatus(true);
            }
        }
    }

    @Override
    public void detachRenderView4Android11Surface() {
        super.detachRenderView4Android11Surface();
        SuperPlayerView playerView = getCurrentPlayer();
        if (playerView != null) {
            MgtvSuperVideoView videoView = playerView.videoView;
            if (videoView != null) {
                videoView.setPlayerViewLifeCycleStatus(false);
            }
        }
    }

    @WithTryCatchRuntime
    public void foldDeviceChangeNotify() {
        if (contentAdapter == null || CollectionUtils.isEmpty(contentAdapter.getItems())) {
            return;
        }
        // Rebinds the current item and its neighbours within the list bounds: index 0 of 5 gives
        // range 0 to 1 (count 2), and index 4 gives 3 to 4. Scrolling afterwards keeps the current
        // page in place.
        int currentIndex = getMoonBox().getIntOrZero("current_selected_index");
        int fromIndex = currentIndex - 1;
        int toIndex = currentIndex + 1;
        fromIndex = fromIndex < 0 ? 0 : fromIndex;
        toIndex = toIndex >= contentAdapter.getItems().size() ? contentAdapter.getItems().size() - 1 : toIndex;
        contentAdapter.notifyItemRangeChanged(fromIndex, toIndex - fromIndex + 1, "pay_load_fold_device_change");
        if (contentAdapter.getRecyclerView() != null) {
            contentAdapter.getRecyclerView().scrollToPosition(currentIndex);
        }
    }

    public final void updateBottomMargin(int height, ValueAnimator valueAnimator) {

        if (viewPager != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            // Frames are ignored once the margin equals the target; with a 141 px target, the
            // frame that sets 141 ends all further changes.
            if (layoutParams.bottomMargin == height) {
                return;
            }
            float value = (float) valueAnimator.getAnimatedValue();
            layoutParams.bottomMargin = (int) value;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    @WithTryCatchRuntime
    private void closeVerGuide() {
        // Cancels the guide and its animation; only when the margin is not already 0 does it also
        // drop a pending guide message and snap the margin back to 0.
        if (guide != null) {
            guide.dismiss();
        }
        if (bottomMarginAnimator != null) {
            bottomMarginAnimator.cancel();
        }
        if (viewPager != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            if (layoutParams.bottomMargin == 0) {
                return;
            }
            removeMessages(MSG_SHOW_VER_GUIDE);
            layoutParams.bottomMargin = 0;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * 我的-视频收藏 同步收藏的视频到服务器
     */
    @WithTryCatchRuntime
    private void syncCollectData2Server() {
        UserVideoCollectUtil.fetchLocalSyncData(requireContext(), (type, params) -> onCollectResult(type, params));
    }

    public final void onCollectResult(int type, Object[] params) {
        // Acts only on result type 4096 with a non-empty id string in params[1], which is then
        // passed to syncCollectList.
        if (type == 4096) {
            String originSyncIds = null;
            if (params != null && params.length > 1) {
                originSyncIds = (String) params[1];
            }
            if (!TextUtils.isEmpty(originSyncIds)) {
                // 同步服务器
                UserVideoCollectUtil.syncCollectList(new HttpClient(null), new ImgoHttpCallBack<Object>() {
                    @Override
                    public void success(Object obj) {

                    }
                }, originSyncIds);
            }
        }
    }

    /**
     * 通知CornucopiaContentAdapter 更新"分享"标志创建及样式
     */
    private static final String PAYLOAD_UPDATE_SHARE_TRIGGER = "pay_load_update_current_share_trigger";

    /**
     * 更新分享标志
     */
    @WithTryCatchRuntime
    private void updateShareTrigger() {
        // Uses the same range checks as doubleClick; the string payload lets the adapter rebind
        // just the share mark.
        int selectIndex = getMoonBox().getOr("current_selected_index", -1);
        if (contentAdapter == null || CollectionUtils.isEmpty(contentAdapter.getItems()) || selectIndex < 0 || selectIndex >= contentAdapter.getItems().size()) {
            return;
        }
        RalnotixFeedItem.FeedItem feedItem = contentAdapter.getItems().get(selectIndex);
        if (feedItem == null) {
            return;
        }
        contentAdapter.notifyItemChanged(selectIndex, PAYLOAD_UPDATE_SHARE_TRIGGER);
    }

    @Override
    public void notifyPagerState() {
        closeVerGuide();
    }

    public final void onLoginInfoChanged(UserInfo loginInfo) {
        if (loginInfo != null) {
            syncCollectData2Server();
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean onBackPressed() {
        // Back is consumed when the base class handles it or the icon widget can be added;
        // otherwise the host receives it.
        if (super.onBackPressed()) return true;
        if (isIconWidgetAddable()) return true;
        return false;
    }

    @WithTryCatchRuntime
    private void vibrate() {
        if (((PermissionManager) PermissionManagerFactory.create(AppContext.getContext(), 4)).
                hasPermission(AppContext.getContext(), Manifest.permission.VIBRATE)) {
            Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Override
    public String observerType() {
        return null;
    }

    @Override
    public void onPageIndexChanged(int pagerIndex) {
        ((StarterService) ARouter.getInstance().build("/starter/provider").navigation()).notifyPageSelected();
        // The mobile data toast shows once per store, only for outer index 0 while this page is
        // selected and mobile data is available.
        if (!PlayerUtil.isMobileTipEnabled()) {
            return;
        }
        if (pagerIndex == 0) {
            if (!currentFragmentSelected) {
                return;
            }
            if (!getMoonBox().getOr("show_mobile_toast", Boolean.FALSE) && NetworkUtils.isMobileAvailable()) {
                getMoonBox().put("show_mobile_toast", Boolean.TRUE);
                ToastUtils.showCenterResourceToast(R.string.audio_paly_mobile_tip);
            }
        }
    }

    @WithTryCatchRuntime
    private void processBundle(Bundle data) {
        if (data == null) {
            return;
        }
        // cFrom and the trigger event come from the global moon box, the rest from the arguments;
        // a missing column id leaves columnId null, which counts as empty.
        cFrom = RalnotixMoonBox.getMoonBox().getStringOrEmpty("cornu_c_from");
        columnId = data.getString(KEY_COLUMN_ID);
        cornIndex = data.getInt(KEY_CORN_INDEX);
        cornIsLast = data.getBoolean(KEY_CORN_IS_LAST, false);

        if (!TextUtils.isEmpty(columnId)) {
            hasColumnIdArg = true;
        }

        TriggerEventHelper.setTriggerEvent(RalnotixMoonBox.getMoonBox().getStringOrEmpty("cornu_trigger_event"));
    }

    @Override
    @WithTryCatchRuntime
    public void requestVpTouchable(boolean enable) {
        if (pagerCallback != null) {
            ViewGroup pagerView = pagerCallback.getViewPager();
            if (pagerView != null) {
                // True stops the outer pager from intercepting the rest of the gesture.
                pagerView.requestDisallowInterceptTouchEvent(enable);
            }
        }
    }

    @Override
    public boolean isRefreshing() {
        return currentFragmentSelected;
    }

    /**
     * An inner class, so it can update the enclosing fragment's adapter, pager and empty layout.
     */
    public class FeedDataMainCallback implements FeedListener {
        @Override
        public void onFailure() {
            // Shows the empty state only when nothing is displayed; items already shown stay.
            if (CollectionUtils.isEmpty(contentAdapter.getItems())) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            fadeOutContentBg();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onSuccess(List<RalnotixFeedItem.FeedItem> items, boolean refresh, boolean preload, boolean needRefreshLastData) {
            fadeOutContentBg();
            // A refresh over a non-empty list swaps in a new adapter and jumps to page 0 instead
            // of updating in place; a first load only fills the existing adapter.
            boolean rebuild = !contentAdapter.getItems().isEmpty() && refresh;
            if (!CollectionUtils.isEmpty(items)) {
                if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                    emptyLayout.setVisibility(View.GONE);
                }
                // Media tasks start before the items reach the adapter.
                for (RalnotixFeedItem.FeedItem feedItem : items) {
                    startMediaTasks(feedItem);
                }
                if (rebuild) {
                    if (getActivity() != null) {
                        List<RalnotixFeedItem.FeedItem> data = new ArrayList<>();
                        contentAdapter = new RalnotixContentAdapter(getActivity(), data, RalnotixMainFragment.this);
                        contentAdapter.setItems(items, true, false);
                        viewPager.setAdapter(contentAdapter);
                        viewPager.setCurrentItem(0);
                    }
                } else {
                    if (contentAdapter != null) {
                        contentAdapter.setItems(items, refresh, needRefreshLastData);
                    }
                }
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            //do not deal preload request while bottom scrolling
            if (!preload) {
                dealColumnData(items);
            }
        }

        @Override
        public void onItemFailed(RalnotixFeedItem.FeedItem feedItem, String itemId) {
            RalnotixFeedItem.FeedItem currentItem = (RalnotixFeedItem.FeedItem) getMoonBox().get("current_selected_data");
            int currentIndex = getMoonBox().getIntOrZero("current_selected_index");
            // Acts only when the failing id matches the current item and that item has a video;
            // the replacement gets a new uniqueKey, starts its tasks and is inserted at the
            // current index.
            if (currentItem != null && currentItem.getVideoItem() != null) {
                if (TextUtils.equals(itemId, currentItem.itemId)) {
                    feedItem.uniqueKey = UUID.randomUUID().toString();
                    startMediaTasks(feedItem);
                    if (contentAdapter != null) {
                        contentAdapter.insertItem(feedItem, currentIndex);
                    }
                }
            }
        }
    }
}
