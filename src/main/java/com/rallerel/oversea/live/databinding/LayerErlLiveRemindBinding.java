/*
 * Binds layer_erl_live_remind, a ConstraintLayout root with one required LinearLayout child,
 * fl_container. With a single lookup, bind needs no labeled block and throws directly when
 * fl_container is missing. The root is also exposed a second time as erlangLiveRemindLayer.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayerErlLiveRemindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView; bind stores the cast root in both fields.
     */
    @NonNull
    public final ConstraintLayout erlangLiveRemindLayer;

    @NonNull
    public final LinearLayout flContainer;

    private LayerErlLiveRemindBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout erlangLiveRemindLayer, @NonNull LinearLayout flContainer) {
        this.rootView = rootView;
        this.erlangLiveRemindLayer = erlangLiveRemindLayer;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerErlLiveRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerErlLiveRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true the root is added to parent through addView; with the
        // one-argument overload there is no parent, so the root gets no layout params from one.
        View root = inflater.inflate(AppResources.LayoutIds.layer_erl_live_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerErlLiveRemindBinding bind(@NonNull View rootView) {
        // The cast happens before the lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when fl_container exists.
        ConstraintLayout erlangLiveRemindLayer = (ConstraintLayout) rootView;

        int id = AppResources.ViewIds.fl_container;
        LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id);
        if (flContainer == null) {
            // Resolves the id to its resource name for the message; the NullPointerException means
            // the inflated tree lacks fl_container.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayerErlLiveRemindBinding((ConstraintLayout) rootView, erlangLiveRemindLayer,
                flContainer);
    }
}
