/*
 * JSON-mapped response model: the entity's data object holds a list of entries, and each entry
 * carries a numeric id and a display name.
 */
package com.rallerel.oversea.live.scene.compat;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ComplaintChoosenEntity extends JsonEntity {

    private static final long serialVersionUID = -5056324051352836441L;

    public Data data;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = -5488585739938342567L;

        public List<Choosen> list;

        public static class Choosen implements JsonInterface {

            private static final long serialVersionUID = -8406851351178375781L;

            /**
             * Public fields are filled and read directly, with no accessors.
             */
            public int id;
            public String name;
        }
    }
}
