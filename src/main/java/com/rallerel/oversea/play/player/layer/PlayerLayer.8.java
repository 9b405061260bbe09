package com.rallerel.oversea.play.player.layer;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.helper.VodVideoHelper;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.crossbow.CrossbowException;
import com.cyvenor.task.http.HttpFormatException;

import app.core.AppContext;
import app.core.base.feedback.FeedbackRecorder;
import com.rallerel.imgo.util.ToastUtils;
import app.core.stats.error.ErrorReporter;
import app.core.vod.common.account.AccountHelper;
import app.flowreport.FlowReportHelper;
import app.core.vod.common.task.PlayContext;
import app.report.aspect.Tracker;
import app.core.vod.play.PlaybackEvent;
import app.core.vod.play.R;
import app.player.bridge2.CrossbowFinishInvoker;
import app.player.bridge2.PlayerChangedBody;
import app.player.bridge2.PlayerLayerScreenModelCall;
import app.player.bridge2.PlayerRefreshWindowBody;
import app.player.bridge2.PlayerVideoErrorCall;
import app.player.bridge2.PlayerVideoStartCall;
import app.lib.flow.crossbow.callback.ErrorListener;
import crossbow.dispatch.callback.PostExecuteListener;
import app.lib.flow.event.Beacon;
import app.lib.flow.event.Events;

import java.net.SocketTimeoutException;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PlayerLayer extends BaseLayer {
    private static JoinPoint.StaticPart videoStartPart;
    private static JoinPoint.StaticPart videoErrorPart;
    private static JoinPoint.StaticPart changedPart;
    private static JoinPoint.StaticPart refreshWindowPart;
    private static JoinPoint.StaticPart screenModelPart;
    Beacon<PlaybackEvent> mBeacon;
    CastManager mCastManager;
    Context mContext;
    private boolean mIsLoseAutoRetry;
    private boolean mIsShowVip;
    PlayStartInfo mPlayStartInfo;
    private boolean mRequestFailByNoNet;
    int mRetryCount;
    MGVodPlayerView mVodPlayerView;
    VodVideoHelper mVodVideoHelper;
    private Set<Integer> mWaitTaskChain;
    private boolean mStartPlay;

    /**
     * The work runs inside LibTryCatchRuntimeAspect.excuteWithTryCatch through
     * PlayerVideoErrorCall, not in this method body.
     */
    @WithTryCatchRuntime
    public void onVideoError(int what, int extra) {
        try {
            // Primitive arguments are boxed for the join point. args holds the target first, then
            // the boxed values, then the join point.
            JoinPoint joinPoint = Factory.makeJP(videoErrorPart, this, this, Conversions.intObject(what), Conversions.intObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(what), Conversions.intObject(extra), joinPoint};
            aspect.excuteWithTryCatch(new PlayerVideoErrorCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect throws, checked or not, reaches the caller unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Same hand-off as onVideoError, through PlayerVideoStartCall, with no arguments beyond the
     * target.
     */
    @Tracker(bid = "01", isPublic = true, step = "32")
    @WithTryCatchRuntime
    public void onVideoStart() {
        try {
            JoinPoint joinPoint = Factory.makeJP(videoStartPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerVideoStartCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void refreshWindow() {
        try {
            JoinPoint joinPoint = Factory.makeJP(refreshWindowPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerRefreshWindowBody(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void setScreenModel() {
        try {
            JoinPoint joinPoint = Factory.makeJP(screenModelPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerLayerScreenModelCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void writePlayHistoryForFeedback(String videoId, String videoName) {
        // Each entry is stamped with the current time. A null id or name is written as "null" by
        // string concatenation.
        FeedbackRecorder.record(AppContext.getContext(), System.currentTimeMillis(), videoId + " videoName:" + videoName);
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(PlaybackEvent event) {
        try {
            // The event object is passed as is, between the target and the join point.
            JoinPoint joinPoint = Factory.makeJP(changedPart, this, this, event);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, event, joinPoint};
            aspect.excuteWithTryCatch(new PlayerChangedBody(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Both ends are exclusive. Position 5 with start 5 is false, and if end is at most start + 1
     * the result is always false.
     */
    private boolean inTimeRegion(int position, int start, int end) {
        return position > start && position < end;
    }

    public boolean onMadeTouch(View view, MotionEvent event) {
        return handleTouch(view, event);
    }

    @Override
    public String observerType() {
        return "type_layer_player";
    }

    /**
     * Casting to the unchecked type parameter lets a checked Throwable pass through unwrapped. The
     * RuntimeException return type lets callers write "throw rethrow(t)". The method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class CrossbowErrorListener implements ErrorListener<PlayContext> {
        private CrossbowErrorListener() {}

        @Override
        public void onError(PlayContext playContext, @Nullable CrossbowException exception) {
            // A null exception logs an empty message. It is still reported, as a placeholder
            // RuntimeException, so every error reaches the crash handler.
            PlayerLayer.this.log("Crossbowon Exception message:" + (exception != null ? exception.getMessage() : ""));
            MgtvCrashHandler.getInstance()
                    .sendCustomError(exception == null ? new RuntimeException("Crossbowon Exception") : exception);
        }
    }

    public class CrossbowFinishListener implements PostExecuteListener<PlayContext> {
        private static JoinPoint.StaticPart postExecutePart;

        static {
            // Builds postExecutePart once, when the class loads, before any onPostExecute can use
            // it in makeJP.
            initStaticParts();
        }

        private CrossbowFinishListener() {}

        private static void initStaticParts() {
            Factory factory;
            // The signature strings describe onPostExecute and are recorded in the join point.
            postExecutePart = (factory = new Factory("PlayerLayer.java", CrossbowFinishListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onPostExecute",
                    "com.rallerel.oversea.play.player.layer.PlayerLayer$CrossbowFinishListener",
                    "com.rallerel.oversea.lansaza.task.PlayContext", "playContext", "", "void"), 1664);
        }

        // Handles the result of the request chain: shows the error view matching the failed stage,
        // or continues with playback when no error was recorded.
        public static final void onPostExecuteBody(CrossbowFinishListener listener, PlayContext playContext, JoinPoint joinPoint) {
            // A null error entry means the request chain succeeded. A missing request type reads
            // as 0, which never equals 2, so it takes the normal start-play path below.
            PlayContext.ErrorInfo errorInfo = (PlayContext.ErrorInfo) playContext.get("KEY_ERROR_INFO");
            int requestType = playContext.getInt("KEY_REQUEST_TYPE", 0).intValue();
            if (errorInfo != null) {
                listener.outer()
                        .log("Crossbow \u4efb\u52a1\u6267\u884c\u5931\u8d25\uff0cerrorInfo\uff1a" + errorInfo.toString());
                int httpCode = errorInfo.httpCode;
                ImgoHttpCallBack.ErrorType errorType = errorInfo.errorType;
                int code = errorInfo.code;
                String message = errorInfo.message;
                Throwable throwable = errorInfo.throwable;
                int stage = errorInfo.stage;
                // Stage picks the error view: 0 no network, 1 auth, 2 session/format, 4 local
                // file, 5 VIP, 6 mobile data, 8 format, 9 source, and 11 smooth switch (only when
                // mSwitchType is 1). Any other stage reaches no branch and shows nothing.
                if (stage != 0) {
                    String authCode = "1.105.200";
                    if (stage != 1) {
                        if (stage != 2) {
                            String empty = "";
                            if (stage != 4) {
                                if (stage != 5) {
                                    if (stage != 6) {
                                        String sourceCode = "2.105.200";
                                        if (stage != 8) {
                                            if (stage != 9) {
                                                // smoothSwitchError is set to 2 before branching, so
                                                // it is recorded even when a retry follows.
                                                if (stage == 11 && listener.outer().mPlayStartInfo.mSwitchType == 1) {
                                                    VodReportManager.getInstance().smoothSwitchError = 2;
                                                    // Codes 620 to 629 get one automatic retry. The
                                                    // first failure sets mIsLoseAutoRetry and restarts
                                                    // playback; later ones show the error view. This
                                                    // listener never clears the flag.
                                                    if (code >= 620 && code <= 629) {
                                                        if (!listener.outer().mIsLoseAutoRetry) {
                                                            listener.outer().mIsLoseAutoRetry = true;
                                                            listener.outer().retryStartPlay();
                                                        } else {
                                                            String failCode = "2.104." + httpCode;
                                                            listener.outer().mBeacon
                                                                    .post((PlaybackEvent) Events.builder(PlaybackEvent.class,
                                                                    "VOD_SHOW_ERROR_VIEW").intArg(2).error(throwable)
                                                                    .strArgs(new String[]{listener.outer().mContext
                                                                    .getString(R.string.player_request_failed),
                                                                    failCode}).build());
                                                        }
                                                    } else {
                                                        // Codes outside 620 to 629 are reported and the
                                                        // definition switch is failed. No error view is
                                                        // posted here.
                                                        ErrorReporter.report(httpCode,
                                                                "\u70b9\u64ad\u4e8c\u5c42\u65e0\u7f1d\u4e1a\u52a1\u5f02\u5e38code:"
                                                                + code + (!TextUtils.isEmpty(message) ? " info:" + message : empty),
                                                                "310001", ErrorReporter.commonInfo());
                                                        if (listener.outer().mVodVideoHelper != null) {
                                                            listener.outer().mVodVideoHelper
                                                                    .smoothSwitchDefinitionFail();
                                                        }
                                                    }
                                                }
                                            } else if (code >= 620 && code <= 629) {
                                                if (!listener.outer().mIsLoseAutoRetry) {
                                                    listener.outer().mIsLoseAutoRetry = true;
                                                    listener.outer().retryStartPlay();
                                                } else {
                                                    listener.outer().mBeacon
                                                            .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW")
                                                            .intArg(12).error(throwable).strArgs(new String[]{message, String.valueOf(code)}).build());
                                                }
                                            } else {
                                                // Code derivation: httpCode 404 gives "2.104.404". A
                                                // SocketTimeoutException at httpCode 0 gives
                                                // "2.103.0" with the timeout text. httpCode 200 with
                                                // HttpFormatException keeps "2.105.200" with the
                                                // format text. Any other 200 failure gives
                                                // "2.104.200".
                                                String failCode = "2.104." + httpCode;
                                                int messageRes = R.string.player_request_failed;
                                                if (httpCode != 200) {
                                                    if (throwable instanceof SocketTimeoutException) {
                                                        sourceCode = "2.103." + httpCode;
                                                        messageRes = R.string.player_request_timeout;
                                                    } else {
                                                        sourceCode = failCode;
                                                    }
                                                } else if (throwable instanceof HttpFormatException) {
                                                    messageRes = R.string.player_request_formatexception;
                                                } else {
                                                    sourceCode = failCode;
                                                }
                                                listener.outer().mBeacon
                                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(2)
                                                        .error(throwable)
                                                        .strArgs(new String[]{listener.outer().mContext
                                                        .getString(messageRes), sourceCode}).build());
                                            }
                                        } else {
                                            // Stage 8 always reports "2.105.200" and attaches no
                                            // throwable.
                                            listener.outer().mBeacon
                                                    .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(2)
                                                    .strArgs(new String[]{listener.outer().mContext
                                                    .getString(R.string.player_request_formatexception),
                                                    "2.105.200"}).build());
                                        }
                                    } else {
                                        listener.outer().showMobileDataView(0);
                                    }
                                } else {
                                    listener.outer().handleVip();
                                }
                            } else {
                                // Stage 4 passes the raw code as text: code 5 becomes "5".
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(13)
                                        .strArgs(new String[]{listener.outer().mContext
                                        .getString(R.string.player_local_failed_retry_download), "" + code}).build());
                            }
                        } else {
                            // The session check runs before the error view, whatever the error
                            // type.
                            PlayerLayer layer = listener.outer();
                            layer.checkSessionAvailable(layer.mPlayStartInfo.mAuthEntity);
                            listener.outer().mBeacon
                                    .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(1)
                                    .strArgs(new String[]{listener.outer().mContext
                                    .getString(R.string.player_request_formatexception), "1.105.200"}).build());
                            VodReportManager.getInstance().routerEmptyList();
                        }
                    } else {
                        // Stage 1 checks the session before branching on error type, so both
                        // branches follow it.
                        PlayerLayer layer = listener.outer();
                        layer.checkSessionAvailable(layer.mPlayStartInfo.mAuthEntity);
                        // Business errors map server codes to views in this order: 10023 to 8,
                        // 10008 to 9, 10025 to 10, 10024 to 7. The null-auth-entity check comes
                        // only after these codes.
                        if (errorType == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                            VodReportManager.getInstance().reportAuthFailed();
                            VodReportManager.getInstance().reportFailedEvent();
                            if (listener.outer().mPlayStartInfo.mAuthEntity != null) {
                                PlayerLayer layer1 = listener.outer();
                                layer1.updateAuthData(layer1.mPlayStartInfo.mAuthEntity);
                            }
                            // mStartPlay is cleared only when a cast manager exists, right before
                            // DLNA is reconfigured with the current auth entity.
                            if (listener.outer().mCastManager != null) {
                                listener.outer().mStartPlay = false;
                                listener.outer().mCastManager
                                        .configDLNA(listener.outer().mPlayStartInfo.mAuthEntity);
                            }
                            ErrorReporter.report(httpCode,
                                    "\u70b9\u64ad\u4e00\u5c42getSource\u4e1a\u52a1\u5f02\u5e38code:" + code + " info:"
                                    + message, "310001", ErrorReporter.commonInfo());
                            VodReportManager.getInstance().reportErrorAuth(httpCode, code, message);
                            if (code == 10023) {
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(8).error(throwable)
                                        .strArgs(new String[]{message, Integer.toString(10023)}).build());
                            } else if (code == 10008) {
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(9).error(throwable)
                                        .strArgs(new String[]{message, Integer.toString(10008)}).build());
                            } else if (code == 10025) {
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(10).error(throwable)
                                        .strArgs(new String[]{listener.outer().mContext
                                        .getString(R.string.error_abroad_vip), Integer.toString(10025)}).build());
                            } else if (code == 10024) {
                                VodReportManager.getInstance().authError();
                                ErrorReporter.report(httpCode, "\u89c6\u9891\u6e90\u4e0b\u7ebfcode:" + code + " info:" + message, "310609", ErrorReporter.commonInfo());
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(7).error(throwable)
                                        .strArgs(new String[]{message, Integer.toString(10024)}).build());
                            } else if (listener.outer().mPlayStartInfo.mAuthEntity == null) {
                                VodReportManager.getInstance().authError();
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(1).error(throwable)
                                        .strArgs(new String[]{message, "1." + code}).build());
                            } else {
                                VodReportManager.getInstance().authError();
                                // With an auth entity present, only 10022 shows anything.
                                // Logged-in users get the VIP flow, others a network view coded
                                // "1.101". Other codes stop after authError.
                                if (code == 10022) {
                                    if (AccountHelper.isLoggedIn()) {
                                        listener.outer().handleVip();
                                    } else {
                                        listener.outer().mBeacon
                                                .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(0).error(throwable)
                                                .strArgs(new String[]{listener.outer().mContext
                                                .getString(R.string.player_network_not_connected), "1.101"}).build());
                                    }
                                }
                            }
                        } else {
                            VodReportManager.getInstance().authFailed(httpCode, true, throwable);
                            // While mIsShowVip is set, a non-business auth failure shows only the
                            // VIP retry view. The flag is reset at the end for every outcome, so
                            // it covers a single result.
                            if (!listener.outer().mIsShowVip) {
                                String failCode = "1.104." + httpCode;
                                int messageRes = R.string.player_request_failed;
                                // The VIP view is hidden before the error view is posted, so the
                                // two are never left up together.
                                listener.outer().mBeacon.post((PlaybackEvent) Events.create(PlaybackEvent.class, "VOD_HIDE_VIP_VIEW"));
                                // Same scheme with prefix 1: 500 gives "1.104.500", a timeout at 0
                                // gives "1.103.0", and 200 plus HttpFormatException keeps
                                // "1.105.200".
                                if (httpCode != 200) {
                                    if (throwable instanceof SocketTimeoutException) {
                                        authCode = "1.103." + httpCode;
                                        messageRes = R.string.player_request_timeout;
                                    } else {
                                        authCode = failCode;
                                    }
                                } else if (throwable instanceof HttpFormatException) {
                                    messageRes = R.string.player_request_formatexception;
                                } else {
                                    authCode = failCode;
                                }
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(1)
                                        .strArgs(new String[]{listener.outer().mContext.getString(messageRes), authCode})
                                        .error(throwable).build());
                                // The toast follows the error view and uses a fixed message
                                // whatever code was chosen.
                                ToastUtils.show(R.string.player_load_failure_unknown_reason);
                            } else {
                                listener.outer().mBeacon.post((PlaybackEvent) Events.create(PlaybackEvent.class, "VOD_SHOW_VIP_RETRY_VIEW"));
                            }
                        }
                    }
                } else {
                    // Marks the failure as no-network and drops the backup source before showing
                    // the view coded "2.101".
                    listener.outer().mRequestFailByNoNet = true;
                    listener.outer().mPlayStartInfo.mIsUseBackUp = false;
                    listener.outer().mBeacon
                            .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(0)
                            .strArgs(new String[]{listener.outer().mContext
                            .getString(R.string.player_network_not_connected), "2.101"}).build());
                }
            } else {
                listener.outer().log("Crossbow \u4efb\u52a1\u6267\u884c\u6210\u529f");
                listener.outer().mRequestFailByNoNet = false;
                // Request type 2 under smooth switching finishes the definition switch. It skips
                // the flow tag and preStartPlay.
                if (requestType == 2 && listener.outer().mPlayStartInfo.mSwitchType == 1) {
                    listener.outer().mVodVideoHelper.smoothSwitchDefinitionSuccess();
                } else {
                    // A flow tag is set only for network playback. TextUtils.isEmpty treats a null
                    // local path as empty too.
                    if (TextUtils.isEmpty(listener.outer().mPlayStartInfo.mLocalPath)) {
                        String flowTag = FlowReportHelper.getFlowTag(listener.outer().mPlayStartInfo.mVideoUrl);
                        listener.outer().mVodPlayerView.setTsFlowTag(flowTag);
                    }
                    // Task 3 is added before preStartPlay runs, so it is already present during
                    // the call. It is removed again only when preStartPlay returns false.
                    listener.outer().mWaitTaskChain.add(3);
                    if (!listener.outer().mVodVideoHelper.preStartPlay(listener.outer().mRetryCount)) {
                        listener.outer().mWaitTaskChain.remove(3);
                    }
                }
            }
            // Runs after every branch, success or failure.
            listener.outer().mIsShowVip = false;
        }

        @Override
        @WithTryCatchRuntime
        public void onPostExecute(PlayContext playContext) {
            try {
                JoinPoint joinPoint = Factory.makeJP(postExecutePart, this, this, playContext);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, playContext, joinPoint};
                aspect.excuteWithTryCatch(new CrossbowFinishInvoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Same unwrapped rethrow as the outer class, for onPostExecute.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static body access to the enclosing layer's fields and methods.
         */
        private PlayerLayer outer() {
            return PlayerLayer.this;
        }
    }

    /**
     * Calls BaseLayer's onPause directly, skipping any override in this class.
     */
    private void superOnPause() {
        super.onPause();
    }
}
