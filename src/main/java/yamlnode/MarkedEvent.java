/*
 * Abstract SnakeYAML event that passes its start and end marks to Event and adds nothing else.
 */
package yamlnode;

import org.yaml.snakeyaml.events.Event;

import org.yaml.snakeyaml.error.Mark;

public abstract class MarkedEvent extends Event {

    public MarkedEvent(Mark startMark, Mark endMark) {
        super(startMark, endMark);

    }
}
