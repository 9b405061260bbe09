/*
 * Feed listener that PlayerInfoLayer$27.run registers with PlayerFeedManager; it forwards feed
 * events to the enclosing PlayerInfoLayer and to infoData.playerCallback. Each advised public
 * callback builds an AspectJ JoinPoint from a static part prepared once at class load. It then
 * packs this, its arguments and the JoinPoint into a state array and hands a closure over that
 * array to LibTryCatchRuntimeAspect.excuteWithTryCatch. The static ...Internal methods hold the
 * actual work, and all but scrollToPosInternal drop the event when infoData or playerCallback is
 * null. getRecyclerView alone answers directly without the aspect.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description 回调接口实现
 */
class PlayerInfoLayer$27$1 implements PlayerFeedManager.PlayerFeedListener {
    /**
     * Static join point descriptors, one per advised callback, filled once by initStaticParts;
     * makeJP later pairs each with the runtime this, target and arguments.
     */
    private static JoinPoint.StaticPart scrollToPosPointcut = null;
    private static JoinPoint.StaticPart onWholePlayPointcut = null;
    private static JoinPoint.StaticPart onWholeStopPointcut = null;
    private static JoinPoint.StaticPart playFeedPointcut = null;
    private static JoinPoint.StaticPart notifyWifiPointcut = null;
    private static JoinPoint.StaticPart requestScreenLockPointcut = null;

    /**
     * Runnable that created this listener; every Internal method reaches the PlayerInfoLayer
     * through outer.layer.
     */
    final PlayerInfoLayer$27 outer;

    static {
        // Runs at class initialization, so every static part is non-null before the first callback
        // builds a JoinPoint.
        initStaticParts();
    }

    // 为各个被织入的方法创建连接点的静态信息
    private static void initStaticParts() {
        // The Factory stamps each static part with this source file name and declaring class.
        Factory factory = new Factory("PlayerInfoLayer.java", PlayerInfoLayer$27$1.class);
        // Each makeSJP pairs the method-execution kind with a signature given as modifier string,
        // name, declaring type, colon-separated parameter types and names, exceptions and return
        // type, plus a trailing int.
        scrollToPosPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "scrollToPos", "com.cyvenor.ui.player.detail.dataLayer.PlayerInfoLayer$4$1",
                "int:boolean:boolean:boolean", "pos:isSmoth:setStartPosition:playNextWhenFullScreen", "", "void"), 334);
        onWholePlayPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onWholePlay", "com.cyvenor.ui.player.detail.dataLayer.PlayerInfoLayer$4$1", "", "", "", "void"),
                343);
        onWholeStopPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onWholeStop", "com.cyvenor.ui.player.detail.dataLayer.PlayerInfoLayer$4$1", "", "", "", "void"),
                352);
        playFeedPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "playFeed", "com.cyvenor.ui.player.detail.dataLayer.PlayerInfoLayer$4$1", "", "", "", "void"),
                360);
        notifyWifiPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "notifyWifi", "com.cyvenor.ui.player.detail.dataLayer.PlayerInfoLayer$4$1", "", "", "", "void"),
                368);
        requestScreenLockPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestScreenLock", "com.cyvenor.ui.player.detail.dataLayer.PlayerInfoLayer$4$1", "boolean",
                "needLock", "", "void"), 376);
    }

    PlayerInfoLayer$27$1(PlayerInfoLayer$27 outer) {
        this.outer = outer;
    }

    @Override
    @WithTryCatchRuntime
    public void scrollToPos(final int pos, final boolean isSmoth, final boolean setStartPosition, final boolean playNextWhenFullScreen) {
        try {
            // Arguments are boxed twice: once for the JoinPoint's argument list and once for the
            // state array, ordered this, pos, isSmoth, setStartPosition, playNextWhenFullScreen,
            // JoinPoint.
            JoinPoint thisJoinPoint = Factory.makeJP(scrollToPosPointcut, this, this,
                    new Object[]{Conversions.intObject(pos), Conversions.booleanObject(isSmoth), Conversions.booleanObject(setStartPosition),
                    Conversions.booleanObject(playNextWhenFullScreen)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(pos), Conversions.booleanObject(isSmoth), Conversions.booleanObject(setStartPosition),
                    Conversions.booleanObject(playNextWhenFullScreen), thisJoinPoint};
            // The body is not run inline; control passes to the aspect's excuteWithTryCatch
            // together with the closure.
            aspect.excuteWithTryCatch(new FeedListenerScrollToPosClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable escaping the aspect, checked or not, is rethrown unchanged through
            // rethrow$, so the method needs no throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * setStartPosition only decides whether pos is stored as the layer's startPosition, and the
     * scroll always runs. Example: scrollToPos(5, true, false, false) scrolls smoothly to 5 and
     * leaves startPosition as it was.
     */
    static final void scrollToPosInternal(PlayerInfoLayer$27$1 _this, int pos, boolean isSmoth, boolean setStartPosition, boolean playNextWhenFullScreen, JoinPoint thisJoinPoint) {
        if (setStartPosition) {
            _this.outer.layer.startPosition = pos;
        }
        _this.outer.layer.scrollToPosition(pos, isSmoth, playNextWhenFullScreen);

    }

    @Override
    @WithTryCatchRuntime
    public void onWholePlay() {
        try {
            // Callbacks without parameters build the JoinPoint from the static part, this and this
            // only, and their state array holds just this and the JoinPoint.
            JoinPoint thisJoinPoint = Factory.makeJP(onWholePlayPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new FeedListenerOnWholePlayClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void onWholePlayInternal(PlayerInfoLayer$27$1 _this, JoinPoint thisJoinPoint) {
        // Both null checks guard the chained access. When they pass, feed playing is reported
        // before the orientation lock request, in that order.
        if (_this.outer.layer.infoData != null && _this.outer.layer.infoData.playerCallback != null) {
            _this.outer.layer.infoData.playerCallback.feedPlaying(true);
            _this.outer.layer.infoData.playerCallback.notifyLockOrientation(true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onWholeStop() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(onWholeStopPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new FeedListenerOnWholeStopClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void onWholeStopInternal(PlayerInfoLayer$27$1 _this, JoinPoint thisJoinPoint) {
        // Reports the feed as stopped under the same guard; unlike onWholePlayInternal it makes no
        // notifyLockOrientation call.
        if (_this.outer.layer.infoData != null && _this.outer.layer.infoData.playerCallback != null) {
            _this.outer.layer.infoData.playerCallback.feedPlaying(false);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void playFeed() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(playFeedPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new FeedListenerPlayFeedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void playFeedInternal(PlayerInfoLayer$27$1 _this, JoinPoint thisJoinPoint) {
        // Asks the player callback to start feed playback, doing nothing when infoData or
        // playerCallback is null.
        if (_this.outer.layer.infoData != null && _this.outer.layer.infoData.playerCallback != null) {
            _this.outer.layer.infoData.playerCallback.startPlayFeed();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void notifyWifi() {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(notifyWifiPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, thisJoinPoint};
            aspect.excuteWithTryCatch(new FeedListenerNotifyWifiClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void notifyWifiInternal(PlayerInfoLayer$27$1 _this, JoinPoint thisJoinPoint) {
        // Forwards the wifi notice to the player callback under the same null guard.
        if (_this.outer.layer.infoData != null && _this.outer.layer.infoData.playerCallback != null) {
            _this.outer.layer.infoData.playerCallback.notifyWifi();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void requestScreenLock(final boolean lockScreen) {
        try {
            // The single boolean is boxed into both the JoinPoint and the state array, which holds
            // this, lockScreen and the JoinPoint in that order.
            JoinPoint thisJoinPoint = Factory.makeJP(requestScreenLockPointcut, this, this, Conversions.booleanObject(lockScreen));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(lockScreen), thisJoinPoint};
            aspect.excuteWithTryCatch(new FeedListenerRequestScreenLockClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void requestScreenLockInternal(PlayerInfoLayer$27$1 _this, boolean lockScreen, JoinPoint thisJoinPoint) {
        // lockScreen goes straight to notifyLockOrientation; the guard drops the request when no
        // callback is attached.
        if (_this.outer.layer.infoData != null && _this.outer.layer.infoData.playerCallback != null) {
            _this.outer.layer.infoData.playerCallback.notifyLockOrientation(lockScreen);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        // No JoinPoint or aspect is involved here, so any exception propagates to the caller
        // without passing through excuteWithTryCatch.
        return outer.layer.recyclerView;
    }

    // 将受检异常原样抛出，而无需在方法签名中声明
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

}
