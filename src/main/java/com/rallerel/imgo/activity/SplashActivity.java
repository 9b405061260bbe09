/*
 * Runs the app's launch screen, which first gets privacy consent and then shows either the guide
 * pages or a full-screen boot ad before handing off to MainActivity. onCreate either shows the
 * privacy view, whose agree path ends in proceedLaunch, or calls proceedLaunch directly.
 * proceedLaunch either jumps straight to the main screen for outside boots or runs
 * onInitializeData, which picks the guide or the ad through fetchAdOrShowGuide, optionally delayed
 * through InnerHandler. Ad SDK events then drive enterMain, whose mainEntered guard starts
 * MainActivity at most once per instance. The static showGuideFlag, set by needShowPrivacyOrGuide,
 * decides the guide-or-ad branch, and the static ad outcome flags and requestLog outlive this
 * activity.
 */
package com.rallerel.imgo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.R;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.widget.LoadingDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.utils.report.LaunchReporter;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.adview.HugeScreenAdView;
import com.teltenix.ads.api.core.AdRequest;
import com.teltenix.ads.api.core.CalleLiaView;
import com.teltenix.model.AdRequestParams;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.platform.sdk.AdPlatform;
import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.common.utils.PermissionTipUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.GuideListEntity;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.permission.PermissionCallback;
import com.cyvenor.support.permission.PermissionChecker;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.ad.HugeMananger;
import com.cyvenor.ui.guide.GuidePagerAdapter;
import com.cyvenor.ui.guide.PrivacyTipManager;
import com.cyvenor.ui.guide.PureWebActivity;
import com.cyvenor.ui.main.ClipboardCommandManager;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.PermissionTipDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashActivity extends RootActivity {

    /**
     * Milliseconds from the application's recorded start time to this activity's onCreate, set
     * only on the first-time privacy path.
     */
    public static int launchDuration;

    @BindView(R.id.btnStart)
    FrameLayout mBtnStart;
    @BindView(R.id.flGuide)
    FrameLayout mFlGuide;
    @BindView(R.id.flSplash)
    FrameLayout mFlSplash;
    @BindView(R.id.vpGuide)
    MgViewPager mGuideViewPager;
    @BindView(R.id.rgGuide)
    LinearLayout mPointLayout;
    @BindView(R.id.ivL1)
    ImageView ivL1;
    @BindView(R.id.ivL2)
    ImageView ivL2;
    @BindView(R.id.rlSkipGuide)
    RelativeLayout mSkipGuideIv;
    @BindView(R.id.rlChannel)
    RelativeLayout rlChannel;
    @BindView(R.id.iv_first_blood_channel)
    ImageView ivFirstBloodChannel;

    /**
     * Pages handed to the guide adapter; onPageSelected compares the selected index with its last
     * position to decide when to show the start button.
     */
    List<GuideListEntity.DataBean> mGuideList;
    /**
     * Created only when the channel delay applies, so it is non-null exactly when a delayed
     * message has been scheduled.
     */
    private InnerHandler handler;
    private LoadingDialog progressDialog;
    /**
     * Guard that makes enterMain idempotent, because several ad events, such as a failure followed
     * by a finish, can each ask to enter the main screen.
     */
    private boolean mainEntered = false;
    private PermissionTipDialog permissionDialog;
    /**
     * Set in proceedLaunch and used on ad render success to report how long the launch took; zero
     * means proceedLaunch has not reached onInitializeData.
     */
    long launchStartTime = 0;

    /**
     * When this is true and the channel name equals delayChannel, the channel badge is shown and
     * the guide or ad is started 2000 ms late.
     */
    private boolean channelSplashEnabled = false; /* 是否开启带有渠道信息的Splash */
    private String delayChannel = "huawei"; /* 延迟启动渠道 */

    static final String TAG = SplashActivity.class.getSimpleName();
    private static final float ALPHA_VISIBLE = 1f;
    private static final float ALPHA_HIDDEN = 0f;
    private static final long GUIDE_ANIM_DURATION = 200;
    private static final int MSG_LOAD_AD = 0x0001;
    private static final int MSG_SHOW_GUIDE = 0x0014; // 表示一个展示引导页的入口
    /**
     * Rebuilt at the start of each ad request and filled with each ad event type followed by a
     * dash, so it holds the event trail of the latest request.
     */
    @Nullable
    public static StringBuilder requestLog;

    /**
     * Preference key holding the version code stored on the last launch-count-zero check, compared
     * against the new code by isGrayVersionNeedShowGuide.
     */
    private static final String LAST_VERSION_CODE_KEY = "sp_key_last_version_code";

    @Nullable
    private CalleLiaView calleLiaView;

    @Override
    @WithTryCatchRuntime
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClipboardCommandManager.enabled = false;
        // A splash launched into a task that already has a root activity closes at once, so an
        // existing session is not restarted through the launch flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // View binding happens only after the task-root check, so the bound fields are populated
        // only on the path that keeps running.
        ButterKnife.bind(this);
        changeFullScreen();
        if (PrivacyTipManager.needShowPrivacyTipFirstTime()) {
            PrivacyTipManager.setShowPrivacyTipFirstTimeFlag();
            // Records the launch duration for the first-time case and zeroes the start time, so
            // the guide's own duration report at initNewGuideView skips its measurement.
            launchDuration = (int) (System.currentTimeMillis() - ImgoApplication.mLastStartTime);
            ImgoApplication.mLastStartTime = 0;
            showPrivacyConfirmView(false);
        } else if (PrivacyTipManager.needForceShowPrivacyTip()) {
            showPrivacyConfirmView(true);
        } else {
            proceedLaunch();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash_mgtv;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Shared end of every privacy path: an outside boot goes straight to the main screen, and
     * otherwise the main-alive flag and launch start time are set before the guide or ad is
     * chosen.
     */
    final void proceedLaunch() {
        if (!onIntentAction(getIntent())) {
            ImgoApplication.isMainAlive = true;
            launchStartTime = System.currentTimeMillis();
            onInitializeData();
        }
    }

    @WithTryCatchRuntime
    private void showPrivacyConfirmView(boolean isUpdate) {
        View v = PrivacyTipManager.makePrivacyTipView(this, new PrivacyTipManager.OnPrivacyTipListener() {
            @Override
            public void onLinkClick() {
                startActivity(new Intent(SplashActivity.this, PureWebActivity.class));
            }

            @Override
            public void onDisagree() {
                // Disagreeing only shows a toast and reports, leaving the privacy view on screen
                // so the user can still agree.
                onPrivacyRefused();
            }

            @Override
            public void onAgree() {
                if (!isUpdate) {
                    confirmPermissionAndStart();
                } else {
                    proceedLaunch();
                }
            }
        }, isUpdate);
        // The privacy view fills mFlSplash, covering the splash content until a choice leads on.
        mFlSplash.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    final void confirmPermissionAndStart() {
        // When the permission tip was handled before, consent is recorded and the launch continues
        // with no dialog.
        ImgoApplication.getsApplicationLike().disablePermissConfirm();
        if (PermissionTipUtil.isPermissionTipHandled()) {
            onPrivacyAgreed();
            return;
        }
        // The dialog is created once and reused, and the result listener is replaced on each call.
        if (null == permissionDialog) {
            permissionDialog = new PermissionTipDialog(this);
        }
        permissionDialog.setOnResultListener(new PermissionTipDialog.OnResultListener() {
            @Override
            public void onResult(Dialog _dialog, boolean isSubmit) {
                if (isSubmit) {
                    // Submit stores result 1 and decline stores result 2; the launch proceeds
                    // either way.
                    PermissionTipUtil.setPermissionTipResult(1);
                    if (PermissionTipUtil.hasRequiredPermissions()) {
                        onPrivacyAgreed();
                    } else {
                        PermissionTipUtil.markPermissionRequested();
                        // Phone state is requested only when required permissions are missing, and
                        // both the granted and denied callbacks continue the launch, so a denial
                        // never blocks startup.
                        PermissionChecker permissionChecker = (PermissionChecker) ServiceLocator.getService(SplashActivity.this, 4);
                        permissionChecker.requestPermissions(SplashActivity.this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                new PermissionCallback() {

                                    @Override
                                    public void onGranted(String permissionName, boolean permanent) {
                                        onPrivacyAgreed();
                                    }

                                    @Override
                                    public void onDenied(String permissionName, boolean ignored, boolean denied) {
                                        onPrivacyAgreed();
                                    }
                                });
                    }
                } else {
                    // In the decline branch the launch continues before result 2 is stored.
                    onPrivacyAgreed();
                    PermissionTipUtil.setPermissionTipResult(2);
                }
            }
        });
        permissionDialog.show();
    }

    /**
     * Sends a click event and a disagree self-report, and keeps the user on the privacy view.
     */
    final void onPrivacyRefused() {
        ToastUtils.show(R.string.user_privacy_continue_tip);
        EventClickData mEventData = new EventClickData("btclick", "6", "");
        BigDataReporter2 reporter = BigDataReporter2.getInstance(AppContext.getContext());
        reporter.reportClickEvent(mEventData);
        reportPrivacyChoice(false);
    }

    private void onPrivacyAgreed() {
        // Persists the consent flag read by needShowPrivacyOrGuide, then reports the agree choice
        // before reloading and continuing the launch.
        PrefUtils.putBoolean("has_show_user_privacy", true);
        EventClickData mEventData = new EventClickData("btclick", "5", "");
        BigDataReporter2 reporter = BigDataReporter2.getInstance(AppContext.getContext());
        reporter.reportClickEvent(mEventData);
        reportPrivacyChoice(true);
        reloadAndProceed();
    }

    @WithTryCatchRuntime
    private void selfreport(boolean agree, HttpCallBack callBack) {
        HttpTask selfHttpTask = new HttpTask(AppContext.getContext());
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("act", agree ? "agree" : "disagree");
        params.put("platform", "android");
        selfHttpTask.request("https://report.example/layer/selfreport", params, callBack);
    }

    private void reportPrivacyChoice(boolean agree) {
        // Passes no callback, so the report's outcome is ignored and the launch never waits for
        // it.
        selfreport(agree, null);
    }

    private void reloadAndProceed() {
        // Both reload hooks run before proceedLaunch, so initialisation held back until consent
        // happens before the guide or ad starts.
        ImgoApplication.getsApplicationLike().reloadAfterPrivacyConfirm();
        ImgoApplication.getsApplicationLike().reloadAfterSuperLaunch();
        proceedLaunch();
    }

    @WithTryCatchRuntime
    protected boolean onIntentAction(@Nullable Intent intent) {
        if (intent != null && intent.getBooleanExtra("extra_boot_outside", false)) {
            enterMain();
            return true;
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        // Dispatches the delayed messages scheduled by fetchAdOrShowGuide; any other message code
        // is ignored.
        switch (msg.what) {
            case MSG_LOAD_AD:
                getMgmiAd();
                break;
            case MSG_SHOW_GUIDE:
                showGuidance();
                break;
        }
    }

    /* 是否需要显示隐私政策确认或引导页 */
    public static boolean needShowPrivacyOrGuide() {
        boolean showPrivacy = !PrefUtils.getBoolean("has_show_user_privacy", false);
        boolean showGuide = PrefUtils.getBoolean("guide_showed", false);
        if (DeviceUtil.getLaunchCount() == 0) {
            int version_code = DeviceUtil.getVersionCode();
            // The || short-circuits, so when the beta first start returns true the gray-version
            // rule is not checked on that launch.
            if (isBetaTestVersionFirstStart() || isGrayVersionNeedShowGuide(version_code)) {
                showGuide = false;
            }
            // The current version code is stored only after the gray-version comparison, so that
            // comparison always sees the code from the previous launch.
            PrefUtils.putInt(LAST_VERSION_CODE_KEY, version_code);
        }
        // Writes the static flag that fetchAdOrShowGuide reads later; the non-short-circuit |
        // still returns true when either privacy or the guide is pending.
        showGuideFlag = !showGuide;
        return showPrivacy | showGuideFlag;
    }

    @WithTryCatchRuntime
    protected void onInitializeData() {
        // The channel badge is set up before the splash frame becomes visible, so it is in place
        // from the first frame.
        String channelName = ImgoApplication.getChannelName();
        initChannel(channelName);
        mFlSplash.setVisibility(View.VISIBLE);
        fetchAdOrShowGuide(channelName);
    }

    @WithTryCatchRuntime
    private void fetchAdOrShowGuide(String channelName) {
        int delay = 0;
        if (channelSplashEnabled && channelName != null && channelName.equals(delayChannel)) {
            delay = 2000;
            handler = new InnerHandler(this);
        }
        // showGuideFlag is static and is written only by needShowPrivacyOrGuide and
        // initNewGuideView, so this branch follows whichever of them ran last in this process.
        if (showGuideFlag) {
            if (delay == 0) {
                showGuidance();
            } else {
                handler.sendEmptyMessageDelayed(MSG_SHOW_GUIDE, delay);
            }
        } else {
            if (delay == 0) {
                getMgmiAd();
            } else {
                handler.sendEmptyMessageDelayed(MSG_LOAD_AD, delay);
            }
        }
    }

    /**
     * True when the guide pages are due; read by fetchAdOrShowGuide to pick between the guide and
     * the boot ad.
     */
    private static boolean showGuideFlag = false;

    /* 判断是否需要展示灰度版本引导页
     * 1.没有记录过版本号时需要显示引导页
     * 2.新版本号末位为1时需要显示引导页
     * 3.新版本号比上次记录的版本号大100以上时需要显示引导页 */
    @WithTryCatchRuntime
    private static boolean isGrayVersionNeedShowGuide(int newVersion) {
        int lastCode = PrefUtils.getInt(LAST_VERSION_CODE_KEY);
        if (lastCode == -1) {
            return true;
        }

        boolean contains1 = false;
        /* 取版本号的最后一位 */
        String version = String.valueOf(newVersion);
        // The last character of the decimal string is the version code's last digit, so 6021
        // yields "1".
        if ("1".equalsIgnoreCase(version.substring(version.length() - 1))) {
            contains1 = true;
        }

        return contains1 || compareVersionName(lastCode, newVersion);
    }

    /* 新版本号比旧版本号大100以上时视为大版本变化 */
    @WithTryCatchRuntime
    private static boolean compareVersionName(int oldCode, int newCode) {
        // The comparison is strict: 5900 to 6010 gives 6000 < 6010, which is true, but 5910 to
        // 6010 gives 6010 < 6010, which is false.
        if ((oldCode + 100) < newCode) {
            return true;
        }
        return false;
    }


    /**
     * Delays the guide or ad without keeping a strong reference, so a pending delayed message does
     * not hold a finished activity in memory.
     */
    protected static class InnerHandler extends Handler {
        private WeakReference<SplashActivity> activityRef;

        public InnerHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            if (activityRef == null) {
                return;
            }
            SplashActivity activity = activityRef.get();
            // Drops the message when the activity has been collected, is finishing or is
            // destroyed, so no ad or guide view is built on a dead screen.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.onHandleMessage(msg);
        }
    }

    /* 内测版本首次启动：每个 key 只返回一次 true，并且需要存在内测标识 */
    @WithTryCatchRuntime
    private static boolean isBetaTestVersionFirstStart() {
        // The key is per version name, such as "beta_" followed by the version name, so the
        // first-start result is true at most once for each version.
        StringBuilder sb = new StringBuilder("beta_").append(DeviceUtil.getVersionName());
        String key = sb.toString();
        String channelName = DeviceUtil.getBetaChannel();
        // The key is written only when a beta channel is present, so a non-beta build never
        // consumes the one-time flag.
        if (!PrefUtils.getBoolean(key, false) && !TextUtils.isEmpty(channelName)) {
            PrefUtils.putBoolean(key, true);
            return true;
        }
        return false;
    }


    @WithTryCatchRuntime
    private void changeFullScreen() {
        final View decorView = getWindow().getDecorView();
        int option = decorView.getSystemUiVisibility();
        // The new flags are ORed onto the current visibility, so any flags already set on the
        // decor view are kept.
        option |= View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Immersive sticky lets a swipe show the bars briefly without clearing the fullscreen
        // flags, and the layout flags let content draw under them.
        option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
    }

    @WithTryCatchRuntime
    protected void initChannel(@Nullable String channelName) {
        // Skips the work on a destroyed activity or an unbound view; the visibility test matches
        // the delay test in fetchAdOrShowGuide.
        if (!isDestroyed() && rlChannel != null) {
            if (channelSplashEnabled && channelName != null && channelName.equals(delayChannel)) {
                rlChannel.setVisibility(View.VISIBLE);
            } else {
                rlChannel.setVisibility(View.GONE);
            }
        }
    }

    @WithTryCatchRuntime
    private void getMgmiAd() {
        /*记录加载广告的过程中所产生的一系列事件*/
        requestLog = new StringBuilder();
        long startAdTime = System.currentTimeMillis();
        MLog.i("0", TAG, StringUtil2.concat(new String[]{"getMgmiAd ", "requestAds ", "in"}));
        // 开屏广告
        AdPlatform admobile = AdPlatform.getInstance();
        // The area code falls back to 0 when no current area is set.
        admobile.setAreaCode(AbroadConfig.getInstance().getCurrentArea() == null ? 0 : AbroadConfig.getInstance().getCurrentArea().areaCode);
        AdRequestParams params = new AdRequestParams();
        params.setRdc(PrefUtils.getString("pref_key_rdc", ""));
        params.setRch(PrefUtils.getString("pref_key_rch", ""));
        AdRequest adAutoBeans = new AdRequest();
        // The ad renders into the mgmi_boot_ad container with this fixed business id and the
        // stored rdc and rch values, which default to empty strings.
        adAutoBeans.setRequestParams(params.setBusinessId(102813L))
                .setContainer((ViewGroup) findViewById(R.id.mgmi_boot_ad));
        adAutoBeans.setWidgetType("ADS_BOOT");
        // Clears any huge-screen ad left from an earlier launch, so only an ad from this request
        // is handed on.
        HugeMananger.getInstance().setAdView((HugeScreenAdView) null);
        adAutoBeans.setAdsListener(new AdsListener() {
            @Override
            @WithTryCatchRuntime
            public void onAdListener(AdsEventType type, CustomCalleLiaBean bean) {
                if (requestLog != null) {
                    requestLog.append(type).append("-");
                }
                MLog.i("0", TAG, StringUtil2.concat(new String[]{"getMgmiAd ", "onAdListener " + type.toString()}));
                // A failed request sets the static adFailed flag, leaves for the main screen, and
                // reports the elapsed time; one specific error code also clears adSkippable and
                // reports the error type as "none".
                if (type.equals(AdsEventType.AD_REQUEST_FAIL)) {// 广告请求失败的回调
                    adFailed = true;
                    enterMain();
                    if (startAdTime != 0) {
                        int duration = (int) (System.currentTimeMillis() - startAdTime);
                        String errorType = "api-error";
                        if (bean != null && bean.getErrorCode() == 700001) {
                            adSkippable = false;
                            errorType = "none";
                        }
                        LaunchReporter.reportEvent("Launch-SkipAD", errorType, duration);
                    }
                } else if (type.equals(AdsEventType.AD_REQUEST_SUCCESS)) {//广告请求成功的回调
                    // Only a success that carries a huge-screen ad hands it to the manager and
                    // enters the main screen; a success without one waits for later events.
                    if (bean != null && bean.getHugeScreenAd() != null) {
                        HugeMananger.getInstance().setAdView(bean.getHugeScreenAd());
                        enterMain();
                    }
                } else if (type.equals(AdsEventType.AD_REQUEST_NET_CALLBACK)) {//广告请求接口成功的回调
                    int duration = (int) (System.currentTimeMillis() - startAdTime);
                    LaunchReporter.reportDuration("Launch-AD-REQUEST-NET", duration);
                } else if (type.equals(AdsEventType.JUMP_SCHEMA)) {//广告数据为跳转页面
                    //开屏点击跳转逻辑
                    if (bean != null && !TextUtils.isEmpty(bean.jumpkind) &&
                            JumpKind.from(bean.jumpkind).equals(JumpKind.KIND_CHANNEL) &&
                            !TextUtils.isEmpty(bean.jumpid) &&
                            (TextUtils.isEmpty(bean.childId) || NumberUtil.parseInt(bean.childId) == 0)) {
                        LogUtil.log(TAG, "enterMain - jump to 1st level channel");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("extra_delay_jump", true);
                        bundle.putString("jump_kind", bean.jumpkind);
                        bundle.putString("jump_id", bean.jumpid);
                        enterMain(bundle);
                    } else {
                        enterMain();
                        // jumpFromMgmiAd runs after enterMain has already started MainActivity and
                        // called finish on this activity.
                        jumpFromMgmiAd(bean);
                    }
                } else if (type.equals(AdsEventType.AD_FINISH)) {//广告结束
                    enterMain();
                } else if (type.equals(AdsEventType.CLOSE_AD)) {//关闭开屏广告
                    LaunchReporter.reportEvent("ad-events", "close_ad", 0);
                    enterMain();
                }else if(type.equals(AdsEventType.AD_RENDER_FAIL)){//开屏素材渲染失败
                    // A render failure only sets the flag and reports; it does not call enterMain
                    // itself.
                    adFailed = true;
                    LaunchReporter.reportEvent("ad-events", "ad_render_fail", 0);
                    if(startAdTime != 0){
                        LaunchReporter.reportEvent("Launch-SkipAD", "play-error", (int)(System.currentTimeMillis() - startAdTime));
                    }
                }else if(type.equals(AdsEventType.AD_RENDER_SUCCESS)){//开屏素材渲染成功
                    LaunchReporter.reportEvent("ad-events", "ad_render_success", 0);
                    // Reports the time from proceedLaunch to rendering, split by widget type:
                    // image boots and video boots go to separate metrics, and other types are not
                    // reported.
                    if(launchStartTime != 0){
                        int duration = (int)(System.currentTimeMillis() - launchStartTime);
                        if(duration > 0){
                            //开屏类型为图片
                            if("ADS_BOOT".equals(bean.getWidgetType())){
                                LaunchReporter.reportDuration("AD-Image-Launch", duration);
                            }else if("ADS_BOOT_VIDEO".equals(bean.getWidgetType())){ //开屏类型为视频
                                LaunchReporter.reportDuration("AD-Video-Launch", duration);
                            }
                        }
                    }
                }
            }
        });

        /* 创建开屏广告view，创建失败时直接进入主页 */
        calleLiaView = admobile.createCalleLiaView(this, adAutoBeans);
        LaunchReporter.reportEvent("ad-events", "requestAds", 0);
        // Without an ad view, no request is made and the main screen opens at once, so the splash
        // never waits for an ad that cannot show.
        if (null != calleLiaView) {
            calleLiaView.requestAd(adAutoBeans);
        } else {
            enterMain();
        }
        MLog.i("0", TAG, StringUtil2.concat(new String[]{"getMgmiAd ", "requestAds ", "out"}));
    }

    /**
     * Static outcome of the latest boot ad request: set true on request or render failure and
     * never reset in this class.
     */
    public static boolean adFailed = false;
    /**
     * Cleared only when a request fails with the specific error code checked in the listener.
     */
    public static boolean adSkippable = true;

    @WithTryCatchRuntime
    private void showGuidance() {
        // The shown flag is persisted before the views are built, so needShowPrivacyOrGuide treats
        // the guide as shown from the next launch on.
        PrefUtils.putBoolean("guide_showed", true);
        initNewGuideView();
    }

    private void initNewGuideView() {
        mGuideList = new ArrayList<>();
        getResources();
        mGuideViewPager.setAdapter(new GuidePagerAdapter(this, mGuideList));
        mGuideViewPager.setCurrentItem(0);

        // Posted so the duration is measured once the pager has been laid out; the start time is
        // zeroed so the measurement is reported only once.
        mGuideViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (ImgoApplication.mLastStartTime != 0) {
                    LaunchReporter.reportDuration("Launch-Guide", (int) (System.currentTimeMillis() - ImgoApplication.mLastStartTime));
                    ImgoApplication.mLastStartTime = 0;
                }
            }
        });
        mBtnStart.setVisibility(View.GONE);

        final ImageView ivs[] = new ImageView[]{ivL1, ivL2};

        mGuideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                if (null == mBtnStart) return;
                if (null == mPointLayout) return;
                if (null == mGuideList) return;

                // Gives the selected page's indicator the filled background and every other
                // indicator the oval one.
                for (int i = 0; i < mPointLayout.getChildCount(); i++) {
                    if (index == i) {
                        SoftInputUtil.setBackground(ivs[i], ResourcesCompat.getDrawable(getResources(), R.drawable.bg_guide_indicator_cf, null));
                    } else {
                        SoftInputUtil.setBackground(ivs[i], ResourcesCompat.getDrawable(getResources(), R.drawable.bg_guide_indicator_oval, null));
                    }
                }
                // Example: with two pages, selecting index 1 is the last page, so the start button
                // fades in and the dot row hides.
                boolean last = index == mGuideList.size() - 1;
                if (last) {
                    mBtnStart.startAnimation(AnimationUtil.createAlphaAnimation(0.0f, 1.0f, 200, new AnimationUtil.AbstractTaskRunnable() {
                        @Override
                        public void onStart() {
                            mBtnStart.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinish() {
                            mBtnStart.setVisibility(View.VISIBLE);
                        }
                    }));
                    mBtnStart.setVisibility(View.VISIBLE);
                    mPointLayout.setVisibility(View.GONE);
                } else {
                    // The fade-out runs only when the button is currently visible, avoiding an
                    // animation on a button that is already gone.
                    if (mBtnStart.getVisibility() == View.VISIBLE) {
                        mBtnStart.startAnimation(AnimationUtil.createAlphaAnimation(1.0f, 0.0f, 200, new AnimationUtil.AbstractTaskRunnable() {
                            @Override
                            public void onStart() {
                                mBtnStart.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFinish() {
                                mBtnStart.setVisibility(View.GONE);
                            }
                        }));
                    }
                    mBtnStart.setVisibility(View.GONE);
                    mPointLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the indicators for page 0 directly, because setCurrentItem(0) on a fresh adapter
        // does not fire onPageSelected for the starting page.
        SoftInputUtil.setBackground(ivL1, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_guide_indicator_cf, null));
        SoftInputUtil.setBackground(ivL2, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_guide_indicator_oval, null));

        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        });
        mSkipGuideIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        });
        // Clears the static flag, so any later fetchAdOrShowGuide in this process takes the ad
        // path, then hands off through enterMain.
        showGuideFlag = false;
        enterMain();
    }

    @WithTryCatchRuntime
    final void enterMain() {
        enterMain(null);
    }

    @WithTryCatchRuntime
    final void enterMain(@Nullable Bundle bundle) {
        // The reload hook runs on every call, even after mainEntered is set; only the activity
        // start is guarded.
        ImgoApplication.getsApplicationLike().reloadAfterSuperLaunch();

        if (!mainEntered) {
            // Reuses the launching intent so its extras reach MainActivity, replacing only the
            // target class; a null intent is replaced with an empty one.
            Intent intent = getIntent();
            if (null == intent) {
                intent = new Intent();
            }
            intent.setClass(this, MainActivity.class);
            if (null != bundle) {
                intent.putExtra("extra_outside_jump_data", bundle);
            }
            startActivity(intent);
            finish();
            // The flag is set after startActivity and finish, so any later ad event calling
            // enterMain does nothing more.
            mainEntered = true;
        }
    }

    @WithTryCatchRuntime
    final void jumpFromMgmiAd(@Nullable CustomCalleLiaBean bean) {
        LogUtil.log(TAG, "jumpFromAd");
        if (null == bean) {
            return;
        }
        final String jumpKind = bean.jumpkind;
        if (TextUtils.isEmpty(jumpKind)) {
            LogUtil.log(TAG, "jumpFromAd - no jump kind");
            Log.d("mgmisdk", "jumpFromMgmiAd000");
            return;
        }
        if (JumpKind.from(bean.jumpkind).equals(JumpKind.KIND_CHANNEL)) {
            if (TextUtils.isEmpty(bean.childId)) {
                Log.d("mgmisdk", "jumpFromMgmiAd111");
                LogUtil.log(TAG, "jumpFromAd - jump to 2nd level channel but no channel id");
                return;
            }
        }
        Log.d("mgmisdk", "jumpFromMgmiAd111 jumpkind=" + bean.jumpkind);
        ChannelIndexEntity.DataBean.ModuleDataBean temp = new ChannelIndexEntity.DataBean.ModuleDataBean();
        temp.jumpId = bean.jumpid;
        temp.jumpKind = bean.jumpkind;
        temp.childId = bean.childId;
        temp.pageUrl = bean.pageUrl;
        // An away type of AWAY_APP_TYPE_NO maps to 1, and every other type maps to 0.
        temp.adAwayAppType = bean.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO ? 1 : 0;
        HashMap<String, String> reportParams = new HashMap();
        reportParams.put("is_ad", "is_ad");
        Jumper.getInstance().jumpFromChannel(this, temp, reportParams);
    }

    @Override
    public void finish() {
        // Errors while stopping or destroying the ad view are caught and printed, so the activity
        // still finishes.
        try {
            if (null != calleLiaView) {
                calleLiaView.stop();
                calleLiaView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero animations make the switch to the main screen appear instant.
        overridePendingTransition(0, 0);
        super.finish();
    }
}
