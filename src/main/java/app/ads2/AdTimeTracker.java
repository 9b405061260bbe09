/*
 * Drives mid-playback widget ads from the current playback time. onPlaybackTime scans the
 * schedule's creatives of type 8 and requests an entry's ad once when the time enters that entry's
 * window. A successful response becomes an AdTrackerHelper queued by queueRainNotice. Later calls
 * compare the time with each queued helper's listener time, then either notify adsListener or drop
 * the helper.
 */
package app.ads2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;

import ad.vast.AdRequest2;

import ad2.AdTimeEntry;

import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.BaseAdsLoader;
import ads.loader.RedChannelAdsLoader;

import ads.offline.AdTrackerHelper;

import java.util.ArrayList;
import java.util.List;

public class AdTimeTracker {

    public AdSchedule adResponse;
    public AdsListener adsListener;
    public AdRequest2 sessionHelper;

    public AdTimeTracker(@NonNull AdSchedule response, @NonNull AdsListener tracker, @NonNull AdRequest2 session) {
        adResponse=response;
        adsListener=tracker;
        sessionHelper=session;
    }

    public void onPlaybackTime(Context context, int time){
        List<AdTimeEntry> list = adResponse.getCreatives();
        for(int i=0; i<list.size(); i++){
            if(list.get(i).getType()==8){
                // The window covers the 15 units up to the entry's time, inclusive. For an entry
                // time of 100, playback times 85 through 100 match.
                if(time >= (list.get(i).getTime()-15.0F) && time <= list.get(i).getTime()){
                    AdTimeEntry ad=list.get(i);
                    // markUsed makes sure each entry is requested at most once, even though its
                    // window spans many ticks.
                    if(!ad.isUsed()) {
                        SourceKitLogger.log( "mgmi", "checkTimeReach time in");
                        ad.markUsed();
                        AdView dataRequest = new AdsRequest2().setAdConfig(sessionHelper)
                                .withTag("ADS_VIDEO_WIDGET")
                                .setAdRequest(ad);
                        RedChannelAdsLoader dataHelper = new RedChannelAdsLoader(context, ad.adid);
                        dataHelper.startRequest(dataRequest, new BaseAdsLoader.AdLoadListener() {
                            @Override
                            public void onSuccess(AdSchedule response) {
                                // Runs when the request succeeds, which may be after this method
                                // has returned. The notice then waits in rainNotices for its exact
                                // time.
                                ad.markGetData();
                                queueRainNotice(ad, response);
                            }

                            @Override
                            public void onFail() {
                            }
                        }, "redmain");
                    }
                }
            }
        }
        if(rainNotices!=null && rainNotices.size()>0){
            for(AdTrackerHelper helper:rainNotices){
                if(helper!=null && helper.getListener()!=null){
                    // A notice fires only when the time equals its listener time exactly. A tick
                    // that jumps past that value falls through to the removal check below.
                    if(time == helper.getListener().time && !helper.isReady()){
                        SourceKitLogger.log( "mgmi", "onRprainNotice");
                        helper.setReady(true);
                        rainNotices.remove(helper);
                        if(adsListener!=null){
                            adsListener.onRprainNotice(helper);
                        }
                        // Returning right after the removal keeps the for-each loop from stepping
                        // on in the changed list, so at most one queued helper is handled per
                        // call.
                        return;
                    }
                    if(time > helper.getListener().time){
                        SourceKitLogger.log( "mgmi", "remove rp");
                        // A helper whose time has passed is discarded, and its listener's used
                        // flag is cleared.
                        helper.getListener().setUsed(false);
                        rainNotices.remove(helper);
                        return;
                    }
                }
            }

        }
    }
    public List<AdTrackerHelper> rainNotices = new ArrayList<>();
    public final void queueRainNotice(AdTimeEntry time, AdSchedule response){
        // Responses without channel ads are ignored; otherwise only the first channel ad is
        // queued.
        if(response==null || response.getChannelAds()==null || response.getChannelAds().size()<=0){
            return;
        }
        AdTrackerHelper helper=new AdTrackerHelper((VASTAd) response.getChannelAds().get(0), time);
        rainNotices.add(helper);
    }
}
