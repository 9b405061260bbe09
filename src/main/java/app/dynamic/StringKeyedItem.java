package app.dynamic;

import event.ClickContext;

/**
 * 通过 string key 标记 item
 */
public class StringKeyedItem extends ClickContext {
    /**
     * This only sets the inherited key field from the given string.
     */
    public StringKeyedItem(String itemKey) {
        this.key = itemKey;
    }
}
