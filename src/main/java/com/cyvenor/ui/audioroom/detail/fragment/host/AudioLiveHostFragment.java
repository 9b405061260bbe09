/*
 * Shows a live audio room's comment list with pull-to-refresh, paging, press-and-hold voice input
 * and per-comment actions, acting as the view for AudioLiveHostPresenter, whose commentList the
 * adapter displays. onInitializeUI builds the presenter, adapter and listeners; onInitializeData
 * uses that presenter without a null check, so it must run afterwards. onInitializeData copies the
 * room arguments into the presenter, decides host status and starts the first refresh. Host status
 * is recomputed on user changes and star-list events and applied through a handler message that
 * toggles the send bar and the adapter's top mode. onDestroy sets presenter to null, so every
 * later callback checks it.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.TrackedField;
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
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.ui.audioroom.compat.AudioRoomCompat;
import com.cyvenor.ui.audioroom.detail.adapter.HostCommentListAdapter;
import com.cyvenor.ui.audioroom.detail.dialog.AudioReportOptionDialog;
import com.cyvenor.ui.audioroom.detail.mvp.AudioLiveCommentView;
import com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHostPresenter;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.report.AudioLiveReporter;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.magnifier.MagnifierPhotoActivity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AudioLiveHostFragment extends BaseFragment2 implements UserManager.UserInfoListener,
        HostCommentListAdapter.ItemClickListener, AudioLiveCommentView {

    /**
     * Handler message that reapplies host status to the views; both onUserInfoChanged and the
     * star-list event post it instead of changing views directly.
     */
    private static final int MSG_REFRESH_INPUT = 1;

    @BindView(R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rlSwitcher)
    RelativeLayout mRlSwitcher;
    @BindView(R.id.ivSwitcher)
    MgFrescoImageView mIvSwitcher;
    @BindView(R.id.rlInput)
    RelativeLayout mRlInput;
    @BindView(R.id.tvEditHint)
    TextView mTvEditHint;
    @BindView(R.id.rlRecord)
    RelativeLayout mRlRecord;
    @BindView(R.id.ivRecord)
    MgFrescoImageView mIvRecord;
    @BindView(R.id.rlRecordQuit)
    RelativeLayout mRlRecordQuit;
    @BindView(R.id.rlGift)
    RelativeLayout mRlGift;
    @BindView(R.id.rlMsgSendContainer)
    RelativeLayout mRlMsgSendContainer;

    /**
     * Built over presenter.commentList, so rows change only after a notify call. Package-private
     * so the $1 to $6 listeners can reach it.
     */
    HostCommentListAdapter commentAdapter;
    /**
     * Created in onInitializeUI and set to null in onDestroy; any code that can run afterwards
     * must check it.
     */
    AudioLiveHostPresenter presenter;
    //是否切换至语音输入状态，也作为禁止语音输入标志
    @TrackedField
    boolean voiceEnabled = false;

    /**
     * Each dialog field keeps the open instance, so the next show call can dismiss it before
     * building a new one.
     */
    private CommonDialog deleteConfirmDialog;
    FantuanMoreDialog fantuanDialog;
    AudioReportOptionDialog reportOptionDialog;

    /**
     * Read from the arguments; only its hiddenIcons list is used, by checkHiddenIcon.
     */
    private LiveConfigEntity liveConfig;
    /**
     * When its desc is not empty, checkHostBrief puts a placeholder comment of type -1 first in
     * the list for it.
     */
    private LiveConfigEntity.TabsBean hostTabInfo;//主播简介内容

    public AudioLiveHostFragment() {
    }

//=========================================<life cycle>===========================================

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // The presenter must exist before the adapter, because the adapter is given
        // presenter.commentList.
        presenter = new AudioLiveHostPresenter(this);
        // Turning off change animations stops a row from cross-fading when notifyItemChanged
        // redraws it, as after a praise toggle.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Uses the base fragment's context when the fragment has no activity.
        commentAdapter = new HostCommentListAdapter(getActivity() == null ? context : getActivity(), presenter.commentList);
        commentAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(commentAdapter);
        mRecyclerView.setLoadingData(new AudioLiveHostFragment$1(this));

        // Keeps horizontal drags from starting a pull on the refresh frame.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new AudioLiveHostFragment$2(this));
        // The touch listener acts only while voiceEnabled is true. Otherwise it returns false, and
        // the rlInput click posts a CameraEvent instead.
        mRlInput.setOnTouchListener(new AudioLiveHostFragment$3(this));

    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Registered here and removed in onDestroy, so onUserInfoChanged can arrive at any point
        // in between.
        UserManager.getInstance().addUserInfoListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments none of these fields is set, the host-only views are not toggled,
            // and only the refresh and icon check below run.
            presenter.roomId = bundle.getString("uuid");
            presenter.subjectId = bundle.getString("bundle_activity_id");
            presenter.subjectName = bundle.getString("bundle_camera_id");
            liveConfig = (LiveConfigEntity) bundle.getSerializable("bundle_live_config");
            // Host when roomId is not empty and equals DeviceUtil.getUuid(); an empty roomId never
            // counts as host.
            presenter.isHost = !TextUtils.isEmpty(presenter.roomId) && TextUtils.equals(presenter.roomId, DeviceUtil.getUuid());
            hostTabInfo = (LiveConfigEntity.TabsBean) bundle.getSerializable("host_info");
            // Only the host sees the message send bar; for everyone else it is GONE.
            DialogUtils.setViewVisibility(mRlMsgSendContainer, presenter.isHost ? View.VISIBLE : View.GONE);
            if(commentAdapter != null){
                commentAdapter.setTopMode(presenter.isHost);
                // Adds the host brief row before the first refresh, so it is at the top even while
                // the list is empty.
                checkHostBrief();
                commentAdapter.notifyDataSetChanged();
            }
        }
        //首次需要刷新数据
        presenter.refreshComment();
        // Hides the entries named in the live config; only the gift entry is handled.
        checkHiddenIcon();
    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        super.onPause();
        // The recorder is a shared singleton, so it is stopped whenever this fragment pauses.
        ChatRoomAudioRecorder.getInstance().stop();
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to landscape stops the recorder; a switch to portrait leaves it running.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            ChatRoomAudioRecorder.getInstance().stop();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        // The user listener goes first, so no user change reaches the presenter while it is being
        // torn down.
        UserManager.getInstance().removeUserInfoListener(this);
        if (presenter != null) {
            presenter.onDestroy();
            // Setting null makes the $1 to $6 listeners and late callbacks skip their work.
            presenter = null;
        }
        // release is called only here, at the end of the fragment's life; every other path calls
        // stop.
        ChatRoomAudioRecorder.getInstance().release();
        super.onDestroy();
    }

//===================================<MGEvent Listener>=======================================

    @WithTryCatchRuntime
    @Override
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        if (presenter != null) {
            // The user's uuid decides first; the star list can then only turn host status on.
            // Example: a user whose uuid differs from roomId, but whose DeviceUtil id is in
            // starInfo.list, still ends up as host.
            presenter.isHost = userInfo != null && !TextUtils.isEmpty(userInfo.uuid) &&
                    TextUtils.equals(presenter.roomId, userInfo.uuid);
            if (presenter.starInfo != null && presenter.starInfo.list != null && !presenter.starInfo.list.isEmpty()) {
                for (StarListEntity.StarEntity entity : presenter.starInfo.list) {
                    if (!TextUtils.isEmpty(entity.uid) && TextUtils.equals(entity.uid, DeviceUtil.getUuid())) {
                        presenter.isHost = true;
                        break;
                    }
                }
            }
            // The view update runs later through onHandleMessage, not inside this callback.
            sendEmptyMessage(MSG_REFRESH_INPUT);
        }
    }

//======================================<listener>================================================


    @OnClick({R.id.rlSwitcher, R.id.rlInput, R.id.rlPlayGame, R.id.rlGift})
    @WithTryCatchRuntime
    public void onClick(@NonNull View view) {
        String hotData = "";
        switch (view.getId()) {
            case R.id.rlPlayGame:
                hotData = "";
                break;
            case R.id.rlGift:
                hotData = "";
                postEvent(new AudioRoomEvent(5));
                break;
            case R.id.rlSwitcher:
                switchInputMode();
                break;
            case R.id.rlInput:
                // In voice mode the touch listener handles this view, so a click posts nothing.
                // Otherwise CameraEvent code 5 carries the host flag.
                if (!voiceEnabled) {
                    if (presenter != null) {
                        CameraEvent cameraEvent = new CameraEvent(5);
                        cameraEvent.isHost = presenter.isHost;
                        postEvent(cameraEvent);
                    }
                }
                break;
        }
        if (!TextUtils.isEmpty(hotData) && presenter != null)
            AudioLiveReporter.reportClick(presenter.subjectName, presenter.subjectId, hotData);
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClick(int componentId, @NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment comment, int childPosition) {
        // A null comment ends handling for every component id.
        if (comment == null) {
            return;
        }
        switch (componentId) {
            // avatar and name
            case 1:
            case 2:
                if (comment.user != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(context, comment.user.uuid, comment.user.accountType, null);
                } else if (hostTabInfo != null && comment.type == -1) {
                    FantuanUserHomepageActivity.startHomepageSimple(context, hostTabInfo.uuid, 0, null);
                }
                break;
            // images
            case 5:
                if (comment.images != null && !comment.images.isEmpty()) {
                    ArrayList<String> urls = new ArrayList<>();
                    // Collects the large URL of every image. childPosition picks the image the
                    // viewer opens on; for example, 1 opens the second one.
                    for (CommentEntity.Data.Comment.Image image : comment.images) {
                        urls.add(image.getBig());
                    }
                    MagnifierPhotoActivity.startWithTransition(context, holder, urls, childPosition);
                }
                break;
            // voice message
            case 7:
                if (presenter != null) {
                    // The recorder gets the full list and the adapter along with the tapped
                    // comment.
                    ChatRoomAudioRecorder.getInstance().play(presenter.commentList, comment, commentAdapter);
                }
                break;
            // pin to top
            case 8:
                if (UserManager.isLogin()) {
                    if (presenter != null) {
                        // Only comments with state 1 can be pinned, as with reply and praise;
                        // other states show a toast, and a logged-out user is sent to login first.
                        if (comment.state == 1) {
                            presenter.pressTopComment(comment.commentId, childPosition);
                        } else {
                            ToastUtils.show(R.string.comment_not_pass_digg);
                        }
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                }
                break;
            // reply
            case 9:
                if (presenter != null) {
                    if (comment.state == 1) {
                        // Replying reuses the input bar's CameraEvent code 5 and adds the target
                        // comment.
                        CameraEvent cameraEvent = new CameraEvent(5);
                        cameraEvent.comment = comment;
                        cameraEvent.isHost = presenter.isHost;
                        postEvent(cameraEvent);
                    } else {
                        ToastUtils.show(com.rallerel.player.R.string.comment_not_pass_reply);
                    }
                }
                break;
            // praise
            case 10:
                if (UserManager.isLogin()) {
                    if (comment.state == 1) {
                        // The flag flips on the local object and the row redraws at once; the
                        // request sends the new value, for example true after a false.
                        comment.isPraise = !comment.isPraise;
                        if (presenter != null) {
                            presenter.requestCommentPraise(comment.isPraise, comment);
                        }
                        if (commentAdapter != null) {
                            commentAdapter.notifyItemChanged(position);
                        }
                    } else {
                        ToastUtils.show(com.rallerel.player.R.string.like_price_not_pass);
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                }
                // The behavior report runs on every praise tap, whether the user is logged in or
                // not and whatever the comment state.
                if (presenter != null)
                    AudioLiveReporter.reportBehavior(presenter.subjectName, presenter.subjectId, "14", "1");
                break;
            // join the channel
            case 11:
            case 12:
                // CameraEvent code 2 carries the comment id; the recorder is stopped after the
                // event is posted.
                CameraEvent cameraEvent = new CameraEvent(2);
                cameraEvent.commentId = comment.commentId;
                postEvent(cameraEvent);
                ChatRoomAudioRecorder.getInstance().stop();
                if (presenter != null) {
                    AudioLiveReporter.reportClick(presenter.subjectName, presenter.subjectId, "23");
                }
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onItemLongClick(int componentId, @NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment comment, int childPosition) {
        if (comment == null) {
            return;
        }
        // Only component 12 has a long-press action, the more-actions menu.
        switch (componentId) {
            case 12:
                showMoreDialog(position, comment);
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case AudioLiveHostFragment.MSG_REFRESH_INPUT:
                if (presenter != null) {
                    // The send bar shows only for a host, and the adapter's top mode follows the
                    // same flag.
                    DialogUtils.setViewVisibility(mRlMsgSendContainer, presenter.isHost ? View.VISIBLE : View.GONE);
                    if(commentAdapter != null){
                        commentAdapter.setTopMode(presenter.isHost);
                        commentAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        if (event instanceof CameraEvent) {
            CameraEvent cameraEvent = (CameraEvent) event;
            switch (event.getEventCode()) {
                case 1:
                    // Code 1 refreshes only when the event's activityId matches this room's
                    // subjectId; an empty subjectId never matches.
                    if (presenter != null && !TextUtils.isEmpty(presenter.subjectId) && TextUtils.equals(presenter.subjectId, cameraEvent.activityId)) {
                        ChatRoomAudioRecorder.getInstance().stop();
                        presenter.refreshComment();
                    }
                    break;
                case 17:
                    if (presenter != null && !TextUtils.isEmpty(cameraEvent.cameraId)) {
                        // Code 17 replaces subjectName, which later reporter calls pass along.
                        presenter.subjectName = cameraEvent.cameraId;
                    }
                    break;
                case 18:
                    // Code 18 keeps a non-empty star list for onUserInfoChanged, and marks the
                    // user as host if DeviceUtil's id is in it. This path never clears host
                    // status.
                    if (presenter != null && cameraEvent.starList != null && cameraEvent.starList.list != null && !cameraEvent.starList.list.isEmpty()) {
                        presenter.starInfo = cameraEvent.starList;
                        for (StarListEntity.StarEntity entity : cameraEvent.starList.list) {
                            if (!TextUtils.isEmpty(entity.uid) && TextUtils.equals(entity.uid, DeviceUtil.getUuid())) {
                                presenter.isHost = true;
                                sendEmptyMessage(MSG_REFRESH_INPUT);
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

//======================================<function>===============================================


    @WithTryCatchRuntime
    private void switchInputMode() {
        // Switching the input mode has no effect here.
    }

    @Override
    @WithTryCatchRuntime
    public void showRecording() {
        // Switches the input bar to its recording look, with the pressed background and the end
        // hint, and shows the record indicator instead of the quit tip.
        mRlInput.setBackgroundResource(R.drawable.bg_live_send_voice_pressed);
        mTvEditHint.setText(getResources().getString(R.string.chatroom_audio_end_notify));
        mTvEditHint.setTextColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
        mRlRecord.setVisibility(View.VISIBLE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @Override
    @WithTryCatchRuntime
    public void finishRecording() {
        // Restores the normal background and hint and hides both recording overlays.
        mRlInput.setBackgroundResource(R.drawable.bg_live_send_voice);
        mTvEditHint.setText(getResources().getString(R.string.chatroom_audio_notify));
        mTvEditHint.setTextColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
        mRlRecord.setVisibility(View.GONE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @Override
    @WithTryCatchRuntime
    public void cancelRecording() {
        // Hides both overlays but leaves the input bar's background and hint unchanged.
        mRlRecord.setVisibility(View.GONE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @Override
    @WithTryCatchRuntime
    public void showRecordTip() {
        // mRlRecord and mRlRecordQuit are shown one at a time; showRecordCancelTip swaps to the
        // quit tip.
        mRlRecord.setVisibility(View.VISIBLE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @Override
    @WithTryCatchRuntime
    public void showRecordCancelTip() {
        mRlRecord.setVisibility(View.GONE);
        mRlRecordQuit.setVisibility(View.VISIBLE);
    }

    @Override
    @WithTryCatchRuntime
    public void updateRecordAnim() {
        // Returns early while the indicator is hidden, so calls between recordings change nothing.
        if (mIvRecord == null || mIvRecord.getVisibility() == View.GONE) {
            return;
        }
        double db = ChatRoomAudioRecorder.getInstance().getAmplitude();
        // A value of -1 means no reading, and the current wave image stays.
        if (db == -1) {
            return;
        }
        // Values of 1 or less are skipped, since their log would be zero or negative.
        if (db > 1) {
            // Converts to decibels with 20·log10. For example, an amplitude of 5000 gives about
            // 74, which falls in the 70 to 80 band and picks wave2.
            db = 20 * Math.log10(db);
            if (db < 70) {
                mIvRecord.setImageResource(R.drawable.icon_voice_wave1);
            } else if (db < 80) {
                mIvRecord.setImageResource(R.drawable.icon_voice_wave2);
            } else if (db < 83) {
                mIvRecord.setImageResource(R.drawable.icon_voice_wave3);
            } else if (db < 86) {
                mIvRecord.setImageResource(R.drawable.icon_voice_wave4);
            } else {
                mIvRecord.setImageResource(R.drawable.icon_voice_wave5);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void showRecordMaxDuration() {
        // Shows the limit toast and resets the bar to the hint background, which differs from
        // finishRecording's background, and hides both overlays.
        ToastUtils.show(getResources().getString(R.string.chat_audio_limit));
        mRlInput.setBackgroundResource(R.drawable.bg_chatroom_audio_hint);
        mTvEditHint.setText(getResources().getString(R.string.chatroom_audio_notify));
        mRlRecord.setVisibility(View.GONE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    @Override
    public void updateCommentList() {
        if(commentAdapter != null)
            commentAdapter.notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    private void checkHostBrief(){
        // Acts only when the host info has a description. The row is an empty placeholder of type
        // -1, and setHostInfo supplies its content.
        if(hostTabInfo != null && !TextUtils.isEmpty(hostTabInfo.desc) && commentAdapter != null){
            List<CommentEntity.Data.Comment> commentList = commentAdapter.getDataList();
            for(CommentEntity.Data.Comment comment : commentList){
                //主播简介存在之时，不重复添加
                if(comment.type == -1){
                    return;
                }
            }
            CommentEntity.Data.Comment hostBriefComment = new CommentEntity.Data.Comment();
            hostBriefComment.type = -1;
            // Inserted at index 0 so the brief is the first row; for example, 3 comments become 4
            // rows with the brief on top.
            commentList.add(0, hostBriefComment);
            commentAdapter.setHostInfo(hostTabInfo);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void refreshComplete() {
        // The frame is told to finish only while a pull is in progress, so loads not started by a
        // pull leave it alone.
        if (mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
        // A refresh may have replaced the list, so the brief row is added again if it is missing.
        checkHostBrief();
        // The empty view shows when there is no adapter or no item; once the brief row is present,
        // the count is at least 1 and the view stays hidden.
        DialogUtils.setViewVisibility(mLlEmpty, commentAdapter == null || commentAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * 更多操作
     */
    @Override
    @WithTryCatchRuntime
    public void showMoreDialog(int position, @Nullable CommentEntity.Data.Comment comment) {
        if (comment == null || comment.user == null)
            return;
        // Publisher when the author's uuid equals DeviceUtil's id; an empty uuid is never the
        // publisher.
        final boolean isPublish = TextUtils.isEmpty(comment.user.uuid)? false :TextUtils.equals(comment.user.uuid, DeviceUtil.getUuid());
        // Any earlier menu is dismissed before the field is replaced, so only one menu is open at
        // a time.
        DialogUtils.dismissDialog(fantuanDialog);
        fantuanDialog = new FantuanMoreDialog(context);
        fantuanDialog.setIsPublisher(isPublish);
        fantuanDialog.setDisinclineVisibility(View.GONE);
        fantuanDialog.setListener(new AudioLiveHostFragment$4(this, comment, position));
        fantuanDialog.show();
    }

    /**
     * show report list
     */
    @Override
    @WithTryCatchRuntime
    public void showReportOptionDialog(@NonNull final CommentEntity.Data.Comment comment) {
        // Nothing opens while AudioRoomCompat.complaintOptions is null or the presenter is gone.
        if (presenter != null && AudioRoomCompat.complaintOptions != null) {
            DialogUtils.dismissDialog(reportOptionDialog);
            reportOptionDialog = new AudioReportOptionDialog(context, AudioRoomCompat.complaintOptions);
            reportOptionDialog.setListener(new AudioLiveHostFragment$5(this, comment));
            reportOptionDialog.show();
        }
    }

    /**
     * show delete comment confirm dialog
     */
    @Override
    @WithTryCatchRuntime
    public void showDeleteConfirmDialog(final int position, @NonNull final CommentEntity.Data.Comment comment) {
        DialogUtils.dismissDialog(deleteConfirmDialog);
        // Built on the activity rather than the context field that the other dialogs use.
        deleteConfirmDialog = new CommonDialog(getActivity());
        deleteConfirmDialog.setContent(R.string.live_delete_confirm_content)
                .setTitle(R.string.live_delete_confirm_title)
                .setLeftButton(R.string.live_delete_confirm_left)
                .setRightButton(R.string.live_delete_confirm_right)
                .setTouchOutsideCancelable(true)
                .setBackCancelable(true)
                .setCallback(new AudioLiveHostFragment$6(this, deleteConfirmDialog, comment, position))
                .showDialog();
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_live_host;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    public void onIdle() {
    }

    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        // Only the name "gift" has an effect; other names in hiddenIcons are ignored.
        if (liveConfig != null && liveConfig.hiddenIcons != null && !liveConfig.hiddenIcons.isEmpty()) {
            for (String iconName : liveConfig.hiddenIcons) {
                if (TextUtils.equals(iconName, "gift")) {
                    DialogUtils.setViewVisibility(mRlGift, View.GONE);
                }
            }
        }
    }
}
