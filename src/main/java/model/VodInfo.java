package model;

/**
 * The page-view fields of a VOD page, built by reportdata.pv.PvEventBuilder; BigDataReporter.reportPv
 * copies them into the page-view lob (VodPvLob) of the same names.
 */
public class VodInfo {
    /** The video id. */
    public String cpid;
    /** The first-level channel id. */
    public String cid;
    /** The clip id. */
    public String plid;
    public String cpa;
    public String fpa;
    /** The show mode. */
    public String ctl;
    /** The play type code. */
    public String pt;
    /** The playlist id. */
    public String bdid;
    /** The series id. */
    public String bsid;
    /** "1" full screen, "0" not. */
    public String isfull;
    public String datano;
}
