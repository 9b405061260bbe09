/*
 * Sends a share into a fantuan to the feed share endpoint and passes the result on. share checks
 * login, builds request parameters from the ShareInfo, the typed text and the fantuan id, and
 * posts them through one lazily created HttpTask. On failure it reports a share-result event. On a
 * 200 response it broadcasts the share result and hands the entity to the single registered
 * listener. Every caller shares the singleton, its HTTP client and its listener.
 */
package com.cyvenor.ui.fantuan.share;

import android.content.Intent;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.fantuan.entity.FantuanShareEntity;
import com.cyvenor.ui.login.compat.LoginEntry;

public class FantuanShareManager {

    /**
     * Created on the first getInstance call; the second null check inside the lock keeps two
     * racing threads from each building an instance.
     */
    public static FantuanShareManager instance;
    @Nullable
    private HttpTask httpClient;
    /**
     * Only one listener is kept, and a later setListener replaces the earlier one. success reads
     * the field when the response arrives, so whichever listener is set at that moment gets the
     * entity.
     */
    private ShareResultListener listener;

    private FantuanShareManager() {
    }

    public static final FantuanShareManager getInstance() {
        if (instance == null) {
            synchronized (FantuanShareManager.class) {
                if (instance == null) {
                    instance = new FantuanShareManager();
                }
            }
        }

        return instance;
    }

    public interface ShareResultListener {
        void onShareResult(FantuanShareEntity entity);
    }

    public void setListener(ShareResultListener l) {
        listener = l;
    }

    public void share(ShareInfo shareInfo, String content, final String fantuanId) {
        ImgoHttpParams params = new ImgoHttpParams();

        // Without a session no request is made; the login screen is shown instead and the caller
        // gets no callback.
        if (!SessionManager.isLoggedInNow()) {
            LoginEntry.showDefaultLogin();
            return;
        }

        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // uuid is added only when user info is available; the other parameters are put even when
        // their values are null.
        if (userInfo != null) {
            params.put("uuid", userInfo.uuid);
        }

        params.put("fantuanId", fantuanId);
        params.put("content", content);
        params.put("type", Integer.valueOf(shareInfo.from));
        params.put("title", shareInfo.title);
        params.put("desc", shareInfo.desc);
        params.put("img", shareInfo.img);
        params.put("url", shareInfo.url);

        getHttpClient().setRequestFlag(true).request("https://api.example/feed/share", params, new ImgoHttpCallBack<FantuanShareEntity>() {
            @Override
            public void failed(@Nullable FantuanShareEntity fantuanShareEntity, int doKey, int request_what, @Nullable String errorMsg, @Nullable Throwable e) {
                super.failed(fantuanShareEntity, doKey, request_what, errorMsg, e);
                // A failed request is reported as share result 1, with the same 12 code and
                // fantuan id the publish dialog uses when it reports a cancel as 2.
                EventClickData data = new EventClickData("shareresult", "1");
                BigDataReporter.getInstance(AppContextHolder.getContext()).reportShareClick(data, "12", GlobalState.getInstance().resolution, fantuanId, "");
            }

            @Override
            public void previewCache(FantuanShareEntity fantuanShareEntity) {
            }

            @Override
            public void success(FantuanShareEntity fantuanShareEntity) {

                // The broadcast goes out only when the entity is present and its code is 200.
                if (fantuanShareEntity != null && fantuanShareEntity.code == 200) {
                    Intent toMain = new Intent("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
                    toMain.putExtra("extra_mgtv_share_channel", "fantuan");
                    toMain.putExtra("extra_mgtv_share_result", 1);
                    AppContextHolder.getContext().sendBroadcast(toMain);
                }

                // The listener also needs a non-null data payload, so a 200 response without data
                // still broadcasts but does not notify the listener.
                if (fantuanShareEntity != null && fantuanShareEntity.code == 200 && fantuanShareEntity.data != null && listener != null) {
                    listener.onShareResult(fantuanShareEntity);
                }
            }

        });
    }

    @MainThread
    @Nullable
    private HttpTask getHttpClient() {
        // One HttpTask is built on first use and reused for every later share.
        if (httpClient == null) {
            httpClient = new HttpTask(ImgoApplication.getContext());
        }
        return httpClient;
    }

}
