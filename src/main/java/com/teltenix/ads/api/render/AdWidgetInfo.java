/*
 * Carries the data for one rendered ad widget as mutable fields that callers fill through setters
 * and that renderers read back through the AdWidgetInfoImp getters. Many setters return this, so
 * several can be chained on a new instance; the others return nothing and must be called as
 * separate statements. The fields hold only what callers set, plus initialiser defaults, and the
 * getters return them unchanged. Only six strings travel through a Parcel, written by
 * writeToParcel and read back by the Parcel constructor in one fixed order. Every other field of
 * an unparcelled copy comes from its initialiser.
 */
package com.teltenix.ads.api.render;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.CornerType;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.BaseAdWidgetInfoImpBean;

import ads.loader.AdPlayerController;

import java.util.HashMap;

public class AdWidgetInfo extends BaseAdWidgetInfoImpBean implements AdWidgetInfoImp {

    private String mClickUrl;
    private String mClickThrought;
    private String mResourceUrl;
    private String mTitleText;
    private String mAdOrigin;
    private String mAdDiscription;
    /**
     * Starts at 0 and changes only through setAdDrationRemain; getAdDurationRemain returns it as
     * stored, and no counting down happens in this class.
     */
    private int mAdDrationRemain = 0;
    private int SchGuideA;
    private int SchGuideM;
    private boolean preLoad;
    private int mAidColor;
    /**
     * Set by both constructors: the widget-type constructor takes it from its argument, and the
     * Parcel constructor reads it as the fifth string.
     */
    @NonNull
    private String mWidgetType = "";
    /**
     * Given a value by the widget-type constructor but not by the Parcel constructor, because it
     * is not among the parcelled strings.
     */
    @Nullable
    private String uuid;
    private int mResType = 0;
    private boolean isAutoLand;
    private int pauseType;
    private float adHeight;
    private float adWidth;
    private int mErrorCode = 0;
    /**
     * getErrorMsg returns this text until setErrorMsg replaces it, just as getErrorCode returns 0
     * until setErrorCode runs.
     */
    private String mErrorMsg = "unknown";
    /**
     * Defaults to the no-away-app value, so getAwayAppType is non-null unless a caller passes null
     * to setAwayAppType.
     */
    private AwayAppType mAwayAppType = AwayAppType.AWAY_APP_TYPE_NO;
    private boolean isAdComplete;
    private String xml;
    private String portraitImage = "";
    /**
     * Holds the caller's map itself, not a copy, so changes made to that map after setAdState show
     * through getAdState; it is null until set.
     */
    private HashMap<String, Integer> adState;
    private AdPlayerController loaderInterface;
    private boolean isPlayerUse;
    private boolean mAdLogEnnable;
    private CornerType cornerType;
    private int timeType;


    public String getIncentEntryce() {
        return incentEntryce;
    }

    public AdWidgetInfo setIncentEntryce(String incentEntryce) {
        this.incentEntryce = incentEntryce;
        return this;
    }

    private String incentEntryce;
    private String dianaData;

    /**
     * This default of 5 applies after either constructor, because field initialisers run before
     * each constructor body.
     */
    private int landDuration = 5;
    /**
     * Starts at -1; setStyle is its only writer.
     */
    private int adstyle = -1;

    private String thumbnailPic;
    private String contLabel;
    private String deepLink;

    private String adUuid;
    private boolean hasC2sAd;
    private int extraAdDuration;
    private int rollTime;
    private float triggeringTime;
    private VASTAd mVast;

    public boolean isHasC2sAd() {
        return hasC2sAd;
    }

    public AdWidgetInfo setHasC2sAd(boolean hasC2sAd) {
        this.hasC2sAd = hasC2sAd;
        return this;
    }

    public String getDianaData() {
        return dianaData;
    }

    public AdWidgetInfo setDianaData(String dianaData) {
        this.dianaData = dianaData;
        return this;
    }

    @Override
    public String getClickThrought() {
        return mClickThrought;
    }

    public AdWidgetInfo setClickThrought(String mClickThrought) {
        this.mClickThrought = mClickThrought;
        return this;
    }

    @Override
    public String getContLabel() {
        return contLabel;
    }

    public void setContLabel(String contLabel) {
        this.contLabel = contLabel;
    }

    @Override
    public void setPauseType(int pauseType) {
        this.pauseType = pauseType;
    }

    @Override
    public int getPauseType() {
        return pauseType;
    }

    @Override
    public boolean isAdComplete() {
        return isAdComplete;
    }

    /**
     * Takes no argument, so the completion flag can only be raised here; nothing in this class
     * sets it back to false.
     */
    public AdWidgetInfo setAdComplete() {
        this.isAdComplete = true;
        return this;
    }

    @Override
    public AdPlayerController getLoaderInterface() {
        return loaderInterface;
    }

    /**
     * Keeps the controller reference handed in; this class only returns it from getLoaderInterface
     * and calls nothing on it.
     */
    public AdWidgetInfo setLoaderInterface(AdPlayerController loaderInterface) {
        this.loaderInterface = loaderInterface;
        return this;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    public AdWidgetInfo setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
        return this;
    }

    @Override
    public String getErrorMsg() {
        return mErrorMsg;
    }

    public AdWidgetInfo setErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
        return this;
    }

    @Override
    public String getClickUrl() {
        return mClickUrl;
    }

    public AdWidgetInfo setClickUrl(String clickUrl) {
        this.mClickUrl = clickUrl;
        return this;
    }

    @Override
    public String getResourceUrl() {
        return mResourceUrl;
    }

    public AdWidgetInfo setResourceUrl(String url) {
        this.mResourceUrl = url;
        return this;
    }

    @Override
    public String getTitleText() {
        return mTitleText;
    }

    public void setTitleText(String text) {
        this.mTitleText = text;
    }

    public void setAdDrationRemain(int alDrationRemain) {
        this.mAdDrationRemain = alDrationRemain;
    }

    @Override
    public int getAdDurationRemain() {
        return mAdDrationRemain;
    }

    /**
     * 0 tells Parcelable users that the written data holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getAidColor() {
        return mAidColor;
    }

    public AdWidgetInfo setAidColor(int mAidColor) {
        this.mAidColor = mAidColor;
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mClickUrl);
        parcel.writeString(this.mClickThrought);
        parcel.writeString(this.mResourceUrl);
        parcel.writeString(this.mTitleText);
        parcel.writeString(this.mWidgetType);
        parcel.writeString(this.adLogoAndOriginName);
    }

    @Override
    public CornerType getCornerType() {
        return cornerType;
    }

    public AdWidgetInfo setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
        return this;
    }

    @Override
    public String getPortraitImage() {
        return portraitImage;
    }

    public void setPortraitImage(String portraitImage) {
        this.portraitImage = portraitImage;
    }

    @Override
    public int getLandDuration() {
        return landDuration;
    }

    public void setLandDuration(int landDuration) {
        this.landDuration = landDuration;
    }

    @Override
    public boolean autoLand() {
        return isAutoLand;
    }
    /**
     * Stores into adstyle only; writeToParcel does not send this value either.
     */
    public void setStyle(int style) {
        adstyle = style;
    }
    // the stored style is not reported; always 0
    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getResType() {
        return mResType;
    }

    public void setResType(int resType) {
        this.mResType = resType;
    }

    @Override
    public AwayAppType getAwayAppType() {
        return mAwayAppType;
    }

    public AdWidgetInfo setAwayAppType(AwayAppType awayAppType) {
        this.mAwayAppType = awayAppType;
        return this;
    }

    /**
     * Accepts null, which clears the uuid assigned at construction.
     */
    public AdWidgetInfo setUuid(@Nullable String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    @Nullable
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getThumbnailPic() {
        return thumbnailPic;
    }

    public AdWidgetInfo setThumnailPic(String thumnailPic) {
        this.thumbnailPic = thumnailPic;
        return this;
    }

    public void setAutoLand(boolean isAutoLand) {
        this.isAutoLand = isAutoLand;
    }


    @Override
    @Nullable
    public String getDiscription() {
        return mAdDiscription;
    }

    public void setDiscription(String adDiscription) {
        this.mAdDiscription = adDiscription;
    }

    @Override
    @Nullable
    public String getAdLogoAndOriginName() {
        return adLogoAndOriginName;
    }

    /**
     * The normal construction path sets the widget type and assigns a uuid from
     * StringUtils.randomUuid straight away, so getUuid returns that value until setUuid replaces
     * it.
     */
    public AdWidgetInfo(@NonNull String widgetType) {
        this.mWidgetType = widgetType;
        uuid = StringUtils.randomUuid();
    }

    @Override
    public AdWidgetInfo setWidgetType(String type) {
        mWidgetType = type;
        return this;
    }

    @Override
    @NonNull
    public String getWidgetType() {
        return mWidgetType;
    }

    @Override
    public int getSchGuideA() {
        return SchGuideA;
    }

    public void setSchGuideA(int schGuideA) {
        this.SchGuideA = schGuideA;
    }

    @Override
    public int getSchGuideM() {
        return SchGuideM;
    }

    public void setSchGuideM(int schGuideM) {
        SchGuideM = schGuideM;
    }

    public boolean getPreLoad() {
        return preLoad;
    }

    public void setPreLoad(boolean preLoad) {
        this.preLoad = preLoad;
    }

    @Override
    public float getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(float adHeight) {
        this.adHeight = adHeight;
    }

    @Override
    public float getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(float adWidth) {
        this.adWidth = adWidth;
    }

    @Override
    public String getXml() {
        return xml;
    }

    public AdWidgetInfo setXml(String xml) {
        this.xml = xml;
        return this;
    }

    public void setAdState(HashMap<String, Integer> adState) {
        this.adState = adState;
    }

    @Override
    public HashMap<String, Integer> getAdState() {
        return adState;
    }

    @Override
    public boolean isPlayerUse() {
        return isPlayerUse;
    }

    public AdWidgetInfo setPlayerUse(boolean playerUse) {
        isPlayerUse = playerUse;
        return this;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    private int countDown;

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getMid() {
        return mid;
    }

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String getAdOrigin() {
        return mAdOrigin;
    }

    public void setAdOrigin(String mAdOrigin) {
        this.mAdOrigin = mAdOrigin;
    }

    @Override
    public boolean isAdLogEnnable() {
        return mAdLogEnnable;
    }

    public void setAdLogEnnable(boolean adLogEnnable) {
        this.mAdLogEnnable = adLogEnnable;
    }
    @Override
    public String getAdUuid() {
        return adUuid;
    }

    public AdWidgetInfo setAdUuid(@Nullable String adUuid) {
        this.adUuid = adUuid;
        return this;
    }

    public int getRollTime() {
        return rollTime;
    }

    public void setRollTime(int rollTime) {
        this.rollTime = rollTime;
    }
    public float getTriggeringTime() {
        return triggeringTime;
    }

    public void setTriggeringTime(float triggeringTime) {
        this.triggeringTime = triggeringTime;
    }
    /**
     * Rebuilds an instance from the six strings of writeToParcel, read in the same order. It does
     * not call the widget-type constructor, so uuid stays null and every other field keeps its
     * initialiser, such as mErrorMsg "unknown" and landDuration 5.
     */
    public AdWidgetInfo(Parcel parcel) {
        this.mClickUrl = parcel.readString();
        this.mClickThrought = parcel.readString();
        this.mResourceUrl = parcel.readString();
        this.mTitleText = parcel.readString();
        this.mWidgetType = parcel.readString();
        this.adLogoAndOriginName = parcel.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling. createFromParcel
     * hands the Parcel to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<AdWidgetInfo> CREATOR = new Parcelable.Creator<AdWidgetInfo>() {
        @Override
        public AdWidgetInfo createFromParcel(Parcel source) {
            return new AdWidgetInfo(source);
        }

        @Override
        public AdWidgetInfo[] newArray(int size) {
            return new AdWidgetInfo[size];
        }
    };

    @Override
    public int getExtraAdDuration() {
        return extraAdDuration;
    }

    public void setExtraAdDuration(int extraAdDuration) {
        this.extraAdDuration = extraAdDuration;
    }

    public VASTAd getVast() {
        return mVast;
    }

    public void setVast(VASTAd vast) {
        mVast = vast;
    }
}
