/*
 * Exposes a nested container, a label text and a right-hand icon from one layout whose root is a
 * LinearLayout. Instances come only through bind, called directly or through either inflate
 * overload after it inflates the layout. bind checks all three children by id before the private
 * constructor runs, and throws if any is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbInfoLabelItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView rightIcon;

    private NbInfoLabelItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView labelText,
            @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.container = container;
        this.labelText = labelText;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbInfoLabelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbInfoLabelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_info_label_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbInfoLabelItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.ViewIds.container;
            // findChildViewById searches below the root and never matches the root itself, so
            // container must be a descendant view. If the view found with this id is of another
            // type, the assignment fails with ClassCastException.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            return new NbInfoLabelItemLayoutBinding((LinearLayout) rootView, container, labelText,
                    rightIcon);
        }
        // Reached only through a break, with id holding the lookup that failed. The message
        // carries the resource's full name rather than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
