/*
 * Shows the reply thread of one comment in an audio room and lets the user page, refresh, like,
 * reply to, report and delete replies. AudioLiveHostPresenter owns the comment list and the room,
 * subject and comment ids, and calls back into this fragment through AudioLiveCommentView to
 * redraw, show loading or empty states, and end a refresh. onInitializeUI must run before
 * onInitializeData, because the first builds the presenter and adapter and the second fills the
 * presenter from the arguments and asks for the first page. Host status is kept in
 * presenter.isHost. It is recomputed when user info changes and when a star-list event arrives,
 * and onHandleMessage copies it to the adapter's top mode. Any audio recording is stopped before a
 * reload, on pause and on a turn to landscape.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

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
import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.report.AudioLiveReporter;
import com.cyvenor.ui.audioroom.compat.AudioRoomCompat;
import com.cyvenor.ui.audioroom.detail.adapter.HostCommentListAdapter;
import com.cyvenor.ui.audioroom.detail.dialog.AudioReportOptionDialog;
import com.cyvenor.ui.audioroom.detail.mvp.AudioLiveCommentView;
import com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHostPresenter;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.chatroom.recorder.ChatRoomAudioRecorder;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.magnifier.MagnifierPhotoActivity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Acts as the presenter's view, the adapter's click listener and a UserManager listener, so it is
 * the one place where list clicks, user changes and bus events meet the presenter's state.
 */
public class AudioLiveHostCommentDetailFragment extends BaseFragment2
        implements UserManager.UserInfoListener, HostCommentListAdapter.ItemClickListener, AudioLiveCommentView {
    /**
     * The message code that onHandleMessage answers by copying presenter.isHost into the adapter
     * and redrawing every row.
     */
    private static final int MSG_UPDATE_LIST = 1;
    @BindView(R.id.ptrLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rvList)
    NestRecyclerView mRecyclerView;
    @BindView(R.id.ivEmpty)
    MgFrescoImageView mEmptyView;
    @BindView(R.id.loadingFrame)
    CommonLoadingFrame mLoadingFrame;
    @BindView(R.id.rlClose)
    RelativeLayout mRlClose;
    /**
     * Created in onInitializeUI and set to null in onDestroy; every callback checks it for null,
     * so events, dialogs or scroll callbacks that arrive after destruction do nothing.
     */
    AudioLiveHostPresenter presenter;
    /**
     * Built over presenter.commentList, so after the presenter or this class changes that list the
     * fragment must call a notify method for the rows to update.
     */
    HostCommentListAdapter adapter;
    /**
     * Each more, delete or report dialog is kept in a field so the previous one can be dismissed
     * before a new one is built, which leaves at most one of each kind showing.
     */
    FantuanMoreDialog moreDialog;
    /**
     * Set from outside through setCloseListener; if it is never set, tapping close does nothing.
     */
    private CloseListener closeListener;
    private CommonDialog deleteDialog;
    AudioReportOptionDialog reportDialog;

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View anchorLayout, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(anchorLayout, savedInstanceState);
        presenter = new AudioLiveHostPresenter(this);
        // Turning off change animations lets notifyItemChanged, used after a like toggle, rebind
        // the row in place without a cross-fade.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Falls back to the base class's activity field when getActivity() returns null, which
        // happens while the fragment is not attached.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity() == null ? activity
                : getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new HostCommentListAdapter(getActivity() == null ? activity : getActivity(),
                presenter.commentList);
        // isHost has not been read from the arguments yet at this point, so onInitializeData
        // applies the top mode a second time once it has.
        adapter.setTopMode(presenter.isHost);
        adapter.setExpanded(true);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        //加载更多
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @WithTryCatchRuntime
            @Override
            public void onLoadMore() {
                // Both this end-of-list callback and the earlier one below ask for the next page
                // of replies, so paging can begin before the last row is on screen.
                if (presenter != null) {
                    presenter.requestMoreReply();
                }
            }

            @WithTryCatchRuntime
            @Override
            public void onLoadMoreAntepenultimate() {
                if (presenter != null) {
                    presenter.requestMoreReply();
                }
            }
        });
        // Horizontal drags inside the content are ignored, so a sideways swipe does not start a
        // pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @WithTryCatchRuntime
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is scrolled to its top and cannot be
                // pulled down any further.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @WithTryCatchRuntime
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (presenter != null) {
                    // Recording is stopped before the reload replaces the list.
                    ChatRoomAudioRecorder.getInstance().stop();
                    presenter.refreshReply();
                }
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Registered here and removed in onDestroy; without the removal UserManager would keep
        // calling a destroyed fragment.
        UserManager.getInstance().addUserInfoListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString gives null for a missing key, and getLong and getBoolean below give 0 and
            // false, so a bundle without these keys leaves commentId at 0 and isHost false.
            presenter.roomId = arguments.getString("uuid");
            presenter.subjectId = arguments.getString("bundle_activity_id");
            presenter.subjectName = arguments.getString("bundle_camera_id");
            presenter.commentId = arguments.getLong("bundle_comment_id");
            presenter.isHost = arguments.getBoolean("bundle_is_host");
            if (adapter != null) {
                adapter.setTopMode(presenter.isHost);
            }
        }
        // The first page is requested even when there are no arguments, in which case the
        // presenter's ids keep their defaults.
        presenter.refreshReply();
    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any recording that is still running.
        ChatRoomAudioRecorder.getInstance().stop();
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a turn to landscape stops recording; a turn back to portrait leaves the recorder
        // alone.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            //横屏切换，停止正在录制的音频
            ChatRoomAudioRecorder.getInstance().stop();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        // The listener is removed and the presenter destroyed before the base class teardown;
        // nulling the presenter makes later callbacks skip their work.
        UserManager.getInstance().removeUserInfoListener(this);
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @WithTryCatchRuntime
    @Override
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        if (presenter != null) {
            // The user is host when their uuid is non-empty and equals roomId. For example, roomId
            // "r1" and uuid "r1" give true, while an empty uuid or a logged-out user (null) gives
            // false.
            presenter.isHost = userInfo != null && !TextUtils.isEmpty(userInfo.uuid) && TextUtils.equals(presenter.roomId, userInfo.uuid);
            // A match in the star list can only turn isHost on: the first star whose uid equals
            // the device uid sets it to true and the loop stops, and no star sets it back to
            // false.
            if (presenter.starInfo != null && presenter.starInfo.list != null && !presenter.starInfo.list.isEmpty()) {
                for (StarListEntity.StarEntity star : presenter.starInfo.list) {
                    if (!TextUtils.isEmpty(star.uid) && TextUtils.equals(star.uid, DeviceUtil.getUid())) {
                        presenter.isHost = true;
                        break;
                    }
                }
            }
            // Called after every user-info change, whether or not isHost changed.
            refreshState(1);
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_live_host_comment_detail;
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);
        // Acts only on MSG_UPDATE_LIST, and only while both the adapter and the presenter still
        // exist; other messages go only to the base class.
        if (msg.what == MSG_UPDATE_LIST && adapter != null && presenter != null) {
            adapter.setTopMode(presenter.isHost);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        // Events that are not CameraEvent instances are ignored, whatever code they carry.
        int eventType = event.getEventCode();
        if (event instanceof CameraEvent) {
            CameraEvent evt = (CameraEvent) event;
            switch (eventType) {
                case 1:
                    if (presenter != null) {
                        // The event's comment is stored as topComment for every code-1 event. The
                        // reply list is reloaded only when subjectId is non-empty and equals the
                        // event's activityId.
                        presenter.topComment = evt.comment;
                        if (!TextUtils.isEmpty(presenter.subjectId) && TextUtils.equals(presenter.subjectId, evt.activityId)) {
                            //停止录音后重新加载回复
                            ChatRoomAudioRecorder.getInstance().stop();
                            presenter.refreshReply();
                        }
                    }
                    break;
                case 18:
                    // An empty or missing star list is not stored. isHost only ever becomes true
                    // here, and refreshState runs only when the device uid matches a star.
                    if (presenter != null && evt.starList != null && evt.starList.list != null && !evt.starList.list.isEmpty()) {
                        presenter.starInfo = evt.starList;
                        for (StarListEntity.StarEntity star : evt.starList.list) {
                            if (!TextUtils.isEmpty(star.uid) && TextUtils.equals(star.uid, DeviceUtil.getUid())) {
                                presenter.isHost = true;
                                refreshState(1);
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 评论列表点击事件
     *
     * @param type          点击组件id
     * @param viewHolder    recycleView holder
     * @param parentPos     列表位置
     * @param data          点击所在评论对象
     * @param childPosition 子项索引
     */
    @WithTryCatchRuntime
    @Override
    public void onItemClick(final int type, @NonNull CommonViewHolder viewHolder, final int parentPos, @Nullable CommentEntity.Data.Comment data, final int childPosition) {
        // Clicks on rows with no comment data are dropped before the type switch.
        if (data == null) {
            return;
        }
        // The type values are the click codes that HostCommentListAdapter passes in; any code not
        // listed falls to the default branch and does nothing.
        switch (type) {
            case 1: // 头像
            case 2: // 昵称
                // The home page opens only when the comment carries a user; a comment without one
                // ignores avatar and nickname clicks.
                if (data.user != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(activity, data.user.uuid, data.user.accountType, null);
                }
                break;
            case 5: // 图片
                if (data.images != null && !data.images.isEmpty()) {
                    // The big image URLs are collected in the order of data.images, so
                    // childPosition points to the same picture in the viewer. For example, with
                    // three images and childPosition 2, the viewer opens on the third.
                    ArrayList<String> images = new ArrayList<>();
                    for (CommentEntity.Data.Comment.Image img : data.images) {
                        images.add(img.getBig());
                    }
                    MagnifierPhotoActivity.startWithTransition(activity, viewHolder, images, childPosition);
                }
                break;
            case 7:// 音频
                if (presenter != null) {
                    // The recorder receives the presenter's full list, the clicked comment and the
                    // adapter together.
                    ChatRoomAudioRecorder.getInstance().forwardComment(presenter.commentList, data, adapter);
                }
                break;
            case 8: // 点赞
                // A like needs a login, and the reply must have state 1; any other state shows a
                // toast and sends no request.
                if (UserManager.isLogin()) {
                    if (presenter != null) {
                        if (data.state == 1) {
                            // Unlike type 10 below, this path leaves the local like flag as it is
                            // and passes the child index, not the row position, to the presenter.
                            presenter.pressTopComment(data.commentId, childPosition);
                        } else {
                            ToastUtils.showToast(R.string.comment_not_pass_digg);
                        }
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                }
                break;
            case 9:
            case 11:
            case 12: // 回复 发布评论
                if (presenter != null) {
                    // Only replies with state 1 can be answered. The reply is not handled here: a
                    // CameraEvent with code 5 carrying the comment and the host flag is posted for
                    // another listener to act on.
                    if (data.state == 1) {
                        CameraEvent evt = new CameraEvent(5);
                        evt.comment = data;
                        evt.isHost = presenter.isHost;
                        postEvent(evt);
                    } else {
                        ToastUtils.showToast(com.rallerel.player.R.string.comment_not_pass_reply);
                    }
                }
                break;
            case 10: // 评论点赞
                if (UserManager.isLogin()) {
                    if (data.state == 1) {
                        // isPraise is flipped locally before the request is sent and the row is
                        // redrawn at once, so the view does not wait for the server's answer.
                        data.isPraise = !data.isPraise;
                        if (presenter != null) {
                            presenter.requestCommentPraise(data.isPraise, data);
                        }
                        if (adapter != null) {
                            adapter.notifyItemChanged(parentPos);
                        }
                    } else {
                        ToastUtils.showToast(com.rallerel.player.R.string.like_price_not_pass);
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                }
                //上报直播互动
                if (presenter != null) {
                    // Sent on every type-10 click, because it sits outside the login and state
                    // checks, so a click that only opened the login dialog is counted too.
                    AudioLiveReporter.report(presenter.subjectName, presenter.subjectId, "14", "1");
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onItemLongClick(int type, CommonViewHolder viewHolder, int parentPos, CommentEntity.Data.Comment data, int childPosition) {
        if (data == null) {
            return;
        }
        // Only a long press on type 12 opens the more dialog; long presses on any other part of a
        // row are ignored.
        if (type == 12) { // 长点文字，弹出更多弹窗
            showMoreDialog(parentPos, data);
        }
    }

    /**
     * 点击响应
     */
    @OnClick(R.id.rlClose)
    @WithTryCatchRuntime
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlClose:
                // The fragment does not close itself; closing is left to whoever set the listener.
                if (closeListener != null) {
                    closeListener.onClose();
                }
                break;
            default:
                break;
        }
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @WithTryCatchRuntime
    @Override
    public void updateCommentList() {
        // Redraws every row, since the presenter does not say which rows changed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The recording callbacks from showRecording through cancelRecording have empty bodies in this
     * fragment.
     */
    @Override
    public void showRecording() {

    }

    @Override
    public void showRecordCancelTip() {

    }

    @Override
    public void updateRecordAnim() {

    }

    @Override
    public void showRecordTip() {

    }

    @Override
    public void showRecordMaxDuration() {

    }

    @Override
    public void finishRecording() {

    }

    @Override
    public void cancelRecording() {

    }

    @WithTryCatchRuntime
    @Override
    public void refreshComplete() {
        // Finishes the pull only while a refresh is running, so a call that follows load-more or
        // the first load has no effect.
        if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void showEmptyView() {
        // The pull layout and the list are both hidden and the empty image is shown; nothing in
        // this class makes the list visible again.
        DialogUtils.setViewVisibility(mPtrFrameLayout, View.GONE);
        DialogUtils.setViewVisibility(mRecyclerView, View.GONE);
        DialogUtils.setViewVisibility(mEmptyView, View.VISIBLE);
    }

    @WithTryCatchRuntime
    @Override
    public void showLoading() {
        // Showing and hiding the loading frame changes only its visibility and leaves the list as
        // it is.
        DialogUtils.setViewVisibility(mLoadingFrame, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        return getActivity() == getActivity() ? activity : getActivity();
    }

    /**
     * 长点文字，弹出 举报 删除
     */
    @Override
    @WithTryCatchRuntime
    public void showMoreDialog(final int parentPos, @Nullable final CommentEntity.Data.Comment data) {
        // There is no more dialog for a comment without a user, because ownership is decided from
        // the user's uuid.
        if (data == null || data.user == null) {
            return;
        }
        // The viewer is owner only when the comment user's uuid is non-empty and equals the device
        // uid, so a comment with an empty uuid is never treated as owned.
        boolean isOwner = !TextUtils.isEmpty(data.user.uuid) && TextUtils.equals(data.user.uuid, DeviceUtil.getUid());
        //关闭弹窗
        DialogUtils.dismissDialog(moreDialog);
        // Any open more dialog is dismissed just above, before this new one is built, so two are
        // never shown at the same time.
        moreDialog = new FantuanMoreDialog(activity);
        moreDialog.setOwnerMode(isOwner);
        moreDialog.setStyle(8);
        moreDialog.setListener(new FantuanMoreDialog.OnMoreClickListener() {
            @WithTryCatchRuntime
            @Override
            public void onReportClick() {
                // 举报
                DialogUtils.dismissDialog(moreDialog);
                showReportOptionDialog(data);
            }

            @WithTryCatchRuntime
            @Override
            public void onDisinclineClick() {
                // 不喜欢
                DialogUtils.dismissDialog(moreDialog);
            }

            // When the host deletes a comment whose type is not -1001, a confirmation dialog is
            // shown first. Any other delete sends the request at once and removes the row without
            // waiting for the server.
            @WithTryCatchRuntime
            @Override
            public void onDeleteClick() {
                // 删除
                DialogUtils.dismissDialog(moreDialog);
                //主播删除时弹出二次确认弹窗
                if (presenter != null && presenter.isHost && data.type != -1001) {
                    showDeleteConfirmDialog(parentPos, data);
                    return;
                }
                if (presenter != null) {
                    presenter.requestCommentDelete(data);
                }
                // Runs only when parentPos is at most the adapter count. The rows from parentPos
                // to the end are rebound so their positions stay correct after the removal.
                if (adapter != null && parentPos <= adapter.getCount()) {
                    adapter.notifyItemRemoved(parentPos);
                    adapter.notifyItemRangeChanged(parentPos, adapter.getCount() - parentPos);
                }

            }

            @WithTryCatchRuntime
            @Override
            public void onCancelClick() {
                // 取消
                DialogUtils.dismissDialog(moreDialog);
            }
        });
        moreDialog.show();
    }

    /**
     * 举报选择弹窗
     */
    @Override
    @WithTryCatchRuntime
    public void showReportOptionDialog(@NonNull final CommentEntity.Data.Comment data) {
        // No dialog is shown until a presenter exists and the report choices have been loaded into
        // AudioRoomCompat.
        if (presenter == null || AudioRoomCompat.reportChoices == null) {
            return;
        }
        DialogUtils.dismissDialog(reportDialog);
        reportDialog = new AudioReportOptionDialog(activity, AudioRoomCompat.reportChoices);
        reportDialog.setListener(new AudioReportOptionDialog.OptionListener() {
            @Override
            @WithTryCatchRuntime
            public void onOptionClick(int position, ComplaintChoosenEntity.Data.Choosen entry) {
                DialogUtils.dismissDialog(reportDialog);
                //评论举报接口调用
                if (presenter != null) {
                    // The chosen reason is sent together with the comment it applies to.
                    presenter.requestCommentComplaint(data, entry);
                }
            }

            @Override
            @WithTryCatchRuntime
            public void onCancelClick() {
                DialogUtils.dismissDialog(reportDialog);
            }
        });
        reportDialog.show();
    }

    /**
     * 删除二次确认弹窗
     */
    @Override
    @WithTryCatchRuntime
    public void showDeleteConfirmDialog(final int parentPos, @NonNull final CommentEntity.Data.Comment data) {
        DialogUtils.dismissDialog(deleteDialog);
        // Built with getActivity() directly, without the fallback to the activity field that
        // onInitializeUI uses.
        deleteDialog = new CommonDialog(getActivity());
        deleteDialog.setContent(R.string.live_delete_confirm_content)
                .setTitle(R.string.live_delete_confirm_title)
                .setLeftButton(R.string.live_delete_confirm_left)
                .setRightButton(R.string.live_delete_confirm_right)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setButtonListener(new CommonDialog.DialogButtonListener(deleteDialog) {
                    // The left button only runs the base listener's behaviour and sends no delete
                    // request.
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                    }

                    @WithTryCatchRuntime
                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        if (presenter != null) {
                            // After confirmation, the whole local list is cleared and the empty
                            // view is shown, not just the deleted row.
                            presenter.requestCommentDelete(data);
                            presenter.commentList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            showEmptyView();
                        }
                    }
                }).showDialog();
    }

    /**
     * 关闭详情页接口
     */
    public interface CloseListener {
        /**
         * 关闭回调
         */
        void onClose();
    }

}
