/*
 * Plain data holder for a 收藏 add: one nested Data carrying vid and pid as strings, integer vType
 * and type, and createTime as a string, with no logic beyond public fields.
 */
package com.rallerel.oversea.lansaza.entity.kandan;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Description: 收藏
 */
public class CollectPreAddEntity extends JsonEntity {
    private static final long serialVersionUID = 4825794784790074950L;

    public Data data;

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = 6965627282780841546L;
        public String vid;
        public String pid;
        public int vType;


        public String createTime;

        public int type;
    }
}
