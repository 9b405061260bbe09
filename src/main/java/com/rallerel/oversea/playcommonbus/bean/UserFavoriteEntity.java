/*
 * JSON response wrapping a list of DataEntity records, each with a video id, name, image and
 * favoriteTime. Here favoriteTime is a String, unlike the long used in MeFavoriteSyncEntity.
 */
package com.rallerel.oversea.playcommonbus.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public final class UserFavoriteEntity extends JsonEntity {

    private static final long serialVersionUID = -8437811232151316155L;

    public List<DataEntity> data;

    public static final class DataEntity implements JsonInterface, Serializable {

        private static final long serialVersionUID = 7725235047365422714L;

        public int videoId;
        /** VID信息 */
        public String name;
        public String image;
        public String favoriteTime;
    }
}
