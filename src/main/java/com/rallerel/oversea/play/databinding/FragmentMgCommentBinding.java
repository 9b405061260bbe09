/*
 * Wraps the fragment_mg_comment layout, whose root is a ConstraintLayout, and exposes nothing but
 * that root. bind makes no child lookups, so any content inside the layout is reached through
 * getRoot() alone.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class FragmentMgCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentMgCommentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMgCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMgCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout root; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_mg_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMgCommentBinding bind(@NonNull View rootView) {
        // Needed despite @NonNull: a null would pass the cast below without error and be stored as
        // the root, so it is rejected here with NullPointerException("rootView").
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with ClassCastException.
        return new FragmentMgCommentBinding((ConstraintLayout) rootView);
    }
}
