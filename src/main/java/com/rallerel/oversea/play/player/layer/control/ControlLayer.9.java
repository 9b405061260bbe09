package com.rallerel.oversea.play.player.layer.control;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.views.DropToast;
import com.rallerel.oversea.play.views.ExecuteNotifyView;
import com.rallerel.oversea.play.views.SlideToggleView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import app.core.base.log.util.LogUtil;
import app.core.module.page.dialog.util.DialogUtils;
import j.l.c.p.g.vipdialog.VipPrivilegeDialogFactory;
import app.core.module.play.PlaybackEvent;
import app.player.control.bridge.ControlViewVisibility;
import app.core.module.play.layer.control.closure.RefreshCaptionVisibilityClosure;
import app.core.module.play.layer.control.closure.RefreshControlWidgetsLocationClosure;
import app.core.module.play.layer.control.closure.RefreshControlWidgetsVisibilityClosure;
import app.core.module.play.layer.control.closure.RefreshDefinitionTextClosure;
import app.core.module.play.layer.control.closure.SetAutoDisappearClosure;
import app.core.module.play.layer.control.closure.SetNoNetOfflineSelectionListClosure;
import app.core.module.play.layer.control.closure.SetPositionAndDurationClosure;
import app.core.module.play.layer.control.closure.ShoHDRDropToastClosure;
import app.core.module.play.layer.control.closure.ShowBarrageReportViewClosure;
import app.core.module.play.layer.control.closure.ShowDefinitionViewClosure;
import app.core.module.play.layer.control.closure.ShowDoubleTapSeekViewClosure;
import app.core.module.play.layer.control.closure.ShowFloatShadowClosure;
import app.core.module.play.layer.control.closure.ShowFullScreenDownloadFragmentClosure;
import app.core.module.play.layer.control.closure.ShowHdrIntroduceViewClosure;
import app.core.module.play.layer.control.closure.ShowNotifyViewClosure;
import app.core.module.play.layer.control.closure.ShowOfflineToastViewClosure;
import app.core.module.play.layer.control.closure.ShowOrHideJustLookClosure;
import app.core.module.play.layer.control.closure.ShowPaySpeedDialogClosure;
import app.core.module.play.layer.control.closure.ShowSeekPreviewWindowClosure;
import app.core.module.play.layer.control.closure.ShowSelectionViewClosure;
import app.core.module.play.layer.control.closure.ShowSettingPanelViewClosure;
import app.core.module.play.layer.control.closure.ShowSkipAdNoticeClosure;
import app.core.module.play.layer.control.closure.ShowSkipAdNotifyViewClosure;
import app.core.module.play.layer.control.closure.ShowSpeedRenderWarningClosure;
import app.core.module.play.layer.control.closure.ShowSubtitleViewClosure;
import app.core.module.play.layer.control.closure.ShowVipDownloadDialogClosure;
import app.core.module.play.layer.control.closure.ToggleBarrageSwitchClosure;
import download.observer.BusEvent;
import download.observer.TaskObservable;
import app.http.trace.HttpClient;

/**
 * Player control layer, which also acts as the listener for the full-screen download list. Most
 * private UI actions here only wrap their work in a closure and hand it to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, so the real work runs inside that aspect.
 */
public class ControlLayer extends BaseLayer
        implements ControlViewVisibility, FullScreenDownloadListFragment.DownloadListListener {

    // ==================== 切面连接点 ====================

    private static final JoinPoint.StaticPart TJP_SHOW_DEFINITION_VIEW = null;
    /**
     * One static part per wrapped method. Each is passed only to Factory.makeJP in the wrapper of
     * the matching name, so add or remove them in pairs with their wrappers.
     */
    private static final JoinPoint.StaticPart TJP_SHOW_DOUBLE_TAP_SEEK_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SPEED_RENDER_WARNING = null;
    private static final JoinPoint.StaticPart TJP_SHOW_HDR_INTRODUCE_VIEW = null;
    private static final JoinPoint.StaticPart TJP_REFRESH_CONTROL_WIDGETS_VISIBILITY = null;
    private static final JoinPoint.StaticPart TJP_SHOW_OR_HIDE_JUST_LOOK = null;
    private static final JoinPoint.StaticPart TJP_SHOW_VIP_DOWNLOAD_DIALOG = null;
    private static final JoinPoint.StaticPart TJP_SHOW_PAY_SPEED_DIALOG = null;
    private static final JoinPoint.StaticPart TJP_SHOW_FULL_SCREEN_DOWNLOAD_FRAGMENT = null;
    private static final JoinPoint.StaticPart TJP_REFRESH_CONTROL_WIDGETS_LOCATION = null;
    private static final JoinPoint.StaticPart TJP_SHOW_OFFLINE_TOAST_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SKIP_AD_NOTICE = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SKIP_AD_NOTIFY_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SET_POSITION_AND_DURATION = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SEEK_PREVIEW_WINDOW = null;
    private static final JoinPoint.StaticPart TJP_SET_AUTO_DISAPPEAR = null;
    private static final JoinPoint.StaticPart TJP_REFRESH_CAPTION_VISIBILITY = null;
    private static final JoinPoint.StaticPart TJP_SET_NO_NET_OFFLINE_SELECTION_LIST = null;
    private static final JoinPoint.StaticPart TJP_TOGGLE_BARRAGE_SWITCH = null;
    private static final JoinPoint.StaticPart TJP_SHO_HDR_DROP_TOAST = null;
    private static final JoinPoint.StaticPart TJP_REFRESH_DEFINITION_TEXT = null;
    private static final JoinPoint.StaticPart TJP_SHOW_FLOAT_SHADOW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SETTING_PANEL_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SUBTITLE_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SELECTION_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_BARRAGE_REPORT_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_NOTIFY_VIEW = null;

    // ==================== UI 引用 ====================

    private PlayerSeekBar seekBar;
    private View landscapeBottomView;
    private ViewGroup rootView;
    private View contentView;
    public View loadingView;
    public DropToast dropToast;
    private TextView positionTextView;
    private View controlContainer;
    private ImageView iconView;
    private TextView durationTextView;
    private TextView titleView;
    private TextView definitionTextView;
    private ImageView playPauseImage;
    private Dialog downloadDialog;
    private SlideToggleView slideToggleView;
    private View toggleMaskView;
    private View portraitBottomView;

    // ==================== 状态字段 ====================

    public boolean isFullScreen;
    private int playState;
    private boolean isShowing;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    private boolean isAutoHideEnabled;
    /** 控制栏被中插广告禁用 */
    private boolean isControlTouchDisabled;
    private boolean hideExtraViews;
    private boolean isLocked;
    public int currentIndex = -1;

    // ==================== 内部工具 ====================

    private Handler handler;
    private TaskObservable<PlaybackEvent> eventBus;
    private HttpClient downloadConfig;

    @WithTryCatchRuntime
    private void refreshCaptionVisibility() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_REFRESH_CAPTION_VISIBILITY, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshCaptionVisibilityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void refreshControlWidgetsLocation() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_REFRESH_CONTROL_WIDGETS_LOCATION, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshControlWidgetsLocationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void refreshControlWidgetsVisibility() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_REFRESH_CONTROL_WIDGETS_VISIBILITY, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshControlWidgetsVisibilityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void refreshDefinitionText(PlayAuthRouterEntity entity) {
        try {
            // The join point and the closure args both carry the entity, so both see the same
            // argument.
            JoinPoint joinPoint = Factory.makeJP(TJP_REFRESH_DEFINITION_TEXT, this, this, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, entity, joinPoint};
            aspect.excuteWithTryCatch(new RefreshDefinitionTextClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static entry point that lets code outside the class reach the private refreshState.
     */
    public static void callRefreshState(ControlLayer layer) {
        layer.refreshState();
    }

    /**
     * Returns the value it stores, so a caller can assign and test in one expression.
     */
    public static boolean assignAutoHideEnabled(ControlLayer layer, boolean enabled) {
        layer.isAutoHideEnabled = enabled;
        return enabled;
    }

    /** 关闭旧弹窗后弹出下载片段提示弹窗 */
    public static final void showDownloadClipPopBody(ControlLayer layer, String text, JoinPoint joinPoint) {
        DialogUtils.dismiss(layer.downloadDialog);
        layer.downloadDialog = VipPrivilegeDialogFactory.create(layer.mActivity, layer.downloadConfig,
                "download_clip_icon_pop", new DownloadClipPopListener(layer));
        layer.downloadDialog.show();
    }

    @WithTryCatchRuntime
    private void setAutoDisappear(boolean autoDisappear) {
        try {
            // The boolean is boxed through Conversions because both the join point and the args
            // array hold only Objects.
            JoinPoint joinPoint = Factory.makeJP(TJP_SET_AUTO_DISAPPEAR, this, this, Conversions.booleanObject(autoDisappear));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(autoDisappear), joinPoint};
            aspect.excuteWithTryCatch(new SetAutoDisappearClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void setNoNetOfflineSelectionList() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SET_NO_NET_OFFLINE_SELECTION_LIST, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new SetNoNetOfflineSelectionListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void setPositionAndDuration() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SET_POSITION_AND_DURATION, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new SetPositionAndDurationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void shoHDRDropToast(PlayAuthEntity.AuthInfo info) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHO_HDR_DROP_TOAST, this, this, info);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, info, joinPoint};
            aspect.excuteWithTryCatch(new ShoHDRDropToastClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showBarrageReportView(String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_BARRAGE_REPORT_VIEW, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ShowBarrageReportViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showDefinitionView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_DEFINITION_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowDefinitionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showDoubleTapSeekView(float x, float y) {
        try {
            // Both floats are boxed separately, once for the join point and once for args. Keep x
            // before y in both places.
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_DOUBLE_TAP_SEEK_VIEW, this, this,
                    Conversions.floatObject(x), Conversions.floatObject(y));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(x), Conversions.floatObject(y), joinPoint};
            aspect.excuteWithTryCatch(new ShowDoubleTapSeekViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showFloatShadow(boolean show) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_FLOAT_SHADOW, this, this, Conversions.booleanObject(show));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(show), joinPoint};
            aspect.excuteWithTryCatch(new ShowFloatShadowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showFullScreenDownloadFragment() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_FULL_SCREEN_DOWNLOAD_FRAGMENT, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowFullScreenDownloadFragmentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showHdrIntroduceView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_HDR_INTRODUCE_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowHdrIntroduceViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showNotifyView(ExecuteNotifyView view, boolean show, long duration) {
        try {
            // Three arguments go in as an Object[]. AspectJ's Factory.makeJP has fixed-arity forms
            // for at most two arguments.
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_NOTIFY_VIEW, this, this,
                    new Object[]{view, Conversions.booleanObject(show), Conversions.longObject(duration)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The args array here has five entries: this, view, show, duration, then the join
            // point.
            Object[] args = {this, view, Conversions.booleanObject(show), Conversions.longObject(duration), joinPoint};
            aspect.excuteWithTryCatch(new ShowNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showOfflineToastView(String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_OFFLINE_TOAST_VIEW, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ShowOfflineToastViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showOrHideJustLook() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_OR_HIDE_JUST_LOOK, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowOrHideJustLookClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showPaySpeedDialog(String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_PAY_SPEED_DIALOG, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ShowPaySpeedDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSeekPreviewWindow() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SEEK_PREVIEW_WINDOW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSeekPreviewWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSelectionView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SELECTION_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSelectionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSettingPanelView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SETTING_PANEL_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSettingPanelViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSkipAdNotice() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SKIP_AD_NOTICE, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSkipAdNoticeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSkipAdNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SKIP_AD_NOTIFY_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSkipAdNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSpeedRenderWarning() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SPEED_RENDER_WARNING, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSpeedRenderWarningClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSubtitleView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SUBTITLE_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSubtitleViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showVipDownloadDialog(String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_VIP_DOWNLOAD_DIALOG, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ShowVipDownloadDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void callShowSettingPanelView(ControlLayer layer) {
        layer.showSettingPanelView();
    }

    public static ImageView getIconView(ControlLayer layer) {
        return layer.iconView;
    }

    /**
     * Null or empty content is ignored, so showBarrageReportView only ever gets non-empty text.
     */
    private void onBarrageReportEvent(PlaybackEvent event) {
        String content = event.content;
        if (!TextUtils.isEmpty(content)) {
            showBarrageReportView(content);
        }
    }

    /** 显示控制栏；锁定状态下只切换滑动开关与图标 */
    public static final void showBody(ControlLayer layer, JoinPoint joinPoint) {
        // This check comes first, so a disabled control bar posts no events, leaves isShowing
        // alone and skips the trailing hideView and state callbacks.
        if (layer.isControlTouchDisabled) {
            LogUtil.d("00", "ControlLayer",
                    "[MidAd]show: \u63a7\u5236\u680f\u88ab\u4e2d\u63d2\u5e7f\u544a\u7981\u7528");
            return;
        }
        // Posted on every call that gets past the disabled check, including locked calls and calls
        // while already showing.
        layer.eventBus.post(BusEvent.obtain(PlaybackEvent.class, "VOD_HIDE_JUST_LOOK_VIEW"));
        // When locked, every control bar part is hidden and isShowing is forced false. So the
        // barrage-alpha event below is never posted on this path.
        if (layer.isLocked) {
            layer.controlContainer.setVisibility(View.GONE);
            layer.portraitBottomView.setVisibility(View.GONE);
            layer.landscapeBottomView.setVisibility(View.GONE);
            layer.isShowing = false;
            // Not full screen and playState not 3 is the small-screen case. Here the toggle stays
            // hidden and only the icon is shown.
            if (!layer.isFullScreen && layer.playState != 3) {
                layer.slideToggleView.setVisibility(View.GONE);
                layer.iconView.setVisibility(View.VISIBLE);
            } else {
                // Otherwise each call flips the toggle. If it is visible, the toggle and its mask
                // are hidden and pending message 9 is dropped from the handler. If it is hidden,
                // both are shown and a hide is scheduled. The icon is hidden in both branches.
                if (layer.slideToggleView.getVisibility() == View.VISIBLE) {
                    layer.slideToggleView.setVisibility(View.GONE);
                    layer.toggleMaskView.setVisibility(View.GONE);
                    Handler handler = layer.handler;
                    // The handler may be null here. In that case there is nothing to cancel, and
                    // the null check avoids a crash.
                    if (handler != null) {
                        handler.removeMessages(9);
                    }
                } else {
                    layer.slideToggleView.setVisibility(View.VISIBLE);
                    layer.toggleMaskView.setVisibility(View.VISIBLE);
                    layer.scheduleToggleHide();
                }
                layer.iconView.setVisibility(View.GONE);
            }
        } else if (!layer.isShowing) {
            // isShowing is set before any view work. The check at the end then sees it true even
            // if a later step changes nothing.
            layer.isShowing = true;
            layer.showFloatShadow(false);
            layer.toggleMaskView.setVisibility(View.GONE);
            layer.controlContainer.setVisibility(View.VISIBLE);
            layer.slideToggleView.setVisibility(View.GONE);
            // Same small-screen rule as the locked branch. Small screen shows the portrait bar and
            // the seek bar here; otherwise only the landscape bar is shown. For example,
            // isFullScreen false and playState 3 counts as not small, so the landscape bar
            // appears.
            boolean smallScreen = !layer.isFullScreen && layer.playState != 3;
            layer.landscapeBottomView.setVisibility(smallScreen ? View.GONE : View.VISIBLE);
            layer.portraitBottomView.setVisibility(smallScreen ? View.VISIBLE : View.GONE);
            layer.seekBar.setVisibility(smallScreen ? View.VISIBLE : View.GONE);
            layer.refreshTopViews();
            // hideExtraViews only decides the visibility passed on here. It does not stop the rest
            // of the setup.
            layer.setExtraViewsVisibility(layer.hideExtraViews ? View.GONE : View.VISIBLE);
            layer.iconView.setVisibility(View.VISIBLE);
            // The seek bar and the position and duration text are refreshed after the views become
            // visible, so the shown bar does not start with old values.
            layer.updateSeekBar();
            layer.setPositionAndDuration();
            // Hide is scheduled only after the full layout is done. The auto-hide therefore starts
            // counting from the finished show.
            layer.delayHide(5000);
            layer.eventBus.post(BusEvent.obtain(PlaybackEvent.class, "AD_HIDE_CUSTOMER"));
        }
        // Posted whenever the bar ends up showing. This includes repeat calls while already
        // showing, but never the locked path.
        if (layer.isShowing) {
            layer.eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                    "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW").setBooleanValue(true).build());
        }
        // Runs on the locked path and on both showing paths, so hideView and the state callbacks
        // fire even when nothing became visible.
        layer.hideView();
        layer.onControlStateChanged(2);
        layer.handleNotifyView(2, layer.loadingView);
    }

    @WithTryCatchRuntime
    private void toggleBarrageSwitch() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_TOGGLE_BARRAGE_SWITCH, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ToggleBarrageSwitchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
