/*
 * Subclass of CreativeInteractAdHelper that passes an optional web view container and a callback
 * to the superclass; showMedia is overridden with an empty body, so calling it here does nothing.
 */
package ad.view;

import androidx.annotation.NonNull;

import app.creative.CreativeInteractAdHelper;
import com.renvivel.brower.ImgoAdWebView;
import com.teltenix.model.AdWrapper;
import com.teltenix.model.CreativeMediaData;

public class WebAdDisplay extends CreativeInteractAdHelper {
    public WebAdDisplay(CreativeInteractAdHelper.CreativeCallback creativeCallback) {
        // Passes a null container, leaving the superclass without a web view.
        super(null, creativeCallback);
    }

    public WebAdDisplay(ImgoAdWebView container, CreativeInteractAdHelper.CreativeCallback creativeCallback) {
        super(container, creativeCallback);
    }

    @Override
    public void showMedia(@NonNull CreativeMediaData creativeMediaData, AdWrapper vastAd) {
    }

}
