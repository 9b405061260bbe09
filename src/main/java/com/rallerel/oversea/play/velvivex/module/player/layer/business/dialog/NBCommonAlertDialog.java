/*
 * An alert dialog with a text, an optional image and up to two buttons, with a bottom panel that
 * slides in. Static helpers turn it into a pay prompt. Construction inflates the views in
 * initViews, and most constructors show the dialog at once; setters then fill in text and buttons.
 * dismiss plays exit animations before the real close. The public static show and dismiss methods
 * build an AspectJ join point from static parts set up in the class initializer and hand a closure
 * to LibTryCatchRuntimeAspect. The matching Impl methods hold the dialog logic and take the same
 * arguments plus the join point.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppContext;
import app.model2.VideoSourcesItem;
import app.res.ResourceIds;

import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.runtime.reflect.Factory;

import aop.DismissDialogInvoker;
import aop.ShowPayDefinitionInvoker;
import aop.ShowPaySpeedInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * 通用提示弹窗。用于收费清晰度、倍速等弹窗。
 */
public final class NBCommonAlertDialog extends Dialog {
    /* 内容 */
    public TextView contentView;
    public ImageView downloadImage;
    /* 底部 */
    public RelativeLayout bottomLayout;
    /**
     * Full-area background. A click on it dismisses only while cancelable is true, and its fade
     * animation's end is what completes the dismissal.
     */
    public View bgView;
    public Button leftButton;
    public View dividerView;
    public Button rightButton;
    /* 点击背景时是否关闭 */
    public boolean cancelable;
    /**
     * Used to load every enter and exit animation.
     */
    public final Context context;
    /**
     * Optional. After the exit fade ends it gets one empty Message and is then cleared, so it is
     * notified at most once for each time it is set.
     */
    public Handler handler;

    /**
     * Pay prompt events. The two click methods fire before the dialog starts closing, onDialogShow
     * fires right after show, and onDialogDismiss fires from the dismiss listener once the exit
     * animation ends and the window really closes.
     */
    public static interface OnPayDefinitionDialogCallback{
        void onPayVipClick();
        void onPayVipCancelClick();
        void onDialogShow();
        void onDialogDismiss();
    }

    /**
     * Uses the transparent dialog style and shows immediately.
     */
    public NBCommonAlertDialog(Context context) {
        this(context, true);
    }

    /**
     * Starts non-cancelable and shows right away, like the boolean constructor with true but with
     * the given theme.
     */
    public NBCommonAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.cancelable = false;
        this.context = context;
        // initViews must run before show and before any setter, since every view field stays null
        // until it does.
        this.initViews();
        this.show();
    }

    /**
     * Passing false for isShow lets the caller fill text and buttons before calling show itself.
     */
    public NBCommonAlertDialog(Context context, boolean isShow) {
        super(context, ResourceIds.StyleIds.MGTransparentDialog);
        this.cancelable = false;
        this.context = context;
        this.initViews();
        if (isShow)
            this.show();
    }

    /**
     * The only constructor whose background-click flag comes from the caller. The same flag is
     * also passed to the superclass.
     */
    public NBCommonAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.cancelable = cancelable;
        this.initViews();
        this.show();
    }

    public void setRightButtonText(int resId) {
        this.setRightButton(resId, null);
    }

    /**
     * A null listener falls back to one that just dismisses. A given listener replaces any earlier
     * one.
     */
    public void setRightButton(int resId, android.view.View.OnClickListener listener) {
        this.rightButton.setText(resId);
        this.rightButton.setOnClickListener(listener == null ? this.createDismissListener() : listener);
    }

    /**
     * Refreshes the divider so it follows the new button state.
     */
    public void setRightButtonVisible(boolean visible) {
        this.rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.updateDividerVisibility();
    }

    /**
     * Shows the divider only when both buttons are VISIBLE. For example, left VISIBLE and right
     * GONE gives GONE, and INVISIBLE on either side also hides it.
     */
    public final void updateDividerVisibility() {
        boolean showDivider = this.leftButton.getVisibility() == View.VISIBLE && this.rightButton.getVisibility() == View.VISIBLE;
        this.dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }


    /**
     * Replaces the plain close. The fade on bgView and the slide on bottomLayout run together, and
     * the window closes only in the fade's end callback, so dismiss listeners fire after the
     * animation, not at this call.
     */
    @Override
    public void dismiss() {
        Animation alphaAnim = AnimationUtils.loadAnimation(this.context, ResourceIds.AnimResIds.fade_out);
        // Keeps the faded-out state after the animation so the background does not flash back
        // before the window closes.
        alphaAnim.setFillAfter(true);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (NBCommonAlertDialog.this.handler != null) {
                    Message message = new Message();
                    NBCommonAlertDialog.this.handler.sendMessage(message);
                    NBCommonAlertDialog.this.handler = null;
                }

                // Calls Dialog.dismiss directly; calling this.dismiss here would start the exit
                // animation again.
                NBCommonAlertDialog.super.dismiss();
            }
        });
        this.bgView.startAnimation(alphaAnim);
        Animation slideAnim = AnimationUtils.loadAnimation(this.context, ResourceIds.AnimResIds.slide_out_down);
        slideAnim.setFillAfter(true);
        this.bottomLayout.startAnimation(slideAnim);
    }

    /**
     * Each call makes a new listener that runs the animated dismiss.
     */
    public final View.OnClickListener createDismissListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                NBCommonAlertDialog.this.dismiss();
            }
        };
    }

    /**
     * requestWindowFeature must come before setContentView, so this order has to stay.
     */
    public final void initViews() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(ResourceIds.LayoutIds.nb_mgtv_alert_dialog_layout);
        this.bgView = this.findViewById(ResourceIds.ViewIds.dialogBgOfBaseExtend);
        this.bgView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the field at click time, so a later setCancelable call takes effect.
                if (NBCommonAlertDialog.this.cancelable) {
                    NBCommonAlertDialog.this.dismiss();
                }

            }
        });
        this.bottomLayout = findViewById(ResourceIds.ViewIds.bottomLayout);
        this.contentView = findViewById(ResourceIds.ViewIds.tvContent);
        this.downloadImage = findViewById(ResourceIds.ViewIds.download_image);
        this.leftButton = findViewById(ResourceIds.ViewIds.btnLeft);
        this.rightButton = findViewById(ResourceIds.ViewIds.btnRight);
        this.dividerView = this.findViewById(ResourceIds.ViewIds.btnDivider);
    }

    /**
     * Plays the enter animations each time the dialog starts, mirroring the two exit animations in
     * dismiss.
     */
    @Override
    public void onStart() {
        super.onStart();
        Animation alphaAnimation = AnimationUtils.loadAnimation(this.context, ResourceIds.AnimResIds.fade_in);
        this.bgView.startAnimation(alphaAnimation);
        Animation slideAnimation = AnimationUtils.loadAnimation(this.context, ResourceIds.AnimResIds.slide_in_up);
        this.bottomLayout.startAnimation(slideAnimation);
    }

    /**
     * Only stores the flag used by the background click; Dialog's own cancel setting is left
     * unchanged.
     */
    @Override
    public void setCancelable(boolean flag) {
        this.cancelable = flag;
    }

    public void setContentTextRes(int resId) {
        this.contentView.setText(resId);
    }

    public void setContentText(String text) {
        this.contentView.setText(text);
    }

    public void setDownloadImageVisible(boolean visible) {
        this.downloadImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftButtonText(int resId) {
        this.setLeftButton(resId, null);
    }

    public void setLeftButton(int resId, android.view.View.OnClickListener listener) {
        this.leftButton.setText(resId);
        this.leftButton.setOnClickListener(listener == null ? this.createDismissListener() : listener);
    }

    /**
     * Like setRightButtonVisible, refreshes the divider afterwards.
     */
    public void setLeftButtonVisible(boolean visible) {
        this.leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.updateDividerVisibility();
    }

    /**
     * Static parts for the three wrapped static methods, filled once by initJoinPoints from the
     * class initializer.
     */
    public static JoinPoint.StaticPart showPayDefinitionDialogPoint;
    public static JoinPoint.StaticPart showPaySpeedDialogPoint;
    public static JoinPoint.StaticPart dismissDialogPoint;

    /**
     * Each static part describes a method-execution join point with the method's name, declaring
     * class, parameter types and names, and void return, in the form Factory.makeMethodSig takes.
     */
    public static void initJoinPoints(){
        Factory fac  = new Factory("NBCommonAlertDialog.java", NBCommonAlertDialog.class);
        showPayDefinitionDialogPoint = fac.makeSJP("method-execution",
                fac.makeMethodSig("9", "showPayDefinitionDialog", "com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog", "android.app.Activity:com.rallerel.oversea.lansaza.external.data.response.VideoSourcesItem:java.lang.String:java.lang.String:java.lang.String:com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog$OnPayDefinitionDialogCallback", "activity:entity:mClipId:mPlId:mVideoId:callback", "", "void"), 223 );
        showPaySpeedDialogPoint = fac.makeSJP( "method-execution",
                fac.makeMethodSig("9", "showPaySpeedDialog", "com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog", "com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog:android.app.Activity:java.lang.String:com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog$OnPayDefinitionDialogCallback", "paySpeedDialog:activity:tips:callback", "", "void"), 266 );
        dismissDialogPoint = fac.makeSJP( "method-execution",
                fac.makeMethodSig("9", "dismissDialog", "com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog", "com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog", "paySpeedDialog", "", "void"), 297 );
    }

    /**
     * Packs the arguments into a join point and into a ShowPayDefinitionInvoker closure, then runs
     * it through excuteWithTryCatch. The closure's state is the six arguments in order, followed
     * by the join point.
     */
    @WithTryCatchRuntime
    public static void showPayDefinitionDialog(Activity activity,
                                                VideoSourcesItem entity,
                                                String mClipId,
                                                String mPlId,
                                                String mVideoId,
                                                OnPayDefinitionDialogCallback callback){
        try {
            // This and target are null because the method is static.
            JoinPoint jp = Factory.makeJP(showPayDefinitionDialogPoint,null,null,new Object[]{
                activity,entity,mClipId,mPlId,mVideoId,callback
            });
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowPayDefinitionInvoker(new Object[]{
                    activity,entity,mClipId,mPlId,mVideoId,callback, jp
            }).e(65536));
        } catch (Throwable thrown) {
            // Anything the aspect call throws, checked or not, leaves this method unchanged. The
            // throw keyword exists only for Java's flow rules, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports a page view, then creates a new dialog wired to the callback, but only if the
     * activity is still usable. Each button calls its callback method before dismissing, and every
     * use of the callback is null-checked.
     */
    public static final void showPayDefinitionDialogImpl(Activity activity,
                                                          VideoSourcesItem entity,
                                                          String mClipId,
                                                          String mPlId,
                                                          String mVideoId,
                                                          OnPayDefinitionDialogCallback callback,JoinPoint jp){
        // The report runs before the activity check, so it happens even when no dialog appears.
        // The id is mClipId unless that is null or empty; then it is mPlId, an underscore and
        // mVideoId. For example, an empty clip id with pl "12" and video "34" gives "12_34".
        VipEventHelper.reportPv(AppContext.getContext(), TextUtils.isEmpty(mClipId)?mPlId+"_"+mVideoId:mClipId, 3, "app_dialogpv_play_lookblue");
        // A finishing or destroyed activity cannot host a window, so nothing is shown and
        // onDialogShow is not called.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The one-argument constructor already shows the dialog.
        NBCommonAlertDialog dialog = new NBCommonAlertDialog(activity);
        dialog.setContentText(entity.getTips());
        dialog.setLeftButtonVisible(true);
        dialog.setRightButtonVisible(true);
        dialog.setLeftButton(ResourceIds.StringIds.cancel_str, (v) -> {
            if (callback != null){
                callback.onPayVipCancelClick();
            }
            dialog.dismiss();

        });
        dialog.setRightButton(ResourceIds.StringIds.wanna_pay_vip, (v) -> {
            if (callback != null){
                callback.onPayVipClick();
            }
            dialog.dismiss();
        });
        // Fires for every close, including after a button click, so a click yields the click
        // method first and onDialogDismiss later.
        dialog.setOnDismissListener((dlg) -> {
            if (callback != null){
                callback.onDialogDismiss();
            }
        });
        dialog.show();
        if (callback != null){
            callback.onDialogShow();
        }
    }

    /**
     * Same wrapping as showPayDefinitionDialog; the closure state is the dialog followed by the
     * join point.
     */
    @WithTryCatchRuntime
    public static void dismissDialog(NBCommonAlertDialog paySpeedDialog){
        try {
            // A single argument goes to Factory.makeJP's one-argument form.
            JoinPoint jp = Factory.makeJP(dismissDialogPoint,null,null, paySpeedDialog);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DismissDialogInvoker(new Object[]{
                    paySpeedDialog,jp
            }).e(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * A null or hidden dialog is left alone; otherwise the animated dismiss runs.
     */
    public static final void dismissIfShowing(NBCommonAlertDialog paySpeedDialog, JoinPoint jp){
        if (paySpeedDialog != null&&paySpeedDialog.isShowing()){
            paySpeedDialog.dismiss();
        }
    }

    /**
     * Same wrapping again; the closure state is the four arguments in order, followed by the join
     * point.
     */
    @WithTryCatchRuntime
    public static void showPaySpeedDialog(NBCommonAlertDialog paySpeedDialog,
                                           Activity activity,
                                           String tips,
                                           OnPayDefinitionDialogCallback callback){
        try {
            JoinPoint jp = Factory.makeJP(showPaySpeedDialogPoint,null,null,new Object[]{
                    paySpeedDialog,activity,tips, callback
            });
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowPaySpeedInvoker(new Object[]{
                    paySpeedDialog,activity,tips, callback, jp
            }).e(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reuses the caller's dialog instead of creating one, and sends no page-view report. Each call
     * replaces the button and dismiss listeners, so only the latest callback is notified.
     */
    public static final void showPaySpeedDialogImpl( NBCommonAlertDialog paySpeedDialog,
                                                      Activity activity,
                                                      String tips,
                                                      OnPayDefinitionDialogCallback callback,JoinPoint jp){
        // Checked before touching the dialog, so nothing changes for a dead activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        paySpeedDialog.setContentText(tips);
        paySpeedDialog.setLeftButtonVisible(true);
        paySpeedDialog.setRightButtonVisible(true);
        paySpeedDialog.setLeftButton(ResourceIds.StringIds.cancel_str, (v) -> {
            if (callback != null){
                callback.onPayVipCancelClick();
            }
            paySpeedDialog.dismiss();

        });
        paySpeedDialog.setRightButton(ResourceIds.StringIds.wanna_pay_vip, (v) -> {
            if (callback != null){
                callback.onPayVipClick();
            }
            paySpeedDialog.dismiss();
        });
        paySpeedDialog.setOnDismissListener((dlg) -> {
            if (callback != null){
                callback.onDialogDismiss();
            }
        });
        paySpeedDialog.show();
        // onDialogShow follows every call that gets this far, even if the dialog was already
        // visible.
        if (callback != null){
            callback.onDialogShow();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs before any static method can be used, so the static parts are set before the
        // wrappers build join points.
        initJoinPoints();
    }
}
