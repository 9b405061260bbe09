package mqttapi;

/**
 * Listens for the messages of one MQTT instance on behalf of a module; registered through
 * {@link MqttService#registerModules}.
 *
 * @param <T> the message type
 */
public interface MqttMessageListener<T> {
}
