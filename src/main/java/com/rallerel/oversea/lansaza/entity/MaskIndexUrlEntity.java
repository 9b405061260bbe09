/*
 * Plain field holder with no logic attached. status and ver are strings, while isothercdn and t
 * are ints.
 */
package com.rallerel.oversea.lansaza.entity;

import com.rallerel.imgo.entity.JsonEntity;

public class MaskIndexUrlEntity extends JsonEntity {
    private static final long serialVersionUID = 129143139783445862L;

    public String status;
    public String info;
    public String ver;
    public String idc;
    public String loc;
    public String ext;
    public int isothercdn;
    public int t;
}
