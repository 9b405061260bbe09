/*
 * Response model whose data object carries two int counters, likeNum and num, each reading 0 when
 * not set; both types are Serializable with fixed ids.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class BarrageOnlineNumEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -6214102043619932183L;
    public BarrageOnlineNumData data;

    public static class BarrageOnlineNumData implements JsonInterface, Serializable {
        private static final long serialVersionUID = -1129365568611987201L;
        public int likeNum;
        public int num;
    }
}
