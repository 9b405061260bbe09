/*
 * Exposes six views of one layout rooted in a LinearLayout: a nested LinearLayout, two
 * RecyclerViews, a close image and two text views. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the six children one
 * after another and stops at the first absent one, throwing with its resource name. A binding
 * therefore exists only when all six are present, and its final fields are set once by the private
 * constructor.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbIntroduceFloatLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actorLl;

    @NonNull
    public final RecyclerView actorRecycler;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView introContent;

    /**
     * Typed as RecyclerView, not TextView, so the layout's view with this id must be a
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView label;

    @NonNull
    public final TextView title;

    private NbIntroduceFloatLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout actorLl, @NonNull RecyclerView actorRecycler,
            @NonNull ImageView closeIcon, @NonNull TextView introContent, @NonNull RecyclerView label,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.actorLl = actorLl;
        this.actorRecycler = actorRecycler;
        this.closeIcon = closeIcon;
        this.introContent = introContent;
        this.label = label;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbIntroduceFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbIntroduceFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_introduce_float_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbIntroduceFloatLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported. If actor_recycler and label are both missing,
        // the lookups stop at actor_recycler, the second one, and label is never checked.
        missingId: {
            id = ResourceIds.ViewIds.actor_ll;
            LinearLayout actorLl = ViewBindings.findChildViewById(rootView, id);
            if (actorLl == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.actor_recycler;
            RecyclerView actorRecycler = ViewBindings.findChildViewById(rootView, id);
            if (actorRecycler == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.intro_content;
            TextView introContent = ViewBindings.findChildViewById(rootView, id);
            if (introContent == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.label;
            RecyclerView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Two RecyclerViews and
            // two TextViews share types, so swapping a pair would still compile but bind the wrong
            // views.
            return new NbIntroduceFloatLayoutBinding((LinearLayout) rootView, actorLl, actorRecycler,
                    closeIcon, introContent, label, title);
        }
        // getResourceName turns the int id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
