/*
 * Holds one String, data.rtoken, with no logic; both data and rtoken stay null until assigned.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public final class VerifySmsEntity extends JsonEntity {

    public DataBean data;

    public static class DataBean implements JsonInterface {
        public String rtoken; // name等同rtoken
    }

}
