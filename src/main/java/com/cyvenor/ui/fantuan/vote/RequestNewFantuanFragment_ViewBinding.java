/*
 * Connects the fragment's view fields to views found by id in a source view, and clears them
 * again. The constructor looks up each id and checks its type, and it fails if a view is missing
 * or has the wrong widget class. unbind nulls the same fields and may run only once. The fragment
 * can use these fields only between construction and unbind.
 */
package com.cyvenor.ui.fantuan.vote;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.ui.me.CustomizeTitleBar;

public class RequestNewFantuanFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private RequestNewFantuanFragment target;

    @UiThread
    public RequestNewFantuanFragment_ViewBinding(RequestNewFantuanFragment target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ivTitleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mAvatar'", MgFrescoImageView.class);
        target.mFtName = Utils.findRequiredViewAsType(source, R.id.ivFtName, "field 'mFtName'", EditText.class);
        target.mFtIntro = Utils.findRequiredViewAsType(source, R.id.ivFtIntro, "field 'mFtIntro'", EditText.class);
        target.mNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'mNotice'", TextView.class);
        target.mRequest = Utils.findRequiredViewAsType(source, R.id.ivRequestNewFt, "field 'mRequest'", Button.class);
        target.mLoadingFrame = Utils.findRequiredViewAsType(source, R.id.loadingFrame, "field 'mLoadingFrame'", CommonLoadingFrame.class);
        // introHotZone is fetched as a plain View with no type check, unlike the typed lookups
        // above it.
        target.introHotZone = Utils.findRequiredView(source, R.id.intro_hotZone, "field 'introHotZone'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestNewFantuanFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing, which makes a double release
        // visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are, so the object is already marked as unbound
        // while the fields are nulled.
        this.target = null;

        target.mTitleBar = null;
        target.mAvatar = null;
        target.mFtName = null;
        target.mFtIntro = null;
        target.mNotice = null;
        target.mRequest = null;
        target.mLoadingFrame = null;
        target.introHotZone = null;
    }
}
