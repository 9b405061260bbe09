/*
 * JSON-mapped holder that pairs one clip's name, singers, image and story with a list of album
 * beans.
 */
package com.rallerel.oversea.ralnotix.fm.entity;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicDataEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MusicAlbumClipEntity implements JsonInterface {
    public MusicClipEntity clip;
    public List<MusicDataEntity.AlbumBean> albumList;

    public static class MusicClipEntity implements JsonInterface {
        public String clipName;
        public String singers;
        public String image;
        public String story;
    }
}
