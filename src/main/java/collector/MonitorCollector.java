package collector;

/**
 * The HTTP client the APM monitors hand their collected data to, as set in the monitors'
 * configuration.
 */
public interface MonitorCollector {
}
