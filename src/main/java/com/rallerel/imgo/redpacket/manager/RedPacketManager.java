/*
 * Runs an in-app red packet campaign overlay on top of the current activity's content view.
 * showRedpacket takes a push payload, converts it in mqttConverRoomEntiry into a
 * RedPacketRoomEntity, creates the overlay once through createView, then hands the entity to
 * calDelayRequestRoomInfo. That method filters repeats through RedCacheMananger and chooses
 * between the corner "jumper" entry, the guide countdown and the result view. MyHandler drives the
 * once-per-second jumper and guide countdowns; when the guide reaches zero, startRedRain passes
 * control to RedPacketViewManager, whose game callback requests the result and fills
 * RedPacketResultView. isShowState, toggled by onResume and onPause, gates every countdown tick,
 * and all view work assumes createView has already run.
 */
package com.rallerel.imgo.redpacket.manager;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonObject;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.module.IRedPacketManager;
import com.rallerel.imgo.redpacket.RedPacketJumperEvent;
import com.rallerel.imgo.redpacket.core.callback.RedPacketActionListener;
import com.rallerel.imgo.redpacket.core.callback.RedPacketGameCallback;
import com.rallerel.imgo.redpacket.entity.RedPacketHttpParams;
import com.rallerel.imgo.redpacket.entity.RedPacketItem;
import com.rallerel.imgo.redpacket.entity.RedPacketListEntity;
import com.rallerel.imgo.redpacket.entity.RedPacketRainMqttEntity;
import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity;
import com.rallerel.imgo.redpacket.entity.RedPacketRoomEntity;
import com.rallerel.imgo.redpacket.util.RedPacketUtil;
import com.rallerel.imgo.redpacket.view.RedPacketResultView;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.SignUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import route.Router.RouterBuilder;
import com.cyvenor.config.ConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.redpacket.R;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.HttpTaskCallBack;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 红包管理类
 */
public class RedPacketManager implements View.OnClickListener, IRedPacketManager {

    /**
     * Used as the log tag for every MLog call here; all of those calls also log under the fixed
     * channel "260".
     */
    protected static final String TAG = RedPacketManager.class.getSimpleName();

    /**
     * The MSG_ codes are the what values dispatched in MyHandler.handleMessage; they only need to
     * be distinct within that handler.
     */
    private static final int MSG_JUMPER_ANIM = 18;                                   // jumper动画消息
    private static final int MSG_GUIDE_ICON_ANIM = 19;                               // 引导图标动画消息
    private static final int MSG_COUNT_DOWN = 20;                                    // 倒计时消息
    private static final int MSG_SHOW_JUMPER = 21;                                   // 显示jumper 消息
    private static final int MSG_GUIDE_COUNT_DOWN = 22;                              // 新引导界面倒计时

    /**
     * Local broadcast action registered in createView; receiving it calls onTopicChanged, which
     * resets the corner cache state and tears down the overlay.
     */
    public static final String SESSION_CHANGE_ACTION = "redpacket_session_change"; //登录状态的广播

    /**
     * Application context, not the activity: it is used for resources, dimensions, Glide, skin
     * loading and router navigation, while the overlay itself is inflated from the activity in
     * createView.
     */
    private final Context context = AppContext.getContext();
    /**
     * Null until createView succeeds, and set back to null when hideRedPacketView detaches it;
     * most view methods here dereference the child views on the assumption that createView has
     * already run.
     */
    View redPacketView;              // 根布局
    private View dragContainer; //翻滚区域
    android.widget.RelativeLayout jumperLayout; //jumper
    private ImageView jumperBg; //jumper
    private ImageView jumperIcon; //jumper icon
    ImageView jumperBgRain; //jumper 红色背景图
    ImageView jumperBgNormal; //jumper 普通背景图
    ImageView rightTopCloseIcon; //右上角icon
    ImageView transparentFloatBg; //透明浮层
    View jumperCloseView; //关闭按钮
    TextView jumperTimeView; //时间
    TextView jumperTitleView; //标题
    View guideView; //引导界面
    private MgFrescoImageView guideTopIcon; //新引导界面顶部Icon
    private TextView guideTimeView; //新引导界面倒计时
    View beginView; //开始倒计时空间
    private TextView beginCountText;
    private ImageView beginCountIcon;
    private TextView beginCountName; // 红包下雨的昵称和描述
    private TextView beginCountCenterTime;
    RedPacketResultView resultView; // 红包领取结果 结果界面
    /**
     * Messages are handled on the Looper of the thread that constructs this manager; the handler
     * reaches the manager only through a weak reference.
     */
    MyHandler handler = new MyHandler(this);
    RelativeLayout redPacketsLayout; // 红包下雨View

    /**
     * Set in onConfigurationChanged; any orientation other than portrait counts as landscape.
     */
    private boolean isLandScreen = false;
    /**
     * Set when the user closes the jumper; countdown ticks then keep running but keep the jumper
     * hidden. calDelayRequestRoomInfo resets it for each new campaign.
     */
    private boolean jumperClosed;       // Jumper 被关闭
    /**
     * Becomes true only at the end of a successful createView; showRedpacket skips the payload
     * while this is false.
     */
    private boolean viewCreated = false;

    private int screenWidth;
    private int screenHeight;
    private HttpTask httpClient; //发送请求
    public int sceneType;       //播放的场景类型
    public int theme = 0;  //换肤的类型
    private String roomId;      // 房间号
    /**
     * True between onResume and onPause, and seeded from the activity in showRedpacket; when
     * false, each countdown tick hides its view and stops rescheduling.
     */
    private boolean isShowState = false; //显示状态
    /**
     * Seconds left on the guide screen; MyHandler subtracts one per MSG_GUIDE_COUNT_DOWN tick, and
     * the rain starts when it drops below 1.
     */
    private int warningCountDown;       //开始红包雨的倒计时剩余时间
    /**
     * Rain duration taken from active_data.last_time and passed to viewManager.show in
     * startRedRain.
     */
    private int redPacketLastTime;   // 红包雨的剩余时间

    /**
     * Built in mqttConverRoomEntiry with one entry per packet; MyHandler only starts the rain when
     * this is non-null.
     */
    private RedPacketListEntity redPacketList;
    private BroadcastReceiver sessionReceiver;
    /**
     * Owns the falling-packet game; this manager feeds it sizes, the packet list and callbacks.
     */
    RedPacketViewManager viewManager = new RedPacketViewManager(this);

    ArrayList<RedPacketListener> listeners = new ArrayList<>(1);
    /**
     * The click handlers here check it for null before calling it; startRedRain passes it on as
     * the open callback.
     */
    final RedPacketActionListener actionListener;


    public RedPacketManager(RedPacketActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Reflects the last onConfigurationChanged call, not a live query of the display.
     */
    public boolean isLandscape(){
        return isLandScreen;
    }

    @Override
    public View getView() {
        return redPacketView;
    }

    @Override
    public boolean isRedPacketShowing() {
        // True during the guide and the rain, since isRedPacketState is set in showGuidAnim, and
        // also while the result view is visible.
        return isRedPacketState || (resultView != null && resultView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onTopicChanged() {
        // Called directly and by the session broadcast receiver; it resets the cache's corner
        // state and hides the overlay, dropping all queued handler messages first.
        MLog.d("260", TAG, "onTopicChanged():" +
                "context =" + (redPacketView != null ? redPacketView.getContext() : "unknow"));
        RedCacheMananger.getInstance().resetCor();
        hideRedPacketView(true);
    }

    /**
     * Evaluated once when the class loads, from whether the device is a tablet.
     */
    public static final boolean SHOW_NAV_BAR_FLAG = !DeviceUtil.isTablet(); //是否显示底部NavBar

    /**
     * Set to null when a coupon (redType 2) is opened; read through getWinRedWard.
     */
    @Nullable
    RedPacketResultEntity.RedWard winRedWard;

    /**
     * Callback type kept in the listeners list through addListener and removeListener.
     */
    public interface RedPacketListener{
        void onAction();
    }

    public static class EmptyRedPacketListener implements RedPacketListener{
        @Override
        public void onAction() { }
    }

    /**
     * Reads the hidden SystemProperties.get through reflection, because the class is not public
     * API; below API 19, or on any Throwable, it returns null, which hasNavBar treats as "no
     * override".
     */
    @WithTryCatchRuntime
    @SuppressLint({"PrivateApi"})
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return sNavBarOverride;
    }

    /**
     * 判断底部NavigationBar是否显示来动态调节View底部的Margin值
     */
    @WithTryCatchRuntime
    private static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework has no such boolean, which sends the method
        // to the menu-key fallback.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // The emulator property overrides the framework flag: "1" means hardware keys are
            // present, so there is no navigation bar, and "0" forces one; any other value keeps
            // the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // Without the framework flag, a device with no permanent menu key is assumed to draw
            // an on-screen navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        // context is the application context captured at construction; the guard returns before
        // touching resources when it is missing.
        if (context == null) {
            return;
        }
        // isLand is only logged here; the orientation used for layout comes from
        // onConfigurationChanged.
        boolean isLand = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        MLog.d("260", TAG, "onResume isNeedUpdateRedPacketResultView:" + needUpdateResultView + " isLand:" + isLand + "   time:" + System.currentTimeMillis());
        RedCacheMananger.getInstance().resetCor();
        // Re-enables countdown ticks and jumper display; any chain that stopped while paused only
        // restarts when a new message is queued.
        isShowState = true;
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (context == null) {
            return;
        }

        // Screen size is read from the default display each time and drives all jumper positioning
        // and the sizes passed to viewManager.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Uses "not portrait" rather than "is landscape", so an undefined orientation is laid out
        // as landscape.
        isLandScreen = newConfig.orientation != Configuration.ORIENTATION_PORTRAIT;
        // The result view only learns about the new orientation while it is visible.
        if (resultView != null && resultView.getVisibility() == View.VISIBLE) {
            resultView.invalidate();
            resultView.setPortrait(!isLandScreen);
        }
        // Returns early unless the jumper is visible and corner data exists, so this call is
        // harmless before a campaign arrives.
        updateJumperViewXY();
        // The size change reaches viewManager only while the begin countdown view is visible.
        if (beginView != null && beginView.getVisibility() == View.VISIBLE) {
            viewManager.onConfigurationChanged(screenWidth, screenHeight);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        MLog.d("260", TAG, "onPause   redpacketManager:");
        // Does not remove messages; the next jumper or guide tick sees the false flag, hides its
        // view and does not reschedule.
        isShowState = false;
    }

    @WithTryCatchRuntime
    @Override
    public void onDestory() {
        MLog.d("260", TAG, "onDestory   redpacketManager");
        // Queued ticks are removed first so none runs after the fields below are cleared; the
        // cache is then saved, click listeners and the game callback are detached, and the
        // receiver is unregistered.
        removeAllMsg();
        RedCacheMananger.getInstance().save();
        sceneType = 0;
        httpClient = null;
        viewCreated = false;
        if(rightTopCloseIcon != null) {
            rightTopCloseIcon.setOnClickListener(null);
        }
        if(jumperLayout != null) {
            jumperLayout.setOnClickListener(null);
        }
        if(jumperCloseView != null) {
            jumperCloseView.setOnClickListener(null);
        }
        if(resultView != null){
            resultView.setOnRedPacketClick(null);
        }
        viewManager.setGameCallback(null);
        if(sessionReceiver != null){
            LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(sessionReceiver);
            sessionReceiver = null;
        }
    }

    /**
     * 删除所有handler消息
     */
    @WithTryCatchRuntime
    final void removeAllMsg() {
        // Clears callbacks and messages on the handlers of both view trees, including runnables
        // queued through View.post, and then every message on this manager's own handler.
        removeAllMessage(redPacketView);
        removeAllMessage(resultView);
        handler.removeCallbacksAndMessages(null);
    }

    @WithTryCatchRuntime
    public void hideRedPacketView(final boolean isEndHandler) {
        if (redPacketView != null) {
            // Deferred through the view's queue so it runs after work already posted to the
            // overlay; when isEndHandler is true, pending ticks are dropped before the state is
            // cleared.
            redPacketView.post(new Runnable() {
                @Override
                public void run() {
                    if (isEndHandler) {
                        removeAllMsg();
                    }
                    // Runs before the checks below, so campaign data is cleared even when the
                    // overlay is kept because results are showing or it is already gone.
                    clearData();
                    if (redPacketView == null) {
                        return;
                    }
                    // The overlay is kept while results are visible, and when it is already GONE,
                    // so only a visible overlay with no results is detached.
                    if (resultView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (redPacketView.getVisibility() == View.GONE) {
                        return;
                    }
                    ViewParent viewParent = redPacketView.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(redPacketView);
                    }
                    // After detaching, viewCreated is false and the receiver is unregistered, so
                    // the next showRedpacket builds a fresh overlay through createView.
                    redPacketView = null;
                    viewCreated = false;
                    if (sessionReceiver != null) {
                        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(sessionReceiver);
                        sessionReceiver = null;
                    }
                }
            });
        }
    }

    @WithTryCatchRuntime
    final void showRedpacketJumperView(boolean show) {
        // The update is queued as MSG_SHOW_JUMPER instead of being applied directly, so it runs on
        // the handler's thread after any messages already queued; the Boolean in obj is unboxed in
        // handleMessage.
        MLog.d("260", TAG, "showRedpacketJumperView  show:" + show + " mSceneType:" + sceneType + "  time:" + System.currentTimeMillis());
        Message message = new Message();
        message.what = MSG_SHOW_JUMPER;
        message.obj = show;
        handler.sendMessage(message);
    }

    @WithTryCatchRuntime
    private void updateJumperView(boolean show) {
        MLog.d("260", TAG, "updateJumperView  show:" + isShowState + " show:" + show + " mSceneType:" + sceneType + " mRoomId:" + roomId + " time:" + System.currentTimeMillis());
        // The result view and the jumper are hidden first, so with show false or while not visible
        // the call leaves the jumper hidden.
        hideResultView();
        jumperLayout.setVisibility(View.GONE);
        if (!isShowState || !show) {
            return;
        }
        redPacketView.setVisibility(View.VISIBLE);
        MLog.d("260", TAG, "updateJumperView  ");
        jumperLayout.setVisibility(View.VISIBLE);
        jumperLayout.bringToFront();
        // Positions the jumper for the current scene and starts its shake loop before the corner
        // data is applied.
        initView();
        if (roomEntity == null || roomEntity.data == null || roomEntity.data.corner_pictrue == null) {
            return;
        }
        jumperTitleView.setText(roomEntity.data.corner_pictrue.content);
        // Seeds the countdown from the corner data; each MSG_COUNT_DOWN tick subtracts one second
        // from it.
        countDownLastTime = roomEntity.data.corner_pictrue.count_down_last_time;
        jumperTimeView.setText(RedPacketUtil.getCountDownTime(countDownLastTime));
        MLog.d("260", TAG, "updateJumperView  exit data:");
        jumperCloseView.setVisibility(isCanCloseCornerPicture() ? View.VISIBLE : View.GONE);
        jumperTitleView.setVisibility(View.VISIBLE);
        jumperTimeView.setVisibility(isExitCountDownCornerPicture() ? View.VISIBLE : View.INVISIBLE);
        jumperBgNormal.setVisibility(View.INVISIBLE);
        jumperBgRain.setVisibility(View.INVISIBLE);
        // When a background URL is present, Glide loads the bitmap asynchronously and the icon is
        // hidden, which also makes later jumperAnim calls return without shaking.
        if (!TextUtils.isEmpty(roomEntity.data.corner_pictrue.background)) {
            Glide.with(context).asBitmap()
                    .load(roomEntity.data.corner_pictrue.background).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap arg0, Transition<? super Bitmap> arg1) {
                    jumperBg.setImageBitmap(arg0);
                }
            });
            jumperBg.setVisibility(View.VISIBLE);
            jumperIcon.setVisibility(View.GONE);
        }
        Message message = new Message();
        message.what = MSG_COUNT_DOWN;
        // Removing any queued tick before sending keeps a single countdown chain; calling this
        // twice does not make the timer run twice as fast.
        handler.removeMessages(MSG_COUNT_DOWN);
        handler.sendMessageDelayed(message, 1000);

    }


    @WithTryCatchRuntime
    final boolean isExitCountDownCornerPicture() {
        // True only when the corner picture exists and its is_count_down equals the code 5001; any
        // other value, or missing data, hides the timer.
        return roomEntity != null && roomEntity.data != null && roomEntity.data.corner_pictrue != null
                && roomEntity.data.corner_pictrue.is_count_down == 5001;
    }

    @WithTryCatchRuntime
    final boolean isCanCloseCornerPicture() {
        // True only when the corner picture exists and its can_close equals the code 6001; this
        // decides both whether the close button shows and whether clicking it hides the jumper.
        return roomEntity != null && roomEntity.data != null && roomEntity.data.corner_pictrue != null
                && roomEntity.data.corner_pictrue.can_close == 6001;
    }


    @WithTryCatchRuntime
    private void updateRedPacketCountDownText() {
        MLog.d("260", TAG, "updateRedPacketCountDownText  mCountDownLastTime:" + countDownLastTime + " mRoomId:" + roomId + " mSceneType:" + sceneType);

        // The jumper stays hidden while the user has closed it, but the countdown keeps running;
        // when not visible the method returns without rescheduling, which ends the chain.
        DialogUtils.setViewVisibility(jumperLayout, isShowState && !jumperClosed ? View.VISIBLE : View.GONE);
        if (!isShowState) {
            return;
        }
        jumperLayout.bringToFront();
        // Worked example: starting at 3, ticks one, two and three seconds later show 2, 1 and 0,
        // and the third tick takes the finishing branch below.
        countDownLastTime--;
        jumperTimeView.setText(RedPacketUtil.getCountDownTime(countDownLastTime));
        if (countDownLastTime > 0) {
            Message message = new Message();
            message.what = MSG_COUNT_DOWN;
            handler.sendMessageDelayed(message, 1000);
        } else {
            countDownLastTime = 0;
            handler.removeMessages(MSG_COUNT_DOWN);
            MLog.d("260", TAG, " updateRedPacketCountDownText  777:");
            // When the countdown ends, the jumper is hidden through a queued message; a
            // corner-only campaign hides the float layer, and a campaign with active data starts
            // the guide, but only when no rain or guide is already running.
            showRedpacketJumperView(false);
            if (roomEntity != null && roomEntity.data != null && roomEntity.data.active_info == null && !isRedPacketState) {
                transparentFloatBg.setVisibility(View.GONE);
            }
            if (roomEntity != null && roomEntity.data != null && roomEntity.data.active_info != null && !isRedPacketState) {
                startGuidAndRedPacket();
            }
        }
    }


    @WithTryCatchRuntime
    private void initView() {
        // Layout comes before the animation so the shake plays at the jumper's final position.
        updateJumperViewXY();
        jumperAnim();
    }

    @WithTryCatchRuntime
    private void showGuidAnim() {
        MLog.d("260", TAG, "showGuidAnim isLandScreen=" + isLandScreen);
        // The guide image size depends on orientation, 380x235 dp in landscape and 300x410 dp in
        // portrait, and the skin image is chosen by the current theme number.
        guideTopIcon.setBackground(null);
        if (isLandScreen) {
            int width = ScreenUtil.dpToPx(context, 380.0F);
            int height = ScreenUtil.dpToPx(context, 235.0F);
            ViewGroup.LayoutParams layoutParams = guideTopIcon.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            guideTopIcon.setLayoutParams(layoutParams);
            RedPacketSkinManger.getInstance().loadImage(guideTopIcon, layoutParams.width, layoutParams.height, null, context, "" + theme, "warning_horizontal");
        } else {
            int width = ScreenUtil.dpToPx(context, 300.0F);
            int height = ScreenUtil.dpToPx(context, 410.0F);
            ViewGroup.LayoutParams layoutParams = guideTopIcon.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            guideTopIcon.setLayoutParams(layoutParams);
            RedPacketSkinManger.getInstance().loadImage(guideTopIcon, layoutParams.width, layoutParams.height, null, context, "" + theme, "warning_vertical");
        }
        hideResultView();
        // Set here, before the rain starts, so isRedPacketShowing already reports true during the
        // guide.
        isRedPacketState = true;
        // Worked example: with warningCountDown 5 the view shows "5", the first tick comes after
        // one second and the view scales in over one second; with 0 or less the tick is sent at
        // once, drops the count below 1 and may start the rain immediately.
        if (warningCountDown >= 0) {
            guideTimeView.setText(String.valueOf(warningCountDown));
        }
        Message message = new Message();
        message.what = MSG_GUIDE_COUNT_DOWN;
        if (warningCountDown > 0) {
            handler.sendMessageDelayed(message, 1000);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(guideView, scaleY, scaleX);
            animator.setDuration(1000);
            animator.start();
            guideView.setVisibility(View.VISIBLE);
        } else {
            handler.sendMessage(message);
        }
    }
    @WithTryCatchRuntime
    private void updateJumperViewXY() {
        MLog.d("260", TAG, " updateJumperViewXY  mSceneType:" + sceneType);
        // Returns unless the drag container exists, the jumper is visible and corner data is
        // present, so it is a no-op before createView or before a campaign arrives.
        if (dragContainer == null || jumperLayout == null || jumperLayout.getVisibility() != View.VISIBLE
                || roomEntity == null || roomEntity.data == null || roomEntity.data.corner_pictrue == null) {
            return;
        }
        // Scenes other than live and on-demand, including unknown ones, use the channel layout.
        if (sceneType == GlobalConstants.SCENE_LIVE) { //直播
            setLiveJumperXY();
        } else if (sceneType == GlobalConstants.SCENE_VOD) { //点播
            setVodJumperXY();
        } else if (sceneType == GlobalConstants.SCENE_CHANNEL) {//频道页
            setChannelJumperXY();
        } else {
            setChannelJumperXY();
        }
    }
    @WithTryCatchRuntime
    private void setLiveJumperXY() {
        // The jumper is a fixed 95x58 dp box; location codes 2001 and 2002 set its right margin to
        // the screen width minus the jumper width, and every other code sets a 10 dp right margin.
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(//
                (int) context.getResources().getDimension(R.dimen.dp_95), (int) context.getResources().getDimension(R.dimen.dp_58));
        boolean isLeft = roomEntity.data.corner_pictrue.location == 2001;
        isLeft = roomEntity.data.corner_pictrue.location == 2002 ? true : isLeft;
        if (isLeft) {
            layoutParams.rightMargin = screenWidth - (int) context.getResources().getDimension(R.dimen.dp_95);
        } else {
            layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
        }
        // Location codes 2005 and 2006 take fixed bottom margins, where only 2005 depends on
        // orientation, and they skip the aspect-ratio logic below.
        boolean isExitCommit = (this.roomEntity.data.corner_pictrue.location == 2005);
        isExitCommit = (this.roomEntity.data.corner_pictrue.location == 2006) ? true : isExitCommit;
        if (isExitCommit) {
            if (this.roomEntity.data.corner_pictrue.location == 2005) {
                if (isLandScreen) {
                    layoutParams.bottomMargin = (int) (screenHeight - (int) context.getResources().getDimension(R.dimen.dp_100));
                } else {
                    layoutParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.dp_226));
                }
            } else {
                layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_50);
            }
        } else {
            // For other codes, 2002 and 2004 count as bottom and use orientation-specific margins;
            // the rest choose the margin by the height-to-width ratio.
            boolean isBottom = roomEntity.data.corner_pictrue.location == 2002;
            float heightProportion = (float) screenHeight / screenWidth;
            boolean isHasNavBar = hasNavBar(context);
            isBottom = roomEntity.data.corner_pictrue.location == 2004 ? true : isBottom;
            if (isBottom) {
                if (isLandScreen) {
                    if (this.roomEntity.data.corner_pictrue.location == 2004) {
                        layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_50);
                    } else {
                        layoutParams.bottomMargin = (int) (screenHeight - (int) context.getResources().getDimension(R.dimen.dp_200));
                    }

                } else {
                    layoutParams.bottomMargin = (int) (screenHeight - (int) context.getResources().getDimension(R.dimen.dp_185));
                }
            } else {
                // Worked example: 1080x2160 gives 2.0, which falls inside 1.89–2.1, so a
                // navigation bar selects 150 dp and no bar selects 100 dp; 1080x2340 gives about
                // 2.17 and selects 100 dp, as does any landscape ratio below 1.
                if (heightProportion < 1.89f || (double)heightProportion > 2.1) {
                    layoutParams.bottomMargin = (int) (screenHeight - (int) context.getResources().getDimension(R.dimen.dp_100));
                } else if (isHasNavBar && (double)heightProportion > 1.8) {
                    layoutParams.bottomMargin = (int) (screenHeight - (int) context.getResources().getDimension(R.dimen.dp_150));
                } else if ((double)heightProportion > 2.0) {
                    layoutParams.bottomMargin = (int) (screenHeight - (int) context.getResources().getDimension(R.dimen.dp_120));
                } else {
                    layoutParams.bottomMargin = (int) (screenHeight - (int) context.getResources().getDimension(R.dimen.dp_100));
                }
            }
        }
        // Applied last, so any location code outside 2001–2006 ends with a bottom margin of the
        // screen height minus 100 dp, whatever was computed above.
        if (roomEntity.data.corner_pictrue.location < 2001 || roomEntity.data.corner_pictrue.location > 2006) {
            layoutParams.bottomMargin = (int) (screenHeight - (int) context.getResources().getDimension(R.dimen.dp_100));
        }
        MLog.d("260", TAG, " setLiveJumperXY isShowState:" + isShowState + " isLeft:" + isLeft + " isExitCommit:" + isExitCommit + " isLandScreen:" + isLandScreen + " location:" + this.roomEntity.data.corner_pictrue.location);
        jumperLayout.setLayoutParams(layoutParams);
        // The drag container spans the full screen, with a 1 dp top margin.
        android.widget.RelativeLayout.LayoutParams dragContainerLp = new android.widget.RelativeLayout.LayoutParams(screenWidth, screenHeight);
        dragContainerLp.topMargin = (int) context.getResources().getDimension(R.dimen.dp_1);
        dragContainer.setLayoutParams(dragContainerLp);
    }
    @WithTryCatchRuntime
    private void setVodJumperXY() {
        // On-demand layout: always a 10 dp right margin; location 2004 gets one third of the
        // screen height as bottom margin, otherwise two thirds in landscape or four fifths in
        // portrait, so a 1920-pixel portrait screen gets 1536.
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(//
                (int) context.getResources().getDimension(R.dimen.dp_95), (int) context.getResources().getDimension(R.dimen.dp_58));
        layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
        // isHasNavBar is only logged in this method; it does not affect the margins.
        boolean isHasNavBar = hasNavBar(context);
        boolean isBottom = this.roomEntity.data.corner_pictrue.location == 2004;
        if (!isBottom) {
            if (isLandScreen) {
                layoutParams.bottomMargin = (int) (screenHeight * 2.0f / 3);
            } else {
                layoutParams.bottomMargin = (int) (screenHeight * 4.0f / 5);
            }
        } else {
            layoutParams.bottomMargin = (int) (screenHeight * 1.0f / 3);
        }
        MLog.d("260", TAG, " setVodJumperXY isShowState:" + isShowState + " isHasNavBar:" + isHasNavBar + " mScreenHeight:" + screenHeight +" mScreenWidth:"+screenWidth+ " isBottom:" + isBottom + " isLandScreen:" + isLandScreen + " location:" + this.roomEntity.data.corner_pictrue.location);
        jumperLayout.setLayoutParams(layoutParams);
    }
    @WithTryCatchRuntime
    private void setChannelJumperXY() {
        MLog.d("260", TAG, " setChannelJumperXY isShowState:" + isShowState);
        // Channel layout: the drag container fills its parent minus 50 dp at the top and 45 dp at
        // the bottom, and the jumper's left margin is the screen width minus 110 dp.
        android.widget.RelativeLayout.LayoutParams pLp = new android.widget.RelativeLayout.LayoutParams(//
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pLp.topMargin = (int) context.getResources().getDimension(R.dimen.dp_50);
        pLp.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_45);
        dragContainer.setLayoutParams(pLp);
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(//
                (int) context.getResources().getDimension(R.dimen.dp_95), (int) context.getResources().getDimension(R.dimen.dp_58));
        layoutParams.leftMargin = screenWidth - (int) context.getResources().getDimension(R.dimen.dp_110);
        layoutParams.bottomMargin = ScreenUtil.dpToPx(context, (float) 135);
        jumperLayout.setLayoutParams(layoutParams);
    }


    @WithTryCatchRuntime
    private void jumperAnim() {
        MLog.d("260", TAG, "jumperAnim  :");
        // Returns when the icon is hidden, which is the case once a background image was applied,
        // so no further shake is scheduled.
        if (jumperIcon.getVisibility() == View.GONE) {
            return;
        }
        Message message = new Message();
        message.what = MSG_JUMPER_ANIM;
        // Reschedules itself through MSG_JUMPER_ANIM every ten seconds until startRedRain or
        // removeAllMsg removes that message.
        handler.sendMessageDelayed(message, 10 * 1000);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.mgtv_red_packet_jumper_icon_shake);
        // A repeat count of 1 plays the shake twice; when it ends, the guide-icon message chain is
        // queued.
        animation.setRepeatCount(1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                redPacketGuidIconAnim();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        jumperIcon.clearAnimation();
        jumperIcon.startAnimation(animation);
    }


    @WithTryCatchRuntime
    private void redPacketGuidIconAnim() {
        // Queues MSG_GUIDE_ICON_ANIM after 2.7 seconds, and the handler's case for that code calls
        // this method again, so once started the message re-queues itself every 2.7 seconds until
        // the messages are removed.
        Message message = new Message();
        message.what = MSG_GUIDE_ICON_ANIM;
        handler.sendMessageDelayed(message, 2700);
    }


    @WithTryCatchRuntime
    private void getTheme() {
        // Resets to 0 first, so a campaign without active data falls back to theme 0.
        theme = 0;
        if (roomEntity != null && roomEntity.data != null) {
            if (roomEntity.data.active_info != null && roomEntity.data.active_info.active_data != null) {
                theme = roomEntity.data.active_info.active_data.theme;
            }
        }
        MLog.d("260", TAG, "  getTheme  mTheme:" + theme);
    }

    @WithTryCatchRuntime
    final void startRedRain() {
        // Marks the rain state and saves the "activity shown" flag through the cache, then shows
        // the close icon over a transparent layer.
        isRedPacketState = true;
        RedCacheMananger.getInstance().setActShow(true);
        RedCacheMananger.getInstance().save();
        rightTopCloseIcon.setVisibility(View.VISIBLE);
        transparentFloatBg.setVisibility(View.VISIBLE);
        rightTopCloseIcon.bringToFront();
        // activeId is captured here so that onMatchOver can request the result for this campaign.
        if (roomEntity != null && roomEntity.data != null && roomEntity.data.active_info != null) {
            activeId = roomEntity.data.active_info.active_id;
        }
        RedPacketSkinManger.getInstance().loadImage(beginCountIcon,context,  "" + theme, "topleft_redpaper");
        beginCountName.setText(RedPacketSkinManger.getInstance().getText(context, "" + theme, "left_top_content"));
        MLog.d("260", TAG, "startRedRain " + activeId);
        // Stops the jumper shake loop, then hands the rain duration, screen size and views to
        // viewManager; the game callback set in createView later drives the result request.
        handler.removeMessages(MSG_JUMPER_ANIM);

        viewManager.setOpenCallback(actionListener);
        viewManager.show(context, screenWidth, screenHeight, redPacketLastTime, redPacketsLayout, beginCountCenterTime, beginCountText);
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View view) {
        MLog.d("260", TAG, "onClick red_packet_jumper  111111111");
        // Close X: setActShow(false) always runs, but the jumper is only hidden when the corner
        // data allows closing; jumperClosed keeps later ticks from showing it again.
        if (view.getId() == R.id.red_packet_jumper_close) { //叉号关闭按钮
            MLog.d("260", TAG, "onClick    mRedPacketJumperClose");
            RedCacheMananger.getInstance().setActShow(false);
            if(isCanCloseCornerPicture()){
                if(actionListener != null) {
                    actionListener.closeJumper();
                }
                MLog.d("260", TAG, " showRedpacketJumperView  444:");
                if (countDownLastTime < 0) {
                    countDownLastTime = 0;
                }
                jumperClosed = true;

                jumperLayout.setVisibility(View.GONE);
            }



        } else if (view.getId() == R.id.red_packet_right_top_close_icon) {
            MLog.d("260", TAG, "onClick mRedPacketRightTopCloseIcon   ");
            if(actionListener != null) {
                actionListener.closeRePacketView();
            }
            warningCountDown = 0;
            if (roomEntity != null && roomEntity.data != null) {
                roomEntity.data.active_info = null;
            }
            rightTopCloseIcon.setVisibility(View.GONE);
            transparentFloatBg.setVisibility(View.GONE);
            jumperCloseView.setVisibility(View.GONE);
            beginView.setVisibility(View.GONE);
            guideView.setVisibility(View.GONE);
            hideResultView();
            if (null != redPacketsLayout){
                redPacketsLayout.setVisibility(View.GONE);
            }
            viewManager.hideRedPacket();
            isRedPacketState = false;
        } else if (view.getId() == R.id.red_packet_jumper) {
            // Jumper tap: with a non-empty URL, scenes other than on-demand and live navigate
            // through the router; on-demand and live post an event with type 1 when jump_type is
            // "1", otherwise 2, and leave navigation to its subscriber.
            if (roomEntity != null && roomEntity.data != null && roomEntity.data.corner_pictrue != null) {
                String jumpUrl = roomEntity.data.corner_pictrue.jump_url;
                if (!TextUtils.isEmpty(jumpUrl)) {
                    if (sceneType != GlobalConstants.SCENE_VOD && sceneType != GlobalConstants.SCENE_LIVE) {
                        new RouterBuilder().withPath("/mgtv/ImgoOpenActivity")
                                .withString("schema_url", jumpUrl).build().navigateFrom(this.context);
                    } else {
                        RedPacketJumperEvent redPacketJumperEvent = new RedPacketJumperEvent(TextUtils.equals(roomEntity.data.corner_pictrue.jump_type, "1") ? 1 : 2);
                        redPacketJumperEvent.jumpUrl = jumpUrl;
                        EventBus.post(redPacketJumperEvent);
                    }
                }

            }
        }
    }

    /**
     * The campaign currently shown; replaced in calDelayRequestRoomInfo, cleared by clearData, and
     * its active_info is nulled when the rain is closed or superseded.
     */
    RedPacketRoomEntity roomEntity; // 服务端下发的数据
    /**
     * Set in startRedRain and sent with the result request in onMatchOver.
     */
    long activeId;
    /**
     * Cleared by clearData and getRedpacketResult.
     */
    String pendingRoomKey;
    int countDownLastTime;   // jumper 显示的倒计时剩余时间
    /**
     * 显示红包入口
     */
    @WithTryCatchRuntime
    @Override
    public void showRedpacket(@Nullable RootActivity activity, @Nullable Object object) {
        // Only RedPacketRainMqttEntity payloads are processed; others only refresh the visibility
        // and scene fields.
        if (activity == null) {
            return;
        }
        this.isShowState = activity.isActivityVisible();
        this.sceneType = activity.getSceneType();
        MLog.d("260", TAG, "showRedpacket,activity=" + activity);
        if (object instanceof RedPacketRainMqttEntity) {
            RedPacketRainMqttEntity redPacketRainMqttEntity = (RedPacketRainMqttEntity) object;
            RedPacketRoomEntity resultData = mqttConverRoomEntiry(redPacketRainMqttEntity);
            if (resultData != null && resultData.data != null
                    && resultData.data.active_info != null && resultData.data.active_info.active_data != null) {
                // The theme is taken before createView so that the skin images loaded later use
                // it.
                this.theme = resultData.data.active_info.active_data.theme;
            }
            MLog.d("260", TAG, " skin mTheme:" + theme);
            // If createView returns early, for example when the activity has no content view,
            // viewCreated stays false and this payload is dropped.
            if (!viewCreated) {
                createView(activity);
            }
            if (viewCreated) {
                calDelayRequestRoomInfo(resultData);
            }
        }
    }

    @Nullable
    @WithTryCatchRuntime
    private RedPacketRoomEntity mqttConverRoomEntiry(RedPacketRainMqttEntity redPacketRainMqttEntity) {
        // Maps the short push fields onto the room entity; the act block becomes active_info and
        // the cor block becomes corner_pictrue, and their ids are also copied to actId and corId
        // for the cache checks.
        if (redPacketRainMqttEntity == null || redPacketRainMqttEntity.data == null) {
            return null;
        }
        RedPacketRoomEntity resultData = new RedPacketRoomEntity();
        resultData.data = new RedPacketRoomEntity.RedPocket();
        resultData.data.expire = redPacketRainMqttEntity.data.expire;
        if (redPacketRainMqttEntity.data.act != null) {
            resultData.data.active_info = new RedPacketRoomEntity.ActiveInfo();
            resultData.data.active_info.active_data = new RedPacketRoomEntity.ActiveData();
            // active_status is set to 2 when a corner block is present and 3 otherwise.
            resultData.data.active_info.active_data.active_status = redPacketRainMqttEntity.data.cor != null ? 2 : 3;
            resultData.data.active_info.active_data.last_time = redPacketRainMqttEntity.data.act.lat;
            resultData.data.active_info.active_data.left_time = redPacketRainMqttEntity.data.act.let;
            resultData.data.active_info.active_data.theme = redPacketRainMqttEntity.data.act.t;
            resultData.data.active_info.active_id = redPacketRainMqttEntity.data.act.a;
            resultData.actId = redPacketRainMqttEntity.data.act.a;
            resultData.data.active_info.active_data.reward_url = redPacketRainMqttEntity.data.act.ru;
            resultData.data.active_info.active_data.request_reward = redPacketRainMqttEntity.data.act.rr;
            resultData.data.active_info.active_data.redTypes = redPacketRainMqttEntity.data.act.rp;
            // The packet list field is replaced only when the payload carries packet types, so a
            // payload without them leaves the previous list in place.
            if (resultData.data.active_info.active_data.redTypes != null) {
                redPacketList = new RedPacketListEntity();
                redPacketList.red_paper_list = new ArrayList<>();
                // Each packet type is repeated c times and the result is shuffled; for example,
                // types with c=2 and c=1 give three entries in random order.
                for (RedPacketItem entity : resultData.data.active_info.active_data.redTypes) {
                    for (int j = 0; j < entity.c; j++) {
                        RedPacketResultEntity.RedWard redWard = new RedPacketResultEntity.RedWard();
                        redWard.content = entity.t;
                        redWard.reward_id = (int) entity.ri;
                        redWard.redType = entity.rt;
                        redPacketList.red_paper_list.add(redWard);
                    }
                }
                Collections.shuffle(redPacketList.red_paper_list);
            }
        }
        if (redPacketRainMqttEntity.data.cor != null) {
            resultData.data.corner_pictrue = new RedPacketRoomEntity.CornerPictrue();
            resultData.data.corner_pictrue.background = redPacketRainMqttEntity.data.cor.i;
            resultData.data.corner_pictrue.can_close = redPacketRainMqttEntity.data.cor.clo;
            resultData.data.corner_pictrue.content = redPacketRainMqttEntity.data.cor.t;
            resultData.data.corner_pictrue.count_down_last_time = redPacketRainMqttEntity.data.cor.cdt;
            resultData.data.corner_pictrue.id = redPacketRainMqttEntity.data.cor.c;
            resultData.data.corner_pictrue.is_count_down = redPacketRainMqttEntity.data.cor.cd;
            // jump_type is stored as text so that onClick can compare it with "1".
            resultData.data.corner_pictrue.jump_type = String.valueOf(redPacketRainMqttEntity.data.cor.jt);
            resultData.data.corner_pictrue.jump_url = redPacketRainMqttEntity.data.cor.ju;
            resultData.data.corner_pictrue.location = redPacketRainMqttEntity.data.cor.l;
            resultData.corId = redPacketRainMqttEntity.data.cor.c;
        }
        return resultData;
    }

    boolean needUpdateResultView;

    @WithTryCatchRuntime
    private void calDelayRequestRoomInfo(RedPacketRoomEntity roomEntity) {
        MLog.d("260", TAG, " calDelayRequestRoomInfo  isShowState:" + isShowState);
        if (roomEntity != null) {
            MLog.d("260", TAG, " calDelayRequestRoomInfo  111111:");
            final RedPacketRoomEntity resultData = roomEntity;
            MLog.d("260", TAG, " calDelayRequestRoomInfo  isShowState:" + isShowState + " resultData:" + this.roomEntity);
            if (!isShowState) {
                return;
            }
            RedCacheMananger.getInstance().removeCache(); //更新缓存数据

            // Ignores the entity when the cache reports either the activity id or the corner id as
            // unavailable.
            if (!RedCacheMananger.getInstance().available(resultData.actId, true)
                    || !RedCacheMananger.getInstance().available(resultData.corId, false)) {
                MLog.d("260", TAG, " calDelayRequestRoomInfo the same  :" + resultData.corId + "  lastcorId   roomEntity.actId " + resultData.actId);
                return;
            }
            // An entity for the activity already current is ignored while the jumper countdown is
            // still running, so it is not restarted.
            if(RedCacheMananger.getInstance().isCurrentAct(resultData.actId)
                    && handler.hasMessages(MSG_COUNT_DOWN)){
                return;
            }
            MLog.d("260", TAG, " calDelayRequestRoomInfo the not same :" + resultData.corId + "  lastcorId   roomEntity.actId " + resultData.actId+"   "+roomEntity);
            // Both ids are recorded with the payload's expire value before any view changes, so a
            // repeat of the same payload is rejected by the check above.
            RedCacheMananger.getInstance().addAct(resultData.actId, resultData.data.expire);
            RedCacheMananger.getInstance().addCor(resultData.corId, resultData.data.expire);
            // Per-campaign reset: the close state, the win count and the transparent layer start
            // fresh.
            jumperClosed = false;
            redPacketCount = 0;
            transparentFloatBg.setVisibility(View.GONE);


            this.roomEntity = resultData;
            jumperCloseView.setVisibility(isCanCloseCornerPicture() ? View.VISIBLE : View.GONE);
            jumperTimeView.setVisibility(isExitCountDownCornerPicture() ? View.VISIBLE : View.INVISIBLE);
            MLog.d("260", TAG, " calDelayRequestRoomInfo  isRedPacketState:" + isRedPacketState + " guid:" + (guideView.getVisibility() == View.VISIBLE) + " beginid:" + (beginView.getVisibility() == View.VISIBLE) + " isCornerP:" + isExitCountDownCornerPicture());
            // A new entity without corner data hides a jumper that is still showing, through a
            // queued update.
            if (this.roomEntity.data.corner_pictrue == null && jumperLayout.getVisibility() == View.VISIBLE) {
                MLog.d("260", TAG, " calDelayRequestRoomInfo  222:");
                redPacketView.post(new Runnable() {
                    @Override
                    public void run() {
                        updateJumperView(false);
                    }
                });
            }
            // While the guide, the begin countdown or the rain is active, a new corner still shows
            // the jumper, and active_info is dropped when the corner countdown is no longer than
            // viewManager's countdown size, so no second rain starts.
            if (isRedPacketState || guideView.getVisibility() == View.VISIBLE || beginView.getVisibility() == View.VISIBLE) {
                if (this.roomEntity != null && this.roomEntity.data != null && this.roomEntity.data.corner_pictrue != null) {
                    showRedpacketJumperView(true);
                    if(this.roomEntity.data.active_info != null
                            && this.roomEntity.data.corner_pictrue.count_down_last_time <= viewManager.getRedPacketCountDownSize()) {
                        this.roomEntity.data.active_info = null; //清空状态
                    }
                }
                // A running begin countdown is left alone: nothing below runs.
                if(beginView.getVisibility() == View.VISIBLE) {
                    return;
                }
            }
            if (this.roomEntity.data.corner_pictrue == null && resultView.getVisibility() == View.VISIBLE) {
                if (resultView.getVisibility() == View.VISIBLE) { //移除结果界面
                    hideResultView();
                }
            }
            // With no active data, no corner and no rain, the overlay is hidden; the hide is
            // queued, so the steps below still run against the current views.
            if(this.roomEntity.data.active_info == null
                    && this.roomEntity.data.corner_pictrue == null
                    && !isRedPacketState
                    ){
                hideRedPacketView(false);
            }
            // Timers are zeroed only when there is no active data and the guide is not visible, so
            // a guide that is already counting keeps its values.
            if (this.roomEntity.data.active_info == null && guideView.getVisibility() != View.VISIBLE) {
                warningCountDown = 0;
                redPacketLastTime = 0;
            }
            if (this.roomEntity.data.active_info != null) {
                warningCountDown = this.roomEntity.data.active_info.active_data.left_time;
                redPacketLastTime = this.roomEntity.data.active_info.active_data.last_time;
            }
            MLog.d("260", TAG, " calDelayRequestRoomInfo mCountDownWarningTime:" + warningCountDown + " mRedpacketLastTime:" + redPacketLastTime + " isShowState:" + isShowState);
            viewManager.setRedPacketlistEntity(redPacketList);
            MLog.d("260", TAG, "mRedPacketlistEntity:" + redPacketList);
            // The guide is started through View.post so that it runs after the view changes queued
            // above.
            if (this.roomEntity.data.active_info != null) {
                redPacketView.post(new Runnable() {
                    @Override
                    public void run() {
                        showGuidAnim();
                    }
                });
            }
            if (this.roomEntity.data.corner_pictrue != null) {
                // When results are visible, a queued task replaces them with the jumper.
                if (resultView.getVisibility() == View.VISIBLE) {
                    MLog.d("260", TAG, " calDelayRequestRoomInfo mgtv_red_packet_feed_layout:" + isShowState);
                    resultView.post(new Runnable() {
                        @Override
                        public void run() {
                            hideResultView();
                            updateJumperView(isShowState);
                        }
                    });
                }
                // A visible transparent layer with no results means a rain is in progress, so the
                // jumper is not shown.
                if(resultView.getVisibility() != View.VISIBLE
                        && transparentFloatBg.getVisibility() == View.VISIBLE){
                    MLog.d("260", TAG, " calDelayRequestRoomInfo mRedPacketTransparentFloatBg:" + isShowState);
                    return;
                }
                showRedpacketJumperView(isShowState);
            }
        } else {

            hideRedPacketView(false);
        }

    }


    @WithTryCatchRuntime
    private void startGuidAndRedPacket() {
        MLog.d("260", TAG, " startGuidAndRedPacket  " + isShowState);
        hideResultView();
        if(guideView.getVisibility() == View.VISIBLE) {
            return;
        }
        Message message = new Message();
        message.what = MSG_GUIDE_ICON_ANIM;
        handler.sendMessage(message);
        showGuidAnim();
    }



    @WithTryCatchRuntime
    private void clearData() {
        pendingRoomKey = null;
        roomEntity = null;
        roomId = null;
        isRedPacketState = false;
    }

    boolean isRedPacketState = false;
    int redPacketCount;
    /**
     * Game callback set on viewManager in createView: game over hides the overlay without dropping
     * messages, and match over requests the result with the hasWin value sent as the had_login
     * parameter.
     */
    private RedPacketGameCallback viewCallback = new RedPacketGameCallback() {
        @Override
        public void onGameOver() {
            hideRedPacketView(false);
        }

        @Override
        public void onMatchOver(boolean hasWin) {
            MLog.d("260", TAG, "onMatchOver activeId:" + activeId + " sceneType:" + sceneType);
            getRedpacketResult(activeId, hasWin);
        }

        @Override
        public void onGameStart() {

        }
    };
    @WithTryCatchRuntime
    private void createView(Activity activity) {
        // Returns without creating anything when needUpdateResultView is set or there is no
        // activity, leaving viewCreated false.
        if (needUpdateResultView || activity == null) {
            return;
        }
        MLog.d("260", TAG, "createView mContext:" + context + "  time:" + System.currentTimeMillis());
        clearData();

        ViewGroup decorView = activity.findViewById(android.R.id.content);
        if (decorView == null) {
            return;
        }
        // Inflated without a parent and then added to android.R.id.content at full size, so the
        // overlay covers the activity's content.
        redPacketView = LayoutInflater.from(activity).inflate(R.layout.mgtv_red_packet_view, null);
        decorView.addView(redPacketView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //监听状态变化
        if(sessionReceiver == null) {
            // The receiver is registered only once and stays registered until hideRedPacketView or
            // onDestory unregisters it.
            sessionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onTopicChanged();
                }
            };
            IntentFilter intentFilter = new IntentFilter(SESSION_CHANGE_ACTION);
            LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(sessionReceiver, intentFilter);// 注册
        }
        // Seeds the screen size and orientation from the application context's configuration
        // before any positioning runs.
        onConfigurationChanged(context.getResources().getConfiguration());
        if (httpClient == null) {
            httpClient = new HttpTask(context);
        }
        // Hides a jumper left from an earlier overlay before the fields are rebound to the new
        // views.
        if (jumperLayout != null) {
            jumperLayout.setVisibility(View.GONE);
        }
        dragContainer = redPacketView.findViewById(R.id.red_packetdragcontainer);

        jumperLayout = redPacketView.findViewById(R.id.red_packet_jumper);
        jumperBg = redPacketView.findViewById(R.id.red_packet_bg);
        jumperIcon = redPacketView.findViewById(R.id.red_packet_jumper_icon);
        jumperBgNormal = redPacketView.findViewById(R.id.red_packet_jumper_bg_normal);
        jumperBgRain = redPacketView.findViewById(R.id.red_packet_jumper_bg_rain);
        jumperCloseView = redPacketView.findViewById(R.id.red_packet_jumper_close);
        jumperTitleView = redPacketView.findViewById(R.id.red_packet_jumper_title);
        jumperTimeView = redPacketView.findViewById(R.id.red_packet_jumper_time);
        transparentFloatBg = redPacketView.findViewById(R.id.red_packet_transparent_float_bg);
        rightTopCloseIcon = redPacketView.findViewById(R.id.red_packet_right_top_close_icon);

        beginView = redPacketView.findViewById(R.id.mgtv_red_packet_begin_id);
        guideView = redPacketView.findViewById(R.id.mgtv_red_packet_guid_id);
        guideTopIcon = redPacketView.findViewById(R.id.red_packet_guid_top_icon);
        guideTimeView = redPacketView.findViewById(R.id.red_packet_guid_time);
        resultView = redPacketView.findViewById(R.id.mgtv_red_packet_result_view);
        // The result view is told the activity's orientation at bind time; later changes arrive
        // through setPortrait in onConfigurationChanged.
        resultView.bindManager(this, activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // Tapping a reward asks the action listener to share it, and only when the reward is
        // non-null.
        resultView.setOnRedPacketClick(new RedPacketResultView.OnRedPacketItemClick() {
            @Override
            public void onClick(final RedPacketResultEntity.RedWard redWard) {//点击了红包领奖的地方
                if (redWard != null) {
                    if(actionListener != null) {
                        actionListener.shareRedpacket();
                    }
                }
            }
        });

        redPacketsLayout = redPacketView.findViewById(R.id.red_packets_view);
        beginCountText = redPacketView.findViewById(R.id.red_packet_begin_dountcount_txt);
        beginCountIcon = redPacketView.findViewById(R.id.red_packet_begin_dountcount_icon);
        beginCountName = redPacketView.findViewById(R.id.red_packet_begin_dountcount_name);
        beginCountCenterTime = redPacketView.findViewById(R.id.red_packet_begin_dountcount_center_time);


        // Click handling for the close icon, the jumper and the close X is routed to onClick and
        // told apart by view id.
        rightTopCloseIcon.setOnClickListener(this);
        jumperLayout.setOnClickListener(this);
        jumperCloseView.setOnClickListener(this);
        transparentFloatBg.setVisibility(View.GONE);
        rightTopCloseIcon.setVisibility(View.GONE);
        jumperLayout.setVisibility(View.GONE);
        jumperCloseView.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);
        beginView.setVisibility(View.GONE);
        hideResultView();

        viewManager.setGameCallback(viewCallback);

        MLog.d("260", TAG, " showRedpacketJumperView  555:");
        // Queues a jumper hide so the overlay starts in its closed state; viewCreated is set last,
        // so showRedpacket only proceeds after the whole setup ran.
        showRedpacketJumperView(false); //默认 关闭状态
        RedCacheMananger.getInstance().resetCor();
        viewCreated = true;
    }
    @WithTryCatchRuntime
    final void hideResultView() {
        // Besides hiding the result view, this clears callbacks queued in its subtree.
        resultView.setVisibility(View.GONE);
        removeAllMessage(resultView);
    }

    @WithTryCatchRuntime
    final void getRedpacketResult(long activeId, boolean preLogin) { //请求红包结果接口
        // Requests the campaign result; a flag other than 1 shows the empty result, and otherwise
        // the win list merged by viewManager is shown.
        pendingRoomKey = null;
        RedPacketHttpParams httpParams = new RedPacketHttpParams(7000);
        httpParams.put("active_id", activeId);
        httpParams.put("had_login", preLogin ? 1 : 0);
        httpClient.setTimeout(1000).setFlag(true).request("https://api.example/packet/result", httpParams, new HttpTaskCallBack() {
            @Override
            public void callback(int flag, String url, String content) {
                if (flag != 1) {
                    showEmptyRedpacketView();
                    return;
                }
                failResultView();
            }
        });
    }
    @WithTryCatchRuntime
    final void failResultView() {
        // Builds the list from viewManager.mergeWinRedWard and shows it together with
        // redPacketCount and the user type.
        ArrayList<RedPacketResultEntity.RedWard> array = new ArrayList<>();
        viewManager.mergeWinRedWard(array);
        resultView.setData(array);
        resultView.showRedPacketView(redPacketCount, ConfigManager.getInstance().getUserType());
        resultView.setVisibility(View.VISIBLE);
    }
    @WithTryCatchRuntime
    final void showEmptyRedpacketView() {
        // Hides every entry view and shows the overlay with the transparent layer and a result
        // count of 0.
        jumperLayout.setVisibility(View.GONE);
        jumperCloseView.setVisibility(View.GONE);
        beginView.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);
        redPacketView.setVisibility(View.VISIBLE);
        transparentFloatBg.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.VISIBLE);
        resultView.showRedPacketView(0, ConfigManager.getInstance().getUserType());
    }
    @WithTryCatchRuntime
    final void getRedpacketOpen(final long activeId, final RedPacketResultEntity.RedWard redWard) {
        if (redWard == null) {
            return;
        }
        MLog.d("260", TAG, "getRedpacketOpen activeId:" + activeId + " id:" + redWard.toString());
        // Rewards with a reward_id or redType of 0 are ignored; otherwise the type and id are
        // placed in a JSON object and signed with SignUtil, using a key built from the device user
        // identifier.
        if (redWard.reward_id != 0 && redWard.redType != 0) {
            RedPacketHttpParams params = new RedPacketHttpParams(7000);
            params.put("active_id", activeId);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("rp_type", redWard.redType);
            jsonObject.addProperty("reward_id", redWard.reward_id);
            MLog.d("260", TAG, "getRedpacketOpen activeId:" + jsonObject.toString());
            String secret = SignUtil.sign(jsonObject.toString(), DeviceUtil.getUserIdentifier() + "<SIGN_SALT>");
            params.put("paper_sign", secret);
            // Only red packets are counted toward the win list; a coupon (redType 2) clears
            // winRedWard instead, and its response is ignored.
            final boolean isCoupon = redWard.redType == 2; //是否是优惠券
            if (!isCoupon) { //只记录红包，优惠券没有中奖记录
                viewManager.incrementCount(redWard);
            } else {
                winRedWard = null;
            }
            httpClient.setTimeout(1000).setFlag(true).request("https://api.example/packet/open", params, new HttpTaskCallBack() {
                @Override
                public void callback(int flag, String url, String content) {
                    if (flag != 1 || isCoupon) {
                        return;
                    }
                    failResultView();
                }
            });
        }
    }
    @WithTryCatchRuntime
    private void removeAllMessage(View view) {
        // Walks the tree depth-first; a detached view has no handler, so only its children are
        // visited.
        if (view == null) {
            return;
        }
        Handler handler = view.getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, size = viewGroup.getChildCount(); i < size; i++) {
                View view1 = viewGroup.getChildAt(i);
                removeAllMessage(view1);
            }
        }
    }
    @Nullable
    RedPacketResultEntity.RedWard getWinRedWard(){
        return winRedWard;
    }

    @WithTryCatchRuntime
    public boolean isShow() {
        // Counts as shown only while the overlay exists and is VISIBLE.
        return redPacketView != null && redPacketView.getVisibility() == View.VISIBLE;
    }

    public void addListener(RedPacketListener listener){
        listeners.add(listener);
    }
    public void removeListener(RedPacketListener listener){
        listeners.remove(listener);
    }

    /**
     * Static, and holding the manager only through a WeakReference, so queued messages do not keep
     * the manager alive; once the manager is collected, messages are dropped.
     */
    static class MyHandler extends Handler {

        private WeakReference<RedPacketManager> managerRef;

        MyHandler(RedPacketManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            if (managerRef == null) {
                return;
            }
            RedPacketManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            switch (msg.what) {
                case MSG_COUNT_DOWN:
                    manager.updateRedPacketCountDownText();
                    break;
                case MSG_GUIDE_COUNT_DOWN:
                    // The guide's visibility follows isShowState; while not visible the chain
                    // stops without rescheduling and is only restarted by a later showGuidAnim.
                    DialogUtils.setViewVisibility(manager.guideView,manager.isShowState ? View.VISIBLE : View.GONE);
                    if(!manager.isShowState) {
                        break;
                    }
                    Message message = new Message();
                    message.what = MSG_GUIDE_COUNT_DOWN;
                    // Worked example: from 3, the ticks show 2 and 1, and the third reaches 0,
                    // which is below 1; the rain then starts only when last_time is positive and a
                    // packet list exists.
                    manager.warningCountDown--;
                    if (manager.warningCountDown < 1) {
                        removeMessages(MSG_GUIDE_COUNT_DOWN);
                        if (manager.roomEntity != null && manager.roomEntity.data != null
                                && manager.roomEntity.data.active_info != null
                                && manager.roomEntity.data.active_info.active_data != null
                                && manager.roomEntity.data.active_info.active_data.last_time > 0
                                && manager.redPacketList != null) {
                            manager.guideView.setVisibility(View.GONE);
                            manager.beginView.setVisibility(View.VISIBLE);
                            manager.startRedRain();
                        }
                        break;
                    }
                    // Reschedules before updating the text, so the next tick is already queued
                    // when the new value is shown.
                    sendMessageDelayed(message, 1000);
                    manager.guideTimeView.setText(String.valueOf(manager.warningCountDown));
                    break;

                case MSG_JUMPER_ANIM:
                    manager.jumperAnim();
                    break;
                case MSG_GUIDE_ICON_ANIM:
                    manager.redPacketGuidIconAnim();
                    break;
                case MSG_SHOW_JUMPER:
                    // obj holds the Boolean boxed by showRedpacketJumperView; this message code is
                    // only sent from there.
                    manager.updateJumperView((boolean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
