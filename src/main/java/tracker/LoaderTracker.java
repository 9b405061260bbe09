package tracker;

import com.renvivel.mgutil.SourceKitLogger;

/**
 * Trace of the ad loaders' life: each finished loader is counted and logged (tag "loaderTrace").
 */
public final class LoaderTracker {

    private static final LoaderTracker INSTANCE = new LoaderTracker();

    private int finishedCount;

    private LoaderTracker() {
    }

    public static LoaderTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onLoaderFinished() {
        finishedCount++;
        SourceKitLogger.d("loaderTrace", "loader finished, " + finishedCount + " so far");
    }
}
