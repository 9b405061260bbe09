/*
 * Binds the drop-toast layout: a FrameLayout root with two ImageViews, a LinearLayout and a
 * MarqueeTextView for the tip text. Both inflate overloads load R.layout.layout_drop_toast and
 * delegate to bind. bind resolves the four child ids in the order avatar, icon, toast container,
 * tips and throws on the first one missing. The resulting binding holds only final references set
 * once by the constructor.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.views.MarqueeTextView;

import res.R;

public final class LayoutDropToastBinding implements ViewBinding {

    /**
     * FrameLayout because bind casts the root to that type; getRoot returns it with the same type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llToast;

    @NonNull
    public final MarqueeTextView tvTips;

    private LayoutDropToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivIcon, @NonNull LinearLayout llToast, @NonNull MarqueeTextView tvTips) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.llToast = llToast;
        this.tvTips = tvTips;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDropToastBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the view comes back detached and without parent-derived layout
        // params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutDropToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so inflate returns the layout root itself; addView below
        // does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_drop_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDropToastBinding bind(@NonNull View rootView) {
        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_avatar)));
        }
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_icon)));
        }
        LinearLayout llToast = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_toast);
        if (llToast == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_toast)));
        }
        // Typed as the project's MarqueeTextView, so a plain TextView under tv_tips would fail
        // with ClassCastException rather than the missing-view exception.
        MarqueeTextView tvTips = (MarqueeTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tips);
        if (tvTips == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_tips)));
        }
        return new LayoutDropToastBinding((FrameLayout) rootView, ivAvatar, ivIcon, llToast, tvTips);
    }
}
