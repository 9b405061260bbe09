/*
 * Runs a live-playback screen that hosts one of two player fragments: one for play type 0 and one
 * for play type 3. It also handles failed network responses by reporting them, then showing a
 * reload layer, the VIP flow or an error message, or counting a retry. getIncomeParams reads the
 * launch extras into fields that the rest of the class shares. doBusinessByType then removes any
 * current player fragment and builds the one for the play type. onNewIntent runs that sequence
 * again after stopping MQTT and clearing the icon state. Page-view and quick-quit reports share an
 * enter flag and timestamp, so a second page view within 500 ms is dropped and each entry can be
 * reported as quit only once.
 */
package com.cyvenor.live.liveplay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.client.ClientInfo;
import com.rallerel.imgo.global.GlobalConfig;
import com.cyvenor.live.R;
import com.cyvenor.live.gift.GiftFragment;
import com.cyvenor.live.gift.GiftViewCallback;
import com.cyvenor.live.gift.ISendGiftCallBack;
import com.cyvenor.live.liveplay.adpater.StartActAdapter;
import com.cyvenor.live.liveplay.utils.LivePlayerReportHelper;
import com.cyvenor.live.liveplay.utils.SystemMsgNoticeUtil;
import com.cyvenor.live.liveplay.widget.GiftShowView;
import com.cyvenor.live.liveplay.widget.GiftViewAnim;
import com.cyvenor.live.liveplay.widget.LiveMsgView;
import com.cyvenor.live.liveplay.widget.UnresizeFrameLayout;
import com.cyvenor.live.mglive.chat.IChatHandler;
import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.msg.ui.StarLiveInputFragment;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.LiveUrlModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.StarActIconModel;
import com.cyvenor.live.tools.data.StarLiveDataModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.network.cdn.CdnCache;
import com.cyvenor.live.tools.open.LiveConfig;
import com.cyvenor.live.tools.open.LiveConfigManager;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.report.ReportConfig;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.dialog.CamerasDialog;
import com.cyvenor.live.tools.widget.dialog.FieldControlDialog;
import com.cyvenor.live.tools.widget.toast.MaxToast;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered with ARouter under its route path. The long interface list lets the activity itself
 * act as the callback for gifts, the player fragments, chat, MQTT, input, network changes, free
 * streams, page backstage events and the dialogs.
 */
@Route(path = "/model_play/play")
public class StarLiveActivity extends AppBaseActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, GiftFragment.ChangeStarListener, GiftViewCallback, ISendGiftCallBack, OnVideoPlayCallBack, UnresizeFrameLayout.OnSizeChangedListener, IChatHandler, IStarLiveCallback, IAttachMqttHelper, MqttChatHelper.MqttCallback, StarLiveInputFragment.IInputViewCallBack, StarLiveInputFragment.OnSendContentListener, OnNetworkChangedListerner, FreeStreamListener, PageBackstageObserver.IPageObserver, CamerasDialog.ChangeCamerasListener, FieldControlDialog.FiledCtrlDialogListener {

    private StartActAdapter mActAdapter;
    private FrameLayout mAdContent;
    private Bundle mBundle;
    private View mFullScreen;
    private GiftFragment mGiftFragment;
    private GiftShowView mGiftShowView;
    private GiftViewAnim mGiftViewAnim;
    private int mHeight;
    private LiveConfig mLiveConfig;
    private LiveDetailVideoFragment mLiveDetailVideoFragment;
    private LiveMsgView mLiveMsgView;
    private LiveUrlModel mLiveUrlModel;
    private View mLiveVipLookTopView;
    private LinearLayout mLlSystemMsg;
    /**
     * Counts CDN failures whose errno falls in the retry group of onSuccessInError; while it is
     * below 4, a CDN failure report may carry the replay flag "0".
     */
    private int mMgtvCdnReTryCount;
    private View mNextVdeoView;
    private ImageButton mPauseSl;
    /**
     * Incremented together with mMgtvCdnReTryCount on the same retry errnos.
     */
    private int mRryCount;
    private LinearLayout mRvBottomView;
    protected StarLiveDataModel mStarLiveModel;
    private StarLiveVideoFragment mStarLiveVideoFragment;
    private SystemMsgNoticeUtil mSystemMsgNoticeUtil;
    private TextView mTvSystemMsg;
    private String mUid;
    private int mWidth;

    private String mCameraId = "";
    private String mActivityId = "";
    private String mRoomId = "";
    /**
     * Selects the player: 0 builds StarLiveVideoFragment and 3 builds LiveDetailVideoFragment.
     * getIncomeParams overwrites it from the intent only while it is still 0.
     */
    private int mPlayType = 0;

    private MqttChatHelper mMqttChatHelper = null;
    private boolean mShowVideoTag = false;
    private TextView mVideoTagTextView;
    private StarModel mStarModel = null;
    private boolean mIsReConnectionMqtt = false;
    private List<StarActIconModel.StartActShowIconData> mShowIcon = new ArrayList<>();
    private boolean mIsUIinit = false;

    private boolean mIsGetLastMsg = false;
    /**
     * Attribute value sent with the CDN and live-source reports. It starts as "0" and becomes "2"
     * after a reload layer is shown, or when a live-source request fails after the fragment's ad
     * has completed.
     */
    private String mAttr = "0";
    private ViewGroup mViewGroup;
    /**
     * Content-from value of the last accepted page view, reused by the quick-quit report.
     */
    private String mEnterType = "direct";
    /**
     * True between an accepted page view and the next quick-quit check; getAndSet lets that check
     * consume it exactly once.
     */
    private AtomicBoolean mEnterFlag = new AtomicBoolean(false);
    /**
     * Time of the last accepted page view in ms. The value -1 means there has been none yet, so
     * the first page view always passes the 500 ms gate and getPlayActionCost returns 0.
     */
    private long mEnterTick = -1L;
    private String mCurrentDefinitionType = "";
    /**
     * Handed to both player fragments through their setters, so their playback reporting and the
     * CDN failure path share one helper instance.
     */
    private final LivePlayerReportHelper mLivePlayerReportHelper = new LivePlayerReportHelper();
    /**
     * Tag of the last accepted page view, logged when a later one is rejected.
     */
    private String mLastEnterTag = "";

    /**
     * Chooses how to handle a failed response by the request URL it came from: the live-source
     * call, the live-info-by-uid call, the play-URL call, or any URL that CdnCache recognises as
     * CDN. A URL that matches none of these is ignored. Most branches append the request
     * parameters to the URL before reporting it.
     */
    @Override
    public void onSuccessInError(RespResult result, ResultModel resultModel) {

        String url = result.getUrl();

        if (url.contains("https://live-platform.example/v1/live/source")) {
            url = StringUtil.urlJoint(url, resultModel.getParam());
            String code = resultModel.getCode();
            // For this code the failure goes out twice: through reportCDN1 with an empty code and
            // the true flag, and through reportCND2 with the code. Any other code gets only the
            // reportCDN1 call, which carries the code.
            if (TextUtils.equals(code, "2040363")) {
                ReportUtil.instance().reportCDN1("https://live-platform.example/v1/live/source", url, "7", "", true, mCameraId, mCurrentDefinitionType, "1", mAttr, "", "1");
                ReportUtil.instance().reportCND2("https://live-platform.example/v1/live/source", url, "7", code, false, mCameraId, mCurrentDefinitionType, "1", mAttr);
            } else {
                ReportUtil.instance().reportCDN1("https://live-platform.example/v1/live/source", url, "7", code, false, mCameraId, mCurrentDefinitionType, "1", mAttr, "", "1");

            }
            Log.i("StarLiveActivity", " showReloadLay code:" + code);
            // Every code except 2040352 shows the reload layer. Code 2040352 instead sends a
            // reportPV with "65" and a live_sceneLive page view carrying the camera id, jump type
            // and client id.
            if (!TextUtils.equals(code, "2040352")) {
                showReloadLay(true);
            } else {
                reportPV(mCameraId, "65", "");
                OtherPvLob otherPvLob = new OtherPvLob();
                otherPvLob.cpid = mCameraId;
                otherPvLob.stid = GlobalConfig.getInstance().jumperType;//跳转类型
                otherPvLob.spid = ClientInfo.getInstance().getClientId();
                ReportManager.getInstance()
                        .reportPv(
                                "live_sceneLive",
                                otherPvLob);
            }

            // Once the fragment reports its ad playback complete, the attribute becomes "2" and is
            // pushed into the fragment, so its later reports carry it.
            if (mLiveDetailVideoFragment != null && mLiveDetailVideoFragment.isAdPlayComplete()) {
                mAttr = "2";
                if (mLiveDetailVideoFragment != null) {
                    mLiveDetailVideoFragment.refreshAttr(mAttr);
                }
            }
        } else if (url.contains("http://show-api.example//live-show/getLiveInfoByuid")) {
            // Captured as final for the delayed runnable. After 1.5 s the message is toasted and
            // the activity finishes, so a failed live-info-by-uid lookup closes the screen.
            final String failStr = resultModel.getMsg();
            mViewGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MaxToast.makeShortText(failStr);
                    onFinish();
                }
            }, 1500);
        } else if (url.contains("http://show-api.example/live/getLivePlayURL")) {
            String code = resultModel.getResponseCode();
            url = StringUtil.urlJoint(url, resultModel.getParam());
            // This branch reports getResponseCode rather than getCode. With a live id, the
            // definition comes from tvRate: low gives 1, std 2, hd 3, sd 4, and anything else or
            // null gives 1. Without a model or a live id, the report sends an empty id with
            // definition 1.
            if (mLiveUrlModel != null) {
                String tvRate = mLiveUrlModel.getTvRate();
                String tvLiveId = mLiveUrlModel.getTvLiveId();
                if (tvLiveId != null) {
                    String definiti;
                    if (tvRate != null) {
                        switch (tvRate) {
                            case "low":
                                definiti = "1";
                                break;
                            case "std":
                                definiti = "2";
                                break;
                            case "hd":
                                definiti = "3";
                                break;
                            case "sd":
                                definiti = "4";
                                break;
                            default:
                                definiti = "1";
                                break;
                        }
                    } else {
                        definiti = "1";
                    }
                    ReportUtil.instance().reportCDN1("http://show-api.example/live/getLivePlayURL", url, "7", code, false, tvLiveId, definiti, "1", "0", "", "1");
                } else {
                    ReportUtil.instance().reportCDN1("http://show-api.example/live/getLivePlayURL", url, "7", code, false, "", "1", "1", "0", "", "1");
                }
            } else {
                ReportUtil.instance().reportCDN1("http://show-api.example/live/getLivePlayURL", url, "7", code, false, "", "1", "1", "0", "", "1");
            }
            // Whichever report was sent, a failed play-URL request shows the reload layer and sets
            // the attribute to "2".
            showReloadLay(true);
            mAttr = "2";
        } else if (CdnCache.isCdn(url)) {
            String code = resultModel.getResponseCode();
            // The report uses the response code with its first character replaced by 2, so "503"
            // becomes "203". A null or empty code is passed on unchanged.
            String errorCode = code;
            if (!StringUtil.isNullorEmpty(code)) {
                errorCode = "2" + code.substring(1);
            }
            // The replay flag is "0" only while fewer than 4 retries have been counted and the
            // real response code is present and not 200. For example, count 3 with real code 404
            // gives "0", and count 4 gives "1".
            String replay = "1";
            if (mMgtvCdnReTryCount < 4 && !TextUtils.isEmpty(resultModel.getRealResCode()) && !resultModel.getRealResCode().equals("200")) {
                replay = "0";
            }
            url = StringUtil.urlJoint(url, resultModel.getParam());
            // Uses the same tvRate-to-definition mapping as the play-URL branch. Only the branch
            // with a live id sends the computed replay flag and the current attribute; the other
            // two send "1" and "0".
            if (mLiveUrlModel != null) {
                String tvRate = mLiveUrlModel.getTvRate();
                String tvLiveId = mLiveUrlModel.getTvLiveId();
                if (tvLiveId != null) {
                    String definiti;
                    if (tvRate != null) {
                        switch (tvRate) {
                            case "low":
                                definiti = "1";
                                break;
                            case "std":
                                definiti = "2";
                                break;
                            case "hd":
                                definiti = "3";
                                break;
                            case "sd":
                                definiti = "4";
                                break;
                            default:
                                definiti = "1";
                                break;
                        }
                    } else {
                        definiti = "1";
                    }
                    ReportUtil.instance().reportCND2(resultModel.getUrl(), url, "7", errorCode, false, tvLiveId, definiti, replay, mAttr);
                } else {
                    ReportUtil.instance().reportCND2(resultModel.getUrl(), url, "7", errorCode, false, "", "1", "1", "0");
                }
            } else {
                ReportUtil.instance().reportCND2(resultModel.getUrl(), url, "7", errorCode, false, "", "1", "1", "0");
            }

            // For these errnos the CDN call answered but carried an error. The pop is hidden, the
            // message (when present) is put into the fragment's IP text view, that view is made
            // visible, and a complete playback failure is reported with -1.
            if (!StringUtil.isNullorEmpty(resultModel.getErrno()) &&
                    ("2040202".equals(resultModel.getErrno())
                            || "2040331".equals(resultModel.getErrno())
                            || "2040332".equals(resultModel.getErrno())
                            || "2040353".equals(resultModel.getErrno()))
                    ) {
                //cdn回调成功但是是错误码，走错误报错流程以及崩溃状态上报
                hidePop();
                if(!StringUtil.isNullorEmpty(resultModel.getMsg())){
                    mLiveDetailVideoFragment.setIpTextView(resultModel.getMsg());
                }

                mLiveDetailVideoFragment.setIpVisibility(View.VISIBLE);
                if (mLivePlayerReportHelper != null) {
                    mLivePlayerReportHelper.reportCompleteFailure(-1);
                }
            } else if (!StringUtil.isNullorEmpty(resultModel.getErrno()) &&
                    ("2040340".equals(resultModel.getErrno())
                            || "2040350".equals(resultModel.getErrno())
                            || "2040354".equals(resultModel.getErrno())
                            || "2040355".equals(resultModel.getErrno()))) {
                // These errnos only raise the two retry counters; no UI changes here.
                mMgtvCdnReTryCount += 1;
                mRryCount += 1;
            } else if (!StringUtil.isNullorEmpty(resultModel.getErrno()) &&
                    ("2040341".equals(resultModel.getErrno())
                            || "2040342".equals(resultModel.getErrno())
                            || "2040345".equals(resultModel.getErrno())
                            || "2040351".equals(resultModel.getErrno())
                            || "2040352".equals(resultModel.getErrno()))) {
                Log.i("StarLiveActivity", "mAdVideoView onSuccessInError       VIP");
                // These errnos hand off to payVip instead of showing the reload layer.
                payVip();
            } else {
                Log.i("StarLiveActivity", " showReloadLay   444  getErrno:" + resultModel.getErrno());
                // Any other errno, including a null or empty one, shows the reload layer and sets
                // the attribute to "2".
                showReloadLay(true);
                mAttr = "2";
            }

        }
    }

    /**
     * Reuses this instance for a new launch. A share-result intent is handled and nothing else
     * changes. Otherwise the per-launch flags and icons are reset, MQTT is stopped, the new extras
     * are read, and the screen is rebuilt for the play type with chat and icons reloaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        if (intent == null) return;
        if (isWeiboNewIntent(intent)) {
            shareWeiboResult(intent);
            return;
        }
        //清除之前的数据
        mIsGetLastMsg = false;
        mIsUIinit = false;
        mIsGetLastMsg = false;
        mIsReConnectionMqtt = true;
        if (mShowIcon != null) {
            mShowIcon.clear();
        }
        if (mActAdapter != null) {
            mActAdapter.notifyDataSetChanged();
        }
        // Stopped before getIncomeParams replaces the ids; mMqttChatHelper must already exist at
        // this point.
        mMqttChatHelper.stopMQTTService();
        getIncomeParams(intent);
        // The tag shows in the log if the 500 ms gate in setEnterFlag rejects this page view.
        reportPlayActionPageView("ON_NEW_INTENT", mPlayType, "direct");
        doBusinessByType(mPlayType, false);
    }

    /**
     * Reads the launch extras into fields, falling back to the activity's own intent when given
     * null. Play type and bundle are taken only while they are still 0 and null, so on a new
     * intent the earlier values stay. Missing ids become empty strings. A missing LiveConfig is
     * replaced by a default-built one and published to LiveConfigManager. A report config, if
     * present, updates the page fields. When mStarLiveModel is set, its uid and star model
     * override the uid from the intent.
     */
    private void getIncomeParams(Intent intent) {
        if (intent == null) intent = getIntent();
        mCameraId = intent.getStringExtra("JUMP_INTENT_LID");
        mUid = intent.getStringExtra("JUMP_INTENT_UID");
        mRoomId = intent.getStringExtra("roomId");
        mActivityId = intent.getStringExtra("activityId");
        if (mPlayType == 0) {
            mPlayType = intent.getIntExtra("PLAY_TYPE", 0);
        }
        if (mBundle == null) {
            mBundle = intent.getBundleExtra("PLAY_BUNDLE");
        }
        if (TextUtils.isEmpty(mCameraId)) { //如果为空则赋值""
            mCameraId = "";
        }
        if (TextUtils.isEmpty(mActivityId)) { //如果为空则赋值""
            mActivityId = "";
        }
        if (TextUtils.isEmpty(mRoomId)) { //如果为空则赋值""
            mRoomId = "";
        }
        ReportConfig reportConfig = null;
        if (mBundle != null) {
            Serializable liveConfig = mBundle.getSerializable("LIVE_CONFIG");
            if (liveConfig != null) {
                mLiveConfig = (LiveConfig) liveConfig;
            }
            reportConfig = (ReportConfig) mBundle.getSerializable("LIVE_REPORT_CONFIG");
        }
        mLiveConfig = mLiveConfig == null ? new LiveConfig.Builder().build() : mLiveConfig;
        LiveConfigManager.getInstance().updateLiveConfig(mLiveConfig);
        if (reportConfig != null) {
            ReportConfigManager.getInstance().updatePage(
                    reportConfig.mFpn, reportConfig.mFpid);
        }
        if (mStarLiveModel != null) {
            mUid = mStarLiveModel.getUid();
            mStarModel = mStarLiveModel.getStarModel();
        }
    }

    /**
     * Caches the screen width and the height minus the status bar, then creates the gift,
     * system-message and chat helpers. mViewGroup, mTvSystemMsg and mLlSystemMsg are passed into
     * those helpers, so they must be assigned before this runs.
     */
    private void initAttr() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //记录屏幕尺寸
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels - getStatusBarHeight();
        mGiftViewAnim = new GiftViewAnim(this, mViewGroup);
        mSystemMsgNoticeUtil = new SystemMsgNoticeUtil(this, mTvSystemMsg, mLlSystemMsg);
        RelativeLayout giftShowLayout = findViewById(R.id.rl_star_live_gift_show_view);
        mGiftShowView = new GiftShowView(this, giftShowLayout, true);
        ViewGroup msgLayout = findViewById(R.id.fl_star_live_msg);
        mLiveMsgView = new LiveMsgView(this, dm.widthPixels, msgLayout);
        mLiveMsgView.colseAutoBg();
    }

    /**
     * 分类业务处理
     */
    private void doBusinessByType(int type, boolean isNewBattle) {
        // The current player fragment is stopped and removed and the overlays are hidden first, so
        // only the fragment built below remains after a switch.
        Log.i("StarLiveActivity", "doBusinessByType      :");
        hidePop();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        mRvBottomView.setVisibility(View.INVISIBLE);
        mNextVdeoView.setVisibility(View.INVISIBLE);
        mPauseSl.setVisibility(View.INVISIBLE);
        mVideoTagTextView.setVisibility(View.GONE);
        mShowVideoTag = false;

        if (mStarLiveVideoFragment != null) {
            mStarLiveVideoFragment.stopPlay();
            ft.remove(mStarLiveVideoFragment);
            mStarLiveVideoFragment = null;
        }
        if (mLiveDetailVideoFragment != null) {
            mLiveDetailVideoFragment.stopVideo();
            ft.remove(mLiveDetailVideoFragment);
            mLiveDetailVideoFragment = null;
        }
        mPlayType = type;
        if (type == 0) {//直播
            // Play type 0 needs a uid or a star live model; with neither, the activity finishes
            // and nothing below runs. With a model, the interface view, MQTT and control info are
            // set up directly. With only a uid, the live id is looked up first.
            if (!StringUtil.isNullorEmpty(mUid) || mStarLiveModel != null) {//直播
                mStarLiveVideoFragment = new StarLiveVideoFragment();
                mStarLiveVideoFragment.setLivePlayerReportHelper(mLivePlayerReportHelper);
                // commitAllowingStateLoss avoids an exception if the activity state was already
                // saved. The setters after it act on the fragment instance directly.
                ft.add(R.id.fl_star_live_fragment, mStarLiveVideoFragment);
                ft.commitAllowingStateLoss();
                mStarLiveVideoFragment.setCallBack(this);
                mStarLiveVideoFragment.setFullScreenView(mFullScreen); //全屏播放时出现
                mStarLiveVideoFragment.setPortraitMoney(mLiveVipLookTopView);
                if (!TextUtils.isEmpty(mUid)) {
                    mStarLiveVideoFragment.setData(mUid, mUid);
                }
                if (mStarLiveModel != null) {

                    setStarliveInterfaceView();
                    connectionMqtt();
                    loadContrInfo();
                } else {
                    getLidByUid(mUid);
                    loadContrInfo();
                }
                if (mStarLiveModel != null) setStarView();
            } else {
                onFinish();
                return;
            }
        } else if (type == 3) {//mg直播

            // The null check always passes because the fragment was cleared above, so play type 3
            // gets a fresh fragment. It then requests live info and the play URL for the camera,
            // activity and room ids.
            if (mLiveDetailVideoFragment == null) {
                mLiveDetailVideoFragment = new LiveDetailVideoFragment();
                mLiveDetailVideoFragment.setAdParent(mAdContent);
                mLiveDetailVideoFragment.setLivePlayerReportHelper(mLivePlayerReportHelper);
                ft.add(R.id.fl_live_detail_video, mLiveDetailVideoFragment);
                ft.commitAllowingStateLoss();
                mLiveDetailVideoFragment.setFullImage(mFullScreen);//全屏按钮控制播放 位置
                mLiveDetailVideoFragment.setPortraitMoney(mLiveVipLookTopView);
            }

            getPlaceLive(mCameraId, mActivityId, mRoomId);
            getPlaceliveUrl(mActivityId, mCameraId, mRoomId, "");

            mLiveDetailVideoFragment.setCallBack(this);
            mLiveDetailVideoFragment.setFullScreenLocation(mFullScreen);//控制显示全屏按钮
        }
        // onNewIntent passes false, so a new launch reloads both chat and icons.
        if (!isNewBattle) {
            loadChatData();
            getIconInfo(mUid);
        }
        // Gift data is reloaded for the current uid whenever the gift fragment exists, whatever
        // the play type.
        if (mGiftFragment != null) {
            mGiftFragment.loadGiftData(mUid);
        }
    }

    /**
     * Requests live info with the camera, activity and room ids (empty strings when absent, as
     * getIncomeParams sets them) and platform 10. The request time is passed as the last argument.
     */
    private void getPlaceLive(String watchId, String actId, String roomId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cameraId", watchId);
        params.put("platform", 10);//客户端 10
        params.put("activityId", actId);//liveshow直播id 可为空
        params.put("roomId", roomId);//roomid 可以为空
        Long time = System.currentTimeMillis();
        get("https://live-platform.example/v0/live/info", null, params, time);
    }

    /**
     * A PageView is dropped while either player fragment is playing. Because && binds tighter than
     * ||, the test reads: PageView and (star fragment playing or detail fragment playing). Type 0
     * reports under "liveshow" with the uid, type 3 under "live" with the camera id, and other
     * types report nothing.
     */
    private void reportPlayAction(int playType, String contentClass, String contentType, String contentFrom, int costTime) {

        // 正在播放时不重复上报 PageView
        if ("PageView".equals(contentClass) &&
                (mStarLiveVideoFragment != null
                        && mStarLiveVideoFragment.isPlaying()
                        || mLiveDetailVideoFragment != null
                        && mLiveDetailVideoFragment.isPlaying())) {
            return;
        }
        if (playType == 0) {
            ReportUtil.instance().reportPlayAction(contentClass, contentType, "liveshow", mUid, contentFrom, costTime);
        } else if (playType == 3) {
            ReportUtil.instance().reportPlayAction(contentClass, contentType, "live", mCameraId, contentFrom, costTime);
        }
    }

    /**
     * Accepts an entry only if more than 500 ms have passed since the last accepted one. For
     * example, with the tick at 1000, a call at 1400 is rejected and logged, while one at 1600 is
     * accepted. Acceptance stores the tag, raises the flag and moves the tick.
     */
    private boolean setEnterFlag(String tag) {
        long now = System.currentTimeMillis();
        if (now - mEnterTick > 500) {
            mLastEnterTag = tag;
            mEnterFlag.set(true);
            mEnterTick = now;
            return true;
        } else {
            Logger.d("StarLiveActivity", "Oh, my god, KPI. Tell adward enter twice. Last tag-->" + mLastEnterTag + ", this tag->" + tag);
            return false;
        }
    }

    /**
     * Returns whether an entry was pending and clears it, so only the first quit check after an
     * entry can report.
     */
    private boolean setClearEnterFlag() {
        return mEnterFlag.getAndSet(false);
    }

    /**
     * Milliseconds since the last accepted entry, or 0 before any entry.
     */
    private long getPlayActionCost() {
        if (mEnterTick < 0) {
            return 0;
        }
        return System.currentTimeMillis() - mEnterTick;
    }

    /**
     * Only play types 0 and 3 are reported. The content-from value is stored only when the gate
     * accepts, and the report sends no source and a cost of -1.
     */
    public void reportPlayActionPageView(String tag, int playType, String contentFrom) {

        if (playType == 0 || playType == 3) {
            if (setEnterFlag(tag)) {
                mEnterType = contentFrom;
                reportPlayAction(playType, "PageView", mEnterType, null, -1);
            }
        }
    }

    /**
     * Reports LivePlaying with source "3" when the user leaves within 1.5 s of an accepted entry;
     * for example, a cost of 1200 is reported, while 1800 only clears the flag. The cost is cast
     * to int for the report.
     */
    public void reportPlayActionQuitTooFast() {
        if (setClearEnterFlag()) {
            long costTime = getPlayActionCost();
            if (costTime <= 1500) {
                reportPlayAction(mPlayType, "LivePlaying", mEnterType, "3", (int) costTime);
            }
        }
    }
}
