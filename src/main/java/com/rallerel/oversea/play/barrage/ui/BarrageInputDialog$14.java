/*
 * Handles every click inside the barrage input dialog: closing, switching tabs, picking an option,
 * sending, hiding the tip and opening the VIP entry. The body compares the clicked view with each
 * of the dialog's views in turn. Sending reads the remaining-character count and content that the
 * dialog's text watcher stores in SettingsManager. It then calls the send listener and reports the
 * orientation and text. The VIP entry opens a web page at the resource's jump_url or at a built
 * pay URL, and after a jump_url it also fires the resource's click report URLs.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.net.EmptyHttpCallBack;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.lansaza.barrage.entity.VipResEntity;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import common.AppLogger;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import pay.PayHelper;
import playback.BarrageListener;
import route.Router;
import app.util7.DeviceInfo;
import util.ToastUtil;

class BarrageInputDialog$14 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final BarrageInputDialog this$0;

    public BarrageInputDialog$14(BarrageInputDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            // Join point carries this and the clicked view, with ajc$tjp_0 set by the static
            // initializer.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, view, joinPoint};
            aspectOf.excuteWithTryCatch(new ViewClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Views are matched by identity through the dialog's getters, so each branch runs only for its
     * own view.
     */
    public static final void onClickBody(BarrageInputDialog$14 ajc$this, View view, JoinPoint ajc$tjp_0) throws Throwable {
        if (view == BarrageInputDialog.getCloseView(ajc$this.this$0)) {
            // The soft keyboard is hidden before the dialog goes away.
            ajc$this.this$0.hideSoftInput();
            ajc$this.this$0.dismiss();
        }
        if (view == BarrageInputDialog.getFirstTabView(ajc$this.this$0) || view == BarrageInputDialog.getSecondTabView(ajc$this.this$0)) {
            BarrageInputDialog.switchTab(ajc$this.this$0, view, -1);
        }
        if (view == BarrageInputDialog.getFirstOptionView(ajc$this.this$0) || view == BarrageInputDialog.getSecondOptionView(ajc$this.this$0) || view == BarrageInputDialog.getThirdOptionView(ajc$this.this$0)) {
            BarrageInputDialog.selectOption(ajc$this.this$0, view);
        }
        if (view == BarrageInputDialog.getSendButton(ajc$this.this$0)) {
            // The text watcher stores 40 minus the text length here, so a negative value means the
            // text is over the limit.
            int charCount = SettingsManager.getInstance().getAvailableCharCount();
            if (charCount < 0) {
                // Example: 43 characters leave -3, and the toast is formatted with the limit 40
                // and the overflow 3.
                ToastUtil.showText(String.format(BarrageInputDialog.getHostContext(ajc$this.this$0).getString(R.string.barrage_char_count), new Object[]{Integer.valueOf(40), Integer.valueOf(-charCount)}));
                return;
            }
            // 40 means nothing has been typed; text made only of spaces also counts as empty after
            // trim.
            if (charCount == 40 || TextUtils.isEmpty(SettingsManager.getInstance().getContent().trim())) {
                ToastUtil.showTextRes(R.string.barrage_char_count_empty);
                return;
            }
            // Without a send listener nothing is sent, but the report below still goes out.
            if (null != BarrageInputDialog.getSendListener(ajc$this.this$0)) {
                BarrageInputDialog.getSendListener(ajc$this.this$0).send();
            }
            // charCount is reused for Configuration.orientation, where 2 is landscape and 1
            // portrait; any other value leaves the screen field empty.
            charCount = BarrageInputDialog.getHostContext(ajc$this.this$0).getResources().getConfiguration().orientation;
            String str = charCount == 2 ? "2" : charCount == 1 ? "1" : "";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("screen=");
            stringBuilder.append(str);
            stringBuilder.append("&bacontent=");
            stringBuilder.append(SettingsManager.getInstance().getContent().trim());
            // The report string looks like "screen=1&bacontent=hello", built from the trimmed
            // content.
            BarrageInputDialog.getReportHelper(ajc$this.this$0).report(101, stringBuilder.toString());
        }
        if (view == BarrageInputDialog.getTipView(ajc$this.this$0)) {
            // 8 is View.GONE, so the tip leaves the layout once tapped.
            BarrageInputDialog.getTipView(ajc$this.this$0).setVisibility(8);
        }
        if (view == BarrageInputDialog.getVipView(ajc$this.this$0)) {
            VipResEntity.DataBean vipResource = null;
            // The resource is read from the VIP view's tag under R.id.id_vod_play_pic; a missing
            // tag or any other type counts as no resource.
            if (BarrageInputDialog.getVipView(ajc$this.this$0).getTag(R.id.id_vod_play_pic) instanceof VipResEntity.DataBean) {
                vipResource = (VipResEntity.DataBean) BarrageInputDialog.getVipView(ajc$this.this$0).getTag(R.id.id_vod_play_pic);
            }
            AppLogger.log("BarrageInputDialog.onClick: VIP 资源位 " + vipResource);
            // No resource or a blank jump_url falls back to the default pay page.
            if (vipResource == null || TextUtils.isEmpty(vipResource.jump_url)) {
                AppLogger.log("BarrageInputDialog.onClick: VIP 资源位，跳转默认收银台");
                PayHelper.setEntry("21902");
                PayHelper payHelper = PayHelper.from(BarrageInputDialog.getHostContext(ajc$this.this$0));
                payHelper.setMode("0");
                // PayHelper builds the pay page URL from the app key, device identifiers and
                // platform values; the route then opens it in XWebActivity.
                String payUrl = payHelper.buildPayUrl("https://club.example/pay/index.html", GlobalConfig.APP_KEY, DeviceInfo.getUuid(), DeviceInfo.getDeviceId(), "VIP_SCREEN", BarrageListener.clubPlatform, "", BarrageListener.platform, "", "", "", "", "vip", "0", "", "");
                new Router.RouteBuilder().setPath("/xweb/XWebActivity").putString("url", payUrl).build().navigate(BarrageInputDialog.getHostContext(ajc$this.this$0));
            } else {
                AppLogger.log("BarrageInputDialog.onClick: VIP 资源位，跳转下发地址");
                new Router.RouteBuilder().setPath("/xweb/XWebActivity").putString("url", vipResource.jump_url).build().navigate(BarrageInputDialog.getHostContext(ajc$this.this$0));
                // The page is already open here. A failure while sending click reports, including
                // a null click_report_urls list, is only logged.
                try {
                    for (String str4 : vipResource.click_report_urls) {
                        BarrageInputDialog.getTaskStarter(ajc$this.this$0).startRequest(str4, new HttpParams(), new EmptyHttpCallBack());
                    }
                } catch (Exception e) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("BarrageInputDialog.onClick: ERROR!\n");
                    stringBuilder.append(e.getMessage());
                    AppLogger.log(stringBuilder.toString());
                }
            }
        }
    }

    public static void ajc$preClinit() {
        // Sets ajc$tjp_0 to describe onClick(View) for the join points made on each click.
        JoinPointFactory factory = new JoinPointFactory("BarrageInputDialog.java", BarrageInputDialog$14.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.play.barrage.ui.BarrageInputDialog$14", "android.view.View", "v", "", "void"), 1092);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Lets a checked Throwable escape onClick without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
