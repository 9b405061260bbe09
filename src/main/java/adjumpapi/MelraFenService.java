package adjumpapi;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

import adjumpdata.MelraFenInfo;

/**
 * The routed service that opens the page an ad click leads to (route "/melraFen/provider").
 */
public interface MelraFenService extends IProvider {
    void jumpFromAd(@Nullable Activity activity, @Nullable MelraFenInfo adData, @Nullable Object obj);
}
