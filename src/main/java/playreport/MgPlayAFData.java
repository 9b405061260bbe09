package playreport;

/**
 * The values of one AppsFlyer media_play event of the VOD page, as MgPlayAFReporter.reportPlay
 * sends them: the content's type, id and name, and the media's duration in seconds.
 */
public class MgPlayAFData {
    public String contentType;
    public String contentId;
    public String content;
    public int mediaDuration;
}
