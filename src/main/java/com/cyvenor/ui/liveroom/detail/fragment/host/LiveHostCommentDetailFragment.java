/*
 * Shows one live-room comment with its replies and lets the user page, refresh, praise, pin, reply
 * to, report or delete them. LiveHostPresenter owns the comment list, the host flag and the
 * request calls. The adapter is built over presenter.commentList, so the presenter fills that list
 * and then calls back through the LiveHostView methods to redraw. onInitializeData copies the
 * fragment arguments into the presenter created in onInitializeUI, so UI setup has to come first.
 * Host status comes from the user-info listener and from star-list events, and it reaches the
 * adapter's top option through a handler message.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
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
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.detail.adapter.HostCommentListAdapter;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;
import com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter;
import com.cyvenor.ui.liveroom.detail.mvp.LiveHostView;
import com.cyvenor.ui.liveroom.report.LiveReportConfig;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.magnifier.MagnifierPhotoActivity;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

import java.util.ArrayList;

/**
 * 直播-用户评论回复详情页面
 */
public class LiveHostCommentDetailFragment extends BaseFragment2 implements UserManager.UserInfoListener, HostCommentListAdapter.ItemClickListener, LiveHostView {

    /**
     * Created in onInitializeUI and set to null in onDestroy. The listener and callback classes in
     * this package read it directly, which is why each of them checks it for null first.
     */
    LiveHostPresenter presenter;

    @BindView(R.id.ptrLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rlClose)
    RelativeLayout mRlClose;
    @BindView(R.id.rvList)
    NestRecyclerView mRecyclerView;
    @BindView(R.id.ivEmpty)
    MgFrescoImageView mEmptyView;
    @BindView(R.id.loadingFrame)
    CommonLoadingFrame mLoadingFrame;

    /**
     * Wraps presenter.commentList. The presenter redraws it through updateCommentList, and the
     * delete callbacks notify it directly.
     */
    HostCommentListAdapter adapter;

    /**
     * Optional; when it is unset, tapping the close button does nothing.
     */
    private LiveHostCommentDetailFragment.CloseListener closeListener;

    /**
     * Each of these dialogs is dismissed before it is replaced, so at most one of each kind is
     * open. The callback classes dismiss the package-visible ones.
     */
    FantuanMoreDialog moreDialog;
    private CommonDialog deleteDialog;
    ReportOptionDialog reportDialog;

    /**
     * onUserInfoChanged and onEventMessage send the literal 1, which matches this code.
     */
    private static final int MSG_REFRESH_REPLY = 1;

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_host_comment_detail;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        presenter = new LiveHostPresenter(this);
        // Turns off change animations so that notifyItemChanged after a praise toggle rebinds the
        // row in place instead of cross-fading it.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        // Uses the base class's context when the fragment has no activity.
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity() == null ? context : getActivity()));
        adapter = new HostCommentListAdapter(getActivity() == null ? context : getActivity(), presenter.commentList);
        // Uses the default flag here; onInitializeData sets it again once the arguments are read.
        adapter.setShowTop(presenter.isHost);
        adapter.setExpanded(true);
        adapter.setItemListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingData(new LiveHostLoadMoreListener(this));
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new LiveHostPtrHandler(this));
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        UserManager.getInstance().registerListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // onUserInfoChanged compares this uuid with the logged-in user's uuid. A missing
            // comment id reads as 0, and a missing host flag reads as false.
            presenter.userUuid = bundle.getString("uuid");
            presenter.activityId = bundle.getString("bundle_activity_id");
            presenter.cameraId = bundle.getString("bundle_camera_id");
            presenter.commentId = bundle.getLong("bundle_comment_id");
            presenter.isHost = bundle.getBoolean("bundle_is_host");
            if (null != adapter) adapter.setShowTop(presenter.isHost);
        }
        // Runs even without arguments, in which case the presenter keeps its default fields.
        presenter.refreshReply();
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        // Stops the shared audio recorder whenever the page leaves the foreground.
        ChatRoomAudioRecorder.getInstance().stop();
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to landscape stops audio; turning back to portrait leaves it running.
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLand) {
            ChatRoomAudioRecorder.getInstance().stop();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        // Unregisters before the presenter is dropped; onUserInfoChanged also returns early once
        // presenter is null.
        UserManager.getInstance().unregisterListener(this);
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    @WithTryCatchRuntime
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        if (null == presenter) return;
        // The user is host only when the logged-in uuid is non-empty and equals the page's uuid,
        // so a logged-out (null) user gives false. The star list below can still raise it to true
        // if any entry's uid equals the device uuid.
        presenter.isHost = null != userInfo && !TextUtils.isEmpty(userInfo.uuid)
                && TextUtils.equals(presenter.userUuid, userInfo.uuid);
        if (null != presenter.starListEntity && null != presenter.starListEntity.list && !presenter.starListEntity.list.isEmpty())
            for (StarListEntity.StarEntity local : presenter.starListEntity.list) {
                if (!TextUtils.isEmpty(local.uid) && TextUtils.equals(local.uid, DeviceUtil.getUuid())) {
                    presenter.isHost = true;
                    break;
                }
            }
        // Redraws through the handler, and onHandleMessage applies the flag to the adapter.
        sendEmptyMessage(1);
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_REFRESH_REPLY:
                if (null != adapter && null != presenter) {
                    adapter.setShowTop(presenter.isHost);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        int msgType = event.getEventCode();
        // Only CameraEvent instances are handled; any other event is ignored.
        if (event instanceof CameraEvent) {
            CameraEvent cameraEvent = (CameraEvent) event;
            switch (msgType) {
                default:
                    break;
                // Keeps the star list only when it is non-empty. It sets the host flag when an
                // entry matches the device uuid, and it never clears the flag.
                case 18:
                    if (null != presenter && null != cameraEvent.starListEntity
                            && null != cameraEvent.starListEntity.list && !cameraEvent.starListEntity.list.isEmpty()) {
                        presenter.starListEntity = cameraEvent.starListEntity;
                        for (StarListEntity.StarEntity local : cameraEvent.starListEntity.list) {
                            if (!TextUtils.isEmpty(local.uid) && TextUtils.equals(local.uid, DeviceUtil.getUuid())) {
                                presenter.isHost = true;
                                sendEmptyMessage(1);
                                break;
                            }
                        }
                    }
                    break;
                // The reply target is stored before the activity check. For example, with a page
                // activity of "a" and an event activity of "b", the target is saved but there is
                // no audio stop and no refresh.
                case 1:
                    if (null == presenter) break;
                    presenter.replyTarget = cameraEvent.comment;
                    if (TextUtils.isEmpty(presenter.activityId) || !TextUtils.equals(presenter.activityId, cameraEvent.activityId))
                        return;
                    ChatRoomAudioRecorder.getInstance().stop();
                    presenter.refreshReply();
                    break;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClick(int componentId, @NonNull CommonViewHolder holder, int position,
                            @Nullable CommentEntity.Data.Comment comment, int tag) {
        if (null == comment) return;
        switch (componentId) {
            case 1:
            case 2:
                if (null != comment.user) {
                    FantuanUserHomepageActivity.startHomepageSimple(context, comment.user.uuid, comment.user.accountType, null);
                }
                break;
            case 5: //点击图片，查看大图
                // Collects each image's large URL in list order and passes tag through unchanged
                // to the viewer.
                if (null != comment.images && !comment.images.isEmpty()) {
                    ArrayList<String> list = new ArrayList<>();
                    for (CommentEntity.Data.Comment.Image image : comment.images) {
                        list.add(image.getBig());
                    }
                    MagnifierPhotoActivity.startWithTransition(context, holder, list, tag);
                }
                break;
            case 7:
                if (null == presenter) return;
                // Passes the whole list and the adapter so the recorder can pick the voice comment
                // within them.
                ChatRoomAudioRecorder.getInstance().playVoice(presenter.commentList, comment, adapter);
                break;
            case 10:
                if (UserManager.isLogin()) {
                    // Only comments with state 1 can be praised. The flag flips locally and the
                    // row redraws before the request's outcome is known. The click report below is
                    // sent whether or not the user is logged in, as long as a presenter exists.
                    if (comment.state == 1) {
                        comment.isPraise = !comment.isPraise;
                        if (null != presenter) presenter.requestCommentPraise(comment.isPraise, comment);
                        if (null != adapter) adapter.notifyItemChanged(position);
                    } else {
                        ToastUtils.show(com.rallerel.player.R.string.like_price_not_pass);
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                }
                if (null != presenter)
                    LiveReportConfig.sendClickReport(presenter.cameraId, presenter.activityId, "14", "1");
                break;
            case 8:
                if (UserManager.isLogin()) {
                    if (null == presenter) break;
                    // Pinning also needs login and state 1, and it sends the comment id together
                    // with tag.
                    if (comment.state == 1) {
                        presenter.pressTopComment(comment.commentId, tag);
                    } else {
                        ToastUtils.show(R.string.comment_not_pass_digg);
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                }
                break;
            case 9:
            case 11:
            case 12:
                if (null == presenter) return;
                // Broadcasts CameraEvent code 5 with the comment and the current host flag, so the
                // reply is handled by whatever listens for that event.
                if (comment.state == 1) {
                    CameraEvent event = new CameraEvent(5);
                    event.comment = comment;
                    event.isHost = presenter.isHost;
                    sendEvent(event);
                } else {
                    ToastUtils.show(com.rallerel.player.R.string.comment_not_pass_reply);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onItemLongClick(int componentId, CommonViewHolder holder, int position, CommentEntity.Data.Comment comment, int tag) {
        if (null == comment) return;
        switch (componentId) {
            // A long press opens the more dialog only for component 12.
            case 12:
                showMoreDialog(position, comment);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rlClose)
    @WithTryCatchRuntime
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlClose:
                if (null != closeListener) {
                    closeListener.onClose();
                }
                break;
        }
    }

    /**
     * Stores the listener that the close button's click handler calls.
     */
    public void setCloseListener(LiveHostCommentDetailFragment.CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 刷新评论列表
     */
    @Override
    @WithTryCatchRuntime
    public void updateCommentList() {
        if (null != adapter) adapter.notifyDataSetChanged();
    }

    /**
     * 终止刷新动画
     */
    @Override
    @WithTryCatchRuntime
    public void refreshComplete() {
        // Does nothing unless a pull-to-refresh is in progress, so the presenter can call it after
        // any load.
        if (null != mPtrFrameLayout && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * 显示空页面
     */
    @Override
    @WithTryCatchRuntime
    public void showEmptyView() {
        // Hides both the refresh container and the list, leaving only the empty image.
        DialogUtils.setViewVisibility(mPtrFrameLayout, View.GONE);
        DialogUtils.setViewVisibility(mRecyclerView, View.GONE);
        DialogUtils.setViewVisibility(mEmptyView, View.VISIBLE);
    }

    /**
     * The recording callbacks of LiveHostView have empty bodies here, so presenter calls to them
     * change nothing on this page.
     */
    @Override
    public void showRecordTip() {

    }

    @Override
    public void showRecording() {

    }

    @Override
    public void showRecordMaxDuration() {

    }

    /**
     * 显示加载框
     */
    @Override
    @WithTryCatchRuntime
    public void showLoading() {
        DialogUtils.setViewVisibility(mLoadingFrame, View.VISIBLE);
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
    }

    @Override
    public void updateRecordAnim() {

    }

    @Override
    public void cancelRecording() {

    }

    @Override
    public void finishRecording() {

    }

    @Override
    public void showRecordCancelTip() {

    }

    /**
     * @return 返回宿主 Activity
     */
    @Override
    @Nullable
    public Activity getHostActivity() {
        return (getActivity() == this.getActivity()) ? context : getActivity();
    }

    @Override
    @WithTryCatchRuntime
    public void showMoreDialog(int position, @Nullable CommentEntity.Data.Comment comment) {
        // Returns without a dialog when the comment has no user. isSelf is true only when the
        // comment author's uuid is non-empty and equals the device uuid.
        if (null == comment || null == comment.user) return;
        boolean isSelf = !TextUtils.isEmpty(comment.user.uuid)
                && TextUtils.equals(comment.user.uuid, DeviceUtil.getUuid());
        DialogUtils.dismissDialog(moreDialog);
        moreDialog = new FantuanMoreDialog(context);
        moreDialog.setSelf(isSelf);
        moreDialog.setType(8);
        moreDialog.setListener(new LiveHostMoreDialogCallback(this, comment, position));
        moreDialog.show();
    }

    @Override
    @WithTryCatchRuntime
    public void showReportOptionDialog(@NonNull CommentEntity.Data.Comment comment) {
        // Shows no dialog until the complaint options in LiveCompat are available.
        if (null == presenter || null == LiveCompat.complaintOptions) return;
        DialogUtils.dismissDialog(reportDialog);
        reportDialog = new ReportOptionDialog(context, LiveCompat.complaintOptions);
        reportDialog.setReportOptionListener(new LiveHostReportOptionListener(this, comment));
        reportDialog.show();
    }

    @Override
    @WithTryCatchRuntime
    public void showDeleteConfirmDialog(int position, @NonNull CommentEntity.Data.Comment comment) {
        DialogUtils.dismissDialog(deleteDialog);
        deleteDialog = new CommonDialog(getActivity());
        // The right button hands off to LiveHostDeleteDialogCallback, and the left button only
        // closes the dialog.
        deleteDialog.content(R.string.live_delete_confirm_content)
                .title(R.string.live_delete_confirm_title)
                .leftButton(R.string.live_delete_confirm_left)
                .rightButton(R.string.live_delete_confirm_right)
                .cancelable(true)
                .cancelOnTouchOutside(true)
                .callback(new LiveHostDeleteDialogCallback(this, deleteDialog, comment))
                .showSafely();
    }

    /**
     * Called when the close button is tapped.
     */
    public interface CloseListener {
        void onClose();
    }

}
