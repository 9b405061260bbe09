/*
 * JSON response holding a list of Tab entries, each a plain JsonInterface value with a name and an
 * int type; nothing here validates or orders them.
 */
package com.rallerel.oversea.playcommonbus.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class CollectTabEntity extends JsonEntity {

    private static final long serialVersionUID = 4225679476105044600L;

    public List<Tab> data;

    public static class Tab implements JsonInterface {

        private static final long serialVersionUID = 1757024873586440055L;

        public String name;
        public int type;
    }

}
