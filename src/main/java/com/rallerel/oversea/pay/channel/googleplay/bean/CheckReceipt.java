/*
 * Carries one public uuid string; toString renders it as CheckReceipt{uuid='value'}, printing null
 * when unset.
 */
package com.rallerel.oversea.pay.channel.googleplay.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class CheckReceipt implements JsonInterface {
    @Override
    public String toString() {
        return "CheckReceipt{" +
                "uuid='" + uuid + '\'' +
                '}';
    }

    public String uuid;
}
