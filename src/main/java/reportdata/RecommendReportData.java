package reportdata;

/**
 * One recommendation report: VodOtherReportHelper fills it from a recommend list or a video's
 * recommend info, and OtherReporter.reportRecommend sends it.
 */
public class RecommendReportData {

    /** The recommend algorithm version. */
    public String ver;
    /** The recommend request id. */
    public String reqId;
    /** The ids of the recommended items, comma-separated. */
    public String rcData;
    /** The recommend types of the items, comma-separated. */
    public String rcType;
    /** The id of the item clicked, if any. */
    public String clickedId;
}
