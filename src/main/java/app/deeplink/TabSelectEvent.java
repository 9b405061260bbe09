/*
 * Bus event naming the tab that navigation wants selected.
 */
package app.deeplink;

public class TabSelectEvent {
    public String tabName;

    public TabSelectEvent(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}
