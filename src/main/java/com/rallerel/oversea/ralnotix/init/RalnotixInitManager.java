/*
 * Runs a start-up chain on a Handler. init builds the HTTP client and pop data, listens for
 * session changes and posts MSG_START_DOLPHIN. When logged in, startDolphin resumes the credit
 * widget and posts MSG_INIT_SUCCESS, whose handling shows the pop and requests the praise-share
 * trigger. Session changes post MSG_LOGIN, which reruns the chain. loggedIn and popShown decide
 * what enter restarts, and destroy clears both and undoes the registrations made in init.
 */
package com.rallerel.oversea.ralnotix.init;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseShareHelper;
import com.rallerel.oversea.ralnotix.mqtt.JbpProcess;
import com.rallerel.oversea.ralnotix.mqtt.MqttJbpEntity;
import com.rallerel.oversea.ralnotix.pop.RalnotixPopData;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.mgtv.mgmqtt.MgMqttUtils;
import com.rallerel.oversea.mgtv.mqtt.MgmqttProcess;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import sessionapi.OnSessionChangedListener;

import java.lang.ref.WeakReference;

public class RalnotixInitManager {

    public static final int MSG_LOGIN = 17;
    public static final int MSG_INIT_SUCCESS = 51;
    public static final int MSG_START_DOLPHIN = 34;

    /**
     * Created in init and nulled in destroy, so the null checks elsewhere make late session
     * callbacks do nothing.
     */
    public InnerHandler handler;
    public RalnotixPopData popData;
    /**
     * Set true only by initDolphin once the session is logged in, and cleared only by destroy;
     * while it is false, startDolphin does nothing.
     */
    public boolean loggedIn;
    /**
     * True once MSG_INIT_SUCCESS has been handled; startDolphin clears it, so enter restarts a
     * logged-in chain only until the pop is shown.
     */
    public boolean popShown;
    public HttpClient dataRequest;

    /**
     * Every user info change, including a null userInfo, becomes MSG_LOGIN so the work runs on the
     * handler's thread, where login state is checked again.
     */
    public final OnSessionChangedListener userInfoListener = new OnSessionChangedListener() {
        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (handler != null) {
                handler.sendEmptyMessage(MSG_LOGIN);
            }
        }
    };

    /**
     * The JVM initializes this holder class once, on first access, so INSTANCE is built exactly
     * once without explicit locking.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final RalnotixInitManager INSTANCE = new RalnotixInitManager();

        public static RalnotixInitManager getInstance() {
            return INSTANCE;
        }
    }

    public RalnotixInitManager() {
    }

    public static RalnotixInitManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @WithTryCatchRuntime
    public void init() {
        dataRequest = new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        popData = new RalnotixPopData();
        popData.initData(dataRequest, new PopDataCallback(this));
        // The no-argument Handler constructor binds to the calling thread's Looper, so init has to
        // run on a thread that has one.
        handler = new InnerHandler(this);
        SessionManager.getInstance().addListener(userInfoListener);
        // Sets loggedIn before the queued MSG_START_DOLPHIN runs; if not logged in, that message
        // does nothing until MSG_LOGIN or enter.
        initDolphin();
        handler.sendEmptyMessage(MSG_START_DOLPHIN);
        MgmqttProcess.addProcess(JbpProcess.getInstance());
        MgMqttUtils.registerModules("treasure", MqttJbpEntity.class);
    }

    @WithTryCatchRuntime
    public void enter() {
        if (null != popData) {
            popData.reset();
            popData.dismissDialog();
        }
        // Dropping pending start and success messages keeps a queued one from showing the pop
        // after this restart.
        handler.removeMessages(MSG_START_DOLPHIN);
        handler.removeMessages(MSG_INIT_SUCCESS);
        // Not logged in: retry the whole chain; logged in without a shown pop: start again;
        // otherwise nothing restarts.
        if (!loggedIn) {
            initDolphin();
            updateDolphin();
            startDolphin();
        } else if (!popShown) {
            startDolphin();
        }
    }


    @WithTryCatchRuntime
    public void dismissDialog() {
        if (popData != null) {
            popData.dismissDialog();
        }
    }

    @WithTryCatchRuntime
    public void destroy() {
        JbpProcess.getInstance().release();
        MgmqttProcess.removeProcess(JbpProcess.getInstance());
        SessionManager.getInstance().removeListener(userInfoListener);
        loggedIn = false;
        popShown = false;
        if (null != handler) {
            // A null token removes every pending message and callback, so no queued step runs
            // after teardown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != popData) {
            popData.destroy();
            popData = null;
        }
        if (null != dataRequest) {
            dataRequest.cancel(null);
            dataRequest = null;
        }
    }

    @WithTryCatchRuntime
    public void resume() {
        if (popData != null) {
            popData.handlePop();
        }
    }

    @WithTryCatchRuntime
    public void configurationChanged() {
        if (popData != null) {
            popData.configurationChanged();
        }
    }

    @WithTryCatchRuntime
    private void initDolphin() {
        if (!SessionManager.isLoggedIn()) {
            return;
        }
        String uuid = SessionManager.getInstance().getUserInfoCopy().uuid;
        loggedIn = true;
    }

    @WithTryCatchRuntime
    private void updateDolphin() {
        if (SessionManager.isLoggedIn() && loggedIn) {
            String uuid = SessionManager.getInstance().getUserInfoCopy().uuid;
        }
    }

    @WithTryCatchRuntime
    public void startDolphin() {
        // Both checks are needed, as the session can report logged in before initDolphin has set
        // loggedIn.
        if (SessionManager.isLoggedIn() && loggedIn) {
            RalnotixCreditWidgetHolder.getInstance().resumeWidget();
            popShown = false;
            if (handler != null) {
                handler.sendEmptyMessage(MSG_INIT_SUCCESS);
            }
        }
    }


    @WithTryCatchRuntime
    private void initDolphinSuccess() {
        popShown = true;
        if (popData != null) {
            popData.showPop();
        }
        RalnotixCreditWidgetHolder.getInstance().pauseSwitcher();
        dataRequest.prepare();
        RalnotixPraiseShareHelper.requestTaskTrigger(dataRequest, new PraiseShareCallback(this));
    }

    public static class InnerHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the manager reachable; a message arriving
         * after it is collected is dropped.
         */
        public WeakReference<RalnotixInitManager> managerRef;

        public InnerHandler(RalnotixInitManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RalnotixInitManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOGIN:
                    if (SessionManager.isLoggedIn()) {
                        manager.initDolphin();
                        manager.updateDolphin();
                        manager.startDolphin();
                    }
                    break;
                case MSG_INIT_SUCCESS: {
                    manager.initDolphinSuccess();
                }
                break;
                case MSG_START_DOLPHIN:
                    manager.startDolphin();
                    break;
                default:
                    break;
            }
        }
    }
}
