/*
 * Serializable holder for two string lists, named recent and all.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class PlayerRecord implements Serializable, JsonInterface {

    public List<String> recent;
    public List<String> all;
}
