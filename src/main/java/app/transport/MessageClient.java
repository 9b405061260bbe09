/*
 * request returns the SearchResponse for a SearchMessage and may throw InterruptedException;
 * getConfig returns the TransportConfig subtype and stop ends the client.
 */
package app.transport;

import com.rallerel.oversea.lansaza.cling.model.message.SearchMessage;
import com.rallerel.oversea.lansaza.cling.model.message.SearchResponse;

public interface MessageClient<C extends TransportConfig> {

    SearchResponse request(SearchMessage message) throws InterruptedException;

    C getConfig();

    void stop();
}
