package app.data2;

/**
 * A praise given by the user with this uuid to one target.
 */
public class CommonPraise {
    public Long id;
    public String uuid;
    public String targetId;
}
