package com.cyvenor.personalcenter.area;

/**
 * A row of the area list; its type picks the layout: 1 thick divider, 2 thin divider, 3 tail,
 * 4 selectable option ({@link AreaOptionItem}).
 */
class AreaItem {

    private final int type;

    AreaItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
