/*
 * Typed handles to the views of the VIP placement layout: ten required children plus the root.
 * bind looks each child up by id in a fixed order and throws NullPointerException naming the
 * resource of the first one missing. inflate adds the layout's views to a given parent and binds
 * against that parent, so the parent becomes the root. Fields are final and are set only through
 * the private constructor, so a built binding never has a null handle.
 */
package com.mirevio.vip.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import entry.Uploader;

public final class LayoutVipPlaceBinding implements ViewBinding {
    @NonNull
    public final ImageView bottomBg;
    @NonNull
    public final ImageView globalBg;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout llVipTitle;
    @NonNull
    public final RecyclerView recyclerSummary;
    /**
     * The view the children were found under; after inflate this is the parent that was passed in.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView topBg;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final TextView tvVipBtn;
    @NonNull
    public final TextView tvVipPop;
    @NonNull
    public final TextView tvVipTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LayoutVipPlaceBinding(@NonNull View rootView, @NonNull ImageView bottomBg, @NonNull ImageView globalBg, @NonNull ImageView icon, @NonNull LinearLayout llVipTitle, @NonNull RecyclerView recyclerSummary, @NonNull ImageView topBg, @NonNull TextView tvSummary, @NonNull TextView tvVipBtn, @NonNull TextView tvVipPop, @NonNull TextView tvVipTitle) {
        this.rootView = rootView;
        this.bottomBg = bottomBg;
        this.globalBg = globalBg;
        this.icon = icon;
        this.llVipTitle = llVipTitle;
        this.recyclerSummary = recyclerSummary;
        this.topBg = topBg;
        this.tvSummary = tvSummary;
        this.tvVipBtn = tvVipBtn;
        this.tvVipPop = tvVipPop;
        this.tvVipTitle = tvVipTitle;
    }

    @NonNull
    public static LayoutVipPlaceBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a miss it still names the
        // view that failed.
        int id = Uploader.id.bottom_bg;
        ImageView bottomBg = (ImageView) rootView.findViewById(id);
        // Each check wraps the next lookup; the first null drops out to the throw below with id
        // left unchanged.
        if (bottomBg != null) {
            id = Uploader.id.global_bg;
            ImageView globalBg = (ImageView) rootView.findViewById(id);
            if (globalBg != null) {
                id = Uploader.id.icon;
                ImageView icon = (ImageView) rootView.findViewById(id);
                if (icon != null) {
                    id = Uploader.id.llVipTitle;
                    LinearLayout llVipTitle = (LinearLayout) rootView.findViewById(id);
                    if (llVipTitle != null) {
                        id = Uploader.id.recycler_summary;
                        RecyclerView recyclerSummary = (RecyclerView) rootView.findViewById(id);
                        if (recyclerSummary != null) {
                            id = Uploader.id.top_bg;
                            ImageView topBg = (ImageView) rootView.findViewById(id);
                            if (topBg != null) {
                                id = Uploader.id.tv_summary;
                                TextView tvSummary = (TextView) rootView.findViewById(id);
                                if (tvSummary != null) {
                                    id = Uploader.id.tvVipBtn;
                                    TextView tvVipBtn = (TextView) rootView.findViewById(id);
                                    if (tvVipBtn != null) {
                                        id = Uploader.id.tvVipPop;
                                        TextView tvVipPop = (TextView) rootView.findViewById(id);
                                        if (tvVipPop != null) {
                                            id = Uploader.id.tvVipTitle;
                                            TextView tvVipTitle = (TextView) rootView.findViewById(id);
                                            if (tvVipTitle != null) {
                                                return new LayoutVipPlaceBinding(rootView, bottomBg, globalBg, icon, llVipTitle, recyclerSummary, topBg, tvSummary, tvVipBtn, tvVipPop, tvVipTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if bottom_bg and global_bg are found but icon is missing, id is still
        // Uploader.id.icon, so the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutVipPlaceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" instead of
        // inflating.
        if (parent != null) {
            // The two-argument inflate attaches the inflated views to parent, so the lookups run
            // on parent rather than on a separate root.
            inflater.inflate(Uploader.layout.layout_vip_place, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // The same object bind received.
        return this.rootView;
    }
}
