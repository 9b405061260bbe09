/*
 * Wraps the reply for the shortcut list: the shared JSON envelope plus data with a count and the
 * artist entries.
 */
package com.cyvenor.ui.live.follow.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 快捷关注对象的数据结构
 */
public final class LiveShortcutArtistWrapperEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = 2213026188061080056L;

    public DataEntity data;

    public static final class DataEntity implements JsonInterface {
        private static final long serialVersionUID = -8806050332013443131L;

        /**
         * count is a separate field; nothing here keeps it equal to the size of artists.
         */
        public int count;
        public List<LiveShortcutArtistEntity> artists;
    }
}
