/*
 * Defers the web view's first URL load until the fragment is visible, but only when the load
 * condition passes; otherwise the URL loads at once. Initialization calls checkAndLoad, which sets
 * pendingLoad, and visibility changes set visibleFlag. loadIfReady loads only when both flags are
 * set. It clears both after a successful load, so later visibility changes do not reload.
 */
package com.rallerel.oversea.live.scene.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.core.AppContext;

import com.rallerel.mpdt.statistics.vip.VipBuyEvent;
import com.rallerel.oversea.xweb.XWebViewFragment;

/**
 * 懒加载的webview，
 * 满足加载条件时，等webview可见的时候再加载url
 */
public class LazyWebViewFragment extends XWebViewFragment {


    public interface LoadCondition {
        boolean check();
    }


    /**
     * Created lazily by getLoadCondition: a check result of true defers loading until visible, and
     * false loads immediately.
     */
    public LoadCondition loadCondition;

    //标记是否需要加载
    public boolean pendingLoad = false;

    // 可见的标记
    public boolean visibleFlag = false;

    // 加载url的埋点
    public static void trackUrlLoad(final String url, final String loadType, final boolean fromWifi) {
        // Empty or null URLs are not reported.
        if (!TextUtils.isEmpty(url)) {
            VipBuyEvent.getInstance(AppContext.getContext()).reportUrlLoad(url, loadType, fromWifi);
        }
    }

    // 首次加载1
    @Override
    public void loadFirstPage() {
        checkAndLoad();
    }

    @Override
    public void onInitializeData(@Nullable Bundle arguments) {
        // 加载html 2
        loadFirstPage();
        super.onInitializeData(arguments);
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        updateVisibility(isVisible);

        super.onVisibleChanged(isVisible);
    }

    // 首次加载2
    public final boolean loadFirstUrl() {
        // Returns false without reporting when there is no URL or no web view, which leaves
        // pendingLoad set so a later visible event retries.
        if (TextUtils.isEmpty(url) || webView == null) {
            return false;
        }
        Log.d(TAG, "first load: url=" + url);
        webView.loadUrl(url);
        trackUrlLoad(url, "first_load", false);

        return true;
    }

    public final LoadCondition getLoadCondition() {
        if (loadCondition == null) {
            loadCondition = createLoadCondition();
        }
        return loadCondition;
    }

    public final void loadIfReady() {
        // Example: init sets pendingLoad while hidden, so nothing loads; the first visible change
        // then sets visibleFlag and the URL loads once.
        if (pendingLoad && visibleFlag) {
            boolean success = loadFirstUrl();
            if (success) {
                pendingLoad = false;
                visibleFlag = false;
            }
        }
    }

    public final void checkAndLoad() {
        if (isLoadAllowed()) {
            pendingLoad = true; //先标记待加载，加载成功后清除标记
            loadIfReady();
        } else {
            // When the condition fails, the URL loads at once regardless of visibility.
            loadFirstUrl();
        }
    }

    public final void updateVisibility(boolean isVisible) {
        // When the condition fails, visibility is not tracked at all.
        if (isLoadAllowed()) {
            if (isVisible) {
                visibleFlag = true;
                loadIfReady(); //真正设置url
            } else {
                visibleFlag = false;
            }
        }
    }



    public final boolean isLoadAllowed() {
        return getLoadCondition().check();
    }


    public LoadCondition createLoadCondition() {
        return new DefaultLoadCondition();
    }


    public static class DefaultLoadCondition implements LoadCondition {
        @Override
        public boolean check() {
            return true;
        }
    }



}
