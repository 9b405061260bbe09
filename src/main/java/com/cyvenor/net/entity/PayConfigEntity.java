/*
 * Holds the payment-entry config response: one DataEntity with a redirect URL and a picture URL,
 * both kept as received strings, and data stays null until set.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 支付入口内景控制
 */
public final class PayConfigEntity extends JsonEntity {
    private static final long serialVersionUID = -4224248695498056188L;

    public static final class DataEntity implements JsonInterface {
        private static final long serialVersionUID = -7506469626386366751L;

        public String redirectUrl;

        public String picUrl;
    }

    public DataEntity data;
}
