/*
 * An online ad container that places a plain black full-size view behind playback. It keeps the
 * back button visible and turns off the ad overlay. The backdrop is added to the container when
 * play starts and removed on release.
 */
package ads.floatad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.container.OnlineAdContainer;

import ads.sdk.AdPlayer;
import app.ads.viewmodel.BaseViewModel;
import app.util6.ViewUtils3;

public class BlackBackdropContainer extends OnlineAdContainer {
    public View backgroundView;

    public BlackBackdropContainer(Context context, BaseViewModel viewModel, AdPlayer params,
                                 AdsListener adsListener, ViewGroup container) {
        super(context, viewModel, params, adsListener, container);
        // One backdrop is created per instance and reused across every play start and release
        // cycle.
        if (backgroundView == null) {
            backgroundView = new View(context);
            backgroundView.setBackgroundColor(Color.BLACK);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        ViewUtils3.setVisibilitySafe(backButton, View.VISIBLE);
    }

    @Override
    public boolean shouldShowAdOverlay() {
        return false;
    }

    @Override
    public void onPlayStart() {
        // It is added before calling super, so views the superclass adds to the container
        // afterwards stack above it.
        ViewUtils3.addViewWithParams(container, backgroundView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        super.onPlayStart();
    }

    @Override
    public void onRelease() {
        ViewUtils3.removeChildView(container, backgroundView);
        super.onRelease();
    }
}
