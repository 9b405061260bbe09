/*
 * Binds the nb_layout_fold_barrage_settings layout, whose RelativeLayout root holds an ImageView,
 * a TextView, two NoScrollGridViews, three LinearLayouts, a ScrollView and a child bound through
 * its own binding class. bind checks these children in declaration order and fails on the first
 * one absent. The rl_fold_barrage_adjust child is not kept as a raw view but handed to
 * LayoutFoldBarrageSettingAdjustBinding.bind, so its field exposes a nested binding.
 * constraintRoot is not a separate child but the root itself, so it and getRoot return the same
 * object.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.NoScrollGridView;

import app.res.ResourceIds;

public final class NbLayoutFoldBarrageSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView barrageFoldSettingsTvCancel;

    @NonNull
    public final TextView barrageFoldSettingsTvRestoreDefaultSettings;

    /**
     * Refers to the same RelativeLayout as rootView, since bind assigns it from the root rather
     * than finding a child.
     */
    @NonNull
    public final RelativeLayout constraintRoot;

    @NonNull
    public final NoScrollGridView gvFoldShieldPlace;

    @NonNull
    public final NoScrollGridView gvFoldShieldType;

    @NonNull
    public final LinearLayout llFoldContainer;

    @NonNull
    public final LinearLayout llFoldShieldPlace;

    @NonNull
    public final LinearLayout llFoldShieldType;

    /**
     * Holds a nested binding built from the child with id rl_fold_barrage_adjust rather than the
     * raw view, so its inner views are reached through this object.
     */
    @NonNull
    public final LayoutFoldBarrageSettingAdjustBinding rlFoldBarrageAdjust;

    @NonNull
    public final ScrollView svFoldScroller;

    private NbLayoutFoldBarrageSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView barrageFoldSettingsTvCancel,
            @NonNull TextView barrageFoldSettingsTvRestoreDefaultSettings,
            @NonNull RelativeLayout constraintRoot, @NonNull NoScrollGridView gvFoldShieldPlace,
            @NonNull NoScrollGridView gvFoldShieldType, @NonNull LinearLayout llFoldContainer,
            @NonNull LinearLayout llFoldShieldPlace, @NonNull LinearLayout llFoldShieldType,
            @NonNull LayoutFoldBarrageSettingAdjustBinding rlFoldBarrageAdjust,
            @NonNull ScrollView svFoldScroller) {
        this.rootView = rootView;
        this.barrageFoldSettingsTvCancel = barrageFoldSettingsTvCancel;
        this.barrageFoldSettingsTvRestoreDefaultSettings = barrageFoldSettingsTvRestoreDefaultSettings;
        this.constraintRoot = constraintRoot;
        this.gvFoldShieldPlace = gvFoldShieldPlace;
        this.gvFoldShieldType = gvFoldShieldType;
        this.llFoldContainer = llFoldContainer;
        this.llFoldShieldPlace = llFoldShieldPlace;
        this.llFoldShieldType = llFoldShieldType;
        this.rlFoldBarrageAdjust = rlFoldBarrageAdjust;
        this.svFoldScroller = svFoldScroller;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbLayoutFoldBarrageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached; the caller adds it to a parent later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbLayoutFoldBarrageSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the inflater returns the RelativeLayout root that bind
        // expects. parent still supplies layout params, and must be non-null when attachToParent
        // is true because addView is called on it.
        View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_fold_barrage_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbLayoutFoldBarrageSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any null lookup breaks out of this block with id set to that view's id. Lookups
        // therefore run in a fixed order, the first absent child decides the message, and the rest
        // are not searched.
        missingId: {
            id = ResourceIds.ViewIds.barrage_fold_settings_tv_cancel;
            ImageView barrageFoldSettingsTvCancel = ViewBindings.findChildViewById(rootView, id);
            if (barrageFoldSettingsTvCancel == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.barrage_fold_settings_tv_restore_default_settings;
            TextView barrageFoldSettingsTvRestoreDefaultSettings = ViewBindings.findChildViewById(rootView, id);
            if (barrageFoldSettingsTvRestoreDefaultSettings == null) {
                break missingId;
            }

            // No lookup and no id change here: the root is cast directly, so a root of another
            // type fails with ClassCastException rather than with the exception below.
            RelativeLayout constraintRoot = (RelativeLayout) rootView;

            id = ResourceIds.ViewIds.gv_fold_shield_place;
            NoScrollGridView gvFoldShieldPlace = ViewBindings.findChildViewById(rootView, id);
            if (gvFoldShieldPlace == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.gv_fold_shield_type;
            NoScrollGridView gvFoldShieldType = ViewBindings.findChildViewById(rootView, id);
            if (gvFoldShieldType == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.ll_fold_container;
            LinearLayout llFoldContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFoldContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.ll_fold_shield_place;
            LinearLayout llFoldShieldPlace = ViewBindings.findChildViewById(rootView, id);
            if (llFoldShieldPlace == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.ll_fold_shield_type;
            LinearLayout llFoldShieldType = ViewBindings.findChildViewById(rootView, id);
            if (llFoldShieldType == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.rl_fold_barrage_adjust;
            // Typed only as View, because it is passed on to another binding's bind rather than
            // used directly.
            View rlFoldBarrageAdjust = ViewBindings.findChildViewById(rootView, id);
            if (rlFoldBarrageAdjust == null) {
                break missingId;
            }
            // Runs before the ScrollView lookup, so any failure inside the nested bind comes
            // before an absent sv_fold_scroller is reported.
            LayoutFoldBarrageSettingAdjustBinding binding_rlFoldBarrageAdjust = LayoutFoldBarrageSettingAdjustBinding.bind(rlFoldBarrageAdjust);

            id = ResourceIds.ViewIds.sv_fold_scroller;
            ScrollView svFoldScroller = ViewBindings.findChildViewById(rootView, id);
            if (svFoldScroller == null) {
                break missingId;
            }

            return new NbLayoutFoldBarrageSettingsBinding((RelativeLayout) rootView,
                    barrageFoldSettingsTvCancel, barrageFoldSettingsTvRestoreDefaultSettings,
                    constraintRoot, gvFoldShieldPlace, gvFoldShieldType, llFoldContainer,
                    llFoldShieldPlace, llFoldShieldType, binding_rlFoldBarrageAdjust,
                    svFoldScroller);
        }
        // Turns the stored id into its resource name; for example, an absent ScrollView yields a
        // message ending with the name for sv_fold_scroller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
