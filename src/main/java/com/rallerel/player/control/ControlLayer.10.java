/*
 * Keeps the player's control views in step with playback through a Handler message loop.
 * InternalHandler holds the layer weakly, acts on numbered messages and re-posts its own progress
 * tick. handleMessage and dynamicShowAdSeekBarContainer pass a closure and a JoinPoint to
 * LibTryCatchRuntimeAspect instead of doing the work inline; the static methods taking a JoinPoint
 * are documented as the aspect callbacks. Both paths read the shared controlData flags and the
 * view fields.
 */
package com.rallerel.player.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.layer.PlayerLayer2;
import com.rallerel.player.control.view.FreeToastView;
import com.rallerel.player.control.view.OfflineToastView;
import com.rallerel.player.control.view.ScreenRecordView;
import com.rallerel.player.control.view.SeekPreviewWindow;
import com.rallerel.player.event.MsgEntity;
import com.rallerel.player.event.listener.PlayerEventListener;
import com.rallerel.player.widget.PlayerSeekBar;
import com.rallerel.player.widget.PowerClockView;
import com.rallerel.player.widget.VolumeGestureProgressBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.bean.Screenshot;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;

import java.lang.ref.WeakReference;

public class ControlLayer implements PlayerLayer2, PlayerEventListener {
    /**
     * Also serves as the tick period and the unit that tick delays are aligned to in message 4.
     */
    private static final int ONE_SECOND_MS = 1000;//每一秒钟更新进度
    public static final int MSG_HIDE_SKIP_AD = 0x10;//隐藏跳过广告提示
    public Context context;
    public ControlData controlData;
    public PlaybackController playerController;
    public TextView landscapeTitle;
    private LinearLayout bottomLayout;
    private RelativeLayout bottomBar;
    private PowerClockView powerClockView;
    private TextView justLookButtonText;//插流按钮文案
    private VolumeGestureProgressBar gestureProgressBar;
    private FrameLayout adSeekBarContainer2;//seekBar上的广告容器
    private PlayerSeekBar landscapeSeekBar;
    private PlayerSeekBar adSeekBar;
    private ImageView iconView;


    /**
     * 把广告容器放到seekBar滑块左侧，由切面回调执行.
     */
    static final void positionAdSeekBarContainer(ControlLayer controlLayer , JoinPoint joinPoint) {
        // Every early return below sets the container to GONE, so it is VISIBLE only when all
        // checks pass.
        if (!controlLayer.controlData.isFullScreen) {
            controlLayer.adSeekBarContainer2.setVisibility(View.GONE);
            return;
        }
        // Prefers the landscape bar and falls back to the ad bar when the landscape bar is not
        // VISIBLE.
        PlayerSeekBar seekBar = controlLayer.landscapeSeekBar;
        if (seekBar.getVisibility() != View.VISIBLE) {
            seekBar = controlLayer.adSeekBar;
        }
        // The container is hidden when neither bar is visible.
        if (!controlLayer.isSeekBarVisible(seekBar)) {
            controlLayer.adSeekBarContainer2.setVisibility(View.GONE);
            return;
        }
        // Thumb's left edge within the track: the progress fraction times the width inside the
        // padding, minus half the thumb width. With progress 30, max 100, width 848 and 24 px
        // padding on each side, that is 0.3 × 800 = 240; a 32 px thumb gives 224.
        float x = (float) seekBar.getProgress()
                / seekBar.getMax()
                * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                - (seekBar.getThumb().getBounds().right - seekBar.getThumb().getBounds().left) / 2.0F;
        // 滑块离左边太近时不显示广告容器
        if (x < controlLayer.bottomBar.getWidth() * 200 / 848.0F) {
            // The cutoff scales the bottom bar width by 200/848, so a 1696 px bar hides the
            // container while x is under 400.
            controlLayer.adSeekBarContainer2.setVisibility(View.GONE);
            return;
        }
        // Shifts x into the seek bar parent's coordinates, then moves back by the container width
        // plus 5 dp so the container's right edge sits 5 dp left of the thumb.
        float x1 = x
                + seekBar.getLeft()
                + seekBar.getPaddingLeft()
                - controlLayer.adSeekBarContainer2.getLayoutParams().width
                - ScreenUtil.dpToPx(controlLayer.context, 5.0F);
        // Centers the container vertically on the seek bar, adding the seek bar parent's top so y
        // is measured one level above that parent.
        float y = ((View) seekBar.getParent()).getTop()
                + seekBar.getTop()
                + seekBar.getHeight() / 2f
                - controlLayer.adSeekBarContainer2.getLayoutParams().height / 2f;
        // The position is set before the container is made visible, so it appears in place.
        controlLayer.adSeekBarContainer2.setX(x1);
        controlLayer.adSeekBarContainer2.setY(y);
        controlLayer.adSeekBarContainer2.setVisibility(View.VISIBLE);
    }

    FrameLayout containerLayout;
    ImageView lockButton;
    TextView durationView;
    ScreenRecordView screenRecordView;//录屏分享
    SeekPreviewWindow seekPreviewWindow;//seekBar缩略图
    OfflineToastView offlineToastView;
    FreeToastView freeToastView;

    @Override
    public PlayerEventListener getCallback() {
        return null;
    }

    private void logMessage(String message) {
        MLog.i("00", "ControlLayer", message);
    }



    @Override
    public void onEvent(MsgEntity msgEntity, String msg) {

    }



    /**
     * Share callbacks, one for each kind of shared content.
     */
    public interface ShareListener {
        void onShare();

        void onFilmShare();

        void onScreenshotShare(Screenshot screenshot);

        void onScreenRecorderShare(String videoPath);
    }



    /**
     * Messages are handled on the thread whose Looper was current when the handler was built,
     * because the base constructor is used.
     */
    public static class InternalHandler extends Handler {

        /**
         * Filled by the static initializer before any message can be handled.
         */
        private static StaticPart handleMessageStaticPart = null;

        /**
         * Weak, so queued or delayed messages do not keep the layer alive.
         */
        public WeakReference<ControlLayer> layerRef;

        public InternalHandler(ControlLayer bottomControlLayerImpl) {
            layerRef = new WeakReference<>(bottomControlLayerImpl);
        }

        /**
         * handleMessage经切面包裹，实际处理在dispatchMessage.
         */
        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            try {
                // Bundles the handler, the message and the join point so the aspect can run the
                // handling inside its try/catch.
                JoinPoint jp = Factory.makeJP(handleMessageStaticPart, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = new Object[]{this, msg, jp};
                aspect.excuteWithTryCatch(
                        new DispatchMessageClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                // Rethrows whatever the aspect raises as-is, with no wrapper.
                throw rethrowUnchecked(th);
            }
        }

        /**
         * 处理控制层消息，由切面回调执行.
         */
        static final void dispatchMessage(InternalHandler internalHandler, Message msg, JoinPoint joinPoint) {
            // Runs the base Handler's handleMessage first.
            internalHandler.superHandleMessage(msg);
            // Drops the message once the layer is gone; the tick in message 4 then stops because
            // nothing re-posts it.
            if (internalHandler.layerRef == null || internalHandler.layerRef.get() == null) {
                return;
            }
            ControlLayer layer = internalHandler.layerRef.get();
            switch (msg.what) {
                // Progress tick that re-posts itself.
                case 4://更新进度
                    // 未拖动进度条且正在播放时，对齐到下一整秒再刷新
                    if (!layer.controlData.isSeeking &&
                            layer.controlData.isPrepared && layer.isPlaying() && layer.controlData.currentPosition > 0) {
                        layer.updateSeekBar();
                        layer.setPositionAndDuration();
                        // The delay aligns the next tick to a whole second: at position 12300 ms
                        // it is 1000 − 300 = 700 ms, landing on 13000.
                        internalHandler.sendMessageDelayed(internalHandler.obtainMessage(4),
                                ONE_SECOND_MS - layer.controlData.currentPosition % ONE_SECOND_MS);
                    } else {
                        // When seeking, paused, unprepared or at position 0, the tick keeps
                        // polling once a second so updates resume by themselves.
                        internalHandler.sendMessageDelayed(internalHandler.obtainMessage(4), ONE_SECOND_MS);
                    }
                    break;
                // Messages 5 and 6 both hide the bottom layout.
                case 5:
                    layer.bottomLayout.setVisibility(View.GONE);
                    break;
                case 6:
                    layer.bottomLayout.setVisibility(View.GONE);
                    break;
                case 1://切换控制栏显示隐藏
                    layer.toggleControlVisible();
                    break;
                // Messages 2 and 3 both hide the controls.
                case 2:
                case 3:
                    layer.hide();
                    break;
                case 7://延迟执行的播放处理，只执行一次
                    if (!layer.controlData.isStopped && !layer.controlData.isCompleted && !layer.controlData.pendingPlayHandled) {
                        // The flag is set before resuming, and even when no play was requested, so
                        // any later message 7 does nothing.
                        layer.controlData.pendingPlayHandled = true;
                        if (layer.controlData.playRequested) {
                            layer.playerController.resumePlay();
                        }
                    }
                    break;
                case 8://更新插流按钮文案
                    // The duration view is hidden even when there is no new text.
                    layer.durationView.setVisibility(View.GONE);
                    String inJustLookText = layer.controlData.inJustLookText();
                    // An empty text leaves the previous button label in place.
                    if (!TextUtils.isEmpty(inJustLookText)) {
                        layer.justLookButtonText.setText(inJustLookText);
                    }
                    break;
                case 9://隐藏锁屏按钮
                    layer.lockButton.setVisibility(View.GONE);
                    break;
                // 0x10 is 16; messages 17 to 19 follow it with literal codes.
                case MSG_HIDE_SKIP_AD://隐藏跳过广告提示
                    layer.hideSkipAdNotifyView();
                    break;
                case 17://隐藏免流提示
                    layer.hideFreeToastView();
                    break;
                case 18://隐藏离线提示
                    layer.hideOfflineToastView();
                    break;
                case 19://隐藏看点跳转提示
                    layer.hideStarPointJumpToastView();
                    break;
                default:
                    break;
            }
        }

        /**
         * Gives the static dispatch method access to the base class's handleMessage.
         */
        private void superHandleMessage(Message msg) {
            super.handleMessage(msg);
        }

        private static void initJoinPoints() {
            // Builds the static join point that handleMessage passes to the aspect.
            Factory javascriptInterfaceFactory = new Factory("ControlLayer.java", ControlLayer.InternalHandler.class);
            handleMessageStaticPart = javascriptInterfaceFactory.makeSJP(
                    "method-execution",
                    javascriptInterfaceFactory.makeMethodSig(
                            "1",
                            "handleMessage",
                            "com.rallerel.player.control.ControlLayer$InternalHandler",
                            "android.os.Message",
                            "msg",
                            "",
                            "void"),
                    1813);
        }

        static {
            initJoinPoints();
        }
    }

    /**
     * Because T is erased, the cast does no check, so any Throwable, checked or not, leaves the
     * method unwrapped. The RuntimeException return type lets callers write throw, which ends the
     * path for the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    private static final StaticPart dynamicShowAdSeekBarContainerPoint = null;//广告容器2在seekBar上的位置相关的切面编程

    private static final StaticPart reservedJoinPointStaticPart = null;

    /**
     * 依照seekBar上的进度 改变广告容器的位置
     */
    @WithTryCatchRuntime
    final void dynamicShowAdSeekBarContainer() {
        // Follows the same pattern as handleMessage, with only the layer and the join point as
        // closure arguments.
        try {
            JoinPoint jp = Factory.makeJP(dynamicShowAdSeekBarContainerPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, jp};
            aspect.excuteWithTryCatch(
                    new DynamicShowAdSeekBarContainerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }



}
