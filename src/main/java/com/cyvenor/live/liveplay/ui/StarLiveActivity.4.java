/*
 * Handles successful network responses for a live-show player screen by matching each response URL
 * against known endpoints and updating state, views, playback and reporting. Detail and source
 * responses choose which related live or camera is current (mCheckedDetailModel, mCameraId), load
 * the anchor's info and icons, and open the chat connection. Live-URL, CDN and VOD responses are
 * checked against the shared tag in mCurrentRequestVideo before they touch playback. Playback goes
 * through mLiveDetailVideoFragment, and every video path ends with a CDN report. Later steps such
 * as the CDN branch read fields that earlier responses filled in, so the responses are expected to
 * arrive in request order.
 */
package com.cyvenor.live.liveplay.ui;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.client.ClientIdentity;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.redpacket.entity.RedPacketOpenEntity;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.chat.StarLiveHandler;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.LiveUrlModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.StarActIconModel;
import com.cyvenor.live.tools.data.StarLiveDataModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.VODModel;
import com.cyvenor.live.tools.data.entertainer.ContributionInfoData;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.data.live.GiftBoxExistModel;
import com.cyvenor.live.tools.data.live.MgtvUrlModel;
import com.cyvenor.live.tools.data.placelive.LiveItemSourceModel;
import com.cyvenor.live.tools.data.placelive.LiveSourceModel;
import com.cyvenor.live.tools.data.user.NoticeMessage;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.network.cdn.CdnCache;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.utils.ChatUtil;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.live.LiveBottomWidgetView;
import com.cyvenor.live.tools.widget.live.StarInfoBriefView;
import com.cyvenor.live.tools.widget.toast.BaseToast;
import com.cyvenor.live.tools.widget.toast.MaxToast;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;

/**
 * Registered under a router path so the screen can be opened by route, and acts as the listener
 * for its gift, chat, input, network, camera and field-control callbacks.
 */
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements
        View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener,
        GiftFragment.ChangeStarListener, GiftViewCallback,
        ISendGiftCallBack, OnVideoPlayCallBack,
        UnresizeFrameLayout.OnSizeChangedListener,
        IChatHandler, IStarLiveCallback, IAttachMqttHelper,
        MqttChatHelper.MqttCallback, StarLiveInputFragment.IInputViewCallBack,
        StarLiveInputFragment.OnSendContentListener, OnNetworkChangedListerner, FreeStreamListener, PageBackstageObserver.IPageObserver, CamerasDialog.ChangeCamerasListener, FieldControlDialog.FiledCtrlDialogListener {
    
    /**
     * Bottom bar; the gift-box response marks a new gift on it.
     */
    private LiveBottomWidgetView mLiveBottomWidgetView;
    /**
     * Shortcut gift read back from the ChatUtil singleton after the shortcut gift response stores
     * it there.
     */
    private GiftDataModel mShortCutGiftData;
    /**
     * Replaced by the live-info-by-uid response; the notice response writes dynamic, follow and
     * fan counts into it as strings.
     */
    protected StarLiveDataModel mStarLiveModel;

    /**
     * Receives posted messages such as the chat history list sent with what 5.
     */
    private final StarLiveHandler mHandler = new StarLiveHandler(this);
    private LiveDetailVideoFragment mLiveDetailVideoFragment;
    private StarLiveInputFragment mStarLiveInputFragment;
    private GiftFragment mGiftFragment;

    /**
     * Empty means no camera chosen yet; the place-live detail and source responses adopt a camera
     * id and push it to the video fragment only in that case.
     */
    private String mCameraId = "";
    private String mActivityId = "";
    /**
     * Only when this is 0 does the live-info-by-uid response open the chat connection.
     */
    private int mPlayType = 0;

    /**
     * Tag of the latest video request; live URL, CDN and VOD responses whose tag differs are
     * dropped, so a late reply to an earlier request can't replace the current stream.
     */
    private volatile String mCurrentRequestVideo;
    private long mOnLine = 0;

    /**
     * -1 means unset; the live-info response sets it only while it is still negative, so it never
     * overwrites a value already there.
     */
    private volatile AtomicInteger mMqttLiveStatus = new AtomicInteger(-1);

    // field control
    private View mPopupWindowPause;
    /**
     * Set true when the logged-in user's uid equals the detail's operator uid.
     */
    private boolean mIsFieldControl = false;
    private StarInfoBriefView mViewStarInfo;
    private StarModel mStarModel = null;
    private ContributionInfoData mContributionInfo;

    /**
     * Related live (camera) currently shown, picked from the detail's relation list; if none is
     * picked it falls back to the detail model itself.
     */
    private LiveDetailModel mCheckedDetailModel;
    //主播信息变量
    private LiveDetailModel mDetailModel;
    private StarActIconModel mCrowdModel;
    /**
     * Refilled only from a non-empty icon list; an empty or missing list leaves the previous icons
     * in place.
     */
    private List<StarActIconModel.StartActShowIconData> mShowIcon = new ArrayList<>();
    /**
     * Passed as the last argument of CDN reports that carry a stream id.
     */
    private String mAttr = "0";

    // request data
    private LiveUrlModel mLiveUrlModel;
    /**
     * Compared for exact equality with a response URL, then set to null after a successful play so
     * a repeated reply to it is ignored.
     */
    private String mVodRequestUrl;
    private MgtvUrlModel mMgtvUrlMResultModel;
    private String mMgtvCdnUrl;
    /**
     * Sent with the camera id to the video fragment and to the source CDN reports.
     */
    private String mCurrentDefinitionType = "";

    private LiveSourceModel mCurrentSourceModel;
    private boolean mIsReport = false;
    /**
     * Read after live info arrives; if it is already true, liveEnd runs then.
     */
    private AtomicBoolean mIsLiveEnd = new AtomicBoolean(false);
    private boolean isLookUp = false;//是否试看
    @Override
    public void onSuccess(RespResult result, ResultModel modelResult) {
        String url = result.getUrl();
        // Unfollow succeeded, so the follow button is shown again.
        if (url.contains("http://fans.feed.example/fans/removeFollow")) {
            mViewStarInfo.setAttentionVisible(View.VISIBLE);
        } else if (url.contains("http://cash.api.example/giftBox/isExist")) {
            final Object model = modelResult.getDataModel();
            // Any other data type ends handling with no view change.
            if (model == null || !(model instanceof GiftBoxExistModel)) {
                return;
            }
            // The views are changed inside a Runnable posted to ThreadManager's UI handler instead
            // of directly on the thread that delivered this callback.
            ThreadManager.getInstance().postOnUIHandler(new Runnable() {
                @Override
                public void run() {
                    GiftBoxExistModel boxModel = (GiftBoxExistModel) model;
                    if (boxModel == null) return;
                    if ("1".equals(boxModel.getRedDot())) { // 是否存在新礼物
                        mLiveBottomWidgetView.setHasNewLiveGift(true);
                    }
                    // "1" turns on gift-box loading; any other value, including null, turns it
                    // off.
                    if ("1".equals(boxModel.getFlag())) {
                        mGiftFragment.setLoadGiftBox(true);
                    } else {
                        mGiftFragment.setLoadGiftBox(false);
                    }
                }
            });
        } else if (url.contains("http://fans.feed.example/fans/addFollow")) {
            mViewStarInfo.setAttentionVisible(View.INVISIBLE);
            BaseToast.makeText(this, com.cyvenor.live.R.string.follow_yes, Toast.LENGTH_SHORT);
        } else if (url.contains("http://live.api.example//live-show/getLiveInfoByuid")) {
            // Caches the live data and its star, then redraws the star and live views before the
            // chat connection and status logic run.
            mStarLiveModel = (StarLiveDataModel) modelResult.getDataModel();
            mStarModel = mStarLiveModel.getStarModel();
            setStarView();
            setStarliveInterfaceView();
            if (mPlayType == 0) {
                connectionMqtt();
            }
            if (mMqttLiveStatus.get() < 0) {
                // Example: sub status 8 or 1008 stores 1008; any other value, such as 0, stores
                // 1010.
                if (8 == mStarLiveModel.getLiveSubStatus() || 1008 == mStarLiveModel.getLiveSubStatus()) {
                    mMqttLiveStatus.getAndSet(1008);
                } else {
                    mMqttLiveStatus.getAndSet(1010);
                }
            }
            if (mIsLiveEnd.get()){
                liveEnd();
            }
        } else if (url.contains("http://cash.api.example/gift/getShortcutGift")) {
            // Stored in the shared ChatUtil first, then read back from it, so this field and
            // ChatUtil refer to the same gift data.
            ChatUtil.getInstance().setShortcutGift((GiftDataModel) modelResult.getDataModel());
            mShortCutGiftData = ChatUtil.getInstance().getShortcutGift();
        } else if (url.contains("http://cash.api.example/gift/getShoutGift")) {
            ChatUtil.getInstance().setShout((GiftDataModel) modelResult.getDataModel());
            loadShout();
        } else if (url.contains("http://cash.api.example/gift/getUserGuardByUId")) {
            mContributionInfo = (ContributionInfoData) modelResult.getDataModel();
            if (mStarLiveInputFragment != null) {
                mStarLiveInputFragment.setContributionInfoData(mContributionInfo);
            }
        } else if (url.contains("http://lb.bz.example/get_history")) {
            // The history list goes to the handler as what 5 and is processed there rather than
            // here.
            List list = (List) modelResult.getDataModel();
            Message msg = mHandler.obtainMessage(5, list);
            mHandler.sendMessage(msg);
        } else if (url.contains("http://tpl.api.example/message/v30/getMyNotice")) {
            NoticeMessage noticemesage = (NoticeMessage) (modelResult.getDataModel());
            // Each count becomes a string by concatenation with "".
            mStarLiveModel.setDynamicCount(noticemesage.getDyCount() + "");
            mStarLiveModel.setFollowCount(noticemesage.getFollowCount() + "");
            mStarLiveModel.setFansCount(noticemesage.getFansCount() + "");
        } else if (url.startsWith("http://person.feed.example/fans/isFollowed")) {
            try {
                // Reads isFollowed from the first artistList entry. A missing array, an empty
                // array or a missing key throws, the exception is caught, and the button stays as
                // it was.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(modelResult.getData());
                com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("artistList");
                com.alibaba.fastjson.JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                boolean isFollowed = jsonObject1.getBoolean("isFollowed");
                mViewStarInfo.setAttentionVisible(isFollowed ? View.INVISIBLE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("http://live.api.example/live/getLivePlayURL")) {
            //播直播视频
            Object tag = result.getTag();
            // Drops the reply unless its tag equals the current video request tag.
            if (tag == null || !(tag instanceof String)) return;
            String tagStr = (String) tag;
            if (!tagStr.equals(mCurrentRequestVideo)) return;
            LiveUrlModel liveUrlModel = (LiveUrlModel) modelResult.getDataModel();
            mLiveUrlModel = liveUrlModel;
            // Applies the new URL to the chosen camera's detail, then rebuilds the bottom bar for
            // it.
            setDetailModel(mCheckedDetailModel, liveUrlModel);
            changBottomBuLayout();
            //上报直播CDN1
            String cndUrl = com.cyvenor.live.tools.utils.StringUtil.urlJoint("http://live.api.example/live/getLivePlayURL", modelResult.getParam());
            ReportUtil.instance().reportCDN1("http://live.api.example/live/getLivePlayURL", cndUrl, "7", "", true, "", "1", "1", "0", "", "1");

            // The page view is reported only once a camera detail exists, with the live id as
            // cpid, the global stid and the client id as spid.
            if (mCheckedDetailModel != null) {
                reportPV(mCheckedDetailModel.getlId(), "65", "");
                OtherPvLob otherPvLob = new OtherPvLob();
                otherPvLob.cpid = mCheckedDetailModel.getlId();
                otherPvLob.stid = GlobalConfig3.getInstance().stid;
                otherPvLob.spid = ClientIdentity.getInstance().getClientId();
                ReportManager.getInstance().reportPv("live_sceneLive", otherPvLob);
            }
        } else if (CdnCache.isCdn(url)) {
            String data = modelResult.getData();
            Object tag = result.getTag();
            if (tag == null || !(tag instanceof String)) {
                return;
            }
            String tagStr = (String) tag;
            if (!tagStr.equals(mCurrentRequestVideo)) return;

            if (data != null) {
                // On a parsed reply, the stream id is copied onto the chosen detail, the play URL
                // is swapped for the CDN URL, and the video then starts.
                mMgtvUrlMResultModel = JSON.parseObject(data, MgtvUrlModel.class);
                if (mMgtvUrlMResultModel != null) {
                    mCheckedDetailModel.setTvLiveId(mLiveUrlModel.getTvLiveId());
                    mLiveUrlModel.setUrl(mMgtvUrlMResultModel.getUrl());
                    mLiveDetailVideoFragment.setLiveID(mLiveUrlModel.getTvLiveId());
                    setDetailModel(mCheckedDetailModel, mLiveUrlModel);
                    mMgtvCdnUrl = mMgtvUrlMResultModel.getUrl();
                    Logger.i("StarLiveActivity", "mgtvUrl---->" + mMgtvCdnUrl);
                    mLiveDetailVideoFragment.startVideo();
                }
            }
            // The report is sent even when data is null or fails to parse.
            String cndUrl = com.cyvenor.live.tools.utils.StringUtil.urlJoint(url, modelResult.getParam());
            if (mLiveUrlModel != null) {
                String rate = mLiveUrlModel.getTvRate();
                String tvId = mLiveUrlModel.getTvLiveId();
                if (tvId != null) {
                    // 码率转为上报用的清晰度编号
                    String definitionType = "1";
                    if (rate != null) {
                        // Example: rate "sd" gives "4"; a null rate or one outside the four cases
                        // keeps the default "1".
                        switch (rate) {
                            case "low":
                                definitionType = "1";
                                break;
                            case "std":
                                definitionType = "2";
                                break;
                            case "hd":
                                definitionType = "3";
                                break;
                            case "sd":
                                definitionType = "4";
                                break;
                        }
                    }
                    // With a stream id, the report carries that id, the derived definition and
                    // mAttr; without one it uses fixed defaults.
                    ReportUtil.instance().reportCND2(url, cndUrl, "7", "", true, tvId, definitionType, "1", mAttr);
                } else {
                    ReportUtil.instance().reportCND2(url, cndUrl, "7", "", true, "", "1", "1", "0");
                }
            } else {
                ReportUtil.instance().reportCND2(url, cndUrl, "7", "", true, "", "1", "1", "0");
            }
            // Marks that the video fragment should send the third CDN report.
            mLiveDetailVideoFragment.setNeedSendCDN3(true);
        } else if (url.contains("http://live.api.example/vod/getVideoURL")) {
            Object tag = result.getTag();
            if (tag == null || !(tag instanceof String)) return;
            String tagStr = (String) tag;
            if (!tagStr.equals(mCurrentRequestVideo)) return;
            VODModel vodModel = (VODModel) modelResult.getDataModel();
            if (vodModel != null) {
                // One VOD type needs a second lookup through getVodUrl before it can play; the
                // other plays its URL directly.
                if (vodModel.isMgtvType()) {
                    getVodUrl(vodModel.getPlayUrl());
                } else {
                    playVod(vodModel.getPlayUrl());
                }
            }
        } else if (!StringUtil.isNullorEmpty(mVodRequestUrl) && mVodRequestUrl.equals(url)) {
            try {
                // Plays the "info" string from the reply. If the JSON or the key is missing, the
                // catch skips playing and reporting and leaves mVodRequestUrl set.
                JSONObject jsonObject = new JSONObject(modelResult.getData());
                String vodData = jsonObject.getString("info");
                playVod(vodData, mLiveUrlModel);
                String cndVod = com.cyvenor.live.tools.utils.StringUtil.urlJoint(mVodRequestUrl, modelResult.getParam());
                ReportUtil.instance().reportCND2(mVodRequestUrl, cndVod, "0", "", true, "", "1", "1", "0");
                mLiveDetailVideoFragment.setNeedSendCDN3(true);
                mVodRequestUrl = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("http://live.api.example/content/v30/getLiveDetail")) {
            // Content detail: chooses the related live whose id equals the detail's own id.
            mDetailModel = (LiveDetailModel) modelResult.getDataModel();
            if (null != mDetailModel) {
                if (mDetailModel.getRelationLives() != null && mDetailModel.getRelationLives().size() > 0) {
                    for (LiveDetailModel liveDetailModel : mDetailModel.getRelationLives()) {
                        if (liveDetailModel.getlId().equals(mDetailModel.getlId())) {
                            mCheckedDetailModel = liveDetailModel;
                            break;
                        }
                    }
                }
                // The star comes from the operator info; its icons are requested only when it is
                // non-null, then the video URI is requested from the detail's type, id and video.
                mStarModel = getOperatorUInfo();
                if (mStarModel != null) {
                    getIconInfo(mStarModel.getUid());
                }
                getVideoUri(mDetailModel.getType(), mDetailModel.getlId(), mDetailModel.getVideo());
                setStarView();
                if (mGiftFragment != null) {
                    // Both calls pass getShowStar() as the last argument; only the third argument
                    // becomes null when showStar is empty.
                    String showStar = mDetailModel.getShowStar();
                    if (!TextUtils.isEmpty(showStar)) {
                        mGiftFragment.setStars(mStarModel, mDetailModel.getUsers(), showStar, mDetailModel.getShowStar());
                    } else {
                        mGiftFragment.setStars(mStarModel, mDetailModel.getUsers(), null, mDetailModel.getShowStar());
                    }
                }
                //判断主播是否是自己
                if (isLogin() && getUid().equals(mDetailModel.getOperatorUid())) {
                    mIsFieldControl = true;
                }
                // Runs every time a detail arrives, even when no related live matched.
                connectionMqtt();
                Log.i("StarLiveActivity", "URL_GET_DETAIL_V30   doVipBusinessP " + mCheckedDetailModel);
                // With no match, the detail itself is used as the chosen live.
                if (mCheckedDetailModel == null) mCheckedDetailModel = mDetailModel;
            }
        } else if (url.contains("https://mlp.bz.example/v0/live/info")) {
            // Place-live detail: the first related live that is main (ismain 1) or matches
            // mCameraId is chosen, otherwise the first in the list. Example: with mCameraId empty
            // and no main entry, entry 0 is used.
            mDetailModel = (LiveDetailModel) modelResult.getDataModel();
            if (null != mDetailModel) {
                mActivityId = mDetailModel.getActivityId();
                if (mDetailModel.getRelationLives() != null && mDetailModel.getRelationLives().size() > 0) {
                    for (LiveDetailModel liveDetailModel : mDetailModel.getRelationLives()) {
                        if (liveDetailModel.getIsmain() == 1 || TextUtils.equals(mCameraId, liveDetailModel.getCameraId())) {
                            mCheckedDetailModel = liveDetailModel;
                            break;
                        }
                    }
                    if (mCheckedDetailModel == null) mCheckedDetailModel = (LiveDetailModel) mDetailModel.getRelationLives().get(0);
                    if (mCheckedDetailModel != null) {
                        Log.i("StarLiveActivity", "123  getVip:" + mCheckedDetailModel.getVip() + " actid:" + mCheckedDetailModel.getActivityId() + " cameraid:" + mCheckedDetailModel.getCameraId() + " chatflag:" + mCheckedDetailModel.getChatFlag());
                    }
                    // Gift targets and the detail then use the chosen camera's users.
                    mDetailModel.setUsers(mCheckedDetailModel.getUsers());
                }
                mStarModel = getOperatorUInfo();
                if (mStarModel != null) {
                    getIconInfo(mStarModel.getUid());
                }
                setStarView();
                if (mGiftFragment != null && null != mCheckedDetailModel) {
                    String showStar = mDetailModel.getShowStar();
                    if (!TextUtils.isEmpty(showStar)) {
                        mGiftFragment.setStars(mStarModel, mCheckedDetailModel.getUsers(), showStar, mDetailModel.getShowStar());
                    } else {
                        // Unlike the content-detail branch, both show-star arguments are null
                        // here.
                        mGiftFragment.setStars(mStarModel, mCheckedDetailModel.getUsers(), null, null);
                    }
                }
                //判断主播是否是自己
                if (isLogin() && getUid().equals(mDetailModel.getOperatorUid())) {
                    mIsFieldControl = true;
                }
                connectionMqtt();
                Log.i("StarLiveActivity", "URL_PLACE_LIVE_DETAIL   doVipBusinessP  mCheckedDetailMode:" + mCheckedDetailModel);
                if (mCheckedDetailModel == null) mCheckedDetailModel = mDetailModel;
                if (mLiveDetailVideoFragment != null && mCheckedDetailModel != null) {
                    mLiveDetailVideoFragment.setActvityID(mCheckedDetailModel.getActivityId());
                    // Only with no camera chosen yet is the fragment told to reload; otherwise the
                    // id is just kept in step with the chosen live.
                    if (TextUtils.isEmpty(mCameraId)) {
                        mCameraId = mCheckedDetailModel.getCameraId();
                        mLiveDetailVideoFragment.updatePlaceLiveData(mCameraId, mCurrentDefinitionType);
                    } else {
                        mCameraId = mCheckedDetailModel.getCameraId();
                    }
                }
            }
        } else if (url.contains("http://user.api.example/user/v30/getArtistInfo")) {
            // Artist info: stores the star, opens the chat connection and updates gift targets and
            // the star view before loading the contribution info.
            mStarModel = (StarModel) modelResult.getDataModel();
            connectionMqtt();
            mGiftFragment.setStars(mStarModel);
            setStarView();
            loadContrInfo();

            // A visible pause popup is hidden once artist info arrives.
            if (mPopupWindowPause != null) {
                if (mPopupWindowPause.getVisibility() == View.VISIBLE)
                    mPopupWindowPause.setVisibility(View.GONE);
            }
        } else if (url.contains("http://live.api.example/content/v30/queryLiveIconList")) {
            // Copies the icon list into mShowIcon and then always reloads the activity icons, the
            // bottom layout and the online count.
            mCrowdModel = (StarActIconModel) modelResult.getDataModel();

            if (mCrowdModel != null && mCrowdModel.getShowIcons() != null) {
                if (mCrowdModel.getShowIcons().size() > 0) {
                    if (mShowIcon == null) {
                        mShowIcon = new ArrayList<>();
                    } else {
                        mShowIcon.clear();
                    }
                    List<StarActIconModel.StartActShowIconData> list = mCrowdModel.getShowIcons();
                    for (int i = 0; i < list.size(); i++) {
                        StarActIconModel.StartActShowIconData model = list.get(i);
                        mShowIcon.add(model);
                    }
                }
            }
            reloadAct();
            changBottomBuLayout();
            onlines(mOnLine + "");

        } else if (url.contains("https://tpl.api.example/chat/notify")) {
            // When isGuard is "1" and guard is present, a type-5 chat entry for the current user
            // starts the grade animation. A guard value that isn't a number throws, and the catch
            // only logs it.
            if (modelResult.getData() != null) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(modelResult.getData());
                    String isGuard = jsonObject.getString("isGuard");
                    String guard = jsonObject.getString("guard");
                    if (isGuard != null && guard != null && isGuard.equals("1")) {
                        ChatData chatData = new ChatData();
                        chatData.setUuid(getUid());
                        chatData.setType(5);
                        chatData.setNickname(getUserInfo().getNickName());
                        chatData.setGrade(Integer.parseInt(guard));
                        showGradeAnimView(chatData);
                    }
                } catch (Exception e) {
                    Logger.d("StarLiveActivity", "" + e);
                }

            }
        }else if (url.contains("http://live.api.example/live/reported")){
            // Records that this live was reported and tells the user.
            mIsReport = true;
            MaxToast.makeShortText(getResources().getString(com.cyvenor.live.R.string.tips_live_report_success));
        }else if (url.contains("https://mlp.bz.example/v1/live/source")) {
            mCurrentSourceModel = (LiveSourceModel) modelResult.getDataModel();
            // Preview mode needs all of these together: the response code 2040352, experiment
            // value "exp_1_1", preview 1 and a positive preview range.
            isLookUp = TextUtils.equals(modelResult.getCode(),"2040352") && mCurrentSourceModel != null && TextUtils.equals("exp_1_1",mCurrentSourceModel.getExp_v()) && mCurrentSourceModel.getPreview() == 1 && mCurrentSourceModel.getPreview_range() > 0;//试看
            // The VIP check runs right after the preview flag is set and before the camera and
            // activity ids are updated from this response.
            StarLiveActivity.this.doVipBusiness(false);
            List<LiveItemSourceModel> list = mCurrentSourceModel != null ? mCurrentSourceModel.getSources() : null;
            // Adopts the source's camera only when none is chosen yet, and pushes it to the
            // fragment.
            if (TextUtils.isEmpty(mCameraId) && mCurrentSourceModel != null) {
                mCameraId = mCurrentSourceModel.getCameraId();
                mLiveDetailVideoFragment.updatePlaceLiveData(mCameraId, mCurrentDefinitionType);
            }

            // Reports the page view by camera id, then always takes the camera and activity ids
            // from the source.
            if (null != mCurrentSourceModel) {
                reportPV(mCurrentSourceModel.getCameraId(), "65", "");
                OtherPvLob otherPvLob = new OtherPvLob();
                otherPvLob.cpid = mCurrentSourceModel.getCameraId();
                otherPvLob.stid = GlobalConfig3.getInstance().stid;
                otherPvLob.spid = ClientIdentity.getInstance().getClientId();
                ReportManager.getInstance().reportPv("live_sceneLive", otherPvLob);
                mCameraId = mCurrentSourceModel.getCameraId();
                mActivityId = mCurrentSourceModel.getActivityId();
            }

            // For each source with a non-empty URL, sets preview mode and the source id, plays
            // that URL and updates the default image; the VIP flag is set on each pass.
            if (mCurrentSourceModel != null && list != null && !list.isEmpty() && mLiveDetailVideoFragment != null) {
                for (LiveItemSourceModel itemSourceModel : list) {
                    Log.i("StarLiveActivity", "  onSuccess :");
                    mLiveDetailVideoFragment.setVip(mCurrentSourceModel.getVip() == 1);
                    if (!TextUtils.isEmpty(itemSourceModel.getUrl())) {
                        mLiveDetailVideoFragment.setLookUpVideo(isLookUp);
                        mLiveDetailVideoFragment.setSourceId(itemSourceModel.getSid());
                        mLiveDetailVideoFragment.playVideo(itemSourceModel.getUrl());
                        setDefImage(itemSourceModel);
                    }
                }
            }

            if (mLiveDetailVideoFragment != null && mCurrentSourceModel != null) {
                mLiveDetailVideoFragment.setActvityID(mActivityId);
            }

            //上报直播CDN1
            String cndUrl = com.cyvenor.live.tools.utils.StringUtil.urlJoint("https://mlp.bz.example/v1/live/source", modelResult.getParam());
            ReportUtil.instance().reportCDN1("https://mlp.bz.example/v1/live/source", cndUrl, "7", "", true, mCameraId, mCurrentDefinitionType, "1", mAttr, "", "1");
            ReportUtil.instance().reportCND2("https://mlp.bz.example/v1/live/source", cndUrl, "7", "", true, mCameraId, mCurrentDefinitionType, "1", mAttr);
            mLiveDetailVideoFragment.setNeedSendCDN3(true);
        }else if (url.contains("https://rprain.bz.example/rp_rain/open")) {
            Log.i("StarLiveActivity", "data:" + modelResult.getData());
            // The red-packet reply is parsed and logged; nothing else uses it here.
            RedPacketOpenEntity.RedPocketMsg liveDetailModel = JSON.parseObject(modelResult.getData(), RedPacketOpenEntity.RedPocketMsg.class);
            Log.i("StarLiveActivity", "liveDetailModel URL_RED_FLOW_OPEN:" + liveDetailModel);
        }

    }
}
