/*
 * Fetches the player page VIP tab configuration and builds either a button or an overlay view for
 * it. load cancels any earlier request and builds params carrying device details (carrier, screen
 * size, network, aspect type). It then resets tabState to state 1 and sends the request; failure
 * sets state -1, while success sets 2 and lets renderTab build or reuse a view and set 3, or -1
 * for bad data. Both views share one attach listener, which reports exposure once per tab info
 * object, and one click listener, which reports the click and hands the current tab info to the
 * registered listener.
 */
package app.vip.trial;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.util2.UrlChainLoader;
import app.util7.ScreenUtil;
import app.vip.entry.LiveDataLoader;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.mirevio.vip.placement.dto.PlayPageVipTabInfo;
import com.mirevio.vip.placement.ui.BaseVodInterLayer;
import com.mirevio.vip.placement.ui.OverseasVodButton;
import com.mirevio.vip.placement.ui.OverseasVodInterLayerLayout;
import com.mirevio.vip.placement.ui.VodButton;
import com.mirevio.vip.placement.ui.VodInterLayerLayout;
import com.cyvenor.task.http.HttpParams;

import deadline.VipTabItem;

import java.util.Map;

/**
 * 会员接入配置维度之「播放页」维度下的「会员Tab」展示。
 */
public class VipTabPresenter extends LiveDataLoader<VipTabItem> {
    /**
     * Set by buildParams and read when a view is first created, choosing the overseas button or
     * layer classes.
     */
    public boolean overseas;
    public BaseVodInterLayer layer;
    public View button;
    public TextView titleView;
    public TabInfoListener listener;
    /**
     * Single state object rebound at each step and handed out by getTabState, so observers see the
     * same instance change.
     */
    public final VipTabItem tabState = new VipTabItem();

    public ReservedStub request;

    public VipTabPresenter(Context context, HttpClient starter) {
        super(context, starter);
    }

    public VipTabPresenter(Context context, HttpClient starter, String path) {
        super(context, starter, path);
    }

    /**
     * 发起网络请求。
     * @param paramsMap 请求参数。
     */
    public void load(Map<String, String> paramsMap) {
        if (starter == null) {
            return;
        }

        if (request != null) {
            starter.cancel(request);
        }

        HttpParams params = buildParams(paramsMap);
        // 网络请求发起前，清除可能之前的状态。
        tabState.visible = overseas;
        // State codes used here: 1 while sending, 2 on success, 3 once a view is built, -1 on
        // failure or invalid data.
        setState(tabState.bind(null, -1, null), 1);
        request = starter.send(getUrl(), params, new ImgoHttpCallBack<PlayPageVipTabInfo>() {
            @Override
            public void failed(@Nullable PlayPageVipTabInfo resultData, int httpStatus,
                               int vipCode, @Nullable String message, @Nullable Throwable throwable) {
                // resultData may be null on failure; it is bound as is, with no view.
                setState(tabState.bind(resultData, -1, null), -1);
            }

            @Override
            public void success(PlayPageVipTabInfo resultData) {
                // State moves to 2 before renderTab runs, and renderTab then moves it to 3 or -1
                // in the same callback.
                setState(tabState.bind(resultData, -1, null), 2);
                renderTab(resultData);
            }
        });
    }

    public final HttpParams buildParams(Map<String, String> paramsMap) {
        HttpParams params = new ImgoHttpParams();
        params.put("source", "play_page_vip_tab");
        params.put("invoker", "mobile-android");
        params.put("operator", getOperatorCode(AppContext.getContext()));
        params.put("ratio", getScreenRatio());
        params.put("network", getNetworkName());
        params.put("screen_type", getScreenType());
        if (paramsMap != null && paramsMap.size() > 0) {
            params.putParams(paramsMap);
        }
        params.put("vipSdkFlag", "1");
        // The default source differs, so this is true only if the caller's paramsMap set source to
        // the overseas value.
        this.overseas = "intel_play_page_vip_tab".equals(params.get("source"));
        return params;
    }

    public final void renderTab(final PlayPageVipTabInfo info) {
        try {
            // A null info throws here and is caught below, ending in state -1 as well.
            if (TextUtils.isEmpty(info.title)) {
                setState(tabState.bind(info, -1, null), -1);
                return;
            }
            // style 0 为按钮，1 为弹层，其余视为无效数据。
            if (info.style != 0 && info.style != 1) {
                setState(tabState.bind(info, -1, null), -1);
                return;
            }
            // The second bind argument matches the style: 0 with the button, 1 with the layer.
            if (info.style == 0) {
                View button = createButton(info);
                setState(tabState.bind(info, 0, button), 3);
            } else {
                BaseVodInterLayer layer = createLayer(info);
                setState(tabState.bind(info, 1, layer), 3);
            }
            // A reused view that is already attached gets no new attach callback, so exposure is
            // reported here directly.
            if (tabState.view.isAttachedToWindow()) {
                reportExposure();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            setState(tabState.bind(info, -1, null), -1);
        }
    }

    /**
     * 弹层填充内容。
     * @param info View 对应的数据对象。
     * @return BaseVodInterLayer 自定义 View。
     */
    public final BaseVodInterLayer createLayer(PlayPageVipTabInfo info) {
        // The layer is created once and then only refilled; overseas is read only at creation, so
        // later changes to it keep the first layer type.
        if (layer == null) {
            if (overseas) {
                layer = new OverseasVodInterLayerLayout(context);
            } else {
                layer = new VodInterLayerLayout(context);
            }
            layer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layer.addOnAttachStateChangeListener(attachListener);
            layer.setOnClickListener(clickListener);
        }
        layer.setData(info);
        return layer;
    }

    /**
     * 按钮填充内容。
     * @param info View 对应的数据对象，不能为 Null。
     * @return View 自定义 View。
     */
    public final View createButton(PlayPageVipTabInfo info) {
        // Created once and reused like the layer; for the non-overseas case the VodButton itself
        // serves as titleView.
        if (button == null) {
            if (overseas) {
                OverseasVodButton btn = new OverseasVodButton(context);
                // The overseas button is fixed at 40dp high and full width, with a fake-bold
                // title.
                int height = ScreenUtil.toPixelsFromDp(context, 40.0F);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                btn.setLayoutParams(params);
                this.button = btn;
                titleView = btn.getTitleTv();
                titleView.getPaint().setFakeBoldText(true);
            } else {
                VodButton btn = new VodButton(context);
                this.button = btn;
                titleView = btn;
            }
            button.addOnAttachStateChangeListener(attachListener);
            button.setOnClickListener(clickListener);
        }
        titleView.setText(info.title);
        return button;
    }

    /**
     * 注册发送「会员Tab」按钮点击事件的监听器。
     * @param listener 结果回调。
     */
    public void setListener(TabInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by button and layer; each attach tries to report, but reportExposure's flag limits
     * this to once per tab info.
     */
    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            reportExposure();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // do nothing.
        }
    };

    /**
     * Every click reports before notifying, and the listener receives whatever tab info tabState
     * currently holds.
     */
    public final View.OnClickListener clickListener = (v) -> {
        reportClick();
        if (listener != null) {
            listener.onResult(tabState.tabInfo);
        }
    };

    /**
     * Maps the SIM operator code to one of three carrier labels; no SIM operator, an unlisted
     * code, or any error yields an empty string.
     */
    public static String getOperatorCode(Context context) {
        String code = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simOperator = manager.getSimOperator();
            if (TextUtils.isEmpty(manager.getSimOperator())) {
                return code;
            }
            if ("46001".equals(simOperator) || "46006".equals(simOperator) || "46009".equals(simOperator)) {
                code = "cucc";
            } else if ("46000".equals(simOperator) || "46002".equals(simOperator)
                    || "46004".equals(simOperator) || "46007".equals(simOperator)
                    || "46008".equals(simOperator)) {
                code = "cmcc";
            } else if ("46003".equals(simOperator) || "46005".equals(simOperator) || "46011".equals(simOperator)) {
                code = "ctcc";
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return code;
    }

    /**
     * @return 1 为 wifi，0 为移动网络，2 为其他或无网络。
     */
    public static int getNetworkType() {
        // If the service is missing or the query throws, networkInfo stays null and the result is
        // 2.
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (manager != null) {
            try {
                networkInfo = manager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Connected networks that are neither wifi nor mobile also fall through to 2.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
        }
        return 2;
    }

    public final String getNetworkName() {
        int type = getNetworkType();
        if (type == 1) {
            return "wifi";
        }
        if (type == 0) {
            return "mobile";
        }
        // Type 2 is sent as an empty network value.
        return "";
    }

    public final String getScreenRatio() {
        int width = ScreenUtil.getScreenWidth(AppContext.getContext());
        int height = ScreenUtil.getScreenHeight(AppContext.getContext());
        // Long side first: a 1080 by 2340 screen gives "2340x1080" in either orientation.
        return Math.max(width, height) + "x" + Math.min(width, height);
    }

    /**
     * @return 长宽比不小于 1.97 时为 1，否则为 0。
     */
    public final int getScreenType() {
        WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // Real size includes system decoration areas, unlike the ScreenUtil sizes used for the
        // ratio string.
        display.getRealSize(point);
        int x = point.x, y = point.y;
        int result = 0;
        // Swaps so x is always the long side before dividing.
        if (x < y) {
            int tmp = x;
            //noinspection SuspiciousNameCombination
            x = y;
            y = tmp;
        }
        // A zero dimension skips the division and leaves the result 0.
        if (x > 0 && y > 0) {
            final float ratio = (float) x / y;
            // Example: 2340/1080 is about 2.17, giving 1; 1920/1080 is about 1.78, giving 0.
            if (ratio >= 1.97) {
                result = 1;
            }
        }
        return result;
    }

    public final void reportClick() {
        // Click reports fire on every click, unlike exposure, which has a once-only flag.
        if (this.tabState.tabInfo != null) {
            UrlChainLoader.loadFrom(starter, this.tabState.tabInfo.click_report_urls, 0);
        }

    }

    public final void reportExposure() {
        // The flag lives on the tab info object, so exposure is reported once per object; a
        // different object can report again.
        if (this.tabState.tabInfo != null && !this.tabState.tabInfo.isExposured) {
            UrlChainLoader.loadFrom(starter, this.tabState.tabInfo.show_report_urls, 0);
            this.tabState.tabInfo.isExposured = true;
        }
    }

    /**
     * Returns the shared mutable instance, not a snapshot.
     */
    public VipTabItem getTabState() {
        return tabState;
    }

    /**
     * Receives the current tab info when the button or layer is clicked.
     */
    public interface TabInfoListener {

        void onResult(PlayPageVipTabInfo info);

    }

}
