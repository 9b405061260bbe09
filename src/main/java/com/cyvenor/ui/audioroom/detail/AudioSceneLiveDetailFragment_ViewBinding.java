/*
 * Binds six child views of a fragment's layout into its fields and clears them again. The
 * constructor looks each one up in the given root view at once, and unbind nulls them and may run
 * only once per binding. Tab layout and pager ids come from the personalcenter R class, the rest
 * from com.rallerel.imgo.activity.R.
 */
package com.cyvenor.ui.audioroom.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.personalcenter.R;
import com.cyvenor.ui.audioroom.widget.AudioCountdownView;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class AudioSceneLiveDetailFragment_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; a null here is what marks the binding as cleared.
     */
    private AudioSceneLiveDetailFragment target;

    @UiThread
    public AudioSceneLiveDetailFragment_ViewBinding(AudioSceneLiveDetailFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error Butterknife raises when the id is missing
        // or the view has another type.
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.indicatorLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mMgViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mMgViewPager'", MgViewPager.class);
        target.mIvBackground = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivBackground, "field 'mIvBackground'", ImageView.class);
        target.mSvBackground = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.svBackground, "field 'mSvBackground'", ScrollView.class);
        // Only a plain View is needed here, so no type check is made.
        target.mViewDivider = Utils.findRequiredView(source, com.rallerel.imgo.activity.R.id.view_divider, "field 'mViewDivider'");
        target.mAudioCountdownView = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.audioCountDown, "field 'mAudioCountdownView'", AudioCountdownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioSceneLiveDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call throws instead of touching the fragment again.
        this.target = null;

        target.mSmartTabLayout = null;
        target.mMgViewPager = null;
        target.mIvBackground = null;
        target.mSvBackground = null;
        target.mViewDivider = null;
        target.mAudioCountdownView = null;
    }
}
