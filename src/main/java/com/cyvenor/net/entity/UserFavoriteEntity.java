/*
 * Holds a list of favorited videos, each with an int id, a String time, a name and an image link.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public final class UserFavoriteEntity extends JsonEntity {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * compatible edits can still read earlier streams.
     */
    private static final long serialVersionUID = -8437811232151316155L;

    public List<DataEntity> data;

    public static final class DataEntity implements JsonInterface, Serializable {

        /**
         * The same holds for each DataEntity; changing either number makes earlier streams fail to
         * load.
         */
        private static final long serialVersionUID = 7725235047365422714L;

        /**
         * 收藏夹记录的视频id
         */
        public int videoId;

        /**
         * 收藏夹记录的时间
         */
        public String favoriteTime;

        /**
         * 名称
         */
        public String name;

        /**
         * 视频图片url
         */
        public String image;

    }

}
