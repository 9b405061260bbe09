package event;

/**
 * A click on an item inside a card.
 */
public class ItemClickEventImpl extends ItemClickEvent {
}
