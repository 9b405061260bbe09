/*
 * Extends the request with a PositiveMutual and a weakly held parent view; InteractAdsLoader
 * passes the mutual to its container when the request is of this type.
 */
package ads.loader;

import android.view.ViewGroup;

import com.teltenix.ads.api.PositiveMutual;

import java.lang.ref.WeakReference;

public class MutualAdsRequest extends AdsRequest2 {
    public WeakReference<ViewGroup> mutualParent;
    public PositiveMutual mutual;

    public MutualAdsRequest(PositiveMutual mutual, ViewGroup parent) {
        this.mutual = mutual;
        this.mutualParent = new WeakReference<>(parent);
    }

    public WeakReference<ViewGroup> getMutualParent() {
        return mutualParent;
    }

    public PositiveMutual getMutual() {
        return mutual;
    }
}
