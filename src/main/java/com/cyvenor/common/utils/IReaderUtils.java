/*
 * Static entry points that each run through LibTryCatchRuntimeAspect. Every method marked
 * @WithTryCatchRuntime follows the same pattern. It builds a JoinPoint from a StaticPart prepared
 * in the static initializer, packs its arguments and that JoinPoint into an Object array, and
 * passes a matching AroundClosure subclass to excuteWithTryCatch. The closure's run unpacks the
 * array in the same order and calls the doX, buildSchemeUrl or loadAllOfflineBooks body here.
 * LoginReceiver uses the same scheme for onReceive. When no session is logged in, it shows the
 * login screen and sets the shared loginPending flag; otherwise it calls the advised requestLogin.
 */
package com.cyvenor.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.login.compat.LoginEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class IReaderUtils {

    /**
     * Start of every URL that buildSchemeUrl returns; the package name and an optional path follow
     * it.
     */
    public static final String SCHEME_PREFIX = "ireaderpluginmangguo://";
    public static final String MAIN_TAB = "maintab";

    /**
     * Broadcast receiver whose onReceive goes through the same JoinPoint and closure path as the
     * static entry points. Its private constructor means only IReaderUtils can create one.
     */
    static class LoginReceiver extends BroadcastReceiver {
        /**
         * Set once by the static block below when the class loads, so it is ready before onReceive
         * makes its JoinPoint.
         */
        private static JoinPoint.StaticPart onReceiveStaticPart;

        static {
            initJoinPoints();
        }

        // Describes onReceive for the crash-safe aspect.
        private static void initJoinPoints() {
            Factory factory = new Factory("IReaderUtils.java", LoginReceiver.class);
            // The signature strings give the modifier set, name, declaring type, parameter types
            // and names, and return type; they must agree with onReceive for the aspect to
            // describe the right method.
            onReceiveStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onReceive", "com.cyvenor.common.utils.IReaderUtils$LoginReceiver",
                    "android.content.Context:android.content.Intent", "context:intent", "", "void"), 161);
        }

        private LoginReceiver() {
        }

        /**
         * Body reached through LoginReceiverOnReceiveClosure. If SessionManager reports no login,
         * it shows the default login and records that in the static loginPending flag. If a
         * session exists, it calls requestLogin, which goes through the aspect again, nested
         * inside onReceive's own wrapping.
         */
        static final void doOnReceive(LoginReceiver receiver, Context context, Intent intent, JoinPoint joinPoint) {
            if (!SessionManager.isLoggedIn()) {
                LoginEntry.showDefaultLogin();
                loginPending = true;
            } else {
                requestLogin(context);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onReceive(Context context, Intent intent) {
            try {
                // This receiver is both the this and the target of the JoinPoint because onReceive
                // is an instance method; context and intent follow as its arguments.
                JoinPoint joinPoint = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                // Order must match the casts in LoginReceiverOnReceiveClosure.run: receiver,
                // context, intent, joinPoint.
                Object[] os = {this, context, intent, joinPoint};
                aspect.excuteWithTryCatch(new LoginReceiverOnReceiveClosure(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared) {
                // onReceive cannot declare checked exceptions, so anything thrown by the aspect
                // call goes out unchanged through the generic rethrow below.
                throw rethrow(undeclared);
            }
        }

        /**
         * Same generic rethrow as the outer class's; onReceive relies on this copy.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Invoked from the OfflineBooksRunnable that loadAllOfflineBooks passes to ThreadManager's
     * common executor service, not from getAllOfflineBooks itself.
     */
    public interface OfflineBookCallBack {
        void onBooksLoaded();
    }

    public static LoginReceiver loginReceiver;
    /**
     * Set to true by LoginReceiver.doOnReceive when it shows the default login because
     * SessionManager reported no login.
     */
    public static boolean loginPending;

    /**
     * Each StaticPart is filled once by initJoinPoints when the class initializes, so all are set
     * before any static method runs. Each one is reused for every call of its method.
     */
    private static JoinPoint.StaticPart getSchemeUrlStaticPart;
    private static JoinPoint.StaticPart readStaticPart;
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart openReaderStaticPart;
    private static JoinPoint.StaticPart attachBaseContextStaticPart;
    private static JoinPoint.StaticPart exitStaticPart;
    private static JoinPoint.StaticPart getAllOfflineBooksStaticPart;
    private static JoinPoint.StaticPart unRegisterBookChangeStaticPart;
    private static JoinPoint.StaticPart registerBookChangeStaticPart;
    private static JoinPoint.StaticPart requestLoginStaticPart;
    private static JoinPoint.StaticPart registerLoginReceiverStaticPart;
    private static JoinPoint.StaticPart unregisterLoginReceiverStaticPart;

    static {
        initJoinPoints();
    }

    // Describes the advised methods for the crash-safe aspect.
    private static void initJoinPoints() {
        // One Factory builds every StaticPart. Each signature names the method, its parameter
        // types and names, and its return type, and must agree with the real method for the aspect
        // to describe it correctly.
        Factory factory = new Factory("IReaderUtils.java", IReaderUtils.class);
        getSchemeUrlStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "getSchemeUrl", "com.cyvenor.common.utils.IReaderUtils", "android.app.Activity:java.lang.String",
                "activity:args", "", "java.lang.String"), 47);
        readStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "read", "com.cyvenor.common.utils.IReaderUtils", "android.app.Activity:java.lang.String",
                "activity:args", "", "void"), 68);
        registerLoginReceiverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "registerLoginReceiver", "com.cyvenor.common.utils.IReaderUtils", "", "", "", "void"), 143);
        unregisterLoginReceiverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "unregisterLoginReceiver", "com.cyvenor.common.utils.IReaderUtils", "", "", "", "void"), 150);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "onCreate", "com.cyvenor.common.utils.IReaderUtils", "android.app.Application", "application",
                "", "void"), 76);
        openReaderStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "openReader", "com.cyvenor.common.utils.IReaderUtils", "android.app.Activity:java.lang.String",
                "activity:bookId", "", "void"), 85);
        attachBaseContextStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "attachBaseContext", "com.cyvenor.common.utils.IReaderUtils", "android.app.Application",
                "application", "", "void"), 93);
        exitStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "exit", "com.cyvenor.common.utils.IReaderUtils", "android.content.Context", "context", "",
                "void"), 101);
        getAllOfflineBooksStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getAllOfflineBooks", "com.cyvenor.common.utils.IReaderUtils",
                "com.cyvenor.common.utils.IReaderUtils$OfflineBookCallBack", "offlineBookCallBack", "", "void"), 111);
        unRegisterBookChangeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "unRegisterBookChange", "com.cyvenor.common.utils.IReaderUtils", "", "", "", "void"), 124);
        registerBookChangeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "registerBookChange", "com.cyvenor.common.utils.IReaderUtils",
                "com.cyvenor.common.utils.IReaderUtils$OfflineBookCallBack", "offlineBookCallBack", "", "void"), 128);
        requestLoginStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "requestLogin", "com.cyvenor.common.utils.IReaderUtils", "android.content.Context", "context",
                "", "void"), 136);
    }

    static final String buildSchemeUrl(Activity activity, String args, JoinPoint joinPoint) {
        String packageName = activity.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.rallerel.imgo.activity.inter";
        }

        StringBuilder sb = new StringBuilder(SCHEME_PREFIX);
        sb.append(packageName);
        if (!TextUtils.isEmpty(args)) {
            // Prevents a double slash when the caller already supplied a leading one.
            if (args.startsWith("/")) {
                sb.append(args);
            } else {
                sb.append("/");
                sb.append(args);
            }
        }
        return sb.toString();
    }

    /**
     * Returns whatever excuteWithTryCatch returns, cast to String; a null from the aspect passes
     * through as null.
     */
    @WithTryCatchRuntime
    @Nullable
    private static String getSchemeUrl(@NonNull Activity activity, @NonNull String args) {
        try {
            // Static method, so this and target are null; the arguments follow in declaration
            // order.
            JoinPoint joinPoint = Factory.makeJP(getSchemeUrlStaticPart, null, null, activity, args);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Array order must match the casts in SchemeUrlClosure.run.
            Object[] os = {activity, args, joinPoint};
            return (String) aspect.excuteWithTryCatch(new SchemeUrlClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void doRead(Activity activity, String args, JoinPoint joinPoint) {
    }

    /**
     * Same wrapping as the other entry points: state is {activity, args, joinPoint} and
     * ReadClosure unpacks it. A null args is passed on unchanged.
     */
    @WithTryCatchRuntime
    public static void read(@NonNull Activity activity, @Nullable String args){
        try {
            JoinPoint joinPoint = Factory.makeJP(readStaticPart, null, null, activity, args);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {activity, args, joinPoint};
            aspect.excuteWithTryCatch(new ReadClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void doOnCreate(Application application, JoinPoint joinPoint) {
    }

    /**
     * State is {application, joinPoint}, matching the casts in OnCreateClosure.run, which calls
     * doOnCreate.
     */
    @WithTryCatchRuntime
    public static void onCreate(Application application) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, null, null, application);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {application, joinPoint};
            aspect.excuteWithTryCatch(new OnCreateClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void doOpenReader(Activity activity, String bookId, JoinPoint joinPoint) {
    }

    /**
     * State is {activity, bookId, joinPoint}, matching the casts in OpenReaderClosure.run, which
     * calls doOpenReader.
     */
    @WithTryCatchRuntime
    public static void openReader(@NonNull Activity activity, @NonNull String bookId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(openReaderStaticPart, null, null, activity, bookId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {activity, bookId, joinPoint};
            aspect.excuteWithTryCatch(new OpenReaderClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void doAttachBaseContext(Application application, JoinPoint joinPoint) {
    }

    /**
     * State is {application, joinPoint}, matching AttachBaseContextClosure.run, which calls
     * doAttachBaseContext.
     */
    @WithTryCatchRuntime
    public static void attachBaseContext(Application application) {
        try {
            JoinPoint joinPoint = Factory.makeJP(attachBaseContextStaticPart, null, null, application);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {application, joinPoint};
            aspect.excuteWithTryCatch(new AttachBaseContextClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void doExit(Context context, JoinPoint joinPoint) {
    }

    /**
     * State is {context, joinPoint}, matching ExitClosure.run, which calls doExit.
     */
    @WithTryCatchRuntime
    public static void exit(Context context) {
        try {
            JoinPoint joinPoint = Factory.makeJP(exitStaticPart, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {context, joinPoint};
            aspect.excuteWithTryCatch(new ExitClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * The callback is not invoked here. GetAllOfflineBooksClosure calls loadAllOfflineBooks, which
     * queues the work, and a null callback only means no one is notified.
     */
    @WithTryCatchRuntime
    public static void getAllOfflineBooks(@Nullable final OfflineBookCallBack offlineBookCallBack) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getAllOfflineBooksStaticPart, null, null, offlineBookCallBack);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {offlineBookCallBack, joinPoint};
            aspect.excuteWithTryCatch(new GetAllOfflineBooksClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Each call submits a new OfflineBooksRunnable, so two calls with the same callback notify it
     * twice. When onBooksLoaded runs depends on the executor that ThreadManager returns.
     */
    static final void loadAllOfflineBooks(final OfflineBookCallBack offlineBookCallBack, JoinPoint joinPoint) {
        ThreadManager.getCommonExecutorService().execute(new OfflineBooksRunnable(offlineBookCallBack));
    }

    static final void doUnRegisterBookChange(JoinPoint joinPoint) {
    }

    /**
     * With no method arguments, the state array holds only the JoinPoint, which
     * UnRegisterBookChangeClosure reads from state[0].
     */
    @WithTryCatchRuntime
    public static void unRegisterBookChange() {
        try {
            JoinPoint joinPoint = Factory.makeJP(unRegisterBookChangeStaticPart, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {joinPoint};
            aspect.excuteWithTryCatch(new UnRegisterBookChangeClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void doRegisterBookChange(OfflineBookCallBack offlineBookCallBack, JoinPoint joinPoint) {
    }

    /**
     * State is {offlineBookCallBack, joinPoint}, matching RegisterBookChangeClosure.run; a null
     * callback is passed through as is.
     */
    @WithTryCatchRuntime
    public static void registerBookChange(@Nullable final OfflineBookCallBack offlineBookCallBack) {
        try {
            JoinPoint joinPoint = Factory.makeJP(registerBookChangeStaticPart, null, null, offlineBookCallBack);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {offlineBookCallBack, joinPoint};
            aspect.excuteWithTryCatch(new RegisterBookChangeClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void doRequestLogin(Context context, JoinPoint joinPoint) {
    }

    /**
     * State is {context, joinPoint}, matching RequestLoginClosure.run. Also reached from
     * LoginReceiver.doOnReceive when a session is logged in.
     */
    @WithTryCatchRuntime
    public static void requestLogin(Context context) {
        try {
            JoinPoint joinPoint = Factory.makeJP(requestLoginStaticPart, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {context, joinPoint};
            aspect.excuteWithTryCatch(new RequestLoginClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void doRegisterLoginReceiver(JoinPoint joinPoint) {
    }

    /**
     * No arguments, so state holds only the JoinPoint that RegisterLoginReceiverClosure reads from
     * state[0].
     */
    @WithTryCatchRuntime
    public static void registerLoginReceiver(){
        try {
            JoinPoint joinPoint = Factory.makeJP(registerLoginReceiverStaticPart, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {joinPoint};
            aspect.excuteWithTryCatch(new RegisterLoginReceiverClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final void doUnregisterLoginReceiver(JoinPoint joinPoint) {
    }

    /**
     * No arguments, so state holds only the JoinPoint that UnregisterLoginReceiverClosure reads
     * from state[0].
     */
    @WithTryCatchRuntime
    public static void unregisterLoginReceiver(){
        try {
            JoinPoint joinPoint = Factory.makeJP(unregisterLoginReceiverStaticPart, null, null);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {joinPoint};
            aspect.excuteWithTryCatch(new UnregisterLoginReceiverClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static boolean isReaderProcessRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos != null && processInfos.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if(TextUtils.equals(processInfo.processName, "com.chaozh.iReader.plug.sdk")){
                    return true;
                }
            }

        }
        return false;
    }

    // Rethrows a checked throwable from the aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // Throwable escapes unchanged. The RuntimeException return type is never produced; it only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
