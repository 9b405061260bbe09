/*
 * Describes one card of items for fastjson, whose JSONField names tie each field to its JSON key:
 * card id, title, icon, jump link, more text and a list of items. Each item carries play, image
 * and jump data, a corner label and a report string, plus a transient hasExposure flag kept in
 * memory. getItemType answers the ItemTypeProvider contract with a fixed 2.
 */
package com.rallerel.oversea.search.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.mg.mgdc.interfaces.JsonInterface;

import searchitem.ItemTypeProvider;

import java.util.List;

public class SearchMinoTroEntity implements JsonInterface, ItemTypeProvider
{
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "icon")
    public String icon;
    @JSONField(name = "jumpUrl")
    public String jumpUrl;
    @JSONField(name = "more")
    public String more;
    @JSONField(name = "items")
    public List<ItemData> items;

    public static class ItemData implements JsonInterface
    {
        @JSONField(name = "playUrl")
        public String playUrl;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "subtitle")
        public String subtitle;
        @JSONField(name = "updateInfo")
        public String updateInfo;
        @JSONField(name = "rightCorner")
        public RightCornerDTO rightCorner;
        @JSONField(name = "img")
        public String img;
        @JSONField(name = "jumpKind")
        public String jumpKind;
        @JSONField(name = "partId")
        public String partId;
        @JSONField(name = "clipId")
        public String clipId;
        @JSONField(name = "rpt")
        public String rpt;
        @JSONField(name = "kind")
        public List<String> kind;
        @JSONField(name = "ic")
        public String ic;
        /**
         * The Java name differs from the key se_updateTime, and the JSONField name keeps the link.
         * The field can be renamed, but the name attribute can't change.
         */
        @JSONField(name = "se_updateTime")
        public String seUpdatetime;
        @JSONField(name = "fstlvlId")
        public String fstlvlId;
        @JSONField(name = "playPartId")
        public String playPartId;
        @JSONField(name = "schema")
        public String schema;

        // 内部用
        public transient boolean hasExposure;

        public static class RightCornerDTO implements JsonInterface
        {
            @JSONField(name = "color")
            public String color;
            @JSONField(name = "text")
            public String text;
        }
    }

    @Override
    public int getItemType()
    {
        // Returns the same value for every instance, whatever the content.
        return 2;
    }
}
