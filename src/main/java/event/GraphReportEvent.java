package event;

/**
 * An item inside a card was bound from a data source whose use is to be reported.
 */
public class GraphReportEvent extends ItemClickEvent {

    public final String source;

    public GraphReportEvent(int position, String source) {
        this.position = position;
        this.source = source;
    }
}
