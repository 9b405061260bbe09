/*
 * Wraps a layout rooted in a RelativeLayout that holds three TextViews and a LinearLayout. The
 * inflate methods create the tree, and bind finds each child by id before constructing the holder
 * through the private constructor. If any child is missing, bind stops at the first absence and
 * throws a NullPointerException carrying that view's resource name. getRoot returns the
 * RelativeLayout itself.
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

public final class LayoutErlVipBtnBinding implements ViewBinding {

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

    private LayoutErlVipBtnBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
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
    public static LayoutErlVipBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErlVipBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; the view is added afterwards when
        // attachToParent is true, so a null parent with a true flag throws a NullPointerException.
        View root = inflater.inflate(AppResources.LayoutIds.layout_erl_vip_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErlVipBtnBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // Children are checked in the order btn, bubble, llBtn, tips. For example, if btn and
            // bubble exist but llBtn does not, id holds llBtn's value when the block is left.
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

            // The root is cast only after all four lookups succeed, and a non-RelativeLayout root
            // throws ClassCastException here.
            return new LayoutErlVipBtnBinding((RelativeLayout) rootView, btn, bubble, llBtn, tips);
        }
        // Looks up the readable resource name for the failing id so the thrown message points at
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
