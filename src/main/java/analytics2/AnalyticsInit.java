/*
 * Sets up AppsFlyer attribution for the application in one static call: it builds a conversion
 * listener that only writes each attribute or error to the debug log, reads the dev key from app
 * metadata, then initialises the SDK, starts it and sets the customer user id, in that order. No
 * state is kept here; everything goes to the AppsFlyerLib singleton.
 */
package analytics2;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import app.util7.AppInstallUtils;
import app.util7.DeviceInfo;
import app.util7.Logger2;

/**
 * 数据分析服务的初始化
 */
public class AnalyticsInit {
    /**
     * Log tag shared by every message the listener writes.
     */
    public static final String TAG = "AppsFlyer";

    public static void initAppsFlyer(Application appContext){
        // Each callback only logs, so no other code receives conversion or app-open data from this
        // listener.
        AppsFlyerConversionListener conversionDataListener =new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Logger2.debug(TAG, "conversion attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Logger2.debug(TAG, "conversion error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Logger2.debug(TAG, "appOpen attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Logger2.debug(TAG, "appOpen error onAttributionFailure : " + errorMessage);
            }
        };
        // The key is looked up by the metadata name APPS_FLYER_KEY and passed to init unchanged.
        String appsFlyerKey= AppInstallUtils.getMetaDataValue("APPS_FLYER_KEY");
        AppsFlyerLib.getInstance().init(appsFlyerKey, conversionDataListener, appContext.getApplicationContext());
        // start follows init because the SDK needs the key and listener registered before it
        // begins tracking.
        AppsFlyerLib.getInstance().start(appContext.getApplicationContext());
        AppsFlyerLib.getInstance().setCustomerUserId(DeviceInfo.getUserId());
    }
}
