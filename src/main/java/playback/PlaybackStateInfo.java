package playback;

/**
 * The answer to one video request of the vod details list: the data for the category of
 * {@link #dataType}, and how it joins what the category holds ({@link #notifyType}: 0 replaces
 * the list, 1 puts it in front, 2 appends it). A failed request carries no data.
 *
 * @param <T> the entity the request answered with
 */
public class PlaybackStateInfo<T> {
    public T data;
    public int dataType;
    public int notifyType;

    public PlaybackStateInfo(T data, int dataType, int notifyType) {
        this.data = data;
        this.dataType = dataType;
        this.notifyType = notifyType;
    }

    /**
     * A failed request of the category of this data type.
     */
    public PlaybackStateInfo(int dataType) {
        this.dataType = dataType;
    }
}
