/*
 * Binds layout_erlang_live_dynamic_horizontal, a FrameLayout root holding two required FrameLayout
 * children, fl_container and fl_gifts. The inflate methods create the tree and pass it to bind.
 * bind looks up both children and wraps them with the root, or throws a NullPointerException
 * naming the first missing id. The fields are final and set once, so a binding stays tied to the
 * views it was built with.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutErlangLiveDynamicHorizontalBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flGifts;

    private LayoutErlangLiveDynamicHorizontalBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull FrameLayout flGifts) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.flGifts = flGifts;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErlangLiveDynamicHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErlangLiveDynamicHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent lets the inflater build suitable layout parameters, but the root is
        // attached only by the addView below. That call needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.layout_erlang_live_dynamic_horizontal, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErlangLiveDynamicHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // fl_container is looked up first and fl_gifts second. With only fl_gifts missing, id
            // holds fl_gifts when the block is left, and that name appears in the exception.
            id = AppResources.ViewIds.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fl_gifts;
            FrameLayout flGifts = ViewBindings.findChildViewById(rootView, id);
            if (flGifts == null) {
                break missingId;
            }

            // The root cast happens after both lookups. If the root is not a FrameLayout, a
            // ClassCastException is thrown instead of a missing-view error.
            return new LayoutErlangLiveDynamicHorizontalBinding((FrameLayout) rootView, flContainer,
                    flGifts);
        }
        // Maps the last attempted id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
