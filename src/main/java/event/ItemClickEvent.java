package event;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * An event of an item inside a card (a list, banner or scroll view). The item's view reports its
 * own index as {@link #position}; each container it passes through moves that index into
 * {@link #subPosition} (or keeps it in {@link #position} and puts the card's index in
 * {@link #index}) before handing the event on.
 */
public abstract class ItemClickEvent implements ClickEvent2 {

    public int position;
    public int subPosition;
    public int index;
    /** The items of the container the event came from, or the data of the view clicked. */
    public JsonElement data;
    /** The data of the item itself. */
    public JsonObject itemData;
}
