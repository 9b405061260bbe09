package listener;

/**
 * What a barrage manager and its widget ask of the page that shows barrages of type T: the tap on
 * a barrage, and the page's state that decides whether a barrage may show.
 */
public interface BarrageListener<T> {

    void onClick(T data);

    /** True once the page is ready to show barrages. */
    boolean isPrepared();

    /** The kind of time range at the given point; 2 means the range is blacklisted. */
    int getRangeType(float x, float y);

    boolean isEnabled();

    /** The playback position in ms. */
    long getCurrentPosition();

    /** False once the barrages' ad has expired. */
    boolean isValid();
}
