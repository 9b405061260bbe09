/*
 * Manages the player's overlay panels (settings, speed, selection, package, share, screen
 * recording and several slide-in notices) inside rootLayout, and tracks the one on show in
 * currentView. Each show path removes the current overlay, builds or reuses the next panel,
 * attaches it full size, starts an entry animation and then calls hide(). Hide paths slide the
 * overlay out, or remove it at once, and fall back to baseView. PlayerCenter.state picks the
 * variant: values up to 1 get the full-screen panels and larger values the portrait ones. The
 * instance wrappers pass a JoinPoint and the layer to the crash-guard aspect, the static methods
 * taking the layer do the view work, and share actions go to an optional ShareListener.
 */
package com.rallerel.player.control;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.layer.PlayerLayer2;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.view.AsyncDefinitionNotifyView;
import com.rallerel.player.control.view.AutoStopNotifyView;
import com.rallerel.player.control.view.DropToast;
import com.rallerel.player.control.view.NextVideoNotifyView;
import com.rallerel.player.control.view.PackageView;
import com.rallerel.player.control.view.ScreenRecordShareView;
import com.rallerel.player.control.view.ScreenRecordView;
import com.rallerel.player.control.view.SeekPreviewWindow;
import com.rallerel.player.control.view.SelectionView;
import com.rallerel.player.control.view.SettingsPanelView;
import com.rallerel.player.control.view.ShareView;
import com.rallerel.player.control.view.SkipAdNotifyView;
import com.rallerel.player.control.view.SpeedPlayNotifyView;
import com.rallerel.player.control.view.SpeedPlayView;
import com.rallerel.player.control.view.portrait.PortraitPackageView;
import com.rallerel.player.control.view.portrait.PortraitSelectionView;
import com.rallerel.player.control.view.portrait.PortraitSettingsPanelView;
import com.rallerel.player.event.listener.PlayerEventListener;
import com.rallerel.player.touping.manager.CastManager;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.share.bean.Screenshot;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as both a player layer and a player event listener. Every overlay change goes through
 * currentView, so code that adds or removes an overlay must also update that field, or later
 * checks such as isSettingsPanelShowing will misread what is on screen.
 */
public class ControlLayer implements PlayerLayer2, PlayerEventListener {

    private static final int HIDDEN_STATE = 2;
    private static final String TAG = "ControlLayer";
    /**
     * Message id that showSkipAdInternal posts to handler with a 5000 ms delay, so it arrives five
     * seconds after the skip-ad notice appears.
     */
    public static final int MSG_HIDE_SKIP_AD = 16;


    // Each wrapper runs its body through the crash-guard aspect, which swallows runtime errors
    @WithTryCatchRuntime
    final void showSpeedPlayView() {
        try {
            // The join point carries this wrapper's static part and uses this as both the
            // executing and the target object; every wrapper below follows the same pattern.
            JoinPoint joinPoint = Factory.makeJP(showSpeedPlayViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The closure gets the layer at index 0 and the join point last, and the aspect then
            // runs it; the integer flag is the same in every wrapper.
            aspect.excuteWithTryCatch(new ShowSpeedPlayViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    final void showSelectionView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showSelectionViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSelectionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    final void showPackageView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showPackageViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowPackageViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    final void showFilmShareView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showFilmShareViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowFilmShareViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    private void showScreenshot(Screenshot screenshot) {
        try {
            // The screenshot goes to makeJP, so the join point records it as the call argument. It
            // also goes into the closure array between the layer and the join point.
            JoinPoint joinPoint = Factory.makeJP(showScreenshotPoint, this, this, screenshot);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, screenshot, joinPoint};
            aspect.excuteWithTryCatch(new ShowScreenshotClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    final void showScreenRecorder(String path) {
        try {
            // Same shape as showScreenshot, with the recording path as the only argument; a null
            // path is passed on unchanged here.
            JoinPoint joinPoint = Factory.makeJP(showScreenRecorderPoint, this, this, path);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, path, joinPoint};
            aspect.excuteWithTryCatch(new ShowScreenRecorderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    public void showSettingsPanelView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showSettingsPanelViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSettingsPanelViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * True only when currentView is attached to rootLayout and is the panel type for the current
     * state. For example, with state 2 and settingsPanelView still current the answer is false,
     * because there only PortraitSettingsPanelView counts.
     */
    public boolean isSettingsPanelShowing() {
        if (PlayerCenter.state <= 1) {//全屏
            return ViewUtils.isViewAttach(rootLayout, currentView) && currentView instanceof SettingsPanelView;
        } else {//竖屏
            return ViewUtils.isViewAttach(rootLayout, currentView) && currentView instanceof PortraitSettingsPanelView;
        }
    }

    /**
     * Private, while the matching hide wrapper is public, so code outside the class can dismiss
     * this notice but cannot open it through this method.
     */
    @WithTryCatchRuntime
    private void showAsyncDefinitionNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showAsyncDefinitionNotifyViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowAsyncDefinitionNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    public void hideAsyncDefinitionNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideAsyncDefinitionNotifyViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideAsyncDefinitionNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Kept apart from showSkipAdNotifyView; handleAdState calls showSkipAdNotifyView and not this
     * method.
     */
    @WithTryCatchRuntime
    private void showSkipAdNotice() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showSkipAdNoticePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSkipAdNoticeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    private void showSkipAdNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showSkipAdNotifyViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSkipAdNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    public void hideSkipAdNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideSkipAdNotifyViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideSkipAdNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Private like the other notice openers; only its hide counterpart is reachable from outside
     * the class.
     */
    @WithTryCatchRuntime
    private void showNextVideoNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showNextVideoNotifyViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowNextVideoNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    public void hideNextVideoNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideNextVideoNotifyViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideNextVideoNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    public void hideShareView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideShareViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideShareViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    public void showScreenRecordView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showScreenRecordViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowScreenRecordViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    FrameLayout containerLayout;
    /**
     * Parent of every overlay. Each show path adds currentView here full size and each hide path
     * removes it from here, so it must be set before any of them runs.
     */
    public RelativeLayout rootLayout;
    RelativeLayout bottomLayout2;
    public Context context;

    /**
     * The overlay currently managed. Show paths set it after removing the previous one and hide
     * paths reset it to baseView. It can still point at a detached view, which is why the checks
     * pair instanceof with ViewUtils.isViewAttach.
     */
    FrameLayout currentView;
    /**
     * Rebuilt on every showSelectionInternal call as the portrait or the full-screen variant, so
     * nothing from an earlier selection view is kept.
     */
    private SelectionView selectionView;
    /**
     * Rebuilt on every showPackageInternal call in the same way as the selection view.
     */
    private PackageView packageView;
    //屏幕录像
    ScreenRecordView screenRecordView;
    //seek拖动的弹窗
    SeekPreviewWindow seekPreviewWindow;
    //竖屏的播放器设置菜单
    public PortraitSettingsPanelView portraitSettingsPanel;
    /**
     * Reused across shows, unlike the selection and package views. The full-screen branch of
     * showSettingsPanelInternal uses it without a null check, so it must exist before that branch
     * runs.
     */
    public SettingsPanelView settingsPanelView;
    /**
     * Reused on every showSpeedPlayInternal call and shown with the same side slide whatever the
     * state.
     */
    public SpeedPlayView speedPlayView;
    SpeedPlayNotifyView speedPlayNotifyView;
    AutoStopNotifyView autoStopNotifyView;

    ImageView fullscreenPlayButton;
    ImageView playButton;
    public TextView durationText;
    public TextView subtitleText;
    public TextView landscapeTitle;
    /**
     * Told when the settings panel opens, through setPanelShown, and when the share view closes,
     * through onShareViewHidden.
     */
    public PlaybackController playerController;
    /**
     * Supplies the flags the show paths read: asyncDefinitionEnabled, nextVideoNotifyDisabled,
     * dropToastEnabled and dropToastShown, plus playerSource for the ad case.
     */
    public ControlData controlData;
    /**
     * Combined with UserManager.isVip() in handleAdState to decide whether a skip-ad notice
     * appears when there is no ad source.
     */
    public boolean fullscreenLocked;

    //平台分享回调
    private ShareListener shareListener;
    /**
     * True from the start of showScreenRecordInternal until its entry animation ends.
     */
    boolean isLocked = false;
    /**
     * The value currentView falls back to after a notice or the share overlay is hidden.
     */
    FrameLayout baseView;

    /**
     * Callbacks for share actions. Each notify method checks for null first, so an unset listener
     * only skips the callback.
     */
    public interface ShareListener {
        void onFilmShare();

        void onScreenshotShare(Screenshot screenshot);

        void onScreenRecorderShare(String path);

        void onShare();
    }

    /**
     * Passing null clears the listener; the notify methods still call hide() without one.
     */
    public void setListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Must be set before showSkipAdInternal runs, because that method posts the delayed hide
     * message here.
     */
    public Handler handler;


    /**
     * Full-screen branch: reuses settingsPanelView, asks it to show its DLNA entry while casting,
     * slides it in over 400 ms and refreshes the barrage layout. Portrait branch: reuses
     * portraitSettingsPanel with a fade-in and refreshes barrage visibility. Both branches mark
     * the panel shown on the controller, report a view event and call hide().
     */
    static final void showSettingsPanelInternal(ControlLayer layer, JoinPoint joinPoint) {
        // Runs before the state check. So in portrait with portraitSettingsPanel null, the old
        // overlay is removed, nothing replaces it, and currentView still names the removed view.
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        if (PlayerCenter.state <= 1) {//全屏
            // Only the full-screen branch checks casting; the portrait panel gets no such call.
            if (CastManager.getInstance().isCasting()) {
                layer.settingsPanelView.showDlnaIfAllowed();
            }
            layer.currentView = layer.settingsPanelView;
            ViewUtils.addFullView(layer.rootLayout, layer.currentView);

            layer.playerController.setPanelShown(true, "97");
            ReportManager.getInstance().reportCv("c_shezhifuceng", "v_play", null);
            // Starts the panel one screen width away along x and moves it into place in 400 ms. On
            // a 1080-pixel-wide screen it begins 1080 pixels across.
            Animation animation = AnimationUtil.getTranslateAnimation(ScreenUtil.getScreenWidth(layer.context), 0.0F, 0.0F, 0.0F, 400L, null);
            layer.currentView.startAnimation(animation);
            // hide() comes after the overlay is attached and animating, the same order every show
            // path keeps.
            layer.hide();

            layer.settingsPanelView.updateBarrageLayoutVisibility();

        } else {
            //竖屏
            if (layer.portraitSettingsPanel != null) {
                layer.currentView = layer.portraitSettingsPanel;
                ViewUtils.addFullView(layer.rootLayout, layer.currentView);

                layer.playerController.setPanelShown(true, "97");
                ReportManager.getInstance().reportCv("c_shezhifuceng", "v_play", null);
                // Portrait uses a fade from alpha 0 to 1 rather than a slide.
                Animation animation = AnimationUtil.getAlphaAnimation(0.0F, 1.0F, null);
                layer.currentView.startAnimation(animation);
                layer.hide();

                layer.portraitSettingsPanel.updateBarrageVisibility();

            }
        }
    }

    /**
     * Shows the reused speedPlayView with the 400 ms side slide. There is no orientation check, so
     * the same view and animation appear in either state.
     */
    static final void showSpeedPlayInternal(ControlLayer layer, JoinPoint joinPoint) {
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        layer.currentView = layer.speedPlayView;
        ViewUtils.addFullView(layer.rootLayout, layer.currentView);

        Animation animation = AnimationUtil.getTranslateAnimation(ScreenUtil.getScreenWidth(layer.context), 0.0F, 0.0F, 0.0F, 400L, null);
        layer.currentView.startAnimation(animation);
        layer.hide();
    }

    static final void showSelectionInternal(ControlLayer layer, JoinPoint joinPoint) {
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        // The playlist is loaded before the selection view below is constructed.
        PlayerUtil.loadPlayList();
        TranslateAnimation animation;

        // The same split as the <= 1 tests elsewhere, with the branches swapped. State 2 builds
        // PortraitSelectionView starting one screen height down; state 1 builds SelectionView
        // starting one screen width across.
        if (PlayerCenter.state > 1) {//竖屏
            layer.selectionView = new PortraitSelectionView(layer.context, layer);
            animation = AnimationUtil.getTranslateAnimation(0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.context), 0.0F, null);
        } else {
            layer.selectionView = new SelectionView(layer.context, layer);
            animation = AnimationUtil.getTranslateAnimation(ScreenUtil.getScreenWidth(layer.context), 0.0F, 0.0F, 0.0F, null);
        }
        layer.currentView = layer.selectionView;
        ViewUtils.addFullView(layer.rootLayout, layer.currentView);

        layer.currentView.startAnimation(animation);
        layer.hide();
    }

    static final void showPackageInternal(ControlLayer layer, JoinPoint joinPoint) {
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        TranslateAnimation animation;
        if (PlayerCenter.state <= 1) {//全屏
            layer.packageView = new PackageView(layer.context, layer);
            animation = AnimationUtil.getTranslateAnimation(ScreenUtil.getScreenWidth(layer.context), 0.0F, 0.0F, 0.0F, null);
        } else {
            layer.packageView = new PortraitPackageView(layer.context, layer);//竖屏
            // This portrait call passes no listener argument, unlike the others, so it uses a
            // different AnimationUtil overload.
            animation = AnimationUtil.getTranslateAnimation(0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.context), 0.0F);
        }
        layer.currentView = layer.packageView;
        ViewUtils.addFullView(layer.rootLayout, layer.currentView);

        layer.currentView.startAnimation(animation);
        layer.hide();
    }

    static final void showAsyncDefinitionInternal(ControlLayer layer, JoinPoint joinPoint) {
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        // The removal above happens before this check. With the feature disabled, the previous
        // overlay is gone, nothing new is attached and currentView still names the removed view.
        if (!layer.controlData.asyncDefinitionEnabled) return;

        AsyncDefinitionNotifyView asyncDefinitionNotifyView = new AsyncDefinitionNotifyView(layer.context, layer);
        asyncDefinitionNotifyView.refresh();
        layer.currentView = asyncDefinitionNotifyView;
        ViewUtils.addFullView(layer.rootLayout, layer.currentView);

        Animation animation = AnimationUtil.getTranslateAnimation(0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.context), 0.0F, null);

        layer.currentView.startAnimation(animation);
        layer.hide();
    }

    static final void hideAsyncDefinitionInternal(ControlLayer layer, JoinPoint joinPoint) {
        // Does nothing unless the notice is both current and attached, for example after another
        // show path has replaced it.
        if ((layer.currentView instanceof AsyncDefinitionNotifyView) && ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) {
            final FrameLayout notifyView = layer.currentView;
            // Slides the notice down by one screen height; the removal waits for the end callback
            // so the exit stays visible.
            Animation animation = AnimationUtil.getTranslateAnimation(0.0F, 0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.context), new Animation.AnimationListener() {
                // The notice is taken when the slide starts, so only it is removed, and baseView
                // replaces it only if it is still the current overlay when the slide ends.
                public void onAnimationEnd(Animation animation) {
                    ViewUtils.removeView(layer.rootLayout, notifyView);
                    if (layer.currentView == notifyView) layer.currentView = layer.baseView;
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            layer.currentView.startAnimation(animation);
        }
    }

    /**
     * Three outcomes. With an ad source and the drop toast enabled but not yet shown, controls are
     * hidden and a DropToast shows that source. With an ad source otherwise, nothing happens. With
     * no source, a locked full screen plus a VIP user brings up the skip-ad notice; with a null
     * source, fullscreenLocked true and a non-VIP user, nothing happens.
     */
    static final void handleAdState(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.controlData.playerSource != null) {//如果有广告素材
            if (layer.controlData.dropToastEnabled && !layer.controlData.dropToastShown) {
                layer.hide();
                new DropToast(layer.context).show(layer.controlData.playerSource, 1, null);
            }

        } else {
            if (layer.fullscreenLocked && UserManager.isVip()) {
                // Goes through the guarded wrapper rather than calling showSkipAdInternal
                // directly.
                layer.showSkipAdNotifyView();
            }
        }
    }

    /**
     * Builds a fresh notice on each call, slides it up from one screen height below and queues
     * MSG_HIDE_SKIP_AD for five seconds later.
     */
    static final void showSkipAdInternal(ControlLayer layer, JoinPoint joinPoint) {
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        layer.currentView = new SkipAdNotifyView(layer.context, layer);
        ViewUtils.addFullView(layer.rootLayout, layer.currentView);

        Animation animation = AnimationUtil.getTranslateAnimation(0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.context), 0.0F, null);
        layer.currentView.startAnimation(animation);
        // No earlier pending message is removed here, so two calls within five seconds leave two
        // messages queued.
        layer.handler.sendEmptyMessageDelayed(MSG_HIDE_SKIP_AD, 5000L);
        layer.hide();
    }

    /**
     * Unlike the other hides, this removes the notice at once with no exit animation, and only
     * when it is current and attached.
     */
    static final void hideSkipAdInternal(ControlLayer layer, JoinPoint joinPoint) {
        if ((layer.currentView instanceof SkipAdNotifyView) && ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) {
            ViewUtils.removeView(layer.rootLayout, layer.currentView);
            layer.currentView = layer.baseView;
        }
    }

    static final void showNextVideoInternal(ControlLayer layer, JoinPoint joinPoint) {
        // When next-video notices are disabled this returns with the previous overlay left in
        // place.
        if (((ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) && (layer.currentView instanceof NextVideoNotifyView)) ||
                layer.controlData.nextVideoNotifyDisabled) {
            return;
        } else if (((ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) && (layer.currentView instanceof ScreenRecordView ||
                layer.currentView instanceof ScreenRecordShareView))) {
            return;
        }
        // Removal happens only after both guards pass, unlike showAsyncDefinitionInternal, so a
        // rejected call leaves the current overlay in place.
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        NextVideoNotifyView nextVideoNotifyView = new NextVideoNotifyView(layer.context, layer);
        nextVideoNotifyView.refresh();
        layer.currentView = nextVideoNotifyView;
        ViewUtils.addFullView(layer.rootLayout, layer.currentView);

        Animation animation = AnimationUtil.getTranslateAnimation(0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.context), 0.0F, null);
        layer.currentView.startAnimation(animation);
        layer.hide();
    }


    /**
     * Mirrors the async-definition hide: slides down by screen height, then removes the notice
     * and resets to baseView if it is still current.
     */
    static final void hideNextVideoInternal(ControlLayer layer, JoinPoint joinPoint) {
        if ((layer.currentView instanceof NextVideoNotifyView) && ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) {
            final FrameLayout notifyView = layer.currentView;
            Animation animation = AnimationUtil.getTranslateAnimation(0.0F, 0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.context), new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    ViewUtils.removeView(layer.rootLayout, notifyView);
                    if (layer.currentView == notifyView) layer.currentView = layer.baseView;
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            layer.currentView.startAnimation(animation);
        }
    }

    /**
     * Static parts that each wrapper passes to Factory.makeJP, one for each wrapper of the
     * matching name.
     */
    private static final JoinPoint.StaticPart showSpeedPlayViewPoint = null;
    private static final JoinPoint.StaticPart showSelectionViewPoint = null;
    private static final JoinPoint.StaticPart showPackageViewPoint = null;
    private static final JoinPoint.StaticPart showSettingsPanelViewPoint = null;
    private static final JoinPoint.StaticPart showAsyncDefinitionNotifyViewPoint = null;
    private static final JoinPoint.StaticPart hideAsyncDefinitionNotifyViewPoint = null;
    private static final JoinPoint.StaticPart showSkipAdNoticePoint = null;
    private static final JoinPoint.StaticPart showSkipAdNotifyViewPoint = null;
    private static final JoinPoint.StaticPart hideSkipAdNotifyViewPoint = null;
    private static final JoinPoint.StaticPart showNextVideoNotifyViewPoint = null;
    private static final JoinPoint.StaticPart hideNextVideoNotifyViewPoint = null;
    private static final JoinPoint.StaticPart showFilmShareViewPoint = null;
    private static final JoinPoint.StaticPart showScreenshotPoint = null;
    private static final JoinPoint.StaticPart showScreenRecorderPoint = null;
    private static final JoinPoint.StaticPart hideShareViewPoint = null;
    private static final JoinPoint.StaticPart showScreenRecordViewPoint = null;
    private static final JoinPoint.StaticPart ajc$tjp_16 = null;
    private static final JoinPoint.StaticPart ajc$tjp_17 = null;
    private static final JoinPoint.StaticPart ajc$tjp_18 = null;
    private static final JoinPoint.StaticPart ajc$tjp_19 = null;
    private static final JoinPoint.StaticPart ajc$tjp_20 = null;
    private static final JoinPoint.StaticPart ajc$tjp_21 = null;
    private static final JoinPoint.StaticPart ajc$tjp_22 = null;
    private static final JoinPoint.StaticPart ajc$tjp_23 = null;
    private static final JoinPoint.StaticPart ajc$tjp_24 = null;
    private static final JoinPoint.StaticPart ajc$tjp_25 = null;
    private static final JoinPoint.StaticPart ajc$tjp_26 = null;
    private static final JoinPoint.StaticPart ajc$tjp_27 = null;


    /**
     * Acts only if a ShareView is current. It tells the controller, slides the view down by screen
     * height, and when the slide ends removes whatever currentView is at that moment, clears its
     * children and falls back to baseView.
     */
    static final void notifyShareHidden(ControlLayer layer, JoinPoint joinPoint) {
        if ((layer.currentView instanceof ShareView)) {
            layer.playerController.onShareViewHidden();
            Animation animation = AnimationUtil.getTranslateAnimation(0.0F, 0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.context), new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    ViewUtils.removeView(layer.rootLayout, layer.currentView);
                    layer.currentView.removeAllViews();
                    layer.currentView = layer.baseView;
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            layer.currentView.startAnimation(animation);
        }
        // onShare fires right away, before the exit animation finishes, and also when no ShareView
        // was showing.
        if (layer.shareListener != null) {
            layer.shareListener.onShare();
        }
    }

    /**
     * Each of the three share notifications forwards its argument, if any, to the listener when
     * one is set, then calls hide() in every case.
     */
    static final void notifyScreenRecorderShare(ControlLayer layer, String path, JoinPoint joinPoint) {
        if (layer.shareListener != null) {
            layer.shareListener.onScreenRecorderShare(path);
        }
        layer.hide();
    }

    static final void notifyScreenshotShare(ControlLayer layer, Screenshot screenshot, JoinPoint joinPoint) {
        if (layer.shareListener != null) {
            layer.shareListener.onScreenshotShare(screenshot);
        }
        layer.hide();
    }

    static final void notifyFilmShare(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.shareListener != null) {
            layer.shareListener.onFilmShare();
        }
        layer.hide();
    }

    /**
     * Sets isLocked before any view work and clears it only in the entry animation's end callback,
     * so isLocked reads true for the length of the slide-up.
     */
    static final void showScreenRecordInternal(ControlLayer layer, JoinPoint joinPoint) {
        layer.isLocked = true;
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        // A new ScreenRecordView on each call, stored in screenRecordView as well as currentView;
        // showNextVideoInternal checks for this type so that it does not cover it.
        layer.screenRecordView = new ScreenRecordView(layer.context, layer);
        layer.currentView = layer.screenRecordView;
        ViewUtils.addFullView(layer.rootLayout, layer.currentView);
        Animation animation = AnimationUtil.getTranslateAnimation(0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.context), 0.0F, new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                layer.isLocked = false;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        layer.currentView.startAnimation(animation);
        layer.hide();
    }


}
