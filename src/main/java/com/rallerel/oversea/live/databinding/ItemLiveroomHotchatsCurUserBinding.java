/*
 * Gives typed, non-null access to the views of the item_liveroom_hotchats_cur_user layout so
 * callers avoid repeated id lookups. Both inflate overloads end in bind. The short overload passes
 * a null parent and no attaching. The long one inflates the layout, adds the root to the parent
 * only on request, then binds it. bind finds each required child by id and either builds the
 * binding or, at the first absent id, throws a NullPointerException carrying that id's resource
 * name.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.CircleImageView;

import resources.AppResources;

public final class ItemLiveroomHotchatsCurUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final FrameLayout rlLevel;
    @NonNull
    public final TextView tvLevel;

    private ItemLiveroomHotchatsCurUserBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView content,
            @NonNull CircleImageView ivAvatar,
            @NonNull ImageView ivLevel,
            @NonNull FrameLayout rlLevel,
            @NonNull TextView tvLevel) {
        this.rootView = rootView;
        this.content = content;
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.rlLevel = rlLevel;
        this.tvLevel = tvLevel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveroomHotchatsCurUserBinding bind(@NonNull View view) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup just failed; the code after the block turns it into the resource name in the
        // message.
        int id;
        missingId: {
        id = AppResources.ViewIds.content;
        // findChildViewById searches the root's descendants but not the root itself, and its
        // generic result is cast to the declared type, so a view with this id but another class
        // fails with ClassCastException rather than taking the missing path.
        TextView content = ViewBindings.findChildViewById(view, id);
        if (content == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_avatar;
        CircleImageView ivAvatar = ViewBindings.findChildViewById(view, id);
        if (ivAvatar == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_level;
        ImageView ivLevel = ViewBindings.findChildViewById(view, id);
        if (ivLevel == null) {
            break missingId;
        }

        id = AppResources.ViewIds.rl_level;
        FrameLayout rlLevel = ViewBindings.findChildViewById(view, id);
        if (rlLevel == null) {
            break missingId;
        }

        id = AppResources.ViewIds.tv_level;
        TextView tvLevel = ViewBindings.findChildViewById(view, id);
        if (tvLevel == null) {
            break missingId;
        }

        return new ItemLiveroomHotchatsCurUserBinding((LinearLayout) view, content, ivAvatar, ivLevel,
                rlLevel, tvLevel);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLiveroomHotchatsCurUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveroomHotchatsCurUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.item_liveroom_hotchats_cur_user, parent, false);
        if (attachToParent) {
            // Only here is parent used, so a null parent is fine only when attachToParent is
            // false.
            parent.addView(root);
        }
        return bind(root);
    }
}
