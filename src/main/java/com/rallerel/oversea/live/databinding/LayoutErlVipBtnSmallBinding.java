/*
 * Binds a layout rooted in a RelativeLayout with three TextViews and a LinearLayout, using the
 * same four view ids as LayoutErlVipBtnBinding but inflating layout_erl_vip_btn_small. The inflate
 * methods build the tree and then call bind. bind resolves every child, or throws a
 * NullPointerException naming the first missing id. The private constructor is reached only from
 * bind, so the public fields are never null.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutErlVipBtnSmallBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btn;

    @NonNull
    public final TextView bubble;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final TextView tips;

    private LayoutErlVipBtnSmallBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
            @NonNull TextView bubble, @NonNull LinearLayout llBtn, @NonNull TextView tips) {
        this.rootView = rootView;
        this.btn = btn;
        this.bubble = bubble;
        this.llBtn = llBtn;
        this.tips = tips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErlVipBtnSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErlVipBtnSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root proper layout parameters.
        // The manual addView below then requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.layout_erl_vip_btn_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErlVipBtnSmallBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // The order btn, bubble, llBtn, tips decides which id is reported. With tips alone
            // missing, id still points to tips when the block is left.
            id = AppResources.ViewIds.btn;
            TextView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.bubble;
            TextView bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = AppResources.ViewIds.llBtn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // The cast comes after every lookup has passed. A root that is not a RelativeLayout
            // throws ClassCastException instead of the missing-view exception.
            return new LayoutErlVipBtnSmallBinding((RelativeLayout) rootView, btn, bubble, llBtn,
                    tips);
        }
        // Resolves the last attempted id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
