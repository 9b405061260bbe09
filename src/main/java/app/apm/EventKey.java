/*
 * Value key for event lookups that combines the scene, subpage and event names. Equality and
 * hashing both use all three fields, any of which may be null. Changing a field after the key is
 * stored in a map makes that entry unreachable.
 */
package app.apm;

import java.util.Objects;

public class EventKey {

    public String sceneName;
    public String subpageName;
    public String eventName;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass()) return false;
        EventKey eventKey = (EventKey) obj;
        return Objects.equals(sceneName, eventKey.sceneName)
               && Objects.equals(subpageName, eventKey.subpageName)
               && Objects.equals(eventName, eventKey.eventName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sceneName, subpageName, eventName);
    }
}
