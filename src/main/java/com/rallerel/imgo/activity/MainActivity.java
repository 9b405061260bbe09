/*
 * Hosts the app's main screen: it commits a MainFragment into the flMain container, overlays a
 * boot ad that collapses or hides when it ends, and sends launches that carry outside-jump extras
 * to the matching screen. Startup runs in stages through the activity's message handler. onCreate
 * posts MSG_INIT_THIRD_SDK, and onInitializeData calls enterMain2, which posts MSG_UPDATE_AREA;
 * the area callback then posts MSG_ENTER_CHECKING, which loads config, user info, push and the
 * update check. parseIntent fills bootFromOutside, outsideJumpType and outsideJumpData, which
 * enterMain2 and onNewIntent consume through jumpFromOutside. Language and age-mode events rebuild
 * the main fragment through MSG_REENTER_MAIN, and onDestroy releases the listeners and managers
 * set up along the way.
 */
package com.rallerel.imgo.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.UserSession;
import com.rallerel.imgo.abroad.AreaInfo;
import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.abroad.callback.AreaPickerListener;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.contract.RedPacketManager2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.entity.UserInfoCallback;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.foldscreen.FoldScreenState;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.log.workflow.LogRecord;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ApiCache;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.passport.PassportStore;
import com.rallerel.imgo.push.PushProxyListener;
import com.rallerel.imgo.push.PushRegistry;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.util.AdShowManager;
import com.rallerel.imgo.util.AppSettings;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.FragmentUtil;
import com.rallerel.imgo.util.GpsInfoHolder;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ThreadPoster;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.window.WindowDecorHelper;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.AplayOfflineReporter;
import com.rallerel.mpdt.statistics.bigdata.AppFirstStartReporter;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.mpdt.statistics.bigdata.LaunchSourceReporter;
import com.rallerel.mpdt.statistics.bigdata.NewStartUpEvent;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.google.GoogleFirstOpenReporter;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.player.utils.PlayerSettings;
import com.rallerel.player.utils.LaunchReport;
import route.Router.RouterBuilder;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.cyvenor.aop.idleexcute.IdleExcuteAnnotation;
import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.common.utils.HealthExamHelper;
import com.cyvenor.common.utils.IReaderUtils;
import com.cyvenor.common.utils.PermissionPrefs;
import com.cyvenor.common.utils.ReportHelper;
import com.cyvenor.config.AppConfigManager;
import com.cyvenor.intent.ReadyChecker;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.event.AgeModeEvent;
import com.cyvenor.event.ChannelEvent;
import com.cyvenor.free.FreeFlowActivator;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.live.tools.network.DefaultParamManager;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.utils.MGLiveUtil;
import com.cyvenor.mgmqtt.MgMqttService;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ColumArticleListEntity;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.personalcenter.main.MessagePollManager;
import com.cyvenor.personalcenter.main.me.LayerConfig;
import com.cyvenor.personalcenter.main.me.helper.MeModuleManager;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.push.support.PushFacade;
import com.cyvenor.support.ComponentFactory;
import com.cyvenor.support.permission.PermissionHelper;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.ad.HugeMananger;
import com.cyvenor.ui.age.AgeModeManager;
import com.cyvenor.ui.audioroom.compat.AudioLiveEntry;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.ImgoOpenActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.browser.schema.HwSchemaManager;
import com.cyvenor.ui.channel.colum.ColumArticleListActivity;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.channel.list.ChannelListDataManager;
import com.cyvenor.ui.channel.utils.StaticFlagCache;
import com.cyvenor.ui.download.DownloadActivity;
import com.cyvenor.ui.download.DownloadCachingActivity;
import com.cyvenor.ui.fantuan.detail.FantuanDetailActivity;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.fantuan.utils.FantuanRouter;
import com.cyvenor.ui.guide.PrivacyTipManager;
import com.cyvenor.ui.liveroom.compat.LiveEntry;
import com.cyvenor.ui.login.gateway.GatewayLoginManager;
import com.cyvenor.ui.main.MainFragment;
import com.cyvenor.ui.videoclips.main.YouLiaoRouter;
import com.cyvenor.update.UpdateManager;
import com.cyvenor.update.dialog.UpdateDialogHandler;
import com.cyvenor.update.dialog.UpdateDialogListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main activity, working as container for {@link MainFragment}.
 */
public class MainActivity extends BaseActivity implements ReadyChecker {
	/**
	 * Message codes dispatched in onHandleMessage. They must stay distinct from each other, since
	 * a switch cannot hold two equal case labels.
	 */
	private static final int MSG_ENTER_CHECKING = 4;
	private static final int MSG_UPDATE_AREA = 5;
	private static final int MSG_ENTER_MAIN = 6;
	private static final int MSG_REENTER_MAIN = 7;
	private static final int MSG_AREA_NOTICE = 8;
	private static final int MSG_AREA_CLOSED = 9;
	private static final int MSG_INIT_THIRD_SDK = 16;

	private static final String PREF_KEY_LOCATION_REQUEST_SHOWN = "sp_key_has_show_location_request";

    /**
     * Keys read from the outside-jump Bundle (outsideJumpData) by jumpFromOutside and
     * switchChannelId. EXTRA_JUMP_ID is shared by several jump types, holding a video, live
     * channel, actor room, audio-live or clip id depending on the case.
     */
    public static final String EXTRA_JUMP_POSITION = "jump_position";
	public static final String EXTRA_JUMP_NAME = "jump_name";
	public static final String EXTRA_JUMP_ID = "jump_id";
	public static final String EXTRA_JUMP_CID = "jump_cid";
	public static final String EXTRA_JUMP_PID = "jump_pid";
	public static final String EXTRA_JUMP_ARTICLE_ID = "jump_articleid";
	public static final String EXTRA_JUMP_ARTIST_ID = "jump_artistid";
	public static final String EXTRA_JUMP_FANTUAN_ID = "jump_fantuanid";
	public static final String EXTRA_JUMP_FEED_ID = "jump_feedid";
	public static final String EXTRA_JUMP_ACCOUNT_TYPE = "jump_accounttype";
	public static final String EXTRA_JUMP_TOPIC_ID = "jump_topicid";
	public static final String EXTRA_JUMP_SUBJECT_ID = "jump_subjectid";
	public static final String EXTRA_JUMP_VCLASS_ID = "jump_vclassid";
	public static final String EXTRA_JUMP_PATH = "jump_path";
	public static final String EXTRA_JUMP_DATA_TYPE = "jump_data_type";
	public static final String EXTRA_JUMP_DATA_SERIES_ID = "jump_data_seriesid";
	public static final String EXTRA_JUMP_DATA_PLAY_PRIORITY = "jump_data_playPriority";

	/**
	 * Read only by the JUMP_TYPE_URL case, which passes it on as schema_url.
	 */
	public static final String EXTRA_JUMP_URL = "jump_url";

	/**
	 * Top-level Intent extras read by parseIntent. EXTRA_OUTSIDE_JUMP_DATA carries the Bundle that
	 * holds the EXTRA_JUMP_* keys above.
	 */
	public static final String EXTRA_BOOT_OUTSIDE = "extra_boot_outside";
	public static final String EXTRA_OUTSIDE_JUMP_TYPE = "extra_outside_jump_type";
	public static final String EXTRA_OUTSIDE_JUMP_DATA = "extra_outside_jump_data";

    /**
     * Camera and activity ids for JUMP_TYPE_SCENE_LIVE. They are read from the jump Bundle, not
     * from the Intent itself.
     */
    public static final String EXTRA_OUTSIDE_JUMP_CAMERA_ID = "extra_outside_jump_camera_id";
    public static final String EXTRA_OUTSIDE_JUMP_ACTIVITY_ID = "extra_outside_jump_activity_id";

    /**
     * Values of EXTRA_OUTSIDE_JUMP_TYPE that jumpFromOutside switches on. Any other value,
     * including the default 0 set by parseIntent, falls to the default branch and opens nothing.
     */
    public static final int JUMP_TYPE_DOWNLOAD = 16;
	public static final int JUMP_TYPE_DOWNLOAD_CACHING = 17;
	public static final int JUMP_TYPE_DOWNLOAD_VOD = 18;
	public static final int JUMP_TYPE_VOD_PLAY = 19;
	public static final int JUMP_TYPE_WEB = 20;
	public static final int JUMP_TYPE_SCENE_LIVE = 21;
	public static final int JUMP_TYPE_LIVE_PLAY = 22;
	public static final int JUMP_TYPE_ACTOR_ROOM = 23;
	public static final int JUMP_TYPE_OPEN_SCHEMA = 24;
	public static final int JUMP_TYPE_CHANNEL_TAB = 25;
	public static final int JUMP_TYPE_YOULIAO_VIDEO = 32;
	public static final int JUMP_TYPE_ARTICLE = 34;
	public static final int JUMP_TYPE_ARTIST_ARTICLES = 35;
	public static final int JUMP_TYPE_USER_HOMEPAGE = 36;
	public static final int JUMP_TYPE_FANTUAN_DETAIL = 37;
	public static final int JUMP_TYPE_TOPIC = 38;
	public static final int JUMP_TYPE_FANTUAN_ACCOUNT = 39;
	public static final int JUMP_TYPE_SUBJECT = 40;
	public static final int JUMP_TYPE_VCLASS = 41;
	public static final int JUMP_TYPE_YOULIAO_PAGE = 48;
	public static final int JUMP_TYPE_FANTUAN_TAB = 49;
	public static final int JUMP_TYPE_FRAGMENT_TYPE = 50;
    public static final int JUMP_TYPE_INTERACT_VOD = 51;
    /**
     * 跳转链接
     */
    public static final int JUMP_TYPE_URL = 52;
    public static final int JUMP_TYPE_AUDIO_LIVE = 53;

	public static final String ACTION_SHARE_TO_FB = "action_share_to_FB";
	public static final String ACTION_SHARE_TO_WEIBO = "action_share_to_WEIBO";
	public static final String ACTION_SHARE_TO_TW = "action_share_to_TW";
	public static final String EXTRA_SHARE_DATA = "extra_share_data";
	public static final String EXTRA_FACEBOOK_SHARE_TYPE = "extra_facebook_share_type";
	public static final int SHARE_TYPE_FACEBOOK = 1;
	public static final int SHARE_TYPE_TWITTER = 2;
	/**
	 * Set in initMgLive when MSG_INIT_THIRD_SDK is handled, then removed from the session manager
	 * and nulled in releaseMgLive during onDestroy.
	 */
	private SessionManager.UserInfoListener sessionListener;
	/**
	 * Outside-jump state written by parseIntent and read by jumpFromOutside. After dispatch,
	 * jumpFromOutside resets this flag and outsideJumpType, so a later enterMain2 does not repeat
	 * the same jump.
	 */
	@FieldMeta
    private boolean bootFromOutside = false;
	@FieldMeta
	private int outsideJumpType;
    /**
     * Also handed to a newly created MainFragment as its arguments in enterMain2. jumpFromOutside
     * does not clear it, so it keeps the last parsed Bundle.
     */
    @FieldMeta
	private Bundle outsideJumpData;
	/**
	 * Update-check objects created lazily in initVersionCheck and detached and nulled in
	 * releaseVersionCheck. Each listener is registered on updateManager at most once per creation.
	 */
	@Nullable
    UpdateManager updateManager;
	@Nullable
    private UpdateDialogHandler updateListener;
	@Nullable
    UpdateManager.UpdateInterceptor updateCallback;
	// main fragment that contains tab layout, is the child view of current activity actually.
	@FieldMeta
	@Nullable
    MainFragment mainFragment;

	/**
	 * Package names compared against the caller package in thirdCLApp.
	 */
	static final String FACEBOOK_PACKAGE = "com.facebook.katana";
	static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Returned by isReady. This class only reads it; being static, it is shared by every instance.
     */
    public static boolean sLaunchFinished = false;
    private static boolean sLaunchFlag = false;
	@FieldMeta
    private boolean initialized = false;
    /**
     * Created and started in initFreeFlowActivation, then released and nulled in necessaryRelease.
     */
    @Nullable
    private FreeFlowActivator freeFlowManager;
    /**
     * Gate for autoCheckUpdate. It starts true, is set false when a check is requested, and is set
     * back to true when the update dialog is cancelled or the check reports an error, so the next
     * initDialogCheck can ask again.
     */
    private boolean updateCheckPending = true;
	/**
	 * Mirrors the last argument given to setFullScreen. onResume reads it to leave full screen
	 * once the boot ad is no longer showing.
	 */
	private boolean fullScreenEnabled;
    /**
     * Stack of comment fragments opened through showCommentFragment, with the most recent last.
     * The back key closes the last entry first. Created lazily on the first showCommentFragment
     * call.
     */
    private List<RootFragment> commentFragments;

	/**
	 * 通过反射读取 Activity 的 mReferrer，得到调起方包名
	 */
	@WithTryCatchRuntime
	private String checkCallingAppPkg() {
		// Looks up the platform Activity class by name so its private mReferrer field can be read
		// reflectively. If the class cannot be found, the method returns an empty string.
		Class<?> activityClass;
		try {
			activityClass = Class.forName("android.app.Activity");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			activityClass = null;
		}
		if (activityClass == null) {
			return "";
		}
		String referrer;
		try {
			// Reads the private field from this instance. Any failure, such as the field being
			// absent or inaccessible on a platform version, is caught and yields null instead of
			// throwing.
			Field referrerField = activityClass.getDeclaredField("mReferrer");
			referrerField.setAccessible(true);
			referrer = (String) referrerField.get(this);
		} catch (Exception e) {
			e.printStackTrace();
			referrer = null;
		}
		// Callers must handle three outcomes: a package name, null, or an empty string.
		// TextUtils.equals in thirdCLApp copes with all three.
		return referrer;
	}
	
	@WithTryCatchRuntime
	private void thirdCLApp() {
		// Reports a launch source only when the caller package equals one of the two package
		// constants. For any other referrer, including null or empty, nothing is reported.
		String referrer = checkCallingAppPkg();
		if (getIntent() != null
				&& (TextUtils.equals(referrer, FACEBOOK_PACKAGE) || TextUtils.equals(referrer, WECHAT_PACKAGE))) {
			// The source is "d1001" for FACEBOOK_PACKAGE and "d1002" for WECHAT_PACKAGE. The outer
			// condition guarantees that one branch assigns it, so report never receives null here.
			String source = null;
			if (TextUtils.equals(referrer, FACEBOOK_PACKAGE)) {
				source = "d1001";
			} else if (TextUtils.equals(referrer, WECHAT_PACKAGE)) {
				source = "d1002";
			}
			LaunchSourceReporter.getInstance().report(source, true);
		}
	}
	
	@WithTryCatchRuntime
	private void switchChannelId(Intent intent) {
		// A direct vclassId extra wins. Only when it is empty does the method fall back to the
		// jump Bundle, and only when that Bundle's jump_kind resolves to the channel kind.
		// Example: with no vclassId, a channel jump_kind and jump_id "100", the main fragment
		// switches to channel "100".
		if (intent != null) {
			String channelId = intent.getStringExtra("vclassId");
			if (TextUtils.isEmpty(channelId)) {
				Bundle jumpData = intent.getBundleExtra(EXTRA_OUTSIDE_JUMP_DATA);
				if (jumpData != null
						&& JumpKind.from(jumpData.getString("jump_kind")).equals(JumpKind.KIND_CHANNEL)) {
					channelId = jumpData.getString(EXTRA_JUMP_ID);
				}
			}
			// channelId can still be empty or null at this point and is passed on unchanged.
			if (mainFragment != null) {
				mainFragment.switchChannelFragment(channelId);
			}
		}
	}

    /**
     * Enters full screen by OR-ing system UI flags into the current visibility and leaves it by
     * masking them out. Flags not named here keep whatever value they had.
     */
    private void setFullScreen(boolean full) {
		fullScreenEnabled = full;
        View decorView = getWindow().getDecorView();

        int uiVis = decorView.getSystemUiVisibility();

        if (full) {
            uiVis |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiVis |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiVis |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiVis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiVis |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations while the
            // boot ad is full screen. The else branch clears it again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // The exit branch leaves SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN in place. This matches
            // onLoginRequired, which sets that flag so content lays out under a transparent status
            // bar.
            uiVis &= (~View.SYSTEM_UI_FLAG_FULLSCREEN);
            uiVis &= (~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            uiVis &= (~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            uiVis &= (~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // All flag changes are applied in a single setSystemUiVisibility call on the decor view.
        decorView.setSystemUiVisibility(uiVis);
    }

    @WithTryCatchRuntime
    public void onAdListener(AdsListener.AdsEventType type, CustomCalleLiaBean bean) {
	// Drops ad callbacks that arrive after the activity has started finishing or has been
	// destroyed, since every branch below touches views or the window.
	if(isFinishing() || isDestroyed()){
		return;
	}

        MLog.i("0", logTag, StringUtil.join(new String[]{"renderAd ", "onAdListener " + type.toString()}));
        // Request failure, ad finish and skip all collapse the ad the same way through adDestory.
        // JUMP_SCHEMA navigates instead. Any other event type is ignored.
        if (type.equals(AdsListener.AdsEventType.AD_REQUEST_FAIL)) {// 请求广告失败
            adDestory();
        } else if (type.equals(AdsListener.AdsEventType.JUMP_SCHEMA)) {// 跳转跳转地址
            // A channel jump with a jumpid and no sub-channel (childId empty or parsing to 0) is
            // handled in place by switching the main tab's channel; anything else goes through
            // jumpFromMgmiAd. Example: jumpkind channel, jumpid "12", childId "0" switches to
            // channel "12" and leaves the ad as it is.
            if (bean != null && !TextUtils.isEmpty(bean.jumpkind) && JumpKind.from(bean.jumpkind).equals(JumpKind.KIND_CHANNEL) &&
                    !TextUtils.isEmpty(bean.jumpid) && (TextUtils.isEmpty(bean.childId) || ParseUtils.toInt(bean.childId) == 0)) {
                if (mainFragment != null) {
                    mainFragment.switchChannelFragment(bean.jumpid);
                }
            } else {
                jumpFromMgmiAd(bean);
            }
        } else if (type.equals(AdsListener.AdsEventType.AD_FINISH)) {// 广告播放结束
            adDestory();
        } else if (type.equals(AdsListener.AdsEventType.CLOSE_AD)) {// 点击广告跳过按钮
            adDestory();
        }
    }

    /**
     * 开机前置广告结束后要铺开的视图
     */
    @WithTryCatchRuntime
    private void adDestory() {
        // Shrinks the boot-ad container to a 16:9 band derived from the screen width instead of
        // hiding it. Example: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.5, which is
        // truncated to 607.
        final ViewGroup calleLiaContainer = (ViewGroup) findViewById(R.id.mgmi_boot_ad);
        setFullScreen(false);
        int destHeight = (int) (ScreenUtil.getScreenWidth(getApplication()) * 9 * 1.0F / 16.0F);
        // The start value is the container's current laid-out height, and each frame writes the
        // new height through the layout params.
        ValueAnimator animator = ValueAnimator.ofInt(calleLiaContainer.getHeight(), destHeight);
        animator.setDuration(600L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = calleLiaContainer.getLayoutParams();
                layoutParams.height = animatedValue;
                calleLiaContainer.setLayoutParams(layoutParams);
            }
        });
        // The ad manager is released and the channel's special banner is reset before the
        // animation starts, so both take effect at once while the height shrinks over 600 ms.
        HugeMananger.getInstance().release();
        if (mainFragment != null && mainFragment.getChannelFragment() != null) {
            mainFragment.getChannelFragment().resetSpecailBanner();
        }
        animator.start();
    }

    /**
     * 强制隐藏呼读层
     */
    @WithTryCatchRuntime
    private void forceHideHugeAd() {
        // Unlike adDestory, this hides the ad container outright with GONE and no animation. It
        // also hides the channel's top ad rather than resetting its banner. jumpFromMgmiAd calls
        // it after issuing its jump.
        setFullScreen(false);
        // 同时注销掉前置广告并额外隐藏顶部浮窗
        HugeMananger.getInstance().release();
        // The top floating banner must be forcibly hidden
        if (mainFragment != null && mainFragment.getChannelFragment() != null) {
            mainFragment.getChannelFragment().huguHideTopAd();
        }
        ((ViewGroup) findViewById(R.id.mgmi_boot_ad)).setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void jumpFromMgmiAd(@Nullable CustomCalleLiaBean mgmiOnclickBean) {
        // A null bean or an empty jumpkind ends the method without navigation, leaving the ad
        // showing. A channel kind without childId ends the same way.
        Logger.i(logTag, "jumpFromAd");
        if (mgmiOnclickBean == null) {
            return;
        }

        if (TextUtils.isEmpty(mgmiOnclickBean.jumpkind)) {
            Logger.i(logTag, "jumpFromAd - no jump kind");
            Log.d("mgmisdk","jumpFromMgmiAd000");
            return;
        }

        // 二级频道必须要有vclassId
        if (JumpKind.from(mgmiOnclickBean.jumpkind).equals(JumpKind.KIND_CHANNEL) &&
                TextUtils.isEmpty(mgmiOnclickBean.childId)) {
            Log.d("mgmisdk","jumpFromMgmiAd111");
            Logger.i(logTag, "jumpFromAd - jump to 2nd level channel but no channel id");
            return;
        }
        // Copies the ad's jump fields into a channel module item so the shared channel jumper can
        // route it. adAwayAppType becomes 1 when the ad's away-app type is AWAY_APP_TYPE_NO and 0
        // otherwise.
        Log.d("mgmisdk", "jumpFromMgmiAd111 jumpkind=" + mgmiOnclickBean.jumpkind + "  " + mgmiOnclickBean.pageUrl);
        ChannelIndexEntity.DataBean.ModuleDataBean parcelItem = new ChannelIndexEntity.DataBean.ModuleDataBean();
        parcelItem.jumpId = mgmiOnclickBean.jumpid;
        parcelItem.jumpKind = mgmiOnclickBean.jumpkind;
        parcelItem.childId = mgmiOnclickBean.childId;
        parcelItem.pageUrl = mgmiOnclickBean.pageUrl;
        parcelItem.adAwayAppType = mgmiOnclickBean.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO  ? 1 : 0;
        // Marks the jump as ad-originated through the is_ad entry in the extras map given to the
        // jumper.
        HashMap<String, String> jumpExt = new HashMap<>();
        jumpExt.put("is_ad", "is_ad");
        Jumper.getInstance().jumpFromChannel(this, parcelItem, jumpExt);
        // The ad is hidden only after the jump has been issued.
        forceHideHugeAd();
    }

    @Override
    @WithTryCatchRuntime
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // The start log record and the application reload both run before super.onCreate, so they
        // happen ahead of anything the base class does during creation.
        initAOP();
        ImgoApplication.getsApplicationLike().reloadAfterSuperLaunch();
        super.onCreate(savedInstanceState);
        // The first-open report for overseas builds is posted through ThreadPoster. It is
        // scheduled before the finishing check, so it is sent even if the activity finishes right
        // away.
        if (ImgoApplication.isOverSea()) {
        	ThreadPoster.getInstance().post(() -> reportPvStatistics());
        }
        // If the activity is already finishing after super.onCreate, the rest of setup is skipped,
        // including SDK init, statistics and the boot ad.
        if (isFinishing()) {
            return;
        }

		MeModuleManager.getInstance().load();
		StaticFlagCache.clear();
		// Third-party SDK setup is posted to the handler rather than run inline. onHandleMessage
		// runs initThirdSdk and initMgLive for it.
		sendEmptyMessage(MSG_INIT_THIRD_SDK); // 三方SDK初始化
		// Shared flag that is cleared again at the start of onDestroy.
		ImgoApplication.isMainAlive = true;

        WindowDecorHelper.apply(getWindow().getDecorView());

		// The zone request is handed to ThreadManager.execute along with savedInstanceState.
		ThreadManager.execute(new Runnable() {
			@Override
			public void run() {
				AreaManager.getInstance().forceRequestingZoneInfo(savedInstanceState);
			}
		});

    	thirdCLApp();
		setDefaultValue();
        initFreeFlowActivation();
		initBigDataSdk();
        sendApplicationFirstSTEvent();
        // onStart also calls startAgeModeTimer through ThreadManager, so a fresh launch requests
        // the timer start twice.
        startAgeModeTimer();
        showHuguAd();
    }

    private void reportPvStatistics(){
		// Called only for overseas builds, from onCreate through ThreadPoster.
		GoogleFirstOpenReporter.create(getApplication()).sendFirstOpen();
    }

    /**
     * 前置广告显示出来的视图
     */
    @WithTryCatchRuntime
    private void showHuguAd() {
		// When the home schema applies, no boot ad is rendered and the screen stays out of full
		// screen.
		if (HwSchemaManager.getInstance().isHomeSchema()) {
			return;
		}
	
	    View adsView = findViewById(R.id.mgmi_boot_ad);
	    // Full screen is entered only when the ad manager reports that it rendered into the
	    // container. The listener reaches this activity through InnerAdsListener's weak reference.
	    if (HugeMananger.getInstance().renderView((ViewGroup) adsView, new InnerAdsListener(this))) {
	        setFullScreen(true);
	    }
    }

    @Override
    @WithTryCatchRuntime
    protected void onDestroy() {
        // Release order: the alive flag is cleared first. necessaryRelease then drops live, area,
        // main fragment, update and free-flow state, the singletons release next, and the base
        // class runs last.
        ImgoApplication.isMainAlive = false;
        necessaryRelease();
		PushAlertHelper.getInstance().release();
		LayerConfig.getInstance().release();
		HugeMananger.getInstance().release();
		super.onDestroy();
	}

	@Override
    public boolean isMainTabVisible() {
        // False whenever the main fragment has not been created yet or has been released.
        return mainFragment != null && mainFragment.isTabBarVisible();
    }

	@Override
	public int getThemeType() {
		return AppConstants.TYPE_C;
	}

	@Override
    protected int getLayoutId() {
        return R.layout.activity_mgtv;
    }

	@Override
    protected boolean isFullScreenAllowed() {
        return true;
    }

	@Override
	@WithTryCatchRuntime
    protected void onStart() {
        // Each start, including a return from the background, re-checks age mode through
        // ThreadManager.
        super.onStart();

        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                startAgeModeTimer();
            }
        });
    }

	@Override
	@WithTryCatchRuntime
	protected void onResume() {
		super.onResume();

        sendResumeData();

		ThreadManager.execute(new Runnable() {
			@Override
			public void run() {
			}
		});

		// 启动耗时统计
		if (SplashActivity.adFailed && ImgoApplication.mLastStartTime != 0){
			// Launch time is reported once: mLastStartTime and adFailed are reset right after, and
			// onPause also zeroes mLastStartTime, so a later resume skips this block. Example: a
			// start stamp of t and a first resume at t + 3000 report 3000 ms.
			int consumeTime = (int) (System.currentTimeMillis() - ImgoApplication.mLastStartTime);
			LaunchReport.reportConsumeNoType("App-Launch", consumeTime);
			ImgoApplication.mLastStartTime = 0;
	        SplashActivity.adFailed = false;

	        // Durations above 15000 ms clear the stored ad log and get no second report. Shorter
	        // ones add an ad-timeout report when allowAdRetry is set and a no-ad report otherwise.
	        if (consumeTime > 15000) {
                SplashActivity.adLog = null;
            } else if (SplashActivity.allowAdRetry) {
	            LaunchReport.reportConsumeNoType("App-Launch-AD-TimeOut", consumeTime);
	        } else {
	        	LaunchReport.reportConsumeNoType("App-Launch-No-AD", consumeTime);
	        }
		}

		// Runs on every resume, not only the first.
		MgMqttService.init(this);

		// Pairs with pauseHugeBootVideo in onPause.
		HugeMananger.getInstance().resumeHugeBootVideo();
		// Leaves full screen when it is still on but the boot ad no longer shows.
		if (!HugeMananger.getInstance().isShowing() && fullScreenEnabled) {
			setFullScreen(false);
		}

        recordDataDir();
    }

    @IdleExcuteAnnotation
    private void recordDataDir() {
        HealthExamHelper.getInstance().scheduleDataDirRecord();
    }

    @IdleExcuteAnnotation
    @WithTryCatchRuntime
    private void sendResumeData() {
    }

    @Override
    @WithTryCatchRuntime
    protected void onPause() {
        // Clearing the start stamp before super.onPause means the launch-time report in onResume
        // is skipped for any resume that follows a pause.
        ImgoApplication.mLastStartTime = 0;
        super.onPause();

        sendPauseData();

		HugeMananger.getInstance().pauseHugeBootVideo();
    }

    @IdleExcuteAnnotation
    @WithTryCatchRuntime
    private void sendPauseData() {
    }

    @Override
    @WithTryCatchRuntime
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        // parseIntent ignores the intent when savedInstanceState is non-null, so a recreated
        // activity does not re-read the outside-jump extras.
        parseIntent(intent, savedInstanceState);
    }

    @Override
    @WithTryCatchRuntime
    protected void onNewIntent(Intent intent) {
        // With null saved state, parseIntent overwrites the three outside-jump fields from any
        // non-null intent. The jump then runs at once instead of waiting for enterMain2.
        parseIntent(intent, null);
        if (bootFromOutside) {
            jumpFromOutside();
        }
        thirdCLApp();
        // The channel switch runs after any outside jump, using the new intent's vclassId or its
        // channel jump data.
        switchChannelId(intent);
    }

	@Override
	@WithTryCatchRuntime
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);

         // Request code 112 with result 4097 and a non-empty content string opens that content as
         // a schema. Every other request code is passed to the main fragment, if one exists.
         if (requestCode == 112) {
             if (4097 == resultCode && data != null) {
                 final String content = data.getStringExtra("content");
                 if (!TextUtils.isEmpty(content)) {
                     // The route is built only when the runnable fires, one second after the
                     // result arrives.
                     postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             new RouterBuilder().withPath("/mgtv/ImgoOpenActivity")
                                     .withString("schema_url", content)
                                     .build().navigateFrom(MainActivity.this);
                         }
                     }, 1000L);
                 }
             }
         } else {
             if (mainFragment != null) {
                 mainFragment.handleActivityResult(requestCode, data);
             }
         }
     }

    @WithTryCatchRuntime
    private void parseIntent(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        // fetch out side jump data

        if(savedInstanceState != null ) {
            return;
        }

        if (intent == null) {
            return;
        }

        // Missing extras become false, 0 and null, which jumpFromOutside treats as no jump.
        bootFromOutside = intent.getBooleanExtra(EXTRA_BOOT_OUTSIDE, false);
        outsideJumpType = intent.getIntExtra(EXTRA_OUTSIDE_JUMP_TYPE, 0);
        outsideJumpData = intent.getBundleExtra(EXTRA_OUTSIDE_JUMP_DATA);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // necessaryInitialization reads bootFromOutside, so intent parsing must already have set
        // it. Non-outside launches clear the stored rdc and rch values there.
        necessaryInitialization();
        // The logged duration covers only enterMain2.
        long lastLogicTime = System.currentTimeMillis();
        enterMain2();
        Logger.i(logTag, "onInitializeData consume:" + (System.currentTimeMillis() - lastLogicTime));

        // The window background is made transparent after enterMain2 has committed the main
        // fragment.
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Hands off to the folded-state handler when foldStatus is 3 and the device is not in its
        // unfolded state.
        if (FoldScreenState.getInstance().foldStatus == 3 && !FoldHelper.isInUnfoldedState(this)) {
			FantuanRouter.handleFoldedState(MainActivity.this);
        }

        //请求首页是否显示用户协议、隐私政策弹层
        PrivacyTipManager.loadLaunchCongfig(getHttpTask());
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Each case drives one stage: MSG_ENTER_MAIN runs enterMain2, which posts MSG_UPDATE_AREA,
        // whose area callback posts MSG_ENTER_CHECKING. MSG_REENTER_MAIN rebuilds the fragment
        // with arg1 as the tab index.
        switch (msg.what) {
            case MSG_ENTER_CHECKING:
                enterChecking();
                break;
            case MSG_UPDATE_AREA:
                updateArea();
                break;
            case MSG_ENTER_MAIN:
                enterMain2();
                break;
            case MSG_REENTER_MAIN:
                reEnterMain(msg.arg1);
                break;
            case MSG_AREA_NOTICE:
                // MSG_AREA_NOTICE must carry an AreaInfo in obj; without one, no dialog is shown.
                // Whichever button is pressed, the dialog dismisses and switches to that area,
                // since the listener ignores buttonId.
                if (msg.obj != null) {
                    final AreaInfo info = (AreaInfo) msg.obj;
                    final CommonExceptionDialog dialog = new CommonExceptionDialog(this);
                    // The area name fills both placeholders of the notice string.
                    dialog.setTitle(String.format(getString(R.string.area_notice), info.areaName, info.areaName))
                            .setTitle2(R.string.area_notice_no)
                            .setBigTitle2(R.string.area_notice_yes)
                            .setOutsideTouchCancelable(false)
                            .setCancelableOption(false)
                            .setButtonListener(new CommonExceptionDialog.ButtonDialogListener() {
                                @Override
                                public void onClick(int buttonId) {
                                    dialog.dismiss();
                                    AreaManager.getInstance().switchArea(info);
                                }
                            });
                    dialog.showIfAlive();
                }
                break;
            // This dialog is neither cancelable nor dismissible by an outside touch. Any button
            // dismisses it and finishes the activity.
            case MSG_AREA_CLOSED: {
                final CommonExceptionDialog dialog = new CommonExceptionDialog(this);
                dialog.setTitle(getString(R.string.area_closed))
                        .setBigTitle2(R.string.area_notice_yes)
                        .setOutsideTouchCancelable(false)
                        .setCancelableOption(false)
                        .setButtonListener(new CommonExceptionDialog.ButtonDialogListener() {
                            @Override
                            public void onClick(int buttonId) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                dialog.showIfAlive();
                break;
            }
            // Runs the SDK setup posted from onCreate, then registers the session listener.
            case MSG_INIT_THIRD_SDK:
                initThirdSdk();
                initMgLive();
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
		// Keys are intercepted only while the main fragment is visible. Back closes the most
		// recently shown comment fragment first, then the main fragment may consume the key, and
		// otherwise the base class handles it. Non-back keys skip the comment step.
		if (isMainFragmentVisiable()) {
			if (commentFragments != null && commentFragments.size() > 0 &&
					keyCode == KeyEvent.KEYCODE_BACK) {
				showCommentFragment(false, commentFragments.get(commentFragments.size() - 1));
				return true;
			}

			if (mainFragment != null && mainFragment.onKeyDown(keyCode)) {
				return true;
			}
		}

		return super.onKeyDownEvent(keyCode, event);
    }

    /**
     * 判断main页的Fragment是否可见
     */
    @WithTryCatchRuntime
    private boolean isMainFragmentVisiable() {
        return mainFragment != null && mainFragment.isVisible();
    }

	@WithTryCatchRuntime
	private void turnOnPush() {
		// The client id is stored in shared state before push starts and before the proxy is
		// registered, so InnerMgPushProxy.getClientId can return it.
		GlobalState.getInstance().cookie = PushFacade.getClientId();
		PushFacade.start();
		PushRegistry.getInstance().setProxy(pushProxy);
	}

	/**
	 * Created along with the activity and registered as the push proxy in turnOnPush.
	 */
	private InnerMgPushProxy pushProxy = new InnerMgPushProxy();

	@WithTryCatchRuntime
	private void necessaryInitialization() {
        // The recommend event is sent only when the device id is valid.
        if (StringUtil.isValid(DeviceInfo.getDeviceId())) {
            RecommendEvent.send(getHttpTask());
        }
        PVSourceEvent.getInstance(ImgoApplication.getContext()).start();
        //每次启动时，把应用切到后台的时长清零
        PreferenceHelper.putLong("pref_pvsource_app_background_time", 0L);
        //非外部启动时清空rdc值
        if (!bootFromOutside) {
            // On a normal launch, the stored rdc and rch values and the shared token are reset to
            // empty. Outside launches keep them.
            PreferenceHelper.putString("pref_key_rdc", "");
            PreferenceHelper.putString("pref_key_rch", "");
            GlobalState.getInstance().token = "";
        }

        AplayOfflineReporter.getInstance(ImgoApplication.getContext()).report();
        // Reset to false on every launch.
        PreferenceHelper.putBoolean("push_cid_has_send", false);

		checkAndRequestPermissions();

        ReportHelper.report(this);
	}

	@IdleExcuteAnnotation
	@WithTryCatchRuntime
	private void initBigDataSdk() {
		// Hands the statistics reporter the device id, source and run ids, channel,
		// test-environment flag, device token and GPS message as they are at this call.
		PlayerStatisticReporter.getInstance().attachContext(DeviceInfo.getDeviceId(), PVSourceEvent.getSourceId(),
				DeviceInfo.getChannel(), AppConstants.USE_TEST_ENV, DeviceInfo.getDeviceToken(),
				GpsInfoHolder.getInstance().getMsg(), PVSourceEvent.getRunId());
	}

	@WithTryCatchRuntime
	private void startAgeModeTimer() {
	    //处于青少年模式
        if (AgeDataModel.getInstance().isAgeModeOn()) {
            // The timer starts only while age mode is on; otherwise nothing happens.
            AgeModeManager.getInstance().startTimer();
        }
    }

	@WithTryCatchRuntime
	private void checkAndRequestPermissions() {
		// ComponentFactory id 4 is cast to PermissionHelper, so that id must keep producing a
		// PermissionHelper.
		PermissionHelper permissionHelper = (PermissionHelper) ComponentFactory.create(this, 4);

		//存储读写权限申请
		if (!permissionHelper.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
				&& !permissionHelper.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
				&& !PermissionPrefs.hasRequestedStorage() && PermissionPrefs.canRequestStorage()) {
			// Asks only when neither storage permission is held, no earlier request is recorded
			// and the prefs allow asking. The request is recorded before the prompt is shown, so
			// hasRequestedStorage blocks a repeat whatever the user answers.
			PermissionPrefs.markStorageRequested();
			permissionHelper.requestPermissions(this,
					new String[]{
							"android.permission.READ_EXTERNAL_STORAGE",
							"android.permission.WRITE_EXTERNAL_STORAGE"
					},
					new PermissionHelper.IPermissonRequestCallBack() {
						@Override
						public void onGranted() {
						}

						@Override
						public void onDenied() {
						}

						@Override
						public void onDeniedForever() {
						}
					});
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For request code 20, a toast appears when the first permission is write-storage and it
		// was denied or no result came back (empty grantResults, as when the request is
		// interrupted).
		if (requestCode == 20 && permissions.length > 0
				&& permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")
				&& (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED)) {
			ToastUtil.show(R.string.storage_permission_denied_toast);
		}
	}

	@WithTryCatchRuntime
	private void necessaryRelease() {
		// Nulling mainFragment here turns the later callbacks that check it into no-ops.
		releaseMgLive();
		releaseArea();
		mainFragment = null;
		releaseVersionCheck();
		PVSourceEvent.getInstance(ImgoApplication.getContext()).stop();
		if (freeFlowManager != null) {
			freeFlowManager.release();
			freeFlowManager = null;
		}
	}

	@Override
	@WithTryCatchRuntime
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch anywhere in the window hides the tab notice before normal dispatch. The
		// event is never consumed here.
		if (mainFragment != null) {
			mainFragment.hideTabNotice();
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 红包注册ActionListener回调
	 */
	public RedPacketCallbacks.ActionListener redPacketListener = new RedPacketCallbacks.ActionListener() {
		@Override
		public void onReportErrorGiftCode(Map<String, String> dataSet) {
		}

		@Override
		public void onReceiveGiftCodeResult(boolean state, String videoUrl, String videoId) {
		}

		@Override
		public void onClearCacheByPlayerMaskChange(boolean isVisible) {
		}
	};

	/**
	 * Declared after redPacketListener, so the listener is already assigned when this initializer
	 * runs; reversing the two fields would pass null.
	 */
	private RedPacketManager2 redPacketManager = new RedPacketManager(redPacketListener);

	@Nullable
	@Override
	public RedPacketManager2 getRedPacketManager() {
		return redPacketManager;
	}

    @WithTryCatchRuntime
    private void getUserInfo(){
        // Without a user token, no user info is requested.
        if(TextUtils.isEmpty(DeviceInfo.getUserToken())){
            return;
        }
		IReaderUtils.requestLogin(this);
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "YOUR_INVOKER");
        // The request runs silently, and its response is handled by UserInfoCallback.
        getHttpTask().setSilent(true).request("https://account.example/GetUserInfo", params, new UserInfoCallback(null, 0));
    }

    public void onLoginRequired() {
		// Only adjusts window chrome. API 21 and above lay content under a transparent status bar,
		// API 28 and above also extend into display-cutout short edges, API 19 and 20 use a
		// translucent status bar, and older versions are left untouched.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			View decorView = window.getDecorView();
			int option = decorView.getSystemUiVisibility()
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			if(Build.VERSION.SDK_INT >= 28){
				final WindowManager.LayoutParams attributes = getWindow().getAttributes();
				attributes.layoutInDisplayCutoutMode =
						WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				getWindow().setAttributes(attributes);
			}
			decorView.setSystemUiVisibility(option);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@WithTryCatchRuntime
    private void enterMain2() {
		MLog.d("30", logTag, "xxxxx enterMain2");
		// MainFragment is created and committed only once. A second call reuses the existing
		// fragment but still repeats the ticket check, window setup, outside jump and area update.
		FragmentManager manager = getSupportFragmentManager();
		if (mainFragment == null) {
			mainFragment = new MainFragment();
			if (outsideJumpData != null) {
				// The outside-jump Bundle becomes the new fragment's arguments.
				mainFragment.setArguments(outsideJumpData);
			}
			// commitNowAllowingStateLoss commits synchronously, so the fragment is attached before
			// jumpFromOutside below switches tabs on it.
			manager.beginTransaction().replace(R.id.flMain, mainFragment).commitNowAllowingStateLoss();
		}
		checkTicketState(this);

		onLoginRequired();

		// The outside jump runs only after the main fragment exists.
		if (bootFromOutside) {
			jumpFromOutside();
		}

		// Posted rather than called, so the area stage runs after this method returns.
		sendEmptyMessage(MSG_UPDATE_AREA);
    }

	@WithTryCatchRuntime
	private void reEnterMain(int index) {
		MLog.d("30", logTag, "reEnterMain");
		FragmentManager manager = getSupportFragmentManager();

		// Always replaces the fragment with a new MainFragment and records the index as
		// foldStatus. The area update gets a null listener, so MSG_ENTER_CHECKING does not follow.
		mainFragment = new MainFragment();
        FoldScreenState.getInstance().foldStatus = index;
		manager.beginTransaction().replace(R.id.flMain, mainFragment).commitNowAllowingStateLoss();
		AreaManager.getInstance().updateArea((AreaPickerListener) null);
		// A positive index selects that tab, while zero or a negative value selects tab 0.
		// Example: the language event posts with arg1 0, so tab 0 is shown; an age-mode event with
		// mode 2 selects tab 2.
		if (index > 0) {
			mainFragment.switchToFragment(index);
		}else {
			mainFragment.switchToFragment(0);
		}
	}

	@WithTryCatchRuntime
	private void updateArea() {
		// The listener posts MSG_ENTER_CHECKING each time the area manager reports an update.
		AreaManager.getInstance().updateArea(new AreaPickerListener() {
			@Override
			public void onAreaUpdate(AreaInfo info) {
				sendEmptyMessage(MSG_ENTER_CHECKING);
			}
		});
	}
	
	@WithTryCatchRuntime
    private void enterChecking() {
		// Config is loaded before initVersionCheck and saved right after it;
		// correctPlayModeSetting saves again only if it changes a value. initDialogCheck comes
		// last, so the update check starts after the other setup.
		Logger.i(logTag, "enterChecking");
		getUserInfo();
		DefaultParamManager.getInstance().updateAbroad(AppState.getStatusText());
		AppConfigManager.load();
		PushFacade.init(this);

		initVersionCheck();
		AppConfigManager.save();
		sendErrorData();

		sendBigData();
		correctPlayModeSetting();
		GatewayLoginManager.getInstance().init();
		GatewayLoginManager.getInstance().requestSwitch(this);
		initDialogCheck();
    }

    @WithTryCatchRuntime
    private void sendBigData(){
        // Sends two click reports: skin with code "5" and language with code "0". onEventMessage
        // sends another language report with code "1" after a language change.
        EventClickData skinData = new EventClickData("skin", "5", SkinManager.getInstance().getCurrentSkin().getReportString());
        EventClickData langData = new EventClickData("lang", "0", AreaManager.getInstance().buildLangQuery(false));
        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(skinData);
		ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(langData);
    }

	@WithTryCatchRuntime
	private void correctPlayModeSetting() {
		// Applies once on special channels. AppSettings.value is reset to 0, with config saved
		// only if it was non-zero, and then the done flag is written so later launches return
		// early.
		if (!DeviceInfo.isSpecialChannel()) {
			return;
		}
	
		if (PreferenceHelper.getBoolean("pref_key_play_mode_setting_correct", false)) {
			return;
		}
	
		if (AppSettings.value != 0) {
			AppSettings.value = 0;
			AppConfigManager.save();
		}
	
		PreferenceHelper.putBoolean("pref_key_play_mode_setting_correct", true);
	}

	/**
	 * 版本升级(强制/提示).
	 */
	@WithTryCatchRuntime
	private void initVersionCheck() {
		// Each piece is created only if it is null, so running enterChecking again does not
		// register duplicate handlers or callbacks.
		if(updateManager == null)
			this.updateManager = UpdateManager.getInstance();
		if(updateListener == null) {
			this.updateListener = new UpdateDialogHandler(this);
			this.updateListener.setDialogListener(
					new UpdateDialogListener() {
						@Override
						public void onCancel() {
							// A cancelled dialog re-arms the automatic check.
							updateCheckPending = true;
						}

						@Override
						public void onDismiss() {
						}
					});
			if(updateManager != null) {
				updateManager.addDialogHandler(this.updateListener);
			}
		}
		if(updateCallback == null) {
			this.updateCallback = new UpdateManager.UpdateInterceptor() {
				@Override
				public void onError(String errorMsg) {
					// An update error re-arms the automatic check.
					updateCheckPending = true;
				}
			};
			if(updateManager != null)
				updateManager.addCallback(this.updateCallback);
		}
	}
	
    @WithTryCatchRuntime
	final void initDialogCheck() {
    	// While the boot ad is showing, no update check is started from here.
    	if (HugeMananger.getInstance().isShowing()) {
    		return;
		}
		autoCheckUpdate();
	}

    @WithTryCatchRuntime
	private void autoCheckUpdate() {
    	// The flag is cleared before requesting, so further calls do nothing until a cancel or an
    	// error sets it back to true.
    	if(updateCheckPending && updateManager != null){
    		updateCheckPending = false;
    		updateManager.requestAutoCheck();
    	}
    }

    @WithTryCatchRuntime
	private void releaseVersionCheck() {
		// Detaches both listeners, then nulls all three fields so a later initVersionCheck builds
		// fresh ones.
		if(updateManager != null) {
			if(updateListener != null) {
				updateManager.removeDialogHandler(updateListener);
			}
			if(updateCallback != null) {
				updateManager.removeCallback(updateCallback);
			}
		}
		updateManager = null;
		updateListener = null;
		updateCallback = null;
    }

    @WithTryCatchRuntime
    private void sendErrorData() {// 将之前没有发送成功的cache文件发送出去
    	MgtvCrashHandler.getInstance().sendCrashData(true);
    }

	public void refreshMainFragment() {
		if (mainFragment != null) {
			mainFragment.refresh();
		}
	}

	@WithTryCatchRuntime
	private void initMgLive() {
		// The listener holds this activity weakly and is added to the session manager;
		// releaseMgLive removes it during onDestroy.
		sessionListener = new InnerOnSessionChangedListener(this);
        //直播监听登录状态时使用
		SessionManager.getInstance().addListener(sessionListener);
    }

    @Override
    public boolean isReady() {
        // Returns the static flag, so every instance gives the same answer.
        return sLaunchFinished;
    }

    @WithTryCatchRuntime
    private void releaseMgLive() {
        // sessionListener is still null here if MSG_INIT_THIRD_SDK was never handled.
        SessionManager.getInstance().removeListener(sessionListener);
        sessionListener = null;
    }

    @WithTryCatchRuntime
	private void synchronizeLogInfo2MgHall(@Nullable final UserInfo userInfo){
    }

	@WithTryCatchRuntime
	public static void checkTicketState(Activity activity) {
		// Static, so any activity can use it. A request is made only when the activity is not
		// finishing, a session is logged in and a ticket exists. It runs silently on a new
		// HttpTask with the application context, and its result is ignored.
		if (activity != null && !activity.isFinishing()) {
			if (!SessionManager.isLoggedInNow()) {
				return;
			}
			if (TextUtils.isEmpty(PassportStore.getTicket())) {
				return;
			}
			HttpParams params = new ImgoHttpParams();
			params.put("invoker", "YOUR_INVOKER");
			new HttpTask(ImgoApplication.getContext()).setSilent(true)
					.request("https://account.example/CheckTicket", params, new HttpCallBack<Object>() {
						@Override
						public void success(Object result) {
						}
					});
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onEventMessage(@NonNull final BaseEvent event) {

		// For codes 1 and 2 of this category, image memory is cleared, the area locale applied and
		// the main fragment rebuilt 200 ms later through MSG_REENTER_MAIN with arg1 0, so tab 0
		// shows. A language report with code "1" follows.
		if (event.getCategory() == 327680) {
			switch (event.getEventCode()) {
				case 1:
				case 2:
					ApiCache.getInstance().contains("https://mobile.example/odin/c1/channel/list");
					ImageLoader.clearMemory(AppContextHolder.getContext());

					//刷新系统显示语言
					AreaManager.getInstance().applyLocale(AreaManager.getInstance().getAreaLocale());

					sendEmptyMessageDelayed(MSG_REENTER_MAIN, 200L);

					EventClickData langData = new EventClickData("lang", "1", AreaManager.getInstance().buildLangQuery(true));
					ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(langData);

					break;
				default:
					break;
			}

		} else if (event.getCategory() == 2621440) {
            // Only an AgeModeEvent with code 1 restarts MQTT, clears channel list data and
            // rebuilds the main fragment after 200 ms, passing the age mode as the tab index.
            if (event.getEventCode() == 1 && event instanceof AgeModeEvent) {
                MgMqttService.restart();
				//刷新频道接口
				ApiCache.getInstance().contains("https://library.example/rider/config/platformChannels/v1");
				ChannelListDataManager.getInstance().clear();

				final AgeModeEvent ageModeEvent = (AgeModeEvent) event;
                final Message message = Message.obtain();
                message.what = MSG_REENTER_MAIN;
                message.arg1 = ageModeEvent.getAgeMode();
                sendMessageDelayed(message, 200L);
            }
        } else if (event instanceof ChannelEvent && event.getEventCode() == 5) {// 来自频道tab点击事件
			// A channel-tab click with code 5 sets the channel-ad-shown flag once; every later
			// click returns early because the flag is already set.
			if(HugeMananger.getInstance().isChannelAdShown()){
				return;
			}
			HugeMananger.getInstance().setChannelAdShown(true);
		}
	}

    @Override
    @WithTryCatchRuntime
    protected void onNightModeChange(SkinModel newskin) {
        // A skin or night-mode change re-derives the status bar style.
        refreshStatusBar();
    }

    @Override
	@WithTryCatchRuntime
    public void refreshStatusBar(){
        // Passes colour 0, which equals Color.TRANSPARENT. Custom skins always get the dark
        // status-bar mode; otherwise dark mode is on by day and off at night.
        statusBarComponent.setStatusBarColor(this, 0);
        if (SkinManager.getInstance().isCustomSkin()) {
            statusBarComponent.setStatusBarDarkMode(this, true);
        } else {
            statusBarComponent.setStatusBarDarkMode(this, !SkinManager.getInstance().isNightMode());
        }
    }

	public void setStatusBarTheme(boolean toDarkTheme) {
		// Same transparent colour as refreshStatusBar, but the caller picks the dark mode
		// directly.
		statusBarComponent.setStatusBarColor(this, 0);
		statusBarComponent.setStatusBarDarkMode(this, toDarkTheme);
	}

	/**
	 * 切换评论
	 *
	 * @param show     true，则显示切换到，false则隐藏
	 * @param fragment 弹出的Fragment
	 */
	@WithTryCatchRuntime
	public void showCommentFragment(boolean show, @Nullable RootFragment fragment) {
		// Showing replaces the comment container's content, adds a back-stack entry and pushes the
		// fragment onto commentFragments. Hiding removes it, pops one back-stack entry and drops
		// it from the list. A null fragment does nothing either way.
		if (commentFragments == null) {
			commentFragments = new ArrayList<>();
		}

		if (show) {
			if (fragment != null) {
				FragmentManager supportFragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
				fragmentTransaction.replace(R.id.fl_comment_container, fragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commitAllowingStateLoss();
				commentFragments.add(fragment);
			}
		} else {
			if (fragment != null) {
				FragmentManager supportFragmentManager = getSupportFragmentManager();
				// Pending transactions are executed first, so a show that is still queued is
				// applied before this removal and pop.
				FragmentUtil.commitPending(supportFragmentManager);
				FragmentTransaction transaction = supportFragmentManager.beginTransaction();
				transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
				transaction.remove(fragment);
				transaction.commitAllowingStateLoss();
				// Pops one entry regardless of which fragment is removed. The list removal works
				// by reference, so any entry can be dropped, not only the last.
				supportFragmentManager.popBackStack();
				commentFragments.remove(fragment);
			}
		}
	}

	@WithTryCatchRuntime
	private void initAOP() {
		// Builds a log record with this class's simple name as page, onCreate as action, step "00"
		// and sub-step "01", then device model, OS version and app version as params, and reports
		// it.
		LogRecord record = new LogRecord();
		record.setEnabled(true).setPage(getClass().getSimpleName()).setAction("onCreate").setStep("00").setSubStep("01");
		record.addParam("device", DeviceInfo.getDeviceModel()).addParam("system", DeviceInfo.getOsVersion())
				.addParam("appversion", DeviceInfo.getAppVersion());
		record.build().report();
    }

	@IdleExcuteAnnotation
	@WithTryCatchRuntime
    private void initFreeFlowActivation() {
		// Syncs the free-traffic order, starts the activator kept in freeFlowManager, and
		// overwrites the stored IMSI on every launch.
		FreeTrafficManager.syncOrderV1("", true, true, (FreeTrafficManager.OrderCallback) null);
        freeFlowManager = new FreeFlowActivator();
        freeFlowManager.start();
		PreferenceHelper.putString("pref_key_imsi", DeviceInfo.getImsi());
	}

	@IdleExcuteAnnotation
	@WithTryCatchRuntime
	private void sendApplicationFirstSTEvent() {
		// The "st" start-up event is sent only when firstLaunch is false.
		if(!NewStartUpEvent.getInstance().firstLaunch) {
			NewStartUpEvent.getInstance().reportStartUp("st",0,"1");
		}
		
		AppFirstStartReporter reporter = AppFirstStartReporter.getInstance(ImgoApplication.getContext());
		// On the launch that makes the first report, the method returns right after it, so install
		// info is not sent on that launch.
		if (!reporter.hasReported()) {
			reporter.report();
			return;
		}
        // Install info is limited to special channels that also appear in the list below.
        if (!DeviceInfo.isSpecialChannel()) {
            return;
        }

		final String[] channelIds = new String[]{
				"weizanyz01", "weizanyz02",
				"weizanyz03", "weizanyz04",
				"weizanyz05", "weizanyz06",
				"weizanyz07", "weizanyz08",
				"jztxyz01", "jztxyz02",
				"jztxyz03", "jztxyz04",
				"jztxyz05", "jztxyz06",
				"jztxyz07", "jztxyz08",
				"yashiyz01", "yashiyz02",
				"yashiyz03", "yashiyz04",
				"yashiyz05", "yashiyz06",
				"yashiyz07", "yashiyz08"
		};

		String channel = DeviceInfo.getChannel();
		// Linear search that breaks on a match, while reaching the last index without one returns.
		// The list has 24 entries: a channel equal to the third entry breaks at index 2, and an
		// unlisted channel returns at index 23.
		for (int index = 0; index < channelIds.length; index ++) {
			if (channel.equals(channelIds[index])) {
				break;
			}

			if (index == channelIds.length - 1) {
				return;
			}
		}

		// Reports the first-install and last-update times from the package info, plus milliseconds
		// since boot from elapsedRealtime, all as decimal strings.
		try {
			PackageInfo packageInfo = getApplicationContext().getPackageManager()
					.getPackageInfo(getPackageName(), 0);
			reporter.reportInstallInfo(Long.toString(packageInfo.firstInstallTime),
					Long.toString(packageInfo.lastUpdateTime),
					Long.toString(SystemClock.elapsedRealtime()));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@WithTryCatchRuntime
	private void jumpFromOutside() {
        // Dispatches on outsideJumpType using outsideJumpData. Cases that return early on missing
        // data skip the reset at the end, so bootFromOutside and outsideJumpType stay set.
        Logger.i(logTag, "jumpFromOutside");
        switch (outsideJumpType) {
            case JUMP_TYPE_DOWNLOAD:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
            case JUMP_TYPE_DOWNLOAD_CACHING:
                startActivity(new Intent(this, DownloadCachingActivity.class));
                break;
            case JUMP_TYPE_DOWNLOAD_VOD:
                if (outsideJumpData != null) {
                    final String videoId = outsideJumpData.getString(EXTRA_JUMP_ID, "");
                    final String clipId = outsideJumpData.getString(EXTRA_JUMP_CID, "");
                    final String plId = outsideJumpData.getString(EXTRA_JUMP_PID, "");
                    // A local download record for the video id opens the player page; otherwise
                    // the download list opens. A non-numeric id is parsed as 0.
                    if (DownloaderManager.getInstance().existLocalDbRecord(ParseUtils.toIntOrDefault(videoId, 0))) {
                        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                                .withString("videoid", videoId)
                                .withString("plid", plId)
                                .withString("clipid", clipId)
                                .withLong("comment_id", -1L)
                                .withString("report_fpn", "43")
                                .build().navigateFrom(this);
                        break;
                    }
                    startActivity(new Intent(this, DownloadActivity.class));
                }
                break;
            case JUMP_TYPE_VOD_PLAY:
                if (outsideJumpData != null) {
                    final String ovideoId = outsideJumpData.getString(EXTRA_JUMP_ID, "");
                    final String oclipId = outsideJumpData.getString(EXTRA_JUMP_CID, "");
                    final String oplId = outsideJumpData.getString(EXTRA_JUMP_PID, "");
                    // Immersive play is used only with a non-empty playlist id other than "0",
                    // play type 6 and a live connection. Otherwise the regular player page opens,
                    // here without a report_fpn value.
                    if (!TextUtils.isEmpty(oplId)
                            && !"0".equals(oplId)
                            && PlayerSettings.getPlayType() == 6
                            && NetworkUtils2.isConnected()) {
                        UserSession.getInstance().reset();
                        ImmersivePlayActivity.start(this, ovideoId, oplId);
                        break;
                    }
                    new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                            .withString("videoid", ovideoId)
                            .withString("plid", oplId)
                            .withString("clipid", oclipId)
                            .withLong("comment_id", -1L)
                            .build().navigateFrom(this);
                }
                break;
            case JUMP_TYPE_WEB:
                if (outsideJumpData != null) {
                    String url = outsideJumpData.getString(EXTRA_JUMP_PATH, "");
                    WebActivity.start(this, url);
                }
                break;
            case JUMP_TYPE_SCENE_LIVE:
                if (outsideJumpData != null) {
                    String cameraId = outsideJumpData.getString(EXTRA_OUTSIDE_JUMP_CAMERA_ID, "");
                    String activityId = outsideJumpData.getString(EXTRA_OUTSIDE_JUMP_ACTIVITY_ID, "");
                    LiveEntry.startSceneLive(this, activityId, cameraId);
                }
                break;
			case JUMP_TYPE_LIVE_PLAY:
				if (outsideJumpData != null) {
					String channelId = outsideJumpData.getString(EXTRA_JUMP_ID, "");
					// Opens live play with source "80" and the current country from GlobalState.
					MGLiveUtil.getInstance().startLivePlayActivity(this, channelId, "80", GlobalState.getInstance().country);
				}
				break;
			case JUMP_TYPE_ACTOR_ROOM:
				if (outsideJumpData != null) {
					String actorRoomId = outsideJumpData.getString(EXTRA_JUMP_ID, "");
					MGLiveUtil.getInstance().startActorRoomActivity(this, actorRoomId, "80", GlobalState.getInstance().country);
				}
				break;
			case JUMP_TYPE_OPEN_SCHEMA:
				if (outsideJumpData != null) {
					String path = outsideJumpData.getString(EXTRA_JUMP_PATH, "");
					new RouterBuilder().withPath("/mgtv/ImgoOpenActivity")
							.withString("schema_url", path)
							.build().navigateFrom(this);
				}
				break;
			case JUMP_TYPE_ARTICLE:
				if (outsideJumpData != null) {
					String articleId = outsideJumpData.getString(EXTRA_JUMP_ARTICLE_ID, "");
					if (TextUtils.isEmpty(articleId)) {
						return;
					}
					// The article URL is built from the id and opened in the web page route.
					String articleUrl = ColumArticleListEntity.spliceArticleUrl(articleId);
					new RouterBuilder().withPath("/mgtv/WebActivity")
							.withString("url", articleUrl)
							.build().navigateFrom(this);
				}
				break;
			case JUMP_TYPE_ARTIST_ARTICLES:
				if (outsideJumpData != null) {
					String artistId = outsideJumpData.getString(EXTRA_JUMP_ARTIST_ID, "");
					if (TextUtils.isEmpty(artistId)) {
						return;
					}
					ColumArticleListActivity.start(this, artistId, "0");
				}
				break;
			case JUMP_TYPE_USER_HOMEPAGE:
				if (outsideJumpData != null) {
					// The user homepage case reads its user id from the artist-id key.
					String uuId = outsideJumpData.getString(EXTRA_JUMP_ARTIST_ID, "");
					if (TextUtils.isEmpty(uuId)) {
						return;
					}
					FantuanUserHomepageActivity.start(this, uuId, 0, null);
				}
				break;
			case JUMP_TYPE_FANTUAN_DETAIL:
				if (outsideJumpData != null) {
					String fantuanID = outsideJumpData.getString(EXTRA_JUMP_FANTUAN_ID, "");
					String feedId = outsideJumpData.getString(EXTRA_JUMP_FEED_ID, "");
					// Both ids are required; if either is empty, the method returns before the
					// reset.
					if (TextUtils.isEmpty(fantuanID) || TextUtils.isEmpty(feedId)) {
						return;
					}
					FantuanDetailActivity.start(this, feedId, fantuanID, 0, 0);
				}
				break;
			case JUMP_TYPE_TOPIC:
				if (outsideJumpData != null) {
					String topicId = outsideJumpData.getString(EXTRA_JUMP_TOPIC_ID, "");
					if (TextUtils.isEmpty(topicId)) {
						return;
					}
					FantuanTopicDetailActivity.startWithTopic(this, topicId, "");
				}
                break;

			case JUMP_TYPE_FANTUAN_ACCOUNT:
				if (outsideJumpData != null) {
					String accountId = outsideJumpData.getString(EXTRA_JUMP_FANTUAN_ID, "");
					String accounttype = outsideJumpData.getString(EXTRA_JUMP_ACCOUNT_TYPE, "");
					if (TextUtils.isEmpty(accountId)) {
						return;
					}
					// The account type string is parsed to an int before being passed on.
					FantuanUserHomepageActivity.start(this, accountId, ParseUtils.toInt(accounttype), null);
				}
                break;

			case JUMP_TYPE_SUBJECT:
				if (outsideJumpData != null) {
					String subjectId = outsideJumpData.getString(EXTRA_JUMP_SUBJECT_ID, "");
					if (TextUtils.isEmpty(subjectId)) {
						return;
					}
					// Builds a subject-page schema URI from the id with an empty from parameter
					// and opens it through the schema activity.
					String subjectUri = "imgotv://subjectpage?subjectid=".concat(subjectId).concat("&from=");
					ImgoOpenActivity.startSchemaActivity(this, subjectUri);
				}
				break;

			case JUMP_TYPE_VCLASS:
				if (outsideJumpData != null) {
					String vclassId = outsideJumpData.getString(EXTRA_JUMP_VCLASS_ID, "");
					if (TextUtils.isEmpty(vclassId)) {
						return;
					}
					// Same pattern as the subject case, using a channel schema with the vclassId.
					String vclassUri = "imgotv://channel?vclassId=".concat(vclassId).concat("&from=");
					ImgoOpenActivity.startSchemaActivity(this, vclassUri);
				}
				break;
			case JUMP_TYPE_CHANNEL_TAB:
				if (outsideJumpData == null) {
					return;
				}
				// -1 marks a missing position; any other value selects that tab.
				int jumpPosition = outsideJumpData.getInt(MainActivity.EXTRA_JUMP_POSITION, -1);
				if (jumpPosition == -1) {
					return;
				}
				if (mainFragment != null) {
					mainFragment.switchToFragment(jumpPosition);
				}
				break;
			case JUMP_TYPE_YOULIAO_PAGE:
				if (outsideJumpData == null) {
					return;
				}
				int jumpPosition1 = outsideJumpData.getInt(MainActivity.EXTRA_JUMP_POSITION, -1);
				if (jumpPosition1 == -1) {
					return;
				}
				if (mainFragment != null) {
					// The tab is switched first, then the page is routed with the whole jump
					// Bundle.
					mainFragment.switchToFragment(jumpPosition1);
                    // 跳转到相应的有料页面
					YouLiaoRouter.gotoYouLiaoPage(outsideJumpData);
				}
				break;

			case JUMP_TYPE_INTERACT_VOD:
                if (outsideJumpData != null) {
                    final String itvideoId = outsideJumpData.getString(EXTRA_JUMP_ID, "");
                    final String ticlipId = outsideJumpData.getString(EXTRA_JUMP_CID, "");
                    final String itplId = outsideJumpData.getString(EXTRA_JUMP_PID, "");
                    new RouterBuilder().withPath("/mgtv/InteractVodActivity")
                            .withString("videoid", itvideoId)
                            .withString("plid", itplId)
                            .withString("clipid", ticlipId)
                            .build().navigateFrom(this);
                }
				break;

                case JUMP_TYPE_FANTUAN_TAB:
                    // Always selects tab 2, then the sub-tab from "index", which is 0 when there
                    // is no data or no such key.
                    int index = outsideJumpData != null ? outsideJumpData.getInt("index", 0) : 0;
                    if (mainFragment != null) {
                        mainFragment.switchToFragment(2);
                        mainFragment.selectFantuanFragment(index);
                    }
                    break;

                case JUMP_TYPE_FRAGMENT_TYPE:
                    //判断需要进入的fragment
                    if (mainFragment != null && outsideJumpData != null) {
                        // Selects tab 3, then opens by "type", which Bundle.getInt returns as 0
                        // when the key is absent.
                        mainFragment.switchToFragment(3);
                        int mType = outsideJumpData.getInt("type");
                        mainFragment.openFragmentByType(mType, outsideJumpData);
                    }
                    break;

                case JUMP_TYPE_URL:
                    if (outsideJumpData != null) {
                        String schema = outsideJumpData.getString(EXTRA_JUMP_URL, "");
                        new RouterBuilder().withPath("/mgtv/ImgoOpenActivity")
                                .withString("schema_url", schema)
                                .build().navigateFrom(this);
                    }
                    break;

                case JUMP_TYPE_AUDIO_LIVE:
                    if(outsideJumpData != null){
                        AudioLiveEntry.startAudioLive(this,outsideJumpData.getString(EXTRA_JUMP_ID, ""));
                    }
                    break;

                case JUMP_TYPE_YOULIAO_VIDEO:
                    if (outsideJumpData != null) {
                        String jumpId = outsideJumpData.getString(EXTRA_JUMP_ID, "");
                        if (TextUtils.isEmpty(jumpId)) {
                            return;
                        }
                        // Opens the video page first, then switches to tab 1 if the main fragment
                        // exists.
                        YouLiaoRouter.navigationVideoPage(jumpId, "11", "");
                        if (mainFragment != null) {
                            mainFragment.switchToFragment(1);
                        }
                    }
				break;
			default:
                break;
        }
        // Resetting both fields means a repeated enterMain2 or onNewIntent without new extras does
        // not jump again.
        bootFromOutside = false;
        outsideJumpType = 0;
    }

    @WithTryCatchRuntime
    private void setDefaultValue() {
        // Restores the shared channel id from the stored "pv_stid" preference.
        GlobalState.getInstance().channelId = PreferenceHelper.getString("pv_stid");
	}
    
    @IdleExcuteAnnotation
    @WithTryCatchRuntime
    private void initThirdSdk() {
        // Registers the login receiver, fetches ad defaults and layer info, starts push through
        // turnOnPush, then starts feed video and message polling, in that order.
        IReaderUtils.registerLoginReceiver();
        AdShowManager.getInstance().fetchAdShowDefault(getHttpTask());
		LayerConfig.getInstance().requestLayerInfo();
        turnOnPush();
        FeedVideoManager.init(this);
		MessagePollManager.getInstance().start();
    }

	@WithTryCatchRuntime
	private void releaseArea() {
		AreaManager.getInstance().release();
	}

    static class InnerOnSessionChangedListener implements SessionManager.UserInfoListener {
    	// 保存最近一次用户登录状态
        private boolean loggedIn = SessionManager.isLoggedInNow();
		/**
		 * The activity is held only weakly, so registering this listener with the session manager
		 * does not keep a destroyed activity reachable through it.
		 */
		private final WeakReference<MainActivity> activityRef;

        InnerOnSessionChangedListener(MainActivity activity) {
			this. activityRef = new WeakReference<>(activity);
        }

        @WithTryCatchRuntime
		@Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
			// Live user info is synced on every call. The push tag, the me-module refresh and the
			// age-mode reset run only when the logged-in state differs from the value remembered
			// at construction or at the last change.
			boolean newd = SessionManager.isLoggedIn(userInfo);
			if (newd) {//直播监听登录状态时使用
				MGLiveUtil.getInstance().setUserInfo(userInfo);
				//直播登录
				UserInfoManager.getInstance().login(ImgoApplication.getContext());
				PreferenceHelper.putString("pref_getui_uuid", userInfo.uuid);
			} else {
				MGLiveUtil.getInstance().clearUserInfo();
                UserInfoManager.getInstance().logout(AppContextHolder.getContext());
            }
            // 用户登录状态发生变化
			if (loggedIn != newd) {
				loggedIn = newd;
				PushFacade.saveRegistrationId(newd ? "login" : "logout" );
                MeModuleManager.getInstance().refresh();

                AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT);
				AgeModeManager.getInstance().reset();
				AgeModeManager.getInstance().notifyChanged();
            }
			// Activity-bound work is skipped once the activity has been collected.
			MainActivity activity = activityRef.get();
			if (activity != null) {
                activity.synchronizeLogInfo2MgHall(userInfo);
				IReaderUtils.requestLogin(activity);
            }
        }
    }

    static class InnerAdsListener extends AdsListener {

		/**
		 * Weak reference so the ad manager holding this listener does not keep the activity
		 * reachable. Callbacks that arrive after collection are dropped.
		 */
		final WeakReference<MainActivity> activityRef;

        InnerAdsListener(MainActivity activity) {
			this. activityRef = new WeakReference<>(activity);
        }

        @Override
		@WithTryCatchRuntime
        public void onAdListener(AdsListener.AdsEventType type, @Nullable CustomCalleLiaBean bean) {
            if (activityRef.get() != null ) {
				activityRef.get().onAdListener(type, bean);
            }
        }
    }

    /**
     * Hands the push registry the client id that turnOnPush stored in GlobalState. Feedback
     * messages are never handled and always return false.
     */
    static final class InnerMgPushProxy implements PushProxyListener {
        private InnerMgPushProxy() {
        }

        @Override
		@WithTryCatchRuntime
        public String getClientId() {
            return GlobalState.getInstance().cookie;
        }

        @Override
		@WithTryCatchRuntime
		public boolean sendFeedbackMessage(Context context, String key, String value, int type) {
            return false;
        }
    }
}
