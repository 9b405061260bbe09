/*
 * Mutable holder for one ad slot: its code, name, optional extra string, the ad object and the
 * FrameLayout it is shown in, plus a visible flag with accessors. The deprecated constructor
 * leaves extra at its empty-string default, while the other constructor sets it.
 */
package ads2;

import android.widget.FrameLayout;

import com.teltenix.ads.api.PositiveMutual;

public class AdSlotData {

    @Deprecated
    public AdSlotData(String adcode, String name, PositiveMutual mutualAd, FrameLayout container) {
        this.adCode = adcode;
        this.adName = name;
        this.mutualAd = mutualAd;
        this.container = container;
    }

    public AdSlotData(String adcode, String name, String extra,PositiveMutual mutualAd, FrameLayout container) {
        this.adCode = adcode;
        this.adName = name;
        this.mutualAd = mutualAd;
        this.container = container;
        this.extra = extra;
    }

    public boolean visible ;
    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String adCode;
    public String adName;
    public String extra = "";

    public PositiveMutual mutualAd;
    public FrameLayout container;
}
