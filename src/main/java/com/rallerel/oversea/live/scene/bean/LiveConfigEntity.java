/*
 * Room configuration read from a response. It covers skin colours and tab backgrounds, modules to
 * hide, like-button setup, content tabs, call pricing, share data, animation entries and the
 * background. hiddenIcons lists module keys, and the HIDE_ and RANK_TAB_ constants name known key
 * values. Each tab works out its own visibility from showStatus through isLivingShow and
 * isPreLiveShow, and hideLike combines the tab's like flag with its icon list.
 */
package com.rallerel.oversea.live.scene.bean;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class LiveConfigEntity extends JsonEntity {

    private static final long serialVersionUID = 807101847357810033L;


    public RoomSkinBean roomSkin;


    /**
     * 需要隐藏的模块
     **/
    public List<String> hiddenIcons;

    /**
     * _showLike： 是否展示点赞的心icon
     * _likeList：点击出来的点赞的icon List
     * _likeImg：点赞的心icon 默认的url
     */
    public boolean _showLike;
    /**
     * _likeImg is the default heart image URL. _likeList gives the icons shown after a tap, and
     * _showLike turns the heart on or off.
     */
    public String _likeImg;
    public List<String> _likeList;

    /**
     * tabs：主体区域的tab
     */
    public List<TabsBean> tabs;


    public CallConf callConf;

    public ShareBean share;

    /**
     * 动画入口
     */

    public List<AnimationBean> animation;

    /**
     * 直播背景
     */
    public String background;
    /**
     * Returns false in every case, whatever directorModeTips holds.
     */
    public boolean isDirectorMode(){
        return false;
    }
    public DirectorModeTips directorModeTips;

    /**
     * Key string for director mode, kept separate from the hide keys below.
     */
    public final static String DIRECTOR_MODE = "directorMode";

    /**
     * 需要隐藏的模块 key
     */
    public final static String HIDE_REMIND = "remind";              //预约
    /**
     * These are the literal string keys for hideable modules and rank tabs. Values such as
     * "barrageThrow" are camel-cased, so any exact equals check against them needs each value kept
     * exactly as written.
     */
    public final static String HIDE_SHARE = "share";                //分享
    public final static String HIDE_ONLINE = "online";               //正在直播
    public final static String RANK_TAB_STAR = "rankstart";                //明星榜单
    public final static String RANK_TAB_DEVOTE = "rankdevote";              //贡献榜单
    public final static String HIDE_HANHUA = "hanhua";              //韩化
    public final static String HIDE_IMG = "img";                    //Img
    public final static String HIDE_STAND = "stand";                //通灵
    public final static String HIDE_STARS = "stars";                //明星
    public final static String HIDE_GIFT = "gift";                  //礼物
    public final static String HIDE_PLAY = "play";                  //播放
    public final static String HIDE_LIKE = "like";                  //点赞
    public final static String HIDE_CHAT = "chat";                  //聊天
    public final static String HIDE_ZUJIAN = "zujian";              //组件
    public final static String HIDE_FOCUS = "focus";                //关注
    public final static String HIDE_HOSTFUND = "hostfund";          //拥护基金（连续打赏礼物）
    public final static String HIDE_FLOAT = "float";                //悬浮
    public final static String HIDE_BARRAGE_FILTER = "barrageThrow";    //消息过滤

    /**
     * Director mode prompt, where isShow is an int flag rather than a boolean.
     */
    public static class DirectorModeTips implements JsonInterface {

        private static final long serialVersionUID = -5640492735766974611L;
        public int isShow;
        public String text;
        public String title;
    }

    public static class TabsBean implements JsonInterface {

        private static final long serialVersionUID = 3802276859083648266L;

        /**
         * showStatus "0" passes both isLivingShow and isPreLiveShow, "1" passes only the first and
         * "2" only the second. A null or any other value passes neither.
         */
        public String showStatus;   //0:预播放和直播中显示 2:预播放显示 1:直播中显示
        public String key;
        public String name;
        public String iconImg;
        public String bkgUnselect;
        public String bkgSelect;
        public String tabId;
        public int likeIcon; //是否显示点赞icon
        public List<String> iconImgList;  //礼物列表icon
        public List<ListBean> list;   //排行榜榜单
        public String desc;
        public String uuid;
        public String avatar;
        public String background;
        public String barrageType; // 1 系统 2 其他
        public int sendGift;
        public int call;
        public int giftSingle;

        public static class ListBean implements JsonInterface {

            private static final long serialVersionUID = 3940871792282159651L;
            public String key;
            public String name;

        }

        /**
         * True during the live phase for showStatus "0" or "1". TextUtils.equals accepts a null
         * showStatus and then returns false.
         */
        public boolean isLivingShow() {
            return TextUtils.equals("0", this.showStatus) || TextUtils.equals("1", this.showStatus);
        }

        /**
         * True before the stream for showStatus "0" or "2". For example, "2" gives true here but
         * false from isLivingShow.
         */
        public boolean isPreLiveShow() {
            return TextUtils.equals("0", this.showStatus) || TextUtils.equals("2", this.showStatus);
        }

        /**
         * Hides the like icon when likeIcon is 0 or there are no icons to show. A tab with
         * likeIcon 1 but a null or empty iconImgList still hides it. Any non-zero likeIcon with at
         * least one icon shows it.
         */
        public boolean hideLike() {
            return likeIcon == 0 || iconImgList == null || iconImgList.isEmpty();
        }
    }


    /**
     * Share settings. platforms_intel holds platforms with a title and a code, while platforms is
     * a plain list of strings.
     */
    public static class ShareBean implements JsonInterface {

        private static final long serialVersionUID = 7914534213024137815L;
        public String title;
        public String desc;
        public String url;
        public String img;
        public List<Platform> platforms_intel;
        public List<String> platforms;

        public static class Platform implements JsonInterface {

            private static final long serialVersionUID = 8217745915150624476L;
            public String title;
            public String code;
        }

    }

    /**
     * Animation entry with an id, a key and a resource URL.
     */
    public static class AnimationBean implements JsonInterface {

        private static final long serialVersionUID = -1181525197922957290L;
        public String anId;
        public String anKey;
        public String anUrl;
    }

    /**
     * Room skin. skinSwitch is a string, so "0" and "1" are its documented values rather than a
     * boolean. The tabSkin entries pair a tabId with selected and unselected backgrounds.
     */
    public static class RoomSkinBean implements JsonInterface {

        public String tabAllBkg;               //URL
        public String tabBkg;                  //URL
        public String tabLogo;                 //URL
        public String colorFst;       //主色调 Color
        public String colorSnd;       //辅色调 Color
        public String introColor;     //简介文字颜色 Color
        public String tabThemeLogo;           //tab列表 logo
        public String skinSwitch;             //开关  (0:关/1:开)
        public List<TabSkinBean> tabSkin;     //Tab列表
    }

    public static class TabSkinBean implements JsonInterface {

        private static final long serialVersionUID = -4897930410415771710L;
        public String tabId;              //Tab的分类ID
        public String bkgUnselect;        //未选中状态background URL
        public String bkgSelect;          //选中状态background URL
    }

    /**
     * Call pricing. price is an int amount in the coin type given by coinType, and coinName,
     * coinUrl and callText accompany it.
     */
    public static class CallConf implements JsonInterface
    {
        private static final long serialVersionUID = 4694998715393020512L;

        //cost
        public int price;
        public int coinType;
        public String coinName;
        public String coinUrl;
        public String callText;
    }
}
