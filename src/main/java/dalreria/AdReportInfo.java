/*
 * Plain record for one ad's report, click and tracking URLs, with the ad's id and URL, a row id
 * and a timestamp; DaoSession registers it against the report-info DAO.
 */
package dalreria;

public class AdReportInfo {

    public Long id;
    public String reportUrl;
    public String clickUrl;
    public String trackUrl;
    public String adId;
    public String adUrl;
    public Long timestamp;

    public AdReportInfo() {
    }

    /**
     * Parameter order differs from field order: adId and adUrl come before the three URLs, so
     * positional callers must follow this signature.
     */
    public AdReportInfo(Long id, String adId, String adUrl, String reportUrl, String clickUrl, String trackUrl, Long timestamp) {
        this.id = id;
        this.adId = adId;
        this.adUrl = adUrl;
        this.reportUrl = reportUrl;
        this.clickUrl = clickUrl;
        this.trackUrl = trackUrl;
        this.timestamp = timestamp;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public Long getId() {
        return id;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getAdId() {
        return adId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Most setters return this so calls can be chained, but setId and setTrackUrl return void and
     * end a chain.
     */
    public AdReportInfo setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public AdReportInfo setAdUrl(String adUrl) {
        this.adUrl = adUrl;
        return this;
    }

    public AdReportInfo setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public AdReportInfo setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdReportInfo setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
