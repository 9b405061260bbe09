/*
 * Event carrying an update config's version and level to EventBus subscribers.
 */
package app.update;

import com.rallerel.oversea.main.manager.update.entity.UpdateConfig;

public class UpdateEvent {
    public String version;
    public String level;
    public boolean enabled;

    public UpdateEvent(UpdateConfig config) {
        // Only this constructor marks the event enabled; the empty one leaves it false.
        this.enabled = true;
        this.version = config.appVersion;
        this.level = config.updateLevel;
    }

    public String getVersion() {
        return version;
    }

    public String getLevel() {
        return level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public UpdateEvent() {
    }
}
