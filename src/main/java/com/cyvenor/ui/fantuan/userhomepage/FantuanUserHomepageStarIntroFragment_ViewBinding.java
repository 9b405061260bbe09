/*
 * Looks up the five views of the star introduction layout by id under source, stores them in the
 * fragment's fields, and nulls them again on unbind. Each lookup throws IllegalStateException
 * naming the field if the view is missing or has the wrong type, and mBackGround is bound as a
 * plain View. A binding may be unbound only once.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltenix.R;

public class FantuanUserHomepageStarIntroFragment_ViewBinding implements Unbinder {
    private FantuanUserHomepageStarIntroFragment target;

    /**
     * Must run on the UI thread after the layout has been inflated into source.
     */
    @UiThread
    public FantuanUserHomepageStarIntroFragment_ViewBinding(FantuanUserHomepageStarIntroFragment target, View source) {
        this.target = target;
        target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, com.facebook.R.id.content, "field 'mContent'", TextView.class);
        target.mBackGround = Utils.findRequiredView(source, R.id.m_background, "field 'mBackGround'");
        target.mUserHead = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.user_head, "field 'mUserHead'", ImageView.class);
        target.mTvUserInfoName = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tv_user_info_name, "field 'mTvUserInfoName'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FantuanUserHomepageStarIntroFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first marks the binding as spent, so a second unbind throws above.
        this.target = null;
        target.mClose = null;
        target.mContent = null;
        target.mBackGround = null;
        target.mUserHead = null;
        target.mTvUserInfoName = null;
    }
}
