/*
 * A response model for posting a barrage. It holds status, seq and a Data block with an int
 * left_jifen and a Style whose type, position, up count, color, background, hovering and avatar
 * fields match those of MgtvDanmakusEntity.ItemInfo.
 */
package com.rallerel.player.barrage.entity;

import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.mg.mgdc.interfaces.JsonInterface;

public class PostBarrageEntity extends com.rallerel.imgo.entity.JsonEntity{

    private static final long serialVersionUID = -5785358152166452507L;

    public int status;
    public Data data;
    public String seq;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = -1602172871229346657L;

        public Style style;
        public int left_jifen;

        public static class Style implements JsonInterface {

            private static final long serialVersionUID = -2062996275673130103L;

            public int type;
            public int time;
            /**
             * uid is a String here and time an int, while ItemInfo stores uid and time as longs.
             */
            public String uid;
            public String uname;
            public String content;
            public int v2_position;
            public int v2_up_count;
            public TextColor v2_color;
            public PureColor v2_background;
            public int v2_hovering;
            public String avatar;
        }
    }
}
