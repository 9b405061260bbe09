/*
 * Wraps the list of Broken items. The setter keeps the given reference, and the list is null until
 * set.
 */
package com.teltenix.takeposition.model;

import java.util.List;

public class BrokenInfo extends BaseInfo {
    private List<Broken> items;

    public List<Broken> getItems() {
        return items;
    }

    public void setItems(List<Broken> items) {
        this.items = items;
    }
}
