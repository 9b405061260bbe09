/*
 * Gives reporting code one shared access point to login state and the MQTT service. Both providers
 * are injected by the router in the constructor, and each accessor looks its provider up again by
 * route path if the field is still null, then falls back to false, null or no action when none is
 * found. canReport always returns false and reportEvent does nothing.
 */
package report2;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import login.LoginProvider;
import mqttapi.MqttService;
import route.Router;

public class ReportRouterProxy {
    @Autowired
    public LoginProvider loginProvider;
    @Autowired
    public MqttService mqttProvider;

    // Lazily initialised singleton holder
    public static class ReportRouterProxyHolder {
        /**
         * Created on first use of the holder class, under the JVM's class-initialisation
         * guarantee, so the constructor and its injection run once.
         */
        public static ReportRouterProxy instance = new ReportRouterProxy();

        public static ReportRouterProxy getInstance() {
            return instance;
        }
    }

    public static ReportRouterProxy getInstance() {
        return ReportRouterProxyHolder.getInstance();
    }

    public ReportRouterProxy() {
        Router.inject(this);
    }

    public boolean canReport(Context context, String path, String module, int sec) {
        return false;
    }

    public void reportEvent(String event, String data) {
    }

    /**
     * Returns null when no MQTT provider can be resolved; otherwise the provider's value for the
     * module and page name.
     */
    public String queryMqttValue(String module, String pageName, String group, String defaultValue) {
        if (mqttProvider == null) {
            mqttProvider = (MqttService) ARouter.getInstance().build("/mqtt/provider").navigation();
        }
        return mqttProvider != null ? mqttProvider.getValue(module, pageName) : null;
    }

    public boolean isUserVip() {
        if (loginProvider == null) {
            loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        }
        if(loginProvider!=null){
            // isVip is queried twice, once for the log line and once for the result.
            Log.d("ReportRouterProxy", "isUserVip() " +loginProvider.isVip());
            return loginProvider.isVip();
        }else{
            Log.d("ReportRouterProxy", "isUserVip() " +"loginProvider is null");
            return false;
        }
    }

    public boolean isUserLoggedIn() {
        if (loginProvider == null) {
            loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        }
        // Short-circuits to false when no login provider can be resolved.
        return loginProvider != null && loginProvider.isLogin();
    }

    public void subscribeTopic(String key) {
        if (mqttProvider == null) {
            mqttProvider = (MqttService) ARouter.getInstance().build("/mqtt/provider").navigation();
        }
        if (mqttProvider != null) {
            mqttProvider.subscribe(key);
        }
    }

    public void unsubscribeTopic(String key) {
        if (mqttProvider == null) {
            mqttProvider = (MqttService) ARouter.getInstance().build("/mqtt/provider").navigation();
        }
        if (mqttProvider != null) {
            mqttProvider.unsubscribe(key);
        }
    }

    public String getDefaultString() {
        return "";
    }
}
