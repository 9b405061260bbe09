/*
 * Implements the Tracker lifecycle on top of JPush. init starts the SDK on a shared background
 * executor, start and stop resume and halt push delivery, getSessionId returns the JPush
 * registration ID, and report sets the device's tags. Because init runs asynchronously, a start or
 * report issued right after it can reach JPushInterface before initialization has run.
 */
package push3;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.rallerel.imgo.util.ThreadManager;

import java.util.Set;

import app.tracking.lifecycle.Tracker;

public class PushServiceImpl implements Tracker {
    private static final int VERSION = 2;

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public void init(final Context context) {


        // Initialization runs off the calling thread, so init returns before JPush is ready.
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {

                JPushInterface.init(context);
                //关闭JPush自身的错误日志收集
                JPushInterface.stopCrashHandler(context);
            }
        });
    }

    @Override
    public void start(Context context) {
        JPushInterface.resumePush(context);
    }

    @Override
    public void stop(Context context) {
        JPushInterface.stopPush(context);
    }

    @Override
    public boolean isEnabled(Context context) {
        return JPushInterface.isPushStopped(context);
    }

    @Override
    public void setDebugMode(boolean debug) {
        JPushInterface.setDebugMode(debug);
    }

    @Override
    public String getSessionId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    @Override
    public void report(Context context, Set<String> tagsSet, int sequence) {
        // sequence is passed to setTags as the request's sequence number. This lets the caller
        // match the asynchronous tag result to this call, and the given set replaces any
        // previously set tags.
        JPushInterface.setTags(context, sequence, tagsSet);
    }

}
