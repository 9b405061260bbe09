/*
 * Shows at most one side-sliding dialog layout, either a definition picker or a camera list,
 * inside the player container. Three storage observers cache the playing source, the camera list
 * and the definition. onChanged builds a fresh layout from those caches, and showDialogLayout
 * slides it in after sliding the previous one out. A hidden view is removed later by a
 * RemoveViewOnAnimationEnd callback, not in hideDialogLayout itself.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.player.layout.BaseLayout;
import com.rallerel.oversea.live.scene.player.layout.LiveCameraLayout;
import com.rallerel.oversea.live.scene.player.layout.LiveDefinitionLayout;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

import player.message.LiveMessage;
import live.scene.storage.LiveStorage;
import app.util7.AnimUtils;
import app.util7.ScreenUtil;

/**
 * @desc : 弹窗layer
 */
public class LiveDialogLayer extends LiveLayer {
    /**
     * The last layout shown; it is replaced but never set back to null, so later hides re-check
     * attachment instead.
     */
    public BaseLayout currentLayout;//当前的layout

    /**
     * Filled only by sourceObserver; until a non-null source arrives, the definition dialog cannot
     * open.
     */
    public LiveSourceEntity sourceEntity;//播放实例
    public LiveCameraListEntity cameraList;//摄像头列表
    public String definition;//播放清晰度

    public LiveDialogLayer() {

    }


    /**
     * False for a null parent or child, and false when indexOfChild returns -1 because the view is
     * not a direct child of the parent.
     */
    public boolean isViewAttached(ViewGroup parentView, View childView) {
        return parentView != null && childView != null
                && parentView.indexOfChild(childView) >= 0;
    }

    /**
     * 先隐藏当前的layout，再滑入展示新的layout
     *
     * @param nextLayout 下个需要展示的layout
     */
    @WithTryCatchRuntime
    private void showDialogLayout(BaseLayout nextLayout) {
        if (currentLayout != null) {
            hideDialogLayout(currentLayout);
        }
        if (nextLayout != null) {
            // The old view stays in the container until its slide-out ends, so for a moment both
            // layouts are children of it.
            currentLayout = nextLayout;
            View view = nextLayout.getView();
            ViewUtils.addViewWithParams(container, view,
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // The first two arguments run from the screen width to 0, the reverse of the pair used
            // in hideDialogLayout.
            Animation animation = AnimUtils.translateAnimation(ScreenUtil.getScreenWidth(context), 0, 0, 0, 400, null);
            view.startAnimation(animation);
        }
    }



    /**
     * 滑出隐藏layout，动画结束后移除
     *
     * @param dialogLayout
     */
    @WithTryCatchRuntime
    private void hideDialogLayout(BaseLayout dialogLayout) {
        if (dialogLayout != null) {
            View view = dialogLayout.getView();
            // Skips views already removed, so hiding the same layout again after its slide-out has
            // finished does nothing.
            if (isViewAttached(container, view)) {
                Animation animation = AnimUtils.translateAnimation(0,
                        ScreenUtil.getScreenWidth(context), 0, 0, new RemoveViewOnAnimationEnd(this, view));
                view.startAnimation(animation);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape slides the current dialog out.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            hideDialogLayout(currentLayout);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void initView() {
        // Only the observers are registered here; dialog views are created and added per message.
        LiveStorage.observe("key_source", sourceObserver);
        LiveStorage.observe("key_camera_list", cameraListObserver);
        LiveStorage.observe("key_definition", definitionObserver);
    }

    @Override
    public String observerType() {
        return "type_layer_live_dialog";
    }

    @WithTryCatchRuntime
    @Override
    public void release() {
        // Only the observers are dropped here; an open dialog is slid out by the
        // "live_release_source" message instead.
        LiveStorage.removeObserver("key_source", sourceObserver);
        LiveStorage.removeObserver("key_camera_list", cameraListObserver);
        LiveStorage.removeObserver("key_definition", definitionObserver);
    }

    @Override
    public void onScreenOrientationChange(int screenOrientation) {

    }

    @WithTryCatchRuntime
    @Override
    public void onChanged(final LiveMessage msg) {
        if (msg == null) {
            return;
        }
        String messageKey = msg.mAction;
        switch (messageKey) {
            case "show_definition":
                // 展示清晰度的弹窗
                if (sourceEntity != null) {
                    LiveDefinitionLayout definitionLayout = new LiveDefinitionLayout(context);
                    definitionLayout.attachDefinition(sourceEntity);
                    // definition may be null, since definitionObserver stores null values as well.
                    definitionLayout.setCurrentDefinition(definition);
                    definitionLayout.showDefinition();
                    showDialogLayout(definitionLayout);
                }
                break;
            // These four actions share the same slide-out of the current dialog.
            case "dialog_hide_all":
            case "msg_ad_play":
            case "live_release_source":
            case "live_switch_def_live_source":
                //隐藏掉所有的弹窗
                hideDialogLayout(currentLayout);
                break;
            case "show_cameras":
                if (cameraList != null) {
                    LiveCameraLayout cameraLayout = new LiveCameraLayout(context);
                    cameraLayout.setLiveCameraList(cameraList);
                    showDialogLayout(cameraLayout);
                }
                break;
        }

    }

    /**
     * Null updates are ignored, so the last non-null source stays cached.
     */
    public Observer2<LiveSourceEntity> sourceObserver = new Observer2<LiveSourceEntity>() {
        @Override
        public void onChanged(@Nullable LiveSourceEntity liveSourceEntity) {
            if (liveSourceEntity == null) {
                return;
            }
            sourceEntity = liveSourceEntity;
        }
    };
    public Observer2<LiveCameraListEntity> cameraListObserver = new Observer2<LiveCameraListEntity>() {
        @Override
        public void onChanged(@Nullable LiveCameraListEntity liveCameraListEntity) {
            if (liveCameraListEntity == null) {
                return;
            }
            cameraList = liveCameraListEntity;
        }
    };
    /**
     * Unlike the two observers above, this one stores null as well.
     */
    public Observer2<String> definitionObserver = new Observer2<String>() {
        @Override
        public void onChanged(@Nullable String yundingDef) {
            definition = yundingDef;
        }
    };



}
