/*
 * Measures frame rate by counting Choreographer frames on the main thread and turning the count
 * into frames per second about once a second. doFrame counts each frame, records its timestamp and
 * reposts itself. A main-looper handler receives MSG_CALCULATE and runs calcTask on the shared
 * executor. calcTask computes and reports the rate, then schedules the next message INTERVAL_MS
 * later while the monitor is running. doFrame and calculateFps are synchronized because they run
 * on different threads and share the counters.
 */
package app.fps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Choreographer;

import androidx.annotation.NonNull;

import com.mg.xapm.minitor.fps.FpsEvent;

import java.util.Random;

import app.monitor.BaseMonitor;

import app.monitor2.XapmHolder;

/**
 * 通过主线程的handler定时触发FPS计算，帧数由Choreographer回调统计。
 */
public class FpsMonitor extends BaseMonitor implements Choreographer.FrameCallback {

    public static final String TAG = "XAPMfps";

    public static final int MSG_CALCULATE = 1000;
    public static final int FRAME_INTERVAL_MS = 16;
    public static final int INTERVAL_MS = 1000;

    /**
     * Zero means no period start yet; the first frame or calculation fills it in.
     */
    public long periodStartNanos = 0;
    public long frameTimeNanos = 0;
    public int reportCount = 0;
    public int frameCount = 0;

    public static final Random RANDOM = new Random();

    public Handler handler;
    public Runnable calcTask;


    public FpsMonitor(){
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (MSG_CALCULATE == msg.what) {
                    XapmHolder.getExecutor().execute(calcTask);
                }
            }
        };
        calcTask = new Runnable() {

            @Override
            public void run() {
                calculateFps();
                if (isRunning()) {
                    handler.sendEmptyMessageDelayed(MSG_CALCULATE, INTERVAL_MS);
                }
            }
        };
    }

    @Override
    public synchronized void doFrame(long frameTimeNanos) {
        Log.d(TAG, "doFrame() frameTimeNanos = " + frameTimeNanos);
        this.frameCount += 1;
        this.frameTimeNanos = frameTimeNanos;
        if (0 == this.periodStartNanos) {
            this.periodStartNanos = frameTimeNanos;
        }
        Choreographer.getInstance().postFrameCallback(this);
    }

    /**
     * The rate is frames times 1000 divided by the milliseconds between the period's start
     * timestamp and the latest frame; for example, 30 frames over 500 ms gives 60. Each early
     * return leaves the counters untouched, so the next call covers a longer period.
     */
    public final synchronized void calculateFps() {
        if (0 == this.periodStartNanos) {
            this.periodStartNanos = this.frameTimeNanos;    //初始化时需要重置一下
            return;
        }
        float duration = (float) (this.frameTimeNanos - this.periodStartNanos) / 1000000.0f;    //毫秒数
        if (frameCount <= 0 || duration <= 0) {
            return;
        }
        int fpsResult = (int) (frameCount * INTERVAL_MS / duration);
        Log.d(TAG, "calculateFPS() fpsResult = " + fpsResult);
        if (fpsResult < 0) {        //异常情况
             return;
        }
        this.periodStartNanos = this.frameTimeNanos;
        this.frameCount = 0;

        //上报
        reportCount += 1;
        FpsEvent fpsEvent = new FpsEvent(fpsResult);
        if( getReporter() !=null){
            getReporter().onFpsEvent(fpsEvent);
        }
    }
    @Override
    public String getName() {
        return "FPS";
    }

    @Override
    public void start() {
        // The running check keeps a second start from adding another frame callback and message
        // chain.
        if (!isRunning()) {
            this.frameCount = 0;
            this.periodStartNanos = 0;
            handler.removeMessages(MSG_CALCULATE);
            handler.sendEmptyMessageDelayed(MSG_CALCULATE, INTERVAL_MS);
            Choreographer.getInstance().postFrameCallback(this);
        }
        super.start();
    }


    @Override
    public void stop() {
        if (isRunning()){
            handler.removeMessages(MSG_CALCULATE);
            // Sends one immediate calculation so the last partial period is also reported.
            handler.sendEmptyMessage(MSG_CALCULATE);
            Choreographer.getInstance().removeFrameCallback(this);
        }
        super.stop();
    }

}
