/*
 * Wraps one ad of several source kinds (a VAST ad, an AdDetail paired with a VAST ad, an H5 ad,
 * boot data or a hot-show bean) and copies the URLs and tracking lists each kind carries into
 * shared public fields. A caller creates it empty, may set trace, then calls one from* method,
 * which stores the source in ad and, for most kinds, fills url, pageUrl, bid, errors, click
 * tracking and trace lists; each from* returns this for chaining. getAid, getAdStyle2, getClkArea
 * and getAdType then choose their answer by the runtime type of ad, falling back to vastAd or to a
 * default.
 */
package com.teltenix.model;

import android.text.TextUtils;

import com.teltenix.model.baike.H5Ad;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.platform.view.ViewGroup.widget.InteractWidgetConfig;
import com.teltenix.takeposition.model.HotShowBean;
import com.teltenix.takeposition.model.ReportBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告的封装
 */
public class AdWrapper<T> {
    //资源地址
    public String url;
    /**
     * Single error URL taken from boot data; VAST and AdDetail sources fill the errors list
     * instead.
     */
    public String err;
    public List<String> errors;
    public String trace;
    public String interactOnline;
    public String pageUrl;
    /**
     * VAST ad kept beside an AdDetail by fromVastAdAndInfo and fromVastAdAndWidget; fromVastAd
     * stores the VAST ad only in ad and leaves this field untouched.
     */
    public VASTAd vastAd;
    public Map<String, List<String>> clickTrackingMap;
    public List<String> clickTracking;
    public List<ReportBean> clickReports;
    public List<ReportBean> trackReports;
    /**
     * Copied from the VAST ad by applyDelay; stays 0 for boot, H5 and hot-show sources unless set
     * directly.
     */
    public int delayRandTime;

    public Map<String, Map<String, List<String>>> trackingEvents;

    public List<String> interactTrace;
    public List<String> traceCheck;
    public String bid;
    public String extraInfo;
    /**
     * The wrapped source object; its runtime type decides the branches of getAid, getAdStyle2,
     * getClkArea, getAdType, isBoot, isHotShow and the click-URL updaters.
     */
    public T ad;

    public Clicks videoClick;


    public AdWrapper() {
    }

    /**
     * Copies the VAST tracking-event map and chooses the click block, where the current static
     * resource's click wins over the ad-level click when it exists. clickTrackingMap is only
     * replaced when a click block is found, so an earlier value survives otherwise; a null vast
     * changes nothing.
     */
    public final void applyTracking(VASTAd vast) {
        if (vast != null) {
            trackingEvents = vast.getTrackingEventMap();
            videoClick = vast.getVideoClick();
            VASTStaticResource sr = vast.getCurrentStaticResource();
            if (sr != null && sr.getVideoClick() != null) {
                videoClick = sr.getVideoClick();
            }
            if (videoClick != null) {
                clickTrackingMap = videoClick.getClickTrackingMap();
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Takes delayRandTime from the VAST ad; a null argument keeps the previous value.
     */
    public final void applyDelay(VASTAd vast) {
        if (vast != null) {
            delayRandTime = vast.getDelayRandTime();
        }
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public void setInteractOnline(String interactOnline) {
        this.interactOnline = interactOnline;
    }

    /**
     * Writes the new click-through URL into the current static resource's click block for a VAST
     * ad, or into webviewClickUrl for boot data; a null ad, other ad types and a VAST ad with no
     * click block are left alone.
     */
    public void updateWebviewClickUrl(String url) {
        if (ad == null) {
            return;
        }
        if (ad instanceof VASTAd) {
            if (((VASTAd) ad).getCurrentStaticResource().getVideoClick() != null) {
                ((VASTAd) ad).getCurrentStaticResource().getVideoClick().setClickThrough(url);
            }
        } else if (ad instanceof BootDataItem) {
            ((BootDataItem) ad).webviewClickUrl = url;
        }
    }

    /**
     * Same dispatch as updateWebviewClickUrl for a VAST ad, but for boot data it clears
     * webviewClickUrl instead of storing the argument.
     */
    public void updateClickThrough(String mClickThrough) {
        if (ad == null) {
            return;
        }
        if (ad instanceof VASTAd) {
            if (((VASTAd) ad).getCurrentStaticResource().getVideoClick() != null) {
                ((VASTAd) ad).getCurrentStaticResource().getVideoClick().setClickThrough(mClickThrough);
            }
        } else if (ad instanceof BootDataItem) {
            ((BootDataItem) ad).webviewClickUrl = "";
        }
    }

    public void setAd(T ad) {
        this.ad = ad;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setTraceCheck(List<String> traceCheck) {
        this.traceCheck = traceCheck;
    }

    /**
     * Fills the wrapper from a VAST ad alone: url and pageUrl come from the current static
     * resource and its click-through, errors replace the old list only when the ad has one, and
     * clickTracking uses the same static-resource-first choice as applyTracking. With a null vast
     * only ad is cleared and the other fields keep their values.
     */
    public AdWrapper fromVastAd(VASTAd vast) {
        this.ad = (T) vast;
        applyTracking(vast);
        applyDelay(vast);
        if (vast != null && vast.getCurrentStaticResource() != null) {
            this.url = vast.getCurrentStaticResource().getUrl();
        }
        if (vast != null && vast.getCurrentStaticResource() != null && vast.getCurrentStaticResource().getVideoClick() != null) {
            this.pageUrl = vast.getCurrentStaticResource().getVideoClick().getClickThrough();
        }

        if (vast != null && vast.getErrors() != null) {
            this.errors = vast.getErrors();
        }

        if (vast != null) {
            this.bid = vast.getBid();
            this.traceCheck = vast.getTraceCheck();
            this.interactTrace = vast.getTrackingEventList(null, "interactTrace");
            Clicks clk = vast.getVideoClick();
            VASTStaticResource sr = vast.getCurrentStaticResource();
            if (sr != null && sr.getVideoClick() != null) {
                clk = sr.getVideoClick();
            }
            if (clk != null) {
                this.clickTracking = clk.getClickTracking();
            }
        }
        return this;
    }

    /**
     * Pairs a VAST ad with its AdDetail: tracking maps and delay come from the VAST ad, while ad,
     * errors, pageUrl and clickTracking come from the detail, whose show URLs become errors and
     * whose trackingUrl becomes pageUrl. A null info falls back to fromVastAd, which then stores
     * the VAST ad in ad.
     */
    public AdWrapper fromVastAdAndInfo(VASTAd vast, AdDetail info) {
        this.vastAd = vast;
        applyTracking(vast);
        applyDelay(vastAd);
        if (info != null) {
            this.ad = (T) info;
            if (info.getShowUrls() != null) {
                this.errors = info.getShowUrls();
            }
            this.pageUrl = info.getTrackingUrl();
            this.clickTracking = info.getClickUrls();

            // Uses the trace field, so setTrace must run before this call for traceCheck to be
            // rebuilt; an empty trace leaves traceCheck as it was.
            if (!TextUtils.isEmpty(trace)) {
                this.traceCheck = new ArrayList<>();
                this.traceCheck.add(trace);
            }
            if(vastAd != null){
                this.interactTrace = vastAd.getTrackingEventList(null, "interactTrace");
            }
        } else {
            fromVastAd(vast);
        }
        return this;
    }

    /**
     * Works like fromVastAdAndInfo with the AdDetail taken from the widget config; a null config,
     * or a config with no detail, falls back to fromVastAd.
     */
    public AdWrapper fromVastAdAndWidget(VASTAd vast,InteractWidgetConfig widgetConfig){
        this.vastAd = vast;
        applyTracking(vast);
        applyDelay(vastAd);
        if (widgetConfig != null && widgetConfig.getAdInfo() != null) {
            AdDetail detail = widgetConfig.getAdInfo();
            // ad holds the AdDetail, not the widget config, so the InteractWidgetConfig branches
            // of getAid and the other type switches do not match a wrapper built here.
            this.ad = (T) detail;
            if (detail != null && detail.getShowUrls() != null) {
                this.errors = detail.getShowUrls();
            }
            this.pageUrl = detail.getTrackingUrl();
            this.clickTracking = detail.getClickUrls();

            if (!TextUtils.isEmpty(trace)) {
                this.traceCheck = new ArrayList<>();
                this.traceCheck.add(trace);
            }
            if(vastAd != null){
                this.interactTrace = vastAd.getTrackingEventList(null, "interactTrace");
            }
        } else {
            fromVastAd(vast);
        }
        return this;
    }

    /**
     * Stores the H5 ad only; url, pageUrl and the tracking fields keep whatever they held before.
     */
    public AdWrapper fromH5Ad(H5Ad h5) {
        this.ad = (T) h5;
        return this;
    }

    /**
     * url, err and interactOnline are only replaced by non-null values, whereas pageUrl, bid,
     * trace, interactTrace and clickTracking are overwritten even with null. trace is replaced
     * before traceCheck is built, so an earlier setTrace value is discarded; bootData.trace "t1"
     * gives traceCheck ["t1"].
     */
    public AdWrapper fromBootData(BootDataItem bootData) {
        this.ad = (T) bootData;
        if(bootData != null && bootData.url != null){
            this.url = bootData.url;
        }
        if(bootData != null && bootData.err != null){
            this.err = bootData.err;
        }
        if(bootData != null && bootData.interact_online != null){
            this.interactOnline = bootData.interact_online;
        }
        if(bootData != null){
            this.pageUrl = bootData.pageUrl;
            this.bid = bootData.bid;
            this.trace = bootData.trace;
            if (!TextUtils.isEmpty(trace)) {
                this.traceCheck = new ArrayList<>();
                this.traceCheck.add(trace);
            }
            this.interactTrace = bootData.interactTrace;
            clickTracking = bootData.click;
        }
        return this;
    }

    /**
     * Takes the zip URL, the online zip URL and the landing page from the bean's base part, and
     * the trace and click report lists from its float-full event; the landing page is copied
     * whenever base exists, even if it is null, while the others need a non-null value.
     */
    public AdWrapper fromHotShow(HotShowBean bean){
        this.ad = (T)bean;
        if(bean != null && bean.getBase() != null && bean.getBase().getZipUrl() != null){
            this.url = bean.getBase().getZipUrl();
        }
        if(bean != null && bean.getBase() != null && bean.getBase().getZipOnlineUrl() != null){
            this.interactOnline = bean.getBase().getZipOnlineUrl();
        }
        if(bean != null && bean.getBase() != null){
            this.pageUrl = bean.getBase().getLandpage();
        }
        if(bean != null && bean.getFloatFull() != null && bean.getFloatFull().getEvent() != null){
            List<ReportBean> trace = bean.getFloatFull().getEvent().getTrace();
            if(trace != null){
                this.trackReports = trace;
            }
            List<ReportBean> clk = bean.getFloatFull().getEvent().getClk();
            if(clk != null){
                this.clickReports = clk;
            }
        }
        return this;
    }

    /**
     * False for a null ad, otherwise true only when ad is boot data.
     */
    public boolean isBoot() {
        if (ad != null) {
            return ad instanceof BootDataItem;
        }
        return false;
    }

    public boolean isHotShow(){
        if (ad != null) {
            return ad instanceof HotShowBean;
        }
        return false;
    }


    /**
     * Gives the VAST ad id for a VAST ad, a fixed id for boot data and the paired vastAd's id for
     * a widget-config ad; any other case, including an AdDetail ad or a null ad, yields -1.
     */
    public long getAid() {
        if (ad instanceof VASTAd) {
            return ((VASTAd) ad).getVastAid();
        } else if (ad instanceof BootDataItem) {
            return 9000031;
        } else if (ad instanceof InteractWidgetConfig) {
            if (vastAd != null) {
                return vastAd.getVastAid();
            }
            return -1;
        }
        return -1;
    }

    /**
     * Same type dispatch as getAid with 0 as the default; for boot data the adstyle string is
     * parsed with Integer.valueOf.
     */
    public int getAdStyle2() {
        if (ad instanceof VASTAd) {
            return ((VASTAd) ad).getAdStyle();
        } else if (ad instanceof BootDataItem) {
            return Integer.valueOf(((BootDataItem) ad).adstyle);
        }else if (ad instanceof InteractWidgetConfig) {
            if (vastAd != null) {
                return vastAd.getAdStyle();
            }
            return 0;
        }
        return 0;
    }

    public String getBid() {
        return this.bid;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public List<String> getClickTracking() {
        return clickTracking;
    }

    public Map<String, List<String>> getClickTrackingMap() {
        return clickTrackingMap;
    }

    public Clicks getVideoClick2() {
        return videoClick;
    }

    /**
     * Click area by the same type dispatch; boot data supplies clk_area directly and any unmatched
     * type gives 0.
     */
    public int getClkArea() {
        if (ad instanceof VASTAd) {
            return ((VASTAd) ad).getClk_area();
        } else if (ad instanceof BootDataItem) {
            return ((BootDataItem) ad).clk_area;
        } else if (ad instanceof InteractWidgetConfig) {
            if (vastAd != null) {
                return vastAd.getClk_area();
            }
            return 0;
        }
        return 0;
    }

    public String getErr() {
        return err;
    }

    public List<String> getErrors() {
        return errors;
    }

    public List<String> getInteractTrace() {
        return interactTrace;
    }

    public String getInteractOnline() {
        return interactOnline;
    }

    public T getAd() {
        return ad;
    }

    public String getTrace2() {
        return trace;
    }

    public List<String> getTraceCheck() {
        return traceCheck;
    }

    public Map<String, Map<String, List<String>>> getTrackingEvents() {
        return trackingEvents;
    }

	/**
	 * Type label by the same dispatch: the VAST value, the literal "boot" for boot data, the
	 * paired vastAd's value for a widget config, otherwise an empty string.
	 */
	public String getAdType() {
		if (ad instanceof VASTAd) {
			return ((VASTAd) ad).getmAdtype();
		} else if (ad instanceof BootDataItem) {
			return "boot";
		} else if (ad instanceof InteractWidgetConfig) {
			if (vastAd != null) {
				return vastAd.getmAdtype();
			}
			return "";
		}
		return "";
	}

	public String getUrl3() {
		return url;
	}
}
