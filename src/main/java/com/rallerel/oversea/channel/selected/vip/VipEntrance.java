/*
 * Controls a VIP entrance text view. The view starts hidden; loadEntrance requests entrance data
 * once, and EntranceCallback then shows either the promotion text or the default entrance. The
 * received bean supplies report URLs, which are sent through the same HttpClient when the entrance
 * is shown and on each click, before the click routes to a web page with a fixed pay URL. The
 * request client is kept only after loadEntrance runs with a non-null task.
 */
package com.rallerel.oversea.channel.selected.vip;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import route.Router;

public class VipEntrance {

    private static final String dynamicEntryUrl = "https://vip-dynamic.vendor.example/client/dynamic_entry";
    private static final String payPageUrl = "https://club.vendor.example/intl/pay/index.html";
    private HttpClient requestTask;
    private boolean requested = false;
    private VipEntranceBean entranceBean;
    private final TextView entranceView;

    public VipEntrance(TextView entranceView) {
        this.entranceView = entranceView;
        this.entranceView.setVisibility(View.GONE);
        bindClick(entranceView);
    }

    /**
     * Each view bound here reports the click and then opens the pay page.
     */
    public void bindClick(View view) {
        view.setOnClickListener(v -> onEntranceClicked(v));
    }

    /**
     * Appends fixed query values; nothing here depends on the loaded data.
     */
    private String buildPayPageUrl() {
        String bid = "8.1.1";
        String clocation = "83104";
        String ftype = "31";
        StringBuilder sb = new StringBuilder();
        sb.append(payPageUrl);
        sb.append("?isad=0&isFullScreen=0&tftask=&pagename=1&iapType=VIPOnly");
        sb.append("&bid=").append(bid);
        sb.append("&clocation=").append(clocation);
        sb.append("&ftype=").append(ftype);
        return sb.toString();
    }

    /**
     * A bean counts as usable only when its data has non-empty promotion text; report URLs alone
     * are not enough.
     */
    boolean hasData(VipEntranceBean bean) {
        return bean != null
            && bean.getData() != null
            && !bean.getData().isEmpty();
    }

    void setEntranceBean(VipEntranceBean bean) {
        this.entranceBean = bean;
    }

    private void onEntranceClicked(View view) {
        //上报
        reportClick();
        Router.RouterBuilder builder = new Router.RouterBuilder();
        Router router = builder.withPath("/xweb/XWebActivity")
            .withString("url", buildPayPageUrl())
            .build();
        router.navigateFrom(AppContext.getContext());
    }

    public void loadEntrance(HttpClient task) {
        // Only the first call with a task sends a request; a null task shows the default entrance
        // without setting the flag, so a later call can still request.
        if (requested) {
            return;
        }
        if (task == null) {
            showEntrance();
            return;
        }
        requested = true;
        Log.e("devlog__", " requetPopStick Intel_home_right start ---->>>>> 1 ");
        HttpParams params = new ImgoHttpParams();
        params.put("version", DeviceInfo.getAppVersion());
        params.put("invoker", "mobile-android");
        params.put("source", "Intel_home_right");
        params.put("os", "android");
        params.put("t", System.currentTimeMillis());
        this.requestTask = task;
        requestTask.prepare(true).request(dynamicEntryUrl, params, new EntranceCallback(this));
    }

    @WithTryCatchRuntime
    private void requestUrls(String[] urls) {
        if (urls != null && urls.length > 0) {
            for (String url : urls) {
                Log.d("devlog__1"," requestUrls "+url);
                // Sends one request per URL through requestTask. This runs only after a bean has
                // arrived, and that requires loadEntrance to have stored the task.
                requestTask.request(url, new HttpParams(), new ReportCallback(this));
            }
        }
    }

    private void reportClick() {
        if (entranceBean != null) {
            requestUrls(entranceBean.getClickReportUrls());
        }
    }

    void reportShow() {
        if (entranceBean != null) {
            requestUrls(entranceBean.getShowReportUrls());
        }
    }

    void showEntrance() {
        entranceView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the compound drawables and their padding and raises the maximum width to the screen
     * width, so that only the promotion text is shown.
     */
    void showPromotion(String promotion) {
        entranceView.setVisibility(View.VISIBLE);
        entranceView.setCompoundDrawablePadding(0);
        entranceView.setCompoundDrawables(null, null, null, null);
        entranceView.setMaxWidth(ScreenUtil.getScreenWidth(AppContext.getContext()));
        entranceView.setText(promotion);
    }
}
