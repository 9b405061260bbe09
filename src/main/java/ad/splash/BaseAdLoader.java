/*
 * Gates a load on the AdMob switch in BootConfigManager and on GoogleAdManagerHolder being
 * initialized, reporting 500001 or 500011 through onLoadFailed. Otherwise it hands off to
 * startLoading, which subclasses implement.
 */
package ad.splash;

import android.app.Activity;
import android.content.Context;

import app.config6.BootConfigManager;

public abstract class BaseAdLoader {
    public final String tag = "GoogleBaseLoader";
    public void release() {
    }


    public void onLoadFailed(int code, String message) {

    }

    public void requestLoad(Activity context) {

        if (!BootConfigManager.getInstance().isAdmobEnabled()) {
            onLoadFailed(500001, "switch is closed");
            return;
        }
        if(!GoogleAdManagerHolder.getInstance().isInitialized()){
            onLoadFailed(500011, "not init");
            return;
        }
        beginLoad(context);
    }


    public final void beginLoad(Context context) {
        startLoading();
    }

    public void startLoading() {

    }

}
