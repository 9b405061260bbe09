/*
 * Lists the cameras of a live activity together with a map from string key to user profile.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.HashMap;
import java.util.List;

public class LiveCameraListEntity extends JsonEntity {

    private static final long serialVersionUID = -2859372296852705913L;
    public List<CameraInfoEntity> cameras; //机位集合
    /**
     * Each UserDict carries a uid, nickname and photo; a lookup returns null for a key the
     * response did not include.
     */
    public HashMap<String, UserDict> userDict; //用户信息字典表

    public static class UserDict extends JsonEntity {

        private static final long serialVersionUID = -5706642134406255198L;
        public String uid;
        public String nickName;
        public String photo;
    }
}
