/*
 * Gives typed access to the views of the fragment_common_list layout, whose root is a
 * ConstraintLayout. Both inflate overloads load the layout and pass its root to bind. bind looks
 * up nine descendant views by id in a fixed order and builds the holder only if every lookup
 * returns a view. The first id that finds nothing ends the chain and becomes a
 * NullPointerException naming that resource, so a caller gets either a fully filled binding or an
 * exception. All fields are final and set once in the private constructor, so the held views do
 * not change over the binding's life.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;
import com.cyvenor.widget.refresh.MGRefreshHeader;

import app.res.ResourceIds;

public final class FragmentCommonListBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the view bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field below is non-null once the binding exists, because bind refuses to
     * construct it while any of them is missing.
     */
    @NonNull
    public final ImageView additionalHeader;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final MgFrescoImageView iconVodEmpty;

    @NonNull
    public final NBPlayerNestRecyclerView list;

    @NonNull
    public final RelativeLayout llLoading;

    @NonNull
    public final AppCompatImageView loadRing;

    @NonNull
    public final AppCompatImageView loadingOriginRing;

    @NonNull
    public final MGRefreshHeader rfLoading;

    /**
     * Private, so the only way to get an instance is through bind, which has already resolved and
     * null-checked every argument.
     */
    private FragmentCommonListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView additionalHeader,
                                      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
                                      @NonNull MgFrescoImageView iconVodEmpty, @NonNull NBPlayerNestRecyclerView list,
                                      @NonNull RelativeLayout llLoading, @NonNull AppCompatImageView loadRing,
                                      @NonNull AppCompatImageView loadingOriginRing, @NonNull MGRefreshHeader rfLoading) {
        this.rootView = rootView;
        this.additionalHeader = additionalHeader;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.iconVodEmpty = iconVodEmpty;
        this.list = list;
        this.llLoading = llLoading;
        this.loadRing = loadRing;
        this.loadingOriginRing = loadingOriginRing;
        this.rfLoading = rfLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root gets no parent layout params and stays detached
        // until the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root instead of
        // the parent. When a parent is given, it only supplies layout params, and attaching is
        // done by hand below.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_common_list, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonListBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so the error can name the missing view.
        int id;
        // The success path returns inside this block, so code after it runs only through a break,
        // with id left on the view that was not found.
        missingId: {
        id = ResourceIds.ViewIds.additionalHeader;
            ImageView additionalHeader = ViewBindings.findChildViewById(rootView, id);
            if (additionalHeader == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.empty_layout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.icon_vod_empty;
            MgFrescoImageView iconVodEmpty = ViewBindings.findChildViewById(rootView, id);
            if (iconVodEmpty == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.list;
            NBPlayerNestRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.llLoading;
            RelativeLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.load_ring;
            AppCompatImageView loadRing = ViewBindings.findChildViewById(rootView, id);
            if (loadRing == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.loadingOriginRing;
            AppCompatImageView loadingOriginRing = ViewBindings.findChildViewById(rootView, id);
            if (loadingOriginRing == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.rfLoading;
            MGRefreshHeader rfLoading = ViewBindings.findChildViewById(rootView, id);
            if (rfLoading == null) {
                break missingId;
            }

            // By here all nine children exist; the cast throws ClassCastException if the layout's
            // root is not a ConstraintLayout.
            return new FragmentCommonListBinding((ConstraintLayout) rootView, additionalHeader,
                    emptyLayout, emptyText, iconVodEmpty, list, llLoading, loadRing,
                    loadingOriginRing, rfLoading);
        }
        // getResourceName renders the int id as package:type/entry text. For example, if
        // additionalHeader through iconVodEmpty are found but list is not, id still holds
        // ViewIds.list and the message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
