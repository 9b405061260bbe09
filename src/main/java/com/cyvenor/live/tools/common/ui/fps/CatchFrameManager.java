/*
 * Lazily created singleton that keeps a list of activity class names to watch and owns one
 * FrameCallBack for frame counting.
 */
package com.cyvenor.live.tools.common.ui.fps;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CatchFrameManager {

    /**
     * Fully qualified class names, compared with activity.getClass().getName(); duplicates are
     * kept.
     */
    private List<String> mWatchView = new ArrayList<String>();

    /**
     * 回调
     */
    private final FrameCallBack mFrameCallBack;

    private static CatchFrameManager mInstance;

    private CatchFrameManager() {
        mFrameCallBack = new FrameCallBack();
    }

    public static CatchFrameManager getInstance() {
        if (mInstance == null) {
            synchronized (CatchFrameManager.class) {
                if (mInstance == null) {
                    mInstance = new CatchFrameManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Exact class-name match, so a subclass of a watched activity is not matched; null gives
     * false.
     */
    private boolean isWatched(Activity activity) {
        if (activity == null) {
            return false;
        }

        String activityName = activity.getClass().getName();
        return mWatchView.contains(activityName);
    }

    /**
     * Null or empty names are ignored; any other name is appended even if already present.
     */
    public void addCatchActivity(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        mWatchView.add(activityName);
    }

    public void init(Application application) {
    }

    public void startCatch(Activity activity, String pageName, String pageId) {
        if (activity == null) {
            return;
        }
    }

    public void stopCatch(Activity activity) {
    }

    public void finish() {
    }
}
