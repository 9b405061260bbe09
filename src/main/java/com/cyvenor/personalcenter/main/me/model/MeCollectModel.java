/*
 * Loads the user's collect list and its update info, and picks logged-in or anonymous endpoints
 * from the session state. Results go to the Handler as messages: code 8 carries a list, possibly
 * empty, and code 9 carries update info or null. When logged in, `loadCollects` sends both
 * requests at once. Otherwise it first asks `UserVideoCollectUtil` for client info asynchronously,
 * then passes the client ID and channel code to both anonymous loaders. Each loader posts on
 * success, on failure and on a missing client ID, so the receiver gets one answer of each kind.
 * The one exception is a client-info status other than 4096, where nothing is posted.
 */
package com.cyvenor.personalcenter.main.me.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.entity.CollectListForLoggedEntity;
import com.rallerel.imgo.entity.CollectListForUnLoggedEntity;
import com.rallerel.imgo.entity.CollectUpdateInfoEntity;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.UserVideoCollectUtil;
import com.cyvenor.personalcenter.main.me.handler.MainMeMessage;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.TaskStarter;

import java.util.ArrayList;
import java.util.List;

public class MeCollectModel {

    private final Handler handler;
    private final TaskStarter requestExecutor;

    /**
     * Passed as the last argument of the logged-in list request, after 0 and 1, so one load
     * fetches at most one page of this size.
     */
    private static final int PAGE_SIZE = 30;

    public MeCollectModel(@NonNull Handler handler) {
        this.handler = handler;
        TaskExecutor httpExecutor = new TaskExecutor(ThreadManager.getNetWorkExecutorService(), false);
        this.requestExecutor = new TaskStarter(AppContextHolder.getContext(), httpExecutor, null);
    }

    public void loadCollects() {
        // The session is checked on every call, so logging in or out between calls switches the
        // endpoints used next time.
        if (SessionManager.isLoggedInNow()) {
            loadCollectUpdateInfo();
            loadLoggedCollectList();
        } else {
            UserVideoCollectUtil.getClientInfo(AppContextHolder.getContext(), new UserVideoCollectUtil.ClientInfoCallback() {
                @Override
                public void onResult(int status, Object... object) {
                    // Only status 4096 continues. Any other status returns without posting, so the
                    // receiver gets neither a code 8 nor a code 9 message for this load.
                    if (status == 4096) {
                        // The varargs are read by position: index 0 is the channel code and index
                        // 1 is the client ID. Missing entries become null; with a one-element
                        // array, channelCode is set and clientID is null, so both loaders post
                        // empty results.
                        String clientID = object != null && object.length > 1 ? (String) object[1] : null;
                        String channelCode = object != null && object.length > 0 ? (String) object[0] : null;
                        // Both anonymous requests are started together and neither waits on the
                        // other, so the code 8 and code 9 messages can arrive in either order.
                        loadCollectUpdates(clientID, channelCode);
                        loadUnloggedCollectList(clientID, channelCode);
                    }
                }
            });
        }
    }

    /**
     * Logged-in update info. A failure still posts code 9 with null, so the receiver can treat
     * null as "no update info" rather than waiting.
     */
    private void loadCollectUpdateInfo() {
        UserVideoCollectUtil.requestCollectUpdateInfo(requestExecutor, new ImgoHttpCallBack<CollectUpdateInfoEntity>() {
            @Override
            public void success(@Nullable CollectUpdateInfoEntity res) {
                postMessage(9, MainMeMessage.create(res));
            }

            @Override
            public void failed(@Nullable CollectUpdateInfoEntity res, int errCode, int verCode, @Nullable String errMsg, @Nullable Throwable err) {
                // The base class's failure handling runs before the null result is posted.
                super.failed(res, errCode, verCode, errMsg, err);
                postMessage(9, MainMeMessage.create(null));
            }

            @Override
            public void previewCache(@Nullable CollectUpdateInfoEntity res) {
            }
        });
    }

    private void loadCollectUpdates(@Nullable String clientID, @Nullable String channelCode) {
        // An empty or null client ID skips the network entirely and posts a null code 9 at once.
        if (!TextUtils.isEmpty(clientID)) {
            UserVideoCollectUtil.requestCollectUpdateInfoForUnLogged(requestExecutor, new ImgoHttpCallBack<CollectUpdateInfoEntity>() {
                @Override
                public void success(@Nullable CollectUpdateInfoEntity res) {
                    postMessage(9, MainMeMessage.create(res));
                }

                @Override
                public void failed(@Nullable CollectUpdateInfoEntity res, int errCode, int verCode, @Nullable String errMsg, @Nullable Throwable err) {
                    super.failed(res, errCode, verCode, errMsg, err);
                    postMessage(9, MainMeMessage.create(null));
                }

                @Override
                public void previewCache(@Nullable CollectUpdateInfoEntity res) {
                }
            }, clientID, channelCode);
        } else {
            postMessage(9, MainMeMessage.create(null));
        }
    }

    private void loadLoggedCollectList() {
        UserVideoCollectUtil.requestCollectListForLogged(requestExecutor, new ImgoHttpCallBack<CollectListForLoggedEntity>() {
            @Override
            public void success(@Nullable CollectListForLoggedEntity res) {
                // The entries are copied into a fresh list. A null at any level of `res.data.list`
                // yields an empty list, so the code 8 payload is never null.
                List dataBeans = new ArrayList<>();
                if (res != null && res.data != null && res.data.list != null) {
                    dataBeans.addAll(res.data.list);
                }
                postMessage(8, MainMeMessage.create(dataBeans));
            }

            @Override
            public void failed(@Nullable CollectListForLoggedEntity res, int errCode, int verCode, @Nullable String errMsg, @Nullable Throwable err) {
                super.failed(res, errCode, verCode, errMsg, err);
                // On failure, any list still attached to the response is kept. When there is none,
                // the receiver gets an empty list, the same as an empty success.
                List dataBeans = new ArrayList<>();
                if (res != null && res.data != null && res.data.list != null) {
                    dataBeans.addAll(res.data.list);
                }
                postMessage(8, MainMeMessage.create(dataBeans));
            }

            @Override
            public void previewCache(@Nullable CollectListForLoggedEntity res) {
            }
        }, 0, 1, PAGE_SIZE);
    }

    /**
     * Anonymous counterpart of the logged-in list load. It needs a non-empty client ID, which it
     * sends with the channel code.
     */
    private void loadUnloggedCollectList(@Nullable String clientID, @Nullable String channelCode) {
        if (!TextUtils.isEmpty(clientID)) {
            UserVideoCollectUtil.requestCollectListForUnLogged(requestExecutor, new ImgoHttpCallBack<CollectListForUnLoggedEntity>() {
                @Override
                public void success(@Nullable CollectListForUnLoggedEntity res) {
                    List dataBeans = new ArrayList<>();
                    // Here `res.data` is itself the collection, unlike the logged-in entity, where
                    // the list sits under `data.list`.
                    if (res != null && res.data != null) {
                        dataBeans.addAll(res.data);
                    }
                    postMessage(8, MainMeMessage.create(dataBeans));
                }

                @Override
                public void failed(@Nullable CollectListForUnLoggedEntity res, int errCode, int verCode, @Nullable String errMsg, @Nullable Throwable err) {
                    super.failed(res, errCode, verCode, errMsg, err);
                    List dataBeans = new ArrayList<>();
                    if (res != null && res.data != null) {
                        dataBeans.addAll(res.data);
                    }
                    postMessage(8, MainMeMessage.create(dataBeans));
                }

                @Override
                public void previewCache(@Nullable CollectListForUnLoggedEntity res) {
                }
            }, 0, clientID, channelCode);
        } else {
            // No client ID means no request. An empty list is posted so the receiver sees the same
            // shape as an empty server result.
            postMessage(8, MainMeMessage.create(new ArrayList<>()));
        }
    }

    /**
     * Obtains a pooled `Message` aimed at `handler` and sends it, so the receiver runs on the
     * handler's thread with the `MainMeMessage` as `obj`.
     */
    private void postMessage(int what, @NonNull MainMeMessage message) {
        Message msg = Message.obtain(handler, what, message);
        msg.sendToTarget();
    }

}
