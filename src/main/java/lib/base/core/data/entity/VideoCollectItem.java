package lib.base.core.data.entity;

/**
 * A guest's collected video, kept on the device: the video, and what it was collected under
 * (type 1 a clip, 2 a playlist, 3 the video alone, whose collectId is empty).
 */
public class VideoCollectItem {

    public String videoId;

    public int type;

    public String collectId;
}
