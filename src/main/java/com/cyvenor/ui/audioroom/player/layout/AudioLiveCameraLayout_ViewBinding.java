/*
 * Binds AudioLiveCameraLayout's list and root views from a source view and sends clicks on the
 * root to its onClick through ButterKnife's debouncing listener, which drops clicks that follow
 * one another too quickly. The root view is kept in llRootView so unbind can detach the listener.
 * Unbind clears the target first and throws if it is called again.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class AudioLiveCameraLayout_ViewBinding implements Unbinder {
    private AudioLiveCameraLayout target;

    /**
     * Held only so unbind can remove the click listener after the target's field has been cleared.
     */
    private View llRootView;

    @UiThread
    public AudioLiveCameraLayout_ViewBinding(final AudioLiveCameraLayout target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
        // The view is looked up once and used both for the mLlRoot field and as the click source.
        view = Utils.findRequiredView(source, R.id.llRoot, "field 'mLlRoot' and method 'onClick'");
        target.mLlRoot = Utils.castView(view, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
        llRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioLiveCameraLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mLlRoot = null;

        // Detaching the listener stops a later click from calling onClick on a layout whose bound
        // fields are now null.
        llRootView.setOnClickListener(null);
        llRootView = null;
    }
}
