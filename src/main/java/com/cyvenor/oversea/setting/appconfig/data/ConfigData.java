/*
 * Aggregates the app's remote configuration: a few top-level int switches and one nested
 * Parcelable settings object per feature, so the whole tree can travel in one Parcel.
 * writeToParcel lets BaseConfigData write its own fields first, then writes each field here. The
 * Parcel constructor calls super(in) and reads the same fields in the same order. Nested objects
 * go through writeParcelable and readParcelable, which tag each one with its class name so the
 * matching CREATOR rebuilds it. A null nested object comes back as null.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenor.config.Statistics;
import com.rallerel.oversea.report.global.BaseConfigData;

public class ConfigData extends BaseConfigData {
    private static final long serialVersionUID = 9141066050725968514L;

    public int interval;// 自动升级间隔时长
    public int forceUpdate;//强制升级提示版本号开关
    public AdProxy adProxy;
    public MediaPlayerInfo mediaPlayerInfo;
    public FeedbackConfig feedback;//反馈配置
    public UserSign userSign;//用户后台aes加密开关
    public int netlib;//网络库开关
    public DLNA dlna;//dlna
    public WpDetail wpDetail;
    public NetSniffer netSniffer;//网络映射
    public Statistics statistics;//统计打点策略
    public ChannelConfig channel;//频道配置
    public CDN cdn;//CDN配置
    public ShieldConfig shield;//广告屏蔽开关
    public WebpConfig webpConfig;
    public ApmConfig apm;
    public ShareConfig share;
    public int nativeCrash;//native挂掉
    public int scut;
    public CDNModuleConfig cdnModule; //cdn模块的配置

    public JsSdkConfig jssdk;

    public ConfigData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run first, because super(in) in the Parcel constructor consumes the base fields
        // before any field of this class is read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.interval);
        dest.writeInt(this.forceUpdate);
        // Ints and nested objects are interleaved. The constructor mirrors this exact sequence, so
        // inserting a field in one method but not the other misaligns every later read.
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
        dest.writeInt(this.nativeCrash);
        dest.writeInt(this.scut);
        // cdnModule and jssdk are written last and read last. Appending new fields after them in
        // both methods leaves the earlier positions unchanged.
        dest.writeParcelable(this.cdnModule, flags);
        dest.writeParcelable(this.jssdk, flags);
    }

    public ConfigData(Parcel in) {
        // Reads the BaseConfigData portion first, matching super.writeToParcel.
        super(in);
        this.interval = in.readInt();
        this.forceUpdate = in.readInt();
        // Each readParcelable gets the class loader of the expected type, so the class name stored
        // by writeParcelable can be resolved to that type's CREATOR.
        this.adProxy = in.readParcelable(AdProxy.class.getClassLoader());
        this.mediaPlayerInfo = in.readParcelable(MediaPlayerInfo.class.getClassLoader());
        this.feedback = in.readParcelable(FeedbackConfig.class.getClassLoader());
        this.userSign = in.readParcelable(UserSign.class.getClassLoader());
        this.netlib = in.readInt();
        this.dlna = in.readParcelable(DLNA.class.getClassLoader());
        this.wpDetail = in.readParcelable(WpDetail.class.getClassLoader());
        this.netSniffer = in.readParcelable(NetSniffer.class.getClassLoader());
        // Statistics lives in another package but goes through writeParcelable and readParcelable
        // like the others, so it must be Parcelable and provide a CREATOR.
        this.statistics = in.readParcelable(Statistics.class.getClassLoader());
        this.channel = in.readParcelable(ChannelConfig.class.getClassLoader());
        this.cdn = in.readParcelable(CDN.class.getClassLoader());
        this.shield = in.readParcelable(ShieldConfig.class.getClassLoader());
        this.webpConfig = in.readParcelable(WebpConfig.class.getClassLoader());
        this.apm = in.readParcelable(ApmConfig.class.getClassLoader());
        this.share = in.readParcelable(ShareConfig.class.getClassLoader());
        this.nativeCrash = in.readInt();
        this.scut = in.readInt();
        this.cdnModule = in.readParcelable(CDNModuleConfig.class.getClassLoader());
        this.jssdk = in.readParcelable(JsSdkConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConfigData> CREATOR = new Parcelable.Creator<ConfigData>() {
        @Override
        public ConfigData createFromParcel(Parcel source) {
            return new ConfigData(source);
        }

        @Override
        public ConfigData[] newArray(int size) {
            return new ConfigData[size];
        }
    };
}
