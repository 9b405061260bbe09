/*
 * Wraps the inflated DLNA control layout, a ConstraintLayout root holding eleven child views, and
 * hands out typed references to them. Callers go through either inflate overload, which inflates
 * R.layout.layout_dlna_control_view and then calls bind, or they call bind directly on a view tree
 * inflated elsewhere. bind looks up each child id, fails fast on the first missing one, and passes
 * every reference to the private constructor, so a returned binding never holds a null field. The
 * binding keeps no state beyond these final references.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;

import res.R;

public final class LayoutDlnaControlViewBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed to
     * ConstraintLayout because bind casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDlnaControlBack;

    /**
     * Declared as the project's MgFrescoImageView rather than a plain ImageView, so bind throws
     * ClassCastException if the layout puts a different view class under iv_dlna_control_bg.
     */
    @NonNull
    public final MgFrescoImageView ivDlnaControlBg;

    @NonNull
    public final ImageView ivDlnaControlEnd;

    @NonNull
    public final PlayIconAnimView ivDlnaControlPlayPause;

    @NonNull
    public final ImageView ivDlnaControlToggle;

    /**
     * A ConstraintLayout Layer helper; it is found by id like any other child, so it must sit
     * inside the root's tree for bind to succeed.
     */
    @NonNull
    public final Layer layerDlnaControl;

    @NonNull
    public final SeekBar seekbarDlnaControl;

    @NonNull
    public final TextView tvDlnaControlDuration;

    @NonNull
    public final TextView tvDlnaControlPosition;

    @NonNull
    public final TextView tvDlnaControlTip;

    @NonNull
    public final TextView tvDlnaControlTitle;

    private LayoutDlnaControlViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDlnaControlBack, @NonNull MgFrescoImageView ivDlnaControlBg, @NonNull ImageView ivDlnaControlEnd, @NonNull PlayIconAnimView ivDlnaControlPlayPause, @NonNull ImageView ivDlnaControlToggle, @NonNull Layer layerDlnaControl, @NonNull SeekBar seekbarDlnaControl, @NonNull TextView tvDlnaControlDuration, @NonNull TextView tvDlnaControlPosition, @NonNull TextView tvDlnaControlTip, @NonNull TextView tvDlnaControlTitle) {
        this.rootView = rootView;
        this.ivDlnaControlBack = ivDlnaControlBack;
        this.ivDlnaControlBg = ivDlnaControlBg;
        this.ivDlnaControlEnd = ivDlnaControlEnd;
        this.ivDlnaControlPlayPause = ivDlnaControlPlayPause;
        this.ivDlnaControlToggle = ivDlnaControlToggle;
        this.layerDlnaControl = layerDlnaControl;
        this.seekbarDlnaControl = seekbarDlnaControl;
        this.tvDlnaControlDuration = tvDlnaControlDuration;
        this.tvDlnaControlPosition = tvDlnaControlPosition;
        this.tvDlnaControlTip = tvDlnaControlTip;
        this.tvDlnaControlTitle = tvDlnaControlTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDlnaControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means LayoutInflater builds no layout params for the root from its
        // XML attributes; the view comes back detached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutDlnaControlViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot always false. When a parent is given, it only supplies layout
        // params, and attaching is done by addView below. This ensures bind always receives the
        // layout's own root rather than the parent, which the ConstraintLayout cast depends on.
        View root = inflater.inflate(R.layout.layout_dlna_control_view, parent, false);
        // When attachToParent is true the parent must be non-null; the root is then appended as
        // the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDlnaControlViewBinding bind(@NonNull View rootView) {
        // Each lookup searches the views below rootView, not rootView itself, in the order shown;
        // the first id that cannot be found throws, so the remaining ids are never checked.
        ImageView ivDlnaControlBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_dlna_control_back);
        if (ivDlnaControlBack == null) {
            // getResourceName turns the int id into its package:type/entry name, so the exception
            // message ends in id/iv_dlna_control_back rather than a bare number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_dlna_control_back)));
        }
        MgFrescoImageView ivDlnaControlBg = (MgFrescoImageView) ViewBindings.findChildViewById(rootView, R.id.iv_dlna_control_bg);
        if (ivDlnaControlBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_dlna_control_bg)));
        }
        ImageView ivDlnaControlEnd = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_dlna_control_end);
        if (ivDlnaControlEnd == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_dlna_control_end)));
        }
        // A view of another class under this id fails the PlayIconAnimView cast with
        // ClassCastException before the null check is reached; only an absent view gives the
        // missing-view NullPointerException.
        PlayIconAnimView ivDlnaControlPlayPause = (PlayIconAnimView) ViewBindings.findChildViewById(rootView, R.id.iv_dlna_control_play_pause);
        if (ivDlnaControlPlayPause == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_dlna_control_play_pause)));
        }
        ImageView ivDlnaControlToggle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_dlna_control_toggle);
        if (ivDlnaControlToggle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_dlna_control_toggle)));
        }
        Layer layerDlnaControl = (Layer) ViewBindings.findChildViewById(rootView, R.id.layer_dlna_control);
        if (layerDlnaControl == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layer_dlna_control)));
        }
        SeekBar seekbarDlnaControl = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar_dlna_control);
        if (seekbarDlnaControl == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.seekbar_dlna_control)));
        }
        TextView tvDlnaControlDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dlna_control_duration);
        if (tvDlnaControlDuration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_dlna_control_duration)));
        }
        TextView tvDlnaControlPosition = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dlna_control_position);
        if (tvDlnaControlPosition == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_dlna_control_position)));
        }
        TextView tvDlnaControlTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dlna_control_tip);
        if (tvDlnaControlTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_dlna_control_tip)));
        }
        TextView tvDlnaControlTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dlna_control_title);
        if (tvDlnaControlTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_dlna_control_title)));
        }
        // The root cast throws ClassCastException when bind is handed a tree whose top is not a
        // ConstraintLayout, even if every child id was found.
        return new LayoutDlnaControlViewBinding((ConstraintLayout) rootView, ivDlnaControlBack, ivDlnaControlBg, ivDlnaControlEnd, ivDlnaControlPlayPause, ivDlnaControlToggle, layerDlnaControl, seekbarDlnaControl, tvDlnaControlDuration, tvDlnaControlPosition, tvDlnaControlTip, tvDlnaControlTitle);
    }
}
