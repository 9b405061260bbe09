package probe;

/**
 * Measures how long a host takes to answer, one way of probing (ping, TCP connect ...) per
 * subclass; probers with a higher priority are preferred.
 */
public abstract class LatencyProber {

    public abstract int getPriority();

    /** Whether the probe opens a TCP connection (rather than, e.g., an ICMP echo). */
    public abstract boolean usesTcp();

    /** The latency to {@code url} in ms; -1 when it could not be measured. */
    public abstract int measureLatency(String url, String channelName);
}
