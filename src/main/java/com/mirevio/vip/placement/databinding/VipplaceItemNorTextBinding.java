/*
 * Binding for a layout that is a single TextView, exposed both as the root and as tvTitle, which
 * are the same object.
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

public final class VipplaceItemNorTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView tvTitle;

    private VipplaceItemNorTextBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static VipplaceItemNorTextBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // The one TextView fills both fields; null throws with the message "rootView", and any
            // other view type fails the cast.
            TextView tvTitle = (TextView) rootView;
            return new VipplaceItemNorTextBinding(tvTitle, tvTitle);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static VipplaceItemNorTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipplaceItemNorTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that parent, when given, only supplies layout params.
        View root = inflater.inflate(Uploader.layout.vipplace_item_nor_text, parent, false);
        if (attachToParent) {
            // With attachToParent true a null parent makes addView throw NullPointerException.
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
