/*
 * Base for float ad players that remembers exposed float ads and caps how often ads with the same
 * gid may show. addExposedData records an ad only when its entry has a gid and a positive count.
 * isUnderExposureLimit counts recorded entries whose gid matches, ignoring case, and unbind clears
 * the record.
 */
package app.ads2;

import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.VASTFloatAd;

import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import ads.loader.AdView;
import app.ads.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class FloatAdPlayer extends BaseAdPlayer {

    /**
     *  已曝光的浮层广告
     */
    public List<VASTFloatAd> floatAds = new ArrayList<>();

    public FloatAdPlayer(AdRequest2 ad, BaseViewModel callback) {
        super(ad, callback);
    }

    public void onTriggerEvent(AdView view){}

    public static boolean isValidEntry(AdTimeEntry entry) {
        // A trigger of zero or less marks the entry as not valid.
        return entry != null && entry.getTrigger() > 0;
    }

    @Override
    public void unbind() {
        super.unbind();
        if (floatAds != null && floatAds.size() > 0){
            floatAds.clear();
        }
    }

    /**
     * 检测GID曝光次数是否超限，如果超限，不曝光此广告
     * @return true 允许展示， false 不允许展示
     */
    public boolean isUnderExposureLimit(String halftone){
        if (floatAds != null && floatAds.size() > 0){
            if (!TextUtils.isEmpty(halftone)){
                int count = 0;
                AdTimeEntry cEntry = null;
                for (VASTFloatAd vastFloatAd : floatAds){
                    AdTimeEntry entry = vastFloatAd.getEntry();
                    // Gids are compared ignoring case.
                    if (entry != null && halftone.equalsIgnoreCase(entry.getGid())){
                        cEntry = entry;
                        count++;
                    }
                }
                // The limit comes from the last matching entry. For example, two recorded ads with
                // gid "a" and count 2 give 2 >= 2, so false; an empty record or an empty gid
                // allows display.
                if (cEntry != null && count >= cEntry.getCount()){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 新增浮层曝光数据，需要携带gid
     */
    public void addExposedData(VASTFloatAd floatAd){
        if (floatAds != null && floatAd != null){
            // Ads without an entry, a gid or a positive count are not recorded, so they never
            // count toward any limit.
            if (floatAd.getEntry() != null && !TextUtils.isEmpty(floatAd.getEntry().getGid())){
                if (floatAd.getEntry().getCount() > 0){
                    SourceKitLogger.d("jili_corner", "addExposedData:" + floatAd.toString());
                    floatAds.add(floatAd);
                }
            }
        }
    }

}
