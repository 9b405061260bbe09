package com.rallerel.oversea.play.player.layer.control;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.views.PlayIconAnimView;
import com.rallerel.oversea.play.views.SeekPreviewWindow;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import app.core.base.util.DisplayUtil;
import app.device.ViewUtil2;
import app.core.play.module.R;
import app.core.play.module.PlaybackEvent;
import app.core.play.module.PlayerConfigManager;
import app.player.report.ops.PfcReporter;
import app.player.control.bridge.ControlViewVisibility;
import app.core.play.player.window.WindowHelper;
import app.core.play.player.window.PlayerStatus;
import download.observer.TaskObservable;
import download.observer.BusEvent;
import org.aspectj.lang.JoinPoint;

public class ControlLayer extends BaseLayer implements
        ControlViewVisibility,
        FullScreenDownloadListFragment.DownloadListListener
{
    public static final int GESTURE_NONE = -1;
    private static final JoinPoint.StaticPart joinPointStaticPart = null;
    public static final int FLING_DISTANCE = 37;
    private static final JoinPoint.StaticPart nextJoinPointStaticPart = null;
    private PlayerSeekBar seekBar;
    private TaskObservable<PlaybackEvent> eventBus;
    private int duration;
    public boolean isFullScreen;
    private int playState;
    private View bottomPanel;
    private WindowHelper windowHelper;
    private PlayerSeekBar seekBar2;
    private PlayerStatus orientationDelegate;
    private PlayStartInfo playStartInfo;
    public int castProgress;
    public boolean gestureEnabled;
    private boolean isControlShown;
    public int seekDistance;
    public int seekTarget;
    public boolean isLocked;
    public float gestureStartX;
    public boolean flagB;
    public float brightness2;
    public boolean flagC;
    public boolean flagD;
    public float gestureStartY;
    public boolean buffering;
    public int gestureOffset;
    private ViewGroup rootView;
    private Activity activity;
    private SeekPreviewWindow seekPreviewWindow;
    private boolean flagI;
    private PreviewWindowHelper previewWindowHelper;
    private View topPanel;
    private TextView timeText;
    private PlayIconAnimView playIconView;
    private boolean isCaptionExpanded;
    private View bottomLayout;
    private FrameLayout progressTipLayout;
    private boolean hasOverride;
    private Handler handler;
    private View dlnaView;
    private TextView leadingText;
    private ImageView adView;
    private TextView bottomInfoText;
    private TextView definitionText2;
    private TextView trailingText;
    private TextView topRightText;
    private View bottomActionView;
    private ImageView bottomIconView;
    private View bottomExtraView;
    private ImageView brightnessIcon;
    private View topRightBar;
    private ImageView arrowIconView;
    private boolean isControlsLocked;
    private ImageView nextIconView;
    public int speedState;
    private View bottomControlView;
    public boolean isTouchSeeking;
    public int currentIndex = -1;
    public float brightness = -1.0F;
    public float volumeStartFraction = -1.0F;
    public float gestureDeltaX = -1.0F;
    private int pointStart = -1;
    private int pointEnd = -1;

    /**
     * 手势结束：处理快进、音量与亮度的结果，或单击时显隐控制栏
     */
    public static final void onGestureEnd(ControlLayer layer, int tapCount, float x, float y, JoinPoint joinPoint)
    {
        // Both flags are cleared before any branch, so every release leaves them false.
        layer.isTouchSeeking = false;
        layer.flagB = false;
        // Root height is the denominator of the slide fraction below. A zero height makes that
        // fraction infinite or NaN.
        int height = layer.rootView.getHeight();

        // When flagC is false the release is handled as a tap, and only a single tap (tapCount 1)
        // has an effect.
        if (layer.flagC)
        {
            // Gesture results apply only when the controls are unlocked, gestures are enabled and
            // isLocked is clear. Otherwise the release is dropped.
            if (!layer.isControlsLocked && layer.gestureEnabled && !layer.isLocked)
            {
                // 快进
                if (layer.currentIndex == FLING_DISTANCE && x != -1)
                {
                    layer.isTouchSeeking = false;
                    // 剩余不足一秒时跳转到倒数第一秒
                    if (layer.duration - layer.seekTarget < 1000)
                    {
                        layer.seekTarget = layer.duration - 1000;
                    }
                    // The clamped target goes to both the seek and castProgress, so they always
                    // agree. For example, duration 60000 with target 59500 seeks to 59000.
                    layer.seekToPosition(layer.seekTarget);
                    layer.castProgress = layer.seekTarget;
                    layer.gestureStartY = 0;
                    layer.speedState = 2;
                }
                // The fraction is the vertical travel from brightness2 to the release point over
                // the view height. A start at 300 and a release at 100 on a 1000 px view gives
                // 0.2, which is positive for an upward move. A coordinate of -1 skips the branch.
                if (layer.currentIndex == 17 && y != -1)
                {
                    layer.onVolumeSlide((layer.brightness2 - y) / height, false);
                    // The report's status is 1 for an upward slide and 2 otherwise. Its screen is
                    // 2 in full screen and 1 otherwise.
                    PfcReporter.getInstance().reportPfcWithMessage(267, "vid=" + layer.playStartInfo.mVideoId //
                            + "&screen=" + (layer.isFullScreen ? 2 : 1) //
                            + "&status=" + (((layer.brightness2 - y) > 0) ? 1 : 2));
                } else if (layer.currentIndex == 27 && y != -1)
                {
                    PfcReporter.getInstance().reportPfcWithMessage(266, "vid=" + layer.playStartInfo.mVideoId //
                            + "&screen=" + (layer.isFullScreen ? 2 : 1) //
                            + "&status=" + (((layer.brightness2 - y) > 0) ? 1 : 2));
                }
            }
        } else if (tapCount == 1)
        {
            // While unlocked, the toggle waits 250 ms as message 1. Removing any pending message
            // first stops rapid taps from queuing several toggles. While buffering, the pending
            // toggle is cancelled and none is posted.
            if (!layer.isControlsLocked)
            {
                // 单击释放的时候判断是否需要显示/隐藏控制栏
                layer.handler.removeMessages(1);
                if (!layer.buffering)
                {
                    layer.handler.sendEmptyMessageDelayed(1, 250L);
                }
            } else
            {
                // With the controls locked, the toggle happens at once without the delay.
                layer.toggleControlVisible();
            }
        }
    }

    /**
     * Hides the view and refreshes widget visibility, then location, then calls hide().
     * VOD_HIDE_FULLSCREEN_DOWNLOAD is passed to eventBus.cancel last.
     */
    private void hideFullScreenDownload()
    {
        hideView();
        refreshControlWidgetsVisibility();
        refreshControlWidgetsLocation();
        hide();
        eventBus.cancel(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_FULLSCREEN_DOWNLOAD"));
    }

    public static final void updateSeekPreview(ControlLayer layer, int timeMs, JoinPoint joinPoint)
    {
        try
        {
            if (layer.seekPreviewWindow == null)
            {
                return;
            }
            // Lookups take whole seconds, so 95500 ms searches second 95.
            int tsIndex = layer.findSeekImage(timeMs / 1000);
            if (tsIndex == -1)
            {
                layer.seekPreviewWindow.updateTimeText(timeMs);
                return;
            }

            // Load states share the tsIndex of getImageFiles. A state other than 1, 2 or 3 leaves
            // the window unchanged.
            switch (layer.previewWindowHelper.getLoadStates()[tsIndex])
            {
                case 1:// 加载中
                    layer.seekPreviewWindow.showLoading(timeMs);
                    break;
                case 3:// 加载失败
                    layer.seekPreviewWindow.updateTimeText(timeMs);
                    break;
                case 2:// 加载完成
                    int child = layer.findSeekPoint(timeMs / 1000, tsIndex);
                    layer.seekPreviewWindow.showPreview(layer.previewWindowHelper.getImageFiles()[tsIndex].getAbsolutePath(),
                            child, timeMs, layer.seekDistance / layer.seekBar.getMax());
                    break;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including an index outside the state or file arrays, falls back to
            // showing only the time.
            layer.seekPreviewWindow.updateTimeText(timeMs);
        }
    }

    /**
     * The markers are rebuilt from scratch on each call. Start must lie in [0, duration) and end
     * in (0, duration], so the -1 defaults fail both checks and draw nothing.
     */
    public static final void updateSeekBarPoints(ControlLayer layer, JoinPoint joinPoint)
    {
        layer.seekBar2.reset();
        layer.seekBar2.setDuration(layer.duration);
        int start = layer.pointStart;
        if (start >= 0 && start < layer.duration)
        {
            layer.seekBar2.setStartPoint(start);
        }
        int end = layer.pointEnd;
        if (end > 0 && end <= layer.duration)
        {
            layer.seekBar2.setEndPoint(end);
        }
        layer.seekBar2.invalidate();
    }

    public static final void updateExpandCaption(ControlLayer layer, JoinPoint joinPoint)
    {
        if (layer.isCaptionExpanded)
        {
            layer.rootView.findViewById(R.id.expand_caption).setVisibility(View.VISIBLE);
        } else
        {
            layer.rootView.findViewById(R.id.expand_caption).setVisibility(View.GONE);
        }
    }

    /**
     * The preview follows the thumb center. A center of 0 is taken as unknown and replaced by left
     * plus width times progress, so left 40, width 800 and progress 0.25 give 240.
     */
    public static final void updateSeekPreviewPosition(ControlLayer layer, float progress, JoinPoint joinPoint)
    {
        PlayerSeekBar bar = layer.seekBar;
        if (bar == null)
        {
            return;
        }
        int thumbCenterX = bar.getThumbCenterX();
        // 拿不到滑块位置时按进度估算
        int thumbX = thumbCenterX == 0 ? (int) (layer.seekBar.getWidth() * progress + layer.seekBar.getLeft()) : thumbCenterX;
        layer.seekPreviewWindow.updateLocation(progress, thumbX);
    }

    /**
     * 全屏时把提示布局放在进度条滑块左侧
     */
    public static final void updateSeekPreviewLocation(ControlLayer layer, JoinPoint joinPoint)
    {
        if (!layer.isFullScreen)
        {
            layer.progressTipLayout.setVisibility(View.GONE);
            return;
        }
        SeekBar bar = layer.seekBar2;
        // If seekBar2 is missing or not on screen, the tip keeps whatever visibility it had.
        if (bar != null && bar.getVisibility() == View.VISIBLE && bar.isShown())
        {
            // The thumb offset is the progress fraction times the track width inside the padding,
            // minus half the thumb width. With progress 300 of 1000, width 900, 20 px padding on
            // each side and a 30 px thumb, this gives 0.3 * 860 - 15 = 243. The float cast keeps
            // the fraction from truncating to 0.
            float thumbOffset = (float) bar.getProgress() / bar.getMax()
                    * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                    - (bar.getThumb().getBounds().right - bar.getThumb().getBounds().left) / 2.0F;
            // The tip is hidden when the thumb is within 200/848 of the root width from the start.
            // On a 960 px root that is under about 226 px, which leaves no room for the tip left
            // of the thumb.
            if (thumbOffset < layer.rootView.getWidth() * 200 / 848.0F)
            {
                layer.progressTipLayout.setVisibility(View.GONE);
                return;
            }
            // The tip's right edge sits 5 dp left of the thumb, because the tip's own width is
            // subtracted from the thumb position.
            float tipX = bar.getLeft() + thumbOffset + bar.getPaddingLeft() - layer.progressTipLayout.getLayoutParams().width
                    - DisplayUtil.dip2px(layer.activity, 5.0F);
            // The tip is centered on the bar's vertical middle. The grandparent's top is added to
            // the bar's top to place it in the tip's coordinates.
            float tipY = ((View) bar.getParent().getParent()).getTop() + bar.getTop() + bar.getHeight() / 2.0F
                    - layer.progressTipLayout.getLayoutParams().height / 2.0F;
            layer.progressTipLayout.setX(tipX);
            layer.progressTipLayout.setY(tipY);
            layer.progressTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按屏幕模式调整各控件的边距
     */
    public static final void updateControlMargins(ControlLayer layer, JoinPoint joinPoint)
    {
        Math.max(ViewUtil2.Screen.width, ViewUtil2.Screen.height);
        if (!ViewUtil2.Screen.hasCutout)
        {
            DisplayUtil.dip2px(layer.activity, 15.0F);
        }
        ViewGroup.MarginLayoutParams adViewParams = (ViewGroup.MarginLayoutParams) layer.adView.getLayoutParams();
        ViewGroup.MarginLayoutParams seekBar2Params = (ViewGroup.MarginLayoutParams) layer.seekBar2.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomInfoTextParams = (ViewGroup.MarginLayoutParams) layer.bottomInfoText.getLayoutParams();
        ViewGroup.MarginLayoutParams topRightTextParams = (ViewGroup.MarginLayoutParams) layer.topRightText.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomIconParams = (ViewGroup.MarginLayoutParams) layer.bottomIconView.getLayoutParams();
        ViewGroup.MarginLayoutParams brightnessIconParams = (ViewGroup.MarginLayoutParams) layer.brightnessIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams playIconParams = (ViewGroup.MarginLayoutParams) layer.playIconView.getLayoutParams();
        ViewGroup.MarginLayoutParams nextIconParams = (ViewGroup.MarginLayoutParams) layer.nextIconView.getLayoutParams();
        ViewGroup.MarginLayoutParams arrowIconParams = (ViewGroup.MarginLayoutParams) layer.arrowIconView.getLayoutParams();
        ViewGroup.MarginLayoutParams timeTextParams = (ViewGroup.MarginLayoutParams) layer.timeText.getLayoutParams();
        ViewGroup.MarginLayoutParams trailingTextParams = (ViewGroup.MarginLayoutParams) layer.trailingText.getLayoutParams();
        ViewGroup.MarginLayoutParams leadingTextParams = (ViewGroup.MarginLayoutParams) layer.leadingText.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomActionParams = (ViewGroup.MarginLayoutParams) layer.bottomActionView.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomExtraParams = (ViewGroup.MarginLayoutParams) layer.bottomExtraView.getLayoutParams();
        ViewGroup.MarginLayoutParams definitionTextParams = (ViewGroup.MarginLayoutParams) layer.definitionText2.getLayoutParams();
        ViewGroup.MarginLayoutParams topRightBarParams = (ViewGroup.MarginLayoutParams) layer.topRightBar.getLayoutParams();
        // playState picks the layout. 1 gets the widest margins and 170 dp backdrops, 3 gets the
        // compact set and leaves backdrop heights untouched, and every other value gets the
        // default set with 67 dp backdrops.
        int mode = layer.playState;
        if (mode == 1)
        {
            // The top-right margin depends on which right-hand icons are visible, so icon
            // visibility must already be set before this runs.
            if (layer.bottomIconView.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 32.0F);
            } else if (layer.brightnessIcon.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 13.0F);
            } else
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 30.0F);
            }
            layer.topRightText.setLayoutParams(topRightTextParams);
            if (layer.brightnessIcon.getVisibility() == View.VISIBLE)
            {
                bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 5.0F);
            } else
            {
                bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 22.0F);
            }
            layer.bottomIconView.setLayoutParams(bottomIconParams);
            brightnessIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 22.0F);
            layer.brightnessIcon.setLayoutParams(brightnessIconParams);
            adViewParams.topMargin = DisplayUtil.dip2px(layer.activity, 20.0F);
            adViewParams.leftMargin = DisplayUtil.dip2px(layer.activity, 25.0F);
            layer.adView.setLayoutParams(adViewParams);
            topRightBarParams.topMargin = DisplayUtil.dip2px(layer.activity, 20.0F);
            layer.topRightBar.setLayoutParams(topRightBarParams);
            definitionTextParams.leftMargin = DisplayUtil.dip2px(layer.activity, 70.0F);
            layer.definitionText2.setLayoutParams(definitionTextParams);
            // Backdrop heights are written into the existing params without setLayoutParams, so
            // they take effect on the next layout pass.
            layer.rootView.findViewById(R.id.view_show_bg_top).getLayoutParams().height = DisplayUtil.dip2px(layer.activity, 170.0F);
            layer.rootView.findViewById(R.id.view_show_bg_bottom).getLayoutParams().height = DisplayUtil.dip2px(layer.activity, 170.0F);
            playIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 25.0F));
            layer.playIconView.setLayoutParams(playIconParams);
            seekBar2Params.setMarginStart(DisplayUtil.dip2px(layer.activity, 36.0F));
            layer.seekBar2.setLayoutParams(seekBar2Params);
            nextIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 24.0F));
            layer.nextIconView.setLayoutParams(nextIconParams);
            arrowIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 24.0F));
            layer.arrowIconView.setLayoutParams(arrowIconParams);
            timeTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 26.0F));
            layer.timeText.setLayoutParams(timeTextParams);
            trailingTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 22.0F));
            // Mode 1 lifts the 65 dp width caps that mode 3 sets. Without this the caps would
            // persist after switching back.
            layer.trailingText.setMaxWidth(Integer.MAX_VALUE);
            layer.trailingText.setLayoutParams(trailingTextParams);
            if (layer.trailingText.getVisibility() == View.VISIBLE)
            {
                bottomInfoTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            } else
            {
                bottomInfoTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 22.0F));
            }
            layer.bottomInfoText.setMaxWidth(Integer.MAX_VALUE);
            layer.bottomInfoText.setLayoutParams(bottomInfoTextParams);
            leadingTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            layer.leadingText.setMaxWidth(Integer.MAX_VALUE);
            layer.leadingText.setLayoutParams(leadingTextParams);
            bottomActionParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            layer.bottomActionView.setLayoutParams(bottomActionParams);
            bottomExtraParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            layer.bottomExtraView.setLayoutParams(bottomExtraParams);
        } else if (mode == 3)
        {
            if (layer.bottomIconView.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 32.0F);
            } else if (layer.brightnessIcon.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 13.0F);
            } else
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 20.0F);
            }
            layer.topRightText.setLayoutParams(topRightTextParams);
            if (layer.brightnessIcon.getVisibility() == View.VISIBLE)
            {
                bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 5.0F);
            } else
            {
                bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 12.0F);
            }
            layer.bottomIconView.setLayoutParams(bottomIconParams);
            brightnessIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 12.0F);
            layer.brightnessIcon.setLayoutParams(brightnessIconParams);
            playIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 8.0F));
            layer.playIconView.setLayoutParams(playIconParams);
            nextIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 14.0F));
            layer.nextIconView.setLayoutParams(nextIconParams);
            arrowIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 14.0F));
            layer.arrowIconView.setLayoutParams(arrowIconParams);
            seekBar2Params.setMarginStart(DisplayUtil.dip2px(layer.activity, 20.0F));
            layer.seekBar2.setLayoutParams(seekBar2Params);
            timeTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 16.0F));
            layer.timeText.setLayoutParams(timeTextParams);
            trailingTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            layer.trailingText.setMaxWidth(DisplayUtil.dip2px(layer.activity, 65.0F));
            layer.trailingText.setLayoutParams(trailingTextParams);
            if (layer.trailingText.getVisibility() == View.VISIBLE)
            {
                bottomInfoTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 7.0F));
            } else
            {
                bottomInfoTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            }
            layer.bottomInfoText.setMaxWidth(DisplayUtil.dip2px(layer.activity, 65.0F));
            layer.bottomInfoText.setLayoutParams(bottomInfoTextParams);
            leadingTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 7.0F));
            layer.leadingText.setMaxWidth(DisplayUtil.dip2px(layer.activity, 65.0F));
            layer.leadingText.setLayoutParams(leadingTextParams);
            adViewParams.topMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            adViewParams.leftMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            layer.adView.setLayoutParams(adViewParams);
            topRightBarParams.topMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            layer.topRightBar.setLayoutParams(topRightBarParams);
            definitionTextParams.leftMargin = DisplayUtil.dip2px(layer.activity, 52.0F);
            layer.definitionText2.setLayoutParams(definitionTextParams);
        } else
        {
            // The default branch leaves the play, next, arrow and seek bar start margins as the
            // last mode set them.
            if (layer.bottomIconView.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 22.0F);
            } else
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 20.0F);
            }
            layer.topRightText.setLayoutParams(topRightTextParams);
            bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 12.0F);
            layer.bottomIconView.setLayoutParams(bottomIconParams);
            adViewParams.topMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            adViewParams.leftMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            layer.adView.setLayoutParams(adViewParams);
            topRightBarParams.topMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            layer.topRightBar.setLayoutParams(topRightBarParams);
            definitionTextParams.leftMargin = DisplayUtil.dip2px(layer.activity, 52.0F);
            layer.definitionText2.setLayoutParams(definitionTextParams);
            layer.rootView.findViewById(R.id.view_show_bg_top).getLayoutParams().height = DisplayUtil.dip2px(layer.activity, 67.0F);
            layer.rootView.findViewById(R.id.view_show_bg_bottom).getLayoutParams().height = DisplayUtil.dip2px(layer.activity, 67.0F);
        }
    }

    /**
     * Ends the current gesture. It resets the start values, schedules the delayed message for the
     * gesture, and clears currentIndex so the next touch starts fresh. With the controls locked it
     * returns early and leaves all this state in place.
     */
    public static final void onSingleTap(ControlLayer layer, JoinPoint joinPoint)
    {
        if (layer.isControlsLocked)
        {
            return;
        }
        layer.volumeStartFraction = -1;
        layer.brightness = -1;
        int gesture = layer.currentIndex;
        if (gesture == 27)
        {
            // Removing the pending message first keeps only one queued, with the 1 s counted from
            // the latest tap.
            layer.handler.removeMessages(5);
            layer.handler.sendEmptyMessageDelayed(5, 1000);
        } else if (gesture == 37)
        {
            // The controls return only if flagI is set. speedState 2 matches the value
            // onGestureEnd sets after a seek.
            if (layer.flagI)
            {
                layer.show();
            }
            layer.hideSeekPreviewWindow();
            layer.speedState = 2;
        } else if (gesture == 17)
        {
            layer.handler.removeMessages(6);
            layer.handler.sendEmptyMessageDelayed(6, 1000);
        }
        layer.currentIndex = -1;
        layer.eventBus.cancel(BusEvent.create(PlaybackEvent.class, "VOD_SINGLE_TAP_FOR_PLAYER_LAYER"));
    }

    /**
     * The inline layout applies when not in full screen and playState is not 3. bottomIconView
     * needs isFeatureEnabled plus playState 0 inline, or playState 1 in the other layout.
     */
    public static final void updateViewVisibility(ControlLayer layer, JoinPoint joinPoint)
    {
        if (!layer.isFullScreen && layer.playState != 3)
        {
            layer.adView.setVisibility(View.VISIBLE);
            layer.definitionText2.setVisibility(View.INVISIBLE);
            layer.bottomIconView.setVisibility(layer.isFeatureEnabled() && layer.playState == 0 ? View.VISIBLE : View.GONE);
            layer.brightnessIcon.setVisibility(View.GONE);
            layer.bottomPanel.setVisibility(View.GONE);
            layer.bottomControlView.setVisibility(View.VISIBLE);
        } else
        {
            if (layer.isControlShown)
            {
                layer.adView.setVisibility(View.VISIBLE);
            } else
            {
                layer.adView.setVisibility(View.GONE);
            }
            layer.definitionText2.setVisibility(View.VISIBLE);
            layer.bottomIconView.setVisibility(layer.isFeatureEnabled() && layer.playState == 1 ? View.VISIBLE : View.GONE);
            layer.brightnessIcon.setVisibility(View.VISIBLE);
            layer.bottomPanel.setVisibility(View.VISIBLE);
            layer.bottomControlView.setVisibility(View.GONE);
            layer.bottomInfoText.setVisibility(View.VISIBLE);
            layer.arrowIconView.setVisibility(layer.playState == 1 ? View.VISIBLE : View.GONE);
            layer.seekBar.setVisibility(View.GONE);

            layer.updateNextVideoVisibility();
            layer.setTopBarVisibility(layer.hasOverride ? View.GONE : View.VISIBLE);
        }
        // hasOverride hides dlnaView in both layouts, and the top bar too in the full layout.
        if (layer.hasOverride)
        {
            layer.dlnaView.setVisibility(View.GONE);
        }
    }

    /**
     * @return 根据秒定位预览索引
     */
    public static final int findKeyFrameIndex(ControlLayer layer, int currentTime, JoinPoint joinPoint)
    {
        int[][] time = layer.previewWindowHelper.getSeconds();
        int position = layer.previewWindowHelper.getPosition();

        if (time == null)
        {
            return -1;
        }

        // 位于第一段位置前
        if (currentTime < time[0][0])
        {
            // time[0][0] is read before position is checked, so this step needs at least one
            // segment.
            return 0;
        }

        int test = position - 1;

        // A position of 0 or one above time.length skips every check and returns -1, even for a
        // time inside a segment.
        if (test >= 0 && test <= time.length - 1)
        {
            int length = time[test].length;
            // 位于最后一段区间
            if (currentTime > time[test][length - 1])
            {
                return test;
            }

            // Only the first position segments are searched, and each segment's seconds are
            // assumed ascending. Example with segments [0..9], [10..19], [25..30] and position 3:
            // 15 returns 1, 22 falls in the gap and returns 1, and 31 is past the last segment and
            // returns 2.
            for (int i = 0; i < position; i++)
            {
                int length1 = time[i].length;
                if (time[i][0] <= currentTime && time[i][length1 - 1] >= currentTime)
                {
                    return i;
                }
            }

            // 位于两段之间时取前一段
            for (int i = 0; i < test; i++)
            {
                int length1 = time[i].length;
                if (!(time[i][length1 - 1] >= currentTime) && time[i + 1][0] > currentTime)
                {
                    return i;
                }
            }

        }

        return -1;
    }

    /**
     * The selection is stored even when its name is empty, in which case the label keeps its old
     * text. A null entity does nothing.
     */
    public static final void onDefinitionSelected(ControlLayer layer, PlayAuthRouterEntity entity, JoinPoint joinPoint)
    {
        if (entity != null)
        {
            PlayerConfigManager.getInstance().put("KEY_CURRENT_SELECTED_DEFINITION", entity);
            if (!TextUtils.isEmpty(entity.name))
            {
                layer.bottomInfoText.setText(entity.name);
            }
        }
    }
}
