/*
 * A JSON model for the barrage configuration response. It holds status and seq, plus a Data block
 * with a switcher flag, hidden tabs, an interval, up messages, render and ab values, a default
 * content string, and priced lists of positions, roles and colors.
 */
package com.rallerel.player.barrage.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class BarrageApiConfigEntity extends JsonEntity {

    /**
     * 弹幕控制的bean
     */

    private static final long serialVersionUID = -5841408834503799779L;

    public int status;
    public String seq;
    public Data data;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = -6949760991250528134L;

        public boolean switcher;
        public List<String> hide_tabs;
        public int interval;
        public List<String> up_msg_list;
        public List<Pos> pos_list;
        public boolean render;
		public List<Role> role_list;
        public int ab;
        /**
         * Color options reuse TextColor, whose clone also copies both of its PureColor ends.
         */
        public List<TextColor> color_list;
        public String default_content;

        public static class Pos implements JsonInterface {

            private static final long serialVersionUID = -968824541532367932L;

            public int id;
            public int price_type;
            public int price_amount;

        }

        /**
         * Role shares id, price_type and price_amount with Pos, and adds an avatar string and a
         * name.
         */
        public static class Role implements JsonInterface {

            private static final long serialVersionUID = -323210390949517369L;

            public int id;
            public int price_type;
            public int price_amount;
            public String role_avatar;
            public String role_name;
        }
    }
}
