/*
 * View binding for the ads layout, whose root is itself the ads container FrameLayout. inflate
 * loads the layout and passes it to bind, so rootView and adsContainer always hold the same view.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import config5.ResourceIds;

public final class ActivityAdsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adsContainer;

    private ActivityAdsBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout adsContainer) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand below; passing attachToParent true
        // with a null parent throws in addView.
        View root = inflater.inflate(ResourceIds.Layout.activity_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdsBinding bind(@NonNull View rootView) {
        // Gives a null root a named NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens: the root itself is cast and used as the container, so a
        // non-FrameLayout root throws ClassCastException.
        FrameLayout view = (FrameLayout) rootView;

        return new ActivityAdsBinding(
                (FrameLayout) rootView,
                view
        );
    }
}
