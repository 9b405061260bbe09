/*
 * Boot ad widget info that can be written to an Android Parcel. It carries the page url, update
 * url, child and jump data, a strategy id, an error code and message, and a widget type, plus an
 * optional CalleLiaController. Most AdWidgetInfoImp methods here return fixed defaults; the click
 * url, logo text, cid, mid, error, widget type and away-app type are the ones read from fields.
 * writeToParcel and the Parcel constructor must stay in step, and CREATOR uses that constructor to
 * rebuild instances.
 */
package com.teltenix.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.CornerType;

import java.util.HashMap;
import java.util.List;

import ads.loader.AdPlayerController;
import ads.offline.CalleLiaController;

public class CustomCalleLiaBean extends BaseAdWidgetInfoImpBean implements AdWidgetInfoImp {
    public String pageUrl;
    public String update_url;
    public String childId;
    public int transfer;
    public String jumpid;
    /**
     * Capitalised unlike the other fields, but it is reached only through getStrategyId and
     * setStrategyId and is written to the parcel.
     */
    private int StrategyId;

    public int getStrategyId() {
        return StrategyId;
    }

    public void setStrategyId(int strategyId) {
        StrategyId = strategyId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildId() {
        return childId;
    }

    public String getJumpid() {
        return jumpid;
    }

    public void setJumpid(String jumpid) {
        this.jumpid = jumpid;
    }

    public int getTransfer() {
        return transfer;
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    private int mErrorCode = 0;
    /**
     * Reads as "unknown" until setErrorMsg is called, and mErrorCode reads as 0 until setErrorCode
     * is called.
     */
    private String mErrorMsg = "unknown";
    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getUpdate_url(){return update_url;}

    public String jumpkind;

    public int jump_time;

    public String jump_type;

    public List<String> jump_val;

    public String getJumpkind() {
        return jumpkind;
    }

    public void setJumpkind(String jumpkind) {
        this.jumpkind = jumpkind;
    }
    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void  setJump_val(List<String>  jump_val) {
        this.jump_val = jump_val;
    }

    public List<String> getJump_val() {
        return this.jump_val;
    }

    /**
     * Returns this, so setErrorCode, setErrorMsg, setWidgetType and setHugeScreenAd can be chained
     * on one expression.
     */
    public CustomCalleLiaBean setErrorCode(int errorCode) {
        mErrorCode = errorCode;
        return this;
    }

    public CustomCalleLiaBean setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
        return this;
    }

    @Override
    public CustomCalleLiaBean setWidgetType(String widgetType) {
        mWidgetType = widgetType;
        return this;
    }

    public void setAwayAppType(AwayAppType awayAppType) {
        mAwayAppType = awayAppType;
    }

    @Override
    public AwayAppType getAwayAppType() {
        return mAwayAppType;
    }

    /**
     * This initializer runs at construction, before any constructor body, so an instance rebuilt
     * from a parcel also starts at AWAY_APP_TYPE_NO, because the parcel does not carry this field.
     */
    private AwayAppType mAwayAppType = AwayAppType.AWAY_APP_TYPE_NO;

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public String getWidgetType() {
        return mWidgetType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * Returns pageUrl, so the click url and getPageUrl always agree, and setPageUrl changes both.
     */
    @Override
    public String getClickUrl() {
        return pageUrl;
    }

    /**
     * Every new instance reports ADS_TYPE_BOOT until setWidgetType replaces it. The Parcel
     * constructor overwrites it with the value read from the parcel.
     */
    private String mWidgetType = "ADS_TYPE_BOOT";
    public CalleLiaController hugeScreenAd;

    public CustomCalleLiaBean setHugeScreenAd(CalleLiaController hugeScreenAd) {
        this.hugeScreenAd = hugeScreenAd;
        return this;
    }

    public CalleLiaController getHugeScreenAd() {
        return hugeScreenAd;
    }

    @Override
    public boolean autoLand() {
        return false;
    }

    /**
     * Returns an empty string, whereas getUuid and getDiscription return null, so callers must
     * handle both forms.
     */
    @Override
    public String getAdUuid() {
        return "";
    }

    @Override
    @Nullable
    public String getAdLogoAndOriginName() {
        return adLogoAndOriginName;
    }

    @Override
    @Nullable
    public String getDiscription() {
        return null;
    }

    @Override
    @Nullable
    public String getUuid() {
        return null;
    }

    @Override
    @Nullable
    public int getAdDurationRemain() {
        return 0;
    }

    @Override
    public int getResType() {
        return 0;
    }

    @Override
    public int getPauseType() {
        return 0;
    }

    /**
     * Empty body: the value passed in is discarded, and getPauseType keeps returning 0.
     */
    @Override
    public void setPauseType(int pauseType) {

    }

    @Override
    public AdPlayerController getLoaderInterface() {
        return null;
    }

    @Override
    public int getAidColor() {
        return 0;
    }

    @Override
    public boolean isPlayerUse() {
        return false;
    }

    /**
     * cid and mid, like adLogoAndOriginName, are inherited fields rather than ones declared here.
     */
    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getContLabel() {
        return null;
    }

    @Override
    public String getClickThrought() {
        return null;
    }

    @Override
    public String getXml() {
        return null;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public String getPortraitImage() {
        return "";
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public float getAdWidth() {
        return 0;
    }

    @Override
    public float getAdHeight() {
        return 0;
    }

    @Override
    public String getThumbnailPic() {
        return null;
    }

    @Override
    public String getAdOrigin() {
        return null;
    }

    @Override
    public String getMid() {
        return mid;
    }

    @Override
    public CornerType getCornerType() {
        return null;
    }

    @Override
    public String getResourceUrl() {
        return null;
    }

    @Override
    public HashMap<String, Integer> getAdState() {
        return null;
    }

    @Override
    public int getSchGuideA() {
        return 0;
    }

    @Override
    public int getSchGuideM() {
        return 0;
    }

    @Override
    public int getLandDuration() {
        return 0;
    }

    @Override
    public int getExtraAdDuration() {
        return 0;
    }

    @Override
    public boolean isAdComplete() {
        return false;
    }

    @Override
    public boolean isAdLogEnnable() {
        return false;
    }

    /**
     * Writes adLogoAndOriginName, the page and jump data, the error, the widget type and the
     * strategy id; the controller and away-app type are lost when the object goes through a parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout: the Parcel constructor reads back the same fields
        // in the same order. Adding, removing or reordering a field on one side only shifts every
        // later value.
        dest.writeString(this.adLogoAndOriginName);
        dest.writeString(this.pageUrl);
        dest.writeString(this.update_url);
        dest.writeString(this.childId);
        dest.writeInt(this.transfer);
        dest.writeString(this.jumpid);
        dest.writeInt(this.StrategyId);
        dest.writeInt(this.mErrorCode);
        dest.writeString(this.mErrorMsg);
        dest.writeString(this.jumpkind);
        dest.writeInt(this.jump_time);
        dest.writeString(this.jump_type);
        // writeStringList pairs with createStringArrayList on the read side, which builds a new
        // ArrayList from the stored strings.
        dest.writeStringList(this.jump_val);
        dest.writeString(this.mWidgetType);
    }
    /**
     * Android looks up this static CREATOR field to rebuild a parcelled object. createFromParcel
     * hands the parcel to the constructor below, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<CustomCalleLiaBean> CREATOR = new Parcelable.Creator<CustomCalleLiaBean>() {
        @Override
        public CustomCalleLiaBean createFromParcel(Parcel source) {
            return new CustomCalleLiaBean(source);
        }

        @Override
        public CustomCalleLiaBean[] newArray(int size) {
            return new CustomCalleLiaBean[size];
        }
    };

    /**
     * Keeps the field initializer defaults: error code 0, message "unknown", widget type
     * ADS_TYPE_BOOT and away-app type AWAY_APP_TYPE_NO.
     */
    public CustomCalleLiaBean() {
    }

    public CustomCalleLiaBean(Parcel in) {
        // The read order must mirror writeToParcel. For example, StrategyId is the seventh value
        // read and follows jumpid, matching the order in which it was written.
        this.adLogoAndOriginName = in.readString();
        this.pageUrl = in.readString();
        this.update_url = in.readString();
        this.childId = in.readString();
        this.transfer = in.readInt();
        this.jumpid = in.readString();
        this.StrategyId = in.readInt();
        this.mErrorCode = in.readInt();
        this.mErrorMsg = in.readString();
        this.jumpkind = in.readString();
        this.jump_time = in.readInt();
        this.jump_type = in.readString();
        this.jump_val = in.createStringArrayList();
        this.mWidgetType = in.readString();
    }
}
