package event;

/**
 * A click on a view of a dynamic-view card, as the card hands it to its click listener and the
 * page to {@code DynamicPageView.handleAction}; a click on an item of a list, banner or scroll
 * view is an {@code ItemClickEvent}.
 */
public interface ClickEvent2 {
}
