package event;

/**
 * A click on a view of a dynamic-view card: the card's data ({@link #data}), the values its click
 * settings resolved to when the view was bound (the operation, its data and its report) and the
 * card's position. On a view of an item inside a list, the list hands it on as the item event it
 * is: the item's index moves to {@link #subPosition}, and {@link #position} becomes the card's.
 * An item may also be marked by a string key.
 */
public class ClickContext extends ItemClickEvent {

    /** The operation to run. */
    public String primaryValue;
    /** The data of the operation. */
    public String secondaryValue;
    /** The report sent for the click. */
    public String tertiaryValue;
    public String key;
}
