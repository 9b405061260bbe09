/*
 * JSON model of one music list page: the paging numbers, optional album details and the page's
 * tracks.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MusicDataEntity extends JsonEntity {
    private static final long serialVersionUID = 8193353303412073539L;

    /**
     * Copied into MusicData.total on an initial load.
     */
    public int total;
    //分页总数
    @SuppressWarnings("WeakerAccess")
    public int pageTotal;
    /**
     * Page number the server answered with; an initial load copies it into both prevPage and
     * nextPage.
     */
    @SuppressWarnings("WeakerAccess")
    public int pageCount;
    //列表分页
    public int pageSize;

    /**
     * Read by MusicData only when no category is set.
     */
    public AlbumBean album;

    /**
     * When this is null the callback leaves both track lists unchanged.
     */
    public List<MusicListBean> musicList;

    /**
     * Album details that MusicData keeps as its album field.
     */
    public static class AlbumBean implements JsonInterface {

        private static final long serialVersionUID = 2827304525077820892L;
        public int mark;
        //专辑id
        @SuppressWarnings("WeakerAccess")
        public String albumId;
        //专辑封面
        public String coverImgUrl;
        //专辑故事
        public String albumStory;
        //作者
        public String singers;
        //专辑名称
        public String albumName;
        //专辑跳转url
        @SuppressWarnings("WeakerAccess")
        public String relationJumpUrl;
        @SuppressWarnings("WeakerAccess")
        public String releaseTime;
        //关键字
        public String keyword;
        public int fstLvlType;


    }

    /**
     * MusicData's id lookups match tracks on musicId alone; a bean created by addMusicIfAbsent has
     * only that field set.
     */
    public static class MusicListBean implements JsonInterface {


        private static final long serialVersionUID = 4015994475742185522L;
        public int mark;
        //高清图/封面图
        public String coverImgUrl;
        //音乐id
        @SuppressWarnings("WeakerAccess")
        public String musicId;
        //音乐名称
        public String musicName;
        //演唱者
        public String singers;
        //嘉宾
        public String podcastGuest;
        //创建时间
        public String releaseTime;
        //专辑id
        @SuppressWarnings("WeakerAccess")
        public String albumId;
        //是否点赞过
        @Nullable
        public MgMusicPraiseEntity praiseInfo = null;
        public String serialno;
        //故事
        public String story;
        //关键字
        public String keyword;
        public int fstLvlType;
        public boolean isForceReset = false;
        //音乐封面
        public String musicCoverImgUrl;
    }
}
