package com.teltenix.takeposition.model;

import java.util.List;

/**
 * Wraps the NotifyBarrage items list, kept by reference and null until setItems is called.
 */
public class NotifyBarrageInfo extends BaseInfo {
    private List<NotifyBarrage> items;

    public List<NotifyBarrage> getItems() {
        return items;
    }

    public void setItems(List<NotifyBarrage> items) {
        this.items = items;
    }
}
