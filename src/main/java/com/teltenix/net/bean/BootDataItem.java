/*
 * Server data for one boot ad item: creative fields, jump and click settings, nested flash_pic,
 * flash_video and thumbnail_pic creatives, child items in ad_list, and many string lists keyed by
 * event names. Besides the parsed fields, it keeps runtime state: exposure and quartile flags,
 * UeecReportBean entries added through the ReportHolder methods, aids recorded as removed, a
 * placeholder status and a render-failure flag.
 */
package com.teltenix.net.bean;

import com.teltenix.model.UeecReportBean;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import adreport.ReportHolder;

public class BootDataItem extends BootBaseReport implements Serializable, JsonInterface, ReportHolder {
    public String resInfo;
    public String interact_preview;
    public int mid;
    public int aid;
    public String type;
    public String adm;
    public String cre_md5;
    public String pre_bg_color;
    public int duration;
    /**
     * These two start at -1 and 5 rather than 0, and keep those values until they are assigned.
     */
    public int warm_boot_interval = -1;
    public int interact_out_time = 5;
    public int voice_state;
    public String childId;
    public String url;
    public int cf;
    public String clk_trac_value;
    public String clk_macro;
    public String advertiser;
    /**
     * Starts at -1 until assigned, like warm_boot_interval.
     */
    public int sah = -1;
    public int transfer;
    public String jumpId;
    public String update_url;
    public String jump_type;
    public List<String> jump_val;
    public int jump_time;
    public String jumpKind;
    public int zy_land_dl;
    public int external;
    public int real_time_switch;
    public int confirm;
    public int interact_tpid;
    public int click_style;
    public int dl_wind;
    public int land_dl_wind;
    public String title;
    public String skip_txt;
    public String btn_txt;

    public PairInfo pair_info;
    public String trace;
    public FlashPic flash_pic;
    public FlashVideo flash_video;
    /**
     * Child items of the same type, so one item can nest others, and each child can in turn carry
     * its own ad_list.
     */
    public List<BootDataItem> ad_list;
    public String ad_type;
    public FlashPic thumbnail_pic;
    public String bid;
    public String auction_price;
    public int sec_action;
    public int sec_out_time;
    public int sec_show_time;
    public float sec_x1;
    public float sec_x2;
    public float sec_y1;
    public float sec_y2;
    public int expand;
    public int tkct;
    public int clk_area;
    public String adstyle;

    public String tkid;
    public int cache_switch;
    public int cWidth;
    public int cHeight;
    public int hide_mglogo;
    public String bd_content;
    public int is_bidding;
    public String webviewClickUrl;
    public boolean isFromCAClick;
    public boolean hasTimeOut;

    public String pageUrl;
    public boolean isBackUp;
    public List<String> backup_url;
    public List<String> backup_video_url;

    public String realUrl;

    public String err;
    public String portrait_url;

    public String clk_trac_macro;

    public List<String> close;
    public List<String> impression;
    public List<String> landClick;

    public List<String> complete;
    public List<String> click;
    public List<String> midpoint;
    public List<String> thirdQuartile;
    public List<String> firstQuartile;
    public List<String> dlSt;
    public List<String> insSt;
    public List<String> dlFin;
    public List<String> insFin;
    public List<String> interactTrace;
    public List<String> delayImpression;
    public List<String> landClose;
    public int hideLog;
    public List<String> creativeTrack;

    public int clk_switch;

    /**
     * These report flags all start false and live on the item itself, so each item, including each
     * entry of ad_list, tracks its own progress.
     */
    public boolean hasExposed;
    public boolean hasMidpointReport;
    public boolean hasFirstQuartileReport;
    public boolean hasThirdQuartileReport;
    public boolean hasCompleteReport;
    public int landAdLog = 0;
    public long imp_time;

    public String interact_json;
    public String interact_online;

    /**
     * Created eagerly here, but addUeecReportBeans still guards against the field having been set
     * to null.
     */
    List<UeecReportBean> ueecReportBeans = new ArrayList<>();

    @Override
    public void addUeecReportBeans(UeecReportBean reportBean) {
        // Re-creates the list if it was nulled, so an add never throws.
        if (ueecReportBeans == null) {
            ueecReportBeans = new ArrayList<>();
        }
        // A null bean is dropped silently, so the list never holds null entries from this method.
        if (reportBean != null) {
            ueecReportBeans.add(reportBean);
        }
    }


    /**
     * Created lazily, so it stays null until addRemovedMainAid or getHasRemoveAid first runs.
     */
    private List<Integer> hasRemoveAid;

    public void addRemovedMainAid(int aid) {
        if (hasRemoveAid == null) {
            hasRemoveAid = new ArrayList<>();
        }
        // No duplicate check: adding the same aid twice stores it twice, in call order.
        hasRemoveAid.add(aid);
    }

    public List<Integer> getHasRemoveAid() {
        // Creating the list on read means the getter never returns null, and it hands back the
        // stored list itself, so changes a caller makes show up here.
        if (hasRemoveAid == null) {
            hasRemoveAid = new ArrayList<>();
        }
        return hasRemoveAid;
    }

    @Override
    public List<UeecReportBean> getUeecReportBeans() {
        // Returns the stored list object rather than a copy.
        return ueecReportBeans;
    }

    private int placeHolderStatus = 0;//表示正常状态
    /**
     * Starts false, so an item counts as not failed until setRendFailed(true) is called.
     */
    private boolean isRendFailed = false;

    @Override
    public int getPlaceHolderStatus() {
        return placeHolderStatus;
    }

    /**
     * 设置广告回填状态
     *
     * @param status
     */
    @Override
    public void setPlaceHolderStatus(int status) {
        // Any int is stored as is, with no range check.
        placeHolderStatus = status;
    }

    @Override
    public boolean isRendFailed() {
        return isRendFailed;
    }

    @Override
    public void setRendFailed(boolean state) {
        isRendFailed = state;
    }
}
