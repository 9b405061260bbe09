/*
 * Binds the layer_erl_live_control layout: a RelativeLayout root holding image buttons, text
 * labels, background views, several app-specific widgets and a nested input sub-layout with its
 * own binding class. inflate builds the layout, attaches it only on request and hands the root to
 * bind. bind resolves every child by id in a fixed order, wraps the input sub-layout in its own
 * binding and reuses the root as rootControl. On the first absent id it throws with that id's
 * resource name, so no partly filled binding is ever returned.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;
import com.rallerel.oversea.live.erlang.view.ErlangLiveSlideToggleView;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveVoteView;
import com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout;

import resources.AppResources;

public final class LayerErlLiveControlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cameraName;
    @NonNull
    public final ImageView fullScreen;
    @NonNull
    public final ImageView imgLike;
    @NonNull
    public final ImageView ivLiveBarrageSwitch;
    @NonNull
    public final ImageView ivLiveCamera;
    @NonNull
    public final ImageView ivLiveDlna;
    @NonNull
    public final ImageView ivLiveLock;
    @NonNull
    public final ImageView ivLivePlay;
    @NonNull
    public final ImageView ivLiveTxSwitch;
    @NonNull
    public final ImageView ivTpGuide;
    /**
     * Not a view but the binding of the included input sub-layout, so its children are reached
     * through that binding rather than through lookups here.
     */
    @NonNull
    public final LayoutErlLiveControlInputBinding layoutHotchatInputview;
    @NonNull
    public final ErlangLikeLayout likeAnimView;
    @NonNull
    public final LinearLayout llCameraInfo;
    @NonNull
    public final LinearLayout llCmGuide;
    @NonNull
    public final ErlangMissionEntranceView missionEntrance;
    @NonNull
    public final TextView nameDot;
    @NonNull
    public final ErlangLiveVoteView portraitComponent;
    @NonNull
    public final RelativeLayout rlLiveBottomContainer;
    /**
     * Same object as rootView, which getRoot returns; it has no lookup of its own, so it can never
     * be the cause of the missing-view exception.
     */
    @NonNull
    public final RelativeLayout rootControl;
    @NonNull
    public final ImageView share;
    @NonNull
    public final TextView tvCmGuide;
    @NonNull
    public final TextView tvDefinition;
    @NonNull
    public final TextView tvLiveOnlinenum;
    @NonNull
    public final View viewBottomBg;
    @NonNull
    public final ErlangLiveSlideToggleView viewSlideUnlock;
    @NonNull
    public final View viewTopBg;

    private LayerErlLiveControlBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView cameraName,
            @NonNull ImageView fullScreen,
            @NonNull ImageView imgLike,
            @NonNull ImageView ivLiveBarrageSwitch,
            @NonNull ImageView ivLiveCamera,
            @NonNull ImageView ivLiveDlna,
            @NonNull ImageView ivLiveLock,
            @NonNull ImageView ivLivePlay,
            @NonNull ImageView ivLiveTxSwitch,
            @NonNull ImageView ivTpGuide,
            @NonNull LayoutErlLiveControlInputBinding layoutHotchatInputview,
            @NonNull ErlangLikeLayout likeAnimView,
            @NonNull LinearLayout llCameraInfo,
            @NonNull LinearLayout llCmGuide,
            @NonNull ErlangMissionEntranceView missionEntrance,
            @NonNull TextView nameDot,
            @NonNull ErlangLiveVoteView portraitComponent,
            @NonNull RelativeLayout rlLiveBottomContainer,
            @NonNull RelativeLayout rootControl,
            @NonNull ImageView share,
            @NonNull TextView tvCmGuide,
            @NonNull TextView tvDefinition,
            @NonNull TextView tvLiveOnlinenum,
            @NonNull View viewBottomBg,
            @NonNull ErlangLiveSlideToggleView viewSlideUnlock,
            @NonNull View viewTopBg) {
        this.rootView = rootView;
        this.cameraName = cameraName;
        this.fullScreen = fullScreen;
        this.imgLike = imgLike;
        this.ivLiveBarrageSwitch = ivLiveBarrageSwitch;
        this.ivLiveCamera = ivLiveCamera;
        this.ivLiveDlna = ivLiveDlna;
        this.ivLiveLock = ivLiveLock;
        this.ivLivePlay = ivLivePlay;
        this.ivLiveTxSwitch = ivLiveTxSwitch;
        this.ivTpGuide = ivTpGuide;
        this.layoutHotchatInputview = layoutHotchatInputview;
        this.likeAnimView = likeAnimView;
        this.llCameraInfo = llCameraInfo;
        this.llCmGuide = llCmGuide;
        this.missionEntrance = missionEntrance;
        this.nameDot = nameDot;
        this.portraitComponent = portraitComponent;
        this.rlLiveBottomContainer = rlLiveBottomContainer;
        this.rootControl = rootControl;
        this.share = share;
        this.tvCmGuide = tvCmGuide;
        this.tvDefinition = tvDefinition;
        this.tvLiveOnlinenum = tvLiveOnlinenum;
        this.viewBottomBg = viewBottomBg;
        this.viewSlideUnlock = viewSlideUnlock;
        this.viewTopBg = viewTopBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerErlLiveControlBinding bind(@NonNull View view) {
        // id carries the most recent lookup's id out of the labelled block; any break leaves it
        // naming the failing view, which the lines after the block report.
        int id;
        missingId: {
        id = AppResources.ViewIds.camera_name;
        // findChildViewById walks the descendants of the root, not the root itself, and returns
        // its result cast to the declared type; a view found under this id with an unrelated class
        // fails here with ClassCastException rather than through the missing path.
        TextView cameraName = ViewBindings.findChildViewById(view, id);
        if (cameraName == null) {
            break missingId;
        }

        id = AppResources.ViewIds.full_screen;
        ImageView fullScreen = ViewBindings.findChildViewById(view, id);
        if (fullScreen == null) {
            break missingId;
        }

        id = AppResources.ViewIds.img_like;
        ImageView imgLike = ViewBindings.findChildViewById(view, id);
        if (imgLike == null) {
            break missingId;
        }

        // Lookups run in the same order as the constructor parameters. With camera_name,
        // full_screen and img_like present but iv_live_barrage_switch absent, the exception names
        // iv_live_barrage_switch and none of the later views are searched.
        id = AppResources.ViewIds.iv_live_barrage_switch;
        ImageView ivLiveBarrageSwitch = ViewBindings.findChildViewById(view, id);
        if (ivLiveBarrageSwitch == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_live_camera;
        ImageView ivLiveCamera = ViewBindings.findChildViewById(view, id);
        if (ivLiveCamera == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_live_dlna;
        ImageView ivLiveDlna = ViewBindings.findChildViewById(view, id);
        if (ivLiveDlna == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_live_lock;
        ImageView ivLiveLock = ViewBindings.findChildViewById(view, id);
        if (ivLiveLock == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_live_play;
        ImageView ivLivePlay = ViewBindings.findChildViewById(view, id);
        if (ivLivePlay == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_live_tx_switch;
        ImageView ivLiveTxSwitch = ViewBindings.findChildViewById(view, id);
        if (ivLiveTxSwitch == null) {
            break missingId;
        }

        id = AppResources.ViewIds.iv_tp_guide;
        ImageView ivTpGuide = ViewBindings.findChildViewById(view, id);
        if (ivTpGuide == null) {
            break missingId;
        }

        id = AppResources.ViewIds.layout_hotchat_inputview;
        // The included sub-layout is found as a plain View because only its presence is checked
        // here; its typed children come from the nested bind on the next line.
        View layoutHotchatInputview = ViewBindings.findChildViewById(view, id);
        if (layoutHotchatInputview == null) {
            break missingId;
        }
        // The nested binding is built before like_anim_view and the later ids are checked, so any
        // exception it throws leaves this method before those lookups run.
        LayoutErlLiveControlInputBinding layoutHotchatInputviewBinding = LayoutErlLiveControlInputBinding.bind(layoutHotchatInputview);

        id = AppResources.ViewIds.like_anim_view;
        // Custom widget types are handled like framework ones: the generic lookup result is
        // assigned to ErlangLikeLayout, so the view under like_anim_view must be of that class.
        ErlangLikeLayout likeAnimView = ViewBindings.findChildViewById(view, id);
        if (likeAnimView == null) {
            break missingId;
        }

        id = AppResources.ViewIds.ll_camera_info;
        LinearLayout llCameraInfo = ViewBindings.findChildViewById(view, id);
        if (llCameraInfo == null) {
            break missingId;
        }

        id = AppResources.ViewIds.ll_cm_guide;
        LinearLayout llCmGuide = ViewBindings.findChildViewById(view, id);
        if (llCmGuide == null) {
            break missingId;
        }

        // As with each lookup, a null here ends the search, so an absent missionEntrance skips
        // name_dot and all later ids.
        id = AppResources.ViewIds.missionEntrance;
        ErlangMissionEntranceView missionEntrance = ViewBindings.findChildViewById(view, id);
        if (missionEntrance == null) {
            break missingId;
        }

        id = AppResources.ViewIds.name_dot;
        TextView nameDot = ViewBindings.findChildViewById(view, id);
        if (nameDot == null) {
            break missingId;
        }

        id = AppResources.ViewIds.portraitComponent;
        ErlangLiveVoteView portraitComponent = ViewBindings.findChildViewById(view, id);
        if (portraitComponent == null) {
            break missingId;
        }

        id = AppResources.ViewIds.rl_live_bottom_container;
        RelativeLayout rlLiveBottomContainer = ViewBindings.findChildViewById(view, id);
        if (rlLiveBottomContainer == null) {
            break missingId;
        }

        // The root itself is taken as rootControl instead of being searched for, because the child
        // lookup never examines the root; this step needs no null check and cannot trigger the
        // missing-view path.
        RelativeLayout rootControl = (RelativeLayout) view;

        id = AppResources.ViewIds.share;
        ImageView share = ViewBindings.findChildViewById(view, id);
        if (share == null) {
            break missingId;
        }

        id = AppResources.ViewIds.tv_cm_guide;
        TextView tvCmGuide = ViewBindings.findChildViewById(view, id);
        if (tvCmGuide == null) {
            break missingId;
        }

        id = AppResources.ViewIds.tvDefinition;
        TextView tvDefinition = ViewBindings.findChildViewById(view, id);
        if (tvDefinition == null) {
            break missingId;
        }

        id = AppResources.ViewIds.tv_live_onlinenum;
        TextView tvLiveOnlinenum = ViewBindings.findChildViewById(view, id);
        if (tvLiveOnlinenum == null) {
            break missingId;
        }

        id = AppResources.ViewIds.view_bottom_bg;
        // viewBottomBg and viewTopBg are typed as plain View, so any view class under these ids is
        // accepted; only absence fails.
        View viewBottomBg = ViewBindings.findChildViewById(view, id);
        if (viewBottomBg == null) {
            break missingId;
        }

        id = AppResources.ViewIds.view_slide_unlock;
        ErlangLiveSlideToggleView viewSlideUnlock = ViewBindings.findChildViewById(view, id);
        if (viewSlideUnlock == null) {
            break missingId;
        }

        id = AppResources.ViewIds.view_top_bg;
        View viewTopBg = ViewBindings.findChildViewById(view, id);
        if (viewTopBg == null) {
            break missingId;
        }

        // The cast is repeated for rootView, but since rootControl's cast already ran, a root of
        // the wrong type would have failed earlier, at that line, not here.
        return new LayerErlLiveControlBinding((RelativeLayout) view, cameraName, fullScreen, imgLike,
                ivLiveBarrageSwitch, ivLiveCamera, ivLiveDlna, ivLiveLock, ivLivePlay, ivLiveTxSwitch,
                ivTpGuide, layoutHotchatInputviewBinding, likeAnimView, llCameraInfo, llCmGuide,
                missionEntrance, nameDot, portraitComponent, rlLiveBottomContainer, rootControl, share,
                tvCmGuide, tvDefinition, tvLiveOnlinenum, viewBottomBg, viewSlideUnlock, viewTopBg);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the failure
        // identifies the view by its layout id rather than a bare integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayerErlLiveControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerErlLiveControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater even though attaching is deferred, which lets the
        // root's layout params be generated for that parent; with the one-argument overload the
        // parent is null and no params are made from the root's layout attributes.
        View root = inflater.inflate(AppResources.LayoutIds.layer_erl_live_control, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here throws
            // NullPointerException, so callers asking to attach must supply one.
            parent.addView(root);
        }
        return bind(root);
    }
}
