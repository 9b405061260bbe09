/*
 * Sets the end holder's hint text view from the tvTitle id in the item view and clears it on
 * unbind; a missing or non-TextView view makes construction fail, and unbind may run only once.
 */
package com.cyvenor.ui.fantuan.vote;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.apm.R;

public class VoteDetailAdapter$EndHolder_ViewBinding implements Unbinder {
    private VoteDetailAdapter.EndHolder target;

    @UiThread
    public VoteDetailAdapter$EndHolder_ViewBinding(VoteDetailAdapter.EndHolder target, View source) {
        this.target = target;

        target.mEndHint = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mEndHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteDetailAdapter.EndHolder target = this.target;
        // A null target means unbind already ran, so repeat calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEndHint = null;
    }
}
