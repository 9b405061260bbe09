/*
 * Routes clicks in the barrage input dialog by comparing the clicked view with the dialog's own
 * views. onClick wraps the call in a join point and runs it through LibTryCatchRuntimeAspect, and
 * handleViewClick takes the matching arguments. Tapping the root dismisses the dialog, and the
 * colour and role buttons open a tab. The position buttons set the barrage type. Send checks the
 * count and text that the text watcher stored in SettingsManager. The VIP image opens either a
 * delivered link or a default payment page.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.oversea.lansaza.barrage.entity.VipResEntity;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import app.barrage3.BarrageHelper;
import app.misc.EventClickStats;
import app.res.ResourceIds;
import app.util7.DeviceInfo;
import app.util7.ToastUtils;
import app.vip.report.VipPlayReporter;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import route.Router;

class BarrageInputDialog$14 implements View.OnClickListener {

    /**
     * The outer instance for non-static inner class.
     */
    public final BarrageInputDialog mThis;

    public BarrageInputDialog$14(BarrageInputDialog mThis) {
        this.mThis = mThis;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v){
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, v, thisJoinPoint};
            aspect.excuteWithTryCatch(new InputDialogInnerViewAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The checks are separate ifs, not else-ifs, so each one is tested; a view that matches none
     * of them does nothing.
     */
    public static final void handleViewClick(BarrageInputDialog$14 outerDialog, View v, JoinPoint thisJoinPoint) throws Throwable {
        BarrageInputDialog dialog = outerDialog.mThis;
        // The keyboard is hidden before the dialog is dismissed.
        if (v == BarrageInputDialog.getRootView(dialog)) {
            dialog.hideSoftInput();
            dialog.dismiss();
        }

        if (v == BarrageInputDialog.getColorButton(dialog) || v == BarrageInputDialog.getRoleButton(dialog)) {
            BarrageInputDialog.dispatchOpenTabDelayed(dialog, v, -1);
        }
        if (v == BarrageInputDialog.getPosRlButton(dialog)
                || v == BarrageInputDialog.getPosFtButton(dialog)
                || v == BarrageInputDialog.getPosFbButton(dialog)) {
            BarrageInputDialog.dispatchBarrageType(dialog, v);
        }

        if (v == BarrageInputDialog.getSendButton(dialog)) {
            // The text watcher stores 40 minus the text length here, so this value tracks the last
            // edit.
            int remaining = SettingsManager.getInstance().getAvailableCharCount();

            // A negative count means the text is over 40 characters. For 45 characters the count
            // is -5, and the toast is formatted with 40 and 5.
            if (remaining < 0) {
                String tempText = String.format(
                        BarrageInputDialog.getAppContext(dialog).getString(ResourceIds.StringIds.barrage_char_count),
                        40,
                        -remaining);
                ToastUtils.showBottomToast(tempText);
            } else {
                // A count of 40 means an empty field, and the trimmed check also rejects text made
                // only of spaces.
                if (remaining == 40
                        || TextUtils.isEmpty(SettingsManager.getInstance().getContent().trim())) {
                    ToastUtils.showBottomResourceToast(ResourceIds.StringIds.barrage_char_count_empty);
                } else {
                    // The listener may be null; the click report below is still sent.
                    if (BarrageInputDialog.getBarrageInputListener(dialog) != null) {
                        BarrageInputDialog.getBarrageInputListener(dialog).send();
                    }
                    String screen="";
                    // Landscape maps to "2" and portrait to "1". Any other orientation leaves
                    // screen as "".
                    int screenType = BarrageInputDialog.getAppContext(dialog).getResources().getConfiguration().orientation;

                    if(screenType == Configuration.ORIENTATION_LANDSCAPE){
                        screen="2";
                    }else if(screenType == Configuration.ORIENTATION_PORTRAIT){
                        screen="1";
                    }
                    // Produces a string such as "screen=1&bacontent=hello", with the trimmed
                    // content appended as it is.
                    String params="screen="+screen+"&bacontent="+SettingsManager.getInstance().getContent().trim();
                    BarrageInputDialog.getBarrageSource(dialog).sendClickWithText(101, params);
                }
            }
        }

        // 用户引导蒙层
        if (v == BarrageInputDialog.getUserGuide(dialog)) {
            BarrageInputDialog.getUserGuide(dialog).setVisibility(View.GONE);
        }

        // VIP 广告资源位（当有真实数据，则使用真实数据，否则走兜底策略: 直接跳转到VIP开通收银台）
        if (v == BarrageInputDialog.getVipResImage(dialog)) {
            VipResEntity.DataBean data;
            // The instanceof check makes a missing tag, or a tag of another type, give null and
            // fall through to the default page.
            if (BarrageInputDialog.getVipResImage(dialog).getTag(ResourceIds.ViewIds.id_vod_play_pic) instanceof VipResEntity.DataBean){
                data = (VipResEntity.DataBean) BarrageInputDialog.getVipResImage(dialog).getTag(ResourceIds.ViewIds.id_vod_play_pic);
            }else {
                data=null;
            }

            BarrageHelper.logError("BarrageInputDialog.onClick: VIP 资源位 " + data);

            // The delivered link is used only when it is non-empty; otherwise the default payment
            // page opens.
            if (data != null && !TextUtils.isEmpty(data.jump_url)) {
                BarrageHelper.logError("BarrageInputDialog.onClick: VIP 资源位，跳转下发地址");
                new Router.RouterBuilder()
                        .withPath("/xweb/XWebActivity")
                        .withString("url",data.jump_url)
                        .build().navigateFrom(BarrageInputDialog.getAppContext(dialog));
                // 广告位资源点击上报
                try {
                    // Navigation has already started, so an exception here, including a null
                    // report list, is only logged.
                    for (String reportUrl : data.click_report_urls) {
                        BarrageInputDialog.getHttpClient(dialog).get(reportUrl, new HttpParams(), new JsonVoidCallBack());
                    }
                } catch (Exception e) {
                    BarrageHelper.logError("BarrageInputDialog.onClick: ERROR!\n" + e.getMessage());
                }

            } else {
                // VIP 默认统计位
                BarrageHelper.logError("BarrageInputDialog.onClick: VIP 资源位，跳转默认收银台");
                // The click location is set before the reporter is created and the URL is built.
                VipPlayReporter.setClocation("21902");
                VipPlayReporter reporter = VipPlayReporter.create(BarrageInputDialog.getAppContext(dialog));
                reporter.setPlayType("0");

                // Fills the fixed payment page address with device id, version name and the
                // current page and type tags; the unused positions get empty strings.
                String url = reporter.buildPlayUrlSimple(
                        "https://club.vendor.example/pay/index.html",
                        AppConstants.isFlagH,
                        DeviceInfo.getDeviceId(),
                        DeviceInfo.getVersionName(),
                        "VIP_SCREEN",
                        EventClickStats.pageTag,
                        "",
                        EventClickStats.typeTag,
                        "",
                        "",
                        "",
                        "",
                        "vip",
                        "0",
                        "",
                        ""
                );
                new Router.RouterBuilder()
                        .withPath("/xweb/XWebActivity")
                        .withString("url",url)
                        .build().navigateFrom(BarrageInputDialog.getAppContext(dialog));
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart ajc$tjp_0;


    static {
        // Sets ajc$tjp_0 when the class loads, before any click.
        initJoinPoint();
    }

    public static void initJoinPoint(){
        // Describes onClick(View) with a void return for the join point built in onClick.
        Factory factory= new Factory("BarrageInputDialog.java",BarrageInputDialog$14.class);
        ajc$tjp_0 =factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$14", "android.view.View", "v", "", "void"), 1092);
    }
}
