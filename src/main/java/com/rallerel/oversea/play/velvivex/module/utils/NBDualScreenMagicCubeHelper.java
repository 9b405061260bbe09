/*
 * Keeps one shared controller that moves the player view into a cube layout, switches that layout
 * between landscape, folded, portrait and default constraint sets, and moves the player back out.
 * Three fields carry state across calls: playerLayout, set by enterMagicCube; the registered
 * CubeListener; and the inMagicCube flag. enterMagicCube must run first, because the land, port,
 * full-screen and quit methods return early while playerLayout is null. Layout work that has to
 * wait is handed to EnterCubeRunnable and RestoreCubeLayoutRunnable, and clicks reach the listener
 * through ContentEventListener and ReportClickListener.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.transition.TransitionManager;

import res.R;
import app.model2.CubeResource;
import app.model2.ExpandResource;
import app.model2.VideoFloatDeliveryResp;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.preview.PlayerViewModel;

import com.rallerel.oversea.play.velvivex.module.interactive.NBInteractiveContentView;
import com.rallerel.oversea.play.velvivex.module.interactive.NBInteractiveList;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.List;
import java.util.Optional;

public class NBDualScreenMagicCubeHelper {

    /**
     * 横屏，顶部显示魔方列表
     */
    public static final int modeOne = 1;
    /**
     * 横屏，隐藏顶部列表
     */
    public static final int modeTwo = 2;
    /**
     * 竖屏模式
     */
    public static final int modeThree = 3;
    /**
     * 折叠魔方页面
     */
    public static final int modeFour = 4;

    /**
     * 大屏状态
     */
    public boolean inMagicCube = false;

    /**
     * 总约束布局
     */
    public ConstraintLayout playerLayout;

    /**
     * 魔方状态变更监听器
     */
    public CubeListener listener;

    /**
     * 魔方状态变更监听器
     */
    public interface CubeListener{
        /**
         * 魔方模式切换回调
         */
        void onCubeModeChanged(boolean status);

        /**
         * 退出魔方
         */
        void onCubeExit();

        /**
         * 魔方状态重置时回调
         */
        void onCubeRefresh();
    }

    /**
     * Holder idiom: the JVM creates instance when Holder is first initialised, which happens on
     * the first getInstance call, and class initialisation runs only once.
     */
    public static class Holder{
        public static final NBDualScreenMagicCubeHelper instance = new NBDualScreenMagicCubeHelper();
    }

   public static NBDualScreenMagicCubeHelper getInstance(){
       return Holder.instance;
   }

   /**
    * Drops the listener and layout references and clears the flag; setListener keeps only the
    * first listener, so a replacement is accepted only after this.
    */
   public void resetState(){
       listener = null;
       playerLayout = null;
       inMagicCube = false;
   }

   public void setListener(CubeListener listener){
       // A second registration is ignored while a listener is set.
       if(this.listener == null){
           this.listener = listener;
       }
   }

    /**
     * 进入魔方模式
     * @param context 播放器上下文
     */
   @WithTryCatchRuntime
    public void enterMagicCube(Context context, ViewGroup rootView,
                               PlayerViewModel model, FragmentManager fragmentManager,
                               int mode, View playerView){
       // changeRootContainer rewires the view tree at once and returns the inflated default
       // layout; the cube's root ConstraintLayout is looked up inside it and kept for all later
       // calls.
       playerLayout = (ConstraintLayout) changeRootContainer(context, rootView,playerView).findViewById(R.id.cl_player_root_container);
        if(playerLayout != null){
            // The rest is posted so it runs later on the UI thread, after the new views have been
            // added; if the lookup finds nothing, playerLayout stays null and nothing more
            // happens.
            playerLayout.post(new EnterCubeRunnable(this, model, mode, fragmentManager, context, rootView));
        }
    }

    /**
     * 根据当前魔方数据刷新背景、列表和内容区
     */
    @Nullable
    @WithTryCatchRuntime
    private CubeResource refreshContentByData(PlayerViewModel model, int mode, boolean refreshData, FragmentManager fragmentManager) {
        CubeResource selectedInteractive;

        // May be null: the background step is then skipped, and the null is still passed to
        // putData when refreshData is true and returned to the caller.
        selectedInteractive = getCubeResource(model);

        ImageView backView = getCubeSourceBackgroundView();
        if(backView != null && selectedInteractive != null){
            // A non-empty back URL is loaded into the view; a null or empty one falls back to the
            // bundled cube background.
            if(selectedInteractive.getBackUrl() != null
                    && !TextUtils.isEmpty(selectedInteractive.getBackUrl())){
                ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .setScaleType(2).build();
                ImageLoader.load(backView, selectedInteractive.getBackUrl(), options, null);
            }else{
                backView.setImageResource(R.drawable.magic_cube_bg);
            }
        }

        // On first use this may inflate the list layout into the empty top container.
        NBInteractiveList nbInteractiveList = getNBInteractiveListView(model);
        if (nbInteractiveList != null) {
            nbInteractiveList.changeMode(mode);

        }

        NBInteractiveContentView contentView = getInteractiveContentView();
        if (contentView != null) {
            Logger2.debug("testcube", "dealScreenWithLandMode interactiveContentView:" + contentView + ",mode:" + mode);
            contentView.changeMode(mode);
            contentView.setFragmentManager(fragmentManager);
            // Only a data refresh replaces the content; the mode, fragment manager and click
            // handler are set on every call.
            if (refreshData) {
                contentView.putData(selectedInteractive);
            }
            // A new handler object is installed on each call; it reads helper.listener when
            // clicked, so later listener changes still apply.
            contentView.setClick(new ContentEventListener(this));
        }

        Layer layerBackToFullscreen = playerLayout.findViewById(R.id.layer_back_to_fullscreen);
        if (layerBackToFullscreen != null){
            // Tapping the back-to-fullscreen layer reports a mode change with false and logs the
            // selected cube.
            layerBackToFullscreen.setOnClickListener(new ReportClickListener(this, model));
        }
        ImageView tvImage = playerLayout.findViewById(R.id.iv_magic_cube_tip);
        tvImage.setImageResource(new MagicCubeTipText().get());
        return selectedInteractive;
    }

    /**
     * 切换为横屏魔方布局
     */
    @WithTryCatchRuntime
    public void dealScreenWithLandMode(Context context, PlayerViewModel model,
                                       FragmentManager fragmentManager, int mode, boolean withAnim, boolean needRefreshData){
        // Both are required: the model is dereferenced by the data and cube-count lookups.
        if(playerLayout == null
                || model == null){
            return;
        }

        // Clears the flag and fires onCubeRefresh before any layout change.
        exitCubeState();

        CubeResource selectedInteractive = refreshContentByData(model, mode, needRefreshData, fragmentManager);

        float ratio = getRatio(selectedInteractive);

        // Without animation the new constraints apply at once.
        if(withAnim){
            TransitionManager.beginDelayedTransition(playerLayout);
        }

        ConstraintSet constraintSet = new ConstraintSet();
        // Mode four uses the folded layout and ignores the ratio; every other mode, mode three
        // included, uses the landscape layout with the bottom frame at that share of the width.
        if(mode == modeFour){
            constraintSet.clone(context, R.layout.layout_magic_cube_fold_vertical);
        }else{
            constraintSet.clone(context, R.layout.layout_magic_cube_land);
            constraintSet.constrainPercentWidth(R.id.fl_video_play_root_player_bottom, ratio);
        }

        // Mode one shows the 70 dp list strip and may pin the player for a single cube; other
        // modes collapse the strip.
        if(mode == modeOne) {
            constraintSet.constrainHeight(R.id.cl_cube_top_container, ScreenUtil.toPixelsFromDp(context,70F));
            adjustPlayContainer(model, context, constraintSet);
        }else {
            constraintSet.constrainHeight(R.id.cl_cube_top_container, 0);
        }
        constraintSet.applyTo(playerLayout);
    }

    /**
     * 切换为竖屏魔方布局
     */
    @WithTryCatchRuntime
    public void dealScreenWithPortMode(Context context){
        if(playerLayout == null){
            return;
        }

        // The portrait switch changes only the content view's mode and the constraints; the
        // background, list and data are left as they are, and no transition is started.
        exitCubeState();

        NBInteractiveContentView contentView = getInteractiveContentView();
        if (contentView != null) {
            Logger2.debug("testcube", "dealScreenWithPortMode interactiveContentView:" + contentView + ",mode:" + modeThree);
            contentView.changeMode(modeThree);
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.layout_magic_cube_portrait);
        constraintSet.applyTo(playerLayout);
    }

    @WithTryCatchRuntime
    public void changeToFullScreen(Context context){
        if(playerLayout == null){
            return;
        }

        // This is the only place the flag becomes true, and this switch does not notify the
        // listener.
        inMagicCube = true;

        TransitionManager.beginDelayedTransition(playerLayout);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.layout_mg_video_play_default);
        constraintSet.applyTo(playerLayout);
    }

    /**
     * 退出魔方全屏模式
     */
    @WithTryCatchRuntime
    public void quitMagicCubeMode(Context context, ViewGroup rootView, View playerView){
        if(playerLayout == null){
            return;
        }

        exitCubeState();

        // The layer is hidden right away; the constraint set below also marks it, its icon and its
        // text GONE.
        Layer layerBackToFullscreen = playerLayout.findViewById(R.id.layer_back_to_fullscreen);
        if (layerBackToFullscreen != null){
            layerBackToFullscreen.setVisibility(View.INVISIBLE);
        }
        ViewGroup topContainer = playerLayout.findViewById(R.id.cl_cube_top_container);
        NBInteractiveContentView contentView = playerLayout.findViewById(R.id.nb_interactive_content_view);
        // Releases the content view and empties the top and background containers, so the next
        // entry re-inflates the list and background, because those lookups only inflate into empty
        // containers.
        if(contentView != null){
            contentView.release();
        }
        if(topContainer != null){
            topContainer.removeAllViews();
        }
        ViewGroup bottomContainer = playerLayout.findViewById(R.id.fl_video_play_root_player_bg);
        if(bottomContainer != null){
            bottomContainer.removeAllViews();
        }
        TransitionManager.beginDelayedTransition(playerLayout);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.layout_mg_video_play_default);
        constraintSet.setVisibility(R.id.layer_back_to_fullscreen, View.GONE);
        constraintSet.setVisibility(R.id.iv_back_to_fullscreen, View.GONE);
        constraintSet.setVisibility(R.id.tv_back_to_fullscreen, View.GONE);
        constraintSet.applyTo(playerLayout);

        // After 1000 ms the player view goes back to rootView and the cube layout is removed;
        // playerLayout is read when that runs, not now.
        playerLayout.postDelayed(new RestoreCubeLayoutRunnable(this, rootView, playerView), 1000);

    }

    /**
     * 转换根布局
     * layout_mg_video_play_default
     */
    @NonNull
    @WithTryCatchRuntime
    private View changeRootContainer(Context context, ViewGroup rootView, View playerView) {
        // 播放视图移除至默认播放视图
        Logger2.debug("testcube", "rootView.getChildCount:" + rootView.getChildCount());
        // rootView is stretched to full height while it hosts the cube layout.
        // RestoreCubeLayoutRunnable sets it back to WRAP_CONTENT.
        rootView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        // A view can have only one parent, so the player is detached from its current container
        // before being re-added.
        if(playerView.getParent() instanceof  ViewGroup){
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        // Inflated without a parent and added to rootView at full size; the player then fills
        // cardPlayerContainer inside it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_mg_video_play_default,null);
        ViewUtils.addViewWithParams(rootView, contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup contentLayout = contentView.findViewById(R.id.cardPlayerContainer);
        contentLayout.addView(playerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    /**
     * 根据游戏个数来适配视频区域顶部
     */
    @WithTryCatchRuntime
    private void adjustPlayContainer(PlayerViewModel model, Context context, ConstraintSet landConstraintSet) {
        // Only exactly one cube re-anchors the player; with zero or several cubes, the landscape
        // layout's own constraints stay.
        if(getCubeArraySize(model) == 1){
            int topMargin = ScreenUtil.toPixelsFromDp(context,28F);
            int bottomMargin = ScreenUtil.toPixelsFromDp(context,41F);
            int startMargin = ScreenUtil.toPixelsFromDp(context,16F);
            // clear drops every constraint of the player container, so only these four apply: left
            // edge with the top container, right edge 16 dp before the bottom frame, top 28 dp
            // below the back icon, and bottom 41 dp above the tip.
            landConstraintSet.clear(R.id.cardPlayerContainer);
            landConstraintSet.connect(R.id.cardPlayerContainer, ConstraintSet.LEFT, R.id.cl_cube_top_container, ConstraintSet.LEFT);
            landConstraintSet.connect(R.id.cardPlayerContainer, ConstraintSet.RIGHT, R.id.fl_video_play_root_player_bottom, ConstraintSet.LEFT, startMargin);
            landConstraintSet.connect(R.id.cardPlayerContainer, ConstraintSet.TOP, R.id.iv_back_to_fullscreen, ConstraintSet.BOTTOM, topMargin);
            landConstraintSet.connect(R.id.cardPlayerContainer , ConstraintSet.BOTTOM, R.id.iv_magic_cube_tip, ConstraintSet.TOP, bottomMargin );
        }
    }

    /**
     * 获取魔方列表数量
     */
    @WithTryCatchRuntime
    private int getCubeArraySize(PlayerViewModel model){
        // Optional.of needs a non-null model; a null at any later step of the chain yields 0
        // instead of an exception.
        List<?> releaseList = (List<?>) Optional.of(model)
                .map(PlayerViewModel::getFloatDeliveryData)
                .map(VideoFloatDeliveryResp::getRubicRelease)
                .map(ExpandResource::getCubeArray)
                .orElse(null);
        if(releaseList != null){
            return releaseList.size();
        }
        return 0;
    }

    /**
     * 获取当前选中的魔方数据
     */
    @Nullable
    @WithTryCatchRuntime
    private CubeResource getCubeResource(PlayerViewModel model){
        // Returns null when nothing is selected; callers null-check the result.
        return model.getFloatDeliverySelect();
    }


    /**
     * 获取魔方列表组件
     */
    @WithTryCatchRuntime
    private NBInteractiveList getNBInteractiveListView(PlayerViewModel model) {
        if(playerLayout == null){
            return null;
        }

        // An existing list is reused as is; setViewModel is called only on a list inflated here.
        View topView =  playerLayout.findViewById(R.id.nb_interactive_list);
        if(topView != null){
            return (NBInteractiveList) playerLayout.findViewById(R.id.nb_interactive_list);
        }else{
            View topContainer = playerLayout.findViewById(R.id.cl_cube_top_container);
            if(topContainer instanceof ViewGroup){
               // Inflates only into an empty container; if it already has other children or is not
               // a ViewGroup, null is returned.
               if(((ViewGroup) topContainer).getChildCount() == 0){
                   View listLayout = LayoutInflater.from(playerLayout.getContext())
                           .inflate(R.layout.layout_cube_container_land, null);
                   ViewUtils.addViewWithParams((ViewGroup) topContainer, listLayout, new ViewGroup.LayoutParams(
                           ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                   NBInteractiveList nbInteractiveList = listLayout.findViewById(R.id.nb_interactive_list);
                   nbInteractiveList.setViewModel(model);
                   return nbInteractiveList;
               }
            }
        }

        return null;
    }

    /**
     * 获取内容区视图
     */
    public final NBInteractiveContentView getInteractiveContentView() {
        // Null before enterMagicCube or after resetState, and also when the layout has no content
        // view.
        if(playerLayout != null){
            return playerLayout.findViewById(R.id.nb_interactive_content_view);
        }
        return null;
    }

    /**
     * 获取或创建背景视图
     */
    @WithTryCatchRuntime
    private ImageView getCubeSourceBackgroundView() {
        if(playerLayout != null){
            View bg = playerLayout.findViewById(R.id.fl_video_play_root_player_bg);
            // The background image is reused when present; otherwise it is inflated into the
            // background frame only while that frame is empty, and null is returned otherwise.
            if(playerLayout.findViewById(R.id.iv_cube_background) != null){
                return  playerLayout.findViewById(R.id.iv_cube_background);
            }else if(bg instanceof  ViewGroup){
                if(((ViewGroup) bg).getChildCount() == 0){
                    View bgView =  LayoutInflater.from(playerLayout.getContext()).inflate(R.layout.layout_cube_container_bg,null);
                    ViewUtils.addViewWithParams((ViewGroup) bg, bgView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    return bgView.findViewById(R.id.iv_cube_background);
                }
            }
        }
        return null;
    }

    /**
     * 获取基准比重
     */
    @WithTryCatchRuntime
    private float getRatio(CubeResource selectedInteractive){
        // Default share of the width for the bottom frame, also returned when no cube is selected.
        float ratio = 0.54F;

        if(selectedInteractive == null){
            return ratio;
        }

        // A ratio within 0.30 to 0.60 is used, capped at 0.54: 0.45 stays 0.45, and 0.58 becomes
        // 0.54.
        if(selectedInteractive.getContainerRatio() != null
                && selectedInteractive.getContainerRatio() >= 0.30F
                && selectedInteractive.getContainerRatio() <=0.60F){

            ratio = selectedInteractive.getContainerRatio();

            if(selectedInteractive.getContainerRatio() > 0.54F){
                ratio = 0.54F;
            }

        }else {
            // A missing or out-of-range ratio such as 0.70 falls back on the container size: 1
            // gives 0.54, 2 gives 0.40, and any other value or null gives 0.50.
            ratio = 0.50F;

            if(selectedInteractive.getContainerSize() != null
                    && 1 == selectedInteractive.getContainerSize()){
                ratio = 0.54F;
            }else if(selectedInteractive.getContainerSize() != null
                    && selectedInteractive.getContainerSize() == 2){
                ratio = 0.40F;
            }
        }
        return ratio;
    }

    /**
     * 当前是否为大屏模式
     */
    public boolean isInMagicCube() {
        return inMagicCube;
    }

    /**
     * 退出魔方状态
     */
    public final void exitCubeState(){
        // Notifies on every call, even when the flag was already false.
        inMagicCube = false;

        if(listener != null){
            listener.onCubeRefresh();
        }
    }

    // 供同包回调类调用的静态入口
    public static CubeResource refreshContentByDataOf(NBDualScreenMagicCubeHelper helper, PlayerViewModel model,
                                                      int mode, boolean refreshData, FragmentManager fragmentManager) {
        return helper.refreshContentByData(model, mode, refreshData, fragmentManager);
    }

    public static float ratioOf(NBDualScreenMagicCubeHelper helper, CubeResource selectedInteractive) {
        return helper.getRatio(selectedInteractive);
    }

    public static NBInteractiveList interactiveListOf(NBDualScreenMagicCubeHelper helper, PlayerViewModel model) {
        return helper.getNBInteractiveListView(model);
    }

    public static ConstraintLayout getPlayerLayout(NBDualScreenMagicCubeHelper helper) {
        return helper.playerLayout;
    }

    public static void adjustPlayContainerOf(NBDualScreenMagicCubeHelper helper, PlayerViewModel model,
                                             Context context, ConstraintSet landConstraintSet) {
        helper.adjustPlayContainer(model, context, landConstraintSet);
    }

    public static int cubeArraySizeOf(NBDualScreenMagicCubeHelper helper, PlayerViewModel model) {
        return helper.getCubeArraySize(model);
    }

    /**
     * Returns the current field, possibly null; callers check it before each use.
     */
    public static CubeListener getListener(NBDualScreenMagicCubeHelper helper) {
        return helper.listener;
    }

    public static CubeResource cubeResourceOf(NBDualScreenMagicCubeHelper helper, PlayerViewModel model) {
        return helper.getCubeResource(model);
    }

    @WithTryCatchRuntime
    public static void setBarBlack(Activity activity){
        if(activity != null){
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only when the window draws system bar backgrounds, so
            // that flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
    }
}
