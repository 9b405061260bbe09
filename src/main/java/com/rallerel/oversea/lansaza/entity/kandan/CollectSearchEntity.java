/*
 * Data holder for a 收藏 query: its nested Data carries integer vType, vid and pid plus an integer
 * isCollect flag that a helper turns into a boolean.
 */
package com.rallerel.oversea.lansaza.entity.kandan;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Description: 收藏查询
 */
public class CollectSearchEntity extends JsonEntity {
    private static final long serialVersionUID = -2368277088775278541L;

    public Data data;

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = -4512027457904670429L;

      public int vType;
      public int vid;
      public int pid;

      // 是否已收藏（1为已收藏
        public int isCollect;

        /**
         * True only when the field equals COLLECTED (1); 0 or any other value reads as not
         * collected.
         */
        public boolean isCollect() {
            return isCollect == COLLECTED;
        }

        public static final int COLLECTED = 1;
    }
}
