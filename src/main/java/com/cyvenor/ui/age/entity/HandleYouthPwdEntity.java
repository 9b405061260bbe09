/*
 * Response entity shared by set, change and verify. The status code comes from JsonEntity, and
 * data carries an operation string.
 */
package com.cyvenor.ui.age.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * @desc : 青少年模式密码设置/更改/校验
 */

public class HandleYouthPwdEntity extends JsonEntity implements JsonInterface {


    public DataEntity data;


    public static final class DataEntity implements JsonInterface {

        public String operation;
    }
}
