/*
 * Binds a layout whose root is a RationalLayout containing a MZBannerView and a SkinableCardView.
 * The inflate methods build the tree from layout_erlang_item_square_banner and hand the root to
 * bind. bind finds both children by id and wraps them with the root. It throws a
 * NullPointerException naming the first id it cannot resolve.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinableCardView;
import com.cyvenor.widget.RationalLayout;
import com.cyvenor.widget.banner.MZBannerView;

import resources.AppResources;

public final class LayoutErlangItemSquareBannerBinding implements ViewBinding {

    @NonNull
    private final RationalLayout rootView;

    @NonNull
    public final MZBannerView banner;

    @NonNull
    public final SkinableCardView cardView;

    private LayoutErlangItemSquareBannerBinding(@NonNull RationalLayout rootView,
            @NonNull MZBannerView banner, @NonNull SkinableCardView cardView) {
        this.rootView = rootView;
        this.banner = banner;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public RationalLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErlangItemSquareBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErlangItemSquareBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater so the root receives matching layout parameters,
        // while attaching stays a separate step. A true attachToParent therefore needs a non-null
        // parent.
        View root = inflater.inflate(AppResources.LayoutIds.layout_erlang_item_square_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErlangItemSquareBannerBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // banner is checked before cardView. If both are absent, only banner is named, because
            // the block is left at the first null.
            id = AppResources.ViewIds.banner;
            MZBannerView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.cardView;
            SkinableCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The root is cast only after both children were found. A root that is not a
            // RationalLayout throws ClassCastException here.
            return new LayoutErlangItemSquareBannerBinding((RationalLayout) rootView, banner,
                    cardView);
        }
        // Resolves the id of the failed lookup into a resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
