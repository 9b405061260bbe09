package views;

import com.cyvenor.dynamicview.model.ChannelStyle;

import app.dynamicview.binding.ViewCreator;

/**
 * A view of a dynamic-view card that sets itself up further once built, with the card's view
 * builder (for views it builds itself) and the channel's style.
 */
public interface ConfigurableView {

    void configure(ViewCreator creator, ChannelStyle channelStyle);
}
