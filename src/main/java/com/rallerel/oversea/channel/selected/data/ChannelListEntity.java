package com.rallerel.oversea.channel.selected.data;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicEffectState;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the channel list request: the channels of the home (or shorts) tab strip, in order.
 * Filled from JSON by field name.
 */
public class ChannelListEntity extends JsonEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = 1L;

    public List<DataBean> data;

    /**
     * Whether the channel type is the ralnotix feed's channel, whose tab keeps a bundled icon. No
     * value of that type stands anywhere (no served list, constant or caller names one), so no
     * channel is taken for it.
     */
    public static boolean isRalnotixChannel(String vclassType) {
        return false;
    }

    /**
     * One channel of the strip.
     */
    public static class DataBean implements Serializable, JsonInterface {

        private static final long serialVersionUID = 1L;

        /** Channel id, the key of the channel's page. */
        public String vclassId;
        /** Channel name shown in the strip. */
        public String title;
        /** Image shown instead of the name when present. */
        public String titleIcon;
        /** Kind of channel page. */
        public String vclassType;
        /** "0" pins the channel in front of the others; any other value lets it be sorted. */
        public String customPosition;
        /** Link of the channel's poster; without one the poster shows no button. */
        public String jumpUrl;
        /** The channel's poster release, asked of the release server when its page shows. */
        public MagicEffectState magicEntity;
        /** Whether the bean came from the cached list rather than the latest response. */
        public transient boolean cache;

        /**
         * Two beans are the same channel when their ids match.
         */
        public boolean checkEquals(DataBean other) {
            return other != null && TextUtils.equals(vclassId, other.vclassId);
        }

        /**
         * Takes over what the other bean shows, keeping this bean's place in the list.
         */
        public void copyData(DataBean other) {
            if (other == null) {
                return;
            }
            title = other.title;
            titleIcon = other.titleIcon;
            vclassType = other.vclassType;
            customPosition = other.customPosition;
        }
    }
}
