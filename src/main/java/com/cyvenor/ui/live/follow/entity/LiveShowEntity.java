/*
 * Describes one live-show entry. It carries an int type, matched against the TYPE_ constants, and
 * a string flag, matched against the FLAG_ constants. It also holds display data and the ids
 * needed to open the show.
 */
package com.cyvenor.ui.live.follow.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public final class LiveShowEntity implements JsonInterface {
    private static final long serialVersionUID = 2555825025941324519L;

    /**
     * Integer codes for the type field; Type2 gives string forms of the same three codes plus a
     * fourth.
     */
    public static final int TYPE_ARTIST = 1;//艺人
    public static final int TYPE_SCENE = 2;//直播间
    public static final int TYPE_STATION = 3;//芒站
    /**
     * Values for flag; nothing here ties a flag value to a particular type value.
     */
    public static final String FLAG_ARTIST = "live";
    public static final String FLAG_SCENE = "liveshow";

    public static final class Type2 {
        /** 艺人类型 */
        public static final String TYPE_ARTIST = "1";
        /** 直播间类型 */
        public static final String TYPE_SCENE = "2";
        /** 芒站类型 */
        public static final String TYPE_STATION = "3";
        public static final String TYPE_TOPICAL = "4";
    }

    public String uid;                      //艺人Id
    public String accountType;              //艺人type
    public int type;                        //类型
    public String flag;                     //标志
    public String nickname;                 //昵称
    public String photo;                    //头像
    public String title;                    //标题
    public String channel_id;
    public String activity_id;
    public String isLiving;                 //1表示正在直播
    public String coverPic;                 //封面图
    public String key;
    public String fans;                     //粉丝数
    public int platform;
    public int onLineCount;                 //在线人数
    public String phone_redirect_url;
    /**
     * Plain int with no named constants in this class.
     */
    public int followOrTopical;

    public String roomId;
    public String cameraId;
    public String jump_type;                //跳转方式
}
