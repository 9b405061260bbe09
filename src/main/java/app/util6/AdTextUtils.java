package app.util6;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teltenix.model.VASTAd;

import res.R;

/**
 * Ad marker text of an ad view: "Ad", or "origin·Ad" when the ad names its origin; hidden when
 * the ad asks not to show the marker.
 */
public final class AdTextUtils {

    private AdTextUtils() {
    }

    public static void bindAdLabel(VASTAd ad, TextView label) {
        if (ad == null || label == null) {
            return;
        }
        if (!ad.isShowAdLog()) {
            label.setVisibility(View.GONE);
            return;
        }
        String marker = label.getContext().getString(R.string.mgmi_template_ad);
        label.setText(TextUtils.isEmpty(ad.getAdOrigin()) ? marker
                : String.format("%s·%s", ad.getAdOrigin(), marker));
        label.setVisibility(View.VISIBLE);
    }
}
