package protocol;

/**
 * A message to the log server: its header and its body (which may be null).
 */
public class Request2 {

    public final Packet packet;
    /** The same header as {@link #packet}. */
    public final Packet header;
    public final byte[] body;

    public Request2(Packet packet, byte[] body) {
        this.packet = packet;
        this.header = packet;
        this.body = body;
    }

    /** Header and body as they go on the wire. */
    public byte[] toBytes() {
        return packet.frame(body);
    }
}
