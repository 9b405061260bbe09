/*
 * View binding for the auth-trace dialog layout. inflate loads the layout, adds it to a parent if
 * asked, and passes it to bind. bind looks up eight required children by id in a fixed order
 * inside a labeled block. The first one missing breaks out with id still holding that view's id,
 * which becomes a resource name in the NullPointerException message. authTraceRoot is the root
 * itself, so it and rootView are the same LinearLayout.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

/**
 * 鉴权链路弹窗。
 */
public final class DialogSdAuthTraceBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout authTraceRoot;

    @NonNull
    public final ScrollView authTraceScroll;

    @NonNull
    public final LinearLayout authTraceSteps;

    @NonNull
    public final TextView tvAuthClose;

    @NonNull
    public final TextView tvAuthRetry;

    @NonNull
    public final TextView tvAuthTraceEmpty;

    @NonNull
    public final TextView tvAuthTraceId;

    @NonNull
    public final TextView tvAuthTraceStatus;

    @NonNull
    public final TextView tvAuthTraceTitle;

    private DialogSdAuthTraceBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout authTraceRoot,
            @NonNull ScrollView authTraceScroll,
            @NonNull LinearLayout authTraceSteps,
            @NonNull TextView tvAuthClose,
            @NonNull TextView tvAuthRetry,
            @NonNull TextView tvAuthTraceEmpty,
            @NonNull TextView tvAuthTraceId,
            @NonNull TextView tvAuthTraceStatus,
            @NonNull TextView tvAuthTraceTitle) {
        this.rootView = rootView;
        this.authTraceRoot = authTraceRoot;
        this.authTraceScroll = authTraceScroll;
        this.authTraceSteps = authTraceSteps;
        this.tvAuthClose = tvAuthClose;
        this.tvAuthRetry = tvAuthRetry;
        this.tvAuthTraceEmpty = tvAuthTraceEmpty;
        this.tvAuthTraceId = tvAuthTraceId;
        this.tvAuthTraceStatus = tvAuthTraceStatus;
        this.tvAuthTraceTitle = tvAuthTraceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSdAuthTraceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSdAuthTraceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is not attached during inflation; addView attaches
        // it instead, and a null parent with attachToParent true throws there.
        View root = inflater.inflate(ResourceIds.Layout.dialog_sd_auth_trace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSdAuthTraceBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any missing view is reported.
        LinearLayout authTraceRoot = (LinearLayout) rootView;
        // Holds the id of the view being looked up; it is read only after a break, to name the
        // missing view.
        int id;
        missingId: {
            id = ResourceIds.Id.authTraceScroll;
            // findChildViewById returns null when no child of rootView carries the id, and that
            // null ends the walk.
            ScrollView authTraceScroll = ViewBindings.findChildViewById(rootView, id);
            if (authTraceScroll == null) {
                break missingId;
            }

            // The lookup order decides which id is reported when several are missing. For example,
            // if the scroll view is present and the steps layout is absent, the message names
            // authTraceSteps and the later ids are never checked.
            id = ResourceIds.Id.authTraceSteps;
            LinearLayout authTraceSteps = ViewBindings.findChildViewById(rootView, id);
            if (authTraceSteps == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvAuthClose;
            TextView tvAuthClose = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthClose == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvAuthRetry;
            TextView tvAuthRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthRetry == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvAuthTraceEmpty;
            TextView tvAuthTraceEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthTraceEmpty == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvAuthTraceId;
            TextView tvAuthTraceId = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthTraceId == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvAuthTraceStatus;
            TextView tvAuthTraceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthTraceStatus == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvAuthTraceTitle;
            TextView tvAuthTraceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthTraceTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the root is passed both as rootView and
            // as authTraceRoot.
            return new DialogSdAuthTraceBinding(
                    (LinearLayout) rootView,
                    authTraceRoot,
                    authTraceScroll,
                    authTraceSteps,
                    tvAuthClose,
                    tvAuthRetry,
                    tvAuthTraceEmpty,
                    tvAuthTraceId,
                    tvAuthTraceStatus,
                    tvAuthTraceTitle
            );
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form and throws Resources.NotFoundException for an id with no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers always get a binding with every field set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
