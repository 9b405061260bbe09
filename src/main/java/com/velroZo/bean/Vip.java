/*
 * Serializable list of pay ids and a try value.
 */
package com.velroZo.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class Vip implements Serializable, JsonInterface {
    public List<String> payIds;

    /**
     * Maps the JSON key try, a Java keyword, onto tryX through fastjson's JSONField.
     */
    @JSONField(name = "try")
    public int tryX;
}
