package com.rallerel.oversea.me.data;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * The me page's card list, as the module list request and the bundled default list
 * (asset {@code me_module_list}) give it: {@code data.list} holds one bean per card, in order.
 */
public class CardData implements JsonInterface {

    public DataBean data;

    public static class DataBean implements JsonInterface {
        public List<CardDataBean> list;
    }

    /**
     * One card: {@code moduleName} picks its view (CardViewFactory.getModuleType), and
     * {@code moduleData} holds its entries.
     */
    public static class CardDataBean implements JsonInterface {
        public String moduleName;
        public List<CardModuleData> moduleData;
    }

    /**
     * One entry of a card: its titles, where it jumps, and the coin or VIP activity it shows.
     */
    public static class CardModuleData implements JsonInterface {
        public String name;
        public String subName;
        public String itemId;
        public String jumpId;
        public String childId;
        public MeCoinBean coin;
        public MeVIPActBean vipAct;
        public List<ChildData> child;

        /**
         * A sub-entry: the VIP card's title, subtitle and bubble, and the page it opens.
         */
        public static class ChildData implements JsonInterface {
            public String title;
            public String sub_title;
            public String sub_style;
            public String pop_title;
            public String jump_url;
            public List<String> click_report_urls;
        }
    }
}
