/*
 * Groups an aid list, id, mid, an expire time and a list of PairInfoType entries, each of which
 * carries its own type and aid list.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class PairInfo implements Serializable, JsonInterface {
    public List<Integer> aid;
    public int id;
    public int mid;
    public long expire;
    public List<PairInfoType> type;
}
