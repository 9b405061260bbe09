/*
 * Holds a set of AiElement overlays with their source AiDataBean and a start and end time. The
 * duration comes from the bean, not from these two times.
 */
package ad.implant;

import com.teltenix.model.AiDataBean;

import java.util.ArrayList;
import java.util.List;

public class AiData {
    public List<AiElement> elements = new ArrayList<>();

    public AiDataBean bean;

    public long startTime;
    public long endTime;

    /**
     * bean must be set before this is called, or it throws NullPointerException.
     */
    public long getDuration() {
        return bean.duration;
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
}
