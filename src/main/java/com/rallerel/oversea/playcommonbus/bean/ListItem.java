package com.rallerel.oversea.playcommonbus.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A row of the play-record and collect lists; its type tells which bean it is.
 */
public class ListItem {

    /** The kinds of row. */
    public static final class ItemTypes {

        /** A record (PlayListBean), a group title (StringBean), the filter switch (BooleanBean), the login prompt or an ad. */
        @IntDef({1, 2, 3, 4, 5})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ItemType {
        }
    }

    @ItemTypes.ItemType
    public final int itemType;

    public ListItem(@ItemTypes.ItemType int itemType) {
        this.itemType = itemType;
    }

    @ItemTypes.ItemType
    public int getItemType() {
        return itemType;
    }
}
