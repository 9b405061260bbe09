/*
 * View binding for the subtitle-trace dialog layout. inflate loads the layout, adds it to a parent
 * if asked, and passes it to bind. bind looks up twelve required children by id in a fixed order
 * inside a labeled block. The first one missing breaks out with id still holding its value, and
 * that id's resource name goes into the NullPointerException message. subtitleTraceRoot is not
 * looked up: it is the root itself, so it and rootView are the same LinearLayout.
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
 * 字幕链路弹窗。
 */
public final class DialogSdSubtitleTraceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout subtitleTraceConclusion;

    /**
     * Typed as plain View, so any view class carrying this id is accepted.
     */
    @NonNull
    public final View subtitleTraceConclusionBar;

    @NonNull
    public final LinearLayout subtitleTraceRoot;

    @NonNull
    public final ScrollView subtitleTraceScroll;

    @NonNull
    public final LinearLayout subtitleTraceStages;

    @NonNull
    public final LinearLayout subtitleTraceSteps;

    @NonNull
    public final TextView tvSubtitleTraceAdvice;

    @NonNull
    public final TextView tvSubtitleTraceClose;

    @NonNull
    public final TextView tvSubtitleTraceDetail;

    @NonNull
    public final TextView tvSubtitleTraceEmpty;

    @NonNull
    public final TextView tvSubtitleTraceId;

    @NonNull
    public final TextView tvSubtitleTraceStatus;

    @NonNull
    public final TextView tvSubtitleTraceTitle;

    private DialogSdSubtitleTraceBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout subtitleTraceConclusion,
            @NonNull View subtitleTraceConclusionBar,
            @NonNull LinearLayout subtitleTraceRoot,
            @NonNull ScrollView subtitleTraceScroll,
            @NonNull LinearLayout subtitleTraceStages,
            @NonNull LinearLayout subtitleTraceSteps,
            @NonNull TextView tvSubtitleTraceAdvice,
            @NonNull TextView tvSubtitleTraceClose,
            @NonNull TextView tvSubtitleTraceDetail,
            @NonNull TextView tvSubtitleTraceEmpty,
            @NonNull TextView tvSubtitleTraceId,
            @NonNull TextView tvSubtitleTraceStatus,
            @NonNull TextView tvSubtitleTraceTitle) {
        this.rootView = rootView;
        this.subtitleTraceConclusion = subtitleTraceConclusion;
        this.subtitleTraceConclusionBar = subtitleTraceConclusionBar;
        this.subtitleTraceRoot = subtitleTraceRoot;
        this.subtitleTraceScroll = subtitleTraceScroll;
        this.subtitleTraceStages = subtitleTraceStages;
        this.subtitleTraceSteps = subtitleTraceSteps;
        this.tvSubtitleTraceAdvice = tvSubtitleTraceAdvice;
        this.tvSubtitleTraceClose = tvSubtitleTraceClose;
        this.tvSubtitleTraceDetail = tvSubtitleTraceDetail;
        this.tvSubtitleTraceEmpty = tvSubtitleTraceEmpty;
        this.tvSubtitleTraceId = tvSubtitleTraceId;
        this.tvSubtitleTraceStatus = tvSubtitleTraceStatus;
        this.tvSubtitleTraceTitle = tvSubtitleTraceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSdSubtitleTraceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSdSubtitleTraceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand below; passing attachToParent true with a null
        // parent throws in addView.
        View root = inflater.inflate(ResourceIds.Layout.dialog_sd_subtitle_trace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSdSubtitleTraceBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up; after a break it names the view that was
        // missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported. For example, if the conclusion layout
            // is found and the bar is absent, the message names subtitleTraceConclusionBar, and
            // the scroll, stages, steps and text views are never checked.
            id = ResourceIds.Id.subtitleTraceConclusion;
            LinearLayout subtitleTraceConclusion = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTraceConclusion == null) {
                break missingId;
            }

            id = ResourceIds.Id.subtitleTraceConclusionBar;
            View subtitleTraceConclusionBar = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTraceConclusionBar == null) {
                break missingId;
            }

            // This cast sits between lookups, so it runs only after both conclusion views are
            // found. A non-LinearLayout root therefore reports a missing conclusion view if one is
            // absent, and throws ClassCastException here otherwise.
            LinearLayout subtitleTraceRoot = (LinearLayout) rootView;

            id = ResourceIds.Id.subtitleTraceScroll;
            ScrollView subtitleTraceScroll = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTraceScroll == null) {
                break missingId;
            }

            id = ResourceIds.Id.subtitleTraceStages;
            LinearLayout subtitleTraceStages = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTraceStages == null) {
                break missingId;
            }

            id = ResourceIds.Id.subtitleTraceSteps;
            LinearLayout subtitleTraceSteps = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTraceSteps == null) {
                break missingId;
            }

            // The seven text views follow the three layouts in this order, so a missing layout is
            // reported ahead of any missing text view.
            id = ResourceIds.Id.tvSubtitleTraceAdvice;
            TextView tvSubtitleTraceAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleTraceAdvice == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvSubtitleTraceClose;
            TextView tvSubtitleTraceClose = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleTraceClose == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvSubtitleTraceDetail;
            TextView tvSubtitleTraceDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleTraceDetail == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvSubtitleTraceEmpty;
            TextView tvSubtitleTraceEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleTraceEmpty == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvSubtitleTraceId;
            TextView tvSubtitleTraceId = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleTraceId == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvSubtitleTraceStatus;
            TextView tvSubtitleTraceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleTraceStatus == null) {
                break missingId;
            }

            id = ResourceIds.Id.tvSubtitleTraceTitle;
            TextView tvSubtitleTraceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleTraceTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the root is passed twice, as rootView
            // and as subtitleTraceRoot.
            return new DialogSdSubtitleTraceBinding(
                    (LinearLayout) rootView,
                    subtitleTraceConclusion,
                    subtitleTraceConclusionBar,
                    subtitleTraceRoot,
                    subtitleTraceScroll,
                    subtitleTraceStages,
                    subtitleTraceSteps,
                    tvSubtitleTraceAdvice,
                    tvSubtitleTraceClose,
                    tvSubtitleTraceDetail,
                    tvSubtitleTraceEmpty,
                    tvSubtitleTraceId,
                    tvSubtitleTraceStatus,
                    tvSubtitleTraceTitle
            );
        }
        // Reached only through a break. getResourceName gives the package:type/name form of the
        // missing id and throws Resources.NotFoundException for an id with no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers always get a binding with every field set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
