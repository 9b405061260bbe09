/*
 * Holds the parsed remote DNS switch: an on/off flag and the list of domain fragments to resolve
 * through the resolver SDK.
 */
package com.rallerel.oversea.main.dns;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class DNSConfigEntity extends JsonEntity implements Serializable, JsonInterface {
    /**
     * 0：关闭 , 1：开启
     */
    public int enabled;

    public List<String> domains;

    private static final long serialVersionUID = -1962565063535806164L;
}
