/*
 * Shows the comment list for a live room's host or stars and acts as the view side of
 * LiveHostPresenter. onInitializeUI creates the presenter first, then builds the adapter from
 * presenter.hostInfo and attaches the load-more, pull-to-refresh and voice-touch listeners.
 * onInitializeData then copies the arguments into the presenter, decides whether this device is
 * the host, and starts the first refresh. Host status is recomputed on user-info changes and
 * star-list events, then applied through MSG_REFRESH_HOST in onHandleMessage. Item clicks, long
 * presses and the three dialogs route back into the presenter, while the shared
 * ChatRoomAudioRecorder is stopped on pause, landscape and refresh and released on destroy.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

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
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.detail.adapter.HostCommentListAdapter;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;
import com.cyvenor.ui.liveroom.detail.mvp.LiveHostPresenter;
import com.cyvenor.ui.liveroom.detail.mvp.LiveHostView;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.ui.liveroom.report.LiveReportConfig;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.magnifier.MagnifierPhotoActivity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主持人和明星-Fragment
 */
public class LiveHostFragment extends BaseFragment2 implements UserManager.UserInfoListener, HostCommentListAdapter.ItemClickListener, LiveHostView {

    @BindView(R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rlMsgSendContainer)
    RelativeLayout mRlMsgSendContainer;
    @BindView(R.id.rlInput)
    RelativeLayout mRlInput;    //文本输入模块
    @BindView(R.id.rlGift)
    RelativeLayout mRlGift;    //游戏&礼物模块
    @BindView(R.id.rlSwitcher)
    RelativeLayout mRlSwitcher; //文本/音频输入切换按钮容器
    @BindView(R.id.rlRecord)
    RelativeLayout mRlRecord;//语音录制时的动画容器
    @BindView(R.id.rlRecordQuit)
    RelativeLayout mRlRecordQuit;//语音录制时，提示取消的容器
    @BindView(R.id.ivSwitcher)
    MgFrescoImageView mIvSwitcher;//文本/音频输入切换按钮
    @BindView(R.id.ivRecord)
    MgFrescoImageView mIvRecord;//语音录制时波动的动画
    @BindView(R.id.tvEditHint)
    TextView mTvEditHint;//输入框提示文字
    /**
     * Created in onInitializeUI. It has package access so the delete listeners in this package can
     * notify it after removing a comment.
     */
    HostCommentListAdapter adapter;

    /**
     * 处理刷新消息
     */
    private static final int MSG_REFRESH_HOST = 1;

    /**
     * Set in onInitializeUI and set to null in onDestroy. That is why every callback here, and in
     * the listener classes, checks it for null first.
     */
    LiveHostPresenter presenter;
    /**
     * Intro data from the host_info argument. When its desc is not empty, checkHostBrief shows it
     * as a type -1 row at the top of the list.
     */
    private LiveConfigEntity.TabsBean hostTab;
    /**
     * Each dialog field holds the latest instance. The matching show method dismisses the previous
     * one before replacing it, and the listeners dismiss it through this field.
     */
    FantuanMoreDialog moreDialog;
    ReportOptionDialog reportDialog;
    private CommonDialog deleteDialog;
    /**
     * While false, the input-area touch listener passes touches through, and a tap on rlInput
     * sends a text-input event instead.
     */
    @TrackedField
    boolean voiceMode = false;

    /**
     * 直播间基本配置
     */
    private LiveConfigEntity liveConfig;

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_host;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // The presenter must exist before the adapter, because the adapter is built from
        // presenter.hostInfo.
        presenter = new LiveHostPresenter(this);
        //关闭item变更动画
        if(mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        // Falls back to the base fragment's context when no activity is attached yet.
        adapter = new HostCommentListAdapter(getActivity() == null ? context : getActivity(), presenter.hostInfo);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Load-more and both other listeners keep a reference to this fragment and read its
        // presenter on every callback.
        mRecyclerView.setLoadingData(new LiveHostFragment$1(this));
        // 下拉刷新
        mPtrFrameLayout.disableWhenHorizontalMove(true); // 判断下拉手势水平还是垂直滚动
        // Horizontal moves are ignored for pulling, so the parent pager can still swipe sideways.
        mPtrFrameLayout.setPtrHandler(new LiveHostFragment$2(this));

        //控制ViewPager的touch事件
        mRlInput.setOnTouchListener(new LiveHostFragment$3(this));
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Registered here and removed in onDestroy. onUserInfoChanged recomputes host status when
        // the logged-in user changes.
        UserManager.getInstance().addUserInfoListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The ids are copied into the presenter before the first refresh below uses them.
            // cameraId can later be replaced by event code 17.
            presenter.hostUuid = bundle.getString("uuid");
            presenter.activityId = bundle.getString("bundle_activity_id");
            presenter.cameraId = bundle.getString("bundle_camera_id");
            liveConfig = (LiveConfigEntity) bundle.getSerializable("bundle_live_config");
            // The page is host only when a non-empty uuid argument equals this device's uuid. For
            // example, argument "a1" with device uuid "a1" gives true, and an empty argument gives
            // false here.
            presenter.isHost = !TextUtils.isEmpty(presenter.hostUuid) && TextUtils.equals(presenter.hostUuid, DeviceUtil.getUuid());
            hostTab = (LiveConfigEntity.TabsBean) bundle.getSerializable("host_info");
            // The message send bar is shown only to the host. MSG_REFRESH_HOST applies the same
            // rule whenever host status changes.
            DialogUtils.setViewVisibility(mRlMsgSendContainer, presenter.isHost ? View.VISIBLE : View.GONE);
            if (adapter != null) {
                adapter.setHost(presenter.isHost);
                //插入主播/明星介绍
                checkHostBrief();
                adapter.notifyDataSetChanged();
            }
        }
        // The refresh runs even without arguments. The presenter's ids then keep whatever values
        // it already had.
        presenter.refreshComment();
        checkHiddenIcon();
    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        super.onPause();
        // The recorder is a shared singleton, so it is stopped each time this page pauses.
        ChatRoomAudioRecorder.getInstance().stop();
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to landscape stops the recorder. Returning to portrait leaves it as it is.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            ChatRoomAudioRecorder.getInstance().stop();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        // Unregistering first keeps onUserInfoChanged from posting refresh messages during
        // teardown.
        UserManager.getInstance().removeUserInfoListener(this);
        if (presenter != null) {
            presenter.onDestroy();
            // After this, presenter work in this class and in the listener classes is skipped.
            presenter = null;
        }
        //语音输入相关
        ChatRoomAudioRecorder.getInstance().release();
        super.onDestroy();
    }

    @WithTryCatchRuntime
    @Override
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        if (presenter != null) {
            // Host status is rebuilt from scratch: the user's uuid must equal hostUuid, so a null
            // userInfo gives false. Then the loop sets it back to true at the first star whose uid
            // equals this device's uuid.
            presenter.isHost = userInfo != null && !TextUtils.isEmpty(userInfo.uuid) && TextUtils.equals(presenter.hostUuid, userInfo.uuid);
            if (presenter.starList != null && presenter.starList.list != null && !presenter.starList.list.isEmpty()) {
                for (StarListEntity.StarEntity starEntity : presenter.starList.list) {
                    if (!TextUtils.isEmpty(starEntity.uid) && TextUtils.equals(starEntity.uid, DeviceUtil.getUuid())) {
                        presenter.isHost = true;
                        break;
                    }
                }
            }
            // The UI change goes through the message, so onHandleMessage is the single place that
            // applies host status to views.
            sendEmptyMessage(MSG_REFRESH_HOST);
        }
    }

    @OnClick({R.id.ivSwitcher, R.id.rlInput, R.id.rlGift, R.id.rlSwitcher})
    @WithTryCatchRuntime
    public void onClick(@NonNull View view) {
        String tag = "";
        int id = view.getId();
        if (id == R.id.rlGift) {//游戏
            // A tap on the gift area only posts LiveEvent code 5.
            sendEvent(new LiveEvent(5));
            tag = "";
        } else if (id == R.id.rlInput) {//文本输入模块
            // In voice mode the touch listener owns this area, so a tap sends CameraEvent code 5
            // only while voiceMode is false. onItemClick sends the same code with a comment
            // attached for replies.
            if (!voiceMode && presenter != null) {
                CameraEvent event = new CameraEvent(5);
                event.isHost = presenter.isHost;
                sendEvent(event);
            }
        } else if (id == R.id.rlPlayGame) {
            tag = "";
        } else if (id == R.id.rlSwitcher) { //文本/音频输入切换
            switchInputMode();
        }
        // A click report is sent only for a non-empty tag while the presenter exists.
        if (!TextUtils.isEmpty(tag) && presenter != null) {
            LiveReportConfig.reportClick(presenter.cameraId, presenter.activityId, tag);
        }
    }

    @WithTryCatchRuntime
    private void switchInputMode() {
    }

    @WithTryCatchRuntime
    @Override
    public void onItemClick(int componentId, @NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment item, int subPosition) {
        // A null item ends the method for every component id.
        if (item == null) {
            return;
        }
        // Cases are keyed on componentId. Ids not listed do nothing.
        switch (componentId) {
            case 1:
            case 2:
                //进入用户主页
                if (item.user != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(context, item.user.uuid, item.user.accountType, null);
                } else if (hostTab != null && item.type == -1) {
                    FantuanUserHomepageActivity.startHomepageSimple(context, hostTab.uuid, 0, null);
                }
                break;
            case 5:
                //查看评论图片大图
                if (item.images != null && !item.images.isEmpty()) {
                    // The large version of each image is collected in list order, so subPosition
                    // indexes the tapped picture within that list.
                    ArrayList<String> images = new ArrayList<>();
                    for (CommentEntity.Data.Comment.Image image : item.images) {
                        images.add(image.getBig());
                    }
                    MagnifierPhotoActivity.startWithTransition(context, holder, images, subPosition);
                }
                break;
            case 7:
                //播放/暂停语音
                if (presenter != null) {
                    // The adapter is passed along with the host info and the comment to playVoice.
                    ChatRoomAudioRecorder.getInstance().playVoice(presenter.hostInfo, item, adapter);
                }
                break;
            case 8:
                //顶评论
                if (UserManager.isLogin()) {
                    if (presenter != null) {
                        // Topping, replying and liking all require a comment in state 1. Other
                        // states get a toast instead.
                        if (item.state == 1) {
                            // Topping passes subPosition rather than the adapter position.
                            presenter.pressTopComment(item.commentId, subPosition);
                        } else {
                            ToastUtils.show(R.string.comment_not_pass_digg);
                        }
                    }
                } else {
                    // Topping and liking need a login. Replying does not check login here.
                    LoginEntry.showDefaultLogin();
                }
                break;
            case 9:
                //回复评论
                if (presenter != null) {
                    if (item.state == 1) {
                        CameraEvent cameraEvent = new CameraEvent(5);
                        cameraEvent.comment = item;
                        cameraEvent.isHost = presenter.isHost;
                        sendEvent(cameraEvent);
                    } else {
                        ToastUtils.show(com.rallerel.player.R.string.comment_not_pass_reply);
                    }
                }
                break;
            case 10:
                if (UserManager.isLogin()) {
                    if (item.state == 1) {
                        // The like flag is flipped locally before the request and the row is
                        // redrawn at once. For example, an isPraise of true becomes false, and the
                        // request carries false.
                        item.isPraise = !item.isPraise;
                        if (presenter != null) {
                            presenter.requestCommentPraise(item.isPraise, item);
                        }
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        ToastUtils.show(com.rallerel.player.R.string.like_price_not_pass);
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                }
                //点赞上报
                if (null != presenter) {
                    LiveReportConfig.reportClickWithValue(presenter.cameraId, presenter.activityId, "14", "1");
                }
                break;
            case 11:
            case 12:
                //播放主播语音
                CameraEvent cameraEvent = new CameraEvent(2);
                cameraEvent.commentId = item.commentId;
                sendEvent(cameraEvent);
                ChatRoomAudioRecorder.getInstance().stop();
                if (null != presenter) {
                    LiveReportConfig.reportClick(presenter.cameraId, presenter.activityId, "23");
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onItemLongClick(int componentId, @NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment item, int subPosition) {
        if (item == null) {
            return;
        }
        // Only component 12 opens the more dialog. Long presses on other parts of a row are
        // ignored.
        if (componentId == 12) {
            showMoreDialog(position, item);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message message) {
        super.onHandleMessage(message);
        // A message that arrives after onDestroy finds presenter null and is dropped.
        if (message.what == MSG_REFRESH_HOST && presenter != null) {
            DialogUtils.setViewVisibility(mRlMsgSendContainer, presenter.isHost ? View.VISIBLE : View.GONE);
            if (adapter != null) {
                adapter.setHost(presenter.isHost);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        // Only CameraEvent instances are handled, so the cast below cannot fail.
        if (!(event instanceof CameraEvent)) {
            return;
        }
        CameraEvent cameraEvent = (CameraEvent) event;
        switch (event.getEventCode()) {
            case 1:
                // Code 1 refreshes only when the event's activityId equals this page's non-empty
                // activityId. Events for other activity ids are ignored.
                if (presenter != null && !TextUtils.isEmpty(presenter.activityId)
                        && TextUtils.equals(presenter.activityId, cameraEvent.activityId)) {
                    ChatRoomAudioRecorder.getInstance().stop();
                    presenter.refreshComment();
                }
                break;
            case 17:
                // Code 17 replaces cameraId, which the click reports use, unless the event's id is
                // empty.
                if (presenter != null && !TextUtils.isEmpty(cameraEvent.cameraId)) {
                    presenter.cameraId = cameraEvent.cameraId;
                }
                break;
            case 18:
                // Code 18 stores a non-empty star list, which onUserInfoChanged later scans as
                // well. A star uid equal to this device's uuid makes the page host. A list without
                // a match keeps isHost as it was and never clears it.
                if (presenter != null && cameraEvent.starList != null && cameraEvent.starList.list != null && !cameraEvent.starList.list.isEmpty()) {
                    presenter.starList = cameraEvent.starList;
                    for (StarListEntity.StarEntity starEntity : cameraEvent.starList.list) {
                        if (!TextUtils.isEmpty(starEntity.uid) && TextUtils.equals(starEntity.uid, DeviceUtil.getUuid())) {
                            presenter.isHost = true;
                            sendEmptyMessage(MSG_REFRESH_HOST);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void showRecording() {
        // Shows the pressed background and the end-recording hint. finishRecording restores the
        // normal background and hint.
        mRlInput.setBackgroundResource(R.drawable.bg_live_send_voice_pressed);
        mTvEditHint.setText(getResources().getString(R.string.chatroom_audio_end_notify));
        mTvEditHint.setTextColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
        mRlRecord.setVisibility(View.VISIBLE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    @Override
    public void finishRecording() {
        mRlInput.setBackgroundResource(R.drawable.bg_live_send_voice);
        mTvEditHint.setText(getResources().getString(R.string.chatroom_audio_notify));
        mTvEditHint.setTextColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
        mRlRecord.setVisibility(View.GONE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    @Override
    public void cancelRecording() {
        // Cancelling hides both overlays but leaves the background and hint text as they are.
        mRlRecord.setVisibility(View.GONE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    @Override
    public void showRecordTip() {
        // showRecordTip and showRecordCancelTip each show one overlay and hide the other.
        mRlRecord.setVisibility(View.VISIBLE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    @Override
    public void showRecordCancelTip() {
        mRlRecord.setVisibility(View.GONE);
        mRlRecordQuit.setVisibility(View.VISIBLE);
    }

    @WithTryCatchRuntime
    @Override
    public void updateRecordAnim() {
        // The amplitude is needed only for the visible wave image, so nothing is read while it is
        // missing or gone.
        if (mIvRecord == null || mIvRecord.getVisibility() == View.GONE) {
            return;
        }
        double amplitude = ChatRoomAudioRecorder.getInstance().getAmplitude();
        // A value of -1 from the recorder leaves the image unchanged.
        if (amplitude == -1) {
            return;
        }
        // Amplitudes of 1 or less keep the current image, which also avoids taking log10 of zero.
        if (amplitude > 1) {
            //振幅换算成分贝
            double db = 20 * Math.log10(amplitude);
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

    @WithTryCatchRuntime
    @Override
    public void showRecordMaxDuration() {
        // Ends the recording UI with a toast and the hint background. Unlike finishRecording, it
        // leaves the hint colour unchanged.
        ToastUtils.showText(getResources().getString(R.string.chat_audio_limit));
        mRlInput.setBackgroundResource(R.drawable.bg_chatroom_audio_hint);
        mTvEditHint.setText(getResources().getString(R.string.chatroom_audio_notify));
        mRlRecord.setVisibility(View.GONE);
        mRlRecordQuit.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    @Override
    public void updateCommentList() {
        // The presenter calls this after changing the data, and the adapter redraws the whole
        // list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    private void checkHostBrief() {
        // Without a description there is no intro row.
        if (hostTab == null || TextUtils.isEmpty(hostTab.desc)) {
            return;
        }
        if (adapter != null) {
            List<CommentEntity.Data.Comment> dataList = adapter.getList();
            // Scanning for an existing type -1 row means repeated calls, at init and after every
            // refreshComplete, add at most one intro row.
            for (CommentEntity.Data.Comment comment : dataList) {
                if (comment.type == -1) {
                    return;
                }
            }
            CommentEntity.Data.Comment comment = new CommentEntity.Data.Comment();
            comment.type = -1;
            // Inserted at index 0 of the list the adapter returns, so the intro sits above all
            // comments.
            dataList.add(0, comment);
            adapter.setHostInfo(hostTab);
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void refreshComplete() {
        // The pull animation is ended only if one is running. The first load and event-driven
        // refreshes start without a pull.
        if (mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
        // The intro row is checked before the empty test, so a host description counts as content.
        checkHostBrief();
        // The empty view shows when there is no adapter or zero items. For example, no comments
        // and no host description show it.
        DialogUtils.setViewVisibility(mLlEmpty, adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @WithTryCatchRuntime
    @Override
    public void showMoreDialog(int position, @Nullable CommentEntity.Data.Comment item) {
        // A comment without a user gets no dialog.
        if (item == null || item.user == null) {
            return;
        }
        // Delete is offered only on the viewer's own comments, matched against this device's uuid.
        // An empty user uuid never matches.
        boolean showDelete = !TextUtils.isEmpty(item.user.uuid) && TextUtils.equals(item.user.uuid, DeviceUtil.getUuid());
        DialogUtils.dismissDialog(moreDialog);
        moreDialog = new FantuanMoreDialog(context);
        moreDialog.setShowDelete(showDelete);
        moreDialog.setOptionVisibility(View.GONE);
        // The listener keeps this item and position for the report and delete actions.
        moreDialog.setActionListener(new LiveHostFragment$4(this, item, position));
        moreDialog.show();
    }

    @WithTryCatchRuntime
    @Override
    public void showReportOptionDialog(@NonNull CommentEntity.Data.Comment comment) {
        // No dialog opens while LiveCompat.complaintOptions is null. Otherwise that same list is
        // given to the dialog.
        if (presenter == null || LiveCompat.complaintOptions == null) {
            return;
        }
        DialogUtils.dismissDialog(reportDialog);
        reportDialog = new ReportOptionDialog(context, LiveCompat.complaintOptions);
        reportDialog.setReportOptionListener(new LiveHostFragment$5(this, comment));
        reportDialog.show();
    }

    @WithTryCatchRuntime
    @Override
    public void showDeleteConfirmDialog(int position, @NonNull CommentEntity.Data.Comment comment) {
        DialogUtils.dismissDialog(deleteDialog);
        deleteDialog = new CommonDialog(getActivity());
        // The callback receives this dialog together with the comment and position. Only its right
        // button deletes.
        deleteDialog.setContentText(R.string.live_delete_confirm_content).setTitleText(R.string.live_delete_confirm_title).setLeftButtonText(R.string.live_delete_confirm_left).setRightButtonText(R.string.live_delete_confirm_right).showLeftButton(true).showTitle(true).setCallback(new LiveHostFragment$6(this, deleteDialog, comment, position)).showDialog();
    }

    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        // Nothing is hidden without a non-empty hiddenIcons list.
        if (liveConfig == null || liveConfig.hiddenIcons == null || liveConfig.hiddenIcons.isEmpty()) {
            return;
        }
        for (String type : liveConfig.hiddenIcons) {
            // Only a "gift" entry has an effect. Other names are ignored, and a duplicate just
            // hides rlGift again.
            if (TextUtils.equals(type, "gift")) {
                DialogUtils.setViewVisibility(mRlGift, View.GONE);
            }
        }
    }
}
