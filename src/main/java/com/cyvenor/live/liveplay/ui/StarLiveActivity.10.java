/*
 * Drives a live-stream viewing screen that reacts to player callbacks, chat batches from an MQTT
 * helper, camera switches, touch and key events, and lifecycle steps. Incoming chat items are
 * filtered and handed to the chat helper, while outgoing chat and gift display data are posted to
 * a handler with message codes 2 and 6. A camera switch resets retry counters, the stream URL, the
 * player, the chat list and reporting, then reconnects MQTT and requests a new play URL. Pause and
 * resume overlay changes are synchronized on mStarLineLock, and mMqttLiveStatus decides whether
 * the background popup shows after prepare or resume. A report helper is started in onStart and
 * closed out in onStop and on each camera switch.
 */
package com.cyvenor.live.liveplay.ui;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.adpater.StartActAdapter;
import com.cyvenor.live.liveplay.utils.LivePlayerReportHelper;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.chat.StarLiveChatHelper;
import com.cyvenor.live.mglive.chat.StarLiveHandler;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.mglive.share.ShareProxy;
import com.cyvenor.live.msg.ui.ChatsRelativeLayout;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.common.ui.fps.CatchFrameManager;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.GiftShowViewDataModel;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.LiveUrlModel;
import com.cyvenor.live.tools.data.StarActIconModel;
import com.cyvenor.live.tools.data.StarLiveDataModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.data.login.UserInfoData;
import com.cyvenor.live.tools.data.mqtt.MqttResponseData;
import com.cyvenor.live.tools.data.mqtt.MqttResponseItemData;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.open.ad.IAdListener;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.ChatUtil;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.dialog.LiveStarsListDialog;
import com.cyvenor.live.tools.widget.live.LiveBottomWidgetView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity
    implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, GiftFragment.ChangeStarListener, GiftViewCallback, ISendGiftCallBack,
    OnVideoPlayCallBack, UnresizeFrameLayout.OnSizeChangedListener, IChatHandler, IStarLiveCallback, IAttachMqttHelper, MqttChatHelper.MqttCallback, StarLiveInputFragment.IInputViewCallBack, StarLiveInputFragment.OnSendContentListener,
    OnNetworkChangedListerner, FreeStreamListener, PageBackstageObserver.IPageObserver, CamerasDialog.ChangeCamerasListener, FieldControlDialog.FiledCtrlDialogListener {

    protected StarLiveDataModel mStarLiveModel;
    /**
     * Field initializers run in textual order, so this handler must stay declared above
     * mStarLiveChatHelper, which receives it in its constructor.
     */
    private final StarLiveHandler mHandler = new StarLiveHandler(this);
    private final StarLiveChatHelper mStarLiveChatHelper = new StarLiveChatHelper(mHandler);
    private String mUid;
    private ChatsRelativeLayout mChatsRelativeLayout;
    private boolean mDestoryed;
    private String mActivityId = "";
    private String mCameraId = "";
    private String mRoomId = "";
    private int mPlayType = 0;
    private MqttChatHelper mMqttChatHelper = null;
    private boolean mIsMsgReminderOn;
    private StarLiveInputFragment mStarLiveInputFragment;
    /**
     * Starts at -1; onPrepared and onVideoResume show the background popup only when this holds
     * 1008.
     */
    private volatile AtomicInteger mMqttLiveStatus = new AtomicInteger(-1);
    /**
     * Uptime of the last ACTION_DOWN on the chat list in landscape; -1 means no tap is pending.
     */
    private long mLastTouchDownChatList = -1;
    private StarModel mStarModel = null;
    private Object mStarLineLock = new Object();
    private boolean mIsReConnectionMqtt = false;
    private List<StarActIconModel.StartActShowIconData> mShowIcon = new ArrayList<>();
    private RecyclerView mActRecyclerView;
    private StartActAdapter mActAdapter;
    private StarActIconModel mCrowdModel;
    /**
     * Used as a set of controlled user ids: setCtrl stores null values, and only containsKey and
     * remove are used here.
     */
    private Map<String, Object> mFieldCtrls = new HashMap<>();
    private LiveDetailModel mCheckedDetailModel;
    private LiveDetailModel mDetailModel;
    private FieldControlDialog mFieldControlDialog;
    private View mFullScreen;
    private GiftFragment mGiftFragment;
    private LiveBottomWidgetView mLiveBottomWidgetView;
    private LiveDetailVideoFragment mLiveDetailVideoFragment;
    private LiveStarsListDialog mLiveStarsListDialog;
    private int mMgtvCdnReTryCount;
    private PopupWindow mPopupWindow;
    private View mPopupWindowPause;
    private int mRryCount;
    private ShareProxy mShareProxy;
    private GiftDataModel mShortCutGiftData;
    private TextView mVideoTagTextView;
    private View mViewBottom;
    private GiftDataModel mYellGifData;
    private boolean mIsGetLastMsg = false;
    private String mAttr = "0";
    private String mCurrentDefinitionType = "";
    private PageBackstageObserver mBackstageObserver = new PageBackstageObserver();
    private final LivePlayerReportHelper mLivePlayerReportHelper = new LivePlayerReportHelper();
    private boolean isNeedReportPv = true;

    /**
     * Returns true when key equals the icon_desc of any hidden icon in mCrowdModel, and false when
     * the model, its hidden list or key is null. For example, a hidden entry "gift" makes hasSend
     * drop right button 10.
     */
    private boolean isHidleThisBu(String key) {
        if (mCrowdModel != null && mCrowdModel.getHiddenIcons() != null && key != null) {
            for (StarActIconModel.StartActHideIconData star : mCrowdModel.getHiddenIcons()) {
                String u = star.getIcon_desc();
                if (u != null && u.equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The back key is offered in turn to the gift fragment, the input fragment and the camera
     * popup; the first one that handles it consumes the event, and only when none does is onFinish
     * called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mGiftFragment != null && mGiftFragment.onBackpressed()) {
                return true;
            }
            if (mStarLiveInputFragment != null && mStarLiveInputFragment.onBackpressed()) {
                return true;
            }
            if (mPopupWindow != null) {
                destorySwitchCameraPop();
                return true;
            }
            onFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only acts in portrait for a logged-in viewer, and ignores taps on the viewer's own messages.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatData chatData = (ChatData) parent.getAdapter().getItem(position);
        if (chatData == null) {
            return;
        }
        if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT && isLogin()) {
            if (!chatData.getUuid().equals(getUid())) {
                // Because && binds tighter than ||, the control dialog opens when field control is
                // on and the sender is neither the star nor already controlled, or whenever the
                // viewer is the room star or live owner. Otherwise a reply is started, unless
                // "chat" is hidden.
                if (mIsFieldControl && !chatData.getUuid().equals(mStarModel.getUid()) && !mFieldCtrls.containsKey(chatData.getUuid()) || isStarRoom() || isLiveOwner()) {
                    if (StringUtil.isNullorEmpty(chatData.getNickname())) {
                        return;
                    }
                    if (!isFinishing()) {
                        boolean isContains = mFieldCtrls.containsKey(chatData.getUuid());
                        // Arguments: whether the viewer may manage, the sender's name, avatar and
                        // id, whether the sender is already controlled, and whether chat is
                        // allowed.
                        mFieldControlDialog.show(isStarRoom() || isLiveOwner(), chatData.getNickname(), chatData.getAvatar(), chatData.getUuid(), isContains,!isHidleThisBu("chat"));
                    }
                } else {
                    if (!isHidleThisBu("chat"))
                        replyMessage(chatData.getNickname());
                }
            }
        }
    }

    private void replyMessage(String username) {
        // Needs a non-empty name and MQTT client id. INVISIBLE keeps the bottom bar's layout space
        // while the input shows "@Ann " for the name "Ann"; hasSend makes the bar visible again.
        if (!StringUtil.isNullorEmpty(username) && !StringUtil.isNullorEmpty(mMqttChatHelper.getClientId())) {
            mViewBottom.setVisibility(View.INVISIBLE);
            mStarLiveInputFragment.showInputView("@" + username + " ");
        }
    }

    @Override
    public void replay(String username) {
        replyMessage(username);
    }

    @Override
    public void setCtrl(String uuid) {
        // A repeated id just overwrites its key, so the set holds no duplicates.
        mFieldCtrls.put(uuid, null);
    }

    @Override
    public void cancleCtrl(String uuid) {
        if (mFieldCtrls.containsKey(uuid)) {
            mFieldCtrls.remove(uuid);
        }
    }

    /**
     * Removes the current user's own items of types 2, 3 and 4 from the received list, then shows
     * each remaining item through the chat helper. With no logged-in user nothing is filtered. An
     * exception stops the rest of the batch and is only printed.
     */
    @Override
    public void arrivedMessage(MqttResponseData mqttResponseData) {
        try {
            List<MqttResponseItemData> chatDatas = mqttResponseData.getMqttDatas();
            if (chatDatas == null || chatDatas.isEmpty()) {
                return;
            }
            Log.d("StarLiveActivity", "Message arrived before remove,data size is " + chatDatas.size());
            List<MqttResponseItemData> mute = new ArrayList<>();
            final UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
            if (userInfoData != null) {
                String userInfoDataUid = userInfoData.getUid();
                for (MqttResponseItemData mqttMqttResponseItemData : chatDatas) {
                    if (TextUtils.equals(mqttMqttResponseItemData.getU(), userInfoDataUid)) {
                        int mqttType = mqttMqttResponseItemData.getT();
                        if (2 == mqttType || 3 == mqttType || 4 == mqttType) {
                            mute.add(mqttMqttResponseItemData);
                        }
                    }
                }

                if (mute.size() > 0) {
                    // removeAll works on the list returned by getMqttDatas and matches items with
                    // equals.
                    boolean result = chatDatas.removeAll(mute);
                    Log.d("StarLiveActivity", "remove result is " + result + " and data size is " + chatDatas.size());
                }
            }

            for (MqttResponseItemData item : chatDatas) {
                ChatData chatData = ChatData.converChatData(item);
                mStarLiveChatHelper.showChatData(chatData, mShortCutGiftData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a yell gift is set and its gid equals the message's product id.
     */
    boolean isSendGiftMsg(ChatData data) {
        return null != mYellGifData && mYellGifData.getGid() == data.getProductId();
    }

    /**
     * Looks the uid up first in the gift fragment's star list, then falls back to the main star;
     * returns null when neither matches.
     */
    StarModel getTargetStar(String targetUuid) {
        StarModel targetStar = null;
        if (mGiftFragment != null && mGiftFragment.getStars() != null) {
            for (int i = 0; i < mGiftFragment.getStars().size(); i++) {
                StarModel star = (StarModel) mGiftFragment.getStars().get(i);
                if (star.getUid().equals(targetUuid)) {
                    targetStar = star;
                    break;
                }
            }
        }
        if (targetStar == null && mStarModel != null && mStarModel.getUid().equals(targetUuid)) {
            targetStar = mStarModel;
        }
        return targetStar;
    }

    @Override
    public void showGradeAnimView(ChatData chatData) {
        mChatsRelativeLayout.showGradeAnimView(chatData);
    }

    @Override
    public void sendMsg(ChatData message) {
        if (message != null) {
            if (!mIsMsgReminderOn) {
                mIsMsgReminderOn = true;
            }
            Message msg = mHandler.obtainMessage(2, message);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void sendGift(ChatData chatData, GiftDataModel giftDataModel) {
        GiftShowViewDataModel data = null;
        StarModel targetStar = getTargetStar(chatData.getTargetUuid());
        if (targetStar != null) {
            data = ChatUtil.getInstance().getGiftShowDataModel(targetStar.getNickName(), chatData);
            if (data == null) {
                data = ChatUtil.getInstance().getGiftShowDataModel(chatData, giftDataModel, targetStar.getNickName());
            }
            Message msg = mHandler.obtainMessage(6, data);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void connectionSuccess() {
        getLastMsg();
        sendUserJoinMessage();
        isFieldCtrl();
        getFieldCtrls();
    }

    /**
     * 视频播放完成走的就是放该回调
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mPopupWindowPause != null && mPopupWindowPause.getVisibility() == View.VISIBLE) {
            mPopupWindowPause.setVisibility(View.GONE);
        }
        hideInBackgroundPopupwindow();
        liveEnd();
    }

    /**
     * 一些视频资源已损坏或无法播放
     */
    @Override
    public boolean onError(IMediaPlayer mp) {
        if (mDestoryed)
            return false;

        if (mPopupWindowPause != null && mPopupWindowPause.getVisibility() == View.VISIBLE) {
            mPopupWindowPause.setVisibility(View.GONE);
        }
        hideInBackgroundPopupwindow();
        liveEnd();
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.reportCompleteFailure(-1);
        }
        return false;
    }

    private IMediaPlayer mLocalMediaPlayer = null;

    /**
     * 异步准备事件的监听代码
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        mLocalMediaPlayer=mp;
        if (mMqttLiveStatus.get() == 1008) {
            showInBackgroundPopupwindow();
        } else {
            hideInBackgroundPopupwindow();
        }
        if (mPopupWindowPause != null && mPopupWindowPause.getVisibility() == View.VISIBLE) {
            mPopupWindowPause.setVisibility(View.GONE);
        }
        reportPlayActionAfterMediaPlayerPrepare(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareProxy != null) {
            mShareProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * video is suspended.
     */
    @Override
    public void onVideoPuse() {
        synchronized (mStarLineLock) {
            hideInBackgroundPopupwindow();
            if (mPopupWindowPause != null && mPopupWindowPause.getVisibility() != View.VISIBLE) {
                mPopupWindowPause.setVisibility(View.VISIBLE);
            } else if (mPopupWindowPause == null) {
                showPausePopupwindow();
            }
        }
    }

    /**
     * video is suspended removed.
     */
    @Override
    public void onVideoResume() {
        synchronized (mStarLineLock) {
            if (mPopupWindowPause != null) {
                mPopupWindowPause.setVisibility(View.GONE);
            }
            if (mMqttLiveStatus.get() == 1008) {
                showInBackgroundPopupwindow();
            } else {
                hideInBackgroundPopupwindow();
            }
        }
    }

    /**
     * 回放失败
     */
    @Override
    public void onPlayVodFailure(IMediaPlayer mp) {
        // The reload layout is told whether the current URL model carries a non-empty TV live id.
        hidePop();
        showReloadLay(mLiveUrlModel != null && !TextUtils.isEmpty(mLiveUrlModel.getTvLiveId()));
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.reportCompleteFailure(-1);
        }
    }

    /**
     * Chooses landscape or portrait layout, shows the video tag if enabled, and gives the video
     * fragment the full-screen button.
     */
    @Override
    public void initVideoPlay(boolean checkFullscreen) {
        if (checkFullscreen) {
            changeToLandView();
        } else {
            changeToPortraitView();
        }
        if (mShowVideoTag) {
            mVideoTagTextView.setVisibility(View.VISIBLE);
        }
        if (mLiveDetailVideoFragment != null) {
            mLiveDetailVideoFragment.setFullScreenLocation(mFullScreen);
        }
    }

    /**
     * Shows or removes right button 10 depending on whether "gift" is hidden, and restores the
     * bottom bar hidden by replyMessage.
     */
    @Override
    public void hasSend() {
        if (isHidleThisBu("gift")) {
            mLiveBottomWidgetView.removeRightButton(10);
            if(mStarLiveInputFragment != null) {
                mStarLiveInputFragment.hideHanhuaIcon();
            }
        } else {
            mLiveBottomWidgetView.addRightButton(10);
        }
        mViewBottom.setVisibility(View.VISIBLE);
    }

    private boolean mIsFieldControl = false;

    private boolean mShowVideoTag = false;

    @Override
    public void showEffectLocal(ChatData chatData) {
        if (null != mStarLiveChatHelper) {
            mStarLiveChatHelper.showChatData(chatData, mShortCutGiftData);
        }
    }

    /**
     * Always returns false, so the touched view still handles the event itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == com.cyvenor.live.R.id.lv_star_live_chat_list) {
            if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                return false;
            }
            // In landscape only a short tap on the chat list is passed on to the video
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                mLastTouchDownChatList = SystemClock.uptimeMillis();
                return false;
            } else if (motionEvent.getAction() != MotionEvent.ACTION_UP || mLastTouchDownChatList <= 0
                    || SystemClock.uptimeMillis() - mLastTouchDownChatList >= 500) {
                return false;
            }
            // Clears the stored time so one down cannot forward two ups.
            mLastTouchDownChatList = -1;
        }
        if (mLiveDetailVideoFragment != null) {
            mLiveDetailVideoFragment.onTouch(motionEvent);
        }
        return false;
    }

    /**
     * Returns at once if icons are already loaded. Otherwise it hides and empties the icon list;
     * mShowIcon becomes null so a later call requests again.
     */
    public void getIconInfo(String operatorUid) {
        if (mShowIcon != null && !mShowIcon.isEmpty()) {
            return;
        }
        mActRecyclerView.setVisibility(View.GONE);
        mShowIcon = null;
        if (mActAdapter != null) {
            mActAdapter.setData(null);
        }
        if (TextUtils.isEmpty(operatorUid)) {
            return;
        }
        FormEncodingBuilderEx builder = new FormEncodingBuilderEx().add("artistId", operatorUid);
        String flag = null;
        String key = null;
        // Room data comes from the checked camera for play type 3 and from the live model for type
        // 0; for flag "a" and key "b" the room is "a-b", and it is sent with the area type only
        // when both are non-empty.
        if (mPlayType == 3) {
            if (mCheckedDetailModel != null) {
                flag = mCheckedDetailModel.getChatFlag();
                key = mCheckedDetailModel.getChatKey();
            }
        } else if (mPlayType == 0 && mStarLiveModel != null) {
            flag = mStarLiveModel.getFlag();
            key = mStarLiveModel.getKey();
        }
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(key)) {
            builder.add("room", flag + "-" + key);
            String areaType = UserInfoManager.getInstance().getAppAreaType(this);
            builder.add("src", areaType);
        }
        post("http://live-api.example/content/v30/queryLiveIconList", builder.build());
    }
    private volatile String mCurrentRequestVideo;
    private LiveUrlModel mLiveUrlModel;

    /**
     * For each related live it sets the shown star; an empty sender id falls back to the operator
     * id with showStar false. The gift fragment and star dialog are updated on every pass of the
     * loop.
     */
    private void changeShowStar(ChatData data) {
        if (mDetailModel == null) {
            return;
        }
        for (int i = 0; i < mDetailModel.getRelationLives().size(); i++) {
            LiveDetailModel model = (LiveDetailModel) mDetailModel.getRelationLives().get(i);
            String uuid = data.getUuid();
            boolean showStar = true;
            if (TextUtils.isEmpty(uuid)) {
                uuid = mDetailModel.getOperatorUid();
                showStar = false;
            }
            model.setShowStar(uuid);
            if (mGiftFragment != null && mCheckedDetailModel != null) {
                mCheckedDetailModel.setShowStar(uuid);
                mGiftFragment.changePerformStar(uuid, mStarModel, showStar);
                if (mLiveStarsListDialog != null) {
                    mLiveStarsListDialog.notifyPerformStar(uuid, showStar);
                }
            }
        }
    }

    /**
     * Resets all per-camera state before reconnecting and asking for the new play URL.
     */
    @Override
    public void changeCamera(LiveDetailModel liveDetailModel) {
        Log.i("StarLiveActivity", "changeCamera      :");
        if (liveDetailModel == null) {
            return;
        }
        hideLookVipView();
        isNeedReportPv = true;
        // mCameraId still holds the previous camera here, because it is reassigned from the new
        // model further down.
        ReportConfigManager.getInstance().updatePage("65", mCameraId);
        this.mMgtvCdnReTryCount = 0;
        mRryCount = 0;
        mCheckedDetailModel = liveDetailModel;
        mDetailModel.setUsers(mCheckedDetailModel.getUsers());
        mLiveBottomWidgetView.removeLeftButton(5);
        mLiveBottomWidgetView.refreshView();
        mLiveUrlModel = null;
        mCurrentRequestVideo = null;
        hidePop();
        // For type "0" rooms the old session is closed out, as an ad action if the ad has not
        // finished or as failure -1 otherwise, before a new report session starts in switch-room
        // mode.
        if (mLivePlayerReportHelper != null && "0".equals(mCheckedDetailModel.getType())) {
            if (mLiveDetailVideoFragment != null && !mLiveDetailVideoFragment.isAdPlayComplete()) {
                reportAdAction();
            } else {
                mLivePlayerReportHelper.reportCompleteFailure(-1);
            }
            mLivePlayerReportHelper.setSwtichRoom(true);
            mLivePlayerReportHelper.start(true);
        }
        if (mLiveDetailVideoFragment != null) {
            mLiveDetailVideoFragment.stopVideo();
            mLiveDetailVideoFragment.refreshSurface();
            mLiveDetailVideoFragment.setVideoVisible(View.GONE);
            mLiveDetailVideoFragment.resetVideoInfo();
            mLiveDetailVideoFragment.refreshAttr("0");
            mLiveDetailVideoFragment.setVip(mCheckedDetailModel.getVip() == 1);
        }
        // These flags are set before connectionMqtt so the new connection is treated as a
        // reconnect and recent messages are fetched again.
        mIsReConnectionMqtt = true;
        mIsGetLastMsg = false;
        connectionMqtt();
        try {
            final IAdListener adListener = MgLive.getAdListener();
            if (null != adListener && mPlayType == 3) {
                adListener.adLost(3, "13");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        mChatsRelativeLayout.clear();
        mAttr = "0";
        updatePVSPageInfo(false);
        mActivityId = mCheckedDetailModel.getActivityId();
        mCameraId = mCheckedDetailModel.getCameraId();
        getPlaceliveUrl(mActivityId, mCameraId, mRoomId, mCurrentDefinitionType);
        if (mGiftFragment != null) {
            mGiftFragment.setStars(mStarModel, mCheckedDetailModel.getUsers(), mCheckedDetailModel.getCheckStar(), mCheckedDetailModel.getShowStar());
        }
        getShareConfig();
    }

    @Override
    public void changeStar(StarModel starModel) {
        if (mCheckedDetailModel != null && starModel != null) {
            mCheckedDetailModel.setCheckStar(starModel.getUid());
        }
    }


    /**
     * True when logged in and the room's mUid equals the current user's uid.
     */
    private boolean isStarRoom() {
        if (isLogin() && !StringUtil.isNullorEmpty(mUid) && mUid.equals(getUid()))
            return true;
        return false;
    }
    private boolean mIsFirstStart = true;

    private boolean isLiveOwner() {
        // The local variable hides the field of the same name; the owner comes from
        // getOperatorUInfo.
        StarModel mStarModel = getOperatorUInfo();
        if (mStarModel != null && isLogin() && !StringUtil.isNullorEmpty(mStarModel.getUid()) && mStarModel.getUid().equals(getUid()))
            return true;
        return false;
    }

    @Override
    public void onStart() {
        if (mLivePlayerReportHelper != null) {
            // Passes true only on the first onStart of this activity, since the flag is cleared
            // right after.
            mLivePlayerReportHelper.start(mIsFirstStart);
        }
        mIsFirstStart = false;
        mBackstageObserver.onStart(this);
        super.onStart();
    }


    @Override
    public void onStop() {
        // Frame capture is stopped before the superclass onStop runs.
        CatchFrameManager.getInstance().stopCatch(this);
        super.onStop();
        mBackstageObserver.onStop(this);
        if (mLivePlayerReportHelper != null) {
            // Closes the report session as an ad action while an ad is still unfinished, otherwise
            // as failure -1.
            if (mLiveDetailVideoFragment != null && !mLiveDetailVideoFragment.isAdPlayComplete()){
                reportAdAction();
            }else {
                mLivePlayerReportHelper.reportCompleteFailure(-1);
            }
        }
    }
}
