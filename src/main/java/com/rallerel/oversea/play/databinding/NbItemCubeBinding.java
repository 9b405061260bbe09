/*
 * Exposes an MgFrescoImageView, two text views and the container of one layout with a
 * RelativeLayout root. bind finds the icon, the content text and the name text by id, treats the
 * root itself as the container, and throws on the first child it cannot find. The inflate
 * overloads inflate the layout and end in bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class NbItemCubeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MgFrescoImageView ivIcon;

    /**
     * Set to the root by bind, so it is the same view that getRoot returns.
     */
    @NonNull
    public final RelativeLayout releaseContainer;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    private NbItemCubeBinding(@NonNull RelativeLayout rootView, @NonNull MgFrescoImageView ivIcon,
            @NonNull RelativeLayout releaseContainer, @NonNull TextView tvContent,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.releaseContainer = releaseContainer;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbItemCubeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbItemCubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_item_cube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbItemCubeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.ViewIds.ivIcon;
            // The view with this id must be an MgFrescoImageView. A view of another type fails the
            // assignment with ClassCastException.
            MgFrescoImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root layout doubles as the container view.
            RelativeLayout releaseContainer = (RelativeLayout) rootView;

            // No id is assigned for the container, which is the root cast directly, because
            // findChildViewById never matches the root itself. If the root is not a
            // RelativeLayout, that cast throws ClassCastException once the icon is found, before
            // the text lookups run.
            id = ResourceIds.ViewIds.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new NbItemCubeBinding((RelativeLayout) rootView, ivIcon, releaseContainer,
                    tvContent, tvName);
        }
        // Reached only by break, so id is the icon, content or name id, whichever lookup failed
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
