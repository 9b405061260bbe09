package protocol;

/**
 * The log server's answer to one request: its header and its body (which may be null).
 */
public class Response {

    public final Packet packet;
    public final byte[] body;

    public Response(Packet packet, byte[] body) {
        this.packet = packet;
        this.body = body;
    }

    /** Header and body as they go on the wire. */
    public byte[] getData() {
        return packet.frame(body);
    }
}
