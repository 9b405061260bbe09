/*
 * Lazily created singleton that puts a frame-detection monitor and a timing monitor behind a
 * switch kept in preferences. The constructor reads the switch, defaulting to on. When it is on,
 * it fetches and enables both monitors and links the timing monitor into the frame monitor. Report
 * methods pass numeric event codes to the timing monitor, and listener methods pass codes and page
 * configs to the frame monitor. uploadRecords pulls up to 100 records on a ThreadManager worker
 * and hands a non-empty batch to a callback.
 */
package com.cyvenor.apm;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.apm.frame.FrameDetectMonitor;
import com.cyvenor.apm.frame.PageConfigManager;
import com.cyvenor.apm.timing.TimingMonitor;

public class ApmManager {
    private static final String SWITCH_KEY = "SP_KEY_APM_SWITCH";
    private static ApmManager instance;
    private FrameDetectMonitor collector;
    private TimingMonitor reporter;
    /**
     * True only if the stored switch was on at construction; once cleared, nothing in this class
     * sets it back. Whenever it is true, collector and reporter are non-null.
     */
    private boolean enabled = true;

    private ApmManager() {
        enabled = PreferenceHelper.getBoolean(SWITCH_KEY, true);
        if (enabled) {
            collector = FrameDetectMonitor.getInstance();
            collector.setEnabled(true);
            reporter = TimingMonitor.getInstance();
            reporter.setEnabled(true);
            collector.setTimingMonitor(reporter);
        }
    }

    public static ApmManager getInstance() {
        if (instance == null) {
            instance = new ApmManager();
        }

        return instance;
    }

    /**
     * Passing true only stores the value, which takes effect when the singleton is next
     * constructed. Passing false also stops both monitors and gates every later call.
     */
    public void setEnabled(boolean enabled) {
        PreferenceHelper.put(SWITCH_KEY, enabled);
        if (!enabled) {
            if (collector != null) {
                collector.setEnabled(false);
            }
            if (reporter != null) {
                reporter.setEnabled(false);
            }
            this.enabled = false;
        }
    }

    public TimingMonitor getReporter() {
        return reporter;
    }

    public void reportStart(Object extra) {
        if (enabled) {
            reporter.handleEvent(1, extra);
        }
    }

    public void reportEnd(Object extra) {
        if (enabled) {
            reporter.handleEvent(2, extra);
        }
    }

    public void reportSignal(Object extra) {
        if (enabled) {
            // Event 3 is always sent with a null payload, so the extra argument has no effect.
            reporter.handleEvent(3, null);
        }
    }

    public PageConfigManager getData() {
        // collector exists only if the switch was on at construction, and it is still returned
        // after setEnabled(false).
        if (collector != null) {
            return (PageConfigManager)collector.getConfig();
        }

        return null;
    }

    public JsonArray takeRecords() {
        if (enabled) {
            return collector.getRecords(100);
        }

        return null;
    }

    public void addRecordListener(PageConfigManager.PageConfig config) {
        if (enabled) {
            collector.handleEvent(1, config);
        }
    }

    public void removeRecordListener(PageConfigManager.PageConfig config) {
        if (enabled) {
            collector.handleEvent(2, config);
        }
    }

    public void uploadRecords(final RecordsCallback callback) {
        if (enabled) {
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the worker because setEnabled(false) may have run after
                    // posting. In that case pending records are cleared rather than delivered.
                    if (ApmManager.this.enabled) {
                        JsonArray array = ApmManager.getInstance().takeRecords();
                        // The callback is skipped for a null or empty batch and runs on the worker
                        // thread, not the caller's.
                        if (array != null && array.size() != 0) {
                            callback.onRecordsReady(array);
                        }
                    } else {
                        ApmManager.this.collector.clearRecords();
                    }
                }
            });
        }
    }

    public void reportFragmentVisibility(Fragment fragment, boolean visible) {
        Class claz = fragment.getClass();
        // Only fragment classes carrying FrameDetectAnnotation are tracked. Each page is keyed by
        // its simple class name plus the annotation's reportId.
        FrameDetectAnnotation annotation = (FrameDetectAnnotation)claz.getAnnotation(FrameDetectAnnotation.class);

        if (annotation != null) {
            if (visible) {
                addRecordListener(new PageConfigManager.PageConfig(claz.getSimpleName(), annotation.reportId()));
            } else {
                removeRecordListener(new PageConfigManager.PageConfig(claz.getSimpleName(), annotation.reportId()));
            }
        }
    }
}
