package com.teltenix.ads.api.manager.online;

import android.content.Context;

import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.manager.OnlineVideoAdManager;
import com.teltenix.model.AdSchedule;

import ad.vast.AdRequest2;
import ads.loader.AdView;
import app.ads.viewmodel.BaseViewModel;

/**
 * The online video ad manager of a patch schedule (a VAST 4 schedule, the only version whose
 * "paster" ads the parser reads; see AdSchedule.isFourByThreeAspect). It plays the schedule as
 * OnlineVideoAdManager does, and also takes the player's triggers and the float-ad refresh.
 */
public class PatchOnlineVideoAdManager extends OnlineVideoAdManager {

    public PatchOnlineVideoAdManager(Context context, AdSchedule model, AdContainer playerContainer,
                                     BaseViewModel callback, AdRequest2 adRequest) {
        super(context, model, playerContainer, callback, adRequest);
    }

    /**
     * Plays the focus-head entry (type 7 at time 0) at once; true when it started.
     */
    public boolean tryStartFocusHead() {
        return startFocusHead();
    }

    /**
     * A trigger from the player carries only the current ad type in its config; the widgets this
     * manager requests from now on are asked for under that type.
     */
    public void onTriggerEvent(AdView ad) {
        if (ad == null || ad.getAdConfig() == null || host == null) {
            return;
        }
        host.setAdType(ad.getAdConfig().getAdType());
    }

    /**
     * Called when a float ad has gone: tells the host once no float of this schedule is left.
     */
    public void refresh() {
        if (adModel != null) {
            onCornerHide();
        }
    }
}
