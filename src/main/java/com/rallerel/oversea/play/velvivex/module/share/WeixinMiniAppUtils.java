package com.rallerel.oversea.play.velvivex.module.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.AppContext;
import app.feed2.ViewUtils2;
import app.util7.UrlUtils;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import res.R;

public class WeixinMiniAppUtils {
    public static final String miniProgramPrefix = "MiniProgram://";

    public static boolean isMiniProgramUrl(String url) {
        // Case-sensitive prefix test; null or empty urls give false.
        return !TextUtils.isEmpty(url) && url.startsWith(miniProgramPrefix);
    }

    /**
     * Returns false without calling WeChat when the bean, appId or orginId is missing; true only
     * means the request was passed to sendReq, not that the mini program opened.
     */
    public static boolean launchMiniProgram(@NonNull Context context, MiniBean bean){
        if (bean == null){
            return false;
        }
        if (TextUtils.isEmpty(bean.appId) || TextUtils.isEmpty(bean.orginId)){
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, bean.appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = bean.orginId;  //小程序原始ID
        if (!TextUtils.isEmpty(bean.path)){
            req.path = bean.path;  //拉起小程序页面的可带参路径
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
        return true;
    }

    @WithTryCatchRuntime
    public static void launchMiniProgramWithWarning(final Activity activity, final MiniBean bean) {
        final ExceptionDialog dialog = new ExceptionDialog(activity);
        final String warningString = AppContext.getContext().getString(R.string.confim_leave_mgtv);
        dialog
                .setTitleText(warningString)
                .setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                .setDialogCanceledOnTouchOutside(true)
                .setListener(new LaunchWarningListener(dialog,bean, dialog));
        dialog.showSafely();
    }

    public static MiniBean parseMiniBean(String url){
        String orginId = UrlUtils.getQueryParam(url,"username");
        String path = UrlUtils.getQueryParam(url,"path");
        // The url supplies only username and path; the two-argument constructor fills appId from
        // the app's metadata.
        return new MiniBean(orginId, path);
    }

    private static class LaunchWarningListener extends ExceptionDialog.DismissingListener{

        final ExceptionDialog dialog;
        final MiniBean bean;

        LaunchWarningListener(ExceptionDialog dialog,
                              MiniBean bean,
                              ExceptionDialog superDialog) {
            super(superDialog);
            this.dialog = dialog;
            this.bean = bean;
        }

        @Override
        public void onRightButtonClicked() {
            // Launches with the application context, not the dialog's activity, then dismisses the
            // dialog whether or not the request was sent.
            launchMiniProgram(AppContext.getContext(),bean);
            ViewUtils2.dismissDialog(dialog);
        }

        @Override
        public void onLeftButtonClicked() {
            // Cancel only dismisses; nothing is launched.
            ViewUtils2.dismissDialog(dialog);
        }
    }
}
