/*
 * Fetches a credits URL for the current device and hands the parsed result to the Handler given at
 * construction. The constructor builds a request starter over the shared network executor.
 * `loadCreditsUrl` adds device ID, OAID and a fixed platform value, sends the request, and on
 * success wraps the entity in a `MainMeMessage` posted as code 7. Cached previews are ignored.
 */
package com.cyvenor.personalcenter.main.me.model;

import android.os.Handler;
import android.os.Message;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.personalcenter.main.me.handler.MainMeMessage;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.HttpParams;

public class CreditsUrlModel {
    private final Handler handler;
    private final TaskStarter requestExecutor;

    public CreditsUrlModel(Handler handler) {
        this.handler = handler;
        TaskExecutor httpExecutor = new TaskExecutor(ThreadManager.getNetWorkExecutorService(), false);
        this.requestExecutor = new TaskStarter(AppContextHolder.getContext(), httpExecutor, null);
    }

    public void loadCreditsUrl() {
        HttpParams params = new ImgoHttpParams();
        // The device ID and OAID are read fresh on each call, so a value that changes between
        // loads is picked up by the next request.
        params.put("did", DeviceInfo.getDeviceId());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("platform", "android");
        requestExecutor.newRequest(true).execute("https://credits.api.example/credits/url", params, new ImgoHttpCallBack<CreditsUrlEntity>() {
            @Override
            public void success(CreditsUrlEntity res) {
                // The receiving handler switches on code 7 to recognise this result.
                postMessage(7, MainMeMessage.create(res));
            }

            @Override
            public void previewCache(CreditsUrlEntity res) {
            }
        });
    }

    /**
     * A pooled `Message` is obtained with `handler` as its target and sent, so the receiver runs
     * on that handler's own thread.
     */
    private void postMessage(int what, MainMeMessage message) {
        Message msg = Message.obtain(handler, what, message);
        msg.sendToTarget();
    }
}
