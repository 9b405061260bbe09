/*
 * Abstract countdown overlay. The constructor sets the locale of the app resources from the SDK
 * retry count and inflates a layout that holds the countdown text, and start() places that layout
 * at the top right of the parent and starts a Timer. Each timer tick runs scheduleShow on the
 * timer thread. It either posts COUNTDOWN_MSG to a main-looper Handler, which updates the text and
 * decrements remainingSec, or, once remainingSec reaches zero, cancels the timer, removes the view
 * on the UI thread and calls onCountdownFinished. The context must be an Activity, because
 * runOnUiThread is reached through a cast.
 */
package ads.offline;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import ads.sdk.MgmiSdk;
import app.resource.R;
import app.util6.DensityUtils;
import app.util6.ViewUtils3;

public abstract class CountDownView {
    /**
     * Set by start, decremented by tickCountdown on the main thread and read by scheduleShow on
     * the timer thread.
     */
    public long remainingSec = 0;
    public View container;

    public TextView countDownText;
    public String adTag;

    // 是否显示
    public boolean shown = false;
    // 倒计时是否已开始
    public boolean ready = false;

    public Context context;
    public Timer mTimer;
    public ViewGroup parent;
    public AdsListener adListener;
    public Handler handler;

    public CountDownView(Context payloadContext, ViewGroup adContainer, @NonNull String adTagName) {
        parent = adContainer;
        context = payloadContext;
        adTag = adTagName;
        // Bound to the main looper so tickCountdown always runs on the UI thread, whichever thread
        // built this view.
        handler = new CountDownHandler(Looper.getMainLooper(), this);
        // Runs before inflation so the inflated layout resolves its resources under the chosen
        // locale.
        _applySdkLocale();
        // Inflated with no root, so the view gets its layout params only when start adds it to the
        // parent.
        container = LayoutInflater.from(payloadContext).inflate(R.layout.mgmi_ad_prepare_layout, null);
        countDownText = container.findViewById(R.id.prepare_ad_countdown);
        ready = false;
        shown = true;
    }

    /**
     * 设置语言
     */
    public final void _applySdkLocale() {
        final Resources res = context.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        final Configuration conf = res.getConfiguration();
        // Retry count 0 maps to CHINA, 1, 2 and 3 map to TAIWAN, and any other value, for example
        // 7, maps to CHINA; updateConfiguration changes the Resources shared by this context.
        if (MgmiSdk.getInstance().getRetryCount() == 0) {
            conf.locale = Locale.CHINA;
        } else if (MgmiSdk.getInstance().getRetryCount() == 1 || MgmiSdk.getInstance().getRetryCount() == 2) {
            conf.locale = Locale.TAIWAN;
        } else if (MgmiSdk.getInstance().getRetryCount() == 3) {
            conf.locale = Locale.TAIWAN;
        } else {
            conf.locale = Locale.CHINA;
        }
        res.updateConfiguration(conf, dm);
    }

    public boolean isReady() {
        return ready;
    }

    public static class CountDownHandler extends Handler {
        public WeakReference<CountDownView> ref;

        public CountDownHandler(Looper mainLooper, CountDownView prepareAdView) {
            super(mainLooper);
            ref = new WeakReference<>(prepareAdView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that arrive after the view has been garbage collected are dropped.
            if (ref == null || ref.get() == null) {
                return;
            }

            switch (msg.what) {
                case COUNTDOWN_MSG:
                    ref.get().tickCountdown();
                    break;
                default:
                    break;
            }
        }
    }


    public void setAdListener(AdsListener listener) {
        adListener = listener;
    }

    public void start(int countDownSec) {
        // Start is ignored while a countdown is running; stop() or the end of the countdown clears
        // ready so it can run again.
        if (ready) {
            return;
        }
        SourceKitLogger.log("MidVideoCountDownView", "MidVideoCountDownView start");
        ready = true;
        remainingSec = countDownSec;
        // Margins are 10 dp at top and right.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.topMargin = params.rightMargin = DensityUtils.dpToPx(context, 10.0F);

        // Shows the starting value at once, before the first tick arrives.
        countDownText.setText(String.valueOf(remainingSec));

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the view first keeps addView from failing when the view is still
                // attached from an earlier start.
                if (isVisible()) {
                    //移除已被添加的视图
                    ViewUtils3.removeChildView(getParent(), getView());
                    //添加进父容器
                    ViewUtils3.addViewWithParams(getParent(), getView(), params);
                }
            }
        });

        // Cancels any earlier timer so only one task drives the countdown.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        mTimer = new Timer("mgmiad");
        CountDownTask task = new CountDownTask(this);
        // First tick after 500 ms, then one every 1000 ms; start(3) shows 3, 2 and 1 at about 0.5
        // s, 1.5 s and 2.5 s, and finishes at about 3.5 s, when remainingSec has reached 0.
        mTimer.schedule(task, 500, 1000);

        // Sends AD_COUNTDOWN_NOTIFY, tagged with adTag, after the timer has been scheduled.
        if (null != adListener) {
            adListener.onAdListener(AdsListener.AdsEventType.AD_COUNTDOWN_NOTIFY,
                    new AdWidgetInfo(adTag));
        }
    }

    /**
     * Unlike cancelTimer, this also clears ready, so a later start() is accepted.
     */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        ready = false;
        // Drops ticks already queued, so remainingSec stops changing once stop returns.
        handler.removeMessages(COUNTDOWN_MSG);
    }

    public abstract void onCountdownFinished();

    public static final int COUNTDOWN_MSG = 301;


    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        handler.removeMessages(COUNTDOWN_MSG);
    }


    /**
     * Restarts ticking from the current remainingSec without touching ready, so it resumes a
     * countdown paused by cancelTimer.
     */
    public void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        mTimer = new Timer("mgmiad");
        CountDownTask task = new CountDownTask(this);
        mTimer.schedule(task, 500, 1000);
    }

    // 为了不内存泄漏，写一个内部类，在内部类中通过弱引用持有外部类对象
    public static class CountDownTask extends TimerTask {
        public WeakReference<CountDownView> ref;

        public CountDownTask(CountDownView countDown) {
            ref = new WeakReference<>(countDown);
        }

        @Override
        public void run() {
            if (ref == null) {
                return;
            }

            CountDownView ad = ref.get();
            if (ad == null) {
                return;
            } else {
                ad.scheduleShow();
            }
        }
    }

    public final void tickCountdown() {
        if (shown) {
            Resources mRes = context.getResources();
            mRes.getString(R.string.mgmi_ad_mid_wait);
            countDownText.setText(String.valueOf(remainingSec));
        }

        // Decrements even while hidden, so a hidden countdown still advances and still finishes.
        remainingSec--;
    }

    public final void scheduleShow() {
        // Runs on the timer thread, so UI work is routed through the Handler or runOnUiThread.
        if (remainingSec <= 0) {
            // Cleared before cancelling so the view can be started again once it has finished.
            ready = false;
            cancelTimer();
            //广告收起窗口
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onCountdownFinished runs whether or not the view was removed, for example
                    // when setVisible(false) was called first.
                    if (getParent() != null && getView() != null && isVisible()) {
                        ViewUtils3.removeChildView(getParent(), getView());
                    }
                    onCountdownFinished();
                }
            });
        } else {
            handler.sendEmptyMessage(COUNTDOWN_MSG);
        }
    }

    private boolean isVisible() {
        return shown;
    }

    public void setVisible(boolean v) {
        shown = v;
    }

    private View getView() {
        return container;
    }

    private ViewGroup getParent() {
        return parent;
    }

}
