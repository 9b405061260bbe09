/*
 * Delays click reports so they can carry the current play id (cpn) from the session, collapsing
 * rapid clicks into one report of the latest. reportClick replaces the pending click and cancels
 * both queued message kinds before scheduling a new one. The main-thread handler then sends the
 * click through ClickEventReporter2.reportDcClick. When the play id is empty, it polls at the
 * short delay until an id appears or the accumulated delay reaches the maximum.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.core.AppContext;
import app.util7.Logger2;
import channel.AppSession;
import com.rallerel.mpdt.data.EventClickData;

/**
 * 点击的延迟上报，cpn 为空时按短延时轮询等待，以便上报时带上 cpn
 */
public class ClickDebouncer {

    public static ClickDebouncer instance;

    public String tag = ClickDebouncer.class.getName();

    public static long LONG_DELAY_MS = 2 * 1000;// 长延时
    public static long SHORT_DELAY_MS = 500;// 短延时
    /**
     * This is 10,000 ms. With 500 ms steps starting at 500, the handler checks the play id up to
     * 20 times before it stops.
     */
    public long maxDelayMs = LONG_DELAY_MS * 5;// 最大延时
    public long curDelayMs = 0;// 当前延时
    public EventClickData pendingClick;
    public static final int MSG_REPORT = 0x11;
    public static final int MSG_REPORT_DELAYED = 0x12;

    /**
     * The handler is bound to the main looper, so handleMessage and its reads of pendingClick and
     * curDelayMs run on the main thread.
     */
    public Handler handler = new Handler(AppContext.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.info(tag, "handleMessage cpn:" + AppSession.getInstance().playId + " mCurDelayTime:" + curDelayMs);
            switch (msg.what) {
                case MSG_REPORT:
                    reporter.reportDcClick(pendingClick);
                    break;
                case MSG_REPORT_DELAYED:
                    if (TextUtils.isEmpty(AppSession.getInstance().playId)) {
                        // Trace: curDelayMs starts at 500 and grows by 500 per poll. At 10000 the
                        // condition fails, no new message is posted, and the pending click is not
                        // reported.
                        if (curDelayMs < maxDelayMs) {
                            curDelayMs += SHORT_DELAY_MS;
                            Message message = new Message();
                            message.what = MSG_REPORT_DELAYED;
                            handler.sendMessageDelayed(message, SHORT_DELAY_MS);
                        }
                    } else {
                        reporter.reportDcClick(pendingClick);
                    }
                    break;
            }
        }
    };

    public ClickEventReporter2 reporter;

    public static ClickDebouncer getInstance() {
        if (instance == null) {
            instance = new ClickDebouncer();
        }
        return instance;
    }

    public ClickDebouncer() {
        this.reporter = ClickEventReporter2.getInstance(AppContext.getContext());
    }


    /**
     * 点击动作上报前置函数
     *
     * @param pos
     * @param ifShowType 为 true 时同时写入 rch
     */
    public void reportClick(String pos, boolean ifShowType) {
        pendingClick = new EventClickData("cl", pos == null ? "" : pos);
        if (ifShowType) {
            pendingClick.setRch(pos);
        }
        long delayTime = LONG_DELAY_MS;
        // Both message kinds are removed first, so only the newest click in a burst is reported;
        // an earlier pendingClick is overwritten before it fires.
        handler.removeMessages(MSG_REPORT);
        handler.removeMessages(MSG_REPORT_DELAYED);
        Message message = new Message();
        message.what = MSG_REPORT;
        if (TextUtils.isEmpty(AppSession.getInstance().playId)) {
            // cpn为空的情况下延迟上报
            delayTime = SHORT_DELAY_MS;
            curDelayMs = delayTime;
            message.what = MSG_REPORT_DELAYED;
        }
        Logger2.info(tag, "reportCl cpn:" + AppSession.getInstance().playId + " delayTime:" + delayTime + "  value:" + pos);
        handler.sendMessageDelayed(message, delayTime);
    }
}
