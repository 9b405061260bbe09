/*
 * Barrage ad view over a VASTAd that forwards screen and lifecycle events to its render widget.
 * Half screen pauses the widget after the base handling, and full screen stops it. Detach
 * dismisses it, and clearing detaches its views.
 */
package com.teltenix.ads.api.adview;

import android.content.Context;

import com.teltenix.ads.api.container.BaseContainer;
import com.teltenix.ads.api.render.BarrageWidgetView;
import com.teltenix.model.VASTAd;

public class BarrageAdView extends BaseAdView<VASTAd, BaseContainer> {

    public BarrageAdView(Context context, BaseContainer container) {
        super(context, container);
    }

    public void refreshBarrage(){
        // The instanceof check makes this a no-op when the widget is not a BarrageWidgetView.
        if(getRenderWidget()!= null && getRenderWidget().getWidget() instanceof BarrageWidgetView){
            ((BarrageWidgetView)getRenderWidget().getWidget()).refreshBarrage();
        }
    }

    @Override
    public void notifyHalfScreen() {
        super.notifyHalfScreen();
        if(getRenderWidget()!= null){
            getRenderWidget().pauseWidget();
        }
    }

    @Override
    public void notifyFullScreen() {
        // Unlike notifyHalfScreen, the base class handler is not run here.
        if(getRenderWidget()!= null){
            getRenderWidget().stopWidget();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(getRenderWidget() != null){
            getRenderWidget().dismiss();
        }
    }

    @Override
    public void clearAdView() {
        super.clearAdView();
        if(getRenderWidget() != null){
            // Runs after the base clear and expects getWidget() to be non-null whenever a render
            // widget exists.
            getRenderWidget().getWidget().detachViews();
        }
    }

}
