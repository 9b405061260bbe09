package yaml.event;

import org.yaml.snakeyaml.events.Event;

import java.io.IOException;

/**
 * Handles a YAML event.
 */
public interface EventHandler {
    /**
     * Handles the given YAML event.
     *
     * @param event the YAML event
     * @throws IOException if an I/O error occurs
     */
    void handle(Event event) throws IOException;
}
