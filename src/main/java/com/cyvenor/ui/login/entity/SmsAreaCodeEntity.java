/*
 * Holds a parsed JSON response whose data list carries area entries, each with a first letter,
 * full and short names, an SMS code and two integer fields.
 */
package com.cyvenor.ui.login.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 登录界面地区编号获取实体类
 */
public final class SmsAreaCodeEntity extends JsonEntity implements JsonInterface {

    public static final class DataEntity implements JsonInterface {
        public String firstword;

        public String name;

        public String short_name;

        public String smsCode;

        public int length;

        public int abroad;

    }

    public List<SmsAreaCodeEntity.DataEntity> data;
}
