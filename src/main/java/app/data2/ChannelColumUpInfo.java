package app.data2;

/**
 * A bullet of a channel column that the user marked "up", found by its mas id and bullet id.
 */
public class ChannelColumUpInfo {
    public Long id;
    public String bulletMasId;
    public String bulletId;
}
