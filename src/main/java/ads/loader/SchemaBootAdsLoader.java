/*
 * Boot ad loader that picks a boot strategy from the request's scheme URL and scene name before
 * requesting. bindAd clears results from any earlier load, attaches the strategy to the config and
 * starts the request through the base class, and buildRequestParams sets the boot-specific config
 * values. attachView shows the warm-boot cache or the loaded calleLiaBean, and sends
 * AD_REQUEST_FAIL with code 700001 when neither exists.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import ad.bidding.AdParamBuilder;
import ad.landing.BootStrategyUtils;
import ad.vast.AdRequest2;
import app.config6.BootConfigManager;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.BootStrategyBean;
import com.teltenix.net.bean.CustomCalleLiaBean;

import java.util.Map;

public class SchemaBootAdsLoader extends CacheBootAdsLoader {

    public static final String TAG = "SchemaBootAdsLoader";

    public SchemaBootAdsLoader(Activity context) {
        super(context);
    }

    public SchemaBootAdsLoader(Context context) {
        super(context);
    }

    @Override
    public void bindAd(AdView adModel2) {
        // Results from an earlier bind are cleared so attachView cannot show an ad from a previous
        // request.
        widgetPresenter = null;
        calleLiaBean = null;
        warmCalleLiaCache = null;
        plusSdkBootDataItem = null;
        adRequest = adModel2;
        if (adModel2 != null && adModel2.getAdConfig() != null) {
            BootStrategyBean strategyBean = BootStrategyUtils.findBootStrategy(adModel2.getAdConfig().getSchemeUrl()
                    , adModel2.getAdConfig().getSceneName());
            if (strategyBean != null) {
                // An enabled strategy sends AD_REQUEST_FAIL carrying its bst id to the listener,
                // yet the request below still runs.
                if (BootStrategyUtils.isBstEnabled(strategyBean)) {
                    if (adModel2.getAdsListener() != null) {
                        CustomCalleLiaBean calleLia = new CustomCalleLiaBean();
                        calleLia.setStrategyId(strategyBean.getBst());
                        adModel2.getAdsListener().onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, calleLia);
                    }
                }
                Log.i("AdDebug", "命中的BootStrategyBean:" + strategyBean.toString());
                adModel2.getAdConfig().setBootStrategy(strategyBean);
            }
            // Runs even when no strategy matched, passing null.
            super.requestAdWithStrategy(adModel2, null, 1, strategyBean);
        } else if (adModel2 != null && adModel2.getAdsListener() != null) {
            CustomCalleLiaBean calleLia = new CustomCalleLiaBean();
            adModel2.getAdsListener().onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, calleLia);
        }
    }

    @Override
    public void attachView(ViewGroup vg, AdsListener l) {
        // The warm-boot cache wins over calleLiaBean and is used once. Clearing it sends a second
        // attach to the calleLiaBean path.
        if (warmCalleLiaCache != null) {
            warmCalleLiaCache.load(vg, l);
            warmCalleLiaCache = null;
            SourceKitLogger.debug(TAG, "rendView 1 Warmboot");
            return;
        }
        if (calleLiaBean == null) {
            SourceKitLogger.debug(TAG, "rendView 2");
            if (l != null) {
                SourceKitLogger.debug(TAG, "rendView 2-1");
                l.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_BOOT"));
            }
            return;
        }
        if (calleLiaBean != null) {
            SourceKitLogger.debug(TAG, "rendView 3");
            showCalleLia(calleLiaBean, vg, l);
        } else {
            if (l != null) {
                SourceKitLogger.debug(TAG, "rendView 5");
                l.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_BOOT"));
            }
        }
    }

    @Override
    public Map<String, String> buildRequestParams(Context ctx, AdView adModel2) {
        AdRequest2 config = adModel2.getAdConfig();
        // A model without a config gets a fresh one, which is stored back on the model so later
        // reads see the values set here.
        if (config == null) {
            config = new AdRequest2();
        }
        config.setSeekOffset(9000031L).setDefaultErrorCode(4580);
        // The slot index comes from the boot config's c2s preload value.
        config.setSlotIndex(BootConfigManager.getInstance().getC2sPreload());
        adModel2.setAdConfig(config);
        Map<String, String> reqInfo = AdParamBuilder.buildParamsWithBoot(ctx, config, clientInfo, false);
        return reqInfo;
    }

    @Override
    public void onCalleLiaReady() {
        super.onCalleLiaReady();
        notifyRequestSuccess();
    }
}
