package schedule;

import com.teltenix.model.AdSchedule;

import java.util.Map;
import java.util.WeakHashMap;

import ad2.AdTimeEntry;

/**
 * The schedule each corner-ad time entry last received, kept while the entry lives.
 */
public class AdScheduleCache {
    private static final AdScheduleCache INSTANCE = new AdScheduleCache();

    private final Map<AdTimeEntry, AdSchedule> schedules = new WeakHashMap<>();

    public static AdScheduleCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(AdTimeEntry entry, AdSchedule schedule) {
        if (entry != null) {
            schedules.put(entry, schedule);
        }
    }
}
