/*
 * Static helpers that take a subscriber and configuration data; both bodies are empty, so calling
 * them has no effect.
 */
package sdk.config;

import com.cyvenor.oversea.setting.platform.SDKConfigSubscriber;
import com.cyvenor.oversea.setting.platform.data.StartConfigData;

import java.util.List;

public final class SubscriberNotifier {

    public static void parse(SDKConfigSubscriber subscriber, List list) {
    }

    public static void advanceParse(SDKConfigSubscriber subscriber, StartConfigData data, boolean fromNetwork) {
    }

}
