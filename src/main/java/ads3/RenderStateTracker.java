/*
 * Keeps one state per ad tag for a group of ads that report together: addState registers a tag at
 * 0, updateState fills it once, and isComplete is true when no tag is still 0. BannerAdBase checks
 * the rendering flag and sets it when sending the combined event, so later updates are ignored
 * until reset.
 */
package ads3;

import com.renvivel.mgutil.SourceKitLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class RenderStateTracker {
    public boolean rendering = false;
    /**
     * Maps each tag to its state; 0 means still pending.
     */
    public HashMap<String, Integer> states = new HashMap<>();

    /**
     * An empty map counts as complete, and negative values count as complete here even though
     * updateState may still overwrite them.
     */
    public boolean isComplete() {
        boolean complete = true;

        try {
            Set<String> keys = this.states.keySet();
            if (keys != null) {
                Iterator<String> tempMap = keys.iterator();

                while(tempMap.hasNext()) {
                    String entry = tempMap.next();
                    if (this.states.get(entry) == 0) {
                        complete = false;
                        return complete;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return complete;
    }

    public HashMap<String, Integer> getStates() {
        return this.states;
    }

    /**
     * Unknown keys read as 0, the same as pending.
     */
    public int getState(String key) {
        Integer value = this.states != null ? this.states.get(key) : null;
        return value != null ? value : 0;
    }

    public boolean isRendering() {
        return this.rendering;
    }

    public void addState(String state) {
        this.states.put(state, 0);
    }

    /**
     * Replaces the map, so every tag must be added again.
     */
    public void reset() {
        this.rendering = false;
        this.states = new HashMap<>();
    }

    public void setRendering(boolean rendering) {
        this.rendering = rendering;
    }

    /**
     * Ignores tags not added through addState and keeps the first positive state, e.g. after
     * addState("FEED"), updateState("FEED", 2) stores 2 and a later updateState("FEED", 1) leaves
     * 2.
     */
    public void updateState(String adTag, int state) {
        if (this.states.get(adTag) != null) {
            if (this.states.get(adTag) <= 0) {
                this.states.put(adTag, state);
            }
        } else {
            SourceKitLogger.log("RendState", "rend state is empty");
        }

    }

    // Marks every state that has not reported yet as finished (2).
    public boolean finishPending() {
        try {
            Set<String> keys = this.states.keySet();
            if (keys != null) {
                Iterator<String> tempMap = keys.iterator();

                while(tempMap.hasNext()) {
                    String entry = tempMap.next();
                    if (this.states.get(entry) <= 0) {
                        this.states.put(entry, 2);
                    }
                }
            }

            return true;
        } catch (Throwable e) {
            // If anything throws, completeness is read from the map as it stands instead of
            // returning true.
            return this.isComplete();
        }
    }
}
