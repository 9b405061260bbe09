/*
 * Binds the item_mg_device layout, rooted at a RelativeLayout, to public fields for three
 * ImageViews, the tvName, tvIp and tvConnected texts, and the plain vDivider and vSelected views.
 * inflate builds the layout, attaches it to the parent only when asked and passes the root to
 * bind. bind resolves the children in a fixed order and returns a binding only when all are
 * present; otherwise it reports the first absent id by its resource name.
 */
package com.rallerel.oversea.live.databinding;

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

import resources.AppResources;

public final class ItemMgDeviceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivEnter;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvConnected;
    @NonNull
    public final TextView tvIp;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vSelected;

    private ItemMgDeviceBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivBg,
            @NonNull ImageView ivEnter,
            @NonNull ImageView ivLogo,
            @NonNull TextView tvConnected,
            @NonNull TextView tvIp,
            @NonNull TextView tvName,
            @NonNull View vDivider,
            @NonNull View vSelected) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivEnter = ivEnter;
        this.ivLogo = ivLogo;
        this.tvConnected = tvConnected;
        this.tvIp = tvIp;
        this.tvName = tvName;
        this.vDivider = vDivider;
        this.vSelected = vSelected;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMgDeviceBinding bind(@NonNull View view) {
        // The labelled block is a single exit for every failed lookup: each null result breaks out
        // with id still set to that view's id. For example, if iv_bg and iv_enter are found but
        // iv_logo is not, the later five lookups are skipped and the message names iv_logo's
        // resource.
        int id;
        missingId: {
        id = AppResources.ViewIds.iv_bg;
        ImageView ivBg = ViewBindings.findChildViewById(view, id);
        if (ivBg == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_enter;
        ImageView ivEnter = ViewBindings.findChildViewById(view, id);
        if (ivEnter == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_logo;
        ImageView ivLogo = ViewBindings.findChildViewById(view, id);
        if (ivLogo == null) {
            break missingId;
        }

        id = AppResources.ViewIds.tv_connected;
        TextView tvConnected = ViewBindings.findChildViewById(view, id);
        if (tvConnected == null) {
            break missingId;
        }

        id = AppResources.ViewIds.tv_ip;
        TextView tvIp = ViewBindings.findChildViewById(view, id);
        if (tvIp == null) {
            break missingId;
        }

        id = AppResources.ViewIds.tv_name;
        TextView tvName = ViewBindings.findChildViewById(view, id);
        if (tvName == null) {
            break missingId;
        }

        id = AppResources.ViewIds.v_divider;
        // Plain View lookups accept any view class, so v_divider and v_selected only fail when the
        // id is absent from the tree.
        View vDivider = ViewBindings.findChildViewById(view, id);
        if (vDivider == null) {
            break missingId;
        }

        id = AppResources.ViewIds.v_selected;
        View vSelected = ViewBindings.findChildViewById(view, id);
        if (vSelected == null) {
            break missingId;
        }

        // The unchecked cast to RelativeLayout assumes the bound view is the layout's own root;
        // bind called on a view of another type fails here, after all lookups succeeded.
        return new ItemMgDeviceBinding((RelativeLayout) view, ivBg, ivEnter, ivLogo, tvConnected,
                tvIp, tvName, vDivider, vSelected);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMgDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMgDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater derive layout params for
        // the root from it, while the adding is left to the check below.
        View root = inflater.inflate(AppResources.LayoutIds.item_mg_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
