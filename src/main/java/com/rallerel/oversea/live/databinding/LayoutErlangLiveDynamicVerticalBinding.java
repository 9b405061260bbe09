/*
 * Binds layout_erlang_live_dynamic_vertical, whose FrameLayout root holds two required
 * FrameLayouts with the ids fl_container and fl_gifts. The inflate methods build the views and
 * call bind. bind resolves both children, or throws a NullPointerException with the first missing
 * id's name. It has the same shape as the horizontal binding, but inflates its own layout
 * resource.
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

public final class LayoutErlangLiveDynamicVerticalBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flGifts;

    private LayoutErlangLiveDynamicVerticalBinding(@NonNull FrameLayout rootView,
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
    public static LayoutErlangLiveDynamicVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErlangLiveDynamicVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here. Attaching happens below via addView,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.layout_erlang_live_dynamic_vertical, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErlangLiveDynamicVerticalBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // Lookups run as fl_container then fl_gifts. If fl_container is absent, fl_gifts is
            // never checked and the exception names fl_container.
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

            // Casting after the lookups means a root of a type other than FrameLayout throws
            // ClassCastException at this step.
            return new LayoutErlangLiveDynamicVerticalBinding((FrameLayout) rootView, flContainer,
                    flGifts);
        }
        // Produces the resource name of the id whose lookup failed, so the thrown message
        // identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
