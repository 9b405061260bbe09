/*
 * Handles the response of a ticket purchase made on behalf of a RemindLayer. success and failed
 * each build an AspectJ join point from the static parts set up in the static block. Each packs
 * this and its arguments into a state array, with the join point last, and hands a wrapper closure
 * over that array to LibTryCatchRuntimeAspect. successBody and failedBody take those same values
 * in the same order. successBody resets play reporting and posts a request to play with the
 * ticket. failedBody chooses between two alert dialogs and a toast.
 */
package com.rallerel.oversea.play.vod.player.layer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import app.core.AppContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import app.res.ResourceIds;
import app.util7.DeviceInfo;
import app.util7.TimeUtil;
import app.util7.ToastUtils;
import app.vod.VodMessage;

class BuyTicketCallback extends ImgoHttpCallBack<String> {

    /**
     * The layer the purchase belongs to; it is used for logging, as the dialog context, and by the
     * VIP button to open the pay flow.
     */
    public final RemindLayer layer;
    /**
     * action and flag are not read in this class; they are carried so that BuyTicketVipListener
     * can pass them on to RemindLayer.gotoPayStatic.
     */
    public final PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action;
    public final boolean flag;

    public BuyTicketCallback(RemindLayer layer, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean flag) {
        this.layer = layer;
        this.action = action;
        this.flag = flag;
    }

    /**
     * Cached responses are ignored, so only a live success or failure result is acted on.
     */
    @Override
    public void previewCache(String result) {

    }

    /**
     * Toasts the result text, then updates the report state in this order: heartbeat resumed,
     * retry counter zeroed, new cpn, start time marked. All of it is set before the
     * VOD_REQUEST_PLAY_WITH_TICKET message is posted.
     */
    public static final void successBody(BuyTicketCallback callback, String result, JoinPoint joinPoint) {
        RemindLayer.logStatic(callback.layer, "buyTicket success");
        ToastUtils.showLongBottomToast(result);

        VodReportManager.getInstance().updatePlayStateAndHeartBeat(true);
        VodReportManager.getInstance().retryCounter = 0;
        // The session id is VOD_, then the device id, an underscore and the formatted current
        // time; for example, device id d1 gives VOD_d1_ followed by the time text.
        VodReportManager.getInstance().cpn = "VOD_"
                + DeviceInfo.getDeviceId()
                + "_"
                + TimeUtil.formatTime(System.currentTimeMillis());
        VodReportManager.getInstance().markPlayStartTime();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class)
                .post(BeaconBuilder.create(VodMessage.class, "VOD_REQUEST_PLAY_WITH_TICKET").build());
    }

    @Override
    @WithTryCatchRuntime
    public void success(final String result) {
        // 经切面包裹执行 successBody
        try {
            // The join point records this as both this and target, with result as its one
            // argument, matching the success signature built in the static block.
            JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, this, result);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The wrapper reads this array by position, so the order callback, result, join point
            // must not change.
            Object[] state = {this, result, joinPoint};
            aspect.excuteWithTryCatch(new BuyTicketSuccessWrapper(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Only business errors open a dialog; every other error type falls through to the generic
     * failure toast. Code 10008 gets a cancel button and a VIP button. Any other business code
     * shows the server's info with a single acknowledge button.
     */
    public static final void failedBody(BuyTicketCallback callback, String result, int httpStatus, int code, String info, Throwable e, JoinPoint joinPoint) {
        RemindLayer.logStatic(callback.layer, "buyTicket failed,code:" + code + ",info:" + info);
        if (callback.getErrorType() == ErrorType.BUSINESS_ERROR) {
            if (code == 10008) {
                // 观影券不足
                MgtvAlertDialog dialog = new MgtvAlertDialog(RemindLayer.getContext6(callback.layer));
                dialog.setContentText(AppContext.getContext().getString(ResourceIds.StringIds.player_ticket_not_enough));
                dialog.setLeftButton(ResourceIds.StringIds.cancel_str, new BuyTicketCancelListener(callback, dialog));
                dialog.setRightButton(ResourceIds.StringIds.player_get_vip, new BuyTicketVipListener(callback, dialog));
            } else {
                // 直接提示文案。
                MgtvAlertDialog dialog = new MgtvAlertDialog(RemindLayer.getContext6(callback.layer));
                dialog.setContentText(info);
                dialog.setLeftButton(ResourceIds.StringIds.player_iknow, new BuyTicketIKnowListener(callback, dialog));
                // Hidden so that the info dialog offers only the acknowledge button.
                dialog.setRightButtonVisible(false);
            }
        } else {
            // 展示失败的吐司
            ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_operation_failed);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void failed(final String result, final int httpStatus, final int code, @Nullable final String info, @Nullable final Throwable e) {
        // 经切面包裹执行 failedBody
        try {
            // httpStatus and code are boxed with Conversions.intObject because join point
            // arguments are Objects.
            JoinPoint joinPoint = Factory.makeJP(failedJoinPoint, this, this,
                    new Object[]{result, Conversions.intObject(httpStatus), Conversions.intObject(code), info, e});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // State holds seven entries: callback, result, boxed httpStatus, boxed code, info, e,
            // and the join point last.
            Object[] state = {this, result, Conversions.intObject(httpStatus), Conversions.intObject(code), info, e, joinPoint};
            aspect.excuteWithTryCatch(new BuyTicketFailedWrapper(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Shared by every instance and assigned once in the static block, so both are set before any
     * success or failed call reads them.
     */
    public static JoinPoint.StaticPart successJoinPoint;
    public static JoinPoint.StaticPart failedJoinPoint;
    static {
        // The method signatures name RemindLayer$3 with its parameter names, so these join points
        // describe that class's success and failed methods.
        Factory factory = new Factory("RemindLayer.java", BuyTicketCallback.class);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.rallerel.oversea.play.vod.player.layer.RemindLayer$3", "java.lang.String", "resultData", "", "void"), 623);
        failedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "failed", "com.rallerel.oversea.play.vod.player.layer.RemindLayer$3", "java.lang.String:int:int:java.lang.String:java.lang.Throwable", "resultData:httpStatus:code:info:e", "", "void"), 637);
    }

    // 原样抛出切面中的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked Throwable be thrown with no
        // throws clause at the call site. The RuntimeException return type exists only so callers
        // can write throw.
        throw (T) thrown;
    }

}
