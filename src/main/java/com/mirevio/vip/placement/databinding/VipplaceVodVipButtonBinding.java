/*
 * Binding for a layout that is a single TextView with no child handles; it only exposes that view
 * as the typed root.
 */
package com.mirevio.vip.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import entry.Uploader;

public final class VipplaceVodVipButtonBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private VipplaceVodVipButtonBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static VipplaceVodVipButtonBinding bind(@NonNull View rootView) {
        // Null throws with the message "rootView"; a root that is not a TextView fails the cast.
        if (rootView != null) {
            return new VipplaceVodVipButtonBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static VipplaceVodVipButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipplaceVodVipButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by inflate itself; parent, when given, only supplies layout params.
        View root = inflater.inflate(Uploader.layout.vipplace_vod_vip_button, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
