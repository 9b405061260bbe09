/*
 * Callback with a single no-argument onClose method for close notifications.
 */
package erlang.mission;

public interface MissionCloseListener {
    void onClose();
}
