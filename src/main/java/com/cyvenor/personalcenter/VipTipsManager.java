/*
 * A singleton that fetches one VIP tip entry, caches it and fires its report URLs. start() creates
 * the handler. requestTips() sends at most one request at a time, guarded by the requesting flag.
 * DynamicEntryCallback posts the result to TipsHandler, whose updateTips stores the entity, fires
 * the show reports when text is non-empty, posts a ConfigEvent and clears the flag. stop() drops
 * the handler, detaches the task's listener, clears the cached entity and sets stopped, so getTask
 * returns null and requests and reports do nothing until start() runs again.
 */
package com.cyvenor.personalcenter;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.mgevent.bus.EventBusHelper;
import com.rallerel.imgo.mgevent.events.ConfigEvent;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.imgo.util.WeakHandler;
import com.cyvenor.task.TaskListener;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.util.List;

public final class VipTipsManager {
    private static final String TAG = "MainPollingManager";

    private static final boolean DEBUG = false;

    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance.
     */
    private static volatile VipTipsManager instance;

    /**
     * Starts false, so getTask works even before start(); only stop() sets it true and only
     * start() resets it.
     */
    private boolean stopped;

    @Nullable
    private TaskStarter task;
    @Nullable
    private TipsHandler pollingHandler;

    @Nullable
    private NewVipTipsEntity tipsEntity;
    /**
     * Set once a request is issued and cleared by updateTips or stop; while it is true,
     * requestTips returns early.
     */
    private boolean requesting;

    /**
     * The lock is taken only while instance is still null; the second check stops two threads from
     * each creating one.
     */
    public static final VipTipsManager getInstance() {
        if (instance == null) {
            synchronized (VipTipsManager.class) {
                if (instance == null) {
                    instance = new VipTipsManager();
                }
            }
        }
        return instance;
    }

    private VipTipsManager() {
    }

    @MainThread
    public void start() {
        // DynamicEntryCallback reads this handler when the response arrives; without it the result
        // is dropped.
        pollingHandler = new TipsHandler(this);
        stopped = false;
    }

    @MainThread
    public void stop() {
        if (pollingHandler != null) {
            // The handler is nulled so a callback that finishes later finds none and posts
            // nothing.
            pollingHandler.clear();
            pollingHandler = null;
        }

        if (task != null) {
            // The cast selects the TaskListener overload of setListener for the null argument.
            task.setListener((TaskListener) null);
            task = null;
        }

        // Reset here because the in-flight request will no longer report back, and a leftover true
        // would block every request after the next start().
        clearRequesting();

        tipsEntity = null;

        stopped = true;
    }

    @MainThread
    @Nullable
    public NewVipTipsEntity getTipsEntity() {
        return tipsEntity;
    }

    @MainThread
    private void updateTips(@Nullable NewVipTipsEntity entity) {
        // A failed or empty response arrives as null: the previous tipsEntity is kept and only the
        // flag is cleared.
        if (entity == null) {
            clearRequesting();
            return;
        }

        try {
            // Stored before reportShowUrls runs because that method reads the field, not this
            // parameter.
            tipsEntity = entity;
            // 有提示文案时上报曝光地址
            if (!TextUtils.isEmpty(entity.text)) {
                reportShowUrls();
            }
            // Posted whether or not text is empty, so listeners can re-read getTipsEntity.
            EventBusHelper.post(new ConfigEvent());
        } finally {
            // finally clears the flag even if reporting or posting throws, so later requests are
            // not blocked.
            clearRequesting();
        }
    }

    private void clearRequesting() {
        requesting = false;
    }

    @MainThread
    @Nullable
    private TaskStarter getTask() {
        // Returning null here makes requestTips, reportShowUrls and reportClickUrls no-ops after
        // stop().
        if (stopped) {
            return null;
        }

        if (task == null) {
            // Created lazily with the application context and reused for every request until
            // stop() nulls it.
            task = new TaskStarter(AppContextHolder.getContext());
        }

        return task;
    }

    public void requestTips() {
        TaskStarter task = getTask();
        if (task == null) {
            return;
        }

        if (requesting) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();

        NetworkStateManager.NetWorkLocationInfo locationInfo = NetworkStateManager.getInstance().getLocationInfo();
        // When no location info is available, ip is sent as an empty string.
        if (locationInfo != null && locationInfo.data != null) {
            params.put("ip", locationInfo.data.ip);
        } else {
            params.put("ip", "");
        }
        params.put("invoker", "mobile-android");
        // The current time in milliseconds, as a decimal string.
        params.put("t", System.currentTimeMillis() + "");
        params.put("source", "mpp_profile_text");
        task.request("https://vip.api.example/client/dynamic_entry", params, new DynamicEntryCallback(this));

        requesting = true;
    }

    public void reportShowUrls() {
        TaskStarter task = getTask();
        if (task == null) {
            return;
        }

        // A local copy, so the null check and the later reads see the same entity.
        NewVipTipsEntity entity = tipsEntity;
        if (entity == null) {
            return;
        }
        List<String> urls = entity.show_report_urls;
        if (urls == null) {
            return;
        }
        // Null or empty entries are skipped; each other URL gets its own request with empty
        // params.
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            HttpParams params = new HttpParams();
            // Silent mode is set on the shared task before each report; both response handlers are
            // empty, so responses are ignored, and the casts assume a String payload.
            task.setSilent(true).request(url, params, new HttpCallBack() {
                @Override
                public void previewCache(Object o) {
                    onPreviewCache((String) o);
                }

                @Override
                public void success(Object o) {
                    onSuccess((String) o);
                }

                public void onPreviewCache(String s) {
                }

                public void onSuccess(String s) {
                }
            });
        }
    }

    /**
     * Same flow as reportShowUrls but fires click_report_urls; nothing in this class calls it.
     */
    public void reportClickUrls() {
        TaskStarter task = getTask();
        if (task == null) {
            return;
        }

        NewVipTipsEntity entity = tipsEntity;
        if (entity == null) {
            return;
        }
        List<String> urls = entity.click_report_urls;
        if (urls == null) {
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            HttpParams params = new HttpParams();
            task.setSilent(true).request(url, params, new HttpCallBack() {
                @Override
                public void previewCache(Object o) {
                    onPreviewCache((String) o);
                }

                @Override
                public void success(Object o) {
                    onSuccess((String) o);
                }

                public void onPreviewCache(String s) {
                }

                public void onSuccess(String s) {
                }
            });
        }
    }

    /**
     * Dispatches MSG_TIPS to updateTips on the owner given to the constructor; other message codes
     * are ignored.
     */
    private static final class TipsHandler extends WeakHandler {

        private static final int MSG_TIPS = 10;

        public TipsHandler(VipTipsManager owner) {
            super(owner);
        }

        @Override
        protected void handleMessageSticky(@NonNull Object owner, @NonNull Message msg) {
            VipTipsManager manager = (VipTipsManager) owner;
            switch (msg.what) {
                case MSG_TIPS:
                    manager.updateTips((NewVipTipsEntity) msg.obj);
                    break;
            }
        }
    }

    private static final class DynamicEntryCallback extends ImgoHttpCallback<NewVipTipsEntity, VipTipsManager> {

        public DynamicEntryCallback(@Nullable VipTipsManager caller) {
            super(caller);
        }

        /**
         * A lost caller and a stopped manager (handler null) end here without posting anything.
         * Failed results and empty entities post a null entity, which only clears the flag.
         */
        @Override
        public void finish(@NonNull ImgoHttpCallback.Result<NewVipTipsEntity> result) {
            // Stays null for a missing or unsuccessful result, so a failure still posts a message,
            // and that message clears the requesting flag.
            NewVipTipsEntity entity = null;
            if (result != null && result.isSuccess()) {
                entity = result.getEntity();
            }

            VipTipsManager manager = getCaller();
            if (manager == null) {
                return;
            }

            TipsHandler handler = manager.pollingHandler;
            if (handler == null) {
                return;
            }
            // The entity rides in msg.obj, possibly null, and is handled later in TipsHandler
            // rather than inside this callback.
            Message msg = handler.obtainMessage(TipsHandler.MSG_TIPS);
            msg.obj = entity;
            handler.sendMessage(msg);
        }
    }
}
