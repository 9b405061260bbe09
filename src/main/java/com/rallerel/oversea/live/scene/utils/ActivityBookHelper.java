/*
 * Books an activity for the logged-in user: it adds or removes a subscription, queries all
 * subscriptions, prompts after a successful subscribe, and shows or dismisses the push alert
 * dialog. Each entry method builds an AspectJ join point from a static part prepared in the static
 * block. It then hands an invoker, carrying the helper and its arguments, to
 * LibTryCatchRuntimeAspect. The request, prompt and dialog logic lives in the public static
 * methods that take the helper explicitly. Two pieces of state are shared: the subscribing flag
 * blocks overlapping add/remove requests until SubscribeCallback clears it, and the alert dialog
 * is created once and reused.
 */
package com.rallerel.oversea.live.scene.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.live.scene.widget.SubscribePushAlertDialog;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import aspectfactory.JoinPointFactory;

import starter.StarterService;

import app.core.AppContext;

import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

import app.util7.DeviceInfo;
import app.util7.PrefsKeys;
import app.util7.TimeUtil;
import app.util7.ToastUtils;

import route.Router.RouterBuilder;

import res.R;

import aspectconvert.ArgConverter;

import invoker.ActivityBookAlertInvoker;
import app.scene.aspect.ActivityBookStopInvoker;
import invoker.ActivityBookQueryInvoker;
import invoker.ActivityBookSubscribeInvoker;
import invoker.ActivityBookSuccessInvoker;

/**
 * Desc : 预约逻辑辅助
 */
public class ActivityBookHelper {

    /**
     * Request type sent as the "type" parameter by the two ...Default entry points.
     */
    public static final String DEFAULT_DATA_TYPE = "5";
    public static JoinPoint.StaticPart requestAddRemoveSubscribePart;
    public static JoinPoint.StaticPart handleSubscribeSuccessPart;
    public static JoinPoint.StaticPart showSubscribeAlertDialogPart;
    public static JoinPoint.StaticPart queryAllSubscribePart;
    public static JoinPoint.StaticPart cleanPart;
    /**
     * Forwarded by DialogShowListener whenever the alert dialog shows; it is read at show time, so
     * it can be set before or after the dialog exists.
     */
    public DialogInterface.OnShowListener onShowListener;

    /**
     * True from the moment an add/remove request is posted until SubscribeCallback.onPostExecute
     * resets it; while true, further add/remove calls are dropped with no feedback.
     */
    public boolean subscribing;
    /**
     * Created on first show against the top activity of that moment, then kept and reused.
     */
    public SubscribePushAlertDialog alertDialog;

    /**
     * Resolved through ARouter when the helper is constructed and may be null, which
     * doShowSubscribeAlertDialog checks before use.
     */
    public StarterService starterProvider = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();

    static {
        // Must run before any entry method, since each builds its join point from these static
        // parts.
        initJoinPoints();
    }

    /**
     * Gives SubscribeCallback a way to reach the private handleSubscribeSuccess.
     */
    public static void invokeHandleSubscribeSuccess(ActivityBookHelper helper) {
        helper.handleSubscribeSuccess();
    }

    /**
     * Returns the value just stored; SubscribeCallback calls it with false once a request
     * completes.
     */
    public static boolean setSubscribing(ActivityBookHelper helper, boolean subscribing) {
        helper.subscribing = subscribing;
        return subscribing;
    }

    public static DialogInterface.OnShowListener getOnShowListener(ActivityBookHelper helper) {
        return helper.onShowListener;
    }

    // Builds the static join point descriptions used by the crash-guard aspect.
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ActivityBookHelper.java", ActivityBookHelper.class);
        requestAddRemoveSubscribePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestAddRemoveSubscribe", "com.rallerel.oversea.live.scene.utils.ActivityBookHelper",
                "com.cyvenor.task.TaskStarter:boolean:java.lang.String:java.lang.String:android.os.Message",
                "starter:isSubscribe:aid:dataType:msgCallback", "", "void"), 72);
        handleSubscribeSuccessPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleSubscribeSuccess", "com.rallerel.oversea.live.scene.utils.ActivityBookHelper", "", "",
                "", "void"), 129);
        showSubscribeAlertDialogPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showSubscribeAlertDialog", "com.rallerel.oversea.live.scene.utils.ActivityBookHelper", "", "",
                "", "void"), 149);
        queryAllSubscribePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "queryAllSubscribe", "com.rallerel.oversea.live.scene.utils.ActivityBookHelper",
                "com.cyvenor.task.TaskStarter:java.lang.String:android.os.Message", "starter:dataType:msgCallback", "",
                "void"), 181);
        cleanPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "clean", "com.rallerel.oversea.live.scene.utils.ActivityBookHelper", "", "", "", "void"), 206);
    }

    /**
     * Closes the dialog only when it exists and is on screen; the instance is kept, so a later
     * show reuses it.
     */
    public static final void dismissAlertDialog(ActivityBookHelper helper, JoinPoint joinPoint) {
        Dialog dialog = helper.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            helper.alertDialog.dismiss();
        }
    }

    public static final void promptSubscribeResult(ActivityBookHelper helper, JoinPoint joinPoint) throws Throwable {
        // A subscribe state of "1" short-circuits to the plain success toast, skipping both the
        // date check and the dialog.
        if("1".equals(DeviceInfo.getSubscribeState())){
            String success_sub = AppContext.getContext().getResources().getString(R.string.success_sub);
            ToastUtils.showBottomToast(success_sub);
            return;
        }
        int current = TimeUtil.getCurrentDay();
        int subscribeAlertPromptDay = PrefsKeys.getInt("PREF_KEY_PLAYBILL_SUBSCRIBE_ALERT_DATE");
        // Both days must be positive and at most 7 apart to get the ordered-success toast. For
        // example, current 20 and stored 15 give 5, so a toast; stored 10 gives 10, so the dialog.
        // A stored day of 0 or less always leads to the dialog, while a stored day later than
        // today gives a negative gap and so a toast.
        if(current > 0 && subscribeAlertPromptDay > 0 && current - subscribeAlertPromptDay <= 7){
            String channel_ordered_success = AppContext.getContext().getResources().getString(R.string.channel_ordered_success);
            ToastUtils.showBottomToast(channel_ordered_success);
        } else {
            helper.showSubscribeAlertDialog();
        }
    }

    /**
     * Does nothing when nobody is logged in or no client is given. Otherwise it posts the type
     * with a loading indicator, and QueryCallback delivers the result through the message.
     */
    public static final void doQueryAllSubscribe(ActivityBookHelper helper, HttpClient httpClient, String dataType, Message message, JoinPoint joinPoint) {
        if (!SessionManager.isLoggedIn()) {
            return;
        }
        if (httpClient == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("type", dataType);
        httpClient.setShowLoading(true)
                .post("https://booking.example/yy/query/uid/type", params, new QueryCallback(helper, message));
    }

    // Runs the body through the crash-guard aspect.
    @WithTryCatchRuntime
    private void handleSubscribeSuccess() {
        try {
            // This method has no arguments, so the join point records only the helper as this and
            // target.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handleSubscribeSuccessPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ActivityBookSuccessInvoker(args).linkJoinPoint(69648));
        } catch (Throwable error) {
            // The throw rethrow(...) form lets the compiler see the method end here, while the
            // original throwable, checked or not, passes through unchanged.
            throw rethrow(error);
        }
    }

    public static final void doRequestAddRemoveSubscribe(ActivityBookHelper helper, HttpClient httpClient, boolean unsubscribe, String aid,
            String dataType, Message message, JoinPoint joinPoint) {
        // Logged-out callers are sent to the login page instead of getting a request, and no reply
        // message is sent.
        if (SessionManager.isLoggedIn()) {
            // Drops the call while another add/remove is in flight or when no client is given. The
            // flag is set only after this check, so a null client never leaves it stuck at true.
            if (helper.subscribing || httpClient == null) {
                return;
            }
            helper.subscribing = true;
            // Both endpoints get the same aid and type parameters; only the path depends on the
            // direction.
            String subscribeAction = unsubscribe ? "https://booking.example/yy/unsub" : "https://booking.example/yy/sub";
            HttpParams params = new ImgoHttpParams();
            params.put("aid", aid);
            params.put("type", dataType);
            httpClient.setShowLoading(true).
                    post(subscribeAction, params, new SubscribeCallback(helper, unsubscribe, message, aid));
        } else {
            new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(AppContext.getContext());
        }
    }

    public static final void doShowSubscribeAlertDialog(ActivityBookHelper helper, JoinPoint joinPoint) {
        StarterService starterProvider = helper.starterProvider;
        // Needs a top activity that is not finishing; without one, nothing is shown.
        if (starterProvider != null && starterProvider.getTopActivity() != null && !helper.starterProvider.getTopActivity().isFinishing()) {
            Dialog dialog = helper.alertDialog;
            // A dialog already on screen is dismissed and shown again, so repeated calls leave a
            // single visible instance.
            if (dialog != null && dialog.isShowing()) {
                helper.alertDialog.dismiss();
            }
            // Built only once; later calls reuse it even if the top activity has changed since.
            if (helper.alertDialog == null) {
                helper.alertDialog = new SubscribePushAlertDialog(helper.starterProvider.getTopActivity());
                helper.alertDialog.setOnShowListener(new DialogShowListener(helper));
            }
            helper.alertDialog.show();
        }
    }

    @WithTryCatchRuntime
    private void queryAllSubscribe(HttpClient httpClient, String dataType, Message message) {
        try {
            // The arguments are recorded on the join point and repeated after the helper in args,
            // in the same order as doQueryAllSubscribe's parameters.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(queryAllSubscribePart, this, this, new Object[]{httpClient, dataType, message});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, httpClient, dataType, message, joinPoint};
            aspect.excuteWithTryCatch(new ActivityBookQueryInvoker(args).linkJoinPoint(69648));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @WithTryCatchRuntime
    private void showSubscribeAlertDialog() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSubscribeAlertDialogPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // This method and clean declare throws Throwable and let it propagate, rather than
        // wrapping through rethrow.
        aspect.excuteWithTryCatch(new ActivityBookAlertInvoker(args).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void clean() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(cleanPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ActivityBookStopInvoker(args).linkJoinPoint(69648));
    }

    public void queryAllSubscribeDefault(HttpClient httpClient, Message message) {
        // Uses type "5" from DEFAULT_DATA_TYPE.
        queryAllSubscribe(httpClient, DEFAULT_DATA_TYPE, message);
    }

    public void requestAddRemoveSubscribeDefault(HttpClient hc, boolean unsubscribe, String aid, Message replyMessage) {
        requestAddRemoveSubscribe(hc, unsubscribe, aid, DEFAULT_DATA_TYPE, replyMessage);
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    @WithTryCatchRuntime
    public void requestAddRemoveSubscribe(HttpClient httpClient, boolean unsubscribe, String aid, String dataType, Message message) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(requestAddRemoveSubscribePart, this, this,
                    new Object[]{httpClient, ArgConverter.booleanObject(unsubscribe), aid, dataType, message});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, httpClient, ArgConverter.booleanObject(unsubscribe), aid, dataType, message, joinPoint};
            aspect.excuteWithTryCatch(new ActivityBookSubscribeInvoker(args).linkJoinPoint(69648));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred at the call site, a checked throwable escapes without a throws
        // clause; the method never actually returns.
        throw (T) thrown;
    }
}
