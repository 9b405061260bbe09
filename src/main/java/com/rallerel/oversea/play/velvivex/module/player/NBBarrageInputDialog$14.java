/*
 * Dispatches clicks from the barrage input dialog's views by comparing the clicked view with each
 * view the dialog exposes: close, the colour and role tabs, the position buttons, send, the VIP
 * picture and the edit text. The checks are separate ifs rather than else-ifs, and only the send
 * and VIP branches can return early. Sending depends on the count and content in SettingsManager,
 * which the dialog's text watcher fills after each edit. As elsewhere, onClick routes itself
 * through the try-catch aspect and onClickBody carries the steps.
 */
package com.rallerel.oversea.play.velvivex.module.player;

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
import route.Router;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

class NBBarrageInputDialog$14 implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart;
    public final NBBarrageInputDialog this$0;

    static {
        initStaticPart();
    }

    public NBBarrageInputDialog$14(NBBarrageInputDialog this$0) {
        this.this$0 = this$0;
    }

    // Join point metadata for the woven onClick
    public static void initStaticPart() {
        Factory factory = new Factory("NBBarrageInputDialog.java", NBBarrageInputDialog$14.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog$14", "android.view.View", "v", "", "void"), 1285);
    }

    // Runs the body through the try-catch aspect
    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ViewTouchInvoker(new Object[]{this, view, Factory.makeJP(staticPart, this, this, view)}).withFlags(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(NBBarrageInputDialog$14 listener, View view, JoinPoint joinPoint) throws Throwable {
        VipResEntity.DataBean tag;
        // Closing hides the soft keyboard before dismissing; the checks below are still evaluated
        // afterwards.
        if (view == NBBarrageInputDialog.getCloseView(listener.this$0)) {
            listener.this$0.hideSoftInput();
            listener.this$0.dismiss();
        }
        if (view == NBBarrageInputDialog.getColorTab(listener.this$0) || view == NBBarrageInputDialog.getRoleTab(listener.this$0)) {
            NBBarrageInputDialog.selectTab(listener.this$0, view, -1);
        }
        if (view == NBBarrageInputDialog.getPosRlBtn(listener.this$0) || view == NBBarrageInputDialog.getPosRlPic(listener.this$0) || view == NBBarrageInputDialog.getPosFtBtn(listener.this$0)) {
            NBBarrageInputDialog.handlePositionClick(listener.this$0, view);
        }
        if (view == NBBarrageInputDialog.getSendButton(listener.this$0)) {
            // The text watcher stores 40 minus the typed length here, so a negative value means
            // the text is too long. For example, 45 characters give -5, and the toast is formatted
            // with 40 and 5.
            int availableCharCount = SettingsManager.getInstance().getAvailableCharCount();
            if (availableCharCount < 0) {
                ToastUtils.showBottomToast(String.format(NBBarrageInputDialog.getActivity(listener.this$0).getString(ResourceIds.StringIds.barrage_char_count), Integer.valueOf(40), Integer.valueOf(-availableCharCount)));
                return;
            }
            // A value of exactly 40 means nothing beyond any role prefix was typed; content that
            // is blank after trim is rejected too.
            if (availableCharCount == 40 || TextUtils.isEmpty(SettingsManager.getInstance().getContent().trim())) {
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.barrage_char_count_empty);
                return;
            }
            // Sending is skipped when the dialog has no sender, but the input controller commit
            // below still runs.
            if (NBBarrageInputDialog.getSender(listener.this$0) != null) {
                NBBarrageInputDialog.getSender(listener.this$0).send(null, false);
            }
            String screen = "";
            // Configuration orientation 2 is landscape and 1 is portrait; any other value leaves
            // screen empty.
            int screenType = NBBarrageInputDialog.getActivity(listener.this$0).getResources().getConfiguration().orientation;
            if (screenType == 2) {
                screen = "2";
            } else if (screenType == 1) {
                screen = "1";
            }
            new StringBuilder().append("screen=").append(screen).append("&bacontent=").append(SettingsManager.getInstance().getContent().trim());
            if (NBBarrageInputDialog.getInputController(listener.this$0) != null) {
                NBBarrageInputDialog.getInputController(listener.this$0).commit();
            }
        }
        if (view == NBBarrageInputDialog.getVipPicView(listener.this$0)) {
            // Any tag that is not a VipResEntity.DataBean, including no tag, is treated as null.
            if (NBBarrageInputDialog.getVipPicView(listener.this$0).getTag(ResourceIds.ViewIds.id_vod_play_pic) instanceof VipResEntity.DataBean) {
                tag = (VipResEntity.DataBean) NBBarrageInputDialog.getVipPicView(listener.this$0).getTag(ResourceIds.ViewIds.id_vod_play_pic);
            } else {
                tag = null;
            }
            BarrageHelper.logError("BarrageInputDialog.onClick: VIP \u8d44\u6e90\u4f4d " + tag);
            // With no tag or no jump_url, the click location is set before the reporter is
            // created. The default pay page it builds opens through the web activity route, and
            // the method then returns.
            if (tag == null || TextUtils.isEmpty(tag.jump_url)) {
                BarrageHelper.logError("BarrageInputDialog.onClick: VIP \u8d44\u6e90\u4f4d\uff0c\u8df3\u8f6c\u9ed8\u8ba4\u6536\u94f6\u53f0");
                VipPlayReporter.setClocation("21902");
                VipPlayReporter playReporter = VipPlayReporter.create(NBBarrageInputDialog.getActivity(listener.this$0));
                playReporter.setPlayType("0");
                String playUrl = playReporter.buildPlayUrlSimple("https://club.example/pay/index.html", AppConstants.isFlagH, DeviceInfo.getDeviceId(), DeviceInfo.getUserId(), "VIP_SCREEN", EventClickStats.pageTag, "", EventClickStats.typeTag, "", "", "", "", "vip", "0", "", "");
                new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", playUrl).build().navigate(NBBarrageInputDialog.getActivity(listener.this$0));
                return;
            }
            BarrageHelper.logError("BarrageInputDialog.onClick: VIP \u8d44\u6e90\u4f4d\uff0c\u8df3\u8f6c\u4e0b\u53d1\u5730\u5740");
            // Otherwise the given jump_url opens first, and each click report URL is then
            // requested with empty params.
            new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", tag.jump_url).build().navigate(NBBarrageInputDialog.getActivity(listener.this$0));
            try {
                // An exception here, such as from a null list, is logged and stops the remaining
                // report requests; the navigation already done is not affected.
                for (String url : tag.click_report_urls) {
                    NBBarrageInputDialog.getRequestHelper(listener.this$0).request(url, new HttpParams(), new JsonVoidCallBack());
                }
            } catch (Exception e) {
                BarrageHelper.logError("BarrageInputDialog.onClick: ERROR!\n" + e.getMessage());
            }
        }
        if (view == NBBarrageInputDialog.getEditText(listener.this$0)) {
            NBBarrageInputDialog.onEditTextClicked(listener.this$0);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
