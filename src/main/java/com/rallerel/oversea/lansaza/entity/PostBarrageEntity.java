/*
 * Response to a barrage post: a seq string and an int status at the top level. data carries an int
 * left_jifen and a Style block for one item, whose colours use the barrage package's TextColor and
 * PureColor types.
 */
package com.rallerel.oversea.lansaza.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.mg.mgdc.interfaces.JsonInterface;

public class PostBarrageEntity extends JsonEntity {
    private static final long serialVersionUID = -5785358152166452507L;

    public String seq;
    public Data data;
    public int status;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = -1602172871229346657L;

        public int left_jifen;
        public Style style;

        public static class Style implements JsonInterface {
            private static final long serialVersionUID = -2062996275673130103L;

            /**
             * id is a long, while uid and uuid are strings. The v2_ fields hold colour, up count,
             * background, position and hovering values as given.
             */
            public long id;
            public int type;
            public int time;
            public String content;
            public TextColor v2_color;
            public String uname;
            public String uid;
            public String uuid;
            public String avatar;
            public int v2_up_count;
            public PureColor v2_background;
            public int v2_position;
            public int v2_hovering;
            public int flag;

        }
    }
}
