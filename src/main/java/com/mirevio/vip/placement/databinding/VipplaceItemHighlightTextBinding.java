/*
 * Binding for a layout that is a single TextView; root and tvTitle are the same view, so either
 * handle changes the one widget.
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

public final class VipplaceItemHighlightTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView tvTitle;

    private VipplaceItemHighlightTextBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static VipplaceItemHighlightTextBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // The root itself serves as tvTitle, so both fields point at one TextView; a root that
            // is not a TextView fails the cast.
            TextView tvTitle = (TextView) rootView;
            return new VipplaceItemHighlightTextBinding(tvTitle, tvTitle);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static VipplaceItemHighlightTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipplaceItemHighlightTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so a given parent only supplies layout params.
        View root = inflater.inflate(Uploader.layout.vipplace_item_highlight_text, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent, or addView throws NullPointerException.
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
