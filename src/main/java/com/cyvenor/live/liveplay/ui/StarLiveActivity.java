/*
 * A routed live-playback screen that is also the callback target for gifts, chat, MQTT messages,
 * text input, network changes, camera switching and field-control dialogs. Its fields keep the
 * shared state those callbacks read and change: stream and definition models, retry counters,
 * report flags and many views and dialogs. A nested phone listener passes call-state changes back
 * to the activity through a weak reference. A one-shot runnable anchors a switch-camera hint to a
 * bottom-bar button. A click listener switches the stream definition: it closes out the current
 * playback report, updates the video fragment, resets retry counters and requests a new stream
 * URL.
 */
package com.cyvenor.live.liveplay.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.adpater.StartActAdapter;
import com.cyvenor.live.liveplay.common.SpaceItemDecoration;
import com.cyvenor.live.liveplay.utils.LivePlayerReportHelper;
import com.cyvenor.live.liveplay.utils.SystemMsgNoticeUtil;
import com.cyvenor.live.liveplay.widget.GiftShowView;
import com.cyvenor.live.liveplay.widget.GiftViewAnim;
import com.cyvenor.live.liveplay.widget.LiveMsgView;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.liveplay.widget.UserInfoBriefDialog;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.chat.StarLiveChatHelper;
import com.cyvenor.live.mglive.chat.StarLiveHandler;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.share.ShareHelper;
import com.cyvenor.live.mglive.share.ShareProxy;
import com.cyvenor.live.msg.ui.ChatsRelativeLayout;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.LiveUrlModel;
import com.cyvenor.live.tools.data.StarActIconModel;
import com.cyvenor.live.tools.data.StarLiveDataModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.entertainer.ContributionInfoData;
import com.cyvenor.live.tools.data.live.MgtvUrlModel;
import com.cyvenor.live.tools.data.placelive.LiveItemSourceModel;
import com.cyvenor.live.tools.data.placelive.LiveSourceModel;
import com.cyvenor.live.tools.open.LiveConfig;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.storage.SharePreferenceUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.widget.card.CardRecyclerViewAdapter;
import com.cyvenor.live.tools.widget.card.ListDataSource;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.ConfirmDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.dialog.LiveStarsListDialog;
import com.cyvenor.live.tools.widget.dialog.MessageNewDialog;
import com.cyvenor.live.tools.widget.dialog.StartLiveEndDialog;
import com.cyvenor.live.tools.widget.dialog.WebViewDialog;
import com.cyvenor.live.tools.widget.live.CustomPopupWindow;
import com.cyvenor.live.tools.widget.live.LiveBottomWidgetView;
import com.cyvenor.live.tools.widget.live.StarInfoBriefView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, GiftFragment.ChangeStarListener, GiftViewCallback
        , ISendGiftCallBack, OnVideoPlayCallBack, UnresizeFrameLayout.OnSizeChangedListener, IChatHandler
        , IStarLiveCallback, IAttachMqttHelper, MqttChatHelper.MqttCallback, StarLiveInputFragment.IInputViewCallBack
        , StarLiveInputFragment.OnSendContentListener, OnNetworkChangedListerner, FreeStreamListener, PageBackstageObserver.IPageObserver, CamerasDialog.ChangeCamerasListener, FieldControlDialog.FiledCtrlDialogListener {
    public static final String JUMP_STAR_LIVE_MODEL = "JUMP_STAR_LIVE_MODEL";
    public static final String TAG = "StarLiveActivity";



    /**
     * Public key strings that callers and this class share for passing values; KEY_ROOMID and
     * KEY_ACTIVITYID hold lower camel values, while the other keys repeat their constant names.
     */
    public static final String KEY_ROOMID = "roomId";
    public static final String KEY_ACTIVITYID = "activityId";
    public static final String KEY_DYNAMIC_VIDEO_ID = "KEY_DYNAMIC_VIDEO_ID";
    public static final String JUMP_STAR_LIVE_CAMERA = "JUMP_STAR_LIVE_CAMERA";

    private boolean mIsOpenConnectionMqtt = false;


    private boolean mIsFirstStart = true;


    private boolean mIsGetLastMsg = false;//是否获取过LastMsg

    private static final int MAX_JOIN_SIZE = 10;
    /**
     * Ids 1 to 4 label the entries of the more-actions popup menu, one per action named in the
     * constant.
     */
    private static final int POP_MENU_ID_SET_FIELD_CONTROL = 1;
    private static final int POP_MENU_ID_FORBIT_REPLY = 2;
    private static final int POP_MENU_ID_REPORT = 3;
    private static final int POP_MENU_ID_CANCEL = 4;
    private static final String PLAY_BUNDLE = "PLAY_BUNDLE";
    public static final String PLAY_TYPE = "PLAY_TYPE";
    /**
     * Codes for delayed show and hide messages; each is distinct, so a pending message of one kind
     * can be queued or removed without touching the others.
     */
    private static final int MGTV_DELAY_SHOW_LOOK_VIP_VIEW_MSG = 0x10;
    private static final int MGTV_DELAY_HIDE_LOOK_TIP_MSG = 0x11;
    private static final int MGTV_DELAY_SHOW_LOOK_VIP_VIDEO_MSG = 0x13;
    private static final int MGTV_DELAY_HIDE_DEFINITION_MSG = 0x14;
    /**
     * Play-type values; mPlayType starts at 0, which equals TYPE_LIVE, until another type is set,
     * and no constant here takes the value 2.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_VEDIO = 1;
    //原生直播
    public static final int TYPE_PLACE_LIVE = 3;

    private IMediaPlayer mLocalMediaPlayer = null;
    /**
     * Static, so one map is shared by every instance of the activity and outlives each one.
     */
    private static final HashMap<Integer, String> CACHE_MPP = new HashMap<>();

    private StartActAdapter mActAdapter;
    private RecyclerView mActRecyclerView;
    private ImageView mBgImageView;
    private View mBottomView;
    private Bundle mBundle;
    private View mBuyVipBu;
    private View mBuyVipText;
    private CamerasDialog mCamerasDialog;
    private CardRecyclerViewAdapter mChatJoinAdapter;
    private ChatsRelativeLayout mChatsRelativeLayout;
    private LiveDetailModel mCheckedDetailModel;
    private ContributionInfoData mContributionInfo;
    private StarActIconModel mCrowdModel;
    private Bitmap mCurrentBgBitmap;
    /**
     * Volatile, so a request id written on one thread is seen by reads on other threads without
     * extra locking.
     */
    private volatile String mCurrentRequestVideo;
    private LiveSourceModel mCurrentSourceModel;
    private ImageView mDamuView;
    private boolean mDestoryed;
    private LiveDetailModel mDetailModel;
    private FieldControlDialog mFieldControlDialog;
    private FieldControlManagerDialogFragment mFieldControlManager;
    private FrameLayout mFlStarInfoView;
    private View mFullScreen;
    private GiftFragment mGiftFragment;
    private GiftShowView mGiftShowView;
    private GiftViewAnim mGiftViewAnim;
    private int mHeight;
    private long mHotCurr;
    private RecyclerView mHslChatJoin;
    private ImageView mIbtn1;
    private ImageView mIcomImageView;
    private String mIcon;
    private String mIconUrl;
    private boolean mIsMsgReminderOn;
    private StartLiveEndDialog mJumpEndLiveDialog;
    private SpaceItemDecoration mLandSpaceItemDecoration;
    private int mLastRotation;
    private LiveBottomWidgetView mLiveBottomWidgetView;
    private LiveConfig mLiveConfig;
    private LiveDetailVideoFragment mLiveDetailVideoFragment;
    private LiveMsgView mLiveMsgView;
    private LiveStarsListDialog mLiveStarsListDialog;
    private LiveUrlModel mLiveUrlModel;
    private View mLiveVipLook;
    private TextView mLiveVipLookButton;
    private TextView mLiveVipLookTips;
    private TextView mLiveVipLookTips2;
    private View mLiveVipLookTopView;
    private TextView mLiveVipPlayTips;
    private LinearLayout mLlSystemMsg;
    private UnresizeFrameLayout mMainLayout;
    private MessageNewDialog mMessageDialog;
    private int mMgtvCdnReTryCount;
    private String mMgtvCdnUrl;
    private TextView mMgtvLiveLookMsg;
    private LinearLayout mMgtvLiveLookMsgView;
    private MgtvUrlModel mMgtvUrlMResultModel;
    private CustomPopupWindow mMorePopWindow;
    private View mNextVdeoView;
    private OnePhoneStateListener mOnePhoneStateListener;
    private int mOrientation;
    private OrientationEventListener mOrientationListener;
    private ImageButton mPauseSl;
    private PopupWindow mPopupWindow;
    private View mPopupWindowInBackground;
    private View mPopupWindowPause;
    private PopupWindow mPopupWindowSet;
    public View mReloadLay;
    public View mReloadText;
    private ConfirmDialog mReportDialog;
    private String mReportUid;
    private int mRryCount;
    private LinearLayout mRvBottomView;
    private ShareHelper mShareHelper;
    private ShareProxy mShareProxy;
    private ImageView mShareView;
    private GiftDataModel mShortCutGiftData;
    private StarLiveInputFragment mStarLiveInputFragment;
    protected StarLiveDataModel mStarLiveModel;
    private StarLiveVideoFragment mStarLiveVideoFragment;
    private SystemMsgNoticeUtil mSystemMsgNoticeUtil;
    private TelephonyManager mTelephony;
    private TextView mTvSystemMsg;
    private String mUid;
    private TextView mVideoTagTextView;
    private View mViewBottom;
    private ViewGroup mViewGroup;
    private StarInfoBriefView mViewStarInfo;
    private TextView mVipButtonTxt;
    private TextView mVipTipsTxt;
    private TextView mVipTipsTxtLeft;
    private TextView mVipTipsTxtRight;
    private LinearLayout mVipTipsView;
    private String mVodRequestUrl;
    private WebViewDialog mWebView;
    private int mWidth;
    private GiftDataModel mYellGifData;
    private boolean mFirstDamuClick = true;
    /**
     * Field initializers run in declaration order, so mHandler already exists when the chat helper
     * on the next line is built with it; swapping the two lines would pass null.
     */
    private final StarLiveHandler mHandler = new StarLiveHandler(this);
    private final StarLiveChatHelper mStarLiveChatHelper = new StarLiveChatHelper(mHandler);
    private String mCameraId = "";
    private String mActivityId = "";
    private String mRoomId = "";
    private int mPlayType = 0;
    private MqttChatHelper mMqttChatHelper = null;
    /**
     * The peak online count starts at 1 while the current count starts at 0.
     */
    private long mMaxOnLine = 1L;
    private long mOnLine = 0L;
    /**
     * Starts at -1 before any status is stored; being atomic, it can be read and updated from MQTT
     * callback threads and the UI thread.
     */
    private volatile AtomicInteger mMqttLiveStatus = new AtomicInteger(-1);
    private boolean mIsFieldControl = false;
    private boolean mShowVideoTag = false;
    private long mLastTouchDownChatList = -1L;
    private StarModel mStarModel = null;
    private ListDataSource mList = new ListDataSource();
    private UserInfoBriefDialog mUserInfoBriefDialog = null;
    private Object mStarLineLock = new Object();
    private boolean mIsReConnectionMqtt = false;
    private List<StarActIconModel.StartActShowIconData> mShowIcon = new ArrayList<>();
    private boolean mIsUIinit = false;
    private Map<String, Object> mFieldCtrls = new HashMap<>();
    private boolean mIsStarLiveFirstInitShow = false;
    /**
     * Defaults to "direct" when no other entry type is set.
     */
    private String mEnterType = "direct";
    /**
     * Both flags start false; as AtomicBoolean they can be flipped once with compareAndSet even
     * when several threads race.
     */
    private AtomicBoolean mEnterFlag = new AtomicBoolean(false);
    private AtomicBoolean mReportFrontFlag = new AtomicBoolean(false);
    private long mEnterTick = -1L;
    private String mCurrentDefinitionType = "";
    private final LivePlayerReportHelper mLivePlayerReportHelper = new LivePlayerReportHelper();
    private AtomicBoolean mIsLiveEnd = new AtomicBoolean(false);

    //广告相关

    /**
     * 广告容器
     */
    private FrameLayout mAdContent;
    /**
     * Ad-related flags: a page view is due for reporting from the start, while the other-page and
     * ad-playing flags start false.
     */
    private boolean isNeedReportPv = true;
    private boolean isIntoOtherPage = false;
    private boolean isPlayAd = false;


    /**
     * Starts at "0"; a definition click sets it to "1" and hands it to the video fragment through
     * refreshAttr before the rate changes.
     */
    private String mAttr = "0";

    /**
     * 页面后台上报
     */
    private PageBackstageObserver mBackstageObserver = new PageBackstageObserver();
    private boolean mIsReport = false;


    /**
     * Static and holding only a weak reference, so a registered listener does not keep the
     * activity alive; once the activity is collected, call-state changes are dropped.
     */
    public static class OnePhoneStateListener extends PhoneStateListener {
        private final WeakReference<StarLiveActivity> mLiveActivityWeakReference;

        /**
         * Private, but the enclosing activity can still call it, so only this class creates the
         * listener.
         */
        private OnePhoneStateListener(StarLiveActivity liveActivity) {
            mLiveActivityWeakReference = new WeakReference<>(liveActivity);
        }

        /**
         * Calls the superclass first, then forwards only the state; the incoming number is not
         * passed to the activity.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            StarLiveActivity liveActivity = mLiveActivityWeakReference.get();
            if (liveActivity != null) {
                liveActivity.phoneCallback(state);
            }
        }
    }

    private boolean mInitButtomView = false;


    // Shows the switch-camera hint once, only while not in landscape
    private Runnable mShowSwitchCameraPopWindow = new Runnable() {
        // Cleared only after the popup is actually created; if the anchor is missing, the
        // preference says no, or button 4 is absent, the flag stays true and a later run tries
        // again.
        private volatile boolean mShowOneTime = true;

        @Override
        public void run() {
            // Runs only while the first-init show flag is false and the screen is not in
            // landscape; the orientation is read from the current configuration on each run.
            if (mShowOneTime && !mIsStarLiveFirstInitShow && Configuration.ORIENTATION_LANDSCAPE != getResources().getConfiguration().orientation) {
                // The hint is anchored to the bottom-bar button tagged 6, while the presence check
                // below looks for the button tagged 4.
                View view = mLiveBottomWidgetView.findButtonViewWithTag(6);
                // Registered on every qualifying run, even when no popup is created; on the first
                // bottom-bar refresh it destroys the popup and clears itself, so it fires at most
                // once per registration.
                mLiveBottomWidgetView.setOnRefreshViewListener(new LiveBottomWidgetView.OnRefreshViewListener() {
                    @Override
                    public void onRefreshView() {
                        destorySwitchCameraPop();
                        mLiveBottomWidgetView.setOnRefreshViewListener(null);
                    }
                });
                if (view != null && SharePreferenceUtils.willShowSwtichCameraPopMessage()
                        && mLiveBottomWidgetView.hasButton(4)) {
                    createSwitchCameraPopWindow(view);
                    mShowOneTime = false;
                }
            }
        }
    };

    private int mVideoViewBottom = 0;
    /**
     * Switches the live stream to the definition held in the clicked view's tag.
     */
    private View.OnClickListener mDefinitionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Closes the current playback report before a new one starts: if the ad has not
            // finished, an ad action is reported, otherwise a complete-failure with code -1, and
            // then start(true) opens a new session.
            if (mLivePlayerReportHelper != null) {
                if (mLiveDetailVideoFragment != null && !mLiveDetailVideoFragment.isAdPlayComplete()) {
                    reportAdAction();
                } else {
                    mLivePlayerReportHelper.reportCompleteFailure(-1);
                }
                mLivePlayerReportHelper.start(true);
            }
            mAttr = "1";
            // Saved before anything changes so that startGetVideoUrl below can report both the
            // previous and the new definition.
            String pastDefinitionType = mCurrentDefinitionType;
            // The clicked view's tag must be a LiveItemSourceModel; another type throws
            // ClassCastException here, and a null tag fails at the first getDefinition call.
            LiveItemSourceModel liveItemSourceModel = (LiveItemSourceModel) v.getTag();
            if (mLiveDetailVideoFragment != null) {
                mLiveDetailVideoFragment.refreshAttr(mAttr);
                mLiveDetailVideoFragment.changeRate();
                mLiveDetailVideoFragment.setDefinition(liveItemSourceModel.getDefinition());
            }
            setDefImage(liveItemSourceModel);
            // The definition popup must already exist, since this listener is attached to its
            // entries and dismisses it unconditionally.
            mPopupWindowSet.dismiss();
            // Both retry counters go back to zero, so failures on the previous stream do not count
            // against the new definition.
            mMgtvCdnReTryCount = 0;
            mRryCount = 0;
            hidePop();
            if (mLiveDetailVideoFragment != null) {
                mLiveDetailVideoFragment.resetDefinition();
            }
            // The URL-fetch report is made only when a checked detail model exists; it records
            // whether the device is on Wi-Fi, the "live" type, the live id and the old and new
            // definitions.
            if (mLivePlayerReportHelper != null && mCheckedDetailModel != null) {
                mLivePlayerReportHelper.startGetVideoUrl(NetworkUtils.isWifiNetwork(getApplicationContext()),
                        "live", mCheckedDetailModel.getlId(), pastDefinitionType,
                        liveItemSourceModel.getDefinition());
            }
            // The new stream URL is requested for the current activity, camera and room ids, with
            // mCurrentDefinitionType as the definition argument.
            getPlaceliveUrl(mActivityId, mCameraId, mRoomId, mCurrentDefinitionType);
        }
    };

    private int mPortTopMargin = 0;

}
