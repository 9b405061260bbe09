/*
 * Links an interaction, under an id, to the list of factor conditions that gate it.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class FactorInteract implements Serializable, JsonInterface {
    public String id;
    public List<FactorCondition> conditionList;
    public Interative interactive;

}
