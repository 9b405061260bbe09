/*
 * Groups one codec's AI data with the heads of its per-resolution overlay lists and the start and
 * end trigger times. getDuration reads from data, so data must be set before it is called.
 */
package solterex;

import com.teltenix.model.AiDataBean;

import java.util.ArrayList;
import java.util.List;

public class AiFormatTrack {
    public AiDataBean data;
    public List<OverlayItem> segments;

    public long startTime;
    public long endTime;

    public long getDuration() {
        return data.duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public AiFormatTrack() {
        this.segments = new ArrayList<>();
    }
}
