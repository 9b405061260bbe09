/*
 * Carries a set of integer player settings between Android components as a Parcelable and marks
 * them for JSON handling through JsonInterface. writeToParcel writes the fourteen fields in a
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The two lists must change together, or every later field is read into the wrong
 * slot.
 */
package com.rallerel.mpdt.statistics.playerconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class VideoPlayerConfig implements Parcelable, JsonInterface {

    /**
     * The two constant groups reuse values (HARDWARE and SURFACEVIEW are both 0), so a value only
     * has a meaning together with the field it is stored in.
     */
    public static final int HARDWARE = 0;
    public static final int SOFTWARE = 1;
    public static final int TYPE_IMGO = 2;
    public static final int SURFACEVIEW = 0;
    public static final int TEXTUREVIEW = 1;

    public int mp_type;
    public int is_soft;
    public int render_type;
    public int accurate_seek;
    public int open_timeout;
    public int rw_timeout;
    public int addrinfo_type;
    public int addrinfo_timeout;
    public int buffer_timeout;
    public int ts_not_skip;
    public int load_retry_time;
    public int datasource_async;
    public int weak_net_speed;
    public int decodetype;

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild objects from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<VideoPlayerConfig> CREATOR = new Creator<VideoPlayerConfig>() {
        @Override
        public VideoPlayerConfig createFromParcel(Parcel source)
        {
            return new VideoPlayerConfig(source);
        }

        @Override
        public VideoPlayerConfig[] newArray(int size)
        {
            return new VideoPlayerConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mp_type);
        dest.writeInt(is_soft);
        dest.writeInt(render_type);
        dest.writeInt(accurate_seek);
        dest.writeInt(open_timeout);
        dest.writeInt(rw_timeout);
        dest.writeInt(addrinfo_type);
        dest.writeInt(addrinfo_timeout);
        dest.writeInt(buffer_timeout);
        dest.writeInt(ts_not_skip);
        dest.writeInt(load_retry_time);
        dest.writeInt(datasource_async);
        dest.writeInt(weak_net_speed);
        dest.writeInt(decodetype);
    }

    /**
     * Every field starts at 0 until it is set directly.
     */
    public VideoPlayerConfig() {
        super();
    }

    protected VideoPlayerConfig(Parcel in)
    {
        this.mp_type = in.readInt();
        this.is_soft = in.readInt();
        this.render_type = in.readInt();
        this.accurate_seek = in.readInt();
        this.open_timeout = in.readInt();
        this.rw_timeout = in.readInt();
        this.addrinfo_type = in.readInt();
        this.addrinfo_timeout = in.readInt();
        this.buffer_timeout = in.readInt();
        this.ts_not_skip = in.readInt();
        this.load_retry_time = in.readInt();
        this.datasource_async = in.readInt();
        this.weak_net_speed = in.readInt();
        this.decodetype = in.readInt();
    }
}
