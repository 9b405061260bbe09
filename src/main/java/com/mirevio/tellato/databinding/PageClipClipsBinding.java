/*
 * Binds the page_clip_clips layout, whose root must be a LinearLayout, to three child views: a
 * RecyclerView, a LinearLayout and a TextView. inflate creates the tree, optionally adds it to a
 * parent, and passes the root to bind. bind finds each child by ID or fails with a
 * NullPointerException naming the first one missing.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

/**
 * {@link ViewBinding gen} page_clip_clips.xml。
 */
public final class PageClipClipsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView gridClips;

    @NonNull
    public final LinearLayout sectionItems;

    @NonNull
    public final TextView tvClipError;

    private PageClipClipsBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView gridClips,
            @NonNull LinearLayout sectionItems,
            @NonNull TextView tvClipError) {
        this.rootView = rootView;
        this.gridClips = gridClips;
        this.sectionItems = sectionItems;
        this.tvClipError = tvClipError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageClipClipsBinding bind(@NonNull View rootView) {
        // Keeps the ID under lookup so the throw below can name it. For example, if gridClips is
        // found but sectionItems is not, the message names sectionItems and tvClipError is never
        // looked up.
        int id;
        missingId: {
            id = ResourceIds.Id.gridClips;
            RecyclerView gridClips = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (gridClips == null) {
                break missingId;
            }
            id = ResourceIds.Id.sectionItems;
            LinearLayout sectionItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionItems == null) {
                break missingId;
            }
            id = ResourceIds.Id.tvClipError;
            TextView tvClipError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClipError == null) {
                break missingId;
            }
            // rootView is cast only after all three children are found, so a root of the wrong
            // class is reported as a ClassCastException, not as a missing view.
            return new PageClipClipsBinding(
                    (LinearLayout) rootView,
                    gridClips,
                    sectionItems,
                    tvClipError);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PageClipClipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created detached and without layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageClipClipsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = ResourceIds.Layout2.page_clip_clips;
        // attachToRoot is false even when attaching, so the addView call below is the only place
        // the root joins parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
