/*
 * Shows a full-screen page over the lock screen during an audio live session. It reads a
 * LiveInfoEntity from the launching intent and uses it to draw the cover, background and titles,
 * alongside a clock and a play/pause button. A receiver, registered in onInitializeUI and
 * unregistered in onDestroy, closes the page on unlock and refreshes the clock each minute.
 * onTouch, onMoveView and onMoveFinish share touchStartX and screenWidth to let the user drag the
 * page rightward. A release past 40% of the screen width slides the page off and finishes it; a
 * shorter drag springs it back.
 */
package com.cyvenor.ui.audioroom.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.audioroom.compat.AudioLiveEntry;
import com.cyvenor.ui.audioroom.service.AudioLiveServiceManager;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * desc   : 语音直播锁屏页
 */
public class AudioLiveLockScreenActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * NEW_TASK lets this be started from a context that is not an activity.
     */
    public static void start(Context context, LiveInfoEntity liveInfo) {
        Intent intent = new Intent(context, AudioLiveLockScreenActivity.class);
        // This key must match the one read back in onIntentAction.
        intent.putExtra("bundle_live_info", liveInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS); //最近任务列表中不保留
        context.startActivity(intent);
    }

    @BindView(R.id.flAudioLockRoot)
    View mRootView;
    @BindView(R.id.ivAudioLockCover)
    MgFrescoImageView mIvAudioLockCover;
    @BindView(R.id.ivAudioLockBg)
    MgFrescoImageView mIvAudioLockBg;
    @BindView(R.id.tvAudioLockTime)
    TextView mTvAudioLockTime;
    @BindView(R.id.tvAudioLockDate)
    TextView mTvAudioLockDate;
    @BindView(R.id.tvAudioLockTitle)
    TextView mTvAudioLockTitle;
    @BindView(R.id.tvAudioLockContent)
    TextView mTvAudioLockContent;
    @BindView(R.id.ivAudioLockPlay)
    ImageView mIvAudioLockPlay;
    @BindView(R.id.llAudioLockContent)
    View mLlAudioLockContent;

    /**
     * Set only locally, starting true and flipped on each play tap; it is never read back from the
     * playback service.
     */
    private boolean playing;//播放状态

    /**
     * Filled in initScreenWidth; used both as the swipe threshold base and as the exit target.
     */
    private int screenWidth;//屏幕宽度
    /**
     * Screen-relative X from the ACTION_DOWN, kept so later MOVE and UP events can measure the
     * drag.
     */
    private float touchStartX;//屏幕事件按下的X坐标

    private LiveInfoEntity liveInfo;

    @Override
    public boolean onCustomEvent(@Nullable String event, @Nullable Object obj) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_live_lock_screen;
    }

    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        // A missing or mismatched extra yields null; the page is finished because later steps
        // dereference liveInfo without checks.
        liveInfo = (LiveInfoEntity) intent.getSerializableExtra("bundle_live_info");
        if (null == liveInfo) {
            finishActivity();
        }
    }

    @Override
    protected void initScreenWidth() {
        super.initScreenWidth();
        screenWidth = ScreenUtil.getScreenWidth((Context) this);
    }


    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Window flags are set before any content is loaded, so the page can appear above the
        // keyguard.
        setLockScreenConfig();
        loadCoverImage();
        updateTime();
        updateTitle();
        // The page opens showing the pause icon, treating playback as active.
        playing = true;
        updatePlayState(playing);

        mRootView.setOnTouchListener(this);
        // Paired with the unregister in onDestroy.
        registerLockScreenReceiver();
    }

    @WithTryCatchRuntime
    private void loadCoverImage() {
        String liveImage = liveInfo.getLiveImage();
        ImageRequestBuilder2 builder = ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                .setPlaceholder(R.drawable.icon_audio_live_cover_default)
                .setRoundedCorners(true)
                .setCornerRadius(ScreenUtil.dip2px(this, 8.0F))
                .build();
        ImageLoader.loadImage(mIvAudioLockCover, liveImage, builder, null);

        String bgImage = liveInfo.getBgImage();
        ImageLoader.loadBackgroundImage(mIvAudioLockBg, bgImage, 100, com.teltenix.R.drawable.shape_placeholder_black);
    }

    @WithTryCatchRuntime
    final void updateTime() {
        // A 24-hour pattern, so nine past five in the afternoon shows as 17:09.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeTxt = DateUtil.formatNow(timeFormat);
        // Null checks matter here because the time-tick receiver also calls this method.
        if (null != mTvAudioLockTime) {
            mTvAudioLockTime.setText(timeTxt);
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        String dateTxt = DateUtil.formatNow(dateFormat);
        if (null != mTvAudioLockDate) {
            // The date uses the year.month.day pattern, followed by a space and the weekday name.
            mTvAudioLockDate.setText(String.format("%s %s", dateTxt, AudioSceneLiveUtils.getWeekDayName()));
        }
    }

    @WithTryCatchRuntime
    private void updateTitle() {
        String activityName = liveInfo.activityName;//直播主标题
        String subTitle = liveInfo.subTitle;//直播副标题
        String defaultString = getString(R.string.audio_live_notification_tips);//默认txt

        // isEmpty treats null and "" alike. Each field falls back on its own, so both lines can
        // show the same default text.
        if (TextUtils.isEmpty(activityName)) {
            activityName = defaultString;
        }

        if (TextUtils.isEmpty(subTitle)) {
            subTitle = defaultString;
        }

        mTvAudioLockTitle.setText(activityName);
        mTvAudioLockContent.setText(subTitle);
    }

    /**
     * 更新播放状态
     */
    @WithTryCatchRuntime
    private void updatePlayState(boolean playing) {
        if (playing) {
            mIvAudioLockPlay.setImageResource(R.drawable.icon_audio_live_notification_pause);
        } else {
            mIvAudioLockPlay.setImageResource(R.drawable.icon_audio_live_notification_play);
        }
    }

    @OnClick({R.id.ivAudioLockPlay, R.id.llAudioLockContent})
    @WithTryCatchRuntime
    public void onClick(View v) {
        if (v == mIvAudioLockPlay) {//播放器状态
            // The icon flips before togglePlaying runs, and togglePlaying is given no target
            // state. The icon and the player therefore stay in step only if each tap really
            // toggles playback.
            playing = !playing;
            updatePlayState(playing);
            //播放或者暂停
            AudioLiveServiceManager.togglePlaying(this);
        } else if (v == mLlAudioLockContent && null != liveInfo) {
            //跳转到语音直播界面
            finishActivity();
            // finish only schedules teardown, so this call still runs and opens the live room.
            AudioLiveEntry.startAudioLive(this, liveInfo.activityId);
        }
    }

    /**
     * 设置锁屏界面属性
     */
    @WithTryCatchRuntime
    private void setLockScreenConfig() {
        // 保持屏幕亮度
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Using |= keeps any flags already on the window and adds these four.
        params.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD       // 隐藏锁屏界面
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED          // 显示锁屏之上
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON            // 打开屏幕
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON            // 保持屏幕常亮
        ;
        // The modified params only take effect once written back.
        window.setAttributes(params);

        // 隐藏虚拟按键
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        View decorView = window.getDecorView();
        // With the sticky immersive flag, bars swiped into view hide again on their own.
        decorView.setSystemUiVisibility(uiOptions);

        ScreenUtil.setFullScreen(this, true);

        ScreenUtil.setupWindow(this);
    }

    /**
     * 屏幕锁屏广播
     */
    private BroadcastReceiver lockScreenReceiver = new BroadcastReceiver() {
        @WithTryCatchRuntime
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // USER_PRESENT arrives once the user has unlocked the device, at which point this page
            // is no longer needed.
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                //解锁后关闭当前页面
                finishActivity();
            } else if (Intent.ACTION_TIME_TICK.equals(action)) {
                //绑定系统显示时间，分钟一次
                updateTime();
            }
        }
    };

    /**
     * 注册锁屏广播
     */
    @WithTryCatchRuntime
    private void registerLockScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // TIME_TICK is only delivered to receivers registered at runtime, which is why this
        // registration is done in code.
        registerReceiver(lockScreenReceiver, intentFilter);
    }

    /**
     * 取消锁屏广播注册
     */
    @WithTryCatchRuntime
    private void unRegisterLockScreenReceiver() {
        unregisterReceiver(lockScreenReceiver);
    }

    @Override
    @WithTryCatchRuntime
    public void onBackPressed() {
        // 拦截返回键
    }

    @Override
    @WithTryCatchRuntime
    protected void onDestroy() {
        super.onDestroy();
        unRegisterLockScreenReceiver();
    }


    @WithTryCatchRuntime
    final void finishActivity() {
        finish();
    }

    /**
     * 控制滑动
     */
    @SuppressLint("ClickableViewAccessibility")
    @WithTryCatchRuntime
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without masking, secondary-pointer actions fall through to default and are ignored.
        int action = event.getAction();
        // Raw coordinates are relative to the screen, so moving the root view does not shift the
        // readings.
        float rawX = event.getRawX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = rawX;
                break;
            case MotionEvent.ACTION_MOVE:
                onMoveView(touchStartX, rawX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onMoveFinish(touchStartX, rawX);
                break;
            default:
                break;
        }
        // Returning true consumes the gesture, which keeps MOVE and UP events arriving at this
        // listener.
        return true;
    }

    /**
     * 滑动View
     */
    @WithTryCatchRuntime
    private void onMoveView(float startX, float currentX) {
        // For example, a start of 100 and a current of 60 give -40, which is clamped to 0, so only
        // rightward drags move the page.
        float translationX = currentX - startX;
        if (translationX < 0) {
            translationX = 0;
        }
        mRootView.setTranslationX(translationX);
    }

    /**
     * 滑动手指抬起
     */
    @WithTryCatchRuntime
    private void onMoveFinish(float startX, float endX) {
        // On a 1080 px wide screen the drag must exceed 432 px to dismiss the page.
        if (endX - startX > screenWidth * 0.4) {
            // With a left of 0 and a width of 1080, this slides the page to a translation of 1080,
            // fully off screen.
            showMoveAnimation(screenWidth - mRootView.getLeft(), true);
        } else {
            // This returns the translation to -left, which is 0 when the view sits at the left
            // edge.
            showMoveAnimation(-mRootView.getLeft(), false);
        }
    }

    /**
     * 根据手指抬起时当前的位置显示动画
     */
    @WithTryCatchRuntime
    private void showMoveAnimation(float toTranslationX, boolean exit) {
        // With a single value, the animator starts from the view's current translation, so the
        // motion continues from wherever the finger was released.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRootView, "translationX", toTranslationX);
        animator.setDuration(250);
        animator.start();
        if (exit) {//滑出屏幕
            // The listener is attached after start(), but the end callback still fires, because
            // the animation ends on a later frame.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finishActivity();
                }
            });
        }
    }
}
