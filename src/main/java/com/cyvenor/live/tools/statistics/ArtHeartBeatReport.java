/*
 * Sends the same params repeatedly as a heartbeat. report() stores the params and starts a
 * main-looper handler that sends one beat at once and then one every minute. endReport and
 * overReport set ht to "2" or "3", send a final beat if the heartbeat is running, and stop it.
 * resumeReport sets "4" and restarts the heartbeat after a delay. Each send increments idx and
 * restamps the time. A send that lands in the same second as the previous one is dropped, unless
 * it is an end or over beat.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ArtHeartBeatReport extends ArtReport {

    private final HeartBeatReportHandler mHandler = new HeartBeatReportHandler(this);

    private ArtParams mParams;

    /**
     * This is the beat sequence counter. report() seeds it from the params' idx.
     */
    private int mIdx;

    /**
     * Holds the second-resolution timestamp of the last beat sent, used to suppress repeats.
     */
    private volatile String mLastTime = "";

    public ArtHeartBeatReport(int type, Context context) {
        super(type, context);
    }

    @Override
    public void report(IParams params) {
        mParams = (ArtParams)params;
        // An empty idx starts the count at 0; a non-numeric idx throws NumberFormatException.
        // Calling report again resets the counter, but start() adds no message if the heartbeat is
        // already running.
        mIdx = TextUtils.isEmpty(mParams.getIdx()) ? 0 : Integer.parseInt(mParams.getIdx());
        mHandler.start();
    }

    @Override
    public void endReport() {
        if(mParams != null){
            // ht is set before end(), so the final beat carries the end code.
            mParams.setHt("2");
        }
        mHandler.end();
    }

    @Override
    public void overReport() {
        if(mParams != null){
            mParams.setHt("3");
        }
        mHandler.end();
    }

    @Override
    public void resumeReport(int delayMillis) {
        if(mParams != null){
            // If the heartbeat is already running, only ht changes; resume() posts nothing.
            mParams.setHt("4");
        }
        mHandler.resume(delayMillis);
    }

    private void innerReport() {
        // The lock is on the class, so it is shared by every instance.
        synchronized (ArtHeartBeatReport.class) {
            // The post-increment sends the current value, so the beats carry 0, 1, 2 and so on
            // when started from an empty idx.
            mParams.setIdx("" + mIdx++);
            mParams.setHt(mParams.getHt());
            mParams.mTime = getFormatTime();
            //同一秒内不重复上报
            if(!mLastTime.equals(mParams.mTime) || "2".equals(mParams.getHt()) || "3".equals(mParams.getHt())) {
                mLastTime = mParams.mTime;
            } else {
                return;
            }
        }
        // The send happens outside the lock.
        super.report(mParams);
    }


    private String getFormatTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    private static class HeartBeatReportHandler extends Handler {
        /**
         * One minute, i.e. 60000 ms between beats.
         */
        private final static int DELAY_TIME = 1 * 60 * 1000;
        private final static int REPORT_WHAT = 1;

        private final WeakReference<ArtHeartBeatReport> mArtHeartBeatReportWeakReference;
        /**
         * This guard means start and resume post a message only when the heartbeat is stopped, so
         * beat chains never stack.
         */
        private volatile boolean mIsStartHeart;

        HeartBeatReportHandler(ArtHeartBeatReport artHeartBeatReportWeakReference) {
            super(Looper.getMainLooper());
            this.mArtHeartBeatReportWeakReference = new WeakReference<>(artHeartBeatReportWeakReference);
        }

        public void start() {
            if(!mIsStartHeart) {
                mIsStartHeart = true;
                sendMessage(Message.obtain(this, REPORT_WHAT));
            }
        }

        public void end() {
            // A final beat is sent only if the heartbeat was running.
            if(mIsStartHeart) {
                //此时应上报一次数据
                ArtHeartBeatReport artHeartBeatReport = mArtHeartBeatReportWeakReference.get();
                if(artHeartBeatReport != null) {
                    artHeartBeatReport.innerReport();
                }
            }
            mIsStartHeart = false;
            // Drops the pending next beat, which ends the chain.
            removeMessages(REPORT_WHAT);
        }

        public void resume(int delayMillis) {
            Logger.d("REPORT",""+mIsStartHeart);
            if(!mIsStartHeart) {
                mIsStartHeart = true;
                sendMessageDelayed(Message.obtain(this, REPORT_WHAT),delayMillis);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REPORT_WHAT:
                    // A message still queued after end() is ignored here.
                    if(!mIsStartHeart) return;
                    ArtHeartBeatReport artHeartBeatReport = mArtHeartBeatReportWeakReference.get();
                    // If the report object has been collected, no next message is posted and the
                    // chain stops.
                    if(artHeartBeatReport != null) {
                        artHeartBeatReport.innerReport();
                        sendMessageDelayed(Message.obtain(this, REPORT_WHAT),DELAY_TIME);
                    }
                    break;
            }
        }
    }

}
