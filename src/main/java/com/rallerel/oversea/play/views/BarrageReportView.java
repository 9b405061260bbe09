/*
 * Hosts a web page fragment inside the player's floating panel. showWebReport builds the fragment
 * arguments, swaps a new XWebViewFragment into the container, puts that change on the back stack
 * and runs it at once. Tapping the root view or receiving the page's close event hides the panel
 * through playerControl and removes the fragment through hideFragment. Only the three-argument
 * constructor sets fragmentManager and playerControl and inflates the layout, so it must be the
 * one used before showWebReport or any click.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.player.layer.control.PlayerControlLayer;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import h5.SimpleH5EventListener;

public class BarrageReportView extends MgFrameLayout{
    public BarrageReportView(Context context) {
        super(context);
    }

    /**
     * Stay null when only the one-argument constructor runs.
     */
    public FragmentManager fragmentManager;
    public PlayerControlLayer playerControl;
    /**
     * Replaced by each showWebReport call and read by both close paths.
     */
    public XWebViewFragment webFragment;

    /**
     * Does nothing unless the fragment exists, is not destroyed and is visible, so a second close
     * request after removal has no effect.
     */
    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        if (fragment != null && !fragment.isDestroyed() && fragment.isVisible()) {
            if (fragmentManager != null) {
                // popBackStack is not allowed once state is saved, so the branch below removes the
                // fragment with a commit that tolerates state loss.
                if (!fragmentManager.isStateSaved()) {
                    // Pops the entry added by showWebReport, which also takes the fragment out.
                    fragmentManager.popBackStack();
                    return;
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void onFloatCloseClick(View view) {
        playerControl.hideFloatView(true);
        hideFragment(webFragment);
    }

    /**
     * Delegates to the one-argument constructor first, then sets the collaborators and inflates
     * the layout. The root click listener can only be attached once the layout exists.
     */
    public BarrageReportView(@NonNull Context context, FragmentManager fragmentManager, PlayerControlLayer playerControl) {
        this(context);
        this.fragmentManager = fragmentManager;
        this.playerControl = playerControl;
        LayoutInflater.from(getContext()).inflate(PlayResources.layout.barrage_report_layout, this, true);
        findViewById(PlayResources.id.root_view).setOnClickListener(this::onFloatCloseClick);
    }

    public void showWebReport(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("half_webfragment", true);
        bundle.putBoolean("force_hide_titlebar", true);
        bundle.putBoolean("webview_transparent", true);

        // replace plus addToBackStack lets hideFragment undo this transaction with a single
        // popBackStack.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        webFragment = new XWebViewFragment();
        webFragment.setArguments(bundle);
        webFragment.setH5EventListener(new SimpleH5EventListener(){
            @Override
            public void onCloseH5() {
                super.onCloseH5();
                hideFragment(webFragment);
                playerControl.hideFloatView(true);
            }
        });
        fragmentTransaction.replace(PlayResources.id.h5_report_container, webFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the commit now so the fragment is attached before this method returns, not on a
        // later main-loop pass.
        fragmentManager.executePendingTransactions();
    }
}
