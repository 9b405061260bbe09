/*
 * Binding for a layout whose root is a ConstraintLayout with no child handles; it only exposes
 * that root with its concrete type.
 */
package com.mirevio.vip.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import entry.Uploader;

public final class VipplaceItemHighlightCountdownTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private VipplaceItemHighlightCountdownTextBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static VipplaceItemHighlightCountdownTextBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message "rootView"; a view that is not
        // a ConstraintLayout fails the cast.
        if (rootView != null) {
            return new VipplaceItemHighlightCountdownTextBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static VipplaceItemHighlightCountdownTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipplaceItemHighlightCountdownTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated without attaching, so a given parent only supplies layout params;
        // attaching, if asked for, is a separate addView.
        View root = inflater.inflate(Uploader.layout.vipplace_item_highlight_countdown_text, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
