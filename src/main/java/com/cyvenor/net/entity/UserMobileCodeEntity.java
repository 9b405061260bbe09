/*
 * Holds data.chknum as a String and data.num as an int, with no logic or checks.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class UserMobileCodeEntity extends JsonEntity {

    /**
     * status : 1
     * data : {"chknum":"abc","num":1}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * chknum : abc
         * num : 1
         */

        public String chknum;
        public int num;
    }

}
