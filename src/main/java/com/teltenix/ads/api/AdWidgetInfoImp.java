/*
 * Describes one ad widget as a set of getters that an implementation backs, covering size, timing,
 * URLs, error details, player controller and display style. Because it extends Parcelable, every
 * implementation must also be writable to a Parcel, so instances can be carried in Android Bundles
 * or Intents. Only pause type and widget type have setters.
 */
package com.teltenix.ads.api;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import ads.loader.AdPlayerController;

import java.util.HashMap;

public interface AdWidgetInfoImp extends Parcelable {
    /**
     * Interface fields are implicitly public static final, so these string and int constants are
     * shared by every implementer.
     */
    String PLAYER_TYPE_AUTO_VIDEO = "AUTO_VIDEO";
    String PLAYER_TYPE_INTERECT_VIDEO = "INTERECT_VIDEO";
    String PLAYER_TYPE_MID_VIDEO = "MID_VIDEO";
    String PLAYER_TYPE_OFF_VIDEO = "OFF_VIDEO";
    String PLAYER_TYPE_PRE_VIDEO = "PRE_VIDEO";

    int RES_TYPE_IMAGE = 0;
    int RES_TYPE_VIDEO = 1;
    int RES_TYPE_VIDEO_FULLSCR_H5 = 2;
    int RES_TYPE_VIDEO_HALFSCR_H5 = 3;

    boolean autoLand();

    @Nullable
    int getAdDurationRemain();

    float getAdHeight();

    @Nullable
    String getAdLogoAndOriginName();

    @Nullable
    String getAdOrigin();

    HashMap<String, Integer> getAdState();

    String getAdUuid();

    float getAdWidth();

    int getAidColor();

    AwayAppType getAwayAppType();

    String getCid();

    String getClickThrought();

    String getClickUrl();

    String getContLabel();

    CornerType getCornerType();

    @Nullable
    String getDiscription();

    int getErrorCode();

    String getErrorMsg();

    int getExtraAdDuration();

    int getLandDuration();

    @Nullable
    AdPlayerController getLoaderInterface();

    String getMid();

    int getPauseType();

    String getPortraitImage();

    int getResType();

    @Nullable
    String getResourceUrl();

    int getSchGuideA();

    int getSchGuideM();

    int getStyle();

    String getThumbnailPic();

    @Nullable
    String getTitleText();

    @Nullable
    String getUuid();

    String getWidgetType();

    String getXml();

    boolean isAdComplete();

    boolean isAdLogEnnable();

    boolean isPlayerUse();

    void setPauseType(int i);

    /**
     * Declared to return the interface type, unlike the void setPauseType.
     */
    AdWidgetInfoImp setWidgetType(String str);
}
