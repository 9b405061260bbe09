/*
 * Butter Knife binding for LiveErrorLayout: the constructor looks up the error text view by id
 * inside the source view, and unbind drops both that field and the stored target.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class LiveErrorLayout_ViewBinding implements Unbinder {
    private LiveErrorLayout target;

    @UiThread
    public LiveErrorLayout_ViewBinding(LiveErrorLayout target, View source) {
        this.target = target;

        // Fails when source has no view with this id or the view is not a TextView.
        target.mLiveLoadErrText = Utils.findRequiredViewAsType(source, R.id.live_load_err_text, "field 'mLiveLoadErrText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveErrorLayout target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLiveLoadErrText = null;
    }
}
