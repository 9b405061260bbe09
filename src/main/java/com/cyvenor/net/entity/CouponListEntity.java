/*
 * Nested Serializable coupon data: a ticket count, last expiry time, type and a list of coupons,
 * each with a status, titles and a time string.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public final class CouponListEntity extends JsonEntity implements Serializable {

    /**
     * Each class pins its serialVersionUID; changing one makes previously serialized instances of
     * that class fail to deserialize.
     */
    private static final long serialVersionUID = 6282297204029447189L;

    public DataEntity data;

    public static final class DataEntity implements JsonInterface, Serializable {
        private static final long serialVersionUID = 6967607733093105350L;

        public int ticketCount;
        public String lastExpirdTime;
        public List<ListEntity> list;
        public int type;

        public static final class ListEntity implements JsonInterface, Serializable {
            private static final long serialVersionUID = 2459813501412034789L;

            public int status;
            public String mainTitle;
            public String subTitle;
            public String time;
        }
    }
}
