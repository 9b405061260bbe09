/*
 * Scheduler contract: progress updates with an ad schedule, plus next and quit.
 */
package app.mirevel;

import com.teltenix.model.AdSchedule;

public interface AdScheduler {

    void onProgress(long time, AdSchedule adSchedule);

    void next();

    void quit();
}
