/*
 * Repeating five-minute timer. The countdown lasts Long.MAX_VALUE milliseconds, so onFinish is
 * practically never reached, and onTick calls tick every 300000 ms.
 */
package push;

import android.content.Context;

import com.rallerel.mpdt.statistics.bigdata.ApiTimeRecorder;

import android.os.CountDownTimer;
import app.report6.StatisticsReporter;

public class PushStatisticsTimer extends CountDownTimer {

    public static final long TICK_INTERVAL = 5 * 60 * 1000;

    /**
     * Taken from the reporter's shared instance when the timer is created.
     */
    public StatisticsReporter config = StatisticsReporter.getInstance();
    public ApiTimeRecorder statistics;

    public PushStatisticsTimer(Context context) {
        super(Long.MAX_VALUE, TICK_INTERVAL);
        statistics = ApiTimeRecorder.getInstance(context);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tick();
    }

    @Override
    public void onFinish() {
    }

    public final void tick() {}
}
