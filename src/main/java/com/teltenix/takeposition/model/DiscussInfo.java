/*
 * Wraps the Discuss items list, stored by reference and null until setItems is called.
 */
package com.teltenix.takeposition.model;

import java.util.List;

public class DiscussInfo extends BaseInfo {
    private List<Discuss> items;

    public List<Discuss> getItems() {
        return items;
    }

    public void setItems(List<Discuss> items) {
        this.items = items;
    }
}
