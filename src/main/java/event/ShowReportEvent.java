package event;

/**
 * An item inside a card was shown and its show report is due.
 */
public class ShowReportEvent extends ItemClickEvent {

    public final String report;

    public ShowReportEvent(int position, String report) {
        this.position = position;
        this.report = report;
    }
}
