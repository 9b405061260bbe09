/*
 * Binds the nb_layout_drop_toast layout. The two inflate overloads create the view tree and hand
 * its root to bind, which looks up two ImageViews, a LinearLayout and a MarqueeTextView by their
 * ResourceIds ids and stores them in final fields. An instance exists only once every child has
 * been found, so callers may use the fields without null checks. The binding keeps no other state.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.views.MarqueeTextView;

import app.res.ResourceIds;

public final class NbLayoutDropToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llToast;

    @NonNull
    public final MarqueeTextView tvTips;

    private NbLayoutDropToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivIcon, @NonNull LinearLayout llToast, @NonNull MarqueeTextView tvTips) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.llToast = llToast;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbLayoutDropToastBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root is built without parent layout params and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbLayoutDropToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the result is always the layout's own root; parent,
        // when given, only shapes its layout params. With attachToParent true the parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_drop_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbLayoutDropToastBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it holding the id of the first child not
        // found. Children are checked in the order avatar, icon, llToast, tips.
        missingId: {
            id = ResourceIds.ViewIds.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.ll_toast;
            LinearLayout llToast = ViewBindings.findChildViewById(rootView, id);
            if (llToast == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.tv_tips;
            MarqueeTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new NbLayoutDropToastBinding((FrameLayout) rootView, ivAvatar, ivIcon, llToast,
                    tvTips);
        }
        // Only reached through a break; the numeric id is turned into its resource name so the
        // exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
