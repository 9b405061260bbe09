package com.rallerel.oversea.play.vod.player.layer.control;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.player.layer.BaseLayer;
import com.rallerel.oversea.play.vod.views.DropToast;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;
import com.rallerel.oversea.lansaza.widget.GestureTipsBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import org.aspectj.runtime.internal.Conversions;
import app.core.AppContext;
import notch.NotchHelper.NotchInfo;
import app.flags.BoolQuad;
import joinpoints.JoinPointFactory;
import app.vod.VodMessage;
import app.util7.ParseUtils;
import app.util7.ScreenUtil;
import org.aspectj.lang.JoinPoint;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/*
 * The members below are declared elsewhere in this class and are used here:
 *
 * public static int getScreenType(ControlLayer layer)
 * public static ViewGroup getRootView(ControlLayer layer)
 * public static TextView getTitleText(ControlLayer layer)
 * public static ImageView getDanmakuButton(ControlLayer layer)
 * public static void dispatchToggleControlVisible(ControlLayer layer) throws Throwable
 * public static Activity getActivity2(ControlLayer layer)
 * public static SlideToggleView getSlideToggleView(ControlLayer layer)
 * public static View getSeekBarContainer(ControlLayer layer)
 * public static boolean isJustLookActive(ControlLayer layer)
 * public static void refreshProgress(ControlLayer layer) throws Throwable
 * public static void refreshJustLookProgress(ControlLayer layer) throws Throwable
 * public static void handleDelayedAction(ControlLayer layer) throws Throwable
 * public static ImageView getMiniIcon(ControlLayer layer)
 * public static PlayStartInfo getStartInfo(ControlLayer layer)
 * public static void dispatchHideNotifyView(ControlLayer layer)
 * public void hideAll()
 * public void hide()
 * public boolean isEffectiveState()
 * private void showBarrageReportView(String s1)
 * private void toggleBarrageSwitch()
 * private void handleBarrageInputClick()
 */
public class ControlLayer extends BaseLayer implements ControlLayerViewController, FullScreenDownloadListFragment.FragmentRemover {

    public static JoinPoint.StaticPart showFullScreenDownloadPoint;
    public static JoinPoint.StaticPart showHdrOrderDialogPoint;
    public static JoinPoint.StaticPart showPoint;
    public static JoinPoint.StaticPart updateSeekBarPercentPoint;
    public static JoinPoint.StaticPart onChangedPoint;
    public ImageView backButton;
    public View contentView;
    public TextView captionTextView;
    public PlayIconAnimView bottomPlayButton;
    public ImageView leftIconImage;
    public boolean isFullScreen;
    public ImageView danmakuButton;
    public View multiSourceIcon;
    public boolean isGestureActive;
    public BeaconSender<VodMessage> actionDispatcher;
    public boolean isDragging;
    public long lastActionTime;
    public boolean isDownloading;
    public ViewGroup containerView;
    public int castProgress;
    public DropToast dropToast;
    public Handler handler;
    public BoolQuad disposable;
    public ImageView barrageButton;
    public View gestureView;
    public boolean barrageOn;
    public int currentIndex = -1;

    public final void onBarrageSwitchClicked(View view) {
        // The flag is flipped first so toggleBarrageSwitch and the posted message both see the new
        // state.
        barrageOn = !barrageOn;
        toggleBarrageSwitch();
        actionDispatcher.post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_CHECK_BARRAGE_SWITCH").withFlag(barrageOn).build());
        // screen is 2 in full screen and 1 otherwise. bartype is 2 when barrage is on and 1 when
        // off.
        String reportParams = "screen=" + (isFullScreen ? "2" : "1") + "&bartype=" + (barrageOn ? "2" : "1");
        ClickEventReporter.getInstance(AppContext.getContext()).sendClickData(new EventClickData("pfc", "115", reportParams));
    }

    @WithTryCatchRuntime
    public void show() throws Throwable {
        // The body runs in ControlLayerShowInvoker through LibTryCatchRuntimeAspect, with this and
        // a join point built from showPoint.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerShowInvoker(new Object[]{this, JoinPointFactory.makeJoinPoint(showPoint, this, this)}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void showFullScreenDownload() throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerShowFullScreenDownloadInvoker(new Object[]{this, JoinPointFactory.makeJoinPoint(showFullScreenDownloadPoint, this, this)}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void showHdrOrderDialog() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerShowHdrOrderDialogInvoker(new Object[]{this, JoinPointFactory.makeJoinPoint(showHdrOrderDialogPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever escapes the aspect call without declaring it, keeping the
            // signature free of throws.
            throw rethrowUnchecked(thrown);
        }
    }

    public final void onBarrageInputClicked(View view) {
        handleBarrageInputClick();
    }

    public final void onBarrageReportEvent(VodMessage message) {
        String reportText = message.text;
        // Null or empty report text is ignored.
        if (!TextUtils.isEmpty(reportText)) {
            showBarrageReportView(reportText);
        }
    }

    public final void resetAutoHideTimer() {
        if (handler != null) {
            // Removing first leaves only one pending message 9, so each call restarts the full
            // 5-second window. Message 9 hides the slide toggle and the seek bar container.
            // Nothing happens when handler is null.
            handler.removeMessages(9);
            handler.sendEmptyMessageDelayed(9, 5000L);
        }
    }

    public final void updateLayoutMargins() {
        if (isFullScreen && containerView != null) {
            containerView.post(new Runnable() {
                @Override
                public void run() {
                    // The state is checked again because full screen may have ended between post
                    // and run. Posting also lets the root view be measured before its size is
                    // read.
                    if (!isFullScreen || getRootView(ControlLayer.this) == null) {
                        return;
                    }

                    int screenWidth = getRootView(ControlLayer.this).getMeasuredWidth();
                    int screenHeight = getRootView(ControlLayer.this).getMeasuredHeight();

                    int notchSize = Math.max(NotchInfo.notchHeight, NotchInfo.notchWidth);
                    int defaultMarginDp = ScreenUtil.toPixelsFromDp(getActivity2(ControlLayer.this), 10.0f);
                    int notchSideMargin = 0;
                    if (NotchInfo.hasNotch) {
                        // With a notch, the larger notch dimension plus one default margin is kept
                        // clear on each side. Without one, two default margins are kept.
                        notchSideMargin = notchSize + defaultMarginDp;
                    } else {
                        notchSideMargin = defaultMarginDp * 2;
                    }

                    int maxScreenDimension = Math.max(screenWidth, screenHeight);
                    int minScreenDimension = Math.min(screenWidth, screenHeight);

                    // The player width assumed for 16:9 on the short side, minus both default
                    // margins. For example, 1080 gives 1920 - 60 = 1860.
                    int defaultPlayerWidth = (16 * minScreenDimension / 9) - (defaultMarginDp * 2);
                    int contentAreaWidth = maxScreenDimension - (notchSideMargin * 2);
                    int actualVideoWidth = -1;
                    if (getStartInfo(ControlLayer.this).mCurrentRouterInfo != null) {
                        int videoWidth = ParseUtils.parseInt(getStartInfo(ControlLayer.this).mCurrentRouterInfo.videoWidth);
                        int videoHeight = ParseUtils.parseInt(getStartInfo(ControlLayer.this).mCurrentRouterInfo.videoHeight);
                        if (videoHeight > 0 && videoWidth > videoHeight) {
                            // The product is computed in long because minScreenDimension *
                            // videoWidth can exceed int range. Only landscape videos (width >
                            // height, height > 0) get a width. Anything else leaves -1, and the
                            // method returns without touching margins.
                            actualVideoWidth = ((int) ((long) minScreenDimension * videoWidth / videoHeight)) - (defaultMarginDp * 2);
                        }
                    }

                    if (actualVideoWidth == -1) {
                        return;
                    }

                    // Center the controls on the video, but never closer to the edge than the notch margin
                    actualVideoWidth = Math.max(actualVideoWidth, defaultPlayerWidth);
                    if (actualVideoWidth > contentAreaWidth) {
                        actualVideoWidth = contentAreaWidth;
                    }

                    // Worked example: 2400x1080 screen, 3x density so 10dp = 30px, no notch. Side
                    // margin is 60 and a 1920x1080 video gives 1860, same as the 16:9 default. The
                    // content area is 2400 - 120 = 2280, so innerMargin = (2400 - 1860) / 2 = 270.
                    int innerMargin = (maxScreenDimension - actualVideoWidth) / 2;
                    if (innerMargin <= 0 || innerMargin < notchSideMargin) {
                        innerMargin = notchSideMargin;
                    }

                    ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) getMiniIcon(ControlLayer.this).getLayoutParams();
                    // The icon sits a third of the default margin left of innerMargin (integer
                    // division). In the example that is 270 - 10 = 260.
                    leftParams.leftMargin = innerMargin - (defaultMarginDp / 3);

                    ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) getTitleText(ControlLayer.this).getLayoutParams();
                    // The title follows the icon by 53dp. In the example that is 260 + 159 = 419.
                    titleParams.leftMargin = leftParams.leftMargin + ScreenUtil.toPixelsFromDp(getActivity2(ControlLayer.this), 53.0f);

                    ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) getDanmakuButton(ControlLayer.this).getLayoutParams();
                    rightParams.rightMargin = innerMargin;
                }
            });
        }
    }

    @WithTryCatchRuntime
    private void updateSeekBar(float progress) throws Throwable {
        // The float is boxed because the invoker and join point take Object arguments.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerUpdateSeekBarInvoker(new Object[]{this, Conversions.floatObject(progress), JoinPointFactory.makeJoinPointWithArg(updateSeekBarPercentPoint, this, this, Conversions.floatObject(progress))}).linkClosureAndJoinPoint(69648));
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(VodMessage message) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onChangedPoint, this, this, message);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new ControlLayerOnChangedInvoker(new Object[]{this, message, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class InternalHandler extends Handler {

        public static JoinPoint.StaticPart handleMessagePoint;
        public WeakReference<ControlLayer> layerRef;

        static {
            // The static part must exist before the first handleMessage builds a join point from
            // it.
            initJoinPoints();
        }

        public InternalHandler(ControlLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ControlLayer.java", InternalHandler.class);
            handleMessagePoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "handleMessage", "com.rallerel.oversea.play.vod.player.layer.control.ControlLayer$InternalHandler", "android.os.Message", "msg", "", "void"), 4054);
        }

        public static final void handleMessageBody(InternalHandler internalHandler, Message msg, JoinPoint joinPoint) throws Throwable {
            // The base Handler runs first, before the layer-specific dispatch.
            internalHandler.callSuperHandleMessage(msg);
            Reference<ControlLayer> layerRef = internalHandler.layerRef;
            // The layer is held weakly, so a pending message does not keep it alive. Once it is
            // collected, every message is dropped, and the message 4 loop stops because nothing
            // re-arms it.
            if (layerRef != null && layerRef.get() != null) {
                ControlLayer layer = internalHandler.layerRef.get();
                switch (msg.what) {
                    case 33:
                        dispatchHideNotifyView(layer);
                        break;
                    case 18:
                        handleDelayedAction(layer);
                        break;
                    case 16:
                        layer.hideAll();
                        break;
                    case 9:
                        getSlideToggleView(layer).setVisibility(View.GONE);
                        getSeekBarContainer(layer).setVisibility(View.GONE);
                        break;
                    case 6:
                        GestureTipsBar gestureTipsBar = GestureTipsBar.find(getActivity2(layer));
                        // Hides the tips bar only while it shows volume. Message 5 does the same
                        // for brightness.
                        if (gestureTipsBar != null && gestureTipsBar.isVolumeMode()) {
                            gestureTipsBar.postHide();
                            break;
                        }
                        break;
                    case 5:
                        GestureTipsBar gestureTipsBar2 = GestureTipsBar.find(getActivity2(layer));
                        if (gestureTipsBar2 != null && gestureTipsBar2.isBrightnessMode()) {
                            gestureTipsBar2.postHide();
                            break;
                        }
                        break;
                    case 4:
                        // Progress tick: align the next tick to the next full second of playback
                        if (!layer.isGestureActive && layer.isEffectiveState() && ((isJustLookActive(layer) || getScreenType(layer) == 0 || getScreenType(layer) == 2) && layer.castProgress > 0)) {
                            refreshProgress(layer);
                            if (isJustLookActive(layer)) {
                                refreshJustLookProgress(layer);
                            }
                            // The delay aligns the next tick to the next whole second of
                            // castProgress. For example, 12345 gives 12345 % 1000 = 345, so the
                            // wait is 655 ms and the tick lands at 13000. This only runs when
                            // castProgress > 0.
                            internalHandler.sendMessageDelayed(internalHandler.obtainMessage(4), (long) (1000 - (layer.castProgress % 1000)));
                            break;
                        }
                        // If the refresh conditions fail, the tick is still re-armed at a flat
                        // 1000 ms. Message 4 keeps looping until it is removed or the layer is
                        // gone.
                        internalHandler.sendMessageDelayed(internalHandler.obtainMessage(4), 1000L);
                        break;
                    case 3:
                    case 2:
                        // Messages 2 and 3 hide the layer only in an effective state.
                        if (layer.isEffectiveState()) {
                            layer.hide();
                            break;
                        }
                        break;
                    case 1:
                        dispatchToggleControlVisible(layer);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMessagePoint, this, this, msg);
                LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
                aspectOf.excuteWithTryCatch(new InternalHandlerHandleMessageInvoker(new Object[]{this, msg, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        // Throws a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private void callSuperHandleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
