package com.rallerel.oversea.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import res.R;
import com.rallerel.oversea.xweb.XWebActivity;
import com.rallerel.oversea.xweb.aidlserver.XWebRemoteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.bridge.PageRouter;
import jsbridge.JsInterfaceBridge;
import route.Router;

/**
 * The VIP purchase as the VIP page asks for it: the me tab's VIP card opens the cashier page
 * (PageRouter), whose script calls the app through the web view's "jsobj" interface. Nothing here
 * is paid: Google Play's billing finds no Play service on this machine, and an order for the pay
 * app goes to MgPayActivity, whose channel answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    @Test
    public void googlePlayPricesAreRefusedWithoutPlayAndAnAlipayOrderComesBackUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        XWebRemoteService service = Robolectric.setupService(XWebRemoteService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, XWebRemoteService.class), service.onBind(new Intent()));
        // A device with the pay app installed, so the page's order goes to it.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.eg.android.AlipayGphone.Pay";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The cashier is a web app page: its address names its app id.
        PageRouter.startPageByUrl(caller, "https://club.example/intl/pay/index.html?appid=vippay");
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(app).getNextStartedActivity();
            }
        }
        assertEquals(XWebActivity.class.getName(), started.getComponent().getClassName());
        XWebActivity page = Robolectric.buildActivity(XWebActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView web = page.findViewById(R.id.xweb_webview);
        JsInterfaceBridge script = (JsInterfaceBridge) shadowOf(web).getJavascriptInterface("jsobj");

        // The page asks Google Play for its products' prices: billing never connected.
        script.callNative("getIabSkuDetail", "{\"type\":\"gp\",\"normalProduct\":[\"vip_month\"]}", "cb_prices");
        String answer = awaitAnswer(web, "cb_prices");
        assertTrue(answer, answer.contains("-1000"));

        // The page's order for the pay app: MgPayActivity takes it and answers unpaid.
        script.callNative("mgoPay", "{\"type\":\"alipay\",\"data\":{\"url\":\"order=42\"}}", "cb_order");
        ShadowActivity.IntentForResult payOrder = null;
        for (int i = 0; i < 50 && payOrder == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            payOrder = shadowOf(page).getNextStartedActivityForResult();
        }
        Intent payIntent = payOrder.intent;
        assertEquals(MgPayActivity.class.getName(), payIntent.getComponent().getClassName());
        MgPayActivity pay = Robolectric.buildActivity(MgPayActivity.class, payIntent).setup().get();
        assertTrue(pay.isFinishing());
        shadowOf(page).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        answer = awaitAnswer(web, "cb_order");
        assertTrue(answer, answer.contains("-1"));
    }

    /** Waits for the app's answer to the page's call, as the page's script would get it. */
    private static String awaitAnswer(WebView web, String callbackId) throws InterruptedException {
        String loaded = "";
        for (int i = 0; i < 50 && !loaded.contains(callbackId); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(web).getLastLoadedUrl();
            loaded = url == null ? "" : url;
        }
        assertTrue(loaded, loaded.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative"));
        return loaded;
    }
}
