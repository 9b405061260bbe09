/*
 * Replays the static handleResponseStatic of the subtitle response callback with an OkHttp Call,
 * its Response and the join point.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import okhttp3.Call;
import okhttp3.Response;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixSubtitleHelper.SubtitleResponseCallback.handleResponseStatic with the stored arguments.
public class VolumeFinder extends JoinPointInvoker {
    /**
     * Four entries in order: the callback, the okhttp3 Call, the okhttp3 Response and the join
     * point.
     */
    public VolumeFinder(Object[] args) {
        super(args);
    }

    /**
     * Reads the stored array in that order and returns null. No checked exceptions are declared,
     * so only unchecked failures from handleResponseStatic can escape.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixSubtitleHelper.SubtitleResponseCallback arg0 = (RalnotixSubtitleHelper.SubtitleResponseCallback) this.args[0];
        Call arg1 = (Call) this.args[1];
        Response arg2 = (Response) this.args[2];
        JoinPoint arg3 = (JoinPoint) this.args[3];
        RalnotixSubtitleHelper.SubtitleResponseCallback.handleResponseStatic(arg0, arg1, arg2, arg3);
        return null;
    }
}
