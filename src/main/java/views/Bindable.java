package views;

/**
 * A view of a dynamic-view card that works together with another view of the same card, such as a
 * banner with the page control that shows which page is up. Once a card is built, each such view
 * is offered the others ({@code build.ViewRecorder}) and keeps the ones it works with.
 */
public interface Bindable {

    /** Offers another view of the card; a view that does not work with it ignores it. */
    void bindIndicator(Bindable other);
}
