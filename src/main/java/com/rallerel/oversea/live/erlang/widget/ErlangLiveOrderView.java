/*
 * Shows a pre-broadcast countdown with a reserve-reminder button and keeps that button in step
 * with the subscription state. After inflation it binds its children, paints the button and starts
 * a subscription query. setData then stores the remaining seconds against an elapsed-time
 * baseline, and updateCountDown redraws days, hours, minutes and seconds and schedules a
 * one-second tick on CountDownHandler. That handler also receives query and toggle results, and
 * passes both to applySubscribeState, which acts only for the activity in liveInfo. At zero the
 * view hides, and the tick loop either calls reload, which notifies OrderCallback, or keeps
 * polling.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.oversea.live.erlang.bean.ErlangSubscribeQueryEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import com.rallerel.oversea.live.erlang.utils.ErlangActivityBookHelper;
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.cv.lob.LiveOrderCvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.log4.LogController;
import app.feed2.ViewUtils2;
import app.util7.ColorUtils2;
import app.util7.ScreenUtil;
import channel.AppSession;
import starter.StarterService;
import res.AppResources;

/**
 * 开播前订阅/预约提醒按钮
 */
public class ErlangLiveOrderView extends SkinnableLinearLayout implements View.OnClickListener {

    public TextView liveStartingView;
    public TextView daysView;
    public TextView hoursView;
    public TextView minutesView;
    public TextView secondsView;
    public TextView orderButton;
    /**
     * Filled in onFinishInflate in the order days, hours, minutes, seconds; later only their text
     * colour is changed, by updateSkinColor.
     */
    public TextView[] enLabelViews;
    public TextView[] countdownViews;
    /**
     * Supplies the activity id for click and exposure reports and filters results in
     * applySubscribeState: results for any other id are dropped, so it should be set before
     * subscription results arrive.
     */
    public ErlangLiveInfoEntity liveInfo;

    public final ErlangActivityBookHelper bookHelper = new ErlangActivityBookHelper();
    /**
     * Built on the application context rather than the view's, and handed to bookHelper for both
     * the query and the add/remove request.
     */
    public final HttpClient subscribeRepo = new HttpClient(AppContext.getContext());
    public OrderCallback orderCallback;
    /**
     * Total seconds left when setData last accepted a value; -1 means setData has not accepted one
     * yet.
     */
    public long countDownSeconds = -1;
    /**
     * Carries tick, query and subscribe messages; it holds the view only through a WeakReference,
     * so queued messages do not hold the view strongly.
     */
    public CountDownHandler countDownHandler = new CountDownHandler(this);
    /**
     * Looked up through ARouter by path in every constructor; isSubscribed reads its foreground
     * state on each expired tick.
     */
    public final StarterService starterProvider;
    /**
     * Set once the exposure report has been sent; nothing here resets it, so each view instance
     * reports at most once.
     */
    public boolean exposureReported;
    /**
     * Elapsed-realtime baseline taken in setData; remaining time is derived from it on each tick,
     * so wall-clock changes and late ticks do not make the countdown drift.
     */
    public long startElapsedMillis;

    public ErlangLiveOrderView(Context context) {
        super(context);
        starterProvider = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
    }

    public ErlangLiveOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        starterProvider = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
    }

    public ErlangLiveOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starterProvider = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
    }

    /**
     * This returns whatever starterProvider.isAppForeground() reports. The tick loop uses it to choose
     * between reload and polling again.
     */
    public boolean isSubscribed() {
        return starterProvider.isAppForeground();
    }

    /**
     * Implemented by the host to refresh once the countdown has run out; only reload calls it.
     */
    public interface OrderCallback {
        void onReload();
    }

    /**
     * 刷新UI
     */
    public void refreshSubscribeView() {
        // Skipped before onFinishInflate has bound the button, because updateSubcribeView works on
        // it.
        if (orderButton == null) return;
        ErlangLiveOrderView.this.updateSubcribeView();
    }

    /**
     * Applies a skin text colour: the digits and the button use the given colour, while the intro
     * line and unit labels take the skin controller's alpha-60 and alpha-30 colours, each with a
     * matching resource colour as the default.
     */
    @WithTryCatchRuntime
    public void updateSkinColor(String color) {
        Context context = getContext();
        if (context == null || liveStartingView == null) {
            return;
        }
        liveStartingView.setTextColor(
                ColorUtils2.parseColorOrDefault(
                        ErlangLiveSkinController.getInstance().getIntroColorAlpha60(),
                        ContextCompat.getColor(context, AppResources.Color2.color_FFFFFF_60)
                )
        );
        daysView.setTextColor(ColorUtils2.parseColorOrDefault(color, ContextCompat.getColor(context, AppResources.Color2.color_FFFFFF)));
        hoursView.setTextColor(ColorUtils2.parseColorOrDefault(color, ContextCompat.getColor(context, AppResources.Color2.color_FFFFFF)));
        minutesView.setTextColor(ColorUtils2.parseColorOrDefault(color, ContextCompat.getColor(context, AppResources.Color2.color_FFFFFF)));
        secondsView.setTextColor(ColorUtils2.parseColorOrDefault(color, ContextCompat.getColor(context, AppResources.Color2.color_FFFFFF)));

        // Each label is null-checked because findViewById returns null for an id absent from the
        // inflated layout.
        if (enLabelViews != null && enLabelViews.length > 0) {
            for (int n = 0; n < enLabelViews.length; n++) {
                TextView labelView = enLabelViews[n];
                if (labelView != null) {
                    labelView.setTextColor(
                            ColorUtils2.parseColorOrDefault(
                                    ErlangLiveSkinController.getInstance().getIntroColorAlpha30(),
                                    ContextCompat.getColor(context, AppResources.Color2.color_FFFFFF_30)
                            )
                    );
                }
            }
        }
        orderButton.setTextColor(
                ColorUtils2.parseColorOrDefault(color, ContextCompat.getColor(context, AppResources.Color2.color_FEFBF6))
        );
    }

    public void setHasBgImage(boolean hasBgImage) {
    }

    /**
     * Chooses the button background: a skin-coloured rounded fill when skinning is on and both
     * skin colours are non-empty, otherwise the default drawable; the selected state uses the
     * second colour and the unselected state uses the first.
     */
    @WithTryCatchRuntime
    private void updateSubcribeView() {
        if (orderButton == null) return;
        boolean selected = orderButton.isSelected();
        // Erlang depend skin drawable
        if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
            String firstColor = ErlangLiveSkinController.getInstance().getColorFirst();
            String secondColor = ErlangLiveSkinController.getInstance().getColorSecond();
            if (!TextUtils.isEmpty(firstColor) && !TextUtils.isEmpty(secondColor)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 90));
                String value = selected ? secondColor : firstColor;
                // Alpha 204 of 255 draws the fill at 80% opacity; the FF4500 resource colour is
                // the default when the skin colour does not parse.
                gradientDrawable.setColor(ColorUtils.setAlphaComponent(ColorUtils2.parseColorOrDefault(value, this.getResources().getColor(AppResources.Color2.color_FF4500)), 204));
                orderButton.setBackground(gradientDrawable);
            } else {
                orderButton.setBackgroundResource(AppResources.Drawable2.bg_erl_live_order_def);
            }
        } else {
            orderButton.setBackgroundResource(AppResources.Drawable2.bg_erl_live_order_def);
        }
    }


    /**
     * Returns the remaining whole seconds, which is countDownSeconds minus the seconds elapsed
     * since startElapsedMillis, and redraws the four fields. At zero or below it hides the view
     * and returns without scheduling a tick, and the caller decides what follows.
     */
    public final long updateCountDown() {
        // Integer division floors the elapsed time, so for example 2,999 ms counts as 2 seconds.
        long deltaSec = (SystemClock.elapsedRealtime() - this.startElapsedMillis) / 1000;
        long now = this.countDownSeconds - deltaSec;
        LogController.logDebug("170", "LiveOrderView", "updateCountDownNow" + now);
        if (now <= 0) {
            this.hide();
            return now;
        }

        // Example: 93784 seconds gives hour 26, minute 1563 % 60 = 3 and second 4, then day 26 /
        // 24 = 1 and hour 26 % 24 = 2, shown as "01", "02", "03", "04".
        int hour = (int) (now / 3600);
        int minute = (int) ((now / 60) % 60L);
        int second = (int) (now % 60L);
        int day = hour / 24;
        hour = hour % 24;
        // Values under 10 get a leading zero; a day count above 99 simply shows more digits.
        String hourString = hour > 9 ? String.valueOf(hour) : "0" + hour;
        String dayString = day > 9 ? String.valueOf(day) : "0" + day;
        String secondString = second > 9 ? String.valueOf(second) : "0" + second;
        String minuteString = minute > 9 ? String.valueOf(minute) : "0" + minute;
        if (daysView != null) {
            daysView.setText(dayString);
        }

        if (hoursView != null) {
            hoursView.setText(hourString);
        }

        if (minutesView != null) {
            minutesView.setText(minuteString);
        }

        if (secondsView != null) {
            secondsView.setText(secondString);
        }
        // Re-arms the one-second tick; each successful redraw schedules the next, so one setData
        // call keeps the loop running until zero or stopCountDown.
        countDownHandler.scheduleTick();
        return now;
    }

    public void setOrderCallback(OrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    public void setLiveInfo(ErlangLiveInfoEntity liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void show() {
        ViewUtils2.setVisibilityIfChanged(this, View.VISIBLE);
    }

    public void hide() {
        ViewUtils2.setVisibilityIfChanged(this, View.GONE);
    }

    public void setVisibleOrder(int visible) {
        ViewUtils2.setVisibilityIfChanged(orderButton, visible);
    }

    /**
     * Sends the button exposure report only when the button is bound, liveInfo is set and the
     * button is visible; a call that fails these checks leaves the flag unset, so a later call can
     * still report.
     */
    @WithTryCatchRuntime
    public void orderExposure() {
        if (orderButton == null || this.liveInfo == null) {
            return;
        }
        if (this.exposureReported) {
            return;
        }
        if (orderButton.getVisibility() != VISIBLE) {
            return;
        }
        LiveOrderCvLob cvLob = new LiveOrderCvLob();
        cvLob.activityid = liveInfo.activityId;
        // Status "1" means the button is selected at report time, "0" means it is not.
        cvLob.status = orderButton.isSelected() ? "1" : "0";
        ReportManager.getInstance().reportCv("c_liverapptpop", AppSession.getInstance().playId, cvLob);

        this.exposureReported = true;
    }

    /**
     * Handles only the order button: the click is reported as "33" when the button is already
     * selected and "32" when it is not, and the current selected state goes to bookHelper. The
     * button itself changes only in applySubscribeState, which is reached through the
     * MSG_SUBSCRIBE_STATE message bound to countDownHandler.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.btn_order) {
            if (liveInfo == null) {
                return;
            }
            ErlangLiveClickEvent.reportNormal("", liveInfo.activityId,
                    v.isSelected() ? "33" : "32"
            );
            // The obtained message targets countDownHandler, whose MSG_SUBSCRIBE_STATE branch
            // expects obj to be an Object[] holding an activity id and a Boolean state.
            bookHelper.addRemoveDefaultSubscribe(subscribeRepo, v.isSelected(), liveInfo.activityId, Message.obtain(countDownHandler, MSG_SUBSCRIBE_STATE));
        }
    }

    /**
     * 倒计时结束后通知回调重新加载
     */
    @WithTryCatchRuntime
    public void reload(long now) {
        LogController.logDebug("170", "LiveOrderView", "reload  start " + now);
        // Acts only once the countdown is at or below zero and liveInfo is set, so a call while
        // time remains does nothing.
        if (now > 0 || liveInfo == null) {
            return;
        }
        LogController.logDebug("170", "LiveOrderView", "reload " + now);
        if (orderCallback != null) {
            orderCallback.onReload();
        }
    }

    /**
     * 设置倒计时
     */
    @WithTryCatchRuntime
    public void setData(long intervalTime) {
        LogController.logDebug("170", "LiveOrderView", "setData " + intervalTime);
        // Non-positive intervals are ignored, which leaves any earlier countdown and its pending
        // tick untouched.
        if (intervalTime <= 0) {
            return;
        }
        this.countDownSeconds = intervalTime;
        // Taking a fresh baseline with the new total restarts the countdown from the given value;
        // updateCountDown then draws it at once and starts the tick.
        this.startElapsedMillis = SystemClock.elapsedRealtime();
        updateCountDown();
    }


    /**
     * Removes only pending ticks; query and subscribe results are still delivered.
     */
    @WithTryCatchRuntime
    public void stopCountDown() {
        LogController.logDebug("170", "LiveOrderView", "stopCountDown  ");
        countDownHandler.cancelTick();
    }

    /**
     * Binds the children before anything reads them, because refreshSubscribeView, the click
     * listener and applySubscribeState all use the button; the subscription query starts only
     * after binding.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        enLabelViews = new TextView[]{
                findViewById(AppResources.ViewIds.days_en),
                findViewById(AppResources.ViewIds.hours_en),
                findViewById(AppResources.ViewIds.minutes_en),
                findViewById(AppResources.ViewIds.seconds_en)
        };
        liveStartingView = findViewById(AppResources.ViewIds.live_starting);
        daysView = findViewById(AppResources.ViewIds.days);
        hoursView = findViewById(AppResources.ViewIds.hours);
        minutesView = findViewById(AppResources.ViewIds.minutes);
        secondsView = findViewById(AppResources.ViewIds.seconds);
        countdownViews = new TextView[]{
                daysView,
                hoursView,
                minutesView,
                secondsView
        };
        orderButton = findViewById(AppResources.ViewIds.btn_order);
        refreshSubscribeView();

        // The result comes back as MSG_QUERY_RESULT and takes effect only if liveInfo is set by
        // then; requestSubscribeQuery sends this same request again.
        bookHelper.queryDefaultSubscribe(subscribeRepo, Message.obtain(countDownHandler, MSG_QUERY_RESULT));
        orderButton.setOnClickListener(this);
    }

    /**
     * Message codes shared by the single CountDownHandler instance.
     */
    public static final int MSG_TICK = 1;
    public static final int MSG_QUERY_RESULT = 2;
    public static final int MSG_SUBSCRIBE_STATE = 3;

    /**
     * Created in a field initializer without a Looper argument, so it runs on the looper of the
     * thread that constructs the view.
     */
    public static class CountDownHandler extends Handler {
        public final WeakReference<ErlangLiveOrderView> activityRef;

        public CountDownHandler(ErlangLiveOrderView activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Removing before sending keeps at most one tick queued, even when scheduleTick is called
         * repeatedly.
         */
        public final void scheduleTick() {
            removeMessages(MSG_TICK);
            sendEmptyMessageDelayed(MSG_TICK, 1000);
        }

        public final void cancelTick() {
            removeMessages(MSG_TICK);
        }

        @Override
        public void handleMessage(Message msg) {
            ErlangLiveOrderView activity = activityRef.get();
            // Messages that arrive after the view has been collected are dropped.
            if (activity == null) return;
            switch (msg.what) {
                case MSG_TICK:
                    long intervalTime = activity.updateCountDown();
                    // Expired countdown: when isSubscribed is true the view reloads once and the
                    // loop ends, because neither path reschedules; otherwise the tick is re-posted
                    // every second until isSubscribed returns true.
                    if (intervalTime <= 0) {
                        if (activity.isSubscribed()) {
                            activity.reload(intervalTime);
                        } else {
                            removeMessages(MSG_TICK);
                            sendEmptyMessageDelayed(MSG_TICK, 1000);
                        }
                    }
                    break;
                case MSG_QUERY_RESULT:
                    Object obj = msg.obj;
                    // A result of any other type, or one with no data, leaves the button
                    // unchanged.
                    if (!(obj instanceof ErlangSubscribeQueryEntity)) {
                        break;
                    }
                    ErlangSubscribeQueryEntity queryEntity = (ErlangSubscribeQueryEntity) obj;
                    if (queryEntity.data == null || queryEntity.data.isEmpty()) {
                        break;
                    }
                    for (ErlangSubscribeQueryEntity.Data data : queryEntity.data) {
                        // Every returned id is marked subscribed, and applySubscribeState ignores
                        // ids other than the one in liveInfo.
                        activity.applySubscribeState(data.aid, true);
                    }
                    break;
                case MSG_SUBSCRIBE_STATE:
                    // Expects obj to be [activity id as String, state as Boolean]; the Boolean is
                    // unboxed when passed on.
                    Object[] state = (Object[]) msg.obj;
                    activity.applySubscribeState((String) state[0], (Boolean) state[1]);
                    break;
            }
        }
    }

    /**
     * Sets the selected state and label, repaints the background, then tries the exposure report,
     * so the report carries the status just applied.
     */
    public final void applySubscribeState(String activityId, boolean isSubscribeS) {
        if (liveInfo == null || !TextUtils.equals(liveInfo.activityId, activityId)) {
            return;
        }
        orderButton.setSelected(isSubscribeS);

        orderButton.setText(isSubscribeS ? AppResources.StringRes2.erlang_channel_item_timeline_ordered : AppResources.StringRes2.erlang_immediately_order);
        ErlangLiveOrderView.this.updateSubcribeView();
        ErlangLiveOrderView.this.orderExposure();
    }

    /**
     * Sends the query again, for example after setLiveInfo, since results that arrive while
     * liveInfo is null are discarded.
     */
    public void requestSubscribeQuery() {
        bookHelper.queryDefaultSubscribe(subscribeRepo, Message.obtain(countDownHandler, MSG_QUERY_RESULT));
    }

}
