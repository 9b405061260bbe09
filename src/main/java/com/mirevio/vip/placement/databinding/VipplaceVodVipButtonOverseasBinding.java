/*
 * Binding for the overseas VIP button layout, with the root plus one required titleTv child.
 * inflate adds the layout's views to a given parent and binds against that parent, so the parent
 * becomes the root.
 */
package com.mirevio.vip.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import entry.Uploader;

public final class VipplaceVodVipButtonOverseasBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView titleTv;

    private VipplaceVodVipButtonOverseasBinding(@NonNull View rootView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @NonNull
    public static VipplaceVodVipButtonOverseasBinding bind(@NonNull View rootView) {
        // If titleTv is absent the lookup gives null, and the throw below names this id's
        // resource.
        int id = Uploader.id.titleTv;
        TextView titleTv = (TextView) rootView.findViewById(id);
        if (titleTv != null) {
            return new VipplaceVodVipButtonOverseasBinding(rootView, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VipplaceVodVipButtonOverseasBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent".
        if (parent != null) {
            // The views are attached to parent, which is then searched for titleTv and kept as the
            // root.
            inflater.inflate(Uploader.layout.vipplace_vod_vip_button_overseas, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
