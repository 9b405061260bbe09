/*
 * Binds the layer_erl_live_icon layout to typed fields: a FrameLayout root holding a free-icon
 * image, a LinearLayout, a tips text and a VIP button text. inflate builds the view tree and hands
 * it to bind. bind resolves the four children in a fixed order and fails fast on the first one
 * missing.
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

import resources.AppResources;

public final class LayerErlLiveIconBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView freeIcon;

    @NonNull
    public final LinearLayout lookUpTopView;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView vipButtonTxt;

    /**
     * Private, so bind is the only path and every field holds a view that bind found under
     * rootView.
     */
    private LayerErlLiveIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView freeIcon,
            @NonNull LinearLayout lookUpTopView, @NonNull TextView tvTips, @NonNull TextView vipButtonTxt) {
        this.rootView = rootView;
        this.freeIcon = freeIcon;
        this.lookUpTopView = lookUpTopView;
        this.tvTips = tvTips;
        this.vipButtonTxt = vipButtonTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerErlLiveIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerErlLiveIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.layer_erl_live_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerErlLiveIconBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a break leaves this block it still names
        // the view that was not found. For example, if free_icon and look_up_top_view resolve but
        // tvTips does not, the block is left with id equal to the tvTips id. The message then
        // names tvTips, even if vip_button_txt is also missing.
        missingId: {
            id = AppResources.ViewIds.free_icon;
            ImageView freeIcon = ViewBindings.findChildViewById(rootView, id);
            if (freeIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.look_up_top_view;
            LinearLayout lookUpTopView = ViewBindings.findChildViewById(rootView, id);
            if (lookUpTopView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = AppResources.ViewIds.vip_button_txt;
            TextView vipButtonTxt = ViewBindings.findChildViewById(rootView, id);
            if (vipButtonTxt == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException here, after all four lookups have succeeded.
            return new LayerErlLiveIconBinding((FrameLayout) rootView, freeIcon, lookUpTopView, tvTips,
                    vipButtonTxt);
        }
        // getResourceName turns the numeric id into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
