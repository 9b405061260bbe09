package mqttapi;

import com.rallerel.oversea.mgtv.mgmqtt.MqttCallback2;

/**
 * Listens for the messages of one MQTT instance on behalf of a module; registered through
 * {@link MqttService#registerModules}.
 *
 * @param <T> the message type
 */
public interface MqttMessageListener<T> extends MqttCallback2<T> {
}
