/*
 * Shows a vertical, one-page-per-item pager of short videos, either seeded from a cached feed list
 * or loaded from the presenter by video id, and plays the page the user settles on. Setup parses
 * the intent into videoList, wires the presenter, ViewPagerLayoutManager, adapter and one shared
 * VideoClipsPlayer, and then either requests a list or posts MSG_PLAY_CURRENT. On each page
 * change, playCurrent attaches the player to that page's view holder and loads a cached play
 * entry, or asks the presenter to prepare one. preloadNext and loadMoreIfLast then warm the next
 * item and fetch another page. Presenter results arrive through the VideoClipsView callbacks,
 * player events through playerListener, and both update rows with string payloads on
 * currentPosition. On mobile networks, playback waits for a confirm dialog gated by
 * autoPlayAllowed, and finish writes the list back to the feed cache.
 */
package com.cyvenor.ui.videoclips.relative;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.event.EventListener;
import com.rallerel.imgo.event.bus.EventBus;
import com.rallerel.imgo.event.model.Event;
import com.rallerel.imgo.global.AppSession;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.StringUtils;
import com.rallerel.imgo.util.SystemUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.ConfirmDialog;
import com.rallerel.player.controller.PlayerController;
import com.cyvenor.aop.apm.FrameDetectAnnotation;
import com.cyvenor.common.share.ShareConfig;
import com.cyvenor.event.FollowEvent;
import com.cyvenor.net.entity.CommentListBean;
import com.cyvenor.net.entity.VideoClipsCommentEntity;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.videoclips.bean.VideoClipsBaseEntity;
import com.cyvenor.ui.videoclips.bean.VideoClipsPlayeBean;
import com.cyvenor.ui.videoclips.cache.VideoClipsCacheManager;
import com.cyvenor.ui.videoclips.cache.VideoClipsListCache;
import com.cyvenor.ui.videoclips.listener.VideoClipsAdapterListener;
import com.cyvenor.ui.videoclips.relative.adapter.VideoClipsRelativeAdapter;
import com.cyvenor.ui.videoclips.relative.fragment.CommentCache;
import com.cyvenor.ui.videoclips.relative.fragment.VideoClipsCommentDetailFragment;
import com.cyvenor.ui.videoclips.relative.fragment.VideoClipsDetailCommentFragment;
import com.cyvenor.ui.videoclips.relative.player.VideoClipsPlayer;
import com.cyvenor.ui.videoclips.relative.presenter.VideoClipsPresenter;
import com.cyvenor.ui.videoclips.relative.presenter.VideoClipsView;
import com.cyvenor.ui.videoclips.relative.viewholder.RelevantRecommendViewHolder;
import com.cyvenor.ui.videoclips.report.VideoClipsPlayStats;
import com.cyvenor.ui.videoclips.report.VideoClipsStatsReporter;
import com.cyvenor.ui.videoclips.util.VideoClipsAnalytics;
import com.cyvenor.ui.videoclips.util.VideoClipsDisplayState;
import com.cyvenor.ui.videoclips.view.OnPageChangeListener;
import com.cyvenor.ui.videoclips.view.ViewPagerLayoutManager;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * The same "100002" literal is used as the page id that reportEnter compares with and reports, so
 * a change here has a matching literal there.
 */
@FrameDetectAnnotation(reportId = "100002")
public class VideoClipsNewRelativeActivity extends BaseActivity implements EventListener,
                                                                           VideoClipsView {

    /**
     * Extra keys read by parseIntent. start3 fills only the id, did and from keys, so a launch
     * through it gets an empty sid and click position 0.
     */
    public static final String VIDEO_ID_KEY = "video_id";
    public static final String VIDEO_SID_KEY = "video_sid";
    public static final String FROM_KEY = "from";
    public static final String DID_KEY = "did";
    public static final String CLICK_POS_KEY = "click_pos";

    /**
     * Codes handled in dispatchMessage. Both are posted with a short delay, so the list can lay
     * out the target page first; playCurrent needs the view holder at currentPosition, and a
     * missing holder loads nothing.
     */
    public static final int MSG_REFRESH_CURRENT = 292;
    public static final int MSG_PLAY_CURRENT = 293;

    /**
     * Preference keys for one-time hints: the swipe hint, the praise notice, the first-like tip,
     * the long-play counter and the follow marker. The stored strings are what persist across
     * launches.
     */
    public static final String NOTICE_VIDEOCLIPS = "notice_videoclips";
    public static final String NOTICE_VIDEOCLIPS_PRAISE = "notice_videoclips_praise";
    public static final String NOTICE_VIDEOCLIPS_FIRST_PRAISE = "notice_videoclips_first_praise";
    public static final String NOTICE_PRAISE_COUNT = "notice_videovlips_praise_count";
    public static final String NOTICE_VIDEOCLIPS_FOLLOW = "notice_videoclips_follow";

    private static final String TAG = VideoClipsNewRelativeActivity.class.getName();

    private MGRecyclerView recyclerView;
    private VideoClipsRelativeAdapter adapter;
    private ViewPagerLayoutManager layoutManager;
    private ImageView backButton;
    private LinearLayout emptyView;
    private RelativeLayout praiseNoticeLayout;
    /**
     * Hosts both the comment list and the reply fragments. It is shown by showCommentFragment and
     * hidden by showCertError.
     */
    private FrameLayout commentContainer;
    private RelativeLayout moreNoticeLayout;
    private ImageView noticeHand;

    /**
     * Non-null only while the matching panel is open. onKeyDown, onItemAction and showErrorTip
     * test these fields to decide which panel is on screen, and the close methods reset them to
     * null.
     */
    private VideoClipsDetailCommentFragment commentFragment;
    private VideoClipsCommentDetailFragment commentDetailFragment;

    /**
     * The same list instance is handed to the adapter, so every add, remove or replace here needs
     * a matching notify call. It is filled from the feed cache in parseIntent, replaced in
     * onVideoListLoaded, appended in onMoreVideosLoaded, shrunk on removal, and saved back to the
     * cache in finish.
     */
    private List<VideoClipsBaseEntity> videoList = new ArrayList<>();
    /**
     * The item at currentPosition. The player callbacks, the share receiver and follow events all
     * read it as the playing video.
     */
    private VideoClipsBaseEntity currentVideo;
    /**
     * A single player is reused for every page; attachView moves it onto the player view of
     * whichever holder is current.
     */
    private VideoClipsPlayer videoPlayer;
    private PlayerController playerController;
    private VideoClipsPresenter presenter;
    private ShareSuccessReceiver shareReceiver;
    private ConfirmDialog networkDialog;
    /**
     * Released in onDestroy. initVideoClipsReport makes it the start and progress listener of the
     * player view.
     */
    private VideoClipsPlayStats reportManager = VideoClipsPlayStats.getInstance();

    private String videoId, videoSid, did, from;
    /**
     * The cached feed list picked from the from extra, or null for any other source.
     */
    private VideoClipsListCache.ListSource sourceList = null;
    /**
     * Page to open when the list came from the cache; it is used only in onBundleSetup.
     */
    private int clickPosition;
    /**
     * Adapter position of the page being played. onPageSelected compares against it, and every row
     * payload targets it.
     */
    private int currentPosition;
    /**
     * Reset to 0 when a new video is loaded, and raised by one on each onPlayReady; onProgress
     * reads it.
     */
    public int playCount = 0;
    /**
     * Marks that the current load already passed the 5000 progress mark, so the notice logic in
     * onProgress runs once per load.
     */
    public boolean longPlayReached;
    /**
     * Set by parseIntent and cleared by the first reportPlayStart after it, which forces that
     * report's first-load flag to false.
     */
    private boolean firstLoad;
    /**
     * While true, starting playback on a mobile network first asks through the confirm dialog.
     * Either answer clears it. onStop sets it back to true only when the app has left the
     * foreground.
     */
    private boolean autoPlayAllowed = true;
    /**
     * Set by onExtraIntent so that the next onResume reloads the list for the new intent.
     */
    private boolean restartPending;
    /**
     * Tracks the comment list panel for onBackPressed; the reply panel does not change it.
     */
    private boolean commentShowing;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_videoclips_relative_new;
    }

    @Override
    protected void onBundleSetup(@Nullable Bundle data) {
        super.onBundleSetup(data);
        DensityUtil.setStatusBarTransparent(this, true);
        // Registers with the event bus before anything else; onDestroy unregisters. parseIntent
        // runs before the adapter is built, so the adapter starts with the cached items already in
        // videoList.
        EventBus.getInstance().register(this);
        parseIntent(getIntent());

        recyclerView = (MGRecyclerView) findViewById(R.id.relative_recyclerView);
        backButton = (ImageView) findViewById(R.id.iv_relative_back);
        emptyView = (LinearLayout) findViewById(R.id.llEmpty);
        commentContainer = (FrameLayout) findViewById(R.id.fl_comment_container);
        moreNoticeLayout = (RelativeLayout) findViewById(R.id.ll_notice_more);
        noticeHand = (ImageView) findViewById(R.id.iv_notice_hand);
        praiseNoticeLayout = (RelativeLayout) findViewById(R.id.rl_notice_praise);

        // The presenter reports back through this activity's VideoClipsView methods. The sid from
        // the intent is handed over before any load.
        presenter = new VideoClipsPresenter(this);
        presenter.setVideoSid(videoSid);

        // Page selection drives playback through PageChangeListener. Scroll movement is forwarded
        // to the player through ScrollListener.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        layoutManager.setPageChangeListener(new PageChangeListener());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new ScrollListener());
        adapter = new VideoClipsRelativeAdapter(this, videoList);
        adapter.setAdapterListener(adapterListener);
        recyclerView.setAdapter(adapter);
        layoutManager.setItemPrefetchEnabled(true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        praiseNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseNoticeLayout.setVisibility(View.GONE);
            }
        });

        moreNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreNoticeLayout.setVisibility(View.GONE);
            }
        });

        // Retry on the empty view. The follow feed reloads follow videos and returns. The
        // recommend feed loads a fresh recommend page and then also falls through to the id-seeded
        // load when a video id exists. Any other source only runs the id-seeded load.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null && !TextUtils.isEmpty(from)) {
                    switch (from) {
                        case "feedfollow":
                            presenter.loadFollowVideos(true);
                            return;
                        case "feedrecommend":
                            presenter.loadRecommendVideos(null, true);
                            break;
                    }

                    if (!TextUtils.isEmpty(videoId)) {
                        presenter.loadRecommendVideos(videoId, true);
                    }
                }
            }
        });

        videoPlayer = new com.cyvenor.ui.videoclips.relative.player.VideoClipsPlayer();
        videoPlayer.setListener(playerListener);

        // The player already exists at this point, so initVideoClipsReport, reached through
        // reportEnter, can read its view.
        if (!TextUtils.isEmpty(videoId)) {
            reportEnter(videoId);
        }

        // Creates and starts the PlayerController; its network states flow into handlePlayerState.
        loadLocalHostConfig();

        // An empty list means no cached feed, so the list is fetched by video id and
        // onVideoListLoaded starts playback. Otherwise, for example with 10 cached items and
        // click_pos 4, the pager jumps to page 4, and that page plays 50 later through
        // MSG_PLAY_CURRENT.
        if (presenter != null) {
            if (videoList.size() == 0) {
                presenter.loadRecommendVideos(videoId, true);
            } else {
                recyclerView.scrollToPosition(clickPosition);
                currentPosition = clickPosition;
                sendEmptyMessageAfter(MSG_PLAY_CURRENT, 50);
            }
        }

        // Listens for the share-success broadcast for as long as the activity lives; onDestroy
        // unregisters it.
        shareReceiver = new ShareSuccessReceiver();
        IntentFilter filter = new IntentFilter("com.rallerel.imgo.action.SHARE_SUCCESS");
        registerReceiver(shareReceiver, filter);
    }

    /**
     * Runs from onBundleSetup and again from onExtraIntent. Each run with an intent replaces
     * videoList with the chosen cached feed, or empties it, without notifying the adapter. For a
     * new intent, the reload flagged for onResume refreshes the rows.
     */
    public void parseIntent(Intent intent) {
        firstLoad = true;

        if (intent != null) {
            Bundle data = intent.getExtras();
            videoId = data.getString(VIDEO_ID_KEY, "");
            videoSid = data.getString(VIDEO_SID_KEY, "");
            did = data.getString(DID_KEY, "");
            from = data.getString(FROM_KEY, "");
            clickPosition = data.getInt(CLICK_POS_KEY, 0);

            // The source match ignores case here. For example, "FeedRecommend" still selects the
            // recommend cache.
            if (from.equalsIgnoreCase("feedrecommend")) {
                sourceList = VideoClipsListCache.getInstance().getRecommendSource();
            } else if (from.equalsIgnoreCase("feedfollow")) {
                sourceList = VideoClipsListCache.getInstance().getFollowSource();
            } else {
                sourceList = null;
            }
            videoList.clear();
            if (sourceList != null) {
                videoList.addAll(sourceList.getVideos());
            }
        }
    }

    /**
     * Static launcher. The enter event is reported here only when a source is given and
     * reportEnter is true. No sid or click position is passed, so the activity opens on page 0 of
     * any cached feed.
     */
    public static void start3(Activity activity, String vid, String did, String from, boolean reportEnter) {
        if (!TextUtils.isEmpty(from) && reportEnter) {
            VideoClipsStatsReporter.getInstance().reportEnter(vid, from, did);
        }
        Bundle data = new Bundle();
        data.putString(VIDEO_ID_KEY, vid);
        data.putString(DID_KEY, did);
        data.putString(FROM_KEY, from);
        Intent newsIntent = new Intent(activity, VideoClipsNewRelativeActivity.class);
        newsIntent.putExtras(data);
        activity.startActivity(newsIntent);
    }

    /**
     * Shows the "more" hint with the hand image moving up 50 pixels and back, once per 1000,
     * without end. It stores the flag that stops onVideoListLoaded from showing it again. Tapping
     * the layout only hides it.
     */
    public void useLocalConfig() {
        moreNoticeLayout.setVisibility(View.VISIBLE);

        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -50);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        noticeHand.startAnimation(animation);

        PrefUtil.putBoolean(NOTICE_VIDEOCLIPS, true);
    }

    /**
     * Tags play stats for a video start. The first call after parseIntent always sends a
     * first-load value of false, whatever loadVideo says; later calls pass it through. A null
     * entity, as from initVideoClipsReport, skips binding a video.
     */
    private void reportPlayStart(boolean loadVideo, VideoClipsBaseEntity videoEntity, VideoClipsCacheManager.CacheEntry cacheEntry) {
        VideoClipsStatsReporter.getInstance().reportPlayStart(videoEntity);
        VideoClipsPlayStats.getInstance().setPageVisible(true);

        if (firstLoad) {
            firstLoad = false;
            loadVideo = false;
        }

        reportManager.setFirstLoad(loadVideo);
        reportManager.setReportEnabled(true);
        if (videoEntity != null) {
            reportManager.bindVideo(videoEntity, cacheEntry);
        }

        reportManager.setSourceType("2");
    }

    /**
     * MSG_PLAY_CURRENT reads videoList at currentPosition without a bounds check. Its two posters,
     * onBundleSetup and onVideoListLoaded, send it only after the list is non-empty and the
     * position points into it.
     */
    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case MSG_REFRESH_CURRENT:
                reportDownloadCount();
                break;
            case MSG_PLAY_CURRENT:
                currentVideo = videoList.get(currentPosition);
                playCurrent();
                preloadNext();
                break;
            default:
                break;
        }
    }

    /**
     * The controller outlives page changes. onDestroy releases it and sets the field to null.
     */
    public void loadLocalHostConfig() {
        playerController = new PlayerController(this);
        playerController.setStateListener(new PlayerController.StateListener() {
            @Override
            public void onPlayerState(int state) {
                handlePlayerState(state);
            }
        });

        playerController.start();
    }

    /**
     * Back first closes the reply panel if one is open, otherwise the comment panel, otherwise the
     * activity. Returning true consumes the key, so the superclass back handling does not run for
     * it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (commentDetailFragment != null) {
                    checkTicketIfNeeded();
                } else if (commentFragment != null) {
                    showCertError();
                } else {
                    finish();
                }
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }

        return handled;
    }

    /**
     * The dialog is created lazily, because this can fire before onResume builds it.
     */
    private void handlePlayerState(int state) {
        if (networkDialog == null) {
            networkDialog = new ConfirmDialog(this);
        }

        switch (state) {
            // mobile network
            case 0:
                // Asks only once per allowance. The player is paused while the dialog is up.
                // Confirm resumes playback, and cancel finishes the activity; both clear
                // autoPlayAllowed.
                if (SystemUtil.isMobileNetwork() && autoPlayAllowed) {
                    networkDialog.setMessage(getString(R.string.auto_play_mobilenetwork))
                                 .setPositiveText(R.string.continue_play)
                                 .setNegativeText(R.string.cancel)
                                 .setDialogCancelable(false)
                                 .setListener(new ConfirmDialog.ConfirmDialogListener(networkDialog) {
                                     @Override
                                     public void onConfirm() {
                                         super.onConfirm();
                                         videoPlayer.resume();
                                         autoPlayAllowed = false;
                                         networkDialog.dismiss();
                                     }

                                     @Override
                                     public void onCancel() {
                                         super.onCancel();
                                         networkDialog.dismiss();
                                         autoPlayAllowed = false;
                                         finish();
                                     }
                                 });
                    networkDialog.showDialog();
                    videoPlayer.pause();
                }
                break;
            // back online
            case 1:
                // Acts only when the network dialog is up: it closes the dialog and resumes a
                // paused player, but only while the app is in the foreground.
                if (networkDialog.isShowing()) {
                    networkDialog.dismiss();
                    if (isAppInForeground() && videoPlayer.isPaused()) {
                        videoPlayer.resume();
                    }
                }
                break;
            // no network
            case 2:
                videoPlayer.pause();
                ToastUtil.show(getString(R.string.network_unavaiLable));
                break;
        }
    }

    /**
     * Reparses the new intent at once but defers the reload to onResume, which checks
     * restartPending.
     */
    @Override
    protected void onExtraIntent(Intent newIntent) {
        parseIntent(newIntent);
        restartPending = true;
    }

    /**
     * Every touch sends "dismiss_tip" to the current row before normal dispatch, so the tip goes
     * away whichever view handles the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (adapter != null) {
            adapter.notifyItemChanged(currentPosition, "dismiss_tip");
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Writes the possibly changed list (removed items, appended pages) back to the feed cache it
     * came from, and reports the exit position. Other sources save nothing.
     */
    @Override
    public void finish() {
        switch (from) {
            case "feedfollow":
                VideoClipsListCache.getInstance().saveFollowList(videoList);
                VideoClipsAnalytics.reportFollowExit(currentPosition);
                break;
            case "feedrecommend":
                VideoClipsListCache.getInstance().saveRecommendList(videoList);
                VideoClipsAnalytics.reportRecommendExit(currentPosition);
                break;
        }
        super.finish();
    }


    /**
     * The fragment is built only when none exists, so the entity and write flag of the first call
     * stay in its arguments until showCertError discards it. The listener is replaced on every
     * call and captures this call's entity.
     */
    public void showCommentFragment(final VideoClipsBaseEntity entity, boolean writeComment) {
        if (commentFragment == null) {
            commentFragment = new VideoClipsDetailCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", entity);
            bundle.putBoolean("write_comment", writeComment);
            commentFragment.setArguments(bundle);
        }
        commentFragment.setCommentListener(new VideoClipsDetailCommentFragment.CommentActionListener() {
            @Override
            public void onLoadComments(boolean showLoading) {
                if (presenter != null && entity != null) {
                    presenter.loadCommentPage(entity.vid, showLoading);
                }
            }

            @Override
            public void onCommentItemAction(int actionCode, Object data, int position) {
                switch (actionCode) {
                    // close the comment panel
                    case 15:
                        showCertError();
                        break;
                    // open the replies of a comment
                    case 18:
                        // Replies open only for a comment with at least one reply; a comment with
                        // zero replies is ignored.
                        CommentListBean comment = (CommentListBean) data;
                        if (comment != null && comment.replyCount > 0) {
                            showCommentDetail(entity, (CommentListBean) data);
                        }
                        break;
                    case 17:
                        if (presenter != null) {
                            presenter.handleAction(VideoClipsNewRelativeActivity.this, actionCode, entity, data, position);
                        }
                        break;
                }
            }

            @Override
            public void onCommentPosted() {
                if (adapter != null) {
                    adapter.notifyItemChanged(currentPosition, "comment_data");
                }
            }
        });

        // Adds to the back stack with state loss allowed, so a commit after the activity state is
        // saved does not throw.
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentMgr.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.replace(R.id.fl_comment_container, commentFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

        commentContainer.setVisibility(View.VISIBLE);
        commentShowing = true;
    }

    /**
     * Closes the comment list panel. It runs the back-stack helper, removes the fragment, hides
     * the container, and has the adapter reset the current row, then clears both the fragment
     * field and commentShowing. Back handling, action 15 and onBackPressed all reach it.
     */
    public void showCertError() {
        FragmentManager fragmentMgr = getSupportFragmentManager();
        StringUtils.clearBackStack(fragmentMgr);

        FragmentTransaction transaction = fragmentMgr.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.remove(commentFragment);
        transaction.commitAllowingStateLoss();

        commentContainer.setVisibility(View.GONE);
        RelevantRecommendViewHolder holder = (RelevantRecommendViewHolder) recyclerView
                .findViewHolderForAdapterPosition(currentPosition);
        if (holder != null) {
            adapter.resetHolder(currentVideo, holder);
        }
        commentFragment = null;
        commentShowing = false;
    }

    /**
     * Opens the reply panel for one comment in the same container, using the same build-once
     * pattern as the comment list. The exit animation is 0, so the fragment being replaced leaves
     * without animation.
     */
    public void showCommentDetail(final VideoClipsBaseEntity video, CommentListBean comment) {
        if (commentDetailFragment == null) {
            commentDetailFragment = new VideoClipsCommentDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("comment", comment);
            bundle.putParcelable("video", video);
            commentDetailFragment.setArguments(bundle);
        }
        commentDetailFragment.setCommentListener(new VideoClipsCommentDetailFragment.CommentActionListener() {
            @Override
            public void loadComments(boolean showLoading, VideoClipsBaseEntity entity, CommentListBean commentBean) {
                if (commentBean != null && presenter != null && entity != null) {
                    // A reply-page request is routed to presenter.likeComment with the video id
                    // and the comment id; results come back in onReplyLoaded and
                    // onReplyPageLoaded.
                    presenter.likeComment(entity.vid, commentBean.commentId, showLoading);
                }
            }

            @Override
            public void onCommentAction(int actionCode, Object data, int position) {
                switch (actionCode) {
                    // close the reply panel
                    case 19:
                    case 24:
                         checkTicketIfNeeded();
                        break;
                    case 20:
                    case 23:
                        if (presenter != null) {
                            presenter.handleAction(VideoClipsNewRelativeActivity.this, actionCode, video, data, position);
                        }
                        break;
                }
            }
        });
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentMgr.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, 0);
        transaction.replace(R.id.fl_comment_container, commentDetailFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes only the reply panel; the comment list fragment and commentShowing are left as they
     * are. When no reply panel is open, the call does nothing.
     */
    public void checkTicketIfNeeded() {
        if (commentDetailFragment != null) {
            FragmentManager fragmentMgr = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentMgr.beginTransaction();

            StringUtils.clearBackStack(fragmentMgr);

            transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            transaction.remove(commentDetailFragment);
            transaction.commitAllowingStateLoss();

            commentDetailFragment = null;
        }
    }

    /**
     * A non-empty list replaces all items and restarts from page 0; an empty or null list leaves
     * the current items in place. The swipe hint check runs in both cases.
     */
    @Override
    public void onVideoListLoaded(List<VideoClipsBaseEntity> list) {
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        if (list != null && list.size() > 0) {
            videoList.clear();
            videoList.addAll(list);
            adapter.notifyDataSetChanged();
            currentPosition = 0;
            recyclerView.scrollToPosition(currentPosition);
            sendEmptyMessageAfter(MSG_PLAY_CURRENT, 50);
        }
        if (!PrefUtil.hasKey(NOTICE_VIDEOCLIPS)) {
            useLocalConfig();
        }
    }

    /**
     * Appends a page. Into an empty list, the whole adapter is refreshed. Otherwise only the new
     * range is announced: with 10 items and 5 more, the call is notifyItemRangeInserted(10, 5).
     */
    @Override
    public void onMoreVideosLoaded(List<VideoClipsBaseEntity> list) {
        int startPos = videoList.size();
        int count = list == null ? 0 : list.size();
        if (list != null && count > 0) {
            if (startPos == 0) {
                videoList.addAll(list);
                adapter.notifyDataSetChanged();
            } else if (startPos > 0) {
                videoList.addAll(list);
                adapter.notifyItemRangeInserted(startPos, count);
            }
        }
    }

    /**
     * Presenter action results. 0 refreshes the follow state of a row, 1 refreshes the like state
     * after a 200 delay, 2 passes a praise change to the open reply panel, and 3 passes it to the
     * open comment panel.
     */
    @Override
    public void onItemAction(int action, final int position) {
        switch (action) {
            case 0:
                adapter.notifyItemChanged(position, "follow");
                VideoClipsAnalytics.reportFollowClick();
                break;
            case 1:
                postHandlerDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(position, "like");
                    }
                }, 200);
                break;
            case 2:
                if (commentDetailFragment != null) {
                    commentDetailFragment.refreshPraise(position);
                }
                break;
            case 3:
                if (commentFragment != null) {
                    commentFragment.notifyPraiseChanged(position);
                }
                break;
        }
    }

    /**
     * Presenter failure codes. Codes 2 and 4 only stop the loading state of the matching panel
     * when it is open; the other codes show a toast.
     */
    @Override
    public void showErrorTip(int action) {
        switch (action) {
            case 0:
                ToastUtil.show(R.string.get_data_fail);
                break;
            case 1:
                ToastUtil.show(R.string.no_more_recommend);
                break;
            case 2:
                if (commentFragment != null) {
                    commentFragment.hideLoading();
                }
                break;
            case 3:
                ToastUtil.show(R.string.no_more_comment);
                break;
            case 4:
                if (commentDetailFragment != null) {
                    commentDetailFragment.hideLoading();
                }
                break;
            case 5:
                ToastUtil.show(R.string.no_more_comment_reply);
                break;
        }
    }

    /**
     * First comment page. Comments held in CommentCache for the current video take precedence over
     * the fetched result, and are shown with the video's own comment count. This uses
     * currentVideo, not the entity the panel was opened with.
     */
    @Override
    public void onCommentLoaded(VideoClipsCommentEntity.DataBean result) {
        if (result != null && commentFragment != null) {
            if (CommentCache.getInstance().contains(currentVideo.vid)) {
                commentFragment.showCommentList(currentVideo.commentCount, CommentCache.getInstance().get(currentVideo.vid));
            } else {
                commentFragment.showComments(result, true);
            }
        }
    }

    /**
     * Later pages are passed with false, and the first page with true, so the fragment can tell
     * replacing from appending.
     */
    @Override
    public void onCommentPageLoaded(VideoClipsCommentEntity.DataBean result) {
        if (result != null && commentFragment != null) {
            commentFragment.showComments(result, false);
        }
    }

    /**
     * Same first-page and later-page split as the comment list, for replies.
     */
    @Override
    public void onReplyLoaded(List<CommentListBean> list) {
        if (list != null && commentDetailFragment != null) {
            commentDetailFragment.updateComments(list, true);
        }
    }

    @Override
    public void onReplyPageLoaded(List<CommentListBean> list) {
        if (list != null && commentDetailFragment != null) {
            commentDetailFragment.updateComments(list, false);
        }
    }

    /**
     * An existing cache entry for the vid is kept; the fetched info is stored only when absent.
     * The entry is then read back, the play counters are reset, and the player loads it for
     * currentVideo.
     */
    @Override
    public void onPlayInfoLoaded(VideoClipsPlayeBean playInfo) {
        if (playInfo != null) {
            if (VideoClipsCacheManager.getInstance(this).get(playInfo.vid) == null) {
                VideoClipsCacheManager.getInstance(this).put(playInfo);
            }
            VideoClipsCacheManager.CacheEntry cacheEntry = VideoClipsCacheManager.getInstance(this).get(playInfo.vid);
            reportPlayStart(true, currentVideo, cacheEntry);
            longPlayReached = false;
            playCount = 0;
            videoPlayer.loadPlayInfo(currentVideo, cacheEntry);
        }
    }

    /**
     * Stores prepared play info unconditionally, so a later playCurrent for that vid takes the
     * cache branch.
     */
    @Override
    public void cachePlayInfo(VideoClipsPlayeBean playInfo) {
        VideoClipsCacheManager.getInstance(this).put(playInfo);
    }

    /**
     * Removal requested by the presenter; it follows the same steps as adapter action 6.
     */
    @Override
    public void onItemRemoved(int position) {
        videoList.remove(position);
        adapter.notifyItemRemoved(position);
        // Rebinds the rows from the removed position to the end, so their positions shift.
        // Example: removing position 2 of 5 while 2 is current leaves the old item 3 at position
        // 2, and that item plays after the 200 delay.
        adapter.notifyItemRangeChanged(position, videoList.size());
        ToastUtil.show(getResources().getString(R.string.diss_like));
        sendEmptyMessageAfter(MSG_REFRESH_CURRENT, 200);
    }

    /**
     * Handles only one category and action pair; that event is cast to FollowEvent, and its flag
     * is copied onto the owner of the current video.
     */
    @Override
    public void onEvent(@NonNull Event event) {
        int category = event.getCategory();
        int type = event.getAction();

        if (1245184 == category && 1 == type) {
            boolean isFollowed = ((FollowEvent) event).followed;
            currentVideo.owner.followed = isFollowed;
            adapter.notifyItemChanged(currentPosition, "follow");
        }
    }

    /**
     * This replays the item now at currentPosition, for example after a removal. It preloads the
     * next item and requests more when that item is the last one. A position past the end, as
     * after removing the last item, moves to the new last item; an empty list plays nothing.
     */
    public void reportDownloadCount() {
        if (currentPosition >= videoList.size()) {
            currentPosition = videoList.size() - 1;
        }
        if (currentPosition < 0) {
            return;
        }
        currentVideo = videoList.get(currentPosition);

        playCurrent();
        preloadNext();
        loadMoreIfLast(true, from);
    }

    /**
     * Remembers whether the player was running before pausing it, then reports the pause and marks
     * the page invisible for play stats.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.setPlayingBeforePause(videoPlayer.isPlaying());
            videoPlayer.pause();
        }
        VideoClipsStatsReporter.getInstance().reportPause("2");
        VideoClipsPlayStats.getInstance().setPageVisible(false);
    }

    /**
     * Reports the exit for the last current video, then releases stats, the bus registration, the
     * receiver and the controller before the superclass teardown. The report context is cleared
     * only after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (currentVideo != null) {
            VideoClipsStatsReporter.getInstance().reportExit(currentVideo.vid, currentVideo.sid, "2", currentVideo.rdata);
        }
        reportManager.release();
        EventBus.getInstance().unregister(this);
        unregisterReceiver(shareReceiver);
        shareReceiver = null;
        if (playerController != null) {
            playerController.release();
            playerController = null;
        }
        super.onDestroy();

        VideoClipsStatsReporter.getInstance().setReportContext(null);
    }

    /**
     * Three cases. A pending restart reloads the list. A paused player either asks again on mobile
     * data or resumes a pending play. Otherwise the current page is attached and loaded as in
     * playCurrent. The enter report runs on every resume that has a video id.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (networkDialog == null) {
            networkDialog = new ConfirmDialog(this);
        }

        if (restartPending && presenter != null) {
            presenter.loadRecommendVideos(videoId, true);
            restartPending = false;
        } else if (videoPlayer != null && videoPlayer.isPaused()) {
            // Both the system check and the network check must report mobile for the prompt to
            // appear.
            if (SystemUtil.isMobileNetwork() && autoPlayAllowed && NetworkUtil.isMobileConnected()) {
                networkDialog.setMessage(getString(R.string.auto_play_mobilenetwork))
                             .setPositiveText(R.string.continue_play)
                             .setNegativeText(R.string.cancel)
                             .setDialogCancelable(false)
                             .setListener(new ConfirmDialog.ConfirmDialogListener(networkDialog) {
                                 @Override
                                 public void onConfirm() {
                                     super.onConfirm();
                                     autoPlayAllowed = false;
                                     networkDialog.dismiss();
                                     if (videoPlayer.isPendingPlay()) {
                                         videoPlayer.resume();
                                     }
                                 }

                                 @Override
                                 public void onCancel() {
                                     super.onCancel();
                                     autoPlayAllowed = false;
                                     networkDialog.dismiss();
                                     finish();
                                 }
                             });
                networkDialog.showDialog();
            } else if (videoPlayer.isPendingPlay()) {
                videoPlayer.resume();
                adapter.notifyItemChanged(currentPosition, "startPlay");
            }
        } else if (videoPlayer != null) {
            // With no holder laid out yet, nothing is loaded and only the "start_loading" payload
            // is sent.
            RelevantRecommendViewHolder holder = (RelevantRecommendViewHolder) recyclerView
                    .findViewHolderForAdapterPosition(currentPosition);
            if (holder != null && holder.playerView != null) {
                videoPlayer.attachView(holder.playerView);
                VideoClipsCacheManager.CacheEntry cacheEntry = VideoClipsCacheManager.getInstance(this).get(currentVideo.vid);
                if (cacheEntry != null) {
                    reportPlayStart(true, currentVideo, cacheEntry);
                    longPlayReached = false;
                    playCount = 0;
                    videoPlayer.load(cacheEntry.playUrl, cacheEntry);
                } else if (presenter != null) {
                    presenter.prepareVideo(currentVideo, currentPosition, true, false);
                }
            }
            adapter.notifyItemChanged(currentPosition, "start_loading");
        }
        if (!TextUtils.isEmpty(videoId)) {
            reportEnter(videoId);
        }
    }

    /**
     * Starts the current page. On mobile data with autoPlayAllowed, the load waits for the dialog;
     * confirm loads with a first-load value of false, and cancel closes the activity. Otherwise
     * the load runs at once with true. A cache hit loads the stored URL directly. A miss asks the
     * presenter to prepare the video, and the answer arrives in onPlayInfoLoaded.
     */
    public void playCurrent() {
        if (networkDialog == null) {
            networkDialog = new ConfirmDialog(this);
        }

        if (SystemUtil.isMobileNetwork() && autoPlayAllowed && NetworkUtil.isMobileConnected()) {
            networkDialog.setMessage(getString(R.string.auto_play_mobilenetwork))
                         .setPositiveText(R.string.continue_play)
                         .setNegativeText(R.string.cancel)
                         .setDialogCancelable(false)
                         .setListener(new ConfirmDialog.ConfirmDialogListener(networkDialog) {
                             @Override
                             public void onConfirm() {
                                 super.onConfirm();
                                 autoPlayAllowed = false;

                                 // The holder is looked up again on confirm, because the user may
                                 // have paged while the dialog was showing.
                                 RelevantRecommendViewHolder holder = (RelevantRecommendViewHolder) recyclerView
                                         .findViewHolderForAdapterPosition(currentPosition);
                                 if (holder != null && holder.playerView != null) {
                                     videoPlayer.attachView(holder.playerView);
                                     VideoClipsCacheManager.CacheEntry cacheEntry = VideoClipsCacheManager.getInstance(VideoClipsNewRelativeActivity.this)
                                                                                   .get(currentVideo.vid);

                                     if (cacheEntry != null) {
                                         reportPlayStart(false, currentVideo, cacheEntry);
                                         longPlayReached = false;
                                         playCount = 0;
                                         videoPlayer.load(cacheEntry.playUrl, cacheEntry);
                                     } else if (presenter != null) {
                                         presenter.prepareVideo(currentVideo, currentPosition, true, false);
                                     }
                                     adapter.notifyItemChanged(currentPosition, "start_loading");
                                 }

                                 networkDialog.dismiss();
                             }

                             @Override
                             public void onCancel() {
                                 super.onCancel();
                                 autoPlayAllowed = false;
                                 networkDialog.dismiss();
                                 finish();
                             }
                         });
            networkDialog.showDialog();
        } else {
            // A page that is not yet laid out gives a null holder; in that case nothing plays
            // until the next selection or replay.
            RelevantRecommendViewHolder holder = (RelevantRecommendViewHolder) recyclerView
                    .findViewHolderForAdapterPosition(currentPosition);
            if (holder != null && holder.playerView != null) {
                videoPlayer.attachView(holder.playerView);
                VideoClipsCacheManager.CacheEntry cacheEntry = VideoClipsCacheManager.getInstance(this).get(currentVideo.vid);
                if (cacheEntry != null) {
                    reportPlayStart(true, currentVideo, cacheEntry);
                    longPlayReached = false;
                    playCount = 0;
                    videoPlayer.load(cacheEntry.playUrl, cacheEntry);
                } else if (presenter != null) {
                    presenter.prepareVideo(currentVideo, currentPosition, true, false);
                }
            }
            adapter.notifyItemChanged(currentPosition, "start_loading");
        }
    }

    /**
     * Requests the next page only when the user moved up onto the last index. Example: with 10
     * items, selecting index 9 on an upward slide loads more, and onMoreVideosLoaded appends at
     * 10. The follow feed uses its own loader; every other source loads recommend videos without a
     * seed id.
     */
    private void loadMoreIfLast(boolean slideUp, String from) {
        if (slideUp && currentPosition == videoList.size() - 1) {
            if (presenter != null) {
                switch (from) {
                    case "feedfollow":
                        presenter.loadFollowVideos(false);
                        break;
                    case "feedrecommend":
                        presenter.loadRecommendVideos(null, false);
                        break;
                    default:
                        presenter.loadRecommendVideos(null, false);
                        break;
                }
            }
        }
    }

    /**
     * Prepares the item after the first fully visible page, which is read from the layout manager
     * rather than currentPosition. The presenter gets the flags false, false here, against true,
     * false for the page being played.
     */
    public void preloadNext() {
        if (videoList.size() == 0) {
            Log.e(TAG, "manageCacheM3u8 mListInfo is null.");
            return;
        }

        ViewPagerLayoutManager layoutMgr = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePos = layoutMgr.findFirstCompletelyVisibleItemPosition();
        // Only indices 0 through item count minus 1 pass. Example: visible 3 of 10 prepares item
        // 4; visible 9 of 10 prepares nothing.
        if (firstVisiblePos + 1 >= 0 && firstVisiblePos + 1 < adapter.getItemCount() && presenter != null) {
            presenter.prepareVideo(videoList.get(firstVisiblePos + 1), firstVisiblePos, false, false);
        }
    }

    /**
     * A page view is reported only when the session's current page id is not this page and its
     * last video id differs from vid. The previous page and video ids are copied into play stats
     * first. The referer is set to "13" for that report and cleared afterwards, and the source
     * change and report setup run on every call.
     */
    private void reportEnter(String vid) {
        if (!TextUtils.equals(AppSession.getInstance().pageId, "100002")
            && !TextUtils.equals(AppSession.getInstance().lastVideoId, vid)) {
            VideoClipsPlayStats.getInstance().setLastPageId(AppSession.getInstance().pageId);
            VideoClipsPlayStats.getInstance().setLastVideoId(AppSession.getInstance().lastVideoId);
            AppSession.getInstance().referer = "13";
            reportPageView("100002", vid, "13", VideoClipsDisplayState.getInstance().isFullScreen(), true);
        }

        VideoClipsStatsReporter.getInstance().reportSourceChange("4");
        AppSession.getInstance().referer = "";
        initVideoClipsReport();
    }

    /**
     * Points play stats at the player view. When that view exists, the stats object becomes its
     * start listener and its progress listener at interval 1000, and reportPlayStart(false, null,
     * null) then consumes firstLoad without binding a video.
     */
    private void initVideoClipsReport() {
        VideoClipsPlayStats.getInstance().setPageVisible(true);
        reportManager.setSourceType("2");
        reportManager.setPlayerView(videoPlayer == null ? null : videoPlayer.getPlayerView());
        if (videoPlayer != null && videoPlayer.getPlayerView() != null) {
            Log.i(TAG, "initVideoClipsReport isplayring: " + videoPlayer.isPlaying() + " isFullScreen:"
                                    + VideoClipsDisplayState.getInstance().isFullScreen());
            VideoClipsStatsReporter.getInstance().setFullScreen(VideoClipsDisplayState.getInstance().isFullScreen());
            videoPlayer.getPlayerView().setOnStartListener(reportManager);
            videoPlayer.getPlayerView().setProgressListener(reportManager, 1000);

            reportPlayStart(false, null, null);
        }
    }

    /**
     * Share results for these request codes go to the Tencent SDK with the shared share config as
     * listener; other codes only reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share request codes
        if (10104 == requestCode || 10103 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareConfig.getInstance());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving for another screen of the app keeps the choice already made, while going to the
        // background re-arms the mobile data prompt.
        autoPlayAllowed = !isAppInForeground();
    }

    /**
     * Closes the comment list if it is open. The reply panel is not checked here; onKeyDown
     * handles that for the back key.
     */
    @Override
    public void onBackPressed() {
        if (commentShowing) {
            showCertError();
        } else {
            super.onBackPressed();
        }
    }

    private class PageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(boolean upSlide, int state) {
        }

        /**
         * Acts only on a real change, so settling again on the same page does not restart it.
         * Example: moving from 2 to 3 resets row 2, plays 3, prepares 4, and loads more if 3 is
         * the last index on an upward slide.
         */
        @Override
        public void onPageSelected(int position, boolean upSlide) {
            if (currentPosition != position) {
                adapter.notifyItemChanged(currentPosition, "reset_view");
                currentPosition = position;
                currentVideo = videoList.get(currentPosition);

                playCurrent();
                preloadNext();
                loadMoreIfLast(upSlide, from);
            }
        }

        @Override
        public void onPageIdle() {
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // The player hears of scrolling both while the list settles and on every scroll
                // delta.
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (videoPlayer != null) {
                        videoPlayer.onScrollChanged();
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (videoPlayer != null) {
                videoPlayer.onScrollChanged();
            }
        }
    }

    /**
     * Maps the broadcast share target code to a channel label for presenter.reportShare. An
     * unmatched code reports an empty label. The share count of the current video is raised
     * locally, and the row refreshes without waiting for the server.
     */
    private class ShareSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.rallerel.imgo.action.SHARE_SUCCESS".equals(action)) {
                String target = intent.getStringExtra("shareTarget");
                String shareTo = "";
                switch (target) {
                    case "1":
                        shareTo = "wechat-f";
                        break;
                    case "2":
                        shareTo = "wechat-m";
                        break;
                    case "3":
                        shareTo = "weibo";
                        break;
                    case "4":
                        shareTo = "qq-f";
                        break;
                    case "5":
                        shareTo = "qq-s";
                        break;
                    case "6":
                        shareTo = "fb";
                        break;
                    case "7":
                        shareTo = "twitter";
                        break;
                    case "8":
                        shareTo = "cs";
                }

                if (presenter != null) {
                    presenter.reportShare(currentVideo.vid, shareTo);
                }
                if (adapter != null) {
                    currentVideo.shareCount++;
                    adapter.notifyItemChanged(currentPosition, "add_sharecount");
                }
            }
        }
    }

    /**
     * Handles some row actions locally, then forwards every action, including those not matched
     * here, to presenter.handleAction with null data.
     */
    public VideoClipsAdapterListener adapterListener = new VideoClipsAdapterListener() {
        @Override
        public void onAdapterAction(int action, VideoClipsBaseEntity videoEntity, int position) {

            switch (action) {
                // open comments
                case 2:
                    VideoClipsStatsReporter.getInstance().reportLike(videoEntity.vid, videoEntity.sid, "2", videoEntity.rdata);
                    showCommentFragment(videoEntity, false);
                    break;
                // open comments with the editor
                case 5:
                    VideoClipsStatsReporter.getInstance().reportLike(videoEntity.vid, videoEntity.sid, "2", videoEntity.rdata);
                    showCommentFragment(videoEntity, true);
                    break;
                // not interested: drop the item
                case 6:
                    VideoClipsStatsReporter.getInstance().reportDissLike(videoEntity.vid, videoEntity.sid, "2", videoEntity.rdata);
                    // Same removal path as onItemRemoved: drop the row, rebind the rows after it,
                    // then replay whatever now sits at currentPosition.
                    videoList.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, videoList.size());
                    ToastUtil.show(getResources().getString(R.string.diss_like));
                    sendEmptyMessageAfter(MSG_REFRESH_CURRENT, 200);
                    break;
                // like
                case 1:
                    // The first-like tip shows at most once, and only for a logged-in user who has
                    // not yet triggered action 4; showing it stores the flag that blocks it
                    // afterwards.
                    boolean firstPraise = PrefUtil.getBoolean(NOTICE_VIDEOCLIPS_FIRST_PRAISE, true);
                    boolean hasFollow = PrefUtil.getBoolean(NOTICE_VIDEOCLIPS_FOLLOW, false);
                    if (firstPraise && UserManager.isLoggedIn() && !hasFollow) {
                        adapter.notifyItemChanged(position, "show_tip");
                        PrefUtil.putBoolean(NOTICE_VIDEOCLIPS_FIRST_PRAISE, false);
                    }
                    break;
                // follow
                case 4:
                    boolean hasNotice = PrefUtil.getBoolean(NOTICE_VIDEOCLIPS_FOLLOW, false);
                    if (!hasNotice) {
                        PrefUtil.putBoolean(NOTICE_VIDEOCLIPS_FOLLOW, true);
                    }
                    break;
                // re-fetch the play info of the current video
                case 7:
                    // Drops the cached play info and asks the presenter to cache it again. This
                    // acts on currentVideo and currentPosition, not on the row's own entity and
                    // position.
                    VideoClipsCacheManager.getInstance(VideoClipsNewRelativeActivity.this).remove(currentVideo.vid);
                    if (presenter != null) {
                        presenter.cacheVideo(currentVideo, currentPosition);
                    }
                    break;
            }
            if (presenter != null) {
                presenter.handleAction(VideoClipsNewRelativeActivity.this, action, videoEntity, null, position);
            }
        }
    };

    /**
     * Player events, all tied to currentPosition and currentVideo. The load-related ones reset or
     * advance the counters that onProgress reads.
     */
    public VideoClipsPlayer.PlayerListener playerListener = new VideoClipsPlayer.PlayerListener() {
        @Override
        public void onPlayReady() {
            // On ready, the cached entry for the current video is loaded again, and playCount
            // rises by one. When the entry is missing, nothing happens and the count stays the
            // same.
            VideoClipsCacheManager.CacheEntry cacheEntry = VideoClipsCacheManager.getInstance(VideoClipsNewRelativeActivity.this)
                                                          .get(currentVideo.vid);
            if (cacheEntry != null) {
                reportPlayStart(true, currentVideo, cacheEntry);
                longPlayReached = false;
                playCount++;
                videoPlayer.load(cacheEntry.playUrl, cacheEntry);
            }
        }

        @Override
        public void onBufferStart() {
            if (adapter != null) {
                adapter.notifyItemChanged(currentPosition, "bufferStart");
            }
        }

        // The loading view is stopped directly on the holder as well as through the payload, so it
        // stops even when the payload is ignored.
        @Override
        public void onBufferEnd() {
            if (adapter != null) {
                adapter.notifyItemChanged(currentPosition, "bufferEnd");
            }
            RelevantRecommendViewHolder holder = (RelevantRecommendViewHolder) recyclerView
                    .findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                holder.loadingView.stopLoading();
            }
        }

        // Reports a completed play, then likes a video not yet liked; all of this is skipped when
        // the adapter is null.
        @Override
        public void onPlayEnd() {
            if (adapter != null) {
                if (currentVideo != null) {
                    VideoClipsStatsReporter.getInstance().reportPlayState(true,
                                                                          currentVideo.vid,
                                                                          currentVideo.sid,
                                                                          "2",
                                                                          currentVideo.rdata);
                }

                // 播放完成以后点赞
                if (currentVideo != null && presenter != null && !currentVideo.liked) {
                    presenter.likeVideo(currentVideo, currentPosition);
                }
            }
        }

        @Override
        public void onFirstFrame() {
            if (adapter != null) {
                final RelevantRecommendViewHolder holder = (RelevantRecommendViewHolder) recyclerView
                        .findViewHolderForAdapterPosition(currentPosition);
                if (holder != null) {
                    // Fades the preview out over 100 and then removes it from layout. The progress
                    // bar and clicks on the player view are turned on only once the first frame is
                    // shown.
                    holder.videoPreview.animate().alpha(0).setDuration(100).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.videoPreview.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();

                    holder.loadingView.stopLoading();
                    holder.playProgress.setVisibility(View.VISIBLE);
                    holder.playerView.setClickable(true);
                }
            }
        }

        @Override
        public void onError() {
            if (adapter != null) {
                adapter.notifyItemChanged(currentPosition, "error_tips");
            }
        }

        @Override
        public void onDissed() {
            if (adapter != null) {
                adapter.notifyItemChanged(currentPosition, "diss");
            }
        }

        @Override
        public void onProgress(int progress) {
            if (adapter != null) {
                currentVideo.setPlayProgress(progress);

                // Runs once per load, on the first progress past 5000, and that call does not
                // update the progress bar. The stored counter goes 0 to 1 and then 1 to 2. On the
                // third such play the total reaches 3, and the praise notice shows once and sets
                // its flag; the counter stays at 2 afterwards.
                if (!longPlayReached && progress > 5000) {
                    longPlayReached = true;
                    // The "wechat_huxi" payload is sent only when exactly two ready callbacks came
                    // before this long-play point.
                    if (playCount == 2) {
                        adapter.notifyItemChanged(currentPosition, "wechat_huxi");
                    }

                    int totalCount = PrefUtil.getInt(NOTICE_PRAISE_COUNT, 0) + 1;
                    if (totalCount < 3) {
                        PrefUtil.putInt(NOTICE_PRAISE_COUNT, totalCount);
                    } else if (!PrefUtil.getBoolean(NOTICE_VIDEOCLIPS_PRAISE, false)) {
                        praiseNoticeLayout.setVisibility(View.VISIBLE);
                        PrefUtil.putBoolean(NOTICE_VIDEOCLIPS_PRAISE, true);
                    }
                } else {
                    // Later progress calls move the bar of the visible holder; a recycled or
                    // missing holder is skipped.
                    RelevantRecommendViewHolder holder = (RelevantRecommendViewHolder) recyclerView
                            .findViewHolderForAdapterPosition(currentPosition);
                    if (holder != null) {
                        holder.playProgress.setProgress(progress);
                    }
                }
            }
        }

        @Override
        public void onOwnerClick() {
            if (currentVideo != null) {
                VideoClipsAnalytics.reportOwnerClick(VideoClipsNewRelativeActivity.this, "0", currentVideo.owner.uuid);
            }
        }

        // The close is reported after finish has already saved the list and reported the exit
        // position.
        @Override
        public void onClose() {
            finish();
            VideoClipsAnalytics.reportClose();
        }

        // Resumes only while the app is in the foreground.
        @Override
        public void onReturnToForeground() {
            if (isAppInForeground() && videoPlayer != null) {
                videoPlayer.resume();
            }
        }
    };
}
