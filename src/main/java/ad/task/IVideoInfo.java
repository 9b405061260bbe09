package ad.task;

/**
 * A video whose length is known before it plays, such as an offline ad resource being
 * downloaded.
 */
public interface IVideoInfo {

    long getDuration();
}
