/*
 * Drives one credit tip bubble over a ViewGroup container. Text requests are queued into a
 * RalnotixBubblePopLockList and beans are posted to a main-looper Handler. Each shown bean fades
 * the container in, schedules a fade-out after its display time and builds a show report. Each
 * entry point builds a JoinPoint from a static part filled at class load, then hands itself, its
 * arguments and that JoinPoint to LibTryCatchRuntimeAspect.excuteWithTryCatch in a task object;
 * each has a static *Body counterpart that takes the same values. The animators, the showing flag
 * and the lock list are shared, through the access* helpers and direct field use, with
 * CreditBubbleShowListener, CreditBubbleHideRunnable and CreditBubbleHideEndListener.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.lang.ref.WeakReference;

import conversion.ArgConverter;
import app.http.trace.HttpClient;
import weaving.JoinPointFactory;

/**
 * <p>
 *     福利币提示气泡
 * </p>
 */
public class RalnotixCreditBubble {
    /**
     * A null container returns early and leaves container null. showBubbleTipSecondsBody then
     * returns at once and the listeners skip their view work, so nothing is displayed.
     */
    public RalnotixCreditBubble(ViewGroup container) {
        if (container == null)
            return;
        this.container = container;
    }

    public ViewGroup container;

    /**
     * This is the what code for show messages: showBubbleTipReadyBody sends messages with it, and
     * destroy() removes pending ones by it.
     */
    public final int messageShowBubble = 4097;

    public final int retryDelay = 500;

    /**
     * The handler is bound to the main looper, so handleMessageBody and the show it triggers run
     * on the UI thread, whichever thread sent the message.
     */
    public final InnerHandler handler = new InnerHandler(this);

    public static class InnerHandler extends Handler {
        public static JoinPoint.StaticPart handleMessagePoint;
        /**
         * A weak reference, so pending or resent messages do not keep the bubble alive; once the
         * bubble is collected, messages are dropped.
         */
        public final WeakReference<RalnotixCreditBubble> bubbleRef;

        static {
            initJoinPoints();
        }

        public InnerHandler(RalnotixCreditBubble bubble) {
            super(Looper.getMainLooper());
            bubbleRef = new WeakReference<>(bubble);
        }

        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("RalnotixCreditBubble.java", InnerHandler.class);
            handleMessagePoint = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "handleMessage",
                            "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixCreditBubble$InnerHandler",
                            "android.os.Message", "msg", "", "void"), 69);
        }

        /**
         * The message is dropped when isSwitcherEnabled() is false, when isWidgetActive() is true,
         * when the bubble is gone, or when obj is not a bubble bean. A valid bean is shown only
         * while the widget is visible. Otherwise it is resent with the same what and obj, and this
         * repeats until the widget is visible, one of the early checks fails, or destroy() removes
         * the message.
         */
        public static final void handleMessageBody(InnerHandler handler, Message msg, JoinPoint joinPoint) throws Throwable {
            handler.super$handleMessage(msg);
            if (!RalnotixCreditWidgetHolder.getInstance().isSwitcherEnabled()) return;
            if (RalnotixCreditWidgetHolder.getInstance().isWidgetActive()) return;
            if (handler.bubbleRef == null) return;
            RalnotixCreditBubble bubble = handler.bubbleRef.get();
            if (bubble == null) return;
            Object bean = msg.obj;
            if (bean instanceof RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean) {
                RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean b = (RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean) bean;
                if (RalnotixCreditWidgetHolder.getInstance().isVisible()) {
                    RalnotixCreditBubble.accessShowBubbleTip(bubble, b);
                } else {
                    // 组件不可见时，延迟 500ms 重新投递
                    handler.sendMessageDelayed(handler.obtainMessage(msg.what, msg.obj), 500);
                }
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handleMessagePoint, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] argBundle = { this, msg, joinPoint };
                aspect.excuteWithTryCatch(new BubbleHandlerTask(argBundle).linkJoinPoint(69648));
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        /**
         * Uses the same erased-cast rethrow as the outer class, so a checked Throwable leaves
         * handleMessage without being wrapped.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private void super$handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Created on first use by showBubbleTipTextBody and set back to null by destroy(); each reader
     * shown here checks it for null first.
     */
    public RalnotixBubblePopLockList popLockList;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    public TextView bubbleText;

    /**
     * Set true when a fade-in starts and set false only by CreditBubbleHideEndListener, so it
     * stays true through the display time and the fade-out.
     */
    public boolean showing = false;

    /**
     * Calling cancel() on an animator that has started also calls onAnimationEnd on its listeners.
     * So cancelling hideAnimator here runs CreditBubbleHideEndListener unless its listeners were
     * removed first.
     */
    public final void cancelAnimators() {
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }

    public void checkStayTime(long stayTime) {
        if (popLockList != null) {
            popLockList.checkStaytime(stayTime);
        }
    }

    /**
     * release() clears the lock list but keeps it. destroy() also removes pending show messages
     * and sets the list to null, so a later showBubbleTip(String) creates a new list.
     */
    public void release() {
        cancelAnimators();
        if (popLockList != null) {
            popLockList.clear();
        }
    }

    public void destroy() {
        release();
        handler.removeMessages(messageShowBubble);
        popLockList = null;
    }

    /**
     * Reads the list's bubbleShowing flag, not this class's showing field; when there is no list,
     * it reports unlocked.
     */
    public boolean isLocked() {
        return popLockList != null && popLockList.bubbleShowing;
    }

    @WithTryCatchRuntime
    public void load(HttpClient taskStarter) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(loadPoint, this, this, taskStarter);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] argBundle = { this, taskStarter, joinPoint };
            aspect.excuteWithTryCatch(new BubbleEventTask(argBundle).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The public text entry point: the string is queued through the lock list, not displayed here
     * (see showBubbleTipTextBody).
     */
    @WithTryCatchRuntime
    public void showBubbleTip(String bubbleWriting) {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showBubbleTipTextPoint, this, this, bubbleWriting);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] argBundle = { this, bubbleWriting, joinPoint };
        aspect.excuteWithTryCatch(new BubbleKeyTask(argBundle).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void showCardBubbleTip() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithoutArgs(showCardBubbleTipPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] argBundle = { this, joinPoint };
            aspect.excuteWithTryCatch(new BubbleRefreshTask(argBundle).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Posts the bean to the handler instead of showing it directly, so the switcher, active and
     * visibility checks in handleMessageBody apply to it.
     */
    @WithTryCatchRuntime
    private void showBubbleTipReady(RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bubbleBean) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showBubbleTipReadyPoint, this, this, bubbleBean);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] argBundle = { this, bubbleBean, joinPoint };
            aspect.excuteWithTryCatch(new BubbleReadyTask(argBundle).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * There are three overloads with this name: String (public, queues the text), bean (private,
     * sets the text and starts the display) and int (private, runs the fade). Each has its own
     * static part, so each JoinPoint names the right signature.
     */
    @WithTryCatchRuntime
    private void showBubbleTip(RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bubbleBean) {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showBubbleTipBeanPoint, this, this, bubbleBean);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] argBundle = { this, bubbleBean, joinPoint };
        aspect.excuteWithTryCatch(new BubbleShowTask(argBundle).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void showBubbleTip(int second) {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showBubbleTipSecondsPoint, this, this, ArgConverter.fromInt(second));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] argBundle = { this, ArgConverter.fromInt(second), joinPoint };
        aspect.excuteWithTryCatch(new BubbleFadeInTask(argBundle).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void reportBubbleShow(RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bubbleBean) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reportBubbleShowPoint, this, this, bubbleBean);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] argBundle = { this, bubbleBean, joinPoint };
            aspect.excuteWithTryCatch(new BubbleReportTask(argBundle).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // region aop notes
    public static JoinPoint.StaticPart showCardBubbleTipPoint;
    public static JoinPoint.StaticPart showBubbleTipTextPoint;
    public static JoinPoint.StaticPart loadPoint;
    public static JoinPoint.StaticPart showBubbleTipReadyPoint;
    public static JoinPoint.StaticPart showBubbleTipBeanPoint;
    public static JoinPoint.StaticPart showBubbleTipSecondsPoint;
    public static JoinPoint.StaticPart reportBubbleShowPoint;

    static {
        // Runs once at class load, so each *Point field is set before any entry point first reads
        // it.
        initJoinPoints();
    }

    /**
     * Each static part pairs a method with a modifier string, the declaring type, the parameter
     * type and name, and the return type. The two private showBubbleTip overloads differ only in
     * parameter type.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixCreditBubble.java", RalnotixCreditBubble.class);
        showCardBubbleTipPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "showCardBubbleTip", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixCreditBubble",
                        "", "", "", "void"), 110);
        showBubbleTipTextPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "showBubbleTip", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixCreditBubble",
                        "java.lang.String", "bubbleWriting", "", "void"), 120);
        loadPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "load", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixCreditBubble",
                        "com.cyvenor.task.TaskStarter", "taskStarter", "", "void"), 137);
        showBubbleTipReadyPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showBubbleTipReady", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixCreditBubble",
                        "com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean$RalnotixCreditBubbleBean",
                        "bubbleBean", "", "void"), 179);
        showBubbleTipBeanPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showBubbleTip", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixCreditBubble",
                        "com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean$RalnotixCreditBubbleBean",
                        "bubbleBean", "", "void"), 188);
        showBubbleTipSecondsPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showBubbleTip", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixCreditBubble", "int",
                        "second", "", "void"), 206);
        reportBubbleShowPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "reportBubbleShow", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixCreditBubble",
                        "com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean$RalnotixCreditBubbleBean",
                        "bubbleBean", "", "void"), 251);
    }
    // endregion

    // 供动画监听与 Handler 访问的入口
    public static void accessShowBubbleTip(RalnotixCreditBubble bubble, RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bean)
            throws Throwable {
        // Calls the private bean overload, so the handler's show path goes through the same
        // wrapper as a direct call.
        bubble.showBubbleTip(bean);
    }

    public static ViewGroup accessContainer(RalnotixCreditBubble bubble) {
        return bubble.container;
    }

    public static ObjectAnimator accessHideAnimator(RalnotixCreditBubble bubble) {
        return bubble.hideAnimator;
    }

    public static ObjectAnimator accessSetHideAnimator(RalnotixCreditBubble bubble, ObjectAnimator hideAnimator) {
        bubble.hideAnimator = hideAnimator;
        return hideAnimator;
    }

    public static boolean accessSetShowing(RalnotixCreditBubble bubble, boolean showing) {
        bubble.showing = showing;
        return showing;
    }

    public static RalnotixBubblePopLockList accessPopLockList(RalnotixCreditBubble bubble) {
        return bubble.popLockList;
    }

    public static final void loadBody(RalnotixCreditBubble bubble, HttpClient taskStarter, JoinPoint joinPoint) {
        if (taskStarter == null) return;
        new ImgoHttpParams();
    }

    public static final void reportBubbleShowBody(RalnotixCreditBubble bubble,
            RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bean, JoinPoint joinPoint) {
        // Builds the params with triggerEvent set to the bean's actionKey only when the bean is
        // non-null, actionKey is non-empty and the widget holder has a loader.
        if (bean != null && !TextUtils.isEmpty(bean.actionKey) && RalnotixCreditWidgetHolder.getInstance().getLoader() != null) {
            new ImgoHttpParams().put("triggerEvent", bean.actionKey);
        }
    }

    public static final void showBubbleTipReadyBody(RalnotixCreditBubble bubble,
            RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bean, JoinPoint joinPoint) {
        // The bean travels as the message obj; sendToTarget queues it on the main-looper handler,
        // where handleMessageBody checks it.
        bubble.handler.obtainMessage(bubble.messageShowBubble, bean).sendToTarget();
    }

    public static final void showBubbleTipSecondsBody(RalnotixCreditBubble bubble, int second, JoinPoint joinPoint) {
        if (bubble.container == null) return;
        // Listeners are removed from the old hide animator before cancelAnimators. Otherwise
        // cancel() would run CreditBubbleHideEndListener, which hides the container, clears
        // showing and advances the lock list in the middle of the new show.
        if (bubble.hideAnimator != null) {
            bubble.hideAnimator.removeAllListeners();
        }
        bubble.cancelAnimators();
        // showing is set before the fade-in starts; when the animator starts, the show listener
        // resets alpha to 0 and makes the container VISIBLE.
        bubble.showing = true;
        bubble.showAnimator = ObjectAnimator.ofFloat(bubble.container, "alpha", 0f, 1f);
        bubble.showAnimator.setDuration(400);
        bubble.showAnimator.addListener(new CreditBubbleShowListener(bubble));
        bubble.showAnimator.start();
        // second is in seconds: a displayTime of 5 posts the hide Runnable after 5000 ms, and its
        // 400 ms fade-out follows, so the bubble is gone about 5.4 s after the show began.
        ThreadManager.post(new CreditBubbleHideRunnable(bubble), second * 1000);
    }

    public static final void showBubbleTipTextBody(RalnotixCreditBubble bubble, String bubbleWriting, JoinPoint joinPoint)
            throws Throwable {
        // Null or empty text is ignored. Each accepted string becomes a new bean with displayTime
        // 5, which is passed to addImmediatelyBubble on the lock list; the list is created here if
        // it is missing.
        if (TextUtils.isEmpty(bubbleWriting)) return;
        if (bubble.popLockList == null) {
            bubble.popLockList = new RalnotixBubblePopLockList();
        }
        RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bean = new RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean();
        bean.bubbleWriting = bubbleWriting;
        bean.displayTime = 5;
        bubble.popLockList.addImmediatelyBubble(bean);
    }

    public static final void showBubbleTipBeanBody(RalnotixCreditBubble bubble,
            RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bean, JoinPoint joinPoint) throws Throwable {
        // A null bean, or one whose canShow() is false, is skipped by calling next() on the lock
        // list, the same call the hide listener makes once a bubble has faded out.
        if (bean != null && bean.canShow()) {
            TextView text = bubble.bubbleText;
            // Without a bubbleText view the text is not set, but the fade-in and the report still
            // run.
            if (text != null) {
                text.setText(bean.bubbleWriting);
            }
            // displayTime becomes the seconds value for the int overload, and the display starts
            // before the report is built.
            bubble.showBubbleTip(bean.displayTime);
            bubble.reportBubbleShow(bean);
        } else {
            RalnotixBubblePopLockList list = bubble.popLockList;
            if (list != null) {
                list.next();
            }
        }
    }

    public static final void showCardBubbleTipBody(RalnotixCreditBubble bubble, JoinPoint joinPoint) throws Throwable {
        // bubbleText is needed for its Context to load R.string.jbp_credit_tip; with no text view,
        // nothing is queued.
        View text = bubble.bubbleText;
        if (text != null) {
            bubble.showBubbleTip(text.getContext().getString(R.string.jbp_credit_tip));
        }
    }

    /**
     * Lets a checked Throwable escape a woven method that declares none: the cast to T is erased,
     * so the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
