package com.rallerel.oversea.play.vod.player.layer.control;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.player.layer.BaseLayer;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.play.vod.views.DropToast;
import com.rallerel.oversea.play.vod.views.ExecuteNotifyView;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;
import com.rallerel.oversea.play.vod.views.PlayerToastView;
import com.rallerel.oversea.play.vod.views.SeekPreviewWindow;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import notch.NotchHelper.NotchInfo;
import org.aspectj.lang.JoinPoint;
import res.R;
import app.util7.ScreenUtil;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

/**
 * The *_aroundBody methods are static and take the layer as their first argument, so they act only
 * on the fields of the instance they are given.
 */
public class ControlLayer extends BaseLayer implements ControlLayerViewController, FullScreenDownloadListFragment.FragmentRemover {

    public Activity activity;

    public ViewGroup containerView;

    public View bottomView;
    public TextView infoText;
    public TextView subtitleText;
    public View dlnaView;
    public TextView titleText;
    public TextView definitionText;//清晰度
    public TextView centerText;
    public TextView captionTextView;
    public TextView speedText;
    public PlayerSeekBar fullSeekBar;
    public ImageView backButton;
    public ImageView backIcon;
    public ImageView leftIconImage;
    public PlayerToastView playerToastView;
    public ImageView adImageView;
    public ImageView barrageIcon;
    public ImageView barrageButton;
    public TextView barrageNumView;
    public View lockView;
    public View multiSourceIcon;

    public View centerPlayIcon;

    public boolean isLoading;
    public boolean screenLocked;
    public boolean controlsEnabled;
    public Handler handler;
    public View contentView;
    public View bottomPanel2;
    public PlayerSeekBar seekBar;
    public PlayIconAnimView bottomPlayButton;
    public boolean isPaused;
    public boolean isDownloading;
    public boolean compactLayout;
    public boolean needShowControls;
    public boolean hideOnRemind;
    public DropToast dropToast;
    public boolean inFullScreen;
    public int itemCount;

    public boolean isLive;
    public int duration;         // 总时长(ms)
    public int startPoint = -1;  // 片头打点(ms)
    public int endPoint = -1;    // 片尾打点(ms)
    /**
     * -1 means no gesture. The touch methods use 17 for volume, 37 for seeking and 27 for a third
     * gesture.
     */
    public int currentIndex = -1;

    /**
     * -1 marks no touch in progress, and touch-up resets this and downY to it.
     */
    public float originalBrightness = -1.0F;
    public float startVolume;
    public float downY = -1.0F;
    public float seekDeltaX;
    public boolean isDragging;
    public int lastVolume;
    public boolean isGestureActive;
    public int castProgress;
    public int seekPosition;
    public int seekProgress;
    public int pendingState;
    public FrameLayout animContainer;
    public SeekPreviewWindow seekPreviewWindow;
    public PreviewWindowHelper previewWindowHelper;
    public PlayStartInfo playStartInfo;

    public BeaconSender<VodMessage> actionDispatcher;

    public static void gotoPayFor(ControlLayer controlLayer, String str, int i, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean isAd) {

        controlLayer.gotoPay(str, i, action, isAd);
    }

    /**
     * Returns the built view with a close button. Nothing here adds it to the screen. The ad flag
     * and duration pass to the switch callback.
     */
    public static final ExecuteNotifyView showExecuteNotify_aroundBody0(ControlLayer controlLayer, String message, String actionText, boolean isAd, float durationInSec, JoinPoint joinPoint) {
        ExecuteNotifyView build = new ExecuteNotifyView.ExecuteNotifyBuilder(controlLayer.activity).setMessage(message).setActionText(actionText).setShowClose(true).setListener(new DefinitionSwitchCallback(controlLayer, isAd, durationInSec)).build();
        return build;
    }

    /**
     * The views' parents must supply MarginLayoutParams, or these casts throw. The params are
     * changed in place and set back. Any margin or max width a branch leaves alone keeps the value
     * from the last call, so the last branch keeps whatever max widths were set before.
     */
    public static final void updateLayoutMargins_aroundBody6(ControlLayer controlLayer, JoinPoint joinPoint) {
        Math.max(NotchInfo.safeLeft, NotchInfo.safeRight);
        if (!NotchInfo.hasNotch) {
            ScreenUtil.toPixelsFromDp(controlLayer.activity, 15.0f);
        }
        ViewGroup.MarginLayoutParams ivAdLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.adImageView.getLayoutParams();
        ViewGroup.MarginLayoutParams ivFullscreenSeekbarLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.fullSeekBar.getLayoutParams();
        ViewGroup.MarginLayoutParams tvDefinitionLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.definitionText.getLayoutParams();
        ViewGroup.MarginLayoutParams tvSubtilteLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.subtitleText.getLayoutParams();
        ViewGroup.MarginLayoutParams tvBackIconLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.backIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams tvDanmuLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.barrageButton.getLayoutParams();
        ViewGroup.MarginLayoutParams ivBottomPlayLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.bottomPlayButton.getLayoutParams();
        ViewGroup.MarginLayoutParams fullscreenBackLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.backButton.getLayoutParams();
        ViewGroup.MarginLayoutParams tvSelectVideoLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.leftIconImage.getLayoutParams();
        ViewGroup.MarginLayoutParams tvChooseLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.captionTextView.getLayoutParams();
        ViewGroup.MarginLayoutParams tvEpisodeLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.centerText.getLayoutParams();
        ViewGroup.MarginLayoutParams tvSpeedLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.speedText.getLayoutParams();
        ViewGroup.MarginLayoutParams fullscreenbottomSwitchLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.multiSourceIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomFullLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.bottomView.getLayoutParams();
        ViewGroup.MarginLayoutParams tvTitleLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.titleText.getLayoutParams();
        ViewGroup.MarginLayoutParams lockFullLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.lockView.getLayoutParams();
        // itemCount 1 uses the widest spacing and 170 dp shade bars. itemCount 3 uses tighter
        // spacing and leaves the shade heights as they were. Any other count uses 67 dp shades.
        if (controlLayer.itemCount == 1) {
            
            // These margins read the current visibility of backIcon, barrageButton and centerText,
            // so visibility must be final before this runs.
            if (controlLayer.backIcon.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 32.0f);
            } else if (controlLayer.barrageButton.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 13.0f);
            } else {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 30.0f);
            }
            controlLayer.subtitleText.setLayoutParams(tvSubtilteLayoutParams);
            if (controlLayer.barrageButton.getVisibility() == View.VISIBLE) {
                tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 5.0f);
            } else {
                tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f);
            }
            controlLayer.backIcon.setLayoutParams(tvBackIconLayoutParams);
            
            tvDanmuLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f);
            controlLayer.barrageButton.setLayoutParams(tvDanmuLayoutParams);
            
            ivAdLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f);
            ivAdLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 25.0f);
            controlLayer.adImageView.setLayoutParams(ivAdLayoutParams);
            
            lockFullLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f);
            controlLayer.lockView.setLayoutParams(lockFullLayoutParams);
            
            tvTitleLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 70.0f);
            controlLayer.titleText.setLayoutParams(tvTitleLayoutParams);
            
            controlLayer.containerView.findViewById(R.id.view_show_bg_top).getLayoutParams().height = ScreenUtil.toPixelsFromDp(controlLayer.activity, 170.0f);
            controlLayer.containerView.findViewById(R.id.view_show_bg_bottom).getLayoutParams().height = ScreenUtil.toPixelsFromDp(controlLayer.activity, 170.0f);
            
            ivBottomPlayLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 25.0f));
            controlLayer.bottomPlayButton.setLayoutParams(ivBottomPlayLayoutParams);
            
            ivFullscreenSeekbarLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 36.0f));
            controlLayer.fullSeekBar.setLayoutParams(ivFullscreenSeekbarLayoutParams);
            
            fullscreenBackLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 24.0f));
            controlLayer.backButton.setLayoutParams(fullscreenBackLayoutParams);
            
            tvSelectVideoLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 24.0f));
            controlLayer.leftIconImage.setLayoutParams(tvSelectVideoLayoutParams);
            
            tvChooseLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 26.0f));
            controlLayer.captionTextView.setLayoutParams(tvChooseLayoutParams);
            
            tvEpisodeLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f));
            // Integer.MAX_VALUE removes the width cap that the itemCount 3 branch sets to 65 dp.
            controlLayer.centerText.setMaxWidth(Integer.MAX_VALUE);
            controlLayer.centerText.setLayoutParams(tvEpisodeLayoutParams);
            
            if (controlLayer.centerText.getVisibility() == View.VISIBLE) {
                tvDefinitionLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            } else {
                tvDefinitionLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f));
            }
            controlLayer.definitionText.setMaxWidth(Integer.MAX_VALUE);
            controlLayer.definitionText.setLayoutParams(tvDefinitionLayoutParams);
            
            tvSpeedLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            controlLayer.speedText.setMaxWidth(Integer.MAX_VALUE);
            controlLayer.speedText.setLayoutParams(tvSpeedLayoutParams);
            
            fullscreenbottomSwitchLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            controlLayer.multiSourceIcon.setLayoutParams(fullscreenbottomSwitchLayoutParams);
            
            bottomFullLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            controlLayer.bottomView.setLayoutParams(bottomFullLayoutParams);
        } else if (controlLayer.itemCount == 3) {
            if (controlLayer.backIcon.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 32.0f);
            } else if (controlLayer.barrageButton.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 13.0f);
            } else {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f);
            }
            controlLayer.subtitleText.setLayoutParams(tvSubtilteLayoutParams);
            if (controlLayer.barrageButton.getVisibility() == View.VISIBLE) {
                tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 5.0f);
            } else {
                tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f);
            }
            controlLayer.backIcon.setLayoutParams(tvBackIconLayoutParams);
            
            tvDanmuLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f);
            controlLayer.barrageButton.setLayoutParams(tvDanmuLayoutParams);
            
            ivBottomPlayLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 8.0f));
            controlLayer.bottomPlayButton.setLayoutParams(ivBottomPlayLayoutParams);
            
            fullscreenBackLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 14.0f));
            controlLayer.backButton.setLayoutParams(fullscreenBackLayoutParams);
            
            tvSelectVideoLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 14.0f));
            controlLayer.leftIconImage.setLayoutParams(tvSelectVideoLayoutParams);
            
            ivFullscreenSeekbarLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f));
            controlLayer.fullSeekBar.setLayoutParams(ivFullscreenSeekbarLayoutParams);

            tvChooseLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 16.0f));
            controlLayer.captionTextView.setLayoutParams(tvChooseLayoutParams);
            
            tvEpisodeLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            controlLayer.centerText.setMaxWidth(ScreenUtil.toPixelsFromDp(controlLayer.activity, 65.0f));
            controlLayer.centerText.setLayoutParams(tvEpisodeLayoutParams);
            
            if (controlLayer.centerText.getVisibility() == View.VISIBLE) {
                tvDefinitionLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f));
            } else {
                tvDefinitionLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            }
            controlLayer.definitionText.setMaxWidth(ScreenUtil.toPixelsFromDp(controlLayer.activity, 65.0f));
            controlLayer.definitionText.setLayoutParams(tvDefinitionLayoutParams);
            
            tvSpeedLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f));
            controlLayer.speedText.setMaxWidth(ScreenUtil.toPixelsFromDp(controlLayer.activity, 65.0f));
            controlLayer.speedText.setLayoutParams(tvSpeedLayoutParams);
            
            ivAdLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            ivAdLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            controlLayer.adImageView.setLayoutParams(ivAdLayoutParams);
            
            lockFullLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            controlLayer.lockView.setLayoutParams(lockFullLayoutParams);
            
            tvTitleLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 52.0f);
            controlLayer.titleText.setLayoutParams(tvTitleLayoutParams);
        } else {
            if (controlLayer.backIcon.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f);
            } else {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f);
            }
            controlLayer.subtitleText.setLayoutParams(tvSubtilteLayoutParams);
            tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f);
            controlLayer.backIcon.setLayoutParams(tvBackIconLayoutParams);
            
            ivAdLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            ivAdLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            controlLayer.adImageView.setLayoutParams(ivAdLayoutParams);
            
            lockFullLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            controlLayer.lockView.setLayoutParams(lockFullLayoutParams);
            
            tvTitleLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 52.0f);
            controlLayer.titleText.setLayoutParams(tvTitleLayoutParams);
            controlLayer.containerView.findViewById(R.id.view_show_bg_top).getLayoutParams().height = ScreenUtil.toPixelsFromDp(controlLayer.activity, 67.0f);
            controlLayer.containerView.findViewById(R.id.view_show_bg_bottom).getLayoutParams().height = ScreenUtil.toPixelsFromDp(controlLayer.activity, 67.0f);
        }
    }

    /**
     * i is a position in ms, which is cut to whole seconds to find the preview image, so 12345 ms
     * looks up second 12. Image state 1 shows loading, 2 loads the sprite, and 3 shows only the
     * time. Any other state leaves the window unchanged.
     */
    public static final void updateSeekPreview2_aroundBody22(ControlLayer controlLayer, int i, JoinPoint joinPoint) throws Throwable {
        try {
            if (controlLayer.seekPreviewWindow == null) {
                return;
            }
            int secondTime = i / 1000;
            int imageIndex = controlLayer.findSeekImage(secondTime);
            if (imageIndex == -1) {
                // 该时间点无预览图，只显示时间
                controlLayer.seekPreviewWindow.showTimeOnly(i);
                return;
            }

            // 按预览图的加载状态更新预览
            switch (controlLayer.previewWindowHelper.getImageStates()[imageIndex]) {
                case 1:
                    controlLayer.seekPreviewWindow.showLoadingState(i);
                    break;
                case 2:
                    // xy locates the frame for this second inside the sprite file of the chosen
                    // image.
                    int xy = controlLayer.findSeekPoint(secondTime, imageIndex);
                    controlLayer.seekPreviewWindow.loadPreviewImage(
                            controlLayer.previewWindowHelper.getImageFiles()[imageIndex].getAbsolutePath(),
                            xy, i, controlLayer.seekProgress
                                    / controlLayer.seekBar.getMax());
                    break;
                case 3:
                    controlLayer.seekPreviewWindow.showTimeOnly(i);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // Any failure while finding or loading the image falls back to the time-only view, so
            // dragging still shows a position.
            ex.printStackTrace();
            controlLayer.seekPreviewWindow.showTimeOnly(i);
        }
    }

    public static String concatStrings(ControlLayer controlLayer, String str, String str2, String str3) {
        return controlLayer.buildReportUrl(str, str2, str3);
    }

    /**
     * Both gesture flags are cleared on every call before any branch runs. Seek, volume and the
     * code-27 gestures are handled only while isPaused is set, the screen is unlocked, controls
     * are enabled and nothing is loading. The -1.0 slide values mean no value for that axis.
     */
    public static final void handleTouchMove_aroundBody32(ControlLayer controlLayer, int lastVolume, float volumeSlide, float brightnessSlide, JoinPoint joinPoint) throws Throwable {
        controlLayer.isGestureActive = false;
        controlLayer.isDragging = false;
        int controlInfoHeight = controlLayer.containerView.getHeight(); 
        if (controlLayer.isPaused) {
            //只有非锁屏、允许控制、非加载时响应快进、音量控制
            if (!controlLayer.screenLocked && controlLayer.controlsEnabled && !controlLayer.isLoading) {
                if (controlLayer.currentIndex == 37 && volumeSlide != -1.0f) {
                    // 滑动快进，快进位置不超过总时长前1s
                    controlLayer.isGestureActive = false;
                    int durationMs = controlLayer.duration;
                    int seekPositionMs = controlLayer.seekPosition;
                    // Clamps the seek target to 1 s before the end. With duration 60000 and
                    // seekPosition 59500, the player seeks to 59000.
                    if (durationMs - seekPositionMs < 1000) {
                        seekPositionMs = durationMs - 1000;
                    }
                    controlLayer.seekPosition = seekPositionMs;
                    controlLayer.seekTo(seekPositionMs);
                    controlLayer.castProgress = controlLayer.seekPosition;
                    controlLayer.seekDeltaX = 0.0f;
                    // lastVolume 2 is the same value touch-up sets after a seek gesture.
                    controlLayer.lastVolume = 2;
                }
                if (controlLayer.currentIndex == 17 && brightnessSlide != -1.0f) {
                    // 上下滑动调节音量
                    controlLayer.onVolumeSlide((controlLayer.startVolume - brightnessSlide) / controlInfoHeight, false);
                    PfcReporter reporter = PfcReporter.getInstance();
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append("vid=");
                    sb1.append(controlLayer.playStartInfo.mVideoId);
                    sb1.append("&screen=");
                    // screen is reported as 2 in full screen and 1 otherwise.
                    sb1.append(controlLayer.inFullScreen ? 2 : 1);
                    sb1.append("&status=");
                    sb1.append((controlLayer.startVolume - brightnessSlide > 0.0f) ? 1 : 2);
                    reporter.reportPfcWithMessage(267, sb1.toString());
                } else if (controlLayer.currentIndex == 27 && brightnessSlide != -1.0f) {
                    PfcReporter reporter = PfcReporter.getInstance();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("vid=");
                    sb2.append(controlLayer.playStartInfo.mVideoId);
                    sb2.append("&screen=");
                    sb2.append(controlLayer.inFullScreen ? 2 : 1);
                    sb2.append("&status=");
                    sb2.append((controlLayer.startVolume - brightnessSlide > 0.0f) ? 1 : 2);
                    reporter.reportPfcWithMessage(266, sb2.toString());
                }
            }
        } else if (lastVolume == 1) {
            if (!controlLayer.screenLocked) {
                // Removing before posting keeps at most one message 1 pending, so each new move
                // restarts the 250 ms delay. While downloading, the pending message is cancelled
                // and not posted again.
                controlLayer.handler.removeMessages(1);
                if (!controlLayer.isDownloading) {
                    controlLayer.handler.sendEmptyMessageDelayed(1, 250L);
                }
            } else {
                // With the screen locked, this only toggles the controls.
                controlLayer.toggleControlVisible();
            }
        }
    }

    /**
     * Full screen and itemCount 3 share the full control set. compactLayout hides the bottom views
     * in that mode and hides dlnaView in every mode.
     */
    public static final void updateViewVisibility_aroundBody36(ControlLayer controlLayer, JoinPoint joinPoint) {
        int visible = View.VISIBLE;
        if (controlLayer.inFullScreen || controlLayer.itemCount == 3) {
            if (controlLayer.hideOnRemind) {
                // The ad image shows here only while hideOnRemind is set. In the other layout it
                // is always visible.
                controlLayer.adImageView.setVisibility(visible);
            } else {
                controlLayer.adImageView.setVisibility(View.GONE);
            }

            controlLayer.titleText.setVisibility(visible);
            // In this mode backIcon needs casting and itemCount 1. In the other mode it needs
            // casting and itemCount 0.
            controlLayer.backIcon.setVisibility(controlLayer.isCasting() && controlLayer.itemCount == 1 ? visible : View.GONE);
            controlLayer.barrageButton.setVisibility(visible);
            controlLayer.contentView.setVisibility(visible);
            controlLayer.bottomPanel2.setVisibility(View.GONE);
            controlLayer.definitionText.setVisibility(visible);
            controlLayer.leftIconImage.setVisibility(controlLayer.itemCount == 1 ? visible : View.GONE);
            controlLayer.seekBar.setVisibility(View.GONE);
            controlLayer.refreshMultiSourceVisibility();
            
            controlLayer.setBottomViewsVisibility(controlLayer.compactLayout ? View.GONE : visible );
            
        } else {
            controlLayer.adImageView.setVisibility(visible);
            controlLayer.titleText.setVisibility(View.INVISIBLE);
            controlLayer.backIcon.setVisibility(controlLayer.isCasting() && controlLayer.itemCount == 0 ? visible : View.GONE);
            controlLayer.barrageButton.setVisibility(View.GONE);
            controlLayer.contentView.setVisibility(View.GONE);
            controlLayer.bottomPanel2.setVisibility(visible);
        }

        if (controlLayer.compactLayout) {
            controlLayer.dlnaView.setVisibility(View.GONE);
        }
    }

    /**
     * f is the seek fraction from 0 to 1. A thumb centre of 0 is taken to mean not yet laid out,
     * and it is estimated from the bar: width 800, f 0.25 and left 40 give 240.
     */
    public static final void updateSeekPreviewPosition_aroundBody44(ControlLayer controlLayer, float f, JoinPoint joinPoint) {
        if (controlLayer.seekBar == null) {
            return;
        }
        // 取不到滑块中心位置时按进度估算
        int thumbCenterX = controlLayer.seekBar.getThumbCenterX();
        if (thumbCenterX == 0) {
            int width = controlLayer.seekBar.getWidth();
            thumbCenterX = (int) ((width * f) + controlLayer.seekBar.getLeft());
        }
        controlLayer.seekPreviewWindow.setProgressPosition(f, thumbCenterX);
    }

    public static Activity getActivity(ControlLayer controlLayer) {
        return controlLayer.mActivity;
    }

    /**
     * reset clears the previous video's markers before new ones are drawn.
     */
    public static final void refreshFullSeekBar_aroundBody46(ControlLayer controlLayer, JoinPoint joinPoint) {
        controlLayer.fullSeekBar.reset();
        // 初始片长
        controlLayer.fullSeekBar.setDuration(controlLayer.duration);
        // 片头打点位置
        if (controlLayer.startPoint >= 0 && controlLayer.startPoint < controlLayer.duration) {
            controlLayer.fullSeekBar.setStartPoint(controlLayer.startPoint);
        }
        // 片尾打点位置
        if (controlLayer.endPoint > 0 && controlLayer.endPoint <= controlLayer.duration) {
            controlLayer.fullSeekBar.setEndPoint(controlLayer.endPoint);
        }
        // Redraws so the new duration and markers show at once.
        controlLayer.fullSeekBar.invalidate();
    }

    /**
     * A null entity changes nothing. The entity is stored even with an empty name, but the
     * definition label keeps its old text unless a name is present.
     */
    public static final void saveSelectedDefinition_aroundBody54(ControlLayer controlLayer, PlayAuthRouterEntity playAuthRouterEntity, JoinPoint joinPoint) {
        if (playAuthRouterEntity != null) {
            // 保存选择的清晰度
            VodPlayerState.getMoonbox().put("KEY_CURRENT_SELECTED_DEFINITION", playAuthRouterEntity);
            if (!TextUtils.isEmpty(playAuthRouterEntity.name)) {
                controlLayer.definitionText.setText(playAuthRouterEntity.name);
            }
        }
    }

    public static ViewGroup getRootView(ControlLayer controlLayer) {
        return controlLayer.containerView;
    }

    /**
     * Places the floating tip beside the full-screen seek bar, only while the bar is visible and
     * actually on screen. Outside full screen the tip is always hidden.
     */
    public static final void updateSeekTipPosition_aroundBody8(ControlLayer controlLayer, JoinPoint joinPoint) {
        if (controlLayer.inFullScreen) {
            if (controlLayer.fullSeekBar != null
                    && controlLayer.fullSeekBar.getVisibility() == View.VISIBLE
                    && controlLayer.fullSeekBar.isShown()) {
                // 滑块在进度条上的横向位置
                float rate = controlLayer.fullSeekBar.getProgress() / (float) controlLayer.fullSeekBar.getMax();
                // This is the thumb's left edge in track coordinates. With width 1000, paddings 20
                // and 20, progress 50 of 100 and a 40 px thumb: 0.5 * 960 - 20 = 460.
                float valueFloat = rate * (controlLayer.fullSeekBar.getWidth() - controlLayer.fullSeekBar.getPaddingStart() - controlLayer.fullSeekBar.getPaddingEnd())
                        - (controlLayer.fullSeekBar.getThumb().getBounds().right - controlLayer.fullSeekBar.getThumb().getBounds().left) / 2.0f;
                // The cutoff scales with the container, 200 px per 848 px of width. A 1696 px
                // container gives 400, so the 460 above still shows the tip.
                if (valueFloat < controlLayer.containerView.getWidth() * 200 / 848.0f) {
                    // 离左侧太近时不显示
                    controlLayer.animContainer.setVisibility(View.GONE);
                    return;
                }

                // 放在滑块左侧，并与进度条垂直居中
                float leftOrRightX = controlLayer.fullSeekBar.getLeft() + valueFloat
                        + controlLayer.fullSeekBar.getPaddingStart() - controlLayer.animContainer.getLayoutParams().width - ScreenUtil.toPixelsFromDp(controlLayer.activity, 5.0f);
                // The bar's parent's parent must be a View, or the cast fails. Its top plus the
                // bar's top plus half the bar's height gives the bar's vertical centre, and half
                // the tip's height is taken off to centre the tip on it.
                float y = ((View)controlLayer.fullSeekBar.getParent().getParent()).getTop() + controlLayer.fullSeekBar.getTop() + controlLayer.fullSeekBar.getHeight() / 2.0f - controlLayer.animContainer.getLayoutParams().height / 2.0f;
                controlLayer.animContainer.setX(leftOrRightX);
                controlLayer.animContainer.setY(y);
                controlLayer.animContainer.setVisibility(View.VISIBLE);
            }
        } else {
            controlLayer.animContainer.setVisibility(View.GONE);
        }
    }

    public static TextView getTitleText(ControlLayer controlLayer) {
        return controlLayer.titleText;
    }

    /**
     * A locked screen returns at once, leaving downY, originalBrightness and the gesture code
     * untouched.
     */
    public static final void handleTouchUp_aroundBody52(ControlLayer controlLayer, JoinPoint joinPoint) throws Throwable {
       
        if (controlLayer.screenLocked) {
            return;
        }
        // -1 is the no-touch value that both fields start with.
        controlLayer.downY = -1.0f;
        controlLayer.originalBrightness = -1.0f;
        // 触摸抬起时按当前的手势类型收尾，然后重置手势类型
        if (controlLayer.currentIndex == 27) {
            // Removing first means several quick gestures leave a single message 5, sent 1 s after
            // the last one. Message 6 below works the same way for volume.
            controlLayer.handler.removeMessages(5);
            controlLayer.handler.sendEmptyMessageDelayed(5, 1000L);
        } else if (controlLayer.currentIndex == 37) {
            if (controlLayer.needShowControls) {
                controlLayer.show();
            }
            controlLayer.hideSeekPreviewWindow();
            controlLayer.lastVolume = 2;
        }  else if (controlLayer.currentIndex == 17){
            controlLayer.handler.removeMessages(6);
            controlLayer.handler.sendEmptyMessageDelayed(6, 1000L);

        }
        // The gesture code always goes back to -1, so the next touch starts with no gesture
        // chosen.
        controlLayer.currentIndex = -1;
        // Sent after every touch-up that is not blocked by the lock, whatever gesture came before.
        controlLayer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class,"VOD_SINGLE_TAP_FOR_PLAYER_LAYER"));

    }

    public static ImageView getDanmakuButton(ControlLayer controlLayer) {
        return controlLayer.barrageButton;
    }

    /**
     * Finds which preview group holds a time in seconds. It reads secondGroups[0][0] before any
     * length check, so at least one non-empty group must exist once secondGroups is non-null. Only
     * the first position groups are searched, and each group must be sorted ascending. With groups
     * {{0,10,20},{40,50}} and position 2: -5 gives 0, 15 gives 0, 45 gives 1 and 60 gives 1. A
     * null group table, or a position outside 1..groups.length, gives -1.
     */
    public static final int findSegmentIndex_aroundBody12(ControlLayer controlLayer, int i, JoinPoint joinPoint) {
        int[][] secondGroups = controlLayer.previewWindowHelper.getSecondGroups();
        int position = controlLayer.previewWindowHelper.getPosition();
        if (secondGroups == null) {
            return -1;
        }
        // 在第一组之前
        if (i < secondGroups[0][0]) {
            return 0;
        }
        // pos is the index of the last group in use, so any time past that group's final entry
        // maps to the last group rather than to -1.
        int pos = position - 1;
        if (pos >= 0 && pos <= secondGroups.length - 1) {
            int[] ints = secondGroups[pos];
            // 在最后一组之后
            if (i > ints[ints.length - 1]) {
                return pos;
            }
            // 查找包含该时间点的组
            int j;
            for (j = 0; j < position; j++) {
                ints = secondGroups[j];
                int tailIndex = ints.length - 1;
                if (ints[0] <= i && ints[tailIndex] >= i) {
                    return j;
                }
            }
            // 查找时间点落在两组之间的位置
            for (; j < pos; j++) {
                ints = secondGroups[j];
                if (ints[ints.length - 1] < i) {
                    ints = secondGroups[j + 1];
                    if (ints[0] > i) {
                        return j;
                    }
                }
            }
        }
        return -1;
    }

    public static PlayerToastView getToastView(ControlLayer controlLayer) {
        return controlLayer.playerToastView;
    }

    /**
     * i2 must be a valid group index and that group must be sorted ascending. The result is the
     * exact match, or else high, the last index whose value is below i. In {0,10,20}, 15 ends with
     * high 1 and returns 1, while -5 ends with high -1 and returns -1.
     */
    public static final int binarySearchIndex_aroundBody14(ControlLayer controlLayer, int i, int i2, JoinPoint joinPoint) {
        // 二分查找，找到时返回其索引，否则返回最后一个小于该值的索引
        int[] iArr = controlLayer.previewWindowHelper.getSecondGroups()[i2];
        int low = 0;
        int high = iArr.length - 1;
        while (low <= high) {
            // Written as low + (high - low) / 2 so the sum of two large indices cannot overflow
            // int.
            int middle = low + (high - low) / 2;
            if (i < iArr[middle]) {
                high = middle - 1;
            } else if (i > iArr[middle]) {
                low = middle + 1;
            } else {
                return middle;
            }
        }
        return high;
    }

    public static boolean isLive(ControlLayer controlLayer) {
        return controlLayer.isLive;
    }

}
