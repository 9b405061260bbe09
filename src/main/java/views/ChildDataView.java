package views;

import com.cyvenor.dynamicview.model.ChannelStyle;
import com.google.gson.JsonElement;

import app.dsl.card.CardClickListener;
import app.dynamicview.binding.ViewCreator;
import dsl.ChannelStyleInfo;

/**
 * A view of a dynamic-view card that shows a list of items (a list, banner, scroll or topic view):
 * it builds each item from the item template of its style and binds the items from the member of
 * the card's data named for it.
 */
public interface ChildDataView {

    /** Keeps the template its items are built from, built through {@code creator}. */
    void bindModel(ChannelStyleInfo itemTemplate, ChannelStyle channelStyle, ViewCreator creator);

    /** Shows the items of {@code data}; a click on one goes to {@code clickListener}. */
    void bindData(JsonElement data, CardClickListener clickListener, int position);

    /** Takes the item at {@code index} out of the list. */
    void removeItem(int index);
}
