/*
 * Keeps the live room's balance, status and message in one process-wide instance and starts the
 * HTTP request that refreshes them. requestBalance builds an AspectJ join point and hands a
 * BalanceRequestClosure to LibTryCatchRuntimeAspect. That closure calls sendBalanceRequest, which
 * gives the TaskStarter a LiveBalanceManager$1 callback built with this manager. balance and
 * status have public setters. message has none, so only code in this package can assign it.
 */
package com.cyvenor.ui.liveroom.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 直播间余额请求管理器
 */
public class LiveBalanceManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile LiveBalanceManager instance = null;
    /**
     * The static block runs after this null initializer, because statics run in text order, so it
     * holds a value before any instance exists.
     */
    private static JoinPoint.StaticPart requestBalanceJoinPoint = null;

    /**
     * These start at 0, 0 and null until something sets them, and no lock guards them.
     */
    int balance = 0;
    int status = 0;
    String message = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveBalanceManager.java", LiveBalanceManager.class);
        // The signature strings describe requestBalance with one TaskStarter parameter named
        // taskStarter and a void return. They must stay in step with the real method if it is
        // renamed or its parameters change.
        requestBalanceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestBalance", "com.cyvenor.ui.liveroom.manager.LiveBalanceManager",
                        "com.cyvenor.task.TaskStarter", "taskStarter", "", "void"), 45);
    }

    /**
     * 单例方法
     */
    @NonNull
    public static LiveBalanceManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (LiveBalanceManager.class) {
                if (null == instance) {
                    instance = new LiveBalanceManager();
                }
            }
        }
        return instance;

    }

    /**
     * 请求账户余额信息
     *
     * @param taskStarter 请求启动器
     */
    @WithTryCatchRuntime
    public void requestBalance(@Nullable TaskStarter taskStarter) {
        try {
            // The join point records this as both the executing object and the target, with
            // taskStarter as its only argument.
            JoinPoint joinPoint = Factory.makeJP(requestBalanceJoinPoint, this, this, taskStarter);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order this, taskStarter, joinPoint is the order in which
            // BalanceRequestClosure.run casts the slots.
            Object[] state = {this, taskStarter, joinPoint};
            aspect.excuteWithTryCatch(new BalanceRequestClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ throws the caught throwable unchanged. Its unchecked generic cast lets
            // checked exceptions through without a throws clause.
            throw rethrow$(throwable);
        }
    }

    static final void sendBalanceRequest(LiveBalanceManager manager, TaskStarter taskStarter, JoinPoint joinPoint) {
        // A null starter makes the request a silent no-op.
        if (taskStarter == null) {
            return;
        }
        LiveHttpParam param = new LiveHttpParam();
        // The request carries a freshly built LiveHttpParam with nothing set on it. The callback
        // receives the manager that this call was made on.
        taskStarter.setFlag(true)
                .startTask("https://live-api.example/live/balance", param, new LiveBalanceManager$1(manager));
    }

    public int getBalance() {
        return balance;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
