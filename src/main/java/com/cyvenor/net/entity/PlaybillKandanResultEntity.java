/*
 * Holds a list of DataBean results, each pairing a vid string with an int vType and an int
 * isCollect, shaped like the sample in the class comment.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlaybillKandanResultEntity extends JsonEntity {

    private static final long serialVersionUID = 6476383772058339698L;
    /**
     * data : [{"vid":"10053423","vType":1,"isCollect":0},{"vid":"12359480","vType":0,"isCollect":0}]
     */

    public List<DataBean> data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 3882991302697574870L;
        /**
         * vid : 10053423
         * vType : 1
         * isCollect : 0
         */

        public String vid;
        /**
         * Both ints read 0 when absent, the same as the sample's real 0 values, so a missing field
         * and a 0 cannot be told apart.
         */
        public int vType;
        public int isCollect;
    }
}
