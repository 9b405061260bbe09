/*
 * Model for one row of the push settings lists. It has a fixed view type that chooses the
 * adapter's layout and a fixed byte key that names the setting the row controls. Its title,
 * subtitle and checked state can change. Presenters and activities set the text and state, and the
 * adapter reads them when binding and writes the checked state when a switch is toggled.
 */
package com.cyvenor.ui.me.setting.push;

/**
 * 消息推送item
 */
public class PushSettingItem {
    /**
     * One of the ViewType codes; the adapter also returns it as the recycler view type.
     */
    private final int type;//view类型
    /**
     * One of the ItemKey codes; it is 0 for rows built without a key, such as dividers.
     */
    private final byte key;//每个item的标识
    private String title;//主标题
    private String subtitle;//副标题
    /**
     * Public, and also reached through isChecked and setChecked, which read and write this same
     * field.
     */
    public boolean checked;//是否选中

    public PushSettingItem(int type) {
        this(type, (byte) 0);
    }

    public PushSettingItem(int type, byte key) {
        this.type = type;
        this.key = key;
    }

    /**
     * 获取类型
     */
    public int getType() {
        return type;
    }

    public byte getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    /**
     * Integer codes that PushSettingAdapter switches on when it creates and binds holders.
     */
    public static final class ViewType {
        public static final int TYPE_NONE = 0;//none
        public static final int TYPE_TEXT = 1;//titleview
        public static final int TYPE_SWITCH = 2;//switchview
        public static final int TYPE_CLICK = 3;//entryview
        public static final int TYPE_4 = 4;
        public static final int TYPE_DIVIDER = 5;//divider
        public static final int TYPE_SUBTITLE = 6;//subtitleview

        private ViewType() {
        }

        private static boolean isValidType(int type) {
            switch (type) {
                case TYPE_TEXT:
                case TYPE_SWITCH:
                case TYPE_CLICK:
                case TYPE_4:
                case TYPE_DIVIDER:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Byte ids matched to settings data fields in PushSettingActivity.refreshItemStates and
     * InteractionSettingPresenter.saveItem.
     */
    public static final class ItemKey {
        public static final byte ITEM_0 = 0;
        public static final byte ITEM_2 = 2;
        public static final byte ITEM_3 = 3;
        public static final byte ITEM_4 = 4;
        /**
         * PushSettingAdapter locks the switch once this item is checked.
         */
        public static final byte ALWAYS_ON = 10;//选中后不可关闭
        public static final byte ITEM_11 = 11;
        public static final byte HOT_NEWS = 20;//热点新闻hotnews
        public static final byte ITEM_21 = 21;
        public static final byte ITEM_22 = 22;
        public static final byte SIGN_IN = 30;//签到提醒signin
        public static final byte BESPEAK = 31;//预约提醒bespeak
        public static final byte SYS_NOTICE = 40;// 通知消息sysnotice
        public static final byte UNTIME_RANGE = 41;//免打扰时间段untimerange

        public static final byte COMMENT = 51;//评论comment
        public static final byte LIKE = 52;//点赞like
        public static final byte FOLLOW = 53;//关注follow
    }
}
