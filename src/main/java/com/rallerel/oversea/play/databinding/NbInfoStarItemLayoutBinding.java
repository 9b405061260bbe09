/*
 * Exposes the avatar image and name text of one layout with a LinearLayout root. bind looks up
 * both children by id, avatar first, and builds the binding only when both exist. Otherwise it
 * throws a NullPointerException naming the first id not found. Both inflate overloads inflate the
 * layout and end in bind.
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

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;

public final class NbInfoStarItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A material ShapeableImageView, so a plain ImageView carrying this id would fail the
     * assignment in bind.
     */
    @NonNull
    public final ShapeableImageView starAvatar;

    @NonNull
    public final TextView starName;

    private NbInfoStarItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView starAvatar, @NonNull TextView starName) {
        this.rootView = rootView;
        this.starAvatar = starAvatar;
        this.starName = starName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root that bind received, cast to LinearLayout. A root of any other type
        // would already have failed that cast.
        return rootView;
    }

    @NonNull
    public static NbInfoStarItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbInfoStarItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_info_star_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbInfoStarItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.ViewIds.star_avatar;
            ShapeableImageView starAvatar = ViewBindings.findChildViewById(rootView, id);
            if (starAvatar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.star_name;
            // Reached only once the avatar has been found, so if both views are missing the
            // message names the avatar.
            TextView starName = ViewBindings.findChildViewById(rootView, id);
            if (starName == null) {
                break missingId;
            }

            return new NbInfoStarItemLayoutBinding((LinearLayout) rootView, starAvatar, starName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
