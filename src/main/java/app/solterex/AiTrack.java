/*
 * Holds one AI data response with the head of each resolution's image chain, plus the start and
 * end trigger times recorded by SolteRexController.
 */
package app.solterex;

import com.teltenix.model.AiDataBean;

import java.util.ArrayList;
import java.util.List;

public class AiTrack {
    public AiDataBean data;
    public List<AiImageSequence> sequences = new ArrayList<>();
    //起始触发时间
    public long start;
    //结束触发时间
    public long end;

    /**
     * Reads from data, so data must be set.
     */
    public long getDuration() {return this.data.duration;}
    public long getEnd() {return this.end;}
    public long getStart() {return this.start;}
    public void setEnd(long end) {this.end = end;}
    public void setStart(long start) {this.start = start;}
}
