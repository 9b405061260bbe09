/*
 * Binds layout_erl_live_control_input to typed fields; its root is an
 * ErlangLiveBarrageInputLayout. The fields cover a comment send icon, the chat EditText, a gift
 * image and its LinearLayout, a FrameLayout named right, a CustomSlideSwitch and a gradient stroke
 * background view. bind resolves seven children by id in a fixed order and stores the root itself
 * a second time as rlInput. Any missing child stops bind at the first gap with a
 * NullPointerException naming that id, so a returned binding has all eight public fields set.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;
import com.rallerel.oversea.live.erlang.widget.CustomGradientRoundedStrokeView;

import resources.AppResources;

public final class LayoutErlLiveControlInputBinding implements ViewBinding {
    @NonNull
    private final ErlangLiveBarrageInputLayout rootView;

    @NonNull
    public final MgFrescoImageView commentSendIconUnuse;

    @NonNull
    public final EditText editLiveroomInputHotchat;

    @NonNull
    public final MgFrescoImageView imgLiveroomGift;

    @NonNull
    public final FrameLayout right;

    /**
     * Same object as rootView and getRoot(); it is not a separate child view.
     */
    @NonNull
    public final ErlangLiveBarrageInputLayout rlInput;

    @NonNull
    public final LinearLayout rlLiveroomGift;

    @NonNull
    public final CustomSlideSwitch rlSwitchYelling;

    @NonNull
    public final CustomGradientRoundedStrokeView themeBg;

    /**
     * Private; bind passes the cast root twice, once as rootView and once as rlInput.
     */
    private LayoutErlLiveControlInputBinding(@NonNull ErlangLiveBarrageInputLayout rootView,
            @NonNull MgFrescoImageView commentSendIconUnuse,
            @NonNull EditText editLiveroomInputHotchat, @NonNull MgFrescoImageView imgLiveroomGift,
            @NonNull FrameLayout right, @NonNull ErlangLiveBarrageInputLayout rlInput,
            @NonNull LinearLayout rlLiveroomGift, @NonNull CustomSlideSwitch rlSwitchYelling,
            @NonNull CustomGradientRoundedStrokeView themeBg) {
        this.rootView = rootView;
        this.commentSendIconUnuse = commentSendIconUnuse;
        this.editLiveroomInputHotchat = editLiveroomInputHotchat;
        this.imgLiveroomGift = imgLiveroomGift;
        this.right = right;
        this.rlInput = rlInput;
        this.rlLiveroomGift = rlLiveroomGift;
        this.rlSwitchYelling = rlSwitchYelling;
        this.themeBg = themeBg;
    }

    @Override
    @NonNull
    public ErlangLiveBarrageInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErlLiveControlInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErlLiveControlInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens through addView, and bind
        // runs on the same root either way.
        View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_control_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErlLiveControlInputBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before searching, so a break leaves the failing id in place.
        // For example, suppose the first four views resolve but rl_liveroom_gift does not. Then id
        // equals the rl_liveroom_gift id when the block is left, and the switch and theme_bg
        // lookups are skipped.
        missingId: {
            id = AppResources.ViewIds.comment_send_icon_unuse;
            MgFrescoImageView commentSendIconUnuse = ViewBindings.findChildViewById(rootView, id);
            if (commentSendIconUnuse == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edit_liveroom_input_hotchat;
            EditText editLiveroomInputHotchat = ViewBindings.findChildViewById(rootView, id);
            if (editLiveroomInputHotchat == null) {
                break missingId;
            }

            id = AppResources.ViewIds.img_liveroom_gift;
            MgFrescoImageView imgLiveroomGift = ViewBindings.findChildViewById(rootView, id);
            if (imgLiveroomGift == null) {
                break missingId;
            }

            id = AppResources.ViewIds.right;
            FrameLayout right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            // No lookup here: the root itself is cast. This line can only fail with
            // ClassCastException for a different root type and never breaks to the missing-id
            // path; id still holds the right id at this point.
            ErlangLiveBarrageInputLayout rlInput = (ErlangLiveBarrageInputLayout) rootView;

            id = AppResources.ViewIds.rl_liveroom_gift;
            LinearLayout rlLiveroomGift = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveroomGift == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rl_switch_yelling;
            CustomSlideSwitch rlSwitchYelling = ViewBindings.findChildViewById(rootView, id);
            if (rlSwitchYelling == null) {
                break missingId;
            }

            id = AppResources.ViewIds.theme_bg;
            CustomGradientRoundedStrokeView themeBg = ViewBindings.findChildViewById(rootView, id);
            if (themeBg == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root is cast again for the
            // rootView parameter.
            return new LayoutErlLiveControlInputBinding((ErlangLiveBarrageInputLayout) rootView,
                    commentSendIconUnuse, editLiveroomInputHotchat, imgLiveroomGift, right, rlInput,
                    rlLiveroomGift, rlSwitchYelling, themeBg);
        }
        // getResourceName is called through the root's Resources, so the message carries the
        // resource name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
