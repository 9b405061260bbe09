/*
 * Tracks ad app downloads and reports each conversion stage (download start and complete, install
 * start and complete) to the tracking URLs stored for that ad. addTask records an AdTrackingInfo
 * keyed by its download URL, with an expiry one hour ahead, and on first use registers a
 * package-added receiver that feeds install completions back in. dispatchEvent matches tasks on a
 * pool thread, by URL for download stages and by package name for install stages, and calls
 * reportTrackers. reportTrackers requests the stage's URLs, hands the event maps to
 * ThirdPartyMonitor and prunes one expired task. Conversion listeners are told of every dispatch
 * on the calling thread, whether or not a task matched.
 */
package ads.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util6.CollectionUtils;
import app.util6.ThreadPoolManager;

import com.teltenix.reporter.ConvertionType;
import com.teltenix.reporter.ReportConfig;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import manager.NetworkClientHolder;

public class AdReportManager {
    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms, added to the current time to give a task's expiry.
     */
    public static final long EXPIRY_MILLIS = 60 * 60 * 1000L;
    /**
     * addListener skips entries already present by equals.
     */
    public List<ConversionListener> listeners = new ArrayList<>();
    /**
     * Null until the first addTask, which creates it as a CopyOnWriteArrayList.
     */
    public List<AdTrackingInfo> tasks;
    public static AdReportManager instance;
    /**
     * Set before registration is tried, so a failed registration is not attempted again.
     */
    public boolean initialized = false;

    public static AdReportManager getInstance() {
        // Created lazily on first call, checking again under the class lock.
        if (instance == null) {
            synchronized (AdReportManager.class) {
                if (instance == null) {
                    instance = new AdReportManager();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public void init(Context context) {

    }

    public final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A package-added broadcast becomes an install-complete dispatch with an empty URL and
            // source; the package name is the data URI's scheme-specific part.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                String packageName = intent.getData().getSchemeSpecificPart();
                if (!TextUtils.isEmpty(packageName)) {
                    dispatchEvent(context, "", ConvertionType.CONVERTION_TYPE_INSTALL_COMPLETE, packageName, "");
                }
            }
        }
    };

    public void addListener(ConversionListener l) {
        // Ignored when listeners is null.
        if (listeners != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(ConversionListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    /**
     * Tracker matching is queued on the thread pool while listeners are called right away, so
     * listeners may run before any tracker request; types other than the four stages reach only
     * listeners.
     */
    public void dispatchEvent(Context context, String url, ConvertionType type, String packageName, String source) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Download start: a task whose key equals url first stores source as its
                    // content, then is reported.
                    if (type == ConvertionType.CONVERTION_TYPE_DOWNLOAD_START) {
                        if (tasks == null || tasks.isEmpty()) {
                            return;
                        }
                        Iterator<AdTrackingInfo> iterator = tasks.iterator();
                        while (iterator.hasNext()) {
                            AdTrackingInfo info = iterator.next();
                            applyUrlIfMatch(info, source, url);
                            if (url != null && url.equals(info.getKey())) {
                                reportTrackers(info, type);
                            }
                        }
                    } else if (type == ConvertionType.CONVERTION_TYPE_DOWNLOAD_COMPLETE) {
                        if (tasks == null || tasks.isEmpty()) {
                            return;
                        }
                        Iterator<AdTrackingInfo> iterator = tasks.iterator();
                        while (iterator.hasNext()) {
                            AdTrackingInfo info = iterator.next();
                            // Download complete stores packageName as the matching task's name, so
                            // later install events, which carry only a package name, can find the
                            // task.
                            applyPlayUrlIfMatch(info, packageName, url);
                            if (url != null && url.equals(info.getKey())) {
                                reportTrackers(info, type);
                            }
                        }
                    } else if (type == ConvertionType.CONVERTION_TYPE_START_INSTALL) {
                        // Install stages match by package name and need a non-empty one.
                        if (TextUtils.isEmpty(packageName) || tasks == null || tasks.isEmpty()) {
                            return;
                        }
                        Iterator<AdTrackingInfo> iterator = tasks.iterator();
                        while (iterator.hasNext()) {
                            AdTrackingInfo info = iterator.next();
                            if (info.getName() != null && packageName.equals(info.getName())) {
                                reportTrackers(info, type);
                            }
                        }
                    } else if (type == ConvertionType.CONVERTION_TYPE_INSTALL_COMPLETE) {
                        if (TextUtils.isEmpty(packageName) || tasks == null || tasks.isEmpty()) {
                            return;
                        }
                        Iterator<AdTrackingInfo> iterator = tasks.iterator();
                        while (iterator.hasNext()) {
                            AdTrackingInfo info = iterator.next();
                            if (info.getName() != null && info.getName().equals(packageName)) {
                                reportTrackers(info, type);
                            }
                        }
                    }
                } catch (ConcurrentModificationException e) {
                } catch (UnsupportedOperationException uException) {
                }
            }
        });
        notifyListeners(url, type, packageName, source);
    }

    /**
     * Each stage sends the interact URLs with [CLICK_STATUS] filled in, plus one stage list:
     * impressions for download start, clicks for download complete, errors for install start,
     * track URLs for install complete. The event map goes out with a config carrying the type, and
     * the nested map goes out under the stage key.
     */
    public final void reportTrackers(AdTrackingInfo info, ConvertionType type) {
        if (type == ConvertionType.CONVERTION_TYPE_DOWNLOAD_START) {
            List<String> dlStartUrls = info.getInteractUrls();
            if (dlStartUrls != null && dlStartUrls.size() > 0) {
                for (String url : dlStartUrls) {
                    url = replaceClickStatus(url, type);
                    NetworkClientHolder.getInstance().getService().request(url);
                }
            }
            List<String> showUrls = info.getImpressionUrls();
            if (showUrls != null && showUrls.size() > 0) {
                for (String url : showUrls) {
                   NetworkClientHolder.getInstance().getService().request(url);
                }
            }
            Map<String, List<String>> eventUrls = info.getEventUrlMap();
            ReportConfig config = new ReportConfig(null, null, null, type);
            ThirdPartyMonitor.reportUrlMap(eventUrls, config);
            config = new ReportConfig(null, null, null, null);
            ThirdPartyMonitor.reportNestedMap(info.getNestedUrlMap(), "dlSt", config);
        } else if (type == ConvertionType.CONVERTION_TYPE_DOWNLOAD_COMPLETE) {
            List<String> dlFinishUrls = info.getInteractUrls();
            if (dlFinishUrls != null && dlFinishUrls.size() > 0) {
                for (String url : dlFinishUrls) {
                    url = replaceClickStatus(url, type);
                    NetworkClientHolder.getInstance().getService().request(url);
                }
            }
            List<String> clickUrls = info.getClickUrls();
            if (clickUrls != null && clickUrls.size() > 0) {
                for (String url : clickUrls) {
                   NetworkClientHolder.getInstance().getService().request(url);
                }
            }
            Map<String, List<String>> eventUrls = info.getEventUrlMap();
            ReportConfig config = new ReportConfig(null, null, null, type);
            ThirdPartyMonitor.reportUrlMap(eventUrls, config);
            config = new ReportConfig(null, null, null, null);
            ThirdPartyMonitor.reportNestedMap(info.getNestedUrlMap(), "dlFin", config);
        } else if (type == ConvertionType.CONVERTION_TYPE_START_INSTALL) {
            List<String> insStartUrls = info.getInteractUrls();
            if (insStartUrls != null && insStartUrls.size() > 0) {
                for (String url : insStartUrls) {
                    url = replaceClickStatus(url, type);
                   NetworkClientHolder.getInstance().getService().request(url);
                }
            }
            List<String> errorUrls = info.getErrorUrls();
            if (errorUrls != null && errorUrls.size() > 0) {
                for (String url : errorUrls) {
                    NetworkClientHolder.getInstance().getService().request(url);
                }
            }
            Map<String, List<String>> eventUrls = info.getEventUrlMap();
            ReportConfig config = new ReportConfig(null, null, null, type);
            ThirdPartyMonitor.reportUrlMap(eventUrls, config);
            config = new ReportConfig(null, null, null, null);
            ThirdPartyMonitor.reportNestedMap(info.getNestedUrlMap(), "insSt", config);
        } else if (type == ConvertionType.CONVERTION_TYPE_INSTALL_COMPLETE) {
            List<String> insFinishUrls = info.getInteractUrls();
            if (insFinishUrls != null && insFinishUrls.size() > 0) {
                for (String url : insFinishUrls) {
                    url = replaceClickStatus(url, type);
                    NetworkClientHolder.getInstance().getService().request(url);
                }
            }
            List<String> trackUrls = info.getTrackUrls();
            if (trackUrls != null && trackUrls.size() > 0) {
                for (String url : trackUrls) {
                    NetworkClientHolder.getInstance().getService().request(url);
                }
            }
            Map<String, List<String>> eventUrls = info.getEventUrlMap();
            ReportConfig config = new ReportConfig(null, null, null, type);
            ThirdPartyMonitor.reportUrlMap(eventUrls, config);
            config = new ReportConfig(null, null, null, null);
            ThirdPartyMonitor.reportNestedMap(info.getNestedUrlMap(), "insFin", config);
        }
        // Every report also prunes at most one expired task.
        removeExpired();
    }

    /**
     * Codes: download start 1, user cancel 2, download complete 3, install start 4, install
     * complete 5, user pause 6; for example, "...s=[CLICK_STATUS]" at download complete becomes
     * "...s=3". Other types leave the placeholder in place. A null or empty url comes back
     * unchanged, and a non-empty url without the placeholder gives null.
     */
    public final String replaceClickStatus(String url, ConvertionType type) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("[CLICK_STATUS]")) {
                if (type == ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD) {
                    url = url.replace("[CLICK_STATUS]", "2");
                } else if (type == ConvertionType.CONVERTION_TYPE_DOWNLOAD_START) {
                    url = url.replace("[CLICK_STATUS]", "1");
                } else if (type == ConvertionType.CONVERTION_TYPE_USER_PAUSE_DOWNLOAD) {
                    url = url.replace("[CLICK_STATUS]", "6");
                } else if (type == ConvertionType.CONVERTION_TYPE_DOWNLOAD_COMPLETE) {
                    url = url.replace("[CLICK_STATUS]", "3");
                } else if (type == ConvertionType.CONVERTION_TYPE_INSTALL_COMPLETE) {
                    url = url.replace("[CLICK_STATUS]", "5");
                } else if (type == ConvertionType.CONVERTION_TYPE_START_INSTALL) {
                    url = url.replace("[CLICK_STATUS]", "4");
                }
                return url;
            }
            return null;
        }
        return url;
    }

    public final void notifyListeners(String key, ConvertionType type, String pkg, String source) {
        // Returns at once for a null or empty list; otherwise listeners are called in insertion
        // order.
        if (CollectionUtils.isCollectionEmpty(listeners)) {
            return;
        }
        for (ConversionListener listener : listeners) {
            listener.onConversion(key, type, pkg, source);
        }
    }

    public void addTaskWithoutSource(Context context, @NonNull String rid, String url, List<String> dl, List<String> showUrls,
                                     List<String> clickUrls, List<String> errorUrls, List<String> insUrls, Map<String, List<String>> eventUrls, Map<String, Map<String, List<String>>> nestedUrls) {
        // Passes an empty package name, so the task stays unnamed until a download-complete event
        // names it.
        addTask(context, "", rid, url, dl, showUrls, clickUrls, errorUrls, insUrls, eventUrls, nestedUrls);
    }

    public void addTask(Context context, String packageName, @NonNull String rid, String url, List<String> dl, List<String> showUrls,
                        List<String> clickUrls, List<String> errorUrls, List<String> insUrls, Map<String, List<String>> eventUrls, Map<String, Map<String, List<String>>> nestedUrls) {
        // A null context or an empty download URL adds nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!initialized) {
            initialized = true;
            try {
                // The application context is used for registration; any failure is ignored.
                registerInstallReceiver(context.getApplicationContext());
            } catch (Exception exception) {

            }
        }
        AdTrackingInfo info = new AdTrackingInfo(url);
        info.setAdId(rid);
        info.setInteractUrls(dl);
        info.setClickUrls(clickUrls);
        info.setErrorUrls(errorUrls);
        info.setImpressionUrls(showUrls);
        info.setTrackUrls(insUrls);
        info.setEventUrlMap(eventUrls);
        info.setNestedUrlMap(nestedUrls);
        if (!TextUtils.isEmpty(packageName)) {
            info.setName(packageName);
        }
        // Stores the expiry time, not the creation time; for example, a task created at t expires
        // after t + 3,600,000, and removeExpired compares the current time against this value.
        info.setTimestamp(System.currentTimeMillis() + EXPIRY_MILLIS);
        if (tasks == null) {
            tasks = new CopyOnWriteArrayList<>();
        }
        // contains uses AdTrackingInfo.equals, so an equal task already stored is not added again.
        if (!tasks.contains(info)) {
            tasks.add(info);
        }
    }

    /**
     * Removes the first expired task, if any.
     */
    public void removeExpired() {
        // Iterates a snapshot of the copy-on-write list that addTask creates, so removing from the
        // list during the loop is allowed; stopping after one removal leaves any other expired
        // tasks for later reports.
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        Iterator<AdTrackingInfo> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            AdTrackingInfo info = iterator.next();
            if (info != null && now > info.getTimestamp()) {
                tasks.remove(info);
                return;
            }
        }
    }

    public final void registerInstallReceiver(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // The package data scheme is needed for package broadcasts, which carry a package: data
        // URI, to match the filter.
        filter.addDataScheme("package");
        context.registerReceiver(installReceiver, filter);
    }

    public final void applyPlayUrlIfMatch(AdTrackingInfo info, String packageName, String url) {
        // When url equals the task key, the task is named after the package, overwriting any
        // earlier name.
        if (url != null && url.equals(info.getKey())) {
            info.setName(packageName);
        }
    }

    public final void applyUrlIfMatch(AdTrackingInfo info, String trackUrl, String url) {
        // When url equals the task key, the source is stored as the task's content.
        if (url != null && url.equals(info.getKey())) {
            info.setContent(trackUrl);
        }
    }
}
