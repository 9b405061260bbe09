package event;

import com.google.gson.JsonObject;

/**
 * A click on a view of a dynamic-view card: the card's data, the values its click settings
 * resolved to when the view was bound (the operation, its data and its report) and the card's
 * position. An item may also be marked by a string key.
 */
public class ClickContext implements ClickEvent2 {

    public JsonObject data;
    /** The operation to run. */
    public String primaryValue;
    /** The data of the operation. */
    public String secondaryValue;
    /** The report sent for the click. */
    public String tertiaryValue;
    public int position;
    public String key;
}
