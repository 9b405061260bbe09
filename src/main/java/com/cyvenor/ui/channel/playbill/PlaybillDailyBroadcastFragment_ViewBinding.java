/*
 * Binds the fragment's list: the constructor finds the recycler view in the source view and
 * assigns it to the fragment's field, and unbind clears that field.
 */
package com.cyvenor.ui.channel.playbill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class PlaybillDailyBroadcastFragment_ViewBinding implements Unbinder {
    private PlaybillDailyBroadcastFragment target;

    @UiThread
    public PlaybillDailyBroadcastFragment_ViewBinding(PlaybillDailyBroadcastFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaybillDailyBroadcastFragment target = this.target;
        // target is nulled on the first call, so unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
