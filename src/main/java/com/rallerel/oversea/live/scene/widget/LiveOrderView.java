/*
 * Shows a countdown to a live event's start next to a subscribe button, and keeps both in step
 * through one handler. Inflation binds the views, sets their colors and sends a subscription query
 * whose reply comes back as MSG_QUERY_SUBSCRIBE. Button clicks send a request whose reply comes
 * back as MSG_ORDER_STATUS, and setData starts a once-a-second MSG_COUNTDOWN loop. Both replies
 * end in setOrderState, which acts only when the reply's activity id matches the current liveInfo,
 * so replies that arrive before setLiveInfo are dropped. At zero the view hides itself and, while
 * the app is in the foreground, posts a reload beacon.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import channel.AppSession;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.SubscribeQueryEntity;
import com.rallerel.oversea.live.scene.utils.ActivityBookHelper;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.cv.lob.LiveOrderCvLob;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import app.core.AppContext;
import app.http.trace.HttpClient;
import player.message.LiveMessage;
import report.LiveReporter;
import resource.AppResources;

import java.lang.ref.WeakReference;

public class LiveOrderView extends SkinnableLinearLayout implements View.OnClickListener {

    /**
     * The three what-values OrderHandler.handleMessage switches on; they must stay distinct.
     */
    public static final int MSG_COUNTDOWN = 1;
    public static final int MSG_QUERY_SUBSCRIBE = 2;
    public static final int MSG_ORDER_STATUS = 3;

    public TextView liveStartingText;
    public TextView daysText;
    public TextView hoursText;
    public TextView minutesText;
    public TextView secondsText;
    public TextView orderButton;

    public TextView[] unitTexts;
    public TextView[] enUnitTexts;

    /**
     * Seconds left at countStartTime; stays -1 until setData accepts a positive value.
     */
    public long countDownSeconds = -1;
    /**
     * Taken from elapsedRealtime in milliseconds, a monotonic clock, so changes to the wall clock
     * do not move the countdown.
     */
    public long countStartTime;

    public boolean hasBgImage = false;

    public final ActivityBookHelper bookHelper = new ActivityBookHelper();
    public final HttpClient httpClient = new HttpClient(AppContext.getContext());

    /**
     * Set once the exposure is reported and never cleared in this class, so each view instance
     * reports at most once.
     */
    public boolean exposureReported;
    public LiveInfoEntity liveInfo;
    /**
     * Holds this view only through a weak reference; network replies and countdown ticks are
     * delivered through it on the thread that created the view.
     */
    public OrderHandler handler = new OrderHandler(this);

    public LiveOrderView(Context context) {
        super(context);
    }

    public LiveOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both arrays are built before the updateTextColors call below reads them; an entry is
        // null if its id is not in the layout, and the color loops skip it.
        enUnitTexts = new TextView[]{
                findViewById(AppResources.ViewIds.days_en),
                findViewById(AppResources.ViewIds.hours_en),
                findViewById(AppResources.ViewIds.minutes_en),
                findViewById(AppResources.ViewIds.seconds_en)
        };
        liveStartingText = findViewById(AppResources.ViewIds.live_starting);
        daysText = findViewById(AppResources.ViewIds.days);
        hoursText = findViewById(AppResources.ViewIds.hours);
        minutesText = findViewById(AppResources.ViewIds.minutes);
        secondsText = findViewById(AppResources.ViewIds.seconds);
        unitTexts = new TextView[]{daysText, hoursText, minutesText, secondsText};
        orderButton = findViewById(AppResources.ViewIds.btn_order);
        updateTextColors();
        // The reply is handled under MSG_QUERY_SUBSCRIBE, and a listed id only changes the button
        // if liveInfo is already set when it arrives.
        bookHelper.queryAllSubscribeDefault(httpClient, Message.obtain(handler, MSG_QUERY_SUBSCRIBE));
        orderButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.btn_order) {
            if (liveInfo != null) {
                // The button's selected state means already ordered: it picks the report code and
                // is passed as the helper's add-or-remove flag. Clicks while liveInfo is null do
                // nothing.
                LiveReporter.reportClick("", liveInfo.activityId, v.isSelected() ? "33" : "32");
                bookHelper.requestAddRemoveSubscribeDefault(httpClient, v.isSelected(), liveInfo.activityId, Message.obtain(handler, MSG_ORDER_STATUS));
            }
        }
    }

    /**
     * Only stores the flag; colors change on the next updateTextColors call, and the call during
     * inflation uses whatever value was set before inflation finished.
     */
    public void setHasBgImage(boolean hasBackgroundImage) {
        hasBgImage = hasBackgroundImage;
    }

    /**
     * The number views in unitTexts get the digit color and the label views in enUnitTexts get the
     * unit color; the null checks let this run before inflation.
     */
    public void updateTextColors() {
        int stringColorRes, digitColorRes, unitColorRes;
        if (hasBgImage) {
            stringColorRes = AppResources.Color2.color_FFFFFF_60;
            digitColorRes = AppResources.Color2.color_FFFFFF;
            unitColorRes = AppResources.Color2.color_FFFFFF_30;
        } else {
            stringColorRes = AppResources.Color2.color_v60_text_minor;
            digitColorRes = AppResources.Color2.color_v60_text_primary;
            unitColorRes = AppResources.Color2.base_middle_gray;
        }
        if (liveStartingText != null) {
            liveStartingText.setTextColor(getResources().getColor(stringColorRes));
        }
        if (unitTexts != null) {
            for (TextView textView : unitTexts) {
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(digitColorRes));
                }
            }
        }
        if (enUnitTexts != null) {
            for (TextView textView : enUnitTexts) {
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(unitColorRes));
                }
            }
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setLiveInfo(LiveInfoEntity liveInfo) {
        this.liveInfo = liveInfo;
    }

    @WithTryCatchRuntime
    public void stopCountDown() {
        // Removes the pending tick so the loop stops; a later setData starts it again.
        OrderHandler.stopTicking(handler);
    }

    public void setVisibleOrder(int visibled) {
        if (orderButton != null) {
            orderButton.setVisibility(visibled);
        }
    }

    /**
     * Repeats the inflation-time query, and the results go through the same MSG_QUERY_SUBSCRIBE
     * path.
     */
    public void querySubscribe() {
        bookHelper.queryAllSubscribeDefault(httpClient, Message.obtain(handler, MSG_QUERY_SUBSCRIBE));
    }

    @WithTryCatchRuntime
    public void setData(long countDown) {
        // Zero or negative values are ignored, which leaves any earlier countdown and its ticks
        // running.
        if (countDown <= 0) {
            return;
        }
        countDownSeconds = countDown;
        countStartTime = SystemClock.elapsedRealtime();
        updateCountDown();
    }

    private long updateCountDown() {
        // Remaining seconds are the start value minus the whole seconds elapsed, e.g. 90061 set
        // 5.5 s ago gives 90061 - 5 = 90056.
        long leftTime = countDownSeconds - ((SystemClock.elapsedRealtime() - countStartTime) / 1000);
        // At zero or below the view hides and no tick is queued from here; the MSG_COUNTDOWN case
        // decides whether to reload or keep ticking.
        if (leftTime <= 0) {
            hide();
            return leftTime;
        }
        // Example: 90061 s gives t_h 25, t_m 1 and t_s 1, so h is 1 and d is 1, shown as 01 01 01
        // 01; more than 99 days shows three digits.
        int t_h = (int) (leftTime / 3600);
        int t_m = (int) (leftTime / 60 % 60);
        int t_s = (int) (leftTime % 60);
        int h = t_h % 24;
        int d = t_h / 24;
        String hour = h > 9 ? String.valueOf(h) : "0" + h;
        String day = d > 9 ? String.valueOf(d) : "0" + d;
        String second = t_s > 9 ? String.valueOf(t_s) : "0" + t_s;
        String minute = t_m > 9 ? String.valueOf(t_m) : "0" + t_m;
        if (daysText != null) {
            daysText.setText(day);
        }
        if (hoursText != null) {
            hoursText.setText(hour);
        }
        if (minutesText != null) {
            minutesText.setText(minute);
        }
        if (secondsText != null) {
            secondsText.setText(second);
        }
        // Queues the next tick one second ahead; scheduleTick cancels any pending tick first, so
        // repeated calls keep only one tick queued.
        OrderHandler.startTicking(handler);
        return leftTime;
    }

    @WithTryCatchRuntime
    public void reload(long leftTime) {
        // Posts the reload beacon only once the countdown has ended and a liveInfo exists; the
        // beacon carries no activity id.
        if (leftTime <= 0 && liveInfo != null) {
            LiveMessage message = BeaconBuilder.create(LiveMessage.class, "type_countdown_reload").build();
            BeaconDispatcher.get(LiveMessage.class).post(message);
        }
    }

    private void setOrderState(String activityId, boolean ordered) {
        // Replies for other activities are ignored, because a query reply can list several ids.
        if (liveInfo != null && TextUtils.equals(liveInfo.activityId, activityId)) {
            orderButton.setSelected(ordered);
            orderButton.setText(ordered ?
                    AppResources.StringRes2.channel_item_timeline_ordered :
                    AppResources.StringRes2.immediately_order);
            // Runs after setSelected, so the first exposure report carries the updated status.
            orderExposure();
            LiveMessage message = BeaconBuilder.create(LiveMessage.class, "live_order_status_changed")
                    .withString(activityId)
                    .withBoolean(ordered)
                    .build();
            BeaconDispatcher.get(LiveMessage.class).post(message);
        }
    }

    @WithTryCatchRuntime
    public void orderExposure() {
        // Needs a visible button and a liveInfo; a call skipped because the button was hidden
        // leaves the flag false, so a later call can still report.
        if (orderButton != null && liveInfo != null &&
                !exposureReported && orderButton.getVisibility() == View.VISIBLE) {
            // 上报
            LiveOrderCvLob cvLob = new LiveOrderCvLob();
            cvLob.activityid = liveInfo.activityId;
            cvLob.status = orderButton.isSelected() ? "1" : "0";
            ReportManager.getInstance().reportCv("c_liverapptpop", AppSession.getInstance().playId, cvLob);
            exposureReported = true;
        }
    }

    /**
     * Static and holding the view weakly, so queued replies and delayed ticks do not keep a
     * detached view alive; messages that arrive after the view is collected are dropped.
     */
    public static class OrderHandler extends Handler {

        public final WeakReference<LiveOrderView> viewRef;

        public OrderHandler(LiveOrderView view) {
            this.viewRef = new WeakReference<>(view);
        }

        public static void startTicking(OrderHandler handler) {
            handler.scheduleTick();
        }

        public static void stopTicking(OrderHandler handler) {
            handler.cancelTick();
        }

        public final void scheduleTick() {
            cancelTick();
            sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L);
        }

        public final void cancelTick() {
            removeMessages(MSG_COUNTDOWN);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveOrderView orderView = viewRef.get();
            if (orderView == null) {
                return;
            }
            switch (msg.what) {
                case MSG_ORDER_STATUS:
                    // Expects obj to be an Object[] of activity id String and ordered Boolean, in
                    // that order.
                    Object[] params = (Object[]) msg.obj;
                    orderView.setOrderState((String) params[0], (boolean) params[1]);
                    break;
                case MSG_COUNTDOWN: {
                    long leftTime = orderView.updateCountDown();
                    // If time runs out while the app is in the background, ticking continues, so
                    // the reload fires on the first tick after the app returns to the foreground;
                    // the view is already hidden by then.
                    if (leftTime <= 0 && ImgoApplication.getApplication().isAppForeground()) {
                        // 请求刷新直播信息
                        orderView.reload(leftTime);
                    } else {
                        // Re-arms the tick; updateCountDown has already queued one when time
                        // remains, and the cancel inside scheduleTick keeps it to one.
                        scheduleTick();
                    }
                }
                break;
                case MSG_QUERY_SUBSCRIBE: {
                    Object data = msg.obj;
                    // Any other payload, null included, is ignored.
                    if (data instanceof SubscribeQueryEntity) {
                        SubscribeQueryEntity entity = (SubscribeQueryEntity) data;
                        if (entity.data != null && !entity.data.isEmpty()) {
                            for (SubscribeQueryEntity.Data d : entity.data) {
                                // Each listed id is marked as ordered; this path never sets one
                                // back to not ordered.
                                orderView.setOrderState(d.aid, true);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
