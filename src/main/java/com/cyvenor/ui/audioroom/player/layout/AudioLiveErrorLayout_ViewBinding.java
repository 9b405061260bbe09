/*
 * Binds AudioLiveErrorLayout's error text view by id from a source view and clears it on unbind.
 * The lookup fails if the view is missing. A second unbind throws, because the target reference is
 * cleared before the field.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class AudioLiveErrorLayout_ViewBinding implements Unbinder {
    private AudioLiveErrorLayout target;

    @UiThread
    public AudioLiveErrorLayout_ViewBinding(AudioLiveErrorLayout target, View source) {
        this.target = target;

        target.mLiveLoadErrText = Utils.findRequiredViewAsType(source, R.id.live_load_err_text, "field 'mLiveLoadErrText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioLiveErrorLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLiveLoadErrText = null;
    }
}
