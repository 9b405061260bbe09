/*
 * Binds the privacy settings activity's list and title bar views to its fields when constructed,
 * and clears them on unbind, which may run only once per binding.
 */
package com.cyvenor.ui.me.privacy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

/**
 * 个人中心-隐私设置
 */
public class MePrivacySettingActivity_ViewBinding implements Unbinder {
    private MePrivacySettingActivity target;

    @UiThread
    public MePrivacySettingActivity_ViewBinding(MePrivacySettingActivity target) {
        // Views are looked up under the window's decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MePrivacySettingActivity_ViewBinding(MePrivacySettingActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted field name is only
        // used in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mgrv_setting_privacy_list, "field 'mRecyclerView'", MGRecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctl_setting_privacy_titlebar, "field 'mTitleBar'", CustomizeTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MePrivacySettingActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleBar = null;
    }
}
