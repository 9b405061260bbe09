/*
 * Queues ad resources that are not yet in ResourceCache and hands each batch to
 * HtmlResourceZipTask on the shared cached executor. Both add methods filter their input, append
 * to resources and then flush it through loadWebviewResource.
 */
package ads.loader;

import android.content.Context;

import app.util6.FileUtils2;
import app.util6.ThreadPoolManager;
import cache.ResourceCache;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.AdDetail;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.model.WebviewResourceBean;

import java.util.ArrayList;
import java.util.List;

public class ResourcePreloader {
    /**
     * Each load hands off a copy of this list and clears it, so each add call submits only the
     * new entries.
     */
    public List<WebviewResourceBean> resources = new ArrayList<>();

    public void addStaticResources(Context context, List<VASTStaticResource> staticResources) {
        if (staticResources != null) {
            for (int i = 0, size = staticResources.size(); i < size; i++) {
                VASTStaticResource res = staticResources.get(i);
                if (res != null) {
                    String url = res.getUrl();
                    // A null URL is queued as well, since it cannot be looked up in the cache.
                    if (url == null || !FileUtils2.exists(ResourceCache.getInstance().getCachedPath(url))) {
                        WebviewResourceBean bean = new WebviewResourceBean(res.getType(), res.getUrl());
                        resources.add(bean);
                    }
                }
            }
        }
        loadWebviewResource(context);
    }

    public void addAtmosphereResources(Context context, List<AdDetail> adDetails) {
        if (adDetails != null) {
            for (int j = 0, size = adDetails.size(); j < size; j++) {
                AdDetail ad = adDetails.get(j);
                // Only atmosphere ads whose summary is "file/h5_zip" qualify; the ad id serves as
                // the download URL and the landing page as the bean type.
                if (ad == null || !"atmosphere".equals(ad.getLandingPage())
                        || !"file/h5_zip".equals(ad.getSummary())) {
                    continue;
                }

                String url = ad.getAdId();
                if (url == null || !FileUtils2.exists(ResourceCache.getInstance().getCachedPath(url))) {
                    SourceKitLogger.debug("AdDebug_attachAtmosphere", "CornnerZipLoader.startLoadResource:" + url);
                    WebviewResourceBean bean = new WebviewResourceBean(ad.getLandingPage(), url);
                    resources.add(bean);
                }
            }
        }
        loadWebviewResource(context);
    }

    private void loadWebviewResource(Context context) {
        // Nothing is started when the list is empty.
        if (resources != null
                && resources.size() > 0) {
            List<WebviewResourceBean> pending = new ArrayList<>(resources);
            resources.clear();
            // The task gets the application context and the copied list, so later add calls cannot
            // change a batch already running.
            new HtmlResourceZipTask(context.getApplicationContext(), pending)
                    .executeOnExecutor(ThreadPoolManager.getInstance().getCachedExecutor(), 0);
        }
    }
}
