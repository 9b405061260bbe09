/*
 * Exposes the icon, two text views and the container of one layout whose root is a RelativeLayout.
 * bind finds the icon and the two texts by id, in that order, and takes the container to be the
 * root itself. It throws on the first missing child. Both inflate overloads inflate the layout and
 * hand the root to bind.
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

public final class NbItemBarrageSettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBarrageSettingIcon;

    /**
     * Always the same object as the root that getRoot returns, because bind passes rootView for
     * both.
     */
    @NonNull
    public final RelativeLayout rlBarrageSettingContainer;

    @NonNull
    public final TextView tvBarrageNums;

    @NonNull
    public final TextView tvBarrageShield;

    private NbItemBarrageSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBarrageSettingIcon,
            @NonNull RelativeLayout rlBarrageSettingContainer, @NonNull TextView tvBarrageNums,
            @NonNull TextView tvBarrageShield) {
        this.rootView = rootView;
        this.ivBarrageSettingIcon = ivBarrageSettingIcon;
        this.rlBarrageSettingContainer = rlBarrageSettingContainer;
        this.tvBarrageNums = tvBarrageNums;
        this.tvBarrageShield = tvBarrageShield;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbItemBarrageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters come from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbItemBarrageSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. addView below does the attaching, so
        // attachToParent with a null parent throws.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_item_barrage_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbItemBarrageSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.ViewIds.iv_barrage_setting_icon;
            ImageView ivBarrageSettingIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBarrageSettingIcon == null) {
                break missingId;
            }

            // The root layout doubles as the container view.
            RelativeLayout rlBarrageSettingContainer = (RelativeLayout) rootView;

            // The container is taken without a lookup because findChildViewById searches only
            // below the root and never matches the root itself, so no id check happens for it.
            id = ResourceIds.ViewIds.tv_barrage_nums;
            TextView tvBarrageNums = ViewBindings.findChildViewById(rootView, id);
            if (tvBarrageNums == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.tv_barrage_shield;
            TextView tvBarrageShield = ViewBindings.findChildViewById(rootView, id);
            if (tvBarrageShield == null) {
                break missingId;
            }

            return new NbItemBarrageSettingBinding((RelativeLayout) rootView, ivBarrageSettingIcon,
                    rlBarrageSettingContainer, tvBarrageNums, tvBarrageShield);
        }
        // Because the container needs no lookup, id here is always one of the three searched ids,
        // never the container's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
