/*
 * Binds the lock-screen activity's views to its fields and sends taps on the content area and the
 * play icon to the activity's onClick. The constructor looks up each required view and attaches
 * debouncing listeners. unbind reverses this by clearing every field and listener, and it may run
 * only once. The two clickable views are kept in their own fields so unbind can detach their
 * listeners after the target reference is dropped.
 */
package com.cyvenor.ui.audioroom.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;

public class AudioLiveLockScreenActivity_ViewBinding implements Unbinder {
    /**
     * This goes null after unbind and marks the bindings as already cleared.
     */
    private AudioLiveLockScreenActivity target;

    /**
     * This is kept only so that unbind can remove the click listener it attaches.
     */
    private View contentView;
    private View playView;

    @UiThread
    public AudioLiveLockScreenActivity_ViewBinding(AudioLiveLockScreenActivity target) {
        // The views are looked up in the window's decor view, so this must run after the
        // activity's layout is set. Otherwise a required view is missing and the lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioLiveLockScreenActivity_ViewBinding(final AudioLiveLockScreenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the source. The quoted text names the
        // field in that error.
        target.mRootView = Utils.findRequiredView(source, R.id.flAudioLockRoot, "field 'mRootView'");
        target.mIvAudioLockBg = Utils.findRequiredViewAsType(source, R.id.ivAudioLockBg, "field 'mIvAudioLockBg'", MgFrescoImageView.class);
        target.mTvAudioLockTime = Utils.findRequiredViewAsType(source, R.id.tvAudioLockTime, "field 'mTvAudioLockTime'", TextView.class);
        target.mTvAudioLockDate = Utils.findRequiredViewAsType(source, R.id.tvAudioLockDate, "field 'mTvAudioLockDate'", TextView.class);
        // The description names both the field and onClick because this one view is both stored
        // and made clickable.
        view = Utils.findRequiredView(source, R.id.llAudioLockContent, "field 'mLlAudioLockContent' and method 'onClick'");
        target.mLlAudioLockContent = view;
        contentView = view;
        // The debouncing listener ignores a click that comes too soon after an earlier one, so a
        // rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvAudioLockCover = Utils.findRequiredViewAsType(source, R.id.ivAudioLockCover, "field 'mIvAudioLockCover'", MgFrescoImageView.class);
        target.mTvAudioLockTitle = Utils.findRequiredViewAsType(source, R.id.tvAudioLockTitle, "field 'mTvAudioLockTitle'", TextView.class);
        target.mTvAudioLockContent = Utils.findRequiredViewAsType(source, R.id.tvAudioLockContent, "field 'mTvAudioLockContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivAudioLockPlay, "field 'mIvAudioLockPlay' and method 'onClick'");
        // castView checks that the view is an ImageView and throws with the field description if
        // it is not. The uncast view is kept in playView for unbinding.
        target.mIvAudioLockPlay = Utils.castView(view, R.id.ivAudioLockPlay, "field 'mIvAudioLockPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioLiveLockScreenActivity target = this.target;
        // A second unbind throws instead of clearing things twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mIvAudioLockBg = null;
        target.mTvAudioLockTime = null;
        target.mTvAudioLockDate = null;
        target.mLlAudioLockContent = null;
        target.mIvAudioLockCover = null;
        target.mTvAudioLockTitle = null;
        target.mTvAudioLockContent = null;
        target.mIvAudioLockPlay = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous classes, which capture target.
        contentView.setOnClickListener(null);
        contentView = null;
        playView.setOnClickListener(null);
        playView = null;
    }
}
