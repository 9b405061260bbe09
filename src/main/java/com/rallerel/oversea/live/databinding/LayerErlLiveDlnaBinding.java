/*
 * Wraps the cast layout layer_erl_live_dlna, whose root is a FrameLayout, and exposes its
 * cast_control ViewStub as a typed field. Both inflate overloads lead into bind. bind looks up the
 * stub under the root and either builds the binding or throws a NullPointerException naming the
 * missing id, so callers never receive a binding with a null field.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

/**
 * 投屏layout
 */
public final class LayerErlLiveDlnaBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewStub castControl;

    /**
     * Private so that instances come only from bind, which has already checked that castControl
     * exists.
     */
    private LayerErlLiveDlnaBinding(@NonNull FrameLayout rootView, @NonNull ViewStub castControl) {
        this.rootView = rootView;
        this.castControl = castControl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerErlLiveDlnaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerErlLiveDlnaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater give the root the parent's
        // layout params, while the attach waits for the addView below; bind then sees the same
        // tree either way.
        View root = inflater.inflate(AppResources.LayoutIds.layer_erl_live_dlna, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerErlLiveDlnaBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return and falls through to the error path,
        // with id still holding the id that failed to resolve.
        missingId: {
            id = AppResources.ViewIds.cast_control;
            ViewStub castControl = ViewBindings.findChildViewById(rootView, id);
            if (castControl == null) {
                break missingId;
            }

            return new LayerErlLiveDlnaBinding((FrameLayout) rootView, castControl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
