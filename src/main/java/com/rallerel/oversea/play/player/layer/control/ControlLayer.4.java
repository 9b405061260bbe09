package com.rallerel.oversea.play.player.layer.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import com.rallerel.imgo.util.AnimationUtils2;
import app.util.ScreenUtils;
import app.core.player.play.R;
import app.player.control.bridge.ControlViewVisibility;
import app.player.report.ops.PfcReporter;
import app.player.playback.BrightnessHelper;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.views.BarrageReportView;
import com.rallerel.oversea.play.views.DefinitionView;
import com.rallerel.oversea.play.views.DoubleTapSeekView;
import com.rallerel.oversea.play.views.DropToast;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;

/**
 * 操作层（进度条，底部栏，手势操作等）
 */
public class ControlLayer extends BaseLayer implements ControlViewVisibility, FullScreenDownloadListFragment.DownloadListListener {
    private static final float BRIGHTNESS_STEP = 0.1f;
    private static final float BRIGHTNESS_MIN = 0.01f;

    private ViewGroup rootView;
    private Activity activity;

    private View currentOverlay;

    private View topBar;
    private View bottomBar;
    private TextView captionText;
    private TextView positionText;
    private DoubleTapSeekView doubleTapSeekView;

    private PlayerSeekBar seekBar2;
    private TextView definitionText;

    public boolean isFullScreen;

    // 播放的状态
    private int playState;
    public boolean isTouchSeeking;
    private int duration;
    public int castProgress;
    public int currentIndex = -1;
    private boolean viewsReady;
    public float gestureDeltaX;
    public boolean touchDown;
    public float brightness = -1f;
    public long lastTickTime;
    public boolean seekDragging;

    public float brightnessStartFraction = -1f;
    private View overlayView;

    private boolean hasOverride;
    public boolean brightnessUp;

    public DropToast dropToast;
    private PlayStartInfo playStartInfo;

    private void updateSeekTimeText() {
        // While the user drags, the drag code owns these labels, so playback ticks must not
        // overwrite them.
        if (isTouchSeeking) {
            return;
        }
        int time = getCurrentPositionBySeek(castProgress);
        positionText.setText(String.format(activity.getString(R.string.player_portrait_position_and_duration), PlayerUtil.stringForTime2(time), PlayerUtil.stringForTime2(duration)));
        captionText.setText(PlayerUtil.stringForTime2(duration));
        if (seekBar2 == null) {
            return;
        }

        float progress = (float) seekBar2.getProgress() / seekBar2.getMax();
        int thumbX = seekBar2.getThumbCenterX();
        // Before layout the thumb center is 0, so it is estimated from the bar width. For example,
        // width 600, progress 0.25 and left 40 give x = 190.
        if (thumbX == 0) {
            thumbX = (int) ((float) (seekBar2.getWidth()) * progress + seekBar2.getLeft());
        }
        int seekWidth = definitionText.getWidth();
        // The width is 0 before the first layout pass; if the measured width is also 0, the label
        // keeps its old margin.
        if (0 == seekWidth) {
            seekWidth = definitionText.getMeasuredWidth();
        }
        if (0 != seekWidth) {
            int currentLeft = calcSeekOffset(thumbX, seekWidth);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) definitionText.getLayoutParams();
            layoutParams.leftMargin = currentLeft;
            definitionText.setLayoutParams(layoutParams);
        }
        definitionText.setText(PlayerUtil.stringForTime2(time));
    }

    /**
     * 调节播放亮度
     */
    private void adjustBrightness() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // A negative value means the start level has not been read yet, so the window, then the
        // system setting, then 0.5 is tried in turn and the result is kept at BRIGHTNESS_MIN or
        // more.
        if (brightness < 0) {
            brightness = p.screenBrightness;
            // A window value outside 0..1 (negative means it follows the system) cannot be used as
            // a starting level.
            if (brightness < 0 || brightness > 1f) {
                brightness = BrightnessHelper.getCurrentBrightness(activity);
            }
            if (brightness < 0) {
                brightness = 0.5f;
            }
            if (brightness < BRIGHTNESS_MIN) {
                brightness = BRIGHTNESS_MIN;
            }
        }
        // One step moves from the stored start level, not from the last applied value, and is
        // clamped to [BRIGHTNESS_MIN, 1]. For example, 0.95 + 0.1 = 1.05 is applied as 1.0, and
        // 0.05 - 0.1 is applied as 0.01.
        p.screenBrightness = brightness + (brightnessUp ? BRIGHTNESS_STEP : -BRIGHTNESS_STEP);
        if (p.screenBrightness > 1.0f) {
            p.screenBrightness = 1.0f;
        } else if (p.screenBrightness < BRIGHTNESS_MIN) {
            p.screenBrightness = BRIGHTNESS_MIN;
        }
        window.setAttributes(p);
        brightnessStartFraction = p.screenBrightness;
    }

    /**
     * 多码率的dropToast
     */
    private void showRouterDropToast(PlayAuthEntity.AuthInfo entity) {
        PlayAuthRouterEntity routerInfo = playStartInfo.mCurrentRouterInfo;
        // The toast appears only when router info exists and the definition changed or equals 101.
        if (null != routerInfo && (DropToast.definitionChanged || routerInfo.definition == 101)) {
            DropToast toast = new DropToast(activity);
            DropToast.UserDef def = new DropToast.UserDef(playStartInfo.mCurrentRouterInfo.definition, playStartInfo.mCurrentRouterInfo.name, false, playStartInfo.mCurrentRouterInfo.needPay == 1);
            toast.show(entity, 2, def);
        }
    }

    /**
     * 以动画收起清晰度弹窗，动画结束后由回调处理码率
     */
    private void toggleDefinitionView(PlayAuthRouterEntity info, boolean animate, boolean showDorpToast) {
        //竖屏码率弹出动画
        if (animate) {
            View currentView = currentOverlay;
            // Both branches do nothing unless the current overlay is a DefinitionView.
            if (!(currentView instanceof DefinitionView)) {
                return;
            }
            // The callback handles the chosen route once the fade ends.
            startViewFadeAnimation(currentView, new AuthAnimCallback(this, info, showDorpToast));
        } else {
            View currentView = currentOverlay;
            if (!(currentView instanceof DefinitionView)) {
                return;
            }
            // The overlay slides down one screen height, and the callback runs when the slide
            // finishes.
            currentView.startAnimation(AnimationUtils2.translate(0, 0, 0, ScreenUtils.getScreenHeight(this.activity), new AuthEndCallback(this, info, showDorpToast)));
        }
    }

    private void animateHideView(boolean animate) {
        // Does nothing if the overlay is not attached to rootView.
        if (!ViewUtils.containsView(rootView, currentOverlay)) {
            return;
        }
        ExitAnimCallback listener = new ExitAnimCallback(this, animate);
        // The animated exit slides right one screen width over 500 ms; otherwise the overlay drops
        // down one screen height.
        TranslateAnimation animation = animate ? AnimationUtils2.translate(0, ScreenUtils.getScreenWidth(activity), 0, 0, 500, listener)
                : AnimationUtils2.translate(0, 0, 0, ScreenUtils.getScreenHeight(this.activity), listener);
        currentOverlay.startAnimation(animation);
    }

    /**
     * 显示弹幕举报视图
     *
     * @param message 弹幕内容
     */
    private void showBarrageReport(String message) {
        // The previous overlay is removed before currentOverlay is replaced, so only one overlay
        // is shown.
        hideView();
        // The slide-in animation is used only while playState is 1 or less.
        boolean animate = playState <= 1;
        //弹窗view
        currentOverlay = new BarrageReportView(activity, mFragmentManager, this);
        ViewUtils.addFullView(rootView, currentOverlay);
        ((BarrageReportView) currentOverlay).setBarrageContent(message);
        animateViewSlide(currentOverlay, animate);
        hide();
    }

    /**
     * 显示清晰度选择视图
     */
    private void showDefinitionView2() {
        hideView();
        boolean animate = playState <= 1;
        //显示弹窗
        currentOverlay = new DefinitionView(activity, this, animate);
        ViewUtils.addFullView(rootView, currentOverlay);
        animateViewSlide(currentOverlay, animate);
        hide();
    }

    private void hideOverlay(boolean animate) {
        overlayView.setVisibility(View.GONE);
    }

    /**
     * 双击调节进度
     *
     * @param x 双击位置横坐标
     * @param y 双击位置纵坐标
     */
    private void onDoubleTap(float x, float y) {
        // Double-tap seek and its report run only when hasOverride is false.
        if (!hasOverride) {
            //显示双击
            doubleTapSeekView.setVisibility(View.VISIBLE);
            doubleTapSeekView.doubleTapAction(x, y);
            // The screen value is 2 in full screen and 1 otherwise.
            PfcReporter.getInstance().reportPfcWithMessage(265, "vid=" + playStartInfo.mVideoId + "&screen=" + (this.isFullScreen ? 2 : 1));
        }
    }

}
