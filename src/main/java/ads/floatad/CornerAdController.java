/*
 * A controller specialised to corner widgets and VAST float ads, adding a corner-position update
 * and a lighter teardown than the base controller.
 */
package ads.floatad;

import android.content.Context;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.CornerWidgetView;
import com.teltenix.model.VASTFloatAd;

import ads.loader.SubContainerLayout;

public class CornerAdController extends AdViewController<CornerWidgetView, VASTFloatAd> {
    public CornerAdController(Context context, ViewGroup viewGroup, AdsListener adsListener) {
        super(context, viewGroup, adsListener);
    }
    
    /**
     * The position goes to the widget's refreshFlipLayout; it is ignored when no widget is set.
     */
    public void setCornerPosition(int position) {
        if (this.getWidget() != null) {
            this.getWidget().refreshFlipLayout(position);
        }
    }
    
    /**
     * Unlike the base version, this does not call onResume3 after destroy; it only detaches,
     * destroys and hides the float web view.
     */
    @Override
    public void destroyWidget() {
        if (this.widget != null) {
            this.widget.removeFromParent();
            this.widget.destroy();
        }
        this.hideFloatWebView();
    }

    public CornerAdController(Context context, ViewGroup viewGroup, AdsListener adsListener, SubContainerLayout data) {
        super(context, viewGroup, adsListener, data);
    }
}
