/*
 * An online ad container that, after the normal play start, shows a short toast when the device
 * reports a mobile data connection.
 */
package ads.floatad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.container.OnlineAdContainer;

import ads.sdk.AdPlayer;
import app.ads.viewmodel.BaseViewModel;
import app.resource.ResourceIds;
import app.util6.NetworkUtils;

public class OfflineToastContainer extends OnlineAdContainer {

    public OfflineToastContainer(Context context, BaseViewModel viewModel, AdPlayer params,
                                 AdsListener adsListener, ViewGroup container) {
        super(context, viewModel, params, adsListener, container);
    }

    @Override
    public void onPlayStart() {
        // Super runs first, so the toast follows playback setup. The text comes from a string
        // resource, and nothing is shown when isMobileConnected is false.
        super.onPlayStart();
        if (NetworkUtils.isMobileConnected(getContext())) {
            Toast.makeText(getContext(),
                    getContext().getString(ResourceIds.StringRes2.offline_ad_free), Toast.LENGTH_SHORT).show();
        }
    }
}
