/*
 * Binds the nb_layout_hdr_loading_end_view layout, a FrameLayout root whose single required child
 * is an MgFrescoImageView with id ivEnd. inflate produces the tree, and bind either returns a
 * binding holding both references or throws if ivEnd is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class NbLayoutHdrLoadingEndViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MgFrescoImageView ivEnd;

    private NbLayoutHdrLoadingEndViewBinding(@NonNull FrameLayout rootView,
            @NonNull MgFrescoImageView ivEnd) {
        this.rootView = rootView;
        this.ivEnd = ivEnd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbLayoutHdrLoadingEndViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbLayoutHdrLoadingEndViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; attaching happens on the next line only when asked, and
        // then parent must not be null.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_hdr_loading_end_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbLayoutHdrLoadingEndViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With one child the labeled block has a single exit; a null ivEnd jumps to the exception
        // with id already set.
        missingId: {
            id = ResourceIds.ViewIds.ivEnd;
            MgFrescoImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivEnd == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new NbLayoutHdrLoadingEndViewBinding((FrameLayout) rootView, ivEnd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
