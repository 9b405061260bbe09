/*
 * Drives one part of a live-room screen, turning chat and MQTT callbacks into dialogs, local chat
 * lines, hot-value and online-count labels, and play, pause or end actions on the video fragment.
 * State set by one callback is read by others: the live-status code, the field-control flag and
 * uid set, and the current source model that network recovery checks. onCreate reads the incoming
 * parameters and builds the views before it starts the play flow and registers the MQTT and login
 * observers. parser turns each network response into a model chosen by URL, and onFailure maps
 * errors from the live-source request into report codes and shows the reload overlay.
 */
package com.cyvenor.live.liveplay.ui;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.cyvenor.live.R;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.utils.SystemMsgNoticeUtil;
import com.cyvenor.live.liveplay.widget.GiftShowView;
import com.cyvenor.live.liveplay.widget.LiveMsgView;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.mqtt.MqttObserverManager;
import com.cyvenor.live.mglive.share.ShareHelper;
import com.cyvenor.live.mglive.share.ShareProxy;
import com.cyvenor.live.msg.ui.ChatsRelativeLayout;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.config.GlobalConfig;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.GiftShowViewDataModel;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.LiveUrlModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.StarActIconModel;
import com.cyvenor.live.tools.data.StarLiveDataModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.VODModel;
import com.cyvenor.live.tools.data.config.ConfigModel;
import com.cyvenor.live.tools.data.entertainer.ContributionInfoData;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.data.live.GiftBoxExistModel;
import com.cyvenor.live.tools.data.placelive.LiveSourceModel;
import com.cyvenor.live.tools.data.user.FieldCtrlModel;
import com.cyvenor.live.tools.data.user.NoticeMessage;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.IFreeOp;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.statistics.Statistics;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.user.login.LoginObserverManager;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.dialog.MessageNewDialog;
import com.cyvenor.live.tools.widget.live.StarInfoBriefView;
import com.cyvenor.live.tools.widget.toast.MaxToast;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ARouter path lets other modules open this room by route, and the interfaces make this
 * activity the receiver for gift, chat, MQTT, input, network, free-stream, page and dialog
 * callbacks.
 */
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, GiftFragment.ChangeStarListener, GiftViewCallback, ISendGiftCallBack, OnVideoPlayCallBack, UnresizeFrameLayout.OnSizeChangedListener, IChatHandler, IStarLiveCallback, IAttachMqttHelper, MqttChatHelper.MqttCallback, StarLiveInputFragment.IInputViewCallBack, StarLiveInputFragment.OnSendContentListener, OnNetworkChangedListerner, FreeStreamListener, PageBackstageObserver.IPageObserver, CamerasDialog.ChangeCamerasListener, FieldControlDialog.FiledCtrlDialogListener {
    private StarInfoBriefView mViewStarInfo;
    private GiftShowView mGiftShowView;
    private View mBuyVipBu;
    private View mPopupWindowPause;
    private ViewGroup mViewGroup;

    private StarLiveVideoFragment mStarLiveVideoFragment;
    /**
     * The uid and camera id are tested together at the end of onCreate, and the camera, activity
     * and room ids start empty and are passed back to getPlaceliveUrl when the user taps reload.
     */
    private String mUid;
    private String mCameraId = "";
    private String mActivityId = "";
    private String mRoomId = "";

    // 播放类型
    private int mPlayType = 0;
    private LiveMsgView mLiveMsgView;
    private ShareHelper mShareHelper;
    private ChatsRelativeLayout mChatsRelativeLayout;
    private MqttChatHelper mMqttChatHelper = null;
    /**
     * It only ever rises, in onlines(), so a starting value of 1 means a count of 1 leaves it
     * unchanged.
     */
    private long mMaxOnLine = 1;// 直播间观看人数峰值
    private long mOnLine = 0;// 在线人数
    /**
     * updateHotValues either adds the incoming value to this total or replaces it.
     */
    private long mHotCurr;// 人气值
    /**
     * -1 until a status arrives, then 1010 after resumeLive, 1008 after livePause and 7 after
     * liveEnd.
     */
    private volatile AtomicInteger mMqttLiveStatus = new AtomicInteger(-1);
    private MessageNewDialog mMessageDialog;
    private FieldControlDialog mFieldControlDialog;
    /**
     * Set when setCtrl shows its dialog for the current user or the isFieldCtrl response reads
     * "true", and cleared in cancelCtrl.
     */
    private boolean mIsFieldControl = false;
    private StarModel mStarModel = null;
    /**
     * Used as a set of field-controller uids, and setCtrl stores every value as null, so only the
     * keys carry meaning.
     */
    private Map<String, Object> mFieldCtrls = new HashMap<>();

    /**
     * Sent as-is with the CDN failure report in onFailure.
     */
    private String mAttr = "0";// 直播间的属性值

    private SystemMsgNoticeUtil mSystemMsgNoticeUtil;

    /**
     * Passed to getPlaceliveUrl on reload and to the CDN failure report.
     */
    private String mCurrentDefinitionType = ""; // 当前选择的清晰度
    private AtomicBoolean mIsLiveEnd = new AtomicBoolean(false);

    /**
     * Public so fragments can read or change the overlay, and shown by showReloadLay.
     */
    public View mReloadLay, mReloadText;
    private LiveDetailVideoFragment mLiveDetailVideoFragment;
    /**
     * Both flags are reset in onCreate, and isPlayAd keeps the reload overlay hidden while it is
     * true.
     */
    private boolean isNeedReportPv = true;
    private boolean isPlayAd = false;
    /**
     * Filled by parser when the live-source response carries data, and onSwitchNetwork only
     * restarts playback while it is still null.
     */
    private LiveSourceModel mCurrentSourceModel;

    // ------------红包管理类-----------
    private final RedPacketManager mRedPacketManager = new RedPacketManager(mOnRedPacketBigDataReportCallback);
    /**
     * Created in onCreate after the views and the play flow are set up.
     */
    private ShareProxy mShareProxy;

    /**
     * 取消禁言
     */
    @Override
    public void cancelGag(ChatData chatData) {
        // The dialog only targets the logged-in user, is not stacked on a showing one and is not
        // opened while the activity finishes.
        if (isLogin() && chatData.getUuid().equals(getUid())) {
            if (!mMessageDialog.isShowing() && !isFinishing()) {
                mMessageDialog.show(R.string.dialog_title, getString(R.string.dialog_message_cancel_gag, chatData.getLeadNick()), R.string.dialog_ok);
            }
        }
    }

    /**
     * 取消场控
     */
    @Override
    public void cancelCtrl(ChatData chatData) {
        // The flag is cleared and any open field-control dialog dismissed only inside the dialog
        // branch, so a dialog that is already showing leaves mIsFieldControl as it was.
        if (isLogin() && chatData.getUuid().equals(getUid())) {
            if (!mMessageDialog.isShowing() && !isFinishing()) {
                mMessageDialog.show(R.string.dialog_title, getString(R.string.dialog_message_cancel_ctrl, chatData.getLeadNick()), R.string.dialog_ok);
                mIsFieldControl = false;
                if (mFieldControlDialog != null && mFieldControlDialog.isShowing()) {
                    mFieldControlDialog.dismiss();
                }
            }
        }
        // This removal runs for any cancelled user, not just the current one, so the uid set
        // follows every cancel message.
        if (mFieldCtrls.containsKey(chatData.getUuid())) {
            mFieldCtrls.remove(chatData.getUuid());
        }
    }

    /**
     * 禁言
     */
    @Override
    public void steGag(ChatData chatData) {
        // Only the gagged user gets the dialog, but every gag is also turned into a local chat
        // line below.
        if (isLogin() && chatData.getUuid().equals(getUid())) {
            if (!mMessageDialog.isShowing() && !isFinishing()) {
                mMessageDialog.show(R.string.dialog_title, R.string.dialog_message_set_gag, R.string.dialog_ok);
            }
        }
        // Type 13 marks a local system notice, and the format takes the target's nickname and then
        // the lead nick, the same as in setCtrl.
        chatData.setType(13);
        chatData.setBarrageContent(getString(R.string.system_message_set_gag, chatData.getNickname(), chatData
                .getLeadNick()));

        // 插入本地提示信息
        mChatsRelativeLayout.addChatData(chatData);
    }

    /**
     * 场控
     */
    @Override
    public void setCtrl(ChatData chatData) {
        // As in cancelCtrl, the flag changes only when the dialog is actually shown to the current
        // user.
        if (isLogin() && chatData.getUuid().equals(getUid())) {
            if (!mMessageDialog.isShowing() && !isFinishing()) {
                mMessageDialog.show(R.string.dialog_title, getString(R.string.dialog_message_set_ctrl, chatData.getLeadNick
                        ()), R.string.dialog_ok);
                mIsFieldControl = true;
            }
        }

        // The uid goes in as a key with a null value, so a repeated set message leaves the set
        // unchanged.
        if (!mFieldCtrls.containsKey(chatData.getUuid())) {
            mFieldCtrls.put(chatData.getUuid(), null);
        }

        chatData.setType(13);
        chatData.setBarrageContent(getString(R.string.system_message_set_ctrl, chatData.getNickname(), chatData
                .getLeadNick()));

        // 插入本地提示信息
        mChatsRelativeLayout.addChatData(chatData);
    }

    @Override
    public void displaySystemMsg(ChatData msg) {
        mSystemMsgNoticeUtil.startDisPlayMsg(msg);
    }

    @Override
    public void resumeLive() {
        // The previous code is not used, and 1010 marks the stream as running again.
        mMqttLiveStatus.getAndSet(1010);
        // Only play type 0 is tied to mStarLiveVideoFragment, so the other types ignore resume,
        // pause and bad-network messages here.
        if (mPlayType == 0 && mStarLiveVideoFragment != null) {
            mStarLiveVideoFragment.starVideo();
        }
    }

    @Override
    public void badNetwork() {
        if (mPlayType == 0) {
            MaxToast.makeShortText("主播网络慢");
        }
    }

    @Override
    public void livePause() {
        // Any pause popup already visible is hidden before the background popup is shown, so the
        // two never appear together.
        mMqttLiveStatus.getAndSet(1008);
        if (mPopupWindowPause != null && mPopupWindowPause.getVisibility() == View.VISIBLE) {
            mPopupWindowPause.setVisibility(View.GONE);
        }
        showInBackgroundPopupwindow();

        if (mPlayType == 0 && mStarLiveVideoFragment != null) {
            mStarLiveVideoFragment.stopPlay();
        }
    }

    /**
     * 直播结束
     */
    @Override
    public void liveEnd() {
        // The end flag and status 7 are recorded before the isFinishing check, so a closing
        // activity still keeps the end state but skips statistics, the end screen and the report.
        mIsLiveEnd.set(true);
        mMqttLiveStatus.getAndSet(7);
        if (isFinishing()) {
            return;
        }
        // The heartbeat statistics stop first, then the end screen opens, then the header report
        // ends.
        Statistics.overActHeartVV();
        jumpToEnd(false);
        ReportUtil.instance().endReportHeaderActVV();

    }

    @Override
    public void notifyAllMsg(List<ChatData> datas) {
        // isHidleThisBu("information") gates every chat and live-message entry point, so the room
        // can hide its message area completely.
        if (isHidleThisBu("information") ) {
            return;
        }

        mChatsRelativeLayout.addAllChataDatas(datas);
    }

    @Override
    public void showGiftAnim(GiftShowViewDataModel giftShowViewDataModel) {
        mGiftShowView.show(giftShowViewDataModel);
    }

    @Override
    public void updateHotValues(Message msg, boolean isAdd) {
        // msg.obj must hold a ChatData, and only values aimed at the star shown here count. For
        // example, with mHotCurr 100 and hot value "20", adding gives 120 and replacing gives 20,
        // while a value that will not parse counts as 0, so adding leaves 100 and replacing gives
        // 0.
        ChatData chatData = (ChatData) msg.obj;
        if (mStarModel != null && chatData.getTargetUuid().equals(mStarModel.getUid())) {
            long gifoSAll;
            try {
                gifoSAll = Long.parseLong(chatData.getHotValue());
            } catch (Exception e) {
                gifoSAll = 0;
                e.printStackTrace();
            }
            mHotCurr = isAdd ? gifoSAll + mHotCurr : gifoSAll;
            mViewStarInfo.setHotValues(String.valueOf(mHotCurr));
        }
    }

    @Override
    public void liveMsg(ChatData msg) {
        if (isHidleThisBu("information")) {
            return;
        }
        mLiveMsgView.displayView(msg);
    }

    @Override
    public void notifyMsg(ChatData chatData) {
        if (isHidleThisBu("information")) {
            return;
        }

        mChatsRelativeLayout.addChatData(chatData);
    }

    //设置在线人数
    @Override
    public void onlines(String online) {
        // For example, "1500" sets mOnLine and the label value to 1500 and raises the peak if
        // needed. "1.5万" fails to parse, keeps the raw text for the label and leaves mOnLine
        // unchanged. Null, empty or "null" leave the label value empty.
        String onlineluser = "";
        if (!StringUtil.isNullorEmpty(online) && !"null".equals(online) && !"0".equals(online)) {
            try {
                mOnLine = Long.parseLong(online);
                if (mOnLine > mMaxOnLine) {
                    mMaxOnLine = mOnLine;
                }
                onlineluser = "" + mOnLine;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // The parse failed, so this compares the previous mOnLine with the peak, not the
                // new text.
                if (mOnLine > mMaxOnLine) {
                    mMaxOnLine = mOnLine;
                }
                onlineluser = online;
            }
        }
        if (TextUtils.equals("0", online)) {
            onlineluser = String.valueOf(mOnLine);
        }
        // The label is cleared when there is no config or rule, when online display is hidden,
        // when the count is "0" or when no value was found. Otherwise "%@" in the rule is
        // replaced, so a rule of "%@ watching" with 1500 shows "1500 watching".
        ConfigModel model = GlobalConfig.getInstance().getConfigModel(this);
        if (model == null || TextUtils.isEmpty(model.getOnlineRule())
                || isHidleThisBu("online") || TextUtils.equals("0", online)
                || TextUtils.isEmpty(onlineluser)) {
            mViewStarInfo.setOnlines("");
        } else {
            String onlineuser = model.getOnlineRule().replace("%@", onlineluser);
            mViewStarInfo.setOnlines(onlineuser);
        }
    }

    /**
     * Nothing is shown while the buy-VIP button is visible or while the detail fragment is still
     * playing, and popups are hidden before the playing check.
     */
    public void showReloadLay(boolean isMgTv) {
        if (mBuyVipBu.getVisibility() == View.VISIBLE) {
            return;
        }

        hidePop();

        if (mLiveDetailVideoFragment != null && mLiveDetailVideoFragment.isPlaying()) {
            return;
        }
        Log.i("StarLiveActivity", " showReloadLay isMgTv:" + isMgTv);
        mLiveDetailVideoFragment.setReloadViewVisibilityState(true);
        // The overlay state is set on the fragment either way, but the overlay itself stays hidden
        // while an ad is playing.
        if (isPlayAd == false) {
            mReloadLay.setVisibility(View.VISIBLE);
        } else {
            mReloadLay.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each call, so the retry path always uses the
        // latest isMgTv value.
        mReloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePop();
                //红包处理
                mRedPacketManager.onResume();
                //重新拉取
                if (isMgTv || mPlayType == 3) {
                    getPlaceliveUrl(mActivityId, mCameraId, mRoomId, mCurrentDefinitionType);
                } else if (mPlayType == 0) {
                    doBusinessByType(mPlayType, true);
                }
            }
        });
    }

    /**
     * Returns false before the views exist, not an error.
     */
    public boolean isReloadViewVisibility() {
        return mReloadLay != null && mReloadLay.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and does nothing before the views exist.
     */
    public void setReloadViewVisibility(int visibility) {
        if (mReloadLay != null) {
            mReloadLay.setVisibility(visibility);
        }
    }


    @Override
    public void onSwitchNetwork() {
        // Playback restarts only when the network is back and no live-source model has arrived
        // yet, so a room that is already streaming is not reloaded.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (mCurrentSourceModel == null) {
                doBusinessByType(mPlayType, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIncomeParams must run first because mPlayType and the ids it fills are read by the
        // page-view report and by doBusinessByType further down.
        super.onCreate(savedInstanceState);
        isNeedReportPv = true;
        isPlayAd = false;
        getIncomeParams(null);
        setFrameCatch();
        hideTitleBar();

        // 强制停止MQTT通道
        mMqttChatHelper.stopMQTTService();

        // The layout is inflated without a parent and kept in mViewGroup, and the orientation
        // listener starts before it becomes the content view.
        mViewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_star_live_layout, null);
        startOrientationChangeListener();
        setContentView(mViewGroup);

        // The screen stays awake for the whole time the room is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);

        mShareHelper = new ShareHelper();

        reportPlayActionPageView("ON_CREATE", mPlayType, "direct");

        // The init calls build the views that doBusinessByType and the callbacks use, so they run
        // before playback starts.
        initView();
        initAttr();
        initDialog();
        setGifView();
        setSendMsgView();
        setButtonViews();

        // The requested orientation is locked to the one in effect at creation: landscape stays
        // landscape and anything else becomes portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        doBusinessByType(mPlayType, false);

        createPhoneListener();

        mShareProxy = new ShareProxy(this);

        // Observers are registered only after the views exist, so MQTT and login events arriving
        // afterward find the views already built.
        MqttObserverManager.getInstance().register(mMqttChatHelper);
        LoginObserverManager.getInstance().register(mLoginObserver);

        // 如果有免流confs则刷新数据
        IFreeOp freeOp = MgLive.getFreeOp();
        if (freeOp != null) {
            freeOp.updateData();
        }

        try {
            // Scene type 0 tags red-packet events raised from this screen.
            mRedPacketManager.sceneType = 0;
            if (TextUtils.isEmpty(mUid) && TextUtils.isEmpty(mCameraId)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object parser(String url, ResultModel model) throws MaxException {
        if (url.contains("http://live.api.example//live-show/getLiveInfoByuid")) {
            return JSON.parseObject(model.getData(), StarLiveDataModel.class);
        } else if (url.contains("http://cash.api.example/gift/getUserGuardByUId")) {
            return JSON.parseObject(model.getData(), ContributionInfoData.class);
        } else if (url.contains("http://lb.service.example/get_history")) {
            return doLastMsg(model);
        } else if (url.contains("http://cash.api.example/gift/getShoutGift") || url.contains("http://cash.api.example/gift/getShortcutGift")) {
            return JSON.parseObject(model.getData(), GiftDataModel.class);
        } else if (url.contains("http://tpl.api.example/message/v30/getMyNotice")) {
            return JSON.parseObject(model.getData(), NoticeMessage.class);
        } else if (url.contains("http://live.api.example/live-show/apply-for-live")) {
            return JSON.parseObject(model.getData(), StarLiveDataModel.class);
        } else if (url.contains("http://live.api.example/content/v30/getLiveDetail")) {// 直播详情
            // Both live-detail endpoints run prepareData on the parsed model before handing it
            // back.
            LiveDetailModel _m = JSON.parseObject(model.getData(), LiveDetailModel.class);
            _m.prepareData();
            return _m;
        } else if (url.contains("https://mlp.service.example/v0/live/info")) {// 直播详情
            LiveDetailModel _m = JSON.parseObject(model.getData(), LiveDetailModel.class);
            _m.prepareData();
            return _m;
        } else if ("http://live.api.example/live/getLivePlayURL".contains(url)) {
            return StringUtil.getPlayLiveUrlModel(JSON.parseArray(model.getData(), LiveUrlModel.class));
        } else if ("http://live.api.example/vod/getVideoURL".contains(url)) {
            return JSON.parseObject(model.getData(), VODModel.class);
        } else if (url.contains("http://user.api.example/user/v30/getArtistInfo")) {
            StarModel starModel = JSON.parseObject(model.getData(), StarModel.class);
            extractStarTags(starModel);
            return starModel;
        } else if (url.contains("http://live.api.example/content/v30/queryLiveIconList")) {// 获取直播间头部信息图标
            return JSON.parseObject(model.getData(), StarActIconModel.class);
        } else if (url.contains("https://user.api.example/fieldctrl/v30/isFieldCtrl")) {// 是否为场控
            try {
                JSONObject object = new JSONObject(model.getData());
                // Only the literal string "true" sets the flag, and this branch never clears it. A
                // malformed body is logged and leaves the flag as it was.
                if (Boolean.TRUE.toString().equals(object.getString("result"))) {
                    mIsFieldControl = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.contains("http://user.api.example/fieldctrl/v30/getFieldCtrlList")) {// 获取场控列表
            // The set is cleared first so the list replaces the previous controllers, and a null
            // list leaves it empty. Each uid then goes through the setCtrl overload that takes a
            // uid.
            mFieldCtrls.clear();
            List<FieldCtrlModel> ctrlModels = JSON.parseArray(model.getData(), FieldCtrlModel.class);
            if (ctrlModels != null) {
                int len = ctrlModels.size();
                for (int i = 0; i < len; i++) {
                    setCtrl(ctrlModels.get(i).getUid());
                }
            }
        } else if (url.contains("http://cash.api.example/giftBox/isExist")) {
            String data = model.getData();
            if (!TextUtils.isEmpty(data)) {
                return JSON.parseObject(data, GiftBoxExistModel.class);
            }
        } else if (url.contains("https://mlp.service.example/v1/live/source")) {
            String data = model.getData();
            if (!TextUtils.isEmpty(data)) {
                // The model is cached for onSwitchNetwork as well as returned.
                mCurrentSourceModel = JSON.parseObject(data, LiveSourceModel.class);
                return mCurrentSourceModel;
            }
        }
        return null;
    }

    @Override
    public void onFailure(RespResult req, MaxException exception) {
        String uri = req.getUrl();
        if (uri.contains("https://mlp.service.example/v1/live/source")) {
            String mgLcode;
            //错误码对应关系
            String code = exception.getCode();
            // The server code is mapped to a report code: "-10002" becomes "102000", and both
            // "-10004" and "-10007" become "103000". Any other code becomes "101" plus the request
            // code, so a request code of 500 gives "101500".
            switch (code) {
                case "-10000":
                    mgLcode = "104000";
                    break;
                case "-10002":
                    mgLcode = "102000";
                    break;
                case "-10004":
                    mgLcode = "103000";
                    break;
                case "-10006":
                    mgLcode = "103001";
                    break;
                case "-10007":
                    mgLcode = "103000";
                    break;
                default:
                    mgLcode = "101" + req.getCode();
                    break;
            }
            // The request tag is cast to a Map and joined onto the URI, so the report carries the
            // full request that failed.
            ReportUtil.instance().reportCDN1("https://mlp.service.example/v1/live/source", StringUtil.urlJoint(uri,(Map)req.getTag()), "7", mgLcode, false,
                            mCameraId, mCurrentDefinitionType, "1", mAttr, "",
                            "1");

            MaxToast.makeShortText("拉流异常");
            // true sends the reload tap down the place-live path, whatever the play type is.
            showReloadLay(true);

        } else if (uri.contains("https://mlp.service.example/v0/live/info")) {
            // A live-info failure only shows a toast and does not bring up the reload overlay.
            MaxToast.makeShortText("获取信息失败");
        }
    }

}
