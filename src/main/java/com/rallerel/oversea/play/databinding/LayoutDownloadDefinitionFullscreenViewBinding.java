/*
 * Binds the fullscreen download-definition layout, whose RelativeLayout root holds an
 * MgFrescoImageView label and a TextView for the definition name. inflate loads
 * R.layout.layout_download_definition_fullscreen_view and passes it to bind, which requires both
 * ids to be present below the root.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import res.R;

public final class LayoutDownloadDefinitionFullscreenViewBinding implements ViewBinding {

    /**
     * Exposed through getRoot as a RelativeLayout, the type bind casts the root to.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MgFrescoImageView ivLabel;

    @NonNull
    public final TextView tvDefinitionName;

    /**
     * Private; bind creates it only after both lookups succeed.
     */
    private LayoutDownloadDefinitionFullscreenViewBinding(@NonNull RelativeLayout rootView, @NonNull MgFrescoImageView ivLabel, @NonNull TextView tvDefinitionName) {
        this.rootView = rootView;
        this.ivLabel = ivLabel;
        this.tvDefinitionName = tvDefinitionName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDownloadDefinitionFullscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * With attachToParent true the parent must be non-null; the inflater is always told not to
     * attach, so the returned view is the layout root that bind casts.
     */
    @NonNull
    public static LayoutDownloadDefinitionFullscreenViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_download_definition_fullscreen_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDownloadDefinitionFullscreenViewBinding bind(@NonNull View rootView) {
        // iv_label is checked before tv_definition_name, so when both are missing the message
        // names iv_label.
        MgFrescoImageView ivLabel = (MgFrescoImageView) ViewBindings.findChildViewById(rootView, R.id.iv_label);
        if (ivLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_label)));
        }
        TextView tvDefinitionName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_definition_name);
        if (tvDefinitionName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_definition_name)));
        }
        // Throws ClassCastException if the given root is not a RelativeLayout.
        return new LayoutDownloadDefinitionFullscreenViewBinding((RelativeLayout) rootView, ivLabel, tvDefinitionName);
    }
}
