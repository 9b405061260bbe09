/*
 * Mutable holder pairing a list of report URLs with a last-sent time and a reported flag.
 */
package ad.reporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报模块上报队列。
 */
public class ReportQueue {
    public List<String> urls = new ArrayList<String>();
    public long lastSentTime = 0;
    public boolean reported = false;
}
