/*
 * Gives typed access to the fragment_mg_play_info layout, whose root is a ConstraintLayout. The
 * inflate overloads produce the root and hand it to bind. bind looks up five descendant views by
 * id in order and constructs the holder only when all five exist. A missing view ends the chain
 * with a NullPointerException naming its resource; otherwise the final fields keep those five
 * references unchanged.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

import app.res.ResourceIds;

public final class FragmentMgPlayInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MgFrescoImageView iconVodEmpty;

    @NonNull
    public final RelativeLayout llEmpty;

    @NonNull
    public final NBPlayerNestRecyclerView rvDetailList;

    /**
     * Typed as plain View, so any widget class placed under this id in the layout binds without a
     * cast error.
     */
    @NonNull
    public final View rvDetailListShadow;

    /**
     * The float windmill ad's place, bound as a plain View as the layout holds it: its container
     * (WindmillAnimContainer) rests on the ad SDK's windmill API, which is not in the build.
     */
    @NonNull
    public final View viewWindmill;

    private FragmentMgPlayInfoBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull MgFrescoImageView iconVodEmpty, @NonNull RelativeLayout llEmpty,
                                      @NonNull NBPlayerNestRecyclerView rvDetailList,
                                      @NonNull View rvDetailListShadow,
                                      @NonNull View viewWindmill) {
        this.rootView = rootView;
        this.iconVodEmpty = iconVodEmpty;
        this.llEmpty = llEmpty;
        this.rvDetailList = rvDetailList;
        this.rvDetailListShadow = rvDetailListShadow;
        this.viewWindmill = viewWindmill;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMgPlayInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMgPlayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout's own root comes back; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_mg_play_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMgPlayInfoBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so the error can name the missing view.
        int id;
        // Lookups run in constructor order. The success path returns from inside the block, so
        // execution falls past its end only through a break.
        missingId: {
        id = ResourceIds.ViewIds.icon_vod_empty;
            MgFrescoImageView iconVodEmpty = ViewBindings.findChildViewById(rootView, id);
            if (iconVodEmpty == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.llEmpty;
            RelativeLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.rvDetailList;
            NBPlayerNestRecyclerView rvDetailList = ViewBindings.findChildViewById(rootView, id);
            if (rvDetailList == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.rvDetailListShadow;
            View rvDetailListShadow = ViewBindings.findChildViewById(rootView, id);
            if (rvDetailListShadow == null) {
                break missingId;
            }

            // This is the last lookup. Because viewWindmill is a plain View, only its absence can
            // fail here, never its type.
            id = ResourceIds.ViewIds.viewWindmill;
            View viewWindmill = ViewBindings.findChildViewById(rootView, id);
            if (viewWindmill == null) {
                break missingId;
            }

            // All five views were found; the root cast throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            return new FragmentMgPlayInfoBinding((ConstraintLayout) rootView, iconVodEmpty, llEmpty,
                    rvDetailList, rvDetailListShadow, viewWindmill);
        }
        // For example, if icon_vod_empty and llEmpty resolve but rvDetailList does not, id still
        // holds ViewIds.rvDetailList, and its package:type/entry name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
