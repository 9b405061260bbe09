/*
 * Switches the magic cube screen to a given mode: run refreshes content through the helper, hides
 * the interactive list, applies a mode-specific constraint layout to the root with an animated
 * transition, and shows the list again 300 ms later.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.transition.TransitionManager;

import com.rallerel.oversea.play.velvivex.module.interactive.NBInteractiveList;
import com.rallerel.oversea.play.velvivex.module.player.viewmodel.NBPlayerFragmentViewModel;

import app.device.Logger;
import app.device.ScreenUtils;
import app.model2.CubeResource;
import res.ResourceIds;

public class LayoutPostRunnable implements Runnable {
    private final NBDualScreenMagicCubeHelper helper;
    private final NBPlayerFragmentViewModel model;
    private final int mode;
    private final FragmentManager manager;
    private final ViewGroup group;
    private final Context context;

    public LayoutPostRunnable(NBDualScreenMagicCubeHelper helper, NBPlayerFragmentViewModel model, int mode, FragmentManager manager,
                              Context context, ViewGroup group) {

        this.helper = helper;
        this.model = model;
        this.mode = mode;
        this.manager = manager;

        this.context = context;
        this.group = group;
    }

    /**
     * Shows the list only when the helper reports more than one cube for the model, so with zero
     * or one item it stays hidden after run.
     */
    public final void showListAfterLayout(NBInteractiveList interactiveList, NBPlayerFragmentViewModel model, final int mode) {
        if(interactiveList != null && NBDualScreenMagicCubeHelper.cubeArraySizeOf(helper,model) > 1) {
            interactiveList.setVisibility(View.VISIBLE);
            interactiveList.changeMode(mode);
        }
    }

    @Override
    public void run() {
        // The resource returned here must be non-null, since toString is called on it next.
        CubeResource cubeResource = NBDualScreenMagicCubeHelper.refreshContentByHelper(helper,model,mode,true,manager);
        Logger.logDebug("testdev","enterMagicCube selectedInteractive:"+cubeResource.toString()+",mode:"+mode);
        float width = NBDualScreenMagicCubeHelper.ratioOf(helper, cubeResource);
        NBInteractiveList interactiveList = NBDualScreenMagicCubeHelper.interactiveListOf(helper,model);
        if(interactiveList != null) {
            // The list stays hidden while the constraints change and comes back through the
            // delayed call at the end of run.
            interactiveList.setVisibility(View.GONE);
        }
        TransitionManager.beginDelayedTransition(NBDualScreenMagicCubeHelper.rootLayoutOf(helper));
        ConstraintSet set = new ConstraintSet();
        // Fold-vertical mode uses its own layout; every other mode, header included, uses the land
        // layout with the player width set from the helper's ratio.
        if(mode == NBDualScreenMagicCubeHelper.MODE_FOLD_VERTICAL) {
            set.clone(context,ResourceIds.LayoutRes2.layout_magic_cube_fold_vertical);
        } else {
            set.clone(context,ResourceIds.LayoutRes2.layout_magic_cube_land);
            set.constrainPercentWidth(ResourceIds.Id.fl_video_play_root_player_bottom,width);
        }

        // Only header mode gives the top container a 70 dp height and lets the helper adjust the
        // play container; other modes collapse it to zero height.
        if(mode == NBDualScreenMagicCubeHelper.MODE_HEADER) {
            set.constrainHeight(ResourceIds.Id.cl_cube_top_container,ScreenUtils.dpToPx(context,70f));
            NBDualScreenMagicCubeHelper.adjustPlayContainerOf(helper,model,context,set);
        } else {
            set.constrainHeight(ResourceIds.Id.cl_cube_top_container,0);
        }
        // Applying the set after beginDelayedTransition animates the root from its old constraints
        // to the new ones.
        set.applyTo(NBDualScreenMagicCubeHelper.rootLayoutOf(helper));
        group.postDelayed(() -> showListAfterLayout(interactiveList,model,mode), 300);
    }
}
