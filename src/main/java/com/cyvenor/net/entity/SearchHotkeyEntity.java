/*
 * Models the search hotkey payload in two branches under data. recommend holds titled groups, each
 * with plain item strings. toplist holds tabs, each with two row lists: one of text rows and one
 * of picture rows. The two row types share the same eleven fields, from image to clipId. Text rows
 * add the trend icon and a Label; picture rows add a leftTopCorner of type CornerTextBean. All
 * members are public fields without logic, so whatever fills them sets them directly, and readers
 * must handle any that stay null.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.search.bean.CornerTextBean;

import java.io.Serializable;
import java.util.List;

public class SearchHotkeyEntity extends JsonEntity implements JsonInterface, Serializable {

    public DataBean data;

    public static class DataBean implements JsonInterface {

        public RecommendBean recommend;

        /**
         * order is a list of plain strings; no code here ties it to recommend or toplist.
         */
        public List<String> order;

        public ToplistBean toplist;

        public static class RecommendBean implements JsonInterface {

            public String title;

            public List<ListBean> list;

            public static class ListBean implements JsonInterface {

                public String name;

                public List<String> items;

            }

        }

        public static class ToplistBean implements JsonInterface {

            public String title;

            /**
             * jumpType sits on the whole toplist, not on each tab or row, and reads 0 if it is
             * never assigned.
             */
            public int jumpType;

            public List<ListBeanX> list;

            public static class ListBeanX implements JsonInterface {

                public String label;

                public String act;

                /**
                 * A tab's rows come as two separate lists, and each list stays null if it is never
                 * assigned, so code that draws a tab must check both.
                 */
                public List<ListOnlyTextBean> listOnlyText;

                public List<ListWithPicBean> listWithPic;

                public static class ListOnlyTextBean implements JsonInterface {

                    public String image;
                    public String updateDesc;
                    public String clipName;
                    public String playUrl;
                    public String source;
                    public int index;
                    public String act;
                    public String uuid;
                    public int partId;
                    public String rpt;
                    public int clipId;
                    /**
                     * The rank trend shown beside the row ("", "down", "stable", or a text of its
                     * own) and the corner label.
                     */
                    public String icon;
                    public Label label;

                }

                /**
                 * A row's corner label: its text and colour.
                 */
                public static class Label implements JsonInterface {

                    public String color;
                    public String text;

                }

                public static class ListWithPicBean implements JsonInterface {

                    public String image;
                    public String updateDesc;
                    public String clipName;
                    public String playUrl;
                    public String source;
                    public int index;
                    public String act;
                    public String uuid;
                    public int partId;
                    public String rpt;
                    public int clipId;
                    public CornerTextBean leftTopCorner;

                }

            }

        }

    }

}
