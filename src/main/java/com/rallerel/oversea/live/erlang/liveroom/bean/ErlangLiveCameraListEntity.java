/*
 * Maps the multi-camera listing: a list of ErlangCameraInfoEntity cameras, a portrait image set, a
 * showAll int and a user dictionary keyed by string.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.HashMap;
import java.util.List;

/**
 * @description: 获取多机位信息
 */
public class ErlangLiveCameraListEntity extends JsonEntity {

    private static final long serialVersionUID = -2859372296852705913L;


    public PortraitInfo portraitInfos;


    public int showAll;



    public List<ErlangCameraInfoEntity> cameras;


    /**
     * Looked up by key as given; a key not present yields null from HashMap.get.
     */
    public HashMap<String, UserDict> userDict;


    public static class PortraitInfo extends JsonEntity {
        private static final long serialVersionUID = -1350264239161148426L;

        public String img3;

        public String img2;

        public String img1;

        public String schema;

        /**
         * Int flag rather than boolean, so it defaults to 0 until set.
         */
        public int isShow;
    }

    public static class UserDict extends JsonEntity {


        private static final long serialVersionUID = -5706642134406255198L;

        public String nickName;

        public String photo;

        public String uid;
    }
}
