/*
 * Binds the nb_layout_package_tab_film_text layout by wrapping only its LinearLayout root. No
 * child views are looked up, so bind cannot fail on an absent id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class NbLayoutPackageTabFilmTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private NbLayoutPackageTabFilmTextBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbLayoutPackageTabFilmTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbLayoutPackageTabFilmTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so root is the layout itself; parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_package_tab_film_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbLayoutPackageTabFilmTextBinding bind(@NonNull View rootView) {
        // Needed because casting null to LinearLayout succeeds, so without this check a binding
        // with a null root would be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new NbLayoutPackageTabFilmTextBinding((LinearLayout) rootView);
    }
}
