package com.cyvenor.ui.me.setting.account;

/**
 * A row of the account security list; its type picks the row's layout (1 and 2 the dividers the
 * presenter puts between groups, 3 a {@link ValueItem}).
 */
class ListItem {

    private final int type;
    private int position;

    public ListItem(final int type) {
        this.type = type;
    }

    public ListItem(final int type, final int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    /** Called when the page goes; a plain row holds nothing to release. */
    public void destroy() {
    }
}
