/*
 * Manages one FrameLayout that holds the live room's overlay displays: loading, error,
 * free-traffic, try-look, camera, definition list, share list and end screen. Each show method
 * clears the container before adding its own view, so these displays exclude each other. Each hide
 * method removes only its own view. Views come from the shared slots object, and a slot left null
 * makes both its show and hide calls do nothing. initContainer must run first, once slots.context
 * is set, because every other method works on the container it builds.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.mpdt.report.ErrorReporter;
import app.feed2.ViewUtils2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * <p>Class Name: LiveDisplayLayout </p>
 * <p>Description: 这里是关于显示逻辑的解耦：某些显示足以互斥 </p>
 */
public class LiveDisplayLayout {

    /** 本文件下所有界面以此控件为容器 */
    private FrameLayout container;
    /** 容器内系列view */
    final LiveDisplayHolder.Slots slots = new LiveDisplayHolder.Slots();

    LiveDisplayLayout() {
    }

    public void initContainer() {
        // Each call builds a new container, so a container fetched earlier through getContainer no
        // longer receives the views added after this call.
        this.container = new FrameLayout(slots.context);
    }

    /** 显示加载中 */
    @WithTryCatchRuntime()
    public void showLoadingView() {
        // The null check means a display whose layout slot has not been filled is silently skipped
        // rather than shown.
        if (IntentUtils.isNotNull(slots.loadingLayout)) {// 加载容错
            replaceDisplayLayout(slots.loadingLayout.getView());
        }
    }

    @WithTryCatchRuntime()
    public void hideLoadingView() {
        if (IntentUtils.isNotNull(slots.loadingLayout)) {// 加载容错
            // Only the loading view is removed; if another display has already replaced it, that
            // display stays in place.
            ViewUtils2.removeView(container, slots.loadingLayout.getView());
        }
    }

    /**
     * 显示错误信息
     */
    @WithTryCatchRuntime()
    public void showErrorView() {
        if (IntentUtils.isNotNull(slots.errorLayout)) {// 错误提示
            replaceDisplayLayout(slots.errorLayout.getView());
            // A report goes out every time the error view is shown, with an empty message plus
            // whatever ErrorReporter.collectInfo gathers.
            ErrorReporter.report("", ErrorReporter.collectInfo());
        }
    }

    /**
     * 关闭错误信息
     */
    @WithTryCatchRuntime()
    public void hideErrorView() {
        if (IntentUtils.isNotNull(slots.errorLayout)) {// 错误提示
            ViewUtils2.removeView(container, slots.errorLayout.getView());
        }
    }

    /**
     * 显示免流信息
     */
    @WithTryCatchRuntime()
    public void showFreeView() {
        if (IntentUtils.isNotNull(slots.freeLayout)) {
            replaceDisplayLayout(slots.freeLayout.getView());
        }
    }

    /**
     * 关闭免流信息
     */
    @WithTryCatchRuntime()
    public void hideFreeView() {
        if (IntentUtils.isNotNull(slots.freeLayout)) {
            ViewUtils2.removeView(container, slots.freeLayout.getView());
        }
    }

    /**
     * 显示试看信息
     */
    @WithTryCatchRuntime()
    public void showLiveTryLookLayout() {
        if (IntentUtils.isNotNull(slots.tryLookLayout)) {
            replaceDisplayLayout(slots.tryLookLayout.getView());
        }
    }

    /**
     * 关闭试看信息
     */
    @WithTryCatchRuntime()
    public void hideLiveTryLookLayout() {
        if (IntentUtils.isNotNull(slots.tryLookLayout)) {
            ViewUtils2.removeView(container, slots.tryLookLayout.getView());
        }
    }

    /**
     * 显示摄像头信息
     */
    @WithTryCatchRuntime()
    void showLiveCameraLayout() {
        if (IntentUtils.isNotNull(slots.cameraLayout)) {
            replaceDisplayLayout(slots.cameraLayout.getView());
        }
    }

    /**
     * 关闭摄像头信息
     */
    @WithTryCatchRuntime()
    public void hideLiveCameraLayout() {
        if (IntentUtils.isNotNull(slots.cameraLayout)) {
            ViewUtils2.removeView(container, slots.cameraLayout.getView());
        }
    }

    /**
     * 显示清晰度列表
     */
    @WithTryCatchRuntime()
    public void showLiveDefinitionLayout() {
        if (IntentUtils.isNotNull(slots.definitionLayout)) {
            replaceDisplayLayout(slots.definitionLayout.getView());
        }
    }

    /**
     * 关闭清晰度列表
     */
    @WithTryCatchRuntime()
    public void hideLiveDefinitionLayout() {
        if (IntentUtils.isNotNull(slots.definitionLayout)) {
            ViewUtils2.removeView(container, slots.definitionLayout.getView());
        }
    }

    /**
     * 显示分享列表
     */
    @WithTryCatchRuntime()
    public void showLiveShareLayout() {
        if (IntentUtils.isNotNull(slots.shareLayout)) {
            replaceDisplayLayout(slots.shareLayout.getView());
        }
    }

    /**
     * 关闭分享列表
     */
    @WithTryCatchRuntime()
    public void hideLiveShareLayout() {
        if (IntentUtils.isNotNull(slots.shareLayout)) {
            ViewUtils2.removeView(container, slots.shareLayout.getView());
        }
    }

    /**
     * 直播间结束布局
     */
    @WithTryCatchRuntime()
    public void showLiveEndLayout() {
        // There is no matching hide method; the end view leaves only through cleanDisplayLayout or
        // another show call that replaces it.
        if (IntentUtils.isNotNull(slots.endLayout)) {
            replaceDisplayLayout(slots.endLayout.getView());
        }
    }

    /* 替换当前视图 */
    @WithTryCatchRuntime()
    private void replaceDisplayLayout(@NonNull View view) {
        // Clearing must come before adding; in the other order the newly added view would be
        // removed along with the old ones.
        cleanDisplayLayout();
        ViewUtils2.addView(container, view);
    }

    /* 清空当前视图 */
    @WithTryCatchRuntime()
    public void cleanDisplayLayout() {
        // Removes every child, including any view that was put into the container by code other
        // than these methods.
        container.removeAllViews();
    }

    /**
     * Returns null until initContainer has run.
     */
    @Nullable
    public FrameLayout getContainer() {
        return container;
    }

}
