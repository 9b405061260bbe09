/*
 * A minimal banner view on the shared BaseAdView: it always reports itself enabled, does nothing
 * on clicks, and attaches its widget only when both widget and container exist.
 */
package ads.offline;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.ClickEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.model.VASTAd;

import ads.floatad.AdViewController;

public class BannerAdView2 extends BaseAdView<VASTAd, AdViewController> {

    public  BannerAdView2(Context context, AdViewController adcontroller) {
        super(context, adcontroller);
    }

    @Override
    public void onAdClick(@NonNull VASTAd currentAd, ClickEvent clickEvent) {

    }

    /**
     * The widget is fetched after super.bind(), so the widget the base binding leaves behind is
     * the one destroyed.
     */
    @Override
    public void bind() {
        super.bind();
        if(getAdWidget()!=null) {
            getAdWidget().destroyWidget();
        }

    }

    @Override
    public boolean getEnabled() {
        return true;
    }

    /**
     * setContainer runs before attachToContainer so the widget records its container; a null
     * widget or container makes this a no-op.
     */
    @Override
    public void addViewTo(ViewGroup container) {
        if (getAdWidget()!= null && container != null) {
            getAdWidget().setContainer(container);
            getAdWidget().attachToContainer(container);
        }
    }
}
