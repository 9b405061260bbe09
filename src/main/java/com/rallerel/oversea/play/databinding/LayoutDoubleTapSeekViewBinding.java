/*
 * Holds typed references to the double-tap seek layout: a ConstraintLayout root with a centre
 * Guideline, six arrow ImageViews (three forward, three reverse), two LinearLayout containers, a
 * tip TextView per side and a SeekRippleView. The inflate overloads inflate
 * R.layout.layout_double_tap_seek_view and feed the result to bind, which can also be called on an
 * already inflated tree. bind resolves all twelve child ids in turn and only then constructs the
 * binding, so an instance exists only when every view was found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.views.SeekRippleView;

import res.R;

public final class LayoutDoubleTapSeekViewBinding implements ViewBinding {

    /**
     * Returned by getRoot as a ConstraintLayout; the cast in bind guarantees that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline draws nothing but is still a child View, so findChildViewById locates it like
     * the others and the layout must keep it under gl_center.
     */
    @NonNull
    public final Guideline glCenter;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final ImageView ivForwardThree;

    @NonNull
    public final ImageView ivForwardTwo;

    @NonNull
    public final ImageView ivReverse;

    @NonNull
    public final ImageView ivReverseThree;

    @NonNull
    public final ImageView ivReverseTwo;

    @NonNull
    public final LinearLayout llForwardArrowContainer;

    @NonNull
    public final LinearLayout llReverseArrowContainer;

    @NonNull
    public final TextView tvForwardTip;

    @NonNull
    public final TextView tvReverseTip;

    @NonNull
    public final SeekRippleView viewSeekRipple;

    /**
     * Only reachable from bind; fields are assigned once and never change, so one binding
     * describes one inflated tree for its whole life.
     */
    private LayoutDoubleTapSeekViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glCenter, @NonNull ImageView ivForward, @NonNull ImageView ivForwardThree, @NonNull ImageView ivForwardTwo, @NonNull ImageView ivReverse, @NonNull ImageView ivReverseThree, @NonNull ImageView ivReverseTwo, @NonNull LinearLayout llForwardArrowContainer, @NonNull LinearLayout llReverseArrowContainer, @NonNull TextView tvForwardTip, @NonNull TextView tvReverseTip, @NonNull SeekRippleView viewSeekRipple) {
        this.rootView = rootView;
        this.glCenter = glCenter;
        this.ivForward = ivForward;
        this.ivForwardThree = ivForwardThree;
        this.ivForwardTwo = ivForwardTwo;
        this.ivReverse = ivReverse;
        this.ivReverseThree = ivReverseThree;
        this.ivReverseTwo = ivReverseTwo;
        this.llForwardArrowContainer = llForwardArrowContainer;
        this.llReverseArrowContainer = llReverseArrowContainer;
        this.tvForwardTip = tvForwardTip;
        this.tvReverseTip = tvReverseTip;
        this.viewSeekRipple = viewSeekRipple;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDoubleTapSeekViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach; the caller still has to add
        // getRoot() to a container for it to be shown.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutDoubleTapSeekViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout's own root; with true the
        // parent would be returned and the ConstraintLayout cast in bind would target the wrong
        // view.
        View root = inflater.inflate(R.layout.layout_double_tap_seek_view, parent, false);
        // Requires a non-null parent when true; the inflated root is appended as the parent's last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDoubleTapSeekViewBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom and stop at the first missing id. For example, if
        // iv_forward_two is absent, gl_center, iv_forward and iv_forward_three are found, then the
        // exception names iv_forward_two and none of the reverse views are looked up.
        Guideline glCenter = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gl_center);
        if (glCenter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.gl_center)));
        }
        ImageView ivForward = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_forward);
        if (ivForward == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_forward)));
        }
        ImageView ivForwardThree = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_forward_three);
        if (ivForwardThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_forward_three)));
        }
        ImageView ivForwardTwo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_forward_two);
        if (ivForwardTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_forward_two)));
        }
        ImageView ivReverse = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_reverse);
        if (ivReverse == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_reverse)));
        }
        ImageView ivReverseThree = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_reverse_three);
        if (ivReverseThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_reverse_three)));
        }
        ImageView ivReverseTwo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_reverse_two);
        if (ivReverseTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_reverse_two)));
        }
        LinearLayout llForwardArrowContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_forward_arrow_container);
        if (llForwardArrowContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_forward_arrow_container)));
        }
        LinearLayout llReverseArrowContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_reverse_arrow_container);
        if (llReverseArrowContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_reverse_arrow_container)));
        }
        TextView tvForwardTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_forward_tip);
        if (tvForwardTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_forward_tip)));
        }
        TextView tvReverseTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reverse_tip);
        if (tvReverseTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_reverse_tip)));
        }
        // SeekRippleView is a project class; a view of another class under view_seek_ripple fails
        // the cast with ClassCastException, while an absent one fails the null check below.
        SeekRippleView viewSeekRipple = (SeekRippleView) ViewBindings.findChildViewById(rootView, R.id.view_seek_ripple);
        if (viewSeekRipple == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_seek_ripple)));
        }
        // Argument order must match the constructor's parameter list; six neighbours share the
        // ImageView type, so a swapped pair would still compile and bind the wrong arrow.
        return new LayoutDoubleTapSeekViewBinding((ConstraintLayout) rootView, glCenter, ivForward, ivForwardThree, ivForwardTwo, ivReverse, ivReverseThree, ivReverseTwo, llForwardArrowContainer, llReverseArrowContainer, tvForwardTip, tvReverseTip, viewSeekRipple);
    }
}
