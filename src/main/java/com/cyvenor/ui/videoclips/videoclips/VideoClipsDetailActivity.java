/*
 * Shows one short video with an inline player, a detail or comment panel and an input bar, and
 * moves from the current video to the next recommended one. On launch it takes the shared player,
 * reads the intent extras into video and videoId, then builds the fragments and asks the presenter
 * for detail, comments and recommendations, either after the enter animation or directly in
 * onInitializeData. The presenter answers through the VideoClipsDetailCallbackListener methods,
 * which fill the fragments, set nextVideo and start playback through playVideo. Fragment clicks
 * pass through clickListener, player controls through playerViewListener, and orientation changes
 * move the one player view between mPlayerContainer and rlFullScreen.
 */
package com.cyvenor.ui.videoclips.videoclips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.bean.UserInfo;
import com.rallerel.imgo.event.EventObserver;
import com.rallerel.imgo.event.bus.EventDispatcher;
import com.rallerel.imgo.event.model.BaseEvent;
import com.rallerel.imgo.global.GlobalReportInfo;
import com.rallerel.imgo.global.UserSessionManager;
import com.rallerel.imgo.login.LoginLauncher;
import com.rallerel.imgo.util.NetworkCheckUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.rallerel.player.network.PlayerNetworkUtil;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.common.share.QQShareHelper;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.CommentListBean;
import com.cyvenor.net.entity.VideoClipsCommentEntity;
import com.cyvenor.net.entity.VideoClipsCommentReplyEntity;
import com.cyvenor.net.entity.VideoClipsEntity;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.videoclips.bean.VideoClipsPlayeBean;
import com.cyvenor.ui.videoclips.cache.VideoClipsCache;
import com.cyvenor.ui.videoclips.callback.VideoClipsDetailCallback;
import com.cyvenor.ui.videoclips.presenter.VideoClipsDetailPresenter;
import com.cyvenor.ui.videoclips.report.VideoClipsDataManager;
import com.cyvenor.ui.videoclips.report.VideoClipsStatsReporter;
import com.cyvenor.ui.videoclips.fragment.VideoClipsCommentFragment;
import com.cyvenor.ui.videoclips.fragment.VideoClipsDetailFragment;
import com.cyvenor.ui.videoclips.fragment.VideoClipsInputFragment;
import com.cyvenor.ui.videoclips.player.VideoClipsMediaPlayer;
import com.cyvenor.ui.videoclips.player.VideoClipsPlayerView;
import com.cyvenor.ui.videoclips.transition.VideoClipsTransition;
import com.cyvenor.ui.videoclips.utils.FullScreenManager;
import com.cyvenor.ui.videoclips.utils.VideoClipsClickListener;
import com.cyvenor.ui.videoclips.utils.VideoClipsTransitionHelper;
import com.cyvenor.widget.CircleImageView;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class VideoClipsDetailActivity extends BaseActivity implements View.OnClickListener, EventObserver, VideoClipsDetailCallback.VideoClipsDetailCallbackListener {

    public static final String TAG = "VideoClips";
    /**
     * Duration of the enter transition. When needAnimation is set, initDetail waits until this
     * animation ends.
     */
    private static final int ANIMATION_DURATION = 500;

    /**
     * Marks the data manager as entering and clears the reporter's isReported flag before
     * launching, so reporting for the new page starts over. needOverride=true replaces the default
     * window transition with none.
     */
    public static void start(Activity activity, Bundle bundle, boolean needOverride) {
        VideoClipsDataManager.getInstance().setEntering(true);
        VideoClipsStatsReporter.getInstance();
        VideoClipsStatsReporter.isReported = false;
        Intent intent = new Intent();
        intent.setClass(activity, VideoClipsDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        if (needOverride) {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Shared data manager instance, read and updated by bindEntity, updateReportData, playVideo
     * and onBackPressed.
     */
    VideoClipsDataManager dataManager = VideoClipsDataManager.getInstance();
    /**
     * Recommendations after the first five. They are held here until event 16 asks for more, and
     * are then appended without a new request.
     */
    public List<VideoClipsEntity> recommendList = new ArrayList<>();
    /**
     * Passed to page-view reports. playNext sets it to true; parsing arguments, replay and destroy
     * reset it.
     */
    boolean hasPlayed = false;
    /**
     * Read from the extras. When true, initDetail runs at the end of the enter animation instead
     * of from onInitializeData, and comment and follow updates are passed to
     * VideoClipsTransitionHelper.
     */
    public boolean needAnimation;

    @Bind(R.id.view_preview)
    public SimpleDraweeView viewPreview;
    @Bind(R.id.fl_player_container)
    public FrameLayout mPlayerContainer;
    /**
     * Underlying player, taken once from playerView in bindEntity. The data manager listens to its
     * progress and start events.
     */
    ImgoPlayer imgoPlayer;
    @Bind(R.id.frame_bottom)
    public FrameLayout mFrameBottom;
    @Bind(R.id.frame_video_detail)
    public FrameLayout mFrameVideoDetail;
    @Bind(R.id.frame_video_info)
    public RelativeLayout rlVideoInfo;
    @Bind(R.id.img_user_head)
    public CircleImageView imgUserHead;
    @Bind(R.id.txt_video_type)
    public TextView txtUsername;
    @Bind(R.id.txt_focus_count)
    public TextView txtFocusCount;
    @Bind(R.id.btn_focus)
    public RoundRectCheckButton btnFocus;
    @Bind(R.id.rl_fullscreen)
    public RelativeLayout rlFullScreen;
    @Bind(R.id.inputBgView)
    public View bgInputView;
    private VideoClipsCommentFragment commentFragment;
    private VideoClipsDetailFragment detailFragment;
    private VideoClipsInputFragment inputFragment;
    private VideoClipsDetailPresenter detailPresenter;
    private VideoClipsMediaPlayer mediaPlayer;
    private VideoClipsPlayerView playerView;
    /**
     * Video currently shown. It is replaced by parseArguments, onDetailLoaded, updateReportData,
     * playNext and status codes 0, 2 and 6.
     */
    private VideoClipsEntity video;
    /**
     * First entry of the last recommendation list, given to the media player as the next item.
     * playNext consumes it and clears it.
     */
    private VideoClipsEntity nextVideo;
    private String videoId;
    /**
     * videoId as it was at the last initDetail run. initDetail compares against it to skip
     * reloading when the same video is shown again.
     */
    private String lastVideoId;
    /**
     * Taken from the extras. The next onResume reloads detail, comments and recommendations once,
     * then clears it.
     */
    private boolean refresh;
    private Bundle args;
    /**
     * True while the reply fragment fills frame_video_detail. Back then returns to the detail
     * fragment instead of leaving the page.
     */
    private boolean commentShowing;
    /**
     * Extras flag. When set, the comment input opens and the list scrolls to comments once data
     * arrives; playNext clears it.
     */
    private boolean isComment;
    private boolean hasFrom;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_videoclips_detail;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle bundle) {
        super.onInitializeUI(bundle);
        args = getIntent().getExtras();
        initPlayer();
        parseArguments();
        if (needAnimation) {
            // initDetail is deferred until the enter animation ends. onInitializeData skips it in
            // that case, so initDetail runs once either way.
            VideoClipsTransition.startEnterAnimation(this, ANIMATION_DURATION, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    initDetail();
                }
            });
        }
    }

    @Override
    protected void onInitializeData(@Nullable Bundle bundle) {
        super.onInitializeData(bundle);
        if(!needAnimation) {
            initDetail();
        }
    }

    /**
     * Rebuilds the fragments, creates the presenter on first use, sets its sid and issues the
     * three loads. A 'from' extra replaces the video's sid with the reporter's source sid.
     * nextVideo is cleared so no stale next item survives until recommendations return.
     */
    private void initDetail() {
        // Nothing to reload while the same video is still shown
        if (!TextUtils.isEmpty(lastVideoId) && TextUtils.equals(lastVideoId, videoId)) {
            return;
        }
        lastVideoId = videoId;
        initFragments();
        if (detailPresenter == null) {
            detailPresenter = new VideoClipsDetailPresenter(this);
        }
        if (video != null) {
            detailPresenter.sid = video.sid;
        }
        if (args != null && !TextUtils.isEmpty(args.getString("from"))) {
            detailPresenter.sid = VideoClipsStatsReporter.getInstance().getFromSid();
        }
        nextVideo = null;
        // Without a passed entity the detail load gets true as its second argument, and with one
        // it gets false. Comments and recommendations always get true.
        if (video == null) {
            detailPresenter.loadDetail(videoId, true);
            detailPresenter.loadComments(videoId, true);
            detailPresenter.loadRecommend(videoId, true);
        } else {
            detailPresenter.loadDetail(videoId, false);
            detailPresenter.loadComments(videoId, true);
            detailPresenter.loadRecommend(videoId, true);
        }

        FullScreenManager.getInstance().init(this);
        initListeners();
        EventDispatcher.getInstance().register(this);
    }

    private void initListeners() {
        if (mediaPlayer != null) {
            mediaPlayer.setBackListener(new VideoClipsMediaPlayer.BackListener() {
                @Override
                public void onBack() {
                    onBackPressed();
                }
            });
        }
        // A view can have only one parent, so tapping the poster first detaches the shared player
        // view, then adds it to mPlayerContainer and plays the current video.
        viewPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video == null) {
                    return;
                }
                if (playerView != null) {
                    ViewGroup parent = (ViewGroup) playerView.getParent();
                    if (parent != null) {
                        parent.removeView(playerView);
                    }
                    mPlayerContainer.addView(playerView);
                    playVideo(video, false);
                }
            }
        });
    }

    private void updateOwnerInfo() {
        updateFollowView();
        updateOwnerView();
    }

    /**
     * Shows the formatted fan count with its suffix, or an empty text when the count is zero. The
     * follow button is animated and toggled only when its checked state differs from
     * video.isFollow, so repeated calls with the same state leave the button alone. Requires video
     * and video.owner to be non-null.
     */
    public void updateFollowView() {
        if (video.owner.fansCount == 0) {
            txtFocusCount.setText("");
        } else {
            txtFocusCount.setText(VideoClipsTransitionHelper.formatCount(video.owner.fansCount) + getString(R.string.fans_follow_suffix_str));
        }
        if (video.isFollow) {
            if(!btnFocus.isChecked()) {
                int colorCheck = getResources().getColor(R.color.color_F06000);
                int colorUnCheck = getResources().getColor(R.color.skin_color_text_minor);
                // ObjectAnimator drives the button's 'colorCheck' property, so the button must
                // expose a matching setter. ArgbEvaluator blends the two colours channel by
                // channel instead of interpolating the raw ints.
                ValueAnimator colorAnim = ObjectAnimator.ofInt(btnFocus, "colorCheck", new int[] {colorCheck, colorUnCheck});
                colorAnim.setDuration(500);
                colorAnim.setEvaluator(new ArgbEvaluator());
                colorAnim.start();
                btnFocus.setChecked(true);
            }
        } else {
            if(btnFocus.isChecked()) {
                int colorCheck = getResources().getColor(R.color.color_F06000);
                int colorUnCheck = getResources().getColor(R.color.skin_color_text_minor);
                // The reverse change animates the 'colorUnCheck' property from the minor text
                // colour toward the accent colour.
                ValueAnimator colorAnim = ObjectAnimator.ofInt(btnFocus, "colorUnCheck", new int[] {colorUnCheck, colorCheck});
                colorAnim.setDuration(500);
                colorAnim.setEvaluator(new ArgbEvaluator());
                colorAnim.start();
                btnFocus.setChecked(false);
            }
        }
    }

    /**
     * Requires video and its owner to be non-null. The default icon is passed to the image loader
     * along with the avatar address.
     */
    public void updateOwnerView() {
        ImageLoader.loadImage(imgUserHead, video.owner.avatar, R.drawable.default_icon);
        txtUsername.setText(video.owner.nickName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoClipsDataManager.getInstance().setActive(true);
        // The reload requested by the extras happens on the next resume. The flag is cleared even
        // when the presenter does not exist yet, in which case no reload happens.
        if (refresh) {
            if (detailPresenter != null) {
                nextVideo = null;
                detailPresenter.loadDetail(videoId, true);
                detailPresenter.loadComments(videoId, true);
                detailPresenter.loadRecommend(videoId, true);
            }
            refresh = false;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setVisible(true);
        }
        // Keeps the screen on while the page is in the foreground; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        VideoClipsDataManager.getInstance().setActive(false);
        super.onPause();
        // Stores the current position as the last position before pausing, and marks the player as
        // paused.
        mediaPlayer.setLastPosition(mediaPlayer.getCurrentPosition());
        mediaPlayer.pause();
        if (mediaPlayer != null) {
            mediaPlayer.setPaused(true);
        }
        VideoClipsStatsReporter.getInstance().reportLeave("2");

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView == null) {
            rlFullScreen.setVisibility(View.GONE);
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.setLastPosition(mediaPlayer.getCurrentPosition());
            }
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                VideoClipsStatsReporter.getInstance().setFullScreen(false);
                FullScreenManager.getInstance().setFullScreen(false);
                FullScreenManager.applyScreenMode(this, false);
                playerView.setPortrait(true);
                rlFullScreen.setVisibility(View.GONE);
                rlFullScreen.setVisibility(View.GONE);
                rlFullScreen.removeAllViews();
                // Clearing the current parent detaches playerView so it can be added again.
                // addView on a view that still has a parent throws IllegalStateException.
                if (playerView.getParent() != null) {
                    ((ViewGroup) playerView.getParent()).removeAllViews();
                }

                if (mediaPlayer.isCompleted()) {
                    mediaPlayer.reset();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } else if (mediaPlayer.isPrepared()) {
                    mPlayerContainer.addView(playerView);
                    if (mediaPlayer != null && mediaPlayer.isStarted()) {
                        mediaPlayer.resume();
                    }
                }
                mediaPlayer.setExiting(false);
                // If the player view reports it was paused, the media player is paused again after
                // the move, so rotating the screen does not restart playback.
                if (mediaPlayer != null && playerView.isPaused()) {
                    mediaPlayer.setPaused(true);
                    mediaPlayer.pause();
                }
            } else {
                VideoClipsStatsReporter.getInstance().setFullScreen(true);
                FullScreenManager.getInstance().setFullScreen(true);
                playerView.setPortrait(false);
                ViewGroup parent = (ViewGroup) playerView.getParent();
                // A detached player view is not moved to full screen, and the resume step at the
                // end of this method is skipped as well.
                if (parent == null) {
                    return;
                }

                parent.removeAllViews();
                rlFullScreen.removeAllViews();
                if (playerView.getParent() != null) {
                    ((ViewGroup) playerView.getParent()).removeAllViews();
                }
                rlFullScreen.addView(playerView);
                rlFullScreen.setVisibility(View.VISIBLE);
                FullScreenManager.applyScreenMode(this, true);
            }
            // After either move, a started player resumes only when it reports that it needs to on
            // a screen change.
            if (mediaPlayer != null && mediaPlayer.isStarted()) {
                if (mediaPlayer.needResumeOnScreenChange()) {
                    mediaPlayer.resume();
                    mediaPlayer.updateScreenMode();
                }

            }
        }
    }

    /**
     * Creates fresh detail and input fragments on each call and replaces whatever is in the two
     * frames. commitAllowingStateLoss allows the commit after the activity has saved its state,
     * where a plain commit would throw.
     */
    private void initFragments() {
        detailFragment = new VideoClipsDetailFragment();
        inputFragment = new VideoClipsInputFragment();
        detailFragment.setClickListener(clickListener);
        inputFragment.setClickListener(clickListener);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_video_detail, detailFragment);
        fragmentTransaction.replace(R.id.frame_bottom, inputFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Both request codes are passed to the Tencent SDK together with the share helper's
        // listener, which receives the share result.
        if (10103 == requestCode){
            Tencent.onActivityResultData(requestCode, responseCode, intent, QQShareHelper.getUiListener());
        } else if(10104 == requestCode) {
            Tencent.onActivityResultData(requestCode, responseCode, intent, QQShareHelper.getUiListener());
        }
    }

    @Override
    @OnClick({R.id.img_user_head, R.id.txt_video_type, R.id.btn_focus})
    public void onClick(View view) {
        if (clickListener == null) {
            Log.e(TAG, "VideoClipsDetailActivity onClick mClickListener is null");
            return;
        }
        switch (view.getId()) {
            case R.id.img_user_head: {
                clickListener.onClickCallBack(1, video);
            }
            break;
            case R.id.txt_video_type: {
                clickListener.onClickCallBack(1, video);
            }
            break;
            case R.id.btn_focus: {
                clickListener.onClickCallBack(2, video);
            }
            break;
        }
    }

    /**
     * Central handler for events from the fragments and from this activity. Types 23 and 24 show
     * or hide the input backdrop, 10 and 20 need a logged-in user and go to the input fragment, 15
     * returns to the detail view, 12 goes to the detail fragment, and 9 opens replies when the
     * comment has any. Every event that does not return inside the switch then pauses the player
     * and goes to the presenter. The exception is event 16 while buffered recommendations remain.
     */
    private VideoClipsClickListener clickListener = new VideoClipsClickListener() {
        @Override
        public void onItemCallBack(VideoClipsEntity entity, Object params) {

        }

        @Override
        public void onClickCallBack(int eventType, Object data) {
            VideoClipsDetailActivity activity = VideoClipsDetailActivity.this;
            switch (eventType) {
                case 23: {
                    bgInputView.setVisibility(View.VISIBLE);
                }
                break;
                case 24: {
                    bgInputView.setVisibility(View.GONE);
                }
                break;
                case 10: {
                    if (detailPresenter == null) {
                        Log.e(TAG, "OnVideoDetailListener  onClickCallBack mVideoClipsDetailPrestener is null");
                        return;
                    }
                    if (!UserSessionManager.isLogin()) {
                        // Without a login the login screen is started, and the switch breaks
                        // instead of returning, so the event still reaches the presenter below.
                        LoginLauncher.start(activity, 100002);
                        break;
                    }
                    if (inputFragment != null) {
                        inputFragment.handleClick(eventType, data);
                    } else {
                        Log.e(TAG, "OnVideoDetailListener  onClickCallBack mVideoClipsInputFragment is null");
                    }
                }
                break;
                case 15: {
                    showDetailFragment();
                    break;
                }
                case 12: {
                    if (detailFragment != null) {
                        detailFragment.onCommentClick();
                    }
                }
                break;
                case 9: {
                    CommentListBean bean = (CommentListBean) data;
                    // Casting a null data succeeds, so the null check after the cast still rejects
                    // a missing comment. A comment whose reply list is empty does not open the
                    // reply view.
                    if (data != null && bean.replyList != null && bean.replyList.size() > 0) {
                        showCommentFragment(bean);
                    }
                    break;
                }
                case 20: {
                    if (detailPresenter == null) {
                        Log.e(TAG, "OnVideoDetailListener  onClickCallBack mVideoClipsDetailPrestener is null");
                        return;
                    }
                    if (!UserSessionManager.isLogin()) {
                        LoginLauncher.start(activity, 100002);
                        break;
                    }
                    if (inputFragment != null) {
                        inputFragment.handleClick(eventType, data);
                    } else {
                        Log.e(TAG, "OnVideoDetailListener  onClickCallBack mVideoClipsInputFragment is null");
                    }

                    break;
                }
            }

            // activity is this activity's own reference, so only a missing presenter stops the
            // handling here.
            if (detailPresenter == null || activity == null) {
                return;
            }
            // The remaining recommendations are already loaded and are shown without a new request
            if (eventType == 16 && recommendList.size() > 0 && recommendList.size() <= 5) {
                detailFragment.setHasMore(false);
                detailFragment.addRecommends(recommendList);
                recommendList.clear();
                return;
            }
            mediaPlayer.pause();
            // Records click location '4' before the presenter handles the event.
            VideoClipsStatsReporter.getInstance().setClickLocation("4");
            detailPresenter.handleClick(activity, eventType, data);
        }
    };

    /**
     * Reuses or creates the reply fragment, routes its load-more to the presenter's reply loading,
     * sets the comment being replied to on the input fragment, and slides the reply fragment into
     * frame_video_detail in place of the detail fragment.
     */
    private void showCommentFragment(CommentListBean bean) {
        if (commentFragment == null) {
            commentFragment = new VideoClipsCommentFragment();
        }
        commentFragment.setListener(new VideoClipsCommentFragment.VideoClipsCommentFragmentListener() {
            @Override
            public void onLoadMore(CommentListBean commentListBean) {
                if (detailPresenter != null) {
                    detailPresenter.loadReplies(VideoClipsDetailActivity.this, commentListBean, true);
                }
            }
        });
        if (inputFragment != null) {
            inputFragment.setReplyComment(bean);
        }
        commentFragment.setClickListener(clickListener);
        // This local Bundle shadows the field args, so the activity's own extras are not changed.
        Bundle args = new Bundle();
        args.putSerializable("comment", bean);
        commentFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        fragmentTransaction.replace(R.id.frame_video_detail, commentFragment);
        fragmentTransaction.commitAllowingStateLoss();
        commentShowing = true;
    }

    /**
     * Swaps the detail fragment back in and clears the reply target. commentFragment is set to
     * null, so the next reply view starts fresh and onRepliesLoaded and onMoreRepliesLoaded do
     * nothing until then.
     */
    private void showDetailFragment() {
        if (detailFragment == null) {
            detailFragment = new VideoClipsDetailFragment();
        }
        if (inputFragment!=null){
            inputFragment.clearReplyComment();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        fragmentTransaction.replace(R.id.frame_video_detail, detailFragment);
        fragmentTransaction.commitAllowingStateLoss();
        commentShowing = false;
        commentFragment = null;
    }

    @Override
    protected void onIntentAction(Intent intent) {
        super.onIntentAction(intent);
        args = intent.getExtras();
        parseArguments();
    }

    /**
     * With a video extra, the poster and the player are set up at once. If the media player
     * already holds that video and the network is usable, the existing playback continues unless
     * the user paused it; otherwise playVideo starts it. Without a video extra, only videoId comes
     * from the extras, and the detail load supplies the entity later. A video without a sid gets a
     * new one so that reports carry one.
     */
    private void parseArguments() {
        hasPlayed = false;
        if (args != null) {
            video = (VideoClipsEntity) args.getSerializable("video");
            if (video != null) {
                viewPreview.setImageURI(video.poster);
                bindEntity(video);
                // && short-circuits, so checkNetwork, which can show error views and toasts, runs
                // only when the player already holds this video.
                if (mediaPlayer.hasVideo(video.id) && checkNetwork()) {
                    dataManager.setAutoPlay(false);
                    mediaPlayer.setPaused(false);
                    mediaPlayer.setPlayList(video, nextVideo);
                    if (!mediaPlayer.isPausedByUser(video.id)) {
                        mediaPlayer.resume();
                    }
                } else {
                    playVideo(video, false);
                }
                videoId = video.id;
                if (TextUtils.isEmpty(video.sid)) {
                    video.sid = VideoClipsStatsReporter.getInstance().createSid();
                }
                if (detailPresenter != null) {
                    detailPresenter.sid = video.sid;
                }
                updateOwnerInfo();
            } else {
                bindEntity((VideoClipsEntity) null);
                videoId = args.getString("videoId");
                if (detailPresenter != null) {
                    detailPresenter.sid = VideoClipsStatsReporter.getInstance().getFromSid();
                }
            }
            String from = args.getString("from");
            String did = args.getString("did");
            if (!TextUtils.isEmpty(from) || !TextUtils.isEmpty(did)) {
                // Source reporting is sent only when from or did is present and from is none of
                // feed, upgc or feedrecommend.
                if (!(TextUtils.equals(from, "feed") || TextUtils.equals(from, "upgc") || TextUtils.equals(from, "feedrecommend"))) {
                    VideoClipsStatsReporter.getInstance().reportFrom(videoId, from, did);
                }
            }
            refresh = args.getBoolean("refresh", false);
            isComment = args.getBoolean("isComment", false);
            // needAnimation is read here, after initPlayer and playback have already run, but
            // before onInitializeUI checks it.
            needAnimation = args.getBoolean("needAnimation", false);
            // A comment entry for a video with zero comments shows a toast saying there are none.
            if (isComment && video != null && video.commentCount == 0) {
                ToastUtil.show(R.string.noah_no_comment);
            }
        }
        reportPageView(videoId);
    }

    /**
     * Copies the global last page name and id into the data manager before the page view is sent.
     */
    private void reportPageView(String newVid) {
        VideoClipsDataManager.getInstance().setLastPageName(GlobalReportInfo.getInstance().lastPageName);
        VideoClipsDataManager.getInstance().setLastPageId(GlobalReportInfo.getInstance().lastPageId);
        sendPageView("100002", newVid, "13",FullScreenManager.getInstance().isFullScreen(), hasPlayed);
    }

    /**
     * Returns true only for network type 1. Type 2 marks the player as having no network and shows
     * an error view and a toast. Any other type shows the mobile-network tip. Both of those cases
     * return false.
     */
    private boolean checkNetwork() {
        boolean isOk = true;
        int status = PlayerNetworkUtil.getNetworkType();
        switch (status) {
            case 1:
                break;
            case 2: {
                mediaPlayer.onNetworkUnavailable();
                playerView.showNetworkError(false);
                ToastUtil.show(getString(R.string.network_unavaiLable));
                isOk = false;
            }
            break;
            default: {
                playerView.showMobileNetworkTip();
                isOk = false;
            }
            break;
        }
        return isOk;
    }

    /**
     * args must be non-null here. With a 'from' extra, a new player view is created and passed to
     * the media player; otherwise null is passed. Either way, playerView is then read back from
     * the media player, both listeners are attached, and the view is moved into mPlayerContainer.
     */
    private void initPlayer() {
        hasFrom = args.getString("from") != null;
        if (hasFrom) {
            playerView = new VideoClipsPlayerView(this);
        }
        mediaPlayer = VideoClipsMediaPlayer.getInstance(this, playerView);
        playerView = mediaPlayer.getPlayerView();
        mediaPlayer.setPlaybackListener(mediaPlayerListener);
        mediaPlayer.setPlayerActionListener(playerViewListener);
        if (playerView != null && mPlayerContainer != null) {
            ViewGroup parent = (ViewGroup) playerView.getParent();
            if (parent != null) {
                parent.removeView(playerView);
            }
            mPlayerContainer.removeAllViews();
            mPlayerContainer.addView(playerView);
        }
    }

    public VideoClipsMediaPlayer.PlaybackListener mediaPlayerListener = new VideoClipsMediaPlayer.PlaybackListener() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onCompleted() {
        }

        // Hides the player's overlay layers and plays the current video again. playVideo returns
        // at once if that video is already playing.
        @Override
        public void onRetry() {
            if (playerView != null) {
                playerView.hideLayers();
            }
            if (video != null) {
                playVideo(video, false);
            }
        }
    };

    public VideoClipsPlayerView.PlayerActionListener playerViewListener = new VideoClipsPlayerView.PlayerActionListener() {
        @Override
        public void onControlVisibilityChanged(boolean hide) {
        }

        @Override
        public void onRetry() {
            // Drops the cached play info for this video and asks the presenter for it again,
            // showing the loading view meanwhile.
            if (detailPresenter != null && video != null) {
                VideoClipsCache.getInstance(VideoClipsDetailActivity.this).remove(video.id);
                detailPresenter.requestPlayInfo(video, -1);
                if (playerView != null) {
                    playerView.showLoading(true);
                }
            }
        }

        @Override
        public void onContinuePlay() {

            // Passes isCanPlay=true, so playVideo skips the network-type check after the user has
            // chosen to continue.
            if (playerView != null) {
                playerView.hideLayers();
                playVideo(video, true);
            }
            if (mediaPlayer != null) {
                mediaPlayer.setPaused(false);
            }
        }

        @Override
        public void onPauseClick() {
        }

        @Override
        public void onBack() {
            onBackPressed();
        }

        @Override
        public void onShareQzone() {
            VideoClipsStatsReporter.getInstance().setClickLocation("5");
            detailPresenter.handleClick(VideoClipsDetailActivity.this, 5, video);
            mediaPlayer.pause();
        }

        @Override
        public void onShareQQ() {
            VideoClipsStatsReporter.getInstance().setClickLocation("5");
            detailPresenter.handleClick(VideoClipsDetailActivity.this, 3, video);
            mediaPlayer.pause();
        }

        @Override
        public void onShareWechat() {
            VideoClipsStatsReporter.getInstance().setClickLocation("5");
            detailPresenter.handleClick(VideoClipsDetailActivity.this, 4, video);
            mediaPlayer.pause();
        }

        @Override
        public void onShareWeibo() {
            VideoClipsStatsReporter.getInstance().setClickLocation("5");
            detailPresenter.handleClick(VideoClipsDetailActivity.this, 7, video);
            mediaPlayer.pause();
        }

        @Override
        public void onReplay() {
            // Reports a play, refreshes the report data and plays from cached play info. When the
            // cache has no entry for the video, nothing starts playing here.
            hasPlayed = false;
            mediaPlayer.pause();
            if (playerView != null) {
                playerView.hideLayers();
            }
            if (video != null) {
                VideoClipsStatsReporter.getInstance().reportPlay(video.id, video.sid, "1",video.rdata);
                VideoClipsCache.CacheTaskInfo cacheTaskInfo = VideoClipsCache.getInstance(VideoClipsDetailActivity.this).get(video.id);
                updateReportData(false, video, cacheTaskInfo);
                if (cacheTaskInfo != null) {
                    mediaPlayer.play(video, cacheTaskInfo);
                }
            }
        }

        @Override
        public void onClose() {
            // The container background is made transparent before leaving through the same back
            // handling.
            if (playerView != null) {
                playerView.hideLayers();
            }
            if (mediaPlayer != null) {
                mediaPlayer.setExiting(true);
            }
            mPlayerContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
            onBackPressed();
        }

        @Override
        public void onPlayNext() {
            playNext();
        }

        @Override
        public void onFullScreenBack() {
            onBackPressed();
        }

        @Override
        public void onPlayClick() {
            // A prepared player is resumed only after the network check passes. An unprepared one
            // goes through the full playVideo path.
            if (video != null && mediaPlayer != null) {
                if (mediaPlayer.isPrepared()) {
                    if (checkNetwork()) {
                        playerView.hideLayers();
                        mediaPlayer.resume();
                    }
                } else {
                    playVideo(video, false);
                }
            }
        }

        @Override
        public void onShareMeipai() {
            VideoClipsStatsReporter.getInstance().setClickLocation("5");
            detailPresenter.handleClick(VideoClipsDetailActivity.this, 25, video);
            mediaPlayer.pause();
        }

        @Override
        public void onShareImgo() {
            VideoClipsStatsReporter.getInstance().setClickLocation("5");
            detailPresenter.handleClick(VideoClipsDetailActivity.this, 26, video);
            mediaPlayer.pause();
        }
    };

    /**
     * Takes the underlying player once. While playback has not started, it attaches the data
     * manager to it with 1000 as the progress argument and registers the manager as the start
     * listener. When called from parseArguments, videoId still holds the previous value, because
     * it is assigned after this call.
     */
    private void bindEntity(VideoClipsEntity entity) {
        dataManager.setPageType("2");
        if (imgoPlayer == null) {
            imgoPlayer = playerView.getVideoPlayer();
        }
        VideoClipsStatsReporter.getInstance().setFullScreen(false);
        if (detailPresenter != null && entity != null) {
            detailPresenter.sid = entity.sid;
        }
        if (!mediaPlayer.isStarted()) {
            dataManager.attachPlayer(imgoPlayer);
            dataManager.setVideoId(videoId);
            updateReportData(false, entity, null);
            imgoPlayer.setOnProgressListener(dataManager, 1000);
            imgoPlayer.setOnStartListener(dataManager);
        }
    }

    /**
     * A non-null entity becomes the current video and the presenter's sid. A null entity leaves
     * video unchanged but is still passed to setVideo. isRestSid is forwarded as the reset-sid
     * flag, and autoplay is always switched on.
     */
    private void updateReportData(boolean isRestSid, VideoClipsEntity entity, VideoClipsCache.CacheTaskInfo cacheTaskInfo) {
        if (dataManager != null) {
            VideoClipsDataManager.getInstance().setActive(true);
            if (entity != null) {
                if (detailPresenter != null) {
                    detailPresenter.sid = entity.sid;
                }
            }
            if (entity != null) {
                video = entity;
            }
            dataManager.setResetSid(isRestSid);
            dataManager.setAutoPlay(true);
            dataManager.setVideo(entity, cacheTaskInfo);
            dataManager.setPageType("2");
        }
    }

    @Override
    public void playNext() {
        if (nextVideo != null) {
            hasPlayed = true;
            reportPageView(nextVideo.id);
            updateReportData(true, nextVideo, null);
            video = nextVideo;
            nextVideo = null;
            playVideo(video, false);
            videoId = video.id;
            if (detailPresenter != null) {
                isComment = false;
                detailPresenter.loadDetail(videoId, false);
                detailPresenter.loadComments(videoId, true);
                detailPresenter.loadRecommend(videoId, true);
            }
        }
    }

    /**
     * Returns early for a null entity or one already playing; otherwise it resets report state and
     * tears the player down. With isCanPlay false and a network check needed, type 1 shows loading
     * and continues, type 2 shows a network error and stops, and other types show the mobile tip
     * and stop. Cached play info plays at once on a black background; without it, the presenter is
     * asked for play info.
     */
    public void playVideo(VideoClipsEntity entity, boolean isCanPlay) {
        // With no media player, the is-playing check counts as false.
        if (entity == null || (mediaPlayer == null ? false : mediaPlayer.isPlaying(entity.id))) {
            return;
        }

        VideoClipsDataManager.getInstance().reset();

        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (playerView != null) {
            if (!isCanPlay && NetworkCheckUtil.needCheck()) {
                int status = PlayerNetworkUtil.getNetworkType();
                switch (status) {
                    case 1:
                        playerView.showLoading(true);
                        break;
                    case 2: {
                        mediaPlayer.onNetworkUnavailable();
                        playerView.showNetworkError(true);
                        ToastUtil.show(getApplicationContext().getString(R.string.network_unavaiLable));
                        return;
                    }
                    default: {
                        playerView.showMobileNetworkTip();
                        return;
                    }
                }
            } else {
                playerView.showLoading(true);
            }
        }
        mediaPlayer.setPlayList(entity, nextVideo);

        // The cache entry, or null, is given to the data manager before choosing between playing
        // now and requesting play info.
        VideoClipsCache.CacheTaskInfo cacheTaskInfo = VideoClipsCache.getInstance(this).get(entity.id);
        dataManager.setVideo(entity, cacheTaskInfo);
        if (cacheTaskInfo != null) {
            mPlayerContainer.setBackgroundColor(getResources().getColor(R.color.black));
            mediaPlayer.play(entity, cacheTaskInfo);
        } else {
            if (detailPresenter != null) {
                detailPresenter.requestPlayInfo(entity, -1, true, false);
            }
        }
    }

    @Override
    protected boolean isImmersive() {
        return true;
    }

    @Override
    public void onRecommendLoaded(List<VideoClipsEntity> list) {
        if (list != null && list.size() > 0) {
            nextVideo = list.get(0);
        } else {
            nextVideo = null;
        }
        mediaPlayer.setPlayList(video, nextVideo);
        if (detailFragment != null) {
            recommendList.clear();
            if (list != null && list.size() > 5) {
                detailFragment.setHasMore(true);
                detailFragment.setRecommends(list.subList(0, 5));
                for (int i = 5; i < list.size(); i++) {
                    recommendList.add(list.get(i));
                }
            } else {
                detailFragment.setHasMore(false);
                detailFragment.setRecommends(list);
            }
        }
    }

    @Override
    public void onDetailLoaded(VideoClipsEntity entity) {
        if (detailFragment != null) {
            detailFragment.setVideo(entity);
            detailFragment.refreshView();
        }
        if (inputFragment != null) {
            inputFragment.setVideo(entity);
            if (isComment && inputFragment != null) {
                inputFragment.handleClick(12, null);
            }
        }
        if (entity != null && viewPreview != null) {
            video = entity;
            playVideo(video, false);
            viewPreview.setImageURI(entity.poster);
            updateOwnerView();
        }
    }

    @Override
    public void onCommentsLoaded(VideoClipsCommentEntity.DataBean bean) {
        if (detailFragment != null && bean != null) {
            detailFragment.setComments(bean);
            if (isComment) {
                detailFragment.scrollToComments();
            }
        }
    }

    @Override
    public void onMoreCommentsLoaded(VideoClipsCommentEntity.DataBean bean) {
        if (detailFragment != null && bean != null) {
            detailFragment.addComments(bean);
            if (isComment) {
                detailFragment.scrollToComments();
            }
        }
    }

    @Override
    public void onRepliesLoaded(VideoClipsCommentReplyEntity.DataBean bean) {
        if (commentFragment != null) {
            commentFragment.setReplyData(bean);
        }
    }

    @Override
    public void onMoreRepliesLoaded(List<CommentListBean> list) {
        if (commentFragment != null) {
            commentFragment.addReplies(list);
        }
    }

    /**
     * Builds a local entry for the comment just posted from the input text and the logged-in user,
     * so it shows without a reload. Input type 10 adds a reply to the open reply fragment, or,
     * failing that, under the replied-to comment in the detail list. Type 12 adds a top-level
     * comment. Type 20 adds to the reply fragment only. Afterwards, the input is cleared whenever
     * the input fragment exists.
     */
    @Override
    public void onCommentPublished(String inputKey, String commentId) {
        if (inputFragment != null) {
            UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
            int inputType = inputFragment.getInputType(inputKey);
            switch (inputType) {
                case 10: {
                    CommentListBean listBean = new CommentListBean();
                    listBean.content = inputFragment.getInputText();
                    listBean.commentId = commentId;
                    listBean.isPraise = false;
                    listBean.upCount = 0;
                    listBean.commentBy = userInfo.nickname;
                    listBean.commentAvatar = userInfo.avatar;
                    listBean.date = getResources().getString(R.string.just_str);
                    if (commentFragment != null) {
                        commentFragment.addReply(listBean);
                    } else {
                        if (detailFragment != null) {
                            // Uses the reply target that showCommentFragment set on the input
                            // fragment and that showDetailFragment clears.
                            String replyId = inputFragment.getReplyComment().commentId;
                            detailFragment.addReply(replyId, listBean);
                        }
                    }

                }
                break;
                case 12: {
                    CommentListBean listBean = new CommentListBean();
                    listBean.commentId = commentId;
                    listBean.replyList = new ArrayList<>();
                    listBean.upCount = 0;
                    listBean.commentBy = userInfo.nickname;
                    listBean.commentAvatar = userInfo.avatar;
                    listBean.date = getResources().getString(R.string.just_str);
                    listBean.replyCount = 0;
                    listBean.content = inputFragment.getInputText();
                    if (detailFragment != null) {
                        detailFragment.addComment(listBean);
                    }
                    if (inputFragment != null) {
                        inputFragment.onCommentAdded();
                    }
                }
                break;
                case 20: {
                    CommentListBean listBean = new CommentListBean();
                    listBean.commentId = commentId;
                    listBean.content = inputFragment.getInputText();
                    listBean.isPraise = false;
                    listBean.upCount = 0;
                    listBean.commentBy = userInfo.nickname;
                    listBean.commentAvatar = userInfo.avatar;
                    listBean.date = getResources().getString(R.string.just_str);
                    if (commentFragment != null) {
                        commentFragment.addReply(listBean);
                    }
                    break;
                }
            }
        }
        if (inputFragment != null) {
            inputFragment.clearInput();
        }

    }

    @Override
    public void onStatusChanged(int code, int commentCount) {
        VideoClipsEntity entity = detailPresenter.getVideo();
        switch (code) {
            case 1:
                if (inputFragment != null) {
                    inputFragment.onCommentSuccess();
                }
                if (needAnimation) {
                    VideoClipsTransitionHelper.updateComment(entity);
                }
                break;
            case 3:
                if (detailFragment != null) {
                    detailFragment.onInputLayoutChanged();
                }
                break;
            case 4:
                if (commentFragment != null) {
                    commentFragment.onInputShow();
                }
                break;
            case 5:
                if (commentFragment != null) {
                    commentFragment.onInputShow();
                }
                break;
            case 6:
                updateFollowView();
            case 2:
                if (needAnimation) {
                    VideoClipsTransitionHelper.updateFollow(entity);
                }
            case 0:
                // A null entity leaves the current video and the follow view unchanged at this
                // step.
                if (entity != null) {
                    video = entity;
                    updateFollowView();
                }
                break;

        }
    }

    @Override
    public void onPlayInfoCached(VideoClipsPlayeBean bean) {
        VideoClipsCache.getInstance(this).put(bean);
    }

    /**
     * Stores the bean only when its vid has no cache entry. The report data receives the entry
     * looked up before storing, which is null on a first load, while playVideo does its own
     * lookup.
     */
    @Override
    public void onPlayInfoLoaded(VideoClipsPlayeBean bean) {
        if (bean != null) {
            VideoClipsCache.CacheTaskInfo cacheTaskInfo = VideoClipsCache.getInstance(this).get(bean.vid);
            if (cacheTaskInfo == null) {
                VideoClipsCache.getInstance(this).put(bean);
            }
            updateReportData(false, bean.getEntity(), cacheTaskInfo);
            playVideo(bean.getEntity(), false);
        }
    }

    /**
     * Codes 4, 6 and 8 show 'no more' toasts. Code 9 shows the player error view, 5 notifies the
     * reply fragment, 7 empties the recommendation list and turns off has-more, and 2 gives the
     * detail fragment an empty entity.
     */
    @Override
    public void onRequestError(int code) {
        switch (code) {
            case 4: {
                ToastUtil.show(R.string.no_more_comment);
            }
            break;
            case 6: {
                ToastUtil.show(R.string.no_more_comment_reply);
            }
            break;
            case 8: {
                ToastUtil.show(R.string.no_more_recommend);
            }
            break;
            case 9: {
                if (playerView != null) {
                    playerView.showErrorView();
                }
            }
            break;
            case 5: {
                if (commentFragment != null) {
                    commentFragment.onLoadError();
                }
            }
            break;
            case 7: {
                detailFragment.setRecommends(new ArrayList<VideoClipsEntity>());
                detailFragment.setHasMore(false);
            }
            break;
            case 2: {
                detailFragment.setVideo(new VideoClipsEntity());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregister(this);
        hasPlayed = false;
        if (detailPresenter != null) {
            detailPresenter.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (FullScreenManager.getInstance().isFullScreen() && mediaPlayer != null) {
            FullScreenManager.getInstance().exitFullScreen();
            mediaPlayer.updateScreenMode();
        } else if (commentShowing) {
            showDetailFragment();
        } else {
            dataManager.reset();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.destroy();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        int type = event.getModule();
        int eventType = event.getEventId();
        switch (type) {
            case 65536:
                switch (eventType) {
                    case 3: {
                        if (detailPresenter != null) {
                            detailPresenter.refreshVideo(video);
                        }
                    }
                    break;
                }
                break;
        }
    }
}
