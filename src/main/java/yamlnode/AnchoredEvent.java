/*
 * Abstract SnakeYAML event base that adds an anchor name to the start and end marks. getArguments
 * reports the anchor as anchor=<value>, and subclasses append to that string.
 */
package yamlnode;

import org.yaml.snakeyaml.events.Event;

import org.yaml.snakeyaml.error.Mark;

public abstract class AnchoredEvent extends Event {

    public final String anchor;

    public AnchoredEvent(String anchor, Mark startMark, Mark endMark) {
        super(startMark, endMark);
        this.anchor = anchor;
    }

    @Override
    public String getArguments() {
        // A null anchor prints as anchor=null.
        return "anchor=" + this.anchor;
    }

    public String getAnchor() {
        return this.anchor;
    }


}
