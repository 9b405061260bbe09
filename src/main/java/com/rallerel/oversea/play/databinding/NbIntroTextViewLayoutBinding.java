/*
 * Exposes a nested container, an image button and an intro text from one layout rooted in a
 * LinearLayout. Either inflate overload inflates without attaching, optionally adds the root to
 * the parent, and then calls bind. bind resolves the three views by id in declaration order and
 * throws on the first one it cannot find.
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

public final class NbIntroTextViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id beneath the root, so it is a separate view from the one getRoot returns, even
     * though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView introButton;

    @NonNull
    public final TextView introText;

    private NbIntroTextViewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView introButton,
            @NonNull TextView introText) {
        this.rootView = rootView;
        this.container = container;
        this.introButton = introButton;
        this.introText = introText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbIntroTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbIntroTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here with attachToRoot false lets the parent supply layout parameters for
        // the root. With the one-argument inflate, parent is null and no such parameters are
        // applied.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_intro_text_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbIntroTextViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.ViewIds.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.intro_button;
            ImageView introButton = ViewBindings.findChildViewById(rootView, id);
            if (introButton == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.intro_text;
            TextView introText = ViewBindings.findChildViewById(rootView, id);
            if (introText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root type throws
            // ClassCastException here, after all three lookups have succeeded.
            return new NbIntroTextViewLayoutBinding((LinearLayout) rootView, container, introButton,
                    introText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
