/*
 * Exposes the close image, nested list and title text of one layout with a ConstraintLayout root
 * as typed fields. Either inflate overload inflates the layout and passes its root to bind, and
 * callers that already hold the view tree can call bind directly. bind finds each required child
 * by id in a fixed order and either builds the binding with all of them or throws, so no instance
 * holds a missing view.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

import app.res.ResourceIds;

public final class NbFragmentTitleCommonListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView nbCloseIv;

    @NonNull
    public final NBPlayerNestRecyclerView nbContentRv;

    @NonNull
    public final TextView nbTitleTv;

    private NbFragmentTitleCommonListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView nbCloseIv, @NonNull NBPlayerNestRecyclerView nbContentRv,
            @NonNull TextView nbTitleTv) {
        this.rootView = rootView;
        this.nbCloseIv = nbCloseIv;
        this.nbContentRv = nbContentRv;
        this.nbTitleTv = nbTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbFragmentTitleCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets layout parameters from it. Attaching
     * is done separately below, so parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static NbFragmentTitleCommonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_fragment_title_common_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A failed lookup breaks out of the labeled block with id still set to the view just searched,
     * so the exception names the first missing view in lookup order. For example, if the close
     * image is present and the list is absent, the message names the list's id.
     */
    @NonNull
    public static NbFragmentTitleCommonListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.ViewIds.nb_close_iv;
            ImageView nbCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (nbCloseIv == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.nb_content_rv;
            NBPlayerNestRecyclerView nbContentRv = ViewBindings.findChildViewById(rootView, id);
            if (nbContentRv == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.nb_title_tv;
            TextView nbTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (nbTitleTv == null) {
                break missingId;
            }

            return new NbFragmentTitleCommonListBinding((ConstraintLayout) rootView, nbCloseIv,
                    nbContentRv, nbTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
