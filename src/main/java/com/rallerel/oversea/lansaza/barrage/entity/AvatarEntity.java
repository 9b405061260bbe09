/*
 * Response holding status, a seq string and a nested DataBean that carries avatar, nickName, jump
 * and the integers upNum and upFlag.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 *
 *弹幕助力返回数据
 */
public class AvatarEntity extends JsonEntity {

    private static final long serialVersionUID = -9008274746159321644L;

    public int status;
    public String seq;
    public DataBean data;

    /**
     * Fields are public and plain, with no logic, so every value is exactly what was parsed.
     */
    public static class DataBean implements JsonInterface{

        private static final long serialVersionUID = 3015206892320996233L;
        public String avatar;
        public int upNum;
        public String nickName;
        public int upFlag;
        public String jump;
    }
}
