/*
 * Routes collect queries and updates to CollectUtil, choosing the logged-in or the anonymous
 * variant from SessionManager.isLoggedIn() on every call. One lazily built instance holds a single
 * HttpClient, which getCollectService creates on first use and then hands to each routed call
 * except the anonymous remove, which is given no client. Results are not returned; they reach the
 * caller only through the CollectCallback that is passed straight through.
 */
package app.collect;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil;
import com.rallerel.oversea.session.global.SessionManager;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.route2.CollectCallback;

public class CollectManager {

    /**
     * Volatile, so a thread that reads a non-null instance outside the lock sees a fully
     * constructed object.
     */
    public volatile static CollectManager instance;
    public HttpClient collectService;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two threads that both passed the first check from each creating an instance.
     */
    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                if (instance == null) {
                    instance = new CollectManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询已收藏
     */
    public void checkCollectStatus(String manno, String plid, String clipId, int collType, @NonNull CollectCallback collCallback) {
        // Login state is read on each call, so logging in or out between calls switches endpoints
        // without rebuilding anything.
        if (SessionManager.isLoggedIn()) {
            // 调用有用户状态的接口
            CollectUtil.checkStatusWithLogin(getCollectService(), manno, plid, clipId, collCallback);
        } else {
            CollectUtil.checkStatusWithoutLogin(getCollectService(), manno, plid, clipId, collType, collCallback);
        }
    }

    /**
     * Four-way dispatch on login state and doCollect. For example, doCollect=false while logged
     * out calls removeCollectWithoutLogin, the only branch that receives no HttpClient;
     * doCollect=true while logged in is the only logged-in branch that passes collType.
     */
    public void updateCollect(boolean doCollect, String manno, String plid, String clipId, int collType, @NonNull CollectCallback collCallback) {
        if (SessionManager.isLoggedIn()) {
            // 调用有用户状态的接口
            if (doCollect) {
                CollectUtil.addCollectWithLogin(getCollectService(), manno, plid, clipId, collType, collCallback);
            } else {
                CollectUtil.removeCollectWithLogin(getCollectService(), manno, plid, clipId, collCallback);
            }
        } else {
            if (doCollect) {
                CollectUtil.addCollectWithoutLogin(getCollectService(), manno, plid, clipId, collType, collCallback);
            } else {
                CollectUtil.removeCollectWithoutLogin(manno, plid, clipId, collType, collCallback);
            }
        }
    }


    /**
     * Builds the client once, on the first call, from the network executor pool and the
     * application context; later calls return the cached field.
     */
    public final HttpClient getCollectService() {
        if (collectService == null) {
            CollectCallExecutor callExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            collectService = new HttpClient(AppContext.getContext(), callExecutor, null);

        }
        return collectService;
    }
}
