/*
 * Binds the nb_layout_package_tab_pack_text layout as its LinearLayout root alone. With no child
 * fields, bind only checks for null and casts.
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

public final class NbLayoutPackageTabPackTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private NbLayoutPackageTabPackTextBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbLayoutPackageTabPackTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbLayoutPackageTabPackTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps the result the layout root in both
        // cases. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_package_tab_pack_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbLayoutPackageTabPackTextBinding bind(@NonNull View rootView) {
        // Guards the cast below, which would pass null through silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NbLayoutPackageTabPackTextBinding((LinearLayout) rootView);
    }
}
