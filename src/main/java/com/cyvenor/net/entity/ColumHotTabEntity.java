/*
 * Maps a response listing column tabs, each a type string and a display name.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ColumHotTabEntity extends JsonEntity {


    private static final long serialVersionUID = -8342274642340881285L;
    public List<Data> data;

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = -1295293190970869574L;

        public String type;   //1/热门推荐 2/优先关注
        public String name;

    }
}
