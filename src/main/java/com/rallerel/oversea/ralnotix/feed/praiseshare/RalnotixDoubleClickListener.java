/*
 * Turns raw touches on one view into single-tap and double-tap callbacks by counting ACTION_UP
 * events, deciding only when a delayed handler message arrives. setClickListener stores the
 * listener, creates the InnerHandler and registers this object as the view's touch listener.
 * onTouch records the down position and, on each up, bumps clickCount and posts clickMessage 300
 * ms later. The handler then fires click or doubleClick according to the count and resets it. Each
 * instance method builds an AspectJ join point and closure and passes them to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch; the static dispatch methods below hold the touch,
 * tap and registration logic.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 双击监听器
 */
public class RalnotixDoubleClickListener implements View.OnTouchListener {

    /**
     * Receives the tap callbacks. It may be null, in which case taps are still counted and decided
     * but nobody is notified.
     */
    public ClickListener clickListener;
    /**
     * Assigned only by setClickListener, so setClickListener must run before any ACTION_UP reaches
     * onTouch, which posts through this handler.
     */
    public InnerHandler handler;

    /**
     * Number of ACTION_UP events since the last handled clickMessage. Only the values 1 and 2
     * trigger a callback, and every handled message resets it to 0.
     */
    public int clickCount = 0;
    /**
     * Position of the latest ACTION_DOWN in the view's own coordinates; it is what doubleClick
     * reports.
     */
    public float touchX, touchY;

    /**
     * Delay in milliseconds, as sendEmptyMessageDelayed expects; two ups further apart than this
     * are decided as separate single taps.
     */
    public static final int clickDelay = 300;
    /**
     * The what-code that tags the decision message; the handler ignores messages with any other
     * code.
     */
    public static final int clickMessage = 0x357;


    @WithTryCatchRuntime
    public void setClickListener(ClickListener listener, View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setClickListenerPoint, this, this, listener, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, listener, view, joinPoint};
            aspect.excuteWithTryCatch(new SetClickListenerInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    @WithTryCatchRuntime
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onTouchPoint, this, this, view, motionEvent);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, view, motionEvent, joinPoint};
            // excuteWithTryCatch returns an Object, so the boolean result is unboxed with
            // Conversions.booleanValue.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new OnTouchInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void click() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void doubleClick(float x, float y) throws Throwable {
        // The floats are boxed twice: once for the join point's argument list and once for the
        // closure state.
        JoinPoint joinPoint = Factory.makeJP(doubleClickPoint, this, this, Conversions.floatObject(x), Conversions.floatObject(y));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, Conversions.floatObject(x), Conversions.floatObject(y), joinPoint};
        aspect.excuteWithTryCatch(new DoubleClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 不包装地重新抛出异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable, checked or not, escapes
        // as is. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Built with no Looper argument, so it binds to the thread that calls setClickListener, and
     * that thread must have a Looper. It holds the listener only weakly, so queued delayed
     * messages do not keep the listener reachable.
     */
    public static class InnerHandler extends Handler {

        public static JoinPoint.StaticPart handleMessagePoint;

        public final WeakReference<RalnotixDoubleClickListener> listenerRef;

        static {
            initJoinPoints();
        }

        public InnerHandler(RalnotixDoubleClickListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("RalnotixDoubleClickListener.java", InnerHandler.class);
            // The first string is the modifier mask (1 public, 2 private). The following strings
            // give the method name, declaring type, parameter types, parameter names, thrown types
            // and return type.
            handleMessagePoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                    factory.makeMethodSig("1", "handleMessage", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener$InnerHandler", "android.os.Message", "msg", "", "void"), 94);
        }

        /**
         * Decides the gesture when a clickMessage arrives. Example: taps at t=0 and t=200 ms. The
         * first up posts a message for t=300, and the second makes the count 2 and posts one for
         * t=500. At t=300 doubleClick runs and the count returns to 0. A lone tap is seen with
         * count 1 and calls click; three quick taps reach 3 and trigger neither callback.
         */
        public static final void dispatchMessage(InnerHandler thiz, Message msg, JoinPoint _joinPoint) throws Throwable {
            final RalnotixDoubleClickListener listener = thiz.listenerRef.get();
            // The listener has been garbage collected, so the message is dropped.
            if (listener == null) return;
            if (msg.what == listener.clickMessage) {
                if (listener.clickCount == 1) {
                    listener.click();
                } else if (listener.clickCount == 2) {
                    listener.doubleClick(listener.touchX, listener.touchY);
                }
                // Drops messages still pending from other ups in the same burst. Without this, a
                // leftover message for t=500 would decide a new tap made at t=400 after only 100
                // ms.
                listener.handler.removeMessages(listener.clickMessage);
                listener.clickCount = 0;
            }
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            try {
                JoinPoint joinPoint = Factory.makeJP(handleMessagePoint, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, msg, joinPoint};
                aspect.excuteWithTryCatch(new HandleMessageInvoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * 不包装地重新抛出异常
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public interface ClickListener {
        void onClick();

        void onDoubleClick(float x, float y);
    }

    /* --------------------------- JoinPoints -------------------------- */

    public static JoinPoint.StaticPart setClickListenerPoint;
    public static JoinPoint.StaticPart doubleClickPoint;
    public static JoinPoint.StaticPart clickPoint;
    public static JoinPoint.StaticPart onTouchPoint;

    static {
        // Runs once at class load, so the StaticPart fields are set before any instance method
        // passes them to Factory.makeJP.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RalnotixDoubleClickListener.java",
                RalnotixDoubleClickListener.class);
        setClickListenerPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setClickListener", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener$ClickListener:android.view.View", "listener:view", "", "void"), 41);
        doubleClickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2", "doubleClick", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener", "float:float", "x:y", "", "void"), 51);
        clickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2", "click", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener", "", "", "", "void"), 61);
        onTouchPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onTouch", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener", "android.view.View:android.view.MotionEvent", "view:motionEvent", "", "boolean"), 70);
    }

    public static final void dispatchClick(RalnotixDoubleClickListener thiz, JoinPoint _joinPoint) {
        // Notifies onClick only when a listener is set; the join point argument is not used.
        if (thiz.clickListener != null) thiz.clickListener.onClick();
    }

    public static final void dispatchDoubleClick(RalnotixDoubleClickListener thiz, float x, float y, JoinPoint _joinPoint) {
        if (thiz.clickListener != null) thiz.clickListener.onDoubleClick(x, y);
    }

    /**
     * Returns true for every event, so the view's own onTouchEvent never sees them. Only DOWN and
     * UP change state, and each UP posts its own delayed message.
     */
    public static final boolean dispatchOnTouch(RalnotixDoubleClickListener thiz, View view, MotionEvent motionEvent, JoinPoint _joinPoint) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                thiz.touchX = motionEvent.getX();
                thiz.touchY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                thiz.clickCount++;
                thiz.handler.sendEmptyMessageDelayed(thiz.clickMessage, clickDelay);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Replaces any earlier listener and handler, and installs this object as the view's touch
     * listener in place of any other.
     */
    public static final void dispatchSetClickListener(RalnotixDoubleClickListener thiz, ClickListener listener, View view, JoinPoint _joinPoint) {
        thiz.clickListener = listener;
        thiz.handler = new InnerHandler(thiz);
        view.setOnTouchListener(thiz);
    }
}
