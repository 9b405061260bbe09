/*
 * Portrait variant of the full-screen download list. It turns off full-screen mode when it is
 * built and uses its own layout. onInitializeUI builds a join point from the static part prepared
 * when the class loads, then hands a PortraitViewInvoker closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. onInitializeUIAdvice takes the same values and does
 * the setup: the parent's UI setup, zero padding on four containers, and a close button listener.
 */
package com.rallerel.oversea.play.download;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.play.main.R;
import app.download.invoke.PortraitViewInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 竖屏下载列表
 */
public class PortraitDownloadListFragment extends FullScreenDownloadListFragment {
    private static JoinPoint.StaticPart onInitializeUIJoinPoint = null;

    static {
        // The static part must exist before any onInitializeUI call, because makeJP reads it.
        // Running it in the static initializer ensures that.
        ajc$preClinit();
    }

    public PortraitDownloadListFragment() {
        super();
        // Full-screen mode is switched off in the constructor, so it is already off when the UI is
        // set up.
        setFullScreen(false);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_portrait_fullscreen_download;
    }

    @Override
    @WithTryCatchRuntime
    public  void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState)  {
        try {
            JoinPoint ajc$tjp_0 = Factory.makeJP(onInitializeUIJoinPoint, this, this, contentView, savedInstanceState);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The array order of instance, view, bundle and join point matches the parameters of
            // onInitializeUIAdvice.
            Object[] objArr = new Object[]{this, contentView, savedInstanceState, ajc$tjp_0};
            aspectOf.excuteWithTryCatch(new PortraitViewInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, including a checked one, is rethrown unchanged without being declared
            // or wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onInitializeUIAdvice(PortraitDownloadListFragment t, View contentView, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The parent setup runs first. The zero padding set after it therefore overrides any
        // padding the four containers had.
        t.superOnInitializeUI(contentView, savedInstanceState);
        t.rootLayout.setPadding(0, 0, 0, 0);
        t.titleLayout.setPadding(0, 0, 0, 0);
        t.listLayout.setPadding(0, 0, 0, 0);
        t.gridLayout.setPadding(0, 0, 0, 0);
        // 关闭下载面板监听
        contentView.findViewById(R.id.close_rl).setOnClickListener(new CloseClickListener(t));
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static method cannot call super, so this private instance method gives the static advice a
     * way to reach the parent's onInitializeUI.
     */
    private void superOnInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }

    private static void ajc$preClinit() {
        Factory joinPointFactory = new Factory("PortraitDownloadListFragment.java", PortraitDownloadListFragment.class);
        onInitializeUIJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("4", "onInitializeUI", "com.rallerel.oversea.play.download.PortraitDownloadListFragment", "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 33);
    }
}
