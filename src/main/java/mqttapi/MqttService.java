package mqttapi;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The MQTT service that the "/mqtt/provider" route resolves to: topic subscriptions, the values
 * pushed for a key, and the modules that listen for an instance's messages.
 */
public interface MqttService extends IProvider {

    @Override
    void init(Context context);

    /** Subscribes to the topic of {@code instance}; whether that succeeded. */
    boolean subscribe(@Nullable String instance);

    void unsubscribe(@Nullable String instance);

    /** The class that holds the messages of the named instance. */
    Class getInstanceClass(String instanceName);

    /** The last value pushed for {@code key} on {@code instance}; null when there is none. */
    String getValue(@Nullable String key, @Nullable String instance);

    void registerModules(String instanceName, Class<?> tag, MqttMessageListener<Object> call);
}
