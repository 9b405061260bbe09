/*
 * Holds fixed channel data as static constants: an ID, a display name and a string resource ID for
 * each of two channels. They are collected into a read-only list that getChannels hands out. A
 * singleton INSTANCE is exposed for callers that need an object rather than static access.
 */
package app.channel2;

import com.mirevio.tellato.dto.ChannelBean;

import java.util.List;

import config5.ResourceIds;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ChannelConfig {

    /* ===== 常量 ===== */

    @NotNull
    public static final String RECOMMEND_ID = "recommend";       // 推荐频道 ID
    @NotNull
    public static final String RECOMMEND_NAME = "推荐";            // 推荐频道名称
    @NotNull
    public static final String CHINA_ID = "china";
    @NotNull
    public static final String CHINA_NAME = "中国";

    public static final int RECOMMEND_RES = ResourceIds.StringRes2.sd_channel_recommend;
    public static final int CHINA_RES = ResourceIds.StringRes2.sd_channel_china;

    /**
     * List order is china first, then recommend, and getChannels returns entries in exactly this
     * order.
     */
    @NotNull
    public static final List<ChannelBean> CHANNELS = CollectionsKt.listOf(new ChannelBean[]{
            new ChannelBean(CHINA_ID, CHINA_NAME, CHINA_RES),
            new ChannelBean(RECOMMEND_ID, RECOMMEND_NAME, RECOMMEND_RES)
    });

    /**
     * 频道部分
     **/
    @NotNull
    public static final String RECOMMEND_CODE = RECOMMEND_ID;
    /**
     * RECOMMEND_LABEL, like RECOMMEND_CODE above it, is only an alias of the matching recommend
     * constant, so editing RECOMMEND_ID or RECOMMEND_NAME changes both aliases too.
     */
    @NotNull
    public static final String RECOMMEND_LABEL = RECOMMEND_NAME;

    @NotNull
    public static final ChannelConfig INSTANCE = new ChannelConfig();

    /**
     * Returns the same shared static list object on every call rather than building a new one.
     */
    @NotNull
    public List<ChannelBean> getChannels() {
        return CHANNELS;
    }

}
