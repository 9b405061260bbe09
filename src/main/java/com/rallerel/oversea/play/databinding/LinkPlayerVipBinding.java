/*
 * Binds link_player_vip, a LinearLayout root that holds one required TextView named link. inflate
 * builds the tree and optionally attaches it, and bind finds link by id or fails with a
 * NullPointerException naming its resource.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LinkPlayerVipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView link;

    private LinkPlayerVipBinding(@NonNull LinearLayout rootView, @NonNull TextView link) {
        this.rootView = rootView;
        this.link = link;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkPlayerVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkPlayerVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False lets a given parent supply layout params without attaching, so bind gets the
        // LinearLayout root and not the parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.link_player_vip, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return LinkPlayerVipBinding.bind(root);
    }

    @NonNull
    public static LinkPlayerVipBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup still uses the labelled block. A missing link breaks out with id
        // already set, and the thrown message names that resource.
        missingId: {
            id = ResourceIds.ViewIds.link;
            TextView link = ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }
            // The root cast to LinearLayout runs only after link is found, so a wrong root type
            // throws ClassCastException here.
            return new LinkPlayerVipBinding((LinearLayout) rootView, link);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
