/*
 * Holds one parsed ad and the state the player keeps while showing it: media files and static
 * resources with a cursor over each, impression and tracking URLs, and flags that record which
 * reports were already sent. Tracking URLs sit in a two-level map (id, then event name, then URL
 * list) and impressions in a map from id to URL list. An empty id falls back to DEFAULT_KEY, and a
 * URL already in its list is not added again. getCurrentMediaFile and getCurrentStaticResource
 * pick the first item on demand, the getNext variants step the cursor forward, and reset or
 * resetStaticResource rewind it. Download results are recorded and passed on to the callback given
 * to updateInteractResource, and a Parcel copy carries only the tracking map, the two resource
 * lists and landAdLog.
 */
package com.teltenix.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velroZo.bean.InterativeVideoData;
import com.teltenix.ads.api.manager.ReactItemCache;
import com.teltenix.net.bean.SkipTrackingBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import adreport.ReportHolder;
import callback.DownloadCallback;
import ads.report.ReportUtils;
import app.util6.CollectionUtils;

public class VASTAd implements Parcelable, DownloadCallback, ReportHolder, Cloneable {
    /**
     * Starts true, so color change counts as supported unless setSupportChangeColor turns it off.
     */
    private boolean supportChangeColor = true;
    /**
     * Expiry as seconds since the epoch, read by isExpired, which multiplies it by 1000 before
     * building a Date. The default 0 makes isExpired return false.
     */
    private long expire = 0;
    /**
     * Ordered candidates. Index 0 becomes the current media file when none is chosen yet, and
     * getNextMediaFile walks the list in this order.
     */
    private List<VASTMediaFile> mediaFiles = new ArrayList<VASTMediaFile>();
    /**
     * Ordered like mediaFiles. getCurrentStaticResource starts at index 0, and clone gives the
     * copy its own list with the same elements.
     */
    private List<VASTStaticResource> staticResources = new ArrayList<VASTStaticResource>();
    /**
     * Starts as "none" until setmAdtype replaces it.
     */
    private String mAdtype = "none";
    private String adlosturl;
    private int width;
    private int height;
    private String taskId;
    private int vastAid;
    private int reactVicFlag;
    private String title;
    public String resInfo = "";
    private String MgMiniProgramUrl;
    /**
     * Both network flags start at 1. The class only stores and returns them through their getters
     * and setters.
     */
    private int mFlowWifiState = 1;
    private int mFlow_cellular = 1;
    private int roolTime = 0;
    private String vastTargetURI;
    private String orginTargetURI;
    private String vastTargetStyle;
    private int close = 0;
    /**
     * Cursor into mediaFiles. Null means nothing is chosen yet, and the next read of the current
     * file takes index 0. reset clears it.
     */
    private VASTMediaFile currentMediaFile;
    /**
     * Cursor into staticResources, handled like currentMediaFile. reset and resetStaticResource
     * both clear it, and clone replaces it with a clone of the same resource.
     */
    private VASTStaticResource currentStaticResource;
    /**
     * Set through setHasFireImpressions and read through hasFireImpressions. reset sets it back to
     * false, and the other has-send flags keep their values.
     */
    private boolean hasSendImpression;
    private String discription, adOrigin, bid, action;
    /**
     * Each of these has-send flags changes only through its own setter, and nothing in the class
     * clears them as a group. Reporting code has to reset each one itself before a replay would
     * count as a new send.
     */
    private boolean hasSendStartTrackings;
    private boolean hasSendCompleteTrackings;
    private boolean hasSendFirstQuartileTrackings;
    private boolean hasSendSkipeTrackings;
    private boolean hasSendMidpointTrackings;
    private boolean hasSendThirdQuartileTrackings;
    private boolean hasSendResourceInflat;
    private boolean hasSendTrackings;
    private boolean hasSendSecondImpFailedError;
    /**
     * Read in reverse by isShowAdLog: 0, the default, and every value except 1 mean the log is
     * shown.
     */
    private int mShowAdLog = 0;

    private HeadInfo headInfo;
    private int errorReportType;
    /**
     * URLs collected by addTraceCheck. Empty strings never reach the list, and getTraceCheck
     * returns this list itself.
     */
    private List<String> traceUrls = new ArrayList<String>();
    private int adStyle;
    private int mid;
    private int relatedId;
    private long reactExpire;
    /**
     * Starts at 1 and is only stored and returned through getAd_timer and setAd_timer.
     */
    private int ad_timer = 1;
    private int dao_time = 5;
    public int pre_play;
    public int req_type;
    public int show_type;
    public String extra_type;
    /**
     * The -1 defaults on back_btn, voice_btn, clk_btn and clk_area set an unset value apart from
     * 0, since these public fields are also assigned directly.
     */
    public int back_btn = -1;
    public int voice_btn = -1;
    public int clk_btn = -1;
    public int clk_area = -1;
    public int msg_box;
    public int imp_tp;
    public int vip_show;
    private String clk_macro = "";
    /**
     * Defaults that hold until a setter overwrites them: stPreTime 3, autoLand 0, autoLandPos 3,
     * landAdLog 0.
     */
    private int stPreTime = 3;
    private int autoLand = 0;
    private int autoLandPos = 3;
    private int landAdLog = 0;
    private int cid;
    private int SchGuideM = 0;
    private int SchGuideA = 0;
    private int PauseStyle = 0;
    private int showWhileBanTimeOver = 0;
    /**
     * Plain flag with its own setter. It is stored apart from showWhileBanTimeOver, which is an
     * int read as true only when equal to 1.
     */
    private boolean waitBanTimeOver = false;
    public String reportUrl;
    private String rainId;
    private String countDownId;
    private String channelId;
    private long nt;
    /**
     * Protected, and read and written through getInsertTime and setInsertTime. It stays null until
     * set.
     */
    protected String mInsertTime = null;
    private int placeHolderStatus = 0;
    private boolean isRendFailed = false;
    /**
     * Package-private and created eagerly. addUeecReportBeans builds it again if something set it
     * to null.
     */
    List<UeecReportBean> ueecReportBeans = new ArrayList<UeecReportBean>();
    /**
     * -1 means not set. isLandPageOpen returns true only for 1, so -1 and 0 both read as closed.
     */
    private int landPageOpen = -1;



    @Override
    public int getPlaceHolderStatus() {
        return placeHolderStatus;
    }

    @Override
    public void setPlaceHolderStatus(int placeHolderStatus) {
        this.placeHolderStatus = placeHolderStatus;
    }

    /**
     * Rebuilds the list if it is null, so a null field never makes adding fail. A null bean is
     * skipped, and duplicates are kept because the list is not checked.
     */
    @Override
    public void addUeecReportBeans(UeecReportBean bean) {
        if (null == ueecReportBeans) {
            ueecReportBeans = new ArrayList<UeecReportBean>();
        }
        if (null != bean) {
            ueecReportBeans.add(bean);
        }
    }

    @Override
    public List<UeecReportBean> getUeecReportBeans() {
        // Returns the live list, so a caller that changes it changes this ad's report beans.
        return ueecReportBeans;
    }


    /**
     * Rebuilds an ad from a Parcel by starting from a default-constructed VASTAd. Only the fields
     * written by writeToParcel come back, and every other field keeps its declared default.
     */
    public static final Parcelable.Creator<VASTAd> CREATOR = new Parcelable.Creator<VASTAd>() {
        public VASTAd createFromParcel(Parcel in) {
            VASTAd vastAd = new VASTAd();
            // The reads must follow the order of the writes in writeToParcel: tracking map, media
            // files, static resources, then landAdLog. Reordering either side puts data into the
            // wrong field.
            vastAd.mTrackingEventMap = in.readHashMap(Map.class.getClassLoader());
            vastAd.mediaFiles = in.readArrayList(VASTMediaFile.class.getClassLoader());
            vastAd.staticResources = in.readArrayList(VASTStaticResource.class.getClassLoader());
            // Cursors and has-send flags are not restored, so a rebuilt ad starts with no current
            // media file and with every report still counted as unsent.
            vastAd.landAdLog = in.readInt();

            return vastAd;
        }

        public VASTAd[] newArray(int size) {
            return new VASTAd[size];
        }
    };
    /**
     * Set only through setLoadFail and reported by toString. Nothing in the class sets it on its
     * own.
     */
    private boolean isLoadFail;


    public boolean isLoadFail() {
        return isLoadFail;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four values in the order createFromParcel reads them. Impressions, errors and the
     * other fields do not travel through the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(mTrackingEventMap);
        dest.writeList(mediaFiles);
        dest.writeList(staticResources);
        dest.writeInt(landAdLog);
    }

    /**
     * The list is created on first use. The group is appended as given, with no null check or
     * duplicate check.
     */
    public void addCommonCompanionPlus(AdGroup group) {
        if (null == companionPlusList) {
            companionPlusList = new ArrayList<AdGroup>();
        }

        companionPlusList.add(group);
    }

    /**
     * errors is final and built when the object is created, so adding never meets a null list.
     * Repeated errors are all kept.
     */
    public void addError(String error) {
        errors.add(error);
    }

    /**
     * Add a new media file
     *
     * @param mediafile VASTMediaFile object
     */
    public void addMediafile(VASTMediaFile mediafile) {
        mediaFiles.add(mediafile);
    }

    /**
     * Adds a new static resource to the VAST resources.
     *
     * @param staticre VASTStaticResource object
     */
    public void addStaticResource(VASTStaticResource staticre) {
        staticResources.add(staticre);
    }

    /**
     * Adds a new impression with the specific id that must be fired for this creative.
     *
     * @param id            id
     * @param impressionUrl The URL to be fired for the impression
     */
    public void addImpression(String id, String impressionUrl) {
        // A null or empty URL is dropped before any list is fetched, so no map entry is created
        // for it.
        if (TextUtils.isEmpty(impressionUrl)) {
            return;
        }
        // Uses the list ReportUtils returns for this id inside mImpressionMap. The id goes in
        // unchanged, and the null check below covers a null result.
        List<String> impressions = ReportUtils.getOrCreateStringList(mImpressionMap, id);
        if (null != impressions) {
            // A URL already in the list is not added again, so calling this twice with the same
            // URL leaves one entry.
            if (!impressions.contains(impressionUrl)) {
                impressions.add(impressionUrl);
            }
        }
    }

    public void addImpression(String id, List<String> impressionUrls) {
        // A null or empty collection returns at once and touches no map entry.
        if (CollectionUtils.isCollectionEmpty(impressionUrls)) {
            return;
        }
        List<String> impressions = ReportUtils.getOrCreateStringList(mImpressionMap, id);
        // Each URL is checked against the list as it grows. For input [a, a, b] into an empty
        // list, the result is [a, b].
        for (String s : impressionUrls) {
            if (null != impressions) {
                if (!impressions.contains(s)) {
                    impressions.add(s);
                }
            }
        }
    }

    /**
     * Returns true when the map is null or empty, when the key has no entry, or when that entry's
     * list is empty. An empty key looks up DEFAULT_KEY instead.
     */
    private boolean isListEmpty(Map<String, List<String>> map, String key) {
        if (null == map || map.isEmpty()) {
            return true;
        }

        if (TextUtils.isEmpty(key)) {
            key = DEFAULT_KEY;
        }

        List<String> arrayList = map.get(key);
        if (null == arrayList || arrayList.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Looks up DEFAULT_KEY when the key is empty. It only reads mImpressionMap and never adds an
     * entry.
     */
    public boolean isImpressionEmpty(String key) {
        return isListEmpty(mImpressionMap, key);
    }

    /**
     * Empties every id's impression list. mImpressionMap is final, so the map is emptied and never
     * replaced.
     */
    public void clearImpressionMap() {
        if (null != mImpressionMap) {
            mImpressionMap.clear();
        }
    }

    /**
     * Leaves the cursor alone. If currentStaticResource is set, it keeps pointing at a resource
     * that is no longer in the list until reset or resetStaticResource clears it.
     */
    public void clearStaticResources() {
        if (null != staticResources) {
            staticResources.clear();
        }
    }

    /**
     * Adds the URL only if it is missing from the list for this id and event. With an empty event,
     * getTrackingEventList returns null and the call does nothing.
     */
    public void addTrackingEvent(String id, String event, String trackingUrl) {
        List<String> trackings = getTrackingEventList(id, event);
        if (null != trackings) {
            if (!trackings.contains(trackingUrl)) {
                trackings.add(trackingUrl);
            }
        }
    }

    /**
     * Reads and creates entries in two steps. Example: id null and event "start" puts DEFAULT_KEY
     * into the outer map if needed, then "start" into that inner map, and returns the "start"
     * list.
     */
    public final List<String> getTrackingEventList(String id, String event) {

        // A null or empty event returns null, so callers and addTrackingEvent have to handle null.
        if (TextUtils.isEmpty(event)) {
            return null;
        }

        // Mapping an empty id to DEFAULT_KEY here makes the no-argument getters below share one
        // bucket with any call that passes null or an empty id.
        if (TextUtils.isEmpty(id)) {
            id = DEFAULT_KEY;
        }

        Map<String, List<String>> map = ReportUtils.getOrCreateStringMap(mTrackingEventMap, id);
        if (null == map) {
            return null;
        }

        // Returns the list stored in the map, not a copy, so adding to it records a new tracking
        // URL.
        List<String> tracking = ReportUtils.getOrCreateStringList(map, event);
        return tracking;
    }

    /**
     * Each overload without an id passes null, which getTrackingEventList turns into DEFAULT_KEY.
     */
    public List<String> getTrackingEventClose() {
        return getTrackingEventClose(null);
    }

    public List<String> getTrackingEventFullScreen() {
        return getTrackingEventFullScreen(null);
    }

    /**
     * The event string is the key in the inner map. A URL stored under one spelling cannot be
     * found under another, so these literals have to match the ones used when URLs are added.
     */
    public List<String> getTrackingEventSkip(String id) {
        return getTrackingEventList(id, "skip");
    }

    public List<String> getTrackingEventClose(String id) {
        return getTrackingEventList(id, "close");
    }

    public List<String> getTrackingEventFirst() {
        return getTrackingEventFirst(null);
    }

    public List<String> getTrackingEventMid() {
        return getTrackingEventMid(null);
    }

    public List<String> getTrackingEventThird() {
        return getTrackingEventThird(null);
    }

    public List<String> getTrackingEventComplete() {
        return getTrackingEventComplete(null);
    }

    public List<String> getTrackingEventUnMute() {
        return getTrackingEventUnMute(null);
    }

    public List<String> getTrackingEventMute() {
        return getTrackingEventMute(null);
    }

    public List<String> getTrackingEventStart() {
        return getTrackingEventStart(null);
    }

    public List<String> getTrackingEventlandClick(String id) {
        return getTrackingEventList(id, "landClick");
    }

    public List<String> getTrackingEventLandclose(String id) {
        return getTrackingEventList(id, "landClose");
    }

    public List<String> getTrackingEventFirst(String id) {
        return getTrackingEventList(id, "firstQuartile");
    }

    public List<String> getTrackingEventMid(String id) {
        return getTrackingEventList(id, "midpoint");
    }

    public List<String> getTrackingEventThird(String id) {
        return getTrackingEventList(id, "thirdQuartile");
    }

    public List<String> getTrackingEventComplete(String id) {
        return getTrackingEventList(id, "complete");
    }

    public List<String> getTrackingEventUnMute(String id) {
        return getTrackingEventList(id, "unmute");
    }

    public List<String> getTrackingEventMute(String id) {
        return getTrackingEventList(id, "mute");
    }

    public List<String> getTrackingEventStart(String id) {
        return getTrackingEventList(id, "start");
    }

    public List<String> getTrackingEventFullScreen(String id) {
        return getTrackingEventList(id, "full");
    }

    /**
     * The four download and install event lists use the short keys "dlSt", "dlFin", "insSt" and
     * "insFin". Their no-id forms, like the others, read the DEFAULT_KEY bucket.
     */
    public List<String> getTrackingEventDlStart(String id) {
        return getTrackingEventList(id, "dlSt");
    }

    public List<String> getTrackingEventDlFinish(String id) {
        return getTrackingEventList(id, "dlFin");
    }

    public List<String> getTrackingEventDlInstall(String id) {
        return getTrackingEventList(id, "insSt");
    }

    public List<String> getTrackingEventDlComplete(String id) {
        return getTrackingEventList(id, "insFin");
    }

    public List<String> getTrackingEventDlStart() {
        return getTrackingEventDlStart(null);
    }

    public List<String> getTrackingEventDlFinish() {
        return getTrackingEventDlFinish(null);
    }

    public List<String> getTrackingEventDlInstall() {
        return getTrackingEventDlInstall(null);
    }

    /**
     * Rewinds both cursors so the next getCurrent or getNext call starts again at index 0. Only
     * the impression flag is cleared; the other has-send flags keep their values.
     */
    public void reset() {
        currentMediaFile = null;
        currentStaticResource = null;
        hasSendImpression = false;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * @return the adlosturl
     */
    public String getAdlosturl() {
        return adlosturl;
    }

    /**
     * @param adlosturl the adlosturl to set
     */
    public void setAdlosturl(String adlosturl) {
        this.adlosturl = adlosturl;
    }

    /**
     * True whenever mediaFiles is not empty. Calling it also sets currentMediaFile to the first
     * file if no file was chosen.
     */
    public boolean isMediaVast() {
        return getCurrentMediaFile() != null;
    }

    /**
     * @return the vastTargetURI
     */
    public String getVastTargetURI() {
        return vastTargetURI;
    }

    /**
     * @param tagURI the vastTargetURI to set
     */
    public void setVastTargetURI(String tagURI) {
        this.vastTargetURI = tagURI;
    }

    public String getOrginTargetURI() {
        return orginTargetURI;
    }

    public void setOrginTargetURI(String orginTargetURI) {
        this.orginTargetURI = orginTargetURI;
    }

    /**
     * @return the vastTargetStyle
     */
    public String getVastTargetStyle() {
        return vastTargetStyle;
    }

    /**
     * @param style the vastTargetStyle to set
     */
    public void setVastTargetStyle(String style) {
        this.vastTargetStyle = style;
    }

    /**
     * @return the close
     */
    public int getClose() {
        return close;
    }

    /**
     * @param close the close to set
     */
    public void setClose(int close) {
        this.close = close;
    }

    /**
     * @return the trace check urls
     */
    public List<String> getTraceCheck() {
        return traceUrls;
    }

    /**
     * @param url the url to add trace
     */
    public void addTraceCheck(String url) {
        // Rebuilds the list if it is null, and empty URLs are ignored. Duplicates are kept,
        // because no contains check is made here.
        if (traceUrls == null) {
            traceUrls = new ArrayList<String>();
        }
        if (!TextUtils.isEmpty(url)) {
            traceUrls.add(url);
        }
    }

    /**
     * @return the discription
     */
    public String getDiscription() {
        return discription;
    }

    /**
     * @param discription the discription to set
     */
    public void setDiscription(String discription) {
        this.discription = discription;
    }

    /**
     * @return the adOrigin
     */
    public String getAdOrigin() {
        return adOrigin;
    }

    /**
     * @param adOrigin the adOrigin to set
     */
    public void setAdOrigin(String adOrigin) {
        this.adOrigin = adOrigin;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * @return the mediaFiles
     */
    public List<VASTMediaFile> getMediaFiles() {
        return mediaFiles;
    }

    /**
     * @return the staticResources
     */
    public List<VASTStaticResource> getStaticResources() {
        return staticResources;
    }

    /**
     * @return the errors
     */
    public List<String> getErrors() {
        return errors;
    }

    /**
     * @return the impressions url list
     */
    public List<String> getImpression() {
        // Passes null as the id, so the result is whatever list ReportUtils returns for a null
        // key.
        return getImpression(null);
    }


    /**
     * Unlike getTrackingEventList, this passes the id to ReportUtils without changing an empty id
     * to DEFAULT_KEY. isImpressionEmpty does make that change, so the two can look at different
     * keys for the same input.
     */
    public List<String> getImpression(String id) {
        return ReportUtils.getOrCreateStringList(mImpressionMap, id);
    }

    /**
     * Returns the final map itself. Changes made through it change the impressions of this ad.
     */
    public Map<String, List<String>> getImpressionMap() {
        return mImpressionMap;
    }

    /**
     * @return the hasSendImpression
     */
    public boolean hasFireImpressions() {
        return hasSendImpression;
    }

    /**
     * @param hasFired is hasSendImpression
     */
    public void setHasFireImpressions(boolean hasFired) {
        // Has to be called by reporting code after it fires impressions. Only reset sets the flag
        // back to false.
        this.hasSendImpression = hasFired;
    }

    public boolean hasSendStartTrackings() {
        return hasSendStartTrackings;
    }

    public void setHasSendStartTrackings(boolean hasSendStartTrackings) {
        this.hasSendStartTrackings = hasSendStartTrackings;
    }

    public boolean hasSendCompleteTrackings() {
        return hasSendCompleteTrackings;
    }

    public void setHasSendCompleteTrackings(boolean hasSendCompleteTrackings) {
        this.hasSendCompleteTrackings = hasSendCompleteTrackings;
    }

    public boolean hasSendFirstQuartileTrackings() {
        return hasSendFirstQuartileTrackings;
    }

    public void setHasSendfirstQuartileTrackings(boolean hasSendfirstQuartileTrackings) {
        hasSendFirstQuartileTrackings = hasSendfirstQuartileTrackings;
    }

    public boolean hasSendSkipeTrackings() {
        return hasSendSkipeTrackings;
    }

    public void setHasSkipTrackings(boolean hasSendSkipeTrackings) {
        this.hasSendSkipeTrackings = hasSendSkipeTrackings;
    }

    public boolean hasSendMidpointTrackings() {
        return hasSendMidpointTrackings;
    }

    public void setHasSendMidpointTrackings(boolean hasSendMidpointTrackings) {
        this.hasSendMidpointTrackings = hasSendMidpointTrackings;
    }

    public boolean hasSendThirdQuartileTrackings() {
        return hasSendThirdQuartileTrackings;
    }

    public void setHasSendThirdQuartileTrackings(boolean hasSend) {
        this.hasSendThirdQuartileTrackings = hasSend;
    }

    public boolean isHasSendResourceInflat() {
        return hasSendResourceInflat;
    }

    public void setHasSendResourceInflat(boolean inflat) {
        this.hasSendResourceInflat = inflat;
    }

    public boolean isHasSendTrackings() {
        return hasSendTrackings;
    }

    public void setHasSendTrackings(boolean hasSend) {
        this.hasSendTrackings = hasSend;
    }

    public void setHasSendSecondImpFailedError(boolean hassend) {
        this.hasSendSecondImpFailedError = hassend;
    }

    public boolean isHasSendSecondImpFailedError() {
        return hasSendSecondImpFailedError;
    }

    public VASTMediaFile getCurrentMediaFile() {
        // An empty list returns null without touching the cursor. Otherwise the first call takes
        // index 0 and later calls return the same file until the cursor changes.
        if (mediaFiles.isEmpty() == true) {
            return null;
        }
        if (currentMediaFile == null) {
            currentMediaFile = mediaFiles.get(0);
        }
        return currentMediaFile;
    }

    /**
     * Steps the cursor one place forward. Example: files [a, b, c] with b current returns c and
     * makes c current. With c current it returns null and leaves the cursor on c.
     */
    public VASTMediaFile getNextMediaFile() {
        if (mediaFiles.isEmpty() == true) {
            return null;
        }
        if (currentMediaFile == null) {
            // The first call chooses and returns index 0, so the first file is not skipped.
            currentMediaFile = mediaFiles.get(0);
            return currentMediaFile;
        }
        int seletedpos = -1;
        int index = 0;
        int size = mediaFiles.size();
        // Returning early for the last element keeps the lookup below from reading past the end of
        // the list.
        if (currentMediaFile.equals(mediaFiles.get(size - 1))) {
            return null;
        }
        // Matching uses equals, and the first equal element wins. If the current file is not in
        // the list at all, the loop ends and the method returns null with the cursor unchanged.
        while (index < size - 1) {
            if (currentMediaFile.equals(mediaFiles.get(index++))) {
                // index already points one past the matched element, so seletedpos is the next
                // element. Example: a match at position 1 selects position 2.
                seletedpos = index++;
                currentMediaFile = mediaFiles.get(seletedpos);
                return currentMediaFile;
            }
        }
        return null;
    }

    public VASTStaticResource getCurrentStaticResource() {
        // Works like getCurrentMediaFile, but on staticResources and currentStaticResource.
        if (staticResources.isEmpty() == true) {
            return null;
        }
        if (currentStaticResource == null) {
            currentStaticResource = staticResources.get(0);
        }
        return currentStaticResource;
    }

    /**
     * Clears only the static-resource cursor, so media playback position is untouched. The next
     * read starts again at index 0.
     */
    public void resetStaticResource() {
        currentStaticResource = null;
    }

    /**
     * Returns null when the list is empty, while getStaticResources returns the empty list.
     * Callers have to handle both results.
     */
    public List<VASTStaticResource> getAllStaticResource() {
        if (staticResources.isEmpty()) {
            return null;
        }
        return staticResources;
    }

    /**
     * Same walk as getNextMediaFile. With [x, y], it returns x first, then y, then null with the
     * cursor left on y.
     */
    public VASTStaticResource getNextStaticResource() {
        if (staticResources.isEmpty() == true) {
            return null;
        }
        if (currentStaticResource == null) {
            currentStaticResource = staticResources.get(0);
            return currentStaticResource;
        }

        int seletedpos = -1;
        int index = 0;
        int size = staticResources.size();
        if (currentStaticResource.equals(staticResources.get(size - 1))) {
            return null;
        }
        while (index < size - 1) {
            if (currentStaticResource.equals(staticResources.get(index++))) {
                seletedpos = index++;
                currentStaticResource = staticResources.get(seletedpos);
                return currentStaticResource;
            }
        }
        return null;
    }

    /**
     * Uses integer division on the current static resource's size. 1280x720 gives 1, 720x1280
     * gives 0, and a height of 0 or no resource gives 0, which avoids dividing by zero.
     */
    public int getRatio() {
        VASTStaticResource sr = getCurrentStaticResource();
        if (sr != null && sr.getHeight() > 0) {
            return sr.getWidth() / sr.getHeight();
        }
        return 0;
    }

    /**
     * Records the result before passing it on, so isInteractValide sees the new value even when no
     * callback is registered.
     */
    @Override
    public void onComplete(boolean success) {
        resDoanlowdSuccess = success;
        if (null != mCallback) {
            mCallback.onComplete(success);
        }
    }

    /**
     * Passes the failure on without changing resDoanlowdSuccess, so an earlier success stays
     * recorded.
     */
    @Override
    public void onFail() {
        if (null != mCallback) {
            mCallback.onFail();
        }
    }

    /**
     * Passed on only when a callback was registered through
     * updateInteractResource(DownloadCallback).
     */
    @Override
    public void onProgress(float progress) {
        if (null != mCallback) {
            mCallback.onProgress(progress);
        }
    }

    public String getClk_macro() {
        return clk_macro;
    }

    public void setClk_macro(String clk_macro) {
        this.clk_macro = clk_macro;
    }

    public int getAutoLand() {
        return autoLand;
    }

    public void setAutoLand(int autoLand) {
        this.autoLand = autoLand;
    }

    /**
     * Only the value 1 opens the landing page. The default -1 and any other value read as false.
     */
    public boolean isLandPageOpen() {
        return landPageOpen == 1;
    }

    public void setLandPageOpen(int value) {
        this.landPageOpen = value;
    }

    public int getAutoLandPos() {
        return autoLandPos;
    }

    public int getLandAdLog() {
        return landAdLog;
    }

    public void setAutoLandPos(int autoLandPos) {
        this.autoLandPos = autoLandPos;
    }

    public boolean isShowLandAdLog() {
        // True only when landAdLog is exactly 1. The default 0 gives false, the reverse of the
        // default for isShowAdLog.
        return landAdLog == 1;
    }

    public void setLandAdLog(int landAdLog) {
        this.landAdLog = landAdLog;
    }

    public boolean isShowAdLog() {
        // True for every value except 1. The default 0 therefore shows the log.
        return mShowAdLog != 1;
    }

    public void setShowAdLog(int showAdLog) {
        this.mShowAdLog = showAdLog;
    }

    public int getPauseStyle() {
        return PauseStyle;
    }

    public void setPauseStyle(int pauseStyle) {
        PauseStyle = pauseStyle;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSupportActualExposure() {
        // The field is declared lower down with no initializer, so it starts false.
        return supportActualExposure;
    }

    public void setSupportActualExposure(boolean actualExposure) {
        this.supportActualExposure = actualExposure;
    }

    public boolean isSupportChangeColor() {
        return supportChangeColor;
    }

    public void setSupportChangeColor(boolean supportChangeColor) {
        this.supportChangeColor = supportChangeColor;
    }

    public int getClk_area() {
        return clk_area;
    }

    public boolean isWaitBanTimeOver() {
        return waitBanTimeOver;
    }

    public void setWaitBanTimeOver(boolean waitBanTimeOver) {
        this.waitBanTimeOver = waitBanTimeOver;
    }

    public void setClk_area(int clk_area) {
        this.clk_area = clk_area;
    }

    public boolean showWhileBanTimeOver() {
        // Turns the stored int into a boolean that is true only for 1. The default 0 gives false.
        return showWhileBanTimeOver == 1;
    }

    public void setShowWhileBanTimeOver(int showWhileBanTimeOver) {
        this.showWhileBanTimeOver = showWhileBanTimeOver;
    }

    @Override
    public String toString() {
        // Builds the text from most fields, including the lists and maps, so the output grows with
        // the number of tracking URLs and resources. mCallback appears through its own toString.
        return "VASTAd{" +
                "delayRandTime=" + delayRandTime +
                ", supportChangeColor=" + supportChangeColor +
                ", mediaFiles=" + mediaFiles +
                ", staticResources=" + staticResources +
                ", errors=" + errors +
                ", adlosturl='" + adlosturl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", taskId='" + taskId + '\'' +
                ", vastAid=" + vastAid +
                ", reactVicFlag=" + reactVicFlag +
                ", expire=" + expire +
                ", delayRand=" + delayRand +
                ", mAdtype='" + mAdtype + '\'' +
                ", title='" + title + '\'' +
                ", resInfo='" + resInfo + '\'' +
                ", MgMiniProgramUrl='" + MgMiniProgramUrl + '\'' +
                ", discription='" + discription + '\'' +
                ", videoClick=" + videoClick +
                ", adOrigin='" + adOrigin + '\'' +
                ", bid='" + bid + '\'' +
                ", action='" + action + '\'' +
                ", mImpressionMap=" + mImpressionMap +
                ", mVastAdPres=" + mVastAdPres +
                ", mTrackingEventMap=" + mTrackingEventMap +
                ", mInteractItemInfos=" + mInteractItemInfos +
                ", mButtonObject=" + mButtonObject +
                ", planId='" + planId + '\'' +
                ", mCompanions=" + mCompanions +
                ", companionPlusList=" + companionPlusList +
                ", zipOnline=" + zipOnline +
                ", AdRollTime=" + AdRollTime +
                ", skipTimeout=" + skipTimeout +
                ", duration=" + duration +
                ", adFrom='" + adFrom + '\'' +
                ", mFlowWifiState=" + mFlowWifiState +
                ", mFlow_cellular=" + mFlow_cellular +
                ", roolTime=" + roolTime +
                ", vastTargetURI='" + vastTargetURI + '\'' +
                ", orginTargetURI='" + orginTargetURI + '\'' +
                ", vastTargetStyle='" + vastTargetStyle + '\'' +
                ", close=" + close +
                ", currentMediaFile=" + currentMediaFile +
                ", currentStaticResource=" + currentStaticResource +
                ", hasSendImpression=" + hasSendImpression +
                ", hasSendStartTrackings=" + hasSendStartTrackings +
                ", hasSendCompleteTrackings=" + hasSendCompleteTrackings +
                ", hasSendFirstQuartileTrackings=" + hasSendFirstQuartileTrackings +
                ", hasSendSkipeTrackings=" + hasSendSkipeTrackings +
                ", hasSendMidpointTrackings=" + hasSendMidpointTrackings +
                ", hasSendThirdQuartileTrackings=" + hasSendThirdQuartileTrackings +
                ", hasSendResourceInflat=" + hasSendResourceInflat +
                ", hasSendTrackings=" + hasSendTrackings +
                ", hasSendSecondImpFailedError=" + hasSendSecondImpFailedError +
                ", mShowAdLog=" + mShowAdLog +
                ", headInfo=" + headInfo +
                ", errorReportType=" + errorReportType +
                ", traceUrls=" + traceUrls +
                ", skipTrackingBeen=" + skipTrackingBeen +
                ", adStyle=" + adStyle +
                ", mid=" + mid +
                ", relatedId=" + relatedId +
                ", reactExpire=" + reactExpire +
                ", reactItems=" + reactItems +
                ", ad_timer=" + ad_timer +
                ", dao_time=" + dao_time +
                ", pre_play=" + pre_play +
                ", req_type=" + req_type +
                ", show_type=" + show_type +
                ", extra_type='" + extra_type + '\'' +
                ", back_btn=" + back_btn +
                ", voice_btn=" + voice_btn +
                ", clk_btn=" + clk_btn +
                ", clk_area=" + clk_area +
                ", msg_box=" + msg_box +
                ", imp_tp=" + imp_tp +
                ", vip_show=" + vip_show +
                ", clk_macro='" + clk_macro + '\'' +
                ", stPreTime=" + stPreTime +
                ", autoLand=" + autoLand +
                ", landAdLog=" + landAdLog +
                ", cid=" + cid +
                ", InteractJsonM='" + InteractJsonM + '\'' +
                ", voiceSrc='" + voiceSrc + '\'' +
                ", isLoadFail=" + isLoadFail +
                ", hasPosition=" + hasPosition +
                ", contLabel='" + contLabel + '\'' +
                ", SchGuideM=" + SchGuideM +
                ", SchGuideA=" + SchGuideA +
                ", PauseStyle=" + PauseStyle +
                ", showWhileBanTimeOver=" + showWhileBanTimeOver +
                ", waitBanTimeOver=" + waitBanTimeOver +
                ", reportUrl='" + reportUrl + '\'' +
                ", rainId='" + rainId + '\'' +
                ", countDownId='" + countDownId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", nt=" + nt +
                ", mInsertTime='" + mInsertTime + '\'' +
                ", interativeVideoData=" + interativeVideoData +
                ", resDoanlowdSuccess=" + resDoanlowdSuccess +
                ", mMIDAdTotalTime=" + mMIDAdTotalTime +
                ", mSupoortClick=" + mSupoortClick +
                ", clk_trac_macro='" + clk_trac_macro + '\'' +
                ", clk_trac_value='" + clk_trac_value + '\'' +
                ", mCallback=" + mCallback +
                '}';
    }

    public List<String> getTrackingEventDlComplete() {
        return getTrackingEventDlComplete(null);
    }

    public int getPre_play() {
        return pre_play;
    }

    public void setPre_play(int pre_play) {
        this.pre_play = pre_play;
    }

    public void setReq_type(int req_type) {
        this.req_type = req_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getReq_type() {
        return req_type;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getExtra_type() {
        return extra_type;
    }

    public void setExtra_type(String extra_type) {
        this.extra_type = extra_type;
    }

    public int getBack_btn() {
        return back_btn;
    }

    public void setBack_btn(int back_btn) {
        this.back_btn = back_btn;
    }

    public int getVoice_btn() {
        return voice_btn;
    }

    public void setVoice_btn(int voice_btn) {
        this.voice_btn = voice_btn;
    }

    public int getClk_btn() {
        return clk_btn;
    }

    public void setClk_btn(int clk_btn) {
        this.clk_btn = clk_btn;
    }

    public int getMsg_box() {
        return msg_box;
    }

    public void setMsg_box(int msg_box) {
        this.msg_box = msg_box;
    }

    public int getImp_tp() {
        return imp_tp;
    }

    public void setImp_tp(int imp_tp) {
        this.imp_tp = imp_tp;
    }

    public int getVip_show() {
        return vip_show;
    }

    public void setVip_show(int vip_show) {
        this.vip_show = vip_show;
    }

    public int getDaoTime() {
        return dao_time;
    }

    public void setDaoTime(int dao_time) {
        this.dao_time = dao_time;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getInteractJsonM() {
        return InteractJsonM;
    }

    public void setInteractJsonM(String url) {
        InteractJsonM = url;
    }

    private String InteractJsonM;
    private String voiceSrc;
    protected boolean resDoanlowdSuccess;

    public String getVoiceSrc() {
        return voiceSrc;
    }

    public void setVoiceSrc(String voiceSrc) {
        this.voiceSrc = voiceSrc;
    }

    public String getInteractResJsonUrl() {
        // Returns the value of the first non-null media file, not the current one, so moving the
        // media cursor does not change this result. No files gives null.
        List<VASTMediaFile> medailist = getMediaFiles();

        if (null != medailist && medailist.size() > 0) {
            for (VASTMediaFile mediaFile : medailist) {
                if (null != mediaFile) {
                    // Stops at the first non-null entry. A list of nulls falls through to return
                    // null.
                    return mediaFile.getValue();
                }
            }
        }
        return null;
    }

    public int getSchGuideM() {
        return SchGuideM;
    }

    public void setSchGuideM(int schGuideM) {
        SchGuideM = schGuideM;
    }

    public int getSchGuideA() {
        return SchGuideA;
    }

    public void setSchGuideA(int schGuideA) {
        SchGuideA = schGuideA;
    }

    public String getContLabel() {
        return contLabel;
    }

    public boolean isHasPosition() {
        return hasPosition;
    }

    public void setHasPosition(boolean hasPosition) {
        this.hasPosition = hasPosition;
    }

    public void setContLabel(String contLabel) {
        this.contLabel = contLabel;
    }

    public void setLoadFail(boolean loadFail) {
        isLoadFail = loadFail;
    }

    private String contLabel;
    private boolean hasPosition;

    public String getClk_trac_macro() {
        return clk_trac_macro;
    }

    protected String clk_trac_macro;

    public String getClk_trac_value() {
        return clk_trac_value;
    }

    protected String clk_trac_value;

    public InterativeVideoData getInterativeVideoData() {
        return interativeVideoData;
    }

    /**
     * Replaces the data without setting resDoanlowdSuccess. isInteractValide then depends on a
     * later onComplete(true) or an earlier success.
     */
    public void setInterativeVideoData(InterativeVideoData interativeVideoData) {
        this.interativeVideoData = interativeVideoData;
    }

    /**
     * Marks the download as successful together with the data, so isInteractValide becomes true
     * right away as long as the data is not null.
     */
    public void setInterativeVideoDataCache(InterativeVideoData interativeVideoData) {
        this.interativeVideoData = interativeVideoData;
        resDoanlowdSuccess = true;
    }

    /**
     * Needs both data and a successful download. A null value or a download that has not finished
     * returns false.
     */
    public boolean isInteractValide() {
        return null != interativeVideoData && resDoanlowdSuccess;
    }

    protected InterativeVideoData interativeVideoData;

    public boolean isInteractAd() {
        // True only when adStyle equals 3, as stored through setAdStyle. The default 0 returns
        // false.
        return getAdStyle() == 3;
    }

    public void setClk_trac_macro(String clk_trac_macro) {
        this.clk_trac_macro = clk_trac_macro;
    }

    public void setClk_trac_value(String clk_trac_value) {
        this.clk_trac_value = clk_trac_value;
    }

    /**
     * Stores the listener before starting, so progress and completion from this ad reach it
     * through onProgress, onComplete and onFail.
     */
    public void updateInteractResource(DownloadCallback downloadCallback) {
        mCallback = downloadCallback;
        updateInteractResource();
    }

    public void updateInteractResource() {

    }

    /**
     * Package-private, and null until updateInteractResource(DownloadCallback) is called. Every
     * forwarding method checks it for null first.
     */
    DownloadCallback mCallback;

    /**
     * Lists other than staticResources are shared with the original: mediaFiles, errors, the
     * impression and tracking maps and the report lists. Changes to them are seen by both objects.
     */
    @Override
    public VASTAd clone() {
        VASTAd vastad = null;
        try {
            vastad = (VASTAd) super.clone(); // 浅复制
            // A new list holding the same resource objects. Adding to or clearing the copy's list
            // leaves the original's list unchanged, but the resources themselves are shared.
            vastad.staticResources = new ArrayList<VASTStaticResource>(staticResources);
            if (null != currentStaticResource) {
                // The cursor is cloned on its own, so the copy's current resource is a different
                // object from the element in its list. getNextStaticResource matches it with
                // equals.
                vastad.currentStaticResource = currentStaticResource.clone();
            }
        } catch (Exception e) {
            // Any failure during copying gives a null result, so callers have to check for null
            // before using the copy.
            vastad = null;
        }
        return vastad;
    }


    /**
     * Final and created with the object. addError and getErrors always work on this same list, and
     * it does not travel through the Parcel.
     */
    private final List<String> errors = new ArrayList<String>();

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public int getDelayRand() {
        return delayRand;
    }

    public void setDelayRand(int delayRand) {
        this.delayRand = delayRand;
    }

    public int getDelayRandTime() {
        return delayRandTime;
    }

    public void setDelayRandTime(int delayRandTime) {
        this.delayRandTime = delayRandTime;
    }

    public int getErrorReportType() {
        return errorReportType;
    }

    public void setErrorReportType(int errorReportType) {
        this.errorReportType = errorReportType;
    }

    public HeadInfo getHeadInfo() {
        return headInfo;
    }

    public void setHeadInfo(HeadInfo headInfo) {
        this.headInfo = headInfo;
    }

    public String getMgMiniProgramUrl() {
        return MgMiniProgramUrl;
    }

    public void setMgMiniProgramUrl(String mgMiniProgramUrl) {
        MgMiniProgramUrl = mgMiniProgramUrl;
    }

    public int getmFlowWifiState() {
        return mFlowWifiState;
    }

    public void setmFlowWifiState(int mFlowWifiState) {
        this.mFlowWifiState = mFlowWifiState;
    }

    public int getmFlow_cellular() {
        return mFlow_cellular;
    }

    public void setmFlow_cellular(int mFlow_cellular) {
        this.mFlow_cellular = mFlow_cellular;
    }

    /**
     * @return the roolTime
     */
    public int getRoolTime() {
        return roolTime;
    }

    /**
     * @param roolTime the roolTime to set
     */
    public void setRoolTime(int roolTime) {
        this.roolTime = roolTime;
    }

    /**
     * @return the duration
     */
    public int getDuration() {
        return this.duration;
    }

    /**
     * @param countdownTime the duration to set
     */
    public void setDuration(int countdownTime) {
        this.duration = countdownTime;
    }

    public int getAdRollTime() {
        return this.AdRollTime;
    }

    public void setAdRollTime(int rollTime) {
        this.AdRollTime = rollTime;
    }

    public int getSkipTimeout() {
        return skipTimeout;
    }

    public void setSkipTimeout(int skipTimeout) {
        this.skipTimeout = skipTimeout;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(int relatedId) {
        this.relatedId = relatedId;
    }

    public long getReactExpire() {
        return reactExpire;
    }

    public void setReactExpire(long reactExpire) {
        this.reactExpire = reactExpire;
    }

    /**
     * Returns the live LinkedList. addReactItem rebuilds it if something set the field to null.
     */
    public LinkedList<ReactItemCache.ReactItem> getReactItems() {
        return reactItems;
    }

    public void addReactItem(ReactItemCache.ReactItem reactItem) {
        // Created on first use if null. A null item is skipped, and repeated items are all kept.
        if (null == reactItems) {
            reactItems = new LinkedList<ReactItemCache.ReactItem>();
        }

        if (null != reactItem) {
            reactItems.add(reactItem);
        }
    }

    public String getRainId() {
        return rainId;
    }

    public void setRainId(String rainId) {
        this.rainId = rainId;
    }

    public String getCountDownId() {
        return countDownId;
    }

    public void setCountDownId(String countDownId) {
        this.countDownId = countDownId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getNt() {
        return nt;
    }

    public void setNt(long nt) {
        this.nt = nt;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getResInfo() {
        return resInfo;
    }

    public void setResInfo(String resInfo) {
        this.resInfo = resInfo;
    }

    private int delayRand;
    private int delayRandTime;
    private List<AdDetail> mInteractItemInfos;
    private AdTextHolder mButtonObject;
    private Clicks videoClick;

    LinkedList<ReactItemCache.ReactItem> reactItems = new LinkedList<ReactItemCache.ReactItem>();

    public int getAd_timer() {
        return ad_timer;
    }

    public void setAd_timer(int ad_timer) {
        this.ad_timer = ad_timer;
    }

    /**
     * Creates the map on first use, and a null or empty id falls back to DEFAULT_KEY. Beans are
     * appended without checks, so a null bean or a repeated bean is stored as given.
     */
    public void addTrackingEventBean(String id, SkipTrackingBean skipTrackingBeen) {
        if (null == this.skipTrackingBeen) {
            this.skipTrackingBeen = new HashMap<>();
        }

        if (null == id || TextUtils.isEmpty(id)) {
            id = DEFAULT_KEY;
        }

        List<SkipTrackingBean> list = this.skipTrackingBeen.get(id);
        if (null == list) {
            list = new ArrayList<>();
            // The new list goes into the map before the add, so the bean is stored under the id
            // even on the first call.
            this.skipTrackingBeen.put(id, list);
        }
        list.add(skipTrackingBeen);
    }

    public Map<String, List<SkipTrackingBean>> getSkipTrackingBeen() {
        return skipTrackingBeen;
    }

    private Map<String, List<SkipTrackingBean>> skipTrackingBeen;

    /**
     * Only reads and never creates: it returns null when no bean was ever added or the id has no
     * entry. An empty id reads DEFAULT_KEY, the same bucket addTrackingEventBean used.
     */
    public final List<SkipTrackingBean> getTrackingEventList(String id) {
        if (null == skipTrackingBeen) {
            return null;
        }

        if (TextUtils.isEmpty(id)) {
            id = DEFAULT_KEY;
        }

        return skipTrackingBeen.get(id);
    }

    /**
     * Keyed by id, with each value a URL list kept free of duplicates by addImpression. Final, so
     * clearImpressionMap empties it instead of replacing it.
     */
    private final Map<String, List<String>> mImpressionMap = new HashMap<String, List<String>>();

    private List<AdDetail> mVastAdPres;

    public List<AdDetail> getVastAdPres() {
        return mVastAdPres;
    }

    public void setVastAdPres(List<AdDetail> adPres) {
        mVastAdPres = adPres;
    }

    /**
     * Outer key is an id, or DEFAULT_KEY; inner key is an event name such as "start" or
     * "complete"; the value is that event's URL list. This is the only map written to the Parcel.
     */
    private Map<String, Map<String, List<String>>> mTrackingEventMap = new HashMap<>();

    public Map<String, Map<String, List<String>>> getTrackingEventMap() {
        return mTrackingEventMap;
    }

    public List<AdDetail> getInteractItemInfos() {
        return mInteractItemInfos;
    }

    public void setInteractItemInfos(List<AdDetail> interactItemInfos) {
        mInteractItemInfos = interactItemInfos;
    }

    public AdTextHolder getButtonObject() {
        return mButtonObject;
    }

    public void setButtonObject(AdTextHolder buttonObject) {
        mButtonObject = buttonObject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Clicks getVideoClick() {
        return videoClick;
    }

    public void setVideoClick(Clicks videoClick) {
        this.videoClick = videoClick;
    }

    public String getStyleJson() {
        return styleJson;
    }

    public void setStyleJson(String styleJson) {
        this.styleJson = styleJson;
    }

    private String styleJson;

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanId() {
        return planId;
    }

    private String planId;

    /**
     * The companion ads to the VAST data
     */
    private AdGroup mCompanions;
    /**
     * Null until addCommonCompanionPlus first runs, so getCommonPlusList can return null.
     */
    private List<AdGroup> companionPlusList;

    public List<AdGroup> getCommonPlusList() {
        return companionPlusList;
    }

    private AdMediaInfo2 zipOnline;
    /**
     * The ad roll time
     */
    private int AdRollTime;
    /**
     * The ad skip time
     */
    private int skipTimeout;
    /**
     * The ad Duration time
     */
    private int duration;
    private String adFrom = "mgtv";

    public String getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(String from) {
        this.adFrom = from;
    }

    public boolean ismSupoortClick() {
        return mSupoortClick;
    }

    public void setmSupoortClick(boolean mSupoortClick) {
        this.mSupoortClick = mSupoortClick;
    }

    protected boolean mSupoortClick;
    protected int mMIDAdTotalTime;

    public int getmMIDAdTotalTime() {
        return mMIDAdTotalTime;
    }

    public void setmMIDAdTotalTime(int mMIDAdTotalTime) {
        this.mMIDAdTotalTime = mMIDAdTotalTime;
    }

    /**
     * Creates the group on first use. The item is added with no null check, and each call adds one
     * more item.
     */
    public void addCompanionNative(AdMediaInfo2 mCompanion) {
        if (null == mCompanions) {
            mCompanions = new AdGroup();
        }
        mCompanions.addItem(mCompanion);
    }

    /**
     * Adds to the same mCompanions group as addCompanionNative, in the same way. zipOnline is not
     * changed here.
     */
    public void addCompanionZipOnline(AdMediaInfo2 mCompanion) {
        if (null == mCompanions) {
            mCompanions = new AdGroup();
        }
        mCompanions.addItem(mCompanion);
    }

    public AdGroup getmCompanions() {
        return mCompanions;
    }

    public void setmCompanions(AdGroup mCompanions) {
        this.mCompanions = mCompanions;
    }

    private String aduuid;

    public void setAduuid(String uuid) {
        this.aduuid = uuid;
    }

    public String getAduuid() {
        return aduuid;
    }

    @Override
    public boolean isRendFailed() {
        return isRendFailed;
    }

    @Override
    public void setRendFailed(boolean rendFailed) {
        isRendFailed = rendFailed;
    }

    public String getBid() {
        return bid;
    }

    /**
     * @return the adVWidth
     */
    public float getAdVWidth() {
        return adVWidth;
    }

    /**
     * @param mWidth the adVWidth to set
     */
    public void setAdVWidth(float mWidth) {
        this.adVWidth = mWidth;
    }


    /**
     * @return the adVHeight
     */
    public float getAdVHeight() {
        return adVHeight;
    }

    /**
     * @param mHeigth the adVHeight to set
     */
    public void setAdVHeight(float mHeigth) {
        this.adVHeight = mHeigth;
    }

    private float adVWidth;
    private float adVHeight;

    public int getVastAid() {
        return vastAid;
    }

    public void setVastAid(int vastAid) {
        this.vastAid = vastAid;
    }

    public int getReactVicFlag() {
        return reactVicFlag;
    }

    public void setReactVicFlag(int reactVicFlag) {
        this.reactVicFlag = reactVicFlag;
    }

    private boolean supportActualExposure;
    private int banner_cw_pos;

    public int getBanner_cw_pos() {
        return banner_cw_pos;
    }

    public void setBanner_cw_pos(int banner_cw_pos) {
        this.banner_cw_pos = banner_cw_pos;
    }

    /**
     ** @return the adtype
     */
    public String getmAdtype() {
        return mAdtype;
    }

    /**
     * @param mAdtype the mAdtype to set
     */
    public void setmAdtype(String mAdtype) {
        this.mAdtype = mAdtype;
    }

    public int getJson() {
        return json;
    }

    public void setJson(int json) {
        this.json = json;
    }

    private int json;

    public int getRetain() {
        return retain;
    }

    public void setRetain(int retain) {
        this.retain = retain;
    }

    private int retain;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public boolean isExpired() {
        // Reads expire as seconds since the epoch and compares it against the device clock, so a
        // wrong device time changes the result.
        if (0 == expire) {
            //如果没有参数过期时间表示永久有效
            return false;
        }
        // Multiplying by 1000 turns seconds into the milliseconds that Date expects. An expire 60
        // seconds in the past gives a Date 60000 ms back, so after() is true and the ad is
        // expired.
        Date expireDate = new Date(expire * 1000);
        Date currentTime = new Date();
        // after() is strict, so an expiry equal to the current millisecond does not yet count as
        // expired.
        if (currentTime.after(expireDate)) {
            // 已过期
            return true;
        }
        return false;
    }

    private NativeAd googleNativeAd;
    private int hasSeek;
    private String from;

    public NativeAd getGoogleNativeAd() {
        return googleNativeAd;
    }

    public void setGoogleNativeAd(NativeAd googleNativeAd) {
        this.googleNativeAd = googleNativeAd;
    }

    public int getHasSeek() {
        return hasSeek;
    }

    public void setHasSeek(int hasSeek) {
        this.hasSeek = hasSeek;
    }

    public String getInsertTime() {
        return mInsertTime;
    }

    public void setInsertTime(String insertTime) {
        this.mInsertTime = insertTime;
    }

    /**
     * Shared bucket name for impressions, tracking events and skip-tracking beans whenever the id
     * is null or empty, so calls without an id read and write the same entries.
     */
    private static final String DEFAULT_KEY = "[DEFAULT]";

    @Override
    public void onReportFail(boolean isDefaultStrategy, Exception e) {
        
    }

}
