/*
 * Describes one comparison of a named global factor against a number. isFactorReach checks a whole
 * list of such conditions at once. It matches each condition to GlobalFactor entries by name and
 * returns true only when every condition holds.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 因子判断
 *
 */
public class FactorCondition implements Serializable, JsonInterface {
    public String factorName; // 因子名
    public String factorType; // 因子类型
    public int express; // 判断：0大于；1小于；2等于
    public int value; // 数字

    /**
     * 判断因子条件是否达成
     * @param conditionList
     * @param factorList
     * @return
     */
    public static boolean isFactorReach(List<FactorCondition> conditionList,List<GlobalFactor> factorList){
        // A null or empty conditionList counts as reached and returns true.
        if(conditionList != null && conditionList.size() > 0){
            for(FactorCondition cf : conditionList){
                // A condition with no name fails the whole check.
                if(cf.factorName == null){
                    return false;
                }else{
                    boolean isFoundFactor = false;
                    // factorList must not be null once there are conditions. Every GlobalFactor
                    // with a matching name is tested, so duplicate names must all pass.
                    for(GlobalFactor gf : factorList){
                        if(gf.name != null && cf.factorName.equals(gf.name)){
                            // Compares the factor's long init with the int value. For example,
                            // with express 0 and value 5, the check passes only when init is 6 or
                            // more.
                            if (cf.express == 0) {
                                if (gf.init <= cf.value) {
                                    return false;
                                }
                            } else if (cf.express == 1) {
                                if (gf.init >= cf.value) {
                                    return false;
                                }
                            }else if(cf.express == 2) {
                                // Amounts to requiring init to equal value.
                                if (gf.init > cf.value || gf.init < cf.value) {
                                    return false;
                                }
                            }else{
                                return false;
                            }
                            isFoundFactor = true;
                        }
                    }
                    // A named condition with no matching factor fails the check.
                    if (!isFoundFactor) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
