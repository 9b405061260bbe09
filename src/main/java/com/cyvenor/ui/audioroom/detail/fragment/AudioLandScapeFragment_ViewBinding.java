/*
 * Butter Knife binding for the gift panel: the constructor finds the giftHorizontal RecyclerView
 * in the inflated view and stores it in the fragment field. Unbind clears that field again.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class AudioLandScapeFragment_ViewBinding implements Unbinder {
    private AudioLandScapeFragment target;

    @UiThread
    public AudioLandScapeFragment_ViewBinding(AudioLandScapeFragment target, View source) {
        this.target = target;

        target.mGiftHorizontal = Utils.findRequiredViewAsType(source, R.id.giftHorizontal, "field 'mGiftHorizontal'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioLandScapeFragment target = this.target;
        // Unbind clears target on its first call, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftHorizontal = null;
    }
}
