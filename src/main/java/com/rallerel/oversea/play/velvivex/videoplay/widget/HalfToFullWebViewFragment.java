/*
 * Shows a web page fragment with a fixed layout, runs its UI setup through a crash-catching
 * aspect, and forwards drag moves on its root layout to a listener. The static initializer builds
 * the join-point description before any instance exists. onInitializeUI packs itself, its
 * arguments and a join point into an invoker that the aspect executes. setupFullscreenView holds
 * the setup steps: superclass setup, finding the root layout and installing a ScrollForwarder.
 * Scroll moves reach nobody until setListener supplies a listener.
 */
package com.rallerel.oversea.play.velvivex.videoplay.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.ResourceIds;

import closure.OnInitializeUIInvoker;

import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HalfToFullWebViewFragment extends XWebViewFragment {
    public HalfToFullWebViewRootLayout rootLayout;
    public FullscreenListener listener;
    /**
     * Set once in the static initializer and read on every onInitializeUI call to build a join
     * point.
     */
    public static JoinPoint.StaticPart onInitializeUIJoinPoint;

    static {
        // Must run before any onInitializeUI call, because Factory.makeJP there reads
        // onInitializeUIJoinPoint.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("HalfToFullWebViewFragment.java", HalfToFullWebViewFragment.class);
        onInitializeUIJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeUI", "com.rallerel.oversea.play.velvivex.videoplay.widget.HalfToFullWebViewFragment", "android.view.View:android.os.Bundle", "view:savedInstanceState", "", "void"), 36);
    }

    /**
     * Returns null until setListener has been called; ScrollForwarder checks for that.
     */
    public static FullscreenListener getListener(HalfToFullWebViewFragment fragment) {
        return fragment.listener;
    }

    @Override
    public int obtainLayoutResourceId() {
        return ResourceIds.LayoutIds.layout_ad_full_vod_halfweb;
    }

    // The body runs through the crash-catching aspect; see setupFullscreenView.
    @SuppressLint("ClickableViewAccessibility")
    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        try {
            // The invoker's state order is fragment, view, bundle, join point; the aspect runs the
            // invoker rather than the body being inlined here.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(    new OnInitializeUIInvoker(new Object[]{this, view, savedInstanceState, Factory.makeJP(onInitializeUIJoinPoint, this, this, view, savedInstanceState)}).e(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the
            // statement end the method.
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Lets the static setup method reach the superclass onInitializeUI, which it cannot call
     * through super.
     */
    private void superOnInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
    }


    public static final void setupFullscreenView(HalfToFullWebViewFragment thiz,
        View view, @Nullable Bundle savedInstanceState, JoinPoint intooker) {
        // Superclass setup must run before the steps below.
        thiz.superOnInitializeUI(view, savedInstanceState);
        thiz.rootLayout = view.findViewById(ResourceIds.ViewIds.rlRoot);
        // findViewById yields null when the layout has no rlRoot view; then no scroll forwarding
        // is installed.
        if (thiz.rootLayout != null) {
            thiz.rootLayout.setOnScrollCallback(new ScrollForwarder(thiz));
        }
        thiz.titleBar.setRightIconSub(ResourceIds.DrawableIds.icon_full_screen_orange);
    }

    public void updateTitleBar() {
        if (titleBar != null) {
            // Hides title bar item 6 when a title bar exists and does nothing otherwise.
            titleBar.setItemVisibility((byte) 6, View.GONE);
        }
    }

    public void setListener(FullscreenListener listener) {
        this.listener = listener;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * In the shown code only onScrolled is invoked, through ScrollForwarder.
     */
    public interface FullscreenListener {
        void onViewTouch(View v);

        void onScrolled();
    }
}
