/*
 * View binding for the pay-confirm dialog layout, holding its LinearLayout root and the cancel,
 * confirm and content text views. inflate loads the layout, adds it to a parent if asked, and
 * passes it to bind. bind looks up the three views by id in that order and throws a
 * NullPointerException that names the first one missing.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class DialogSdPayConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    private DialogSdPayConfirmBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSdPayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSdPayConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand below; a null parent with attachToParent true
        // throws in addView.
        View root = inflater.inflate(ResourceIds.Layout.dialog_sd_pay_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSdPayConfirmBinding bind(@NonNull View rootView) {
        // Keeps the id of the last lookup, so the throw below can name the view that was not
        // found.
        int id;
        missingId: {
            // For example, if tvConfirm is missing the block breaks with id set to tvConfirm, and
            // tvContent is never looked up.
            id = ResourceIds.Id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a wrong root type shows
            // up as ClassCastException here, not as a missing-view error.
            return new DialogSdPayConfirmBinding((LinearLayout) rootView, tvCancel, tvConfirm,
                    tvContent);
        }
        // Converts the missing id to its resource name for the message; an id with no name throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
