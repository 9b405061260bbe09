/*
 * Typed handles to the overseas VIP placement layout: six required children plus the root. bind
 * checks the children in a fixed order and throws, naming the first one missing. inflate adds the
 * layout to a parent and binds against that parent itself.
 */
package com.mirevio.vip.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import entry.Uploader;

public final class LayoutVipPlaceOverseasBinding implements ViewBinding {
    @NonNull
    public final ImageView globalBg;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout llVipTitle;
    /**
     * For inflate this is the parent passed in, not a separately inflated view.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvVipBtn;
    @NonNull
    public final TextView tvVipPop;
    @NonNull
    public final TextView tvVipTitle;

    private LayoutVipPlaceOverseasBinding(@NonNull View rootView, @NonNull ImageView globalBg, @NonNull ImageView icon, @NonNull LinearLayout llVipTitle, @NonNull TextView tvVipBtn, @NonNull TextView tvVipPop, @NonNull TextView tvVipTitle) {
        this.rootView = rootView;
        this.globalBg = globalBg;
        this.icon = icon;
        this.llVipTitle = llVipTitle;
        this.tvVipBtn = tvVipBtn;
        this.tvVipPop = tvVipPop;
        this.tvVipTitle = tvVipTitle;
    }

    @NonNull
    public static LayoutVipPlaceOverseasBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the throw below can name whichever view was not
        // found.
        int id = Uploader.id.global_bg;
        ImageView globalBg = (ImageView) rootView.findViewById(id);
        // The first null lookup skips every deeper check and falls through to the throw.
        if (globalBg != null) {
            id = Uploader.id.icon;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon != null) {
                id = Uploader.id.llVipTitle;
                LinearLayout llVipTitle = (LinearLayout) rootView.findViewById(id);
                if (llVipTitle != null) {
                    id = Uploader.id.tvVipBtn;
                    TextView tvVipBtn = (TextView) rootView.findViewById(id);
                    if (tvVipBtn != null) {
                        id = Uploader.id.tvVipPop;
                        TextView tvVipPop = (TextView) rootView.findViewById(id);
                        if (tvVipPop != null) {
                            id = Uploader.id.tvVipTitle;
                            TextView tvVipTitle = (TextView) rootView.findViewById(id);
                            if (tvVipTitle != null) {
                                return new LayoutVipPlaceOverseasBinding(rootView, globalBg, icon, llVipTitle, tvVipBtn, tvVipPop, tvVipTitle);
                            }
                        }
                    }
                }
            }
        }
        // Example: if global_bg, icon and llVipTitle are found but tvVipBtn is missing, id is
        // Uploader.id.tvVipBtn and the message names its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutVipPlaceOverseasBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent".
        if (parent != null) {
            // The inflated views are attached straight to parent, which bind then searches.
            inflater.inflate(Uploader.layout.layout_vip_place_overseas, parent);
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
