/*
 * Connects the fragment's two bound view fields to the views with matching ids inside the given
 * root view, and clears them again on unbind. The constructor must run before the fragment uses
 * the fields. unbind can succeed only once, because it nulls its target.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class AudioLiveCameraSwitchFragment_ViewBinding implements Unbinder {
    private AudioLiveCameraSwitchFragment target;

    @UiThread
    public AudioLiveCameraSwitchFragment_ViewBinding(AudioLiveCameraSwitchFragment target, View source) {
        this.target = target;

        // Fails at once if a view with that id is missing or has another type; the quoted field
        // name is used in the error text.
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioLiveCameraSwitchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind call throw instead of silently doing
        // nothing.
        this.target = null;

        target.mPtrFrameLayout = null;
        target.mRecyclerView = null;
    }
}
