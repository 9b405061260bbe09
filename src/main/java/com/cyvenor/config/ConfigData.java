/*
 * Extends the shared base config with the app's own settings: a list of library entries, several
 * int switches and one nested Parcelable per feature area. writeToParcel lets the base class write
 * first and then appends every field. The Parcel constructor calls super(in) and reads the same
 * fields back in exactly that sequence. The stream carries no field names, so write order and read
 * order form one contract.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallerel.downloadsolibrary.LibSoItem;
import com.rallerel.imgo.global.BaseConfigData;
import com.rallerel.imgo.util.ShareConfig;
import com.rallerel.player.p2p.P2pDetails;
import com.cyvenor.oversea.setting.appconfig.data.CDN;
import com.cyvenor.oversea.setting.appconfig.data.DLNA;

import java.util.ArrayList;
import java.util.List;

public class ConfigData extends BaseConfigData {
    /**
     * Starts as an empty list, so a fresh object never holds null here; reading a parcel that
     * carried a null list sets it to null.
     */
    public List<LibSoItem> models = new ArrayList<>();
    public int         interval;
    public int         forceUpdate;
    public P2pDetails p2pDetails;
    public AdProxy    adProxy;
    public int         scut;
    public int         nativeCrash;
    public MediaPlayerInfo mediaPlayerInfo;
    public FeedbackConfig  feedback;
    public UserSign        userSign;
    public int             netlib;
    public DLNA            dlna;
    public WpDetail        wpDetail;
    public NetSniffer      netSniffer;
    public Statistics      statistics;
    public ChannelConfig channel;
    public CDN           cdn;
    public CDNModuleConfig cdnModule;
    public ShieldConfig  shield;
    public WebpConfig    webpConfig;
    public ApmConfig     apm;
    public ShareConfig   share;

    public ConfigData() {
    }

    /**
     * Must mirror writeToParcel step for step: each readInt or readParcelable consumes the next
     * value, so one misplaced read shifts every later field onto the wrong data.
     */
    protected ConfigData(Parcel in) {
        // Base class data comes first in the stream, so super(in) has to run before any field here
        // is read.
        super(in);
        this.models = in.createTypedArrayList(LibSoItem.CREATOR);
        this.interval = in.readInt();
        this.forceUpdate = in.readInt();
        // Each nested object is read with its own class loader so the Parcel can find the class
        // named in the stream; a null written by writeParcelable comes back as null.
        this.p2pDetails = in.readParcelable(P2pDetails.class.getClassLoader());
        this.adProxy = in.readParcelable(AdProxy.class.getClassLoader());
        this.mediaPlayerInfo = in.readParcelable(MediaPlayerInfo.class.getClassLoader());
        this.feedback = in.readParcelable(FeedbackConfig.class.getClassLoader());
        this.userSign = in.readParcelable(UserSign.class.getClassLoader());
        this.netlib = in.readInt();
        this.dlna = in.readParcelable(DLNA.class.getClassLoader());
        this.wpDetail = in.readParcelable(WpDetail.class.getClassLoader());
        this.netSniffer = in.readParcelable(NetSniffer.class.getClassLoader());
        this.statistics = in.readParcelable(Statistics.class.getClassLoader());
        this.channel = in.readParcelable(ChannelConfig.class.getClassLoader());
        this.cdn = in.readParcelable(CDN.class.getClassLoader());
        this.shield = in.readParcelable(ShieldConfig.class.getClassLoader());
        this.webpConfig = in.readParcelable(WebpConfig.class.getClassLoader());
        this.apm = in.readParcelable(ApmConfig.class.getClassLoader());
        this.share = in.readParcelable(ShareConfig.class.getClassLoader());
        // nativeCrash, scut and cdnModule come last, not in their declared order, because
        // writeToParcel writes them last; keep both lists matched when moving a field.
        this.nativeCrash = in.readInt();
        this.scut = in.readInt();
        this.cdnModule = in.readParcelable(CDNModuleConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.models);
        dest.writeInt(this.interval);
        dest.writeInt(this.forceUpdate);
        dest.writeParcelable(this.p2pDetails, flags);
        dest.writeParcelable(this.adProxy, flags);
        dest.writeParcelable(this.mediaPlayerInfo, flags);
        dest.writeParcelable(this.feedback, flags);
        dest.writeParcelable(this.userSign, flags);
        dest.writeInt(this.netlib);
        dest.writeParcelable(this.dlna, flags);
        dest.writeParcelable(this.wpDetail, flags);
        dest.writeParcelable(this.netSniffer, flags);
        dest.writeParcelable(this.statistics, flags);
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.cdn, flags);
        dest.writeParcelable(this.shield, flags);
        dest.writeParcelable(this.webpConfig, flags);
        dest.writeParcelable(this.apm, flags);
        dest.writeParcelable(this.share, flags);
        // These three trailing writes match the last three reads in the Parcel constructor; a
        // field appended after cdnModule here must also be read after it there.
        dest.writeInt(this.nativeCrash);
        dest.writeInt(this.scut);
        dest.writeParcelable(this.cdnModule, flags);
    }


    public static final Creator<ConfigData> CREATOR = new Creator<ConfigData>() {
        public ConfigData createFromParcel(Parcel source) {
            return new ConfigData(source);
        }

        public ConfigData[] newArray(int size) {
            return new ConfigData[size];
        }
    };
}
