/*
 * Hosts a report web page in a fragment on top of the player's float layer. The three-argument
 * constructor inflates the layout and makes a tap on the root view close everything.
 * showWebFragment puts a new XWebViewFragment into the h5_report_container and adds a back-stack
 * entry for it. A tap on the root view, or the page's own close signal, hides the float through
 * floatController and takes the fragment out through hideFragment. The one-argument constructor
 * leaves fragmentManager and floatController null, so showWebFragment and the root click need the
 * three-argument one.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayerViewController;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;
import app.webview.callback.EmptyWebViewCallback;

public class BarrageReportView extends MgFrameLayout {
    public FragmentManager fragmentManager;
    public ControlLayerViewController floatController;
    public XWebViewFragment webFragment;

    public BarrageReportView(Context context) {
        super(context);
    }

    public BarrageReportView(@NonNull Context context, FragmentManager manager, ControlLayerViewController floatController) {
        this(context);

        this.fragmentManager = manager;
        this.floatController = floatController;

        LayoutInflater.from(getContext()).inflate(LayoutIds.barrage_report_layout, this, true);

        // Closing goes through the controller first and then removes the page, so a root tap ends
        // both the float and the report page.
        findViewById(ViewIds.root_view).setOnClickListener(v -> onRootClick(v));
    }

    private void onRootClick(View v) {
        floatController.hideFloatView(true);
        hideFragment(webFragment);
    }

    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        // Nothing to remove before showWebFragment has run, after the fragment is destroyed, or
        // while it is not shown.
        if (fragment == null || fragment.isDestroyed() || !fragment.isVisible()) {
            return;
        }

        // fragmentManager stays null when the one-argument constructor was used, and then the call
        // does nothing.
        if (fragmentManager != null) {
            if (!fragmentManager.isStateSaved()) {
                // Pops the entry added by showWebFragment, which also takes the fragment out.
                fragmentManager.popBackStack();
                return;
            }
            // Once the host state is saved, popBackStack would throw IllegalStateException, so the
            // fragment is removed directly and the commit accepts state loss.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * show web fragment
     */
    public void showWebFragment(String url) {
        // The page URL is passed as given, together with flags for the half-height, title-less,
        // transparent layout that XWebViewFragment reads from its arguments.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("half_webfragment", true);
        bundle.putBoolean("force_hide_titlebar", true);
        bundle.putBoolean("webview_transparent", true);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Each call builds a new fragment and overwrites webFragment, so later hides act only on
        // the newest page.
        webFragment = new XWebViewFragment();
        webFragment.setArguments(bundle);
        webFragment.setH5Callback(new EmptyWebViewCallback() {
            @Override
            public void onCloseH5() {
                super.onCloseH5();
                // webFragment is read when the page closes, so the newest instance is removed even
                // if showWebFragment ran more than once.
                hideFragment(webFragment);
                floatController.hideFloatView(true);
            }
        });
        // replace drops any fragment already in the container, including an earlier report page.
        ft.replace(ViewIds.h5_report_container, webFragment);
        // This entry is what popBackStack in hideFragment undoes.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is attached before this method returns.
        fragmentManager.executePendingTransactions();
    }
}
