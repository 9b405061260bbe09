/*
 * Binds layout_ellive_bufferring_view, a RelativeLayout root holding a ProgressBar and a buffering
 * text view. The inflate overloads feed bind, which resolves progressBar and then
 * tvBufferringText. A binding exists only once both are found, and because the fields are final
 * each keeps its view for the binding's lifetime.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutElliveBufferringViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvBufferringText;

    /**
     * Private constructor; instances come only from bind after both lookups succeed.
     */
    private LayoutElliveBufferringViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView tvBufferringText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvBufferringText = tvBufferringText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutElliveBufferringViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutElliveBufferringViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout id here must match the ids that bind looks up; a layout without progressBar
        // or tvBufferringText makes every inflate call throw.
        View root = inflater.inflate(AppResources.LayoutIds.layout_ellive_bufferring_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutElliveBufferringViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvBufferringText;
            // Searched under the same root as progressBar. The two lookups are independent, so
            // their order only decides which id is reported when both are absent.
            TextView tvBufferringText = ViewBindings.findChildViewById(rootView, id);
            if (tvBufferringText == null) {
                break missingId;
            }

            return new LayoutElliveBufferringViewBinding((RelativeLayout) rootView, progressBar,
                    tvBufferringText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
