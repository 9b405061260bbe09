/*
 * Loads and shows a progress-bar ad. bindAd requests a schedule tagged "progress", and on success
 * setViewModelControl builds one BannerAdView2 for the first main ad, with an AdViewController
 * holding a ProgerssWidgetView. onRenderView shows that view in the host group, and finish
 * releases it. A failed request does nothing.
 */
package ads.loader;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.ProgerssWidgetView;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;

import ads.floatad.AdViewController;
import ads.offline.BannerAdView2;

import java.util.List;

public class ProgressAdsLoader extends BaseAdsLoader {

    public static final String TAG = "ProgressAdsLoader";
    public BannerAdView2 progressWidget;

    public ProgressAdsLoader(Context context) {
        super(context);
    }

    @Override
    public void bindAd(AdView adModel) {
        startRequest(adModel, new AdLoadListener() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(AdSchedule adSchedule) {
                setViewModelControl(adSchedule);
            }
        }, "progress");
    }

    @Override
    public void finish() {
        super.finish();
        // The widget reference is kept after bind(), so setViewModelControl still treats the
        // widget as built.
        if (progressWidget != null) {
            progressWidget.bind();
        }
    }


    @Override
    public void setViewModelControl(AdSchedule adSchedule) {
        List<VASTAd> lastTailAds = adSchedule.getMainAds();
        SourceKitLogger.log(TAG, "parsePauseAd");
        // The widget is built only once; later schedules are ignored while progressWidget is set,
        // and an empty or null main-ad list leaves it null, so onRenderView shows nothing.
        if (lastTailAds != null && lastTailAds.size() > 0 && this.progressWidget == null) {
            AdViewController controller = new AdViewController(this.contextRef.get(), this.adModel.getViewParent(),
                    this.adModel.getAdsListener());
            this.progressWidget = new BannerAdView2(this.contextRef.get(), controller);

            controller.setWidget(new ProgerssWidgetView(this.contextRef.get(),
                    lastTailAds.get(0),
                    this.progressWidget, this.adModel.getAdsListener()).initContentView());
            this.progressWidget.setListener(this.adModel.getAdsListener());
            this.progressWidget.setCurrentAd(lastTailAds.get(0));
            // AD_REQUEST_SUCCESS is sent only when an ads listener exists, tagged with the
            // progress widget name.
            if (this.adModel.getAdsListener() != null) {
                this.adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_SUCCESS
                        , new AdWidgetInfo("ADS_VIDEO_WIDGET_PROGRESS"));
            }
        }
    }

    @Override
    @CallSuper
    public void onRenderView(ViewGroup group) {
        if (progressWidget != null) {
            progressWidget.showInGroup(group);
        }
    }
}
