/*
 * Describes a live room's configuration parsed from JSON: a list of hidden keys, a background,
 * tabs and share settings. The HIDE_ and RANK_TAB_ constants are string keys for screen areas and
 * ranking tabs. The class holds no logic. Tabs form a two-level tree, in which each TabsBean
 * carries its own ListBean entries, each with a name and a key.
 */
package com.cyvenor.ui.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class LiveConfigEntity extends JsonEntity {

    private static final long serialVersionUID = 807101847357810033L;

    // 赞栏是否显示
    public final static String HIDE_IMG = "img";

    // 视频区，
    // 清晰度切换、收藏、分享、帮助、直播间偏好设置、全屏切换（除全屏切换收起全屏外，其它tab隐藏,但不隐藏整体视频区）
    public final static String HIDE_PLAY = "play";

    // 直播间
    public final static String HIDE_REMIND = "remind";
    // 直播间在线人数
    public final static String HIDE_ONLINE = "online";
    // 聊天栏
    public final static String HIDE_CHAT = "chat";
    // 表情
    public final static String HIDE_HANHUA = "hanhua";
    // 分享
    public final static String HIDE_SHARE = "share";
    // 座驾排行
    public final static String HIDE_STARS = "stars";
    // 礼物
    public final static String HIDE_GIFT = "gift";
    // 支援天团
    public final static String HIDE_HOSTFUND = "hostfund";
    // 关注
    public final static String HIDE_FOCUS = "focus";// 推荐列表按钮
    // 直播间漂浮层
    public final static String HIDE_FLOAT = "float";

    // 排行榜
    public final static String RANK_TAB_DEVOTE = "rankdevote";

    // 排行榜
    public final static String RANK_TAB_STAR = "rankstart";
    //站姐组建
    public final static String HIDE_STAND = "stand";
    //主播组建
    public final static String HIDE_ZUJIAN = "zujian";
    /**
     * Has no initializer, so it stays null until a parser or caller fills it. Readers must check
     * it before testing for a key such as HIDE_CHAT.
     */
    public List<String> hiddenIcons;
    public String background;

    /**
     * Also null until filled. Each tab may hold a nested list, and that list can be null
     * independently of the tab.
     */
    public List<TabsBean> tabs;
    public ShareBean share;

    public static class TabsBean implements JsonInterface {


        private static final long serialVersionUID = 3802276859083648266L;

        public String name;
        public String avatar;
        public String uuid;
        public String background;
        public String desc;
        public String key;
        public List<ListBean> list;

        public static class ListBean implements JsonInterface {

            private static final long serialVersionUID = 3940871792282159651L;

            public String name;
            public String key;
        }
    }

    public static class ShareBean implements JsonInterface {

        private static final long serialVersionUID = 7914534213024137815L;

        public String img;
        public String desc;
        public String url;
        public String title;
        public List<String> platforms;
    }
}
