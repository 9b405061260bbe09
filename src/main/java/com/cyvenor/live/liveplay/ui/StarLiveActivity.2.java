/*
 * Runs the live host playback screen: it shows the network operator badge, resolves the current
 * live id, keeps the follow button in step with follow state, and routes bottom-bar clicks by
 * numeric id to profile, ranking, follow, bullet chat, gift, chat, more, camera, star-list and
 * definition actions. Chat messages reach the screen through the chat helper, which is fed the
 * shortcut gift data for locally sent gifts. Login and VIP changes arrive through the login
 * observer, which reconnects MQTT and refreshes mute and follow state. A main-thread handler runs
 * delayed VIP-button and popup-dismiss work, and red-packet actions are reported as big-data
 * events.
 */
package com.cyvenor.live.liveplay.ui;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.redpacket.report.RedPacketReporter;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.mpdt.statistics.bigdata.BigDataEventReporter;
import com.cyvenor.live.R;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.widget.GiftShowView;
import com.cyvenor.live.liveplay.widget.LiveMsgView;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.liveplay.widget.UserInfoBriefDialog;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.chat.StarLiveChatHelper;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.msg.IChatCallback;
import com.cyvenor.live.msg.ui.ChatsRelativeLayout;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.data.placelive.LiveItemSourceModel;
import com.cyvenor.live.tools.data.placelive.LiveSourceModel;
import com.cyvenor.live.tools.data.user.UserInfoModel;
import com.cyvenor.live.tools.open.LiveConfigManager;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.statistics.Statistics;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.user.login.ILoginObserver;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.ConfirmDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.dialog.LiveStarsListDialog;
import com.cyvenor.live.tools.widget.live.CustomPopupWindow;
import com.cyvenor.live.tools.widget.live.CustomSimpleListAdpter;
import com.cyvenor.live.tools.widget.live.LiveBottomWidgetView;
import com.cyvenor.live.tools.widget.live.OnLiveClickListener;
import com.cyvenor.live.tools.widget.live.StarInfoBriefView;
import com.cyvenor.live.tools.widget.toast.MaxToast;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

/**
 * 主持人视频播放主界面
 */
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener,
        GiftFragment.ChangeStarListener, GiftViewCallback, ISendGiftCallBack,
        OnVideoPlayCallBack, UnresizeFrameLayout.OnSizeChangedListener, IChatHandler, IStarLiveCallback, IAttachMqttHelper, MqttChatHelper.MqttCallback,
        StarLiveInputFragment.IInputViewCallBack,
        StarLiveInputFragment.OnSendContentListener,
        OnNetworkChangedListerner, FreeStreamListener,
        PageBackstageObserver.IPageObserver,
        CamerasDialog.ChangeCamerasListener,FieldControlDialog.FiledCtrlDialogListener{

    /**
     * Built in the field initializer from mHandler; sendGiftLocal and the chat callbacks rely on
     * it being ready as soon as the activity exists.
     */
    private final StarLiveChatHelper mStarLiveChatHelper = new StarLiveChatHelper(mHandler);
    private LiveSourceModel mCurrentSourceModel;
    /**
     * getCurrentId checks these ids, then mUid, in this order; an empty string means the id is not
     * set.
     */
    private String mCameraId = "";
    private String mActivityId = "";
    private String mRoomId = "";
    /**
     * Chooses the page code sent when the popularity ranking opens: 0 gives "66", any other value
     * gives "65".
     */
    private int mPlayType = 0;

    private GiftShowView mGiftShowView;
    private LiveDetailModel mDetailModel;
    private LiveBottomWidgetView mLiveBottomWidgetView;
    private LiveDetailVideoFragment mLiveDetailVideoFragment;
    private ChatsRelativeLayout mChatsRelativeLayout;
    private LiveMsgView mLiveMsgView;
    private StarInfoBriefView mViewStarInfo;
    private StarLiveInputFragment mStarLiveInputFragment;
    private LiveStarsListDialog mLiveStarsListDialog;
    private GiftFragment mGiftFragment;
    /**
     * Passed with each locally sent gift so the chat helper can render it next to the chat data.
     */
    private GiftDataModel mShortCutGiftData;
    private View mViewBottom;
    // mqtt
    private MqttChatHelper mMqttChatHelper = null;

    /**
     * Uid of the host being watched; follow updates and follow requests only act on this uid.
     */
    private String mUid;
    private String mIcon; // 移动、联通、电信角标
    private String mIconUrl;

    private View mBuyVipBu;

    /**
     * When true, the profile dialog opened from the bar or from a chat message gets false as its
     * last argument.
     */
    private boolean mIsFieldControl = false;
    //主持人详情model
    private StarModel mStarModel = null;

    private CustomPopupWindow mMorePopWindow;
    private UserInfoBriefDialog mUserInfoBriefDialog = null;
    private FieldControlDialog mFieldControlDialog;
    /**
     * Keyed by uid; if it holds the current user's uid, the profile dialog gets false as its last
     * argument, as with mIsFieldControl.
     */
    private Map<String, Object> mFieldCtrls = new HashMap<>();
    private boolean mIsReport = false; //是否已经举报过
    private ConfirmDialog mReportDialog;
    /**
     * Set from the chosen user just before the report dialog opens, so the dialog's confirm path
     * can tell who is reported.
     */
    private String mReportUid;

    /**
     * Both flags are set to true whenever this screen leaves for login or the ranking page.
     */
    private boolean isNeedReportPv = true;
    private boolean isIntoOtherPage = false;

    private PopupWindow mPopupWindowSet;
    private ImageView mIcomImageView;

    /**
     * Source for the cameras dialog's checked entry and for the host list shown by the star-list
     * action; that action does nothing while this is null.
     */
    private LiveDetailModel mCheckedDetailModel;
    private CamerasDialog mCamerasDialog;
    /**
     * Shown by the "more" action only while MQTT is connected, with the MQTT flag, key and whether
     * the viewer is the star or live owner.
     */
    private FieldControlManagerDialogFragment mFieldControlManager;

    /**
     * Stores the badge code and its description URL; showIcon reads mIcon later, so the badge
     * appears only after this callback has run.
     */
    @Override
    public void onIconCome(PlayLTVideoRep playVideoRep) {
        mIcon = playVideoRep.getIcon();
        mIconUrl = playVideoRep.getDescurl();
    }

    /**
     * Maps the codes "1", "2" and "3" to three badge drawables; any other non-empty code leaves
     * icomRes at 0. Errors while setting the image are printed and otherwise ignored.
     */
    @Override
    public void showIcon() {
        if (!TextUtils.isEmpty(mIcon)) {
            try {
                int icomRes = 0;
                if (TextUtils.equals(mIcon, "1")) {
                    icomRes = R.drawable.yidong_icon;
                } else if (TextUtils.equals(mIcon, "2")) {
                    icomRes = R.drawable.liantong_icon;
                } else if (TextUtils.equals(mIcon, "3")) {
                    icomRes = R.drawable.dianxing_icon;
                }
                // With a known icon the view is made VISIBLE and clickable. An empty icon makes
                // it GONE so it takes no space.
                mIcomImageView.setVisibility(View.VISIBLE);
                mIcomImageView.setImageResource(icomRes);
                mIcomImageView.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mIcomImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the first non-empty id in priority order camera, activity, room, host uid. For
     * example, camera "" and activity "a1" gives "a1"; if all four are empty the result is "".
     */
    @Override
    public String getCurrentId() {
        if (!TextUtils.isEmpty(mCameraId)) {
            return mCameraId;
        }
        if (!TextUtils.isEmpty(mActivityId)) {
            return mActivityId;
        }
        if (!TextUtils.isEmpty(mRoomId)) {
            return mRoomId;
        }
        if (!TextUtils.isEmpty(mUid)) {
            return mUid;
        }
        return "";
    }

    /**
     * Shows a gift the user sent right away through the chat helper instead of waiting for it to
     * come back from the chat channel.
     */
    @Override
    public void sendGiftLocal(ChatData chat) {
        if (mStarLiveChatHelper != null) {
            mStarLiveChatHelper.showChatData(chat, mShortCutGiftData);
        }
    }

    /**
     * 更新关注状态
     */
    private void updateFollow(boolean follow) {
        // 更新关注按钮状态
        if (mViewStarInfo == null) {
            // Follow updates can arrive before the host info view exists; they are dropped until
            // then.
            return;
        }
        //已关注时隐藏关注按钮，未关注时显示
        if (follow) {
            // INVISIBLE, not GONE, so the button keeps its space in the layout; the follow click
            // checks this visibility before sending a follow request.
            mViewStarInfo.setAttentionVisible(View.INVISIBLE);
        } else {
            mViewStarInfo.setAttentionVisible(View.VISIBLE);
        }
    }

    /**
     * Public entry for follow results: updates for any uid other than the watched host are
     * ignored, so results for other users do not change this button.
     */
    public void updateFollow(String uid, boolean follow) {
        if (TextUtils.equals(uid, mUid)) {
            updateFollow(follow);
        }
    }

    /**
     * Finds the host in the detail model's user list whose uid matches the chat sender's uuid;
     * returns null when there is no detail model or no match.
     */
    private StarModel getShowOwnerInfo(ChatData chat) {
        if (mDetailModel != null) {
            List<StarModel> starModels = mDetailModel.getUsers();
            for (int index = 0; index < starModels.size(); index++) {
                StarModel starModel = starModels.get(index);
                // The uid is checked for null and empty first, so entries without a uid never
                // match, even if the chat uuid is empty.
                if (starModel != null && !TextUtils.isEmpty(starModel.getUid()) && starModel.getUid().equals(chat.getUuid())) {
                    return starModel;
                }
            }
        }
        return null;
    }

    /**
     * Switches the shown host for the chat event, then plays the bottom-bar performer animation
     * with that host's photo only if the sender is found among the detail model's users.
     */
    @Override
    public void starChange(ChatData chat) {
        changeShowStar(chat);
        StarModel starModel = getShowOwnerInfo(chat);
        if (starModel != null) {
            mLiveBottomWidgetView.performerAnimation(starModel.getPhoto());
        }
    }

    /**
     * 横屏且显示购买VIP按钮（非VIP用户观看VIP内容）时返回true
     */
    private boolean isBuyVipViewShowAndLandScreen() {
        // Any exception while reading the orientation, the button or the VIP state is printed and
        // the method falls through to false, so the caller goes on handling the click.
        try {
            boolean isLandScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            boolean isBuyVipViewShow = mBuyVipBu.getVisibility() == View.VISIBLE;
            if (mLiveDetailVideoFragment != null) {
                // All four must hold: landscape, buy button visible, current user not VIP, and the
                // playing content VIP-only; with no video fragment the answer is false.
                if (isLandScreen && isBuyVipViewShow && !UserInfoManager.getInstance().isVip() && mLiveDetailVideoFragment.isVip()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses a message of space-separated tokens into a (code, msg) pair; null or empty input
     * returns null.
     */
    private Pair<String, String> parseMaxException(String mexcetpionStr) {
        if (TextUtils.isEmpty(mexcetpionStr)) {
            return null;
        }
        // Split on single spaces, so a message text with spaces keeps only its first word.
        // Example: "err code:500 msg:fail" gives ("500", "fail").
        String[] arrs = mexcetpionStr.split(" ");
        String code = "";
        String msg = "";
        // Empty tokens from repeated spaces are skipped, and a later "code:" or "msg:" token
        // overwrites an earlier one; with neither present the pair is ("", "").
        for (String s:arrs) {
            if (!TextUtils.isEmpty(s)) {
                if (s.startsWith("code:")) {
                    code = s.substring("code:".length());
                } else if (s.startsWith("msg:")) {
                    msg = s.substring("msg:".length());
                }
            }
        }
        // A non-empty input always yields a pair, even when neither token was found.
        return new Pair<>(code, msg);
    }

    /**
     * 定义批量点击事件监听器
     */
    private OnLiveClickListener mOnLiveClickListener = new OnLiveClickListener() {

        // Dispatches by the widget id passed with the click; most actions first check that the
        // matching feature is enabled in LiveConfigManager and return silently if not.
        @Override
        public void call(View v, int id) {
            // No bar action runs until the host model has loaded, since several cases read its
            // uid.
            if (null == mStarModel) {
                return;
            }
            // In landscape with the buy-VIP button showing for VIP content, every bar click is
            // swallowed so the buy prompt stays in front.
            if (isBuyVipViewShowAndLandScreen()) {
                return;
            }
            switch (id) {
                case 2://个人资料
                    if (!LiveConfigManager.getInstance().enableArtistDetails()) {
                        return;
                    }
                    if (null != mUserInfoBriefDialog && !isFinishing()) {
                        // The last argument is true only when the viewer is not muted, not in the
                        // field-control map, and neither the star room nor the live owner.
                        mUserInfoBriefDialog.showUserInfoBrief(mStarModel.getUid(), !mIsFieldControl && !mFieldCtrls.containsKey(getUid()) && !isStarRoom() && !isLiveOwner());
                    }
                    break;
                case 1: // 人气榜
                    if (!LiveConfigManager.getInstance().enableTop()) {
                        return;
                    }
                    // Reports the page change with the host uid before opening that host's
                    // contribution ranking.
                    ReportConfigManager.getInstance().updatePage(mPlayType == 0 ? "66" : "65", mStarModel.getUid());
                    RouterNavigation.navigatePopularityContibutionListActivity(mStarModel.getUid());
                    isIntoOtherPage = true;
                    isNeedReportPv = true;
                    break;
                case 3: // 关注
                    if (!LiveConfigManager.getInstance().enableFollow()) {
                        return;
                    }
                    // Logged-out users are sent to login and the two page flags are set; the
                    // follow state is fetched again after login through the login observer.
                    if (!isLogin()) {
                        isIntoOtherPage = true;
                        isNeedReportPv = true;
                        jumpToLogin();
                    } else {
                        // The follow button is INVISIBLE once followed, so a click on it then
                        // sends no request.
                        if (v.getVisibility() == View.VISIBLE) {
                            followStar(mUid);
                        }
                    }
                    break;
                case 8: // 弹幕关闭/弹幕打开
                    // Toggling is ignored while a pre-roll ad is still playing.
                    if (null != mLiveDetailVideoFragment && !mLiveDetailVideoFragment.isAdPlayComplete()) {
                        break;
                    }
                    // Flips the closed state, then hides or shows the chat list and gift
                    // animations to match; the icon is set to the action the next click will
                    // perform.
                    boolean closeLiveMsg = mLiveMsgView.isCloseLiveMsg();
                    mLiveMsgView.setCloseLiveMsg(!closeLiveMsg);
                    if (mLiveMsgView.isCloseLiveMsg()) {
                        mChatsRelativeLayout.setVisibility(View.INVISIBLE);
                        ((ImageView) v).setImageResource(R.drawable.damu_open);
                        mGiftShowView.setCloseShowGifg(true);
                    } else {
                        mChatsRelativeLayout.setVisibility(View.VISIBLE);
                        ((ImageView) v).setImageResource(R.drawable.damu_close);
                        mGiftShowView.setCloseShowGifg(false);
                    }
                    break;
                case 13://礼物
                    mLiveBottomWidgetView.setHasNewLiveGift(false);
                    if (!isLogin()) {
                        isIntoOtherPage = true;
                        isNeedReportPv = true;
                        jumpToLogin();
                    } else {
                        if (null != mGiftFragment) {
                            mGiftFragment.showGiftView();
                        }
                    }
                    break;
                case 5:// 聊天
                    if (!isLogin()) {
                        isIntoOtherPage = true;
                        isNeedReportPv = true;
                        jumpToLogin();
                        mViewBottom.setVisibility(View.VISIBLE);
                    } else {
                        // An empty MQTT client id means chat is not connected yet: the click
                        // starts a connection and keeps the bottom bar visible instead of opening
                        // input; a later click opens the input view.
                        if (StringUtil.isNullorEmpty(mMqttChatHelper.getClientId())) {
                            connectionMqtt();
                            mViewBottom.setVisibility(View.VISIBLE);
                        } else {
                            mViewBottom.setVisibility(View.INVISIBLE);
                            mStarLiveInputFragment.showInputView("");
                        }
                    }
                    break;
                case 9:// 更多
                    // Muting and field controls need the live MQTT session's flag and key, so
                    // without a connection only a toast is shown.
                    if (mMqttChatHelper.isConnection()) {
                        if (mFieldControlManager != null) {
                            mFieldControlManager.show(getSupportFragmentManager(), mMqttChatHelper.getFlag(),
                                    mMqttChatHelper.getKey(), isStarRoom() || isLiveOwner());
                        }
                    } else {
                        MaxToast.makeShortText("聊天室未连接！");
                    }
                    break;
                case 6:
                    // Opens the camera picker for the activity's related lives, marking
                    // mCheckedDetailModel as checked; skipped while already showing or finishing.
                    if (null != mDetailModel && !mCamerasDialog.isShowing() && !isFinishing()) {
                        mCamerasDialog.show(mDetailModel.getRelationLives(), mCheckedDetailModel, mDetailModel.getActivityId(), "0");
                    }
                    break;
                case 7:
                    // Lists the hosts of the checked camera, marking its shown host; skipped while
                    // already showing or finishing.
                    if (null != mCheckedDetailModel && !mLiveStarsListDialog.isShowing() && !isFinishing()) {
                        mLiveStarsListDialog.show(mCheckedDetailModel.getUsers(), mCheckedDetailModel.getShowStar(), mCheckedDetailModel.getCameraId(), "0");
                    }
                    break;
                case 14:
                    if (null != mCurrentSourceModel) {
                        List<LiveItemSourceModel> lists = mCurrentSourceModel.getSources();
                        // A definition menu is only useful with two or more sources, so a null,
                        // empty or single-entry list shows nothing.
                        if (lists == null || lists.isEmpty() || lists.size() == 1) {
                            break;
                        }
                        showDefinitionPopupWindow(v, lists);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private ILoginObserver mLoginObserver = new ILoginObserver() {

        // Runs after the user logs in; any exception from the three refresh steps is printed and
        // swallowed.
        @Override
        public void notifyLogin() {
            Log.i("StarLiveActivity", "notifyLogin   isLookUp:" + isLookUp);
            // Order: MQTT is reconnected under the new account first, then the user's own mute
            // state and the host follow state are fetched again.
            try {
                // 登录后重置mqtt
                connectionMqtt();
                // 刷新自己禁言状态
                getFieldCtrls();
                //获取关注状态
                getIsFollowStatus(mUid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Runs when VIP status changes; exceptions are printed and swallowed.
        @Override
        public void notifyVip() {
            try {
                Log.i("StarLiveActivity", "notifyVip   isLookUp:" + isLookUp);
                HashMap<String, String> params = new HashMap<>();
                // The shared statistics header gets "1" for VIP and "0" otherwise, so later events
                // carry the new state.
                params.put("uvip", UserInfoManager.getInstance().isVip() ? "1" : "0");
                Statistics.updateHeadActParams(params);

                // Re-applies VIP-dependent playback and UI with the refreshed status.
                doVipBusiness(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // After logout the follow button is shown again, because follow state belongs to the
        // signed-out account.
        @Override
        public void notifyLoginOut() {
            // 用户退出登录
            updateFollow(false);
        }

    };

    /**
     * Same rules as the bar's profile action: swallowed while the landscape buy-VIP prompt shows,
     * and muted or privileged viewers get false as the last argument.
     */
    private IChatCallback mMessageClickCallback = new IChatCallback() {// 点击聊天消息回调

        @Override
        public void clickItem(ChatData chatData) {
            // Keeps a tap on a chat row from opening a profile over the buy-VIP prompt.
            if (isBuyVipViewShowAndLandScreen()) {
                return;
            }
            if (null != mUserInfoBriefDialog && !isFinishing()) {
                mUserInfoBriefDialog.showUserInfoBrief(chatData.getUuid(), !mIsFieldControl && !mFieldCtrls.containsKey(getUid()) && !isStarRoom() && !isLiveOwner());
            }
        }
    };

    /**
     * 定义PopupWindow选项item点击事件监听器
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows whose tag is a ListItemValue are handled; taps on other views leave the
            // popup open.
            Object tag = view.getTag();
            if (tag != null && tag instanceof CustomSimpleListAdpter.ListItemValue) {
                CustomSimpleListAdpter.ListItemValue value = (CustomSimpleListAdpter.ListItemValue) tag;
                UserInfoModel userInfoModel = (UserInfoModel) value.getTag();
                // Every action needs a target user, so a row without one just closes the menu.
                if (null == userInfoModel) {
                    mMorePopWindow.dismiss();
                    return;
                }
                switch (value.getID()) {
                    case 1:
                        if (mFieldControlDialog != null) {
                            // Passes the MQTT flag and key with the chosen user so the dialog can
                            // send the control command for that user.
                            mFieldControlDialog.setCtrl(mMqttChatHelper.getFlag(), mMqttChatHelper.getKey(), userInfoModel.getUid(), userInfoModel.getNickName());
                        }
                        break;
                    case 2:
                        if (mFieldControlDialog != null) {
                            // Same as the control case, plus whether the viewer is the star or the
                            // live owner.
                            mFieldControlDialog.setGag(isStarRoom() || isLiveOwner(), mMqttChatHelper.getFlag(), mMqttChatHelper.getKey(), userInfoModel.getUid(), userInfoModel.getNickName());
                        }
                        break;
                    case 3:
                        // mIsReport allows one report per screen; a second attempt only shows the
                        // repeat-report tip.
                        if (mIsReport) {
                            MaxToast.makeShortText(getResources().getString(R.string.tips_live_report_repeat));
                        } else {
                            // Stores the target before showing the dialog; the dialog is not shown
                            // twice or while finishing.
                            mReportUid = userInfoModel.getUid();
                            if (!mReportDialog.isShowing() && !isFinishing()) {
                                mReportDialog.show();
                            }
                        }
                        break;
                    case 4:
                        mMorePopWindow.dismiss();
                        break;
                    default:
                        break;
                }
                // Every handled row closes the popup after its action, whatever the id.
                mMorePopWindow.dismiss();
            }
        }
    };

    /**
     * Message codes for mMainHandler; they are matched only by the switch in handleMessage.
     */
    private static final int MSG_DELAY_SHOW_VIP_BTN= 16;
    private static final int MSG_DELAY_HIDE_TIPS_BTN= 17;
    private static final int MSG_HIDE_SET_VIEW= 20;
    private String mLastEnterTag = "";
    private boolean isLookUp = false;


    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so these
     * messages run on the UI thread and may touch views.
     */
    private Handler mMainHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes not listed here are ignored.
            switch(msg.what){
                case MSG_DELAY_SHOW_VIP_BTN:
                    delayShowLookVipView();
                    break;
                case MSG_DELAY_HIDE_TIPS_BTN:
                    delayHideLookVipTipView();
                    break;
                case MSG_HIDE_SET_VIEW:
                    // The popup is dismissed only if it still exists and is showing, so a late
                    // message after a manual close does nothing.
                    if(null != mPopupWindowSet && mPopupWindowSet.isShowing()){
                        mPopupWindowSet.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Each red-packet user action is reported as a big-data event with type 7000 and its own value
     * string; the login action opens the login page instead of reporting.
     */
    RedPacketReporter.RedPacketActionListener mOnRedPacketBigDataReportCallback = new RedPacketReporter.RedPacketActionListener() {

        @Override
        public void closeJumper() {
            // The reporter instance is obtained from this activity as context on every call.
            BigDataEventReporter.getInstance(StarLiveActivity.this).report("1", 7000);
        }

        @Override
        public void openRedPacket(boolean isLogin) {
            BigDataEventReporter.getInstance(StarLiveActivity.this).report(
                    isLogin ? "3" : "2", 7000);// 用户点击拆开红包
        }

        @Override
        public void redPacketGameOver(boolean isLuckyFirst) {
            BigDataEventReporter.getInstance(StarLiveActivity.this).report(isLuckyFirst ?
                    "4" : "5", 7000);
        }

        @Override
        public void clickReceive() {
            BigDataEventReporter.getInstance(StarLiveActivity.this).report("6", 7000);// 领取抵用券 或者 分享
        }

        @Override
        public void closeRePacketView() {
            BigDataEventReporter.getInstance(StarLiveActivity.this).report("7", 7000);// 关闭按钮
        }

        @Override
        public void login() {
            // Opens the login page, so a logged-out user can claim the packet after signing in.
            RouterNavigation.navigationLoginActivity();
        }
    };

    /**
     * Field initializers run in source order, so the listener above is already assigned when it is
     * passed here; moving this field above it would pass null.
     */
    private final RedPacketManager mRedPacketManager = new RedPacketManager(
            mOnRedPacketBigDataReportCallback);
}
