/*
 * Runs the delayed part of entering cube mode once it has been posted on the player layout. It
 * refreshes the background, list and content from the selected cube, then animates the player
 * layout into the landscape or folded constraint set for the requested mode. The cube list is
 * hidden during the switch and shown again 300 ms later, but only when there is more than one
 * cube. Everything goes through the helper's shared playerLayout, which enterMagicCube sets before
 * posting this.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.transition.TransitionManager;

import res.R;
import app.model2.CubeResource;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.preview.PlayerViewModel;

import com.rallerel.oversea.play.velvivex.module.interactive.NBInteractiveList;

public class EnterCubeRunnable implements Runnable{

    public final NBDualScreenMagicCubeHelper helper;
    public final PlayerViewModel model;
    public final int mode;
    public final FragmentManager fragmentManager;
    public final Context context;
    public final ViewGroup rootView;

    public EnterCubeRunnable(NBDualScreenMagicCubeHelper helper, PlayerViewModel model
            , int mode, FragmentManager fragmentManager, Context context, ViewGroup rootView) {
        this.helper = helper;
        this.model = model;
        this.mode = mode;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        // Passing true makes the content view receive the selected cube's data; unlike
        // dealScreenWithLandMode, no exitCubeState call is made here.
        CubeResource selectedInteractive = NBDualScreenMagicCubeHelper.refreshContentByDataOf(helper, model, mode, true, fragmentManager);
        Logger2.debug("testcube", "enterMagicCube selectedInteractive:" + selectedInteractive.toString() + ",mode:" + mode);

        float ratio =  NBDualScreenMagicCubeHelper.ratioOf(helper, selectedInteractive);
        NBInteractiveList nbInteractiveList =  NBDualScreenMagicCubeHelper.interactiveListOf(helper, model);
        if(nbInteractiveList != null){
            nbInteractiveList.setVisibility(View.GONE);
        }
        // The transition starts before the new constraint set is applied below, so that change
        // animates.
        TransitionManager.beginDelayedTransition( NBDualScreenMagicCubeHelper. getPlayerLayout(helper));
        ConstraintSet constraintSet = new ConstraintSet();
        if(mode == NBDualScreenMagicCubeHelper.modeFour){
            constraintSet.clone(context, R.layout.layout_magic_cube_fold_vertical);
        }else{
            constraintSet.clone(context, R.layout.layout_magic_cube_land);
            // Only non-folded modes size the bottom frame as a share of the parent width, e.g.
            // 0.54 gives it 54%.
            constraintSet.constrainPercentWidth(R.id.fl_video_play_root_player_bottom, ratio);
        }

        if(mode == NBDualScreenMagicCubeHelper.modeOne) {
            // Mode one keeps a 70 dp strip for the cube list and may re-anchor the player for a
            // single cube; other modes collapse the strip to zero height.
            constraintSet.constrainHeight(R.id.cl_cube_top_container, ScreenUtil.toPixelsFromDp(context,70F));
            NBDualScreenMagicCubeHelper.adjustPlayContainerOf(helper, model, context, constraintSet);
        }else {
            constraintSet.constrainHeight(R.id.cl_cube_top_container, 0);
        }

        constraintSet.applyTo( NBDualScreenMagicCubeHelper.getPlayerLayout(helper));
        // The list and mode captured here are used when this runs 300 ms later on rootView's
        // queue.
        rootView.postDelayed(() -> applyLandscapeLayout(nbInteractiveList, model, mode), 300);
    }

    /**
     * 魔方数量多于一个时显示魔方列表
     */
    public final void applyLandscapeLayout(NBInteractiveList nbInteractiveList, PlayerViewModel model, int mode) {
        if (nbInteractiveList == null) {
            return;
        }
        // A count of 0, which also covers missing delivery data, or a count of 1 leaves the list
        // GONE as run set it.
        if (NBDualScreenMagicCubeHelper.cubeArraySizeOf(helper, model) <= 1) {
            return;
        }
        nbInteractiveList.setVisibility(View.VISIBLE);
        nbInteractiveList.changeMode(mode);
    }
}
