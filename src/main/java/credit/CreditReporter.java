package credit;

/**
 * What the credit (coins) widget reports for the page it is attached to: the page's exposure
 * for an id it selects, and the current item's state when the widget's mission ends.
 */
public interface CreditReporter {

    /**
     * Reports the page's exposure for the given channel or video id.
     */
    void onIdSelected(String id);

    /**
     * Reports the currently selected item, if the page has one.
     */
    void onSelectedReport();
}
