/*
 * JSON response shape used by the logged-in load: a nested Data object with a count and a list of
 * UserCollectItem.
 */
package com.rallerel.oversea.playcommonbus.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class CollectListForLoggedEntity extends JsonEntity {

    private static final long serialVersionUID = -383640124084186309L;

    public Data data;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = 530344972250528202L;

        public int count;

        /**
         * A null or empty list here makes updateLoginDatas pass true as the second hideLoading
         * argument.
         */
        public List<UserCollectItem> list;
    }
}
