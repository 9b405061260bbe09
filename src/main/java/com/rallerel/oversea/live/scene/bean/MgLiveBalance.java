/*
 * Holds a list of balances, one CoinInfo per entry. Each entry has an int amount, a coinType, and
 * a display string coinShow, which can be shown without formatting coin.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MgLiveBalance extends JsonEntity {
    private static final long serialVersionUID = -7741449915710159619L;

    public List<CoinInfo> data;

    public static class CoinInfo implements JsonInterface {
        private static final long serialVersionUID = 353180328848330514L;

        public int coin;
        public int coinType;// 币种类型
        public String coinShow;
    }
}
