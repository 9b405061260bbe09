/*
 * ButterKnife binding for AudioSceneLiveFragment: the constructor looks up the float view and the
 * replace view in the source view and stores them in the fragment, and unbind clears them again.
 */
package com.cyvenor.ui.audioroom.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.audioroom.widget.AudioLiveFloatView;

public class AudioSceneLiveFragment_ViewBinding implements Unbinder {
    private AudioSceneLiveFragment target;

    @UiThread
    public AudioSceneLiveFragment_ViewBinding(AudioSceneLiveFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.mLiveFloatView = Utils.findRequiredViewAsType(source, R.id.live_float_view, "field 'mLiveFloatView'", AudioLiveFloatView.class);
        target.mReplaceView = Utils.findRequiredViewAsType(source, R.id.replaceView, "field 'mReplaceView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioSceneLiveFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target != null) {
            this.target = null;
            target.mLiveFloatView = null;
            target.mReplaceView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
