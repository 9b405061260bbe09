/*
 * Binds the five view fields of UpgradeDialog to views found by id in the given source view, and
 * clears them again on unbind. The binding holds its target until unbind, which may run only once.
 */
package com.cyvenor.ui.fantuan.userhomepage.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class UpgradeDialog_ViewBinding implements Unbinder {
    private UpgradeDialog target;

    @UiThread
    public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when the view is absent or
        // of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ivRecycler, "field 'mRecyclerView'", MGRecyclerView.class);
        target.mSpecialPower = Utils.findRequiredViewAsType(source, R.id.ivSpecialPower, "field 'mSpecialPower'", TextView.class);
        target.mNewLevel = Utils.findRequiredViewAsType(source, R.id.ivNewLevel, "field 'mNewLevel'", TextView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'mCancel'", TextView.class);
        target.mTask = Utils.findRequiredViewAsType(source, R.id.ivTask, "field 'mTask'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UpgradeDialog target = this.target;
        // The target is nulled below, so a second unbind fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSpecialPower = null;
        target.mNewLevel = null;
        target.mCancel = null;
        target.mTask = null;
    }
}
