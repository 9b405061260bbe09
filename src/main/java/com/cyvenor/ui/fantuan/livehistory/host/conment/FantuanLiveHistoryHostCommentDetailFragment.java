/*
 * Shows the replies under one host comment of a live history page, backed by a presenter that
 * loads pages of replies and owns the list the adapter draws. onInitializeUI builds the presenter,
 * adapter, load-more listener and pull-to-refresh handler. onInitializeData then reads the subject
 * and comment ids from the arguments and starts the first load. The presenter calls back through
 * the view methods to redraw the list, end refreshing or show the empty image. Item clicks open
 * profiles, pictures, audio, replies or likes, and a long press on the more control opens a menu;
 * audio playback stops on pause, on turning landscape and on refresh.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.event.CommentEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.detail.adapter.HostCommentListAdapter;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.magnifier.MagnifierPhotoActivity;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

import java.util.ArrayList;

public class FantuanLiveHistoryHostCommentDetailFragment extends BaseFragment2
        implements UserManager.UserInfoListener, FantuanLiveHistoryHostCommentView,
        HostCommentListAdapter.OnItemClickListener {

    @BindView(R.id.loadingFrame)
    CommonLoadingFrame mLoadingFrame;

    @BindView(R.id.ptrLayout)
    CusPtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.rvList)
    NestRecyclerView mRecyclerView;

    @BindView(R.id.ivEmpty)
    MgFrescoImageView mEmptyView;

    @BindView(R.id.rlClose)
    RelativeLayout mRlClose;

    FantuanLiveHistoryHostCommentPresenter presenter;//评论详情页解析Presenter

    HostCommentListAdapter commentAdapter;//评论列表Adapter

    /**
     * Current more-menu; replaced on each showMoreDialog call and dismissed by
     * CommentMenuListener.
     */
    FantuanMoreDialog menuDialog;

    /**
     * Current report dialog; replaced on each showReportOptionDialog call and dismissed by
     * ReportOptionListener.
     */
    ReportOptionDialog reportDialog;

    //关闭按钮点击监听器
    private CloseListener closeListener;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_fantuan_livehistory_commentdetail;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Created before the adapter, because the adapter is given presenter.comments; both then
        // work on the same list, so updateCommentList only has to notify.
        presenter = new FantuanLiveHistoryHostCommentPresenter(this);
        //解除默认动画
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Falls back to the stored context when the fragment is not attached to an activity.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity() == null ? context : getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        commentAdapter = new HostCommentListAdapter(getActivity() == null ? context : getActivity(), presenter.comments);
        commentAdapter.setExpanded(true);
        commentAdapter.setItemListener(this);
        mRecyclerView.setAdapter(commentAdapter);
        // Scrolling near the end of the list asks the presenter for the next page through
        // LoadMoreListener.
        mRecyclerView.setLoadingData(new LoadMoreListener(this));
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // Pulling down reloads the replies from the start through RefreshHandler.
        mPtrFrameLayout.setPtrHandler(new RefreshHandler(this));

    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Registered here and removed in onDestroy, so the manager keeps no reference after
        // teardown.
        UserManager.getInstance().addListener(this);
        Bundle bundle = getArguments();
        // Without arguments the ids keep whatever the presenter holds, and refreshReply still
        // runs.
        if (bundle != null) {
            presenter.subjectId = bundle.getString("fantuan_live_history_activityid");
            presenter.commentId = bundle.getLong("fantuan_live_history_commentid");
        }
        presenter.refreshReply();

    }


    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        // Stops any voice reply that is playing so it does not continue while the page is not in
        // front.
        ChatRoomAudioRecorder.getInstance().stop();
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to landscape stops playback; returning to portrait leaves it alone.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ChatRoomAudioRecorder.getInstance().stop();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        UserManager.getInstance().removeListener(this);
        // Nulling the presenter is why the listeners and click paths check it for null before use.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    @WithTryCatchRuntime
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {

    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {

    }

    @Override
    @WithTryCatchRuntime
    public void onItemClick(int componentId, @NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment comment, int childPosition) {
        // A row without a comment ignores every click.
        if (comment == null) {
            return;
        }
        // componentId says which part of the row was tapped: 1 and 2 user, 5 pictures, 7 audio, 9,
        // 11 and 12 reply, 10 like.
        switch (componentId) {
            case 1:
            case 2:
                //用户信息和名字
                if (comment.user != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(context, comment.user.uuid, comment.user.accountType, null);
                }
                break;
            case 5:
                //图片
                if (comment.images != null && !comment.images.isEmpty()) {
                    // Big image paths are collected in list order, so childPosition still points
                    // at the tapped picture in the viewer.
                    ArrayList<String> picPaths = new ArrayList<>();
                    for (CommentEntity.Data.Comment.Image image : comment.images) {
                        picPaths.add(image.getBig());
                    }
                    MagnifierPhotoActivity.startWithTransition(context, holder, picPaths, childPosition);
                }
                break;
            case 7:
                if (presenter != null) {
                    // The whole list and the adapter are passed so the player can find the comment
                    // and redraw rows.
                    ChatRoomAudioRecorder.getInstance().play(presenter.comments, comment, commentAdapter);
                }
                break;
            case 9:
            case 11:
            case 12:
                //回复
                if (presenter != null) {
                    // Only comments in state 1 open the reply dialog; any other state shows a
                    // toast instead.
                    if (comment.state == 1) {
                        CommentEvent showReplyDialog = new CommentEvent(22);
                        showReplyDialog.comment = comment;
                        sendEvent(showReplyDialog);
                    } else {
                        //审核未通过
                        ToastUtils.show(com.rallerel.player.R.string.comment_not_pass_reply);
                    }
                }
            // The reply cases fall through into default, which only breaks, so they never reach
            // the like case below.
            default:
                break;
            case 10:
                //赞
                if (UserManager.isLogin()) {
                    if (comment.state == 1) {
                        //正常评论可点赞
                        comment.isPraise = !comment.isPraise;
                        if (presenter != null) {
                            presenter.requestCommentPraise(comment.isPraise, comment);
                        }
                        if (commentAdapter != null) {
                            commentAdapter.notifyItemChanged(position);
                        }
                    } else {
                        // 审核屏蔽的无法点赞
                        ToastUtils.show(com.rallerel.player.R.string.like_price_not_pass);
                    }
                } else {
                    // A user who is not logged in gets the login screen instead of a like.
                    LoginEntry.showDefaultLogin();
                }
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onItemLongClick(int componentId, CommonViewHolder holder, int position, CommentEntity.Data.Comment comment, int childPosition) {
        if (comment == null) {
            return;
        }
        // Only a long press on component 12 opens the menu; other parts ignore long presses.
        if (componentId == 12) {
            //更多
            showMoreDialog(position, comment);
        }
    }


    @OnClick(R.id.rlClose)
    @WithTryCatchRuntime
    public void onClick(View v) {
        if (v.getId() == R.id.rlClose) {
            // Nothing happens when no close listener has been set.
            if (closeListener != null)
                closeListener.onClose();
        }
    }

    //关闭按钮点击事件
    public interface CloseListener {
        void onClose();
    }

    //设置关闭按钮点击监听器
    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    @WithTryCatchRuntime
    public void updateCommentList() {
        if (commentAdapter != null) {
            // Redraws every row, since the presenter may have replaced or appended any part of the
            // shared list.
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void refreshComplete() {
        // Only ends the header animation when a pull refresh is actually running, so callbacks
        // from the first load or load-more leave it alone.
        if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void showEmptyView() {
        // Hides the list and its refresh layout and shows the empty image in their place.
        DialogUtils.setVisibility(mPtrFrameLayout, View.GONE);
        DialogUtils.setVisibility(mRecyclerView, View.GONE);
        DialogUtils.setVisibility(mEmptyView, View.VISIBLE);
    }

    @Override
    @WithTryCatchRuntime
    public void showLoading() {
        DialogUtils.setVisibility(mLoadingFrame, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        DialogUtils.setVisibility(mLoadingFrame, View.GONE);
    }

    @Nullable
    @Override
    public Activity getActivity2() {
        return getActivity() == getActivity() ? context : getActivity();
    }

    @Override
    public void setComment(CommentEntity.Data.Comment comment) {
        // Needs the presenter, so it must be called after onInitializeUI. When no subject id has
        // been read yet, the comment is only stored and no request is made.
        presenter.parentComment = comment;
        if (!TextUtils.isEmpty(presenter.subjectId)) {
            presenter.refreshReply();
        }

    }


    @WithTryCatchRuntime
    public void showMoreDialog(int position, @Nullable CommentEntity.Data.Comment comment) {
        if (comment == null || comment.user == null) return;
        // The reply is treated as the user's own only when its uuid is non-empty and equals the
        // device uuid; an empty uuid never counts as own.
        boolean isMine = !TextUtils.isEmpty(comment.user.uuid) && TextUtils.equals(comment.user.uuid, DeviceUtil.getUuid());
        // The old menu is dismissed before a new one is built, so at most one menu is open.
        DialogUtils.dismiss(menuDialog);
        menuDialog = new FantuanMoreDialog(context);
        menuDialog.setMine(isMine);
        //不显示屏蔽按钮
        menuDialog.setDisinclineVisibility(View.GONE);
        // The listener keeps this position and comment, so later buttons act on the row that was
        // pressed.
        menuDialog.setOnMenuClickListener(new CommentMenuListener(this, comment, position));
        menuDialog.show();
    }


    @WithTryCatchRuntime
    public void showReportOptionDialog(@NonNull CommentEntity.Data.Comment comment) {
        // Returns without a dialog when the presenter is gone or no report options are loaded.
        if (presenter == null || LiveCompat.reportOptions == null) {
            return;
        }
        // The previous report dialog is dismissed before the replacement is shown.
        DialogUtils.dismiss(reportDialog);
        reportDialog = new ReportOptionDialog(context, LiveCompat.reportOptions);
        reportDialog.setOnOptionClickListener(new ReportOptionListener(this, comment));
        reportDialog.show();
    }
}
