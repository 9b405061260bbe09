/*
 * Binds the nb_layout_package_recyclerview layout, a LinearLayout root whose only required child
 * is an NBPlayerNestRecyclerView with id rvList. bind finds that child below the root, and both
 * inflate overloads funnel into bind, so every path applies the same check.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

import app.res.ResourceIds;

public final class NbLayoutPackageRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NBPlayerNestRecyclerView rvList;

    private NbLayoutPackageRecyclerviewBinding(@NonNull LinearLayout rootView,
            @NonNull NBPlayerNestRecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbLayoutPackageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is detached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbLayoutPackageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that root is the LinearLayout itself. addView then
        // attaches it when requested, which requires a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_package_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbLayoutPackageRecyclerviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If rvList is not found under the root, the block is left early and the exception below
        // names it.
        missingId: {
            id = ResourceIds.ViewIds.rvList;
            NBPlayerNestRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new NbLayoutPackageRecyclerviewBinding((LinearLayout) rootView, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
