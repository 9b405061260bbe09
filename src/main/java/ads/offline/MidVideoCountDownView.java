/*
 * Shows a seconds countdown badge over a container and calls the subclass's onCountDownFinished
 * when the count runs out. A java.util.Timer fires a CountDownTask once a second on its own
 * thread, and that task calls handleTick. handleTick either posts TICK_WHAT to a main-looper
 * WeakHandler, so tick decrements remainingSeconds and updates the text on the UI thread, or, at
 * zero, cancels the timer and finishes on the UI thread. The counting flag blocks a second
 * startCountDown, and visible gates the view changes. The context must be an Activity, because it
 * is cast for runOnUiThread.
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

import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.ViewUtils3;
import ads.sdk.MgmiSdk;

public abstract class MidVideoCountDownView {
    /**
     * Posted by the timer thread for each one-second step, and removed from the queue on cancel so
     * no stale tick runs afterwards.
     */
    public static final int TICK_WHAT = 301;

    public View countDownView;
    public TextView countDownText;
    public ViewGroup container;
    public Context context;
    public Handler handler;
    public boolean visible;
    public boolean counting;
    public Timer timer;
    public AdsListener adsListener;
    public String adId;
    public long remainingSeconds = 0;

    public MidVideoCountDownView(Context context, ViewGroup container, @NonNull String id) {
        this.visible = false;
        this.counting = false;
        // Uses the main looper so tick, which touches the TextView, runs on the UI thread even
        // though the timer posts from a background thread.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.container = container;
        this.context = context;
        this.adId = id;


        // 在使用资源之前更改一下语言确保选对资源
        changeLan();

        this.countDownView =
            LayoutInflater.from(context).inflate(ResourceIds.Layout.mgmi_pacth_ad_prepare_layout, null);
        this.countDownText = (TextView) countDownView.findViewById(ResourceIds.Id.prepare_ad_countdown);
        counting = false;
        visible = true;
    }

    public boolean isCountingDown() {
        return counting;
    }

    /**
     * Does nothing while a countdown is already running. With sec 5, the text shows 5 and the task
     * fires at once, so tick makes it 4. It then shows 3, 2, 1 and 0 a second apart. At the sixth
     * run, five seconds in, remainingSeconds is 0, so the badge is removed and onCountDownFinished
     * runs.
     */
    public void startCountDown(int sec) {
        if (counting) {
            return;
        }
        SourceKitLogger.log("MidVideoCountDownView", "MidVideoCountDownView start");
        counting = true;
        remainingSeconds = sec;
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.topMargin = params.rightMargin = DensityUtils.dpToPx(context, 10.0F);

        countDownText.setText(String.valueOf(remainingSeconds));

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!visible) {
                    return;
                }

                // Removing before adding keeps the badge from being attached twice when a
                // countdown restarts, and the visible check lets setVisible(false) stop it from
                // being shown.
                ViewUtils3.removeChildView(container, countDownView);
                ViewUtils3.addViewWithParams(container, countDownView, params);
            }
        });

        // Any earlier timer is cancelled first, so two tasks never decrement the same counter.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer("mgmiad");
        CountDownTask countDownTask = new CountDownTask(this);
        timer.schedule(countDownTask, 0, 1000);
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.AD_COUNTDOWN_NOTIFY, new AdWidgetInfo(adId));
        }
    }

    public void hideView() {
        if (countDownView != null) {
            countDownView.setVisibility(View.GONE);
        }
    }

    public void showView() {
        if (countDownView != null) {
            countDownView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Unlike cancelTimer, this also clears counting so that startCountDown can run again.
     * remainingSeconds is left as it is.
     */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        counting = false;
        handler.removeMessages(TICK_WHAT);
    }

    /**
     * Stops the ticks without touching counting. handleTick clears counting itself before it calls
     * this at zero.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        handler.removeMessages(TICK_WHAT);
    }

    /**
     * Restarts ticking from the current remainingSeconds, for example after cancelTimer. It does
     * not reset the count or the counting flag, and it does not notify the listener.
     */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer("mgmiad");
        CountDownTask countDownTask = new CountDownTask(this);
        timer.schedule(countDownTask, 0, 1000);
    }

    /**
     * Runs on the main thread through WeakHandler. The count drops every time, but the text
     * changes only while visible.
     */
    public final void tick() {
        remainingSeconds--;
        if (visible) {
            context.getResources().getString(ResourceIds.StringRes.mgmi_ad_mid_wait);
            countDownText.setText(String.valueOf(remainingSeconds));
        }
    }

    public abstract void onCountDownFinished();

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Sets the locale of the context's Resources configuration from the SDK singleton's retry
     * count. A count of 0 gives Locale.CHINA, 1 to 3 give Locale.TAIWAN, and any other value gives
     * Locale.CHINA.
     */
    public final void changeLan() {
        // 切换语言
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (MgmiSdk.getInstance().getRetryCount() == 0) {
            // 默认简体中文
            conf.locale = Locale.CHINA;
        } else if (MgmiSdk.getInstance().getRetryCount() == 1 || MgmiSdk.getInstance().getRetryCount() == 2
            || MgmiSdk.getInstance().getRetryCount() == 3) {
            // 台湾
            conf.locale = Locale.TAIWAN;
        } else {
            // 默认简体中文
            conf.locale = Locale.CHINA;
        }

        res.updateConfiguration(conf, dm);
    }

    /**
     * Holds the owner only weakly, so queued messages do not keep the view alive. Once the owner
     * is collected, messages do nothing.
     */
    public static class WeakHandler extends Handler {
        public WeakReference<MidVideoCountDownView> ownerRef;

        public WeakHandler(Looper looper, MidVideoCountDownView owner) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }

            if (msg.what == TICK_WHAT) {
                ownerRef.get().tick();
            }
        }
    }

    /**
     * Runs on the Timer thread and only forwards to handleTick, which chooses between posting a
     * tick and finishing.
     */
    public static class CountDownTask extends TimerTask {
        public WeakReference<MidVideoCountDownView> ownerRef;

        public CountDownTask(MidVideoCountDownView owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            if (ownerRef == null) {
                return;
            }

            MidVideoCountDownView owner = ownerRef.get();
            if (owner != null) {
                owner.handleTick();
            }
        }
    }

    /**
     * The zero check comes before the decrement, so finishing happens one period after the text
     * reaches 0. The badge is removed only while visible, but onCountDownFinished is always
     * called, on the UI thread.
     */
    public final void handleTick() {
        if (remainingSeconds <= 0) {
            counting = false;
            cancelTimer();
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (container != null && countDownView != null && visible) {
                        ViewUtils3.removeChildView(container, countDownView);
                    }
                    onCountDownFinished();
                }
            });
        } else {
            handler.sendEmptyMessage(TICK_WHAT);
        }
    }
}
