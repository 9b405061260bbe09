/*
 * Touch listener for a LivePlayView that toggles its control panel on a press. onTouch builds a
 * join point and passes a TouchAction closure to the try-catch aspect. The aspect runs handleTouch
 * with the listener, the view, the event and that join point, and onTouch unboxes the boolean it
 * gets back. The static initializer fills the static join-point part before the first touch can
 * arrive.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class LivePlayView$1 implements View.OnTouchListener {
    /**
     * Static description of onTouch, set once by ajc$preClinit and shared by every join point made
     * in onTouch.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ LivePlayView livePlayView;

    /**
     * Only ACTION_DOWN is handled, and every other action returns false. A press while the player
     * is buffering also returns false and leaves the event to other handlers. Otherwise it passes
     * true to setControlsShown when the panel is GONE and false when it is VISIBLE or INVISIBLE,
     * then consumes the press.
     */
    static final /* synthetic */ boolean handleTouch(LivePlayView$1 view$1, View view, MotionEvent event, JoinPoint joinPoint) {
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view$1.livePlayView.playerInfo.isBuffering()) {
                    result = false;
                } else {
                    boolean controlsShow = view$1.livePlayView.controlPanel.getVisibility() == View.GONE;
                    view$1.livePlayView.controlPanel.setControlsShown(controlsShow);
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @WithTryCatchRuntime
    public boolean onTouch(View v, MotionEvent event) {
        try {
            //准备对应方法的joinPoint
            JoinPoint touchPoint = Factory.makeJP(ajc$tjp_0, this, this, v, event);

            //使用切面单例实例利用excuteWithTryCatch执行
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new TouchAction(new Object[]{this, v, event, touchPoint}).linkClosureAndJoinPoint(69648)));//在这里执行方法体里面的内容
        } catch (Throwable undeclared) {
            // Anything the aspect throws, checked or not, leaves onTouch as the same object, not
            // wrapped.
            throw rethrow(undeclared);
        }
    }

    // 不声明受检异常地重新抛出切面执行中的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable escape without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }

    //在这个方法里面给对方法准备了joinPoint
    private static void ajc$preClinit() {
        Factory factory = new Factory("LivePlayView.java", LivePlayView$1.class);
        // Records the name of onTouch, its declaring class, its parameter types and names, and its
        // boolean return, for use by every touch join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTouch", "com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView$1", "android.view.View:android.view.MotionEvent", "v:event", "", "boolean"), 1013);
    }

    LivePlayView$1(LivePlayView this$0) {
        livePlayView = this$0;
    }
}
