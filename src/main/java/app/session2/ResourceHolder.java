/*
 * Holds one ads loader and releases it once: release calls finish and drops the reference, so
 * later calls do nothing.
 */
package app.session2;

import ads.loader.BaseAdsLoader;

public class ResourceHolder {
    public BaseAdsLoader task;

    public ResourceHolder(BaseAdsLoader task) {
        this.task = task;
    }

    public void release() {
        if (task != null) {
            task.finish();
            task = null;
        }
    }

    public BaseAdsLoader getTask() {
        return task;
    }
}
