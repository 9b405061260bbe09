/*
 * Portrait variant of the full-screen download list. The constructor turns the wide-screen flag
 * off, and the fragment inflates its own layout. onInitializeUI runs its work through
 * LibTryCatchRuntimeAspect: it builds a join point from the static part prepared in the class
 * initializer, packs it with this, the view and the bundle into an InitializeUiInvocation, and
 * hands that to excuteWithTryCatch. The static onInitializeUIBody holds the real setup: it runs
 * the parent's initialization, clears paddings and wires the close button.
 */
package com.rallerel.oversea.play.vod.download;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import aopreflect.JoinPointFactory;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import res.R;

/**
 * @ClassName PortraitDownloadListFragment
 * @Description 全屏缓存列表页
 **/
public class PortraitDownloadListFragment extends FullScreenDownloadListFragment {
    /**
     * Built once in the static initializer, so it already exists before any instance calls
     * onInitializeUI.
     */
    public static JoinPoint.StaticPart initializeUiStaticPart;

    static {
        ajc$preClinit();
    }

    public PortraitDownloadListFragment() {
        // Every instance starts with wide-screen mode off.
        setWideScreen(false);
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("PortraitDownloadListFragment.java", PortraitDownloadListFragment.class);
        initializeUiStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onInitializeUI", "com.rallerel.oversea.play.vod.download.PortraitDownloadListFragment",
                        "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 34);
    }

    public static final void onInitializeUIBody(PortraitDownloadListFragment fragment, View contentView, Bundle savedInstanceState,
                                                JoinPoint joinPoint) {
        // The parent's setup runs first, so the zero paddings set below override anything it
        // applied to these four views.
        fragment.callSuperOnInitializeUI(contentView, savedInstanceState);
        fragment.recyclerView.setPadding(0, 0, 0, 0);
        fragment.chooseDefinitionLayout.setPadding(0, 0, 0, 0);
        fragment.cacheButtonLayout.setPadding(0, 0, 0, 0);
        fragment.memoryLayout.setPadding(0, 0, 0, 0);

        // close_rl has to be present in fragment_portrait_fullscreen_download, otherwise
        // findViewById returns null and this line throws.
        contentView.findViewById(R.id.close_rl).setOnClickListener(new CloseButtonListener(fragment));
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_portrait_fullscreen_download;
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initializeUiStaticPart, this, this, contentView, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order (fragment, view, bundle, join point) must match the order the
            // invocation reads it in.
            Object[] state = {this, contentView, savedInstanceState, joinPoint};
            // the body runs through the crash-catching aspect
            aspect.excuteWithTryCatch(new InitializeUiInvocation(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown as it is, checked ones included, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception pass the compiler. The method never
     * returns, and its return type only allows callers to write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static body cannot call super directly. Calling onInitializeUI on the fragment instead
     * would enter the aspect wrapper again and recurse.
     */
    private void callSuperOnInitializeUI(View contentView, Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }
}
