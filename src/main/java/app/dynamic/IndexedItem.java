/*
 * Show-report event that also carries an index, which starts at -1 until a caller assigns one.
 */
package app.dynamic;

import event.ShowReportEvent;

public class IndexedItem extends ShowReportEvent {
    public int index = -1;
    public IndexedItem(int i, String s) {
        super(i, s);
    }
}
