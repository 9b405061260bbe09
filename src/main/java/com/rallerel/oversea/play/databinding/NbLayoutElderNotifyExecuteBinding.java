/*
 * Binds the nb_layout_elder_notify_execute layout, whose root is a RelativeLayout holding an
 * ImageView, a nested RelativeLayout and two TextViews. inflate builds the tree and delegates to
 * bind. bind resolves every child by id and either returns a binding with all four references or
 * throws, never a partial one. The fields are final and set once in the private constructor, so a
 * binding always mirrors the tree it was made from.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbLayoutElderNotifyExecuteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivNotifyClose;

    @NonNull
    public final RelativeLayout rlNotifyLayout;

    @NonNull
    public final TextView tvNotifyAction;

    @NonNull
    public final TextView tvNotifyTips;

    private NbLayoutElderNotifyExecuteBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivNotifyClose, @NonNull RelativeLayout rlNotifyLayout,
            @NonNull TextView tvNotifyAction, @NonNull TextView tvNotifyTips) {
        this.rootView = rootView;
        this.ivNotifyClose = ivNotifyClose;
        this.rlNotifyLayout = rlNotifyLayout;
        this.tvNotifyAction = tvNotifyAction;
        this.tvNotifyTips = tvNotifyTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbLayoutElderNotifyExecuteBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that add the root to a hierarchy themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbLayoutElderNotifyExecuteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed to the inflater regardless of attachToParent, so it returns the layout
        // root rather than parent. Attaching is done one step later by addView, which needs parent
        // to be non-null.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_elder_notify_execute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbLayoutElderNotifyExecuteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // naming that view; once one child is absent, later children are not searched.
        missingId: {
            id = ResourceIds.ViewIds.ivNotifyClose;
            ImageView ivNotifyClose = ViewBindings.findChildViewById(rootView, id);
            if (ivNotifyClose == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.rlNotifyLayout;
            RelativeLayout rlNotifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlNotifyLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.tvNotifyAction;
            TextView tvNotifyAction = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifyAction == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.tvNotifyTips;
            TextView tvNotifyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifyTips == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException
            // even though every child was found.
            return new NbLayoutElderNotifyExecuteBinding((RelativeLayout) rootView, ivNotifyClose,
                    rlNotifyLayout, tvNotifyAction, tvNotifyTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
