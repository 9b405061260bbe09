/*
 * Exposes a divider, a season title text and an inner LinearLayout from one layout whose root is
 * also a LinearLayout. bind is called directly or after either inflate overload has inflated the
 * layout. It looks up the three children in order and passes them, with the cast root, to the
 * private constructor. Any missing child ends in an exception rather than a partial binding.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbInfoSeasonTitleItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so the view with this id in the layout must be a TextView or a subclass,
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final TextView divider;

    @NonNull
    public final TextView seasonTitle;

    @NonNull
    public final LinearLayout seasonTitleLl;

    private NbInfoSeasonTitleItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView divider, @NonNull TextView seasonTitle,
            @NonNull LinearLayout seasonTitleLl) {
        this.rootView = rootView;
        this.divider = divider;
        this.seasonTitle = seasonTitle;
        this.seasonTitleLl = seasonTitleLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbInfoSeasonTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbInfoSeasonTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is wanted, so the root is added exactly
        // once, by the addView call below.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_info_season_title_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbInfoSeasonTitleItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The label scopes the lookups. The local String declared later with the same name does
        // not clash, because Java keeps labels separate from variables.
        missingId: {
            id = ResourceIds.ViewIds.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.season_title;
            TextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
            if (seasonTitle == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.season_title_ll;
            LinearLayout seasonTitleLl = ViewBindings.findChildViewById(rootView, id);
            if (seasonTitleLl == null) {
                break missingId;
            }

            return new NbInfoSeasonTitleItemLayoutBinding((LinearLayout) rootView, divider,
                    seasonTitle, seasonTitleLl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
