/*
 * A banner loader that forwards the raw VAST XML result, or the load failure, to the slot's
 * listener. It does not render the ad itself. bindAd goes straight to the superclass's
 * onRequestPrepared, and startVastLoad is left empty.
 */
package ads.loader;

import android.content.Context;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;

import app.report9.ResponseHandler;

public class XmlBannerLoader extends SuperBannerAdsLoader {

    public XmlBannerLoader(Context context) {
        super(context);

    }

    @Override
    public void bindAd(AdView model) {
        onRequestPrepared(model);
    }

    @Override
    public void startVastLoad(String mgUrl, String xmvUrl, AdView model, ResponseHandler handler) {
    }


    @Override
    public void onLoadFailed(int errorCode, String description) {
        // The superclass handles the failure first. The listener then gets AD_REQUEST_XML_FAIL,
        // keyed by the slot's ad id, with the code and the description.
        super.onLoadFailed(errorCode, description);
        if (this.adModel != null && this.adModel.getAdsListener() != null) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_XML_FAIL;
            AdWidgetInfo info = new AdWidgetInfo(this.adModel.getAdId()).setErrorCode(errorCode).setErrorMsg(description);
            this.adModel.getAdsListener().onAdListener(eventType, info);
        }
    }

    @Override
    public void onVastResponse(String vastXml) {
        // After the superclass, the raw XML is posted as AD_REQUEST_XML_SUCCESS, keyed by the
        // slot's ad id.
        super.onVastResponse(vastXml);
        if (this.adModel != null && this.adModel.getAdsListener() != null) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_XML_SUCCESS;
            AdWidgetInfo info = new AdWidgetInfo(this.adModel.getAdId()).setXml(vastXml);
            this.adModel.getAdsListener().onAdListener(eventType, info);
        }
    }
}
