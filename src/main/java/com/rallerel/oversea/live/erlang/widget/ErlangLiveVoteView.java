/*
 * Shows the portrait live-vote entry icon and drives its lifecycle from pushed LiveVoteEntity
 * states. refreshComponent stores each push as pendingEntity, and handleComponent picks close,
 * countdown or permanent handling: close hides the entry, permanent shows its icon and schedules a
 * hide after CLOSE_DELAY_MS, and countdown runs an optional pre-vote timer followed by an
 * EndCountDownTimer. Both timers only post messages to InnerHandler, which calls back into the
 * view, so icon, visibility and time-text changes happen in handleMessage. A countdown state is
 * acted on only after a permanent state has set currentEntity, and currentEntity, counting and
 * countDownTimer are shared by all these paths.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.live.erlang.mqtt.ErlangPushStateHolder;
import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.util7.StringUtils2;
import res.AppResources;

/**
 * 直播竖屏投票入口
 */
public class ErlangLiveVoteView extends SkinnableFrameLayout
{
    /**
     * Message codes read by InnerHandler.handleMessage; timers and handleComponent post these
     * instead of changing views directly.
     */
    public static final int MSG_AUTO_JUMP = 1002;
    public static final int MSG_HIDE_SELF = 999;
    public static final int MSG_TICK = 1000;
    public static final int MSG_START_VOTE_COUNTDOWN = 1003;
    public static final int MSG_HIDE_COUNTDOWN_TIME = 1001;
    public static final int MSG_COUNTDOWN_END = 1004;
    /**
     * Delay in milliseconds before a permanent-state entry hides itself; each new permanent push
     * restarts it.
     */
    public static final int CLOSE_DELAY_MS = 10000;
    /**
     * Timer tick period, also the divisor that turns remaining milliseconds into whole seconds.
     */
    public static final long TICK_INTERVAL_MS = 1000L;

    /**
     * playArea, controlShow and fullScreen are read only by showSelf; changing them through the
     * setters has no visible effect until the next showSelf.
     */
    public boolean playArea;
    public boolean controlShow;
    public View voteContainer;
    public ImageView iconView;
    public boolean fullScreen;
    public ErlangGradientTextView timeText;
    /**
     * 投票入口可见状态，默认是不可见（View.GONE）
     */
    public int visibleState = View.GONE;
    @NonNull
    public final InnerHandler handler;
    /**
     * 当前正在呈现的投票入口
     */
    public LiveVoteEntity currentEntity;
    /**
     * 收到的刚刚推送过来的投票入口数据，可能与currentEntity相同，也可能不同
     */
    public LiveVoteEntity pendingEntity;
    /**
     * Holds whichever timer is running, pre-vote or vote; starting either cancels the previous one
     * first, so only one timer posts ticks at a time.
     */
    public CountDownTimer countDownTimer;
    public String currentIconUrl;
    public PortComponentCallback componentCallback;
    /**
     * True from a countdown state until countdownEnd or hideSelf; while true, refreshComponent
     * drops countdown and permanent pushes, so only a close state can interrupt the countdown.
     */
    public boolean counting;

    public ErlangLiveVoteView(Context context)
    {
        this(context, null);
    }

    public ErlangLiveVoteView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ErlangLiveVoteView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.handler = new InnerHandler(this);
        this.controlShow = false;
        this.playArea = false;
        this.fullScreen = false;
        initView(context);
    }

    @WithTryCatchRuntime
    private void initView(Context context)
    {
        counting = false;
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_erlang_vote_entry, this, true);
        voteContainer = findViewById(AppResources.ViewIds.vote_container);
        timeText = findViewById(AppResources.ViewIds.time);
        iconView = findViewById(AppResources.ViewIds.img);
        voteContainer.setOnClickListener(this::onVoteClicked);
    }

    private void onVoteClicked(View view)
    {
        // Clicks do nothing until refreshComponent has stored a callback and an entity is being
        // shown.
        if (componentCallback == null || currentEntity == null) return;
        // 按链接类型选择直接打开或打开半屏
        if (StringUtils2.isAppScheme(currentEntity.url))
        {
            componentCallback.openUrl(currentEntity.url);
        }
        else
        {
            // The last flag is false for a user click, whereas countdownAutoJump passes true.
            componentCallback.showPortHalfWebView(currentEntity.url, "", false);
        }
    }

    /**
     * 刷新组件运行状态
     *
     * @param entity            最新收到的组件状态实体
     * @param componentCallback 组件运行时的回调接口
     */
    @WithTryCatchRuntime
    public void refreshComponent(LiveVoteEntity entity, PortComponentCallback componentCallback)
    {
        // A null push leaves pendingEntity and all state untouched; otherwise the push becomes
        // pendingEntity even if it is then rejected below.
        if (isEmptyComponent(entity)) return;
        if (pendingEntity.badData()) return;
        // 倒计时进行中时，不再处理新的倒计时或常驻状态
        if (counting && (pendingEntity.isCountDown() || pendingEntity.isPermanent()))
        {
            return;
        }
        // 处理组件状态
        handleComponent();
        // 缓存回调接口
        this.componentCallback  = componentCallback;
    }

    /**
     * 缓存最新收到的组件态。
     *
     * @param entity 最新收到的组件态
     * @return 如果返回true，说明收到的组件态为空，应该中断继续执行
     */
    @WithTryCatchRuntime
    private boolean isEmptyComponent(LiveVoteEntity entity)
    {
        if (entity == null) return true;
        pendingEntity = entity;
        return false;
    }

    /**
     * 判断最新收到的组件态与上次收到的组件态是否相同
     *
     * @return 如果返回true，说明收到相同的组件态，应该中断继续执行
     */
    @WithTryCatchRuntime
    private boolean isSameComponent()
    {
        if (pendingEntity.isSame(currentEntity)) return true;
        currentEntity = pendingEntity;
        return false;
    }

    /**
     * 根据组件态的运行时机，分别走不同的处理逻辑
     */
    @WithTryCatchRuntime
    private void handleComponent()
    {
        // closeH5 must run before hideSelf, because hideSelf sets currentEntity to null and
        // closeH5 needs its id.
        if (pendingEntity.isClose())
        {
            closeH5();
            hideSelf();
        }
        else if (pendingEntity.isCountDown())
        {
            // Without an entity already being shown (set by a permanent state), a countdown push
            // is ignored.
            if (currentEntity == null) return;
            currentEntity = pendingEntity;
            counting = true;
            // voteCountDownTime is in seconds: 5 gives a 5000 ms pre-vote timer whose finish
            // starts the vote timer, while 0 or less starts the vote timer at once.
            if (currentEntity.voteCountDownTime >= 1)
            {
                startBeginCountDown(currentEntity.voteCountDownTime * 1000L);
            }
            else
            {
                if (currentEntity.canAutoJump())
                {
                    // 可自动跳转时，发送自动跳转消息
                    handler.sendEmptyMessage(MSG_AUTO_JUMP);
                }
                startVoteCountDown();
            }
            // 移除延迟隐藏消息
            handler.removeMessages(MSG_HIDE_SELF);
        }
        else if (pendingEntity.isPermanent())
        {
            currentEntity = pendingEntity;
            showSelf(currentEntity.permanentIcon);
            // 延迟一段时间后隐藏view
            handler.sendCloseDelayMsg();
        }
        // Runs for every branch; after a close, hideSelf has already set currentEntity to null, so
        // null is passed here.
        ErlangPushStateHolder.setCurrentVote(currentEntity);
    }

    public void setFullScreen(boolean fullScreen)
    {
        this.fullScreen = fullScreen;
    }
    public void setPlayArea(boolean isPlayArea)
    {
        this.playArea = isPlayArea;
    }
    public void setControlShow(boolean controlShow)
    {
        this.controlShow = controlShow;
    }
    
    /**
     * 启动投票开始前的等待倒计时
     *
     * @param millisTime 毫秒值时间
     */
    @WithTryCatchRuntime
    private void startBeginCountDown(long millisTime)
    {
        if (currentEntity != null)
        {
            // Shows the "vote soon" icon for the waiting period before voting opens.
            showSelf(currentEntity.voteSoonIcon);
        }
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // onFinish hides the time text, then starts the vote timer through the handler, and for
        // auto-jump entities also queues the jump after the start message.
        countDownTimer = new CountDownTimer(millisTime, TICK_INTERVAL_MS)
        {
            @Override
            @WithTryCatchRuntime
            public void onFinish()
            {
                handler.sendEmptyMessage(MSG_HIDE_COUNTDOWN_TIME);
                handler.sendEmptyMessage(MSG_START_VOTE_COUNTDOWN);
                if (currentEntity != null && currentEntity.canAutoJump())
                {
                    // 可自动跳转时，发送自动跳转消息
                    handler.sendEmptyMessage(MSG_AUTO_JUMP);
                }
            }
            
            @Override
            @WithTryCatchRuntime
            public void onTick(long millisUntilFinished)
            {
                // Same conversion as EndCountDownTimer: 4600 ms left posts 4.
                int second = (int) (millisUntilFinished / TICK_INTERVAL_MS);
                Message message = Message.obtain();
                message.what = MSG_TICK;
                message.obj = second;
                handler.sendMessage(message);
            }
        }.start();
    }
    
    /**
     * 启动本次投票的倒计时
     */
    @WithTryCatchRuntime
    private void startVoteCountDown()
    {
        if (currentEntity == null) return;
        showSelf(currentEntity.votingIcon);
        // Seconds to milliseconds, e.g. 30 becomes 30000 ms.
        long totalTime = currentEntity.getVoteCountDownTime() * 1000L;
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // When it finishes, EndCountDownTimer posts MSG_HIDE_COUNTDOWN_TIME and MSG_COUNTDOWN_END,
        // which hides the entry.
        countDownTimer = new EndCountDownTimer(this, totalTime, TICK_INTERVAL_MS).start();
    }
    
    /**
     * 更新倒计时显示，由MSG_TICK消息触发
     *
     * @param remainTime 剩余秒数
     */
    @WithTryCatchRuntime
    private void changeRemainTime(int remainTime)
    {
        if (timeText != null)
        {
            if (timeText.getVisibility() != VISIBLE)
            {
                timeText.setVisibility(VISIBLE);
            }
            // Adds one to offset the floored seconds from onTick: 4600 ms left arrives as 4 and is
            // shown as 00:05.
            timeText.setGradientText(secondsToTimeString(remainTime + 1));
        }
    }
    
    /**
     * 隐藏投票组件的倒计时
     */
    @WithTryCatchRuntime
    private void hideCountDownTime()
    {
        if (timeText != null)
        {
            timeText.setVisibility(GONE);
        }
    }
    
    /**
     * 倒计时中自动打开投票页面
     */
    @WithTryCatchRuntime
    private void countdownAutoJump()
    {
        if (componentCallback != null)
        {
            if (currentEntity != null)
            {
                // Same routing as a click: app-scheme links open directly, other links open in the
                // half-screen web view.
                if (StringUtils2.isAppScheme(currentEntity.url))
                {
                    componentCallback.openUrl(currentEntity.url);
                }
                else
                {
                    componentCallback.showPortHalfWebView(currentEntity.url, "", true);
                }
            }
        }
    }

    /**
     * 本次投票的倒计时结束，隐藏入口
     */
    @WithTryCatchRuntime
    private void countdownEnd()
    {
        // Clears counting so refreshComponent accepts countdown and permanent pushes again.
        counting = false;
        hideSelf();
    }
    
    /**
     * 关闭当前展示的半屏页面
     */
    @WithTryCatchRuntime
    private void closeH5()
    {
        if (componentCallback != null)
        {
            if (currentEntity != null)
            {
                componentCallback.hidePortHalfWebView(currentEntity.id);
            }
        }
    }

    /**
     * 加载Icon，根据playArea、fullScreen和controlShow设置visible状态
     *
     * @param imgUrl Icon地址
     */
    @WithTryCatchRuntime
    private void showSelf(String imgUrl)
    {
        // Reloads the image only when the URL changes, so repeated pushes with the same icon do
        // not reload it.
        if (!TextUtils.equals(currentIconUrl, imgUrl))
        {
            currentIconUrl = imgUrl;
            ImageLoader.loadImage(iconView, imgUrl);
        }
        // In the play area the frame becomes visible only in full screen with controls shown;
        // otherwise its visibility is left as it was, although visibleState is still set to
        // VISIBLE.
        if (playArea)
        {
            if (fullScreen && controlShow)
            {
                setVisibility(VISIBLE);
            }
            iconView.setVisibility(VISIBLE);
        }
        else
        {
            setVisibility(VISIBLE);
            iconView.setVisibility(VISIBLE);
        }
        visibleState = VISIBLE;
    }

    /**
     * 隐藏自己并清除倒计时
     */
    @WithTryCatchRuntime
    private void hideSelf()
    {
        // Full reset: cancels the timer, forgets the entity and counting, hides the frame, icon
        // and time text, and clears the shared vote state.
        clearCountDown();
        currentEntity = null;
        counting = false;
        setVisibility(GONE);
        iconView.setVisibility(GONE);
        timeText.setVisibility(GONE);
        visibleState = View.GONE;
        ErlangPushStateHolder.clearCurrentVote();
    }

    /**
     * 清空Handler中的全部消息
     */
    @WithTryCatchRuntime
    public void clearView()
    {
        // Cancels the timer and removes every queued message, but leaves visibility, currentEntity
        // and counting unchanged, unlike hideSelf.
        clearCountDown();
        if (handler != null)
        {
            handler.clearHandler();
        }
        ErlangPushStateHolder.clearCurrentVote();
    }

    /**
     * 切换机位时清空消息并隐藏入口
     */
    @WithTryCatchRuntime
    public void switchCamera()
    {
        clearView();
        if (handler != null)
        {
            // Posted after clearView empties the queue, so this hide survives the clear and runs
            // on a later pass of the handler's looper.
            handler.sendEmptyMessage(MSG_HIDE_SELF);
        }
    }
    
    /**
     * 处理倒计时与隐藏消息的handler
     */
    public static class InnerHandler extends Handler
    {
        /**
         * 弱引用 view对象 保证该对象能够被回收
         */
        public WeakReference<ErlangLiveVoteView> voteView;
        
        /**
         * view对象在handler初始化的时候传入
         *
         * @param view 弱引用
         */
        public InnerHandler(@NonNull ErlangLiveVoteView view)
        {
            // A weak reference lets the view be collected even while delayed messages, such as the
            // 10-second hide, are still queued.
            this.voteView = new WeakReference<>(view);
        }

        /**
         * 按消息类型分发到view的对应操作
         *
         * @param msg 消息
         */
        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            // Messages that arrive after the view has been collected are dropped.
            if (voteView.get() == null) return;
            switch (msg.what)
            {
                case ErlangLiveVoteView.MSG_HIDE_SELF:
                    voteView.get().hideSelf();
                    break;
                case ErlangLiveVoteView.MSG_TICK:
                    // msg.obj is the boxed int seconds value set by the timers' onTick.
                    int remainTime = (Integer) msg.obj;
                    voteView.get().changeRemainTime(remainTime);
                    break;
                case ErlangLiveVoteView.MSG_HIDE_COUNTDOWN_TIME:
                    voteView.get().hideCountDownTime();
                    break;
                case ErlangLiveVoteView.MSG_AUTO_JUMP:
                    voteView.get().countdownAutoJump();
                    break;
                case ErlangLiveVoteView.MSG_COUNTDOWN_END:
                    voteView.get().countdownEnd();
                    break;
                case ErlangLiveVoteView.MSG_START_VOTE_COUNTDOWN:
                    voteView.get().startVoteCountDown();
                    break;
            }
        }

        /**
         * 10秒后自动隐藏组件
         */
        @WithTryCatchRuntime
        public void sendCloseDelayMsg()
        {
            // Removing first keeps one delayed hide pending, so each call pushes the deadline to
            // 10 seconds from now.
            removeMessages(MSG_HIDE_SELF);
            sendEmptyMessageDelayed(
                    MSG_HIDE_SELF,
                    CLOSE_DELAY_MS
            );
        }
        
        /**
         * 清空全部发送的消息
         */
        @WithTryCatchRuntime
        public void clearHandler()
        {
            // A null token removes every pending callback and message posted to this handler.
            removeCallbacksAndMessages(null);
        }
    }
    
    public int getVisibleValue()
    {
        // Reports the state last set by showSelf or hideSelf, which can be VISIBLE while the frame
        // itself is hidden in the play area.
        return visibleState;
    }

    /**
     * 清除定时任务
     */
    @WithTryCatchRuntime
    private void clearCountDown()
    {
        if (countDownTimer != null)
        {
            // Stops further ticks but keeps the reference; messages already posted to the handler
            // still run.
            countDownTimer.cancel();
        }
    }
    
    /**
     * 秒数转成mm:ss格式，超过一小时为HH:mm:ss
     *
     * @param secTime 秒数
     */
    @WithTryCatchRuntime
    private String secondsToTimeString(int secTime)
    {
        int min = 0;
        int second = 0;
        // 3725 seconds gives hour 1, remainder 125, then min 2 and second 5, so "01:02:05"; 125
        // seconds gives "02:05".
        int hour = secTime / 3600;
        secTime = secTime % 3600;
        min = secTime / 60;
        second = secTime % 60;
        final DecimalFormat df = new DecimalFormat("00");
        // English symbols keep the digits ASCII whatever the device's default locale is.
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String i = df.format(hour);
        String r = df.format(min);
        String s = df.format(second);
        if (hour > 0)
        {
            return String.format("%s:%s:%s", i, r, s);
        }
        return String.format("%s:%s", r, s);
    }
    
    /**
     * 提供与房间页交互的接口
     */
    public interface PortComponentCallback
    {
        /**
         * 展示组件的半屏web
         *
         * @param url                      链接地址
         * @param componentInteractiveAttr 附加参数
         * @param hasLiveReportMonitorWord 附加标记
         */
        void showPortHalfWebView(String url, String componentInteractiveAttr, boolean hasLiveReportMonitorWord);
        
        /**
         * 隐藏组件打开的半屏web
         *
         * @param taskId 组件的id
         */
        void hidePortHalfWebView(String taskId);


        /**
         * 直接打开链接
         * @param url 链接地址
         */
        void openUrl(String url);
    }
}
