/*
 * Abstract base giving every loader the name "CommonLoader" and empty lifecycle and
 * view-attachment hooks that subclasses may override.
 */
package ads.loader;

import android.view.ViewGroup;

/**
 * 提供广告加载的基本方法
 *
 */
public abstract class BaseLoader {

    public final String loaderName;

    public BaseLoader() {
        this.loaderName = "CommonLoader";
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void attachToView(ViewGroup container) {

    }

    public void onResumeLoad() {

    }

}
