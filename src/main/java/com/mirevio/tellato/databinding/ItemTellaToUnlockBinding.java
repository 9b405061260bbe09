/*
 * Binds the views of the item_short_drama_unlock layout, whose root is a merge tag, so its
 * children live directly inside a parent the caller supplies instead of under a root of their own.
 * inflate adds those children to the parent and then calls bind on that same parent. bind looks up
 * six required child views by ID, casts each to its declared class and keeps them in final fields.
 * A missing view stops binding with a NullPointerException that names the first absent ID.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

/**
 * {@link ViewBinding gen} item_short_drama_unlock.xml，根为 merge。
 */
public final class ItemTellaToUnlockBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivUnlockLock;

    @NonNull
    public final ImageView ivVideoCover;

    @NonNull
    public final TextView tvVideoUnlockMode1;

    @NonNull
    public final TextView tvVideoUnlockMode2;

    /**
     * The layout must declare this ID on a LinearLayout, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout tvVideoUnlockMode3;

    @NonNull
    public final TextView tvVideoUnlockModeText3;

    private ItemTellaToUnlockBinding(
            @NonNull View rootView,
            @NonNull ImageView ivUnlockLock,
            @NonNull ImageView ivVideoCover,
            @NonNull TextView tvVideoUnlockMode1,
            @NonNull TextView tvVideoUnlockMode2,
            @NonNull LinearLayout tvVideoUnlockMode3,
            @NonNull TextView tvVideoUnlockModeText3) {
        this.rootView = rootView;
        this.ivUnlockLock = ivUnlockLock;
        this.ivVideoCover = ivVideoCover;
        this.tvVideoUnlockMode1 = tvVideoUnlockMode1;
        this.tvVideoUnlockMode2 = tvVideoUnlockMode2;
        this.tvVideoUnlockMode3 = tvVideoUnlockMode3;
        this.tvVideoUnlockModeText3 = tvVideoUnlockModeText3;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTellaToUnlockBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress, so that after a break it still names the view
        // that was not found.
        int id;
        missingId: {
            id = ResourceIds.Id.iv_unlock_lock;
            // findChildViewById searches the children of rootView and returns null when none of
            // them carries the ID. The cast throws ClassCastException if the view it finds has
            // another type.
            ImageView ivUnlockLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUnlockLock == null) {
                break missingId;
            }
            id = ResourceIds.Id.iv_video_cover;
            ImageView ivVideoCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCover == null) {
                break missingId;
            }
            id = ResourceIds.Id.tv_video_unlock_mode_1;
            TextView tvVideoUnlockMode1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoUnlockMode1 == null) {
                break missingId;
            }
            id = ResourceIds.Id.tv_video_unlock_mode_2;
            TextView tvVideoUnlockMode2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoUnlockMode2 == null) {
                break missingId;
            }
            id = ResourceIds.Id.tv_video_unlock_mode_3;
            LinearLayout tvVideoUnlockMode3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoUnlockMode3 == null) {
                break missingId;
            }
            id = ResourceIds.Id.tv_video_unlock_mode_text_3;
            TextView tvVideoUnlockModeText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoUnlockModeText3 == null) {
                break missingId;
            }
            return new ItemTellaToUnlockBinding(
                    rootView,
                    ivUnlockLock,
                    ivVideoCover,
                    tvVideoUnlockMode1,
                    tvVideoUnlockMode2,
                    tvVideoUnlockMode3,
                    tvVideoUnlockModeText3);
        }
        // Reached only through a break. For example, if iv_unlock_lock is found but iv_video_cover
        // is not, id still holds iv_video_cover, the message names it, and the later four lookups
        // never run.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemTellaToUnlockBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked by hand because a merge layout can only be inflated into an existing parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int layoutId = ResourceIds.Layout2.item_short_drama_unlock;
        // The two-argument inflate attaches the merged children to parent, since parent is
        // non-null by this point. Binding parent then finds them among its children.
        inflater.inflate(layoutId, parent);
        return bind(parent);
    }
}
