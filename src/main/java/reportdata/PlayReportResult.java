package reportdata;

/**
 * One CDN report record: VodCDNReportHelper fills it for a play step and FenvaRaReporter sends it
 * through CdnInfoReporter, each field going to the report parameter named beside it.
 */
public class PlayReportResult {

    /** Report kind "s": 1 request, 2 error, 3 start. */
    public int type;
    /** Result "f": 0 success, -1 failure, or the retry count. */
    public int code;
    /** Step "t"; step 4 goes to the data endpoint. */
    public int step;
    /** Error code text "e". */
    public String detail;
    /** Query text "ex" (tid, sid, uuid, hc, du ...). */
    public String params;
    /** "z": 1 for a start or sendable report. */
    public int startFlag;
    /** "a": 1 soft decoding, 0 hardware decoding. */
    public int softDecode;
    /** "b": the played definition. */
    public int definition;
    /** "si": the CDN session id. */
    public String cdnSid;
    /** The requested URL (host "h" and path "l"). */
    public String url;
    /** "ml": whether this is a retry. */
    public boolean retry;
    /** "pt": the play type. */
    public int playType;
    /** "type": where the URL came from. */
    public int source;
    /** "drm": the encryption type. */
    public int drmFlag;
    /** "i": the last CDN IP. */
    public String cdnIp;
    /** "ct": the fetch type of a detailed report. */
    public int speed;
}
