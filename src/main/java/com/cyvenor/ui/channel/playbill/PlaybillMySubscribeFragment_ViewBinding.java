/*
 * Binds the subscription fragment's views by id into its public fields and routes both bar buttons
 * to its `onClick` through debounced listeners. `unbind` reverses this, and may run only once per
 * binding.
 */
package com.cyvenor.ui.channel.playbill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class PlaybillMySubscribeFragment_ViewBinding implements Unbinder {
    private PlaybillMySubscribeFragment target;

    /**
     * Kept so `unbind` can detach the click listeners after the fragment's fields are cleared.
     */
    private View selectAllView;
    private View deleteView;

    @UiThread
    public PlaybillMySubscribeFragment_ViewBinding(final PlaybillMySubscribeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing or has a different view
        // type, rather than leaving a null field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
        target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'mLlDelete'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSelectAll, "field 'btnSelectAll' and method 'onClick'");
        target.btnSelectAll = Utils.castView(view, R.id.btnSelectAll, "field 'btnSelectAll'", TextView.class);
        selectAllView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on select-all or delete
        // does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing `target` first makes a second `unbind` call throw instead of silently clearing
        // again.
        PlaybillMySubscribeFragment t = target;
        if (null == t) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.mRecyclerView = null;
        t.mLlDelete = null;
        t.btnSelectAll = null;
        t.btnDelete = null;
        t.mTvEmpty = null;
        t.mLlEmpty = null;

        // Detaching the listeners drops their references to the fragment, so the button views no
        // longer keep it reachable.
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
