/*
 * Maps the shortcut list of collected artists: a total count and a list of FollowArtistEntity
 * entries.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public final class FollowShortcutCollectArtistEntity
                                extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = -586490704653503742L;
    public DataEntity data;    // data: 返回的数据

    public static final class DataEntity implements JsonInterface {
        private static final long serialVersionUID = -7033559004494491423L;

        /**
         * count is the server's total and is not tied to artists.size(), so a partial list can
         * report a larger count.
         */
        public int count;                          // count: 艺人总数
        public List<FollowArtistEntity> artists;   // artists: 艺人列表
    }
}
