/*
 * Keeps the current UserInfo in a process-wide singleton, restored from UserInfoStorage on
 * creation, and answers login and VIP queries against it under one lock. Writes and listener
 * changes are posted to a dedicated HandlerThread. updateUserInfo queues a copy, SessionHandler
 * runs handleUpdateUserInfo through the try-catch aspect, and applyUserInfo swaps the stored
 * value, persists it and notifies listeners only when it changed. Getter callers receive copies
 * rather than the stored object. LoginStateListener narrows change notifications to flips of the
 * login state.
 */
package com.rallerel.oversea.session.global;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import sessionapi.LoginHandler;
import sessionapi.OnSessionChangedListener;

import org.aspectj.lang.JoinPoint;

import account.session.LogoutHelper;
import app.login.aspect.LoginSessionCall;
import app.core.AppContext;
import login.R;
import app.passport.UserInfoStorage;
import app.util7.Logger2;
import weaving.JoinPointFactory;

/**
 * 用户登录态管理
 */
public final class SessionManager {
    public static final String SESSION_THREAD_NAME = "mgtv_session";

    public static final int CODE_LOGIN_REQUIRED = 10500;

    public static final int CODE_KICKED_OUT = 10600;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    public static volatile SessionManager instance;

    /**
     * Guards every read and swap of userInfo done by the getters and applyUserInfo.
     */
    public final Object lock = new Object();
    /**
     * Changed through add/remove messages on the session thread when callers use addListener and
     * removeListener; duplicates are rejected in addListenerInternal.
     */
    public final List<OnSessionChangedListener> listeners;
    public final SessionHandler handler;

    /**
     * 服务模式
     */
    public int mode;
    /**
     * Null stands for the guest state; this class replaces the whole object and does not modify
     * its fields.
     */
    public UserInfo userInfo;

    public SessionManager() {
        // Restores the persisted user so login and VIP checks answer correctly before any update
        // message arrives.
        this.userInfo = UserInfoStorage.loadUserInfo();
        this.listeners = new LinkedList<OnSessionChangedListener>();

        // 启动子线程
        HandlerThread thread = new HandlerThread(SESSION_THREAD_NAME);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive; nothing here quits it, so it lives as long as the process.
        thread.start();
        this.handler = new SessionHandler(thread.getLooper());
    }

    /**
     * The unsynchronized check keeps the common path lock-free; the second check inside the class
     * lock stops two racing threads from each building a manager and each starting a session
     * thread.
     */
    public static SessionManager getInstance() {
        if(instance == null) {
            synchronized(SessionManager.class) {
                if(instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public static JoinPoint.StaticPart handleUpdateUserInfoPoint;

    static {
        // Builds the static signature of handleUpdateUserInfo once, so each call only has to
        // create a per-call JoinPoint for the aspect.
        JoinPointFactory factory = new JoinPointFactory("SessionManager.java", SessionManager.class);
        handleUpdateUserInfoPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "handleUpdateUserInfo", "com.rallerel.oversea.session.global.SessionManager", "com.rallerel.oversea.login_api.entity.UserInfo", "userInfo", "", "void"), 203);
    }

    /**
     * Runs the update through LibTryCatchRuntimeAspect.excuteWithTryCatch. The manager, the posted
     * copy and the join point are packed into an array in the same order as applyUserInfo's
     * parameters and handed to a LoginSessionCall closure. Runtime exceptions and errors propagate
     * unchanged.
     */
    @WithTryCatchRuntime
    private void handleUpdateUserInfo(@Nullable UserInfo userInfo) {
        JoinPoint linkClosureAndJoinPoint = JoinPointFactory.makeJoinPoint(handleUpdateUserInfoPoint, this, this, userInfo);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objects = new Object[] {this, userInfo, linkClosureAndJoinPoint};
        try {
            aspectOf.excuteWithTryCatch(new LoginSessionCall(objects).linkClosureAndJoinPoint(69648));
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable throwable) {
            // handleMessage cannot declare checked throwables, so they leave wrapped.
            throw new RuntimeException(throwable);
        }
    }


    /**
     * 获取会员到期日期
     * @param userInfo 用户信息
     * @return 会员到期日期、否则返回空
     */
    @NonNull
    public static String getVipExpireText(@Nullable UserInfo userInfo) {
        // A null argument means the current session user; a copy is taken so the parsing below
        // runs without holding the lock.
        if(userInfo == null) {
            SessionManager instance = getInstance();
            userInfo = instance.getUserInfoCopy();
        }
        if(userInfo != null && userInfo.isVIP()) {
            Context context = AppContext.getContext();
            // Without an application context no resource string can be formatted, so the result
            // falls back to the empty string, as it does for non-VIP users.
            if (context == null) {
                return "";
            }
            UserInfo.VipInfoBean vipInfo = userInfo.vipinfo;
            if(vipInfo == null) {
                return "";
            }
            String expireTime = "";
            try {
                // Parsing then reformatting keeps only the leading year-month-day of vip_end_time,
                // because parse reads from the start and ignores trailing text such as a time. A
                // null or unparsable value throws, is caught, and leaves expireTime empty.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                expireTime = format.format(format.parse(vipInfo.vip_end_time));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(TextUtils.isEmpty(expireTime)) {
                return "";
            }
            return context.getString(R.string.me_vip_expire_date, expireTime);
        }
        return "";
    }

    /**
     * Decides under the lock whether the state changed, and only then stores and persists the new
     * value. It notifies after releasing the lock, so listener callbacks do not hold up readers on
     * other threads. A null current value counts as changed only for a non-null update, so null to
     * null does nothing. Any non-null current value defers to UserInfo.isChanged.
     */
    public static final void applyUserInfo(@NonNull SessionManager manager, @Nullable UserInfo userInfo, JoinPoint joinPoint) {
        final boolean stateChanged;
        synchronized(manager.lock) {
            if(manager.userInfo == null) {
                stateChanged = userInfo != null;
            } else {
                stateChanged = manager.userInfo.isChanged(userInfo);
            }
            if(stateChanged) {
                manager.userInfo = userInfo;
                // Persisting inside the lock keeps stored and saved values in the same order if
                // two applies race; a null update saves the empty state.
                UserInfoStorage.saveUserInfoOrEmpty(userInfo);
            }
        }

        if(stateChanged) {
            manager.notifyUserInfoChanged();
        }
    }

    // --------------------------------------------[外部获取用户信息的静态方法和内部方法]--------------------------------------------

    /**
     * 是否为登录状态
     * @return true 表示已登录
     */
    public static boolean isLoggedIn() {
        // Goes through getInstance, so the first call also creates the manager, loads stored info
        // and starts the session thread.
        SessionManager manager = getInstance();
        synchronized(manager.lock) {
            return isInfoLoggedIn(manager.userInfo);
        }
    }

    /**
     * 根据对象判断是否为登录
     * @param userInfo 用户对象
     * @return true表示已登录
     */
    public static boolean isInfoLoggedIn(@Nullable UserInfo userInfo) {
        return userInfo != null && userInfo.isLogined();
    }

    /**
     * 是否为会员
     * @return true 表示已开通会员
     */
    public static boolean isVipUser() {
        SessionManager manager = getInstance();
        synchronized(manager.lock) {
            return isInfoVip(manager.userInfo);
        }
    }

    /**
     * 根据对象判断是否为VIP
     */
    public static boolean isInfoVip(@Nullable UserInfo userInfo) {
        return userInfo != null && userInfo.isVIP();
    }

    // --------------------------------------------[登录回调注册]--------------------------------------------

    public static void registerLoginHandler(@Nullable LoginHandler loginHandler) {
        LogoutHelper.logout(loginHandler);
    }

    // --------------------------------------------[成员操作操作]--------------------------------------------

    /**
     * 添加登录状态监听器
     * @param listener 监听方法
     */
    public void addListener(OnSessionChangedListener listener) {
        if(listener == null) { return; }
        // Posted rather than added directly, so list changes happen on the session thread; an add
        // followed by a remove from the same thread is applied in that order.
        Message msg = this.handler.obtainMessage(SessionHandler.MSG_ADD_LISTENER);
        msg.obj = listener;
        this.handler.sendMessage(msg);
    }

    public final void addListenerInternal(@NonNull OnSessionChangedListener listener) {
        // Duplicate registrations are ignored, so each listener is called once per change.
        if(this.listeners.contains(listener)) { return; }
        this.listeners.add(listener);
    }

    /**
     * 获取服务类型
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * 获取当前用户信息
     * @return 当前用户信息的可修改副本
     */
    @Nullable
    public UserInfo getUserInfoCopy() {
        UserInfo userInfo;
        synchronized(this.lock) {
            // The copy is made inside the lock, so it reflects one consistent stored value, and
            // callers may modify it without affecting the session.
            userInfo = this.userInfo;
            return userInfo == null ? null : userInfo.createCopy();
        }
    }

    /**
     * 移除登录状态监听器
     * @param listener 监听方法
     */
    public void removeListener(OnSessionChangedListener listener) {
        if(listener == null) { return; }
        Message msg = this.handler.obtainMessage(SessionHandler.MSG_REMOVE_LISTENER);
        msg.obj = listener;
        this.handler.sendMessage(msg);
    }

    public final void removeListenerInternal(@NonNull OnSessionChangedListener listener) {
        this.listeners.remove(listener);
    }

    public final void notifyUserInfoChanged() {
        // One copy is taken and the same object is passed to every listener, so a listener that
        // modifies it changes what later listeners see.
        if(this.listeners.isEmpty()) { return; }
        UserInfo userInfo = getUserInfoCopy();
        for(OnSessionChangedListener listener : this.listeners) {
            listener.onUserInfoChanged(userInfo);
        }
    }

    /**
     * 设置服务类型
     * @param mode 服务类型
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置当前用户信息
     * @param userInfo 无则传空，它将对应于游客状态
     */
    public void updateUserInfo(@Nullable UserInfo userInfo) {
        Message msg = this.handler.obtainMessage(SessionHandler.MSG_UPDATE_USER_INFO);
        // Copied before posting, so changes the caller makes afterwards cannot alter the queued
        // update.
        msg.obj = userInfo == null ? null : userInfo.createCopy();
        this.handler.sendMessage(msg);
    }

    /**
     * Dispatches the three message kinds on the session thread's looper; the byte constants widen
     * to the int codes used by obtainMessage and msg.what.
     */
    public final class SessionHandler extends Handler {
        public static final byte MSG_ADD_LISTENER = 0x01;
        public static final byte MSG_REMOVE_LISTENER = 0x02;
        public static final byte MSG_UPDATE_USER_INFO = 0x03;

        public SessionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
            case MSG_ADD_LISTENER:
                addListenerInternal((OnSessionChangedListener) msg.obj);
                break;
            case MSG_REMOVE_LISTENER:
                removeListenerInternal((OnSessionChangedListener) msg.obj);
                break;
            case MSG_UPDATE_USER_INFO:
                Logger2.info("checkKickUser", "update user info");
                handleUpdateUserInfo(msg.obj == null ? null : (UserInfo) msg.obj);
                break;
            }
            // Codes outside the switch reach only the base handler.
            super.handleMessage(msg);
        }
    }

    /**
     * 自定义的登录监听，只在登录状态变化时回调
     */
    public static abstract class LoginStateListener implements OnSessionChangedListener {
        /**
         * Snapshot of the login state taken when the listener is built, so the first callback
         * fires only if the state differs from it; building one also creates the manager if
         * needed.
         */
        public boolean loggedIn = SessionManager.isLoggedIn();

        public final boolean isLoggedIn() {
            return loggedIn;
        }

        @Override
        public final void onUserInfoChanged(@Nullable UserInfo userInfo) {
            // Only a login-to-logout flip, or the reverse, reaches onLoginChanged; updates that
            // keep the login state, such as VIP changes, stop here.
            boolean loggedIn = isInfoLoggedIn(userInfo);
            if (this.loggedIn == loggedIn) {
                return;
            }
            this.loggedIn = loggedIn;
            onLoginChanged(userInfo);
        }

        /**
         * 登录状态变化时回调
         *
         * @param userInfo 当前用户信息
         */
        public abstract void onLoginChanged(@Nullable UserInfo userInfo);
    }

}
