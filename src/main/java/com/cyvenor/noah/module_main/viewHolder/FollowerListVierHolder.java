/*
 * Shows one followed video as a card in a scrolling feed and plays it inline through a video view
 * borrowed from a shared pool. bindData fills the header, cover, counts, inline comments and a
 * horizontal strip of liker avatars, and resets the playback flags so a reused holder starts
 * stopped. The list drives playback through startPlayByScroll, stopPlayByScroll, pausePlay,
 * onResume, onBack and releasePlayer, which move mPlayerState between play, stop, user pause and
 * temporary pause, while mActionState remembers a user pause so scrolling does not restart it.
 * Tapping a playing video switches the card between its normal size and an enlarged view with
 * animated transitions, hiding the surrounding info and locking list scrolling while it runs.
 * Likes update the screen before the request is sent, and the callbacks either roll that back or
 * add or remove the current user in the avatar strip.
 */
package com.cyvenor.noah.module_main.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.compc_play.util.DialogUtils;
import com.cyvenor.noah.compc_play.util.RecordGuard;
import com.cyvenor.noah.compc_play.util.ShareUrlBuilder;
import com.cyvenor.noah.compc_play.ui.VideoRetryView;
import com.cyvenor.noah.compc_play.ui.commentView.CommentDialog;
import com.cyvenor.noah.compc_play.ui.commentView.view.CommentInputDialog;
import com.cyvenor.noah.compc_play.ui.videoview.ComcPlayVideoView;
import com.cyvenor.noah.compc_play.ui.videoview.VideoActionListener;
import com.cyvenor.noah.compc_play.ui.videoview.VideoPlayerPool;
import com.cyvenor.noah.datalib.CommentModule;
import com.cyvenor.noah.datalib.ShareInfo;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.person.UpperInfo;
import com.cyvenor.noah.extend.mgtvplayer.listener.PlayerEventListener;
import com.cyvenor.noah.extend.mgtvplayer.listener.PlayingListener;
import com.cyvenor.noah.imagelib.NoahDrawView;
import com.cyvenor.noah.libp_interface.user.UserInfo;
import com.cyvenor.noah.module_main.adapter.follow.UpperHeadAdapter;
import com.cyvenor.noah.module_main.ui.FollowCommentView;
import com.cyvenor.noah.module_main.ui.RotateLoadingView;
import com.cyvenor.noah.network.BaseNetCallback;
import com.cyvenor.noah.network.CommentCallback;
import com.cyvenor.noah.network.RequestParams2;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.medium.router.MediaNavigator;
import com.cyvenor.noah.pro_framework.medium.account.DeviceIdProvider;
import com.cyvenor.noah.pro_framework.service.event.EventFactory;
import com.cyvenor.noah.pro_framework.service.report.ReportManager;
import com.cyvenor.noah.toolslib.NetworkUtils;
import com.cyvenor.noah.toolslib.NumberFormatter;
import com.cyvenor.noah.toolslib.ResourceUtils;
import com.cyvenor.noah.toolslib.ScreenUtils2;
import com.cyvenor.noah.toolslib.anim.ViewAnimator;
import com.cyvenor.noah.toolslib.prefs.AppSettings;
import com.cyvenor.noah.toolslib.thread.ThreadDispatcher;
import com.cyvenor.noah.toolslib.toast.ToastUtil;
import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.viewlib.view.FollowControlPlayRecyclerView;
import com.cyvenor.noah.viewlib.view.layoutmanager.ControlScrollManager;
import com.cyvenor.noah.youliao.R;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The holder registers itself as the listener for its retry view, like button, comment view, click
 * targets and, once created, the pooled video view, so all of those callbacks arrive in this one
 * object.
 */
public class FollowerListVierHolder extends FollowControlPlayRecyclerView.PlayHolder implements View.OnClickListener, OnLikeListener, VideoRetryView.RetryListener,
        VideoActionListener, PlayerEventListener, PlayingListener, FollowCommentView.FollowCommentListener, Serializable {

    private static final long serialVersionUID = -6135038359628237691L;

    /**
     * The only two values mPlayViewState ever takes; checkScale flips between them and onLike and
     * onBack test for the enlarged one.
     */
    private final static int PLAYVIEWNORMAL = 0;
    private final static int PLAYVIEWBIG = 2;

    /**
     * STATE_PAUSE marks a pause the user chose with the control button; startPlayByScroll refuses
     * to start while it is set, and pausePlay leaves the player alone.
     */
    private static int STATE_FREE = 0;
    private static int STATE_PAUSE = 1;

    /**
     * mPlayerState is PLAYER_STOP after bindData and stopPlayByScroll, PLAYER_PLAY after
     * startPlayer or onResume, PLAYER_PAUSE after a user pause and PLAYER_PAUSE_TEMP after
     * pausePlay; startPlayer acts for every value except PLAYER_PLAY.
     */
    private static int PLAYER_PLAY = 0;
    private static int PLAYER_STOP = 1;
    private static int PLAYER_PAUSE = 2;
    private static int PLAYER_PAUSE_TEMP = 3;

    private int mActionState;
    private int mPlayerState;
    private int mPlayViewState = PLAYVIEWNORMAL;

    private Activity mActivity;
    private VideoInfo mInfo;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Null until startPlayer takes a view from the pool, and set back to null by stopPlayByScroll
     * and releasePlayer; most playback methods return early while it is null.
     */
    private ComcPlayVideoView mVideoView;
    /**
     * True from the start of a size transition until its onTransitionEnd; checkScale ignores taps
     * while it is set so two transitions never overlap.
     */
    private boolean mIsInTransition;
    /**
     * Blocks startPlayByScroll and stopPlayByScroll for 200 ms after enlarging and 300 ms after
     * shrinking, so the list's reaction to the layout jump does not stop or restart the player.
     */
    private boolean mIsInUnPlayState;
    /**
     * Set while onPlayerClick scrolls a stopped item into place, so startPlayByScroll calls made
     * during that 500 ms wait are ignored.
     */
    private boolean mIsInScroll;
    /**
     * Top of the item before enlarging; checkNormalList scrolls back to this offset when the video
     * shrinks.
     */
    private int mScrollY;
    /**
     * mWidth and mHeight hold the video layout's params before enlarging and are handed to the
     * reverse transition; for a 1f rate the width param is MATCH_PARENT, so mWidth stores that
     * constant rather than pixels.
     */
    private int mWidth;
    private int mHeight;
    /**
     * The same list object is handed to UpperHeadAdapter, so it is only ever changed in place
     * (clear, addAll, add, remove) and each change is followed by the matching notify call.
     */
    private List<UpperInfo> mUppers = new LinkedList<>();
    /**
     * Maps a vid to true once a player error for it has been reported, so repeated errors on the
     * same video report once per holder.
     */
    private Map<String, Boolean> mReportErrorMap = new HashMap<>();

    private NoahDrawView mHeadIcon;
    private TextView mName;
    private TextView mTime;
    private TextView mTitle;
    private View mMore;
    private RelativeLayout mFollowVideoLayout;
    private NoahDrawView mCover;
    private View mTagLayout;
    private TextView mTag;
    private ImageView mControler;
    private FollowCommentView mCommentView;
    private LikeButton mLikeBt;
    private TextView mLikeNum;
    private TextView mCommentNum;
    private TextView mTansNum;
    private RotateLoadingView mLoading;
    private View mInfoLayout;
    private View mActionLayout;
    private View mCommentLine;
    private View mBottomLine;
    private VideoRetryView mRetryView;

    private RecyclerView mHeadsList;
    private UpperHeadAdapter mHeadsAdapter;

    //点赞回调
    private BaseNetCallback<BaseNetWorkModule> mLikeCallback = new BaseNetCallback<BaseNetWorkModule>() {
        @Override
        public void onError(Throwable e) {
            //回滚
            rollbackLike();
        }

        @Override
        public void onFailure(BaseNetWorkModule result) {
            //回滚
            rollbackLike();
        }

        @Override
        public void onSuccess(BaseNetWorkModule result) {
            //返回成功
            onLikeSuccess(result);
        }

        // Puts the current user at the front of the avatar strip unless an entry with the same uid
        // is already there; for example [A, B] with current user C becomes [C, A, B]. Event 1007
        // is posted in both cases.
        public void onLikeSuccess(BaseNetWorkModule result) {
            UserInfo userInfo = DeviceIdProvider.getInstance().getCurrentUser();
            boolean isSame = false;
            for (UpperInfo info : mUppers) {
                if (TextUtils.equals(userInfo.getUid(), info.getUuid())) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                UpperInfo info = new UpperInfo();
                info.setAvatarString(userInfo.getAvatar());
                info.setUuid(userInfo.getUid());
                // The list must grow before notifyItemInserted, because the adapter reads this
                // same list and would otherwise see the old size.
                mUppers.add(0, info);               //1 添加
                mHeadsAdapter.notifyItemInserted(0);    //2 通知适配器
                mHeadsList.scrollToPosition(0);         //3 滚动到最前面
            }
            EventBus.getDefault().post(EventFactory.create(1007, null));
        }

        // Reverses likeVideo's early changes: a count raised from 5 to 6 goes back to 5, the
        // button and flag are cleared, and the label is redrawn from the count and the server
        // string.
        public void rollbackLike(){
            mLikeBt.setLiked(false);
            mInfo.setLiked(false);
            mInfo.setLikeCount(mInfo.getLikeCount() - 1);
            mLikeNum.setText(NumberFormatter.format(mInfo.getLikeCount(), mInfo.getLikeCountStr()));
        }
    };

    //取消点赞回调
    private BaseNetCallback<BaseNetWorkModule> mDisLikeCallback = new BaseNetCallback<BaseNetWorkModule>() {
        @Override
        public void onError(Throwable e) {
            //回滚
            rollbackDislike();
        }

        @Override
        public void onFailure(BaseNetWorkModule result) {
            //回滚
            rollbackDislike();
        }

        @Override
        public void onSuccess(BaseNetWorkModule result) {
            //返回成功
            onDislikeSuccess(result);
        }

        // Removes the first avatar entry whose uuid matches the current user's uid and animates
        // its removal at that index; for [A, C, B] with user C the index is 1. When no entry
        // matches, index stays -1 and no removal is announced.
        public void onDislikeSuccess(BaseNetWorkModule result){
            //移除当前用户
            UserInfo userInfo = DeviceIdProvider.getInstance().getCurrentUser();
            int index = -1;
            for (int i = 0 ; i < mUppers.size() ; i++) {
                UpperInfo info = mUppers.get(i);
                if (TextUtils.equals(userInfo.getUid(), info.getUuid())) {
                    // The loop breaks right after the removal, so it never continues over the
                    // shortened list.
                    mUppers.remove(info);
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                mHeadsAdapter.notifyItemRemoved(index);
            }
            EventBus.getDefault().post(EventFactory.create(1007, null));
        }

        // Mirror of rollbackLike: restores the liked state and adds the one that dislikeVideo took
        // off the count.
        public void rollbackDislike() {
            mLikeBt.setLiked(true);
            mInfo.setLiked(true);
            mInfo.setLikeCount(mInfo.getLikeCount() + 1);
            mLikeNum.setText(NumberFormatter.format(mInfo.getLikeCount(), mInfo.getLikeCountStr()));
        }

    };

    /**
     * Only looks up views and wires listeners; no player exists yet, because startPlayer creates
     * one lazily on first play.
     */
    public FollowerListVierHolder(Activity activity, RecyclerView recyclerView, View itemView, ViewGroup group, LinearLayoutManager layoutManager) {
        super(itemView);
        mActivity = activity;
        mRecyclerView = recyclerView;
        mLayoutManager = layoutManager;

        mHeadIcon = itemView.findViewById(R.id.follow_user_icon);
        mName = itemView.findViewById(R.id.follow_user_name);
        mTime = itemView.findViewById(R.id.follow_user_time);
        mTitle = itemView.findViewById(R.id.follow_title);
        mMore = itemView.findViewById(R.id.follow_video_more);
        mFollowVideoLayout = itemView.findViewById(R.id.follow_video_layout);
        mCover = itemView.findViewById(R.id.follow_video_cover);
        mTagLayout = itemView.findViewById(R.id.follow_activity_layout);
        mTag = itemView.findViewById(R.id.tv_follow_activity);
        mControler = itemView.findViewById(R.id.follow_video_controler);
        mCommentView = itemView.findViewById(R.id.follow_comment_view);
        mLikeBt = itemView.findViewById(R.id.follow_like_button);
        mLikeNum = itemView.findViewById(R.id.follow_like_num);
        mCommentNum = itemView.findViewById(R.id.tv_follow_comment_num);
        mTansNum = itemView.findViewById(R.id.tv_follow_trans_num);
        mLoading = itemView.findViewById(R.id.follow_loading);
        mInfoLayout = itemView.findViewById(R.id.follow_info_layout);
        mActionLayout = itemView.findViewById(R.id.follow_ineraction_layout);
        mCommentLine = itemView.findViewById(R.id.follow_comment_line);
        mBottomLine = itemView.findViewById(R.id.follow_bottom_line);
        mRetryView = itemView.findViewById(R.id.follow_retry_view);
        mRetryView.setRetryListener(this);
        mHeadsList = itemView.findViewById(R.id.follow_head_icon_layout);

        mHeadsAdapter = new UpperHeadAdapter(mUppers, mActivity);
        // A horizontal layout with a default item animator, so the single inserts and removals
        // made by the like callbacks animate.
        mHeadsList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        mHeadsList.setItemAnimator(animator);
        mHeadsList.setAdapter(mHeadsAdapter);

        mHeadIcon.setOnClickListener(this);
        mMore.setOnClickListener(this);
        mTagLayout.setOnClickListener(this);
        mControler.setOnClickListener(this);
        mCommentNum.setOnClickListener(this);
        mTansNum.setOnClickListener(this);
        mLikeBt.setOnLikeListener(this);
        mCommentView.setOnItemClickListener(this);
        // The whole like area is clickable as well; onClick matches it by id and forwards it to
        // the like button.
        itemView.findViewById(R.id.follow_like_layout).setOnClickListener(this);
    }


    /**
     * Borrows a view from the pool, turns off long press and subscribes this holder to its player
     * events and video actions; startPlayer then attaches the view to the card.
     */
    private void initPlayer() {
        mVideoView = VideoPlayerPool.getInstance().obtain(itemView.getContext(), 10);
        mVideoView.setLongPressEnabled(false);
        mVideoView.setOnPlayerEventListener(this);
        mVideoView.setOnVideoActionListener(this);
    }

    /**
     * Replaces the loading spinner with the retry view; a retry tap arrives in doRetry.
     */
    @Override
    public void onGetPlayUrlFailure() {
        mRetryView.showRetry();
        mLoading.stop();
        mLoading.setVisibility(View.GONE);
    }

    /**
     * On the first frame the cover and spinner give way to the video, and the control button
     * appears showing the pause icon.
     */
    @Override
    public void onFirstPlay(String vid) {
        mCover.setVisibility(View.GONE);
        mLoading.stop();
        mLoading.setVisibility(View.GONE);
        mControler.setImageResource(R.mipmap.ic_noah_follow_video_pause);
        mControler.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onDisLike() {
        return false;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onBufferStart(int thresholdMs) {

    }

    @Override
    public void onBufferEnd(int thresholdMs, long bufferBytes) {

    }

    @Override
    public void onPlayPositionUpdate(int position) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onReplay(String vid) {

    }

    /**
     * Reports only when the map has no true entry for this vid; a second error on the same vid
     * skips the report, yet the retry view is shown every time.
     */
    @Override
    public void onError(int what, int extra) {
        if (!mReportErrorMap.containsKey(mInfo.getVid()) || !mReportErrorMap.get(mInfo.getVid())) {
            mReportErrorMap.put(mInfo.getVid(), true);
            String tip = "player error what->" + what + " extra->" + extra;
            reportPlayerError(tip);
        }
        mRetryView.showRetry();
    }

    private void reportPlayerError(String tip) {
        ReportManager.getInstance().reportError(tip);
    }

    /**
     * Ignored before any data is bound and while the video is enlarged. The animation plays at (x,
     * y) inside the video layout; a logged-in user who has not yet liked gets a click on the like
     * button, which reaches liked and likeVideo, while an already-liked video only animates and is
     * never unliked here.
     */
    @Override
    public void onLike(float x, float y) {
        if (mInfo == null || mPlayViewState == PLAYVIEWBIG) {
            return;
        }
        ViewAnimator.playLikeAnimation(x, y, mFollowVideoLayout);
        if (DeviceIdProvider.getInstance().isLoggedIn() && !mInfo.isLiked()) {
            mLikeBt.callOnClick();
        }
    }

    /**
     * A stopped item is first smooth-scrolled into place, and playback (or the mobile network
     * prompt) is checked 500 ms later; any other player state toggles the card size.
     */
    @Override
    public void onPlayerClick() {
        if (mPlayerState == PLAYER_STOP) {
            mIsInScroll = true;
            // An empty State, used only as the argument smoothScrollToPosition requires.
            RecyclerView.State state = new RecyclerView.State();
            mLayoutManager.smoothScrollToPosition(mRecyclerView, state, getAdapterPosition());
            ThreadDispatcher.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIfStartPrepare();
                    mIsInScroll = false;
                }
            }, 500L);
        } else {
            checkScale();
        }
    }

    /**
     * Enlarging locks list scrolling, records the sizes and offset needed to come back, and hides
     * the surrounding info; shrinking reverses that. Both set mIsInTransition and mIsInUnPlayState
     * before the transition starts.
     */
    private void checkScale() {
        if (mIsInTransition) {
            Logger2.debug("checkScale in transition error");
            return;
        }
        if (mPlayViewState == PLAYVIEWNORMAL) {
            mPlayViewState = PLAYVIEWBIG;
            mIsInUnPlayState = true;
            mIsInTransition = true;
            enableScroll(false);
            // A synthetic ACTION_CANCEL ends any touch gesture the list is tracking, so a drag in
            // progress cannot scroll it while the layout changes.
            mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0, 0, 0));
            // Read before checkFullList changes the margins, so these are the normal-mode params
            // the reverse transition restores.
            mWidth = mFollowVideoLayout.getLayoutParams().width;
            mHeight = mFollowVideoLayout.getLayoutParams().height;
            // May be null if the item is not laid out; checkFullList then falls back to itemView
            // for the offset.
            View view = mLayoutManager.findViewByPosition(getAdapterPosition());
            checkFullList(view);
            EventBus.getDefault().post(EventFactory.create(1033, null));

            ViewAnimator.startTransition(mActivity, mFollowVideoLayout, mRecyclerView, view, new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    mIsInTransition = false;
                }
            });

            // Cleared on a timer rather than at the end of the transition, so scroll-driven play
            // calls resume 200 ms after the tap.
            ThreadDispatcher.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsInUnPlayState = false;
                }
            }, 200L);
        } else if (mPlayViewState == PLAYVIEWBIG) {
            // Scrolling is re-enabled and visible items restarted only after mIsInUnPlayState is
            // cleared 300 ms later, because startPlayByScroll would ignore a restart made earlier.
            mPlayViewState = PLAYVIEWNORMAL;
            mIsInUnPlayState = true;
            mIsInTransition = true;
            checkNormalList();
            EventBus.getDefault().post(EventFactory.create(1034, null));

            ViewAnimator.startReverseTransition(mFollowVideoLayout, mRecyclerView,
                    mLayoutManager.findViewByPosition(getAdapterPosition()), mWidth, mHeight, new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(@NonNull Transition transition) {
                            mIsInTransition = false;
                        }
                    });
            ThreadDispatcher.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsInUnPlayState = false;
                    enableScroll(true);
                    checkVideo();
                }
            }, 300L);
        }
    }

    /**
     * Asks the list to start its visible items again; with any other RecyclerView type nothing
     * happens.
     */
    private void checkVideo() {
        if (mRecyclerView instanceof FollowControlPlayRecyclerView) {
            ((FollowControlPlayRecyclerView) mRecyclerView).startVisibleItems();
        }
    }

    /**
     * Sends the flag to event listeners and also switches scrolling in the layout manager itself
     * when it is a ControlScrollManager.
     */
    private void enableScroll(boolean isCan) {
        EventBus.getDefault().post(EventFactory.create(1036, isCan));
        if (mLayoutManager instanceof ControlScrollManager) {
            ((ControlScrollManager) mLayoutManager).setScrollEnabled(isCan);
        }
    }

    /**
     * scrollToPositionWithOffset only takes effect on the next layout pass, so getTop still reads
     * the item's position before the jump, which checkNormalList later restores.
     */
    private void checkFullList(View view) {
        mLayoutManager.scrollToPositionWithOffset(getAdapterPosition(), 0);
        if (view == null) {
            view = itemView;
        }
        mScrollY = view.getTop();
        checkFullItem();
    }

    /**
     * Drops the side margins so the video can span the width. For a 1f rate, the control, spinner
     * and tag are lifted by half the gap between the screen height and the layout's current height
     * on top of their normal 11dp or 10dp; with a 2000 px screen, a 600 px layout and 11dp = 33 px
     * this gives 1000 - 300 + 33 = 733 px. The cover is pinned to the saved normal height instead
     * of filling its parent.
     */
    private void checkFullItem() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFollowVideoLayout.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        mFollowVideoLayout.setLayoutParams(params);
        if (mInfo.getVideoRate() == 1f) {
            int margin = ScreenUtils2.getScreenHeight(mActivity) / 2 - mFollowVideoLayout.getHeight()/ 2 + ScreenUtils2.dp2px(mActivity, 11);
            ViewGroup.MarginLayoutParams controlParams = (ViewGroup.MarginLayoutParams) mControler.getLayoutParams();
            controlParams.bottomMargin = margin;
            ViewGroup.MarginLayoutParams loadingParams = (ViewGroup.MarginLayoutParams) mLoading.getLayoutParams();
            loadingParams.bottomMargin = margin;
            ViewGroup.MarginLayoutParams tagParams = (ViewGroup.MarginLayoutParams) mTagLayout.getLayoutParams();
            tagParams.bottomMargin = ScreenUtils2.getScreenHeight(mActivity) / 2 - mFollowVideoLayout.getHeight()/ 2 + ScreenUtils2.dp2px(mActivity, 10);
            mCover.getLayoutParams().height = mHeight;
        }
        setFullVisibility();
    }

    /**
     * Hides exactly the six views that setNormalVisibility shows again, leaving only the video
     * area.
     */
    private void setFullVisibility() {
        mInfoLayout.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mActionLayout.setVisibility(View.GONE);
        mCommentLine.setVisibility(View.GONE);
        mCommentView.setVisibility(View.GONE);
        mBottomLine.setVisibility(View.GONE);
    }

    /**
     * Puts the item back at the top offset recorded in checkFullList before restoring its normal
     * layout.
     */
    private void checkNormalList() {
        mLayoutManager.scrollToPositionWithOffset(getAdapterPosition(), mScrollY);
        checkNormalItem();
    }

    /**
     * Exact inverse of checkFullItem: 10dp side margins, normal bottom margins for a 1f rate and a
     * cover that fills its parent again.
     */
    private void checkNormalItem() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFollowVideoLayout.getLayoutParams();
        params.leftMargin = ScreenUtils2.dp2px(mActivity, 10);
        params.rightMargin = ScreenUtils2.dp2px(mActivity, 10);
        mFollowVideoLayout.setLayoutParams(params);
        if (mInfo.getVideoRate() == 1f) {
            int margin = ScreenUtils2.dp2px(mActivity, 11);
            ViewGroup.MarginLayoutParams controlParams = (ViewGroup.MarginLayoutParams) mControler.getLayoutParams();
            controlParams.bottomMargin = margin;
            ViewGroup.MarginLayoutParams loadingParams = (ViewGroup.MarginLayoutParams) mLoading.getLayoutParams();
            loadingParams.bottomMargin = margin;
            ViewGroup.MarginLayoutParams tagParams = (ViewGroup.MarginLayoutParams) mTagLayout.getLayoutParams();
            tagParams.bottomMargin = ScreenUtils2.dp2px(mActivity, 10);
            mCover.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        setNormalVisibility();
    }

    private void setNormalVisibility() {
        mInfoLayout.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mActionLayout.setVisibility(View.VISIBLE);
        mCommentLine.setVisibility(View.VISIBLE);
        mCommentView.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
    }

    /**
     * A null info is ignored and the previous binding stays. The view, player and action states
     * are reset so a recycled holder starts stopped and unpaused, but mVideoView is not touched
     * here.
     */
    public void bindData(VideoInfo info) {
        if (info == null) {
            return;
        }
        mInfo = info;
        mPlayViewState = PLAYVIEWNORMAL;
        mPlayerState = PLAYER_STOP;
        mActionState = STATE_FREE;
        mLoading.setVisibility(View.GONE);

        setPlayLayout(mInfo);
        setVideoInfoLayout(mInfo);
    }

    /**
     * A rate of exactly 1f gives a full-width 16:9 box inside 10dp margins: a 1080 px screen at
     * density 3 gives (1080 - 60) * 9 / 16 = 573 px high. Any other rate gives a 9:16 box whose
     * width is 250/375 of the screen, where density cancels: 1080 px wide becomes 720 x 1280. The
     * control stays hidden until playback starts.
     */
    private void setPlayLayout(VideoInfo info) {
        mFollowVideoLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mFollowVideoLayout.getLayoutParams();
        if (info.getVideoRate() == 1f) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) ((ScreenUtils2.getScreenWidth((Context) mActivity) - ScreenUtils2.dp2px(mActivity, 10) * 2) * 9f / 16f);
        } else {
            params.width = (int) (ScreenUtils2.getScreenWidth((Context) mActivity) * ((float) ScreenUtils2.dp2px(mActivity, 250) / ScreenUtils2.dp2px(mActivity, 375)));
            params.height = (int) (params.width * 16f / 9f);
        }
        mFollowVideoLayout.setLayoutParams(params);
        mFollowVideoLayout.setVisibility(View.VISIBLE);
        mCover.setVisibility(View.VISIBLE);
        mCover.setNetImage(info.getStaticCover());
        mControler.setVisibility(View.GONE);

        // The tag is hidden both when there is no activity module and when its name is empty.
        String activity = info.getActivityModule() == null ? "" : info.getActivityModule().getName();
        if (TextUtils.isEmpty(activity)) {
            mTagLayout.setVisibility(View.GONE);
        } else {
            mTag.setText(activity);
            mTagLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The release time falls back to a fixed string resource when empty. The avatar list is
     * refilled in place because the adapter holds this same list object.
     */
    private void setVideoInfoLayout(VideoInfo info) {
        mHeadIcon.setNetImage(info.getOwner().getAvatarString());
        mName.setText(info.getOwner().getNickName());
        mTitle.setText(info.getTitle());
        String releaseTime = info.getReleaseTime();
        if (!TextUtils.isEmpty(releaseTime)) {
            mTime.setText(releaseTime);
        } else {
            mTime.setText(R.string.noah_follow_video_release_time);
        }
        mCommentView.setComments(info.getComments());
        mCommentNum.setText(info.getCommentCountStr());
        mTansNum.setText(info.getShareCountStr());
        mLikeNum.setText(NumberFormatter.format(info.getLikeCount(), info.getLikeCountStr()));
        mLikeBt.setLiked(info.isLiked());

        mUppers.clear();
        mUppers.addAll(info.getLikeUserInfo());
        mHeadsAdapter.notifyDataSetChanged();
    }

    /**
     * The source is set only when the pooled view is not already on this vid, so resuming after a
     * pause does not reload; deleted videos and a missing view are skipped.
     */
    private void prepareData() {
        if (mInfo == null || mInfo.isDeleted() || mVideoView == null) {
            return;
        }
        if (!mVideoView.isCurrentVideo(mInfo.getVid())) {
            mVideoView.setVideo(mInfo.getVid(), mInfo.getUrl(), mInfo.getRdata());
        }
    }

    /**
     * False while a play list is playing or off mobile networks. On mobile data, within 86400000
     * ms (24 h) of the last recorded tip the prompt appears only if mobile play is not allowed;
     * after that it always appears. With a tip recorded at T and play allowed, calls before T +
     * 86400000 return false and later ones return true.
     */
    private boolean isNeedShowNetTip() {
        if (PlayListManager.getInstance().isPlayingList()) {
            return false;
        }
        if (NetworkUtils.isMobileNet(mActivity)) {
            long time = AppSettings.getLastNetTipTime();
            // the tip is shown again once a day has passed
            if (System.currentTimeMillis() - time < 86400000L) {
                if (!AppSettings.isNetPlayAllowed()) {
                    return true;
                }
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing until data is bound; views are matched by identity, except the like area, which
     * is matched by id.
     */
    @Override
    public void onClick(View view) {
        if (mInfo == null) {
            return;
        }
        if (view == mHeadIcon) {
            MediaNavigator.openUserPage(mInfo.getOwner().getUuid());
        } else if (view == mMore) {
            EventBus.getDefault().post(EventFactory.create(1027, getAdapterPosition()));
        } else if (view == mTagLayout) {
            MediaNavigator.openActivityPage(mInfo.getActivityModule().getAid());
        } else if (view == mControler) {
            // A user pause sets STATE_PAUSE so scroll-driven starts leave it paused; playing again
            // clears it and hides the cover.
            if (mVideoView.isPlaying()) {
                mActionState = STATE_PAUSE;
                mPlayerState = PLAYER_PAUSE;
                mVideoView.pause();
                mControler.setImageResource(R.mipmap.ic_noah_follow_video_play);
            } else {
                mActionState = STATE_FREE;
                mPlayerState = PLAYER_PLAY;
                mCover.setVisibility(View.GONE);
                mVideoView.play();
                mControler.setImageResource(R.mipmap.ic_noah_follow_video_pause);
            }
        } else if (view == mTansNum) {
            // The built share URL is written back onto the ShareInfo held by mInfo, together with
            // the video and its play URL, before sharing through PlayListManager; a video without
            // share info does nothing.
            ShareInfo shareInfo = mInfo.getShareInfo();
            if (shareInfo == null) {
                return;
            }
            String url = new ShareUrlBuilder().build(mActivity, shareInfo.getShareUrl(), mInfo.getVid());
            shareInfo.setShareUrl(url);
            shareInfo.setVideoInfo(mInfo);
            shareInfo.setVideoPlayUrl(mInfo.getUrl());
            PlayListManager.getInstance().share(mActivity, shareInfo);
        } else if (view.getId() == R.id.follow_like_layout){
            mLikeBt.performClick();
        } else if (view == mCommentNum) {
            showComment(mInfo);
        }
    }

    /**
     * Opens the full comment dialog only when the activity is a FragmentActivity;
     * onCommentItemClick uses the same dialog but passes true and the tapped comment.
     */
    private void showComment(VideoInfo info) {
        if (mActivity instanceof FragmentActivity) {
            CommentDialog commentDialog = new CommentDialog();
            commentDialog.init(info, false, null);
            DialogUtils.showDialog((FragmentActivity) mActivity, commentDialog, PlayListManager.getInstance().getCurrentTag());
        }
    }

    /**
     * Called by the LikeButton after it switched to liked; without bound data the button is
     * switched back.
     */
    @Override
    public void liked(LikeButton likeButton) {
        if (mInfo != null) {
            likeVideo(mInfo);
        } else {
            mLikeBt.setLiked(false);
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        if (mInfo != null) {
            dislikeVideo(mInfo);
        } else {
            mLikeBt.setLiked(true);
        }
    }

    /**
     * A logged-out user gets the button unchecked and the login page. Empty owner or vid returns
     * before any count change. Otherwise the flag and count change first and the request follows,
     * with mLikeCallback confirming or rolling back.
     */
    private void likeVideo(VideoInfo info) {
        // 如果是未登录，跳登录页面
        if (!DeviceIdProvider.getInstance().isLoggedIn()) {
            mLikeBt.setLiked(false);
            MediaNavigator.openLoginPage();
            return;
        }
        String ownerId = info.getOwner().getUuid();
        String vid = info.getVid();
        if (TextUtils.isEmpty(ownerId) || TextUtils.isEmpty(vid)) {
            return;
        }

        mInfo.setLiked(true);
        mInfo.setLikeCount(mInfo.getLikeCount() + 1);
        mLikeNum.setText(NumberFormatter.format(info.getLikeCount(), info.getLikeCountStr()));
        RequestParams2 params = new RequestParams2.RequestParamsBuilder()
                .put("vid", (Object) vid)
                .put("ownerId", (Object) ownerId).build();
        NoahApi.getInstance().like(params, mLikeCallback);
    }

    /**
     * Unlike likeVideo there is no login check here; the same id checks apply, and
     * mDisLikeCallback confirms or rolls back.
     */
    private void dislikeVideo(VideoInfo info) {
        String ownerId = info.getOwner().getUuid();
        String vid = info.getVid();
        if (TextUtils.isEmpty(ownerId) || TextUtils.isEmpty(vid)) {
            return;
        }

        mInfo.setLiked(false);
        mInfo.setLikeCount(mInfo.getLikeCount() - 1);
        mLikeNum.setText(NumberFormatter.format(mInfo.getLikeCount(), mInfo.getLikeCountStr()));

        RequestParams2 params = new RequestParams2.RequestParamsBuilder()
                .put("vid", (Object) vid)
                .put("ownerId", (Object) ownerId).build();

        NoahApi.getInstance().dislike(params, mDisLikeCallback);
    }

    @Override
    public void onCommentItemClick(CommentModule comment) {
        if (mActivity instanceof FragmentActivity) {
            CommentDialog commentDialog = new CommentDialog();
            commentDialog.init(mInfo, true, comment);
            DialogUtils.showDialog((FragmentActivity) mActivity, commentDialog, PlayListManager.getInstance().getCurrentTag());
        }
    }

    /**
     * Nothing opens while RecordGuard reports recording; text sent from the input dialog goes to
     * sendComment.
     */
    @Override
    public void addComment() {
        if (RecordGuard.isRecording(mActivity)) {
            return;
        }
        CommentInputDialog inputDialog = new CommentInputDialog(mActivity);
        inputDialog.setOnSendListener(new CommentInputDialog.OnCommentSendListener() {
            @Override
            public void onSend(String content) {
                sendComment(content);
            }
        });
        inputDialog.show();
    }

    /**
     * Adds the comment at the start of the inline comment list when the view exists.
     */
    private void addCommentInView(CommentModule module) {
        if (mCommentView != null) {
            mCommentView.prependComment(module);
        }
    }

    /**
     * The local comment carries the current user's nickname and avatar, a "just now" date, an up
     * count of 0 and an empty id. It is shown only after the server answers with success and its
     * id is filled in.
     */
    public void sendComment(String content) {
        RequestParams2.RequestParamsBuilder builder = new RequestParams2.RequestParamsBuilder();
        builder.put("videoId", (Object) mInfo.getVid());
        builder.put("subjectTitle", (Object) mInfo.getTitle());
        builder.put("content", (Object) content);

        final CommentModule comment = new CommentModule();
        comment.setContent(content);
        comment.setCommentBy(DeviceIdProvider.getInstance().getNickName());
        comment.setCommentAvatar(DeviceIdProvider.getInstance().getAvatar());
        comment.setDate(ResourceUtils.getString(R.string.noah_just_now));
        comment.setUpCount("0");
        comment.setCommentId("");
        NoahApi.getInstance().comment(builder.build(), buildSendCommentCallback(comment));
    }

    /**
     * bind stores the comment so onCommentSuccess can reach it through getComment. Errors show
     * the error's message, and failures show the server's message.
     */
    private CommentCallback<BaseNetWorkModule<CommentModule>> buildSendCommentCallback(CommentModule comment) {
        // An error with no message shows nothing; a failure toasts the server's message.
        CommentCallback<BaseNetWorkModule<CommentModule>> callback = new CommentCallback<BaseNetWorkModule<CommentModule>>(){
            @Override
            public void onError(Throwable throwable) {
                String msg = throwable == null ? null : throwable.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onSuccess(BaseNetWorkModule<CommentModule> result) {
                onCommentSuccess(result);
            }

            @Override
            public void onFailure(BaseNetWorkModule<CommentModule> result) {
                onCommentFailure(result);
            }

            // A null result shows nothing; otherwise the server's comment id is set on the bound
            // comment, the same object captured here, which is then prepended to the inline list.
            public void onCommentSuccess(BaseNetWorkModule<CommentModule> result) {
                if (result != null) {
                    ((CommentModule) getComment()).setCommentId(result.getData().getCommentId());
                    addCommentInView(comment);
                }
            }

            public void onCommentFailure(BaseNetWorkModule<CommentModule> result) {
                ToastUtil.show(result.getMsg());
            }
        };

        // Bound before returning, and sendComment builds this callback as an argument, so the
        // comment is attached before the request is sent.
        callback.bind(comment);
        return callback;
    }

    @Override
    public void showAllComment() {
        showComment(mInfo);
    }

    /**
     * Returns an empty string while no video is bound.
     */
    public String getVid() {
        return mInfo == null ? "" : mInfo.getVid();
    }

    /**
     * Skipped while the item is being scrolled into place, during the short window after a size
     * change and while the user has paused; otherwise playback or the network prompt is checked.
     */
    @Override
    public void startPlayByScroll() {
        if (mIsInScroll) {
            return;
        }
        if (mIsInUnPlayState) {
            return;
        }
        if (mActionState == STATE_PAUSE) {
            return;
        }
        checkIfStartPrepare();
    }

    /**
     * The pooled view is added at index 0, so it is drawn behind the cover, controls and spinner.
     * From a user pause it just resumes with the pause icon; from stop or temporary pause the
     * cover goes if the view is already playing, otherwise the spinner runs until onFirstPlay.
     * Calling it while already playing only ensures the view exists.
     */
    private void startPlayer(){
        if (mVideoView == null) {
            initPlayer();
            mFollowVideoLayout.addView(mVideoView, 0, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mPlayerState != PLAYER_PLAY) {
            mRetryView.hideRetry();
            prepareData();
            if (mPlayerState == PLAYER_PAUSE) {
                mControler.setVisibility(View.VISIBLE);
                mControler.setImageResource(R.mipmap.ic_noah_follow_video_pause);
                mVideoView.play();
            } else {
                if (mVideoView.isPlayingVideo()) {
                    if (mCover.getVisibility() == View.VISIBLE) {
                        mCover.setVisibility(View.GONE);
                    }
                } else {
                    mControler.setVisibility(View.GONE);
                    if (mLoading.getVisibility() != View.VISIBLE) {
                        mLoading.setVisibility(View.VISIBLE);
                    }
                    if (!mLoading.isStarted()) {
                        mLoading.start();
                    }
                }

                mVideoView.play();
            }
            mPlayerState = PLAYER_PLAY;
        }
    }

    /**
     * With the mobile network prompt due, the retry view shows it and playback waits for
     * continueNetPlay; otherwise the overlay is dismissed and playback starts.
     */
    private void checkIfStartPrepare() {
        if (isNeedShowNetTip()) {
            mRetryView.showNetPlay();
        } else {
            mRetryView.dismiss();
            startPlayer();
        }
    }

    /**
     * Stops the video, returns the view to the pool and drops the reference, so the next start
     * borrows a fresh one; the card goes back to its cover and the user pause is cleared.
     */
    @Override
    public void stopPlayByScroll() {
        if (mVideoView == null) {
            return;
        }
        if (mIsInUnPlayState) {
            return;
        }
        if (mPlayerState != PLAYER_STOP) {
            mActionState = STATE_FREE;
            mPlayerState = PLAYER_STOP;

            mVideoView.stop();
            VideoPlayerPool.getInstance().release(mVideoView);
            mVideoView = null;

            mCover.setVisibility(View.VISIBLE);
            mControler.setVisibility(View.GONE);
            mLoading.stop();
            mLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Top of the video layout plus 90% of its height, for example 100 + 0.9 * 600 = 640; 0 when
     * the layout is missing.
     */
    @Override
    public int getMaxScrollDistance() {
        if (mFollowVideoLayout == null) {
            return 0;
        } else {
            return mFollowVideoLayout.getTop() + (int) (mFollowVideoLayout.getHeight() * 0.9f);
        }
    }

    /**
     * Every call ends in PLAYER_PAUSE_TEMP, but the player is paused only if it was playing. A
     * user-paused video keeps its state flag, so startPlayByScroll still skips it.
     */
    @Override
    public void pausePlay() {
        if (mVideoView == null) {
            return;
        }
        if (mActionState == STATE_PAUSE) {
            mPlayerState = PLAYER_PAUSE_TEMP;
            return;
        }
        if (mPlayerState == PLAYER_PLAY) {
            mVideoView.pause();
        }
        mPlayerState = PLAYER_PAUSE_TEMP;
    }

    /**
     * Skipped without a player or while the network prompt is due; otherwise playback resumes
     * whatever the previous state was, including a user pause, which is cleared.
     */
    @Override
    public void onResume() {
        if (mVideoView == null) {
            return;
        }
        if (isNeedShowNetTip()) {
            return;
        }
        mActionState = STATE_FREE;
        mPlayerState = PLAYER_PLAY;
        mControler.setImageResource(R.mipmap.ic_noah_follow_video_pause);
        mVideoView.play();
    }

    /**
     * In the enlarged view with a player, the back press taps the video view and is reported as
     * handled; in every other case it is passed on.
     */
    @Override
    public boolean onBack() {
        if (mPlayViewState == PLAYVIEWBIG) {
            if (mVideoView != null) {
                mVideoView.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Releases the view and drops the reference without returning it to the pool and without
     * changing mPlayerState.
     */
    @Override
    public void releasePlayer() {
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
    }

    /**
     * Sets the source every time, unlike prepareData, which skips a video that is already current.
     */
    @Override
    public void doRetry() {
        if (mInfo == null || mInfo.isDeleted() || mVideoView == null) {
            return;
        }
        mVideoView.setVideo(mInfo.getVid(), mInfo.getUrl(), mInfo.getRdata());
    }

    /**
     * Records now as the last tip time and allows mobile play, so isNeedShowNetTip returns false
     * for the next 24 hours, then starts without checking again.
     */
    @Override
    public void continueNetPlay() {
        AppSettings.setLastNetTipTime(System.currentTimeMillis());
        AppSettings.setNetPlayAllowed(true);
        startPlayer();
    }
}
