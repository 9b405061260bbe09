/*
 * Maps a response whose data holds a live_switch string. DataBean here is final and does not
 * implement JsonInterface.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class InfoSwitchEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -7503352883377199318L;

    public DataBean data;

    public static final class DataBean {

        public String live_switch;
    }

}
